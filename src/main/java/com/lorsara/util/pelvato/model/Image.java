/*
 * Holds an image's id, description and URL, each starting as an empty string.
 */
package com.lorsara.util.pelvato.model;

public class Image extends Empty {
    public String id = "";
    public String description = "";
    public String url = "";

    public Image() {
    }
}
