/*
 * Backs VerifyOrderResultData.CREATOR: createFromParcel calls the Parcel constructor, which reads
 * the result int before the nested user info.
 */
package com.garsarix.paysdk.databean;

import android.os.Parcel;
import android.os.Parcelable;

final class VerifyOrderResultDataCreator implements Parcelable.Creator<VerifyOrderResultData> {
    @Override
    public VerifyOrderResultData createFromParcel(Parcel in) {
        return new VerifyOrderResultData(in);
    }

    @Override
    public VerifyOrderResultData[] newArray(int size) {
        return new VerifyOrderResultData[size];
    }
}
