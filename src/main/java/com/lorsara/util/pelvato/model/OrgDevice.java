package com.lorsara.util.pelvato.model;

import com.google.gson.annotations.SerializedName;

public class OrgDevice extends Empty {
    /**
     * The Java name serialNumber differs from the string given to SerializedName.
     */
    @SerializedName("serial_number")
    public String serialNumber = null;
}
