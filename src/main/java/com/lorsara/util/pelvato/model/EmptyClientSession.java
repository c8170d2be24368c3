/*
 * A ClientSession placeholder for a day, optionally narrowed to one of four six-hour slots:
 * durationIndex 0 to 3 picks a slot, and -1 means the whole day. It records whether its date
 * should be displayed and whether the API flag is set. Equality adds the slot index to the date,
 * so slots of the same day are distinct.
 */
package com.lorsara.util.pelvato.model;

import java.util.Arrays;

public class EmptyClientSession extends ClientSession{

    private final boolean isDisplayDate;
    private int durationIndex = -1;
    private boolean isGetAPI;

    public EmptyClientSession(String date){
        super(date);
        this.isDisplayDate = true;
    }

    public EmptyClientSession(String date, int index){
        super(date);
        this.isGetAPI = true;
        // With an index, the date is displayed only for the whole-day value -1. For example, index
        // 2 hides the date and shows "12:00 - 18:00".
        this.isDisplayDate = index==-1;
        this.durationIndex = index;
    }

    @Override
    public EmptyClientSession clone(){
        // The two-argument constructor recomputes isDisplayDate from the index, which matches
        // every constructor, but it forces isGetAPI to true. The previous-session link is not
        // copied, so the clone starts with null.
        EmptyClientSession copy = new EmptyClientSession(this.dateString, this.durationIndex);
        // Restores the flag that the constructor forced to true. For example, a clone of a
        // one-argument session gets false back.
        copy.isGetAPI = this.isGetAPI;
        return copy;
    }

    public int getDurationIndex(){
        return this.durationIndex;
    }

    /**
     * Any index outside 0 to 3, including -1, gives an empty string.
     */
    public String getTimeDuration(){
        if(this.durationIndex==0){
            return "00:00 - 06:00";
        }else if(this.durationIndex==1){
            return "06:00 - 12:00";
        }else if(this.durationIndex==2){
            return "12:00 - 18:00";
        }else if(this.durationIndex==3){
            return "18:00 - 24:00";
        }else{
            return "";
        }
    }
    public boolean isDisplayDate() {
        return this.isDisplayDate;
    }

    public boolean isGetAPI() {
        return this.isGetAPI;
    }

    public void setAPI() {
        this.isGetAPI = true;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        try {
            EmptyClientSession session = (EmptyClientSession) o;
            return dateString.equals(session.dateString) && durationIndex == session.durationIndex;
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // Hashes the same two values that equals compares, so equal sessions share a hash code.
        return Arrays.hashCode(new Object[]{dateString,durationIndex});
    }
}
