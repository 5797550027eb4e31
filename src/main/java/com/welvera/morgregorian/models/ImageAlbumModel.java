/*
 * An album name with its list of ImageUrlModel entries; both are read back through getters only.
 */
package com.welvera.morgregorian.models;

import java.util.List;

public class ImageAlbumModel {

    private String name;

    private List<ImageUrlModel> imagelist;

    public String getName() {
        return name;
    }

    public List<ImageUrlModel> getImagelist() {
        return imagelist;
    }
}
