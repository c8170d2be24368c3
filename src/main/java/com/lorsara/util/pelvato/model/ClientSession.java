/*
 * Represents one calendar day as a "yyyy/MM/dd" string, built from a given string or from epoch
 * milliseconds in an optional time zone. Each session can be linked to a previous one through a
 * settable reference. Equality and the hash code use only the date string, so two sessions on the
 * same day are equal whatever their previous links are.
 */
package com.lorsara.util.pelvato.model;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class ClientSession{
    public static final String DEFAULT_DATE = "0000/00/00";
    /**
     * Shared by all instances. setDate resets its time zone on every call, so the zone from one
     * call never carries into the next.
     */
    public static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy/MM/dd", Locale.ENGLISH);
    public String dateString = null;
    public ClientSession mPreClientSession = null;

    public ClientSession(){

    }

    public ClientSession(String date){
        this.dateString = date;
    }

    public ClientSession(Long msTime, TimeZone timeZone){
        this.setDate(msTime, timeZone);
    }

    /**
     * new Date unboxes msTime, so a null value throws NullPointerException. With a null zone, the
     * calendar keeps the JVM default zone and the formatter is set to match it. For example, 0 ms
     * gives "1970/01/01" in UTC but "1969/12/31" in any zone behind UTC.
     */
    public void setDate(Long msTime, TimeZone timeZone){
        Calendar cal = Calendar.getInstance();
        if(timeZone!=null) {
            cal.setTimeZone(timeZone);
        }
        Date date = new Date(msTime);
        cal.setTime(date);
        if(timeZone!=null) {
            DATE_FORMAT.setTimeZone(timeZone);
        } else {
            DATE_FORMAT.setTimeZone(cal.getTimeZone());
        }
        this.dateString = DATE_FORMAT.format(cal.getTime());
    }

    public String getDate(){
        return this.dateString;
    }

    public void setPreClientSession(ClientSession clientSession){
        this.mPreClientSession = clientSession;
    }

    public ClientSession getPreClientSession(){
        return this.mPreClientSession;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Comparing with getClass keeps a ClientSession from equaling an EmptyClientSession that
        // has the same date.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        try {
            ClientSession session = (ClientSession) o;
            // A null dateString on this object throws inside the try and yields false.
            return dateString.equals(session.dateString);
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(new Object[]{dateString});
    }
}
