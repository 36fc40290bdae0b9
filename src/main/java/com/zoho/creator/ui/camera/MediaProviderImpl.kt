/*
 * Hands out media handlers (camera, multi-image camera, file picker, image gallery, video picker
 * and video recorder) through MediaProvider. Each handler gets the caller's Activity and optional
 * Fragment unchanged. The class has no fields, so every call builds a new handler and nothing is
 * cached or shared between calls. Each handler kind has a pair of overloads that differ only in
 * where the session key comes from.
 */
package com.zoho.creator.ui.camera

import android.app.Activity
import androidx.fragment.app.Fragment
import com.zoho.creator.ui.base.media.interfaces.MediaProvider
import com.zoho.creator.ui.base.media.interfaces.MultiImageCameraHandlerInterface
import unnamed.CameraResultHandler
import unnamed.GalleryHandler
import unnamed.MultiImageCameraLauncher
import unnamed.FilePickerHandler
import unnamed.VideoPickerHandler
import unnamed.VideoRecorderHandler
import java.util.UUID

/**
 * [MediaProvider] that creates the camera, file upload, gallery and video handlers, each bound to
 * the given session key, or to a random one when none is given.
 */
class MediaProviderImpl : MediaProvider {

    /**
     * The key-less overloads create a fresh random UUID string on each call, so two handlers
     * obtained this way practically never carry the same key. Use the sessionKey overload when a
     * handler must be tied to a key the caller already knows.
     */
    override fun getCameraHandler(activity: Activity, fragment: Fragment?): CameraResultHandler {
        return CameraResultHandler(activity, fragment, UUID.randomUUID().toString())
    }

    override fun getFileUploadHandler(activity: Activity, fragment: Fragment?): FilePickerHandler {
        return FilePickerHandler(activity, fragment, UUID.randomUUID().toString())
    }

    override fun getGalleryHandler(activity: Activity, fragment: Fragment?): GalleryHandler {
        return GalleryHandler(activity, fragment, UUID.randomUUID().toString())
    }

    /**
     * The handler is returned as MultiImageCameraHandlerInterface, so callers see only that
     * interface and not the MultiImageCameraLauncher type.
     */
    override fun getMultiImageCameraHandler(activity: Activity, fragment: Fragment?): MultiImageCameraHandlerInterface {
        return MultiImageCameraLauncher(activity, fragment, UUID.randomUUID().toString())
    }

    override fun getVideoGalleryHandler(activity: Activity, fragment: Fragment?): VideoPickerHandler {
        return VideoPickerHandler(activity, fragment, UUID.randomUUID().toString())
    }

    override fun getVideoRecorderHandler(activity: Activity, fragment: Fragment?): VideoRecorderHandler {
        return VideoRecorderHandler(activity, fragment, UUID.randomUUID().toString())
    }

    /**
     * Keyed overloads pass sessionKey through as given, without checking it, so handlers built
     * with equal keys carry that same key.
     */
    override fun getMultiImageCameraHandler(activity: Activity, fragment: Fragment?, sessionKey: String): MultiImageCameraHandlerInterface {
        return MultiImageCameraLauncher(activity, fragment, sessionKey)
    }

    override fun getCameraHandler(activity: Activity, fragment: Fragment?, sessionKey: String): CameraResultHandler {
        return CameraResultHandler(activity, fragment, sessionKey)
    }

    override fun getFileUploadHandler(activity: Activity, fragment: Fragment?, sessionKey: String): FilePickerHandler {
        return FilePickerHandler(activity, fragment, sessionKey)
    }

    override fun getGalleryHandler(activity: Activity, fragment: Fragment?, sessionKey: String): GalleryHandler {
        return GalleryHandler(activity, fragment, sessionKey)
    }

    override fun getVideoGalleryHandler(activity: Activity, fragment: Fragment?, sessionKey: String): VideoPickerHandler {
        return VideoPickerHandler(activity, fragment, sessionKey)
    }

    override fun getVideoRecorderHandler(activity: Activity, fragment: Fragment?, sessionKey: String): VideoRecorderHandler {
        return VideoRecorderHandler(activity, fragment, sessionKey)
    }

}
