/*
 * Parcelable.Creator for UserInfo: createFromParcel and newArray hand off to create and
 * createArray, which call UserInfo's Parcel constructor and allocate an array of nulls.
 */
package com.garsarix.paysdk.databean;

import android.os.Parcel;
import android.os.Parcelable;

final class UserInfoCreator
  implements Parcelable.Creator<UserInfo>
{
  public UserInfo create(Parcel parcel)
  {
    return new UserInfo(parcel);
  }

  public UserInfo[] createArray(int size)
  {
    return new UserInfo[size];
  }

  @Override
  public UserInfo createFromParcel(Parcel parcel)
  {
    return create(parcel);
  }

  @Override
  public UserInfo[] newArray(int size)
  {
    return createArray(size);
  }
}
