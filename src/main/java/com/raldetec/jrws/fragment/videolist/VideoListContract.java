/*
 * Callbacks through which the presenter hands a loaded page or an error message to the view.
 */
package com.raldetec.jrws.fragment.videolist;

public interface VideoListContract {
  void articleListSuccess(VideoListModel articleListModel);

  void articleListError(String msg);
}
