/*
 * Carries the url of one daily thought; getUrl returns it unchanged.
 */
package com.welvera.morgregorian.models;

public class DailyThoughtModel {

    private String url;

    public String getUrl() {
        return url;
    }
}
