package com.garsarix.paysdk.databean;

import android.os.Parcel;
import android.os.Parcelable;

final class HeepayWXCreator
  implements Parcelable.Creator<HeepayWX>
{
  public HeepayWX create(Parcel paramParcel)
  {
    return new HeepayWX(paramParcel);
  }

  public HeepayWX[] createArray(int paramInt)
  {
    return new HeepayWX[paramInt];
  }

  @Override
  public HeepayWX createFromParcel(Parcel paramParcel)
  {
    return create(paramParcel);
  }

  @Override
  public HeepayWX[] newArray(int paramInt)
  {
    return createArray(paramInt);
  }
}
