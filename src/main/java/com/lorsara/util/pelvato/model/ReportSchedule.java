/*
 * Keeps a report schedule whose hour is stored in UTC and shows it in a caller's time zone.
 * getOffset gives the zone offset, and the zone-local hour, minute, weekday and formatted text are
 * all derived from it. getDisplaySchedule uses the formatted text for weekly and monthly schedules
 * and fixed labels for the one-off periods. equals and hashCode agree with each other: weekly and
 * monthly schedules compare every field, and any other period compares by period alone.
 */
package com.lorsara.util.pelvato.model;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Locale;
import java.util.Objects;
import java.util.TimeZone;

import com.google.gson.annotations.SerializedName;

public class ReportSchedule
{
    /**
     * The code tests for "once", "one-time", "weekly" and "monthly". Most methods dereference this
     * field, so it must not be null.
     */
    @SerializedName("period")
    private String period;
    /**
     * UTC hour, expected to be 0 to 23, because readers add the zone offset and wrap only once.
     */
    @SerializedName("hour")
    private Integer hour;
    /**
     * Counted from 1; getWeekday subtracts one for java.util.Calendar.
     */
    @SerializedName("month")
    private Integer month;
    /**
     * 1 is Monday through 7 is Sunday, as the switch in getSchedule shows.
     */
    @SerializedName("weekday")
    private Integer weekday;
    @SerializedName("year")
    private Integer year;
    @SerializedName("day")
    private Integer day;

    /**
     * Only period is set, which is enough for equals, hashCode and getDisplaySchedule but not for
     * getSchedule, which unboxes hour.
     */
    public static ReportSchedule create()
    {
        ReportSchedule reportSchedule = new ReportSchedule();
        reportSchedule.period = "once";
        return reportSchedule;
    }

    /**
     * Returns seconds, adding the daylight saving amount when it applies at the present moment
     * rather than at the scheduled time; e.g. a +01:00 zone in summer time gives 7200.
     */
    private int getOffset(TimeZone timeZone)
    {
        int offset = timeZone.getRawOffset();
        if (timeZone.inDaylightTime(Calendar.getInstance(timeZone).getTime()))
            offset += timeZone.getDSTSavings();

        return offset / 1000;
    }

    @Override
    public boolean equals(Object obj)
    {
        if (this == obj)
            return true;
        if (obj == null || getClass() != obj.getClass())
            return false;

        // A null period on this side throws inside the try and comes back as false.
        try
        {
            if (!period.equals(((ReportSchedule) obj).period))
                return false;
            if (period.equals("weekly") || period.equals("monthly"))
                return Objects.equals(hour, ((ReportSchedule) obj).hour) &&
                        Objects.equals(month, ((ReportSchedule) obj).month) &&
                        Objects.equals(weekday, ((ReportSchedule) obj).weekday) &&
                        Objects.equals(year, ((ReportSchedule) obj).year) &&
                        Objects.equals(day, ((ReportSchedule) obj).day);
            return true;

        }
        catch (Exception e)
        {
            return false;
        }
    }

    public String getDisplaySchedule(TimeZone timeZone)
    {
        if (isRegular())
            return getSchedule(timeZone);

        if ("once".equals(period))
            return "Once - Right Now";
        if ("one-time".equals(period))
            return "Once - Specific Time";

        return period;
    }

    public int getHour(TimeZone timeZone)
    {
        if (hour == null)
            return 0;

        // Integer division truncates toward zero, so +05:30 adds 5 and -03:30 adds -3.
        int offset = getOffset(timeZone) / 3600;
        int h = hour + offset;
        //set time over 24 hour
        if (h >= 24)
            h = h - 24;
            // set time below 0
        else if (h < 0)
            h = h + 24;
        return h;
    }

    public int getMinute(TimeZone timeZone)
    {
        // No minute is stored, so only the offset's minutes are used: +05:30 gives 19800 % 3600 =
        // 1800, then 30, while a negative half-hour offset returns a negative value.
        int offset = getOffset(timeZone) % 3600;
        return offset / 60;
    }

    public String getPeriod()
    {
        return this.period;
    }

