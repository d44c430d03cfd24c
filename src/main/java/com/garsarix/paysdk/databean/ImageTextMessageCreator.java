package com.garsarix.paysdk.databean;

import android.os.Parcel;
import android.os.Parcelable;

final class ImageTextMessageCreator
  implements Parcelable.Creator<ImageTextMessage>
{
  public ImageTextMessage create(Parcel paramParcel)
  {
    return new ImageTextMessage(paramParcel);
  }

  public ImageTextMessage[] createArray(int paramInt)
  {
    return new ImageTextMessage[paramInt];
  }

  @Override
  public ImageTextMessage createFromParcel(Parcel paramParcel)
  {
    return create(paramParcel);
  }

  @Override
  public ImageTextMessage[] newArray(int paramInt)
  {
    return createArray(paramInt);
  }
}
