package com.lorsara.util.pelvato.model;

import tg.b_2;

public class SwitchPoEScheduling extends Empty
{
    @b_2("is_schedule_enable")
    public Boolean enabled;
    @b_2("port")
    public String portNumber;
    @b_2("schedules")
    public SchedulingDetail[] schedulingDetailArray;

    public static class SchedulingDetail
    {
        @b_2("weekday")
        public String weekday;
        @b_2("is_reset_enable")
        public Boolean isResetEnabled;
        @b_2("action")
        public String action;
        @b_2("start_time")
        public String startTime;
        @b_2("end_time")
        public String endTime;
        @b_2("reset_time")
        public String resetTime;

        /**
         * The default entry covers the whole day, 00:00 to 24:00, with action "off" and reset
         * disabled. Reset time is still set to "00:00".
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
