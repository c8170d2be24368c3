/*
 * Holds build switches, test accounts and service addresses, and keeps the current login target in
 * one static field that many getters read. The LoginTarget enum maps a device name's lowercase
 * suffix, or an exact target name, to a target. setLoginTarget or setDefaultLoginTarget stores it;
 * until one runs, loginTarget is null. The no-argument isTarget* checks, the test-account getters,
 * the messenger key getters and the URL builders all branch on that stored value, so they give
 * non-production results only after a target is set. getPartnerLoginUrl also writes
 * partnerLoginState as a side effect.
 */
package my.util;

import config.EzmEndpoints;

import java.util.UUID;

public class EzmConfigs {
    public static final boolean NOTIFICATION_CENTER_TEST = true;
    public static final boolean ONLY_BLOCK_MODE = false;
    public static final boolean NO_GOOGLE = false;
    public static final boolean NO_EPARTNER = false;
    public static final boolean NO_SKYKEY = false;
    /**
     * Asset name read by EzmFakeResults.getMap, which expects alternating key and value lines.
     */
    public static final String FAKE_DATA_ASSET = "fakedata.txt";

    public static final String PASSWORD_OFFLINE = "YOUR_OFFLINE_PASSWORD";

    public static final String LIST_SEPARATOR = "__,__";
    public static final int MONITOR_RECORD_SIZE = 5;

    public static final int DOUBLE_EXIT_DELAY = 1000;

    public static final String FAKE_EMAIL = "fake.user@mail.example";
    public static final String FAKE_PASSWORD = "YOUR_FAKE_PASSWORD";
    public static final boolean FAKE_OFFLINE = false;
    public static final boolean WITH_EMAIL_FILTER = false;

    public static final boolean WITH_UPGRADE_DETECT = false;

    public static final String DEFAULT_SSID_PREFIX = "ENMGMT";

    /**
     * Product is the only target with an empty suffix, so a suffix test never finds it;
     * getLoginTarget returns it when no other suffix matches.
     */
    public enum LoginTarget {
        DevOnly, DevTest, Staging, Product, miniCloud;

        /**
         * Strips the target's suffix case-insensitively. For apikey "Key1:DEV" and DevOnly, the
         * lowercase form ends with ":dev", so the first 8 - 4 = 4 characters, "Key1", are kept. A
         * null argument, a Product target or no match returns apikey unchanged.
         */
        public static String removeSuffix(String apikey, LoginTarget target) {
            if (target != null && apikey != null) {
                String suffix = getSuffix(target);
                if (suffix.length() > 0) {
                    String lowerVal = apikey.toLowerCase();
                    if (lowerVal.endsWith(suffix)) {
                        apikey = apikey.substring(0, apikey.length() - suffix.length());
                    }
                }
            }
            return apikey;
        }

        /**
         * All suffixes are lowercase, so callers compare them against lowercased text, and Product
         * falls out of the switch to the empty string. A null target throws NullPointerException
         * from the switch, which removeSuffix avoids with its null check.
         */
        public static String getSuffix(LoginTarget target) {
            switch (target) {
                case DevOnly:
                    return ":dev";
                case DevTest:
                    return ":devtest";
                case Staging:
                    return ":staging";
                case miniCloud:
                    return ":minicloud";
            }
            return "";
        }

        /**
         * Tests suffixes on the lowercased name in a fixed order and falls back to Product.
         * "Hub:Staging" becomes "hub:staging" and gives Staging, while "Hub" gives Product. Only a
         * null name gives null.
         */
        public static LoginTarget getLoginTarget(String deviceName) {
            if (deviceName == null) return null;

            String devName = deviceName.toLowerCase();
            LoginTarget target = DevOnly;
            if (devName.endsWith(getSuffix(target))) {
                return target;
            }
            target = DevTest;
            if (devName.endsWith(getSuffix(target))) {
                return target;
            }
            target = Staging;
            if (devName.endsWith(getSuffix(target))) {
                return target;
            }
            target = miniCloud;
            if (devName.endsWith(getSuffix(target))) {
                return target;
            }
            return Product;
        }

