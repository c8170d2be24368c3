/*
 * Per-port PoE schedule for a switch as Gson maps it: an enable flag, the port number as a string,
 * and an array of per-weekday details.
 */
package com.lorsara.util.pelvato.model;

import com.google.gson.annotations.SerializedName;

public class SwitchPoEScheduling extends Empty
{
    @SerializedName("is_schedule_enable")
    public Boolean enabled;
    @SerializedName("port")
    public String portNumber;
    @SerializedName("schedules")
    public SchedulingDetail[] schedulingDetailArray;

    public static class SchedulingDetail
    {
        @SerializedName("weekday")
        public String weekday;
        @SerializedName("is_reset_enable")
        public Boolean isResetEnabled;
        @SerializedName("action")
        public String action;
        @SerializedName("start_time")
        public String startTime;
        @SerializedName("end_time")
        public String endTime;
        @SerializedName("reset_time")
        public String resetTime;

        /**
         * Only the weekday comes from the caller; the action starts as "off" over the whole day,
         * 00:00 to 24:00, with reset disabled at 00:00.
         */
        public SchedulingDetail(String weekDay)
        {
            this.weekday = weekDay;
            this.isResetEnabled = false;
            this.action = "off";
            this.startTime = "00:00";
            this.endTime = "24:00";
            this.resetTime = "00:00";
        }
    }
}
