package com.garnolio.main.unit;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Base of the models handed on as Parcelables. Subclasses read back what writeToParcel wrote.
 */
public abstract class ParcelableModel implements Parcelable {

    @Override
    public int describeContents() {
        return 0;
    }

    public abstract void readFromParcel(Parcel in);
}
