/*
 * Requests a feed page and records an ad click.
 */
package com.raldetec.jrws.fragment.toutiao;

public interface TouTiaoPresenter {
    void getTouTiao(int cate_id,int page);
    void getAdvertisingClick(String ad_id,String link);
}
