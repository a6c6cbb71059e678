/*
 * Holds a mutable pair of strings, a category name and an ABCs value. The constructor takes the
 * category first, the reverse of the field order.
 */
package com.zaldezo.beautycameraplus.toc.magajmari;

public class Chaitra {
    String ABCs,CategoryName;

    public Chaitra(String categoryName,String abCs) {
        CategoryName = categoryName;
        ABCs=abCs;
    }

    public String getABCs() {
        return ABCs;
    }

    public void setABCs(String abCs) {
        ABCs = abCs;
    }

    public String getCategoryName() {
        return CategoryName;
    }

    public void setCategoryName(String categoryName) {
        CategoryName = categoryName;
    }
}
