/*
 * Carries a name's four parts as a Parcelable, so they can travel through Android Parcel-based
 * transfer such as Intent extras or Bundles. writeToParcel and the Parcel constructor must keep
 * the same field order. equals and hashCode use all four parts.
 */
package com.zoho.creator.framework.model.components.form.recordValueModels

import android.os.Parcel
import android.os.Parcelable

class NameFieldValuesForPassParam(val firstName: String, val lastName: String, val prefix: String, val suffix: String) : Parcelable{

    /**
     * Reads in the order writeToParcel writes: first, last, prefix, suffix. A null string read
     * back becomes empty.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readString() ?: "") {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(firstName)
        parcel.writeString(lastName)
        parcel.writeString(prefix)
        parcel.writeString(suffix)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * CREATOR is the companion the Parcelable contract looks up to rebuild instances. newArray
     * returns an array of nulls for the caller to fill.
     */
    companion object CREATOR : Parcelable.Creator<NameFieldValuesForPassParam> {
        override fun createFromParcel(parcel: Parcel): NameFieldValuesForPassParam {
            return NameFieldValuesForPassParam(parcel)
        }

        override fun newArray(size: Int): Array<NameFieldValuesForPassParam?> {
            return arrayOfNulls(size)
        }
    }

     override fun toString(): String {
        return "$prefix $firstName $lastName $suffix"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NameFieldValuesForPassParam) return false

        if (firstName != other.firstName) return false
        if (lastName != other.lastName) return false
        if (prefix != other.prefix) return false
        if (suffix != other.suffix) return false

        return true
    }

    override fun hashCode(): Int {
        var result = firstName.hashCode()
        result = 31 * result + lastName.hashCode()
        result = 31 * result + prefix.hashCode()
        result = 31 * result + suffix.hashCode()
        return result
    }
}
