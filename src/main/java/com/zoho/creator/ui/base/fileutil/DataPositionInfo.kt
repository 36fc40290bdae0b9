/*
 * Parcelable marker type for the position of an item in a record's data.
 */
package com.zoho.creator.ui.base.fileutil

import android.os.Parcelable

interface DataPositionInfo : Parcelable
