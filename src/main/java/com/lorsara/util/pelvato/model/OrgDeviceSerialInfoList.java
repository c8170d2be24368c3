/*
 * Serial list whose entries give serial number, type, MAC and model; size is stored apart from the
 * list and not derived from it.
 */
package com.lorsara.util.pelvato.model;

import java.util.List;

public class OrgDeviceSerialInfoList extends Empty {
    public Integer size = null;
    public List<OrgDeviceSerialInfo> serial_numbers = null;

    public static class OrgDeviceSerialInfo{
        public String serial_number = null;
        public String type = null;
        public String mac = null;
        public String model = null;
    }
}
