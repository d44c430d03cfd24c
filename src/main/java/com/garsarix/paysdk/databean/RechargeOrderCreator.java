package com.garsarix.paysdk.databean;

import android.os.Parcel;
import android.os.Parcelable;

final class RechargeOrderCreator
  implements Parcelable.Creator<RechargeOrder>
{
  public RechargeOrder create(Parcel paramParcel)
  {
    return new RechargeOrder(paramParcel);
  }

  public RechargeOrder[] createArray(int paramInt)
  {
    return new RechargeOrder[paramInt];
  }

  @Override
  public RechargeOrder createFromParcel(Parcel paramParcel)
  {
    return create(paramParcel);
  }

  @Override
  public RechargeOrder[] newArray(int paramInt)
  {
    return createArray(paramInt);
  }
}
