/*
 * Holds the detail of one dispute: the two parties, reason, order and trade data, amount and
 * state, plus a list of history records, each carrying its own list of attached files. All three
 * levels implement Parcelable so the whole tree can be packed into a Parcel and rebuilt. Each
 * class writes its fields in writeToParcel and reads them back in its Parcel constructor in one
 * fixed order, and the nested lists travel through writeList and readList, which rebuild elements
 * by way of the element class's CREATOR. DisputeHistory_QuickAdapter and
 * DisputeHistory_Image_QuickAdapter display the record and file levels.
 */
package com.jalberia.eyb.feature.dispute.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * Getters and setters store and return fields as given, with no checks, so nulls and zeros pass
 * through unchanged, into the Parcel as well.
 */
public class DisputeDetailModel implements Parcelable {

    private int id;
    private String code;
    private String created_date;
    private int dispute_user_id;
    private String dispute_user_name;
    private String dispute_user_phone;
    private String dispute_user_images;
    private int complain_user_id;
    private String complain_user_name;
    private String complain_user_phone;
    private String complain_user_images;
    private String dispute_reason;
    private int state;
    private String ordercode;
    private String remark;
    private int order_id;
    private String hope;
    private String result_remark;
    private String image;
    private int type;
    private int refundorder_id;
    private int fh_state;
    private String images;
    /**
     * money is written and read with writeDouble and readDouble, so it keeps binary floating-point
     * precision; for example 0.1 travels as its nearest double, not as an exact decimal.
     */
    private double money;
    private String product_name;
    private String trade_code;
    private String trade_image;
    /**
     * Null after the no-argument constructor until setRecordList is called; after the Parcel
     * constructor it is always a list, possibly empty.
     */
    private ArrayList<RecordListBean> recordList;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getCreated_date() {
        return created_date;
    }

    public void setCreated_date(String created_date) {
        this.created_date = created_date;
    }

    public int getDispute_user_id() {
        return dispute_user_id;
    }

    public void setDispute_user_id(int dispute_user_id) {
        this.dispute_user_id = dispute_user_id;
    }

    public String getDispute_user_name() {
        return dispute_user_name;
    }

    public void setDispute_user_name(String dispute_user_name) {
        this.dispute_user_name = dispute_user_name;
    }

    public String getDispute_user_phone() {
        return dispute_user_phone;
    }

    public String getDispute_user_images() {
        return dispute_user_images;
    }

    public void setDispute_user_images(String dispute_user_images) {
        this.dispute_user_images = dispute_user_images;
    }

    public int getComplain_user_id() {
        return complain_user_id;
    }

    public void setComplain_user_id(int complain_user_id) {
        this.complain_user_id = complain_user_id;
    }

    public String getComplain_user_name() {
        return complain_user_name;
    }

    public void setComplain_user_name(String complain_user_name) {
        this.complain_user_name = complain_user_name;
    }

    /**
     * Returns the String field under the static type Object, so callers need a cast or toString to
     * use it as text.
     */
    public Object getComplain_user_phone() {
        return complain_user_phone;
    }

    public void setDispute_user_phone(String dispute_user_phone) {
        this.dispute_user_phone = dispute_user_phone;
    }

    public void setComplain_user_phone(String complain_user_phone) {
        this.complain_user_phone = complain_user_phone;
    }

    public String getComplain_user_images() {
        return complain_user_images;
    }

    public void setComplain_user_images(String complain_user_images) {
        this.complain_user_images = complain_user_images;
    }

    public String getDispute_reason() {
        return dispute_reason;
    }

