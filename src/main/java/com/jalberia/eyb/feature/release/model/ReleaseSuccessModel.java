package com.jalberia.eyb.feature.release.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * @desc: 发布成功返回的交易
 */
public class ReleaseSuccessModel implements Parcelable {
    private int id;
    private int trade_type;//1:求购 其他:出售
    private String product_name;
    private String title;
    private String images;
    private double price;
    private String unit_name;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getTrade_type() {
        return trade_type;
    }

    public void setTrade_type(int trade_type) {
        this.trade_type = trade_type;
    }

    public String getProduct_name() {
        return product_name;
    }

    public void setProduct_name(String product_name) {
        this.product_name = product_name;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImages() {
        return images;
    }

    public void setImages(String images) {
        this.images = images;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public String getUnit_name() {
        return unit_name;
    }

    public void setUnit_name(String unit_name) {
        this.unit_name = unit_name;
    }

    public ReleaseSuccessModel() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeInt(this.trade_type);
        dest.writeString(this.product_name);
        dest.writeString(this.title);
        dest.writeString(this.images);
        dest.writeDouble(this.price);
        dest.writeString(this.unit_name);
    }

    /**
     * Reads the fields in the order writeToParcel wrote them.
     */
    protected ReleaseSuccessModel(Parcel in) {
        this.id = in.readInt();
        this.trade_type = in.readInt();
        this.product_name = in.readString();
        this.title = in.readString();
        this.images = in.readString();
        this.price = in.readDouble();
        this.unit_name = in.readString();
    }

    public static final Parcelable.Creator<ReleaseSuccessModel> CREATOR = new Parcelable.Creator<ReleaseSuccessModel>() {
        @Override
        public ReleaseSuccessModel createFromParcel(Parcel source) {
            return new ReleaseSuccessModel(source);
        }

        @Override
        public ReleaseSuccessModel[] newArray(int size) {
            return new ReleaseSuccessModel[size];
        }
    };
}
