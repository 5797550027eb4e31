/*
 * Read-only row of a user's retreat booking history, as returned by getretreat_History, with every
 * value kept as a string.
 */
package com.welvera.morgregorian.models;

public class RetreatBookingListItem {

    private String bookingid;

    private String name;

    private String sdate;

    private String edate;

    /**
     * Seat counts are strings, so they must be parsed, for example with Integer.parseInt, before
     * any arithmetic.
     */
    private String bookedseat_M;

    private String bookedseat_F;

    /**
     * Amounts are strings as well, so a value such as "1500.50" needs Double.parseDouble before it
     * can be compared or summed.
     */
    private String totalamount;

    private String paidamount;

    private String paidstatus;


    public String getBookingid() {
        return bookingid;
    }

    public String getName() {
        return name;
    }

    public String getSdate() {
        return sdate;
    }

    public String getEdate() {
        return edate;
    }

    public String getBookedseat_M() {
        return bookedseat_M;
    }

    public String getBookedseat_F() {
        return bookedseat_F;
    }

    public String getTotalamount() {
        return totalamount;
    }

    public String getPaidamount() {
        return paidamount;
    }

    public String getPaidstatus() {
        return paidstatus;
    }
}
