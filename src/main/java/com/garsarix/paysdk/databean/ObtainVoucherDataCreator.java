package com.garsarix.paysdk.databean;

import android.os.Parcel;
import android.os.Parcelable;

final class ObtainVoucherDataCreator
  implements Parcelable.Creator<ObtainVoucherData>
{
  public ObtainVoucherData create(Parcel paramParcel)
  {
    return new ObtainVoucherData(paramParcel);
  }

  public ObtainVoucherData[] createArray(int paramInt)
  {
    return new ObtainVoucherData[paramInt];
  }

  @Override
  public ObtainVoucherData createFromParcel(Parcel paramParcel)
  {
    return create(paramParcel);
  }

  @Override
  public ObtainVoucherData[] newArray(int paramInt)
  {
    return createArray(paramInt);
  }
}
