/*
 * Parcelable.Creator for RechargeBackActInfo; createFromParcel goes through create to the
 * RechargeBackActInfo(Parcel) constructor, and newArray goes through createArray to a null-filled
 * array of the requested size.
 */
package com.garsarix.paysdk.databean;

import android.os.Parcel;
import android.os.Parcelable;

final class RechargeBackActInfoCreator
  implements Parcelable.Creator<RechargeBackActInfo>
{
  public RechargeBackActInfo create(Parcel parcel)
  {
    return new RechargeBackActInfo(parcel);
  }

  public RechargeBackActInfo[] createArray(int size)
  {
    return new RechargeBackActInfo[size];
  }

  @Override
  public RechargeBackActInfo createFromParcel(Parcel parcel)
  {
    return create(parcel);
  }

  @Override
  public RechargeBackActInfo[] newArray(int size)
  {
    return createArray(size);
  }
}
