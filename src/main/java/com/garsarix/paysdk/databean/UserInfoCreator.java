package com.garsarix.paysdk.databean;

import android.os.Parcel;
import android.os.Parcelable;

final class UserInfoCreator
  implements Parcelable.Creator<UserInfo>
{
  public UserInfo create(Parcel paramParcel)
  {
    return new UserInfo(paramParcel);
  }

  public UserInfo[] createArray(int paramInt)
  {
    return new UserInfo[paramInt];
  }

  @Override
  public UserInfo createFromParcel(Parcel paramParcel)
  {
    return create(paramParcel);
  }

  @Override
  public UserInfo[] newArray(int paramInt)
  {
    return createArray(paramInt);
  }
}
