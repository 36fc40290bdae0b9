/*
 * Reacts to values emitted by flows, with the reaction picked by `kind` and the three untyped
 * slots `first`, `second` and `third` cast to whatever that kind needs, so a slot of the wrong
 * type throws ClassCastException on the first value. `collect` dispatches on `kind`. Kinds 2, 6
 * and 14 route to `updateProgress`, which drives a progress bar and its label. The other listed
 * kinds track scroll deltas, page calendars, filtering, loading and chart state, while any
 * unlisted kind falls through to a one-shot callback handler.
 */
package unnamed

import android.content.Context
import android.net.Uri
import android.view.View
import android.widget.ProgressBar
import com.zoho.creator.ui.base.ZCCustomTextView
import com.zoho.creator.ui.form.FormUtils
import com.zoho.creator.ui.page.ZMLPageFragment
import java.util.ArrayList
import java.util.Calendar

class CoroutineBlock(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val kind: Int
) : CoroutineScope3 {

    /**
     * Slot `first` is always the progress bar and `second` the label. Kind 2 reads its size from
     * an AudioFieldView in `third`, kind 6 from a FileUploadFieldView, and every other kind, in
     * practice 14, from an UploadFieldView.
     */
    suspend fun updateProgress(progressEvent: ProgressEvent): Unit {
        when (this.kind) {
            2 -> {
                val textView = second as ZCCustomTextView
                val progressBar: android.widget.ProgressBar = first as ProgressBar
                val status: Int = progressEvent.status
                val progress: Int = progressEvent.progress
                // Status 101 hides the bar and clears the label. Any other status shows the bar
                // and writes a percentage such as "40% completed".
                if (status != 101) {
                    progressBar.setVisibility(View.VISIBLE)
                    progressBar.setProgress(progress)
                    textView.setText(progress.toString() + "% completed")
                    // Only an exact 100 goes further: the method suspends for 100 ms, then swaps
                    // the percentage for the value of getTimestamp formatted by
                    // FormUtils.formatFileSize, and hides the bar (8 is View.GONE).
                    if (progress != 100) return
                    AnimationSpecFactory.delay(100L)
                    textView.setText(FormUtils.formatFileSize((third as AudioFieldView).audioState.getTimestamp()))
                    progressBar.setVisibility(8)
                } else {
                    progressBar.setVisibility(8)
                    textView.setText("")
                }

                return
            }

            6 -> {
                val fieldView = third as FileUploadFieldView
                val fileUploadField = fieldView.uploadField
                val progressBar = first as ProgressBar
                val textView = second as ZCCustomTextView
                val status = progressEvent.status
                val progress = progressEvent.progress
                // Kind 6 also handles status 102, which hides the bar like 101 but then restores
                // the field's display value when it has one, using "" for a null value.
                when (status) {
                    101 -> {
                        progressBar.setVisibility(8)
                        textView.setText("")
                    }

                    102 -> {
                        progressBar.setVisibility(8)
                        textView.setText("")
                        if (fileUploadField.hasDisplayValue) {
                            fieldView.setDisplayValue(fileUploadField.displayValue ?: "")
                        }
                    }

                    else -> {
                        // Unlike kind 2, this branch also forces the label visible (0 is
                        // View.VISIBLE), since a previous 101 or 102 may have left it blank.
                        progressBar.setVisibility(0)
                        progressBar.setProgress(progress)
                        textView.setVisibility(0)
                        textView.setText(progress.toString() + "% completed")
                        if (progress != 100) return
                        AnimationSpecFactory.delay(100L)
                        textView.setText(FormUtils.formatFileSize(fileUploadField.getTimestamp()))
                        progressBar.setVisibility(8)
                    }
                }

                return
            }

            else -> {
                val progressBar = first as ProgressBar
                val textView = second as ZCCustomTextView
                val status = progressEvent.status
                val progress = progressEvent.progress
                if (status == 101) {
                    progressBar.setVisibility(8)
                    textView.setText("")
                    return
                }

                progressBar.setVisibility(0)
                progressBar.setProgress(progress)
                textView.setVisibility(0)
                textView.setText(progress.toString() + "% completed")
                if (progress != 100) return
                AnimationSpecFactory.delay(100L)
                textView.setText(FormUtils.formatFileSize((third as UploadFieldView).uploadState.getTimestamp()))
                progressBar.setVisibility(8)
                return
            }
        }
    }

    /**
     * Kinds 0 through 15 each end in a return, so only kinds outside that range reach the JsData
     * handling at the bottom.
     */
    override suspend fun collect(value: Any?): Unit {
        when (this.kind) {
            0 -> {
                val newValue = (value as Number).toInt()
                val counter = first as CounterHolder
                val n = counter.current
                // A stored value of 0 means no baseline yet, so the first emission only seeds the
                // counter. For example, a stored 5 followed by a new 3 gives a delta of 2, which
                // goes both to dispatchScroll and to the FlowState.
                if (n != 0 && n - newValue != 0) {
                    // Packs (0f, delta) into a single long offset
                    (second as RangeTracker).dispatchScroll(2, (java.lang.Float.floatToRawIntBits(0.0f).toLong() shl 32) or (java.lang.Float.floatToRawIntBits((n - newValue).toFloat()).toLong() and 0xFFFFFFFF))
                    (third as FlowState).update((n - newValue).toFloat())
                }
                // Stored on every emission, so each delta is measured from the previous value, not
                // from the first one.
                counter.current = newValue
                return
            }

            1 -> {
                val booleanValue = value as Boolean
                val animatable = second as Animatable3
                (first as DelegatingMutableState).setValue(if (booleanValue) (((third as StateHolder).getValue() as TwoArgFunction).invoke(animatable.source.current(), animatable.state.getValue()) as Boolean) else false)
                return
            }

            2 -> return updateProgress(value as ProgressEvent)

            3 -> {
                val triple = value as LinkMaps
                val counter = first as CounterHolder
                val page = (triple.first as Number).toInt()
                val booleanValue = triple.second as Boolean
                val floatValue = (triple.third as Number).toFloat()
                // The triple is read as (page, flag, offset). The step runs only when the flag is
                // false, the page differs from the last handled one, and the offset is exactly 0f,
                // so a page is acted on once it has settled.
                if (!booleanValue && counter.current != page && floatValue == 0.0f) {
                    // A fresh Calendar copies the base date, so the Calendar held in `third` is
                    // never changed.
                    val calendar = Calendar.getInstance() as Calendar
                    calendar.setTime((third as Calendar).getTime())
                    // The shift in days is page minus 1073741823. Page 1073741823 keeps the base
                    // date, and page 1073741825 moves it two days forward.
                    calendar.add(Calendar.DAY_OF_MONTH, page - 1073741823)
                    ((second as ThemeColors).listener as UnaryFunction).invoke(calendar)
                    // Recording the page stops repeat emissions for the same page from calling the
                    // listener again.
                    counter.current = page
                }

                return
            }

            4 -> {
                val triple = value as LinkMaps
                val counter = first as CounterHolder
                val page = (triple.first as Number).toInt()
                val booleanValue2 = triple.second as Boolean
                val floatValue = (triple.third as Number).toFloat()
                if (!booleanValue2 && counter.current != page && floatValue == 0.0f) {
                    val calendar2 = Calendar.getInstance() as Calendar
                    calendar2.setTime((third as Calendar).getTime())
                    // Same gate as kind 3, but the shift is in months and the day is then pinned
                    // to 1. For example, page 1073741822 yields the first day of the month before
                    // the base.
                    calendar2.add(Calendar.MONTH, page - 1073741823)
                    calendar2.set(Calendar.DAY_OF_MONTH, 1)
                    (second as UnaryFunction).invoke(calendar2)
                    counter.current = page
                }

                return
            }

            5 -> {
                val triple = value as LinkMaps
                val counter = first as CounterHolder
                val page = (triple.first as Number).toInt()
                val booleanValue3 = triple.second as Boolean
                val floatValue = (triple.third as Number).toFloat()
                if (!booleanValue3 && counter.current != page && floatValue == 0.0f) {
                    val calendar3 = Calendar.getInstance() as Calendar
                    // Kind 5 takes its base date from `second` and its listener from `third`, the
                    // reverse of kinds 3 and 4.
                    calendar3.setTime((second as Calendar).getTime())
                    calendar3.add(Calendar.WEEK_OF_YEAR, page - 1073741823)
                    // This comparison must run before the counter is updated. Paging forward adds
                    // six more days, so the listener gets a date at the far end of the target
                    // week.
                    if (page > counter.current) {
                        calendar3.add(Calendar.DAY_OF_MONTH, 6)
                    }

                    ((third as KeyStoreManager).prefs as UnaryFunction).invoke(calendar3)
                    counter.current = page
                }

                return
            }

            6 -> return updateProgress(value as ProgressEvent)

            7 -> {
                val downstream = second as CoroutineScope3
                val matched = first as FlagHolder
                // Once the flag is set, every later value passes straight through and the
                // predicate is no longer called.
                if (matched.value) {
                    downstream.collect(value)
                    return
                }

                @Suppress("UNCHECKED_CAST")
                val equals = (third as suspend (Any?) -> Boolean).invoke(value)
                // Values for which the predicate in `third` returns true are dropped. The first
                // value for which it returns false sets the shared flag and is forwarded.
                if (!equals) {
                    matched.value = true
                    downstream.collect(value)
                }

                return
            }

            8 -> {
                val downstream = first as CoroutineScope3
                // The emitted value itself is ignored: each emission triggers a new fetch from the
                // DataSource, and the loaded result is passed downstream.
                val loaded = PermissionRequester.fetch(second as DataSource, true, third as CriteriaFormatter)
                downstream.collect(loaded)
                return
            }

            9 -> {
                val progressEvent = value as ProgressEvent
                // Only events whose key equals the string in `first` start an AppSettingsHelper
                // (variant 13), which runs in the context of AnimationFrameTimeSource.instance.
                if (progressEvent.key == (first as String)) {
                    val appSettingsHelper = AppSettingsHelper(
                        second as ImageRegistry,
                        first as String,
                        progressEvent,
                        third as DocumentItem,
                        null,
                        13
                    )
                    CoroutineLauncher.runIn(AnimationFrameTimeSource.instance.context, appSettingsHelper)
                }

                return
            }

            10 -> {
                val progressEvent = value as ProgressEvent
                // Same as kind 9, but with a MultiImageFieldView and AppSettingsHelper variant 14.
                if (progressEvent.key == (first as String)) {
                    val appSettingsHelper2 = AppSettingsHelper(
                        second as MultiImageFieldView,
                        first as String,
                        progressEvent,
                        third as DocumentItem,
                        null,
                        14
                    )
                    CoroutineLauncher.runIn(AnimationFrameTimeSource.instance.context, appSettingsHelper2)
                }

                return
            }

            11 -> {
                val uri = value as Uri
                // Uri.EMPTY is matched by identity. Any other Uri launches an AsyncWorker (variant
                // 7) in the editor's own scope, with the context and selection from the other
                // slots.
                if (uri !== Uri.EMPTY) {
                    val editor = first as RichTextEditor
                    CoroutineLauncher.launch(
                        editor.scope,
                        null,
                        null,
                        AsyncWorker(
                            second as Context,
                            uri,
                            third as Selection,
                            editor,
                            null,
                            7
                        ),
                        3
                    )
                }

                return
            }

            12 -> {
                val ne = value as NavigationEvent
                @Suppress("UNCHECKED_CAST")
                val arrayList = first as ArrayList<Any?>
                // The list in `first` holds the active EmptyMarker6 events. SourceRemoval and
                // SourceWrapper events remove their source from it.
                if (ne is EmptyMarker6) {
                    arrayList.add(ne)
                } else if (ne is SourceRemoval) {
                    arrayList.remove(ne.source)
                } else if (ne is SourceWrapper) {
                    arrayList.remove(ne.source)
                }

                // The animation runs after every event that leaves the list non-empty, including a
                // removal that leaves other entries behind.
                if (!arrayList.isEmpty()) {
                    (second as ScrollAnimator).animateTo(third as AnimationTarget)
                }
                return
            }

            13 -> {
                // For kind 13, built by the secondary constructor, `second` is the pipeline's
                // thread context element, which runUndispatched receives together with the value
                // and the wrapping lambda.
                PreferenceUtils.runUndispatched(first as Pipeline, value, second, third as MultiSuspendLambda)
                return
            }

            14 -> return updateProgress(value as ProgressEvent)

            15 -> {
                val event = value as ElementEvent
                val view = third as View
                val fragment = second as ZMLPageFragment
                val elementId = event.elementId()
                val pageChartElement = first as SettingsState
                // Events for other element ids are ignored.
                if (elementId == pageChartElement.id) {
                    when (event) {
                        is ElementStarted -> {
                            // A start event shows the chart with the third argument true and no
                            // error.
                            fragment.mBuilder.layoutBuilder.showPageChart(
                                pageChartElement,
                                view,
                                true,
                                false
                            )
                        }

                        is CompletedEvent -> {
                            // A completed event shows the chart with the third argument false and
                            // carries over the event's error flag. Event types other than these
                            // two are skipped.
                            val chartBuilder = fragment.mBuilder
                            val isError = event.isError
                            chartBuilder.layoutBuilder.showPageChart(pageChartElement, view, false, isError)
                        }
                    }
                }

                return
            }
        }

        // Reached only for kinds outside 0 through 15, and then the value must be JsData.
        val jsData = value as JsData
        // When the callback id matches, the callback in `second` is resumed with the result, and
        // the job behind the scope in `third` is cancelled, so at most one matching result is
        // delivered.
        if (jsData.callbackId == (first as String)) {
            (second as ResultCallback).resumeWith(jsData.result)
            DrawableLoader.jobOf((third as CoroutineScope2).scopeContext()).cancel(null)
        }

        return
    }

    /**
     * Builds a kind 13 block: the pipeline goes in `first`, its thread context element in
     * `second`, and a MultiSuspendLambda (variant 23) wrapping the downstream collector in
     * `third`.
     */
    constructor(downstream: CoroutineScope3, pipeline: Pipeline) : this(
        pipeline,
        ThreadContextUtil.getThreadContextElement(pipeline),
        MultiSuspendLambda(downstream, null, 23),
        13
    )
}
