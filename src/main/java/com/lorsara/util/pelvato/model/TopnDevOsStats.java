/*
 * One device-OS entry: its name, its device count, and download, upload and usage figures.
 */
package com.lorsara.util.pelvato.model;

@SuppressWarnings("unused")
public class TopnDevOsStats extends Empty {

    public String name = null;

    public Long device_count = null;

    public Long download = null;

    public Long upload = null;

    public Long usage = null;

}
