/*
 * Parcelable.Creator for PropInfo that forwards createFromParcel to create (new PropInfo(parcel))
 * and newArray to createArray (an array of nulls of the given size).
 */
package com.garsarix.paysdk.databean;

import android.os.Parcel;
import android.os.Parcelable;

final class PropInfoCreator
  implements Parcelable.Creator<PropInfo>
{
  public PropInfo create(Parcel parcel)
  {
    return new PropInfo(parcel);
  }

  public PropInfo[] createArray(int size)
  {
    return new PropInfo[size];
  }

  @Override
  public PropInfo createFromParcel(Parcel parcel)
  {
    return create(parcel);
  }

  @Override
  public PropInfo[] newArray(int size)
  {
    return createArray(size);
  }
}
