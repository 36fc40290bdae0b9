/*
 * Resolves a themed color scheme, copies bytes from a suspending source to a stream, builds node
 * trees and remembered box state, picks serializers, parses unsigned numbers and extends a class
 * loader's native library path, all as static helpers in the companion of a small color entry
 * holder. createTextBox calls buildGroup to turn a spec tree into nodes, and it keeps the result
 * in the composer until the density or cache key changes. serializerFor and collectionSerializer
 * call each other to walk nested lists, sets and maps. parseHexUInt relies on parseUInt. The
 * native library helper must finish its directory update before it writes the new path elements.
 */
package unnamed

import android.text.Spanned
import java.io.File
import java.io.IOException
import java.io.OutputStream
import java.lang.reflect.Field
import java.util.ArrayList
import java.util.Arrays
import java.util.HashSet

/**
 * Holds an array of color entries and a slot number; items() returns that same array, so callers
 * see and share its contents.
 */
class ColorSchemes(val colors: Array<ColorEntry>, val slot: Int) : HasItems {

    override fun items(): Array<ColorEntry> = colors

    companion object {

        // Bits of defaultsMask select the default value for the matching parameter.
        @JvmStatic
        fun createColorScheme(
            backgroundColor: Long,
            contentColor: Long,
            disabledBackgroundColor: Long,
            disabledContentColor: Long,
            composer: ComposerScope,
            defaultsMask: Int
        ): ColorScheme {
            // The four colors are copied into vars so that the masked defaults below can replace
            // them before the scheme is built.
            var background = backgroundColor
            var content = contentColor
            var disabledBackground = disabledBackgroundColor
            var disabledContent = disabledContentColor
            val localColors = ThemeLocals.localColors
            // The accent is read from the theme colors in the composer, not from a parameter, so
            // callers cannot override it here.
            val accentColor = ((composer as ComposerState).consume(localColors) as ThemeColors).accentColor()
            val accentAlpha: Float
            // Bit 4 picks the alpha for the faded accent and the disabled accent content: 0.54
            // when set, 0.3 otherwise.
            if ((defaultsMask and 4) != 0) {
                accentAlpha = 0.54f
            } else {
                accentAlpha = 0.3f
            }
            // The background and content defaults must be resolved before bits 0x100 and 0x200 are
            // checked, because the disabled colors are made from the resolved values.
            if ((defaultsMask and 8) != 0) {
                background = (composer.consume(localColors) as ThemeColors).backgroundColor()
            }
            if ((defaultsMask and 0x10) != 0) {
                content = (composer.consume(localColors) as ThemeColors).foregroundColor()
            }
            val contentAlpha: Float
            // Bit 0x20 lowers the content and disabled content alpha to 0.38; without it they keep
            // full alpha.
            if ((defaultsMask and 0x20) != 0) {
                contentAlpha = 0.38f
            } else {
                contentAlpha = 1.0f
            }
            val localContentColor = ContentColorLocals.localContentColor
            val state = composer
            val currentContent = (state.consume(localContentColor) as ColorValue).packed
            if ((state.consume(localColors) as ThemeColors).isLight()) {
                ColorMath.luminance(currentContent)
            } else {
                ColorMath.luminance(currentContent)
            }
            // The disabled accent is the accent at 38 percent alpha composited over the theme
            // background, so an opaque accent on a white background comes out as a pale tint of
            // the accent.
            val disabledAccent = ColorMath.compositeOver(
                ColorValue.withAlpha(accentColor, 0.38f),
                (state.consume(localColors) as ThemeColors).backgroundColor()
            )
            val secondState = composer
            val secondContent = (secondState.consume(localContentColor) as ColorValue).packed
            if ((secondState.consume(localColors) as ThemeColors).isLight()) {
                ColorMath.luminance(secondContent)
            } else {
                ColorMath.luminance(secondContent)
            }
            // Computed the same way as the disabled accent; at the end it also receives the accent
            // alpha chosen by bit 4.
            val disabledAccentContent = ColorMath.compositeOver(
                ColorValue.withAlpha(accentColor, 0.38f),
                (secondState.consume(localColors) as ThemeColors).backgroundColor()
            )
            // With bit 0x100 set, the disabled background becomes the resolved background at 38
            // percent over the theme background, replacing the passed value.
            if ((defaultsMask and 0x100) != 0) {
                val current = (composer.consume(localContentColor) as ColorValue).packed
                if ((composer.consume(localColors) as ThemeColors).isLight()) {
                    ColorMath.luminance(current)
                } else {
                    ColorMath.luminance(current)
                }
                disabledBackground = ColorMath.compositeOver(
                    ColorValue.withAlpha(background, 0.38f),
                    (composer.consume(localColors) as ThemeColors).backgroundColor()
                )
            }
            // Bit 0x200 does the same for the disabled content, starting from the resolved content
            // color before any content alpha is applied.
            if ((defaultsMask and 0x200) != 0) {
                val current = (composer.consume(localContentColor) as ColorValue).packed
                if ((composer.consume(localColors) as ThemeColors).isLight()) {
                    ColorMath.luminance(current)
                } else {
                    ColorMath.luminance(current)
                }
                disabledContent = ColorMath.compositeOver(
                    ColorValue.withAlpha(content, 0.38f),
                    (composer.consume(localColors) as ThemeColors).backgroundColor()
                )
            }
            // Fields go in the order accent, faded accent, background, content, disabled accent,
            // disabled accent content, disabled background and disabled content; the second and
            // sixth take the bit 4 alpha, the fourth and eighth the bit 0x20 alpha.
            return ColorScheme(
                accentColor,
                ColorValue.withAlpha(accentColor, accentAlpha),
                background,
                ColorValue.withAlpha(content, contentAlpha),
                disabledAccent,
                ColorValue.withAlpha(disabledAccentContent, accentAlpha),
                disabledBackground,
                ColorValue.withAlpha(disabledContent, contentAlpha)
            )
        }

        /**
         * Copies the bytes the source yields into out, suspending while nothing is buffered, and
         * returns the running total; a negative limit reports an illegal argument and yields null
         * instead.
         */
        @JvmStatic
        suspend fun copyBytesTo(source: ByteSource, out: OutputStream, limit: Long): Long? {
            if (limit < 0L) {
                Errors.illegalArgument("Limit shouldn't be negative: $limit")
                return null
            }
            var bytesCopied = 0L
            // Each pass waits for at least one byte when the buffer is empty, then drains whatever
            // the buffer holds at that moment.
            while (!source.isExhausted()) {
                if (source.buffer().isEmpty()) {
                    source.awaitBytes(1)
                }
                // The buffered size is added up front and that whole amount is then written, so
                // the total matches the bytes handed to out.
                bytesCopied += source.buffer().size
                val buffer = source.buffer()
                var remaining = buffer.size
                Bounds.checkRange(buffer.size, 0L, remaining)
                while (remaining > 0L) {
                    if (buffer.isEmpty()) {
                        Errors.emptyBuffer("Buffer is empty")
                        return null
                    }
                    val segment = buffer.head!!
                    val data = segment.data
                    val pos = segment.pos
                    // Each write covers at most one segment: with 100 bytes left and a segment
                    // holding 30 readable bytes from pos, 30 bytes are written and skipped and 70
                    // remain for the following segments.
                    val count = Math.min(remaining, (segment.limit - pos).toLong()).toInt()
                    out.write(data, pos, count)
                    if (count != 0) {
                        if (count < 0) {
                            Errors.illegalState("Returned negative read bytes count")
                            return null
                        }
                        if (count > segment.readable()) {
                            Errors.illegalState("Returned too many bytes")
                            return null
                        }
                        // Skipping moves the buffer past the bytes just written, so the next inner
                        // pass starts at unwritten data instead of writing the same bytes again.
                        buffer.skip(count.toLong())
                    }
                    remaining -= count.toLong()
                }
            }
            return bytesCopied
        }

        /**
         * Fills group with nodes built from the child specs, recursing into nested group specs so
         * the node tree mirrors the spec tree; only path and group specs produce nodes.
         */
        @JvmStatic
        fun buildGroup(group: UiNode, spec: GroupSpec) {
            val children = spec.children
            val size = children.size
            for (index in 0 until size) {
                val child = children[index] as NodeSpec
                // Each path attribute is copied from the spec and followed by invalidate(); stroke
                // and trim attributes also raise their own dirty flags, alongside pathDirty for
                // the path data.
                if (child is PathSpec) {
                    val pathNode = PathNode()
                    pathNode.pathData = child.pathData
                    pathNode.pathDirty = true
                    pathNode.invalidate()
                    val fillType = child.fillType
                    pathNode.path.setFillType(fillType)
                    pathNode.invalidate()
                    pathNode.invalidate()
                    pathNode.fill = child.fill
                    pathNode.invalidate()
                    pathNode.fillAlpha = child.fillAlpha
                    pathNode.invalidate()
                    pathNode.stroke = child.stroke
                    pathNode.invalidate()
                    pathNode.strokeAlpha = child.strokeAlpha
                    pathNode.invalidate()
                    pathNode.strokeWidth = child.strokeWidth
                    pathNode.strokeDirty = true
                    pathNode.invalidate()
                    pathNode.strokeCap = child.strokeCap
                    pathNode.strokeDirty = true
                    pathNode.invalidate()
                    pathNode.strokeJoin = child.strokeJoin
                    pathNode.strokeDirty = true
                    pathNode.invalidate()
                    pathNode.strokeMiter = child.strokeMiter
                    pathNode.strokeDirty = true
                    pathNode.invalidate()
                    pathNode.trimStart = child.trimStart
                    pathNode.trimDirty = true
                    pathNode.invalidate()
                    pathNode.trimEnd = child.trimEnd
                    pathNode.trimDirty = true
                    pathNode.invalidate()
                    pathNode.trimOffset = child.trimOffset
                    pathNode.trimDirty = true
                    pathNode.invalidate()
                    group.insertAt(index, pathNode)
                } else if (child is GroupSpec) {
                    // Group transform attributes each set transformDirty and the clip path sets
                    // clipPathDirty, marking what has to be recomputed for this group.
                    val childGroup = UiNode()
                    childGroup.name = child.name
                    childGroup.invalidate()
                    childGroup.rotation = child.rotation
                    childGroup.transformDirty = true
                    childGroup.invalidate()
                    childGroup.scaleX = child.scaleX
                    childGroup.transformDirty = true
                    childGroup.invalidate()
                    childGroup.scaleY = child.scaleY
                    childGroup.transformDirty = true
                    childGroup.invalidate()
                    childGroup.translationX = child.translationX
                    childGroup.transformDirty = true
                    childGroup.invalidate()
                    childGroup.translationY = child.translationY
                    childGroup.transformDirty = true
                    childGroup.invalidate()
                    childGroup.pivotX = child.pivotX
                    childGroup.transformDirty = true
                    childGroup.invalidate()
                    childGroup.pivotY = child.pivotY
                    childGroup.transformDirty = true
                    childGroup.invalidate()
                    childGroup.clipPathData = child.clipPathData
                    childGroup.clipPathDirty = true
                    childGroup.invalidate()
                    // The child group is filled before it is inserted, and it takes the same index
                    // as its spec in the parent's child list.
                    buildGroup(childGroup, child)
                    group.insertAt(index, childGroup)
                }
            }
        }

        /**
         * Chooses one element serializer for a collection by building a serializer for each
         * non-null item and requiring all of them to share a serial name.
         */
        @JvmStatic
        fun collectionSerializer(collection: Collection<*>, registry: SerializerRegistry): ValueSerializer<*> {
            val iterable = collection as Iterable<*>
            // Nulls are left out here so they never decide the element type; they only decide
            // nullability at the end.
            val notNull = ArrayList<Any>()
            for (item in iterable) {
                if (item != null) {
                    notNull.add(item)
                }
            }
            val serializers = ArrayList<ValueSerializer<*>>(IterableSizes.sizeOrDefault(notNull, 10))
            for (item in notNull) {
                serializers.add(serializerFor(item, registry))
            }
            // Serializers are deduplicated by serial name, so items 1, 2 and 3 leave a single
            // entry even though three serializers were built.
            val seenNames = HashSet<Any?>()
            val distinct = ArrayList<ValueSerializer<*>>()
            for (serializer in serializers) {
                if (seenNames.add(serializer.descriptor().serialName())) {
                    distinct.add(serializer)
                }
            }
            // Mixed element types, such as an Int and a String in one list, give two serial names
            // and end in an IllegalStateException listing both.
            if (distinct.size > 1) {
                val builder = StringBuilder("Serializing collections of different element types is not yet supported. Selected serializers: ")
                val selectedSerializers = ArrayList<Any?>(IterableSizes.sizeOrDefault(distinct, 10))
                for (serializer in distinct) {
                    selectedSerializers.add(serializer.descriptor().serialName())
                }
                val message = builder.append(selectedSerializers).toString()
                throw IllegalStateException(message.toString())
            }
            // An empty or all-null collection has no distinct serializer, so the empty serializer
            // is used for the element.
            var element = ListUtils.singleOrNull(distinct) as ValueSerializer<*>?
            if (element == null) {
                element = EmptySerializer.instance
            }
            // If the chosen serializer is not nullable but the collection holds a null, as in
            // listOf(1, null), the element serializer is wrapped as nullable.
            if (!element.descriptor().isNullable() && (iterable !is Collection<*> || !iterable.isEmpty())) {
                for (item in iterable) {
                    if (item == null) {
                        return Nullables.nullable(element)
                    }
                }
            }
            return element
        }

        /**
         * Builds a serializer from the runtime value alone: lists, sets and maps get a container
         * serializer around element serializers, and other non-null values are looked up by their
         * class.
         */
        @JvmStatic
        fun serializerFor(current: Any?, registry: SerializerRegistry): ValueSerializer<*> {
            // A null value has no class to inspect, so the nullable form of the empty serializer
            // is returned.
            if (current == null) {
                return Nullables.nullable(EmptySerializer.instance)
            }
            if (current is List<*>) {
                val element = collectionSerializer(current, registry)
                return CollectionAdapter(element, 0)
            }
            if (current is Array<*>) {
                val first = ArrayHelpers.firstOrNull(current)
                if (first != null) {
                    return serializerFor(first, registry)
                }
                // When no first element is found, the array gets a container around the empty
                // serializer.
                val empty = EmptySerializer.instance
                return CollectionAdapter(empty, 0)
            }
            if (current is Set<*>) {
                val element = collectionSerializer(current, registry)
                return CollectionAdapter(element, 2)
            }
            // Keys and values are resolved as two separate collections, so each side must be
            // uniform on its own; a map from String to mixed Int and String values fails in the
            // values pass.
            if (current is Map<*, *>) {
                val keySerializer = collectionSerializer(current.keys, registry)
                val valueSerializer = collectionSerializer(current.values, registry)
                return KeyValueSerializer(keySerializer, valueSerializer, 1)
            }
            // Any other value is resolved through the Kotlin class of its runtime type.
            val type = current.javaClass
            val factory = ClassFactories.factory
            factory.kotlinClass(type)
            return SerializerLookup.serializerOf(factory.kotlinClass(current.javaClass))
        }

        /**
         * Searching from offset -1 covers the text from its start; nextSpanTransition returns the
         * limit when no span of that type begins or ends before it, so any other result means such
         * a span exists.
         */
        @JvmStatic
        fun hasSpanOfType(spanned: Spanned, clazz: Class<*>): Boolean {
            return spanned.nextSpanTransition(-1, spanned.length, clazz) != spanned.length
        }

        /**
         * Returns the box state remembered in the composer for x, building a new one only when the
         * key changes or nothing has been remembered yet.
         */
        @JvmStatic
        fun createTextBox(x: ParagraphInput, composer: ComposerScope): TextBoxState {
            val localDensity = UiLocals.localDensity
            val state = composer as ComposerState
            val density = state.consume(localDensity) as ScreenDensity
            val cacheKey = x.cacheKey
            val densityValue = density.density()
            val keyBits = cacheKey.toRawBits().toLong()
            // The key packs the density's raw float bits into the low 32 bits and the cache key's
            // bits into the high 32, so a change in either one triggers a rebuild through a single
            // changed() check.
            val changed = state.changed((densityValue.toRawBits().toLong() and 0xffffffffL) or (keyBits shl 32))
            var cached = state.rememberedValue()
            // A rebuild recreates the whole node tree from x.root through buildGroup.
            if (changed || cached === ComposerMarkers.empty) {
                val root = UiNode()
                buildGroup(root, x.root)
                val width = x.width
                val height = x.height
                val widthPx = density.toPx(width)
                val heightPx = density.toPx(height)
                // width in the upper 32 bits, height in the lower 32 bits
                val size = (widthPx.toRawBits().toLong() shl 32) or (heightPx.toRawBits().toLong() and 0xffffffffL)
                val viewportWidth = x.viewportWidth
                val viewportHeight = x.viewportHeight
                // A NaN viewport dimension falls back to the pixel size: if the width converts to
                // 48 pixels, a NaN viewport width becomes 48 too.
                val resolvedWidth = if (viewportWidth.isNaN()) Float.fromBits((size shr 32).toInt()) else viewportWidth
                val resolvedHeight = if (viewportHeight.isNaN()) Float.fromBits((size and 0xffffffffL).toInt()) else viewportHeight
                val viewport = (resolvedWidth.toRawBits().toLong() shl 32) or (0xffffffffL and resolvedHeight.toRawBits().toLong())
                val textBox = TextBoxState(root)
                val name = x.name
                val tint = x.tint
                val blendMode = x.blendMode
                // A tint value of 16 produces no filter; any other tint is paired with the blend
                // mode in a TintFilter.
                val filter = if (tint != 16L) TintFilter(tint, blendMode) else null
                val autoMirror = x.autoMirror
                val packedSize = PackedSize(size)
                textBox.sizeState.value = packedSize
                textBox.mirrorState.value = autoMirror
                val content = textBox.content
                content.tintState.value = filter
                content.viewportState.value = PackedSize(viewport)
                content.name = name
                // The new state is remembered before returning, so later calls with the same
                // density and key get this same object back.
                state.updateRememberedValue(textBox)
                cached = textBox
            }
            return cached as TextBoxState
        }

        /**
         * Finds a serializer for a type, preferring a lookup on the full Kotlin type when it has
         * type arguments and otherwise using the class serializer, made nullable when the Kotlin
         * type is marked nullable.
         */
        @JvmStatic
        fun serializerForTypeInfo(registry: SerializerRegistry, typeInfo: TypeInfo): ValueSerializer<*> {
            val type = typeInfo.type
            val kotlinType = typeInfo.kotlinType
            var result: ValueSerializer<*>?
            if (kotlinType != null) {
                val empty = kotlinType.arguments.isEmpty()
                result = null
                run lookup@{
                    if (!empty) {
                        val found = TypeSerializerLookup.findSerializer(registry, kotlinType, false)
                        // When the full type has no serializer, each type argument is checked on
                        // its own and the ones lacking one are collected, so the error names the
                        // arguments at fault.
                        if (found == null) {
                            val missing = ArrayList<Any?>()
                            for (argument in kotlinType.arguments as Iterable<TypeArgument>) {
                                var argumentType: TypeRef?
                                try {
                                    argumentType = argument.type
                                    // Arguments without a type, and arguments that do have a
                                    // serializer, are dropped from the list.
                                    if (argumentType == null || TypeSerializerLookup.findSerializer(registry, argumentType, false) != null) {
                                        argumentType = null
                                    }
                                    if (argumentType == null) {
                                        continue
                                    }
                                } catch (e: Exception) {
                                    // a failed lookup falls back to the class serializer
                                    return@lookup
                                }
                                missing.add(argumentType)
                            }
                            // The wording follows the count: one missing argument reads 'type
                            // argument ... is not found', more read 'type arguments ... are not
                            // found'.
                            if (!missing.isEmpty()) {
                                val names = ListUtils.joinToString(missing, null, null, null, SharedLambda(12), 31)
                                val wording: TextPair
                                if (missing.size == 1) {
                                    wording = TextPair("", "is")
                                } else {
                                    wording = TextPair("s", "are")
                                }
                                val plural = wording.first as String
                                val verb = wording.second as String
                                throw MissingSerializerException(
                                    "Serializer for type argument" + plural + " " + names + " " + verb + " not found for '"
                                            + type.displayName() + "'. Ensure that the listed type" + plural + " " + verb
                                            + " marked as '@Serializable'."
                                )
                            }
                        } else {
                            result = found
                        }
                    }
                }
                val resolved = result
                if (resolved != null) {
                    return resolved
                }
            }
            // Reached when there is no Kotlin type, when it has no arguments, when an argument
            // lookup threw, or when every argument has a serializer yet the full type did not.
            val fallback = SerializerLookup.serializerOf(type)
            val serializer = if (kotlinType != null && kotlinType.isMarkedNullable()) Nullables.nullable(fallback) else fallback
            return serializer
        }

        /**
         * Parses s as an unsigned hexadecimal number and returns its bits as an Int, so "FFFFFFFF"
         * gives -1; input that does not parse is passed to invalidNumber.
         */
        @JvmStatic
        fun parseHexUInt(s: String): Int {
            val parsed = parseUInt(16, s)
            if (parsed == null) {
                NumberErrors.invalidNumber(s)
            }
            return parsed!!.value
        }

        // Values are compared as unsigned by flipping the sign bit.
        @JvmStatic
        fun parseUInt(radix: Int, s: String): UIntBox? {
            // Returns null for empty input, any sign other than a leading plus, any character that
            // is not a digit in the radix, and any value above 2^32 - 1; the result keeps the
            // unsigned bits in an Int.
            RadixCheck.check(radix)
            val length = s.length
            if (length != 0) {
                var result = 0
                val first = s[0]
                val start: Int
                // A first character below '0' may only be '+' followed by more text: "+7" parses,
                // while "+" and "-7" return null.
                if (first < '0') {
                    start = 1
                    if (length == 1 || first != '+') {
                        return null
                    }
                } else {
                    start = 0
                }
                // limit for radix 36, recomputed once for the actual radix
                var limitBeforeMultiply = 119304647
                for (index in start until length) {
                    val digit = Character.digit(s[index].code, radix)
                    if (digit < 0) {
                        return null
                    }
                    // Before multiplying, the value is checked against the largest one that can be
                    // multiplied without passing 2^32 - 1; the first overshoot of the initial
                    // limit recomputes it for the actual radix, and a second overshoot, or one
                    // past the recomputed limit, means overflow.
                    val biased = result xor Int.MIN_VALUE
                    if (biased.compareTo(limitBeforeMultiply xor Int.MIN_VALUE) > 0) {
                        if (limitBeforeMultiply != 119304647) {
                            return null
                        }
                        // For radix 16 the limit becomes 268435455: "100000000" reaches 268435456
                        // after eight digits and returns null at the ninth, while "FFFFFFFF" stays
                        // within the limit.
                        limitBeforeMultiply = (4294967295L / (radix.toLong() and 0xffffffffL)).toInt()
                        if (biased.compareTo(limitBeforeMultiply xor Int.MIN_VALUE) > 0) {
                            return null
                        }
                    }
                    val scaled = result * radix
                    result = digit + scaled
                    // Adding the digit can still wrap past 2^32 - 1; the sum then compares below
                    // the scaled value as unsigned, which marks the overflow.
                    if ((result xor Int.MIN_VALUE).compareTo(scaled xor Int.MIN_VALUE) < 0) {
                        return null
                    }
                }
                return UIntBox(result)
            }
            return null
        }

        /**
         * Decimal-only counterpart of parseUInt for 64-bit values, with the same sign and digit
         * rules; values up to 18446744073709551615 fit and are returned as the bits of a Long.
         */
        @JvmStatic
        fun parseULong(s: String): ULongBox? {
            RadixCheck.check(10)
            val length = s.length
            if (length != 0) {
                var index = 0
                val first = s[0]
                if (first < '0') {
                    index = 1
                    if (length == 1 || first != '+') {
                        return null
                    }
                }
                var result = 0L
                // limit for radix 36, replaced by the radix 10 limit when exceeded
                var limitBeforeMultiply = 512409557603043100L
                while (index < length) {
                    val digit = Character.digit(s[index].code, 10)
                    if (digit < 0) {
                        return null
                    }
                    val biased = result xor Long.MIN_VALUE
                    if (biased.compareTo(limitBeforeMultiply xor Long.MIN_VALUE) > 0) {
                        // The second bound is the biased form of the radix 10 limit set below, so
                        // the first overshoot both checks that limit and switches to it; any later
                        // overshoot returns null.
                        if (limitBeforeMultiply != 512409557603043100L || biased.compareTo(-7378697629483820647L) > 0) {
                            return null
                        }
                        limitBeforeMultiply = 1844674407370955161L
                    }
                    val scaled = result * 10L
                    result = (digit.toLong() and 0xffffffffL) + scaled
                    // For "18446744073709551616" the last step computes 18446744073709551610 plus
                    // 6, which wraps to 0, compares below the scaled value and returns null, while
                    // a final digit of 5 fits exactly.
                    if ((result xor Long.MIN_VALUE).compareTo(scaled xor Long.MIN_VALUE) < 0) {
                        return null
                    }
                    index++
                }
                return ULongBox(result)
            }
            return null
        }

        /**
         * Makes native libraries in the directories of the given files loadable through loader by
         * editing its path list through reflection: it appends new directories, then builds path
         * elements for them.
         */
        @JvmStatic
        fun addNativeLibraryDirectories(loader: ClassLoader, files: HashSet<*>, factory: PathElementFactory) {
            if (files.isEmpty()) {
                return
            }
            // Only parent directories are kept, and the set drops duplicates, so several files in
            // one folder add that folder once.
            val directories = HashSet<Any?>()
            val iterator = files.iterator()
            while (iterator.hasNext()) {
                directories.add((iterator.next() as File).parentFile)
            }
            // Fields are looked up by name; a failure reading pathList is rethrown as
            // ReflectionException carrying the field name and the loader's class name.
            val field: Field = Reflect.findField(loader, "pathList")
            val pathList: Any
            try {
                pathList = Any::class.java.cast(field.get(loader))
            } catch (e: Exception) {
                val name = field.name
                val ownerName = loader.javaClass.name
                val typeName = Any::class.java.name
                val message = Text.builder("Failed to get value of field ", name, " of type ", ownerName, " on object of type ")
                    .append(typeName).toString()
                throw ReflectionException(message, e)
            }
            val librariesField: Field = Reflect.findField(pathList, "nativeLibraryDirectories")
            val accessor = FieldAccessor(pathList, librariesField, List::class.java, 9)
            // Both edits lock the same class object, so two installs cannot interleave their read
            // and write of the directory list.
            synchronized(NativeLibraryInstaller::class.java) {
                val current = accessor.get() as Collection<*>
                val merged = ArrayList<Any?>(current)
                // Directories already listed are removed from the set before appending, and the
                // trimmed set is reused below, so path elements are built only for newly added
                // directories.
                directories.removeAll(merged)
                merged.addAll(directories)
                accessor.set(merged)
            }
            val errors = ArrayList<IOException>()
            val elements = factory.makePathElements(pathList, ArrayList<Any?>(directories), errors)
            // Each IOException from makePathElements is attached as a suppressed cause to one
            // InstallException, and the path elements are then left unchanged.
            if (!errors.isEmpty()) {
                val error = InstallException("Error in makePathElements", 29)
                val size = errors.size
                for (i in 0 until size) {
                    val args = arrayOf<Any?>(errors[i] as IOException)
                    try {
                        val types = arrayOf<Class<*>>(Throwable::class.java)
                        Throwable::class.java.getDeclaredMethod("addSuppressed", *types).invoke(error, *args)
                    } catch (e: Exception) {
                        // attaching the suppressed cause is best effort
                    }
                }
                throw error
            }
            // The new elements are written only after makePathElements reported no errors, under
            // the same lock as the directory update.
            synchronized(NativeLibraryInstaller::class.java) {
                Reflect.fieldAccessor(Any::class.java, pathList, "nativeLibraryPathElements").setAll(Arrays.asList(*elements))
            }
        }
    }
}
