/*
 * Callbacks through which a loaded recommend list or an error message reaches the view.
 */
package com.raldetec.jrws.fragment.recommend;

public interface RecommendContract {

    void RecommendListSuccess(RecommendModel model);

    void RecommendListError(String result);
}
