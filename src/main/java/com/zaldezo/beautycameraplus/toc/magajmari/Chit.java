/*
 * Holds a category name and a PipName string plus an int field called imgName. The constructor
 * takes them in that order. imgName is an int, not a string, so it holds a number such as a
 * resource id rather than a file name.
 */
package com.zaldezo.beautycameraplus.toc.magajmari;

public class Chit {
   String CategoryName,PipName;
   int imgName;


    public Chit(String categoryName,String pipName,int imgName) {
        CategoryName = categoryName;
        PipName = pipName;
        this.imgName = imgName;
    }

    public int getImgName() {
        return imgName;
    }

    public void setImgName(int imgName) {
        this.imgName = imgName;
    }

    public String getPipName() {
        return PipName;
    }

    public void setPipName(String pipName) {
        PipName = pipName;
    }

    public String getCategoryName() {
        return CategoryName;
    }

    public void setCategoryName(String categoryName) {
        CategoryName = categoryName;
    }
}
