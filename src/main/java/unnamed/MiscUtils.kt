/*
 * Collects unrelated helpers: a composable that reveals parsed text a character range at a time,
 * seeding of sequence rows, suspend animation drivers, hex and byte codecs, JSON parsing of form
 * items, a main-thread guard and tri-state Boolean byte conversion. The animation helpers share
 * one path: each builds an animation and hands it to runAnimation, which waits for frames, lets
 * applyAnimationFrame compute the value for each frame and uses updateState to copy that frame
 * into the caller's AnimationState2. HighlightedText first renders an invisible measuring pass to
 * collect line ends, then draws the revealed prefix.
 */
package unnamed

import android.content.ContentValues
import android.os.Looper
import androidx.sqlite.db.SupportSQLiteDatabase
import org.json.JSONException
import org.json.JSONObject
import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.coroutineContext

@Suppress("UNCHECKED_CAST")
fun HighlightedText(text: String, chartColors: ChartColors, color: Long, delayMillis: Long, onComplete: Function0<Unit>?, composer: Composer?, changed: Int) {
    var delayMillis = delayMillis
    val impl: ComposerImpl = composer as ComposerImpl
    impl.startRestartGroup(-113571447)
    var dirty: Int = if (changed and 6 == 0) {
        (if (impl.changed(text)) 4 else 2) or changed
    } else changed
    if (changed and 48 == 0) {
        dirty = dirty or (if (impl.changed(chartColors)) 32 else 16)
    }
    if (changed and 384 == 0) {
        dirty = dirty or (if (impl.changed(color)) 256 else 128)
    }
    val modifier = ModifierCompanion.INSTANCE
    if (changed and 3072 == 0) {
        dirty = dirty or (if (impl.changed(modifier)) 2048 else 1024)
    }
    // The delay slot is always flagged as static.
    dirty = dirty or 24576
    if (changed and 196608 == 0) {
        dirty = dirty or (if (impl.changedInstance(onComplete)) 131072 else 65536)
    }
    // The body runs unless bit 0 is clear and every slot holds only its "same" bit; otherwise the
    // group is skipped at the else branch.
    if (impl.shouldExecute(dirty and 1, dirty and 74899 != 74898)) {
        val urlOpener = impl.consume(CompositionLocals.LocalUrlOpener) as UrlOpener
        val openerChanged = impl.changed(urlOpener)
        var remembered = impl.rememberedValue()
        val empty = ComposerEmpty.EMPTY
        // The listener is rebuilt only when the consumed opener changes, so the parse below is not
        // redone on every recomposition.
        if (openerChanged || remembered === empty) {
            remembered = UrlActionListener(urlOpener, 1)
            impl.updateRememberedValue(remembered)
        }
        val listener = remembered as ActionListener
        val textBits = dirty and 14
        val colorBits = dirty and 896
        // The text is parsed again when the text slot reads "differs" (4), the color slot reads
        // "differs" (256) or the listener changed; otherwise the remembered result is reused.
        val parseChanged = (textBits == 4) or (colorBits == 256) or impl.changed(listener)
        var parsed = impl.rememberedValue()
        if (parseChanged || parsed === empty) {
            parsed = MarkdownParser.parse(text, color, color, listener)
            impl.updateRememberedValue(parsed)
        }
        val annotated = parsed as AnnotatedText
        val rememberedCount = impl.rememberedValue()
        // A text change resets the revealed character count to 0, so a new text is revealed again
        // from its start.
        val visibleCount = (if (textBits == 4 || rememberedCount === empty) IntStates.create(0, impl) else rememberedCount) as IntState
        var rememberedEnds = impl.rememberedValue()
        // A text change also clears the line ends to null, which forces the measuring pass below
        // before anything is revealed.
        if (textBits == 4 || rememberedEnds === empty) {
            rememberedEnds = SnapshotStates.mutableStateOf(null)
            impl.updateRememberedValue(rememberedEnds)
        }
        val lineEnds = rememberedEnds as ValueState
        val effectChanged = impl.changed(lineEnds) or impl.changed(visibleCount) or impl.changed(annotated) or
            (dirty and 57344 == 16384) or (dirty and 458752 == 131072)
        var effect = impl.rememberedValue()
        if (effectChanged || effect === empty) {
            effect = HighlightAnimationEffect(annotated, 5L, onComplete, lineEnds, visibleCount, null)
            impl.updateRememberedValue(effect)
        }
        // Keyed on text, so the effect that advances the visible count is restarted whenever the
        // text changes.
        Effects.launchedEffect(impl, effect as Function2<Any?, Any?, Any?>, text)
        // While the line ends are unknown, only the transparent measuring text is emitted and the
        // function returns early, after closing the restart group itself.
        if (lineEnds.getValue() as List<*>? == null) {
            impl.startReplaceGroup(1028515698)
            val hiddenColor = Colors.TRANSPARENT
            val endsChanged = impl.changed(lineEnds)
            var onLayout = impl.rememberedValue()
            if (endsChanged || onLayout === empty) {
                onLayout = LineEndsCollector(lineEnds, 16)
                impl.updateRememberedValue(onLayout)
            }
            // Measuring pass: the text is laid out invisibly so its line ends can be collected.
            TextComposables.text(
                annotated, modifier, hiddenColor, 0L, 0L, null, 0L, 0, false, 0, 0, null,
                onLayout as Function1<Any?, Any?>, chartColors, impl, (dirty shr 6 and 112) or 384,
                dirty shl 21 and 234881024, 131064
            )
            impl.end(false)
            val scope = impl.endRestartGroup()
            if (scope != null) {
                // The restarter reruns this function with the same arguments and a fixed 5 ms
                // delay.
                scope.block = HighlightedTextRestarter(text, chartColors, color, 5L, onComplete, changed, 0)
            }
            return
        }
        impl.startReplaceGroup(1029014457)
        impl.end(false)
        val ends = lineEnds.getValue() as List<*>
        var length = annotated.text.length
        // Picks the first line end at or after the revealed count. For example, with ends [12, 30,
        // 47] and 15 characters revealed, length becomes 30. When every end is below the count,
        // length stays at the full text length.
        val lineEnd = ends.firstOrNull { (it as Number).toInt() >= visibleCount.getIntValue() } as Int?
        if (lineEnd != null) {
            length = lineEnd
        }
        val builder = AnnotatedTextBuilder()
        builder.append(annotated.subSequence(0, visibleCount.getIntValue()))
        // Characters 15 to 30 in the example are drawn transparent, so the partly revealed line
        // already has its full width and wraps as it will in the finished text.
        if (visibleCount.getIntValue() < length) {
            // The rest of the current line stays in the layout but is drawn invisibly.
            val hidden = annotated.subSequence(visibleCount.getIntValue(), length)
            builder.pushStyle(TextSpanStyle(Colors.TRANSPARENT, 0L, null, null, null, null, null, 0L, null, null, null, 0L, null, null, 65534))
            builder.append(hidden)
            builder.pop()
        }
        TextComposables.text(
            builder.toAnnotatedText(), modifier, color, 0L, 0L, null, 0L, 0, false, 0, 0, null,
            null, chartColors, impl, (dirty shr 6 and 112) or colorBits,
            dirty shl 21 and 234881024, 262136
        )
        // The restarter after the branch receives this value, so a recomposition always resumes
        // with the 5 ms delay.
        delayMillis = 5L
    } else {
        impl.skipToGroupEnd()
    }
    val scope = impl.endRestartGroup() ?: return
    scope.block = HighlightedTextRestarter(text, chartColors, color, delayMillis, onComplete, changed, 1)
}

