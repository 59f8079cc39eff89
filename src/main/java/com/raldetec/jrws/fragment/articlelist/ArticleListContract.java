/*
 * Callbacks the article list presenter uses to return one page or an error.
 */
package com.raldetec.jrws.fragment.articlelist;

public interface ArticleListContract {

    void articleListSuccess(ArticleListModel model);

    void articleListError(String msg);


}
