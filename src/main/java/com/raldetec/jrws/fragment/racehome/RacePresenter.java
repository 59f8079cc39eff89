/*
 * Requests one page of races, filtered by a search string.
 */
package com.raldetec.jrws.fragment.racehome;

public interface RacePresenter {

    void getRace(String search,int page);
}
