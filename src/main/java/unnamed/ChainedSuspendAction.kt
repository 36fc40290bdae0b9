/*
 * Collects values from a flow and handles each one in a way chosen by caseId, reading its five
 * untyped constructor arguments with casts that differ per branch. Case 0 turns a settled pager
 * position into a Calendar passed to a callback. Case 1 forwards matching form field updates to a
 * task on the immediate main dispatcher. Any other caseId builds a decoded stream from a converter
 * and emits it downstream. The arguments must be passed in the order and with the types the chosen
 * branch expects, or collect throws ClassCastException.
 */
package unnamed

import android.content.Context
import com.zoho.creator.ui.form.FormFieldView
import java.nio.charset.Charset
import java.util.Calendar
import java.util.Date

class ChainedSuspendAction : CoroutineScope3 {
    val caseId: Int
    val first: Any?
    val second: Any?
    val third: Any?
    val fourth: Any?
    val fifth: Any?

    constructor(first: Any?, second: Any?, third: Any?, fourth: Any?, fifth: Any?, caseId: Int) {
        this.caseId = caseId
        this.first = first
        this.second = second
        this.third = third
        this.fourth = fourth
        this.fifth = fifth
    }

    override suspend fun collect(value: Any?) {
        when (caseId) {
            0 -> {
                val triple = value as ValueTriple
                val pageTracker = second as PageTracker
                val lastIndex = first as IntHolder
                val index = (triple.first as Number).toInt()
                val isScrolling = triple.second as Boolean
                val offset = (triple.third as Number).toFloat()
                // Report the date of a page once it has settled on a new index
                if (!isScrolling && lastIndex.value != index && offset == 0.0f) {
                    val calendar = Calendar.getInstance()
                    // For the tracker's current page the selected date is used, or the current
                    // time when no date is selected.
                    if (pageTracker.currentIndex() == index) {
                        val selected = (fifth as ValueState).getValue() as Date?
                        if (selected != null) {
                            calendar.timeInMillis = selected.time
                        }
                    } else {
                        calendar.time = (third as Calendar).time
                        // weeks relative to the middle page
                        calendar.add(Calendar.WEEK_OF_YEAR, index - 1073741823)
                        // Moving to a lower index adds six days. A step back of one page shifts
                        // the base date by minus 7 and then plus 6 days, so the result is one day
                        // earlier.
                        if (lastIndex.value > index) {
                            calendar.add(Calendar.DATE, 6)
                        }
                    }
                    // The pending index is cleared to -1 before the callback runs.
                    pageTracker.setPendingIndex(-1)
                    lastIndex.value = index
                    val callback = (fourth as CallbackHolder).callback as Callback
                    callback.invoke(calendar)
                }
            }
            1 -> {
                val event = value as FieldUpdateEvent
                // Events for other field keys are ignored.
                if (event.key.equals(first as String)) {
                    CoroutineLauncher.runWithContext(
                        MainDispatcherHolder.dispatcher.immediate,
                        FieldUpdateTask(event, second as Context, third as FormState, fourth as FormBinding, fifth as FormFieldView, null)
                    )
                }
            }
            else -> {
                val downstream = first as CoroutineScope3
                val converter = value as StreamConverter
                val channel = second as ContentChannel
                val charset = third as Charset
                val typeDescriptor = fourth as TypeDescriptor
                // Only UTF-8 content of the stream type is decoded; anything else emits null
                val mapped: MappedStream?
                if (MediaUtils2.areEqual(charset, CharsetConstants.UTF8)
                    && MediaUtils2.areEqual(typeDescriptor.type, ImplementationLoader.instance.classFor(ValueStream::class.java))) {
                    // The serializer is looked up in the converter's format module for the element
                    // type of the stream descriptor.
                    val elementDescriptor = TypeDescriptors.elementOf(typeDescriptor)
                    val serializer = SerializerLookup.find(converter.format.module, elementDescriptor)
                    mapped = MappedStream(
                        StreamDecodeBlock(converter, fifth, serializer, charset, null, 29),
                        ChannelDecoders.decode(channel, charset)
                    )
                } else {
                    mapped = null
                }
                // Null is emitted as well, so the downstream collector receives one value for
                // every converter collected.
                downstream.collect(mapped)
            }
        }
    }
}
