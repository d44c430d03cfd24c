package com.garsarix.paysdk.databean;

import android.os.Parcel;
import android.os.Parcelable;

final class NoticeMessageCreator
  implements Parcelable.Creator<NoticeMessage>
{
  public NoticeMessage create(Parcel paramParcel)
  {
    return new NoticeMessage(paramParcel);
  }

  public NoticeMessage[] createArray(int paramInt)
  {
    return new NoticeMessage[paramInt];
  }

  @Override
  public NoticeMessage createFromParcel(Parcel paramParcel)
  {
    return create(paramParcel);
  }

  @Override
  public NoticeMessage[] newArray(int paramInt)
  {
    return createArray(paramInt);
  }
}
