/*
 * Composes ZCProgressBar at 48dp under ZCComposeTheme with two red colours and one transparent
 * colour. It then renders the window into a bitmap and looks for a red pixel. Native graphics mode
 * makes Robolectric's draw produce real pixels, which the pixel check depends on.
 */
package com.zoho.creator.ui.base.compose.common.ui.components

import android.app.Application
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View.MeasureSpec
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.size
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.zoho.creator.ui.base.compose.theme.NewThemeHostActivity
import com.zoho.creator.ui.base.compose.theme.ZCComposeTheme
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** The new theme's spinner, with no stroke width given, draws its ring. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ZCProgressBarTest {

    @Test
    fun newThemeSpinnerIsDrawnWithDefaultStroke() {
        val activity = Robolectric.buildActivity(NewThemeHostActivity::class.java).setup().get()
        activity.setContent {
            ZCComposeTheme.Provide(activity) {
                ZCProgressBar(Modifier.size(48.dp), colors = ZCProgressBarColors(Color.Red, Color.Red, Color.Transparent))
            }
        }
        // The spinner animates for ever, so the looper is not idled: its first frame is laid out and drawn by hand.
        val view = activity.window.decorView
        // Measure and layout are done by hand with EXACTLY specs at the window's current size,
        // since no looper pass runs them here.
        view.measure(MeasureSpec.makeMeasureSpec(view.width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(view.height, MeasureSpec.EXACTLY))
        view.layout(0, 0, view.width, view.height)
        // ARGB_8888 keeps full 8-bit channels, so a pixel can equal android.graphics.Color.RED
        // exactly.
        val shot = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(shot))
        val pixels = IntArray(shot.width * shot.height)
        shot.getPixels(pixels, 0, shot.width, 0, 0, shot.width, shot.height)
        // One exact red pixel is enough to show the ring was drawn; antialiased edge pixels blend
        // with the background and are not required to match.
        assertTrue(pixels.any { it == android.graphics.Color.RED })
    }
}
