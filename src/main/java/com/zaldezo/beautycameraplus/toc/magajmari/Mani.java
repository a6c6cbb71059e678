/*
 * Holds a mutable pair of strings, a category name and an image name, passed to the constructor in
 * that order, with a getter and setter for each.
 */
package com.zaldezo.beautycameraplus.toc.magajmari;

public class Mani {
    String CategoryName;
    String ImageName;

    public Mani(String categoryName, String imageName) {
        CategoryName = categoryName;
        ImageName = imageName;
    }

    public String getCategoryName() {
        return CategoryName;
    }

    public void setCategoryName(String categoryName) {
        CategoryName = categoryName;
    }

    public String getImageName() {
        return ImageName;
    }

    public void setImageName(String imageName) {
        ImageName = imageName;
    }
}
