/*
 * Previews a just-recorded video inside VideoRecordActivity, showing its thumbnail with OK, cancel
 * and play buttons. The video Uri arrives in the "uri" argument, and onViewCreated hands it to
 * initializeUI, which wires every button. OK returns the Uri with RESULT_OK and finishes the
 * activity. Cancel deletes the file and swaps in a fresh VideoRecordFragment. Play opens the video
 * in an external viewer through a FileProvider Uri.
 */
package com.zoho.creator.ui.camera.fragment

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.FileProvider

import com.zoho.creator.ui.base.ZCFragment
import com.zoho.creator.ui.camera.VideoRecordActivity
import com.zoho.creator.ui.camera.databinding.FragmentVideoPreviewBinding
import com.zoho.creator.ui.form.base.FormUtilBase

import java.io.File

class VideoPreviewerFragment : ZCFragment() {
    private var _viewBinder: FragmentVideoPreviewBinding? = null
    /**
     * Holds a value only once onCreateView has run; reading it before then throws.
     */
    private val viewBinder get() = _viewBinder!!

    private fun initializeUI(uri: Uri) {
        // The cast throws if another activity hosts this fragment, and the cancel handler relies
        // on this host's fragmentPlace container.
        val cameraActivity = requireActivity() as VideoRecordActivity

        viewBinder.apply {
            okButton.setOnClickListener {
                val resultIntent = Intent()
                resultIntent.data = uri
                cameraActivity.setResult(Activity.RESULT_OK, resultIntent)
                cameraActivity.finish()
            }

            cancelButton.setOnClickListener {
                try {
                    // A failed delete is swallowed, so the user still returns to the recorder.
                    FormUtilBase.deleteFileFromPath(uri.path)
                } catch (exception: Exception) {

                }

                activity!!.supportFragmentManager.beginTransaction().apply {
                    // No back stack entry is added, so pressing back does not reopen this preview.
                    replace(cameraActivity.viewBinder.fragmentPlace.id, VideoRecordFragment())
                    disallowAddToBackStack()
                    commit()
                }

            }

            val file = File(uri.path)
            // The authority "<package>.provider" must match a FileProvider declared by the app, or
            // getUriForFile throws IllegalArgumentException; uri.path is treated as a local file
            // path.
            val playbackUri = FileProvider.getUriForFile(activity!!, "${activity!!.packageName}.provider", file)

            val videoThumbnail = FormUtilBase.createVideoThumbnail(uri.path!!)
            thumbnailImage.setImageBitmap(videoThumbnail)

            playButton.setOnClickListener {
                val intent = Intent(Intent.ACTION_VIEW)
                if (FormUtilBase.isInternalStorage(uri.path!!)) {
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    intent.setDataAndType(playbackUri, "video/*")
                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                        intent.setDataAndType(playbackUri, "video/*")
                    } else {
                        intent.setDataAndType(playbackUri, "video/*")
                    }

                }
                startActivity(intent)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _viewBinder = FragmentVideoPreviewBinding.inflate(inflater, container, false)
        return viewBinder.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.let {
            // A missing "uri" argument throws at the !!, while null arguments leave the buttons
            // unwired.
            initializeUI(it.getParcelable<Uri>("uri")!!)
        }
    }

    override fun getFragmentView(): View {
        return viewBinder.root
    }

    override fun reloadComponent() {
    }
}
