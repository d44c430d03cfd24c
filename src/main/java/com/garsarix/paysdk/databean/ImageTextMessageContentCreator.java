package com.garsarix.paysdk.databean;

import android.os.Parcel;
import android.os.Parcelable;

final class ImageTextMessageContentCreator
  implements Parcelable.Creator<ImageTextMessageContent>
{
  public ImageTextMessageContent create(Parcel paramParcel)
  {
    return new ImageTextMessageContent(paramParcel);
  }

  public ImageTextMessageContent[] createArray(int paramInt)
  {
    return new ImageTextMessageContent[paramInt];
  }

  @Override
  public ImageTextMessageContent createFromParcel(Parcel paramParcel)
  {
    return create(paramParcel);
  }

  @Override
  public ImageTextMessageContent[] newArray(int paramInt)
  {
    return createArray(paramInt);
  }
}