/**
 * Writes one row per session table into zc_app_sequence, holding the table name, its prefix and a
 * starting seq of 0.
 */
fun seedSequences(db: SupportSQLiteDatabase) {
    val seq = 0
    val entryIter = kotlin.collections.listOf(
        Pair("object_sessions", "OBJ"),
        Pair("app_sessions", "SESSION"),
        Pair("app_session_intents", "INTENT"),
        Pair("app_session_intent_fragments", "FRAG")
    ).iterator()
    while (entryIter.hasNext()) {
        val entry = entryIter.next()
        // Conflict value 5 is the platform's replace strategy, so a row that clashes with an
        // existing one replaces it instead of failing the insert.
        db.insert("zc_app_sequence", 5, ContentValues().apply {
            this.put("name", entry.first)
            this.put("seq_prefix", entry.second)
            this.put("seq", seq)
        })
    }
}

suspend fun animateTo(initialValue: Float, targetValue: Float, initialVelocity: Float, spec: Handler2?, block: (Float, Float) -> Unit) {
    val converter = Converters.FLOAT
    val toVector = converter.toVector
    // If the converter gives no vector for the initial velocity, a fresh vector shaped like the
    // initial value is used instead.
    val velocityVector = toVector.invoke(initialVelocity) as MotionVector?
        ?: (toVector.invoke(initialValue) as MotionVector).newInstance()
    val animation = TargetAnimation(spec, converter, initialValue, targetValue, velocityVector)
    // Long.MIN_VALUE lets the first frame supply the start time.
    runAnimation(
        AnimationState2(converter, initialValue, velocityVector, 56),
        animation,
        Long.MIN_VALUE,
        Function1Wrapper(2, block)
    )
}

