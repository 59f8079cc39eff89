package com.raldetec.jrws.fragment.recommend;

/**
 * Presenter request that loads one page of the recommended list by page number.
 */
public interface RecommendPresenter {

    void getRecommendList(int page);
}
