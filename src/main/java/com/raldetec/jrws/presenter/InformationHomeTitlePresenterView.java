/*
 * Declares one method, getInformationHomeTitleList, with no arguments and no result, for
 * implementers to provide.
 */
package com.raldetec.jrws.presenter;

public interface InformationHomeTitlePresenterView {

    void getInformationHomeTitleList();

}
