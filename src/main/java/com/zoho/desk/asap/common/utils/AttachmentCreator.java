/*
 * Rebuilds an Attachment from a Parcel by reading eleven values in a fixed order that must match
 * the order they were written in; any mismatch shifts every later read.
 */
package com.zoho.desk.asap.common.utils;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

@SuppressWarnings("all")
public final class AttachmentCreator implements Parcelable.Creator<Attachment> {
    @Override
    public Attachment createFromParcel(Parcel in) {
        String firstText = in.readString();
        long length = in.readLong();
        String secondText = in.readString();
        // Uses Attachment's class loader so the parcelable Bitmap and Uri types can be resolved.
        Bitmap bitmap = (Bitmap) in.readParcelable(Attachment.class.getClassLoader());
        Uri uri = (Uri) in.readParcelable(Attachment.class.getClassLoader());
        // Booleans travel as ints: any nonzero value reads as true, 0 as false.
        boolean firstFlag = in.readInt() != 0;
        String thirdText = in.readString();
        boolean secondFlag = in.readInt() != 0;
        String fourthText = in.readString();
        float floatValue = in.readFloat();
        boolean thirdFlag = in.readInt() != 0;
        return new Attachment(firstText, length, secondText, bitmap, uri, firstFlag, thirdText, secondFlag, fourthText, floatValue, thirdFlag);
    }

    @Override
    public Attachment[] newArray(int size) {
        return new Attachment[size];
    }
}
