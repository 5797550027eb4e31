/*
 * Holds one about us entry's title, photo and description text, exposed through getters only with
 * no setters.
 */
package com.welvera.morgregorian.models;

public class AboutModel {

    private String title;

    private String photo;

    private String description;

    public String getTitle() {
        return title;
    }

    public String getPhoto() {
        return photo;
    }

    public String getDescription() {
        return description;
    }
}
