package com.zoho.creator.ui.base

import android.app.Application
import android.hardware.Sensor
import com.zoho.creator.ui.base.interfaces.UIProjectHelper
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowSensor

/**
 * Shake to show the current component: four strong shakes in a row hand the listening screen to
 * the app's project helper (which asks about feedback there); weaker or fewer shakes do not.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class ShakeDetectorTest {

    @Test
    fun fourStrongShakesShowTheCurrentComponent() {
        val shown = ArrayList<Any?>()
        val helper = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(UIProjectHelper::class.java)) { _, method, args ->
            if (method.name == "setComponentVisible") shown.add(args[1])
            if (method.returnType == java.lang.Boolean.TYPE) false else null
        } as UIProjectHelper
        ZCBaseDelegate.register(UIProjectHelper::class.java, helper)
        val detector = ShakeDetector()
        detector.shakeListener = object : ShakeDetector.OnShakeListener {
            override fun getActivity(): ZCBaseActivity? = null
            override fun isCurrentComponent(): Boolean = true
        }
        val sensor = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER)
        fun event(x: Float) = SensorEventBuilder.newBuilder().setSensor(sensor).setValues(floatArrayOf(x, 0f, 0f)).build()

        // A phone at rest (1 g) and three strong shakes (about 4 g) do nothing yet.
        detector.onSensorChanged(event(9.8f))
        repeat(3) { detector.onSensorChanged(event(40f)) }
        assertTrue(shown.isEmpty())

        detector.onSensorChanged(event(40f))
        assertEquals(listOf<Any?>(true), shown)
        assertEquals(0, detector.shakeCount)
    }
}