        /**
         * Case-sensitive exact match on the constant names, unlike the suffix test above.
         * "Staging" gives Staging, but "staging" or any unknown name gives null rather than the
         * exception valueOf would throw.
         */
        public static LoginTarget getLoginTargetByName(String targetName) {
            if (targetName == null) return null;

            LoginTarget target = DevOnly;
            if (targetName.equals(target.name())) {
                return target;
            }
            target = DevTest;
            if (targetName.equals(target.name())) {
                return target;
            }
            target = Staging;
            if (targetName.equals(target.name())) {
                return target;
            }
            target = Product;
            if (targetName.equals(target.name())) {
                return target;
            }
            target = miniCloud;
            if (targetName.equals(target.name())) {
                return target;
            }
            return null;
        }
    }

    /**
     * Shared by the no-argument checks and the URL and account getters. While it is null, no
     * isTarget* check is true and getDolphinHost treats it as production.
     */
    private static LoginTarget loginTarget = null;

    public static boolean isTargetDevOnly() {
        return isTargetDevOnly(loginTarget);
    }

    public static boolean isTargetDevOnly(LoginTarget target) {
        return target == LoginTarget.DevOnly;
    }
    public static boolean isTargetDevTest() {
        return isTargetDevTest(loginTarget);
    }

    public static boolean isTargetDevTest(LoginTarget target) {
        return target == LoginTarget.DevTest;
    }
    public static boolean isTargetStaging() {
        return isTargetStaging(loginTarget);
    }

    public static boolean isTargetStaging(LoginTarget target) {
        return target == LoginTarget.Staging;
    }

    public static boolean isTargetDev() {
        return isTargetDev(loginTarget);
    }

    /**
     * True for every target except Product, so Staging and miniCloud also count as dev here and
     * select the dev messenger keys; null gives false.
     */
    public static boolean isTargetDev(LoginTarget target) {
        return target != null && target != LoginTarget.Product;
    }

    public static boolean isTargetMiniCloud() {
        return isTargetMiniCloud(loginTarget);
    }

    public static boolean isTargetMiniCloud(LoginTarget target) {
        return target == LoginTarget.miniCloud;
    }

    public static void setDefaultLoginTarget() {
        loginTarget = LoginTarget.Product;
    }

    public static void setLoginTarget(LoginTarget target) {
        // Accepts null, which returns the getters to the unset state.
        loginTarget = target;
    }

    public static LoginTarget getLoginTarget() {
        return loginTarget;
    }


    private static final String TEST_DEV_USERNAME1 = "test.account@mail.example";
    private static final String TEST_DEV_PASSWORD1 = "YOUR_TEST_DEV_PASSWORD1";
    private static final String TEST_DEV_USERNAME2 = "dev.tester@mail.example";
    private static final String TEST_DEV_PASSWORD2 = "YOUR_TEST_DEV_PASSWORD2";
    public static final String[] TEST_DEVICE_LIST = {"1811QCH111PK","1811QCH111WM"};

    private static final String TEST_STAGING_USERNAME = "test.account@mail.example";
    private static final String TEST_STAGING_PASSWORD = "YOUR_TEST_STAGING_PASSWORD";

    private static final String TEST_USERNAME_PRODUCT = "test.account@mail.example";
    private static final String TEST_PASSWORD_PRODUCT = "YOUR_TEST_PASSWORD_PRODUCT";

    public static String getTestUsername() {
        // DevTest and Staging are tested before isTargetDev because isTargetDev is also true for
        // them. DevOnly and miniCloud get the first dev account, and Product or an unset target
        // get the product account.
        return isTargetDevTest() ? TEST_DEV_USERNAME2 : isTargetStaging() ? TEST_STAGING_USERNAME : isTargetDev() ? TEST_DEV_USERNAME1 : TEST_USERNAME_PRODUCT;
    }

    public static String getTestPassword() {
        // Uses the same branch order as getTestUsername, so each target gets its matching username
        // and password.
        String password = isTargetDevTest() ? TEST_DEV_PASSWORD2 : isTargetStaging() ? TEST_STAGING_PASSWORD : isTargetDev() ? TEST_DEV_PASSWORD1 : TEST_PASSWORD_PRODUCT;
        return password;
    }

    public static final boolean ShowAllNotificationData = false;


    private static final String CREATE_USER_URL_DEV = "http://www-dev.signup.example/";

    public static String getCloudUrl() {
        // Only Staging picks the staging default. DevOnly, DevTest, miniCloud and an unset target
        // all pass the production address to EzmEndpoints.url.
        return EzmEndpoints.url(EzmEndpoints.CLOUD_URL, isTargetStaging() ? "https://cloud.staging.company.example" : "https://cloud.company.example");
    }

