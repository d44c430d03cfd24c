/*
 * Parcelable.Creator for LoginData; createFromParcel delegates to create, which builds the object
 * with LoginData's Parcel constructor, and newArray delegates to createArray.
 */
package com.garsarix.paysdk.databean;

import android.os.Parcel;
import android.os.Parcelable;

final class LoginDataCreator
  implements Parcelable.Creator<LoginData>
{
  public LoginData create(Parcel parcel)
  {
    return new LoginData(parcel);
  }

  public LoginData[] createArray(int size)
  {
    return new LoginData[size];
  }

  @Override
  public LoginData createFromParcel(Parcel parcel)
  {
    return create(parcel);
  }

  @Override
  public LoginData[] newArray(int size)
  {
    return createArray(size);
  }
}
