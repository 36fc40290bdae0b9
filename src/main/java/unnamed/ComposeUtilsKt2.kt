/*
 * Groups standalone UI helpers: packing two floats into a long, and testing a point against an
 * ellipse whose size is packed the same way. It hit-tests a point against a path and builds a
 * StaticLayout whose options depend on the API level. It keeps a ScatterHashMap in which each key
 * holds either one bare value or a SharedInstance collecting several, a shape that
 * addToScatterMap, removeIfEqual and removeValuesMatching all read and write. The rest register a
 * lifecycle observer, load a cached login session into a holder carrying either the session or an
 * ApiException, check for link annotations and map an index to its successor.
 */
package unnamed

import android.os.Build
import android.text.Layout
import android.text.StaticLayout
import android.text.TextDirectionHeuristic
import android.text.TextPaint
import android.text.TextUtils
import java.util.ArrayList

// Packs two floats into one long: the first in the high 32 bits, the second in the low 32 bits.
fun packFloats(val1: Float, val2: Float): Long {
    val v1 = java.lang.Float.floatToRawIntBits(val1).toLong() shl 32
    // Masking keeps only the low 32 bits; without it a float with the sign bit set, such as -1f,
    // would sign-extend and fill the high half with ones, overwriting val1. Example:
    // packFloats(1f, 2f) gives 0x3F800000_40000000.
    val v2 = java.lang.Float.floatToRawIntBits(val2).toLong() and 0x00000000FFFFFFFFL
    return (v1 or v2).also { FractionUtils.sentinel }
}

fun CompositionHost.createDisposeComposition(lifecycle : LifecycleOwnerRef) : LambdaFunction? {

    // The observer is registered only while the state compares above DESTROYED, and the returned
    // LambdaFunction carries the lifecycle and observer together. At or below DESTROYED no
    // observer is added, and the failure helper gets the composition and lifecycle for its
    // message; null comes back only if that helper returns.
    if (lifecycle.currentState().compareTo(LifecycleState3.DESTROYED) > 0) {
        val observer = LifecycleCallback(this, 4)
        lifecycle.addObserver(observer)
        return LambdaFunction(3, lifecycle, observer)
    }
    MultiFunctionAdapter.failStateWithFourObjects("Cannot configure ", this, " to disposeComposition at Lifecycle ON_DESTROY: ", lifecycle, "is already destroyed")
    return null
}

fun ScatterHashMap<Any, Any>.addToScatterMap(
    key:  Any,
    value: Any
) {
    val i: Int = findKeyIndex(key)
    var isNewKey = false
    if (i < 0) {
        isNewKey = true
    }
    var current: Any? = null
    if (!isNewKey) {
        current = values[i]
    }
    // A key keeps one bare value until a second object that is not the same reference arrives;
    // then both move into a new SharedInstance. Later additions go into that set, and adding the
    // same object again leaves the entry unchanged. A new key always stores value itself, since
    // current stays null.
    val newValue = if (current == null) {
        value
    } else if (current is SharedInstance<*>) {
        @Suppress("UNCHECKED_CAST")
        (current as SharedInstance<Any>).add(value)
        current
    } else if (current !== value) {
        val set = SharedInstance<Any>()
        set.add(current)
        set.add(value)
        set
    } else {
        current
    }
    if (isNewKey) {
        val inserted = i.inv()
        keys[inserted] = key
        values[inserted] = newValue
        return
    }
    values[i] = newValue
}

fun newScatterMap(): ScatterHashMap<Any, Any> {
    ScatterGroups.empty
    return ScatterHashMap<Any, Any>()
}