    public String getSchedule(TimeZone timeZone)
    {
        //zone offset in seconds, used to shift the stored UTC time into the given zone
        int offset = getOffset(timeZone);
        int offsetHour = offset / 3600;
        int offsetMinute = (offset % 3600) / 60;
        //stored hour shifted into the given zone
        int h = hour + offsetHour;
        int m = offsetMinute;
        // A negative offset minute is borrowed from the hour; with -03:30 and hour 2, m becomes 30
        // and h becomes -2, which ends as 22:30 on the previous day.
        if (m < 0)
        {
            m = m + 60;
            h = h - 1;
        }
        int day = 7;

        //set time over 24 hour
        if (h >= 24)
        {
            h = h - 24;
            // Crossing midnight moves the day forward, and Sunday (7) wraps to Monday (1); weekday
            // must be non-null in every branch.
            day = weekday + 1;
            if (day > 7)
                day = 1;
        }
        // set time below 0
        else if (h < 0)
        {
            h = h + 24;
            day = weekday - 1;
            if (day < 1)
                day = 7;
        }
        else
        {
            day = weekday;
        }

        // A day outside 1 to 7 leaves the name empty.
        String showDay = "";
        switch (day)
        {
            case 1:
                showDay = "Monday";
                break;
            case 2:
                showDay = "Tuesday";
                break;
            case 3:
                showDay = "Wednesday";
                break;
            case 4:
                showDay = "Thursday";
                break;
            case 5:
                showDay = "Friday";
                break;
            case 6:
                showDay = "Saturday";
                break;
            case 7:
                showDay = "Sunday";
        }

        // Period must be non-empty. The minutes follow the zone offset. Example: weekly, hour 22,
        // weekday 7, +8 gives "Weekly on Monday 06:00".
        String showPeriod = period.substring(0, 1).toUpperCase() + period.substring(1);
        return showPeriod + " on " + showDay + " " + String.format(Locale.getDefault(), "%02d:%02d", h, m);
    }

    public int getWeekday(TimeZone timeZone)
    {
        //Weekday of the stored UTC date as seen in the given zone (1 = Monday ... 7 = Sunday)
        if (weekday == null && period.equals("one-time"))
        {
            // Year, month, day and hour must all be set; seconds keep the current value, which
            // cannot change the weekday.
            Calendar utcCal = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
            utcCal.set(Calendar.YEAR, year);
            utcCal.set(Calendar.MONTH, month - 1);
            utcCal.set(Calendar.DATE, day);
            utcCal.set(Calendar.HOUR_OF_DAY, hour);
            utcCal.set(Calendar.MINUTE, 0);
            Calendar calendar = Calendar.getInstance(timeZone);
            calendar.setTime(utcCal.getTime());
            // Calendar numbers Sunday as 1, so the default case maps it to 7.
            switch (calendar.get(Calendar.DAY_OF_WEEK))
            {
                case Calendar.MONDAY:
                    return 1;
                case Calendar.TUESDAY:
                    return 2;
                case Calendar.WEDNESDAY:
                    return 3;
                case Calendar.THURSDAY:
                    return 4;
                case Calendar.FRIDAY:
                    return 5;
                case Calendar.SATURDAY:
                    return 6;
                default:
                    return 7;
            }
        }
        if (weekday == null)
            return 7;

        //zone offset in whole hours
        int i = getOffset(timeZone) / 3600;

        //set time over 24 hour
        int l = hour + i;
        if (l >= 24)
        {
            i = weekday + 1;
            if (i > 7)
                return 1;
        }
        // set time below 0
        else if (l < 0)
        {
            i = weekday - 1;
            if (i < 1)
                return 7;
        }
        else
        {
            return weekday;
        }
        return i;
    }

    @Override
    public int hashCode()
    {
        // Hashes only what equals compares; Objects.hashCode gives 0 for a null period.
        if (!"weekly".equals(period) && !"monthly".equals(period))
            return Objects.hashCode(period);
        return Arrays.hashCode(new Object[]{period, hour, month, weekday, year, day});
    }

    public boolean isRegular()
    {
        return period.equals("weekly") || period.equals("monthly");
    }

    /**
     * The parameter order (year, month, day, weekday, hour) differs from the field order.
     */
    public void setSchedule(String period, Integer year, Integer month, Integer day, Integer weekDay, Integer hour)
    {
        this.period = period;
        this.year = year;
        this.month = month;
        this.day = day;
        this.weekday = weekDay;
        this.hour = hour;
    }


}
