/*
 * Gathers static helpers in the companion object of ColorUtils; the only instance state,
 * fetchSpan, chooses the slide direction in animateSlide. The color helpers share one 64-bit
 * layout: sRGB colors hold an ARGB int in the upper 32 bits, and other spaces hold three half
 * floats, a 10-bit alpha and a 6-bit space id. Packing, blending, compositing and luminance all
 * read or write that layout. HTTP logging runs from appendResponseHeader and logResponseBody down
 * to appendHeaders, appendHeaderLine and appendBody, all writing into one StringBuilder. The
 * composable hosts each open a restart group, compare their arguments to set dirty bits, then
 * render or skip and register a restart block; transaction helpers route through
 * startTransactionCoroutine, and the lock used by tryAdvance plus the mutable throwOnError and
 * cachedInstance fields form the shared companion state.
 */
package unnamed

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewParent
import android.view.ViewPropertyAnimator
import com.zoho.creator.ui.base.compose.theme.ZCComposeTheme
import com.zoho.creator.ui.base.zcmaps.ZMapMarkerState
import org.json.JSONException
import org.json.JSONObject
import java.nio.charset.Charset
import java.util.ArrayList
import java.util.Collections
import java.util.concurrent.RejectedExecutionException
import kotlin.coroutines.Continuation

/**
 * fetchSpan is read only by animateSlide, where 0, 1 and any other value select three different
 * slide directions; every other member lives in the companion and needs no instance.
 */
class ColorUtils(@JvmField val fetchSpan: Int) {

