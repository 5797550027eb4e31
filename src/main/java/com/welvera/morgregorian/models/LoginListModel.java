/*
 * Login result: fname and an int loginid, whereas PreferenceManager keeps the login id as text.
 */
package com.welvera.morgregorian.models;

public class LoginListModel {

    private String fname;

    private int loginid;

    public String getFname() {
        return fname;
    }

    public int getLoginid() {
        return loginid;
    }
}
