/*
 * Provides top-level helpers for a Compose UI: packing and clamping text ranges held in one long,
 * pointer-gesture loops that drive a drag observer or a text selection controller, modifier
 * builders that turn style, size and layout specs into drawing, clipping, padding and sizing
 * modifiers, and helpers that enter, reuse or restore state snapshots. The drag loops follow one
 * shape: wait for a press, notify the start, run trackDrag on that pointer id, consume the newly
 * released changes when it completes, then report stop or cancel. Ranges written by packRange are
 * read back by clampRange with the same bit layout. enterUnobserved and setSnapshotObserver form a
 * pair: the snapshot returned by the first is later passed to the second, which restores or
 * disposes it.
 */
package unnamed

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import kotlinx.coroutines.CancellationException

@JvmField
var defaultLabel: String? = null

/** Packs a start and end offset into one long: start in the high 32 bits, end in the low 32 bits. */
fun packRange(start: Int, end: Int): Long {
    // Negative offsets are rejected because a negative start would set the sign bit of the packed
    // long.
    if (start < 0 || end < 0) {
        TextErrors.throwIllegalArgument("start and end cannot be negative. [start: $start, end: $end]")
    }
    // Masking the end keeps its sign extension out of the start half; e.g. start 3, end 7 gives 3
    // shl 32 or 7 = 12884901895.
    return (end.toLong() and 4294967295L) or (start.toLong() shl 32)
}

/** Waits until every pointer of an event has just gone down and returns that event. */
suspend fun PointerHandlerScope.runUntilSettled(): PointerFrame {
    var event = awaitPointerEvent(EventPass.Main)
    // all() is tested on the whole change list, so a frame where one pointer is new and another
    // was already down keeps waiting; an empty change list passes all() and returns at once.
    while (!event.changes.all { PointerChanges.isNewlyPressed(it) }) {
        event = awaitPointerEvent(EventPass.Main)
    }
    return event
}

/**
 * Watches one press that may become a drag: it starts the observer at the first pointer, waits up
 * to the long-press timeout for that pointer to lift, cancel or move, then follows any drag until
 * it ends.
 */
suspend fun PointerHandlerScope.awaitSwipeEnd(observer: DragObserver, down: PointerFrame, clickCount: Int) {
    try {
        val firstDown = down.changes.first()
        val pointerId = firstDown.id
        // One or two clicks start with word granularity, and three or more with paragraph
        // granularity.
        observer.onStart(firstDown.position, if (clickCount > 2) TextAdjustments.byParagraph else TextAdjustments.byWord)
        // Drag position reported while waiting; starts as the unspecified offset (two NaN floats).
        val dragPosition = LongHolder()
        dragPosition.value = 9205357640488583168L
        // A null result means the timeout passed with the pointer still down; it maps to Timeout,
        // which goes on to drag tracking like Drag but with no initial onDrag.
        val outcome = withTimeoutOrNull(
            viewConfiguration.longPressTimeoutMillis,
            PressOutcomeWaiter(pointerId, dragPosition, null)
        ) ?: PressOutcome.Timeout
        if (outcome == PressOutcome.Cancel) {
            observer.onCancel()
            return
        }
        if (outcome == PressOutcome.Up) {
            observer.onStop()
            return
        }
        // Only a Drag outcome reports the stored position, since after other outcomes it may still
        // hold the unspecified value.
        if (outcome == PressOutcome.Drag) {
            observer.onDrag(dragPosition.value)
        }
        // A true result is treated as the drag ending with a release; false goes to onCancel
        // below.
        val completed = trackDrag(pointerId, DragDeltaForwarder(observer, 2))
        if (completed) {
            // The release changes of the final event are consumed so that other pointer handlers
            // see them as already handled.
            val changes = currentEvent.changes
            for (index in changes.indices) {
                val change = changes[index]
                if (PointerChanges.isNewlyReleased(change)) {
                    change.consume()
                }
            }
            observer.onStop()
            return
        }
        observer.onCancel()
    } catch (e: CancellationException) {
        observer.onCancel()
        throw e
    }
}

