/*
 * Models one message of a paged message feed: a type code, a push time, and up to three optional
 * content parts (image-text, voucher and prop). fromJson requires type and push_time and reads
 * each part from its own child object with optJSONObject. When a child is missing or not an
 * object, fromJson passes null to that part's own fromJson. ObtainMessageData builds its list from
 * this class.
 */
package com.garsarix.paysdk.databean;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 消息.<br>
 */
public class MessageInfo extends JsonBean implements Parcelable {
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
    private ImageTextMessageContent imageTextContent;
    /**
     * 代金券消息内容
     */
    private VoucherMessage voucherMessage;
    /**
     * 道具消息内容
     */
    private PropMessage propMessage;

    private MessageInfo() {

    }

    /**
     * Reads type and pushTime, then the three parts, in the order writeToParcel writes them. A
     * part written as null comes back as null.
     */
    protected MessageInfo(final Parcel in) {
        type = in.readInt();
        pushTime = in.readLong();
        imageTextContent = in.readParcelable(ImageTextMessageContent.class.getClassLoader());
        voucherMessage = in.readParcelable(VoucherMessage.class.getClassLoader());
        propMessage = in.readParcelable(PropMessage.class.getClassLoader());
    }

    // ----------------------------------------------
    public static MessageInfo fromJson(final JSONObject jsonObj) throws JSONException {
        final MessageInfo obj = new MessageInfo();
        // type and push_time are required: getInt and getLong throw JSONException if either is
        // missing.
        obj.type = jsonObj.getInt("type");
        obj.pushTime = jsonObj.getLong("push_time");
        // optJSONObject returns null for an absent or non-object child, so the nested fromJson
        // receives null in that case.
        obj.imageTextContent = ImageTextMessageContent.fromJson(jsonObj.optJSONObject("image_and_text_message"));
        obj.voucherMessage = VoucherMessage.fromJson(jsonObj.optJSONObject("voucher_message"));
        obj.propMessage = PropMessage.fromJson(jsonObj.optJSONObject("prop_message"));
        return obj;
    }

    // -----------------------------------------------
    public int getType() {
        return type;
    }

    public ImageTextMessageContent getImageTextContent() {
        return imageTextContent;
    }

    @Override
    public JSONObject toJson() throws JSONException {
        final JSONObject obj = new JSONObject();
        obj.put("type", type);
        obj.put("push_time", pushTime);
        // Any of the three content parts may be null; null parts are omitted.
        obj.put("image_and_text_message", imageTextContent == null ? null : imageTextContent.toJson());
        obj.put("voucher_message", voucherMessage == null ? null : voucherMessage.toJson());
        obj.put("prop_message", propMessage == null ? null : propMessage.toJson());
        return obj;
    }

    public VoucherMessage getVoucherMessage() {
        return voucherMessage;
    }

    public long getPushTime() {
        return pushTime;
    }

    public PropMessage getPropMessage() {
        return propMessage;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeInt(type);
        dest.writeLong(pushTime);
        // writeParcelable accepts null, so a message carrying only some of its parts still parcels
        // and reads back with the others null.
        dest.writeParcelable(imageTextContent, flags);
        dest.writeParcelable(voucherMessage, flags);
        dest.writeParcelable(propMessage, flags);
    }

    public static final Parcelable.Creator CREATOR = new MessageInfoCreator();
}
