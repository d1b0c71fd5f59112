/*
 * Clipboard entry that acts both as a stored record and as a list row. The @Exclude fields (ad
 * view, row type and device) are skipped by Firebase database mapping and are not parcelled
 * either. The parcel constructor must read fields in the same order writeToParcel writes them.
 * Category is not parcelled, so it comes back empty.
 */
package com.dravaza.magiccopy.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.ads.AdView;
import com.google.firebase.database.Exclude;

public class ClipboardItem implements Parcelable {

    @Exclude
    public AdView adView;
    @Exclude
    public int viewType;
    @Exclude
    public Device device;

    /**
     * Row kinds held in viewType. The no-argument constructor leaves viewType at 0, which is the
     * header value.
     */
    public interface VIEW_TYPE {
        int VIEW_HEADER = 0;
        int VIEW_CLIP = 1;
        int VIEW_AD = 2;
    }

    public ClipboardItem() {

    }

    public ClipboardItem(int _viewType) {
        viewType = _viewType;
    }

    protected ClipboardItem(Parcel in) {
        id = in.readString();
        text = in.readString();
        copied_at = in.readString();
        // Reads the presence byte written by writeToParcel, where 0 means the timestamp was null.
        if (in.readByte() == 0) {
            copied_at_timestamp = null;
        } else {
            copied_at_timestamp = in.readDouble();
        }
        copied_device_type = in.readString();
        copied_os = in.readString();
        copied_mac_address = in.readString();
    }

    /**
     * These initializers run before any constructor body, so the values read in the parcel
     * constructor overwrite these defaults.
     */
    public String id = "";
    public String text = "";
    public String copied_at = "";
    public Double copied_at_timestamp = 0.0;
    public String copied_device_type = "";
    public String copied_os = "";
    public String copied_mac_address = "";
    public String category = "";

    public static final Creator<ClipboardItem> CREATOR = new Creator<ClipboardItem>() {
        @Override
        public ClipboardItem createFromParcel(Parcel in) {
            return new ClipboardItem(in);
        }

        @Override
        public ClipboardItem[] newArray(int size) {
            return new ClipboardItem[size];
        }
    };

    /**
     * No file descriptors are written, so no content flags are reported.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(text);
        dest.writeString(copied_at);
        // The marker byte lets a null timestamp survive the round trip, since writeDouble cannot
        // carry null.
        if (copied_at_timestamp == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(copied_at_timestamp);
        }
        dest.writeString(copied_device_type);
        dest.writeString(copied_os);
        dest.writeString(copied_mac_address);
    }
}
