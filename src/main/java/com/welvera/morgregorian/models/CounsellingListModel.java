/*
 * A counsellor's name and mobile, plus the list of CounsellingTypeModel entries held in
 * availableon; every field is read through a getter and none can be set.
 */
package com.welvera.morgregorian.models;

import java.util.List;

public class CounsellingListModel {

    private String name;

    private String mobile;

    private List<CounsellingTypeModel> availableon;

    public String getName() {
        return name;
    }

    public String getMobile() {
        return mobile;
    }

    public List<CounsellingTypeModel> getAvailableon() {
        return availableon;
    }
}