@Composable
fun UiModifier.applyProgress(style: Style?): UiModifier {
    // With no image key, the image address comes only from the style's url or path.
    return applyProgress(style, null)
}

@Composable
fun UiModifier.applyProgress(style: Style?, imageKey: ImageKey?): UiModifier {
    // imageShape is used only for the background image and as the fallback clip shape; it becomes
    // rounded only when an image with a positive corner radius is drawn.
    var imageShape: OutlineShape = BasicShapes.Rectangle
    var result: UiModifier
    if (style == null) {
        result = this
    } else {
        val cornerRadius = style.cornerRadius
        val opacity = style.opacity
        // Opacity is a percentage: null or 100 and above leave the modifier unchanged, 40 gives
        // alpha 0.4, and -10 clamps to alpha 0.
        var styled = if (opacity != null && !(opacity >= 100.0f)) {
            withAlpha(opacity.coerceIn(0.0f, 100.0f) / 100.0f)
        } else {
            this
        }
        val radius = parseSizePreset(cornerRadius)
        // A zero or negative radius clips to a plain rectangle.
        val shape: OutlineShape = if (radius > 0.0f && !(radius <= 0.0f)) CornerShape(radius) else imageShape
        val shadow = style.shadow
        if (shadow != null) {
            val blur = shadow.blur
            val preset = shadow.preset
            val shadowRadius = parseSizePreset(cornerRadius)
            val shadowColor = parseColor(ColorValue.Default, shadow.color)
            // A named preset other than "custom" becomes an elevation shadow; an empty preset or
            // "custom" uses the custom drawer with offsets and spread.
            if (preset.length > 0 && preset != "custom") {
                // An unknown preset name falls back to the blur as elevation, e.g. preset "x" with
                // blur 3 gives elevation 3, and a missing blur gives 0.
                val elevation = when (preset) {
                    "preset1" -> 0.0f
                    "preset2" -> 2.0f
                    "preset3" -> 4.0f
                    "preset4" -> 8.0f
                    "preset5" -> 12.0f
                    "preset6" -> 24.0f
                    else -> blur ?: 0.0f
                }
                // preset1 maps to 0, so it adds no shadow at all.
                if (!(elevation <= 0.0f)) {
                    val shadowShape = if (shadowRadius <= 0.0f) imageShape else CornerShape(shadowRadius)
                    if (DpMath.compare(elevation, 0.0f) > 0) {
                        styled = styled.then(ShadowElement(elevation, shadowShape, false, shadowColor, shadowColor))
                    }
                }
            } else {
                val blurValue = blur ?: 0.0f
                val offsetX = shadow.offsetX ?: 0.0f
                val offsetY = shadow.offsetY ?: 0.0f
                val spread = shadow.spread ?: 0.0f
                // The custom shadow is added only if something would show: positive blur, a
                // nonzero offset, or positive spread.
                if (!(blurValue <= 0.0f) || offsetX != 0.0f || offsetY != 0.0f || !(spread <= 0.0f)) {
                    styled = styled.drawBehind(CustomShadowDrawer(blurValue, offsetX, offsetY, spread, shadowRadius, shadowColor))
                }
            }
        }
        // The clip is chained after the alpha and shadow modifiers, and the background and border
        // are added after it.
        result = styled.clipShape(shape)
        val background = style.background
        if (background != null) {
            val color = background.color
            // A missing or blank background color skips the fill.
            if (color != null && !color.isBlank()) {
                result = result.fillBackground(parseColor(ColorValue.Unset, color), shape)
            }
        }
        val border = style.border
        if (border != null) {
            val borderColor = parseColor(ColorValue.Unset, border.color)
            // A border whose color parses to Unset is skipped whatever its widths are.
            if (borderColor != ColorValue.Unset) {
                val width = border.width
                val uniform = border.isUniform
                // Each side uses the uniform width, or its own value with empty or missing values read as "0"; negatives become 0.
                val top = parseFloatOrNull(if (uniform) width else (border.top?.value?.takeIf { it.length > 0 } ?: "0"))
                    ?.takeIf { !(it < 0.0f) } ?: 0.0f
                val start = parseFloatOrNull(if (uniform) width else (border.start?.value?.takeIf { it.length > 0 } ?: "0"))
                    ?.takeIf { !(it < 0.0f) } ?: 0.0f
                val bottom = parseFloatOrNull(if (uniform) width else (border.bottom?.value?.takeIf { it.length > 0 } ?: "0"))
                    ?.takeIf { !(it < 0.0f) } ?: 0.0f
                val end = parseFloatOrNull(if (uniform) width else (border.end?.value?.takeIf { it.length > 0 } ?: "0"))
                    ?.takeIf { !(it < 0.0f) } ?: 0.0f
                val widths = BorderWidths(top, start, bottom, end)
                // If every side is zero the border is skipped; otherwise it is drawn behind, the
                // content is padded inward by each side's width, and then clipped to the inner
                // border shape, e.g. a uniform width "2" pads 2 on every side.
                if (!(top <= 0.0f) || !(start <= 0.0f) || !(bottom <= 0.0f) || !(end <= 0.0f)) {
                    val borderRadius = parseSizePreset(cornerRadius)
                    val borderStyle = border.style
                    result = result.drawBehind(BorderDrawer(widths, borderRadius, borderStyle, borderColor))
                        .paddingOf(start, top, end, bottom)
                        .clipShape(BorderClipShape(widths, borderRadius))
                }
            }
        }
    }
    if (style != null) {
        val image = style.background?.image
        if (image != null) {
            val sourceType = image.sourceType
            val resolver = LocalImageResolver.current
            // A resolver lookup by image key takes priority; the style's url and then its path are
            // used only when it gives nothing.
            var url: String? = if (imageKey != null && resolver != null) resolver.resolve(imageKey) else null
            if (url == null) {
                url = image.url?.takeIf { !it.isBlank() } ?: image.path?.takeIf { !it.isBlank() }
            }
            // A URL source with no usable address returns the styled modifier with no image.
            if (sourceType == ImageSourceType.Url && (url == null || url.isBlank())) {
                return result
            }
            val radius = parseSizePreset(style.cornerRadius)
            if (!(radius <= 0.0f)) {
                imageShape = CornerShape(radius)
            }
            // If the source cannot be resolved, the modifier is returned without the image.
            val source = resolveImageSource(url, sourceType, LocalAppEnvironment.current.assetRoot) ?: return result
            val cacheKey = source.cacheKey as String
            val context: Context = LocalAppContext.current
            val requestContext: Context = LocalAppContext.current
            val density = LocalScreenDensity.current
            val builder = ImageRequestBuilder(requestContext)
            builder.data = source.data as String
            builder.extras().set(ImageLoaders.HeadersKey, source.headers as RequestHeaders)
            // The same key is used for the memory and disk caches, so both lookups refer to one
            // source.
            builder.memoryCacheKey = cacheKey
            builder.diskCacheKey = cacheKey
            val painter = rememberImagePainter(builder.build(), ImageLoaders.forContext(context), null)
            val painterState = painter.state.collectAsState()
            val current = painterState.value
            // Only a loaded painter state draws the image; pending and failed states return the
            // modifier unchanged, and collectAsState recomposes this function when the state
            // changes.
            val loadState: Any = if (current is PainterLoaded) {
                ImageReady(painter)
            } else if (current is PainterFailed) {
                ImageFailed((painterState.value as PainterFailed).result.throwable)
            } else {
                ImagePending
            }
            if (loadState is ImageReady) {
                // The drawer is remembered by shape, load state and image, so it is rebuilt only
                // when one of them changes.
                val drawer = remember(imageShape, loadState, image) {
                    CapturingCallback(imageShape, loadState, image, 10)
                }
                return result.drawBehind(drawer)
            }
            return result
        }
    }
    return result
}

