package com.lorsara.util.pelvato.model;

/**
 * The upload URL sits inside image rather than at the top level.
 */
@SuppressWarnings("unused")
public class UploadAvatarInfo extends Empty {

    // avatar upload url
    public static class AvatarUrl {

        public String upload_url = null;

    }

    // code
    public Integer code = null;

    // message
    public String message = null;

    // avatar upload url
    public AvatarUrl image = null;

}
