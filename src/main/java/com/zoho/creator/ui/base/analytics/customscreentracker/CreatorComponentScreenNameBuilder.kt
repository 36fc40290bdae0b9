/*
 * Continues a creator-component screen name. createValueBuilder appends the component type code
 * and "_0X3F_" to the shared buffer, then returns the value builder for the form, report or page
 * family. A value builder collects its own text in a separate StringBuilder. buildScreenName
 * copies that text and "_0X23_" into the shared buffer and wraps the buffer in a ScreenNameBuilder
 * for further constants.
 */
package com.zoho.creator.ui.base.analytics.customscreentracker

import com.zoho.creator.ui.base.analytics.customscreentracker.CreatorAnalyticsScreenNameUtil.CreatorComponentType
import com.zoho.creator.ui.base.analytics.customscreentracker.CreatorAnalyticsScreenNameUtil.ScreenNameComponentBuilder
import com.zoho.creator.ui.base.analytics.customscreentracker.helperimpl.ComponentValueBuilder

class CreatorComponentScreenNameBuilder(val buffer: StringBuilder) :
    ScreenNameComponentBuilder {

    fun createValueBuilder(type: CreatorComponentType): ComponentValueBuilder? {
        // For example, REPORT_L2 appends R2_0X3F_ and yields a ReportValueBuilder.
        buffer.append(type.constValue).append("_0X3F_")
        return when (type) {
            CreatorComponentType.FORM_L1,
            CreatorComponentType.FORM_L2,
            CreatorComponentType.FORM_L3,
                -> ComponentValueBuilder.FormValueBuilder(this)

            CreatorComponentType.REPORT_L1,
            CreatorComponentType.REPORT_L2,
                -> ComponentValueBuilder.ReportValueBuilder(this)

            CreatorComponentType.PAGE -> ComponentValueBuilder.PageValueBuilder(this)

            else -> {
                null
            }
        }
    }

    class ScreenNameBuilder(builder: StringBuilder) :
        CreatorAnalyticsScreenNameUtil.AbstractScreenNameBuilder<ScreenNameBuilder>(builder)

    open class ValueBuilder(val creatorComponentScreenBuilder: CreatorComponentScreenNameBuilder) {

        protected val builder = StringBuilder()

        fun buildScreenName(): ScreenNameBuilder {
            // Calling this twice appends the value text twice, because the local builder is never
            // cleared.
            creatorComponentScreenBuilder.buffer.append(builder.toString()).append("_0X23_")
            return ScreenNameBuilder(creatorComponentScreenBuilder.buffer)
        }
    }
}
