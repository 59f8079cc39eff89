package com.raldetec.jrws.model;

/** A named item of the home and main lists. */
public class Model {

    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
