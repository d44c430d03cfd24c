/*
 * Creator for NoticeMessage: the framework calls createFromParcel and newArray, which only forward
 * to create and createArray; Parcel data is read only in NoticeMessage's constructor, not here.
 */
package com.garsarix.paysdk.databean;

import android.os.Parcel;
import android.os.Parcelable;

final class NoticeMessageCreator
  implements Parcelable.Creator<NoticeMessage>
{
  public NoticeMessage create(Parcel parcel)
  {
    return new NoticeMessage(parcel);
  }

  public NoticeMessage[] createArray(int size)
  {
    return new NoticeMessage[size];
  }

  @Override
  public NoticeMessage createFromParcel(Parcel parcel)
  {
    return create(parcel);
  }

  @Override
  public NoticeMessage[] newArray(int size)
  {
    return createArray(size);
  }
}
