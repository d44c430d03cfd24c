/*
 * Unparcels InitData: createFromParcel calls create, which invokes the InitData(Parcel)
 * constructor, and newArray calls createArray for a null-filled typed array of the given size.
 */
package com.garsarix.paysdk.databean;

import android.os.Parcel;
import android.os.Parcelable;

final class InitDataCreator
  implements Parcelable.Creator<InitData>
{
  public InitData create(Parcel parcel)
  {
    return new InitData(parcel);
  }

  public InitData[] createArray(int size)
  {
    return new InitData[size];
  }

  @Override
  public InitData createFromParcel(Parcel parcel)
  {
    return create(parcel);
  }

  @Override
  public InitData[] newArray(int size)
  {
    return createArray(size);
  }
}
