/*
 * System settings for a device: name, model, LED and password flags, and a TimeConfig tree
 * covering current time, time zone, mode, manual time, NTP server and daylight saving. Each nested
 * class has a copy constructor. TimeConfig's copy builds new nested objects for each non-null
 * child, so a copied SysConfig can have its time settings edited without touching the source.
 */
package my.data;

public class SysConfig {

    /**
     * Daylight saving rule given by start and end time, day, week and month; the week fields are
     * numbers while the others are strings.
     */
    public static class DaylightSavingConfig {
        public String start_time             = null;
        public String start_day              = null;
        public Integer start_week            = null;
        public String start_month            = null;
        public Boolean enable               = null;

        public String end_time               = null;
        public String end_day                = null;
        public Integer end_week              = null;
        public String end_month              = null;

        public DaylightSavingConfig()
        {
        }

        /**
         * config must be non-null; every field is copied as is, including nulls.
         */
        public DaylightSavingConfig(DaylightSavingConfig config)
        {
            enable = config.enable;;
            start_time = config.start_time;
            start_day = config.start_day;
            start_week = config.start_week;
            start_month = config.start_month;
            end_time = config.end_time;
            end_day = config.end_day;
            end_week = config.end_week;
            end_month = config.end_month;
        }
    }

    public static class TimerConfig {
        public String date                      = null;
        public String time                      = null;

        public TimerConfig()
        {
        }

        public TimerConfig(TimerConfig config)
        {
            date = config.date;
            time = config.time;
        }
    }

    public static class NtpConfig {
        public String ntp_server            = null;

        public NtpConfig()
        {
        }

        public NtpConfig(NtpConfig config)
        {
            ntp_server = config.ntp_server;
        }
    }

    public static class TimeConfig {
        public TimerConfig current_time          = null;
        public String time_zone             = null;
        public Boolean time_zone_auto_detect = null;
        public String mode                = null;

        /**
         * Manual_set reuses TimerConfig, the same date and time pair as current_time, while
         * Auto_set holds the NTP server.
         */
        public TimerConfig Manual_set                = null;

        public NtpConfig Auto_set                     = null;

        public DaylightSavingConfig daylight_saving     = null;

        public TimeConfig()
        {
        }

        /**
         * Each child is copied only when present, so a null child stays null rather than becoming
         * an empty object.
         */
        public TimeConfig(TimeConfig config)
        {
            time_zone = config.time_zone;
            time_zone_auto_detect = config.time_zone_auto_detect;
            mode = config.mode;

            if(config.current_time != null)
            {
                current_time = new TimerConfig(config.current_time);
            }

            if(config.Auto_set != null)
            {
                Auto_set = new NtpConfig(config.Auto_set);
            }

            if(config.daylight_saving != null)
            {
                daylight_saving = new DaylightSavingConfig(config.daylight_saving);
            }

            if(config.Manual_set != null)
            {
                Manual_set = new TimerConfig(config.Manual_set);
            }

        }
    }

    /**
     * Boxed and object types let each setting stay null while unset.
     */
    public String device_name                   = null;
    public String model                         = null;

    public TimeConfig time                      = null;

    public Boolean led_enable                   = null;

    public Boolean pw_changed                   = null;
    public Boolean pw_ignore                   = null;


    public SysConfig()
    {
    }

    public SysConfig(SysConfig config)
    {
        this.device_name = config.device_name;
        this.model = config.model;
        
        if(config.time != null)
        {
            // time is deep-copied through TimeConfig when present.
            time = new TimeConfig(config.time);
        }

        this.led_enable = config.led_enable;
    }

}
