package com.zoho.quartz.ui

import android.content.pm.ActivityInfo
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import androidx.media3.ui.AspectRatioFrameLayout
import com.zoho.quartz.R
import com.zoho.quartz.editor.opengl.PlayerSurfaceView
import com.zoho.quartz.editor.ui.overlay.OverlayEditorView
import unnamed.AdapterMoveState
import unnamed.BaseActivity
import unnamed.ClickRouter
import unnamed.ColorMode
import unnamed.ControlsTouchListener
import unnamed.DelegatingAdapter
import unnamed.DeviceType
import unnamed.DispatchingCallable
import unnamed.EdgeToEdgeHelper
import unnamed.Insets2
import unnamed.InsetsListener
import unnamed.LambdaGroup
import unnamed.LazyItemInfo
import unnamed.LazyValue
import unnamed.PlatformCompat
import unnamed.PlayerSeekBarListener
import unnamed.PlayerStateListener
import unnamed.ProgressHandle
import unnamed.QuartzThemeHandler
import unnamed.SingletonProvider
import unnamed.TypefaceProvider
import unnamed.ValueRef
import unnamed.VideoControlsClickListener
import unnamed.ViewState2

/**
 * Hosts a full-screen player whose top and bottom bars auto-hide while playback runs and stay up
 * while it is paused.
 */
class VideoPlayerActivity : BaseActivity() {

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
    lateinit var overlayEditorView: OverlayEditorView
    var playerController: ProgressHandle? = null
    lateinit var insetsController: DelegatingAdapter

    var isOverlayVisible = false
	
    /**
     * Seek bar range: one step is 1/100000 of the timeline, which is finer than a plain 0–100
     * percent scale.
     */
    val maxProgress = 100000.0F
    val seekIntervalMs = 1000L
    val controlsTimeoutMs = 3000L

    val fallbackLazy = LazyValue(SingletonProvider.fallback)

    fun getHandler() = handler.value as Handler

    private val handler = LazyValue(SingletonProvider.handler)
	private val hideRunnable = LazyValue(DispatchingCallable(this, 25))
    
    fun getHideRunnable(): Runnable = hideRunnable.value as Runnable
	
	/**
	 * While paused, the play/pause button stays on screen so playback can be resumed. It is hidden
	 * when playing or when no controller exists yet.
	 */
	fun hideControls() {

        topBarContainer.visibility = View.GONE
        bottomBarContainer.visibility = View.GONE

        playerController?.takeIf { !it.isPlaying }?.let {
            playPauseButton.visibility = View.VISIBLE
        } ?: run {
            playPauseButton.visibility = View.GONE
        }

        // Drops any pending auto-hide so it cannot fire later against controls that were shown
        // again.
        getHandler().removeCallbacks(getHideRunnable())

    }
	
    /**
     * Pads the bars by the system bar insets so their contents sit clear of the status and
     * navigation bars.
     */
    fun showControls(bars: Insets2) {
      
        topBarContainer.setPadding(0, bars.top, 0, 0)
        bottomBarContainer.setPadding(0, 0, 0, bars.bottom)

        topBarContainer.visibility = View.VISIBLE
        bottomBarContainer.visibility = View.VISIBLE
        playPauseButton.visibility = View.VISIBLE

        // Auto-hide is scheduled only during playback, 3000 ms after showing. While paused, the
        // controls stay until hidden explicitly.
        playerController?.takeIf { it.isPlaying }?.let {
            getHandler().postDelayed(getHideRunnable(), controlsTimeoutMs)
        }

    }
	
    var systemBarsShown: Boolean = false

    fun setSystemBarsVisible(visible: Boolean) {
        // The flag is recorded before the insets call, so it reflects the requested state rather
        // than the applied one.
        systemBarsShown = visible

        if (visible) insetsController.showSystemBars()
        else insetsController.hideSystemBars(519)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Every configuration change hides the system bars again, whatever state they were in
        // before.
        setSystemBarsVisible(false)
    }
    
