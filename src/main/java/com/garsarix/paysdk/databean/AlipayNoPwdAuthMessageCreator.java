/*
 * Rebuilds AlipayNoPwdAuthMessage instances through their Parcel constructor; newArray returns a
 * typed array whose slots all start as null.
 */
package com.garsarix.paysdk.databean;

import android.os.Parcel;
import android.os.Parcelable;

final class AlipayNoPwdAuthMessageCreator implements Parcelable.Creator<AlipayNoPwdAuthMessage>{

    @Override
    public AlipayNoPwdAuthMessage createFromParcel(Parcel in) {
        return new AlipayNoPwdAuthMessage(in);
    }

    @Override
    public AlipayNoPwdAuthMessage[] newArray(int size) {
        return new AlipayNoPwdAuthMessage[size];
    }
}
