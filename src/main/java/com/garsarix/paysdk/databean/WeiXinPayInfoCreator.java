/*
 * Feeds parcels to the WeiXinPayInfo Parcel constructor for its CREATOR field and returns typed
 * arrays of the requested size.
 */
package com.garsarix.paysdk.databean;

import android.os.Parcel;
import android.os.Parcelable;

final class WeiXinPayInfoCreator implements Parcelable.Creator<WeiXinPayInfo> {
    @Override
    public WeiXinPayInfo createFromParcel(Parcel in) {
        return new WeiXinPayInfo(in);
    }

    @Override
    public WeiXinPayInfo[] newArray(int size) {
        return new WeiXinPayInfo[size];
    }
}
