/*
 * Holds a mutable pair of strings, Sticker and Images, set by the constructor in that order and
 * exposed through a getter and setter each.
 */
package com.zaldezo.beautycameraplus.toc.magajmari;

public class Dominique {
    String Sticker,Images;

    public Dominique(String sticker, String images) {
        Sticker = sticker;
        Images = images;
    }

    public String getSticker() {
        return Sticker;
    }

    public void setSticker(String sticker) {
        Sticker = sticker;
    }

    public String getImages() {
        return Images;
    }

    public void setImages(String images) {
        Images = images;
    }
}