/**
 * scopeRef stays empty until the first frame has built the frame scope. After that, the loop waits
 * for one frame per pass until applyAnimationFrame clears the scope's running flag.
 */
suspend fun runAnimation(state: AnimationState2, animation: TimeBoundedSource, startTimeNanos: Long, onFrame: (AnimationFrameScope) -> Unit) {
    val initialValue = animation.valueAt(0L)
    val initialVelocity = animation.velocityVectorAt(0L)
    val scopeRef = Counter(0)
    try {
        // Long.MIN_VALUE means the start time is taken from the first frame.
        if (startTimeNanos == Long.MIN_VALUE) {
            val durationScale = getFontScale(coroutineContext)
            val firstFrame = FirstFrameCallback(scopeRef, initialValue, animation, initialVelocity, state, durationScale, onFrame)
            // Infinite animations wait through InfiniteFrames; every other animation waits on the
            // frame clock found in the coroutine context.
            if (animation.isInfinite()) {
                InfiniteFrames.awaitFrame(firstFrame)
            } else {
                FrameClocks.clockOf(coroutineContext).withFrame(FrameCallbackWrapper(2, firstFrame))
            }
        } else {
            val scope = AnimationFrameScope(
                initialValue, animation.typeConverter(), initialVelocity, startTimeNanos,
                animation.targetValue(), startTimeNanos, CancelCallback(0, state)
            )
            val durationScale = getFontScale(coroutineContext)
            applyAnimationFrame(scope, startTimeNanos, durationScale, animation, state, onFrame)
            scopeRef.value = scope
        }
        // Each pass reads the duration scale again, so a change in the scale takes effect on the
        // next frame.
        while ((scopeRef.value as AnimationFrameScope).runningState.getValue() as Boolean) {
            val durationScale = getFontScale(coroutineContext)
            val nextFrame = NextFrameCallback(scopeRef, durationScale, animation, state, onFrame)
            if (animation.isInfinite()) {
                InfiniteFrames.awaitFrame(nextFrame)
            } else {
                FrameClocks.clockOf(coroutineContext).withFrame(FrameCallbackWrapper(2, nextFrame))
            }
        }
    } catch (e: CancellationException) {
        val scope = scopeRef.value as AnimationFrameScope?
        if (scope != null) {
            scope.runningState.setValue(false)
        }
        val current = scopeRef.value as AnimationFrameScope?
        if (current != null && current.lastFrameTimeNanos == state.lastFrameTimeNanos) {
            state.isRunning = false
        }
        throw e
    }
}

