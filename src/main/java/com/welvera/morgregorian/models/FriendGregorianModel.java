/*
 * Collects a friend form's values through setters only: name, address, email, mobile, age and
 * howto as text, and proffession and lang as ints. Age is text here, unlike the int age of
 * IndividualItem, and an int that is never set stays 0.
 */
package com.welvera.morgregorian.models;

public class FriendGregorianModel {

    private String name;

    private String address;

    private String email;

    private String mobile;

    private String age;

    private String howto;

    private int proffession;

    private int lang;

    public void setName(String name) {
        this.name = name;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public void setHowto(String howto) {
        this.howto = howto;
    }

    public void setProffession(int proffession) {
        this.proffession = proffession;
    }

    public void setLang(int lang) {
        this.lang = lang;
    }
}
