/*
 * Represents a built-in screen listed in an application's menu as a navigable component that can
 * be passed through an Android Parcel. The init block sets its component type from the numeric
 * type. writeToParcel writes the application, the constructor values and then the icon and space
 * settings, and CREATOR reads them back in that same order.
 */
package com.zoho.creator.framework.model.appmenu.components.types

import android.os.Parcel
import android.os.Parcelable
import com.zoho.creator.framework.model.ZCApplication
import com.zoho.creator.framework.model.appmenu.constansts.ComponentConstants
import com.zoho.creator.framework.model.components.ZCComponentType

/** A built-in screen listed in the menu (approvals, connections, settings, search). */
class SystemComponent(zcApp: ZCApplication, id: String, typeInt: Int, linkName: String, displayName: String) :
    NavigableComponent(zcApp, id, typeInt, linkName, displayName), Parcelable {

    init {
        // When the lookup has no type for this number, the component falls back to UNKNOWN.
        type = ComponentConstants.getSystemComponentType(typeInt) ?: ZCComponentType.UNKNOWN
    }

    /** Handed to the screen it opens in the fragment's arguments (as the approval lists read it). */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The type is not written because the init block derives it again from typeInt when the
        // object is read back.
        parcel.writeParcelable(zcApp, flags)
        parcel.writeString(id)
        parcel.writeInt(typeInt)
        parcel.writeString(getLinkName())
        parcel.writeString(displayName)
        parcel.writeString(iconClassName)
        parcel.writeString(unicodeValueForIcon)
        parcel.writeInt(iconType)
        parcel.writeByte((if (isSpaceMappedComponent) 1 else 0).toByte())
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SystemComponent> = object : Parcelable.Creator<SystemComponent> {
            override fun createFromParcel(parcel: Parcel): SystemComponent {
                // Reads with ZCApplication's class loader; a null application makes the !! throw.
                val zcApp = parcel.readParcelable<ZCApplication>(ZCApplication::class.java.classLoader)!!
                // Kotlin evaluates the arguments left to right, so they are read in the order they
                // were written: id, typeInt, link name, display name.
                val component = SystemComponent(zcApp, parcel.readString()!!, parcel.readInt(), parcel.readString()!!, parcel.readString()!!)
                component.iconClassName = parcel.readString()
                component.unicodeValueForIcon = parcel.readString()
                component.iconType = parcel.readInt()
                // A byte that is not 0 reads back as true, matching the 1 or 0 written above.
                component.isSpaceMappedComponent = parcel.readByte().toInt() != 0
                return component
            }

            override fun newArray(size: Int): Array<SystemComponent?> = arrayOfNulls(size)
        }
    }
}