/**
 * Bit 8 of mask swaps the given spec for a default spring; the animation always starts from zero
 * velocity.
 */
suspend fun animateToWithDefaults(initialValue: Float, targetValue: Float, spec: Handler2?, block: (Float, Float) -> Unit, mask: Int) {
    var spec = spec
    if (mask and 8 != 0) {
        spec = AnimationSpecs.defaultSpring(0.0f, null, 0.0f, 7)
    }
    return animateTo(initialValue, targetValue, 0.0f, spec, block)
}

/**
 * With continuePrevious set, the state's last frame time becomes the start time, so play time
 * counts on from the earlier run; otherwise the first new frame starts the clock.
 */
suspend fun animateDecay(state: AnimationState2, decay: DecaySpec, continuePrevious: Boolean, onFrame: (AnimationFrameScope) -> Unit) {
    val value = state.valueState.getValue()
    val velocity = state.velocityVector
    val converter = state.converter
    runAnimation(
        state,
        DecayBasedAnimation(decay, converter, value, velocity),
        if (continuePrevious) state.lastFrameTimeNanos else Long.MIN_VALUE,
        onFrame
    )
}

suspend fun animateToTarget(state: AnimationState2, target: Float?, spec: Handler2?, continuePrevious: Boolean, onFrame: (AnimationFrameScope) -> Unit) {
    val value = state.valueState.getValue()
    val converter = state.converter
    val velocity = state.velocityVector
    runAnimation(
        state,
        TargetAnimation(spec, converter, value, target, velocity),
        if (continuePrevious) state.lastFrameTimeNanos else Long.MIN_VALUE,
        onFrame
    )
}

/**
 * Bit 2 of mask selects a default spring and bit 8 a no-op frame callback. If onFrame is null and
 * bit 8 is unset, the !! throws.
 */
suspend fun animateToTargetWithDefaults(state: AnimationState2, target: Float?, spec: Flow2?, continuePrevious: Boolean, onFrame: ((AnimationFrameScope) -> Unit)?, mask: Int) {
    var spec = spec
    var callback = onFrame
    if (mask and 2 != 0) {
        spec = AnimationSpecs.defaultSpring(0.0f, null, 0.0f, 7)
    }
    if (mask and 8 != 0) {
        callback = NoOpCallback(19)
    }
    return animateToTarget(state, target, spec, continuePrevious, callback!!)
}

fun checkMainThread(methodName: String) {
    // When the flag was never set, the failure is logged and the check is skipped without
    // throwing.
    val enforce = initialized ?: run {
        Logger4.fail("ThreadUtils isn't correctly initialised")
        return
    }
    // Only throws when enforcement is on and the current thread's looper is not the main looper; a
    // thread with no looper also fails this test.
    if (enforce && Looper.myLooper() != Looper.getMainLooper()) {
        throw ErrorCodeException(
            methodName.plus(" interactions should happen on the UI thread."),
            0
        )
    }
}

/**
 * Copies the entry's fields into a selection whose key is scoped by tag and the entry name.
 */
fun buildLinkItem(tag: String, pair: LayoutPair): AppSelection {
    val entry = pair.entry
    val selection = AppSelection(entry.name, entry.title, Keys.scoped(tag, entry.name))
    selection.description = entry.description
    selection.category = entry.category
    selection.summary = entry.summary
    val enabled = entry.enabled
    val visible = entry.visible
    selection.flags = AppViewModel3(visible, enabled)
    selection.setting = FieldSetting(entry.settingKey, entry.settingValue, 0)
    selection.extras = entry.extras
    val overrides = pair.overrides
    // Override flags are set only when the pair carries overrides; otherwise the selection keeps
    // whatever it was constructed with.
    if (overrides != null) {
        selection.overrideFlags = AppViewModel3(overrides.visible, overrides.enabled)
    }
    return selection
}

