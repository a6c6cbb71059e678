/*
 * Holds three mutable strings: a directory name, a zip name and a Smallpreview value. The
 * constructor takes them in that order and they are all strings, so swapped arguments would still
 * compile.
 */
package com.zaldezo.beautycameraplus.toc.magajmari;

public class Miriam {
    String DirName,ZipName,Smallpreview;

    public Miriam(String dirName, String zipName, String smallpreview) {
        DirName = dirName;
        ZipName = zipName;
        Smallpreview = smallpreview;
    }

    public String getDirName() {
        return DirName;
    }

    public void setDirName(String dirName) {
        DirName = dirName;
    }

    public String getZipName() {
        return ZipName;
    }

    public void setZipName(String zipName) {
        ZipName = zipName;
    }

    public String getSmallpreview() {
        return Smallpreview;
    }

    public void setSmallpreview(String smallpreview) {
        Smallpreview = smallpreview;
    }
}
