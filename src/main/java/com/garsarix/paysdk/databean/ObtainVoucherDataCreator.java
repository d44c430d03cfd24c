/*
 * Parcelable.Creator for ObtainVoucherData: the interface methods delegate to create, which passes
 * the Parcel to the ObtainVoucherData constructor, and to createArray, which allocates an array of
 * nulls.
 */
package com.garsarix.paysdk.databean;

import android.os.Parcel;
import android.os.Parcelable;

final class ObtainVoucherDataCreator
  implements Parcelable.Creator<ObtainVoucherData>
{
  public ObtainVoucherData create(Parcel parcel)
  {
    return new ObtainVoucherData(parcel);
  }

  public ObtainVoucherData[] createArray(int size)
  {
    return new ObtainVoucherData[size];
  }

  @Override
  public ObtainVoucherData createFromParcel(Parcel parcel)
  {
    return create(parcel);
  }

  @Override
  public ObtainVoucherData[] newArray(int size)
  {
    return createArray(size);
  }
}
