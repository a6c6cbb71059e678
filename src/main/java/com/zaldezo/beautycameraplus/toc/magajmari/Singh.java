/*
 * Holds three mutable strings: a category name, a directory name and a Smallpreview value. The
 * constructor takes them in that order; since all three are strings, swapped arguments compile
 * silently.
 */
package com.zaldezo.beautycameraplus.toc.magajmari;

public class Singh {
    String CategoryName,DirName,Smallpreview;

    public Singh(String categoryName, String dirName, String smallpreview) {
        CategoryName = categoryName;
        DirName = dirName;
        Smallpreview = smallpreview;
    }

    public String getCategoryName() {
        return CategoryName;
    }

    public void setCategoryName(String categoryName) {
        CategoryName = categoryName;
    }

    public String getDirName() {
        return DirName;
    }

    public void setDirName(String dirName) {
        DirName = dirName;
    }

    public String getSmallpreview() {
        return Smallpreview;
    }

    public void setSmallpreview(String smallpreview) {
        Smallpreview = smallpreview;
    }
}
