// The rest of unnamed/FormUtils: members of library classes (Compose, Kotlin metadata, constraint
// layout, camera, okio, ...) that share its name. Their users are pointed at the real library
// classes; this piece stays out of the build (*.2.java).
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.media.ImageReader;
import android.util.Log;
import android.util.Pair;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.TextView;

import com.zoho.creator.app.AuthManager;
import com.zoho.creator.app.AutomationAuthProvider;
import com.zoho.creator.app.OAuthLoginProvider;
import com.zoho.creator.ui.base.ZCBaseUtilKt;
import com.zoho.creator.ui.base.ar.ARUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.ExecutionException;

/**
 * Static members only: constants, layout and text helpers, type comparison, Compose UI functions
 * and small I/O helpers. Few of them call one another: isSameStructure and isSameDeepStructure
 * recurse into each other, AnimatedValueLabel draws through ToggleBox and createFloatAnimatable,
 * SelectionRow uses rememberDerivedState, resolveStyledModifier combines buildStyledLabel with
 * resolveModifier, and throwIfFailed and awaitFuture rethrow through sneakyThrow.
 */
public abstract class FormUtils {
    /**
     * Vectors of one to four components, with every component set to positive infinity, are built
     * once and shared. The four negative-infinity constants below mirror them.
     */
    public static final SingleFloat POSITIVE_INFINITY_TYPE1 = new SingleFloat(Float.POSITIVE_INFINITY);
    public static final FloatPair POSITIVE_INFINITY_TYPE2 = new FloatPair(Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY);
    public static final FloatTriple POSITIVE_INFINITY_TYPE3 = new FloatTriple(Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY);
    public static final FloatQuad POSITIVE_INFINITY_TYPE4 = new FloatQuad(Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY);
    public static final SingleFloat NEGATIVE_INFINITY_TYPE1 = new SingleFloat(Float.NEGATIVE_INFINITY);
    public static final FloatPair NEGATIVE_INFINITY_TYPE2 = new FloatPair(Float.NEGATIVE_INFINITY, Float.NEGATIVE_INFINITY);
    public static final FloatTriple NEGATIVE_INFINITY_TYPE3 = new FloatTriple(Float.NEGATIVE_INFINITY, Float.NEGATIVE_INFINITY, Float.NEGATIVE_INFINITY);
    public static final FloatQuad NEGATIVE_INFINITY_TYPE4 = new FloatQuad(Float.NEGATIVE_INFINITY, Float.NEGATIVE_INFINITY, Float.NEGATIVE_INFINITY, Float.NEGATIVE_INFINITY);
    public static final ComposableLambda3 fallbackKey = new ComposableLambda3(-988062464, false, new LambdaBody(0));
    /**
     * Semantics keys identified by the names passed in. Of the three, only the accessibility
     * class-name key passes true as its second argument, and each key gets its own merger object.
     */
    public static final EventKey testTagsAsResourceIdKey = new EventKey("TestTagsAsResourceId", false, new SemanticsMerger((byte) 0, 22));
    public static final EventKey accessibilityClassNameKey = new EventKey("AccessibilityClassName", true, new SemanticsMerger((byte) 0, 14));
    public static final EventKey credentialRequestKey = new EventKey("CredentialRequest", false, new SemanticsMerger((byte) 0, 23));
    /**
     * Flags identified by their names, each built once with the number shown. The first two names
     * differ only by the credential suffix.
     */
    public static final FeatureFlag userVerifyingAuthenticatorAvailableForCredentialFlag = new FeatureFlag(1L, "is_user_verifying_platform_authenticator_available_for_credential");
    public static final FeatureFlag userVerifyingAuthenticatorAvailableFlag = new FeatureFlag(1L, "is_user_verifying_platform_authenticator_available");
    public static final FeatureFlag privilegedApiListCredentialsFlag = new FeatureFlag(2L, "privileged_api_list_credentials");
    public static final FeatureFlag browserHybridSignPendingIntentFlag = new FeatureFlag(1L, "get_browser_hybrid_client_sign_pending_intent");
    public static ParagraphInput pendingSession = null;

    /**
     * Walks up the owner chain and returns the node directly below the first owner that is a
     * TokenSource, provided that node is a ModifierNode2. Example: for A owned by B owned by C,
     * where C is a TokenSource, a call on A returns B if B is a ModifierNode2 and null otherwise.
     * Calling it on a TokenSource, or reaching a node with no owner, also gives null.
     */
    public static final ModifierNode2 findOwnerOfType(PairArg node) {
        PairArg owner = node.getOwner();
        // A node that is itself a TokenSource never searches. Each recursive call moves one level
        // up, so the walk ends at the top of the chain.
        if (owner != null && !(node instanceof TokenSource)) {
            if (!(owner.getOwner() instanceof TokenSource)) {
                return findOwnerOfType(owner);
            }
            if (owner instanceof ModifierNode2) {
                return (ModifierNode2) owner;
            }
        }
        return null;
    }

    /**
     * Picks the overlay view for the parcel's data by its runtime type: shape data first, then
     * three subtypes of ParcelableBase4, then ParcelableRequest for a text widget. Any other type,
     * including a ParcelableBase4 that none of the three subtypes match, is logged through
     * ErrorLogger and gives null, so callers must allow for a null view.
     */
    public static OverlayElement createRenderer(Context context, OverlayParcelable overlayParcelable) {
        OverlayModel overlayData = overlayParcelable.overlayData;
        if (overlayData instanceof ShapeOverlayData) {
            return new OverlayShapeView(context, (ShapeOverlayData) overlayData);
        }
        // The ParcelableBase4 subtypes are tested only inside this branch. Shape data is therefore
        // settled before them, and text requests only after them.
        if (overlayData instanceof ParcelableBase4) {
            ParcelableBase4 parcelableData = (ParcelableBase4) overlayData;
            if (parcelableData instanceof ParcelableItem3) {
                return new ParcelableItemOverlay(context, (ParcelableItem3) overlayData);
            }
            if (parcelableData instanceof ParcelableOverlayData) {
                return new ParcelableOverlayView(context, (ParcelableOverlayData) overlayData);
            }
            if (parcelableData instanceof ParcelableStateHolder) {
                return new ParcelableStateOverlay(context, (ParcelableStateHolder) overlayData);
            }
            ErrorLogger.logIllegalState();
            return null;
        }
        if (overlayData instanceof ParcelableRequest) {
            return new TextWidgetView(context, (ParcelableRequest) overlayData);
        }
        ErrorLogger.logIllegalState();
        return null;
    }

    /**
     * Runs the builder block on a fresh ListLayoutState, copies its settings into that state's
     * config, and builds a ListLayoutSpec from the config. enabled, visible, loading and dismissed
     * are copied on both paths. minSize and maxSize are taken from the config as the block left
     * it, never from the state.
     */
    public static final ListLayoutSpec buildConfig(UnaryFunction block) {
        ListLayoutState layoutState = new ListLayoutState();
        block.invoke(layoutState);
        boolean isEnabled = layoutState.enabled;
        ListLayoutConfig config = layoutState.config;
        config.enabled = isEnabled;
        config.visible = layoutState.visible;
        Object payload = layoutState.payload;
        // With a payload, the index the block set is ignored. It is derived from the payload's
        // runtime class through the implementation lookup, the serializer lookup and
        // SheetDefaults.toIndex.
        if (payload != null) {
            boolean isLoading = layoutState.loading;
            boolean isDismissed = layoutState.dismissed;
            config.payload = payload;
            Class payloadClass = payload.getClass();
            config.index = SheetDefaults.toIndex(SerializerLookup.lookupSerializer(ImplementationLoader.implementation.lookup(payloadClass)));
            config.loading = isLoading;
            config.dismissed = isDismissed;
        } else {
            int index = layoutState.index;
            boolean isLoading2 = layoutState.loading;
            boolean isDismissed2 = layoutState.dismissed;
            config.index = index;
            config.loading = isLoading2;
            config.dismissed = isDismissed2;
        }
        Object configPayload = config.payload;
        boolean enabled = config.enabled;
        boolean visible = config.visible;
        // The spec repeats the payload test on the config. It derives the index from the payload's
        // class again and attaches the payload to the spec; without a payload, the config's own
        // index is used.
        if (configPayload != null) {
            boolean isLoading3 = config.loading;
            boolean isDismissed3 = config.dismissed;
            int minSize = config.minSize;
            int maxSize = config.maxSize;
            Class configPayloadClass = configPayload.getClass();
            int payloadIndex = SheetDefaults.toIndex(SerializerLookup.lookupSerializer(ImplementationLoader.implementation.lookup(configPayloadClass)));
            ListLayoutSpec spec = new ListLayoutSpec(enabled, visible, payloadIndex, isLoading3, isDismissed3, minSize, maxSize);
            spec.payload = configPayload;
            return spec;
        }
        int configIndex = config.index;
        boolean isLoading4 = config.loading;
        boolean isDismissed4 = config.dismissed;
        int minSize2 = config.minSize;
        int maxSize2 = config.maxSize;
        return new ListLayoutSpec(enabled, visible, configIndex, isLoading4, isDismissed4, minSize2, maxSize2);
    }

