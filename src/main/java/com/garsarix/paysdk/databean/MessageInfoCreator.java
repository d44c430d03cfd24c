/*
 * Supplies MessageInfo objects to Android's unparceling: the overridden methods forward to create,
 * which calls new MessageInfo(parcel), and to createArray, which returns a null-filled array of
 * the given size.
 */
package com.garsarix.paysdk.databean;

import android.os.Parcel;
import android.os.Parcelable;

final class MessageInfoCreator
  implements Parcelable.Creator<MessageInfo>
{
  public MessageInfo create(Parcel parcel)
  {
    return new MessageInfo(parcel);
  }

  public MessageInfo[] createArray(int size)
  {
    return new MessageInfo[size];
  }

  @Override
  public MessageInfo createFromParcel(Parcel parcel)
  {
    return create(parcel);
  }

  @Override
  public MessageInfo[] newArray(int size)
  {
    return createArray(size);
  }
}
