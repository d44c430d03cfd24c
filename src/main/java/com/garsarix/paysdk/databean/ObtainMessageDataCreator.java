/*
 * Rebuilds ObtainMessageData from a Parcel for the Parcelable framework; createFromParcel forwards
 * to create, which hands the Parcel to the constructor, and newArray forwards to createArray for a
 * null-filled array.
 */
package com.garsarix.paysdk.databean;

import android.os.Parcel;
import android.os.Parcelable;

final class ObtainMessageDataCreator
  implements Parcelable.Creator<ObtainMessageData>
{
  public ObtainMessageData create(Parcel parcel)
  {
    return new ObtainMessageData(parcel);
  }

  public ObtainMessageData[] createArray(int size)
  {
    return new ObtainMessageData[size];
  }

  @Override
  public ObtainMessageData createFromParcel(Parcel parcel)
  {
    return create(parcel);
  }

  @Override
  public ObtainMessageData[] newArray(int size)
  {
    return createArray(size);
  }
}
