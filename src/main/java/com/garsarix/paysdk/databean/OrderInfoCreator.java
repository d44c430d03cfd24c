/*
 * Unparcels OrderInfo by handing the Parcel to OrderInfo's Parcel constructor through create, and
 * sizes typed arrays through createArray; the two overrides are thin forwards.
 */
package com.garsarix.paysdk.databean;

import android.os.Parcel;
import android.os.Parcelable;

final class OrderInfoCreator
  implements Parcelable.Creator<OrderInfo>
{
  public OrderInfo create(Parcel parcel)
  {
    return new OrderInfo(parcel);
  }

  public OrderInfo[] createArray(int size)
  {
    return new OrderInfo[size];
  }

  @Override
  public OrderInfo createFromParcel(Parcel parcel)
  {
    return create(parcel);
  }

  @Override
  public OrderInfo[] newArray(int size)
  {
    return createArray(size);
  }
}
