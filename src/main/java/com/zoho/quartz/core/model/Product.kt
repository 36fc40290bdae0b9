package com.zoho.quartz.core.model

import android.os.Parcel
import android.os.Parcelable

/**
 * Data class to hold product identifiers.
 *
 * @property workspaceLinkName The domain link name of the workspace in OneDesk.
 * @property departmentLinkName The domain link name of the department in OneDesk.
 * @property workspaceKey The key of the workspace in Quartz
 * @property departmentKey The key of the department in Quartz
 *
 */
data class Product(
	val workspaceLinkName: String,
	val departmentLinkName: String,
	val workspaceKey: String,
	val departmentKey: String,
) : Parcelable {

	override fun describeContents(): Int {
		return 0
	}

	/**
	 * Write order is the wire format read back by createFromParcel and nested inside
	 * QuartzSession.
	 */
	override fun writeToParcel(out: Parcel, flags: Int) {
		out.writeString(workspaceLinkName)
		out.writeString(departmentLinkName)
		out.writeString(workspaceKey)
		out.writeString(departmentKey)
	}

	companion object CREATOR : Parcelable.Creator<Product> {
		/**
		 * Reads the four strings in write order: workspaceLinkName, departmentLinkName,
		 * workspaceKey, departmentKey.
		 */
		override fun createFromParcel(parcel: Parcel): Product {
			return Product(
				parcel.readString()!!,
				parcel.readString()!!,
				parcel.readString()!!,
				parcel.readString()!!
			)
		}

		override fun newArray(size: Int): Array<Product?> {
			return arrayOfNulls(size)
		}
	}
}
