/*
 * Holds one page of a voucher query: the total page count, the total voucher count and a list of
 * VoucherInfo. The private constructor leaves the list null. The Parcel constructor reads the
 * three fields in the order writeToParcel writes them, and toJson writes each voucher through its
 * own toJson.
 */
package com.garsarix.paysdk.databean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取代金券结果数据.<br>
 */
public class ObtainVoucherData extends JsonBean implements Parcelable {
	/** 总页数 */
	private int totalPageCount;
	/** 代金券总个数 */
	private int voucherCount;
	/** 代金券列表 */
	private List vouchers;

	private ObtainVoucherData() {
		vouchers = null;
	}

	/**
	 * Reads totalPageCount, voucherCount, then the voucher list rebuilt with VoucherInfo.CREATOR;
	 * a list written as null reads back as null.
	 */
	protected ObtainVoucherData(final Parcel in) {
		vouchers = null;
		totalPageCount = in.readInt();
		voucherCount = in.readInt();
		vouchers = in.createTypedArrayList(VoucherInfo.CREATOR);
	}

	@Override
	public JSONObject toJson() throws JSONException {
		final JSONObject obj = new JSONObject();
		obj.put("total_page_count", totalPageCount);
		obj.put("voucher_count", voucherCount);
		// Each voucher is written through its own toJson under voucher_list.
		if (vouchers != null) {
			final JSONArray jsonArr = new JSONArray();
			final Iterator iter = vouchers.iterator();
			while (iter.hasNext()) {
				final VoucherInfo item = (VoucherInfo) iter.next();
				jsonArr.put(item.toJson());
			}
			obj.put("voucher_list", jsonArr);
		} else {
			// A null list is written as the string "[]" rather than as an empty JSONArray.
			obj.put("voucher_list", "[]");
		}
		return obj;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(final Parcel dest, final int flags) {
		dest.writeInt(totalPageCount);
		dest.writeInt(voucherCount);
		dest.writeTypedList(vouchers);
	}

	public static final Parcelable.Creator CREATOR = new ObtainVoucherDataCreator();
}