    public static void walkToTopView(EditorInfo editorInfo, InputConnection inputConnection, TextView textView) {
        if (inputConnection != null && editorInfo.hintText == null) {
            ViewParent parent = textView.getParent();
            while (parent instanceof View) {
                parent = parent.getParent();
            }
        }
    }

    /**
     * Finds the class descriptor for classId in the module. The short name is first looked up in
     * the member scope of the package reached through the outer class id. If that gives no
     * ClassDescriptor, the outer class is resolved by this same method and the short name is
     * looked up among its inner classes. Example: for a nested id Outer.Inner, the first lookup
     * misses, Outer is resolved recursively and Inner is taken from Outer's inner-class scope. A
     * root relative name, or a miss at both steps, returns null.
     */
    public static final ClassDescriptor resolveMember(ModuleDescriptor moduleDescriptor, ClassId classId, NotFoundClasses notFoundClasses) {
        QualifiedName relativeName = classId.relativeName;
        if (!relativeName.isRoot()) {
            ModifierNode2 classifier = moduleDescriptor.getPackage(classId.getOuterClassId()).memberScope.getContributedClass(relativeName.getShortName(), notFoundClasses);
            ClassDescriptor descriptor;
            if (classifier instanceof ClassDescriptor) {
                descriptor = (ClassDescriptor) classifier;
            } else {
                descriptor = null;
            }
            if (descriptor != null) {
                return descriptor;
            }
            ClassDescriptor outerDescriptor = resolveMember(moduleDescriptor, classId.getOuterClassId(), notFoundClasses);
            ScopeHolder innerScope;
            ModifierNode2 innerClassifier;
            // A missing outer class or inner-class scope leaves the inner lookup null, which falls
            // through to the null result.
            if (outerDescriptor != null && (innerScope = outerDescriptor.getUnsubstitutedInnerClassesScope()) != null) {
                innerClassifier = innerScope.getContributedClass(relativeName.getShortName(), notFoundClasses);
            } else {
                innerClassifier = null;
            }
            if (innerClassifier instanceof ClassDescriptor) {
                return (ClassDescriptor) innerClassifier;
            }
        }
        return null;
    }


    /**
     * Compares two simple types for the same shape. Argument count, nullability mark,
     * definitely-not-null flag and type constructor must all match first. Identical argument lists
     * settle it as true. Otherwise each argument pair must be either both star projections or both
     * not, and non-star pairs need the same variance and, through isSameDeepStructure, the same
     * structure of their types. Example: two types with one argument each, one a star and one not,
     * fail at the first argument.
     */
    public static boolean isSameStructure(ComposeUtils context, SimpleTypeNode first, SimpleTypeNode second) {
        if (context.argumentsCount(first) == context.argumentsCount(second) && context.isMarkedNullable(first) == context.isMarkedNullable(second) && context.isDefinitelyNotNull(first) == context.isDefinitelyNotNull(second) && context.areEqualTypeConstructors(context.typeConstructor(first), context.typeConstructor(second))) {
            if (context.identicalArguments(first, second)) {
                return true;
            }
            // Both types have the same argument count, checked above, so index i is valid for
            // second as well.
            int size = context.argumentsCount(first);
            for (int i = 0; i < size; i++) {
                TypeProjection projection = context.getArgument(first, i);
                TypeProjection projection2 = context.getArgument(second, i);
                if (context.isStarProjection(projection) != context.isStarProjection(projection2)) {
                    return false;
                }
                if (!context.isStarProjection(projection)) {
                    if (context.getVariance(projection) != context.getVariance(projection2)) {
                        return false;
                    }
                    ViewportState type1 = context.getType(projection);
                    ViewportState type2 = context.getType(projection2);
                    if (!isSameDeepStructure(context, type1, type2)) {
                        return false;
                    }
                }
            }
            return true;
        }
        return false;
    }

    /**
     * The same reference counts as equal. Two simple types go to isSameStructure. Otherwise both
     * types must be flexible, with their lower bounds and their upper bounds each comparing equal;
     * when either side is not flexible, the answer is false.
     */
    public static boolean isSameDeepStructure(ComposeUtils context, DeclarationBase first, DeclarationBase second) {
        if (first != second) {
            AbstractSimpleType simpleType1 = context.asSimpleType(first);
            AbstractSimpleType simpleType2 = context.asSimpleType(second);
            if (simpleType1 != null && simpleType2 != null) {
                return isSameStructure(context, simpleType1, simpleType2);
            }
            DelegatingTypeBase flexibleType1 = context.asFlexibleType(first);
            DelegatingTypeBase flexibleType2 = context.asFlexibleType(second);
            if (flexibleType1 == null || flexibleType2 == null || !isSameStructure(context, context.lowerBound(flexibleType1), context.lowerBound(flexibleType2)) || !isSameStructure(context, context.upperBound(flexibleType1), context.upperBound(flexibleType2))) {
                return false;
            }
        }
        return true;
    }

