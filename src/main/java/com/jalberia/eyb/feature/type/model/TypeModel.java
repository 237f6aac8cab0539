/*
 * Describes the category tree. Each TypeModel is a top-level category whose list holds ListBean
 * sub-categories, and each ListBean holds its UnitlistBean units. Only the two nested levels
 * implement Parcelable, so a sub-category with its units can be written into a Parcel and rebuilt
 * through CREATOR, while TypeModel itself cannot. Writing a ListBean also writes every unit in
 * unitlist through the unit's own writeToParcel.
 */
package com.jalberia.eyb.feature.type.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * @desc: 藏品分类(一级)，list 为二级分类
 */
public class TypeModel {
    private int id;
    private String name;
    private List<ListBean> list;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * 二级分类，unitlist 为可选单位
     */
    public static class ListBean implements Parcelable {
        private int id;
        private String name;
        private List<UnitlistBean> unitlist;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<UnitlistBean> getUnitlist() {
            return unitlist;
        }

        public void setUnitlist(List<UnitlistBean> unitlist) {
            this.unitlist = unitlist;
        }

        /**
         * This public no-argument constructor sits beside the Parcel constructor, so the bean can
         * still be built empty and filled through its setters.
         */
        public ListBean() {
        }

        @Override
        public int describeContents() {
            // Returns 0 because no field holds a file descriptor.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.id);
            dest.writeString(this.name);
            // writeTypedList writes a marker for a null list. createTypedArrayList in the Parcel
            // constructor reads that marker back and yields null, so a null unitlist survives the
            // round trip as null.
            dest.writeTypedList(this.unitlist);
        }

        /**
         * Reads the fields in the order writeToParcel wrote them.
         */
        protected ListBean(Parcel in) {
            this.id = in.readInt();
            this.name = in.readString();
            // This read must use UnitlistBean.CREATOR to match writeTypedList. A new ListBean
            // field needs a write in writeToParcel and a read here at the same position, or every
            // later value is read from the wrong place.
            this.unitlist = in.createTypedArrayList(UnitlistBean.CREATOR);
        }

        /**
         * The Parcelable contract requires a public static field named CREATOR; renaming it breaks
         * unparceling of ListBean.
         */
        public static final Parcelable.Creator<ListBean> CREATOR = new Parcelable.Creator<ListBean>() {
            @Override
            public ListBean createFromParcel(Parcel source) {
                return new ListBean(source);
            }

            @Override
            public ListBean[] newArray(int size) {
                return new ListBean[size];
            }
        };

        public static class UnitlistBean implements Parcelable {
            private int id;
            private String name;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public UnitlistBean() {
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeInt(this.id);
                dest.writeString(this.name);
            }

            /**
             * Reads the fields in the order writeToParcel wrote them.
             */
            protected UnitlistBean(Parcel in) {
                this.id = in.readInt();
                this.name = in.readString();
            }

            /**
             * ListBean's Parcel constructor uses this to rebuild each unit, so it must stay
             * public, static and named CREATOR.
             */
            public static final Parcelable.Creator<UnitlistBean> CREATOR = new Parcelable.Creator<UnitlistBean>() {
                @Override
                public UnitlistBean createFromParcel(Parcel source) {
                    return new UnitlistBean(source);
                }

                @Override
                public UnitlistBean[] newArray(int size) {
                    return new UnitlistBean[size];
                }
            };
        }
    }
}
