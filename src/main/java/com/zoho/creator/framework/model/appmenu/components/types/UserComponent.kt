/*
 * A menu component tagged with whose view it is (user name and role id) and the extra info its
 * kind adds. It can be built directly or rebuilt from a Parcel, and the Parcel constructor and
 * writeToParcel share one field order. Its type number gives a sub type (the last two digits) and,
 * through ComponentConstants, a base type.
 */
package com.zoho.creator.framework.model.appmenu.components.types

import android.os.Parcel
import com.zoho.creator.framework.model.ZCApplication
import com.zoho.creator.framework.model.appmenu.constansts.ComponentConstants

/** A form, report or page the application's author made; [userName] and [roleId] say whose view it is. */
open class UserComponent : NavigableComponent {

    var userName: String? = null
    var roleId: Int? = null

    /** What the component's kind adds (for forms, a FormComponentInfo with its titles). */
    @get:JvmName("componentInfoValue")
    @set:JvmName("componentInfoValue")
    var componentInfo: Any? = null

    /**
     * The property's accessors are renamed for the JVM, so these plain functions can supply
     * getComponentInfo and setComponentInfo without a signature clash.
     */
    fun setComponentInfo(componentInfo: Any?) {
        this.componentInfo = componentInfo
    }

    fun getComponentInfo(): Any? = componentInfo

    constructor(zcApp: ZCApplication, id: String, typeInt: Int, userName: String?, linkName: String,
                displayName: String, roleId: Int?) : super(zcApp, id, typeInt, linkName, displayName) {
        this.userName = userName
        this.roleId = roleId
    }

    constructor(zcApp: ZCApplication, id: String, typeInt: Int, linkName: String, displayName: String,
                roleId: Int?) : this(zcApp, id, typeInt, null, linkName, displayName, roleId)

    /**
     * A null id reads back as "-1", and null link or display names read back as "". A parcel with
     * no application throws at the !!.
     */
    constructor(inputParcel: Parcel) : super(
        inputParcel.readParcelable<ZCApplication>(ZCApplication::class.java.classLoader)!!,
        inputParcel.readString() ?: "-1",
        inputParcel.readInt(),
        inputParcel.readString() ?: "",
        inputParcel.readString() ?: ""
    ) {
        userName = inputParcel.readString()
        val role = inputParcel.readInt()
        // writeToParcel stores a null role as Int.MIN_VALUE, so that value always reads back as
        // null.
        roleId = if (role == Int.MIN_VALUE) null else role
        iconClassName = inputParcel.readString()
    }

    /** The report kind within user components (the type number's last two digits), or null. */
    fun getSubType(): Int? = if (typeInt < 0) null else typeInt % 100

    /**
     * Must keep the Parcel constructor's read order: app, id, type, link, display name, user,
     * role, icon. Changing one side alone misreads every later field.
     */
    open fun writeToParcel(outputParcel: Parcel, flags: Int) {
        outputParcel.writeParcelable(zcApp, flags)
        outputParcel.writeString(id)
        outputParcel.writeInt(typeInt)
        outputParcel.writeString(getLinkName())
        outputParcel.writeString(displayName)
        outputParcel.writeString(userName)
        outputParcel.writeInt(roleId ?: Int.MIN_VALUE)
        outputParcel.writeString(iconClassName)
    }

    /**
     * The base type is typeInt / 100. So 102 gives 1 and true, 203 gives 2 and false, and a
     * negative type gives -1 and false.
     */
    val isUserComponent: Boolean
        get() = ComponentConstants.getComponentBaseType(typeInt) == ComponentConstants.BASE_TYPE_USER
}