    /**
     * Rethrows the exception held by a ResultFailure as it is, without wrapping. Any other object,
     * including null, returns normally. Values made by toFailure are the ones this method detects.
     */
    public static final void throwIfFailed(Object obj) {
        try {
            if (obj instanceof ResultFailure) {
                throw ((ResultFailure) obj).exception;
            }
        } catch (Throwable thrown) {
            // The catch only routes the stored throwable through sneakyThrow, so a checked
            // exception can leave a method that declares none.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Builds TypeAttributes from a defaults mask. Bit 1 forces the flag to false, bit 2 turns the
     * second value off (it is on while the bit is clear), and bit 4 drops the builder so no set is
     * passed. Example: defaults 0 gives (usage, true, flag, the builder's set), and defaults 7
     * gives (usage, false, false, null). The constructor receives the second value before the
     * first.
     */
    public static TypeAttributes createDefaultScope(UsageKind usage, boolean flag, AbstractBuilder abstractBuilder, int defaults) {
        boolean first = (defaults & 1) != 0 ? false : flag;
        boolean second = (defaults & 2) == 0;
        Set set = null;
        if ((defaults & 4) != 0) {
            abstractBuilder = null;
        }
        // With no builder the set stays null; otherwise it comes from CreatorUtils.getNullableSet.
        Set builderSet = abstractBuilder != null ? CreatorUtils.getNullableSet(abstractBuilder) : set;
        return new TypeAttributes(usage, second, first, builderSet, 34);
    }

    /**
     * Runs block on the platform MotionEvent behind the pointer event, shifted by the negative of
     * offset, then restores both its location and its action. Example: an offset with x 10 and y 5
     * moves the event by (-10, -5) while block runs and by (+10, +5) afterwards, so the caller's
     * event ends as it was. Without a MotionEvent, an error is reported and block never runs.
     */
    public static final void offsetPointerEvent(PointerEvent pointerEvent, long offset, UnaryFunction block, boolean removePointerId) {
        MotionEvent nativeEvent = pointerEvent.getMotionEvent();
        if (nativeEvent == null) {
            Logger4.reportError("The PointerEvent receiver cannot have a null MotionEvent.");
            return;
        }
        int actionMask = nativeEvent.getAction();
        // Action 3 is MotionEvent.ACTION_CANCEL. The original action was saved just above and is
        // put back after block runs.
        if (removePointerId) {
            nativeEvent.setAction(3);
        }
        // The offset packs x in the high 32 bits and y in the low 32 bits as float bits.
        int xBits = (int) (offset >> 32);
        float dx = -Float.intBitsToFloat(xBits);
        int yBits = (int) (offset & 0xffffffffL);
        nativeEvent.offsetLocation(dx, -Float.intBitsToFloat(yBits));
        block.invoke(nativeEvent);
        nativeEvent.offsetLocation(Float.intBitsToFloat(xBits), Float.intBitsToFloat(yBits));
        nativeEvent.setAction(actionMask);
    }

    /**
     * Returns true when either of the last two behaviours passes its test. FIXED or WRAP_CONTENT
     * always passes, and MATCH_PARENT passes only when the behaviour paired with it (the first for
     * the third, the second for the fourth) is not WRAP_CONTENT. Example: (WRAP_CONTENT, FIXED,
     * MATCH_PARENT, MATCH_PARENT) fails the first test but passes the second, since FIXED is not
     * WRAP_CONTENT.
     */
    public static boolean hasUnboundedSize(DimensionBehaviour dimensionBehaviour, DimensionBehaviour dimensionBehaviour2, DimensionBehaviour dimensionBehaviour3, DimensionBehaviour dimensionBehaviour4) {
        DimensionBehaviour dimensionBehaviour5 = DimensionBehaviour.FIXED;
        boolean first = dimensionBehaviour3 == dimensionBehaviour5 || dimensionBehaviour3 == DimensionBehaviour.WRAP_CONTENT || (dimensionBehaviour3 == DimensionBehaviour.MATCH_PARENT && dimensionBehaviour != DimensionBehaviour.WRAP_CONTENT);
        boolean second = dimensionBehaviour4 == dimensionBehaviour5 || dimensionBehaviour4 == DimensionBehaviour.WRAP_CONTENT || (dimensionBehaviour4 == DimensionBehaviour.MATCH_PARENT && dimensionBehaviour2 != DimensionBehaviour.WRAP_CONTENT);
        return first || second;
    }

    /**
     * An animatable float starting at f, with the shared float converter and 0.01 as its threshold
     * argument. AnimatedValueLabel starts one at 0.
     */
    public static AnimatableFloat createFloatAnimatable(float f) {
        return new AnimatableFloat(Float.valueOf(f), StyleResolver.floatConverter, Float.valueOf(0.01f), 8);
    }

    /**
     * Draws onDraw over a CustomSwitch node placed with the modifier. Each parameter owns a slot
     * in the changed mask: 6 for modifier and 48 for onDraw. When the caller left a slot at zero,
     * the composer is asked and writes 4 or 32 if the argument changed, 2 or 16 if not. Example:
     * with both unchanged, 2 | 16 = 18, so (dirty & 19) == 18 and, with bit 1 clear, the body is
     * skipped.
     */
    public static final void ToggleBox(UiElementModifier modifier, UnaryFunction onDraw, Composer gk, int changed) {
        GroupComposer composer = (GroupComposer) gk;
        composer.startRestartGroup(-932836462);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.changed(modifier) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 48) == 0) {
            dirty |= composer.changedInstance(onDraw) ? 32 : 16;
        }
        if (composer.shouldExecute(dirty & 1, (dirty & 19) != 18)) {
            CustomSwitch.place(composer, DrawModifiers.drawWith(modifier, onDraw));
        } else {
            composer.skipToGroupEnd();
        }
        // The scope keeps the original arguments and changed mask, so the group can run again with
        // them later.
        RecomposeScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope = new ComposeKey(modifier, onDraw, changed, 8);
        }
    }

