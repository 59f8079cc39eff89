package com.raldetec.jrws.model;

/** A city picked for a bank card: its name and its id in the address list. */
public class CityModel {

    private String name;
    private String id;

    public CityModel(String name, String id) {
        this.name = name;
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public String getId() {
        return id;
    }
}
