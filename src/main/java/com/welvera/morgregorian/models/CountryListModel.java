/*
 * Country entry pairing an id with a name; getId returns the id and toString returns the name, or
 * null if the name is unset.
 */
package com.welvera.morgregorian.models;

public class CountryListModel {

    private String id;

    private String name;

    public String getId() {
        return id;
    }

    /**
     * The spinners show the name.
     */
    @Override
    public String toString() {
        return name;
    }
}
