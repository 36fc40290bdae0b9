/*
 * Base class for report components: both constructors pass their arguments to ZCComponent and keep
 * the component type as viewType. When parcelling, it appends the type's typeConstant after
 * ZCComponent's fields. Its CREATOR builds a plain ZCComponent from the parcel, so objects
 * restored through it are ZCComponent instances, not ZCBaseReport subclasses.
 */
package com.zoho.creator.framework.model.components.report.type

import android.os.Parcel
import android.os.Parcelable
import com.zoho.creator.framework.model.ZCApplication
import com.zoho.creator.framework.model.components.ZCComponent
import com.zoho.creator.framework.model.components.ZCComponentType

abstract class ZCBaseReport : ZCComponent, Parcelable {
    /**
     * Set from the constructor's type argument, so UNKNOWN remains only if that argument was
     * UNKNOWN.
     */
    var viewType: ZCComponentType = ZCComponentType.UNKNOWN
        private set

    constructor(zcApp: ZCApplication, type: ZCComponentType, componentName: String, componentLinkName: String, index: Int) : super(zcApp, type, componentName, componentLinkName, index) {
        viewType = type
    }

    constructor(zcApp: ZCApplication, type: ZCComponentType, componentName: String, componentLinkName: String, index: Int, linkName: String?) : super(zcApp, type, componentName, componentLinkName, index, linkName) {
        viewType = type
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        // Written after super's fields; any reader must consume ZCComponent's fields first.
        parcel.writeString(viewType.typeConstant)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<ZCComponent> = object : Parcelable.Creator<ZCComponent> {
            override fun createFromParcel(parcel: Parcel): ZCComponent {
                return ZCComponent(parcel)
            }

            override fun newArray(size: Int): Array<ZCComponent?> {
                return arrayOfNulls(size)
            }
        }
    }
}
