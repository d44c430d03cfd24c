package com.garsarix.paysdk.databean;

import android.os.Parcel;
import android.os.Parcelable;

final class ObtainMessageDataCreator
  implements Parcelable.Creator<ObtainMessageData>
{
  public ObtainMessageData create(Parcel paramParcel)
  {
    return new ObtainMessageData(paramParcel);
  }

  public ObtainMessageData[] createArray(int paramInt)
  {
    return new ObtainMessageData[paramInt];
  }

  @Override
  public ObtainMessageData createFromParcel(Parcel paramParcel)
  {
    return create(paramParcel);
  }

  @Override
  public ObtainMessageData[] newArray(int paramInt)
  {
    return createArray(paramInt);
  }
}
