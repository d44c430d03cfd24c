/*
 * Holds the order a game fills in to start a payment, and carries it between components as a
 * Parcelable. The order number, goods name and game name setters throw IllegalArgumentException on
 * null, and the price setter throws on negative values. Serialization goes through writeToParcel
 * and the protected Parcel constructor, which CPOrderInfoCreator calls, so both must handle the
 * same fields in the same sequence.
 */
package com.garsarix.paysdk.cpapi;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

/**
 * <h2>游戏商品信息类</h2>
 * 给CP方使用，用于启动SDK支付
 */
public class CPOrderInfo implements Parcelable {

    /**
     * Android looks up this static CREATOR to rebuild instances; it delegates to the protected
     * Parcel constructor.
     */
    public static final Creator CREATOR = new CPOrderInfoCreator();

    /**
     * CP方订单号
     */
    private String orderNo;

    /**
     * 回调参数
     */
    private String userParam;

    /**
     * 商品名称
     */
    private String goodsName;

    /**
     * 商品描述
     */
    private String goodsDesc;

    /**
     * 充值信息
     */
    private String showUrl;

    /**
     * 充值金额
     */
    private float goodsPrice;

    /**
     * 游戏名称
     */
    private String gameName;

    /**
     * @param gameName 游戏名称
     */
    public void setGameName(@NonNull String gameName) {
        // The check runs even though the parameter is annotated NonNull, because the annotation is
        // not enforced at runtime.
        if (gameName == null) {
            throw new IllegalArgumentException("Param 'gameName' is null");
        }
        this.gameName = gameName;
    }

    public void setGoodsDesc(String goodsDesc) {
        this.goodsDesc = goodsDesc;
    }

    /**
     * @param goodsName 商品名称
     */
    public void setGoodsName(@NonNull String goodsName) {
        if (goodsName == null) {
            throw new IllegalArgumentException("Param 'goodsName' is null");
        }
        this.goodsName = goodsName;
    }

    /**
     * @param goodsPrice 商品价格
     */
    public void setGoodsPrice(float goodsPrice) {
        // Zero passes this check; only prices below 0.0 throw.
        if (goodsPrice < 0.0F) {
            throw new IllegalArgumentException("param 'goodsPrice' must > 0");
        }
        this.goodsPrice = goodsPrice;
    }

    /**
     * @param orderNo CP订单ID
     */
    public void setOrderNo(@NonNull String orderNo) {
        if (orderNo == null) {
            throw new IllegalArgumentException("Param 'orderNo' is null");
        }
        this.orderNo = orderNo;
    }

    /**
     * @param showUrl 充值信息
     */
    public void setShowUrl(@Nullable String showUrl) {
        // showUrl and userParam may be null; writeString and readString carry a null through the
        // parcel unchanged.
        this.showUrl = showUrl;
    }

    /**
     * @param userParam 回调参数
     */
    public void setUserParam(@Nullable String userParam) {
        this.userParam = userParam;
    }

    /**
     * Reads orderNo, userParam, goodsName, goodsPrice, gameName, showUrl in exactly the sequence
     * writeToParcel writes them; reordering either side shifts values into the wrong fields.
     */
    protected CPOrderInfo(Parcel in) {
        orderNo = in.readString();
        userParam = in.readString();
        goodsName = in.readString();
        goodsPrice = in.readFloat();
        gameName = in.readString();
        showUrl = in.readString();
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(orderNo);
        dest.writeString(userParam);
        dest.writeString(goodsName);
        dest.writeFloat(goodsPrice);
        dest.writeString(gameName);
        dest.writeString(showUrl);
    }

    /**
     * All strings start null and the price starts at 0.0 until the setters are called.
     */
    public CPOrderInfo() {
    }

    public String getGameName() {
		return gameName;
	}

	public String getGoodsDesc() {
		return goodsDesc;
	}

	public String getGoodsName() {
		return goodsName;
	}

	public float getGoodsPrice() {
		return goodsPrice;
	}

	public String getOrderNo() {
		return orderNo;
	}

	public String getShowUrl() {
		return showUrl;
	}

	public String getUserParam() {
		return userParam;
	}

}
