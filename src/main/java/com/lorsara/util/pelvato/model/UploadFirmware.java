/*
 * Request describing a firmware file: platform, type, version, model, file name, whether it is the
 * latest build, and its checksum.
 */
package com.lorsara.util.pelvato.model;

@SuppressWarnings("unused")
public class UploadFirmware {

    public String platform = null;

    public String type = null;

    public String version = null;

    public String model = null;

    public String file_name = null;

    public Boolean is_latest = null;

    public String checksum = null;

}
