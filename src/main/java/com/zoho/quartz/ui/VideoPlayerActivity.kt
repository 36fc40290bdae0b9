/*
 * Shows a full-screen player for a Timeline passed in the intent, with its overlays drawn over the
 * video, and ends the screen at once when the intent has none. The controls follow the system
 * bars. setSystemBarsVisible shows or hides the bars, and the window-insets listener on the
 * container then calls showControls or hideControls. A single main-thread handler and hideRunnable
 * pair gives the auto-hide. showControls, the player listener, the touch listener and the seek bar
 * listener each cancel or repost it, reading the shared systemBarsShown flag. The player's
 * frame-time callback moves the seek bar, and dragging the seek bar seeks the player.
 */
package com.zoho.quartz.ui

import android.annotation.SuppressLint
import android.content.pm.ActivityInfo
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.format.DateUtils
import android.view.HapticFeedbackConstants
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.graphics.Insets
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.media3.ui.AspectRatioFrameLayout
import com.zoho.quartz.R
import com.zoho.quartz.core.model.DeviceType
import com.zoho.quartz.editor.model.Timeline
import com.zoho.quartz.editor.opengl.PlayerSurfaceView
import com.zoho.quartz.editor.ui.overlay.OverlayEditorView
import com.zoho.quartz.extensions.getDeviceType
import com.zoho.quartz.extensions.getParcelableCompat
import com.zoho.quartz.player.MediaPlayerFrameTimeListener
import com.zoho.quartz.player.MediaPlayerListener
import com.zoho.quartz.player.MediaPlayerState
import com.zoho.quartz.player.OverlayController
import com.zoho.quartz.player.QuartzMediaPlayer
import com.zoho.quartz.ui.theme.UiMode
import com.zoho.quartz.util.getQzColorScheme
import com.zoho.quartz.util.getQzUiMode

class VideoPlayerActivity : QuartzBaseActivity() {

    val activity: VideoPlayerActivity = this@VideoPlayerActivity

    lateinit var container : ViewGroup
    lateinit var foregroundContainer: ViewGroup
    lateinit var playPauseButton: ImageView
    lateinit var volumeControlButton: ImageView
    lateinit var topBarContainer: ViewGroup
    lateinit var bottomBarContainer: ViewGroup
    lateinit var seekBar: SeekBar
    lateinit var progressTextView: TextView
    lateinit var durationTextView: TextView
    lateinit var playerSurfaceContainer: AspectRatioFrameLayout
    lateinit var playerSurfaceView: PlayerSurfaceView
    internal lateinit var overlayEditorView: OverlayEditorView
    var playerController: QuartzMediaPlayer? = null
    lateinit var insetsController: WindowInsetsControllerCompat

    var isOverlayVisible = false
	
    /**
     * Seek bar resolution: progress runs from 0 to 100000 and maps linearly onto 0 to the media
     * duration. It is a Float so the mapping divides in floating point.
     */
    val maxProgress = 100000.0F
    val seekIntervalMs = 1000L
    /**
     * While playing, the controls hide themselves this long after they appear or after the last
     * touch.
     */
    val controlsTimeoutMs = 3000L

    fun getHandler() = handler

    /**
     * Built on the main looper, so hideRunnable runs on the UI thread. It only hides the system
     * bars; the insets listener then hides the controls.
     */
    private val handler = Handler(Looper.getMainLooper())
	private val hideRunnable = Runnable { setSystemBarsVisible(false) }
    
    fun getHideRunnable(): Runnable = hideRunnable
	
	/**
	 * Called from the insets listener once both bars are gone. takeIf yields null both while
	 * playing and when no player exists, so the elvis branch hides the button in either case; a
	 * paused player keeps it visible for resuming.
	 */
	fun hideControls() {

        topBarContainer.visibility = View.GONE
        bottomBarContainer.visibility = View.GONE

        playerController?.takeIf { !it.isPlaying() }?.let {
            playPauseButton.visibility = View.VISIBLE
        } ?: run {
            playPauseButton.visibility = View.GONE
        }

        // The bars are already hidden, so a pending hide has nothing left to do.
        getHandler().removeCallbacks(getHideRunnable())

    }
	