    /**
     * Builds a styled input panel. Argument change bits are gathered into dirty masks across the
     * three changed words, and where a defaults bit is set the argument's default is used instead.
     * Defaults bits: 16 readOnly (false); 128 leading and 256 trailing (null); 16384 textSpec,
     * 32768 objectSpec and 65536 objectSpec2 (their DEFAULT values); 2097152 shape (from
     * SliderTokens.containerShape); 16777216 width (280); and 33554432 height (56).
     */
    public static final void SegmentedPanel(KtfEvent event, UnaryFunction content, UiElementModifier modifier, boolean enabled, boolean readOnly, MentionOnboardingHolder textStyle, Function2 leading, Function2 trailing, TextSpec textSpec, ObjectSpec objectSpec, ObjectSpec2 objectSpec2, boolean singleLine, int maxLines, int minLines, FontSettings shape, PrefSpec colors, OverlayPadding padding, float width, float height, Composer gk, int changed, int changed1, int changed2, int defaults) {
        GroupComposer composer = (GroupComposer) gk;
        composer.startRestartGroup(1747499728);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.changed(event) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 48) == 0) {
            dirty |= composer.changedInstance(content) ? 32 : 16;
        }
        if ((changed & 384) == 0) {
            dirty |= composer.changed(modifier) ? 256 : 128;
        }
        // The slots OR'd with fixed bits here and below are filled with constants instead of being
        // checked with the composer.
        int dirty2 = dirty | 3072;
        int readOnlyDefault = defaults & 16;
        int unchangedLow = 8192;
        // A defaulted readOnly gets both bits of its slot set, as the other defaulted parameters
        // do. Otherwise the composer compares it.
        if (readOnlyDefault != 0) {
            dirty2 = dirty | 27648;
        } else if ((changed & 24576) == 0) {
            dirty2 |= composer.changedBoolean(readOnly) ? 16384 : 8192;
        }
        int unchangedHigh = 65536;
        if ((changed & 196608) == 0) {
            dirty2 |= composer.changed(textStyle) ? 131072 : 65536;
        }
        int dirty3 = dirty2 | 1572864;
        int leadingDefault = defaults & 128;
        Function2 leadingValue;
        if (leadingDefault != 0) {
            dirty3 = dirty2 | 14155776;
            leadingValue = leading;
        } else if ((12582912 & changed) == 0) {
            leadingValue = leading;
            dirty3 |= composer.changedInstance(leading) ? 8388608 : 4194304;
        } else {
            leadingValue = leading;
        }
        int trailingDefault = defaults & 256;
        Function2 trailingValue;
        if (trailingDefault != 0) {
            dirty3 |= 100663296;
            trailingValue = trailing;
        } else {
            trailingValue = trailing;
            if ((changed & 100663296) == 0) {
                dirty3 |= composer.changedInstance(trailing) ? 67108864 : 33554432;
            }
        }
        int dirty4 = dirty3 | 805306368;
        int dirty5 = changed1 | 3510;
        int textSpecDefault = defaults & 16384;
        int dirty6;
        if (textSpecDefault != 0) {
            dirty6 = changed1 | 28086;
        } else {
            dirty6 = dirty5 | (composer.changed(textSpec) ? 16384 : 8192);
        }
        int objectSpecDefault = defaults & 32768;
        if (objectSpecDefault != 0) {
            dirty6 |= 196608;
        } else if ((changed1 & 196608) == 0) {
            dirty6 |= composer.changed(objectSpec) ? 131072 : 65536;
        }
        int objectSpec2Default = defaults & 65536;
        // objectSpec2 is compared by the composer only when it was not defaulted. The constant
        // OR'd at the end fills the slots after it.
        int dirty7 = (objectSpec2Default != 0 ? dirty6 | 1572864 : dirty6 | (composer.changed(objectSpec2) ? 1048576 : 524288)) | 838860800;
        // shape, width and height count as changed only when they were not defaulted and the
        // composer reports a change. colors is always compared.
        int dirty8 = changed2 | 6 | ((defaults & 2097152) == 0 && composer.changed(shape) ? 32 : 16) | (composer.changed(colors) ? 256 : 128);
        if ((changed2 & 24576) == 0) {
            dirty8 |= (defaults & 16777216) == 0 && composer.changedFloat(width) ? 16384 : unchangedLow;
        }
        int dirty9 = (changed2 & 196608) == 0 ? dirty8 | ((defaults & 33554432) == 0 && composer.changedFloat(height) ? 131072 : unchangedHigh) : dirty8;
        ObjectSpec objectSpecValue;
        ObjectSpec2 objectSpec2Value;
        FontSettings shapeValue;
        TextSpec textSpecValue;
        // The body runs unless bit 1 of the first mask is clear and every slot in the three masks
        // holds its unchanged value, 2 shifted to that slot, which the 306783378 and 74898
        // patterns spell out.
        if (composer.shouldExecute(dirty4 & 1, (dirty4 & 306783379) != 306783378 || (dirty7 & 306783379) != 306783378 || (dirty9 & 74899) != 74898)) {
            composer.startDefaults();
            // When bit 1 of changed is set and the composer is not skipping, the defaults group is
            // skipped. The passed values are then kept as they are, including enabled, maxLines
            // and minLines.
            if ((changed & 1) != 0 && !composer.getSkipping()) {
                composer.skipToGroupEnd();
                textSpecValue = textSpec;
                objectSpecValue = objectSpec;
                objectSpec2Value = objectSpec2;
                shapeValue = shape;
            } else {
                if (readOnlyDefault != 0) {
                    readOnly = false;
                }
                if (leadingDefault != 0) {
                    leadingValue = null;
                }
                if (trailingDefault != 0) {
                    trailingValue = null;
                }
                if (textSpecDefault != 0) {
                    textSpecValue = TextSpecs.defaultSpec;
                } else {
                    textSpecValue = textSpec;
                }
                if (objectSpecDefault != 0) {
                    objectSpecValue = ObjectSpec.DEFAULT;
                } else {
                    objectSpecValue = objectSpec;
                }
                objectSpec2Value = objectSpec2Default != 0 ? ObjectSpec2.DEFAULT : objectSpec2;
                // On this path, maxLines follows singleLine (1 or Integer.MAX_VALUE), while
                // enabled becomes true and minLines becomes 1 in both height cases, whatever the
                // caller passed.
                if (singleLine) {
                    maxLines = 1;
                } else {
                    maxLines = Integer.MAX_VALUE;
                }
                if ((defaults & 2097152) != 0) {
                    shapeValue = ShapeCornerUtils.resolve(SliderTokens.containerShape, composer);
                } else {
                    shapeValue = shape;
                }
                if ((defaults & 16777216) != 0) {
                    width = 280.0f;
                }
                if ((defaults & 33554432) != 0) {
                    height = 56.0f;
                    enabled = true;
                    minLines = 1;
                } else {
                    enabled = true;
                    minLines = 1;
                }
            }
            composer.endDefaults();
            composer.startReplaceableGroup(467214859);
            Object remembered = composer.rememberedValue();
            // The interaction source is remembered, so it is created only when nothing is stored
            // yet.
            ContextHolder interactionSource = (ContextHolder) (remembered == ComposerDefaults.EMPTY ? ComposerCompanion.create(composer) : remembered);
            composer.endReplaceableGroup(false);
            composer.startReplaceableGroup(15076907);
            long contentColor = textStyle.getColor();
            // 16 marks an unspecified color; pick one from the colors by state.
            if (contentColor == 16L) {
                // Focus is read only when the style has no colour of its own. Example: an enabled,
                // focused panel gets colors.focusedColor, and a disabled panel gets
                // colors.disabledColor whatever its focus.
                boolean focused = (Boolean) ValueStates.collectFocusState(interactionSource, composer, 0).getValue();
                if (!enabled) {
                    contentColor = colors.disabledColor;
                } else {
                    contentColor = focused ? colors.focusedColor : colors.unfocusedColor;
                }
            }
            composer.endReplaceableGroup(false);
            // The chosen colour is merged into the caller's text style before that style reaches
            // the content.
            MentionOnboardingHolder mergedStyle = textStyle.merge(new MentionOnboardingHolder(contentColor, 0L, null, null, 0L, 0L, 0, 0L, null, 16777214));
            // colors.style is provided to everything composed inside the content lambda, which
            // receives the resolved values rather than the raw arguments.
            ThemeHolder.provide(ChartStyles.local.provides(colors.style), ComposableLambdas.composableLambda(1777049104, new SegmentedPanelContent(modifier, width, height, colors, event, content, enabled, readOnly, mergedStyle, objectSpecValue, objectSpec2Value, singleLine, maxLines, minLines, textSpecValue, interactionSource, leadingValue, trailingValue, shapeValue, padding), composer), composer, 56);
        } else {
            composer.skipToGroupEnd();
            textSpecValue = textSpec;
            objectSpec2Value = objectSpec2;
            objectSpecValue = objectSpec;
            shapeValue = shape;
        }
        RecomposeScope scope = composer.endRestartGroup();
        if (scope != null) {
            // The scope stores the resolved values, together with the original changed words and
            // defaults mask, for a later rerun.
            scope.updateScope = new SegmentedPanelUpdate(event, content, modifier, enabled, readOnly, textStyle, leadingValue, trailingValue, textSpecValue, objectSpecValue, objectSpec2Value, singleLine, maxLines, minLines, shapeValue, colors, padding, width, height, changed, changed1, changed2, defaults);
        }
    }

    /**
     * Draws an animated fill for colorValue2 across the whole modifier area. A null value ends the
     * group at once, draws nothing and leaves an update marked 0. Otherwise the animatable, the
     * effect and the draw lambda are each remembered and rebuilt only when their inputs change,
     * and the update is marked 1.
     */
    public static final void AnimatedValueLabel(ColorValue2 colorValue2, UiElementModifier modifier, Composer gk, int changed) {
        GroupComposer composer = (GroupComposer) gk;
        composer.startRestartGroup(1947840786);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.changed(colorValue2) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 48) == 0) {
            dirty |= composer.changed(modifier) ? 32 : 16;
        }
        RecomposeScope scope;
        ComposeLambdaHolder update;
        if (composer.shouldExecute(dirty & 1, (dirty & 19) != 18)) {
            if (colorValue2 == null) {
                scope = composer.endRestartGroup();
                if (scope != null) {
                    update = new ComposeLambdaHolder(colorValue2, modifier, changed, 0);
                    scope.updateScope = update;
                    return;
                }
                return;
            }
            // valueBits is the slot of colorValue2. A value of 4 means it changed, so the
            // animatable restarts from 0 instead of continuing from where it was.
            int valueBits = dirty & 14;
            boolean valueChanged = valueBits == 4;
            Object remembered = composer.rememberedValue();
            EmptyMarker empty = ComposerDefaults.EMPTY;
            if (valueChanged || remembered == empty) {
                remembered = createFloatAnimatable(0.0f);
                composer.updateRememberedValue(remembered);
            }
            AnimatableFloat animatableFloat = (AnimatableFloat) remembered;
            boolean animatableChanged = composer.changedInstance(animatableFloat);
            Object effect = composer.rememberedValue();
            if (animatableChanged || effect == empty) {
                effect = new AnimationPair(animatableFloat, null, 1);
                composer.updateRememberedValue(effect);
            }
            // The effect is launched keyed on colorValue2, so a new value starts it again with the
            // same animatable.
            CommonUtils.launchEffect(composer, (Function2) effect, colorValue2);
            UiElementModifier filled = modifier.then(SizeModifiers.fillMaxSize);
            // The non-short-circuit | makes changedInstance run on every pass, so the composer's
            // remembered slots are read in the same order each time.
            boolean drawChanged = valueBits == 4 | composer.changedInstance(animatableFloat);
            Object onDraw = composer.rememberedValue();
            if (drawChanged || onDraw == empty) {
                onDraw = new ComposeContentHolder(6, animatableFloat, colorValue2);
                composer.updateRememberedValue(onDraw);
            }
            ToggleBox(filled, (UnaryFunction) onDraw, composer, 0);
        } else {
            composer.skipToGroupEnd();
        }
        scope = composer.endRestartGroup();
        if (scope == null) {
            return;
        }
        update = new ComposeLambdaHolder(colorValue2, modifier, changed, 1);
        scope.updateScope = update;
    }

    /**
     * Shows two wheel pickers side by side, months and years, over a highlighted band, in a
     * full-width column with 45 of space above and below. month is 1-based and year is a calendar
     * year: the month wheel starts at index month - 1, and the year wheel starts at year - 1900
     * within the list from 1900 to 2200. Example: month 3 and year 2024 start at indexes 2 and
     * 124.
     */
    public static final void DatePickerSection(int month, int year, UnaryFunction onMonthSelected, UnaryFunction onYearSelected, Composer gk, int changed) {
        GroupComposer composer = (GroupComposer) gk;
        composer.startRestartGroup(336480605);
        // month and year are always compared by the composer, whatever the caller's bits. The
        // callbacks are compared only when their slots are zero.
        int dirty = (composer.changedInt(month) ? 4 : 2) | changed | (composer.changedInt(year) ? 32 : 16);
        if ((changed & 384) == 0) {
            dirty |= composer.changedInstance(onMonthSelected) ? 256 : 128;
        }
        if ((changed & 3072) == 0) {
            dirty |= composer.changedInstance(onYearSelected) ? 2048 : 1024;
        }
        if (composer.shouldExecute(dirty & 1, (dirty & 1171) != 1170)) {
            MentionOnboardingHolder pickerStyle = new MentionOnboardingHolder(0L, CalendarSlot.sp(17), FontWeights.standard, null, 0L, 0L, 0, 0L, null, 16777209);
            ModifierRoot root = ModifierRoot.INSTANCE;
            UiElementModifier columnModifier = SizeModifiers.fillMaxWidth(root, 1.0f);
            HorizontalAlignment centerHorizontally = ComposeHelpers.centerHorizontally;
            ColumnPolicy columnPolicy = ColumnPolicies.columnMeasurePolicy(ArrangementSpecs.top, centerHorizontally, composer, 48);
            int hashCode = Long.hashCode(composer.compoundKeyHash);
            LocalMap localMap = composer.currentLocalMap();
            UiElementModifier columnMaterialized = ModifierMaterializer.materialize(composer, columnModifier);
            composer.startNode();
            boolean inserting = composer.inserting;
            NodeFactory factory = NodeFactories.constructor;
            if (inserting) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            NodeSetter setMeasurePolicy = ComposeNodeFactories.setMeasurePolicy;
            NodeUpdater.update(composer, setMeasurePolicy, columnPolicy);
            NodeSetter setLocalMap = ComposeNodeFactories.setLocalMap;
            NodeUpdater.update(composer, setLocalMap, localMap);
            Integer keyHash = hashCode;
            NodeSetter setKeyHash = ComposeNodeFactories.setCompositeKeyHash;
            NodeUpdater.update(composer, setKeyHash, keyHash);
            NodeUpdater.finishKey(composer);
            NodeSetter setModifier = ComposeNodeFactories.setModifier;
            NodeUpdater.update(composer, setModifier, columnMaterialized);
            CustomSwitch.place(composer, SizeModifiers.height(root, 45.0f));
            // This clipped box, 364 wide and 230 high, holds the band and the row of wheels.
            UiElementModifier boxModifier = SizeModifiers.width(ClipModifiers.clipToBounds(SizeModifiers.height(root, 230.0f)), 364.0f);
            BoxPolicy boxPolicy = BoxLayouts.boxPolicy(ComposeHelpers.topStart, false);
            int boxHash = Long.hashCode(composer.compoundKeyHash);
            LocalMap boxLocalMap = composer.currentLocalMap();
            UiElementModifier boxMaterialized = ModifierMaterializer.materialize(composer, boxModifier);
            composer.startNode();
            if (composer.inserting) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            NodeUpdater.update(composer, setMeasurePolicy, boxPolicy);
            NodeUpdater.update(composer, setLocalMap, boxLocalMap);
            ComposerCompanion.setCompositeKeyHash(boxHash, composer, setKeyHash, composer);
            NodeUpdater.update(composer, setModifier, boxMaterialized);
            BoxAlignment center = ComposeHelpers.center;
            // A band 360 wide and 46 high with corners rounded at 12, centred in the box and drawn
            // in the highlight colour. The row of wheels is laid over it.
            BoxLayouts.box(Backgrounds.background(ClipModifiers.clip(PaddingModifiers.paddingSymmetric(SizeModifiers.height(SizeModifiers.width(BoxScopeImpl.INSTANCE.align(root, center), 360.0f), 46.0f), 8.0f, 0.0f, 2), RoundedShapes.roundedCorner(12.0f)), ColorPalette.highlightColor, ShapeDefaults.defaultShape), composer, 0);
            UiElementModifier rowModifier = PaddingModifiers.paddingSymmetric(SizeModifiers.fillMaxSize, 8.0f, 0.0f, 2);
            VerticalAlignment centerVertically = ComposeHelpers.centerVertically;
            RowPolicy rowPolicy = RowPolicies.rowMeasurePolicy(ArrangementSpecs.spaceBetween, centerVertically, composer, 54);
            int rowHash = Long.hashCode(composer.compoundKeyHash);
            LocalMap rowLocalMap = composer.currentLocalMap();
            UiElementModifier rowMaterialized = ModifierMaterializer.materialize(composer, rowModifier);
            composer.startNode();
            if (composer.inserting) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            NodeUpdater.update(composer, setMeasurePolicy, rowPolicy);
            NodeUpdater.update(composer, setLocalMap, rowLocalMap);
            ComposerCompanion.setCompositeKeyHash(rowHash, composer, setKeyHash, composer);
            NodeUpdater.update(composer, setModifier, rowMaterialized);
            UiElementModifier monthModifier = WeightModifier.weight(root, 1.0f);
            BoxPolicy monthPolicy = BoxLayouts.boxPolicy(center, false);
            int monthHash = Long.hashCode(composer.compoundKeyHash);
            LocalMap monthLocalMap = composer.currentLocalMap();
            UiElementModifier monthMaterialized = ModifierMaterializer.materialize(composer, monthModifier);
            composer.startNode();
            if (composer.inserting) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            NodeUpdater.update(composer, setMeasurePolicy, monthPolicy);
            NodeUpdater.update(composer, setLocalMap, monthLocalMap);
            ComposerCompanion.setCompositeKeyHash(monthHash, composer, setKeyHash, composer);
            NodeUpdater.update(composer, setModifier, monthMaterialized);
            Object monthRemembered = composer.rememberedValue();
            EmptyMarker empty = ComposerDefaults.EMPTY;
            // When nothing is stored yet, the month wheel's state comes from rememberListState,
            // starting at month - 1.
            PickerState monthState = (PickerState) (monthRemembered == empty ? LayoutHelpers.rememberListState(month - 1, composer) : monthRemembered);
            List months = PickerItems.months;
            // The month callback is rewrapped when its slot says changed (256 within the 896 mask)
            // or when nothing is stored.
            boolean monthCallbackChanged = (dirty & 896) == 256;
            Object monthCallback = composer.rememberedValue();
            if (monthCallbackChanged || monthCallback == empty) {
                monthCallback = new IndexCallback(21, onMonthSelected);
                composer.updateRememberedValue(monthCallback);
            }
            WheelPicker.render(monthState, null, months, false, pickerStyle, (UnaryFunction) monthCallback, 5, composer, 1597446, 10);
            composer.endReplaceableGroup(true);
            UiElementModifier yearModifier = WeightModifier.weight(root, 1.0f);
            BoxPolicy yearPolicy = BoxLayouts.boxPolicy(center, false);
            int yearHash = Long.hashCode(composer.compoundKeyHash);
            LocalMap yearLocalMap = composer.currentLocalMap();
            UiElementModifier yearMaterialized = ModifierMaterializer.materialize(composer, yearModifier);
            composer.startNode();
            if (composer.inserting) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            NodeUpdater.update(composer, setMeasurePolicy, yearPolicy);
            NodeUpdater.update(composer, setLocalMap, yearLocalMap);
            ComposerCompanion.setCompositeKeyHash(yearHash, composer, setKeyHash, composer);
            NodeUpdater.update(composer, setModifier, yearMaterialized);
            Object yearRemembered = composer.rememberedValue();
            // The year state is stored only once, so later year arguments do not move the wheel.
            if (yearRemembered == empty) {
                yearRemembered = StateFactories.mutableIntState(year - 1900);
                composer.updateRememberedValue(yearRemembered);
            }
            MutableValue yearState = (MutableValue) yearRemembered;
            // Index i of this list is the year 1900 + i, which matches the year - 1900 start
            // above.
            List years = CollectionHelpers.toList(new IntSpan(1900, 2200, 1));
            boolean yearCallbackChanged = (dirty & 7168) == 2048;
            Object yearCallback = composer.rememberedValue();
            if (yearCallbackChanged || yearCallback == empty) {
                yearCallback = new IndexCallback(22, onYearSelected);
                composer.updateRememberedValue(yearCallback);
            }
            WheelPicker.render(yearState, null, years, false, pickerStyle, (UnaryFunction) yearCallback, 5, composer, 1597446, 10);
            GroupEnds.endNodes(composer, true, true, true);
            LayoutHelpers.spacerAndEnd(root, 45.0f, composer, true);
        } else {
            composer.skipToGroupEnd();
        }
        RecomposeScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope = new DatePickerUpdate(month, year, onMonthSelected, onYearSelected, changed);
        }
    }

    /**
     * Shows a row whose colours come from value for a colour producer. That producer is derived
     * from the fixed Overlays.background lambda, not from an argument, and composableLambda3 is
     * passed to the content. The row's selection state starts as null and is created only once,
     * with the structural policy.
     */
    public static final void SelectionRow(UiElementModifier modifier, RowEntry value, ComposableLambda3 composableLambda3, Composer gk, int changed) {
        ComposableLambda3 key = Overlays.background;
        GroupComposer composer = (GroupComposer) gk;
        composer.startRestartGroup(-714464401);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.changed(modifier) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 48) == 0) {
            dirty |= composer.changed(value) ? 32 : 16;
        }
        if ((changed & 384) == 0) {
            dirty |= composer.changedInstance(key) ? 256 : 128;
        }
        if ((changed & 3072) == 0) {
            dirty |= composer.changedInstance(composableLambda3) ? 2048 : 1024;
        }
        if (composer.shouldExecute(dirty & 1, (dirty & 1171) != 1170)) {
            Object remembered = composer.rememberedValue();
            if (remembered == ComposerDefaults.EMPTY) {
                ComposeNodeFactories policy = ComposeNodeFactories.structuralPolicy;
                ItemState itemState = new ItemState(null, policy);
                composer.updateRememberedValue(itemState);
                remembered = itemState;
            }
            MutableValue selectionState = (MutableValue) remembered;
            // dirty >> 6 & 14 moves the key's slot (bits 128 and 256) down to the first slot. If
            // the composer reported the key changed, 256 >> 6 = 4, which rememberDerivedState
            // reads as changed.
            MutableStateHolder colorProducer = rememberDerivedState(key, composer, dirty >> 6 & 14);
            ThemeHolder.provide(value.colorsFor(colorProducer), ComposableLambdas.composableLambda(274270255, new SelectionRowContent(modifier, selectionState, composableLambda3, colorProducer, 10), composer), composer, 56);
        } else {
            composer.skipToGroupEnd();
        }
        RecomposeScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope = new SelectionRowUpdate(modifier, value, composableLambda3, changed, 10);
        }
    }

    /**
     * Returns the position of alignmentLine for this scope, or Integer.MIN_VALUE when it is not
     * known. A line already in the measure result is returned directly, and a null entry gives
     * MIN_VALUE. Otherwise the child is asked. A value it finds is shifted by the child's
     * position, after a replace pass run with the shallow-placing and placing-for-alignment flags
     * set and then restored.
     */
    public static final int getAlignmentLine(MeasureScope3 measureScope3, AlignmentLine alignmentLine) {
        MeasureScope3 child = measureScope3.getChild();
        if (child == null) {
            Preconditions3.reportIllegalState("Child of " + measureScope3 + " cannot be null when calculating alignment line");
        }
        if (measureScope3.getMeasureResult().alignmentLines().containsKey(alignmentLine)) {
            Integer num = (Integer) measureScope3.getMeasureResult().alignmentLines().get(alignmentLine);
            if (num != null) {
                return num;
            }
        } else {
            int position = child.calculateAlignmentLine(alignmentLine);
            if (position != Integer.MIN_VALUE) {
                boolean shallowPlacing = measureScope3.isShallowPlacing;
                boolean placingForAlignment = measureScope3.isPlacingForAlignment;
                child.isShallowPlacing = true;
                measureScope3.isPlacingForAlignment = true;
                measureScope3.replace();
                child.isShallowPlacing = shallowPlacing;
                measureScope3.isPlacingForAlignment = placingForAlignment;
                // The child's position packs x in the high 32 bits and y in the low 32. An
                // AlignmentSide line adds y; any other line adds x. Example: with the child at x
                // 3, y 7 and the line at 10, the result is 17 for an AlignmentSide and 13
                // otherwise.
                return position + (int) (alignmentLine instanceof AlignmentSide ? child.getPosition() & 4294967295L : child.getPosition() >> 32);
            }
        }
        return Integer.MIN_VALUE;
    }

    /**
     * Attaches the offline database file to the writable database of DatabaseConfig2's helper, so
     * its tables can be queried through that connection under the alias the loop checks for. If
     * that alias is already attached, it logs and stops. SQLite errors are logged, not rethrown.
     */
    public static void attachAccessedComponentsDb(Context context) {
        OfflineDbHelper offlineDbHelper = CreatorApiClient.offlineDb;
        String absolutePath = offlineDbHelper.store.getDatabaseFile().getPath();
        SQLiteDatabase writableDatabase = DatabaseConfig2.instance.getHelper(context).getWritableDatabase();
        try {
            for (Pair next : writableDatabase.getAttachedDbs()) {
                if (StringUtils3.areEqual(next.first, "zohocreator")) {
                    Log.e("ZCAccessedComponentsDb", "Database is already attached");
                    return;
                }
            }
            // The path is bound as an argument, so it needs no quoting.
            writableDatabase.execSQL("ATTACH DATABASE ? as zohocreator", new String[]{absolutePath});
        } catch (SQLiteException e) {
            String message = e.getMessage();
            Log.e("ZCAccessedComponentsDb", message);
        }
    }

    /**
     * Suspends until the future completes and returns its value. A future that is already done is
     * read at once, and an ExecutionException is unwrapped so the caller sees the original cause.
     * Otherwise a cancellable suspension is created: a listener completes it when the future does,
     * a cancellation handler built on the future is registered, and getResult gives the
     * suspension's result.
     */
    public static final Object awaitFuture(FutureHolder futureHolder, Continuation continuation) {
        try {
            if (futureHolder.isDone()) {
                return SyncUtils.getUninterruptibly(futureHolder);
            }
        } catch (Throwable thrown) {
            if (thrown instanceof ExecutionException) {
                throw sneakyThrow(thrown.getCause());
            }
            throw sneakyThrow(thrown);
        }
        SuspendHandle handle = new SuspendHandle(1, ContinuationIntrinsics.intercepted(continuation));
        handle.initCancellability();
        futureHolder.addListener(new FutureResultRunnable(futureHolder, handle, 1), ResultCallbacks.INSTANCE);
        handle.invokeOnCancellation(new Continuation6(futureHolder, 22));
        return handle.getResult();
    }

    /**
     * Remembers a MutableStateHolder for the lambda and ties a disposable effect to it. The
     * lambda's slot in changed decides rebuilding: 4 means changed without asking, 2 or 6 mean
     * unchanged, and 0 or 8 leave the comparison to the composer. Example: changed 0 gives 0 ^ 6 =
     * 6, which is greater than 4, so the composer decides.
     */
    public static final MutableStateHolder rememberDerivedState(ComposableLambda3 composableLambda3, Composer gk, int changed) {
        boolean producerChanged = (changed & 14 ^ 6) > 4 && ((GroupComposer) gk).changed(composableLambda3) || (changed & 6) == 4;
        GroupComposer composer = (GroupComposer) gk;
        Object remembered = composer.rememberedValue();
        EmptyMarker empty = ComposerDefaults.EMPTY;
        if (producerChanged || remembered == empty) {
            remembered = new MutableStateHolder(composableLambda3);
            composer.updateRememberedValue(remembered);
        }
        MutableStateHolder holder = (MutableStateHolder) remembered;
        boolean holderChanged = composer.changed(holder);
        Object effect = composer.rememberedValue();
        // A new holder counts as a changed key, so the effect is rebuilt for it.
        if (holderChanged || effect == empty) {
            effect = new Continuation11(holder, 26);
            composer.updateRememberedValue(effect);
        }
        CommonUtils.disposableEffect(holder, (UnaryFunction) effect, composer);
        return holder;
    }

    /**
     * Matches each item to a node by a key: its layout id, else its tag, else a fresh
     * ViewStatePlaceholder. A node that is found, and its widget if it has one, take the item.
     * Each item is bound whether or not a node was found.
     */
    public static final void bindViewStates(ViewStateHolder viewStateHolder, List list) {
        int size = list.size();
        for (int i = 0; i < size; i++) {
            ViewHolderItem item = (ViewHolderItem) list.get(i);
            Object key = ValueStates.getLayoutId(item);
            if (key == null) {
                key = ListUtils.getTag(item);
                if (key == null) {
                    key = new ViewStatePlaceholder(12);
                }
            }
            // Nodes are looked up by the key's string form.
            ComposeNodeHolder composeNodeHolder = viewStateHolder.findNode(key.toString());
            if (composeNodeHolder != null) {
                composeNodeHolder.item = item;
                ConstraintNode widget = composeNodeHolder.widget;
                if (widget != null) {
                    widget.item = item;
                }
            }
            item.bind();
        }
    }


    /**
     * The border from the entity's style (null when there is no style) is applied first. The
     * entity's padding follows only when bit 1 of defaults is set. Example: resolveStyledModifier
     * passes 1, so its padding is included.
     */
    public static final UiElementModifier resolveModifier(ModifierEntity entity, int defaults) {
        MeasureProvider padding = (defaults & 1) != 0 ? entity.padding : null;
        StyleSpec style = entity.style;
        ItemSize border = style != null ? style.border : null;
        ModifierRoot root = ModifierRoot.INSTANCE;
        return ClipModifiers.applyBorder(root, border).then(padding != null ? PaddingModifiers.padding(root, padding) : root);
    }

    /**
     * Wraps a throwable so that throwIfFailed can later rethrow it.
     */
    public static final ResultFailure toFailure(Throwable th) {
        return new ResultFailure(th);
    }

    /**
     * Creates an ImageReader of the given size, format and image count, and wraps it.
     */
    public static ImageReaderHolder createImageReader(int width, int height, int format, int maxImages) {
        ImageReader newInstance = ImageReader.newInstance(width, height, format, maxImages);
        return new ImageReaderHolder(newInstance);
    }

    /**
     * Asks the source to buffer j bytes, then skips whatever is buffered up to j and returns that
     * count. Example: if j is 100 and only 40 bytes are available after the request, it skips 40
     * and returns 40.
     */
    public static final long skipBytes(ByteSource2 buffer, long j) {
        buffer.request(j);
        long min = Math.min(j, buffer.getBuffer().size);
        buffer.getBuffer().skip(min);
        return min;
    }

    /**
     * The label uses defaults 124 = 4 + 8 + 16 + 32 + 64. Bits 4 and 8 drop start and end, while
     * bits 1 and 2 are clear, so both theme arguments are the EmptyModifier.DEFAULT passed in.
     * resolveModifier with 1 then adds the border and padding.
     */
    public static final UiElementModifier resolveStyledModifier(ModifierEntity entity, Composer gk, int changed) {
        EmptyModifier defaultTheme = EmptyModifier.DEFAULT;
        return buildStyledLabel(entity, defaultTheme, defaultTheme, null, null, gk, 124).then(resolveModifier(entity, 1));
    }

    /**
     * Puts widget into a group for one orientation (0 for the horizontal group, otherwise the
     * vertical one) and spreads that group through the widget's anchors. A widget already in
     * another group pulls the passed group into it: the passed group's contents move over and it
     * leaves the list. With no group yet, a root reuses the group of its first child that has one;
     * otherwise a new group with the next id is created. Either way, the group is added to the
     * list.
     */
    public static ConstraintGroup resolveConstraintGroup(ConstraintNode widget, int orientation, ArrayList arrayList, ConstraintGroup group) {
        int groupId;
        if (orientation == 0) {
            groupId = widget.horizontalGroup;
        } else {
            groupId = widget.verticalGroup;
        }
        int otherOrientation = 0;
        // When the widget's id matches the passed group's id, the widget was already collected
        // there, so nothing more is done.
        if (groupId != -1 && (group == null || groupId != group.id)) {
            for (int j = 0; j < arrayList.size(); j++) {
                ConstraintGroup candidate = (ConstraintGroup) arrayList.get(j);
                if (candidate.id == groupId) {
                    if (group != null) {
                        group.moveTo(orientation, candidate);
                        arrayList.remove(group);
                    }
                    group = candidate;
                    break;
                }
            }
        } else if (groupId != -1) {
            return group;
        }
        if (group == null) {
            if (widget instanceof ConstraintRoot) {
                ConstraintRoot root = (ConstraintRoot) widget;
                int j = 0;
                int childGroupId;
                while (true) {
                    // Scans the children in order and stops at the first one with a group id for
                    // this orientation; -1 means none has one.
                    if (j >= root.childCount) {
                        childGroupId = -1;
                        break;
                    }
                    ConstraintNode child = root.children[j];
                    if (orientation == 0) {
                        childGroupId = child.horizontalGroup;
                        if (childGroupId != -1) {
                            break;
                        }
                    }
                    if (orientation == 1) {
                        childGroupId = child.verticalGroup;
                        if (childGroupId != -1) {
                            break;
                        }
                    }
                    j++;
                }
                if (childGroupId != -1) {
                    for (int k = 0; k < arrayList.size(); k++) {
                        ConstraintGroup candidate = (ConstraintGroup) arrayList.get(k);
                        if (candidate.id == childGroupId) {
                            group = candidate;
                            break;
                        }
                    }
                }
            }
            if (group == null) {
                group = new ConstraintGroup();
                group.widgets = new ArrayList<>();
                group.results = null;
                group.resultIndex = -1;
                // Ids come from a shared counter, so each new group gets its own id.
                group.id = ConstraintGroup.nextId++;
                group.orientation = orientation;
            }
            arrayList.add(group);
        }
        ArrayList widgets = group.widgets;
        // The membership test stops the walk from visiting a widget twice, which ends the
        // recursion when anchors form a cycle.
        if (widgets.contains(widget)) {
            return group;
        }
        widgets.add(widget);
        if (widget instanceof ConstraintLayoutNode) {
            ConstraintLayoutNode constraintLayoutNode = (ConstraintLayoutNode) widget;
            // A ConstraintLayoutNode also collects through its own anchor, in the orientation
            // opposite its own: 1 when its orientation is 0, else 0, whatever orientation was
            // passed in.
            constraintLayoutNode.anchor.collectGroups(constraintLayoutNode.orientation == 0 ? 1 : otherOrientation, group, arrayList);
        }
        // The widget records the group id for this orientation. Its side anchors (left and right,
        // or top, bottom and baseline) and then its centre carry the group on.
        int id = group.id;
        if (orientation == 0) {
            widget.horizontalGroup = id;
            widget.left.collectGroups(orientation, group, arrayList);
            widget.right.collectGroups(orientation, group, arrayList);
        } else {
            widget.verticalGroup = id;
            widget.top.collectGroups(orientation, group, arrayList);
            widget.bottom.collectGroups(orientation, group, arrayList);
            widget.baseline.collectGroups(orientation, group, arrayList);
        }
        widget.center.collectGroups(orientation, group, arrayList);
        return group;
    }

    /**
     * Unites the classifier names of every scope. Any scope without names makes the whole result
     * null; an empty iterable gives an empty set.
     */
    public static final HashSet collectAllIntoSet(Iterable iterable) {
        HashSet set = new HashSet<>();
        for (ScopeHolder scope : (Iterable<ScopeHolder>) iterable) {
            Iterable names = (Iterable) scope.getClassifierNames();
            if (names == null) {
                return null;
            }
            CollectionUtils.addAll(names, set);
        }
        return set;
    }

    /**
     * Builds a tagged label layout from the entity's label text, size, font and text colour and
     * the four layout arguments, then applies its style, and adds the entity's extra modifier
     * last. Defaults bits 1 and 2 replace the theme arguments with EmptyModifier.DEFAULT, and bits
     * 4 and 8 set start and end to null.
     */
    public static final UiElementModifier buildStyledLabel(ModifierEntity entity, ThemeConstants first, ThemeConstants second, ConstraintHolder start, ConstraintHolder end, Composer gk, int defaults) {
        StyleSpec style = entity.style;
        ModelBinding binding = entity.label;
        ThemeConstants firstValue = (defaults & 1) != 0 ? EmptyModifier.DEFAULT : first;
        ThemeConstants secondValue = (defaults & 2) != 0 ? EmptyModifier.DEFAULT : second;
        ConstraintHolder startValue = (defaults & 4) != 0 ? null : start;
        ConstraintHolder endValue = (defaults & 8) != 0 ? null : end;
        String labelText = binding.text;
        ModifierRoot root = ModifierRoot.INSTANCE;
        // A disabled entity is drawn at half alpha.
        UiElementModifier modifier = LabelModifiers.labelLayout(SemanticsModifiers.tagged(root, labelText), binding.size.value, style != null ? style.font : null, entity.textColor, firstValue, secondValue, startValue, endValue)
                .then(!entity.enabled ? ColorUtils3.alpha(root, 0.5f) : root);
        return LabelModifiers.styled(modifier, style, binding, gk).then(entity.extraModifier);
    }

    /**
     * Works out the display names of a stored file path for the field. ext is the text after the
     * last dot, or the whole string when there is no dot. A path with a non-empty file id that is
     * not generated and differs from the path returns the path as both names. Otherwise the base
     * name is the text after the last slash, and the original name depends on the field type.
     */
    public static ByteString2 parseFileName(FormField2 formField2, String str) {
        FieldType fieldType = formField2.getField().type;
        String ext = str.substring(StringUtils2.lastIndexOf(str, ".", 0, 6) + 1);
        String fileId = CreatorApiClient.extractFileId(str);
        if (fileId.length() > 0 && !CreatorApiClient.isGenerated(fileId, true) && !fileId.equals(str)) {
            return new ByteString2(1, str, str, ext);
        }
        String baseName = str.substring(StringUtils2.lastIndexOf(str, "/", 0, 6) + 1);
        String originalName;
        resolve: {
            // Multi-file fields look the path up in the field's file details and use the recorded
            // name. If no entry matches, the base name is used.
            if (fieldType == FieldType.FILE_UPLOAD_MULTI_FILE || fieldType == FieldType.IMAGE_MULTI_FILE) {
                List fileDetails = formField2.getFileDetailsList();
                for (FileInfoGroup details : (List<FileInfoGroup>) fileDetails) {
                    Iterator it = details.files.iterator();
                    Object match;
                    do {
                        if (!it.hasNext()) {
                            match = null;
                            break;
                        }
                        match = it.next();
                    } while (!StringUtils3.areEqual(((FileInfo) match).path, str));
                    FileInfo fileInfo = (FileInfo) match;
                    if (fileInfo != null) {
                        originalName = fileInfo.name;
                        break resolve;
                    }
                }
                originalName = baseName;
            } else if (fieldType == FieldType.AUDIO || fieldType == FieldType.VIDEO) {
                // Audio and video names drop the text up to the first underscore, and then a
                // second numeric prefix if it ends well before the extension. Example:
                // 123_45_clip.mp4 becomes 45_clip.mp4. The separator at index 2 is below 11 - 3 -
                // 2 = 6 and 45 parses as a number, so clip.mp4 is kept.
                originalName = baseName.substring(StringUtils2.indexOf(baseName, "_", 0, false, 6) + 1);
                int separator = StringUtils2.indexOf(originalName, "_", 0, false, 6);
                if (separator > 0 && separator < originalName.length() - ext.length() - 2) {
                    String prefix = originalName.substring(0, separator);
                    try {
                        Integer.parseInt(prefix);
                        // A non-numeric prefix leaves the name as it was after the first cut.
                        originalName = originalName.substring(separator + 1);
                    } catch (NumberFormatException unused) {
                    }
                }
            } else {
                int separator;
                int nameStart;
                // Image and single-file fields drop the text up to the first underscore only if at
                // least two characters follow it. Example: abc_x.png gives x.png, while abc_x
                // stays as it is, since index 4 is not below 5 - 1.
                if ((fieldType == FieldType.IMAGE || fieldType == FieldType.FILE_UPLOAD) && baseName.length() > 0
                        && (separator = StringUtils2.indexOf(baseName, "_", 0, false, 6)) != -1 && (nameStart = separator + 1) < baseName.length() - 1) {
                    originalName = baseName.substring(nameStart);
                } else {
                    originalName = baseName;
                }
            }
        }
        return new ByteString2(1, baseName, originalName, ext);
    }


    /**
     * Counts the bytes already buffered; unlike skipBytes, it requests nothing more.
     */
    public static final long remainingBytes(ByteSource2 buffer) {
        return buffer.getBuffer().size;
    }

    /**
     * Maps the group's display_type, lower-cased with Locale.ROOT, to a border shape. switch and
     * switch_group give Toggle, tag_group gives Tag, and a missing or any other value gives
     * Default. Example: SWITCH_GROUP becomes Toggle.
     */
    public static final BorderShape parseDisplayType(GroupJson group) {
        String displayTypeString = ListUtils.getString(group, "display_type");
        String str = null;
        if (displayTypeString != null) {
            String lowerCase = displayTypeString.toLowerCase(Locale.ROOT);
            str = lowerCase;
        }
        if (str == null) {
            return BorderShape.Default;
        }
        String mType = str;
        // The switch tests hash codes first; the equals check in each case turns away other
        // strings that share a hash.
        switch (mType.hashCode()) {
            case -889473228:
                return mType.equals("switch") ? BorderShape.Toggle : BorderShape.Default;
            case 1574427060:
                return mType.equals("switch_group") ? BorderShape.Toggle : BorderShape.Default;
            case 2079554970:
                return mType.equals("tag_group") ? BorderShape.Tag : BorderShape.Default;
            default:
                return BorderShape.Default;
        }
    }

    /**
     * Reads the label position, lower-cased and trimmed, with Top as the fallback. An empty
     * string, none and no_label hide the label, and left gives Left. top, a null config or
     * position, and any unknown word give Top. Example: "  Left " becomes left and so gives Left.
     */
    public static final LabelPosition parseLabelPosition(LabelConfig labelConfig) {
        String lowerCase;
        String displayType;
        String type = null;
        if (labelConfig != null && (displayType = labelConfig.position) != null) {
            lowerCase = displayType.toLowerCase(Locale.ROOT);
        } else {
            lowerCase = null;
        }
        if (lowerCase != null) {
            type = StringUtils2.trim(lowerCase).toString();
        }
        if (type == null) {
            return LabelPosition.Top;
        }
        String hName = type;
        switch (hName.hashCode()) {
            case 0:
                if (hName.equals("")) {
                    return LabelPosition.None;
                }
                return LabelPosition.Top;
            case 115029:
                if (hName.equals("top")) {
                    return LabelPosition.Top;
                }
                return LabelPosition.Top;
            case 3317767:
                if (hName.equals("left")) {
                    return LabelPosition.Left;
                }
                return LabelPosition.Top;
            case 3387192:
                if (hName.equals("none")) {
                    return LabelPosition.None;
                }
                return LabelPosition.Top;
            case 986766070:
                if (hName.equals("no_label")) {
                    return LabelPosition.None;
                }
                return LabelPosition.Top;
            default:
                return LabelPosition.Top;
        }
    }

    /**
     * The show_label property decides. When it is missing or cannot be read as a boolean, the
     * label is shown.
     */
    public static final boolean shouldShowLabel(GroupJson group) {
        JsonElement2 element = (JsonElement2) group.properties.get("show_label");
        Boolean booleanOrNull;
        if (element != null) {
            booleanOrNull = JsonElements.booleanOrNull(JsonElements.asPrimitive(element));
        } else {
            booleanOrNull = null;
        }
        if (booleanOrNull != null) {
            return booleanOrNull;
        }
        return true;
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the same object is thrown as it is, checked or
        // not. The RuntimeException return type lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
