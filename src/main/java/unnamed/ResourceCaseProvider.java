/*
 * Returns one of thirty values, picked by the selector each time invoke is called; no state is
 * kept between calls, so each call builds a new object except where a shared instance is returned.
 * Cases 0 to 7 build string resource references, each pointing into the same strings file with its
 * own pair of numbers. Case 10 reads a system property holding a comma-separated list of longs and
 * turns its set bits into a set of ints. Other cases give theme and typography defaults, a serial
 * descriptor, and formatters for zone offsets. Any selector outside 0 to 28, including a negative
 * one, gets the "+HHMM" formatter.
 */
package unnamed;

import com.zoho.creator.ui.base.compose.theme.ThemesKt;

import java.time.format.DateTimeFormatterBuilder;
import java.util.BitSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public final class ResourceCaseProvider implements Function0 {
    public final int selector;

    /**
     * The source argument is not read; this constructor always selects case 10.
     */
    public ResourceCaseProvider(BackportedFixSource source) {
        this.selector = 10;
    }

    /**
     * Values 0 to 28 each have their own case in invoke; any other value falls to the default
     * branch.
     */
    public ResourceCaseProvider(int i) {
        this.selector = i;
    }

    @Override
    public final Object invoke() {
        String str;
        int i = this.selector;
        // Starting empty means case 8 returns an empty string, and case 10 works on an empty list
        // when the property cannot be read.
        str = "";
        SerialDescriptorImpl serialDescriptor = null;
        int index = 0;
        switch (i) {
            case 0:
                EmptySet emptySet = EmptySet.a;
                // Cases 0 to 7 differ only in the two numbers given to ResourceFileRef and in the
                // key of the StringResourceRef; each reference holds a one-element set built by
                // AccountLookup.setOf.
                Set v = AccountLookup.setOf(new ResourceFileRef(emptySet, "composeResources/com.zoho.designstudio.resources/values/strings.commonMain.cvr", 343L, 33L));
                return new StringResourceRef("string:label_country", v);
            case 1:
                EmptySet emptySet2 = EmptySet.a;
                Set v2 = AccountLookup.setOf(new ResourceFileRef(emptySet2, "composeResources/com.zoho.designstudio.resources/values/strings.commonMain.cvr", 445L, 49L));
                return new StringResourceRef("string:label_forgot_password", v2);
            case 2:
                EmptySet emptySet3 = EmptySet.a;
                Set v3 = AccountLookup.setOf(new ResourceFileRef(emptySet3, "composeResources/com.zoho.designstudio.resources/values/strings.commonMain.cvr", 495L, 35L));
                return new StringResourceRef("string:label_link_name", v3);
            case 3:
                EmptySet emptySet4 = EmptySet.a;
                Set v4 = AccountLookup.setOf(new ResourceFileRef(emptySet4, "composeResources/com.zoho.designstudio.resources/values/strings.commonMain.cvr", 531L, 26L));
                return new StringResourceRef("string:label_more", v4);
            case 4:
                EmptySet emptySet5 = EmptySet.a;
                Set v5 = AccountLookup.setOf(new ResourceFileRef(emptySet5, "composeResources/com.zoho.designstudio.resources/values/strings.commonMain.cvr", 558L, 41L));
                return new StringResourceRef("string:label_postal_code", v5);
            case 5:
                EmptySet emptySet6 = EmptySet.a;
                Set v6 = AccountLookup.setOf(new ResourceFileRef(emptySet6, "composeResources/com.zoho.designstudio.resources/values/strings.commonMain.cvr", 600L, 48L));
                return new StringResourceRef("string:label_reset_password", v6);
            case 6:
                EmptySet emptySet7 = EmptySet.a;
                Set v7 = AccountLookup.setOf(new ResourceFileRef(emptySet7, "composeResources/com.zoho.designstudio.resources/values/strings.commonMain.cvr", 649L, 28L));
                return new StringResourceRef("string:label_search", v7);
            case 7:
                EmptySet emptySet8 = EmptySet.a;
                Set v8 = AccountLookup.setOf(new ResourceFileRef(emptySet8, "composeResources/com.zoho.designstudio.resources/values/strings.commonMain.cvr", 678L, 48L));
                return new StringResourceRef("string:label_select_country", v8);
            case 8:
                return str;
            case 9:
                return new Dp(0.0f);
            case 10:
                // Reads the comma-separated list of longs from the system property and collects its set bits
                try {
                    // SystemProperties is not public API, so it is reached by reflection; any
                    // failure, such as the class being absent off Android, is swallowed and str
                    // stays empty.
                    Class<?> cls = Class.forName("android.os.SystemProperties");
                    Object invoke = cls.getMethod("get", String.class, String.class).invoke(cls, "ro.build.backported_fixes.alias_bitset.long_list", "");
                    // A null result throws here, is caught below, and leaves str empty.
                    invoke.getClass();
                    str = (String) invoke;
                } catch (Exception ignored) {
                }
                ListAccumulator longs = ListBuilders.create();
                List parts = StringUtils.split(str, new char[]{','}, 6);
                Iterator it = parts.iterator();
                while (it.hasNext()) {
                    try {
                        // Parsing stops at the first part that is not a long and keeps what came
                        // before it; for "5,x,3" the list is [5]. An empty part fails to parse and
                        // ends the loop in the same way.
                        longs.add(Long.valueOf(Long.parseLong((String) it.next())));
                    } catch (NumberFormatException ignored) {
                        break;
                    }
                }
                // BitSet.valueOf reads the longs in order, so bit k of the long at position j
                // becomes index 64*j+k; for [5] the bits 0 and 2 are set.
                BitSet bitSet = BitSet.valueOf(LongArrays.toLongArray(ListBuilders.build(longs)));
                // valueOf drops trailing zero longs and size reports 64 bits per remaining long,
                // so size is zero when the list is empty or all zero; otherwise it is used as the
                // initial capacity of the int set.
                int size = bitSet.size();
                if (size != 0) {
                    IntSetWrapper intSet = new IntSetWrapper(size);
                    while (true) {
                        // nextSetBit returns -1 once no set bit remains at or after index, which
                        // ends the scan.
                        index = bitSet.nextSetBit(index);
                        if (index < 0) {
                            break;
                        }
                        if (bitSet.get(index)) {
                            intSet.add(index);
                        }
                        // Stops before index++ could wrap past Integer.MAX_VALUE into a negative
                        // start index.
                        if (index == Integer.MAX_VALUE) {
                            break;
                        }
                        index++;
                    }
                    // For the list [5] this returns the set {0, 2}.
                    return AccountLookup.build(intSet);
                }
                // With no bits at all, the shared empty set is returned instead of a new one.
                EmptySet emptySet9 = EmptySet.a;
                return emptySet9;
            case 11:
                LocalKey localKey = LocalHolder.local;
                return null;
            case 12:
                return SharedDefaults.instance;
            case 13:
                return TypographyDefaults.defaultStyle;
            case 14:
                // Cases 14 and 15 each return a new LongValue holding zero.
                return new LongValue(0L);
            case 15:
                return new LongValue(0L);
            case 16:
                return FallbackDefaults.instance;
            case 17:
                return ThemesKt.theme1Light;
            case 18:
                ColorSystemLocal colorSystemLocal = ThemesKt.LocalColorSystem;
                return null;
            case 19:
                SerialDescriptor[] descriptors = new SerialDescriptor[0];
                // true ^ isBlank is the same as not blank; the name is a non-blank literal, so the
                // descriptor branch is the one taken.
                if (true ^ StringUtils.isBlank("kotlinx.datetime.TimeBased")) {
                    final JsonBuilder jsonBuilder = new JsonBuilder("kotlinx.datetime.TimeBased");
                    final LongSerializer longSerializer = LongSerializer.a;
                    // The element is added before elementNames is sized, so the descriptor's
                    // element count includes "nanoseconds".
                    jsonBuilder.element("nanoseconds", LongSerializer.b);
                    ClassStructureKind kind = ClassStructureKind.instance;
                    final int size2 = jsonBuilder.elementNames.size();
                    final List typeParameters = ArrayUtils.toList(descriptors);
                    // descriptors is empty, so the descriptor is built with no type parameters.
                    serialDescriptor = new SerialDescriptorImpl("kotlinx.datetime.TimeBased", kind, size2, typeParameters, jsonBuilder);
                } else {
                    ArgumentChecks.fail("Blank serial names are prohibited");
                }
                return serialDescriptor;
            case 20:
                return Boolean.TRUE;
            case 21:
                return new OptionsBundle(null, 32767);
            case 22:
                ChartColors chartColors = TypographyDefaults.defaultStyle;
                FontWeight fontWeight = FontWeight.g;
                long l = SyncUtils.fromInt(96);
                long l2 = SyncUtils.fromInt(112);
                // Each of the thirteen styles copies defaultStyle with a new second argument,
                // weight, seventh argument from fromInt or fromDouble (here -1.5) and ninth
                // argument; every copy passes the same 16646009 as its last argument.
                ChartColors h1 = ChartColors.copy(chartColors, 0L, l, fontWeight, null, null, null, SyncUtils.fromDouble(-1.5d), 0, l2, null, null, 16646009);
                long l3 = SyncUtils.fromInt(60);
                long l4 = SyncUtils.fromInt(72);
                ChartColors h2 = ChartColors.copy(chartColors, 0L, l3, fontWeight, null, null, null, SyncUtils.fromDouble(-0.5d), 0, l4, null, null, 16646009);
                FontWeight fontWeight2 = FontWeight.h;
                long l5 = SyncUtils.fromInt(48);
                long l6 = SyncUtils.fromInt(56);
                ChartColors h3 = ChartColors.copy(chartColors, 0L, l5, fontWeight2, null, null, null, SyncUtils.fromInt(0), 0, l6, null, null, 16646009);
                long l7 = SyncUtils.fromInt(34);
                long l8 = SyncUtils.fromInt(36);
                ChartColors h4 = ChartColors.copy(chartColors, 0L, l7, fontWeight2, null, null, null, SyncUtils.fromDouble(0.25d), 0, l8, null, null, 16646009);
                long l9 = SyncUtils.fromInt(24);
                long l10 = SyncUtils.fromInt(24);
                ChartColors h5 = ChartColors.copy(chartColors, 0L, l9, fontWeight2, null, null, null, SyncUtils.fromInt(0), 0, l10, null, null, 16646009);
                FontWeight fontWeight3 = FontWeight.i;
                long l11 = SyncUtils.fromInt(20);
                long l12 = SyncUtils.fromInt(24);
                ChartColors h6 = ChartColors.copy(chartColors, 0L, l11, fontWeight3, null, null, null, SyncUtils.fromDouble(0.15d), 0, l12, null, null, 16646009);
                long l13 = SyncUtils.fromInt(16);
                long l14 = SyncUtils.fromInt(24);
                ChartColors subtitle1 = ChartColors.copy(chartColors, 0L, l13, fontWeight2, null, null, null, SyncUtils.fromDouble(0.15d), 0, l14, null, null, 16646009);
                long l15 = SyncUtils.fromInt(14);
                long l16 = SyncUtils.fromInt(24);
                ChartColors subtitle2 = ChartColors.copy(chartColors, 0L, l15, fontWeight3, null, null, null, SyncUtils.fromDouble(0.1d), 0, l16, null, null, 16646009);
                long l17 = SyncUtils.fromInt(16);
                long l18 = SyncUtils.fromInt(24);
                ChartColors body1 = ChartColors.copy(chartColors, 0L, l17, fontWeight2, null, null, null, SyncUtils.fromDouble(0.5d), 0, l18, null, null, 16646009);
                long l19 = SyncUtils.fromInt(14);
                long l20 = SyncUtils.fromInt(20);
                ChartColors body2 = ChartColors.copy(chartColors, 0L, l19, fontWeight2, null, null, null, SyncUtils.fromDouble(0.25d), 0, l20, null, null, 16646009);
                long l21 = SyncUtils.fromInt(14);
                long l22 = SyncUtils.fromInt(16);
                ChartColors button = ChartColors.copy(chartColors, 0L, l21, fontWeight3, null, null, null, SyncUtils.fromDouble(1.25d), 0, l22, null, null, 16646009);
                long l23 = SyncUtils.fromInt(12);
                long l24 = SyncUtils.fromInt(16);
                ChartColors caption = ChartColors.copy(chartColors, 0L, l23, fontWeight2, null, null, null, SyncUtils.fromDouble(0.4d), 0, l24, null, null, 16646009);
                long l25 = SyncUtils.fromInt(10);
                long l26 = SyncUtils.fromInt(16);
                ChartColors overline = ChartColors.copy(chartColors, 0L, l25, fontWeight2, null, null, null, SyncUtils.fromDouble(1.5d), 0, l26, null, null, 16646009);
                // Every style gets the same default font family before it is handed over.
                TypefaceFamily family = TypefaceDefaults.defaultFamily;
                // The styles fill the Typography constructor in the order they were built, h1
                // first and overline last, so reordering the arguments changes which slot each
                // style fills.
                return new Typography(TypographyDefaults.withFontFamily(h1, family), TypographyDefaults.withFontFamily(h2, family), TypographyDefaults.withFontFamily(h3, family), TypographyDefaults.withFontFamily(h4, family), TypographyDefaults.withFontFamily(h5, family), TypographyDefaults.withFontFamily(h6, family), TypographyDefaults.withFontFamily(subtitle1, family), TypographyDefaults.withFontFamily(subtitle2, family), TypographyDefaults.withFontFamily(body1, family), TypographyDefaults.withFontFamily(body2, family), TypographyDefaults.withFontFamily(button, family), TypographyDefaults.withFontFamily(caption, family), TypographyDefaults.withFontFamily(overline, family));
            case 23:
                NullSerializer nullSerializer = NullSerializer.a;
                return new CollectionAdapter(nullSerializer, 0);
            case 24:
                final FormRepository formRepository = new FormRepository(0, false);
                final FormatBuilder formatBuilder = new OffsetFormatBuilder(formRepository);
                // Cases 24 and 25 are built the same way and differ only in the SwitchedFunction
                // codes passed as the alternatives and the fallback.
                CharSetter.addAlternatives(formatBuilder, new UnaryFunction[]{new SwitchedFunction(23)}, new SwitchedFunction(24));
                BuiltFormat build = formatBuilder.build();
                return new ZoneOffsetConverter(build);
            case 25:
                final FormRepository formRepository2 = new FormRepository(0, false);
                final FormatBuilder formatBuilder2 = new OffsetFormatBuilder(formRepository2);
                CharSetter.addAlternatives(formatBuilder2, new UnaryFunction[]{new SwitchedFunction(25)}, new SwitchedFunction(26));
                BuiltFormat build2 = formatBuilder2.build();
                return new ZoneOffsetConverter(build2);
            case 26:
                final FormRepository formRepository3 = new FormRepository(0, false);
                final OffsetFormatBuilder offsetFormatBuilder = new OffsetFormatBuilder(formRepository3);
                // Leading fields are appended before trailing ones, and that order is the order of
                // fields in the built format.
                OffsetFormatBuilder.appendLeadingFields(offsetFormatBuilder);
                OffsetFormatBuilder.appendTrailingFields(offsetFormatBuilder);
                BuiltFormat build3 = offsetFormatBuilder.build();
                return new ZoneOffsetConverter(build3);
            case 27:
                // Uses the ISO offset id, printing a zero offset as "Z" and others such as
                // "+01:00"; parsing ignores case, so "z" is accepted.
                return new DateTimeFormatterBuilder().parseCaseInsensitive().appendOffsetId().toFormatter();
            case 28:
                // Prints hours, then minutes and seconds only when they are non-zero, without
                // colons, and "Z" for a zero offset; +05:30 prints as "+0530".
                return new DateTimeFormatterBuilder().parseCaseInsensitive().appendOffset("+HHmmss", "Z").toFormatter();
            default:
                // Always prints hours and minutes without a colon, and "+0000" for a zero offset;
                // -08:00 prints as "-0800".
                return new DateTimeFormatterBuilder().parseCaseInsensitive().appendOffset("+HHMM", "+0000").toFormatter();
        }
    }
}
