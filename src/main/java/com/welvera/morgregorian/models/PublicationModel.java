/*
 * One publication: name_E and name_M, a thumbimage and a url, all strings exposed through getters
 * only.
 */
package com.welvera.morgregorian.models;

public class PublicationModel {

    private String name_E;

    private String name_M;

    private String thumbimage;

    private String url;

    public String getName_E() {
        return name_E;
    }

    public String getName_M() {
        return name_M;
    }

    public String getThumbimage() {
        return thumbimage;
    }

    public String getUrl() {
        return url;
    }
}
