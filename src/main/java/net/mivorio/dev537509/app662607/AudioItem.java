/*
 * Parcelable with no fields: writing adds nothing to the parcel, and reading just makes a new
 * empty instance, so instances carry no data.
 */
package net.mivorio.dev537509.app662607;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A stub item type.
 */
public final class AudioItem implements Parcelable {
    @Override public int describeContents() { return 0; }
    @Override public void writeToParcel(Parcel out, int flags) { }

    public static final Creator<AudioItem> CREATOR
            = new Creator<AudioItem>() {
        @Override public AudioItem createFromParcel(Parcel in) { return new AudioItem(); }
        @Override public AudioItem[] newArray(int size) { return new AudioItem[size]; }
    };

    /**
     * Private, so outside code gets instances only through CREATOR.
     */
    private AudioItem() { }
}
