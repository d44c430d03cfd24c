/*
 * Lets the Parcelable framework rebuild RechargeBackCardInfo: both interface methods forward to
 * create and createArray, the first calling new RechargeBackCardInfo(parcel) and the second
 * allocating an array whose slots start null.
 */
package com.garsarix.paysdk.databean;

import android.os.Parcel;
import android.os.Parcelable;

final class RechargeBackCardInfoCreator
  implements Parcelable.Creator<RechargeBackCardInfo>
{
  public RechargeBackCardInfo create(Parcel parcel)
  {
    return new RechargeBackCardInfo(parcel);
  }

  public RechargeBackCardInfo[] createArray(int size)
  {
    return new RechargeBackCardInfo[size];
  }

  @Override
  public RechargeBackCardInfo createFromParcel(Parcel parcel)
  {
    return create(parcel);
  }

  @Override
  public RechargeBackCardInfo[] newArray(int size)
  {
    return createArray(size);
  }
}
