/*
 * One gallery category from the video, audio and image category calls, with its id, category name,
 * malayalam text and a nested LastUrlModel.
 */
package com.welvera.morgregorian.models;

public class MediaModel
{
    private String category;

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getMalayalam() {
        return malayalam;
    }

    public void setMalayalam(String malayalam) {
        this.malayalam = malayalam;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    private String malayalam;

    /**
     * An int, so an absent id reads as 0.
     */
    private int id;

    public LastUrlModel getLasturldetails() {
        return lasturldetails;
    }

    public void setLasturldetails(LastUrlModel lasturldetails) {
        this.lasturldetails = lasturldetails;
    }

    /**
     * Nested object that is null when the response omits it, so check it before reading its
     * fields.
     */
    private LastUrlModel lasturldetails;


}
