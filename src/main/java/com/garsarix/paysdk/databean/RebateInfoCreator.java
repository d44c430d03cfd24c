package com.garsarix.paysdk.databean;

import android.os.Parcel;
import android.os.Parcelable;

final class RebateInfoCreator
  implements Parcelable.Creator<RebateInfo>
{
  public RebateInfo create(Parcel paramParcel)
  {
    return new RebateInfo(paramParcel);
  }

  public RebateInfo[] createArray(int paramInt)
  {
    return new RebateInfo[paramInt];
  }

  @Override
  public RebateInfo createFromParcel(Parcel paramParcel)
  {
    return create(paramParcel);
  }

  @Override
  public RebateInfo[] newArray(int paramInt)
  {
    return createArray(paramInt);
  }
}
