/*
 * A Runnable that moves a media seek bar and its two time labels forward, keeping all of its
 * counters in shared ZCBaseUtil fields. Each run adds 100 to retryCount, which is used as the
 * bar's progress. Every tenth run it raises retryLimit and pendingCount by one and rewrites the
 * elapsed and remaining labels as m:ss. It posts itself again on mainHandler after 100 ms while
 * isRunning is false and progress is below max. Once progress reaches max, it resets the counters,
 * bar and labels, shows the play icon, and stops and releases the shared media player.
 */
package com.zoho.creator.ui.base

public class SeekBarUpdateTask(private val playing: ZCBaseUtil.SeekBarForPlaying) : Runnable
{
    override fun run() {
        val decreasingTimer = playing.decreasingTimer
        val increasingTimer = playing.increasingTimer
        val seekBar = playing.seekBar
        // With the 100 ms reposting, progress moves by 100 per run, about the same rate as
        // milliseconds.
        ZCBaseUtil.retryCount += 100
        ZCBaseUtil.counter = ZCBaseUtil.counter + 1
        if (ZCBaseUtil.counter == 10)
        {
            ZCBaseUtil.counter = 0
            ZCBaseUtil.retryLimit = ZCBaseUtil.retryLimit + 1
            ZCBaseUtil.pendingCount++
            val elapsedMinutes  : Long = ((ZCBaseUtil.retryLimit * 1000)/ (1000 * 60)).toLong()
            val elapsedSeconds = ((ZCBaseUtil.retryLimit * 1000).toLong() / 1000) - java.util.concurrent.TimeUnit.MINUTES.toSeconds( ((ZCBaseUtil.retryLimit * 1000).toLong() / (1000 * 60)))

            val elapsedText = String.format("%01d:%02d", elapsedMinutes , elapsedSeconds )
            increasingTimer?.text = elapsedText
            // Remaining time is max minus pendingCount seconds. For example, max 180000 with
            // pendingCount 75 leaves 105000 ms, shown as "1:45".
            val remainingMinutes  : Long = (((seekBar?.max!! - ZCBaseUtil.pendingCount * 1000))/ (1000 * 60)).toLong()
            val remainingSeconds = ((seekBar?.max!! - ZCBaseUtil.pendingCount * 1000).toLong() / 1000) - java.util.concurrent.TimeUnit.MINUTES.toSeconds( ((seekBar?.max!! - ZCBaseUtil.pendingCount * 1000).toLong() / (1000 * 60)))

            val remainingText = String.format("%01d:%02d", remainingMinutes , remainingSeconds )
            decreasingTimer?.text = remainingText
        }
        // The shared change listener is attached again on every run, before progress is set.
        seekBar?.setOnSeekBarChangeListener(ZCBaseUtil.seekBarChangeListener)
        seekBar?.progress = ZCBaseUtil.retryCount
        // Stops rescheduling once isRunning is true or progress has reached max.
        if (!ZCBaseUtil.isRunning && ZCBaseUtil.retryCount < seekBar?.max!!)
        {
            ZCBaseUtil.mainHandler.postDelayed(this,
                100
            )
        }
        if (ZCBaseUtil.retryCount >= seekBar?.max!!)
        {
            ZCBaseUtil.counter = 0
            ZCBaseUtil.retryCount = 0
            ZCBaseUtil.isAnimating = false
            seekBar.progress = 0


            // The total comes from max; for example, 180000 gives 3 minutes and 0 seconds, shown
            // as "3:00".
            val totalMinutes  : Long = (seekBar?.max!!/ (1000 * 60)).toLong()
            val totalSeconds = ((seekBar?.max!!).toLong() / 1000) - java.util.concurrent.TimeUnit.MINUTES.toSeconds( ((seekBar?.max!!).toLong() / (1000 * 60)))

            val zeroText = String.format("%01d:%02d", 0 , 0 )
            increasingTimer?.text = zeroText

            val totalText = String.format("%01d:%02d", totalMinutes , totalSeconds )
            decreasingTimer?.text = totalText

            playing.playPauseView?.text =
                playing.context?.getString(R.string.icon_play )

            // The player is set to null after release so that later null checks see no player.
            if (ZCBaseUtil.mediaPlayer != null)
            {
                ZCBaseUtil.mediaPlayer!!.stop()
                ZCBaseUtil.mediaPlayer!!.release()
                ZCBaseUtil.mediaPlayer = null
            }
        }
    }
}
