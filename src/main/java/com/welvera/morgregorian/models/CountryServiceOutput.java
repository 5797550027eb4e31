/*
 * Wraps the countrylist array; getCountryList returns that list as it is, or null when it is
 * absent.
 */
package com.welvera.morgregorian.models;

import java.util.List;

public class CountryServiceOutput {

    private List<CountryListModel> countrylist;

    public List<CountryListModel> getCountryList() {
        return countrylist;
    }
}