fun applyAnimationFrame(scope: AnimationFrameScope, frameTimeNanos: Long, durationScale: Float, animation: TimeBoundedSource, state: AnimationState2, onFrame: (AnimationFrameScope) -> Unit) {
    // A duration scale of 0 jumps straight to the full duration, so the animation finishes on its
    // first frame. Otherwise elapsed time is divided by the scale: a start of 1,000,000 ns, a
    // frame at 5,000,000 ns and a scale of 2 give 2,000,000 ns of play time.
    val playTimeNanos = if (durationScale == 0.0f) {
        animation.durationNanos()
    } else {
        ((frameTimeNanos - scope.startTimeNanos) / durationScale).toLong()
    }
    scope.lastFrameTimeNanos = frameTimeNanos
    scope.valueState.setValue(animation.valueAt(playTimeNanos))
    scope.velocityVector = animation.velocityVectorAt(playTimeNanos)
    // Clearing the running flag here is what ends the frame loop in runAnimation.
    if (animation.isFinishedAt(playTimeNanos)) {
        scope.finishedTimeNanos = scope.lastFrameTimeNanos
        scope.runningState.setValue(false)
    }
    // The caller's state is updated before onFrame runs, so the callback sees the state and the
    // scope in agreement.
    updateState(scope, state)
    onFrame.invoke(scope)
}

/** Writes the hex digits of the bytes from [startIndex] (most significant first) up to [endIndex] into [dest]. */
fun encodeHexChunk(value: Long, dest: ByteArray, offset: Int, startIndex: Int, endIndex: Int) {
    // Bytes are counted from the most significant, so startIndex 0 selects bits 56 to 63 of value.
    // For value 0x1234 with startIndex 6 and endIndex 8, byteIndex is 1 and end is 0, so byte 0x12
    // is written and then byte 0x34.
    var byteIndex: Int = 7 - startIndex
    val end: Int = 8 - endIndex
    var position: Int = offset
    // Nothing is written when startIndex is not below endIndex; otherwise 2 × (endIndex −
    // startIndex) bytes are written from offset.
    if (end <= byteIndex) {
        while (true) {
            val byteValue: Int = (value shr (byteIndex shl 3) and 255L).toInt()
            // Each table entry packs two output characters, the first in bits 8 to 15 and the
            // second in the low byte.
            val chars: Int = HexDigits.PAIRS[byteValue]
            dest[position] = (chars shr 8).toByte()
            dest[position + 1] = chars.toByte()
            position += 2
            if (byteIndex == end) {
                return
            }
            byteIndex--
        }
    }
}

fun getFontScale(context: CoroutineContext): Float {
    // With no duration scale in the context, the factor defaults to 1.
    val durationScale = context[DurationScaleKeys.KEY] as DurationScale?
    val f = if (durationScale != null) durationScale.scaleFactor() else 1.0f
    if (f >= 0.0f) {
        return f
    }
    Checks.illegalState("negative scale factor")
    return f
}

/**
 * Reads eight bytes starting at index, the first being the most significant; index + 7 must lie
 * inside the array. Masking with 255 stops negative bytes from sign-extending: bytes 00 00 00 00
 * 00 00 01 00 give 256.
 */
fun readLongBigEndian(index: Int, bytes: ByteArray): Long {
    val high: Long = ((bytes[index].toLong() and 255L) shl 56) or
        ((bytes[index + 1].toLong() and 255L) shl 48) or
        ((bytes[index + 2].toLong() and 255L) shl 40) or
        ((bytes[index + 3].toLong() and 255L) shl 32) or
        ((bytes[index + 4].toLong() and 255L) shl 24) or
        ((bytes[index + 5].toLong() and 255L) shl 16) or
        ((bytes[index + 6].toLong() and 255L) shl 8)
    return (bytes[index + 7].toLong() and 255L) or high
}

