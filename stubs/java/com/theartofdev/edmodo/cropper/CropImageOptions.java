// Stand-in for com.theartofdev.edmodo:android-image-cropper's CropImageOptions (served by no registry).
package com.theartofdev.edmodo.cropper;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * How the crop screen looks and where it writes the cropped image.
 */
public class CropImageOptions implements Parcelable {
    public static final Creator<CropImageOptions> CREATOR = new Creator<CropImageOptions>() {
        @Override
        public CropImageOptions createFromParcel(Parcel in) {
            CropImageOptions options = new CropImageOptions();
            options.borderLineColor = in.readInt();
            options.borderCornerColor = in.readInt();
            options.guidelinesColor = in.readInt();
            options.activityMenuIconColor = in.readInt();
            options.allowFlipping = in.readInt() != 0;
            options.outputUri = in.readParcelable(Uri.class.getClassLoader());
            options.outputCompressFormat = Bitmap.CompressFormat.valueOf(in.readString());
            options.outputCompressQuality = in.readInt();
            options.cropMenuCropButtonTitle = in.readString();
            return options;
        }

        @Override
        public CropImageOptions[] newArray(int size) {
            return new CropImageOptions[size];
        }
    };

    public int borderLineColor = Color.argb(170, 255, 255, 255);
    public int borderCornerColor = Color.WHITE;
    public int guidelinesColor = Color.argb(170, 255, 255, 255);
    public int activityMenuIconColor = 0;
    public boolean allowFlipping = true;
    public Uri outputUri = Uri.EMPTY;
    public Bitmap.CompressFormat outputCompressFormat = Bitmap.CompressFormat.JPEG;
    public int outputCompressQuality = 90;
    public CharSequence cropMenuCropButtonTitle;

    /**
     * Throws IllegalArgumentException for an option that cannot be used.
     */
    public void validate() {
        if (outputCompressQuality < 0 || outputCompressQuality > 100) {
            throw new IllegalArgumentException("Cannot set quality outside of 0-100");
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(borderLineColor);
        dest.writeInt(borderCornerColor);
        dest.writeInt(guidelinesColor);
        dest.writeInt(activityMenuIconColor);
        dest.writeInt(allowFlipping ? 1 : 0);
        dest.writeParcelable(outputUri, flags);
        dest.writeString(outputCompressFormat.name());
        dest.writeInt(outputCompressQuality);
        dest.writeString(cropMenuCropButtonTitle == null ? null : cropMenuCropButtonTitle.toString());
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
