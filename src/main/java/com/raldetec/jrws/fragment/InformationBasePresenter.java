/*
 * Operations a presenter offers the information list screen.
 */
package com.raldetec.jrws.fragment;

public interface InformationBasePresenter {
    public void getInformationBase(int cate_id, int page);
    public void getAdvertisingClick(String ad_id,String link);
}
