/*
 * Parcelable creator for ActPrice: createFromParcel hands the parcel to the ActPrice Parcel
 * constructor, and newArray returns a typed array.
 */
package com.garsarix.paysdk.databean;

import android.os.Parcel;
import android.os.Parcelable;

final class ActPriceCreator implements Parcelable.Creator<ActPrice> {

    @Override
    public ActPrice createFromParcel(Parcel in) {
        return new ActPrice(in);
    }

    @Override
    public ActPrice[] newArray(int size) {
        return new ActPrice[size];
    }

}
