package com.garsarix.paysdk.databean;

import android.os.Parcel;
import android.os.Parcelable;

final class RechargeBackCardInfoCreator
  implements Parcelable.Creator<RechargeBackCardInfo>
{
  public RechargeBackCardInfo create(Parcel paramParcel)
  {
    return new RechargeBackCardInfo(paramParcel);
  }

  public RechargeBackCardInfo[] createArray(int paramInt)
  {
    return new RechargeBackCardInfo[paramInt];
  }

  @Override
  public RechargeBackCardInfo createFromParcel(Parcel paramParcel)
  {
    return create(paramParcel);
  }

  @Override
  public RechargeBackCardInfo[] newArray(int paramInt)
  {
    return createArray(paramInt);
  }
}
