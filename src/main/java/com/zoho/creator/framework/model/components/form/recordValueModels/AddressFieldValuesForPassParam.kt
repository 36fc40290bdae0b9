/*
 * Carries the same eight address parts as an immutable Parcelable so they can be passed between
 * Android components. writeToParcel writes the strings in a fixed order, and the Parcel
 * constructor reads them back in that same order, so the two must always change together. CREATOR
 * is the hook Android calls to rebuild instances and arrays. toString joins only the non-empty
 * postal parts, while equals and hashCode cover all eight parts, including the coordinates.
 */
package com.zoho.creator.framework.model.components.form.recordValueModels

import android.os.Parcel
import android.os.Parcelable

class AddressFieldValuesForPassParam(val addressLine1: String, val addressLine2: String, val districtCity: String, val stateProvince: String, val postalCode: String, val country: String, val latitude: String, val longitude: String) : Parcelable {

    /**
     * The reads must follow the write order in writeToParcel exactly, or parts land in the wrong
     * property. A null read becomes "" so every property stays non-null.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readString() ?: "") {
    }

    /**
     * with(parcel) makes each writeString target the parcel. The expression's result is Unit,
     * which matches the overridden return type.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeString(addressLine1)
        writeString(addressLine2)
        writeString(districtCity)
        writeString(stateProvince)
        writeString(postalCode)
        writeString(country)
        writeString(latitude)
        writeString(longitude)
    }

    /**
     * Returning 0 declares that the contents include no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field that Android's
     * Parcelable mechanism looks up.
     */
    companion object CREATOR : Parcelable.Creator<AddressFieldValuesForPassParam> {
        override fun createFromParcel(parcel: Parcel): AddressFieldValuesForPassParam {
            return AddressFieldValuesForPassParam(parcel)
        }

        override fun newArray(size: Int): Array<AddressFieldValuesForPassParam?> {
            // Returns an array filled with nulls, which the framework then populates.
            return arrayOfNulls(size)
        }
    }

    /**
     * Empty parts are skipped entirely, unlike AddressFieldValues.toString: "A", "", "C", "", "",
     * "IN" gives "A, C, IN". When all six parts are empty, the result is "". Latitude and
     * longitude are never included.
     */
    override fun toString(): String {
        var value = ""
        if (addressLine1.length > 0) {
            value += addressLine1
        }
        if (addressLine2.length > 0) {
            value += if (value.length > 0) {
                ", " + addressLine2
            } else {
                addressLine2
            }
        }

        if (districtCity.length > 0) {
            value += if (value.length > 0) {
                ", " + districtCity
            } else {
                districtCity
            }
        }

        if (stateProvince.length > 0) {
            value += if (value.length > 0) {
                ", " + stateProvince
            } else {
                stateProvince
            }

        }

        if (postalCode.length > 0) {
            value += if (value.length > 0) {
                ", " + postalCode
            } else {
                postalCode
            }
        }

        if (country.length > 0) {
            value += if (value.length > 0) {
                ", " + country
            } else {
                country
            }
        }
        return value
    }

    /**
     * Two instances are equal only when all eight parts match, coordinates included, even though
     * toString ignores the coordinates.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AddressFieldValuesForPassParam) return false

        if (addressLine1 != other.addressLine1) return false
        if (addressLine2 != other.addressLine2) return false
        if (districtCity != other.districtCity) return false
        if (stateProvince != other.stateProvince) return false
        if (postalCode != other.postalCode) return false
        if (country != other.country) return false
        if (latitude != other.latitude) return false
        if (longitude != other.longitude) return false

        return true
    }

    override fun hashCode(): Int {
        var result = addressLine1.hashCode()
        result = 31 * result + addressLine2.hashCode()
        result = 31 * result + districtCity.hashCode()
        result = 31 * result + stateProvince.hashCode()
        result = 31 * result + postalCode.hashCode()
        result = 31 * result + country.hashCode()
        result = 31 * result + latitude.hashCode()
        result = 31 * result + longitude.hashCode()
        return result
    }


}
