/*
 * Parcelable.Creator for ImageTextMessageContent; the two interface methods only forward to create
 * and createArray, so reading fields from the Parcel happens entirely in the
 * ImageTextMessageContent(Parcel) constructor.
 */
package com.garsarix.paysdk.databean;

import android.os.Parcel;
import android.os.Parcelable;

final class ImageTextMessageContentCreator
  implements Parcelable.Creator<ImageTextMessageContent>
{
  public ImageTextMessageContent create(Parcel parcel)
  {
    return new ImageTextMessageContent(parcel);
  }

  public ImageTextMessageContent[] createArray(int size)
  {
    return new ImageTextMessageContent[size];
  }

  @Override
  public ImageTextMessageContent createFromParcel(Parcel parcel)
  {
    return create(parcel);
  }

  @Override
  public ImageTextMessageContent[] newArray(int size)
  {
    return createArray(size);
  }
}
