/*
 * These top-level helpers serve several separate jobs: a caret-style rectangle for a text offset,
 * loading of cached or composer-remembered text, longitude/latitude bounding boxes for GeoJSON
 * geometries, deep equality of form field values, choosing the first image format parser that
 * passes a test, turning encoded filter criteria into readable text, and reading Vorbis comment
 * headers. `readCommentHeader` calls `checkHeader` before it reads the comment list, and
 * `computeBounds` sends every geometry kind to `boundsOfPoints` for the final min/max pass.
 * `collectLatestValue` keeps its loader and result in composer slots, so later calls reuse them
 * until their inputs change.
 */
package unnamed

import android.content.Context
import android.text.TextUtils
import android.util.Base64
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.report.base.ReportUtils
import java.nio.ByteOrder
import java.util.Arrays
import java.util.Locale
import java.util.function.Predicate
import java.util.function.Supplier
import java.util.regex.Pattern
import org.maplibre.geojson.Geometry
import org.maplibre.geojson.GeometryCollection
import org.maplibre.geojson.LineString
import org.maplibre.geojson.MultiLineString
import org.maplibre.geojson.MultiPoint
import org.maplibre.geojson.MultiPolygon
import org.maplibre.geojson.Point
import org.maplibre.geojson.Polygon

/**
 * Returns a thin vertical rectangle at a text offset. Left and right come from the glyph box, top
 * and bottom from its vertical extent. For RTL, the left edge is mirrored inside contentWidth.
 * With contentWidth 100, glyph left 30 and a width of 2: LTR gives left 30, right 32, and RTL
 * gives left 68, right 70.
 */
fun getOffsetBounds(
    view: ItemMeasureScope,
    offset: Int,
    itemSpec: ItemSpec,
    layoutEntry: TextLayoutEntry?,
    isRtl: Boolean,
    contentWidth: Int
): FloatRect2 {
    // The offset goes through the item's offset map before lookup, because layout positions can
    // differ from logical offsets. With no layout entry, a zero rectangle is used, so the result
    // collapses onto the left edge (or onto contentWidth in RTL).
    val textBounds = layoutEntry?.boundsAt(itemSpec.offsetMap.mapToLayout(offset)) ?: FloatRect2.ZERO
    val leftPadding = textBounds.left
    // The rectangle's width is 2.0 as converted by the scope's roundToPixels.
    val pagePadding = view.roundToPixels(2.0f)
    
    val newLeft = if (isRtl) (contentWidth - leftPadding) - pagePadding else leftPadding
    val newRight = if (isRtl) contentWidth - leftPadding else leftPadding + pagePadding
    val topPadding = textBounds.top
    val yOffset = textBounds.bottom

    return FloatRect2(newLeft, topPadding, newRight, yOffset)
}

/**
 * Resolves the resource for the given environment, then loads its text through the shared text
 * cache. The text is read through the given reader only when the cache task decides to.
 */
suspend fun loadCachedValue(resource: TextResource, reader: ContentReader, environment: LookupEnvironment): Any? {
    val entry = Environments.resolveItem(resource, environment)
    val cache = TextCaches.cache
    // The cache key joins the resolved path, offset and size, for example path "p", offset 128 and
    // size 64 give "p/128-64". Two entries that share a path but cover different byte ranges
    // therefore never share a cache slot.
    val str = "${entry.path}/${entry.offset}-${entry.size}"
    val loader = ReaderTask(reader, entry, null, 10)
    // The scoped task must produce a TextValue, and only its text is returned.
    return (CoroutineScopes.runScoped(CacheLoadTask(cache, str, loader, null, 1)) as TextValue).text
}

/**
 * Returns the bounding box as [minLongitude, minLatitude, maxLongitude, maxLatitude]. Every
 * coordinate of the geometry is flattened into one point list and passed to boundsOfPoints.
 */
