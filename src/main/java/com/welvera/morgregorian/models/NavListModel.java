/*
 * Immutable navigation entry pairing a title with an int image id, both fixed by the constructor.
 */
package com.welvera.morgregorian.models;

public class NavListModel {

    private String navTitle;

    private int imgId;

    /**
     * There are no setters, so a different title or image needs a new instance.
     */
    public  NavListModel(String strTitle,int nImageId){

        this.navTitle = strTitle;

        this.imgId = nImageId;

    }

    public String getNavTitle() {
        return navTitle;
    }


    public int getImgId() {
        return imgId;
    }


}