/**
 * Only applies the given padding and adds no clip of its own.
 */
fun UiModifier.clipToBounds(padding: PaddingSpec?): UiModifier {
    return applyPadding(padding)
}

/**
 * Picks a sizing strategy by layout type: box layouts get a constraint element, flow and stack
 * layouts get custom measure elements, and any other layout uses plain padding plus width and
 * height modifiers.
 */
fun UiModifier.applyArrangement(
    sizing: SizeRules,
    padding: PaddingSpec?,
    layout: LayoutSpec?,
    defaultWidth: SizeSpec = AutoSize,
    defaultHeight: SizeSpec = AutoSize,
    horizontalAlignment: AlignmentSpec? = null,
    verticalAlignment: AlignmentSpec? = null
): UiModifier {
    val type = layout?.type
    val aspect = sizing.aspect
    var width = sizing.width
    val resizeMode = layout?.resizeMode as ResizeMode?
    width = when (resizeMode) {
        ResizeMode.Fill -> SizeSpec.fallback()
        ResizeMode.Wrap -> width as? AutoSize ?: SizeSpec.fallback()
        null, ResizeMode.Fixed -> if (width == UnsetSize) defaultWidth else width
    }
    var height = sizing.height
    // Height ignores the resize mode; only an Unset height is replaced by the default.
    if (height == UnsetSize) {
        height = defaultHeight
    }
    if (type is BoxLayout) {
        val builderCallback = BuilderCallback(width, height, aspect, horizontalAlignment, verticalAlignment, padding, 10)
        val builder = ConstraintBuilder()
        // Width and height start as wrap, so any dimension the callback leaves alone wraps its
        // content.
        builder.width = WrapSizing
        builder.height = builder.width
        builder.visibility = ConstraintDefaults.visibility
        builderCallback.invoke(builder)
        val constraints = ConstraintSet(
            builder.width,
            builder.height,
            builder.aspect,
            builder.horizontalAlignment,
            builder.verticalAlignment,
            builder.padding,
            builder.visibility
        )
        return then(ConstraintElement(constraints))
    }
    if (type is FlowLayout) {
        val padded = applyPadding(padding)
        // In a row the main axis is the width; otherwise it is the height.
        val axes = if ((layout!!.direction as StackAxis) == StackAxis.Row) {
            Pair(width, height)
        } else {
            Pair(height, width)
        }
        val mainAxis = axes.first
        val crossAxis = axes.second
        val sizeCallback = FlowSizeCallback(width, height, mainAxis, crossAxis, 0)
        var flowed = padded.then(FlowElement(FlowSizing(sizeCallback)))
        // Fixed sizes are pinned with explicit modifiers after the flow element, and the same is
        // done for stacks below.
        if (width is FixedSize) {
            flowed = flowed.fixedWidth(width.value)
        }
        return if (height is FixedSize) flowed.fixedHeight(height.value) else flowed
    }
    if (type is StackLayout) {
        val isRow = (layout!!.direction as StackAxis) == StackAxis.Row
        val mainSize = if (isRow) width else height
        val crossSize = if (isRow) height else width
        // Padding is passed into the measure callback here rather than added as a modifier.
        var stacked = then(layoutElement(MeasureCallback(1, mainSize, width, height, crossSize, padding, isRow)))
        if (width is FixedSize) {
            stacked = stacked.fixedWidth(width.value)
        }
        return if (height is FixedSize) stacked.fixedHeight(height.value) else stacked
    }
    val padded = applyPadding(padding)
    // Auto, Hug and Unset all wrap content, Fill takes the full width, a percent of 50 gives a
    // fraction of 0.5, and a fixed size uses its value.
    val withWidth = when (width) {
        AutoSize -> padded.wrapWidth()
        HugSize -> padded.wrapWidth()
        FillSize -> padded.fillWidth(1.0f)
        is PercentSize -> padded.percentWidth(width.percent / 100.0f)
        is FixedSize -> padded.fixedWidth(width.value)
        UnsetSize -> padded.wrapWidth()
    }
    // Height is mapped the same way as width.
    return when (height) {
        AutoSize -> withWidth.wrapHeight()
        HugSize -> withWidth.wrapHeight()
        FillSize -> withWidth.fillHeight(1.0f)
        is PercentSize -> withWidth.percentHeight(height.percent / 100.0f)
        is FixedSize -> withWidth.fixedHeight(height.value)
        UnsetSize -> withWidth.wrapHeight()
    }
}

