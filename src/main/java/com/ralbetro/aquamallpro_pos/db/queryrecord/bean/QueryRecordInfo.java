/*
 * Maps one saved history entry, a queried number plus a long time value, to a row of the ORMLite
 * table queryrecordinfo, and lets the same object be written into an Android Parcel. The database
 * assigns id on insert, and querynum is the only uniqueCombo column, so the table's unique
 * constraint covers querynum alone and rejects a second row with the same number.
 */
package com.ralbetro.aquamallpro_pos.db.queryrecord.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "queryrecordinfo")
public class QueryRecordInfo implements Parcelable {
    /**
     * Stays 0 on a new object until create inserts it; ORMLite then writes the generated key back,
     * and update and delete find the row by this value.
     */
    @DatabaseField(generatedId = true)
    private int id;

    /**历史记录对应的户号或卡号*/
    @DatabaseField(uniqueCombo = true, columnName = "querynum")
    private String querynum;

    /**记录时间*/
    @DatabaseField(columnName = "currentTime")
    private long currentTime;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getQuerynum() {
        return querynum;
    }

    public void setQuerynum(String querynum) {
        this.querynum = querynum;
    }

    public long getCurrentTime() {
        return currentTime;
    }

    public void setCurrentTime(long currentTime) {
        this.currentTime = currentTime;
    }

    @Override
    public String toString() {
        return "QueryRecordInfo{" +
                "id=" + id +
                ", querynum='" + querynum + '\'' +
                ", currentTime=" + currentTime +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order must match the Parcel constructor exactly (int, String, long), since a Parcel
        // carries no field names.
        dest.writeInt(this.id);
        dest.writeString(this.querynum);
        dest.writeLong(this.currentTime);
    }

    public QueryRecordInfo() {
    }

    protected QueryRecordInfo(Parcel in) {
        this.id = in.readInt();
        this.querynum = in.readString();
        this.currentTime = in.readLong();
    }

    public static final Creator<QueryRecordInfo> CREATOR = new Creator<QueryRecordInfo>() {
        @Override
        public QueryRecordInfo createFromParcel(Parcel source) {
            return new QueryRecordInfo(source);
        }

        @Override
        public QueryRecordInfo[] newArray(int size) {
            return new QueryRecordInfo[size];
        }
    };
}
