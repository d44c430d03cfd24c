/*
 * Builds ConsumeOrder objects for parceling: createFromParcel delegates to the ConsumeOrder Parcel
 * constructor and newArray allocates a typed array.
 */
package com.garsarix.paysdk.databean;

import android.os.Parcel;
import android.os.Parcelable;

final class ConsumeOrderCreator implements Parcelable.Creator<ConsumeOrder> {
    @Override
    public ConsumeOrder createFromParcel(Parcel source) {
        return new ConsumeOrder(source);
    }

    @Override
    public ConsumeOrder[] newArray(int size) {
        return new ConsumeOrder[size];
    }
}
