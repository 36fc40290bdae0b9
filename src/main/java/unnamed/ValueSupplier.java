/*
 * Acts as a zero-argument factory whose result depends only on the kind fixed at construction. The
 * results include drawable resource descriptors, a main-thread Handler, a table of video codec
 * profiles per dynamic range, and audio MIME lists. Other kinds return shared singletons,
 * serializers or small values. Nothing is cached, so most kinds build a new object on every
 * invoke, and one instance always yields the same kind of result.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.lang.annotation.Annotation;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Creates one of several values on demand; {@link #kind} selects which one.
 */
public final class ValueSupplier implements Function0 {

    /**
     * Selects the branch in invoke. Values 0 to 28 have their own case, and every other int,
     * including negatives, returns the Alignment2 serializer.
     */
    public final int kind;

    public ValueSupplier(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            // Cases 0 to 15 share one shape: a NamedFlagSet keyed by a "drawable:" name and
            // holding a wrapped ResourceFileRef for the matching path. Each ref gets an empty set
            // and -1 for both long arguments. Only the name and file differ, with xml files for
            // icons and png files for flags.
            case 0:
                return new NamedFlagSet("drawable:ic_pen", AccountLookup.wrap(new ResourceFileRef(EmptySet.INSTANCE, "composeResources/com.zoho.designstudio.resources/drawable/ic_pen.xml", -1L, -1L)));
            case 1:
                return new NamedFlagSet("drawable:ic_percentage", AccountLookup.wrap(new ResourceFileRef(EmptySet.INSTANCE, "composeResources/com.zoho.designstudio.resources/drawable/ic_percentage.xml", -1L, -1L)));
            case 2:
                return new NamedFlagSet("drawable:country_flag_sr", AccountLookup.wrap(new ResourceFileRef(EmptySet.INSTANCE, "composeResources/com.zoho.designstudio.resources/drawable/country_flag_sr.png", -1L, -1L)));
            case 3:
                return new NamedFlagSet("drawable:ic_phone", AccountLookup.wrap(new ResourceFileRef(EmptySet.INSTANCE, "composeResources/com.zoho.designstudio.resources/drawable/ic_phone.xml", -1L, -1L)));
            case 4:
                return new NamedFlagSet("drawable:ic_search", AccountLookup.wrap(new ResourceFileRef(EmptySet.INSTANCE, "composeResources/com.zoho.designstudio.resources/drawable/ic_search.xml", -1L, -1L)));
            case 5:
                return new NamedFlagSet("drawable:ic_upload", AccountLookup.wrap(new ResourceFileRef(EmptySet.INSTANCE, "composeResources/com.zoho.designstudio.resources/drawable/ic_upload.xml", -1L, -1L)));
            case 6:
                return new NamedFlagSet("drawable:ic_video", AccountLookup.wrap(new ResourceFileRef(EmptySet.INSTANCE, "composeResources/com.zoho.designstudio.resources/drawable/ic_video.xml", -1L, -1L)));
            case 7:
                return new NamedFlagSet("drawable:country_flag_tf", AccountLookup.wrap(new ResourceFileRef(EmptySet.INSTANCE, "composeResources/com.zoho.designstudio.resources/drawable/country_flag_tf.png", -1L, -1L)));
            case 8:
                return new NamedFlagSet("drawable:country_flag_ss", AccountLookup.wrap(new ResourceFileRef(EmptySet.INSTANCE, "composeResources/com.zoho.designstudio.resources/drawable/country_flag_ss.png", -1L, -1L)));
            case 9:
                return new NamedFlagSet("drawable:country_flag_st", AccountLookup.wrap(new ResourceFileRef(EmptySet.INSTANCE, "composeResources/com.zoho.designstudio.resources/drawable/country_flag_st.png", -1L, -1L)));
            case 10:
                return new NamedFlagSet("drawable:country_flag_sv", AccountLookup.wrap(new ResourceFileRef(EmptySet.INSTANCE, "composeResources/com.zoho.designstudio.resources/drawable/country_flag_sv.png", -1L, -1L)));
            case 11:
                return new NamedFlagSet("drawable:country_flag_sx", AccountLookup.wrap(new ResourceFileRef(EmptySet.INSTANCE, "composeResources/com.zoho.designstudio.resources/drawable/country_flag_sx.png", -1L, -1L)));
            case 12:
                return new NamedFlagSet("drawable:country_flag_tg", AccountLookup.wrap(new ResourceFileRef(EmptySet.INSTANCE, "composeResources/com.zoho.designstudio.resources/drawable/country_flag_tg.png", -1L, -1L)));
            case 13:
                return new NamedFlagSet("drawable:country_flag_th", AccountLookup.wrap(new ResourceFileRef(EmptySet.INSTANCE, "composeResources/com.zoho.designstudio.resources/drawable/country_flag_th.png", -1L, -1L)));
            case 14:
                return new NamedFlagSet("drawable:country_flag_tj", AccountLookup.wrap(new ResourceFileRef(EmptySet.INSTANCE, "composeResources/com.zoho.designstudio.resources/drawable/country_flag_tj.png", -1L, -1L)));
            case 15:
                return new NamedFlagSet("drawable:country_flag_tk", AccountLookup.wrap(new ResourceFileRef(EmptySet.INSTANCE, "composeResources/com.zoho.designstudio.resources/drawable/country_flag_tk.png", -1L, -1L)));
            case 16:
                // Bound to the main looper, so posted work runs on the main thread; a new Handler
                // is created on each call.
                return new Handler(Looper.getMainLooper());
            case 17:
                {
                    // Reading this static field initialises SharedInstances2 if that has not
                    // happened yet, and this case then returns null.
                    DelegatingProvider provider = SharedInstances2.instance;
                    return null;
                }
            case 18:
                {
                    String hevcMime = CodecConstants.HEVC;
                    // Every call builds a fresh table. Each dynamic range gets its own
                    // LinkedHashMap keyed by group 0 or 1, and its inner maps are filled through
                    // AnimatorTargetHolder.addProfiles with a MIME list and a profile list.
                    LinkedHashMap hdr10Map = new LinkedHashMap<>();
                    Integer firstKey = 0;
                    // This is a get-or-create on a map that was just made, so the lookup is always
                    // empty and a new inner map is stored under key 0.
                    Object hdr10First = hdr10Map.get(firstKey);
                    if (hdr10First == null) {
                        hdr10First = new LinkedHashMap<>();
                        hdr10Map.put(firstKey, hdr10First);
                    }
                    Map hdr10FirstGroup = (Map) hdr10First;
                    // Group 0 of HDR10 covers avc, mp4v-es, 3gpp, HEVC, VP9, AV1 and Dolby Vision
                    // with VIDEO_PROFILES. The holder is not kept after addProfiles; only the
                    // group map it was given stays reachable.
                    new AnimatorTargetHolder(0, hdr10FirstGroup, 7).addProfiles(ArrayUtils.asList(new String[]{"video/avc", "video/mp4v-es", "video/3gpp", CodecConstants.HEVC, CodecConstants.VP9, CodecConstants.AV1, CodecConstants.DOLBY_VISION}), (List) CodecConstants.VIDEO_PROFILES.getValue());
                    Integer secondKey = 1;
                    Object hdr10Second = hdr10Map.get(secondKey);
                    if (hdr10Second == null) {
                        hdr10Second = new LinkedHashMap<>();
                        hdr10Map.put(secondKey, hdr10Second);
                    }
                    Map hdr10SecondGroup = (Map) hdr10Second;
                    // Group 1 pairs the VP8 MIME strings with VP8_PROFILES.
                    new AnimatorTargetHolder(1, hdr10SecondGroup, 7).addProfiles(ArrayUtils.asList(new String[]{"video/x-vnd.on2.vp8", CodecConstants.VP8}), (List) CodecConstants.VP8_PROFILES.getValue());
                    ProfileMap profileMap = new ProfileMap(hdr10Map);
                    Pair3 pair3 = new Pair3(DynamicRange.HDR10, profileMap);
                    LinkedHashMap hdr10PlusMap = new LinkedHashMap<>();
                    // firstKey serves as key 0 in every dynamic-range map. Each map is separate,
                    // so groups of different ranges never mix.
                    Object hdr10PlusFirst = hdr10PlusMap.get(firstKey);
                    if (hdr10PlusFirst == null) {
                        hdr10PlusFirst = new LinkedHashMap<>();
                        hdr10PlusMap.put(firstKey, hdr10PlusFirst);
                    }
                    Map hdr10PlusFirstGroup = (Map) hdr10PlusFirst;
                    // HDR10+ has only group 0, limited to HEVC, AV1 and Dolby Vision.
                    new AnimatorTargetHolder(0, hdr10PlusFirstGroup, 7).addProfiles(ArrayUtils.asList(new String[]{CodecConstants.HEVC, CodecConstants.AV1, CodecConstants.DOLBY_VISION}), (List) CodecConstants.VIDEO_PROFILES.getValue());
                    ProfileMap profileMap2 = new ProfileMap(hdr10PlusMap);
                    Pair3 pair32 = new Pair3(DynamicRange.HDR10_PLUS, profileMap2);
                    LinkedHashMap dolbyVisionMap = new LinkedHashMap<>();
                    Object dolbyVisionFirst = dolbyVisionMap.get(firstKey);
                    if (dolbyVisionFirst == null) {
                        dolbyVisionFirst = new LinkedHashMap<>();
                        dolbyVisionMap.put(firstKey, dolbyVisionFirst);
                    }
                    Map dolbyVisionFirstGroup = (Map) dolbyVisionFirst;
                    new AnimatorTargetHolder(0, dolbyVisionFirstGroup, 7).addProfiles(ArrayUtils.asList(new String[]{CodecConstants.HEVC, CodecConstants.AV1, CodecConstants.DOLBY_VISION}), (List) CodecConstants.VIDEO_PROFILES.getValue());
                    Integer dolbyVisionSecondKey = 1;
                    Object dolbyVisionSecond = dolbyVisionMap.get(dolbyVisionSecondKey);
                    if (dolbyVisionSecond == null) {
                        dolbyVisionSecond = new LinkedHashMap<>();
                        dolbyVisionMap.put(dolbyVisionSecondKey, dolbyVisionSecond);
                    }
                    Map dolbyVisionSecondGroup = (Map) dolbyVisionSecond;
                    // Dolby Vision repeats the HDR10+ group 0 and adds a group 1 that holds only
                    // VP8.
                    new AnimatorTargetHolder(1, dolbyVisionSecondGroup, 7).addProfiles(ListUtils4.singleton(CodecConstants.VP8), (List) CodecConstants.VP8_PROFILES.getValue());
                    ProfileMap profileMap3 = new ProfileMap(dolbyVisionMap);
                    Pair3 pair33 = new Pair3(DynamicRange.DOLBY_VISION, profileMap3);
                    LinkedHashMap hlgMap = new LinkedHashMap<>();
                    Object hlgFirst = hlgMap.get(firstKey);
                    if (hlgFirst == null) {
                        hlgFirst = new LinkedHashMap<>();
                        hlgMap.put(firstKey, hlgFirst);
                    }
                    Map hlgFirstGroup = (Map) hlgFirst;
                    // HLG has only group 0, with HEVC and AV1.
                    new AnimatorTargetHolder(0, hlgFirstGroup, 7).addProfiles(ArrayUtils.asList(new String[]{CodecConstants.HEVC, CodecConstants.AV1}), (List) CodecConstants.VIDEO_PROFILES.getValue());
                    // Six entries in fixed order: HDR10, HDR10+, Dolby Vision, HLG, HDR Vivid and
                    // SDR. The last two get their maps from separate defaultProfiles calls instead
                    // of building them here.
                    Pair3[] pairs = new Pair3[6];
                    pairs[0] = pair3;
                    pairs[1] = pair32;
                    pairs[2] = pair33;
                    ProfileMap profileMap4 = new ProfileMap(hlgMap);
                    pairs[3] = new Pair3(DynamicRange.HLG, profileMap4);
                    ProfileMap profileMap5 = CodecConstants.defaultProfiles();
                    pairs[4] = new Pair3(DynamicRange.HDR_VIVID, profileMap5);
                    ProfileMap profileMap6 = CodecConstants.defaultProfiles();
                    pairs[5] = new Pair3(DynamicRange.SDR, profileMap6);
                    return ListUtils2.fromPairs(pairs);
                }
            case 19:
                // Three audio MIME types in a fixed list.
                return ArrayUtils.asList(new String[]{"audio/mp4a-latm", "audio/3gpp", "audio/amr-wb"});
            case 20:
                // Vorbis plus CodecConstants.OPUS.
                return ArrayUtils.asList(new String[]{"audio/vorbis", CodecConstants.OPUS});
            case 21:
                {
                    // Reading SharedConfig.defaultOptions initialises SharedConfig before the
                    // DefaultOptionsHolder singleton is returned.
                    LazyValue options = SharedConfig.defaultOptions;
                    return DefaultOptionsHolder.INSTANCE;
                }
            case 22:
                {
                    // Reading FactoryHolder.INSTANCE initialises FactoryHolder before the
                    // ElevationColors singleton is returned.
                    LazyValue factory = FactoryHolder.INSTANCE;
                    return ElevationColors.INSTANCE;
                }
            case 23:
                return new Dp(0.0F);
            case 24:
                // A new empty HashMap on each call, so no two callers share one.
                return new HashMap<>();
            case 25:
                return new ResultChannel();
            case 26:
                // The serializers come from the companion objects of LayoutAlignment and FlexWrap.
                return LayoutAlignment.Companion.serializer();
            case 27:
                return FlexWrap.Companion.serializer();
            case 28:
                // Maps LayoutAxis.values() in order to the names "row" and "column", with no
                // annotations on either. The name array must keep the same length and order as the
                // enum constants.
                return FlowConvert.createEnumDescriptor("com.zoho.designstudio.model.FlexDirection", LayoutAxis.values(), new String[]{"row", "column"}, new Annotation[][]{null, null});
            default:
                return Alignment2.Companion.serializer();
        }
    }
}