fun computeBounds(geometry: Geometry): DoubleArray? {
    return when (geometry) {
        is Point -> {
            val arrayList = ArrayList<Point>()
            arrayList.add(geometry)
            boundsOfPoints(arrayList)
        }
        is MultiPoint -> {
            val arrayList: ArrayList<Point> = ArrayList()
            arrayList.addAll(geometry.coordinates())
            boundsOfPoints(arrayList)
        }
        is LineString -> {
            val arrayList = ArrayList<Point>()
            arrayList.addAll(geometry.coordinates())
            boundsOfPoints(arrayList)
        }
        is MultiLineString -> {
            val arrayList = ArrayList<Point>()
            for (i in 0 until geometry.coordinates().size) {
                arrayList.addAll(geometry.coordinates()[i])
            }
            boundsOfPoints(arrayList)
        }
        is Polygon -> {
            // All rings are included, both outer ring and holes. Holes lie inside the outer ring,
            // so the result is unchanged.
            val arrayList = ArrayList<Point>()
            for (i in 0 until geometry.coordinates().size) {
                for (i2 in 0 until geometry.coordinates()[i].size) {
                    arrayList.add(geometry.coordinates()[i][i2])
                }
            }
            boundsOfPoints(arrayList)
        }
        is MultiPolygon -> {
            val arrayList = ArrayList<Point>()
            for (i in 0 until geometry.coordinates().size) {
                for (i2 in 0 until geometry.coordinates()[i].size) {
                    for (i3 in 0 until geometry.coordinates()[i][i2].size) {
                        arrayList.add(geometry.coordinates()[i][i2][i3])
                    }
                }
            }
            boundsOfPoints(arrayList)
        }
        is GeometryCollection -> {
            // Each child geometry's box is expanded to its four corners, and the box of all
            // corners is taken. Nested collections are handled by recursion.
            val arrayList = ArrayList<Point>()
            for (geometry2 in geometry.geometries()) {
                // Assumes every child geometry has a non-null box.
                val bounds = computeBounds(geometry2)!!
                arrayList.add(Point.fromLngLat(bounds[0], bounds[1]))
                arrayList.add(Point.fromLngLat(bounds[2], bounds[1]))
                arrayList.add(Point.fromLngLat(bounds[2], bounds[3]))
                arrayList.add(Point.fromLngLat(bounds[0], bounds[3]))
            }
            // Wrapping the corners in a MultiPoint and copying them back yields the same point
            // list.
            val fromLngLats = MultiPoint.fromLngLats(arrayList)
            val arrayList2 = ArrayList<Point>()
            arrayList2.addAll(fromLngLats.coordinates())
            boundsOfPoints(arrayList2)
        }
        else -> {
            // Geometry types not listed above are reported through Failures with their class, and
            // null is returned here.
            Failures.failWithClass(geometry.javaClass, "Unknown geometry class: ")
            null
        }
    }
}

/**
 * Finds the min and max longitude and latitude in one pass. For example, points (1, 5) and (3, 2)
 * give [1, 2, 3, 5].
 */
fun boundsOfPoints(list: ArrayList<Point>): DoubleArray {
    // The start values are infinities, so the first point always replaces them. An empty list
    // returns the infinities unchanged.
    val doubleArray = doubleArrayOf(
        Double.POSITIVE_INFINITY,
        Double.POSITIVE_INFINITY,
        Double.NEGATIVE_INFINITY,
        Double.NEGATIVE_INFINITY
    )
    for (next in list) {
        if (doubleArray[0] > next.longitude()) {
            doubleArray[0] = next.longitude()
        }
        if (doubleArray[1] > next.latitude()) {
            doubleArray[1] = next.latitude()
        }
        if (doubleArray[2] < next.longitude()) {
            doubleArray[2] = next.longitude()
        }
        if (doubleArray[3] < next.latitude()) {
            doubleArray[3] = next.latitude()
        }
    }
    return doubleArray
}

/**
 * Decides whether two field values are equal by the rules for their shared field type. Fields of
 * different types are never equal. The branch is chosen from second's type, which matches first's
 * once that check passes.
 */
