/*
 * Wraps a single int named Image with a getter and setter.
 */
package com.zaldezo.beautycameraplus.toc.magajmari;

public class Chinmayi {
    int Image;

    public Chinmayi(int image) {
        Image = image;
    }

    public int getImage() {
        return Image;
    }

    public void setImage(int image) {
        Image = image;
    }
}
