/*
 * Collects a feedback form's name, email, mobile, address and feedback text through setters only;
 * the class has no getters, so nothing in it reads the values back.
 */
package com.welvera.morgregorian.models;

public class FeedbackInputModel {

    private String name;

    private String email;

    private String mobile;

    private String address;

    private String feedbacks;

    public void setName(String name) {
        this.name = name;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setFeedbacks(String feedbacks) {
        this.feedbacks = feedbacks;
    }
}
