/*
 * Creator used to restore PayFirm from a Parcel; both overrides just call create or createArray,
 * which construct the object or a null-filled array.
 */
package com.garsarix.paysdk.databean;

import android.os.Parcel;
import android.os.Parcelable;

final class PayFirmCreator
  implements Parcelable.Creator<PayFirm>
{
  public PayFirm create(Parcel parcel)
  {
    return new PayFirm(parcel);
  }

  public PayFirm[] createArray(int size)
  {
    return new PayFirm[size];
  }

  @Override
  public PayFirm createFromParcel(Parcel parcel)
  {
    return create(parcel);
  }

  @Override
  public PayFirm[] newArray(int size)
  {
    return createArray(size);
  }
}
