package com.garsarix.paysdk.databean;

import android.os.Parcel;
import android.os.Parcelable;

final class PropMessageCreator
  implements Parcelable.Creator<PropMessage>
{
  public PropMessage create(Parcel paramParcel)
  {
    return new PropMessage(paramParcel);
  }

  public PropMessage[] createArray(int paramInt)
  {
    return new PropMessage[paramInt];
  }

  @Override
  public PropMessage createFromParcel(Parcel paramParcel)
  {
    return create(paramParcel);
  }

  @Override
  public PropMessage[] newArray(int paramInt)
  {
    return createArray(paramInt);
  }
}
