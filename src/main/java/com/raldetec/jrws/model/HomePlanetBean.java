package com.raldetec.jrws.model;

/** One planet of the home screen: its name, two icons, a duration in ms and two flags. */
public class HomePlanetBean {

    private String name;
    private int iconRes;
    private int iconRes2;
    private int ms;
    private boolean flag1;
    private boolean flag2;

    public HomePlanetBean(String name, int iconRes, int iconRes2, int ms, boolean flag1,
            boolean flag2) {
        this.name = name;
        this.iconRes = iconRes;
        this.iconRes2 = iconRes2;
        this.ms = ms;
        this.flag1 = flag1;
        this.flag2 = flag2;
    }

    public String getName() {
        return name;
    }

    public int getIconRes() {
        return iconRes;
    }
}
