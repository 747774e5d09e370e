/*
 * Maps report type codes to display names, built from a string map and carried between components
 * as a Parcelable.
 */
package jd.dd.waiter.ui.report.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 投诉类别
 */
public class ReportTypeEntity implements Parcelable{

    public int reportType;
    public String typeName;

    public ReportTypeEntity()
    {}

    /**
     * Returns null for a null map; otherwise one entity per map entry, in the map's iteration
     * order. Example: {"3":"Spam"} gives reportType 3 and typeName Spam.
     */
    public static List<ReportTypeEntity> createByMap(Map<String, String> map)
    {
        if(map == null) return null;
        List<ReportTypeEntity> ret = new ArrayList<>();
        for(Map.Entry<String,String> item:map.entrySet())
        {
            ReportTypeEntity obj = new ReportTypeEntity();
            obj.typeName = item.getValue();
            try
            {
                int type = Integer.parseInt(item.getKey());
                obj.reportType = type;
            }
            catch(Exception e)
            {
                // A non-numeric key leaves reportType at 0, and the entity is still added with its
                // name.
                e.printStackTrace();
            }
            ret.add(obj);
        }
        return ret;
    }

    /**
     * Reads in the same order writeToParcel writes: first the int, then the string.
     */
    protected ReportTypeEntity(Parcel in) {
        reportType = in.readInt();
        typeName = in.readString();
    }

    public static final Creator<ReportTypeEntity> CREATOR = new Creator<ReportTypeEntity>() {
        @Override
        public ReportTypeEntity createFromParcel(Parcel in) {
            return new ReportTypeEntity(in);
        }

        @Override
        public ReportTypeEntity[] newArray(int size) {
            return new ReportTypeEntity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(reportType);
        dest.writeString(typeName);
    }
}
