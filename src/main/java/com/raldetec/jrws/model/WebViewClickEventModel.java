/*
 * Serializable wrapper around one whetherUpdate string, given at construction and changeable
 * through its setter, with no other state or behaviour.
 */
package com.raldetec.jrws.model;

import java.io.Serializable;

public class WebViewClickEventModel implements Serializable{

    public String getWhetherUpdate() {
        return whetherUpdate;
    }

    public void setWhetherUpdate(String whetherUpdate) {
        this.whetherUpdate = whetherUpdate;
    }

    private String whetherUpdate;

    public WebViewClickEventModel(String whetherUpdate){
        this.whetherUpdate = whetherUpdate;
    }

}
