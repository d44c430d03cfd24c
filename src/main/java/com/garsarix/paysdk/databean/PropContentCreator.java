package com.garsarix.paysdk.databean;

import android.os.Parcel;
import android.os.Parcelable;

final class PropContentCreator
  implements Parcelable.Creator<PropContent>
{
  public PropContent create(Parcel paramParcel)
  {
    return new PropContent(paramParcel);
  }

  public PropContent[] createArray(int paramInt)
  {
    return new PropContent[paramInt];
  }

  @Override
  public PropContent createFromParcel(Parcel paramParcel)
  {
    return create(paramParcel);
  }

  @Override
  public PropContent[] newArray(int paramInt)
  {
    return createArray(paramInt);
  }
}
