/*
 * Lets Android rebuild PropContent objects: createFromParcel calls create, which runs the
 * PropContent(Parcel) constructor, while newArray calls createArray to return an array whose
 * elements start as null.
 */
package com.garsarix.paysdk.databean;

import android.os.Parcel;
import android.os.Parcelable;

final class PropContentCreator
  implements Parcelable.Creator<PropContent>
{
  public PropContent create(Parcel parcel)
  {
    return new PropContent(parcel);
  }

  public PropContent[] createArray(int size)
  {
    return new PropContent[size];
  }

  @Override
  public PropContent createFromParcel(Parcel parcel)
  {
    return create(parcel);
  }

  @Override
  public PropContent[] newArray(int size)
  {
    return createArray(size);
  }
}
