package com.zoho.creator.ui.camera

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.zoho.creator.ui.camera.databinding.ActivityVideoRecordBinding
import com.zoho.creator.ui.camera.fragment.VideoRecordFragment

/**
 * Video field recorder screen, opened by CameraUtil.getVideoRecorderIntent with the field's
 * VideoFieldProperties under "VideoFieldProperty". It only hosts the fragments: the recorder
 * first, which swaps itself for the previewer once a recording is finalized; the previewer sets
 * the result (the video's Uri) and finishes.
 */
class VideoRecordActivity : AppCompatActivity() {

    lateinit var viewBinder: ActivityVideoRecordBinding
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinder = ActivityVideoRecordBinding.inflate(layoutInflater)
        setContentView(viewBinder.root)
        // After a recreation the fragment manager restores whichever fragment was showing.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(viewBinder.fragmentPlace.id, VideoRecordFragment())
                .commit()
        }
    }
}
