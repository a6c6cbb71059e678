/*
 * Mutable record of nine string fields with a getter and setter for each. The constructor takes
 * eight of them in the order AMID, DAID, package name, app name, icon path, full-screen path,
 * category and status, with the to_Category argument stored in Category. TTID is not a constructor
 * argument, so it stays null until setTTID is called. Setters replace values without any check,
 * and null is accepted everywhere.
 */
package com.zaldezo.beautycameraplus.toc.magajmari;

public class Charulatha {
   String AMID,DAID,PackageName,AppName,IconPath,FullScreenPath,Category,Status,TTID;

    /**
     * The argument order matters because all eight values are strings: swapping two of them still
     * compiles but stores them in the wrong fields.
     */
    public Charulatha(String AMID, String DAID, String packageName, String appName, String iconPath, String fullScreenPath, String to_Category, String status) {
        this.AMID = AMID;
        this.DAID = DAID;
        this.PackageName = packageName;
        this.AppName = appName;
        this.IconPath = iconPath;
        this.FullScreenPath = fullScreenPath;
        this.Category = to_Category;
        this.Status = status;
    }

    public String getAMID() {
        return AMID;
    }

    public void setAMID(String AMID) {
        this.AMID = AMID;
    }

    public String getDAID() {
        return DAID;
    }

    public void setDAID(String DAID) {
        this.DAID = DAID;
    }

    public String getPackageName() {
        return PackageName;
    }

    public void setPackageName(String packageName) {
        PackageName = packageName;
    }

    public String getAppName() {
        return AppName;
    }

    public void setAppName(String appName) {
        AppName = appName;
    }

    public String getIconPath() {
        return IconPath;
    }

    public void setIconPath(String iconPath) {
        IconPath = iconPath;
    }

    public String getFullScreenPath() {
        return FullScreenPath;
    }

    public void setFullScreenPath(String fullScreenPath) {
        FullScreenPath = fullScreenPath;
    }

    public String getCategory() {
        return Category;
    }

    public void setCategory(String category) {
        Category = category;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public String getTTID() {
        return TTID;
    }

    public void setTTID(String TTID) {
        this.TTID = TTID;
    }
}
