/*
 * Plain bean for a page of addresses: two page flags and a list of ListBean entries, with no logic
 * beyond getters and setters. Only the nested ListBean is Parcelable, so a single address can be
 * passed between screens while the page object cannot.
 */
package com.jalberia.eyb.feature.address.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * One page of the member's shipping addresses.
 */
public class AddressListModel {

    private boolean firstPage;
    private boolean lastPage;
    /**
     * No default is assigned, so this stays null unless parsing or setList supplies a list.
     */
    private List<ListBean> list;

    public boolean isFirstPage() {
        return firstPage;
    }

    public void setFirstPage(boolean firstPage) {
        this.firstPage = firstPage;
    }

    public boolean isLastPage() {
        return lastPage;
    }

    public void setLastPage(boolean lastPage) {
        this.lastPage = lastPage;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * One address. ismr is non-zero for the default address. Parcelable because EditAddressFragment
     * receives it as an argument.
     */
    public static class ListBean implements Parcelable {

        private int id;
        private String realname;
        private String phone;
        private String area;
        private String address;
        /**
         * An int flag rather than a boolean, carried through the parcel with writeInt and readInt.
         */
        private int ismr;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getRealname() {
            return realname;
        }

        public void setRealname(String realname) {
            this.realname = realname;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getArea() {
            return area;
        }

        public void setArea(String area) {
            this.area = area;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public int getIsmr() {
            return ismr;
        }

        public void setIsmr(int ismr) {
            this.ismr = ismr;
        }

        /**
         * Leaves every field at 0 or null.
         */
        public ListBean() {
        }

        @Override
        public int describeContents() {
            // Returns 0 because the parcel carries no file descriptors.
            return 0;
        }

        /**
         * The parcel constructor below reads the same fields in the same order.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.id);
            // writeString and readString carry null through, so missing strings come back as null
            // after the round trip.
            dest.writeString(this.realname);
            dest.writeString(this.phone);
            dest.writeString(this.area);
            dest.writeString(this.address);
            dest.writeInt(this.ismr);
        }

        /**
         * A Parcel has no field names, so reading out of order shifts values silently; e.g.
         * swapping the phone and area reads would put each value into the other field.
         */
        protected ListBean(Parcel in) {
            this.id = in.readInt();
            this.realname = in.readString();
            this.phone = in.readString();
            this.area = in.readString();
            this.address = in.readString();
            this.ismr = in.readInt();
        }

        /**
         * Android looks up a public static field named CREATOR to rebuild Parcelable objects, so
         * the name and modifiers must stay as they are.
         */
        public static final Parcelable.Creator<ListBean> CREATOR = new Parcelable.Creator<ListBean>() {
            @Override
            public ListBean createFromParcel(Parcel source) {
                return new ListBean(source);
            }

            @Override
            public ListBean[] newArray(int size) {
                // Returns a new array of nulls, sized for the framework to fill.
                return new ListBean[size];
            }
        };
    }
}
