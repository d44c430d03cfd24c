package com.garsarix.paysdk.databean;

import android.os.Parcel;
import android.os.Parcelable;

final class PayFirmCreator
  implements Parcelable.Creator<PayFirm>
{
  public PayFirm create(Parcel paramParcel)
  {
    return new PayFirm(paramParcel);
  }

  public PayFirm[] createArray(int paramInt)
  {
    return new PayFirm[paramInt];
  }

  @Override
  public PayFirm createFromParcel(Parcel paramParcel)
  {
    return create(paramParcel);
  }

  @Override
  public PayFirm[] newArray(int paramInt)
  {
    return createArray(paramInt);
  }
}
