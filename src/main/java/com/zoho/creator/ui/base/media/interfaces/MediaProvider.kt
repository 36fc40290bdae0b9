/*
 * Factory contract that hands out media handlers for file upload, camera, gallery, multi-image
 * camera, video recording and video gallery, each built from an Activity and an optional Fragment.
 * Every handler type has two overloads, one of which adds a fragmentTag string; the interface
 * leaves how that tag is used to its implementations.
 */
package com.zoho.creator.ui.base.media.interfaces

import android.app.Activity
import androidx.fragment.app.Fragment

interface MediaProvider {

    /**
     * The Fragment parameter is nullable, so implementations must handle a call made with only an
     * Activity.
     */
    fun getFileUploadHandler(activity: Activity, fragmentManager: Fragment?): FileUploadHandlerInterface
    fun getFileUploadHandler(activity: Activity, fragmentManager: Fragment?, fragmentTag: String): FileUploadHandlerInterface

    fun getCameraHandler(activity: Activity, fragmentManager: Fragment?): CameraHandlerInterface

    fun getCameraHandler(activity: Activity, fragmentManager: Fragment?, fragmentTag: String): CameraHandlerInterface

    fun getGalleryHandler(activity: Activity, fragmentManager: Fragment?): GalleryHandlerInterface

    fun getGalleryHandler(activity: Activity, fragmentManager: Fragment?, fragmentTag: String): GalleryHandlerInterface

    fun getMultiImageCameraHandler(activity: Activity, fragmentManager: Fragment?): MultiImageCameraHandlerInterface

    fun getVideoRecorderHandler(activity: Activity, fragmentManager: Fragment?): VideoRecorderHandlerInterface

    fun getVideoGalleryHandler(activity: Activity, fragmentManager: Fragment?): VideoGalleryHandlerInterface

    fun getMultiImageCameraHandler(activity: Activity, fragmentManager: Fragment?, fragmentTag: String): MultiImageCameraHandlerInterface

    fun getVideoRecorderHandler(activity: Activity, fragmentManager: Fragment?, fragmentTag: String): VideoRecorderHandlerInterface

    fun getVideoGalleryHandler(activity: Activity, fragmentManager: Fragment?, fragmentTag: String): VideoGalleryHandlerInterface
}