fun isSameFieldValue(first: FieldData, second: FieldData): Boolean {
    if (first.getField().type != second.getField().type) {
        return false
    }
    if (FieldType.Companion.isGroupType(second.getField().type)) {
        val groups1 = first.getGroupValues()
        val groups2 = second.getGroupValues()
        // A null group list on either side counts as unequal, even when both are null.
        if (groups1 == null || groups2 == null || groups1.size != groups2.size) {
            return false
        }
        // Groups, and the key/value items inside each group, are compared by position, so the same
        // items in a different order count as different.
        for (i in 0 until groups2.size) {
            val group1 = groups1.get(i)
            val group2 = groups2.get(i)
            val data = group1.items
            val data2 = group2.items
            if (data.size != data2.size) {
                return false
            }
            for (i2 in 0 until data2.size) {
                val next = data.get(i2)
                val next2 = data2.get(i2)
                if (next.key != next2.key || next.value != next2.value) {
                    return false
                }
            }
        }
    } else if (FieldType.Companion.isChoiceType(second.getField().type)) {
        // Selected options are compared by position and by id only. Each entry is cast to
        // OptionItem.
        val options1 = first.getSelectedOptions()
        val options2 = second.getSelectedOptions()
        if (options1.size != options2.size) {
            return false
        }
        for (i3 in 0 until options2.size) {
            val option1 = options1.get(i3) as OptionItem
            val option2 = options2.get(i3) as OptionItem
            if (option1.id != option2.id) {
                return false
            }
        }
    } else if (FieldType.Companion.isLookupType(second.getField().type)) {
        // Only the ids of the single selected option are compared, so two empty selections (both
        // null) count as equal.
        return first.getSelectedOption()?.id == second.getSelectedOption()?.id
    } else {
        if (second.getField().type == FieldType.URL) {
            if (!first.getUrlValue().equals(second.getUrlValue()) || !first.getUrlTitle().equals(second.getUrlTitle())
                || !first.getUrlLinkName().equals(second.getUrlLinkName())) {
                return false
            }
        } else if (FieldType.VIDEO == second.getField().type || FieldType.AUDIO == second.getField().type) {
            // Media fields count as equal only when both the stored value and the size match.
            if (first.getValue() != second.getValue() || first.getSize() != second.getSize()) {
                return false
            }
        } else if (FieldType.AR_FIELD == second.getField().type) {
            val items1 = first.getArItems()
            val items2 = second.getArItems()
            // As with groups, a null AR item list on either side makes the values unequal.
            if (items1 == null || items2 == null || items1.size != items2.size) {
                return false
            }
            for (i4 in 0 until items2.size) {
                val item1 = items1.get(i4)
                val item2 = items2.get(i4)
                // Every listed attribute, including anchoring, scale and marker id, must match for
                // the AR items at the same position.
                if (item1.name != item2.name || item1.fileName != item2.fileName || item1.filePath != item2.filePath
                    || item1.previewPath != item2.previewPath || item1.format != item2.format
                    || item1.isAnchored != item2.isAnchored || item1.scale != item2.scale || item1.markerId != item2.markerId) {
                    return false
                }
            }
        } else if (FieldType.BARCODE == second.getField().type) {
            val barcodes1 = first.getBarcodes()
            val barcodes2 = second.getBarcodes()
            if (barcodes1.size != barcodes2.size) {
                return false
            }
            for (i5 in 0 until barcodes2.size) {
                val barcode1 = barcodes1.get(i5)
                val barcode2 = barcodes2.get(i5)
                if (barcode1.format != barcode2.format || !barcode1.rawText.equals(barcode2.rawText)
                    || barcode1.label != barcode2.label || !barcode1.displayText.equals(barcode2.displayText)) {
                    return false
                }
            }
        } else if (FieldType.NAME == second.getField().type) {
            if (!first.getPrefix().equals(second.getPrefix()) || !first.getFirstName().equals(second.getFirstName())
                || !first.getLastName().equals(second.getLastName()) || !first.getSuffix().equals(second.getSuffix())) {
                return false
            }
        } else if (FieldType.ADDRESS == second.getField().type) {
            if (!first.getAddressLine1().equals(second.getAddressLine1()) || !first.getAddressLine2().equals(second.getAddressLine2())
                || !first.getCity().equals(second.getCity()) || !first.getState().equals(second.getState())
                || !first.getPostalCode().equals(second.getPostalCode()) || !first.getCountry().equals(second.getCountry())
                || !first.getLatitude().equals(second.getLatitude()) || !first.getLongitude().equals(second.getLongitude())) {
                return false
            }
        } else if (second.getField().type == FieldType.SUB_FORM || second.getField().isComposite) {
            val values1 = first.getSubFieldValues()
            val values2 = second.getSubFieldValues()
            if (values1.size != values2.size) {
                return false
            }
            for ((key, value) in values1) {
                val otherValue = values2.get(key)
                if (otherValue == null || value != otherValue) {
                    return false
                }
            }
        } else if (first.getValue() != second.getValue()) {
            return false
        }
    }
    return true
}

