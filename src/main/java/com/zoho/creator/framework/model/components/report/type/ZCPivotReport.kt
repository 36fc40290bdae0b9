/*
 * A pivot report component that adds a urlString to the base report data. It writes its parcel as
 * the base report fields followed by urlString.
 */
package com.zoho.creator.framework.model.components.report.type

import android.os.Parcel
import android.os.Parcelable
import com.zoho.creator.framework.model.ZCApplication
import com.zoho.creator.framework.model.components.ZCComponent
import com.zoho.creator.framework.model.components.ZCComponentType

class ZCPivotReport(zcApp: ZCApplication, type: ZCComponentType, componentName:String, componentLinkName: String, index: Int) : ZCBaseReport(zcApp, type, componentName, componentLinkName, index), Parcelable {

    var urlString: String =""

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        // Comes after viewType's typeConstant, so a reader must take the base report fields before
        // this string.
        parcel.writeString(urlString)
    }

    override fun describeContents(): Int {
        return super.describeContents()
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<ZCComponent> = object : Parcelable.Creator<ZCComponent> {
            override fun createFromParcel(`in`: Parcel): ZCComponent {
                return ZCComponent(`in`)
            }

            override fun newArray(size: Int): Array<ZCComponent?> {
                return arrayOfNulls(size)
            }
        }
    }
}