@Throws(JSONException::class)
fun parseFormItem(app: AppDetails, parent: String, obj: JSONObject): OfflineInfo? {
    // Missing id, type, link_name or display_name makes the getters throw JSONException; the
    // optional keys are read only when present.
    val id = obj.getString("id")
    val type = obj.getInt("type")
    // Types 11 to 14 become form components, 21 to 24 link components and 31 to 34 plain or text
    // items; every other type yields null.
    if (type == 11 || type == 12 || type == 13 || type == 14) {
        val linkName = obj.getString("link_name")
        val displayName = obj.getString("display_name")
        val iconName: String? = if (obj.has("icon_name")) obj.getString("icon_name") else null
        val subType: Int? = if (obj.has("sub_type")) obj.getInt("sub_type") else null
        val addRecordTitle: String? = if (obj.has("add_record_title")) obj.getString("add_record_title") else null
        val editRecordTitle: String? = if (obj.has("edit_record_title")) obj.getString("edit_record_title") else null
        val statelessForm: Boolean? = if (obj.has("is_stateless_form")) obj.getBoolean("is_stateless_form") else null
        val component = AppViewComponent(app, id, type, parent, linkName, displayName, subType)
        component.setIconName(iconName)
        // Options are attached only when at least one of the three option keys was present.
        if (addRecordTitle == null && editRecordTitle == null && statelessForm == null) {
            return component
        }
        component.options = FormComponentOptions(addRecordTitle, editRecordTitle, statelessForm, 16)
        return component
    } else {
        if (type != 21 && type != 22 && type != 23 && type != 24) {
            if (type == 31 || type == 32 || type == 33 || type == 34) {
                val label: String
                return when (type) {
                    31 -> PlainComponent(app, id, 31, parent)
                    32 -> {
                        // Types 32 and 34 read "text" and fall back to an empty label when it is
                        // absent.
                        label = obj.optString("text", "")
                        TextComponent(app, id, parent, label)
                    }
                    33 -> PlainWidget(app, id, 33, parent)
                    34 -> {
                        label = obj.optString("text", "")
                        TextWidget(app, id, parent, label)
                    }
                    else -> null
                }
            }
            return null
        }
        val linkName = obj.getString("link_name")
        val displayName = obj.getString("display_name")
        var iconName: String? = null
        if (obj.has("icon_name")) {
            iconName = obj.getString("icon_name")
        }
        return LinkComponent(app, id, type, parent, linkName, displayName, iconName)
    }
}

/**
 * Copies the frame scope into the long-lived state. The velocity is copied element by element into
 * the state's existing vector, sized by that vector, rather than replacing it.
 */
fun updateState(scope: AnimationFrameScope, state: AnimationState2) {
    val value = scope.valueState.getValue()
    state.valueState.setValue(value)
    val target = state.velocityVector
    val source = scope.velocityVector
    val size = target.size()
    for (index in 0 until size) {
        target.set(index, source.get(index))
    }
    state.finishedTimeNanos = scope.finishedTimeNanos
    state.lastFrameTimeNanos = scope.lastFrameTimeNanos
    state.isRunning = scope.runningState.getValue() as Boolean
}

/**
 * Always throws; reading input[index] fails first if index is out of range.
 */
fun throwUnexpectedCharacter(index: Int, input: String, expected: String): Nothing {
    throw IllegalArgumentException(
        StringBuilders.withIndex(index, "Expected ", expected, " at index ", ", but was '")
            .append(input[index]).append('\'').toString()
    )
}

/** When true, [checkMainThread] requires calls to come from the main looper; null until set up. */
@JvmField
var initialized: Boolean? = null

/**
 * Encodes the three states as bytes: null gives -1, false 0 and true 1.
 */
fun Boolean?.booleanToByte(): Byte {
    if (this == null) {
        return -1
    }
    return if (!this) 0 else 1
}

/**
 * Inverts booleanToByte; any byte other than 0 or 1, including -1, reads back as null.
 */
fun Byte.byteToBoolean(): Boolean? {
    if (this == 0.toByte()) {
        return false
    }
    return if (this == 1.toByte()) true else null
}
