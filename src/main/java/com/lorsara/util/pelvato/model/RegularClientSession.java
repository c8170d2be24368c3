/*
 * One client connection session: identity, placement, time, traffic, signal and the log events
 * within it. Sessions are equal when dateLong, name and reason match, and the hash uses the same
 * three fields; ClientLog entries match on date and title. getDate turns the numeric date into
 * text through the inherited ClientSession date handling and keeps the result.
 */
package com.lorsara.util.pelvato.model;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.TimeZone;

import com.google.gson.annotations.SerializedName;

public class RegularClientSession extends ClientSession {
    /**
     * name and reason start as empty strings so equals can call equals on them; a null set later
     * makes equals print a stack trace and return false.
     */
    public String name = "";
    @SerializedName("hv_id")
    public String hvId = null;
    @SerializedName("network_id")
    public String networkId = null;
    @SerializedName("device_id")
    public String deviceId = null;
    @SerializedName("mac")
    public String macAddress = null;

    @SerializedName("date")
    public Long dateLong = 0L;
    @SerializedName("dis_date")
    public Long leaveDate = null;

    public String ap_to = null;
    public String ssid = null;
    public String radio = null;
    public String channel = null;

    @SerializedName("tx_bytes")
    public Long txBytes = null;
    @SerializedName("rx_bytes")
    public Long rxBytes = null;
    public Integer rssi = null;
    public String protocol = null;
    public String duration = null;
    public String reason = "";
    public String leave = null;
    /**
     * Starts as the shared immutable empty list, so adding to it throws
     * UnsupportedOperationException; assign a new list before adding.
     */
    public List<ClientLog> logs = Collections.<ClientLog>emptyList();

    @Override
    public boolean equals( Object obj ) {
        // if obj is memory address of this.
        if ( this == obj )
            return true;
        if ( obj == null || this.getClass() != obj.getClass() )
            return false;
        try {
            RegularClientSession session = (RegularClientSession) obj;
            return this.dateLong.equals( session.dateLong ) &&
                    this.name.equals( session.name ) &&
                    this.reason.equals( session.reason );
        } catch ( Exception e ) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Formats lazily: only when dateString is null or still equals DEFAULT_DATE does it call
     * setDate with dateLong and this timeZone; once dateString holds any other value, it is
     * returned as is and the timeZone argument is not used.
     */
    public String getDate( TimeZone timeZone ) {
        if ( this.dateString == null || this.dateString.equals( DEFAULT_DATE ) ) {
            this.setDate( this.dateLong, timeZone );
        }
        return this.dateString;
    }

    @Override
    public int hashCode() {
        // Arrays.hashCode tolerates nulls, so hashing never throws even where equals would catch a
        // NullPointerException.
        return Arrays.hashCode( new Object[]{ this.dateLong, name, reason } );
    }

    public static class ClientLog {
        public Long date = null;
        public String event = null;
        public String reason = null;
        public String title = null;
        public Integer rssi = null;

        @Override
        public boolean equals( Object obj ) {
            // if obj is memory address of this.
            if ( this == obj )
                return true;
            if ( obj == null || this.getClass() != obj.getClass() )
                return false;
            try {
                ClientLog client = (ClientLog) obj;
                // A null date throws NullPointerException, which is printed and turned into false.
                return this.date.equals( client.date ) && this.title.equals( client.title );
            } catch ( Exception e ) {
                e.printStackTrace();
                return false;
            }
        }

        @Override
        public int hashCode() {
            return Arrays.hashCode( new Object[]{this.date, this.title } );
        }
    }
}
