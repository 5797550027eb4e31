/*
 * One event: a date string, a heading and content, each with a second variant in heading_mal and
 * content_malayalam; all five are strings read through getters only.
 */
package com.welvera.morgregorian.models;

public class EventListModel {

    private String date;

    private String heading;

    private String heading_mal;

    private String content;

    private String content_malayalam;

    public String getDate() {
        return date;
    }

    public String getHeading() {
        return heading;
    }

    public String getHeading_mal() {
        return heading_mal;
    }

    public String getContent() {
        return content;
    }

    public String getContent_malayalam() {
        return content_malayalam;
    }
}
