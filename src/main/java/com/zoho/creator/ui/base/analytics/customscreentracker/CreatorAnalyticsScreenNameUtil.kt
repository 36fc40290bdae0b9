/*
 * Assembles an analytics screen name in one StringBuilder that each builder stage appends to and
 * passes on. ScreenNameBuilder starts the buffer with a fixed prefix. createComponentBuilder then
 * appends a ScreenType code and the "_0X23_" separator and hands the same buffer to a
 * component-specific builder, where appendConstant can add context constants. Because the buffer
 * is shared and not copied, calling createComponentBuilder twice on one ScreenNameBuilder appends
 * two type segments.
 */
package com.zoho.creator.ui.base.analytics.customscreentracker

import com.zoho.creator.ui.base.analytics.customscreentracker.constants.ContextSpecificScreenConstants
import unnamed.CreatorApiClient
import android.util.Log

class CreatorAnalyticsScreenNameUtil {

    class ScreenNameBuilder {

        /**
         * Each prefix segment is followed by the "_0X23_" separator, so the buffer starts as
         * S_0X23_V1_0X23_.
         */
        val buffer = StringBuilder().apply {
            append("S").append("_0X23_").append("V1").append("_0X23_")
        }

        /**
         * Returns null and logs a warning when CreatorApiClient.currentAppConfig is null.
         * Otherwise it appends C_0X23_ and returns the creator-component builder.
         */
        fun createCreatorComponentBuilder(): CreatorComponentScreenNameBuilder? {
            return if (CreatorApiClient.currentAppConfig != null) {
                createComponentBuilder(
                    this,
                    ScreenType.CREATOR_COMPONENT
                ) as CreatorComponentScreenNameBuilder
            } else {
                Log.w("CreatorAnalytics", "Trying to Construct the ScreenName but analytics is not supported for this app.")
                null
            }
        }

        companion object {

            fun createComponentBuilder(
                builder: ScreenNameBuilder,
                type: ScreenType
            ): ScreenNameComponentBuilder? {
                val buffer = builder.buffer
                buffer.append(type.constValue)
                buffer.append("_0X23_")
                return when (type) {
                    ScreenType.CREATOR_COMPONENT -> CreatorComponentScreenNameBuilder(buffer)
                    ScreenType.NON_CREATOR_COMPONENT -> NonCreatorComponentBuilder(buffer)
                    else -> {
                        null
                    }
                }
            }
        }
    }

    open class AbstractScreenNameBuilder<T : ScreenNameComponentBuilder>(val buffer: StringBuilder?) :
        ScreenNameComponentBuilder {

        fun appendConstant(constants: ContextSpecificScreenConstants) {
            // buffer must be non-null here, or the !! throws NullPointerException.
            buffer!!.append(constants.constValue).append("_0X23_") //No I18n
        }
    }


    class ZCAppComponentBuilder protected constructor() : AbstractScreenNameBuilder<ZCAppComponentBuilder>(null)

    enum class CreatorComponentType(val constValue: String) {
        FORM_L1("F1"),
        FORM_L2("F2"),
        FORM_L3("F3"),
        REPORT_L1("R1"),
        REPORT_L2("R2"),
        PAGE("P1"),
    }

    enum class ScreenType(val constValue: String) {
        CREATOR_COMPONENT("C"),
        NON_CREATOR_COMPONENT("NC"),
    }

    class NonCreatorComponentBuilder(builder: StringBuilder) :
        AbstractScreenNameBuilder<NonCreatorComponentBuilder>(builder)

    sealed interface ScreenNameComponentBuilder

    class ErrorScreenNameBuilder: ScreenNameComponentBuilder
}
