/*
 * Lets the article list view request a category's page by number.
 */
package com.raldetec.jrws.fragment.articlelist;

public interface ArticleListPresenter {
    void getArticleList(int cate_id, int page);
}