fun buildStaticLayout(
    text: CharSequence,
    paint: TextPaint,
    width: Int,
    end: Int,
    textDirection: TextDirectionHeuristic,
    alignment: Layout.Alignment,
    maxLines: Int,
    ellipsize: TextUtils.TruncateAt?,
    ellipsizedWidth: Int,
    justificationMode: Int,
    includePadding: Boolean,
    breakStrategy: Int,
    lineBreakStyle: Int,
    lineBreakWordStyle: Int,
    hyphenationFrequency: Int
): StaticLayout {
    // Validation runs before any builder is obtained: end must lie in 0..text.length, and
    // maxLines, width and ellipsizedWidth must not be negative.
    if (end < 0) {
        MessageUtils8.throwIllegalArgument("invalid start value")
    }
    val length = text.length
    if (end < 0 || end > length) {
        MessageUtils8.throwIllegalArgument("invalid end value")
    }
    if (maxLines < 0) {
        MessageUtils8.throwIllegalArgument("invalid maxLines value")
    }
    if (width < 0) {
        MessageUtils8.throwIllegalArgument("invalid width value")
    }
    if (ellipsizedWidth < 0) {
        MessageUtils8.throwIllegalArgument("invalid ellipsizedWidth value")
    }

    // The text range always starts at index 0, so end alone decides how much text is laid out.
    val obtain = StaticLayout.Builder.obtain(text, 0, end, paint, width)
    obtain.setTextDirection(textDirection)
    obtain.setAlignment(alignment)
    obtain.setMaxLines(maxLines)
    obtain.setEllipsize(ellipsize)
    obtain.setEllipsizedWidth(ellipsizedWidth)
    // Additive spacing 0 with multiplier 1 adds no extra line spacing, and null indents apply no
    // indentation to any line.
    obtain.setLineSpacing(0.0f, 1.0f)
    obtain.setIncludePad(includePadding)
    obtain.setBreakStrategy(breakStrategy)
    obtain.setHyphenationFrequency(hyphenationFrequency)
    obtain.setIndents(null, null)
    // Each option below is applied only at or above the SDK level it is gated on (26, 28, 33, 35),
    // so older devices never reach those builder calls and ignore justificationMode,
    // lineBreakStyle and lineBreakWordStyle.
    val sdkInt = Build.VERSION.SDK_INT
    if (sdkInt >= 26) {
        ApiCompat.setJustificationMode(obtain, justificationMode)
    }
    if (sdkInt >= 28) {
        DeviceCompat.enableFallbackLineSpacing(obtain)
    }
    if (sdkInt >= 33) {
        PlatformCompat.setLineBreakConfig(obtain, lineBreakStyle, lineBreakWordStyle)
    }
    if (sdkInt >= 35) {
        CompatUtils2.disableBoundsForWidth(obtain)
    }
    return obtain.build()
}

suspend fun loadCachedInstance(): SurfaceHolder2 {
    return try {
        CreatorApiClient.instance
        // When no session is cached, a default LoginSession is built and dispatched with three
        // true flags, and only then stored, so later calls reuse it instead of building another.
        val currentInstance = LoginSession.currentInstance ?: run {
            val defaultInstance = LoginSession("", "", "", ArrayList(1))
            ContextKeyInstance.INSTANCE_9.dispatch(defaultInstance, true, true, true)
            LoginSession.currentInstance = defaultInstance
            defaultInstance
        }
        SurfaceHolder2(currentInstance, null)
    } catch (e: ApiException) {
        SurfaceHolder2(null, e)
    }
}

fun hasLinkAnnotation(annotatedText: AnnotatedText): Boolean {
    val length = annotatedText.text.length
    val annotations = annotatedText.annotations
    if (annotations != null) {
        val size = annotations.size
        // Returns true on the first range whose item is an ActionHolder and which overlaps 0 until
        // the text length; null annotations or no match give false.
        for (i in 0 until size) {
            val range = annotations.get(i) as AnnotatedRange
            if (range.item is ActionHolder && SpanRangeUtils.overlaps(0, length, range.start, range.end)
            ) {
                return true
            }
        }
    }
    return false
}

fun isPointInPath(x: Float, y: Float, path: AndroidPath): Boolean {
    val delta = 0.005f
    // A square 0.01 wide centred on the point, e.g. (9.995, 19.995) to (10.005, 20.005) for (10,
    // 20); a non-empty intersection with path counts as a hit, so points on or just beside the
    // outline can also match.
    val touchRect = AnimationValue(x - delta, y - delta, x + delta, y + delta)

    val rectPath = PathFactory.create()
    AndroidPath.addRect(rectPath, touchRect)
    val intersection = PathFactory.create()
    // 1 selects the intersection of both paths
    intersection.op(path, rectPath, 1)

    // Emptiness is captured before the resets because resetting clears the intersection path.
    val isEmpty = intersection.path.isEmpty()

    intersection.reset()
    rectPath.reset()

    return !isEmpty
}

