package my.data;

import android.net.Uri;

/**
 * One photo of a device: its image id on the cloud, its description and the local copy's uri
 * (null until the image has been downloaded or taken).
 */
public class Device_Photo_Info {

    public String id;
    public String name;
    public Uri uri;

    public Device_Photo_Info(String id, String name, Uri uri) {
        this.id = id;
        this.name = name;
        this.uri = uri;
    }
}
