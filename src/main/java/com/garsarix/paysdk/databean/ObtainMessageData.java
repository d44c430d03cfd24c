/*
 * Holds one page of a message query: the total message count, the total page count and the
 * MessageInfo items on the page. fromJson reads the two totals strictly and the list leniently.
 * getMessages hands out a fresh list on each call. toJson and the Parcel methods write the same
 * three fields, and the Parcel constructor reads them in writeToParcel's order.
 */
package com.garsarix.paysdk.databean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取消息返回数据.<br>
 */
public class ObtainMessageData extends JsonBean implements Parcelable {
    /**
     * 消息总个数
     */
    private int totalNum;
    /**
     * 消息总页数
     */
    private int totalPageNum;
    /**
     * 消息列表
     */
    private List messages;

    private ObtainMessageData() {

    }

    /**
     * Reads the two totals, then the list; createTypedArrayList returns null if the list was
     * written as null.
     */
    protected ObtainMessageData(final Parcel in) {
        totalNum = in.readInt();
        totalPageNum = in.readInt();
        messages = in.createTypedArrayList(MessageInfo.CREATOR);
    }

    // -----------------------------------------
    public static ObtainMessageData fromJson(final JSONObject jsonObj) throws JSONException {
        final ObtainMessageData obj = new ObtainMessageData();
        // Both totals are required; getInt throws JSONException when either is missing.
        obj.totalNum = jsonObj.getInt("message_total_num");
        obj.totalPageNum = jsonObj.getInt("message_total_page_num");

        // A missing message_infos leaves messages null, while an empty array gives an empty list.
        final JSONArray jsonArr = jsonObj.optJSONArray("message_infos");
        if (jsonArr != null) {
            final int len = jsonArr.length();
            obj.messages = new ArrayList(len);
            for (int i = 0; i < len; i++) {
                obj.messages.add(MessageInfo.fromJson(jsonArr.getJSONObject(i)));
            }
        }
        return obj;
    }

    // ----------------------------------------
    public List getMessages() {
        // Returns a new list on each call and never returns null: a null field yields an empty
        // list.
        return messages == null ? new ArrayList() : new ArrayList(messages);
    }

    @Override
    public JSONObject toJson() throws JSONException {
        final JSONObject obj = new JSONObject();
        obj.put("message_total_num", totalNum);
        obj.put("message_total_page_num", totalPageNum);
        if (messages != null) {
            final JSONArray jsonArr = new JSONArray();
            final Iterator iter = messages.iterator();
            while (iter.hasNext()) {
                final MessageInfo mobj = (MessageInfo) iter.next();
                jsonArr.put(mobj.toJson());
            }
            obj.put("message_infos", jsonArr);
        } else {
            // With a null list the key holds the string "[]". fromJson's optJSONArray does not
            // treat a string as an array, so a round trip keeps messages null.
            obj.put("message_infos", "[]");
        }
        return obj;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeInt(totalNum);
        dest.writeInt(totalPageNum);
        dest.writeTypedList(messages);
    }

    public static final Parcelable.Creator CREATOR = new ObtainMessageDataCreator();
}
