/*
 * Holds fixed endpoint base addresses for development, staging, production and a fake target, plus
 * an agent string, as public constants with no behaviour.
 */
package com.lorsara.util.pelvato;

public class EzmClouddevConfig {
    public final static String CLIENT_END_POINT_DEV = "https://api.dev.cloud.example";
    public final static String CLIENT_END_POINT_STAGING = "https://api.staging.cloud.example";
    public final static String CLIENT_END_POINT_PRODUCT = "https://api.production.cloud.example";
    public final static String CLIENT_END_POINT_FAKE = "";
    public final static String FAKE_AGENT = "aws-tester-on-firebase";
    
}
