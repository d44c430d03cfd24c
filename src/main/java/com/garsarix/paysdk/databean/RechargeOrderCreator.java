/*
 * Creator that restores RechargeOrder from a Parcel; createFromParcel and newArray only forward to
 * create and createArray, which call the Parcel constructor or allocate a null-filled array.
 */
package com.garsarix.paysdk.databean;

import android.os.Parcel;
import android.os.Parcelable;

final class RechargeOrderCreator
  implements Parcelable.Creator<RechargeOrder>
{
  public RechargeOrder create(Parcel parcel)
  {
    return new RechargeOrder(parcel);
  }

  public RechargeOrder[] createArray(int size)
  {
    return new RechargeOrder[size];
  }

  @Override
  public RechargeOrder createFromParcel(Parcel parcel)
  {
    return create(parcel);
  }

  @Override
  public RechargeOrder[] newArray(int size)
  {
    return createArray(size);
  }
}
