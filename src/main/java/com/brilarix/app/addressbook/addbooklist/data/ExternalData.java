/*
 * Holds a list response of status, total, message and contact records, and writes it to and
 * rebuilds it from an Android Parcel. ExternalData writes its three scalars and then the typed
 * list of DataBean, and its Parcel constructor reads them back in that same order; DataBean does
 * the same for its fourteen fields. The only constructors take a Parcel, so new instances come
 * from one, and the setters change fields afterwards.
 */
package com.brilarix.app.addressbook.addbooklist.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ExternalData  implements Parcelable{

    private int total;
    private String message;
    private int status;
    private List<DataBean> dataList;
    /**
     * Reads in the order writeToParcel writes: status, total, message, then the list; a parcel
     * carries no field names, so swapping two reads would put values in the wrong fields or
     * misread the rest.
     */
    protected ExternalData(Parcel in) {
        status = in.readInt();
        total = in.readInt();
        message = in.readString();
        // The list is rebuilt with DataBean.CREATOR; a null list written by writeTypedList comes
        // back as null, not as an empty list.
        dataList = in.createTypedArrayList(DataBean.CREATOR);
    }
    public int getStatus() {
        return status;
    }
    public List<DataBean> getDataList() {
        return dataList;
    }
    /**
     * Lets Android rebuild ExternalData objects and arrays from a Parcel; newArray returns an
     * array of nulls of the given size.
     */
    public static final Creator<ExternalData> CREATOR = new Creator<ExternalData>() {
        @Override
        public ExternalData createFromParcel(Parcel in) {
            return new ExternalData(in);
        }

        @Override
        public ExternalData[] newArray(int size) {
            return new ExternalData[size];
        }
    };
    public int getTotal() {
        return total;
    }
    public String getMessage() {
        return message;
    }
    public void setStatus(int status) {
        this.status = status;
    }
    public void setDataList(List<DataBean> dataList) {
        this.dataList = dataList;
    }
    public void setTotal(int total) {
        this.total = total;
    }
    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public int describeContents() {
        // 0 means the contents hold no file descriptors.
        return 0;
    }
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the wire format and must match the Parcel constructor, not the declaration
        // order, where total comes before status.
        dest.writeInt(status);
        dest.writeInt(total);
        dest.writeString(message);
        dest.writeTypedList(dataList);
    }
    /**
     * One contact record; like the outer class it is Parcelable and its only constructor reads
     * from a Parcel.
     */
    public static class DataBean implements Parcelable{
        private String company;
        private long createTime;
        private String dpmDept;
        private String dpmProject;
        private String email;
        private String gendar;
        private int id;
        private String mobileNo;
        private String name;
        private String remark;
        private String staffId;
        private String tag;
        private long updateTime;
        private String userId;


        /**
         * Fourteen reads in the exact order of writeToParcel below, using readLong for the two
         * time fields and readInt for id; a read of the wrong type or position would shift every
         * later field.
         */
        protected DataBean(Parcel in) {
            company = in.readString();
            createTime = in.readLong();
            dpmDept = in.readString();
            dpmProject = in.readString();
            email = in.readString();
            gendar = in.readString();
            id = in.readInt();
            mobileNo = in.readString();
            name = in.readString();
            remark = in.readString();
            staffId = in.readString();
            tag = in.readString();
            updateTime = in.readLong();
            userId = in.readString();
        }

        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel in) {
                return new DataBean(in);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };

        public String getCompany() {
            return company;
        }

        public long getCreateTime() {
            return createTime;
        }

        public String getDpmDept() {
            return dpmDept;
        }

        public String getDpmProject() {
            return dpmProject;
        }

        public String getEmail() {
            return email;
        }

        public String getGendar() {
            return gendar;
        }

        public int getId() {
            return id;
        }

        public String getMobileNo() {
            return mobileNo;
        }

        public String getName() {
            return name;
        }

        public String getRemark() {
            return remark;
        }

        public String getStaffId() {
            return staffId;
        }

        public String getTag() {
            return tag;
        }

        public long getUpdateTime() {
            return updateTime;
        }

        public String getUserId() {
            return userId;
        }

        public void setCompany(String company) {
            this.company = company;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public void setDpmDept(String dpmDept) {
            this.dpmDept = dpmDept;
        }

        public void setDpmProject(String dpmProject) {
            this.dpmProject = dpmProject;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public void setGendar(String gendar) {
            this.gendar = gendar;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setMobileNo(String mobileNo) {
            this.mobileNo = mobileNo;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public void setStaffId(String staffId) {
            this.staffId = staffId;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        public void setUpdateTime(long updateTime) {
            this.updateTime = updateTime;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }


        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // A new field needs its write here and its read in the constructor at the same
            // position, or parcels written by one side can't be read by the other.
            dest.writeString(company);
            dest.writeLong(createTime);
            dest.writeString(dpmDept);
            dest.writeString(dpmProject);
            dest.writeString(email);
            dest.writeString(gendar);
            dest.writeInt(id);
            dest.writeString(mobileNo);
            dest.writeString(name);
            dest.writeString(remark);
            dest.writeString(staffId);
            dest.writeString(tag);
            dest.writeLong(updateTime);
            dest.writeString(userId);
        }
    }
}
