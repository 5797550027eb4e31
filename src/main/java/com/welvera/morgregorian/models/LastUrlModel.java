/*
 * Describes one media item by name_E, an int vedioid and a url; MediaModel holds one as its
 * lasturldetails.
 */
package com.welvera.morgregorian.models;

public class LastUrlModel
{
    private String name_E;

    /**
     * Kept as an int, so a value missing from the response reads as 0 rather than null.
     */
    private int vedioid;

    public int getVedioid() {
        return vedioid;
    }

    public void setVedioid(int vedioid) {
        this.vedioid = vedioid;
    }

    public String getName_E() {
        return name_E;
    }

    public void setName_E(String name_E) {
        this.name_E = name_E;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Declared after its accessors, which makes no difference to how they work.
     */
    private String url;

}
