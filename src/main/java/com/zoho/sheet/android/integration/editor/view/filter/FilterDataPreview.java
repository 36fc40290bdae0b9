/*
 * Holds one distinct cell value shown in a filter list together with whether it is ticked, and can
 * be written to and rebuilt from a Parcel for moving between Android components.
 */
package com.zoho.sheet.android.integration.editor.view.filter;

import android.os.Parcel;
import android.os.Parcelable;

public class FilterDataPreview implements Parcelable {

    String cellData;
    boolean checked;

    public FilterDataPreview(String cellData, boolean checked) {
        this.cellData = cellData;
        this.checked = checked;
    }

    public String getCellData() {
        return cellData;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    protected FilterDataPreview(Parcel in) {
        cellData = in.readString();
        // Fields are read in the same order writeToParcel writes them, string first and then byte.
        // Any nonzero byte reads back as checked.
        checked = in.readByte() != 0;
    }

    public static final Creator<FilterDataPreview> CREATOR = new Creator<FilterDataPreview>() {
        @Override
        public FilterDataPreview createFromParcel(Parcel in) {
            return new FilterDataPreview(in);
        }

        @Override
        public FilterDataPreview[] newArray(int size) {
            return new FilterDataPreview[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(cellData);
        // The boolean goes out as a single byte: 1 for true, 0 for false.
        parcel.writeByte((byte) (checked ? 1 : 0));
    }

    @Override
    public int hashCode() {
        // Uses the same two fields that equals compares, so equal objects share a hash. For
        // example, a checked item with null cellData hashes to 1.
        return 31 * (cellData != null ? cellData.hashCode() : 0) + (checked ? 1 : 0);
    }

    @Override
    public boolean equals(Object obj) {
        FilterDataPreview filterDataPreview = (FilterDataPreview) obj;
        if (filterDataPreview.getCellData().equals(cellData) && filterDataPreview.isChecked() == checked) {
            return true;
        } else {
            return false;
        }
    }
}