    public static String getDolphinHost() {
        // A set DIAGNOSTICS_URL system property takes precedence over the target, and the call
        // goes to EzmEndpoints.url with no default.
        if (System.getProperty(EzmEndpoints.DIAGNOSTICS_URL) != null) return EzmEndpoints.url(EzmEndpoints.DIAGNOSTICS_URL, null);
        if (loginTarget == null || loginTarget == LoginTarget.Product) {
            return "https://dolphin.production.company.example";
        }
        if (loginTarget == LoginTarget.Staging) {
            return "https://dolphin.staging.company.example";
        }
        if (loginTarget == LoginTarget.DevOnly) {
            return "https://dolphin.dev.company.example";
        }
        // DevTest and miniCloud reach this line and share the production host.
        return "https://dolphin.production.company.example";
    }

    public static String getCreateUserUrl() {
        // Only DevOnly uses the fixed dev sign-up page. Every other target appends
        // /signup/confirmation to getCloudUrl's result, so it follows the same target split.
        return isTargetDevOnly() ? CREATE_USER_URL_DEV : getCreateUserUrl2();
    }
    private static String getCreateUserUrl2() {
        return getCloudUrl() + "/signup/confirmation";
    }

    public static String getCreateAccountUrl() {
        // Unlike getCloudUrl, this default does not depend on the login target.
        return EzmEndpoints.url(EzmEndpoints.CLOUD_URL, "https://partners.vendor.example/landing");
    }

    public static String getForgotPassUrl() {
        return EzmEndpoints.url(EzmEndpoints.CLOUD_URL, "https://partners.vendor.example/forgotpwd");
    }

    public static String getResetPassUrl() {
        // Follows the login target through getCloudUrl.
        return getCloudUrl() + "/password/reset";
    }

    private static final String INTERCOM_APPID_PRODUCT = "YOUR_INTERCOM_APP_ID_PRODUCT";
    // Redacted keys in the form the messenger SDK checks before it starts ("android_sdk-" and at
    // least 52 characters), so that it starts here and fails only at its own network calls.
    private static final String INTERCOM_APIKEY_PRODUCT = "android_sdk-YOUR_INTERCOM_API_KEY_PRODUCT_0000000000";
    private static final String INTERCOM_APPID_DEV = "YOUR_INTERCOM_APP_ID_DEV";
    private static final String INTERCOM_APIKEY_DEV = "android_sdk-YOUR_INTERCOM_API_KEY_DEV_00000000000000";

    public static String getIntercomAppId() {
        // Same split as isTargetDev: any set target other than Product uses the dev id.
        return isTargetDev() ? INTERCOM_APPID_DEV : INTERCOM_APPID_PRODUCT;
    }

    public static String getIntercomApiKey() {
        // Uses the same test as getIntercomAppId, so the id and the key always come from one pair.
        return isTargetDev() ? INTERCOM_APIKEY_DEV : INTERCOM_APIKEY_PRODUCT;
    }

    /** The state sent by the last getPartnerLoginUrl; the partner redirect must bring it back. */
    public static String partnerLoginState = null;

    public static String getPartnerLoginUrl() {
        // redirect_uri comes from getCloudUrl, so it follows the current login target. Each call
        // makes a new unguessable state, so call it only for the page that is loaded.
        partnerLoginState = UUID.randomUUID().toString();
        // partnerLoginState is replaced before this returns, even if the caller discards the URL.
        // The whole address is the default handed to EzmEndpoints.url.
        return EzmEndpoints.url(EzmEndpoints.CLOUD_URL, "https://sso.vendor.example/OAuth/Authorize?client_id=YOUR_CLIENT_ID&" +
                "redirect_uri=" + getPartnerLoginOauthUrl() + "&" +
                "state=" + partnerLoginState + "&" +
                "scope=Profile&lang=en-US&response_type=token");
    }

    public static String getPartnerLoginOauthUrl() {
        // Used as redirect_uri by getPartnerLoginUrl, so changing it changes the redirect the
        // sign-in page is asked to use.
        return getCloudUrl() + "/oauthtoken";
    }

    public static final String URL_TERMS_OF_USE = "https://www.company.example/terms-of-use";
    public static final String URL_PRIVACY_POLICY = "https://www.company.example/privacy-policy";

    public static String getPrivacyPolicyUrl() {
        // Returns a fixed address, separate from URL_PRIVACY_POLICY above.
        return "https://www.vendor.example/privacy-policy";
    }
}
