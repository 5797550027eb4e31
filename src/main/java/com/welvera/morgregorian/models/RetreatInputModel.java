/*
 * Request body that saveRetreat sends to retreatBooking, filled through its setters before the
 * call. Because it is Serializable, Java serialization of an instance also needs every
 * IndividualItem in its list to be serializable.
 */
package com.welvera.morgregorian.models;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RetreatInputModel implements Serializable {

    private int retreatid;

    private int loginid;

    /**
     * Seat counts are strings, unlike the double fees below, so the caller decides their text
     * format.
     */
    private String seat_f;

    private String seat_M;

    private String seat_Child;

    /**
     * The fees are doubles, so decimal sums can be inexact: 0.1 + 0.2 gives 0.30000000000000004.
     */
    private double totalfee;

    private double paidfee;

    private String paymenttype;

    /**
     * Starts as an empty ArrayList, so getIndividual works on a fresh instance without a null
     * check unless setIndividual later passes null.
     */
    private List<IndividualItem> individual = new ArrayList<>();


    public int getLoginid() {
        return loginid;
    }

    public void setLoginid(int loginid) {
        this.loginid = loginid;
    }

    public int getRetreatid() {
        return retreatid;
    }

    public void setRetreatid(int retreatid) {
        this.retreatid = retreatid;
    }

    public String getSeat_f() {
        return seat_f;
    }

    public void setSeat_f(String seat_f) {
        this.seat_f = seat_f;
    }

    public String getSeat_M() {
        return seat_M;
    }

    public void setSeat_M(String seat_M) {
        this.seat_M = seat_M;
    }

    public String getSeat_Child() {
        return seat_Child;
    }

    public void setSeat_Child(String seat_Child) {
        this.seat_Child = seat_Child;
    }

    public double getTotalfee() {
        return totalfee;
    }

    public void setTotalfee(double totalfee) {
        this.totalfee = totalfee;
    }

    public double getPaidfee() {
        return paidfee;
    }

    public void setPaidfee(double paidfee) {
        this.paidfee = paidfee;
    }

    public String getPaymenttype() {
        return paymenttype;
    }

    public void setPaymenttype(String paymenttype) {
        this.paymenttype = paymenttype;
    }

    /**
     * Returns the live list rather than a copy, so adding to it changes what is sent.
     */
    public List<IndividualItem> getIndividual() {
        return individual;
    }

    public void setIndividual(List<IndividualItem> individual) {
        this.individual = individual;
    }
}
