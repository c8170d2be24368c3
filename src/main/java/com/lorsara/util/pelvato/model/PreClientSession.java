/*
 * Session snapshot built from a RegularClientSession: its dateLong and the given time zone go to
 * the ClientSession constructor, and radio, leave and ap_to are copied across.
 */
package com.lorsara.util.pelvato.model;

import java.util.TimeZone;

public class PreClientSession extends ClientSession {
    public String radio;
    public String leave;
    public String ap_to;

    public PreClientSession(RegularClientSession regularClientSession, TimeZone timeZone){
        super(regularClientSession.dateLong, timeZone);
        this.radio = regularClientSession.radio;
        this.leave = regularClientSession.leave;
        this.ap_to = regularClientSession.ap_to;
    }
}
