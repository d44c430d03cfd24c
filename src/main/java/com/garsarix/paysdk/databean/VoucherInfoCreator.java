/*
 * Backs VoucherInfo.CREATOR by passing the parcel to the Parcel constructor and allocating
 * VoucherInfo arrays of the asked size.
 */
package com.garsarix.paysdk.databean;

import android.os.Parcel;
import android.os.Parcelable;

final class VoucherInfoCreator implements Parcelable.Creator<VoucherInfo> {
    @Override
    public VoucherInfo createFromParcel(Parcel source) {
        return new VoucherInfo(source);
    }

    @Override
    public VoucherInfo[] newArray(int size) {
        return new VoucherInfo[size];
    }
}
