/*
 * Requests one page of videos of a given type for the view.
 */
package com.raldetec.jrws.fragment.videolist;

public interface VideoListPresenter {
  void getArticleList(int type, int page);
}
