/*
 * Collects static helpers and two abstract template methods: serializer lookup and type
 * unwrapping, small value utilities, font and color helpers, two composables (a camera control
 * screen and a pager), recursive file deletion, text encoding, and parsing of stored form-field
 * strings into value objects. The shown methods read no mutable static field; apart from
 * emptyItems, the static constants set up in the static block serve callers elsewhere.
 * createFieldValue calls findChoiceOption and addMatchingChoices, and it recurses into itself for
 * subform rows. deleteRecursively and encodeToBytes pass checked exceptions through sneakyThrow.
 * setupDotsIndicator and handle call the abstract adapter and statement hooks in a fixed order
 * that subclasses fill in.
 */
package unnamed;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.os.Build;
import android.view.ViewGroup;

import androidx.compose.ui.platform.ComposeView;

import com.google.maps.android.compose.R;
import com.zoho.creator.ui.base.contentdescription.AutomationTestTagModifierKt;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.Charset;
import java.nio.charset.CharsetEncoder;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class ComposeHelpers2 {
    public static SharedState sharedState;

    public static boolean sharedFlag;

    public static VectorImage imageVectorCache;

    public static final ComposableLambda3 composableLambda;
    /**
     * CIE chromaticity (x, y) of the standard illuminants C, D50, D60 and D65, each held as a
     * WhitePointValue pair.
     */
    public static final WhitePointValue whitePointC;
    public static final WhitePointValue whitePointD50;
    public static final WhitePointValue whitePointD60;
    public static final WhitePointValue whitePointD65;
    /**
     * D50 white in XYZ with Y normalised to 1.0; it agrees with the D50 chromaticity above: X = x
     * / y = 0.34567 / 0.3585 ≈ 0.9642 and Z = (1 − x − y) / y = 0.29583 / 0.3585 ≈ 0.8252.
     */
    public static final float[] d50Xyz;

    /**
     * Shared zero-length array that toDescriptorArray hands out for null or empty input, so every
     * such call returns the same instance.
     */
    public static final DescriptorInfo[] emptyItems;

    /**
     * Plain monitor objects meant only as lock targets for synchronized blocks; they carry no
     * data.
     */
    public static final Object lockFirst;
    public static final Object lockSecond;
    public static final Object lockThird;
    public static final Object lockFourth;
    public static final Object lockFifth;

    static {
        ComposeLambda6 gi = new ComposeLambda6(18);
        composableLambda = new ComposableLambda3(1094245954, false, gi);
        // These points and the d50Xyz array are created once and shared by every reader, so
        // writing into d50Xyz in place would change it for all of them.
        whitePointC = new WhitePointValue(0.31006f, 0.31616f);
        whitePointD50 = new WhitePointValue(0.34567f, 0.3585f);
        whitePointD60 = new WhitePointValue(0.32168f, 0.33767f);
        whitePointD65 = new WhitePointValue(0.31271f, 0.32902f);
        d50Xyz = new float[]{0.964212f, 1.0f, 0.825188f};
        emptyItems = new DescriptorInfo[0];
        lockFirst = new Object();
        lockSecond = new Object();
        lockThird = new Object();
        lockFourth = new Object();
        lockFifth = new Object();
    }

    /**
     * Wraps the type in an invariant projection. The getClass call only forces a
     * NullPointerException when type is null, the same null check used at the top of most methods
     * here.
     */
    public static TypeProjection2 asInvariantProjection(ReflectType type) {
        type.getClass();
        return new TypeProjection2(Variance2.INVARIANT, type);
    }

    /**
     * Resolves the classifier of a reflected type to the class used for serializer lookup. A class
     * classifier is returned as it is. A bound type parameter means the type was erased at the
     * call site, so an IllegalArgumentException naming the parameter is thrown. Any other
     * classifier is handed to IllegalStateHelper2 with an "Only KClass supported" message, and the
     * trailing null is reached only if that helper returns.
     */
    public static final ReflectClass getSerializerForClass(ReflectType type) {
        ClassifierBase classifier;
        type.getClass();
        classifier = type.getClassifier();
        if (classifier instanceof ReflectClass) {
            return (ReflectClass) classifier;
        }
        if (classifier instanceof NamedBoundedType) {
            throw new IllegalArgumentException("Captured type parameter " + classifier + " from generic non-reified function. Such functionality cannot be supported because " + classifier + " is erased, either specify serializer explicitly or make calling function inline with reified " + classifier + ".");
        }
        IllegalStateHelper2.throwIllegalArgumentWithValue(classifier, "Only KClass supported as classifier, got ");
        return null;
    }

    /**
     * Returns the first bound of a possibly two-sided type. After unwrap, a DelegatingTypeBase
     * yields its primary part and a plain AbstractSimpleType yields itself, so for a plain type
     * getStartAnchor and getEndAnchor return the same object. Anything else goes to
     * ErrorLogger.throwUnsupported.
     */
    public static final AbstractSimpleType getStartAnchor(ListenerRequest type) {
        AbstractBuilder unwrapped;
        type.getClass();
        unwrapped = type.unwrap();
        if (unwrapped instanceof DelegatingTypeBase) {
            return ((DelegatingTypeBase) unwrapped).primary;
        } else if (unwrapped instanceof AbstractSimpleType) {
            return (AbstractSimpleType) unwrapped;
        } else {
            ErrorLogger.throwUnsupported();
            return null;
        }
    }

    /**
     * Accumulates values in one slot without a list for the single-value case. Null becomes obj; a
     * lone value becomes a new two-element ArrayList with initial capacity 4; an ArrayList gets
     * obj appended and is returned as the same instance. Callers must store the result back,
     * because the first two cases return a different reference. A lone value that is itself an
     * ArrayList is treated as the accumulated list.
     */
    public static final Object appendValue(Object current, Object obj) {
        if (current == null) {
            return obj;
        } else if (current instanceof ArrayList) {
            ((ArrayList) current).add(obj);
            return current;
        } else {
            ArrayList arrayList = new ArrayList(4);
            arrayList.add(current);
            arrayList.add(obj);
            return arrayList;
        }
    }

    // Hands the entries to the callback in chunks of 999; without values the map is refilled after each chunk.
    public static final void putInChunks(HashStore store, boolean withValues, UnaryFunction callback) {
        // Entries are read by position from 0 to size − 1, with size captured once before the
        // loop. With 2,000 entries the callback sees chunks of 999, 999 and 2, the last from the
        // tail call after the loop. With exactly 999 entries the callback fires inside the loop,
        // count drops back to 0, and the tail call is skipped.
        store.getClass();
        int CHUNK_SIZE = 999;
        HashStore chunk = new HashStore(CHUNK_SIZE);
        int size = store.size;
        int index = 0;
        int count = 0;
        while (index < size) {
            // With withValues false, each key is mapped to null, so the callback receives keys
            // only. Whatever it writes into the chunk is copied back into store by putAll after
            // the call.
            if (withValues) chunk.put(store.keyAt(index), store.valueAt(index));
            else chunk.put(store.keyAt(index), null);
            index++;
            if (++count == CHUNK_SIZE) {
                callback.invoke(chunk);
                if (!withValues) store.putAll(chunk);
                // The same chunk object is cleared and reused for the next round, so the callback
                // must not keep a reference to it past the call.
                chunk.clear();
                count = 0;
            }
        }
        if (count > 0) {
            callback.invoke(chunk);
            if (!withValues) store.putAll(chunk);
        }
    }

    /**
     * Gives composeView compositionParent as its parent composition context by attaching it to a
     * helper container inside parentView and detaching it right afterwards. The container is
     * looked up by a fixed resource id and is created and added only when absent, so repeated
     * calls on the same parent reuse one container.
     */
    public static void attachCompositionView(final LifecycleHolder parentView, final ComposeView composeView, final DelegatingComposition compositionParent) {
        parentView.getClass();
        // The view is attached to a shared container only long enough to set its parent composition context.
        NoDrawContainerView noDrawContainerView = (NoDrawContainerView)
                parentView.findViewById(R.id.maps_compose_nodraw_container_view);
        if (noDrawContainerView == null) {
            // requireNonNull turns a null context into an immediate NullPointerException before
            // the container is built.
            noDrawContainerView = new NoDrawContainerView(Objects.requireNonNull(parentView.getContext()));
            noDrawContainerView.setId(R.id.maps_compose_nodraw_container_view);
            parentView.addView(noDrawContainerView);
        }
        noDrawContainerView.addView(composeView);
        composeView.setParentCompositionContext(compositionParent);
        noDrawContainerView.removeView(composeView);
    }

    /**
     * Runs block on the calling thread and waits for its result. Thread.interrupted clears the
     * calling thread's interrupt flag first, so the blocking run starts with the flag cleared.
     */
    public static final Object runOnDefaultDispatcher(BinaryFunction block) {
        Thread.interrupted();
        BlockingCoroutine coroutine = new BlockingCoroutine(block, null, 8);
        return CoroutineLauncher.runBlockingWith(EmptyContext.instance, coroutine);
    }

    /**
     * Formats a packed ARGB int as a CSS-style rgba() string: the channels are integers from 0 to
     * 255 and alpha is scaled to 0–1 with three decimals. For 0x80FF0000: red 255, green 0, blue 0
     * and alpha 128 / 255 = 0.50196, so the result is rgba(255,0,0,0.502). Locale.US keeps the
     * decimal point a dot whatever the device locale.
     */
    public static String colorToRgba(int intValue) {
        Object[] args = {Color.red(intValue), Color.green(intValue), Color.blue(intValue), Color.alpha(intValue) / 255.0};
        String formatDefault = FormatConstants.DEFAULT;
        return String.format(Locale.US, "rgba(%d,%d,%d,%.3f)", args);
    }

    /**
     * Always throws SerializationError naming the class. A class without a simple name, such as an
     * anonymous class, is shown with a placeholder text instead of null.
     */
    public static final void throwSerializerNotFound(ReflectClass reflectClass) {
        reflectClass.getClass();
        String str = "Serializer for class '";
        String localClassName = reflectClass.getSimpleName();
        String className;
        if (localClassName == null) {
            className = "<local class name not available>";
        } else {
            className = localClassName;
        }
        throw new SerializationError(StringFormatter.concatThree(str, className, "' is not found.\nPlease ensure that class is marked as '@Serializable' and that the serialization compiler plugin is applied.\n"));
    }

    /**
     * Mirror of getStartAnchor that takes the secondary part of a DelegatingTypeBase. A plain
     * AbstractSimpleType counts as both its own start and its own end.
     */
    public static final AbstractSimpleType getEndAnchor(ListenerRequest type) {
        AbstractBuilder unwrapped;
        type.getClass();
        unwrapped = type.unwrap();
        if (unwrapped instanceof DelegatingTypeBase) {
            return ((DelegatingTypeBase) unwrapped).secondary;
        } else if (unwrapped instanceof AbstractSimpleType) {
            return (AbstractSimpleType) unwrapped;
        } else {
            ErrorLogger.throwUnsupported();
            return null;
        }
    }

    /**
     * Always throws SerializationError; the message combines the fixed text with index.
     */
    public static final void throwUnknownFieldIndex(final int index) {
        throw new SerializationError(StringFormatter.concatWithInt(index, "An unknown field for index "));
    }

    /**
     * Builds a border stroke of the given width painted with one solid color. color is passed
     * through unchanged as the long value the brush takes.
     */
    public static final StrokeBorder createSolidBrush(long color, float width) {
        return new StrokeBorder(width, new SolidBrush(color));
    }

    /**
     * Composable camera screen laid out as a black, full-size column in three parts. A 60-high
     * header holds the title and an optional aspect toggle. A weighted preview area holds an inner
     * box that animates between two aspect ratios and hosts previewContent, a cover image, a
     * number overlay, a status overlay and an optional zoom pill. A 60-high footer holds the
     * gallery, shutter, flash and switch buttons. The body is skipped when no tracked argument
     * changed, and the restart scope at the end stores all arguments so the call can run again.
     */
    public static final void drawCameraControls(String title, boolean showGallery, boolean showSwitchCamera, NoArgFunction onCapture, NoArgFunction onFlash, NoArgFunction onSwitchCamera, NoArgFunction onGallery, ComposableLambda3 previewContent, Modifier2 modifier, boolean controlsEnabled, boolean flashSelected, boolean switchSelected, OverlayState overlayState, Integer overlayCount, boolean showAspectToggle, AspectRatio aspectRatio, NoArgFunction onAspectToggle, List zoomOptions, float zoomValue, UnaryFunction onZoomChange, LoadedBitmap coverBitmap, boolean coverVisible, ComposerApi composer, int changed) {
        AlignmentPoint centerEnd = AlignmentValues.centerEnd;
        // These getClass calls reject null callbacks up front with a NullPointerException.
        onCapture.getClass();
        onFlash.getClass();
        onSwitchCamera.getClass();
        onGallery.getClass();
        ComposerImplementation composerImpl = (ComposerImplementation) composer;
        composerImpl.startRestartGroup(-989601731);
        // Each argument gets its own bit slot. The composer is asked whether the value differs
        // from the previous composition, and the slot is set to a "changed" or an "unchanged"
        // code, so the three ints together record the change state of every tracked argument.
        // dirty starts from changed, which keeps the caller's bits; dirty1 and dirty2 start from
        // zero.
        int dirty = changed | (composerImpl.changed(title) ? 4 : 2) | (composerImpl.changedBoolean(showGallery) ? 32 : 16) | (composerImpl.changedBoolean(showSwitchCamera) ? 2048 : 1024) | (composerImpl.changedInstance(onCapture) ? 16384 : 8192) | (composerImpl.changedInstance(onFlash) ? 131072 : 65536) | (composerImpl.changedInstance(onSwitchCamera) ? 1048576 : 524288) | (composerImpl.changedInstance(onGallery) ? 8388608 : 4194304) | (composerImpl.changed(modifier) ? 536870912 : 268435456);
        int dirty1 = (composerImpl.changedBoolean(controlsEnabled) ? 4 : 2) | (composerImpl.changedBoolean(flashSelected) ? 32 : 16) | (composerImpl.changedBoolean(switchSelected) ? 256 : 128) | (composerImpl.changed(overlayState) ? 2048 : 1024) | (composerImpl.changed(overlayCount) ? 16384 : 8192) | (composerImpl.changedBoolean(showAspectToggle) ? 131072 : 65536) | (composerImpl.changedInt(aspectRatio == null ? -1 : aspectRatio.ordinal()) ? 1048576 : 524288) | (composerImpl.changedInstance(onAspectToggle) ? 8388608 : 4194304) | (composerImpl.changed(zoomOptions) ? 67108864 : 33554432) | (composerImpl.changedFloat(zoomValue) ? 536870912 : 268435456);
        int dirty2 = (composerImpl.changedInstance(onZoomChange) ? 4 : 2) | (composerImpl.changed(coverBitmap) ? 32 : 16) | (composerImpl.changedBoolean(coverVisible) ? 256 : 128);
        // The body runs when any slot differs from the all-unchanged pattern or the lowest bit of
        // dirty forces it. Otherwise skipToGroupEnd keeps the previous output.
        if (composerImpl.shouldExecute(dirty & 1, (306783379 & dirty) != 306783378 || (306783379 & dirty1) != 306783378 || (dirty2 & 147) != 146)) {
            FillModifier fillMaxSize = SizeModifiers.fillMaxSize;
            Modifier2 rootModifier = modifier.then(fillMaxSize);
            int colorIndex = ColorValue.defaultIndex;
            long black = ColorValue.black;
            ShapeModel rectangle = ShapeValues.rectangle;
            Modifier2 columnModifier = ColorModifiers.background(rootModifier, black, rectangle);
            ColumnPolicy columnPolicy = ColumnLayoutMeasurePolicy.create(Arrangements.top, AlignmentValues.start, composerImpl, 0);
            // Every layout node below follows the same sequence: take the key hash and the local
            // map, materialize the modifier, start a reusable node, create it on first insertion
            // or reuse it afterwards, then set the measure policy, locals, hash and modifier. Each
            // startReusableNode must be matched by an end(true) in the same nesting order, or the
            // composer's group structure no longer lines up.
            int hashCode = Long.hashCode(composerImpl.compoundKeyHash);
            LocalValueMap localMap = composerImpl.currentLocalMap();
            Modifier2 materialized = ComposeUtils.materialize(composerImpl, columnModifier);
            UiNodeDefinitions.companion.getClass();
            composerImpl.startReusableNode();
            boolean inserting = composerImpl.inserting;
            NodeFactory nodeFactory = NodeConstructors.constructor;
            if (inserting) {
                composerImpl.createNode(nodeFactory);
            } else {
                composerImpl.useNode();
            }
            NodeSetter setMeasurePolicy = CommonHelpers.setMeasurePolicy;
            ComposeNodeSetter.set(composerImpl, setMeasurePolicy, columnPolicy);
            NodeSetter setLocalMap = CommonHelpers.setLocalMap;
            ComposeNodeSetter.set(composerImpl, setLocalMap, localMap);
            Integer hash = hashCode;
            NodeSetter setHash = CommonHelpers.setCompositeKeyHash;
            ComposeNodeSetter.set(composerImpl, setHash, hash);
            ComposeNodeSetter.reconcile(composerImpl);
            NodeSetter setModifier = CommonHelpers.setModifier;
            ComposeNodeSetter.set(composerImpl, setModifier, materialized);

            // Header: title and aspect ratio toggle
            ModifierCompanion base = ModifierCompanion.INSTANCE;
            // Header bar: full width, 60 high, drawn at 0.6 alpha over black, with its content
            // centered.
            Modifier2 headerModifier = ColorModifiers.background(CenterPinIcon.alpha(SizeModifiers.height(SizeModifiers.fillMaxWidth(base, 1.0f), 60.0f), 0.6f), black, rectangle);
            AlignmentPoint center = AlignmentValues.center;
            BoxPolicy headerPolicy = BoxMeasurePolicies.rememberBoxPolicy(center, false);
            int hashCode1 = Long.hashCode(composerImpl.compoundKeyHash);
            LocalValueMap localMap1 = composerImpl.currentLocalMap();
            Modifier2 materialized1 = ComposeUtils.materialize(composerImpl, headerModifier);
            composerImpl.startReusableNode();
            if (composerImpl.inserting) {
                composerImpl.createNode(nodeFactory);
            } else {
                composerImpl.useNode();
            }
            ComposeNodeSetter.set(composerImpl, setMeasurePolicy, headerPolicy);
            ComposeNodeSetter.set(composerImpl, setLocalMap, localMap1);
            ComposerUpdate.setHashIfChanged(hashCode1, composerImpl, setHash, composerImpl);
            ComposeNodeSetter.set(composerImpl, setModifier, materialized1);
            long titleColor = ColorModifiers.colorOf(4292598747L);
            long titleSize = CursorUtils.sp(18);
            FontWeightValue titleWeight = FontWeightValue.titleWeight;
            // The flag argument forwards the title's own change slot (dirty & 0xe), so the text
            // composable can skip when only other arguments changed.
            TextComposable.text(title, TestTags.withTag(CenterPinIcon.alpha(base, 0.8f), "titleTextView"), titleColor, titleSize, titleWeight,
                    null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composerImpl, dirty & 0xe | 0x186180, 0, 262056);
            BoxScopeValue boxScope = BoxScopeValue.INSTANCE;
            // Both branches open a replace group with its own key, so toggling showAspectToggle
            // swaps groups instead of shifting the slots of everything composed after it.
            if (showAspectToggle) {
                composerImpl.startReplaceGroup(-582677336);
                // The label is 4:3 only for RATIO_4_3; any other value, including null, shows
                // 16:9.
                String ratioLabel = aspectRatio == AspectRatio.RATIO_4_3 ? "4:3" : "16:9";
                GlassButtonHelper.aspectToggle(dirty1 >> 18 & 0x70 | dirty1 << 6 & 0x380, composerImpl, onAspectToggle,
                        TestTags.withTag(PaddingModifiers.padding(boxScope.align(base, centerEnd), 0.0f, 0.0f, 12.0f, 0.0f, 11), "cameraAspectToggle"), ratioLabel, controlsEnabled);
                composerImpl.end(false);
            } else {
                composerImpl.startReplaceGroup(-582276599);
                composerImpl.end(false);
            }
            composerImpl.end(true);

            // Preview area with animated aspect ratio
            float targetAspect = aspectRatio == AspectRatio.RATIO_16_9 ? 0.5625f : 0.75f;
            EasingCurve easing = Easings.standard;
            ValueState previewAspect = AnimateAsState.animateFloat(targetAspect, DelayKt.tween(280, 2, easing), "previewAspect", null, composerImpl, 3072, 20);
            // weight(1.0) gives the preview area all the height left after the two 60-high bars.
            Modifier2 previewAreaModifier = ColorModifiers.background(ComposerUpdate.weight(1.0f, SizeModifiers.fillMaxWidth(base, 1.0f), true), black, rectangle);
            BoxPolicy previewAreaPolicy = BoxMeasurePolicies.rememberBoxPolicy(center, false);
            int hashCode2 = Long.hashCode(composerImpl.compoundKeyHash);
            LocalValueMap localMap2 = composerImpl.currentLocalMap();
            Modifier2 materialized2 = ComposeUtils.materialize(composerImpl, previewAreaModifier);
            composerImpl.startReusableNode();
            if (composerImpl.inserting) {
                composerImpl.createNode(nodeFactory);
            } else {
                composerImpl.useNode();
            }
            ComposeNodeSetter.set(composerImpl, setMeasurePolicy, previewAreaPolicy);
            ComposeNodeSetter.set(composerImpl, setLocalMap, localMap2);
            ComposerUpdate.setHashIfChanged(hashCode2, composerImpl, setHash, composerImpl);
            ComposeNodeSetter.set(composerImpl, setModifier, materialized2);
            Modifier2 aspectModifier = AspectModifiers.aspectRatio(base, ((Number) previewAspect.getValue()).floatValue());
            AlignmentPoint topStart = AlignmentValues.topStart;
            BoxPolicy aspectPolicy = BoxMeasurePolicies.rememberBoxPolicy(topStart, false);
            int hashCode3 = Long.hashCode(composerImpl.compoundKeyHash);
            LocalValueMap localMap3 = composerImpl.currentLocalMap();
            Modifier2 materialized3 = ComposeUtils.materialize(composerImpl, aspectModifier);
            composerImpl.startReusableNode();
            if (composerImpl.inserting) {
                composerImpl.createNode(nodeFactory);
            } else {
                composerImpl.useNode();
            }
            ComposeNodeSetter.set(composerImpl, setMeasurePolicy, aspectPolicy);
            ComposeNodeSetter.set(composerImpl, setLocalMap, localMap3);
            ComposerUpdate.setHashIfChanged(hashCode3, composerImpl, setHash, composerImpl);
            ComposeNodeSetter.set(composerImpl, setModifier, materialized3);
            // Shifting by 21 brings the onGallery change slot down to the lowest bits, where the
            // gallery button call further below picks it up with & 0xe.
            int dirtyShifted = dirty >> 21;

            // previewContent is drawn filling the animated aspect box, underneath the cover and
            // the overlays composed after it.
            previewContent.invoke(fillMaxSize, composerImpl, Integer.valueOf(54));

            // The cover appears at once (snap) when coverVisible turns true, and fades out over a
            // 220-millisecond tween when it turns false.
            float coverTarget = coverVisible ? 1.0f : 0.0f;
            ValueState coverAlpha = AnimateAsState.animateFloat(coverTarget, coverVisible ? DelayKt.snap() : DelayKt.tween(220, 2, easing), "aspectCover", null, composerImpl, 3072, 20);

            // The cover is composed only while a bitmap exists and its animated alpha is above
            // 0.001, so a fully faded cover adds no image node. The bitmap is cropped inside a
            // coverInset padding and overlaid with a tint whose alpha is 0.3 times the cover
            // alpha, which is 0.3 at full cover.
            if (coverBitmap != null && ((Number) coverAlpha.getValue()).floatValue() > 0.001f) {
                composerImpl.startReplaceGroup(-22375864);
                float coverInset = GlassButtonHelper.coverInset;
                BitmapHolder.image(coverBitmap, null, CenterPinIcon.alpha(SpacerSizes.paddingSymmetric(fillMaxSize, coverInset, coverInset), ((Number) coverAlpha.getValue()).floatValue()), ContentScales.crop, composerImpl,
                        dirty2 >> 3 & 0xe | 0x6030, 232);
                BoxMeasurePolicies.emptyBox(ColorModifiers.background(fillMaxSize, ColorValue.withAlpha(GlassButtonHelper.coverTint, ((Number) coverAlpha.getValue()).floatValue() * 0.3f), rectangle), composerImpl, 0);
                composerImpl.end(false);
            } else {
                composerImpl.startReplaceGroup(-21849236);
                composerImpl.end(false);
            }
            // The number overlay is composed only for a non-null overlayCount.
            if (overlayCount != null) {
                composerImpl.startReplaceGroup(-21802674);
                NumberOverlay.show(overlayCount, dirty1 >> 12 & 0xe | 0x30, composerImpl, fillMaxSize);
                composerImpl.end(false);
            } else {
                composerImpl.startReplaceGroup(-21712340);
                composerImpl.end(false);
            }
            // The status overlay is always composed and receives overlayState unchanged.
            PageLoadStatus.overlay(overlayState, fillMaxSize, composerImpl, dirty1 >> 9 & 0xe | 0x30);
            composerImpl.end(true);
            // The zoom pill needs at least two options, so with zero or one option no selector is
            // shown. Its boolean argument is true only for RATIO_4_3.
            if (zoomOptions.size() >= 2) {
                composerImpl.startReplaceGroup(2116287607);
                SegmentBarKt.zoomPill(zoomOptions, zoomValue, onZoomChange, aspectRatio == AspectRatio.RATIO_4_3,
                        TestTags.withTag(PaddingModifiers.padding(boxScope.align(base, AlignmentValues.bottomCenter), 0.0f, 0.0f, 0.0f, 16.0f, 7), "cameraZoomPill"), composerImpl,
                        dirty1 >> 24 & 0x7e | dirty2 << 6 & 0x380);
                composerImpl.end(false);
            } else {
                composerImpl.startReplaceGroup(2116713330);
                composerImpl.end(false);
            }
            composerImpl.end(true);

            // Footer: gallery, shutter and flash / switch buttons
            Modifier2 footerModifier = ColorModifiers.background(CenterPinIcon.alpha(SizeModifiers.height(SizeModifiers.fillMaxWidth(base, 1.0f), 60.0f), 0.6f), black, rectangle);
            BoxPolicy footerPolicy = BoxMeasurePolicies.rememberBoxPolicy(topStart, false);
            int hashCode4 = Long.hashCode(composerImpl.compoundKeyHash);
            LocalValueMap localMap4 = composerImpl.currentLocalMap();
            Modifier2 materialized4 = ComposeUtils.materialize(composerImpl, footerModifier);
            composerImpl.startReusableNode();
            if (composerImpl.inserting) {
                composerImpl.createNode(nodeFactory);
            } else {
                composerImpl.useNode();
            }
            ComposeNodeSetter.set(composerImpl, setMeasurePolicy, footerPolicy);
            ComposeNodeSetter.set(composerImpl, setLocalMap, localMap4);
            ComposerUpdate.setHashIfChanged(hashCode4, composerImpl, setHash, composerImpl);
            ComposeNodeSetter.set(composerImpl, setModifier, materialized4);
            if (showGallery) {
                composerImpl.startReplaceGroup(404092251);
                ImageComposables.iconButton(onGallery, TestTags.withTag(boxScope.align(base, AlignmentValues.centerStart), "galleryButton"), 0.0f, false,
                        ApiCaller.galleryIcon, composerImpl, dirtyShifted & 0xe | 0x6000, 12);
                composerImpl.end(false);
            } else {
                composerImpl.startReplaceGroup(404420913);
                composerImpl.end(false);
            }
            Modifier2 captureModifier = TestTags.withTag(boxScope.align(base, center), "captureButton");
            BoxPolicy capturePolicy = BoxMeasurePolicies.rememberBoxPolicy(topStart, false);
            int hashCode5 = Long.hashCode(composerImpl.compoundKeyHash);
            LocalValueMap localMap5 = composerImpl.currentLocalMap();
            Modifier2 materialized5 = ComposeUtils.materialize(composerImpl, captureModifier);
            composerImpl.startReusableNode();
            if (composerImpl.inserting) {
                composerImpl.createNode(nodeFactory);
            } else {
                composerImpl.useNode();
            }
            ComposeNodeSetter.set(composerImpl, setMeasurePolicy, capturePolicy);
            ComposeNodeSetter.set(composerImpl, setLocalMap, localMap5);
            ComposerUpdate.setHashIfChanged(hashCode5, composerImpl, setHash, composerImpl);
            ComposeNodeSetter.set(composerImpl, setModifier, materialized5);

            // The shutter's enabled state comes from controlsEnabled; that argument's change slot
            // in dirty1 is shifted into the shutter's flag argument.
            ImageComposables.shutterButton(onCapture, AutomationTestTagModifierKt.automationTestTag(base, "cameraShutter"), 0.0f, 0.0f, 0.0f, controlsEnabled, composerImpl,
                    dirty >> 12 & 0xe | dirty1 << 15 & 0x70000, 28);
            composerImpl.end(true);
            Modifier2 actionsModifier = boxScope.align(base, centerEnd);
            VerticalAlignment centerVertically = AlignmentValues.centerVertically;
            RowLayoutMeasurePolicy rowPolicy = RowLayoutHelper.rowMeasurePolicy(Arrangements.start, centerVertically, composerImpl, 48);
            int hashCode6 = Long.hashCode(composerImpl.compoundKeyHash);
            LocalValueMap localMap6 = composerImpl.currentLocalMap();
            Modifier2 materialized6 = ComposeUtils.materialize(composerImpl, actionsModifier);
            composerImpl.startReusableNode();
            if (composerImpl.inserting) {
                composerImpl.createNode(nodeFactory);
            } else {
                composerImpl.useNode();
            }
            ComposeNodeSetter.set(composerImpl, setMeasurePolicy, rowPolicy);
            ComposeNodeSetter.set(composerImpl, setLocalMap, localMap6);
            ComposerUpdate.setHashIfChanged(hashCode6, composerImpl, setHash, composerImpl);
            ComposeNodeSetter.set(composerImpl, setModifier, materialized6);
            composerImpl.startReplaceGroup(1601860869);
            // Flash is always shown, and its selected state mirrors flashSelected. The
            // switch-camera button follows only when showSwitchCamera is set.
            ImageComposables.iconButton(onFlash, AutomationTestTagModifierKt.automationTestTag(base, "flashButton"), 0.0f, flashSelected,
                    ApiCaller.flashIcon, composerImpl, dirty >> 15 & 0xe | 0x6000 | dirty1 << 6 & 0x1c00, 4);
            composerImpl.end(false);
            if (showSwitchCamera) {
                composerImpl.startReplaceGroup(1602480652);
                ImageComposables.iconButton(onSwitchCamera, AutomationTestTagModifierKt.automationTestTag(base, "cameraSwitchButton"), 0.0f, switchSelected, ApiCaller.switchIcon,
                        composerImpl, dirty >> 18 & 0xe | 0x6000 | dirty1 << 3 & 0x1c00, 4);
                composerImpl.end(false);
            } else {
                composerImpl.startReplaceGroup(1602837741);
                composerImpl.end(false);
            }
            // Closes the action row, the footer box and the outer column, the three nodes still
            // open at this point.
            StringFormatter.endNodes(composerImpl, true, true, true);
        } else {
            composerImpl.skipToGroupEnd();
        }
        // When a restart scope is returned, its update block captures every argument plus the
        // original changed bits, so the composer can rerun this call on its own.
        RestartScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            scope.updateBlock = new CameraControlsContent(title, showGallery, showSwitchCamera, onCapture, onFlash, onSwitchCamera, onGallery, previewContent, modifier, controlsEnabled, flashSelected, switchSelected, overlayState, overlayCount, showAspectToggle, aspectRatio, onAspectToggle, zoomOptions, zoomValue, onZoomChange, coverBitmap, coverVisible, changed);
        }
    }

    /**
     * Builds a font backed by a file. The style holder is resolved from the same weight and style
     * that are stored in the font, so the two always agree.
     */
    public static CacheFile createFileFont(final File file, final FontWeightValue weight, final int style) {
        FontStyleHolder styleHolder = AppHelper.resolveStyle(weight, style);
        return new CacheFile(file, weight, style, styleHolder);
    }

    /**
     * Builds an asset-backed font, where mask marks arguments to replace. Bit 4 swaps weight for
     * FontWeightValue.defaultWeight and bit 8 forces style 0, so mask 12 ignores both passed
     * values. The style holder is resolved from the values after replacement.
     */
    public static FontCache createAssetFont(String path, AssetManager assetManager, FontWeightValue weight, int style, int mask) {
        FontWeightValue resolvedWeight = (mask & 4) != 0 ? FontWeightValue.defaultWeight : weight;
        if ((mask & 8) != 0) {
            style = 0;
        }
        FontStyleHolder styleHolder;
        styleHolder = AppHelper.resolveStyle(resolvedWeight, style);
        return new FontCache(assetManager, path, resolvedWeight, style, styleHolder);
    }

    /**
     * Composable pager built on a lazy layout. It computes change bits for each argument and fails
     * when beyondViewportPageCount is negative. It then remembers a chain of objects keyed on
     * those bits: a page-count provider, a derived item provider, a coroutine scope, the measure
     * policy, semantics state, a fling wrapper and a view-spec holder. These feed a modifier stack
     * of semantics, beyond-bounds, scrollable, pointer input and nested scroll around lazyLayout.
     * Remembered values are read in a fixed order on each composition, so adding or reordering a
     * remember step shifts every slot after it.
     */
    public static final void drawPager(Modifier2 modifier, PagerModel state, ContentPadding contentPadding, LayoutOrientation orientation, FlingModel flingBehavior, boolean userScrollEnabled, OverscrollModel overscroll, int beyondViewportPageCount, float pageSpacing, PageSizeModel pageSize, NestedScrollModel nestedScrollConnection, VerticalAlignment verticalAlignment, SnapPositionModel snapPosition, ComposableLambda3 pageContent, ComposerApi composer, int changed, int changed1) {
        HorizontalAlignment horizontalAlignment = AlignmentValues.centerHorizontally;
        ComposerImplementation composerImpl = (ComposerImplementation) composer;
        composerImpl.startRestartGroup(-572816025);
        int dirty;
        // A slot left at 0 in changed means the caller did not know whether that argument changed,
        // so the composer is asked; a non-zero slot is trusted as given.
        if ((changed & 6) == 0) {
            dirty = changed | (composerImpl.changed(modifier) ? 4 : 2);
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composerImpl.changed(state) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composerImpl.changed(contentPadding) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            // This slot tracks a constant false argument, so once false has been stored it reads
            // as unchanged.
            dirty |= composerImpl.changedBoolean(false) ? 2048 : 1024;
        }
        if ((changed & 0x6000) == 0) {
            dirty |= composerImpl.changedInt(orientation.ordinal()) ? 16384 : 8192;
        }
        if ((changed & 0x30000) == 0) {
            dirty |= composerImpl.changed(flingBehavior) ? 131072 : 65536;
        }
        if ((changed & 0x180000) == 0) {
            dirty |= composerImpl.changedBoolean(userScrollEnabled) ? 1048576 : 524288;
        }
        if ((changed & 0xc00000) == 0) {
            dirty |= composerImpl.changed(overscroll) ? 8388608 : 4194304;
        }
        if ((changed & 0x6000000) == 0) {
            dirty |= composerImpl.changedInt(beyondViewportPageCount) ? 67108864 : 33554432;
        }
        if ((changed & 0x30000000) == 0) {
            dirty |= composerImpl.changedFloat(pageSpacing) ? 536870912 : 268435456;
        }
        int dirty1;
        if ((changed1 & 6) == 0) {
            dirty1 = changed1 | (composerImpl.changed(pageSize) ? 4 : 2);
        } else {
            dirty1 = changed1;
        }
        if ((changed1 & 0x30) == 0) {
            dirty1 |= composerImpl.changedInstance(nestedScrollConnection) ? 32 : 16;
        }
        if ((changed1 & 0x180) == 0) {
            // The same holds for this constant null instance.
            dirty1 |= composerImpl.changedInstance(null) ? 256 : 128;
        }
        if ((changed1 & 0xc00) == 0) {
            dirty1 |= composerImpl.changed(horizontalAlignment) ? 2048 : 1024;
        }
        if ((changed1 & 0x6000) == 0) {
            dirty1 |= composerImpl.changed(verticalAlignment) ? 16384 : 8192;
        }
        if ((changed1 & 0x30000) == 0) {
            dirty1 |= composerImpl.changed(snapPosition) ? 131072 : 65536;
        }
        int dirty2 = (changed1 & 0x180000) == 0 ? dirty1 | (composerImpl.changedInstance(pageContent) ? 1048576 : 524288) : dirty1;
        // The body runs only if some slot differs from the all-unchanged pattern or the low bit
        // forces execution.
        if (composerImpl.shouldExecute(dirty & 1, (dirty & 0x12492493) != 306783378 || (0x92493 & dirty2) != 599186)) {
            // A negative count goes to Checks.fail with the value in the message; -1 ends the text
            // with "you selected -1".
            if (beyondViewportPageCount < 0) {
                Checks.fail("beyondViewportPageCount should be greater than or equal to 0, you selected " + beyondViewportPageCount);
            }
            int stateBits = dirty & 0x70;
            // stateBits == 32 means state's slot holds the changed code, and then the page-count
            // lambda is rebuilt even though a value is already remembered.
            int stateChanged = stateBits == 32 ? 1 : 0;
            Object pageCountValue = composerImpl.rememberedValue();
            EmptyMarker empty = ComposerCompanion.EMPTY;
            if (stateChanged != 0 || pageCountValue == empty) {
                pageCountValue = new PagerStateLambda(state, 4);
                composerImpl.updateRememberedValue(pageCountValue);
            }
            NoArgFunction pageCountProvider = (NoArgFunction) pageCountValue;
            int shifted3 = dirty >> 3;
            int stateFlag = shifted3 & 0xe;
            int shifted15 = dirty2 >> 15;
            StateHolder latestContent = StateFactory.rememberUpdated(pageContent, composerImpl);
            int contentFlags = stateFlag | shifted15 & 0x70 | dirty2 & 0x380;
            StateHolder latestKey = StateFactory.rememberUpdated(null, composerImpl);
            // The item provider is rebuilt when state is flagged changed or compares unequal, or
            // when the latest content, the latest key or the page-count provider differ. The
            // derived values recompute from the remembered lambdas, and the remembered PropertyRef
            // reads the derived item provider's current value each time it is called.
            boolean providerChanged = ((contentFlags & 0xe ^ 6) > 4 && composerImpl.changed(state) || (contentFlags & 6) == 4) | composerImpl.changed(latestContent) | composerImpl.changed(latestKey) | composerImpl.changed(pageCountProvider);
            Object providerValue = composerImpl.rememberedValue();
            if (providerChanged || providerValue == empty) {
                Class<ValueState> stateClass = ValueState.class;
                EqualityPolicy policy = EqualityPolicy.referential;
                DerivedValue intervalContent = StateFactory.derived(new PagerContentLambda(latestContent, latestKey, pageCountProvider), policy);
                DerivedValue itemProvider = StateFactory.derived(new SwitchLambda(15, intervalContent, state), policy);
                providerValue = new PropertyRef(0, 1, stateClass, itemProvider, "value", "getValue()Ljava/lang/Object;");
                composerImpl.updateRememberedValue(providerValue);
            }
            PropertyGetter itemProviderLambda = (PropertyGetter) providerValue;
            Object scopeValue = composerImpl.rememberedValue();
            // The coroutine scope is created on the first composition only and is never replaced
            // afterwards.
            if (scopeValue == empty) {
                scopeValue = ExecutorHelpers.rememberScope(composerImpl);
                composerImpl.updateRememberedValue(scopeValue);
            }
            ScopeHolder coroutineScope = (ScopeHolder) scopeValue;
            int stateChanged1 = stateBits == 32 ? 1 : 0;
            Object pageCountValue1 = composerImpl.rememberedValue();
            if (stateChanged1 != 0 || pageCountValue1 == empty) {
                pageCountValue1 = new PagerStateLambda(state, 5);
                composerImpl.updateRememberedValue(pageCountValue1);
            }
            NoArgFunction pageCount = (NoArgFunction) pageCountValue1;
            int shifted9 = dirty >> 9;
            int shiftedLeft15 = dirty2 << 15;
            // policyFlags moves slots from dirty and dirty2 into one int, so that each argument of
            // the measure policy can be tested against its own slot below; only those per-slot
            // tests read it.
            int policyFlags = dirty & 0xfff0 | shifted9 & 0x70000 | shifted9 & 0x380000 | dirty2 << 21 & 0x1c00000 | shiftedLeft15 & 0xe000000
                    | shiftedLeft15 & 0x70000000;
            // Each term is true when its slot says changed, or when the slot is uncertain and the
            // composer reports a difference. Any true term rebuilds the measure policy.
            boolean stateDirty = (policyFlags & 0x70 ^ 0x30) > 32 && composerImpl.changed(state) || (policyFlags & 0x30) == 32;
            boolean policyChanged = ((policyFlags & 0x380 ^ 0x180) > 256 && composerImpl.changed(contentPadding) || (policyFlags & 0x180) == 256) | stateDirty
                    | ((policyFlags & 0x1c00 ^ 0xc00) > 2048 && composerImpl.changedBoolean(false) || (policyFlags & 0xc00) == 2048)
                    | ((0xe000 & policyFlags ^ 0x6000) > 16384 && composerImpl.changedInt(orientation.ordinal()) || (policyFlags & 0x6000) == 16384)
                    | ((policyFlags & 0xe000000 ^ 0x6000000) > 67108864 && composerImpl.changed(horizontalAlignment) || (policyFlags & 0x6000000) == 67108864)
                    | ((policyFlags & 0x70000000 ^ 0x30000000) > 536870912 && composerImpl.changed(verticalAlignment) || (policyFlags & 0x30000000) == 536870912)
                    | ((policyFlags & 0x380000 ^ 0x180000) > 1048576 && composerImpl.changedFloat(pageSpacing) || (policyFlags & 0x180000) == 1048576)
                    | ((policyFlags & 0x1c00000 ^ 0xc00000) > 8388608 && composerImpl.changed(pageSize) || (policyFlags & 0xc00000) == 8388608)
                    | ((shifted15 & 0xe ^ 6) > 4 && composerImpl.changed(snapPosition) || (shifted15 & 6) == 4) | composerImpl.changed(pageCount);
            boolean measureChanged = ((policyFlags & 0x70000 ^ 0x30000) > 131072 && composerImpl.changedInt(beyondViewportPageCount) || (policyFlags & 0x30000) == 131072) | policyChanged | composerImpl.changed(coroutineScope);
            Object measureValue = composerImpl.rememberedValue();
            if (measureChanged || measureValue == empty) {
                // The measure policy captures the pager state, layout settings, item provider,
                // page count and coroutine scope. A change in any of them must reach
                // measureChanged, or the pager would keep measuring with the old values.
                measureValue = new PagerMeasureLambda(state, orientation, contentPadding, pageSpacing, pageSize, itemProviderLambda, pageCount, verticalAlignment, beyondViewportPageCount, snapPosition, coroutineScope);
                composerImpl.updateRememberedValue(measureValue);
            }
            LazyMeasurePolicy measurePolicy = (LazyMeasurePolicy) measureValue;
            LayoutOrientation vertical = LayoutOrientation.Vertical;
            // The semantics state is keyed only on state and on whether the orientation is
            // vertical.
            boolean isVertical = orientation == vertical;
            boolean semanticsChanged = ((stateFlag ^ 6) > 4 && composerImpl.changed(state) || (shifted3 & 6) == 4) | composerImpl.changedBoolean(isVertical);
            Object semanticsValue = composerImpl.rememberedValue();
            if (semanticsChanged || semanticsValue == empty) {
                semanticsValue = new PagerSemanticState(state, isVertical);
                composerImpl.updateRememberedValue(semanticsValue);
            }
            SemanticState semanticState = (SemanticState) semanticsValue;
            // The fling wrapper is rebuilt when the slot of state or of flingBehavior holds the
            // changed code.
            int flingChanged = (stateBits == 32 ? 1 : 0) | ((dirty & 0x70000) == 131072 ? 1 : 0);
            Object flingValue = composerImpl.rememberedValue();
            if (flingChanged != 0 || flingValue == empty) {
                flingValue = new PagerFlingWrapper(flingBehavior, state);
                composerImpl.updateRememberedValue(flingValue);
            }
            PagerFlingWrapper flingWrapper = (PagerFlingWrapper) flingValue;
            // The view spec and the layout direction come from composition locals; a change in
            // either, or a changed state, yields a new PagerViewSpec.
            ViewSpec viewSpec = (ViewSpec) composerImpl.consume(ViewSpecLocals.local);
            Direction layoutDirection = (Direction) composerImpl.consume(UiLocals.layoutDirection);
            boolean specChanged = stateBits == 32 | composerImpl.changed(viewSpec) | composerImpl.changedInt(layoutDirection.ordinal());
            Object specValue = composerImpl.rememberedValue();
            if (specChanged || specValue == empty) {
                specValue = new PagerViewSpec(state, viewSpec, layoutDirection);
                composerImpl.updateRememberedValue(specValue);
            }
            PagerViewSpec pagerViewSpec = (PagerViewSpec) specValue;
            ModifierCompanion base = ModifierCompanion.INSTANCE;
            Modifier2 beyondBoundsModifier;
            // With user scrolling enabled, a beyond-bounds modifier keyed on state and
            // beyondViewportPageCount is added. Otherwise the plain Modifier companion stands in
            // and nothing is remembered, and distinct replace-group keys keep the slot table
            // aligned in both branches.
            if (userScrollEnabled) {
                composerImpl.startReplaceGroup(-853734429);
                int boundsFlags = stateFlag | dirty >> 21 & 0x70;
                int boundsChanged = ((boundsFlags & 0xe ^ 6) > 4 && composerImpl.changed(state) || (boundsFlags & 6) == 4 ? 1 : 0)
                        | ((boundsFlags & 0x70 ^ 0x30) > 32 && composerImpl.changedInt(beyondViewportPageCount) || (boundsFlags & 0x30) == 32 ? 1 : 0);
                Object boundsValue = composerImpl.rememberedValue();
                if (boundsChanged != 0 || boundsValue == empty) {
                    boundsValue = new BeyondBoundsState(state, beyondViewportPageCount);
                    composerImpl.updateRememberedValue(boundsValue);
                }
                beyondBoundsModifier = BoundsModifiers.beyondBounds((BeyondBoundsState) boundsValue, state.beyondBoundsInfo, orientation);
                composerImpl.end(false);
            } else {
                composerImpl.startReplaceGroup(-853304645);
                composerImpl.end(false);
                beyondBoundsModifier = base;
            }
            // The caller's modifier is extended with the state's remeasurement and await-layout
            // modifiers before semantics, so these state hooks sit on the same node that
            // lazyLayout creates.
            Modifier2 semanticsModifier = ApiCaller.layoutSemantics(modifier.then(state.remeasurementModifier).then(state.awaitLayoutModifier), itemProviderLambda, semanticState, orientation, userScrollEnabled);
            boolean verticalSemantics = orientation == vertical;
            Modifier2 scrollSemantics;
            // The scroll semantics actions are added only when user scrolling is enabled.
            if (userScrollEnabled) {
                scrollSemantics = semanticsModifier.then(SemanticsModifiers.semantics(base, false, new PagerSemanticsLambda(verticalSemantics, state, coroutineScope, 2)));
            } else {
                scrollSemantics = semanticsModifier.then(base);
            }
            // The modifiers are chained as semantics, beyond-bounds, scrollable (with overscroll,
            // the fling wrapper and the view spec), pointer input keyed on state, then nested
            // scroll with nestedScrollConnection. The prefetch state and the measure policy go to
            // lazyLayout together with the item provider.
            LazyLayouts.lazyLayout(itemProviderLambda,
                    ScrollModifiers.nestedScroll(AppHelper.scrollable(scrollSemantics.then(beyondBoundsModifier), state, orientation, overscroll, userScrollEnabled, flingWrapper, state.interactionSource, pagerViewSpec).then(PointerModifiers.pointerInput(base, state, new PagerPointerLambda(state, 4))),
                            nestedScrollConnection, null), state.prefetchState, measurePolicy, composerImpl, 0);
        } else {
            composerImpl.skipToGroupEnd();
        }
        RestartScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            scope.updateBlock = new PagerContent(modifier, state, contentPadding, orientation, flingBehavior, userScrollEnabled, overscroll, beyondViewportPageCount, pageSpacing, pageSize, nestedScrollConnection, verticalAlignment, snapPosition, pageContent, changed, changed1);
        }
    }

    /**
     * Prepares a prefix tree over items that are read through lengthOf and charAt. It finds the
     * longest item by comparing lengthOf results, and on ties the earlier item wins because only a
     * strictly greater length replaces it. It fails for an empty list and rejects any item of
     * length 0 through Logger4.illegalArgument, then builds the child nodes starting at character
     * index 0 through buildCharTreeNodes.
     */
    public static CharTreeResult buildCharTree(List list, UnaryFunction lengthOf, BinaryFunction charAt) {
        list.getClass();
        Iterator natural = list.iterator();
        Object longest;
        if (!natural.hasNext()) {
            longest = null;
        } else {
            longest = natural.next();
            if (natural.hasNext()) {
                Comparable comparableC = (Comparable) lengthOf.invoke(longest);
                do {
                    Object nextC = natural.next();
                    Comparable nextCo = (Comparable) lengthOf.invoke(nextC);
                    if (comparableC.compareTo(nextCo) < 0) {
                        longest = nextC;
                        comparableC = nextCo;
                    }
                } while (natural.hasNext());
            }
        }
        if (longest != null) {
            ((Number) lengthOf.invoke(longest)).intValue();
            if (!list.isEmpty()) {
                Iterator entries = list.iterator();
                while (entries.hasNext()) {
                    // A zero-length item has no character at index 0, which buildCharTreeNodes
                    // would request, so it is refused before building starts.
                    if (((Number) lengthOf.invoke(entries.next())).intValue() == 0) {
                        Logger4.illegalArgument("There should be no empty entries");
                        return null;
                    }
                }
            }
            ArrayList arrayList = new ArrayList<>();
            buildCharTreeNodes(arrayList, list, 0, lengthOf, charAt);
            arrayList.trimToSize();
            EmptyItems empty = EmptyItems.INSTANCE;
            new CharTreeNode('\0', empty, arrayList);
            return new CharTreeResult(11);
        }
        // Reached when no longest item was found, as with an empty list.
        IllegalStateHelper.fail("Unable to build char tree from an empty list");
        return null;
    }

    /**
     * Adds one node to list for each distinct character at position i among the items in list2, in
     * first-seen order because of the LinkedHashMap. A node's terminal items are those of length
     * exactly i + 1, and its children are built recursively at position i + 1 from the items
     * longer than that. For 'ab', 'ac', 'a' at i = 0: one node 'a' with terminal ['a'] and
     * children from ['ab', 'ac'] at i = 1, giving nodes 'b' and 'c' that each hold their word.
     * Every item passed in must be longer than i, because charAt is called at index i for each
     * one.
     */
    public static void buildCharTreeNodes(ArrayList list, List list2, int i, UnaryFunction lengthOf, BinaryFunction charAt) {
        LinkedHashMap unlink = new LinkedHashMap<>();
        for (Object srca : list2) {
            Character ch = (Character) charAt.invoke(srca, i);
            // A null character from charAt fails here with a NullPointerException instead of
            // becoming a null map key.
            ch.getClass();
            Object value = unlink.get(ch);
            if (value == null) {
                value = new ArrayList<>();
                unlink.put(ch, value);
            }
            ((List) value).add(srca);
        }
        for (Map.Entry node : (Set<Map.Entry>) unlink.entrySet()) {
            char ch2 = (Character) node.getKey();
            Iterable list3 = (List) node.getValue();
            int num = i + 1;
            ArrayList mtro = new ArrayList<>();
            ArrayList arrayList = new ArrayList<>();
            for (Object value2 : list3) {
                if (((Number) lengthOf.invoke(value2)).intValue() > num) {
                    arrayList.add(value2);
                }
            }
            buildCharTreeNodes(mtro, arrayList, num, lengthOf, charAt);
            // trimToSize drops spare capacity, since the child lists stay in the finished tree.
            mtro.trimToSize();
            ArrayList strArray = new ArrayList<>();
            for (Object srcObj : list3) {
                if (((Number) lengthOf.invoke(srcObj)).intValue() == num) {
                    strArray.add(srcObj);
                }
            }
            list.add(new CharTreeNode(ch2, strArray, mtro));
        }
    }

    /**
     * Returns a descriptor's element names as a set. A CachedNamesDescriptor supplies its own
     * stored set; any other descriptor is read by index from 0 to count − 1. Duplicate names
     * collapse into one entry, so the set can be smaller than the element count.
     */
    public static final Set getElementNames(DescriptorInfo descriptor) {
        descriptor.getClass();
        if (descriptor instanceof CachedNamesDescriptor) {
            return ((CachedNamesDescriptor) descriptor).getSerialNames();
        }
        HashSet set = new HashSet<>(descriptor.getElementsCount());
        int count = descriptor.getElementsCount();
        for (int i = 0; i < count; i++) {
            set.add(descriptor.getElementName(i));
        }
        return set;
    }

    /**
     * Checks that the argument array matches the callable's parameter count. On a mismatch, for 2
     * parameters and 3 arguments, it reports "Callable expects 2 arguments, but 3 were provided."
     */
    public static void checkArgumentCount(ReflectionCallable callable, Object[] args) {
        args.getClass();
        callable.getClass();
        if (callable.getParameterTypes().size() == args.length) {
            return;
        }
        StringBuilder builder = new StringBuilder("Callable expects ").append(callable.getParameterTypes().size()).append(" arguments, but ");
        Logger4.illegalArgument(ErrorMessages.appendAndBuild(args.length, " were provided.", builder));
    }

    /**
     * Converts a list of descriptors to an array. Null and empty lists both return the shared
     * emptyItems array, so callers must not write into the result.
     */
    public static final DescriptorInfo[] toDescriptorArray(List list) {
        if (list == null || list.isEmpty()) {
            list = null;
        }
        if (list != null) {
            DescriptorInfo[] descriptors = (DescriptorInfo[]) list.toArray(new DescriptorInfo[0]);
            if (descriptors != null) {
                return descriptors;
            }
        }
        return emptyItems;
    }

    /**
     * Creates a new mutable state holding the Unit value under the structural equality policy,
     * where setting Unit again compares equal and does not count as a change.
     */
    public static StateHolder newUnitState() {
        CommonHelpers policy = CommonHelpers.structuralPolicy;
        return new MutableState2(UnitValue.INSTANCE, policy);
    }

    /**
     * Deletes everything under directory, depth first: a subdirectory is emptied by the recursive
     * call before its own delete. A missing directory, reported by list as FileNotFoundException,
     * ends the call quietly, and the same holds inside the recursion. Failures on single children
     * do not stop the walk; the first IOException is kept and thrown once all children were tried,
     * and later ones are dropped. The directory itself is not deleted here.
     */
    public static final void deleteRecursively(FileStore fileSystem, FilePath directory) {
        try {
            List<FilePath> children;
            try {
                children = fileSystem.list(directory);
            } catch (FileNotFoundException e) {
                return;
            }
            IOException firstError = null;
            for (FilePath path : children) {
                try {
                    if (fileSystem.metadata(path).isDirectory) {
                        deleteRecursively(fileSystem, path);
                    }
                    fileSystem.delete(path);
                } catch (IOException e) {
                    if (firstError == null) {
                        firstError = e;
                    }
                }
            }
            if (firstError != null) {
                throw firstError;
            }
        } catch (Throwable th) {
            // sneakyThrow lets the checked IOException leave a method that declares no exceptions.
            throw sneakyThrow(th);
        }
    }

    // Matches choice labels at the start of the text, restarting the scan after each match.
    public static void addMatchingChoices(int i, FormField formField, ArrayList<OptionItem> matches, String str) {
        // The scan starts at choice index i with the whole text str. On a prefix match the option
        // is added, the text is cut after the label plus the two-character separator that follows
        // it, and i is set to −1 so that the loop increment restarts at choice 0. With choices
        // Red, Blue and the text "Blue, Red": Red does not match, Blue does, and the text becomes
        // "Blue, Red".substring(4 + 0 + 2) = "Red". The restarted loop then matches Red and stops,
        // because that label ends the text.
        FieldValue2 fieldValue = formField.value;
        fieldValue.getClass();
        ArrayList choices = ((ChoicePagingState) fieldValue).getChoices();
        String multiChoiceValue = str;
        boolean unmatched = true;
        int nextStart = i;
        for (; i < choices.size(); i++) {
            OptionItem option = (OptionItem) choices.get(i);
            String choiceString = option.label;
            choiceString.getClass();
            if (JsonEscape.startsWith(multiChoiceValue, choiceString, false)) {
                nextStart = i + 1;
                matches.add(option);
                choiceString.getClass();
                int indexVal = StringUtils.indexOf(multiChoiceValue, choiceString, 0, false, 6);
                // Stops when the label cannot be found again, or when the ErrorMessages.endIndex
                // check places the label's end plus separator at or past the text's length.
                if (indexVal == -1 || ErrorMessages.endIndex(indexVal, 2, choiceString) >= multiChoiceValue.length()) {
                    unmatched = false;
                    break;
                }
                multiChoiceValue = multiChoiceValue.substring(choiceString.length() + indexVal + 2);
                unmatched = false;
                i = -1;
            } else {
                unmatched = true;
            }
        }
        // unmatched holds the result of the last choice tried. When it is true, the text is
        // advanced past its next ", " and the search resumes from nextStart, the index after the
        // last match, or the original start if nothing matched. Text with no further ", ", or
        // nothing after it, ends the recursion.
        if (unmatched) {
            int index = StringUtils.indexOf(multiChoiceValue, ", ", 0, false, 6);
            if (index != -1) {
                int start = index + 2;
                if (start < multiChoiceValue.length()) {
                    addMatchingChoices(nextStart, formField, matches, multiChoiceValue.substring(start));
                }
            }
        }
    }

    /**
     * Encodes the characters from start (inclusive) to end (exclusive) into bytes. A String takes
     * a shortcut through getBytes with only the encoder's charset, so the encoder's other settings
     * are not applied on that path; the whole-string case avoids a substring. Other sequences are
     * wrapped as a CharBuffer view and encoded by the encoder itself.
     */
    public static final byte[] encodeToBytes(CharsetEncoder charsetEncoder, CharSequence charSequence, int start, int end) {
        try {
            ByteBuffer bufferEncode;
            charsetEncoder.getClass();
            charSequence.getClass();
            if (charSequence instanceof String) {
                if (start == 0 && end == ((String) charSequence).length()) {
                    String text = (String) charSequence;
                    byte[] bytes = text.getBytes(charsetEncoder.charset());
                    bytes.getClass();
                    return bytes;
                }
                byte[] partBytes = ((String) charSequence).substring(start, end).getBytes(charsetEncoder.charset());
                partBytes.getClass();
                return partBytes;
            }
            bufferEncode = charsetEncoder.encode(CharBuffer.wrap(charSequence, start, end));
            byte[] backingArray = null;
            // The buffer's backing array is returned directly only when it holds exactly the
            // encoded bytes, with offset 0 and a length equal to remaining. Otherwise the
            // remaining bytes are copied into a new array of that size.
            if (bufferEncode.hasArray() && bufferEncode.arrayOffset() == 0 && bufferEncode.array().length == bufferEncode.remaining()) {
                backingArray = bufferEncode.array();
            }

            if (backingArray != null) {
                return backingArray;
            }
            byte[] copy = new byte[bufferEncode.remaining()];
            bufferEncode.get(copy);
            return copy;
        } catch (Throwable th) {
            // Checked encoding exceptions leave through sneakyThrow without being wrapped.
            throw sneakyThrow(th);
        }
    }

    /**
     * Looks up a charset by name with Charset.forName, which throws for an illegal or unsupported
     * name rather than returning null.
     */
    public static final Charset forCharsetName(String str) {
        Charset defaultCharset = CharsetConstants.DEFAULT;
        str.getClass();
        Charset charsetForName = Charset.forName(str);
        charsetForName.getClass();
        return charsetForName;
    }

    /**
     * Searches form for choice fields whose link name equals formField's, and returns the first
     * option found for str. For a plain choice field, an option matches when its label equals str,
     * or when str contains both the label and the text ALLOW_OTHER_CHOICES; the first match in
     * choice order wins. For a lookup field, str is parsed as a long record id, so a non-numeric
     * str throws NumberFormatException, and the option comes from CommonHelpers.fetchLookupOption.
     * A field with no match lets the search go on to later fields with the same link name; null
     * means none matched.
     */
    public static OptionItem findChoiceOption(ChoiceParent form, String str, FormField formField) {
        OptionItem match = null;
        ArrayList<FormField> fields = form.getFields();
        int fieldCount = fields.size();
        for (int ii = 0; ii < fieldCount; ii++) {
            FormField field = fields.get(ii);
            FieldTypeCompanion companion = FieldType.Companion;
            FieldType type = field.type;
            companion.getClass();
            if (FieldTypeCompanion.isChoice(type) && ErrorLogger2.areEqual(field.linkName, formField.linkName)) {
                ChoicePagingState choicePageState = (ChoicePagingState) field.value;
                if (!field.isLookup) {
                    choicePageState.getClass();
                    ArrayList choices = choicePageState.getChoices();
                    int choiceCount = choices.size();
                    for (int i = 0; i < choiceCount; i++) {
                        final OptionItem candidate = (OptionItem) choices.get(i);
                        if (ErrorLogger2.areEqual(candidate.label, str) ||
                                (StringUtils.contains(str, candidate.label, false) && StringUtils.contains(str, "ALLOW_OTHER_CHOICES", false))) {
                            match = candidate;
                            break;
                        }
                    }
                } else {
                    choicePageState.getClass();
                    // Before fetching, a lookup field that already has choices gets an empty
                    // selection list and has its fetched and loading flags cleared.
                    if (choicePageState.getChoices().size() > 0) {
                        choicePageState.selectedChoices = new ArrayList<>();
                        choicePageState.fetched = false;
                        choicePageState.loading = false;
                    }
                    if (field.inSubform) {
                        // For a field inside a subform, the lookup runs against the form that owns
                        // the subform, reached through parentField.
                        FormField parentField = form.parentField;
                        parentField.getClass();
                        ChoiceParent parentForm = parentField.form;
                        parentForm.getClass();
                        match = CommonHelpers.fetchLookupOption(parentForm, field, form.getAppOwner(), Long.parseLong(str));
                    } else {
                        match = CommonHelpers.fetchLookupOption(form, field, form.getAppOwner(), Long.parseLong(str));
                    }
                    if (match == null) {
                        str.getClass();
                        new HashMap<>();
                    }
                }
                if (match != null) {
                    return match;
                }
            }
        }
        return match;
    }

    /**
     * Returns a future for a provider tied to context. Under the shared state's lock it picks a
     * per-device config holder from a static map, keyed by the context's device id on API 34 and
     * later and by 0 before that, and stores it as the current holder, so each call replaces it.
     * The provider chain (the init future, a context step and then a setup step) is built only
     * when none is cached yet and is stored in providerFuture for reuse. The result is mapped
     * through InsetsMarginHelper on a direct executor after the lock is released.
     */
    public static ChainedFuture getInstanceFuture(Context context) {
        context.getClass();
        ProviderState inside = ListenerRequest2.shared.state;
        FutureResult providerFuture;
        synchronized (inside.lock) {
            Object contextCache = AppContextCache.INSTANCE;
            final int deviceId = Build.VERSION.SDK_INT >= 34 ? Kinds.getDeviceId(context) : 0;
            LinkedHashMap configs = MappingExecutor.configs;
            ValueHolder holder;
            // configs is a static map, so it is locked on its own monitor while it is read and
            // filled, separately from the state lock.
            synchronized (configs) {
                Integer key = deviceId;
                Object existing = configs.get(key);
                if (existing == null) {
                    existing = new ValueHolder();
                    configs.put(key, existing);
                }
                holder = (ValueHolder) existing;
            }
            inside.configHolder = holder;
            providerFuture = (FutureChain) inside.providerFuture;
            if (providerFuture == null) {
                ContextHolder contextHolder = new ContextHolder(context, null);
                FutureChain initChain = FutureChain.from((FutureResult) inside.initFuture);
                ResultHandler handler = new ResultHandler(contextHolder, 22);
                ChainedFuture initialized = ErrorLogger2.transform(initChain, new MultiCallback(handler, 25), ExecutorHelpers.directExecutor());
                LambdaHolder setup = new LambdaHolder(inside, contextHolder, context, 15);
                MultiCallback setupCallback = new MultiCallback(setup, 26);
                ExecutorRef executor = ExecutorHelpers.directExecutor();
                ChainedFuture configured = ErrorLogger2.transform(initialized, new FutureFunction(setupCallback, 23), executor);
                inside.providerFuture = configured;
                // ProviderCallback is attached to the cached chain. The call that builds the chain
                // gets it wrapped by ErrorLogger2.nonCancellable, while later calls take the
                // cached chain itself.
                ErrorLogger2.addCallback(configured, new ProviderCallback(inside, 1), ExecutorHelpers.directExecutor());
                providerFuture = ErrorLogger2.nonCancellable(configured);
            }
        }
        ExpressionHolder expression = new ExpressionHolder(27);
        InsetsMarginHelper mapper = new InsetsMarginHelper(expression);
        ExecutorRef executor = ExecutorHelpers.directExecutor();
        return ErrorLogger2.transform(providerFuture, new FutureFunction(mapper, 23), executor);
    }

    /**
     * Returns the 1-based position of the constant: the first declared constant gives 1 and the
     * third gives 3.
     */
    public static final int ordinalNumber(Orientation4 orientation) {
        orientation.getClass();
        return orientation.ordinal() + 1;
    }

    // Builds the value model for a field from its raw stored string, depending on the field type.
    public static FieldValue2 createFieldValue(String value, ChoiceParent form, FormField formField, ValueContext valueContext) {
        // The branch is chosen from formField.type. list starts as an empty collection and is
        // reused by every branch that splits value, so when all the split pieces are empty it
        // stays empty and the resulting array has length 0.
        String multiChoiceValue = value;
        form.getClass();
        FieldTypeCompanion companion = FieldType.Companion;
        FieldType fieldtype;
        fieldtype = formField.type;
        companion.getClass();
        boolean isChoiceOrMultiChoice = FieldTypeCompanion.isMultiChoice(fieldtype);
        Collection list = EmptyItems.INSTANCE;
        if (isChoiceOrMultiChoice) {
            ArrayList<OptionItem> selectedOptions = new ArrayList<OptionItem>();
            if (value != null && value.length() > 0) {
                // Pieces are separated by the #@zc_comma@# marker. The backwards scan finds the
                // last non-empty piece and keeps the pieces up to it, dropping trailing empty
                // ones.
                List<String> subString = ViewAndMathUtils.split(0, "#@zc_comma@#", value);
                if (!subString.isEmpty()) {
                    ListIterator<String> listIt = subString.listIterator(subString.size());
                    while (listIt.hasPrevious()) {
                        if (listIt.previous().length() != 0) {
                            list = ViewAndMathUtils.takeUpTo(listIt, 1, subString);
                            break;
                        }
                    }
                }
                String[] substrArray = (String[]) list.toArray(new String[0]);
                if (substrArray.length != 0) {
                    for (String part : substrArray) {
                        // Each piece is resolved on its own. A lone piece that matches no option
                        // but contains ", " is retried as a comma-separated list through
                        // addMatchingChoices, which appends to selectedOptions in place.
                        OptionItem option = findChoiceOption(form, part, formField);
                        if (option == null) {
                            if (substrArray.length == 1 && StringUtils.contains(value, ", ", false)) {
                                addMatchingChoices(0, formField, selectedOptions, value);
                            }
                        } else {
                            selectedOptions.add(option);
                        }
                    }
                }
            }
            // A multi-choice field always gets a value; null or empty input gives an empty
            // selection.
            return ValueContext.multiChoiceValue(formField, selectedOptions);
        } else if (FieldTypeCompanion.isSingleChoice(fieldtype)) {
            OptionItem option;
            // A single choice is resolved through findChoiceOption. Only for EXTERNAL_FIELD, a
            // miss falls back to splitting on #split# and building an option from the first two
            // parts, so 'a#split#b' gives OptionItem('a', 'b') and fewer than two parts leave
            // option null. A null or empty value yields no option, but value is still passed
            // through.
            if (value != null && value.length() > 0) {
                option = findChoiceOption(form, value, formField);
                if (option == null && fieldtype == FieldType.EXTERNAL_FIELD) {
                    List<String> substringList2 = ViewAndMathUtils.split(0, "#split#", value);
                    if (!substringList2.isEmpty()) {
                        ListIterator<String> listIt = substringList2.listIterator(substringList2.size());
                        while (listIt.hasPrevious()) {
                            if (listIt.previous().length() != 0) {
                                list = ViewAndMathUtils.takeUpTo(listIt, 1, substringList2);
                                break;
                            }
                        }
                    }
                    String[] parts = (String[]) list.toArray(new String[0]);
                    if (parts.length >= 2) {
                        option = new OptionItem(parts[0], parts[1]);
                    }
                }
            } else {
                option = null;
            }
            return ValueContext.singleChoiceValue(formField, value, option);
        } else if (fieldtype == FieldType.URL) {
            // URL fields reuse the raw string for all three text parts; null becomes an empty
            // string.
            if (value == null) {
                value = "";
            }
            LinkElement url = new LinkElement(formField, value, value, value);
            return url;
        } else if (fieldtype == FieldType.SUB_FORM) {
            // For a subform, value is a comma-separated list of row ids. Each id loads the row's
            // stored values from the offline database table named by the owner, app, form and
            // subform link names. Each subform field is turned into a value by a recursive call to
            // this method.
            LinkedHashMap cachedSubformValuesMap = new LinkedHashMap<>();
            String csfString = "";
            if (value != null && value.length() > 0) {
                List<String> substrings = ViewAndMathUtils.split(0, ",", value);
                if (!substrings.isEmpty()) {
                    ListIterator<String> listIt = substrings.listIterator(substrings.size());
                    while (listIt.hasPrevious()) {
                        if (listIt.previous().length() != 0) {
                            list = ViewAndMathUtils.takeUpTo(listIt, 1, substrings);
                            break;
                        }
                    }
                }
                String[] subformListValueArray = (String[]) list.toArray(new String[0]);
                if (subformListValueArray.length != 0) {
                    ChoiceParent subformParent = formField.subform;
                    OfflineDbHelper motherDataBaseHelper = AppContainer.offlineDb;
                    motherDataBaseHelper.getClass();
                    int j = 0;
                    for (String subformListValue : subformListValueArray) {
                        String dbAppOwner = form.getAppOwner();
                        String dbAppName = form.getAppName();
                        String appLinkName = form.linkName;
                        subformParent.getClass();
                        HashMap dbRecordValues = motherDataBaseHelper.getRecordValues(motherDataBaseHelper.getTableName(dbAppOwner, dbAppName, appLinkName, subformParent.linkName), subformListValue);
                        ArrayList<FormField> subformFieldsList = subformParent.getFields();
                        int subformFieldsCount = subformFieldsList.size();
                        String rowValue = "";
                        int csfInt = 0;
                        for (int fi = 0; fi < subformFieldsCount; ++fi) {
                            FormField fieldS = subformFieldsList.get(fi);
                            String recordValue = FormApiClient.valueFor(fieldS, dbRecordValues);
                            if (recordValue == null) {
                                recordValue = "";
                            }
                            // The summary joins non-empty raw values with ", " inside a row, and
                            // starts the first value of each later row with a newline and a space.
                            // Row 0 with A and B and row 1 with C give "A, B", then a newline, a
                            // space and "C".
                            if (recordValue.length() > 0) {
                                int nextCount = csfInt + 1;
                                if (csfInt > 0) {
                                    csfString = ComposerUpdate.concat(csfString, ", ", recordValue);
                                } else if (j > 0) {
                                    csfString = ComposerUpdate.concat(csfString, "\n ", recordValue);
                                } else {
                                    csfString = recordValue;
                                }
                                csfInt = nextCount;
                            }
                            FieldValue2 fieldValue = createFieldValue(recordValue, subformParent, fieldS, valueContext);
                            FieldTypeCompanion fieldCompanion = FieldType.Companion;
                            FieldType valueType = fieldValue.field.type;
                            fieldCompanion.getClass();
                            String displayValue;
                            // Display text per field: image types prefer the node's display name
                            // when it is non-empty, file types join the names of the non-empty
                            // files with ", ", and every other type uses getDisplayValue.
                            if (FieldTypeCompanion.isImageType(valueType)) {
                                FieldNode node = (FieldNode) fieldValue;
                                if (node.getDisplayName().length() > 0) {
                                    displayValue = node.getDisplayName();
                                } else {
                                    displayValue = fieldValue.getDisplayValue();
                                }
                            } else if (FieldTypeCompanion.isFileType(fieldValue.field.type)) {
                                ListField listField = (ListField) fieldValue;
                                ArrayList mSelectedFiles = new ArrayList<>();
                                DocumentList fileList = listField.documents;
                                if (fileList != null) {
                                    for (DocumentItem item : (List<DocumentItem>) fileList.getItems()) {
                                        if (item.name.length() > 0) {
                                            mSelectedFiles.add(item.name);
                                        }
                                    }
                                }
                                displayValue = ListJoiner.joinToString(mSelectedFiles, ", ", null, null, null, 62);
                            } else {
                                displayValue = fieldValue.getDisplayValue();
                            }
                            // The row text joins the display texts with "," and no space; an empty
                            // first display text leaves nothing in front of the next one.
                            if (rowValue.length() > 0) {
                                displayValue = ComposerUpdate.concat(rowValue, ",", displayValue);
                            }
                            rowValue = displayValue;
                        }
                        // Row texts are keyed by the row's position as a string ("0", "1", and so
                        // on), in row order.
                        cachedSubformValuesMap.put(String.valueOf(j), rowValue);
                        j++;
                    }
                }
            }
            if (value == null) {
                value = "";
            }
            // The formatter keeps the raw id list, or an empty string for null, as its value, with
            // the row texts and the summary attached.
            FieldValueFormatter formatter = new FieldValueFormatter(formField, value);
            formatter.rowValues = cachedSubformValuesMap;
            formatter.summary = csfString;
            return formatter;
        } else if (FieldType.IMAGE == fieldtype || FieldType.SIGNATURE == fieldtype) {
            // An image or signature is plain text when imageSource is 1, or when the value is
            // non-empty and does not contain /data/. Otherwise only a value containing the @zcfp@
            // marker is parsed further; anything else gives an empty value.
            if (formField.imageSource == 1 || (value != null && value.length() > 0 && !StringUtils.contains(value, "/data/", false))) {
                if (value == null) {
                    value = "";
                }
                return ValueContext.textValue(formField, value);
            } else if (value != null && StringUtils.contains(value, "@zcfp@", false)) {
                List<String> x3 = ViewAndMathUtils.split(0, "@zcfp@", value);
                if (!x3.isEmpty()) {
                    ListIterator<String> listIt = x3.listIterator(x3.size());
                    while (listIt.hasPrevious()) {
                        if (listIt.previous().length() != 0) {
                            list = ViewAndMathUtils.takeUpTo(listIt, 1, x3);
                            break;
                        }
                    }
                }
                String[] subStrArray4 = (String[]) list.toArray(new String[0]);
                // Three pieces give an image value from pieces 1 and 2. Four pieces give a local
                // file node only when the field has extendedFileInfo set. Any other count, or an
                // empty piece 1, gives an empty value, and piece 0 is not read in either case.
                if (subStrArray4.length == 3) {
                    return subStrArray4[1].length() > 0 ? ValueContext.imageValue(formField, subStrArray4[1], subStrArray4[2]) : ValueContext.emptyValue(formField, null);
                } else if (subStrArray4.length == 4) {
                    if (formField.extendedFileInfo) {
                        if (subStrArray4[1].length() > 0) {
                            String filePath = subStrArray4[1];
                            String portExtension = subStrArray4[2];
                            String serialDateValue = subStrArray4[3];
                            portExtension.getClass();
                            serialDateValue.getClass();
                            FileInfo fileInfo = new FileInfo();
                            fileInfo.path = filePath == null ? "" : filePath;
                            fileInfo.extension = portExtension;
                            fileInfo.dateValue = serialDateValue;
                            fileInfo.displayDate = serialDateValue;
                            FieldNode node = new FieldNode(formField, fileInfo);
                            // localFile is set on every node built in this branch.
                            node.localFile = true;
                            return node;
                        } else {
                            return ValueContext.emptyValue(formField, null);
                        }
                    } else {
                        return ValueContext.emptyValue(formField, null);
                    }
                } else {
                    return ValueContext.emptyValue(formField, null);
                }
            } else {
                return ValueContext.emptyValue(formField, null);
            }
        } else {
            // Audio, video and file-upload fields are handled by the last two branches; any other
            // file type goes through the multi-file parser here.
            if (FieldType.AUDIO != fieldtype && FieldType.VIDEO != fieldtype && FieldType.FILE_UPLOAD != fieldtype) {
                if (FieldTypeCompanion.isFileType(fieldtype)) {
                    ArrayList<DocumentItem> fileItems = new ArrayList<DocumentItem>();
                    if (value != null) {
                        String fileValue = multiChoiceValue;
                        // Without the @zcfp@ marker the value is ignored and the file list stays
                        // empty.
                        if (!StringUtils.contains(value, "@zcfp@", false)) {
                            fileValue = null;
                        }
                        if (fileValue != null) {
                            // Files are separated by #@zc_comma@#, and each file's parts by
                            // @zcfp@. Two parts give path and name; four parts, only with
                            // extendedFileInfo, add extension and date. Entries with another count
                            // or an empty path are skipped, and each kept item gets a new id from
                            // FormLookupHelper.newId.
                            Iterator it5 = new PatternSplitter("#@zc_comma@#").split(0, fileValue).iterator();
                            while (it5.hasNext()) {
                                List<String> fileInfoListofString = ViewAndMathUtils.split(0, "@zcfp@", (String) it5.next());
                                if (fileInfoListofString.get(0).length() > 0) {
                                    if (fileInfoListofString.size() == 2) {
                                        DocumentItem item4 = new DocumentItem(fieldtype, FormLookupHelper.newId());
                                        item4.setFilePath(fileInfoListofString.get(0));
                                        item4.setFileName(fileInfoListofString.get(1));
                                        fileItems.add(item4);
                                    } else if (fileInfoListofString.size() == 4 && formField.extendedFileInfo) {
                                        DocumentItem item5 = new DocumentItem(fieldtype, FormLookupHelper.newId());
                                        item5.setFilePath(fileInfoListofString.get(0));
                                        item5.setFileName(fileInfoListofString.get(1));
                                        String portExtension2 = fileInfoListofString.get(2);
                                        portExtension2.getClass();
                                        item5.extension = portExtension2;
                                        String serialDateValue2 = fileInfoListofString.get(3);
                                        serialDateValue2.getClass();
                                        item5.dateValue = serialDateValue2;
                                        fileItems.add(item5);
                                    }
                                }
                            }
                        }
                    }
                    return ValueContext.filesValue(formField, fileItems);
                } else if (fieldtype == FieldType.NAME) {
                    // Name and address values are stored as JSON objects. Missing keys keep their
                    // empty defaults, and text that is not valid JSON is reported through
                    // printStackTrace and leaves all the defaults.
                    String prefix = "";
                    String firstName = "";
                    String lastName = "";
                    String suffix = "";
                    if (value != null && value.length() > 0) {
                        try {
                            JSONObject object = new JSONObject(value);
                            if (object.has("Prefix")) {
                                prefix = object.getString("Prefix");
                                prefix.getClass();
                            }
                            if (object.has("First_Name")) {
                                firstName = object.getString("First_Name");
                                firstName.getClass();
                            }
                            if (object.has("Last_Name")) {
                                lastName = object.getString("Last_Name");
                                lastName.getClass();
                            }
                            if (object.has("Suffix")) {
                                suffix = object.getString("Suffix");
                                suffix.getClass();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    NameField nameField = new NameField(formField, prefix, firstName, lastName, suffix);
                    return nameField;
                } else if (fieldtype == FieldType.ADDRESS) {
                    String line1 = "";
                    String line2 = "";
                    String city = "";
                    String state = "";
                    String postalCode = "";
                    String country = "";
                    // LatLong stays null when the key is absent, which selects the AddressField
                    // constructor with empty coordinates instead of ValueContext.addressValue.
                    String latlong = null;
                    if (value != null && value.length() > 0) {
                        try {
                            JSONObject object = new JSONObject(value);
                            if (object.has("Address_Line_1")) {
                                line1 = object.getString("Address_Line_1");
                                line1.getClass();
                            }
                            if (object.has("Address_Line_2")) {
                                line2 = object.getString("Address_Line_2");
                                line2.getClass();
                            }
                            if (object.has("City")) {
                                city = object.getString("City");
                                city.getClass();
                            }
                            if (object.has("State")) {
                                state = object.getString("State");
                                state.getClass();
                            }
                            if (object.has("PostalCode")) {
                                postalCode = object.getString("PostalCode");
                                postalCode.getClass();
                            }
                            if (object.has("Country")) {
                                country = object.getString("Country");
                                country.getClass();
                            }
                            if (object.has("LatLong")) {
                                latlong = object.getString("LatLong");
                            }
                        } catch (JSONException e2) {
                            e2.printStackTrace();
                        }
                    }

                    if (latlong == null) {
                        return new AddressField(formField, line1, line2, city, state, postalCode, country, "", "");
                    }

                    // LatLong is split on ",": "lat,lng" yields both parts, a single part fills
                    // only the latitude, and no non-empty part leaves both empty.
                    List<String> subz4 = ViewAndMathUtils.split(0, ",", latlong);
                    if (!subz4.isEmpty()) {
                        ListIterator<String> listIt = subz4.listIterator(subz4.size());
                        while (listIt.hasPrevious()) {
                            if (listIt.previous().length() != 0) {
                                list = ViewAndMathUtils.takeUpTo(listIt, 1, subz4);
                                break;
                            }
                        }
                    }

                    String lat;
                    String lng;
                    String[] latlongxArray = (String[]) list.toArray(new String[0]);
                    if (latlongxArray.length >= 2) {
                        lat = latlongxArray[0];
                        lng = latlongxArray[1];
                    } else {
                        lat = latlongxArray.length > 0 ? latlongxArray[0] : "";
                        lng = "";
                    }

                    return ValueContext.addressValue(formField, line1, line2, city, state, postalCode, country, lat, lng);
                } else {
                    // Every other type becomes a text value, with null read as an empty string.
                    if (value == null) {
                        value = "";
                    }
                    return ValueContext.textValue(formField, value);
                }
            } else if (value != null && StringUtils.contains(value, "@zcfp@", false)) {
                // Audio, video and file-upload values need exactly two @zcfp@ pieces, path then
                // name, and give a file value that passes the path twice. An empty path, another
                // piece count, or a value without the marker gives an empty value.
                List<String> subz5 = ViewAndMathUtils.split(0, "@zcfp@", value);
                if (!subz5.isEmpty()) {
                    ListIterator<String> listIt = subz5.listIterator(subz5.size());
                    while (listIt.hasPrevious()) {
                        if (listIt.previous().length() != 0) {
                            list = ViewAndMathUtils.takeUpTo(listIt, 1, subz5);
                            break;
                        }
                    }
                }

                String[] substrz5Array5 = (String[]) list.toArray(new String[0]);
                if (substrz5Array5.length == 2) {
                    return substrz5Array5[0].length() > 0 ?
                            ValueContext.fileValue(formField, substrz5Array5[0], substrz5Array5[1],
                                    substrz5Array5[0]) : ValueContext.emptyValue(formField, null);
                } else {
                    return ValueContext.emptyValue(formField, null);
                }
            } else {
                return ValueContext.emptyValue(formField, null);
            }
        }
    }

    /**
     * Connects a dots indicator to a pager-like view, with the subclass supplying the adapter, the
     * change observer and the pager wrapper. Without an adapter nothing is wired and
     * Logger4.illegalState reports it. With one, the observer is registered first, then the pager
     * is set, and the dots are refreshed once at the end.
     */
    public void setupDotsIndicator(final DotsIndicatorOwner indicator, final ViewGroup viewGroup) {
        final Object adapter = this.getAdapter(viewGroup);
        if (adapter != null) {
            this.observeAdapter(viewGroup, adapter, new SwitchedSupplier(indicator, 29));
            indicator.setPager(this.buildPager(viewGroup, adapter));
            indicator.refreshDots();
        } else {
            Logger4.illegalState("Please set an adapter to the view pager (1 or 2) or the recycler before initializing the dots indicator");
        }
    }

    /**
     * Writes one entity. It prepares the statement built by createQuery, binds the entity through
     * bindStatement, runs one step, closes the statement, and returns the connection's change
     * count. The statement is closed on both paths; when binding or stepping throws, the failure
     * is passed to closeFinally and then rethrown. A null entity returns 0 without preparing
     * anything.
     */
    public int handle(final DatabaseConnection connection, final Object entity) {
        connection.getClass();
        if (entity != null) {
            final DatabaseStatement statement = connection.prepare(this.createQuery());
            try {
                this.bindStatement(statement, entity);
                statement.step();
            } catch (Throwable t) {
                try {
                    throw t;
                } finally {
                    ListUtils5.closeFinally(statement, t);
                }
            }
            ListUtils5.closeFinally(statement, null);
            return ComposableLambdaFactory.changeCount(connection);
        }
        return 0;
    }

    /**
     * Hook for setupDotsIndicator: registers the SwitchedSupplier that wraps the indicator against
     * the view and adapter returned by getAdapter.
     */
    public abstract void observeAdapter(final Object obj, final Object obj2, final SwitchedSupplier switchedSupplier);

    public abstract void bind(final BindingHolder bindingHolder, final Object obj);

    /**
     * Hook for handle: fills the prepared statement's parameters from the entity before the single
     * step.
     */
    public abstract void bindStatement(final DatabaseStatement statement, final Object obj);

    /**
     * Hook for setupDotsIndicator: wraps the view and adapter into the pager object handed to the
     * indicator.
     */
    public abstract DotsAdapter buildPager(final Object obj, final Object obj2);

    /**
     * Hook for handle: supplies the statement text that is prepared for each write.
     */
    public abstract String createQuery();

    /**
     * Hook for setupDotsIndicator: must return null when the view has no adapter, which makes
     * setupDotsIndicator report an error instead of wiring anything.
     */
    public abstract Object getAdapter(final Object obj);

    public abstract void setPosition(DensityHolder densityHolder, float f, float f2);

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased at runtime, so the throwable is thrown unchanged.
        // Callers write "throw sneakyThrow(t)" so the compiler sees that path end; the
        // RuntimeException return value is never actually produced.
        throw (T) thrown;
    }
}