    /**
     * Padding the bars by the system-bar insets keeps their buttons clear of the status and
     * navigation bars. The auto-hide is scheduled only while playing, so a paused video keeps its
     * controls until the user taps.
     */
    fun showControls(bars: Insets) {
      
        topBarContainer.setPadding(0, bars.top, 0, 0)
        bottomBarContainer.setPadding(0, 0, 0, bars.bottom)

        topBarContainer.visibility = View.VISIBLE
        bottomBarContainer.visibility = View.VISIBLE
        playPauseButton.visibility = View.VISIBLE

        playerController?.takeIf { it.isPlaying() }?.let {
            getHandler().postDelayed(getHideRunnable(), controlsTimeoutMs)
        }

    }
	
    /**
     * Holds the last requested state, not what the window reports; the tap toggle flips from this
     * value.
     */
    var systemBarsShown: Boolean = true

    /**
     * Controls are not touched here; they change only when the resulting insets reach the
     * container's listener.
     */
    fun setSystemBarsVisible(visible: Boolean) {
        systemBarsShown = visible

        if (visible) insetsController.show(WindowInsetsCompat.Type.systemBars())
        else insetsController.hide(WindowInsetsCompat.Type.systemBars())
    }

    /**
     * After a rotation (only tablets are left unlocked) the bars, and with them the controls,
     * start hidden.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        setSystemBarsVisible(false)
    }
    
    companion object {
        const val NONE = 0

        /**
         * The button shows the action a tap will take: the pause icon while playing, the play
         * arrow otherwise. View tooltips exist only from API 26, hence the version checks.
         */
        @JvmStatic
        fun updatePlayPauseButton(activity: VideoPlayerActivity, player: QuartzMediaPlayer) {
            if (player.isPlaying()) {
                activity.playPauseButton.setImageResource(R.drawable.qz_pause)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    activity.playPauseButton.tooltipText =
                        activity.getString(R.string.qz_label_pause)
                }
            } else {
                activity.playPauseButton.setImageResource(R.drawable.qz_play_arrow)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    activity.playPauseButton.tooltipText =
                        activity.getString(R.string.qz_label_play)
                }
            }
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {

        // The player is always dark, so both bars keep light icons on a transparent scrim.
        enableEdgeToEdge(SystemBarStyle.dark(Color.TRANSPARENT), SystemBarStyle.dark(Color.TRANSPARENT))
        super.onCreate(savedInstanceState)
        // Applies the app's own light, dark or system choice to this activity alone.
        delegate.localNightMode = when (getQzUiMode()) {
                UiMode.LIGHT-> AppCompatDelegate.MODE_NIGHT_NO
                UiMode.DARK -> AppCompatDelegate.MODE_NIGHT_YES
                UiMode.SYSTEM_DEFAULT -> AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
            }

        // Phones stay in portrait; tablets may rotate and then pass through
        // onConfigurationChanged.
        if (getDeviceType() != DeviceType.TABLET) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }

        // These extra keys must match the caller's. A missing timeline ends the activity below,
        // and a missing mute flag means sound on.
        val timeline = getParcelableCompat(intent, "Timeline data", Timeline::class.java)
        val isVolumeMuted = intent.getBooleanExtra("Is volume muted", false)
        
        // Lets the window lay out past the screen bounds. From API 28 it also lets the window draw
        // into display cutouts on the short edges.
        window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            window.attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
        }

        insetsController = WindowInsetsControllerCompat(window, window.decorView)
        insetsController.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_DEFAULT
        // Keeps light icons on both bars, matching the dark edge-to-edge style.
        insetsController.isAppearanceLightStatusBars = false
        insetsController.isAppearanceLightNavigationBars = false

        setContentView(R.layout.qz_video_player_layout)

        container = findViewById(R.id.player_container)
        foregroundContainer = findViewById(R.id.foreground_container)
        playPauseButton = findViewById(R.id.play_pause_button)
        topBarContainer = findViewById(R.id.top_bar_container)
        bottomBarContainer = findViewById(R.id.bottom_bar_container)
        seekBar = findViewById(R.id.seekbar)
        progressTextView = findViewById(R.id.progress_textview)
        durationTextView = findViewById(R.id.duration_textview)
        playerSurfaceContainer = findViewById(R.id.player_surface_container)
        playerSurfaceView = findViewById(R.id.player_surface_view)
        overlayEditorView = findViewById(R.id.overlay_editor_view)

        seekBar.progressTintList = ColorStateList.valueOf(seekBar.context.getQzColorScheme().primaryColor)
        seekBar.thumbTintList = ColorStateList.valueOf(seekBar.context.getQzColorScheme().primaryColor)

        // Called whenever bar visibility changes, so it is the single place that decides whether
        // controls show.
        container.setOnApplyWindowInsetsListener { _, insets ->
            val insetsCompat = WindowInsetsCompat.toWindowInsetsCompat(insets)
            // While either bar is visible the controls show, padded by the bar sizes; when both are
            // hidden the controls hide with them.
            if (insetsCompat.isVisible(WindowInsetsCompat.Type.statusBars()) ||
                insetsCompat.isVisible(WindowInsetsCompat.Type.navigationBars())) {
                showControls(insetsCompat.getInsets(WindowInsetsCompat.Type.systemBars()))
            } else {
                hideControls()
            }
            insets
        }

        // A tap on the video flips the controls (which follow the system bars).
        foregroundContainer.setOnClickListener { setSystemBarsVisible(!systemBarsShown) }
        playPauseButton.setOnClickListener {
            playerController?.let { player ->
                player.setPlayWhenReady(!player.isPlaying())
                playPauseButton.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
            }
        }
        foregroundContainer.setOnTouchListener(controlsTouchListener)
        // Routed through the dispatcher so registered back callbacks still run.
        findViewById<View>(R.id.back_button).setOnClickListener { onBackPressedDispatcher.onBackPressed() }

        findViewById<View>(R.id.edit_button).apply {
            visibility = View.GONE
            setOnClickListener { }
        }

        volumeControlButton = findViewById(R.id.volume_control_button)
        volumeControlButton.visibility = View.VISIBLE
        volumeControlButton.setOnClickListener {
            playerController?.let { player ->
                // Mute when sound is on and unmute when it is off; the icon and its label show the
                // state after the toggle.
                val wasMuted = player.isMuted()
                player.setVolumeMuted(!wasMuted)
                if (wasMuted) {
                    volumeControlButton.setImageResource(R.drawable.qz_sound_on)
                    volumeControlButton.contentDescription = getString(R.string.qz_label_volume_on)
                } else {
                    volumeControlButton.setImageResource(R.drawable.qz_sound_off)
                    volumeControlButton.contentDescription = getString(R.string.qz_label_volume_off)
                }
            }
        }

        // For example, at 30000 ms of a 120000 ms timeline, updateProgress sets progress 0.25 ×
        // 100000 = 25000.
        seekBar.max = maxProgress.toInt()
        seekBar.setOnSeekBarChangeListener(seekBarListener)

        timeline?.let {
            // For a 1080×1920 target the ratio is 0.5625, so the surface is letterboxed to the
            // timeline's shape.
            playerSurfaceContainer.setAspectRatio(it.targetSize.width.toFloat() / it.targetSize.height)
            overlayEditorView.targetSize = it.targetSize

            // The player gets the activity lifecycle, so its own lifecycle handling is tied to
            // this screen.
            val controller = QuartzMediaPlayer(this@VideoPlayerActivity, it, playerSurfaceView, lifecycle)

            controller.addFrameTimeUpdateListener(MediaPlayerFrameTimeListener { position, _, _, _ ->
                updateProgress(controller, position)
            })

            // Listeners are attached before prepare() so they receive the events it triggers.
            controller.listener = object : MediaPlayerListener {
                override fun onPlayerStateChanged(mediaPlayerState: MediaPlayerState) {
                    // At the end the controls come back so playback can be restarted.
                    if (mediaPlayerState == MediaPlayerState.ENDED) {
                        setSystemBarsVisible(true)
                    }
                }

                override fun onPlayingStateChanged(isPlaying: Boolean) {
                    updatePlayPauseButton(this@VideoPlayerActivity, controller)
                    getHandler().removeCallbacks(getHideRunnable())
                    // The pending hide is always dropped first. It is posted again only when
                    // playing and the bars are up, since hidden bars leave nothing to hide.
                    if (isPlaying && systemBarsShown) {
                        getHandler().postDelayed(getHideRunnable(), controlsTimeoutMs)
                    }
                }
            }

            // The timeline's overlays are shown over the video while their time range plays.
            OverlayController(this@VideoPlayerActivity, controller, overlayEditorView).prepare()

            // The player is prepared before playback is requested, and muting is applied after
            // both.
            controller.prepare()
            controller.setPlayWhenReady(true)
            controller.setVolumeMuted(isVolumeMuted)

            // Assigned last: until then, the play, volume, touch and seek handlers find null and
            // do nothing.
            playerController = controller
        } ?: run {
            finish()
        }

    }

    /**
     * Moves the seek bar and the elapsed-time label to [position] (ms) of the timeline.
     */
    fun updateProgress(player: QuartzMediaPlayer, position: Long) {
        // A duration of 0 would divide by zero, so the bar stays put while the labels still
        // update.
        val duration = player.mediaDurationMs
        if (duration > 0) {
            seekBar.progress = (position.toFloat() / duration * maxProgress).toInt()
        }
        // formatElapsedTime takes seconds, so the ms values are divided by 1000; 30000 ms shows as
        // 00:30.
        progressTextView.text = DateUtils.formatElapsedTime(position / 1000)
        durationTextView.text = DateUtils.formatElapsedTime(duration / 1000)
    }

    /**
     * A finger on the video keeps the controls up: the pending auto-hide is dropped on touch and
     * scheduled again on release while playing. The touch is not consumed, so taps still click.
     */
    @SuppressLint("ClickableViewAccessibility")
    private val controlsTouchListener = View.OnTouchListener { _, event ->
        when (event.actionMasked) {
            // Holding a finger down cancels the auto-hide so controls can't vanish mid-gesture.
            MotionEvent.ACTION_DOWN -> getHandler().removeCallbacks(getHideRunnable())
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // On release, the timeout restarts only if playing with the bars shown.
                if (playerController?.isPlaying() == true && systemBarsShown) {
                    getHandler().postDelayed(getHideRunnable(), controlsTimeoutMs)
                }
            }
        }
        // Returning false leaves the event to the click listener, so a tap still toggles the bars.
        false
    }

    /**
     * Dragging the seek bar seeks the player to the same fraction of the timeline; the controls
     * stay up while dragging.
     */
    private val seekBarListener = object : SeekBar.OnSeekBarChangeListener {
        override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
            // Progress set by updateProgress on every frame would otherwise seek the player back
            // to where it already is.
            if (!fromUser) return
            playerController?.let { player ->
                val position = (progress / maxProgress * player.mediaDurationMs).toLong()
                player.seekToTimelinePosition(position)
                // The label follows the drag right away instead of waiting for the next frame
                // callback.
                progressTextView.text = DateUtils.formatElapsedTime(position / 1000)
            }
        }

        override fun onStartTrackingTouch(seekBar: SeekBar) {
            getHandler().removeCallbacks(getHideRunnable())
        }

        // After the drag ends, the auto-hide restarts if the player is still playing.
        override fun onStopTrackingTouch(seekBar: SeekBar) {
            if (playerController?.isPlaying() == true) {
                getHandler().postDelayed(getHideRunnable(), controlsTimeoutMs)
            }
        }
    }

    /**
     * Drops any pending hide so it won't fire while the activity is no longer visible.
     */
    override fun onStop() {
        super.onStop()
        getHandler().removeCallbacks(getHideRunnable())
    }
	
	
}
