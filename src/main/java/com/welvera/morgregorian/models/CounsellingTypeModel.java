/*
 * Mutable holder for a single type string, read and written through its accessors.
 */
package com.welvera.morgregorian.models;

public class CounsellingTypeModel
{
    private String Type;

    public String getType() {
        return Type;
    }

    public void setType(String type) {
        Type = type;
    }
}
