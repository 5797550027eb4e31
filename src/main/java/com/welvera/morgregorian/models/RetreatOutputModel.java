/*
 * Reply to retreatlist with an int status and the RetreatListItem list, which stays null if the
 * response lacks it.
 */
package com.welvera.morgregorian.models;

import java.util.List;

public class RetreatOutputModel {

    private int status;

    private List<RetreatListItem> retreatlist;


    public List<RetreatListItem> getRetreatlist() {
        return retreatlist;
    }

    public int getStatus() {
        return status;
    }

}
