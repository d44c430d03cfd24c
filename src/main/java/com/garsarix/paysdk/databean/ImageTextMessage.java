/*
 * Represents a pushed image-and-text message as a type code, a push timestamp and a nested
 * ImageTextMessageContent. fromJson requires all three keys and reads the content from the
 * image_and_text_message child. toJson writes the same three keys back. InitData and LoginData
 * build their message lists from this class and parcel those lists through CREATOR.
 */
package com.garsarix.paysdk.databean;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 图文消息.<br>
 */
public class ImageTextMessage extends JsonBean implements Parcelable {
    /**
     * 类型
     */
    private int type;
    /**
     * 推送时间
     */
    private long pushTime;
    /**
     * 图文消息内容
     */
    private ImageTextMessageContent content;

    private ImageTextMessage() {

    }

    /**
     * Reads type, pushTime, then content, the same order writeToParcel uses.
     */
    protected ImageTextMessage(final Parcel in) {
        type = in.readInt();
        pushTime = in.readLong();
        content = in.readParcelable(ImageTextMessageContent.class.getClassLoader());
    }

    // --------------------------------------------
    public static final ImageTextMessage fromJson(final JSONObject jsonObj) throws JSONException {
        // Every key is required: getInt, getLong and getJSONObject throw JSONException when their
        // key is missing or of the wrong kind, so a message without content fails the whole parse.
        final ImageTextMessage obj = new ImageTextMessage();
        obj.type = jsonObj.getInt("type");
        obj.pushTime = jsonObj.getLong("push_time");
        obj.content = ImageTextMessageContent.fromJson(jsonObj.getJSONObject("image_and_text_message"));
        return obj;
    }

    // -----------------------------------------------
    public int getType() {
        return type;
    }

    public ImageTextMessageContent getContent() {
        return content;
    }

    @Override
    public JSONObject toJson() throws JSONException {
        final JSONObject obj = new JSONObject();
        obj.put("type", type);
        obj.put("push_time", pushTime);
        // Nests the content under the same key fromJson reads it from, so the output parses back
        // with fromJson.
        obj.put("image_and_text_message", content.toJson());
        return obj;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeInt(type);
        dest.writeLong(pushTime);
        dest.writeParcelable(content, flags);
    }

    public static final Parcelable.Creator CREATOR = new ImageTextMessageCreator();
}
