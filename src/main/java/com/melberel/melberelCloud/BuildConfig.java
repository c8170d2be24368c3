package com.melberel.melberelCloud;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.melberel.pelvato";
    public static final String BUILD_TYPE = "release";
    public static final String VERSION_NAME = "1.30";
    public static final int VERSION_CODE = 21006240;
    public static final boolean FACEBOOK_WIFI = true;
    public static final boolean OWE_DISABLED = true;
}
