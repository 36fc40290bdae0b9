/*
 * Recording session that ties a Product to a recording id and a start time, and builds a
 * per-request Server-Timing header from them. The parcel order is the Product's own fields, then
 * the id, then the start time, and the creator reads them back in that order.
 */
package com.zoho.quartz.core.model

import android.os.Parcel
import android.os.Parcelable
import kotlin.math.floor

class QuartzSession(
	val product: Product,
	val recordingIdentifier: String,
	val sessionStartTime: Long,
) : Parcelable {
	fun getRequestHeader(): Pair<String, String> {
		val elapsedTime = System.currentTimeMillis() - sessionStartTime
		// Floor of a random double times 10^15 gives an integer from 0 to 999999999999999. With a
		// start of 1000 and a current time of 1500, elapsedTime is 500.
		val randomString = floor(Math.random() * 1_000_000_000_000_000L).toLong()
		// With workspaceKey w and id r, the value reads
		// "...desc=w_r_1000;Quartz-RequestIdentifier;dur=0;desc=500_42;".
		return Pair(
			"Server-Timing",
			"Quartz-RecordingIdentifier;dur=0;desc=${product.workspaceKey}_${recordingIdentifier}_${sessionStartTime};" +
					"Quartz-RequestIdentifier;dur=0;desc=${elapsedTime}_${randomString};"
		)
	}
	override fun describeContents(): Int = 0

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		product.writeToParcel(parcel, flags)
		parcel.writeString(recordingIdentifier)
		parcel.writeLong(sessionStartTime)
	}

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<QuartzSession?> = object : Parcelable.Creator<QuartzSession?> {
			override fun createFromParcel(parcel: Parcel): QuartzSession {
				return QuartzSession(
					product = Product.CREATOR.createFromParcel(parcel),
					recordingIdentifier = parcel.readString()!!,
					sessionStartTime = parcel.readLong()
				)
			}

			override fun newArray(size: Int): Array<QuartzSession?> {
				return arrayOfNulls(size)
			}
		}
	}
}
