/*
 * Rebuilds VerifyOrderUsrInfo from a parcel for its CREATOR, including when VerifyOrderResultData
 * reads it as a nested Parcelable.
 */
package com.garsarix.paysdk.databean;

import android.os.Parcel;
import android.os.Parcelable;

final class VerifyOrderUsrInfoCreator implements Parcelable.Creator<VerifyOrderUsrInfo> {
    @Override
    public VerifyOrderUsrInfo createFromParcel(Parcel in) {
        return new VerifyOrderUsrInfo(in);
    }

    @Override
    public VerifyOrderUsrInfo[] newArray(int size) {
        return new VerifyOrderUsrInfo[size];
    }
}