    public void setDispute_reason(String dispute_reason) {
        this.dispute_reason = dispute_reason;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getOrdercode() {
        return ordercode;
    }

    public void setOrdercode(String ordercode) {
        this.ordercode = ordercode;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getOrder_id() {
        return order_id;
    }

    public void setOrder_id(int order_id) {
        this.order_id = order_id;
    }

    public String getHope() {
        return hope;
    }

    public void setHope(String hope) {
        this.hope = hope;
    }

    public String getResult_remark() {
        return result_remark;
    }

    public void setResult_remark(String result_remark) {
        this.result_remark = result_remark;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getRefundorder_id() {
        return refundorder_id;
    }

    public void setRefundorder_id(int refundorder_id) {
        this.refundorder_id = refundorder_id;
    }

    public void setProduct_name(String product_name) {
        this.product_name = product_name;
    }

    public int getFh_state() {
        return fh_state;
    }

    public void setFh_state(int fh_state) {
        this.fh_state = fh_state;
    }

    public String getImages() {
        return images;
    }

    public void setImages(String images) {
        this.images = images;
    }

    public double getMoney() {
        return money;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public String getProduct_name() {
        return product_name;
    }

    public String getTrade_code() {
        return trade_code;
    }

    public void setTrade_code(String trade_code) {
        this.trade_code = trade_code;
    }

    public String getTrade_image() {
        return trade_image;
    }

    public void setTrade_image(String trade_image) {
        this.trade_image = trade_image;
    }

    /**
     * Returns the list itself, so changes made through it change this model.
     */
    public ArrayList<RecordListBean> getRecordList() {
        return recordList;
    }

    public void setRecordList(ArrayList<RecordListBean> recordList) {
        this.recordList = recordList;
    }



    //创建=============================================================================================

    public DisputeDetailModel() {
    }

    @Override
    public int describeContents() {
        // Zero declares no file descriptors among the parcelled contents.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here is the contract with the Parcel constructor below: ints, strings
        // and the double must be read in exactly this sequence. Dropping or moving one write
        // shifts every later read; for instance, without writeString(code) the constructor would
        // read created_date into code and every field after it would be off by one.
        dest.writeInt(this.id);
        dest.writeString(this.code);
        dest.writeString(this.created_date);
        dest.writeInt(this.dispute_user_id);
        dest.writeString(this.dispute_user_name);
        // writeString accepts null and readString returns null for it, so null strings survive the
        // round trip.
        dest.writeString(this.dispute_user_phone);
        dest.writeString(this.dispute_user_images);
        dest.writeInt(this.complain_user_id);
        dest.writeString(this.complain_user_name);
        dest.writeString(this.complain_user_phone);
        dest.writeString(this.complain_user_images);
        dest.writeString(this.dispute_reason);
        dest.writeInt(this.state);
        dest.writeString(this.ordercode);
        dest.writeString(this.remark);
        dest.writeInt(this.order_id);
        dest.writeString(this.hope);
        dest.writeString(this.result_remark);
        dest.writeString(this.image);
        dest.writeInt(this.type);
        dest.writeInt(this.refundorder_id);
        dest.writeInt(this.fh_state);
        dest.writeString(this.images);
        dest.writeDouble(this.money);
        dest.writeString(this.product_name);
        dest.writeString(this.trade_code);
        dest.writeString(this.trade_image);
        // writeList writes the size, or -1 for a null list, then each record as a Parcelable
        // tagged with its class name.
        dest.writeList(this.recordList);
    }

    protected DisputeDetailModel(Parcel in) {
        this.id = in.readInt();
        this.code = in.readString();
        this.created_date = in.readString();
        this.dispute_user_id = in.readInt();
        this.dispute_user_name = in.readString();
        this.dispute_user_phone = in.readString();
        this.dispute_user_images = in.readString();
        this.complain_user_id = in.readInt();
        this.complain_user_name = in.readString();
        this.complain_user_phone = in.readString();
        this.complain_user_images = in.readString();
        this.dispute_reason = in.readString();
        this.state = in.readInt();
        this.ordercode = in.readString();
        this.remark = in.readString();
        this.order_id = in.readInt();
        this.hope = in.readString();
        this.result_remark = in.readString();
        this.image = in.readString();
        this.type = in.readInt();
        this.refundorder_id = in.readInt();
        this.fh_state = in.readInt();
        this.images = in.readString();
        this.money = in.readDouble();
        this.product_name = in.readString();
        this.trade_code = in.readString();
        this.trade_image = in.readString();
        // A fresh list is filled by readList; when -1 was written for a null list nothing is
        // added, so a null recordList comes back as an empty list, not null.
        this.recordList = new ArrayList<RecordListBean>();
        // The class loader of RecordListBean is used to find each record's class by the name
        // written with it.
        in.readList(this.recordList, RecordListBean.class.getClassLoader());
    }

    /**
     * Android looks up this static CREATOR to unparcel the class; createFromParcel delegates to
     * the Parcel constructor, and newArray returns an array of nulls of the requested size.
     */
    public static final Parcelable.Creator<DisputeDetailModel> CREATOR = new Parcelable.Creator<DisputeDetailModel>() {
        @Override
        public DisputeDetailModel createFromParcel(Parcel source) {
            return new DisputeDetailModel(source);
        }

        @Override
        public DisputeDetailModel[] newArray(int size) {
            return new DisputeDetailModel[size];
        }
    };

    /**
     * One entry in the dispute history. The history adapter shows user_name when non-empty and
     * otherwise member_name, content as the text, member_images as the avatar and fileList as the
     * attachment row.
     */
    public static class RecordListBean implements Parcelable{

        private int id;
        private int dispute_id;
        private String content;
        private String member_images;
        private String created_date;
        private int user_id;
        private String user_name;
        private int member_id;
        private String member_name;
        private String images;
        /**
         * Null after the no-argument constructor; after unparceling it is a list, empty when null
         * was written.
         */
        private ArrayList<FileListBean> fileList;

        public String getImages() {
            return images;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getDispute_id() {
            return dispute_id;
        }

        public void setDispute_id(int dispute_id) {
            this.dispute_id = dispute_id;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getMember_images() {
            return member_images;
        }

        public void setMember_images(String member_images) {
            this.member_images = member_images;
        }

        public String getCreated_date() {
            return created_date;
        }

        public void setCreated_date(String created_date) {
            this.created_date = created_date;
        }

        public int getUser_id() {
            return user_id;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }

        public String getUser_name() {
            return user_name;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }

        public void setImages(String images) {
            this.images = images;
        }

        public int getMember_id() {
            return member_id;
        }

        public void setMember_id(int member_id) {
            this.member_id = member_id;
        }

        public String getMember_name() {
            return member_name;
        }

        public void setMember_name(String member_name) {
            this.member_name = member_name;
        }

        /**
         * Returns the list itself; the history adapter reads it again at tap time to find the
         * tapped file by position.
         */
        public ArrayList<FileListBean> getFileList() {
            return fileList;
        }

        public void setFileList(ArrayList<FileListBean> fileList) {
            this.fileList = fileList;
        }



//创建===================================================================================================================

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Same rule as the outer class: this order must match the Parcel constructor of
            // RecordListBean field for field.
            dest.writeInt(this.id);
            dest.writeInt(this.dispute_id);
            dest.writeString(this.content);
            dest.writeString(this.member_images);
            dest.writeString(this.created_date);
            dest.writeInt(this.user_id);
            dest.writeString(this.user_name);
            dest.writeInt(this.member_id);
            dest.writeString(this.member_name);
            dest.writeString(this.images);
            // Files are nested one level deeper and written the same way as records, each tagged
            // with its class name.
            dest.writeList(this.fileList);
        }

        /**
         * Leaves fileList null, so code that reads it from a bean built this way must check for
         * null, as the history adapter does.
         */
        public RecordListBean() {
        }

        protected RecordListBean(Parcel in) {
            this.id = in.readInt();
            this.dispute_id = in.readInt();
            this.content = in.readString();
            this.member_images = in.readString();
            this.created_date = in.readString();
            this.user_id = in.readInt();
            this.user_name = in.readString();
            this.member_id = in.readInt();
            this.member_name = in.readString();
            this.images = in.readString();
            this.fileList = new ArrayList<FileListBean>();
            // The loader of FileListBean resolves each file's class; an empty list results when
            // the written list was null.
            in.readList(this.fileList, FileListBean.class.getClassLoader());
        }

        /**
         * Used by readList when it meets a RecordListBean in the parcel.
         */
        public static final Parcelable.Creator<RecordListBean> CREATOR = new Parcelable.Creator<RecordListBean>() {
            @Override
            public RecordListBean createFromParcel(Parcel source) {
                return new RecordListBean(source);
            }

            @Override
            public RecordListBean[] newArray(int size) {
                return new RecordListBean[size];
            }
        };

        /**
         * One attachment of a record; file is the string handed to Glide and to the image click
         * listener, while id, file_type and record_id travel with it through the Parcel.
         */
        public static class FileListBean implements Parcelable{

            private int id;
            private String file;
            private int file_type;
            private int record_id;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getFile() {
                return file;
            }

            public void setFile(String file) {
                this.file = file;
            }

            public int getFile_type() {
                return file_type;
            }

            public void setFile_type(int file_type) {
                this.file_type = file_type;
            }

            public int getRecord_id() {
                return record_id;
            }

            public void setRecord_id(int record_id) {
                this.record_id = record_id;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Four fields in the order int, String, int, int, which the Parcel constructor
                // reads back the same way.
                dest.writeInt(this.id);
                dest.writeString(this.file);
                dest.writeInt(this.file_type);
                dest.writeInt(this.record_id);
            }

            /**
             * Leaves file null; the attachment adapter then loads null, which clears the image
             * cell.
             */
            public FileListBean() {
            }

            protected FileListBean(Parcel in) {
                this.id = in.readInt();
                this.file = in.readString();
                this.file_type = in.readInt();
                this.record_id = in.readInt();
            }

            /**
             * Used when readList rebuilds the fileList of a record.
             */
            public static final Parcelable.Creator<FileListBean> CREATOR = new Parcelable.Creator<FileListBean>() {
                @Override
                public FileListBean createFromParcel(Parcel source) {
                    return new FileListBean(source);
                }

                @Override
                public FileListBean[] newArray(int size) {
                    return new FileListBean[size];
                }
            };
        }
    }

}
