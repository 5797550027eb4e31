/*
 * Carries the string status returned by the save, update and delete calls in ApiInterface.
 */
package com.welvera.morgregorian.models;

public class CommonOutputModel {

    private String status;

    public String getStatus() {
        return status;
    }

}
