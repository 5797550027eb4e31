/*
 * One retreat offered for booking, as listed by retreatlist, with seat_ and blnceseat_ counts for
 * M and F, dates as strings and a double fee.
 */
package com.welvera.morgregorian.models;

import java.io.Serializable;

public class RetreatListItem implements Serializable {

    /**
     * The id is a string here, while RetreatInputModel takes retreatid as an int, so
     * Integer.parseInt is needed to convert it.
     */
    private String id;

    private String name;

    /**
     * Unlike RetreatBookingListItem, seat counts here are ints, so a missing value reads as 0.
     */
    private int seat_M;

    private int seat_F;

    private String startdate;

    private String enddate;

    private double Fee;

    private String malayalam;

    private int blnceseat_F;

    private int blnceseat_M;

    public String getName() {
        return name;
    }

    public String getId() {
        return id;
    }

    public int getSeat_M() {
        return seat_M;
    }

    public int getSeat_F() {
        return seat_F;
    }

    public String getStartdate() {
        return startdate;
    }

    public String getEnddate() {
        return enddate;
    }

    public double getFee() {
        return Fee;
    }

    public String getMalayalam() {
        return malayalam;
    }

    public int getBlnceseat_F() {
        return blnceseat_F;
    }

    public int getBlnceseat_M() {
        return blnceseat_M;
    }
}
