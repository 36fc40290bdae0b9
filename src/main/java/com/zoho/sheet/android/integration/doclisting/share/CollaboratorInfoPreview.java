/*
 * Holds one collaborator's name, email, integer permission code, label and id. It implements
 * Parcelable so an entry can be passed through a Parcel. The public constructor stores the values
 * as given, and the private Parcel constructor restores them in the same order writeToParcel
 * writes them.
 */
package com.zoho.sheet.android.integration.doclisting.share;

import android.os.Parcel;
import android.os.Parcelable;

public class CollaboratorInfoPreview implements Parcelable{

    String name;
    String email;
    int permission;
    String label;
    String zuid;
    public CollaboratorInfoPreview(String name, String email, int permission, String label, String zuid){
        this.name = name;
        this.email = email;
        this.permission = permission;
        this.label = label;
        this.zuid = zuid;
    }

    /**
     * The Android Parcelable mechanism calls this to rebuild entries; newArray returns an array of
     * nulls.
     */
    public static final Creator<CollaboratorInfoPreview> CREATOR = new Creator<CollaboratorInfoPreview>() {
        @Override
        public CollaboratorInfoPreview createFromParcel(Parcel in) {
            return new CollaboratorInfoPreview(in);
        }

        @Override
        public CollaboratorInfoPreview[] newArray(int size) {
            return new CollaboratorInfoPreview[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes string, string, int, string, string. Any change to this order must also be made in
     * the Parcel constructor, or the fields are read back into the wrong slots.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(email);
        dest.writeInt(permission);
        dest.writeString(label);
        dest.writeString(zuid);
    }

    private CollaboratorInfoPreview(Parcel in){
        name = in.readString();
        email = in.readString();
        permission = in.readInt();
        label = in.readString();
        zuid = in.readString();
    }
}
