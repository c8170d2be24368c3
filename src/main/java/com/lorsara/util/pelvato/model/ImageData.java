/*
 * Pairs a file name with a description; the no-argument constructor leaves both null.
 */
package com.lorsara.util.pelvato.model;

public class ImageData {
    public String file_name = null;
    public String description = null;

    public ImageData() {
    }

    public ImageData(String file_name, String description) {
        this.file_name = file_name;
        this.description = description;
    }
}
