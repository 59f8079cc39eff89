/*
 * A mutable row for the attention list: unlike the reply models it has setters, so the caller
 * builds it field by field. A row with fewer images simply leaves the later image slots null, and
 * id stays 0 until it is set.
 */
package com.raldetec.jrws.model;

/** One row of the attention list: its layout id and up to four image URLs. */
public class MovieDataModel {

    private int id;
    private String image0;
    private String image1;
    private String image2;
    private String image3;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getImage0() {
        return image0;
    }

    public void setImage0(String image0) {
        this.image0 = image0;
    }

    public String getImage1() {
        return image1;
    }

    public void setImage1(String image1) {
        this.image1 = image1;
    }

    public String getImage2() {
        return image2;
    }

    public void setImage2(String image2) {
        this.image2 = image2;
    }

    public String getImage3() {
        return image3;
    }

    public void setImage3(String image3) {
        this.image3 = image3;
    }
}
