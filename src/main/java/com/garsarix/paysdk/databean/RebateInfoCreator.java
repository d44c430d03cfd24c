/*
 * Creator for RebateInfo whose createFromParcel and newArray forward to create and createArray,
 * which build the object with its Parcel constructor or return an array of nulls.
 */
package com.garsarix.paysdk.databean;

import android.os.Parcel;
import android.os.Parcelable;

final class RebateInfoCreator
  implements Parcelable.Creator<RebateInfo>
{
  public RebateInfo create(Parcel parcel)
  {
    return new RebateInfo(parcel);
  }

  public RebateInfo[] createArray(int size)
  {
    return new RebateInfo[size];
  }

  @Override
  public RebateInfo createFromParcel(Parcel parcel)
  {
    return create(parcel);
  }

  @Override
  public RebateInfo[] newArray(int size)
  {
    return createArray(size);
  }
}
