package com.garsarix.paysdk.databean;

import android.os.Parcel;
import android.os.Parcelable;

final class OrderInfoCreator
  implements Parcelable.Creator<OrderInfo>
{
  public OrderInfo create(Parcel paramParcel)
  {
    return new OrderInfo(paramParcel);
  }

  public OrderInfo[] createArray(int paramInt)
  {
    return new OrderInfo[paramInt];
  }

  @Override
  public OrderInfo createFromParcel(Parcel paramParcel)
  {
    return create(paramParcel);
  }

  @Override
  public OrderInfo[] newArray(int paramInt)
  {
    return createArray(paramInt);
  }
}
