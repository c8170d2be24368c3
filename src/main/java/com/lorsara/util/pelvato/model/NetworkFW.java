/*
 * Holds a network's firmware upgrade settings in Gson form: a time zone plus separate FWSetting
 * blocks for access points and switches, and a tempGwSetting under its own field name. Each
 * FWSetting pairs an auto flag and target version with a weekly schedule of Period entries and
 * per-model firmware lists. The FWSetting copy constructor produces a separate setting. It turns a
 * missing auto flag into true and a missing or wrongly sized schedule into seven disabled
 * whole-day periods.
 */
package com.lorsara.util.pelvato.model;

import java.util.Arrays;

import com.google.gson.annotations.SerializedName;

public class NetworkFW extends Empty {
    @SerializedName("time_zone")
    public String timezone;
    @SerializedName("ap_firmware_upgrade")
    public FWSetting apSetting;
    @SerializedName("switch_firmware_upgrade")
    public FWSetting switchSetting;

    /**
     * Has no annotation, so Gson reads and writes it under the key tempGwSetting.
     */
    public FWSetting tempGwSetting;

    /**
     * Builds a network holding only tempGwSetting. timezone comes from temp and the AP and switch
     * blocks are null. The new FWSetting shares temp's periods and details arrays, so changing
     * them through either object affects both. The new setting's own timezone stays null.
     */
    public NetworkFW(FWSetting temp) {
        timezone = temp.timezone;
        apSetting = null;
        switchSetting = null;
        tempGwSetting = new FWSetting(temp.isAuto, temp.version, temp.periods, temp.details);
    }

    /**
     * Copies each non-null block through FWSetting's copy constructor. Null blocks stay null, and
     * present ones are normalized as that constructor does.
     */
    public NetworkFW(NetworkFW source) {
        this.timezone = source.timezone;
        this.apSetting = source.apSetting == null ? null : new FWSetting(source.apSetting);
        this.switchSetting = source.switchSetting == null ? null : new FWSetting(source.switchSetting);
        this.tempGwSetting = source.tempGwSetting == null ? null : new FWSetting(source.tempGwSetting);
    }

    public enum VersionCategory {
        UNKNOWN, ALPHA, PRE_ALPHA, BETA, STABLE, PREVIOUS_STABLE
    }


    public static class FWSetting extends Empty {
        @SerializedName("is_auto")
        public Boolean isAuto;
        public String version;
        public Period[] periods;

        @SerializedName("time_zone")
        public String timezone;

        @SerializedName("firmwares")
        public FWDetail[] details;

        public FWSetting(Boolean isAuto, String version, Period[] periods) {
            this.isAuto = isAuto;
            this.version = version;
            this.periods = periods;
        }

        public FWSetting(Boolean isAuto, String version, Period[] periods, FWDetail[] details) {
            this.isAuto = isAuto;
            this.version = version;
            this.periods = periods;
            this.details = details;
        }

        /**
         * Example: a source with isAuto null, periods of length 5 and details null yields isAuto
         * TRUE, the seven default periods from create() and an empty details array.
         */
        public FWSetting(FWSetting source) {
            this.isAuto = source.isAuto == null ? Boolean.TRUE : source.isAuto;
            this.version = source.version;
            this.timezone = source.timezone;

            // Only an array of exactly seven entries is copied. Each Period is rebuilt, so the
            // copy can be edited on its own. Every source entry must be non-null with a non-null
            // isEnable, because isEnable is unboxed into the boolean constructor parameter.
            if (source.periods == null || source.periods.length != 7) {
                this.periods = create();
            } else {
                this.periods = new Period[7];
                for (int i = 0; i < 7; i++) {
                    Period period = source.periods[i];
                    this.periods[i] = new Period(period.isEnable, period.weekday, period.startTime, period.endTime);
                }
            }

            if (source.details == null) {
                this.details = new FWDetail[0];
            } else {
                // Arrays.copyOf makes a new array of the same length, but the FWDetail objects
                // inside it are shared with the source.
                this.details = Arrays.copyOf(source.details, source.details.length);
            }
        }

        /**
         * Fills index 0 with sunday through index 6 with saturday, each disabled and spanning
         * 00:00 to 24:00.
         */
        private Period[] create() {
            return new Period[]{
                    new Period(false, "sunday", "00:00", "24:00"),
                    new Period(false, "monday", "00:00", "24:00"),
                    new Period(false, "tuesday", "00:00", "24:00"),
                    new Period(false, "wednesday", "00:00", "24:00"),
                    new Period(false, "thursday", "00:00", "24:00"),
                    new Period(false, "friday", "00:00", "24:00"),
                    new Period(false, "saturday", "00:00", "24:00")
            };
        }
    }

    public static class Period {
        @SerializedName("is_enable")
        public Boolean isEnable;
        @SerializedName("week_day")
        public String weekday;
        @SerializedName("start_time")
        public String startTime;
        @SerializedName("end_time")
        public String endTime;

        public Period(boolean isEnable, String weekday, String startTime, String endTime) {
            this.isEnable = isEnable;
            this.weekday = weekday;
            this.startTime = startTime;
            this.endTime = endTime;
        }
    }

    /**
     * Holds firmware lists for one model. Each JSON key, such as pre-alpha or previous_release,
     * fills one FWVersion array, which is null when the key is absent.
     */
    public class FWDetail {
        public String model;
        @SerializedName("alpha")
        public FWVersion[] alphas;
        @SerializedName("beta")
        public FWVersion[] betas;
        @SerializedName("pre-alpha")
        public FWVersion[] preAlphas;
        @SerializedName("release")
        public FWVersion[] releases;
        @SerializedName("previous_release")
        public FWVersion[] previousReleases;
    }

    public class FWVersion {
        public String version;
        @SerializedName("is_latest")
        public Boolean isLatest;
        @SerializedName("is_previous")
        public Boolean isPrevious;
        @SerializedName("created_time")
        public String createdTime;
        @SerializedName("modified_time")
        public String modifiedTime;
    }
}
