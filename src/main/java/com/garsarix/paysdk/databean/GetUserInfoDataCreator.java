/*
 * Lets the platform recreate GetUserInfoData by calling the constructor that reads the parcel, and
 * allocate typed arrays of the given size.
 */
package com.garsarix.paysdk.databean;

import android.os.Parcel;
import android.os.Parcelable;

final class GetUserInfoDataCreator implements Parcelable.Creator<GetUserInfoData> {
    @Override
    public GetUserInfoData createFromParcel(Parcel in) {
        return new GetUserInfoData(in);
    }

    @Override
    public GetUserInfoData[] newArray(int size) {
        return new GetUserInfoData[size];
    }
}