/**
 * Only applies the given padding and adds no clip of its own.
 */
fun UiModifier.clipContent(padding: PaddingSpec?): UiModifier {
    return applyPadding(padding)
}

/**
 * When isOk is true the value must be a DataValue or the cast throws; a described value with a
 * descriptor becomes a TextValue of its parsed qualified name, and anything else is returned
 * unchanged.
 */
fun asTextValue(value: Any, isOk: Boolean): Any {
    var result = value
    if (isOk) {
        result = result as DataValue
        if (result is DescribedValue) {
            val descriptor = result.descriptor
            if (descriptor != null) {
                val text = QualifiedNames.parse(descriptor.fqName()).asString()
                return TextValue(text)
            }
        }
    }
    return result
}

/** Clamps both ends of a packed range to [0, length]; returns the same range if nothing changed. */
fun clampRange(length: Int, range: Long): Long {
    // The high half is the start and the low half the end, matching packRange.
    val start = (range shr 32).toInt()
    var clampedStart = if (start < 0) 0 else start
    if (clampedStart > length) {
        clampedStart = length
    }
    val end = (range and 4294967295L).toInt()
    var clampedEnd = if (end >= 0) end else 0
    if (clampedEnd > length) {
        clampedEnd = length
    }
    // The original long is returned when nothing moved, e.g. length 5 keeps (2, 4) as is but turns
    // (2, 9) into (2, 5).
    if (clampedStart == start && clampedEnd == end) {
        return range
    }
    return packRange(clampedStart, clampedEnd)
}

