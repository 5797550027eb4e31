/*
 * One image url; being Serializable lets it travel inside an Intent extra or a Bundle.
 */
package com.welvera.morgregorian.models;

import java.io.Serializable;

public class ImageUrlModel implements Serializable {

    private String url;

    public String getUrl() {
        return url;
    }
}
