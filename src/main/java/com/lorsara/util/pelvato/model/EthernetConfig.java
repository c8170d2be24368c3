/*
 * Serializable holder for a wired interface's addressing mode, IP, mask, gateway and two DNS
 * servers, all null until set.
 */
package com.lorsara.util.pelvato.model;

import java.io.Serializable;

public class EthernetConfig implements Serializable {

    public String mode = null;
    public String ip = null;
    public String mask = null;
    public String gateway = null;
    public String primary_dns = null;
    public String secondary_dns = null;
    public EthernetConfig() {
    }
}
