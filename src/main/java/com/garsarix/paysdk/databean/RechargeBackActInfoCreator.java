package com.garsarix.paysdk.databean;

import android.os.Parcel;
import android.os.Parcelable;

final class RechargeBackActInfoCreator
  implements Parcelable.Creator<RechargeBackActInfo>
{
  public RechargeBackActInfo create(Parcel paramParcel)
  {
    return new RechargeBackActInfo(paramParcel);
  }

  public RechargeBackActInfo[] createArray(int paramInt)
  {
    return new RechargeBackActInfo[paramInt];
  }

  @Override
  public RechargeBackActInfo createFromParcel(Parcel paramParcel)
  {
    return create(paramParcel);
  }

  @Override
  public RechargeBackActInfo[] newArray(int paramInt)
  {
    return createArray(paramInt);
  }
}
