/*
 * Carries a lookup's pass-parameter values and query string through a Parcel. Each map entry is
 * written as its key, then a type tag, then its value. Tags 1 to 3 mark ARModel, name and address
 * values, which are written as Parcelables, and tag 0 marks anything else, which is written with
 * writeValue. The reading constructor must consume fields in exactly the order writeToParcel wrote
 * them, ending with the query string.
 */
package com.zoho.creator.ui.form

import android.os.Parcel
import android.os.Parcelable
import com.zoho.creator.framework.model.ar.ARModel
import com.zoho.creator.framework.model.components.form.recordValueModels.AddressFieldValuesForPassParam
import com.zoho.creator.framework.model.components.form.recordValueModels.NameFieldValuesForPassParam

class LookUpPassParamDataRequest() : Parcelable {

    var resultHashMap : HashMap<String, Any>? = null
    var lookUpQueryString = ""

    /**
     * A null map is written as size 0, so it reads back as an empty map, not as null.
     */
    constructor(parcel: Parcel) : this() {
        val size = parcel.readInt()
        resultHashMap = HashMap(size)
        for (i in 0 until size){
            val key = parcel.readString() ?:""
            val type = parcel.readInt()
            val value = when(type){
                1 -> parcel.readParcelable(ARModel::class.java.classLoader)
                2 -> parcel.readParcelable(NameFieldValuesForPassParam::class.java.classLoader)
                3 -> parcel.readParcelable(AddressFieldValuesForPassParam::class.java.classLoader)
                else -> parcel.readValue(Any::class.java.classLoader)
            }
            resultHashMap!![key] = value!!
        }
        lookUpQueryString = parcel.readString()?:""

    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(resultHashMap?.size?:0)
        resultHashMap?.entries?.forEach { entry->
            val key = entry.key
            val value = entry.value
            parcel.writeString(key)
            // The tag written here selects the read call the constructor uses for this entry. For
            // example, an AddressFieldValuesForPassParam gets tag 3 and is read back with that
            // class's loader.
            when(value){
                is ARModel -> {
                    parcel.writeInt(1)
                    parcel.writeParcelable(value,flags)
                }
                is NameFieldValuesForPassParam -> {
                    parcel.writeInt(2)
                    parcel.writeParcelable(value,flags)
                }
                is AddressFieldValuesForPassParam -> {
                    parcel.writeInt(3)
                    parcel.writeParcelable(value,flags)
                }
                else -> {
                    parcel.writeInt(0)
                    parcel.writeValue(value)
                }
            }

        }
        parcel.writeString(lookUpQueryString)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LookUpPassParamDataRequest> {
        override fun createFromParcel(parcel: Parcel): LookUpPassParamDataRequest {
            return LookUpPassParamDataRequest(parcel)
        }

        override fun newArray(size: Int): Array<LookUpPassParamDataRequest?> {
            return arrayOfNulls(size)
        }
    }
}
