package unnamed

import android.os.Parcel
import android.os.Parcelable

/**
 * One geocoding match: its display text and coordinates (from the native geocoder or the maps
 * search service).
 */
data class Address2(val address: String, val latitude: Double, val longitude: Double) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(address)
        dest.writeDouble(latitude)
        dest.writeDouble(longitude)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Address2> {
            override fun createFromParcel(source: Parcel): Address2 =
                Address2(source.readString() ?: "", source.readDouble(), source.readDouble())

            override fun newArray(size: Int): Array<Address2?> = arrayOfNulls(size)
        }
    }
}
