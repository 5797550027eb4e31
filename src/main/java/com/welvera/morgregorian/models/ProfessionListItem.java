/*
 * Profession entry with a settable id and name; only the id has a getter, so the name can be read
 * back through toString alone.
 */
package com.welvera.morgregorian.models;

public class ProfessionListItem {

    private String id;

    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * The spinners show the name.
     */
    @Override
    public String toString() {
        return name;
    }
}
