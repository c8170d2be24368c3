/*
 * Response fields for an image upload: message, code, id and upload URL.
 */
package com.lorsara.util.pelvato.model;

public class ImageUrl extends Empty {
    public String message = null;
    public Integer code = null;
    public String id = null;
    public String upload_url = null;
}