    companion object {
        const val NONE = 0

        @JvmStatic
        fun updatePlayPauseButton(activity: VideoPlayerActivity, player: ProgressHandle) {
            if (player.isPlaying) {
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

        EdgeToEdgeHelper.apply(this, LazyItemInfo(0, 0, LambdaGroup(23)), LazyItemInfo(0, 0, LambdaGroup(23)))
        super.onCreate(savedInstanceState)
        // The `when` covers every ColorMode, so adding a mode will not compile until it is mapped
        // here.
        delegate.localNightMode = when (QuartzThemeHandler.colorMode) {
                ColorMode.LIGHT-> AppCompatDelegate.MODE_NIGHT_NO
                ColorMode.DARK -> AppCompatDelegate.MODE_NIGHT_YES
                ColorMode.SYSTEM_DEFAULT -> AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
            }

        // Only tablets may rotate. Every other device type is locked to portrait.
        if (PlatformCompat.getDeviceType(this@VideoPlayerActivity) != DeviceType.TABLET) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }

        val timeline = PlatformCompat.getParcelableExtraCompat(intent, "Timeline data", ViewState2::class.java)
        val isVolumeMuted = intent.getBooleanExtra("Is volume muted", false)
        
        // Lets the layout extend under the system bars. On API 28+ it also extends into short-edge
        // display cutouts.
        window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            window.attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
        }

        insetsController = DelegatingAdapter(window, window.decorView)
        insetsController.setSystemBarsBehavior(1)
        insetsController.setAppearanceLightStatusBars(false)
        insetsController.setAppearanceLightNavigationBars(false)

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

        seekBar.progressTintList = ColorStateList.valueOf(TypefaceProvider.getDefaultFontFamily(seekBar.context).primaryColor)
        seekBar.thumbTintList = ColorStateList.valueOf(TypefaceProvider.getDefaultFontFamily(seekBar.context).primaryColor)

        // Window insets reach the container through this listener, which receives the system bar
        // sizes needed to pad the bars.
        container.setOnApplyWindowInsetsListener(InsetsListener(this, 1))

        foregroundContainer.setOnClickListener(
            VideoControlsClickListener(this@VideoPlayerActivity, 0)
        )
        playPauseButton.setOnClickListener(VideoControlsClickListener(this@VideoPlayerActivity, 1))
        foregroundContainer.setOnTouchListener(ControlsTouchListener(this@VideoPlayerActivity))
        findViewById<View>(R.id.back_button).setOnClickListener(VideoControlsClickListener(this@VideoPlayerActivity, 2))

        // The edit button is wired but hidden, so it cannot be tapped unless something makes it
        // visible.
        findViewById<View>(R.id.edit_button).apply {
            visibility = View.GONE
            setOnClickListener (ClickRouter(4))
        }

        volumeControlButton = findViewById(R.id.volume_control_button)
        volumeControlButton.visibility = View.VISIBLE
        volumeControlButton.setOnClickListener(VideoControlsClickListener(this@VideoPlayerActivity, 3))

        // The seek bar takes an Int maximum, so the float constant is truncated to 100000.
        seekBar.max = maxProgress.toInt()
        seekBar.setOnSeekBarChangeListener(PlayerSeekBarListener(this))

        // Without timeline data there is nothing to play, and the activity finishes.
        timeline?.let {
            // Width over height as a float, e.g. 1920×1080 gives about 1.78.
            playerSurfaceContainer.setAspectRatio(it.size.width.toFloat() / it.size.height)
            overlayEditorView.setTargetSize(it.size)

            val controller = ProgressHandle(this@VideoPlayerActivity, it, playerSurfaceView, lifecycle)

            controller.progressListener = AdapterMoveState(ValueRef(0), this@VideoPlayerActivity, controller, 7)

            val statePrefs = PlayerStateListener(this@VideoPlayerActivity, controller)
            // Listeners are attached before initialize() so they receive the events it triggers.
            controller.listeners.add(statePrefs)

            controller.initialize()

            val player = controller.player
            player.prepare()
            player.updatePlayWhenReady(1, true)
            controller.setVolumeMuted(isVolumeMuted)

            // The controller is published last. Until then, control code sees null and treats the
            // player as not playing.
            playerController = controller
        } ?: run {
            finish()
        }

    }

    override fun onStop() {
        super.onStop()
        // Stops a pending auto-hide from running after the activity leaves the screen.
        getHandler().removeCallbacks(getHideRunnable())
    }
	
	
}
