package com.raldetec.jrws.model;

/** One image of the waterfall list: its drawable resource id and its size in pixels. */
public class ImageData {

    private int resourceId;
    private int width;
    private int height;

    public int getResourceId() {
        return resourceId;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
