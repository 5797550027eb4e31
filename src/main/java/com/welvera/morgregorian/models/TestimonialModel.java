/*
 * Read-only testimonial entry from the testimonial call, holding id, url and remarks strings.
 */
package com.welvera.morgregorian.models;

public class TestimonialModel
{
    private String id;

    public String getId() {
        return id;
    }

    private String url;

    public String getUrl() {
        return url;
    }

    public String getRemarks() {
        return remarks;
    }

    private String remarks;

    /**
     * Kept explicit so instances can still be built without arguments.
     */
    public TestimonialModel(){
        //default constructor
    }
}
