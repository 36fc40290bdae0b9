/*
 * Parcelable settings for the comments screen, carrying one optional comment id; equality, hashing
 * and parceling all depend on that id.
 */
package com.zoho.creator.ui.report.base.comments

import android.os.Parcel
import android.os.Parcelable

class CommentsConfig(val commentId:Long? = null) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CommentsConfig) return false

        if (commentId != other.commentId) return false

        return true
    }

    override fun hashCode(): Int {
        return commentId?.hashCode() ?: 0
    }

    /**
     * Writes a 0 flag for null, or a 1 flag followed by the long, so the reader can tell a missing
     * id from any real value. createFromParcel must read in this same order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        if(commentId == null) {
            dest.writeInt(0)
        }
        else {
            dest.writeInt(1)
            dest.writeLong(commentId)
        }
    }

    class Creator : Parcelable.Creator<CommentsConfig> {
        override fun createFromParcel(parcel: Parcel): CommentsConfig {
            return CommentsConfig( if(parcel.readInt() == 0) null else parcel.readLong())
        }

        override fun newArray(size: Int): Array<CommentsConfig?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CommentsConfig> = Creator()
    }

    override fun toString(): String {
        return "CommentsConfig(commentId=$commentId)"
    }


}