    companion object {
        @JvmField
        val defaultCache: SingletonTask = SingletonTask(5)
        /**
         * Monitor held by tryAdvance across the version read and both writes, so two callers with
         * the same expected version can't both succeed.
         */
        @JvmField
        val lock: Any = Any()
        @JvmField
        var cachedInstance: InstanceHolder? = null
        @JvmField
        val cacheOne: ContentLambda = ContentLambda(-332945009, false, ContentBlock(6))
        @JvmField
        val cacheTwo: ContentLambda = ContentLambda(1518245958, false, ContentBlock(7))

        // When set, reportException and reportError throw instead of returning quietly.
        @Volatile
        @JvmField
        var throwOnError: Boolean = false

        /**
         * Returns six migrations covering versions 1 to 7, each moving exactly one version and
         * sharing the same context; entry i goes from version i+1 to i+2, so index 2 is the 3 to 4
         * step.
         */
        @JvmStatic
        fun createLevels(context: MigrationContext): Array<SchemaMigration> {
            val levels = ArrayList<SchemaMigration>()
            levels.add(StepMigration(1, 2, context))
            levels.add(StepMigration(2, 3, context))
            levels.add(StepMigration(3, 4, context))
            levels.add(StepMigration(4, 5, context))
            levels.add(StepMigration(5, 6, context))
            levels.add(StepMigration(6, 7, context))
            return levels.toTypedArray()
        }

        /**
         * Reads the current record reachable from the owner's first record through
         * StateReads.current; a record of any other type fails at the cast to VersionedRecord.
         */
        @JvmStatic
        fun resolveState(owner: StateRecordOwner): VersionedRecord {
            val inlineContent = owner.firstRecord
            return StateReads.current(inlineContent, owner) as VersionedRecord
        }

        /**
         * Builds the full AppTheme from one seed color: a 20-entry TonalPalette first, then a
         * scheme from SharedFunctions.deriveScheme whose parts (tones, neutrals, overlays and two
         * accent sets) are regrouped into tone groups, neutral groups, control colors, indicator
         * and accent styles. Light and dark share the palette step but regroup the scheme
         * differently, and both end with the same type scale, layout defaults and
         * DimensionSet(23).
         */
        @JvmStatic
        fun buildPalette(seedColor: Int, dark: Boolean): AppTheme {
            val palette: TonalPalette
            // Preset seeds skip tone generation and use a fixed table written out in full on the
            // next lines.
            if (PresetPalettes.seeds.contains(seedColor)) {
                palette = (if (seedColor == -11009829) {
                    TonalPalette(-1, -791809, -1649153, -2440705, -3298049, -4089857, -4947201, -6596097, -8245249,
                        -9894145, -11009829, -11861828, -13500291, -14286754, -15138753, -15531985, -15925217,
                        -16383984, -16777216, 0)
                } else {
                    null
                })!!
            } else {
                // Generated path: ToneGenerator.tones returns a map of named tints and shades, and
                // each entry is read as a Number and narrowed to an Int color; a missing key
                // throws at the cast, because a null value can't be cast to Number.
                val tones = ToneGenerator.tones(seedColor)
                val tint14 = (tones["tint_14"] as Number).toInt()
                val tint13 = (tones["tint_13"] as Number).toInt()
                val tint12 = (tones["tint_12"] as Number).toInt()
                val tint11 = (tones["tint_11"] as Number).toInt()
                val tint10 = (tones["tint_10"] as Number).toInt()
                val tint9 = (tones["tint_9"] as Number).toInt()
                val tint8 = (tones["tint_8"] as Number).toInt()
                val tint6 = (tones["tint_6"] as Number).toInt()
                val tint4 = (tones["tint_4"] as Number).toInt()
                val tint2 = (tones["tint_2"] as Number).toInt()
                val shade2 = (tones["shade_2"] as Number).toInt()
                (tones["shade_4"] as Number).toInt()
                val shade6 = (tones["shade_6"] as Number).toInt()
                val shade8 = (tones["shade_8"] as Number).toInt()
                (tones["shade_9"] as Number).toInt()
                val shade10 = (tones["shade_10"] as Number).toInt()
                val shade11 = (tones["shade_11"] as Number).toInt()
                val shade12 = (tones["shade_12"] as Number).toInt()
                val shade13 = (tones["shade_13"] as Number).toInt()
                val shade14 = (tones["shade_14"] as Number).toInt()
                // Palette order is ten tints from 14 down to 2, the seed itself at position 11,
                // eight shades from 2 up to 14, then a final 0; tint levels 7, 5, 3 and 1 and
                // shade levels 4 and 9 don't enter the palette.
                palette = TonalPalette(tint14, tint13, tint12, tint11, tint10, tint9, tint8, tint6, tint4, tint2,
                    seedColor, shade2, shade6, shade8, shade10, shade11, shade12, shade13, shade14, 0)
            }
            // Dark themes build each group by picking specific tones and neutrals out of the
            // derived scheme instead of copying them in order, so the argument order in these
            // constructors decides which scheme color fills each role; changing a pick changes the
            // dark theme only.
            if (dark) {
                val scheme = SharedFunctions.deriveScheme(palette)
                val neutrals = scheme.second as NeutralSet
                val tones = scheme.first as ToneSet
                val firstTones = ToneSet(neutrals.twelfth, neutrals.fourteenth, neutrals.ninth, tones.fourth,
                    tones.fifth, tones.sixth, tones.fourth, tones.eighth, tones.ninth, tones.tenth, neutrals.thirteenth)
                val secondTones = ToneSet(tones.tenth, neutrals.twelfth, tones.third, neutrals.sixth, tones.fifth,
                    tones.sixth, tones.fourth, tones.eighth, tones.third, tones.second, tones.second)
                val thirdTones = ToneSet(tones.tenth, tones.fourth, neutrals.tenth, neutrals.tenth, tones.fifth,
                    tones.sixth, tones.fourth, tones.eighth, tones.ninth, tones.fourth, tones.eleventh)
                val fourthTones = ToneSet(neutrals.fifteenth, neutrals.thirteenth, tones.third, tones.fourth,
                    tones.fifth, neutrals.fourteenth, neutrals.seventeenth, neutrals.seventeenth, tones.ninth,
                    tones.tenth, neutrals.thirteenth)
                val base = tones.seventh
                ColorAlpha.applyAlpha(base, 0.12f)
                ColorAlpha.applyAlpha(base, 0.16f)
                ColorAlpha.applyAlpha(base, 0.2f)
                ColorAlpha.applyAlpha(base, 0.24f)
                ColorAlpha.applyAlpha(base, 0.32f)
                ColorAlpha.applyAlpha(base, 0.4f)
                ColorAlpha.applyAlpha(base, 0.48f)
                ColorAlpha.applyAlpha(base, 0.64f)
                ColorAlpha.applyAlpha(base, 0.8f)
                // Only the 90% overlay of the seventh tone follows the seed in the dark branch;
                // the other three overlay slots take fixed constants.
                val strongOverlay = ColorAlpha.applyAlpha(base, 0.9f)
                val overlays = OverlaySet(90599557, 694579333, 526807173, strongOverlay)
                val toneGroups = ToneGroups(firstTones, secondTones, thirdTones, fourthTones, overlays, 11)
                val firstNeutrals = NeutralSet(neutrals.first, neutrals.second, neutrals.third, neutrals.fourth,
                    neutrals.fifth, neutrals.sixth, neutrals.seventh, neutrals.eighth, neutrals.ninth, neutrals.tenth,
                    neutrals.eleventh, neutrals.twelfth, neutrals.fourteenth, neutrals.fifteenth, neutrals.sixteenth,
                    neutrals.seventeenth)
                val secondNeutrals = NeutralSet(neutrals.fourteenth, neutrals.seventeenth, neutrals.ninth,
                    neutrals.eleventh, neutrals.fifth, neutrals.sixth, neutrals.seventh, neutrals.eighth,
                    neutrals.ninth, neutrals.tenth, neutrals.eleventh, neutrals.twelfth, neutrals.fourteenth,
                    neutrals.sixth, neutrals.sixteenth, neutrals.seventeenth)
                val thirdNeutrals = NeutralSet(neutrals.first, neutrals.ninth, neutrals.tenth, neutrals.fourth,
                    neutrals.eleventh, neutrals.tenth, neutrals.ninth, neutrals.eighth, neutrals.seventh,
                    neutrals.sixth, neutrals.fifth, neutrals.fifth, neutrals.fifth, neutrals.third, neutrals.third,
                    neutrals.seventeenth)
                val fourthNeutrals = NeutralSet(tones.ninth, tones.second, neutrals.thirteenth, neutrals.twelfth,
                    neutrals.fifth, neutrals.tenth, neutrals.seventh, neutrals.eighth, neutrals.sixth, neutrals.tenth,
                    neutrals.fifth, neutrals.twelfth, neutrals.fourteenth, neutrals.seventh, neutrals.third,
                    neutrals.seventeenth)
                val fifthNeutrals = NeutralSet(neutrals.fifteenth, neutrals.twelfth, neutrals.thirteenth,
                    neutrals.fourth, neutrals.fifth, neutrals.sixth, neutrals.seventh, neutrals.eighth,
                    neutrals.eleventh, neutrals.tenth, neutrals.eleventh, neutrals.twelfth, neutrals.fourteenth,
                    neutrals.fifteenth, neutrals.third, neutrals.seventeenth)
                // The four alpha scales are fixed constants, so in the dark theme only the tone,
                // neutral and accent picks react to seedColor.
                val firstScale = AlphaScale(100663295, 100663295, 100663295, 536870911, 704643071, 536870911,
                    1728053247, 862351493, -419430401)
                val secondScale = AlphaScale(90599557, 90599557, 100663295, 526807173, 694579333, 862351493,
                    -1553567611, -865701755, -10063739)
                val thirdScale = AlphaScale(83886080, 167772160, 335544320, 520093696, 687865856, 855638016,
                    1711276032, -872415232, -436207616)
                val fourthScale = AlphaScale(84347673, 168233753, 336005913, 520555289, 688327449, 856099609,
                    1711737625, -1560281088, -436207616)
                val scales = AlphaScales(firstScale, secondScale, thirdScale, fourthScale)
                val neutralGroups = NeutralGroups(firstNeutrals, secondNeutrals, thirdNeutrals, fourthNeutrals,
                    fifthNeutrals, scales)
                // scheme.fourth and scheme.fifth are read as accent sets: the fourth feeds the
                // control colors and the fifth the status accents, whose first two slots here come
                // from neutrals and whose third color appears twice.
                val firstAccents = scheme.fourth as AccentSet
                val secondAccents = scheme.fifth as AccentSet
                val firstControls = ControlColors(neutrals.twelfth, neutrals.eleventh, firstAccents.third,
                    firstAccents.fourth, firstAccents.third, neutrals.eleventh)
                val secondControls = ControlColors(neutrals.twelfth, neutrals.eleventh, firstAccents.third,
                    firstAccents.fourth, firstAccents.third, neutrals.eleventh)
                val controls = ControlColorPair(firstControls, secondControls)
                // Dark indicators combine two neutrals with the third entry of the scheme's
                // overlay set, while the light branch takes all three from the overlay set.
                val indicators = IndicatorColors(neutrals.twelfth, neutrals.ninth, (scheme.third as OverlaySet).third)
                val indicatorStyle = IndicatorStyle(indicators, 18)
                val statusAccents = AccentSet(neutrals.twelfth, neutrals.fourteenth, secondAccents.third,
                    secondAccents.third, secondAccents.fifth, secondAccents.sixth)
                val accentStyle = AccentStyle(statusAccents, 5)
                val typeScale = ThemeDefaults.typeScale()
                val layoutDefaults = LayoutDefaults()
                val dimensions = DimensionSet(23)
                return AppTheme(toneGroups, neutralGroups, controls, indicatorStyle, accentStyle, typeScale,
                    layoutDefaults, dimensions)
            }
            // Light theme: the scheme is derived again from the same palette and its tones are
            // copied in order into all four tone groups, so the four groups hold equal values.
            val scheme = SharedFunctions.deriveScheme(palette)
            val tones = scheme.first as ToneSet
            val base = tones.seventh
            val firstTones = ToneSet(tones.first, tones.second, tones.third, tones.fourth, tones.fifth, tones.sixth,
                base, tones.eighth, tones.ninth, tones.tenth, tones.eleventh)
            val secondTones = ToneSet(tones.first, tones.second, tones.third, tones.fourth, tones.fifth, tones.sixth,
                base, tones.eighth, tones.ninth, tones.tenth, tones.eleventh)
            val thirdTones = ToneSet(tones.first, tones.second, tones.third, tones.fourth, tones.fifth, tones.sixth,
                base, tones.eighth, tones.ninth, tones.tenth, tones.eleventh)
            val fourthTones = ToneSet(tones.first, tones.second, tones.third, tones.fourth, tones.fifth, tones.sixth,
                base, tones.eighth, tones.ninth, tones.tenth, tones.eleventh)
            // Light overlays are the seventh tone at 2%, 4%, 8% and 90% opacity via
            // ColorAlpha.applyAlpha, so unlike the dark constants all four follow the seed.
            val faintOverlay = ColorAlpha.applyAlpha(base, 0.02f)
            val lightOverlay = ColorAlpha.applyAlpha(base, 0.04f)
            val softOverlay = ColorAlpha.applyAlpha(base, 0.08f)
            ColorAlpha.applyAlpha(base, 0.12f)
            ColorAlpha.applyAlpha(base, 0.16f)
            ColorAlpha.applyAlpha(base, 0.2f)
            ColorAlpha.applyAlpha(base, 0.24f)
            ColorAlpha.applyAlpha(base, 0.32f)
            ColorAlpha.applyAlpha(base, 0.4f)
            ColorAlpha.applyAlpha(base, 0.48f)
            ColorAlpha.applyAlpha(base, 0.64f)
            ColorAlpha.applyAlpha(base, 0.8f)
            val strongOverlay = ColorAlpha.applyAlpha(base, 0.9f)
            val overlays = OverlaySet(faintOverlay, lightOverlay, softOverlay, strongOverlay)
            val toneGroups = ToneGroups(firstTones, secondTones, thirdTones, fourthTones, overlays, 11)
            val neutrals = scheme.second as NeutralSet
            // All five light neutral groups are the same copy of the scheme's neutrals; each copy
            // leaves out neutrals.thirteenth, so a NeutralSet here holds sixteen values.
            val firstNeutrals = NeutralSet(neutrals.first, neutrals.second, neutrals.third, neutrals.fourth,
                neutrals.fifth, neutrals.sixth, neutrals.seventh, neutrals.eighth, neutrals.ninth, neutrals.tenth,
                neutrals.eleventh, neutrals.twelfth, neutrals.fourteenth, neutrals.fifteenth, neutrals.sixteenth,
                neutrals.seventeenth)
            val secondNeutrals = NeutralSet(neutrals.first, neutrals.second, neutrals.third, neutrals.fourth,
                neutrals.fifth, neutrals.sixth, neutrals.seventh, neutrals.eighth, neutrals.ninth, neutrals.tenth,
                neutrals.eleventh, neutrals.twelfth, neutrals.fourteenth, neutrals.fifteenth, neutrals.sixteenth,
                neutrals.seventeenth)
            val thirdNeutrals = NeutralSet(neutrals.first, neutrals.second, neutrals.third, neutrals.fourth,
                neutrals.fifth, neutrals.sixth, neutrals.seventh, neutrals.eighth, neutrals.ninth, neutrals.tenth,
                neutrals.eleventh, neutrals.twelfth, neutrals.fourteenth, neutrals.fifteenth, neutrals.sixteenth,
                neutrals.seventeenth)
            val fourthNeutrals = NeutralSet(neutrals.first, neutrals.second, neutrals.third, neutrals.fourth,
                neutrals.fifth, neutrals.sixth, neutrals.seventh, neutrals.eighth, neutrals.ninth, neutrals.tenth,
                neutrals.eleventh, neutrals.twelfth, neutrals.fourteenth, neutrals.fifteenth, neutrals.sixteenth,
                neutrals.seventeenth)
            val fifthNeutrals = NeutralSet(neutrals.first, neutrals.second, neutrals.third, neutrals.fourth,
                neutrals.fifth, neutrals.sixth, neutrals.seventh, neutrals.eighth, neutrals.ninth, neutrals.tenth,
                neutrals.eleventh, neutrals.twelfth, neutrals.fourteenth, neutrals.fifteenth, neutrals.sixteenth,
                neutrals.seventeenth)
            val firstScale = AlphaScale(100663295, 184549375, 352321535, 536870911, 704643071, 872415231,
                1728053247, -855638017, -419430401)
            val secondScale = AlphaScale(90599557, 174485637, 342257797, 526807173, 694579333, 862351493,
                1717989509, -865701755, -429494139)
            val thirdScale = AlphaScale(83886080, 167772160, 335544320, 520093696, 687865856, 855638016,
                1711276032, -872415232, -436207616)
            val fourthScale = AlphaScale(84347673, 168233753, 336005913, 520555289, 688327449, 856099609,
                1711737625, -871953639, -435746023)
            val scales = AlphaScales(firstScale, secondScale, thirdScale, fourthScale)
            val neutralGroups = NeutralGroups(firstNeutrals, secondNeutrals, thirdNeutrals, fourthNeutrals,
                fifthNeutrals, scales)
            // Both light control slots come from ThemeDefaults.controlColors applied to the whole
            // scheme, instead of being picked from neutrals and accents as in the dark branch.
            val firstControls = ThemeDefaults.controlColors(scheme)
            val secondControls = ThemeDefaults.controlColors(scheme)
            val controls = ControlColorPair(firstControls, secondControls)
            val overlaySet = scheme.third as OverlaySet
            // Light indicators use overlay entries one, two and four, leaving out the third entry
            // that the dark branch uses.
            val indicators = IndicatorColors(overlaySet.first, overlaySet.second, overlaySet.fourth)
            val indicatorStyle = IndicatorStyle(indicators, 18)
            val secondAccents = scheme.fifth as AccentSet
            val statusAccents = AccentSet(secondAccents.first, secondAccents.second, secondAccents.third,
                secondAccents.fourth, secondAccents.fifth, secondAccents.sixth)
            val accentStyle = AccentStyle(statusAccents, 5)
            val typeScale = ThemeDefaults.typeScale()
            val layoutDefaults = LayoutDefaults()
            val dimensions = DimensionSet(23)
            return AppTheme(toneGroups, neutralGroups, controls, indicatorStyle, accentStyle, typeScale,
                layoutDefaults, dimensions)
        }

        /**
         * Blends two packed colors channel by channel, alpha included, in
         * ColorSpaceRegistry.blendSpace, then converts the result into the color space of stop.
         * The fraction is clamped to [0,1], so -0.5 yields start and 1.5 yields stop, each after
         * passing through the blend space and into stop's space.
         */
        @JvmStatic
        fun lerpColor(fraction: Float, start: Long, stop: Long): Long {
            val space = ColorSpaceRegistry.blendSpace
            val item1 = ColorLongs.convert(start, space)
            val item2 = ColorLongs.convert(stop, space)
            val component0 = ColorLongs.alpha(item1)
            val component2 = ColorLongs.red(item1)
            val component3 = ColorLongs.green(item1)
            val component1 = ColorLongs.blue(item1)
            val component22 = ColorLongs.alpha(item2)
            val component23 = ColorLongs.red(item2)
            val component24 = ColorLongs.green(item2)
            val component25 = ColorLongs.blue(item2)
            var clamped = fraction
            if (fraction < 0.0f) {
                clamped = 0.0f
            }
            if (clamped > 1.0f) {
                clamped = 1.0f
            }
            return ColorLongs.convert(
                colorWithoutClamp(
                    MathUtils.lerp(component2, component23, clamped),
                    MathUtils.lerp(component3, component24, clamped),
                    MathUtils.lerp(component1, component25, clamped),
                    MathUtils.lerp(component0, component22, clamped),
                    space
                ),
                ColorLongs.space(stop)
            )
        }

        /**
         * Writes one log line as "-> key: value" plus a newline; key Accept with value "a; b" adds
         * "-> Accept: a; b\n".
         */
        @JvmStatic
        fun appendHeaderLine(builder: StringBuilder, key: String, value: String) {
            builder.append("-> $key: $value").append('\n')
        }

        /**
         * Copies the header entries into a list and sorts them with EntryComparator(26), so lines
         * appear in the comparator's order rather than the set's iteration order. Each header's
         * values are joined with "; " into a single line, so a header with values [a, b] prints as
         * "a; b".
         */
        @JvmStatic
        fun appendHeaders(
            builder: StringBuilder,
            set: Set<Map.Entry<String, List<String>>>,
            list: List<Any>
        ) {
            val entries = CollectionHelpers.toList(set)
            for ((key, value) in CollectionHelpers.sortedWith(EntryComparator(26), entries) as List<Map.Entry<String, List<String>>>) {
                val iterator = list.iterator()
                if (iterator.hasNext()) {
                    throw Failures.unexpectedElement(iterator)
                }
                appendHeaderLine(builder, key, CollectionHelpers.joinToString(value, "; ", null, null, null, 62))
            }
        }

        /**
         * Collects the body into a fresh builder through appendBody, trims it and hands it to
         * logger.logBody in one call. Any Throwable from reading the content type or the raw
         * content is swallowed, so the logger still gets whatever appendBody had written, which
         * may be only the header lines.
         */
        @JvmStatic
        suspend fun logResponseBody(logger: CallLogger, response: ResponseView) {
            val builder = StringBuilder()
            try {
                val contentType = MiscSupport.contentTypeOf(response)
                val content = response.rawContent()
                appendBody(builder, contentType, content)
            } catch (e: Throwable) {
                // whatever was read before the failure is still logged
            }
            val text = StringHelpers.trim(builder.toString()).toString()
            logger.logBody(text)
        }

        /**
         * Two independent sections gated by detail: info adds status, request method and URL, one
         * per line; headers adds a COMMON HEADERS title followed by the sorted lines from
         * appendHeaders. Either, both or neither may appear, always in that order.
         */
        @JvmStatic
        fun appendResponseHeader(builder: StringBuilder, response: ResponseView, detail: LogDetail, sanitizers: List<Any>) {
            if (detail.info()) {
                builder.append("RESPONSE: " + response.status())
                builder.append('\n')
                builder.append("METHOD: " + response.call().request().method)
                builder.append('\n')
                builder.append("FROM: " + response.call().request().url)
                builder.append('\n')
            }
            if (detail.headers()) {
                builder.append("COMMON HEADERS")
                builder.append('\n')
                appendHeaders(builder, response.headers().entries(), sanitizers)
            }
        }

        /**
         * Computes relative luminance: each channel goes through the space's transfer function
         * into linear light, is weighted 0.2126, 0.7152 and 0.0722 for red, green and blue, and
         * the sum is clamped to [0,1]. Opaque sRGB white gives 1.0 and black gives 0.0. A space
         * whose model isn't the expected RGB one goes to ErrorThrower.reject before the cast to
         * RgbColorSpace.
         */
        @JvmStatic
        fun luminance(color: Long): Float {
            val space = ColorLongs.space(color)
            if (!ModelCodes.sameModel(space.model, 12884901888L)) {
                ErrorThrower.reject("The specified color must be encoded in an RGB color space. The supplied color space is "
                    + ModelCodes.describe(space.model))
            }
            val transfer = (space as RgbColorSpace).transfer
            val red = transfer.evaluate(ColorLongs.red(color).toDouble())
            val green = transfer.evaluate(ColorLongs.green(color).toDouble())
            var result = (transfer.evaluate(ColorLongs.blue(color).toDouble()) * 0.0722 + (green * 0.7152 + red * 0.2126)).toFloat()
            if (result < 0.0f) {
                result = 0.0f
            }
            if (result > 1.0f) {
                return 1.0f
            }
            return result
        }

        @JvmStatic
        fun withCallbackModifier(modifier: ModifierChain, callback: (Any?) -> Any?): ModifierChain {
            return modifier.then(CallbackElement(callback))
        }

        /**
         * Splits a Content-Type value into type, subtype and the parsed parameters. Blank input or
         * a bare "*" yields ContentTypeValue.any. Otherwise a slash is required, with non-empty,
         * space-free text on both sides and no second slash in the subtype: "text/html;
         * charset=utf-8" gives text, html and the charset parameter, while "text", "/html",
         * "text/", "te xt/html" and "a/b/c" all throw BadContentTypeException.
         */
        @JvmStatic
        fun parseContentType(value: String): ContentTypeValue {
            if (StringHelpers.isBlank(value)) {
                return ContentTypeValue.any
            }
            val header = CollectionHelpers.singleElement(HeaderParsing.parse(value)) as HeaderItem
            val type = header.value
            val parameters = header.parameters
            val slash = StringHelpers.indexOf(type, '/', 0, 6)
            if (slash == -1) {
                if (!Equality.same(StringHelpers.trim(type).toString(), "*")) {
                    throw BadContentTypeException("Bad Content-Type format: " + value, 0)
                }
                return ContentTypeValue.any
            }
            val contentType = StringHelpers.trim(StringHelpers.prefix(slash, type)).toString()
            if (contentType.length == 0) {
                throw BadContentTypeException("Bad Content-Type format: " + value, 0)
            }
            val contentSubtype = StringHelpers.trim(type.substring(slash + 1)).toString()
            if (StringHelpers.containsChar(contentType, ' ') || StringHelpers.containsChar(contentSubtype, ' ')) {
                throw BadContentTypeException("Bad Content-Type format: " + value, 0)
            }
            if (contentSubtype.length == 0 || StringHelpers.containsChar(contentSubtype, '/')) {
                throw BadContentTypeException("Bad Content-Type format: " + value, 0)
            }
            return ContentTypeValue(parameters, contentType, contentSubtype)
        }

        // Each seek point is 18 bytes; a sample number of -1 marks a placeholder and ends the table.
        @JvmStatic
        fun readSeekTable(data: ByteReader): SeekTable {
            // The first byte is skipped and the next three give the block length. end is fixed
            // from that length before the loop, so the final skip leaves the position just past
            // the block even after an early stop or a length that isn't a multiple of 18. For
            // length 54 count is 3; if the second sample number is -1, both arrays are cut to one
            // entry and the final skip passes the remaining 28 bytes.
            data.skipBytes(1)
            val length = data.readUnsignedInt24()
            val end = data.position.toLong() + length
            val count = length / 18
            var sampleNumbers = LongArray(count)
            var offsets = LongArray(count)
            for (index in 0 until count) {
                val sampleNumber = data.readLong()
                if (sampleNumber == -1L) {
                    sampleNumbers = sampleNumbers.copyOf(index)
                    offsets = offsets.copyOf(index)
                    break
                }
                sampleNumbers[index] = sampleNumber
                offsets[index] = data.readLong()
                // The last two bytes of each point are skipped, not stored.
                data.skipBytes(2)
            }
            data.skipBytes((end - data.position).toInt())
            return SeekTable(sampleNumbers, offsets)
        }

        @JvmStatic
        fun attach(host: HostElement, target: AttachTarget): Attachment {
            return Attachment(host, target, false)
        }

        /**
         * An anonymous class has an empty simple name, so its full name is used instead. The
         * identity hash prints in hex padded to at least seven digits: a hash of 0x1a2b on class
         * Foo gives "Foo@0001a2b".
         */
        @JvmStatic
        fun toDebugString(value: Any): String {
            return TextConcat.join(
                if (value.javaClass.isAnonymousClass) value.javaClass.name else value.javaClass.simpleName,
                "@",
                String.format("%07x", System.identityHashCode(value))
            )
        }

        @JvmStatic
        fun reportException(e: Exception) {
            if (throwOnError) {
                throw DebugFailure(String.format("%s", e))
            }
        }

        /**
         * With throwOnError set, the text becomes "message - throwable"; when it's clear, both
         * report methods return without doing anything.
         */
        @JvmStatic
        fun reportError(message: String, e: Throwable) {
            if (throwOnError) {
                throw DebugFailure(String.format("%s - %s", message, e))
            }
        }

        @JvmStatic
        fun toRect(bounds: IntBounds): Rect {
            return Rect(bounds.left, bounds.top, bounds.right, bounds.bottom)
        }

        @JvmStatic
        fun toRectF(bounds: FloatBounds): RectF {
            return RectF(bounds.left, bounds.top, bounds.right, bounds.bottom)
        }

        /**
         * After conversion to sRGB the packed value holds the 8-bit ARGB int in its upper 32 bits,
         * which ushr 32 extracts.
         */
        @JvmStatic
        fun toArgb(color: Long): Int {
            return (ColorLongs.convert(color, ColorSpaceRegistry.srgb) ushr 32).toInt()
        }

        @JvmStatic
        fun fromRect(rect: Rect): FloatBounds {
            return FloatBounds(rect.left.toFloat(), rect.top.toFloat(), rect.right.toFloat(), rect.bottom.toFloat())
        }

        @JvmStatic
        fun fromRectF(rect: RectF): FloatBounds {
            return FloatBounds(rect.left, rect.top, rect.right, rect.bottom)
        }

        // Builds the view-to-window transform by walking up the parent chain first.
        @JvmStatic
        fun accumulateTransform(view: View, transform: FloatArray, scratch: FloatArray, location: IntArray) {
            val parent: ViewParent? = view.parent
            // Recursing before translating means every ancestor's offset is already in transform
            // when this view adds its own, so the result builds from the root down. A parent that
            // isn't a View marks the top: there the window location takes the place of left and
            // top. Each view's scroll is undone before its position offset is added.
            if (parent is View) {
                accumulateTransform(parent, transform, scratch, location)
                MathUtils.translate(transform, -view.scrollX.toFloat(), -view.scrollY.toFloat(), scratch)
                MathUtils.translate(transform, view.left.toFloat(), view.top.toFloat(), scratch)
            } else {
                view.getLocationInWindow(location)
                MathUtils.translate(transform, -view.scrollX.toFloat(), -view.scrollY.toFloat(), scratch)
                MathUtils.translate(transform, location[0].toFloat(), location[1].toFloat(), scratch)
            }
            // The view's own matrix is multiplied in last, after its position, and skipped when
            // it's the identity; scratch serves as working storage for these calls, so callers
            // can't rely on its contents afterward.
            val matrix: Matrix = view.matrix
            if (!matrix.isIdentity) {
                MatrixBridge.setFrom(matrix, scratch)
                MathUtils.multiply(transform, scratch)
            }
        }

        /**
         * Wraps block in a TransactionBlock bound to database and starts it through
         * startTransactionCoroutine, without the already-in-transaction shortcuts that
         * withTransaction checks first.
         */
        @JvmStatic
        fun runInTransaction(database: TransactionalDatabase, block: (Any?) -> Any?, continuation: SuspendStep): Any? {
            return startTransactionCoroutine(database, TransactionBlock(database, block, null, 9), continuation)
        }

        /**
         * If the caller's context carries a TransactionElement with a dispatcher, the runner
         * executes on that dispatcher through withContext, which keeps nested calls inside the
         * running transaction. Otherwise a cancellable continuation is built from the intercepted
         * caller, a TransactionTask is posted to the database's transaction executor, and
         * pending.result() is returned to the caller.
         */
        @JvmStatic
        fun startTransactionCoroutine(database: TransactionalDatabase, block: (Any?) -> Any?, continuation: Continuation<Any?>): Any? {
            var dispatcher: DispatcherRef? = null
            val runner = TransactionRunner(block, null, 4)
            val element = continuation.context[TransactionElement.key] as TransactionElement?
            if (element != null) {
                dispatcher = element.dispatcher
            }
            if (dispatcher != null) {
                return CoroutineCalls.withContext(dispatcher, runner, continuation)
            }
            val pending = CancellableResult(1, Interception.intercepted(continuation))
            pending.initCancellability()
            try {
                database.transactionExecutor.execute(TransactionTask(pending, database, runner, false, 3))
            } catch (e: RejectedExecutionException) {
                pending.resumeWithError(IllegalStateException("Unable to acquire a thread to perform the database transaction.", e))
            }
            return pending.result()
        }

        /**
         * Draws a surface: each parameter owns a bit group in changedFlags, and where the caller
         * left a group unset the recorder compares the argument with the previous one and marks it
         * changed or same. When every group is same and the recorder may skip, rendering is
         * skipped. Otherwise the border is defaulted, the elevation goes into remembered state and
         * BaseSurface.render runs with the colors, shape and wrapped content.
         */
        @JvmStatic
        fun ThemedSurface(
            modifier: ModifierChain,
            shape: ShapeSpec,
            colors: ColorPair,
            elevation: ElevationSpec,
            border: BorderSpec?,
            content: ContentLambda,
            composer: ComposeHandle,
            changedFlags: Int,
            defaultFlags: Int
        ) {
            val recorder = composer as ComposeRecorder
            recorder.startRestart(1359693790)
            var dirty: Int
            // Example for modifier: when bits 1 and 2 of changedFlags are 0, recorder.changed
            // decides, adding 4 if modifier differs from the last call and 2 if equal; nonzero
            // bits mean the caller already knows and are kept as they are.
            if ((changedFlags and 6) == 0) {
                dirty = (if (recorder.changed(modifier)) 4 else 2) or changedFlags
            } else {
                dirty = changedFlags
            }
            if ((changedFlags and 0x30) == 0) {
                dirty = dirty or (if (recorder.changed(shape)) 32 else 16)
            }
            if ((changedFlags and 0x180) == 0) {
                dirty = dirty or (if (recorder.changed(colors)) 256 else 128)
            }
            if ((changedFlags and 0xc00) == 0) {
                dirty = dirty or (if (recorder.changed(elevation)) 2048 else 1024)
            }
            // With the border default bit set, the border group is marked settled and the argument
            // isn't compared; the border becomes null further down only when defaults are actually
            // evaluated.
            val borderDefault = defaultFlags and 0x10
            var currentBorder: BorderSpec?
            if (borderDefault != 0) {
                dirty = dirty or 0x6000
                currentBorder = border
            } else if ((changedFlags and 0x6000) == 0) {
                currentBorder = border
                dirty = dirty or (if (recorder.changed(border)) 16384 else 8192)
            } else {
                currentBorder = border
            }
            if ((0x30000 and changedFlags) == 0) {
                dirty = dirty or (if (recorder.changedInstance(content)) 131072 else 65536)
            }
            if (recorder.shouldRun(dirty and 1, (0x12493 and dirty) != 74898)) {
                recorder.startDefaults()
                // Bit 1 of changedFlags with defaults still valid means defaults were resolved on
                // an earlier pass, so the defaults section is skipped and the border passed in is
                // kept.
                if ((changedFlags and 1) != 0 && !recorder.defaultsInvalid()) {
                    recorder.skipToEnd()
                } else if (borderDefault != 0) {
                    currentBorder = null
                }
                recorder.endDefaults()
                val containerColor = colors.container
                val contentColor = colors.content
                val elevationValue = elevation.elevation
                recorder.startReplace(-1763481333)
                recorder.startReplace(167726411)
                // The elevation state is created on the first composition only; later passes find
                // it in the slot, so a new elevation argument doesn't replace the stored value.
                var remembered = recorder.rememberedValue()
                if (remembered === Slots.empty) {
                    remembered = StateFactory.mutableState(Dimension(elevationValue))
                    recorder.updateRememberedValue(remembered)
                }
                val elevationState: StateValue = remembered as MutableStateValue
                recorder.endGroup(false)
                recorder.endGroup(false)
                BaseSurface.render(
                    modifier, shape, containerColor, contentColor, 0.0f, (elevationState.value as Dimension).value,
                    currentBorder, LambdaFactory.composable(-97109725, ContentWrapper(content, 3), recorder), recorder,
                    (dirty and 0xe) or 0xc00000 or (dirty and 0x70) or ((dirty shl 6) and 0x380000), 16
                )
            } else {
                recorder.skipToEnd()
            }
            // endRestart returns a scope only when this call can be recomposed alone; the stored
            // block keeps currentBorder, so a defaulted border replays as null.
            val scope = recorder.endRestart()
            if (scope != null) {
                scope.restartBlock = SurfaceRestart(modifier, shape, colors, elevation, currentBorder, content,
                    changedFlags, defaultFlags)
            }
        }

        // Half-precision bit pattern of the value, rounded to nearest.
        private fun floatToHalf(value: Float): Short {
            val bits = value.toRawBits()
            val sign = bits ushr 31
            var exponent = (bits ushr 23) and 0xff
            val mantissa = bits and 0x7fffff
            val outMantissa: Int
            val result: Int
            // Exponent 255 means infinity or NaN: NaN keeps one quiet mantissa bit (512) and
            // infinity keeps mantissa 0, both with the all-ones half exponent and the sign
            // preserved.
            if (exponent == 255) {
                outMantissa = if (mantissa != 0) 512 else 0
                result = outMantissa or ((sign shl 15) or (31 shl 10))
            } else {
                // Subtracting 112 rebiases from the float bias of 127 to the half bias of 15; for
                // 1.0f, exponent 127 becomes 15 and mantissa 0, giving 15 shl 10, which is 0x3C00.
                exponent -= 112
                // A rebiased exponent of 31 or more is past half range and becomes signed
                // infinity.
                if (exponent >= 31) {
                    result = 0 or ((sign shl 15) or (31 shl 10))
                } else if (exponent <= 0) {
                    if (exponent >= -10) {
                        val shifted = (mantissa or 0x800000) shr (1 - exponent)
                        outMantissa = (if ((shifted and 0x1000) != 0) shifted + 8192 else shifted) shr 13
                    } else {
                        outMantissa = 0
                    }
                    result = outMantissa or (sign shl 15)
                } else {
                    outMantissa = mantissa shr 13
                    // Bit 12 is the highest mantissa bit dropped; adding 1 to the combined
                    // exponent and mantissa rounds up, and a full mantissa carries into the
                    // exponent.
                    if ((bits and 0x1000) != 0) {
                        result = (((exponent shl 10) or outMantissa) + 1) or (sign shl 15)
                    } else {
                        result = outMantissa or ((sign shl 15) or (exponent shl 10))
                    }
                }
            }
            return result.toShort()
        }

        /**
         * Packs a color into 64 bits. In sRGB each component is clamped to [0,1] and rounded to 8
         * bits, forming an ARGB int in the upper 32 bits with the low 32 bits zero; red 1, green
         * 0.5, blue 0 and alpha 1 give ARGB 0xFFFF8000. Other spaces must have three components
         * and a known id; their components are clamped to the space's per-component range and
         * stored as half floats, with alpha as 10 bits.
         */
        @JvmStatic
        fun color(red: Float, green: Float, blue: Float, alpha: Float, space: ColorSpaceInfo): Long {
            val srgb = space.isSrgb()
            if (srgb) {
                var alphaValue = alpha
                if (alphaValue < 0.0f) {
                    alphaValue = 0.0f
                }
                val withAlpha = ((if (alphaValue > 1.0f) 1.0f else alphaValue) * 255.0f + 0.5f).toInt() shl 24
                var redValue = red
                if (redValue < 0.0f) {
                    redValue = 0.0f
                }
                val withRed = withAlpha or (((if (redValue > 1.0f) 1.0f else redValue) * 255.0f + 0.5f).toInt() shl 16)
                var greenValue = green
                if (greenValue < 0.0f) {
                    greenValue = 0.0f
                }
                val withGreen = withRed or (((if (greenValue > 1.0f) 1.0f else greenValue) * 255.0f + 0.5f).toInt() shl 8)
                var blueValue = 0.0f
                if (!(blue < 0.0f)) {
                    blueValue = blue
                }
                return (withGreen or ((if (!(blueValue > 1.0f)) blueValue else 1.0f) * 255.0f + 0.5f).toInt()).toLong() shl 32
            }
            if ((space.model shr 32).toInt() != 3) {
                ErrorThrower.reject("Color only works with ColorSpaces with 3 components")
            }
            val id = space.id
            if (id == -1) {
                ErrorThrower.reject("Unknown color space, please use a color space in ColorSpaces")
            }
            // low becomes the larger of red and the component minimum, and the value passed on is
            // the smaller of that and the maximum, clamping red into range 0; green and blue
            // repeat this with ranges 1 and 2.
            var low = space.minValue(0)
            var high = space.maxValue(0)
            if (!(red < low)) {
                low = red
            }
            val redHalf = floatToHalf(if (!(low > high)) low else high)
            low = space.minValue(1)
            high = space.maxValue(1)
            if (!(green < low)) {
                low = green
            }
            val greenHalf = floatToHalf(if (!(low > high)) low else high)
            low = space.minValue(2)
            high = space.maxValue(2)
            if (!(blue < low)) {
                low = blue
            }
            val blueHalf = floatToHalf(if (!(low > high)) low else high)
            var alphaValue = 0.0f
            if (!(alpha < 0.0f)) {
                alphaValue = alpha
            }
            // Layout: red half at bits 48 to 63, green at 32 to 47, blue at 16 to 31, alpha times
            // 1023 at bits 6 to 15, and the id at bits 0 to 5; alpha 1.0 stores 1023 and 0.5
            // stores 512.
            return (id.toLong() and 0x3fL) or (((redHalf.toLong() and 0xffffL) shl 48)
                or ((greenHalf.toLong() and 0xffffL) shl 32)
                or ((blueHalf.toLong() and 0xffffL) shl 16)
                or ((((if (!(alphaValue > 1.0f)) alphaValue else 1.0f) * 1023.0f + 0.5f).toInt().toLong() and 0x3ffL) shl 6))
        }

        /**
         * Puts the ARGB int in the upper half, matching the sRGB branch of color(); sign extension
         * from toLong is shifted out, so 0xFF0000FF becomes 0xFF0000FF00000000.
         */
        @JvmStatic
        fun colorFromArgb(argb: Int): Long {
            return argb.toLong() shl 32
        }

        /**
         * Each component is masked to 8 bits first, so 256 contributes 0 and -1 contributes 255.
         */
        @JvmStatic
        fun colorFromComponents(red: Int, green: Int, blue: Int, alpha: Int): Long {
            return colorFromArgb(((red and 0xff) shl 16) or ((alpha and 0xff) shl 24) or ((green and 0xff) shl 8) or (blue and 0xff))
        }

        /**
         * Only the low 32 bits of value survive the shift.
         */
        @JvmStatic
        fun colorFromLong(value: Long): Long {
            return value shl 32
        }

        @JvmStatic
        fun rgb(red: Int, green: Int, blue: Int): Long {
            return colorFromComponents(red, green, blue, 255)
        }

        /**
         * Shows one dialog window for each back-stack entry whose lifecycle has reached STARTED,
         * or for every entry in inspection mode. The visible list is rebuilt only when the
         * collected back stack changes, and TrackVisibleEntries keeps it in step with lifecycle
         * changes between rebuilds. A second remembered list goes to every DialogContent and to
         * the final effect, which is keyed on the navigator's transitions set.
         */
        @JvmStatic
        fun DialogStackHost(navigator: DialogStackNavigator, composer: ComposeHandle, changedFlags: Int) {
            val recorder = composer as ComposeRecorder
            recorder.startRestart(294589392)
            if ((((if (recorder.changedInstance(navigator)) 4 else 2) or changedFlags) and 3) != 2 || !recorder.skipping()) {
                val holder = SaveableHolders.remember(recorder)
                val backStackState = StateFactory.collect(navigator.stackState().backStack, recorder)
                val entries = backStackState.value as List<*>
                val inspecting = recorder.consume(InspectionLocals.inspectionMode) as Boolean
                val entriesChanged = recorder.changed(entries)
                var remembered = recorder.rememberedValue()
                val empty = Slots.empty
                // Each change of entries filters into a fresh ObservableList and stores it in the
                // slot; since TrackVisibleEntries keys its watchers on the visible list object,
                // their watchers are rebuilt for the new list.
                if (entriesChanged || remembered === empty) {
                    val visible = ObservableList()
                    remembered = visible
                    val list = ArrayList<Any?>()
                    for (item in entries) {
                        val entry = item as BackStackItem
                        if (if (inspecting) true else entry.lifecycleOwner.lifecycle.currentState.isAtLeast(LifecycleStage.STARTED)) {
                            list.add(item)
                        }
                    }
                    visible.addAll(list)
                    recorder.updateRememberedValue(remembered)
                }
                val visibleEntries = remembered as ObservableList
                TrackVisibleEntries(visibleEntries, backStackState.value as List<*>, recorder, 0)
                val transitionState = StateFactory.collect(navigator.stackState().transitionsInProgress, recorder)
                var rememberedList = recorder.rememberedValue()
                if (rememberedList === empty) {
                    rememberedList = ObservableList()
                    recorder.updateRememberedValue(rememberedList)
                }
                val transitioning = rememberedList as ObservableList
                recorder.startReplace(-367418626)
                val iterator = visibleEntries.listIterator()
                while (iterator.hasNext()) {
                    val entry = iterator.next() as BackStackItem
                    val destination = entry.destination as DialogDestinationSpec
                    // Each dialog's dismiss action is cached in its slot and rebuilt only when the
                    // navigator or the entry in that slot changes, so a dialog keeps the same
                    // callback across recompositions.
                    val changed = recorder.changedInstance(navigator) or recorder.changedInstance(entry)
                    var dismiss = recorder.rememberedValue()
                    if (changed || dismiss === empty) {
                        dismiss = DismissAction(20, navigator, entry)
                        recorder.updateRememberedValue(dismiss)
                    }
                    DialogWindow.show(
                        dismiss as () -> Any?, destination.properties,
                        LambdaFactory.composable(1129586364, DialogContent(entry, navigator, holder, transitioning, destination), recorder),
                        recorder, 384
                    )
                }
                recorder.endGroup(false)
                val transitions = transitionState.value as Set<*>
                val transitionsChanged = recorder.changed(transitionState) or recorder.changedInstance(navigator)
                var effect = recorder.rememberedValue()
                val transitioningList: ObservableList
                // The effect block is rebuilt when the transitions state or the navigator changes;
                // both branches pass the same transitioning list.
                if (!transitionsChanged && effect !== empty) {
                    transitioningList = transitioning
                } else {
                    transitioningList = transitioning
                    val block = EffectBlock(transitionState, navigator, transitioningList, null, 6)
                    recorder.updateRememberedValue(block)
                    effect = block
                }
                Effects.launchPaired(transitions, transitioningList, effect as (Any?, Any?) -> Any?, recorder)
            } else {
                recorder.skipToEnd()
            }
            val scope = recorder.endRestart()
            if (scope != null) {
                scope.restartBlock = DialogHostRestart(navigator, changedFlags, 4)
            }
        }

        /**
         * Shows a full-size map with one marker. The camera is remembered through its saver so it
         * survives saved-state restore, starting from position; positionState and loadedState are
         * created on the first pass only. Three keyed parts link the pieces: an effect on the
         * camera's moving flag with onMarkerClick and positionState, an effect that syncs the
         * marker when its position or index changes, and a map-loaded action rebuilt whenever the
         * theme changes.
         */
        @JvmStatic
        fun MapMarkerHost(
            position: MapPosition,
            state: ZMapMarkerState,
            onMarkerClick: (Any?) -> Any?,
            composer: ComposeHandle,
            changedFlags: Int
        ) {
            val recorder = composer as ComposeRecorder
            recorder.startRestart(1341356273)
            val dirty = changedFlags or (if (recorder.changed(position)) 4 else 2) or
                (if (recorder.changed(state)) 32 else 16) or (if (recorder.changedInstance(onMarkerClick)) 256 else 128)
            if (recorder.shouldRun(dirty and 1, (dirty and 0x93) != 146)) {
                val theme = ZCComposeTheme.theme(recorder)
                val initialCamera = InitialCamera(position, 23)
                recorder.startReplaceable(-1911106014)
                val saver = CameraHolder.saver
                val camera = MiscSupport.rememberRestorable(arrayOfNulls<Any>(0), saver, CameraFactory(initialCamera, 9), recorder, 72, 0) as CameraHolder
                recorder.endGroup(false)
                var remembered = recorder.rememberedValue()
                val empty = Slots.empty
                if (remembered === empty) {
                    remembered = StateFactory.mutableState(position)
                    recorder.updateRememberedValue(remembered)
                }
                val positionState = remembered as MutableStateValue
                var rememberedLoaded = recorder.rememberedValue()
                if (rememberedLoaded === empty) {
                    rememberedLoaded = StateFactory.mutableState(null)
                    recorder.updateRememberedValue(rememberedLoaded)
                }
                val loadedState = rememberedLoaded as MutableStateValue
                val moving = camera.moving.value as Boolean
                // (dirty and 0x380) == 256 is the changed value of the onMarkerClick group, so a
                // new click callback or a new camera rebuilds the moving effect.
                val movingChanged = recorder.changedInstance(camera) or ((dirty and 0x380) == 256)
                var movingEffect = recorder.rememberedValue()
                if (movingChanged || movingEffect === empty) {
                    movingEffect = EffectBlock(camera, onMarkerClick, positionState, null)
                    recorder.updateRememberedValue(movingEffect)
                }
                Effects.launchKeyed(recorder, movingEffect as (Any?, Any?) -> Any?, moving)
                val markerPosition = state.position
                val index = state.index
                // (dirty and 0x70) == 32 is the changed value of the state group, so a new marker
                // state object or a new camera rebuilds MarkerSync.
                val markerChanged = ((dirty and 0x70) == 32) or recorder.changedInstance(camera)
                var markerEffect = recorder.rememberedValue()
                if (markerChanged || markerEffect === empty) {
                    markerEffect = MarkerSync(state, camera, null, 5)
                    recorder.updateRememberedValue(markerEffect)
                }
                Effects.launchPaired(markerPosition, index, markerEffect as (Any?, Any?) -> Any?, recorder)
                val fill = FillModifiers.maxSize
                val uiConfig = MapUiConfig(80)
                val themeChanged = recorder.changedInstance(theme)
                var onLoaded = recorder.rememberedValue()
                if (themeChanged || onLoaded === empty) {
                    onLoaded = MapLoadedAction(4, theme, loadedState)
                    recorder.updateRememberedValue(onLoaded)
                }
                MapView.render(
                    fill, camera, null, null, uiConfig, null, null, null, onLoaded as () -> Any?, null, null, null, null,
                    LambdaFactory.composable(-2045946347, MarkerContent(2, state, loadedState), recorder), recorder, 6
                )
            } else {
                recorder.skipToEnd()
            }
            val scope = recorder.endRestart()
            if (scope != null) {
                scope.restartBlock = MapMarkerRestart(position, state, onMarkerClick, changedFlags, 0)
            }
        }

        /**
         * Horizontal pager that resolves defaults and forwards everything to
         * LazyPagerLayout.render with a horizontal axis. defaultFlags bit 2 defaults the modifier
         * to EmptyModifier, bit 0x10 sets beyondCount to 0 and bit 0x20 sets pageSpacing to 0.
         * When defaults are evaluated, the padding, page size, alignment, fling, anchor,
         * overscroll, connection and scroll flag become zero padding, fill, centered, a snapping
         * fling, start, the remembered overscroll, a pager connection and true.
         */
        @JvmStatic
        fun HorizontalPageView(
            state: PageState,
            modifier: ModifierChain,
            contentPadding: Padding,
            pageSize: PageExtent,
            beyondCount: Int,
            pageSpacing: Float,
            verticalAlignment: VerticalPlacement,
            flingBehavior: FlingSpec,
            userScrollEnabled: Boolean,
            scrollConnection: ScrollConnection,
            snapAnchor: SnapAnchor,
            overscroll: OverscrollSpec,
            content: ContentLambda,
            composer: ComposeHandle,
            changedFlags: Int,
            defaultFlags: Int
        ) {
            val recorder = composer as ComposeRecorder
            recorder.startRestart(1860873769)
            var dirty: Int
            if ((changedFlags and 6) == 0) {
                dirty = (if (recorder.changed(state)) 4 else 2) or changedFlags
            } else {
                dirty = changedFlags
            }
            val modifierDefault = defaultFlags and 2
            var currentModifier: ModifierChain
            if (modifierDefault != 0) {
                dirty = dirty or 0x30
                currentModifier = modifier
            } else if ((changedFlags and 0x30) == 0) {
                currentModifier = modifier
                dirty = dirty or (if (recorder.changed(modifier)) 32 else 16)
            } else {
                currentModifier = modifier
            }
            var withCount = dirty or 0xd80
            val countDefault = defaultFlags and 0x10
            if (countDefault != 0) {
                withCount = dirty or 0x6d80
            } else if ((changedFlags and 0x6000) == 0) {
                withCount = withCount or (if (recorder.changedInt(beyondCount)) 16384 else 8192)
            }
            val spacingDefault = defaultFlags and 0x20
            if (spacingDefault != 0) {
                withCount = withCount or 0x30000
            } else if ((changedFlags and 0x30000) == 0) {
                withCount = withCount or (if (recorder.changedFloat(pageSpacing)) 131072 else 65536)
            }
            val allFlags = 0x36000000 or (if ((0xc00000 and changedFlags) == 0) 0x580000 or withCount else 0x180000 or withCount)
            var count = beyondCount
            var spacing = pageSpacing
            var scrollEnabled = userScrollEnabled
            val currentConnection: ScrollConnection
            val currentFling: FlingSpec
            val currentPageSize: PageExtent
            val currentAlignment: VerticalPlacement
            val currentAnchor: SnapAnchor
            val currentOverscroll: OverscrollSpec
            val currentPadding: Padding
            if (recorder.shouldRun(allFlags and 1, (0x12492493 and allFlags) != 306783378)) {
                recorder.startDefaults()
                val passedFlags: Int
                // On a pass where defaults were already resolved, every argument is used as
                // passed; masking with 0xfe3fffff clears bits 22 to 24 before the flags are
                // forwarded.
                if ((changedFlags and 1) != 0 && !recorder.defaultsInvalid()) {
                    recorder.skipToEnd()
                    passedFlags = allFlags and 0xfe3fffff.toInt()
                    currentPageSize = pageSize
                    currentAlignment = verticalAlignment
                    currentFling = flingBehavior
                    currentAnchor = snapAnchor
                    currentOverscroll = overscroll
                    currentPadding = contentPadding
                    currentConnection = scrollConnection
                } else {
                    currentModifier = if (modifierDefault != 0) EmptyModifier.instance else currentModifier
                    val zeroPadding = FixedPadding(0.0f, 0.0f, 0.0f, 0.0f)
                    currentPageSize = PageExtent.fill
                    if (countDefault != 0) {
                        count = 0
                    }
                    if (spacingDefault != 0) {
                        spacing = 0.0f
                    }
                    currentAlignment = LayoutDefaults.centered
                    val flingFlags = (allFlags and 0xe) or 0x30000
                    val snapLayout = PagerSnapLayout()
                    val decay = DecayFactory.remember(recorder)
                    val spring = AnimationSpecs.spring(0.0f, 1.0f, 400.0f, 1)
                    val density = recorder.consume(LocalsRef.density) as DensityValue
                    val directionKey = LocalsRef.layoutDirection
                    val direction = recorder.consume(directionKey) as LayoutDirectionValue
                    // The fling spec is remembered and rebuilt only when state, decay, spring,
                    // snap layout, density or layout direction change, so scrolling keeps one
                    // fling object across ordinary recompositions.
                    val flingChanged = ((((flingFlags and 0xe) xor 6) > 4 && recorder.changed(state)) || (flingFlags and 6) == 4) or
                        recorder.changed(decay) or recorder.changed(spring) or recorder.changed(snapLayout) or
                        recorder.changed(density) or recorder.changedInt(direction.ordinal)
                    var remembered = recorder.rememberedValue()
                    val empty = Slots.empty
                    if (flingChanged || remembered === empty) {
                        val calculation = SnapCalculation(18, state, direction)
                        val provider = SnapProvider(state, calculation, snapLayout)
                        val fling = FlingSpec(provider, decay, spring)
                        recorder.updateRememberedValue(fling)
                        remembered = fling
                    }
                    currentFling = remembered as FlingSpec
                    passedFlags = allFlags and 0xfe3fffff.toInt()
                    val axis = ScrollAxis.Horizontal
                    val connectionFlags = (allFlags and 0xe) or 0x1b0
                    val connectionDirection = recorder.consume(directionKey) as LayoutDirectionValue
                    // The scroll connection is keyed on state and layout direction, so switching
                    // between left-to-right and right-to-left builds a new PagerScrollConnection.
                    val stateChanged = (((connectionFlags and 0xe) xor 6) > 4 && recorder.changed(state)) || (connectionFlags and 6) == 4
                    val connectionChanged = recorder.changedInt(connectionDirection.ordinal) or stateChanged
                    var rememberedConnection = recorder.rememberedValue()
                    if (connectionChanged || rememberedConnection === empty) {
                        rememberedConnection = PagerScrollConnection(state, axis, connectionDirection)
                        recorder.updateRememberedValue(rememberedConnection)
                    }
                    val connection = rememberedConnection as PagerScrollConnection
                    currentAnchor = SnapAnchor.start
                    currentOverscroll = OverscrollDefaults.remember(recorder)
                    currentConnection = connection
                    currentPadding = zeroPadding
                    scrollEnabled = true
                }
                recorder.endDefaults()
                val axis = ScrollAxis.Horizontal
                // The shifts move each argument's flag group into the position
                // LazyPagerLayout.render expects for it.
                val shiftedDown = passedFlags shr 6
                val shiftedUp = passedFlags shl 12
                LazyPagerLayout.render(
                    currentModifier, state, currentPadding, axis, currentFling, scrollEnabled, currentOverscroll, count,
                    spacing, currentPageSize, currentConnection, currentAlignment, currentAnchor, content, recorder,
                    (passedFlags and 0x380) or (((passedFlags shr 3) and 0xe) or 0x6000 or ((passedFlags shl 3) and 0x70)) or
                        ((passedFlags shr 18) and 0x1c00) or (shiftedDown and 0x380000) or (shiftedUp and 0xe000000) or
                        (shiftedUp and 0x70000000),
                    ((passedFlags shr 9) and 0xe) or 0xd80 or (shiftedDown and 0xe000) or 0x1b0000
                )
            } else {
                // On a skipped pass the passed arguments are kept as they are, so the restart
                // block below replays them unchanged.
                recorder.skipToEnd()
                currentPadding = contentPadding
                currentPageSize = pageSize
                currentAlignment = verticalAlignment
                currentFling = flingBehavior
                currentAnchor = snapAnchor
                currentOverscroll = overscroll
                currentConnection = scrollConnection
            }
            val scope = recorder.endRestart()
            if (scope != null) {
                scope.restartBlock = PagerRestart(state, currentModifier, currentPadding, currentPageSize, count, spacing,
                    currentAlignment, currentFling, scrollEnabled, currentConnection, currentAnchor, currentOverscroll,
                    content, changedFlags, defaultFlags)
            }
        }

        /**
         * For every back-stack entry, ties a remembered LifecycleWatcher to that entry's lifecycle
         * through Effects.disposeWith, handing it the visible list and the inspection flag. A
         * watcher is rebuilt when the inspection flag, the visible list object or the entry in its
         * slot changes. The whole body is skipped only when both arguments are unchanged and the
         * recorder is skipping.
         */
        @JvmStatic
        fun TrackVisibleEntries(visible: List<*>, entries: Collection<*>, composer: ComposeHandle, changedFlags: Int) {
            val recorder = composer as ComposeRecorder
            recorder.startRestart(1537894851)
            if ((((if (recorder.changedInstance(visible)) 4 else 2) or changedFlags or
                    (if (recorder.changedInstance(entries)) 32 else 16)) and 0x13) == 18 && recorder.skipping()) {
                recorder.skipToEnd()
            } else {
                val inspecting = recorder.consume(InspectionLocals.inspectionMode) as Boolean
                for (item in entries) {
                    val entry = item as BackStackItem
                    val lifecycle = entry.lifecycleOwner.lifecycle
                    val changed = recorder.changedBoolean(inspecting) or recorder.changedInstance(visible) or
                        recorder.changedInstance(entry)
                    var observer = recorder.rememberedValue()
                    if (changed || observer === Slots.empty) {
                        observer = LifecycleWatcher(entry, inspecting, visible, 1)
                        recorder.updateRememberedValue(observer)
                    }
                    Effects.disposeWith(lifecycle, observer as (Any?) -> Any?, recorder)
                }
            }
            val scope = recorder.endRestart()
            if (scope != null) {
                scope.restartBlock = VisibleEntriesRestart(visible, entries, changedFlags, 29)
            }
        }

        /**
         * Packs components like color() but without range checks. In sRGB each channel is rounded
         * to 8 bits and has to be in [0,1] already: red 1.2 rounds to 306, whose ninth bit lands
         * in the alpha byte. In other spaces red, green and blue become half floats at bits 48, 32
         * and 16, alpha alone is clamped and stored as 10 bits at bits 6 to 15, and the space id
         * fills the low 6 bits.
         */
        @JvmStatic
        fun colorWithoutClamp(red: Float, green: Float, blue: Float, alpha: Float, space: ColorSpaceInfo): Long {
            if (space.isSrgb()) {
                return (((alpha * 255.0f + 0.5f).toInt() shl 24) or ((red * 255.0f + 0.5f).toInt() shl 16) or
                    ((green * 255.0f + 0.5f).toInt() shl 8) or (255.0f * blue + 0.5f).toInt()).toLong() shl 32
            }
            val redHalf = floatToHalf(red)
            val greenHalf = floatToHalf(green)
            val blueHalf = floatToHalf(blue)
            return ((blueHalf.toLong() and 0xffffL) shl 16) or
                (((redHalf.toLong() and 0xffffL) shl 48) or ((greenHalf.toLong() and 0xffffL) shl 32)) or
                (((Math.max(0.0f, Math.min(alpha, 1.0f)) * 1023.0f + 0.5f).toInt().toLong() and 0x3ffL) shl 6) or
                (space.id.toLong() and 0x3fL)
        }

        @JvmStatic
        suspend fun runUntilAborted(setup: () -> Any?, action: (Any?, Any?) -> Any?) {
            // Only AbortSignal is caught; any other exception from the scope reaches the caller.
            try {
                ScopeRunner.coroutineScope(ScopedBlock(setup, action, null, 0))
            } catch (e: AbortSignal) {
                // an abort ends the run quietly
            }
        }

        /**
         * Animates state toward target at DragPriority.Default through animateWith, with
         * AnchorAnimation carrying the release velocity; the call returns when animateWith does.
         */
        @JvmStatic
        suspend fun animateToAnchor(state: AnchorDragState, target: Any?, velocity: Float) {
            val block = AnchorAnimation(state, velocity, null)
            state.animateWith(target, DragPriority.Default, block)
        }

        /**
         * Writes the content-type line, BODY START, the decoded text and BODY END. The charset
         * comes from the content type, with UTF-8 used when there is no content type or it names
         * no charset. The remaining channel is read in full before decoding, and any failure while
         * reading or decoding puts "[response body omitted]" in place of the text.
         */
        @JvmStatic
        suspend fun appendBody(builder: StringBuilder, contentType: ContentTypeValue?, channel: ByteChannel) {
            builder.append("BODY Content-Type: " + contentType)
            builder.append('\n')
            builder.append("BODY START")
            builder.append('\n')
            var charset: Charset? = if (contentType == null) null else ContentTypeCharset.charsetOf(contentType)
            if (charset == null) {
                charset = DefaultCharsets.utf8
            }
            var text: String? = null
            try {
                val packet = SharedFunctions.readRemaining(channel)
                text = PacketText.readText(packet as ByteSource, charset, 2)
            } catch (e: Throwable) {
                // an unreadable body is reported as omitted
            }
            builder.append(if (text == null) "[response body omitted]" else text).append("\nBODY END")
        }

        /**
         * Returns a DrawableImage's own drawable and wraps a BitmapImage's bitmap in a
         * BitmapDrawable that takes its density from resources; any other image gets an
         * ImageDrawable adapter.
         */
        @JvmStatic
        fun toDrawable(image: ImageSource, resources: Resources): Drawable {
            if (image is DrawableImage) {
                return image.drawable
            }
            if (image is BitmapImage) {
                val bitmap = image.bitmap
                return BitmapDrawable(resources, bitmap)
            }
            return ImageDrawable(image, 1)
        }

        /**
         * Reverse of toDrawable: a BitmapDrawable gives up its bitmap, and any other drawable is
         * wrapped, so a non-bitmap drawable sent through toImage and then toDrawable comes back as
         * the same object.
         */
        @JvmStatic
        fun toImage(drawable: Drawable): ImageSource {
            if (drawable is BitmapDrawable) {
                val bitmap = drawable.bitmap
                return BitmapImage(bitmap)
            }
            return DrawableImage(drawable)
        }

        // Stores the value and bumps the version only if the record is still at the expected version.
        @JvmStatic
        fun tryAdvance(record: VersionedRecord, expected: Int, value: PendingValue): Boolean {
            // Example: with the record at version 3 and expected 3, the value is stored, the
            // version becomes 4 and the result is true; a second caller also expecting 3 now gets
            // false and has to read again. Both writes happen under lock, so no other tryAdvance
            // call sees value and version out of step.
            val advanced = synchronized(lock) {
                val version = record.version
                if (version == expected) {
                    record.value = value
                    record.version = version + 1
                    true
                } else {
                    false
                }
            }
            return advanced
        }

        /**
         * Bit 2 of defaults swaps in a rectangle for shape; the color slot is passed as 0L
         * alongside the brush.
         */
        @JvmStatic
        fun backgroundBrush(modifier: ModifierChain, brush: BrushSpec, shape: ShapeSpec, defaults: Int): ModifierChain {
            val currentShape = if ((defaults and 2) != 0) ShapeDefaults.rectangle else shape
            return modifier.then(BackgroundElement(0L, brush, currentShape, 1))
        }

        @JvmStatic
        fun backgroundColor(modifier: ModifierChain, color: Long, shape: ShapeSpec): ModifierChain {
            return modifier.then(BackgroundElement(color, null, shape, 2))
        }

        /**
         * Runs a BackgroundTask for request on DispatcherPool.io through withContext and returns
         * its result.
         */
        @JvmStatic
        fun loadOnBackground(owner: RequestOwner, request: RequestData, continuation: Continuation<Any?>): Any? {
            return CoroutineCalls.withContext(DispatcherPool.io, BackgroundTask(request, false, null, 2), continuation)
        }

        /**
         * Non-null values return at once; a null value is passed with message to
         * NullReports.report.
         */
        @JvmStatic
        fun checkPresent(value: Any?, message: String) {
            if (value != null) {
                return
            }
            NullReports.report(message)
        }

        /**
         * Runs block directly, without a new transaction, in two cases: the database is in
         * compatibility mode, open and already in a transaction, or the coroutine context already
         * holds a TransactionMarker. Every other call goes through startTransactionCoroutine.
         */
        @JvmStatic
        fun withTransaction(database: TransactionalDatabase, block: (Any?) -> Any?, continuation: Continuation<Any?>): Any? {
            if (database.inCompatibilityMode() && database.`isOpenInternal$room_runtime`() && database.inTransaction()) {
                return block.invoke(continuation)
            }
            if (continuation.context[TransactionMarker.key] != null) {
                return block.invoke(continuation)
            }
            return startTransactionCoroutine(database, block, continuation)
        }

        /**
         * Source-over compositing in the background's space: alpha is bgA times (1 - fgA) plus
         * fgA, and each channel is the alpha-weighted sum divided by that alpha. Half-transparent
         * red over opaque blue gives alpha 1, red 0.5 and blue 0.5. A result alpha of 0 yields
         * zero channels and avoids dividing by zero.
         */
        @JvmStatic
        fun compositeOver(foreground: Long, background: Long): Long {
            val converted = ColorLongs.convert(foreground, ColorLongs.space(background))
            val backgroundAlpha = ColorLongs.alpha(background)
            val foregroundAlpha = ColorLongs.alpha(converted)
            val remaining = 1.0f - foregroundAlpha
            val alpha = backgroundAlpha * remaining + foregroundAlpha
            val foregroundRed = ColorLongs.red(converted)
            val backgroundRed = ColorLongs.red(background)
            val red = if (alpha == 0.0f) 0.0f else (backgroundRed * backgroundAlpha * remaining + foregroundRed * foregroundAlpha) / alpha
            val foregroundGreen = ColorLongs.green(converted)
            val backgroundGreen = ColorLongs.green(background)
            val green = if (alpha == 0.0f) 0.0f else (backgroundGreen * backgroundAlpha * remaining + foregroundGreen * foregroundAlpha) / alpha
            val foregroundBlue = ColorLongs.blue(converted)
            val backgroundBlue = ColorLongs.blue(background)
            return colorWithoutClamp(
                red, green,
                if (alpha != 0.0f) (backgroundBlue * backgroundAlpha * remaining + foregroundBlue * foregroundAlpha) / alpha else 0.0f,
                alpha, ColorLongs.space(background)
            )
        }

        /**
         * A BitmapDrawable returns its own bitmap rather than a copy, and a drawable with no
         * constant state returns null; any other drawable is drawn into a new ARGB_8888 bitmap at
         * its intrinsic size.
         */
        @JvmStatic
        fun drawableToBitmap(drawable: Drawable?): Bitmap? {
            if (drawable == null) {
                return null
            }
            if (drawable is BitmapDrawable) {
                return drawable.bitmap
            }
            val constantState = drawable.constantState ?: return null
            // newDrawable().mutate() gives a separate drawable, so setting bounds for this draw
            // leaves the caller's drawable untouched.
            val copy = constantState.newDrawable().mutate()
            // Bitmap.createBitmap rejects sizes below 1, so a drawable that reports no intrinsic
            // size (-1) throws here.
            val bitmap = Bitmap.createBitmap(copy.intrinsicWidth, copy.intrinsicHeight, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            copy.setBounds(0, 0, canvas.width, canvas.height)
            copy.draw(canvas)
            return bitmap
        }

        // Reads the platform's emoji consistency set reflectively; any failure or unexpected content yields an empty set.
        @JvmStatic
        fun emojiConsistencySet(): Set<*> {
            try {
                val result = Class.forName("android.text.EmojiConsistency").getMethod("getEmojiConsistencySet")
                    .invoke(null)
                if (result == null) {
                    return Collections.EMPTY_SET
                }
                val set = result as Set<*>
                val iterator = set.iterator()
                // Every element has to be an IntArray; one element of any other type makes the
                // whole result empty instead of filtering it out.
                while (iterator.hasNext()) {
                    if (iterator.next() !is IntArray) {
                        return Collections.EMPTY_SET
                    }
                }
                return set
            } catch (e: Throwable) {
                return Collections.EMPTY_SET
            }
        }

        /**
         * Builds an API request whose body is the JSON object
         * {"data":{"install_type":"gallery_app","app_unique_name":appName}} and whose URL joins
         * the base URL, the /api/v2/ prefix, ownerName and /install. Headers come from
         * SharedStatics.defaultHeaders(false, false), and the body is set as a string after the
         * request is built.
         */
        @JvmStatic
        @Throws(JSONException::class)
        fun buildInstallRequest(ownerName: String, appName: String): ApiRequest {
            val headers = SharedStatics.defaultHeaders(false, false)
            val body = JSONObject()
            val data = JSONObject()
            data.put("install_type", "gallery_app")
            data.put("app_unique_name", appName)
            body.put("data", data)
            val request = ApiRequest(UrlParts.join(SharedStatics.baseUrl(), "/api/v2/", ownerName, "/install"), headers, null, null)
            request.body = body.toString()
            return request
        }
    }

    /**
     * fetchSpan picks axis and sign: 0 moves vertically by distance, 1 moves left along X, and any
     * other value moves right; with distance 100 and fetchSpan 1 the target is translationX -100.
     * The targets are absolute translations, not offsets from the current ones.
     */
    fun animateSlide(view: View, distance: Int): ViewPropertyAnimator {
        return if (fetchSpan == 0) view.animate().translationY(distance.toFloat())
               else if (fetchSpan == 1) view.animate().translationX((-distance).toFloat())
               else view.animate().translationX(distance.toFloat())
    }

}