/**
 * Builds a multi-line debug dump of the type, its hash and class, then the qualified name and
 * class of each declaration from the innermost outward.
 */
fun describeValue(obj: TypeInfo): String {
    val stringBuilder = StringBuilder()
    stringBuilder.append("type: " + obj)
    stringBuilder.append('\n')
    stringBuilder.append("hashCode: " + obj.hashCode())
    stringBuilder.append('\n')
    stringBuilder.append("javaClass: " + obj.javaClass.canonicalName)
    stringBuilder.append('\n')
    var declaration: DeclarationNode? = obj.declaration()
    // The loop ends when a declaration has no container.
    while (declaration != null) {
        stringBuilder.append("fqName: " + DeclarationNames.DEFAULT.fqNameOf(declaration))
        stringBuilder.append('\n')
        stringBuilder.append("javaClass: " + declaration.javaClass.canonicalName)
        stringBuilder.append('\n')
        declaration = declaration.containingDeclaration()
    }
    return stringBuilder.toString()
}

fun parseSizePreset(style: CornerRadiusStyle?): Float {
    val preset = style?.size?.value
    // Named presets map to fixed radii; any other value is parsed as a number, and a null or
    // unparsable value gives 0.
    if (preset != null) {
        when (preset) {
            "preset1" -> return 0.0f
            "preset2" -> return 6.0f
            "preset3" -> return 12.0f
            "preset4" -> return 16.0f
            "preset5" -> return 24.0f
            "preset6" -> return Float.MAX_VALUE
        }
    }
    return parseFloatOrNull(style?.size?.value) ?: 0.0f
}

fun currentSnapshot(): StateSnapshot? {
    // Returns whatever snapshot the holder currently has, or null when none is set.
    return Snapshots.threadSnapshot.get() as StateSnapshot?
}

/**
 * Maps a single-bit flag from 1 to 512 to its bit position 0 to 9, e.g. 64 gives 6; any other
 * value, including combined flags such as 3, is rejected.
 */
fun typeToIndex(type: Int): Int {
    return when (type) {
        1 -> 0
        2 -> 1
        4 -> 2
        8 -> 3
        16 -> 4
        32 -> 5
        64 -> 6
        128 -> 7
        256 -> 8
        512 -> 9
        else -> {
            RuntimeErrors.throwIllegalArgument("type needs to be >= FIRST and <= LAST, type=$type")
            0
        }
    }
}