fun isWithinEllipse(osize: Long, x: Float, y: Float, cx: Float, cy: Float): Boolean {
    val x2 = x - cx
    val y2 = y - cy
    // Unpacks the layout written by packFloats: width from the high 32 bits, height from the low.
    // Width and height act as semi-axes: size (4, 2) with offset (2, 1) gives 4/16 + 1/4 = 0.5,
    // inside. A zero width or height makes the sum infinite or NaN, so the result is false.
    val width  = java.lang.Float.intBitsToFloat((osize shr 32).toInt())
    val height = java.lang.Float.intBitsToFloat((osize and 0xFFFFFFFFL).toInt())

    return ((y2 * y2) / (height * height)) + ((x2 * x2) / (width * width)) <= 1f
}

fun ScatterHashMap<Any, Any>.removeIfEqual(
    key: Any,
    value: Any
): Boolean {
    // An absent key returns false. For a SharedInstance the value is removed from the set, and the
    // key is dropped once the set empties, reporting whether the value was present; a bare value
    // is removed only if it equals value.
    val current = get(key) ?: return false
    if (current is SharedInstance<*>) {
        @Suppress("UNCHECKED_CAST")
        val set = current as SharedInstance<Any>
        val removed = set.remove(value)
        if (removed && set.isEmpty()) {
            remove(key)
        }
        return removed
    }
    if (current == value) {
        remove(key)
        return true
    }
    return false
}

fun ScatterHashMap<Any, Any>.removeValuesMatching(value: Any) {
    // Walks the metadata groups (8 slots per long) and visits every occupied slot.
    val groups = metadata
    // The walk ends at index size - 2; an array shorter than two longs means nothing is visited.
    val lastGroup = groups.size - 2
    if (lastGroup >= 0) {
        var i = 0
        while (true) {
            var slot = groups[i]
            if ((slot.inv() shl 7) and slot and -9187201950435737472L != -9187201950435737472L) {
                // 8 for every group before lastGroup and 7 for lastGroup: with i = lastGroup,
                // (0).inv() is -1, whose top bit shifted down gives 1.
                val slotCount = 8 - ((i - lastGroup).inv() ushr 31)
                for (j in 0 until slotCount) {
                    // A slot byte below 128 marks an occupied slot; its entry sits at index i * 8
                    // + j, so group 2, slot 3 is index 19.
                    if ((slot and 0xFFL) < 128L) {
                        val index = (i shl 3) + j
                        val key = keys[index]
                        val current = values[index]
                        // A shared set matches once removing value leaves it empty, while a bare
                        // value matches only by identity; a set that still has other members stays
                        // in place.
                        val matched = if (current is SharedInstance<*>) {
                            @Suppress("UNCHECKED_CAST")
                            val set = current as SharedInstance<Any>
                            set.remove(value)
                            set.isEmpty()
                        } else {
                            current === value
                        }
                        if (matched) {
                            removeValueAt(index)
                        }
                    }
                    slot = slot shr 8
                }
                // Only the last group has fewer than 8 slots, so finishing it ends the walk.
                if (slotCount != 8) {
                    return
                }
            }
            if (i == lastGroup) {
                return
            }
            i++
        }
    }
}

suspend fun FormatReaderHolder.awaitFirstValue(value: ItemValue) {
    // The cast throws if source is not a ResourceHandle; value is sent only after runGuarded
    // returns.
    val source = this.source as ResourceHandle
    val callback = ReaderCallback(this, 0)
    SuspendRunner.instance.runGuarded(source, true, callback)
    send(value)
}

fun nextIndex(index: Int) : Int {
    // Returns index + 1 for 0 through 14 and for 16; every other input, including 15, negatives
    // and values above 16, gives 0.
    return when (index) {
        0 -> 1
        1 -> 2
        2 -> 3
        3 -> 4
        4 -> 5
        5 -> 6
        6 -> 7
        7 -> 8
        8 -> 9
        9 -> 10
        10 -> 11
        11 -> 12
        12 -> 13
        13 -> 14
        14 -> 15
        16 -> 17
        else -> 0
    }
}
