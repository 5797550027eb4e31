/*
 * One person's name, age, gender, mobile and address. It is Serializable, so it can be passed
 * whole in an Intent extra. gender can be set but has no getter, and age is an int that stays 0
 * until setAge is called.
 */
package com.welvera.morgregorian.models;

import java.io.Serializable;

public class IndividualItem implements Serializable {

    private String name;

    private int age;

    private String gender;

    private String mobile;

    private String address;

    public String getName() {
        return name;
    }

    public int getAge() {
        return age;
    }

    public String getMobile() {
        return mobile;
    }

    public String getAddress() {
        return address;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
