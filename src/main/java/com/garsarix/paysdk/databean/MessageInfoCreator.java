package com.garsarix.paysdk.databean;

import android.os.Parcel;
import android.os.Parcelable;

final class MessageInfoCreator
  implements Parcelable.Creator<MessageInfo>
{
  public MessageInfo create(Parcel paramParcel)
  {
    return new MessageInfo(paramParcel);
  }

  public MessageInfo[] createArray(int paramInt)
  {
    return new MessageInfo[paramInt];
  }

  @Override
  public MessageInfo createFromParcel(Parcel paramParcel)
  {
    return create(paramParcel);
  }

  @Override
  public MessageInfo[] newArray(int paramInt)
  {
    return createArray(paramInt);
  }
}
