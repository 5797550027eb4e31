/*
 * Answer that carries only a status string, read through getStatus.
 */
package com.welvera.morgregorian.models;

public class PrayerRequestOutput {

    private String status;

    public String getStatus() {
        return status;
    }
}
