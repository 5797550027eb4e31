/*
 * A video's name_E and url, both strings with getters only.
 */
package com.welvera.morgregorian.models;

public class VideoListModel {

    private String name_E;

    private String url;

    public String getName_E() {
        return name_E;
    }

    public String getUrl() {
        return url;
    }
}