/**
 * Builds a new list of image format parsers on every call and returns the first one the predicate
 * accepts. List order decides the winner when several parsers match. If none match, the throwable
 * from supplier is thrown.
 */
fun findFirstMatch(
    predicate: Predicate<ImageFormatParser>,
    supplier: Supplier<Throwable>
): ImageFormatParser {
    // Holds the parser class's default flags.
    val c = ImageFormatParser.DEFAULT_FLAGS
    return Arrays.asList(
        BmpFormatParser().apply {
            byteOrder = ByteOrder.LITTLE_ENDIAN
        },
        DcxFormatParser().apply {
            byteOrder = ByteOrder.LITTLE_ENDIAN
        },
        GifFormatParser().apply {
            byteOrder = ByteOrder.LITTLE_ENDIAN
        },
        IcnsFormatParser().apply {
            byteOrder = ByteOrder.BIG_ENDIAN
        },
        IcoImageSupport().apply {
            byteOrder = ByteOrder.LITTLE_ENDIAN
        },
        JpegMetadataParser().apply {
            byteOrder = ByteOrder.BIG_ENDIAN
        },
        PcxImageProvider().apply {
            byteOrder = ByteOrder.LITTLE_ENDIAN
        },
        PngImageParser(),
        PnmFormatProvider().apply {
            byteOrder = ByteOrder.LITTLE_ENDIAN
        },
        PsdImageParser().apply {
            byteOrder = ByteOrder.BIG_ENDIAN
        },
        RgbeFormatParser().apply {
            byteOrder = ByteOrder.BIG_ENDIAN
        },
        TiffFormatParser(),
        WbmpFormatParser(),
        XbmFormatParser(),
        XpmFormatParser()
    ).stream()
        .filter(predicate)
        .findFirst()
        .orElseThrow(supplier)
}

