/*
 * Reply to userregister with an int status, the returned loginid and a result string.
 */
package com.welvera.morgregorian.models;

public class SignUpOutput {

    private int status;

    private int loginid;

    private String result;


    public int getStatus() {
        return status;
    }

    public int getLoginid() {
        return loginid;
    }

    public String getResult() {
        return result;
    }
}
