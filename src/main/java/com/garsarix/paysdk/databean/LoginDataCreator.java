package com.garsarix.paysdk.databean;

import android.os.Parcel;
import android.os.Parcelable;

final class LoginDataCreator
  implements Parcelable.Creator<LoginData>
{
  public LoginData create(Parcel paramParcel)
  {
    return new LoginData(paramParcel);
  }

  public LoginData[] createArray(int paramInt)
  {
    return new LoginData[paramInt];
  }

  @Override
  public LoginData createFromParcel(Parcel paramParcel)
  {
    return create(paramParcel);
  }

  @Override
  public LoginData[] newArray(int paramInt)
  {
    return createArray(paramInt);
  }
}
