/*
 * Callbacks a presenter uses to report base information and advertising results, each as a success
 * with data or an error message.
 */
package com.raldetec.jrws.fragment;

import com.raldetec.jrws.base.InformationBaseModel;
import com.raldetec.jrws.model.AdvertisingModel;

public interface InformationBaseContract {


    void informationBaseSuccess(InformationBaseModel model);

    void informationBaseError(String msg);

    void advertisingSuccess(AdvertisingModel advertising, String title);

    void advertisingError(String msg);
}
