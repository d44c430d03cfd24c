package com.garsarix.paysdk.databean;

import android.os.Parcel;
import android.os.Parcelable;

final class PropInfoCreator
  implements Parcelable.Creator<PropInfo>
{
  public PropInfo create(Parcel paramParcel)
  {
    return new PropInfo(paramParcel);
  }

  public PropInfo[] createArray(int paramInt)
  {
    return new PropInfo[paramInt];
  }

  @Override
  public PropInfo createFromParcel(Parcel paramParcel)
  {
    return create(paramParcel);
  }

  @Override
  public PropInfo[] newArray(int paramInt)
  {
    return createArray(paramInt);
  }
}
