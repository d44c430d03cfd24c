package com.garsarix.paysdk.databean;

import android.os.Parcel;
import android.os.Parcelable;

final class InitDataCreator
  implements Parcelable.Creator<InitData>
{
  public InitData create(Parcel paramParcel)
  {
    return new InitData(paramParcel);
  }

  public InitData[] createArray(int paramInt)
  {
    return new InitData[paramInt];
  }

  @Override
  public InitData createFromParcel(Parcel paramParcel)
  {
    return create(paramParcel);
  }

  @Override
  public InitData[] newArray(int paramInt)
  {
    return createArray(paramInt);
  }
}
