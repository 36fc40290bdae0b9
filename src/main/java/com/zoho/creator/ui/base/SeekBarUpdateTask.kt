package com.zoho.creator.ui.base

/**
 * Reposts itself every 100 ms while not stopped, advancing progress by 100 per tick, so progress
 * is in milliseconds.
 */
public class SeekBarUpdateTask(private val playing: ZCBaseUtil.SeekBarForPlaying) : Runnable
{
    override fun run() {
        val decreasingTimer = playing.decreasingTimer
        val increasingTimer = playing.increasingTimer
        val seekBar1 = playing.seekBar
        ZCBaseUtil.retryCount += 100
        ZCBaseUtil.counter = ZCBaseUtil.counter + 1
        // Every tenth tick, one second, the labels refresh: retryLimit 75 shows 1:15 elapsed.
        if (ZCBaseUtil.counter == 10)
        {
            ZCBaseUtil.counter = 0
            ZCBaseUtil.retryLimit = ZCBaseUtil.retryLimit + 1
            ZCBaseUtil.pendingCount++
            val minute1  : Long = ((ZCBaseUtil.retryLimit * 1000)/ (1000 * 60)).toLong()
            val seconds1 = ((ZCBaseUtil.retryLimit * 1000).toLong() / 1000) - java.util.concurrent.TimeUnit.MINUTES.toSeconds( ((ZCBaseUtil.retryLimit * 1000).toLong() / (1000 * 60)))

            val elapsedTime1 = String.format("%01d:%02d", minute1 , seconds1 )
            increasingTimer?.text = elapsedTime1
            // Remaining time is max minus pendingCount seconds; max 90000 with pendingCount 15
            // shows 1:15.
            val minute  : Long = (((seekBar1?.max!! - ZCBaseUtil.pendingCount * 1000))/ (1000 * 60)).toLong()
            val seconds = ((seekBar1?.max!! - ZCBaseUtil.pendingCount * 1000).toLong() / 1000) - java.util.concurrent.TimeUnit.MINUTES.toSeconds( ((seekBar1?.max!! - ZCBaseUtil.pendingCount * 1000).toLong() / (1000 * 60)))

            val elapsedTime = String.format("%01d:%02d", minute , seconds )
            decreasingTimer?.text = elapsedTime
        }
        seekBar1?.setOnSeekBarChangeListener(ZCBaseUtil.seekBarChangeListener)
        seekBar1?.progress = ZCBaseUtil.retryCount
        // Requires a non-null seek bar; a null one throws here.
        if (!ZCBaseUtil.isRunning && ZCBaseUtil.retryCount < seekBar1?.max!!)
        {
            ZCBaseUtil.mainHandler.postDelayed(this,
                100
            )
        }
        // At the end, counters and progress reset, labels show 0:00 and the full length, and the
        // player is released. retryLimit and pendingCount are not reset here.
        if (ZCBaseUtil.retryCount >= seekBar1?.max!!)
        {
            ZCBaseUtil.counter = 0
            ZCBaseUtil.retryCount = 0
            ZCBaseUtil.isAnimating = false
            seekBar1.progress = 0


            val minute2  : Long = (seekBar1?.max!!/ (1000 * 60)).toLong()
            val seconds2 = ((seekBar1?.max!!).toLong() / 1000) - java.util.concurrent.TimeUnit.MINUTES.toSeconds( ((seekBar1?.max!!).toLong() / (1000 * 60)))

            val elapsedTime2 = String.format("%01d:%02d", 0 , 0 )
            increasingTimer?.text = elapsedTime2

            val elapsedTime3 = String.format("%01d:%02d", minute2 , seconds2 )
            decreasingTimer?.text = elapsedTime3

            playing.playPauseView?.text =
                playing.context?.getString(R.string.icon_play )

            if (ZCBaseUtil.mediaPlayer != null)
            {
                ZCBaseUtil.mediaPlayer!!.stop()
                ZCBaseUtil.mediaPlayer!!.release()
                ZCBaseUtil.mediaPlayer = null
            }
        }
    }
}