// Each line of the criteria is "<field>\t<operator> \"<value>\"", optionally followed by nested subcolumn criteria
fun buildSubcolumnText(context: Context, list: List<FieldInfo>?, criteria: String?, parentName: String?): String {
    val stringBuffer = StringBuffer()
    if (criteria != null && criteria.length > 0) {
        // Each criteria line is handled on its own, and readable parts are joined with " and ".
        val lines = HashUtil.splitWithLimit(0, "\n", criteria)
        val length = lines.size
        for (i in 0..length - 1) {
            // The split limit of 2 keeps any later tabs inside the operator/value part.
            val parts = HashUtil.splitWithLimit(2, "\t", lines.get(i))
            val fieldName: String = parts.get(0)
            var fieldType = FieldType.UNKNOWN
            // The field type comes from the first FieldInfo whose linkName equals the field name.
            // It stays UNKNOWN when no entry matches or the list is null.
            if (list != null && fieldName != null) {
                val iterator = list.iterator()
                while (true) {
                    if (!iterator.hasNext()) {
                        break
                    }
                    val next = iterator.next()
                    if (fieldName == next.linkName) {
                        fieldType = next.type
                        break
                    }
                }
            }
            var operator: String
            var value: String
            val subColumns: String
            // For a decision check box, the second part holds only a condition such as is "true".
            // The first "is " and every quote are removed, leaving the condition as the operator
            // and the value empty.
            if (FieldType.DECISION_CHECK_BOX == fieldType) {
                val decision: String = parts.get(1)
                operator = JsonEscape.replace(Pattern.compile("is ").matcher(decision).replaceFirst(""), "\"", "")
                value = ""
                subColumns = ""
            } else {
                value = parts.get(1)
                // Any nested subcolumn block is split off before the operator and value are
                // parsed, so the nested markup never reaches the value text.
                val indexOf = value.indexOf("<zc_subcolumns>")
                if (indexOf != -1) {
                    subColumns = value.substring(indexOf)
                    value = value.substring(0, indexOf)
                } else {
                    subColumns = ""
                }
                // For the part equals "Open", the first quote is at index 7, so the operator
                // becomes "equals" (dropping the space). The value becomes Open, because the text
                // also ends with a quote.
                if (value.contains(" \"")) {
                    val quoteIndex = value.indexOf("\"")
                    // The -1 removes the space before the opening quote.
                    operator = value.substring(0, quoteIndex + -1)
                    val valueOf: String = "" + value.get(value.length + -1)
                    // If the text does not end with a quote, the value is dropped.
                    value = if (!(valueOf == "\"")) {
                        ""
                    } else {
                        value.substring(quoteIndex + 1, value.length - 1)
                    }
                } else {
                    operator = ""
                }
            }
            // With no operator, the code is looked up from the value itself, and the readable
            // label then replaces the value instead of the operator.
            val operatorCode = if ((operator
                    .length == 0)) {
                ZCBaseUtil.getOperatorCode(value)
            } else {
                ZCBaseUtil.getOperatorCode(operator)
            }
            // A line whose operator code is -1 adds no text, though its subcolumns are still
            // rendered below.
            if (operatorCode != -1) {
                if (operator.length > 0) {
                    operator = ReportUtils.getOperatorLabel(context, operatorCode, fieldType)
                } else {
                    value = ReportUtils.getOperatorLabel(context, operatorCode, fieldType)
                }
                // When a parent name is given, the field is shown as parent.field, followed by a
                // space.
                val prefix: String = ComposerUpdate.concat(if ((!TextUtils.isEmpty(parentName))) HashUtil.concat(parentName, ".") else "",
                    fieldName,
                    " "
                )
                // A decision check box keeps the "is " prefix before its label. Other operator
                // labels are lowercased in the device locale.
                val condition: String = if ((FieldType.DECISION_CHECK_BOX == fieldType)) "is " + operator else operator.toLowerCase(Locale.getDefault())
                var text: String = prefix + condition
                if (!TextUtils.isEmpty(value)) {
                    // Tabs in the value become spaces and quotes are removed. The comma
                    // placeholder token is shown as ", ".
                    text = ComposerUpdate.concat(text,
                        " ",
                        JsonEscape.replace(
                            JsonEscape.replace(
                                Pattern.compile("\t").matcher(value).replaceAll(" "),
                                "\"", ""),
                            "@zohocomma@",
                            ", "
                        )
                    )
                }
                if (i != lines.size - 1) {
                    stringBuffer.append(text + " and ")
                } else {
                    stringBuffer.append(text)
                }
            }
            // The opening and closing subcolumns tags are removed (the first of each), and the
            // trimmed rest is rendered recursively with this field's name as the parent. The
            // result is appended straight after this line's text.
            if (!TextUtils.isEmpty(subColumns)) {
                stringBuffer.append(buildSubcolumnText(context,
                    list,
                    Pattern.compile("</zc_subcolumns>").matcher(Pattern.compile(
                        "<zc_subcolumns>").matcher(StringUtils2.replaceIn(
                            "</zc_subcolumn>", subColumns, "\n"
                        )).replaceFirst("")).replaceFirst("").trim(),
                    fieldName
                ))
            }
        }
    }
    return stringBuffer.toString()
}

/**
 * Turns raw "key=value" Vorbis comments into metadata entries. Picture blocks are decoded into
 * picture entries, and all other comments become VorbisComment entries. Returns null when no entry
 * could be parsed.
 */
fun parseVorbisComments(list: List<String>): Metadata? {
    val arrayList = ArrayList<Metadata.Entry>()
    for (i in 0..list.size - 1) {
        val str = list.get(i)
        val tag = LogTags.TAG
        // Splitting at most once keeps any '=' inside the value. A comment with no '=' is logged
        // and skipped.
        val split = str.split("=".toRegex(), 2).toTypedArray()
        if (split.size != 2) {
            MediaUtils3.logWarning("Failed to parse Vorbis comment: $str")
        } else if (split[0] == "METADATA_BLOCK_PICTURE") {
            try {
                // Picture data is Base64 text using the default flags. A decode or parse failure
                // is logged, and only that comment is skipped.
                val bArrDecode = Base64.decode(split[1], 0)
                arrayList.add(PictureBlockParser.parse(ParsableBuffer(bArrDecode)))
            } catch (e: RuntimeException) {
                MediaUtils3.logErrorWithCause("Failed to parse vorbis picture", e)
            }
        } else {
            arrayList.add(VorbisComment(split[0], split[1]))
        }
    }
    if (arrayList.isEmpty()) {
        return null
    }
    return Metadata(arrayList)
}

/**
 * Reads a Vorbis comment header: an optional type check, a vendor string, a comment count, the
 * comment strings, and an optional framing bit. Lengths and the count are read with
 * readUnsignedInt, so the buffer must start at the header.
 */
