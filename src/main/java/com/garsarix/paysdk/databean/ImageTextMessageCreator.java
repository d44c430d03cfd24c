/*
 * Rebuilds ImageTextMessage instances from a Parcel by passing it to the class's Parcel
 * constructor, and allocates arrays whose slots stay null until the caller fills them.
 */
package com.garsarix.paysdk.databean;

import android.os.Parcel;
import android.os.Parcelable;

final class ImageTextMessageCreator
  implements Parcelable.Creator<ImageTextMessage>
{
  public ImageTextMessage create(Parcel parcel)
  {
    return new ImageTextMessage(parcel);
  }

  public ImageTextMessage[] createArray(int size)
  {
    return new ImageTextMessage[size];
  }

  @Override
  public ImageTextMessage createFromParcel(Parcel parcel)
  {
    return create(parcel);
  }

  @Override
  public ImageTextMessage[] newArray(int size)
  {
    return createArray(size);
  }
}
