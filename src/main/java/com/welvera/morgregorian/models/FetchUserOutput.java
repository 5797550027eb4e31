/*
 * A user's profile as strings: id, fname, lname, email, mobile, gender, maritalstatus, dob,
 * countryid and professionid. Every field has a getter, and only id also has a setter, so id is
 * the one value code can replace after the object is filled.
 */
package com.welvera.morgregorian.models;

public class FetchUserOutput {

    private String id;

    private String fname;

    private String lname;

    private String email;

    private String mobile;

    private String gender;

    private String maritalstatus;

    private String dob;

    /**
     * countryid and professionid are held as strings, the same type as the ids of CountryListModel
     * and ProfessionListItem.
     */
    private String countryid;

    private String professionid;

    public String getId() {
        return id;
    }

    public String getFname() {
        return fname;
    }

    public String getLname() {
        return lname;
    }

    public String getEmail() {
        return email;
    }

    public String getMobile() {
        return mobile;
    }

    public String getGender() {
        return gender;
    }

    public String getMaritalstatus() {
        return maritalstatus;
    }

    public String getDob() {
        return dob;
    }

    public String getCountryid() {
        return countryid;
    }

    public String getProfessionid() {
        return professionid;
    }

    public void setId(String id) {
        this.id = id;
    }
}