/** Drops the read observer of a reusable transparent snapshot, or enters a new transparent snapshot without one. */
fun enterUnobserved(snapshot: StateSnapshot?): StateSnapshot {
    // A snapshot is reused only when it belongs to the current thread; clearing its observer stops
    // read tracking while it is current.
    if (snapshot is TransparentSnapshot && snapshot.threadId == ThreadIds.currentThreadId()) {
        snapshot.readObserver = null
        return snapshot
    }
    if (snapshot is TransparentNestedSnapshot && snapshot.threadId == ThreadIds.currentThreadId()) {
        snapshot.readObserver = null
        return snapshot
    }
    // Any other snapshot, null included, is wrapped in a fresh transparent snapshot that is made
    // current.
    val created = Snapshots.createTransparentSnapshot(snapshot, null, false)
    created.makeCurrent()
    return created
}

/**
 * Handles a mouse press in a text field: with the extend bit set it stretches the existing
 * selection to the pointer, otherwise it starts a new selection whose granularity follows the
 * click count, and in both cases tracks the drag and finishes the selection however it ends.
 */
suspend fun PointerHandlerScope.runAnimatedScroll(
    selection: TextSelectionController,
    clicks: ClickCounter,
    down: PointerFrame
) {
    val noAdjustment = TextAdjustments.byCharacter
    val change = down.changes[0]
    // Bit 1 of the modifier flags: extend the current selection instead of starting a new one.
    if ((down.modifierFlags and 1) != 0) {
        val position = change.position
        val state = selection.state as TextFieldSelection
        // Extending needs a laid-out, focused field; otherwise the press is ignored.
        if (!(state.layoutHolder?.layout() != null && state.hasFocus())) {
            return
        }
        state.activeHandle = -1
        state.job?.cancel()
        selection.updateSelection(state.layoutResult(), position, false, TextAdjustments.byCharacter)
        try {
            change.consume()
            val completed = trackDrag(change.id, SelectionDragCallback(selection, 21))
            if (completed) {
                val changes = currentEvent.changes
                for (index in changes.indices) {
                    val pointerChange = changes[index]
                    if (PointerChanges.isNewlyReleased(pointerChange)) {
                        pointerChange.consume()
                    }
                }
            }
        } finally {
            selection.finishSelection()
        }
    } else {
        val clickCount = clicks.count
        // One click selects by character, two by word, and any other count, zero included, by
        // paragraph.
        val adjustment = if (clickCount != 1) {
            if (clickCount != 2) TextAdjustments.byParagraph else TextAdjustments.byWord
        } else {
            noAdjustment
        }
        val position = change.position
        val state = selection.state as TextFieldSelection
        // A new selection needs focus, non-empty text and a layout.
        if (!(state.hasFocus() && state.layoutResult().layoutInput.text.length != 0 && state.layoutHolder?.layout() != null)) {
            return
        }
        state.job?.cancel()
        state.dragStartPosition = position
        state.activeHandle = -1
        state.setDragging(true)
        val range = selection.updateSelection(state.layoutResult(), state.dragStartPosition, true, adjustment)
        // From a double click on, the initial range is kept as the previous selection.
        if (clickCount >= 2) {
            selection.hasPreviousSelection = true
            selection.previousSelection = TextSpan(range)
        }
        try {
            val consumeOnUp = BooleanFlag(0)
            // The release is consumed only for word or paragraph selection; a single-click
            // character drag lets it pass on.
            consumeOnUp.value = adjustment != noAdjustment
            val completed = trackDrag(change.id, CapturingCallback(selection, adjustment, consumeOnUp, 8))
            if (completed && consumeOnUp.value) {
                val changes = currentEvent.changes
                for (index in changes.indices) {
                    val pointerChange = changes[index]
                    if (PointerChanges.isNewlyReleased(pointerChange)) {
                        pointerChange.consume()
                    }
                }
            }
        } finally {
            selection.finishSelection()
        }
    }
}

/**
 * Runs block with readObserver active, either by reusing the current transparent snapshot or by
 * entering a new snapshot that is disposed afterwards.
 */
