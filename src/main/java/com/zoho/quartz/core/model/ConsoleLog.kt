/*
 * Parcelable log entry holding a logcat level, message text and timestamp. Writing and reading
 * must use the same field order: the level first through LogcatLevel's own parcel methods, then
 * the message, then the timestamp.
 */
package com.zoho.quartz.core.model

import android.os.Parcel
import android.os.Parcelable
import com.zoho.quartz.log.LogcatLevel

data class ConsoleLog(
	val level: LogcatLevel,
	val message: String,
	val logTimeStamp: Long,
) : Parcelable {
	companion object {
		/**
		 * Maps each level to its lowercase tag, so WARN gives "warn"; a new enum value needs a new
		 * branch here.
		 */
		fun getLevelTag(level: LogcatLevel): String {
			return when (level) {
				LogcatLevel.VERBOSE -> "verbose"
				LogcatLevel.DEBUG -> "debug"
				LogcatLevel.INFO -> "info"
				LogcatLevel.WARN -> "warn"
				LogcatLevel.ERROR -> "error"
				LogcatLevel.FATAL -> "fatal"
				LogcatLevel.ASSERT -> "assert"
			}
		}

		@JvmField
		val CREATOR: Parcelable.Creator<ConsoleLog?> = object : Parcelable.Creator<ConsoleLog?> {
			override fun createFromParcel(parcel: Parcel): ConsoleLog {
				// Reads fields in the order writeToParcel wrote them; a null message makes the !!
				// throw NullPointerException.
				return ConsoleLog(
					level = LogcatLevel.CREATOR.createFromParcel(parcel),
					message = parcel.readString()!!,
					logTimeStamp = parcel.readLong(),
				)
			}

			override fun newArray(size: Int): Array<ConsoleLog?> {
				return arrayOfNulls(size)
			}
		}
	}

	override fun describeContents(): Int {
		return 0
	}
	override fun writeToParcel(out: Parcel, flags: Int) {
		level.writeToParcel(out, flags)
		out.writeString(message)
		out.writeLong(logTimeStamp)
	}

}
