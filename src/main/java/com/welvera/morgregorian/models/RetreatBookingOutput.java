/*
 * Reply to retreatBooking, holding a status, the booking number and a result, all as read-only
 * strings.
 */
package com.welvera.morgregorian.models;

public class RetreatBookingOutput {

    private String status;

    private String bookingno;

    private String result;

    public String getStatus() {
        return status;
    }

    public String getBookingno() {
        return bookingno;
    }

    public String getResult() {
        return result;
    }
}