fun <T> runInSnapshot(readObserver: ReadObserver?, block: () -> T): T {
    val previous = Snapshots.threadSnapshot.get() as StateSnapshot?
    if (previous is TransparentSnapshot && previous.threadId == ThreadIds.currentThreadId()) {
        // Reuse the current transparent snapshot by temporarily merging in the extra read observer.
        val savedReadObserver = previous.readObserver
        val savedWriteObserver = previous.writeObserver
        try {
            // The merged observer lasts only while block runs; the finally writes back the saved
            // observers, so nested calls leave the snapshot as they found it.
            previous.readObserver = Snapshots.mergedReadObserver(readObserver, savedReadObserver, true)
            previous.writeObserver = savedWriteObserver
            return block()
        } finally {
            previous.readObserver = savedReadObserver
            previous.writeObserver = savedWriteObserver
        }
    }
    // A current snapshot that is not writable gets a nested snapshot; no snapshot or a writable
    // one is wrapped in a new transparent snapshot.
    val snapshot = if (previous != null && previous !is WritableSnapshot) {
        previous.takeNestedSnapshot(readObserver)
    } else {
        TransparentSnapshot(previous as? WritableSnapshot, readObserver, null, true, false)
    }
    try {
        // The previous current snapshot is restored before the new one is disposed, so dispose
        // never runs on the snapshot that is still current.
        val entered = snapshot.makeCurrent()
        try {
            return block()
        } finally {
            StateSnapshot.restoreCurrent(entered)
        }
    } finally {
        snapshot.dispose()
    }
}

/**
 * Undoes enterUnobserved: a reused snapshot gets the given read observer back, while a created one
 * is replaced by previous and disposed.
 */
fun setSnapshotObserver(previous: StateSnapshot?, unobserved: StateSnapshot, observer: ((Any) -> Unit)?) {
    if (previous === unobserved) {
        if (previous is TransparentSnapshot) {
            previous.readObserver = observer
            return
        }
        if (previous is TransparentNestedSnapshot) {
            previous.readObserver = observer
            return
        }
        // A reused snapshot that is not transparent breaks the pairing with enterUnobserved and is
        // reported as an illegal state.
        Failures.illegalState(previous, "Non-transparent snapshot was reused: ")
        return
    }
    StateSnapshot.restoreCurrent(previous)
    unobserved.dispose()
}

/**
 * A percent becomes a fraction, e.g. 25 gives 0.25, a fixed size keeps its value, and every other
 * kind becomes auto.
 */
fun toLength(size: SizeSpec): Length {
    if (size is PercentSize) {
        return FractionLength(size.percent / 100.0f)
    }
    if (size is FixedSize) {
        return FixedLength(size.value)
    }
    return AutoLength
}

fun toSizing(size: SizeSpec): Sizing {
    // Auto, Hug and Unset all wrap content; the other kinds map the same way as in toLength.
    return when (size) {
        AutoSize, HugSize, UnsetSize -> WrapSizing
        FillSize -> FillSizing()
        is PercentSize -> FractionSizing(size.percent / 100.0f)
        is FixedSize -> FixedSizing(size.value)
    }
}

suspend fun PointerHandlerScope.awaitLongPressDrag(observer: DragObserver, down: PointerFrame) {
    try {
        val firstDown = down.changes.first()
        // If no long press arrives, the function returns without touching the observer.
        val longPress = awaitLongPress(firstDown.id) ?: return
        val position = longPress.position
        // Only start when the long press stayed within the touch slop of the first down.
        if (!((firstDown.position - position).distance() < viewConfiguration.touchSlop(firstDown.type))) {
            return
        }
        observer.onStart(position, AcceleratedAdjustment)
        val completed = trackDrag(longPress.id, DragDeltaForwarder(observer, 1))
        // A true result is treated as the drag ending with a release; the release changes are
        // consumed before onStop, and false goes to onCancel.
        if (completed) {
            val changes = currentEvent.changes
            for (index in changes.indices) {
                val change = changes[index]
                if (PointerChanges.isNewlyReleased(change)) {
                    change.consume()
                }
            }
            observer.onStop()
            return
        }
        observer.onCancel()
    } catch (e: CancellationException) {
        observer.onCancel()
        throw e
    }
}
