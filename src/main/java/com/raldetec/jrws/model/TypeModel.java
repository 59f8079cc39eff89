package com.raldetec.jrws.model;

/** A collection type (keyword or category) shown in the type pickers. */
public class TypeModel {

    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
