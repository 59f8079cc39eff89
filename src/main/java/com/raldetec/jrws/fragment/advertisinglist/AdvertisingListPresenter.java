/*
 * Lets the advertising list view request a category's page by number.
 */
package com.raldetec.jrws.fragment.advertisinglist;

public interface AdvertisingListPresenter {
    void getArticleList(int cate_id,int page);
}
