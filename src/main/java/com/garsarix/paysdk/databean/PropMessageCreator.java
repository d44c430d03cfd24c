/*
 * Restores PropMessage from a Parcel for the Parcelable framework; the overrides forward to create
 * and createArray, so all field reading lives in PropMessage's Parcel constructor.
 */
package com.garsarix.paysdk.databean;

import android.os.Parcel;
import android.os.Parcelable;

final class PropMessageCreator
  implements Parcelable.Creator<PropMessage>
{
  public PropMessage create(Parcel parcel)
  {
    return new PropMessage(parcel);
  }

  public PropMessage[] createArray(int size)
  {
    return new PropMessage[size];
  }

  @Override
  public PropMessage createFromParcel(Parcel parcel)
  {
    return create(parcel);
  }

  @Override
  public PropMessage[] newArray(int size)
  {
    return createArray(size);
  }
}
