/*
 * Response carrying a code, message, id and list of SSID types; SsidDetails reuses SsidType for
 * its own ssid_types list.
 */
package com.lorsara.util.pelvato.model;

import java.util.List;

public class SsidTypeList extends Empty
{
    public Integer code = null;
    public String message = null;
    public String id = null;
    public List<SsidType> ssid_types = null;

    public static class SsidType
    {
        public Integer id = null;
        public String type = null;
        public Boolean is_enable = null;

        public SsidType(Integer id, String type, Boolean is_enable)
        {
            this.id = id;
            this.type = type;
            this.is_enable = is_enable;
        }
    }
}
