/*
 * One team member's name, details, email, mobile and photo, all strings read through getters; the
 * class has no setters, so nothing in it changes them.
 */
package com.welvera.morgregorian.models;

public class OurTeamModel {

    private String name;

    private String details;

    private String email;

    private String mobile;

    private String photo;

    public String getName() {
        return name;
    }

    public String getDetails() {
        return details;
    }

    public String getEmail() {
        return email;
    }

    public String getMobile() {
        return mobile;
    }

    public String getPhoto() {
        return photo;
    }
}
