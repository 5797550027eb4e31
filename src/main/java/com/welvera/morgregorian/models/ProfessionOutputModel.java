/*
 * Professions answer: a status that can only be set, and a list held in countrylist that
 * getCountryList returns.
 */
package com.welvera.morgregorian.models;

import java.util.List;

public class ProfessionOutputModel {

    private String status;

    private List<ProfessionListItem> countrylist;

    public List<ProfessionListItem> getCountryList() {
        return countrylist;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
