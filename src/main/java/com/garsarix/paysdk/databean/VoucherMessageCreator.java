/*
 * Backs VoucherMessage.CREATOR: each parcel goes to the Parcel constructor, and newArray returns
 * VoucherMessage arrays of the requested length.
 */
package com.garsarix.paysdk.databean;

import android.os.Parcel;
import android.os.Parcelable;

final class VoucherMessageCreator implements Parcelable.Creator<VoucherMessage> {
    @Override
    public VoucherMessage createFromParcel(Parcel source) {
        return new VoucherMessage(source);
    }

    @Override
    public VoucherMessage[] newArray(int size) {
        return new VoucherMessage[size];
    }
}
