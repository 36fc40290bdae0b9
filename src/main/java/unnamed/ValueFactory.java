/*
 * Function0 whose invoke builds one of many unrelated values, picked by the index fixed at
 * construction. The values include enum and class serializers, icon font specs, reflective SQLite
 * method handles, marker size specs, a Paint, camera surface combination lists, empty containers
 * and a blur style. Because caseIndex is final, an instance always yields the same kind of value.
 * Most branches build a new object per call, while others return companion serializers, shared
 * constants or Boolean.FALSE.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteTransactionListener;
import android.graphics.Paint;
import android.os.CancellationSignal;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;

public final class ValueFactory implements Function0 {
    public final int caseIndex;

    public ValueFactory(int i) {
        this.caseIndex = i;
    }

    @Override
    public final Object invoke() {
        Method method = null;
        switch (this.caseIndex) {
            case 0:
                return JustifyVertical.Companion.serializer();
            case 1:
                return new ValuePair(null, null, 31);
            case 2:
                int i = ValuePair.flags;
                return new ValuePair(ThemeConstantsCompanion.defaultValue(), ThemeConstantsCompanion.defaultValue(), 28);
            case 3:
                // Builds a new pair from both parts of ValuePair.DEFAULT, reading the lazy default
                // twice.
                return new ValuePair(((ValuePair) ValuePair.DEFAULT.getValue()).first, ((ValuePair) ValuePair.DEFAULT.getValue()).second, 0, 0, 0);
            case 4:
                // Serial names are matched to enum constants by index, so each name array and its
                // parallel all-null annotation array must be as long as values(). Reordering
                // either side changes the names on the wire.
                return FlowConvert.createEnumSerializer("com.zoho.designstudio.model.FlexCrossAxisHAlignment", FlexCrossAxisHAlignment.values(), new String[]{"top", "center", "bottom"}, new Annotation[][]{null, null, null});
            case 5:
                return FlowConvert.createEnumSerializer("com.zoho.designstudio.model.FlexCrossAxisVAlignment", JustifyVertical.values(), new String[]{"left", "center", "right"}, new Annotation[][]{null, null, null});
            case 6:
                // Eleven names and eleven null annotation slots, which must match
                // LayoutAlignment's constant count.
                return FlowConvert.createEnumSerializer("com.zoho.designstudio.model.FlexItemAlignment", LayoutAlignment.values(), new String[]{"top", "left", "right", "bottom", "center", "topLeft", "topRight", "bottomLeft", "bottomRight", "edgeToEdge", "equalSplit"}, new Annotation[][]{null, null, null, null, null, null, null, null, null, null, null});
            case 7:
                return FlowConvert.createEnumSerializer("com.zoho.designstudio.model.FlexWrap", FlexWrap.values(), new String[]{"nowrap", "wrap", "wrap-reverse"}, new Annotation[][]{null, null, null});
            case 8:
                return Boolean.FALSE;
            case 9:
                return SerializerRegistry.Companion.serializer();
            case 10:
                // Each font spec pairs a font: id with a one-element collection holding one
                // resource file reference. Across cases 10 to 12, only the id and the path differ.
                return new FontResourceSpec("font:zc_ds_icon_outline", AccountLookup.singleton(new ResourceFileRef(EmptySet.INSTANCE, "composeResources/com.zoho.designstudio.resources/font/zc_ds_icon_outline.ttf", -1L, -1L)));
            case 11:
                return new FontResourceSpec("font:fonticon", AccountLookup.singleton(new ResourceFileRef(EmptySet.INSTANCE, "composeResources/com.zoho.creator.ui.camera.resources/font/fonticon.ttf", -1L, -1L)));
            case 12:
                return new FontResourceSpec("font:zc_ds_icon_solid", AccountLookup.singleton(new ResourceFileRef(EmptySet.INSTANCE, "composeResources/com.zoho.designstudio.resources/font/zc_ds_icon_solid.ttf", -1L, -1L)));
            case 13:
                // Reading the static field runs its class's static initialisation if that has not
                // happened yet. The value is discarded and Unit is returned.
                float spacing = ComposeTextKt.Spacing;
                return Unit.INSTANCE;
            case 14:
                // Hidden SQLiteDatabase method, reached by reflection; null when unavailable
                try {
                    Method declaredMethod = SQLiteDatabase.class.getDeclaredMethod("getThreadSession", (Class[]) null);
                    // setAccessible lets later invoke calls reach the method. Any failure, in
                    // lookup or in access, returns null instead of throwing.
                    declaredMethod.setAccessible(true);
                    return declaredMethod;
                } catch (Throwable unused) {
                    return null;
                }
            case 15:
                try {
                    String[] names = SQLiteReflection.names;
                    // The beginTransaction overload taking (int, SQLiteTransactionListener, int,
                    // CancellationSignal) is looked up on the return type of the getter held by
                    // SQLiteReflection.threadSessionMethod. The result stays null when the getter
                    // is absent or any reflective step throws.
                    Method getter = (Method) SQLiteReflection.threadSessionMethod.getValue();
                    Class returnType;
                    if (!(getter == null || (returnType = getter.getReturnType()) == null)) {
                        method = returnType.getDeclaredMethod("beginTransaction", new Class[]{Integer.TYPE, SQLiteTransactionListener.class, Integer.TYPE, CancellationSignal.class});
                    }
                } catch (Throwable ignored) {
                }
                return method;
            case 16:
                // The Ktor date enums get serializers named after their fully qualified class
                // names.
                return new NamedEnumSerializer(WeekDay.values(), "io.ktor.util.date.WeekDay");
            case 17:
                return new NamedEnumSerializer(Month.values(), "io.ktor.util.date.Month");
            case 18:
                // Case 18 uses the no-argument constructor. Cases 19 and 20 pass explicit sets,
                // and case 20 is larger in every field (66 vs 42, 7.0 vs 4.0).
                return new MarkerIconSizeSpec();
            case 19:
                return new MarkerIconSizeSpec(42, 46, 30, 30, 15, 4.0f, 3.0f);
            case 20:
                return new MarkerIconSizeSpec(66, 72, 44, 44, 22, 7.0f, 4.0f);
            case 21:
                // A new anti-aliased FILL Paint is returned on each call, so a caller that wants
                // one shared Paint must cache it.
                Paint paint = new Paint();
                paint.setAntiAlias(true);
                paint.setStyle(Paint.Style.FILL);
                return paint;
            case 22:
                ConfigTable configTable = CaptureConfigs.REGISTRY;
                // The list opens with two single-stream PRIV combinations, at 1080p and 720p 16:9.
                // It then appends the combinations produced for each size pair in the order
                // listed.
                ArrayList arrayList = new ArrayList();
                ConfigSize size1080p = ConfigSize.S1080P_16_9;
                SurfaceCombination combination = new SurfaceCombination();
                StreamUseCase streamUseCase = SurfaceConfig.DEFAULT_STREAM_USE_CASE;
                ImageFormat privFormat = ImageFormat.PRIV;
                combination.addSurfaceConfig(SurfaceConfigFactory.create(privFormat, size1080p, streamUseCase));
                arrayList.add(combination);
                ConfigSize maximum = ConfigSize.MAXIMUM_16_9;
                SurfaceCombination combination2 = new SurfaceCombination();
                combination2.addSurfaceConfig(SurfaceConfigFactory.create(privFormat, ConfigSize.S720P_16_9, streamUseCase));
                arrayList.add(combination2);
                arrayList.addAll(CaptureConfigs.combinationsFor(size1080p, maximum));
                arrayList.addAll(CaptureConfigs.combinationsFor(size1080p, ConfigSize.UHD));
                arrayList.addAll(CaptureConfigs.combinationsFor(size1080p, ConfigSize.S1440P_16_9));
                arrayList.addAll(CaptureConfigs.combinationsFor(size1080p, size1080p));
                arrayList.addAll(CaptureConfigs.combinationsFor(ConfigSize.S720P_16_9, maximum));
                arrayList.addAll(CaptureConfigs.combinationsFor(ConfigSize.S720P_16_9, ConfigSize.UHD));
                arrayList.addAll(CaptureConfigs.combinationsFor(ConfigSize.S720P_16_9, size1080p));
                arrayList.addAll(CaptureConfigs.combinationsFor(ConfigSize.X_VGA, ConfigSize.MAXIMUM_4_3));
                arrayList.addAll(CaptureConfigs.combinationsFor(ConfigSize.S1080P_4_3, ConfigSize.MAXIMUM_4_3));
                return arrayList;
            case 23:
                ArrayList arrayList2 = new ArrayList();
                // The first combination reaches the list only through ChildViews.addAndCreate,
                // whose result becomes the second combination, with 1080p and 1440p PRIV streams.
                // The third pairs 1080p with UHD. The fourth gets a PRIV 1080p config and then
                // goes through addConfigs with a YUV 1080p config.
                SurfaceCombination first = new SurfaceCombination();
                StreamUseCase streamUseCase2 = SurfaceConfig.DEFAULT_STREAM_USE_CASE;
                ImageFormat imageFormat = ImageFormat.PRIV;
                ConfigSize configSize = ConfigSize.S1080P_16_9;
                ChildViews.addConfigs(first, SurfaceConfigFactory.create(imageFormat, configSize, streamUseCase2), imageFormat, configSize, streamUseCase2);
                SurfaceCombination second = ChildViews.addAndCreate(arrayList2, first);
                second.addSurfaceConfig(SurfaceConfigFactory.create(imageFormat, configSize, streamUseCase2));
                second.addSurfaceConfig(SurfaceConfigFactory.create(imageFormat, ConfigSize.S1440P_16_9, streamUseCase2));
                arrayList2.add(second);
                SurfaceCombination third = new SurfaceCombination();
                third.addSurfaceConfig(SurfaceConfigFactory.create(imageFormat, configSize, streamUseCase2));
                third.addSurfaceConfig(SurfaceConfigFactory.create(imageFormat, ConfigSize.UHD, streamUseCase2));
                arrayList2.add(third);
                SurfaceCombination fourth = new SurfaceCombination();
                fourth.addSurfaceConfig(SurfaceConfigFactory.create(imageFormat, configSize, streamUseCase2));
                ChildViews.addConfigs(fourth, SurfaceConfigFactory.create(ImageFormat.YUV, configSize, streamUseCase2), imageFormat, configSize, streamUseCase2);
                arrayList2.add(fourth);
                return arrayList2;
            case 24:
                // Cases 24 to 27 each return a new empty container or store; SizedCache is created
                // with 50.
                return new HashMap();
            case 25:
                return new ResultChannel();
            case 26:
                return new StateStore();
            case 27:
                return new SizedCache(50);
            case 28:
                DefaultColors defaultColors = Defaults.COLORS;
                long baseColor = ColorMath.UNSPECIFIED;
                Object defaultTint = HazeTint.DEFAULT;
                // When baseColor isn't 16, the tint keeps that color with its alpha scaled by 0.7,
                // so alpha 1.0 becomes 0.7 and 0.5 becomes 0.35. Otherwise baseColor is used
                // unchanged.
                long tintColor = baseColor != 16 ? ColorMath.copyWithAlpha(baseColor, ColorMath.alpha(baseColor) * 0.7f) : baseColor;
                HazeTint tint = new HazeTint(tintColor);
                Object styleDefaults = BlurStyle.DEFAULTS;
                HazeTint hazeTint = HazeTint.DEFAULT;
                // The style gets baseColor, a one-item tint list, 20.0, 0.15 and the default
                // HazeTint as its last argument.
                return new BlurStyle(baseColor, Lists.listOf(tint), 20.0f, 0.15f, hazeTint);
            default:
                // Any index outside 0 to 28, negatives included, lands here.
                return FlowConvert.createEnumSerializer("com.zoho.designstudio.model.HorizontalAlignment", TextAlignment.values(), new String[]{"left", "center", "right"}, new Annotation[][]{null, null, null});
        }
    }
}
