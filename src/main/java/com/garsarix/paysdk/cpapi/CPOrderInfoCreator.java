/*
 * Parcelable creator for CPOrderInfo: createFromParcel rebuilds one order through its Parcel
 * constructor, and newArray allocates a typed array.
 */
package com.garsarix.paysdk.cpapi;

import android.os.Parcel;
import android.os.Parcelable;

final class CPOrderInfoCreator implements Parcelable.Creator {

    @Override
    public CPOrderInfo createFromParcel(Parcel source) {
        return new CPOrderInfo(source);
    }

    @Override
    public CPOrderInfo[] newArray(int size) {
        return new CPOrderInfo[size];
    }
}