@Throws(MalformedDataException::class)
fun readCommentHeader(
    buffer: ParsableBuffer,
    sufficientBits: Boolean,
    hasFramingBit: Boolean
): DelegatingAdapter2 {
    // When sufficientBits is set, checkHeader must pass for header type 3; it throws rather than
    // returning false.
    if (sufficientBits) {
        checkHeader(3, buffer, false)
    }
    // The vendor string is read only to move past it and is then discarded.
    buffer.readString(buffer.readUnsignedInt().toInt(), Charsets.UTF_8)
    val count = buffer.readUnsignedInt()
    // Each comment needs at least a 4-byte length, so with 20 bytes left the count can be at most
    // 5. A larger count is rejected before the array is allocated.
    if (count > (buffer.bytesLeft() / 4).toLong()) {
        throw MalformedDataException.fromRuntime(
            null,
            "invalid comment count: $count"
        )
    }
    val strArr = Array<String?>(count.toInt()) {
        buffer.readString(buffer.readUnsignedInt().toInt(), Charsets.UTF_8)
    }
    // Only the lowest bit of the trailing byte is checked.
    if (hasFramingBit && (buffer.readUnsignedByte() and 1) == 0) {
        throw MalformedDataException.fromRuntime(
            null,
            "framing bit expected to be set"
        )
    }
    return DelegatingAdapter2(strArr, 18)
}

// Caches the loader in composer slots and reloads the text whenever the resource or environment changes
fun collectLatestValue(resource: TextResource, composer: UiComposer): String {
    val reader = MediaUtils3.currentValue(ReaderLocals.localReader, composer)
    val composerImpl = composer as UiComposerImpl
    var initial: Any? = composerImpl.rememberedSlot()
    val empty = SlotMarkers.EMPTY
    if (initial === empty) {
        initial = EmptyTextProvider(8)
        composerImpl.storeSlot(initial)
    }
    initial as InitialValue
    // The loader is rebuilt when the resource changes or when a different reader instance is
    // provided.
    val readerChanged = composerImpl.changed(resource) or composerImpl.changedInstance(reader)
    var loader: Any? = composerImpl.rememberedSlot()
    if (readerChanged || loader === empty) {
        loader = TextLoadTask(resource, reader, null, 21)
        composerImpl.storeSlot(loader)
    }
    val valueLoader = loader as ValueLoader
    composerImpl.consume(Environments.localEnvironment) as EnvironmentProvider
    val environment = EnvironmentProvider.resolve(composerImpl)
    // The text is reloaded when the resource or the resolved environment changes. The reload runs
    // synchronously, blocking this call until the text is ready.
    val environmentChanged = composerImpl.changed(resource) or composerImpl.changed(environment)
    var state: Any? = composerImpl.rememberedSlot()
    if (environmentChanged || state === empty) {
        val task = EnvironmentLoadTask(valueLoader, environment, null, 0)
        state = StateFactory.mutableState(BlockingRunner.runSync(EmptyContext.instance, task))
        composerImpl.storeSlot(state)
    }
    // The remembered state must hold a String.
    return (state as MutableValue).getValue() as String
}

@Throws(MalformedDataException::class)
fun checkHeader(headerType: Int, buffer: ParsableBuffer, quiet: Boolean): Boolean {
    // Seven bytes are required: one type byte and six identifier characters.
    if (buffer.bytesLeft() < 7) {
        if (quiet) {
            return false
        }
        throw MalformedDataException.fromRuntime(
            null,
            "too short header: " + buffer.bytesLeft()
        )
    } else if (buffer.readUnsignedByte() != headerType) {
        if (quiet) {
            return false
        }
        throw MalformedDataException.fromRuntime(
            null,
            "expected header type " + Integer.toHexString(headerType)
        )
    } else if (buffer.readUnsignedByte() == 118 && buffer.readUnsignedByte() == 111 && buffer.readUnsignedByte() == 114 && buffer.readUnsignedByte() == 98 && buffer.readUnsignedByte() == 105 && buffer.readUnsignedByte() == 115) {
        return true
    } else {
        if (quiet) {
            return false
        }
        throw MalformedDataException.fromRuntime(
            null,
            "expected characters 'vorbis'"
        )
    }
}
