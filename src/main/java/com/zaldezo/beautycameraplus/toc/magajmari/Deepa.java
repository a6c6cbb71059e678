/*
 * Holds three strings: Overlay, Favicon and Images. The three-argument constructor sets all of
 * them. The two-argument constructor takes overlay then images and leaves Favicon null, so
 * getFavicon returns null for objects built that way until setFavicon is called.
 */
package com.zaldezo.beautycameraplus.toc.magajmari;

public class Deepa {
    String Overlay,Favicon,Images;

    public Deepa(String overlay, String favicon, String images) {
        Overlay = overlay;
        Favicon = favicon;
        Images = images;
    }

    public Deepa(String overlay, String images) {
        Overlay = overlay;
        Images = images;
    }

    public String getOverlay() {
        return Overlay;
    }

    public void setOverlay(String overlay) {
        Overlay = overlay;
    }

    public String getFavicon() {
        return Favicon;
    }

    public void setFavicon(String favicon) {
        Favicon = favicon;
    }

    public String getImages() {
        return Images;
    }

    public void setImages(String images) {
        Images = images;
    }
}
