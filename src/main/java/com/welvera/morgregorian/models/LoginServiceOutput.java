/*
 * Reply to the Userlogin call, made up of an int status and a list of LoginListModel entries.
 */
package com.welvera.morgregorian.models;

import java.util.List;

public class LoginServiceOutput {

    private int status;

    /**
     * Nothing here initializes the list, so it is null when the response omits it.
     */
    private List<LoginListModel> clientlist;

    public List<LoginListModel> getClientlist() {
        return clientlist;
    }

    public int getStatus() {
        return status;
    }

}
