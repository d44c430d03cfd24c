/*
 * Creator that the Parcelable framework uses to rebuild HeepayWX: createFromParcel hands the
 * Parcel to the HeepayWX constructor, and newArray returns an all-null array of the requested
 * size.
 */
package com.garsarix.paysdk.databean;

import android.os.Parcel;
import android.os.Parcelable;

final class HeepayWXCreator
  implements Parcelable.Creator<HeepayWX>
{
  public HeepayWX create(Parcel parcel)
  {
    return new HeepayWX(parcel);
  }

  public HeepayWX[] createArray(int size)
  {
    return new HeepayWX[size];
  }

  @Override
  public HeepayWX createFromParcel(Parcel parcel)
  {
    return create(parcel);
  }

  @Override
  public HeepayWX[] newArray(int size)
  {
    return createArray(size);
  }
}
