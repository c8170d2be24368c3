/*
 * Response describing firmware for one model and platform. It carries a code, a message, an upload
 * URL, and three version lists grouped as alpha, beta and release.
 */
package com.lorsara.util.pelvato.model;

import java.util.List;

@SuppressWarnings("unused")
public class UploadFirmwareInfo extends Empty {

    /**
     * Each version entry carries its version string, URL, latest flag and checksum.
     */
    public static class FirmwareVersionInfo {

        public String version = null;

        public String url = null;

        public Boolean is_latest = null;

        public String checksum = null;

    }

    // Response code
    public Integer code = null;

    // Response message
    public String message = null;

    public String upload_url = null;

    // Firmware model
    public String model = null;

    // Firmware platform
    public String platform = null;

    // Firmware list
    public List<FirmwareVersionInfo> alpha = null;

    // Firmware list
    public List<FirmwareVersionInfo> beta = null;

    // Firmware list
    public List<FirmwareVersionInfo> release = null;

}
