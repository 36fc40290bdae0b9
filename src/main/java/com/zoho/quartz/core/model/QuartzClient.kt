package com.zoho.quartz.core.model

import android.os.Parcel
import android.os.Parcelable

/**
 * Data class to hold product identifiers.
 *
 * @property workspaceLinkName The domain link name of the workspace in OneDesk.
 * @property departmentLinkName The domain link name of the department in OneDesk.
 */
data class QuartzClient(val workspaceLinkName: String, val departmentLinkName: String) : Parcelable {

	override fun describeContents(): Int {
		return 0
	}

	/**
	 * Writes workspaceLinkName then departmentLinkName; createFromParcel depends on this order.
	 */
	override fun writeToParcel(out: Parcel, flags: Int) {
		out.writeString(workspaceLinkName)
		out.writeString(departmentLinkName)
	}

	companion object CREATOR : Parcelable.Creator<QuartzClient> {
		/**
		 * Argument order must match writeToParcel; both strings are required and a null throws.
		 */
		override fun createFromParcel(parcel: Parcel): QuartzClient {
			return QuartzClient(parcel.readString()!!, parcel.readString()!!)
		}

		override fun newArray(size: Int): Array<QuartzClient?> {
			return arrayOfNulls(size)
		}
	}
}
