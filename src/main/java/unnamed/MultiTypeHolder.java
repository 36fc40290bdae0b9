/*
 * Packs many unrelated roles into one final class that holds an int type code and three untyped
 * slots: primary, secondary and tertiary. Each constructor fills the slots for one role. The
 * methods for that role cast the slots back to the exact types they expect, so calling a method on
 * a holder built by a different constructor fails with a ClassCastException or a
 * NullPointerException. The roles include image header probing through a rewindable file
 * descriptor, JPEG segment collection, emoji sequence matching, OpenGL overlay drawing, camera
 * crop zoom, app logo lookup, listener registries and key building. The type code changes behavior
 * only in toString and in the two constructors that switch on it.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CaptureRequest;
import android.media.metrics.LogSessionId;
import android.net.Uri;
import android.opengl.GLES20;
import android.opengl.Matrix;
import android.os.ParcelFileDescriptor;
import android.text.Editable;
import android.text.Selection;
import android.util.Pair;
import android.util.Rational;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.data.ParcelFileDescriptorRewinder;
import com.zoho.creator.a.localstorage.impl.db.ZCDatabase;
import com.zoho.creator.customviews.customrecyclerview.SwipeMenuLayout;
import com.zoho.creator.ui.base.ZCBaseUtilKt;
import com.zoho.creator.ui.base.ondemandscopeenhancement.OnDemandScopeEnhancementCallBack;
import com.zoho.creator.ui.base.ondemandscopeenhancement.OnDemandScopeEnhancementUtil;
import com.zoho.creator.zml.android.util.CustomWebView;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Which interface methods work depends entirely on the constructor used. For example, a holder
 * from the ParcelFileDescriptor constructor answers getImageType, hasAlpha, getOrientation and
 * decodeBitmap. A CameraBackend holder answers getScale, getMinScale, getBounds, animateScale and
 * getMatrixAnimator.
 */
public final class MultiTypeHolder implements ClientPluginSpec, ValueProvider7, SessionFactory, ZoomBounds, SwipeMenuCallbackHolder, Startable3, SessionCallback2, ImageDecoderSource, OnDemandScopeEnhancementCallBack, SegmentVisitor, ListenerRegistry, LogoutListener, ReauthCallback {
    /**
     * Nothing in this class assigns this static reference, so any reader must cope with null until
     * outside code sets it.
     */
    public static MultiTypeHolder instance;
    /**
     * One pool, built with the argument 10, shared by every holder through this static field.
     */
    public static final SizedPool SHARED_POOL = new SizedPool(10);
    /**
     * The two retry decisions differ only in their first argument, 2 versus 3, and share the same
     * long value.
     */
    public static final RetryDecision DONT_RETRY = new RetryDecision(2, -9223372036854775807L);
    public static final RetryDecision DONT_RETRY_FATAL = new RetryDecision(3, -9223372036854775807L);
    /**
     * Role code set by every constructor; toString reads it, and the value 26 selects the
     * deep-link request format.
     */
    public int type;
    /**
     * The type of this slot depends on the constructor, for example a BytePool, a ZCDatabase, an
     * Application or a CameraBackend.
     */
    public Object primary;
    public Object secondary;
    public Object tertiary;

    /**
     * Builds the plugin-definition role with type 0. Primary holds the factory that createHolder
     * invokes, secondary holds the body handed to every PluginState, and tertiary holds the
     * TypedKey that getKey returns.
     */
    public MultiTypeHolder(String name, ValueFactory factory, ValueCallback body) {
        this.type = 0;
        this.primary = factory;
        this.secondary = body;
        // The reflection steps describe the state as PluginState, parameterized by an invariant
        // type parameter whose upper bound is nullable Object; any failure along the way leaves
        // stateType null.
        TypeReflectionFactory reflection = TypeReflection.FACTORY;
        ClassRef stateClass = reflection.classOf(PluginState.class);
        TypeRef stateType = null;
        try {
            ProjectionRef projection = ProjectionRef.INSTANCE;
            TypeParameterRef parameter = reflection.typeParameter(reflection.classOf(MultiTypeHolder.class), Variance.INVARIANT);
            reflection.setUpperBounds(parameter, Collections.singletonList(TypeReflection.nullableTypeOf(Object.class)));
            stateType = TypeReflection.typeOf(PluginState.class, Projections.invariant(reflection.createType(parameter, Collections.EMPTY_LIST, false)));
        } catch (Throwable unused) {
            // Full type information is optional; the key falls back to the class only.
        }
        // The key is built after the try block, so it is created whether or not the full type
        // description succeeded.
        this.tertiary = new TypedKey(name, new TypeDescriptor(stateClass, stateType));
    }

    /**
     * Generic role constructor that stores one value and leaves secondary and tertiary null; the
     * thread-name constructor calls it with type 2.
     */
    public MultiTypeHolder(Object value, int i) {
        this.type = i;
        this.primary = value;
    }

    /**
     * Generic constructor that fills all three slots and the type code with no checks.
     */
    public MultiTypeHolder(Object first, Object second, Object third, int i) {
        this.type = i;
        this.primary = first;
        this.secondary = second;
        this.tertiary = third;
    }

    /**
     * Type 28 holder of an object, a table use case and a scope mode.
     */
    public MultiTypeHolder(Object obj, TableUseCase tableUseCase, ScopeMode scope) {
        this.type = 28;
        this.primary = obj;
        this.secondary = tableUseCase;
        this.tertiary = scope;
    }

    /**
     * Chooses DAOs by code. Code 15 prepares the slots removeRequest reads (database, requester
     * DAO and count DAO). Any other code prepares the slots findLogoInfo reads (database, portal
     * DAO and a DaoBridge).
     */
    public MultiTypeHolder(ZCDatabase zCDatabase, int i) {
        this.type = i;
        switch (i) {
            case 15:
                this.primary = zCDatabase;
                // ensureOpen runs before the DAOs are fetched, so both DAOs come from an opened
                // database.
                zCDatabase.ensureOpen();
                this.secondary = zCDatabase.requesterDao();
                this.tertiary = zCDatabase.requestCountDao();
                new DaoBridge(zCDatabase);
                return;
            default:
                this.primary = zCDatabase;
                this.secondary = zCDatabase.portalDao();
                this.tertiary = new DaoBridge(zCDatabase);
                return;
        }
    }

    /**
     * Convenience form in which mask bit 1 replaces obj with null and bit 2 replaces tableUseCase
     * with null, while the scope is always Declared. For example, mask 3 yields a holder with both
     * values null, and mask 0 keeps both.
     */
    public MultiTypeHolder(Object obj, TableUseCase tableUseCase, int mask) {
        this((mask & 1) != 0 ? null : obj, (mask & 2) != 0 ? null : tableUseCase, ScopeMode.Declared);
    }

    /**
     * Type 1 logo role. Primary supplies the cache directory used by getLogoCacheDir, secondary is
     * a coroutine scope on the main dispatcher that enqueueCallback launches into, and tertiary
     * maps an owner and app key to its waiting callbacks.
     */
    public MultiTypeHolder(Application application) {
        this.type = 1;
        this.primary = application;
        CoroutineDispatcherRef unusedDispatcher = DispatcherHolder.DEFAULT;
        this.secondary = Scopes.create(MainDispatcherHolder.MAIN);
        this.tertiary = new HashMap<>();
    }

    /**
     * Type 6 audio role read by get(). Secondary supplies the profile and channel count, and
     * tertiary supplies the rate passed to sample-rate resolution.
     */
    public MultiTypeHolder(AudioSettings config, AudioSourceInfo sourceInfo, Rational rate) {
        this.type = 6;
        this.primary = config;
        this.secondary = sourceInfo;
        this.tertiary = rate;
    }

    /**
     * Code 29 creates only a growable set in primary. Every other code creates a registry plus the
     * HashMap in secondary that addListener and removeListener lock on.
     */
    public MultiTypeHolder(int i) {
        this.type = i;
        switch (i) {
            case 29:
                long[] emptyValues = LongArrays.EMPTY;
                this.primary = new GrowableSet();
                return;
            default:
                this.primary = new ObjectRegistry();
                this.secondary = new HashMap<>();
                return;
        }
    }

    /**
     * Sets only the type code; all slots stay null and the boolean is ignored.
     */
    public MultiTypeHolder(int i, boolean flag) {
        this.type = i;
    }

    /**
     * Type 10 camera zoom role. Tertiary keeps the sensor active array rectangle that animateScale
     * crops from. Secondary stays null until the first animateScale, so until then getBounds falls
     * back to the full array.
     */
    public MultiTypeHolder(CameraBackend backend) {
        this.type = 10;
        this.primary = backend;
        CameraMetadata metadata = backend.metadata;
        CameraCharacteristics.Key<Rect> key = CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE;
        Object value = ((CameraMetadataImpl) metadata).get(key);
        this.tertiary = (Rect) value;
    }

    /**
     * Type 14 emoji role. Secondary must be assigned before the loop below, because
     * matchEmojiSequence walks from the root of that adapter.
     */
    public MultiTypeHolder(EmojiCompatHelper emojiAdapter, EmojiManager emojiManager, GlyphChecker glyphChecker, Set minimumEmojiSdkVersionList) {
        this.type = 14;
        this.primary = emojiManager;
        this.secondary = emojiAdapter;
        this.tertiary = glyphChecker;
        if (!minimumEmojiSdkVersionList.isEmpty()) {
            // Each code-point array in the set is turned into a string and run through the matcher
            // once, with at most one match, with glyph checks turned off and with a fresh
            // VariantToken receiving the match.
            for (int[] codePoints : (Set<int[]>) minimumEmojiSdkVersionList) {
                String s = new String(codePoints, 0, codePoints.length);
                VariantToken token = new VariantToken(s, 2);
                matchEmojiSequence(s, 0, s.length(), 1, true, token);
            }
        }
    }

    /**
     * Type 22 segment collector for onSegment. Primary lists the markers to accept, secondary
     * receives the parsed segments, and tertiary holds raw markers searched with binarySearch, so
     * that array must be sorted ascending.
     */
    public MultiTypeHolder(SegmentReader reader, int[] markers, ArrayList segments, int[] rawMarkers) {
        this.type = 22;
        this.primary = markers;
        this.secondary = segments;
        this.tertiary = rawMarkers;
    }

    public MultiTypeHolder(String threadNameSuffix) {
        // Wraps a single-thread executor whose thread name is the fixed loader prefix followed by
        // the suffix, then stores it through the generic constructor with type 2.
        this(new ReleasingExecutor(Executors.newSingleThreadExecutor(new NamedThreadFactory("ExoPlayer:Loader:".concat(threadNameSuffix), 1)), new ErrorHelper(6)), 2);
    }

    /**
     * Type 20 image source role. The bytePool and parsers are null-checked before they are stored,
     * and the descriptor is wrapped in a rewinder so that every probe can restart from the
     * beginning of the file.
     */
    public MultiTypeHolder(ParcelFileDescriptor descriptor, List parsers, BytePool bytePool) {
        this.type = 20;
        Diagnostics.checkNotNull(bytePool, "Argument must not be null");
        this.primary = bytePool;
        Diagnostics.checkNotNull(parsers, "Argument must not be null");
        this.secondary = parsers;
        this.tertiary = new ParcelFileDescriptorRewinder(descriptor);
    }

    /**
     * Type 12 overlay drawer. Primary's context loads the shader assets, secondary's bundle holds
     * the reusable matrices, and tertiary stays null until drawOverlays creates the program.
     */
    public MultiTypeHolder(Context context) {
        this.type = 12;
        this.primary = context;
        this.secondary = new ObjectBundle(5);
    }

    /**
     * Type 13 holder whose slots do not follow argument order: the listener goes to tertiary, the
     * URL to primary and the files to secondary.
     */
    public MultiTypeHolder(LaunchListener launchListener, String metadataUrl, File[] fileArr) {
        this.type = 13;
        this.tertiary = launchListener;
        this.primary = metadataUrl;
        this.secondary = fileArr;
    }

    /**
     * Deletes a whole EditableSpan in one key stroke, but only for keys with no modifiers and a
     * collapsed cursor. When z is true it matches a span that starts at the cursor; when z is
     * false it matches a span that ends there; a cursor strictly inside a span matches either way.
     * Example: a span over 4..9 with the cursor at 9 and z false deletes 4..9 and returns true.
     */
    public static boolean deleteSpanAtCursor(Editable editable, KeyEvent keyEvent, boolean z) {
        if (KeyEvent.metaStateHasNoModifiers(keyEvent.getMetaState())) {
            int selectionStart = Selection.getSelectionStart(editable);
            int selectionEnd = Selection.getSelectionEnd(editable);
            // A value of -1 means there is no selection, and a non-empty range selection falls
            // through to false, leaving normal deletion to other handlers.
            if (selectionStart != -1 && selectionEnd != -1 && selectionStart == selectionEnd) {
                EditableSpan[] spans = editable.getSpans(selectionStart, selectionEnd, EditableSpan.class);
                if (spans != null && spans.length > 0) {
                    for (EditableSpan span : spans) {
                        int spanStart = editable.getSpanStart(span);
                        int spanEnd = editable.getSpanEnd(span);
                        if ((z && spanStart == selectionStart) || (!z && spanEnd == selectionStart) || (selectionStart > spanStart && selectionStart < spanEnd)) {
                            editable.delete(spanStart, spanEnd);
                            // Stops after the first matching span, even if other spans also touch
                            // the cursor.
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    @Override
    public ImageHeaderParser.ImageType getImageType() {
        // Asks each header parser in list order and returns the first answer that is not UNKNOWN.
        // UNKNOWN comes back when every parser gives up or when the list is empty.
        List list = (List) this.secondary;
        ParcelFileDescriptorRewinder rewinder = (ParcelFileDescriptorRewinder) this.tertiary;
        BytePool bytePool = (BytePool) this.primary;
        int size = list.size();
        for (int i = 0; i < size; i++) {
            HeaderParser parser = (HeaderParser) list.get(i);
            PooledInputStream stream = null;
            ImageHeaderParser.ImageType type;
            try {
                // Rewinding before the stream is opened gives every parser the file from offset
                // zero, no matter how far the previous parser read.
                stream = new PooledInputStream(new FileInputStream(rewinder.rewindAndGet().getFileDescriptor()), bytePool);
                type = parser.getType(stream);
            } catch (Throwable th) {
                // On failure, the stream is released back to the pool and the descriptor is
                // rewound before the throwable propagates, so later reads still start from the
                // beginning.
                if (stream != null) {
                    stream.release();
                }
                rewinder.rewindAndGet();
                throw th;
            }
            stream.release();
            rewinder.rewindAndGet();
            if (type != ImageHeaderParser.ImageType.UNKNOWN) {
                return type;
            }
        }
        return ImageHeaderParser.ImageType.UNKNOWN;
    }

    /**
     * Runs the task stored in primary, which must be a UiTask.
     */
    @Override
    public void onComplete() {
        ((UiTask) this.primary).invoke();
    }

    /**
     * Builds a CMAC key from the parameters in primary, the key material in secondary and an
     * optional Integer ID in tertiary. The material length must equal keySizeBytes. NO_PREFIX
     * requires no ID, and every other variant requires one. Each failed check reports through
     * ErrorHelper.fail and then returns null.
     */
    public CmacKey buildAesCmacKey() {
        CmacParameters parameters = (CmacParameters) this.primary;
        if (parameters != null) {
            SecretMaterial keyMaterial = (SecretMaterial) this.secondary;
            if (keyMaterial != null) {
                if (parameters.keySizeBytes == ((ByteSeq) keyMaterial.bytes).array.length) {
                    CmacVariant variant = parameters.variant;
                    CmacVariant noPrefix = CmacVariant.NO_PREFIX;
                    if (variant != noPrefix && (Integer) this.tertiary == null) {
                        ErrorHelper.fail("Cannot create key without ID requirement with parameters with ID requirement");
                        return null;
                    }
                    if (variant != noPrefix || (Integer) this.tertiary == null) {
                        ByteSeq outputPrefix;
                        if (variant == noPrefix) {
                            // NO_PREFIX keys get an empty output prefix.
                            outputPrefix = ByteSeq.copyFrom(new byte[0]);
                        } else if (variant != CmacVariant.LEGACY && variant != CmacVariant.CRUNCHY) {
                            if (variant != CmacVariant.TINK) {
                                ErrorFormatter.failUnknown(((CmacParameters) this.primary).variant, "Unknown AesCmacParametersParameters.Variant: ");
                                return null;
                            }
                            // The TINK prefix is marker byte 1 followed by the ID as four
                            // big-endian bytes, which is ByteBuffer's default order; ID 0x01020304
                            // gives 01 01 02 03 04.
                            outputPrefix = ByteSeq.copyFrom(ByteBuffer.allocate(5).put((byte) 1).putInt(((Integer) this.tertiary).intValue()).array());
                        } else {
                            // LEGACY and CRUNCHY share the five-byte layout with marker byte 0, so
                            // ID 7 gives 00 00 00 00 07.
                            outputPrefix = ByteSeq.copyFrom(ByteBuffer.allocate(5).put((byte) 0).putInt(((Integer) this.tertiary).intValue()).array());
                        }
                        return new CmacKey((CmacParameters) this.primary, outputPrefix);
                    }
                    ErrorHelper.fail("Cannot create key with ID requirement with parameters without ID requirement");
                    return null;
                }
                ErrorHelper.fail("Key size mismatch");
                return null;
            }
        }
        ErrorHelper.fail("Cannot build without parameters and/or key material");
        return null;
    }

    /**
     * Theme type 1 paints the accent color from the theme scheme, and any other type restores the
     * item's default background. When the item has no theme, the view is left unchanged in both
     * cases.
     */
    @Override
    public void applyBackground(int themeType) {
        LayoutItem layoutItem = (LayoutItem) this.primary;
        View view = layoutItem.rootView;
        ThemeHolder themeHolder = layoutItem.theme;
        if (themeType == 1) {
            if (themeHolder != null) {
                view.setBackgroundColor(((ColorPalette2) themeHolder.scheme.accent).color);
                return;
            }
        } else if (themeHolder != null) {
            view.setBackground(layoutItem.defaultBackground);
            return;
        }
    }

    /**
     * Runs the same checks as buildAesCmacKey on GcmSivParameters: the key material length must
     * match keySizeBytes, and an ID is required exactly when the variant is not NO_PREFIX. Only
     * NO_PREFIX, CRUNCHY and TINK get past the variant check; any other variant reports an unknown
     * variant and returns null.
     */
    public GcmSivKey buildAesGcmSivKey() {
        GcmSivParameters parameters = (GcmSivParameters) this.primary;
        if (parameters != null) {
            SecretMaterial keyMaterial = (SecretMaterial) this.secondary;
            if (keyMaterial != null) {
                if (parameters.keySizeBytes == ((ByteSeq) keyMaterial.bytes).array.length) {
                    VariantToken variant = parameters.variant;
                    VariantToken noPrefix = VariantToken.NO_PREFIX;
                    if (variant != noPrefix && (Integer) this.tertiary == null) {
                        ErrorHelper.fail("Cannot create key without ID requirement with parameters with ID requirement");
                        return null;
                    }
                    if (variant != noPrefix || (Integer) this.tertiary == null) {
                        if (variant == noPrefix) {
                            ByteSeq.copyFrom(new byte[0]);
                        } else if (variant == VariantToken.CRUNCHY) {
                            ByteSeq.copyFrom(ByteBuffer.allocate(5).put((byte) 0).putInt(((Integer) this.tertiary).intValue()).array());
                        } else {
                            if (variant != VariantToken.TINK) {
                                ErrorFormatter.failUnknown(((GcmSivParameters) this.primary).variant, "Unknown AesGcmSivParameters.Variant: ");
                                return null;
                            }
                            ByteSeq.copyFrom(ByteBuffer.allocate(5).put((byte) 1).putInt(((Integer) this.tertiary).intValue()).array());
                        }
                        return new GcmSivKey();
                    }
                    ErrorHelper.fail("Cannot create key with ID requirement with parameters without ID requirement");
                    return null;
                }
                ErrorHelper.fail("Key size mismatch");
                return null;
            }
        }
        ErrorHelper.fail("Cannot build without parameters and/or key material");
        return null;
    }

    /**
     * Runs task code 21 for the listener on the activity's UI thread; Activity.runOnUiThread runs
     * it at once when called on that thread and posts it otherwise.
     */
    @Override
    public void runOnUi() {
        Activity activity = (Activity) this.primary;
        AuthFlowListener listener = (AuthFlowListener) this.secondary;
        activity.runOnUiThread(new IndexedRunnable(listener, 21));
    }

    /**
     * Composites every overlay onto the output texture's framebuffer in one pass with blending.
     * The shader program is created on the first call and cached in tertiary, so the context in
     * primary must be able to open both shader assets; an IOException there becomes a
     * FrameProcessingException. Each overlay's transform is rebuilt from identity, so no matrix
     * state carries over between overlays.
     */
    public void drawOverlays(OverlayList overlays, TextureInfo output) {
        try {
            ObjectBundle matrices = (ObjectBundle) this.secondary;
            // If the ShaderProgram constructor throws, tertiary stays null and the next call tries
            // again.
            if (this.tertiary == null) {
                try {
                    ShaderProgram program = new ShaderProgram((Context) this.primary, "shaders/vertex_shader_transformation_es2.glsl",
                            "shaders/fragment_shader_alpha_scale_es2.glsl");
                    this.tertiary = program;
                    program.setBufferAttribute(GlHelper.getNormalizedCoordinateBounds());
                    ((ShaderProgram) this.tertiary).setFloatsUniform("uTexTransformationMatrix", GlHelper.create4x4IdentityMatrix());
                } catch (IOException e) {
                    throw new FrameProcessingException(e);
                }
            }
            int framebuffer = output.fboId;
            int height = output.height;
            int width = output.width;
            // The output size is recorded in the matrix bundle because the scale step below
            // divides each overlay's size by it.
            GlHelper.focusFramebuffer(framebuffer, width, height);
            matrices.outputSize = new Dimensions(width, height);
            GlHelper.clearOutputFrame();
            ShaderProgram program = (ShaderProgram) this.tertiary;
            GLES20.glUseProgram(program.programId);
            GlHelper.checkGlError();
            // The blend state set here lasts for the whole overlay loop and is disabled right
            // after it, so after a normal return blending is off.
            GLES20.glEnable(3042);
            GLES20.glBlendFuncSeparate(770, 771, 1, 771);
            GlHelper.checkGlError();
            // Overlays are drawn from the last to the first.
            for (int i = overlays.count - 1; i >= 0; i--) {
                OverlayFrame overlay = (OverlayFrame) overlays.get(i);
                ShaderProgram overlayProgram = (ShaderProgram) this.tertiary;
                TextureInfo texture = overlay.buffer.texture;
                overlayProgram.setSamplerTexIdUniform(texture.texId, 0, "uTexSampler");
                Dimensions overlaySize = new Dimensions(texture.width, texture.height);
                float[] scaleMatrix = (float[]) matrices.scaleMatrix;
                // All nine matrices are reset for every overlay, because translateM, scaleM and
                // rotateM multiply into whatever the array already holds.
                Matrix.setIdentityM(scaleMatrix, 0);
                float[] translateMatrix = (float[]) matrices.translateMatrix;
                Matrix.setIdentityM(translateMatrix, 0);
                float[] anchorMatrix = (float[]) matrices.anchorMatrix;
                Matrix.setIdentityM(anchorMatrix, 0);
                float[] aspectMatrix = (float[]) matrices.aspectMatrix;
                Matrix.setIdentityM(aspectMatrix, 0);
                float[] aspectInverse = (float[]) matrices.aspectInverse;
                Matrix.setIdentityM(aspectInverse, 0);
                Matrix.setIdentityM((float[]) matrices.rotateMatrix, 0);
                float[] skewMatrix = (float[]) matrices.skewMatrix;
                Matrix.setIdentityM(skewMatrix, 0);
                float[] skewInverse = (float[]) matrices.skewInverse;
                Matrix.setIdentityM(skewInverse, 0);
                float[] transform = (float[]) matrices.transform;
                Matrix.setIdentityM(transform, 0);
                Pair backgroundAnchor = OverlayDefaults.BACKGROUND_ANCHOR;
                Matrix.translateM(translateMatrix, 0, ((Float) backgroundAnchor.first).floatValue(), ((Float) backgroundAnchor.second).floatValue(), 0.0F);
                float overlayWidth = overlaySize.width;
                Dimensions outputSize = (Dimensions) matrices.outputSize;
                float widthRatio = overlayWidth / outputSize.width;
                float overlayHeight = overlaySize.height;
                // Shrinks the full-frame quad to the overlay's share of the output. A 100x50
                // overlay on a 400x200 output scales by 0.25 on both axes.
                Matrix.scaleM(scaleMatrix, 0, widthRatio, overlayHeight / outputSize.height, 1.0F);
                Pair overlayScale = OverlayDefaults.OVERLAY_SCALE;
                Matrix.scaleM(aspectMatrix, 0, ((Float) overlayScale.first).floatValue(), ((Float) overlayScale.second).floatValue(), 1.0F);
                // The inverse is stored now so that the chain can undo the aspect scaling after
                // the anchor shift.
                Matrix.invertM(aspectInverse, 0, aspectMatrix, 0);
                Pair overlayAnchor = OverlayDefaults.OVERLAY_ANCHOR;
                Matrix.translateM(anchorMatrix, 0, ((Float) overlayAnchor.first).floatValue() * -1.0F,
                        ((Float) overlayAnchor.second).floatValue() * -1.0F, 0.0F);
                // The rotation angle is 0, so this matrix stays identity and the skew and
                // skew-inverse pair around it cancel out.
                Matrix.rotateM((float[]) matrices.rotateMatrix, 0, 0.0F, 0.0F, 0.0F, 1.0F);
                // Skew scales x by height over width, which is 0.5 for the 100x50 example.
                Matrix.scaleM(skewMatrix, 0, overlayHeight / overlayWidth, 1.0F, 1.0F);
                Matrix.invertM(skewInverse, 0, skewMatrix, 0);
                float[] step1 = (float[]) matrices.transform;
                // Transform is right-multiplied in this fixed order: translate, scale, aspect,
                // anchor, aspect inverse, skew, rotate, skew inverse, and aspect again. Changing
                // the order changes where the overlay lands and how large it is.
                Matrix.multiplyMM(step1, 0, step1, 0, (float[]) matrices.translateMatrix, 0);
                float[] step2 = (float[]) matrices.transform;
                Matrix.multiplyMM(step2, 0, step2, 0, (float[]) matrices.scaleMatrix, 0);
                float[] step3 = (float[]) matrices.transform;
                Matrix.multiplyMM(step3, 0, step3, 0, (float[]) matrices.aspectMatrix, 0);
                float[] step4 = (float[]) matrices.transform;
                Matrix.multiplyMM(step4, 0, step4, 0, (float[]) matrices.anchorMatrix, 0);
                float[] step5 = (float[]) matrices.transform;
                Matrix.multiplyMM(step5, 0, step5, 0, (float[]) matrices.aspectInverse, 0);
                float[] step6 = (float[]) matrices.transform;
                Matrix.multiplyMM(step6, 0, step6, 0, (float[]) matrices.skewMatrix, 0);
                float[] step7 = (float[]) matrices.transform;
                Matrix.multiplyMM(step7, 0, step7, 0, (float[]) matrices.rotateMatrix, 0);
                float[] step8 = (float[]) matrices.transform;
                Matrix.multiplyMM(step8, 0, step8, 0, (float[]) matrices.skewInverse, 0);
                float[] step9 = (float[]) matrices.transform;
                Matrix.multiplyMM(step9, 0, step9, 0, (float[]) matrices.aspectMatrix, 0);
                overlayProgram.setFloatsUniform("uTransformationMatrix", transform);
                overlayProgram.setFloatUniform("uAlphaScale", 1.0F);
                overlayProgram.bindAttributesAndUniforms();
                // Draws the four-vertex quad whose coordinates were attached when the program was
                // created.
                GLES20.glDrawArrays(5, 0, 4);
                GlHelper.checkGlError();
            }
            GLES20.glDisable(3042);
            GlHelper.checkGlError();
        } catch (Throwable thrown) {
            // Rethrows any failure unchecked with its original type, so callers see the
            // FrameProcessingException or GL error itself.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Resolves the cached logo file. It builds the cache directory, looks up the stored file name
     * by app link name, and returns the file only if it exists on disk. Null comes back when the
     * identifiers are unusable, when there is no store or name, or when the file is missing.
     */
    public File getLogoFile(AppInfo appInfo) {
        File cacheDir = getLogoCacheDir(appInfo);
        File logoFile;
        if (cacheDir != null) {
            LogoRepository repository = ServiceLocator.logos.get();
            ObjectBundle store = repository.store;
            String fileName;
            if (store != null) {
                // The logo DAO is kept in the bundle's skewMatrix slot.
                LogoDao logoDao = (LogoDao) store.skewMatrix;
                String appLinkName = appInfo.appLinkName;
                fileName = (String) DbRunner.run(logoDao.database, true, false, new IndexedQuery(appLinkName, 8));
            } else {
                fileName = null;
            }
            if (fileName != null) {
                logoFile = new File(cacheDir, fileName);
            } else {
                logoFile = null;
            }
        } else {
            logoFile = null;
        }
        if (logoFile != null && logoFile.exists()) {
            return logoFile;
        }
        return null;
    }

    /**
     * Returns the cached file at once when it is present. Otherwise it runs LogoTask in mode 0 on
     * the background dispatcher, so the result is either a File or whatever withContext returns,
     * which includes a suspension marker.
     */
    public Object getLogoFileAsync(AppInfo appInfo, ContinuationRef continuation) {
        File logoFile = getLogoFile(appInfo);
        if (logoFile != null && logoFile.exists()) {
            return logoFile;
        }
        CoroutineDispatcherRef unusedDispatcher = DispatcherHolder.DEFAULT;
        return Coroutines.withContext(BackgroundDispatcher.INSTANCE, new LogoTask(this, appInfo, null, 0), continuation);
    }

    /**
     * Resolves the app key, loads the portal entity for it and the match properties, and maps the
     * entity to details. Returns null when the key or the entity is missing. A null logoId still
     * yields a LogoInfo, but with a null path.
     */
    public LogoInfo findLogoInfo(AppInfo partialInfo, String matchProperties) {
        ZCDatabase database = (ZCDatabase) this.primary;
        String appKey = DbKeys.resolveAppKey(database, partialInfo);
        String logoPath = null;
        if (appKey != null) {
            PortalDao portalDao = (PortalDao) this.secondary;
            PortalEntity entity = (PortalEntity) DbRunner.run(portalDao.database, true, true, new PortalQuery(appKey, matchProperties, portalDao, 1));
            if (entity != null) {
                PortalDetails details = (PortalDetails) PortalMapper.toDetails(partialInfo, entity);
                String logoId = details.logoId;
                if (logoId != null) {
                    LogoPathDao logoPathDao = database.logoPathDao();
                    logoPath = (String) DbRunner.run(logoPathDao.database, true, false, new KeyQuery(appKey, logoId, 14));
                }
                return new LogoInfo(details, logoPath, false);
            }
        }
        return null;
    }

    /**
     * Runs the plugin body against a fresh setup, keeps the onClose handler the body registered on
     * the state, then installs each collected hook on the host in list order once the body has
     * returned.
     */
    @Override
    public void dispatchEvent(Object view, PluginHost host) {
        PluginState state = (PluginState) view;
        PluginSetup setup = new PluginSetup(state.key, host, state.config);
        state.body.invoke(setup);
        state.onClose = setup.onClose;
        for (HookBinding binding : (ArrayList<HookBinding>) setup.hooks) {
            binding.hook.install(host, binding.handler);
        }
    }

    /**
     * Builds the per-app logo directory under the Application cache dir from "App Logos", the
     * workspace id and the app link name, joined with File.separator. Returns null when
     * workspaceId is null or empty, when appLinkName is empty, or when either equals "-1".
     */
    public File getLogoCacheDir(AppInfo appInfo) {
        String workspaceId = appInfo.workspaceId;
        String appLinkName = appInfo.appLinkName;
        if (workspaceId != null && workspaceId.length() != 0 && appLinkName.length() != 0 && !workspaceId.equals("-1") && !appLinkName.equals("-1")) {
            ZCBaseUtilKt util = ZCBaseUtilKt.INSTANCE;
            Context context = (Application) this.primary;
            String separator;
            return new File(context.getCacheDir(), PathJoiner.join("App Logos", separator = File.separator, appInfo.workspaceId, separator, appInfo.appLinkName));
        }
        return null;
    }

    /**
     * Caches, per entry, whether the font can draw the sequence. The low two bits of state mean 0
     * for unchecked, 1 for no glyph and 2 for glyph present, and bit 4 is kept across the update.
     * Example: state 4 with a drawable sequence becomes 6, and 6 & 3 is 2, so the method returns
     * true and later calls skip Paint.hasGlyph.
     */
    public boolean isGlyphPresent(CharSequence sequence, int start, int end, InputSegment cachedEntry) {
        if ((cachedEntry.state & 3) == 0) {
            GlyphChecker glyphChecker = (GlyphChecker) this.tertiary;
            MetadataTable metadata = cachedEntry.metadata();
            int offset = metadata.fieldOffset(8);
            if (offset != 0) {
                ((ByteBuffer) metadata.buffer).getShort(offset + metadata.base);
            }
            // The StringBuilder is per thread and cleared before use, so callers on different
            // threads do not mix their text.
            ThreadLocal builders = GlyphChecker.BUILDER;
            if (builders.get() == null) {
                builders.set(new StringBuilder());
            }
            StringBuilder builder = (StringBuilder) builders.get();
            builder.setLength(0);
            for (; start < end; start++) {
                builder.append(sequence.charAt(start));
            }
            boolean hasGlyph = glyphChecker.paint.hasGlyph(builder.toString());
            int kept = cachedEntry.state & 4;
            cachedEntry.state = hasGlyph ? kept | 2 : kept | 1;
        }
        return (cachedEntry.state & 3) == 2;
    }

    /**
     * True once a scope handle has been stored in secondary.
     */
    public boolean isAttached() {
        return (ScopeHandle) this.secondary != null;
    }

    /**
     * Walks charSequence from start to end through the emoji trie rooted at the adapter in
     * secondary, reporting each complete sequence to inputMatcher and returning
     * inputMatcher.getResult(). maxMatches caps the reported matches, and an onMatch that returns
     * false stops the scan. When replaceAll is false, any sequence the font already draws is
     * skipped and left in place.
     */
    public Object matchEmojiSequence(CharSequence charSequence, int start, int end, int maxMatches, boolean replaceAll, InputMatcher inputMatcher) {
        EmojiWalker walker = new EmojiWalker((EmojiNode) ((EmojiCompatHelper) this.secondary).root);
        int codePoint = Character.codePointAt(charSequence, start);
        int matchCount = 0;
        boolean keepGoing = true;
        outer:
        while (true) {
            // Each pass of the outer loop begins a candidate sequence at the current position, and
            // every continue outer restarts here.
            int sequenceStart = start;
            while (start < end && matchCount < maxMatches && keepGoing) {
                SparseArray children = walker.node.children;
                EmojiNode next;
                if (children == null) {
                    next = null;
                } else {
                    next = (EmojiNode) children.get(codePoint);
                }
                // 1: reset and move on, 2: keep walking, 3: a complete emoji was found
                int action;
                // Outside a sequence, a code point with a child node opens a sequence at depth 1;
                // otherwise the walker resets.
                if (walker.state != 2) {
                    if (next == null) {
                        walker.reset();
                        action = 1;
                    } else {
                        walker.state = 2;
                        walker.node = next;
                        walker.depth = 1;
                        action = 2;
                    }
                } else if (next != null) {
                    walker.node = next;
                    walker.depth++;
                    action = 2;
                } else if (codePoint == 65038) {
                    walker.reset();
                    action = 1;
                } else if (codePoint != 65039) {
                    EmojiNode current = walker.node;
                    if (current.entry != null) {
                        // A one-code-point match counts only when walker.isFullyQualified() is
                        // true; longer matches count whenever the node has an entry.
                        if (walker.depth == 1) {
                            if (!walker.isFullyQualified()) {
                                walker.reset();
                                action = 1;
                            } else {
                                walker.matched = walker.node;
                                walker.reset();
                                action = 3;
                            }
                        } else {
                            walker.matched = current;
                            walker.reset();
                            action = 3;
                        }
                    } else {
                        walker.reset();
                        action = 1;
                    }
                } else {
                    action = 2;
                }
                walker.lastCodePoint = codePoint;
                if (action != 1) {
                    if (action != 2) {
                        if (action != 3) {
                            continue;
                        }
                        // On a match, start is not advanced, so the code point that ended the
                        // sequence is examined again as the start of the next candidate.
                        if (!replaceAll && isGlyphPresent(charSequence, sequenceStart, start, walker.matched.entry)) {
                            continue outer;
                        }
                        keepGoing = inputMatcher.onMatch(charSequence, sequenceStart, start, walker.matched.entry);
                        matchCount++;
                        continue outer;
                    }
                    start = Character.charCount(codePoint) + start;
                    if (start < end) {
                        codePoint = Character.codePointAt(charSequence, start);
                    }
                    continue;
                }
                // On a reset, scanning resumes one code point after where the failed candidate
                // began, not where it failed, so overlapping sequences are still found. Example: a
                // candidate that began at index 3 with a two-char code point restarts at 5.
                start = Character.charCount(Character.codePointAt(charSequence, sequenceStart)) + sequenceStart;
                if (start < end) {
                    codePoint = Character.codePointAt(charSequence, start);
                }
                continue outer;
            }
            // Handles a sequence still open when the input runs out, using the same depth,
            // fully-qualified, limit, stop and glyph rules as inside the loop.
            if (walker.state == 2 && walker.node.entry != null && (walker.depth > 1 || walker.isFullyQualified()) && matchCount < maxMatches && keepGoing
                    && (replaceAll || !isGlyphPresent(charSequence, sequenceStart, start, walker.node.entry))) {
                inputMatcher.onMatch(charSequence, sequenceStart, start, walker.node.entry);
            }
            return inputMatcher.getResult();
        }
    }

    /**
     * Deletes the requesters of requesterType and lowers the app's stored count when it equals the
     * requester count. Returns false only when the app key cannot be resolved, or when the current
     * count is present and differs from expectedCount. Otherwise it returns true, even when no
     * requester count is found.
     */
    public boolean removeRequest(AppInfo info, String requesterType, int expectedCount) {
        RequesterDao requesterDao = (RequesterDao) this.secondary;
        RequestCountDao countDao = (RequestCountDao) this.tertiary;
        String appKey = DbKeys.resolveAppKey((ZCDatabase) this.primary, info);
        if (appKey != null) {
            Integer current = countDao.countFor(appKey);
            if (current == null || current.intValue() == expectedCount) {
                Integer requesterCount = (Integer) DbRunner.run(requesterDao.database, true, false, new RequesterQuery(requesterType, 5));
                if (requesterCount != null) {
                    int intValue = requesterCount;
                    DatabaseHandle database = countDao.database;
                    Integer storedCount = (Integer) DbRunner.run(database, true, false, new CountQuery(appKey, expectedCount, 1));
                    int intValue2 = storedCount;
                    // The requester rows are deleted before the comparison, and the decrement uses
                    // the stored count read earlier. Example: stored 3 and requester count 3
                    // writes 2; stored 3 and requester count 2 leaves the stored count unchanged.
                    DbRunner.run(requesterDao.database, false, true, new RequesterQuery(requesterType, 4));
                    if (intValue2 == intValue) {
                        DbRunner.run(database, false, true, new CountUpdate(intValue2 - 1, appKey, expectedCount));
                    }
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Copies name, url, settings and extras from the found details onto the launch info; when
     * nothing matches, the launch info is left unchanged.
     */
    public void applyLogoInfo(PortalLaunchInfo portalLaunchInfo) {
        LogoInfo logoInfo = findLogoInfo(portalLaunchInfo.appInfo, portalLaunchInfo.matchProperties);
        if (logoInfo == null) {
            return;
        }
        PortalDetails details = logoInfo.details;
        portalLaunchInfo.name = details.name;
        portalLaunchInfo.url = details.url;
        portalLaunchInfo.setSettings(details.settings);
        portalLaunchInfo.extras = ((PortalLaunchInfo) details).extras;
    }

    /**
     * Collapses concurrent logo requests for one app. The key joins ownerName, "_" and appName,
     * and only the first caller for a key launches LogoTask in mode 1; later callers with the same
     * owner and app names only join the waiting list.
     */
    public void enqueueCallback(AppInfo info, LogoCallback callback) {
        String key = KeyBuilder.join(info.ownerName, "_", info.appName);
        HashMap pending = (HashMap) this.tertiary;
        if (pending.containsKey(key)) {
            Object callbacks = pending.get(key);
            ((List) callbacks).add(callback);
            return;
        }
        pending.put(key, CollectionUtil.mutableListOf(new LogoCallback[]{callback}));
        Coroutines.launch((CoroutineScopeRef) this.secondary, null, null, new LogoTask(this, info, null, 1), 3);
    }

    /**
     * Runs LogoTask on the background dispatcher. It passes a suspension marker through unchanged
     * so the coroutine can resume later, and otherwise returns Unit.
     */
    public Object prefetchLogo(AppInfo info, ContinuationRef continuation) {
        CoroutineDispatcherRef unusedDispatcher = DispatcherHolder.DEFAULT;
        Object result = Coroutines.withContext(BackgroundDispatcher.INSTANCE, new LogoTask(info, this, null), continuation);
        if (result == CoroutineMarkers.COROUTINE_SUSPENDED) {
            return result;
        }
        return UnitValue.INSTANCE;
    }

    /**
     * Receives each JPEG segment in stream order. It returns false for marker 65497 so that the
     * walk stops, and returns true without recording anything for a marker not listed in primary.
     * Each accepted marker adds a typed segment to secondary.
     */
    @Override
    public boolean onSegment(int marker, byte[] header, byte[] lengthBytes, byte[] payload) throws IOException, ImageFormatException {
        ArrayList segments = (ArrayList) this.secondary;
        if (marker == 65497) {
            return false;
        }
        int[] markers = (int[]) this.primary;
        for (int candidate : markers) {
            if (candidate == marker) {
                switch (marker) {
                    // The payload must begin with the JFIF or JFXX signature, otherwise an error
                    // is reported and false is returned. Three bytes and two shorts are read and
                    // ignored, then the thumbnail width and height bytes are multiplied and that
                    // many bytes are skipped, for example 6 for 2 by 3; a product of zero skips
                    // nothing.
                    case 65504: {
                        ByteArrayInputStream stream = new ByteArrayInputStream(payload);
                        Segment segment = new JfifSegment(marker);
                        Signature jfif = JfifSignatures.JFIF;
                        byte[] signature = StreamReader.readBytes(stream, jfif.bytes.length, "Unexpected EOF");
                        if (!Arrays.equals(jfif.bytes, signature) && !Arrays.equals(JfifSignatures.JFXX.bytes, signature)) {
                            ErrorFormatter.report("Not a Valid JPEG File: missing JFIF string");
                            return false;
                        }
                        StreamReader.readByte(stream, "Not a Valid JPEG File");
                        StreamReader.readByte(stream, "Not a Valid JPEG File");
                        StreamReader.readByte(stream, "Not a Valid JPEG File");
                        StreamReader.readShort(stream, "Not a Valid JPEG File", segment.byteOrder);
                        StreamReader.readShort(stream, "Not a Valid JPEG File", segment.byteOrder);
                        byte thumbnailWidth = StreamReader.readByte(stream, "Not a Valid JPEG File");
                        int thumbnailSize = StreamReader.readByte(stream, "Not a Valid JPEG File") * thumbnailWidth;
                        if (thumbnailSize > 0) {
                            StreamReader.skipBytes(stream, thumbnailSize, "Not a Valid JPEG File: missing thumbnail");
                        }
                        segments.add(segment);
                        break;
                    }
                    case 65506: {
                        segments.add(new IccProfileSegment(marker, payload));
                        break;
                    }
                    case 65517: {
                        int length = payload.length;
                        ByteArrayInputStream stream = new ByteArrayInputStream(payload);
                        segments.add(new PhotoshopSegment(marker, length, stream));
                        break;
                    }
                    case 65518: {
                        int length = payload.length;
                        ByteArrayInputStream stream = new ByteArrayInputStream(payload);
                        segments.add(new AdobeSegment(marker, length, stream));
                        break;
                    }
                    default:
                        // binarySearch requires the tertiary array to be sorted ascending. A
                        // marker found there keeps its raw payload ahead of the specific cases
                        // below.
                        if (Arrays.binarySearch((int[]) this.tertiary, marker) >= 0) {
                            segments.add(new RawSegment(marker, payload));
                            break;
                        }
                        if (marker == 65499) {
                            segments.add(new QuantizationTableSegment(marker, payload));
                            break;
                        }
                        // Markers 65506, 65517 and 65518 are handled by their own cases and never
                        // reach this default branch. Remaining markers in this range become
                        // generic segments of kind 1, 65534 becomes kind 0, and any other accepted
                        // marker adds nothing but still returns true.
                        if (marker >= 65505 && marker <= 65519) {
                            segments.add(new GenericSegment(payload, marker, 1));
                            break;
                        }
                        if (marker == 65534) {
                            segments.add(new GenericSegment(payload, marker, 0));
                        }
                        break;
                }
                return true;
            }
        }
        return true;
    }

    /**
     * Reads the maximum digital zoom and uses 1.0 when the key is missing. A value within two ulps
     * of zero calls Diagnostics.warn and gives 1.0, so this method never returns zero.
     */
    @Override
    public float getScale() {
        CameraMetadata metadata = ((CameraBackend) this.primary).metadata;
        CameraCharacteristics.Key<Float> key = CameraCharacteristics.SCALER_AVAILABLE_MAX_DIGITAL_ZOOM;
        Object fallback = 1.0F;
        CameraMetadataImpl metadataImpl = (CameraMetadataImpl) metadata;
        Object value = metadataImpl.get(key);
        Float maxZoom = (Float) (value != null ? value : fallback);
        float floatValue = maxZoom;
        if (Math.abs(floatValue) < Math.ulp(Math.abs(floatValue)) * 2.0) {
            Diagnostics.warn();
            return 1.0F;
        }
        return maxZoom;
    }

    /**
     * Delegates to the factory in primary and keeps a snapshot of the new session in secondary;
     * openSecondarySession keeps its snapshot in tertiary, so the two do not overwrite each other.
     */
    @Override
    public CodecSession openSession(SessionParams connectionParams, LogSessionId logSessionId) throws SessionException {
        CodecSession session = ((SessionFactory) this.primary).openSession(connectionParams, logSessionId);
        this.secondary = session.snapshot();
        return session;
    }

    /**
     * Builds a runnable with the listener, the result handler and the error, and runs it through
     * runOnUiThread; it runs at once on the UI thread and is posted from any other thread.
     */
    @Override
    public void notifyResult(ErrorCode errorResult) {
        Activity activity = (Activity) this.primary;
        AuthFlowListener listener = (AuthFlowListener) this.secondary;
        com.zoho.creator.app.LoginResultHandler resultHandler = (com.zoho.creator.app.LoginResultHandler) this.tertiary;
        activity.runOnUiThread(new ResultRunnable(listener, resultHandler, errorResult, 1));
    }

    @Override
    public boolean isSupported() {
        return ((SessionFactory) this.primary).isSupported();
    }

    @Override
    public boolean isEnabled() {
        return false;
    }

    /**
     * Rewinds the descriptor before decoding, so earlier header probes cannot leave the decoder
     * mid-file; this holder is passed along as the source.
     */
    @Override
    public Bitmap decodeBitmap(BitmapFactory.Options options) {
        return BitmapDecoding.decodeFileDescriptor(((ParcelFileDescriptorRewinder) this.tertiary).rewindAndGet().getFileDescriptor(), options, this);
    }

    /**
     * Builds the audio spec from the source info in secondary. Every builder field starts at -1,
     * then the source is set to 5, the format to 2, the channel count to the source's, and both
     * rates to AudioResolver's results. Example: a two-channel source yields channelCount 2 with
     * the resolved sample and capture rates.
     */
    @Override
    public Object get() {
        Diagnostics.trace("AudioConfigUtil");
        Diagnostics.trace("AudioConfigUtil");
        AudioSourceInfo sourceInfo = (AudioSourceInfo) this.secondary;
        int channelCount = sourceInfo.channelCount;
        Diagnostics.trace("AudioSrcAdPrflRslvr");
        SampleRates sampleRates = AudioResolver.resolveSampleRates(sourceInfo.profile, channelCount, (Rational) this.tertiary);
        Diagnostics.trace("AudioSrcAdPrflRslvr");
        List defaultRates = AudioDefaults.SAMPLE_RATES;
        AudioSpecBuilder builder = new AudioSpecBuilder();
        Integer unset = -1;
        builder.audioSource = unset;
        builder.sampleRate = unset;
        builder.captureSampleRate = unset;
        builder.channelCount = unset;
        builder.audioFormat = unset;
        builder.audioSource = 5;
        builder.audioFormat = 2;
        builder.channelCount = channelCount;
        builder.sampleRate = sampleRates.sampleRate;
        builder.captureSampleRate = sampleRates.captureSampleRate;
        return builder.build();
    }

    @Override
    public TypedKey getKey() {
        return (TypedKey) this.tertiary;
    }

    /**
     * Creates a fresh value from the factory and lets onEachNotify see it before wrapping it, with
     * the shared key and body, in a new PluginState; each call therefore yields its own state
     * value.
     */
    @Override
    public Object createHolder(ValueCallback onEachNotify) {
        Object value = ((ValueFactory) this.primary).invoke();
        onEachNotify.invoke(value);
        return new PluginState((TypedKey) this.tertiary, value, (ValueCallback) this.secondary);
    }

    @Override
    public FlowRef createFlow2() {
        return Flows.create(new IndexedLambda(this, 27));
    }

    /**
     * Removes the crop-region parameter at default priority. Secondary is not cleared, so
     * getBounds still returns the last crop.
     */
    @Override
    public PendingResult getMatrixAnimator(RequestControl animationBuilder) {
        return animationBuilder.removeParameters(CollectionUtil.setOf(CaptureRequest.SCALER_CROP_REGION), RequestPriority.DEFAULT);
    }

    /**
     * The argument is not used: the call dispatches user_already_logged_in, with the message from
     * secondary, through the dispatcher in tertiary.
     */
    @Override
    public void setListener(SessionListener logoutListener) {
        ErrorCode errorCode = ErrorCode.user_already_logged_in;
        errorCode.setMessage((String) this.secondary);
        ((ErrorDispatcher) this.tertiary).dispatch(errorCode);
    }

    /**
     * Locks the same map as addListener. When the map ends up empty, ListenerTask mode 0 runs on
     * the main executor, even if the removed listener was never added.
     */
    @Override
    public void removeListener(StateListener listener) {
        synchronized ((HashMap) this.secondary) {
            ((HashMap) this.secondary).remove(listener);
            if (((HashMap) this.secondary).isEmpty()) {
                UiExecutors.main().execute(new ListenerTask(this, 0));
            }
            return;
        }
    }

    /**
     * Handles only action 3. The first child of the right menu is read as a SwipeCardView whose
     * data pair holds a position number and a component; the adapter's listener, if set, receives
     * both before closeMenus runs.
     */
    @Override
    public void onMenuAction(int type) {
        FieldListAdapter fieldListAdapter = (FieldListAdapter) this.tertiary;
        if (type == 3) {
            ViewGroup mRightMenuLayout = ((SwipeMenuLayout) this.secondary).getMRightMenuLayout();
            View childAt = mRightMenuLayout.getChildAt(0);
            Object data = ((SwipeCardView) childAt).getData();
            ValuePair pair = (ValuePair) data;
            MenuActionListener menuListener = fieldListAdapter.menuListener;
            if (menuListener != null) {
                menuListener.onAction((FormComponent) pair.second, ((Number) pair.first).intValue());
            }
            fieldListAdapter.closeMenus(false, false);
        }
    }

    /**
     * Uses the same probe loop as getImageType, but returns true at the first parser that reports
     * alpha and false only when none does or the list is empty.
     */
    @Override
    public boolean hasAlpha() throws DecodeException {
        List list = (List) this.secondary;
        ParcelFileDescriptorRewinder rewinder = (ParcelFileDescriptorRewinder) this.tertiary;
        BytePool bytePool = (BytePool) this.primary;
        int size = list.size();
        for (int i = 0; i < size; i++) {
            HeaderParser parser = (HeaderParser) list.get(i);
            PooledInputStream stream = null;
            boolean hasAlpha;
            try {
                stream = new PooledInputStream(new FileInputStream(rewinder.rewindAndGet().getFileDescriptor()), bytePool);
                hasAlpha = parser.hasAlpha(stream, bytePool);
            } catch (Throwable th) {
                if (stream != null) {
                    stream.release();
                }
                rewinder.rewindAndGet();
                throw th;
            }
            stream.release();
            rewinder.rewindAndGet();
            if (hasAlpha) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onUpdate(byte[] bArr, byte[] bArr2) {
    }

    @Override
    public void releaseBuffers() {
    }

    /**
     * Posts runnable code 1 with the filter handler and the result handler to the activity's UI
     * thread.
     */
    @Override
    public void onLogoutSuccess() {
        Activity activity = (Activity) this.primary;
        FilterHandler filterHandler = (FilterHandler) this.secondary;
        com.zoho.creator.app.LogoutResultHandler resultHandler = (com.zoho.creator.app.LogoutResultHandler) this.tertiary;
        activity.runOnUiThread(new LogoutRunnable(filterHandler, resultHandler, 1));
    }

    /**
     * A user cancellation ends silently; every other error goes to the shared failure handler
     * along with the host's owner.
     */
    @Override
    public void onDemandFailed(ScopeErrorType errorType) {
        if (errorType != ScopeErrorType.USER_CANCELLED) {
            OnDemandScopeEnhancementUtil.handleFailure(((ScopeEnhancementHost) this.primary).owner, errorType, null);
        }
    }

    /**
     * The first listener added to an empty map triggers ListenerTask mode 1 on the main executor;
     * later listeners instead get a PairTask on their own executor. The map keys listeners to
     * executors, so adding the same listener twice replaces its executor.
     */
    @Override
    public void addListener(Executor executor, StateListener listener) {
        synchronized ((HashMap) this.secondary) {
            boolean wasEmpty = ((HashMap) this.secondary).isEmpty();
            ((HashMap) this.secondary).put(listener, executor);
            if (wasEmpty) {
                UiExecutors.main().execute(new ListenerTask(this, 1));
            } else {
                executor.execute(new PairTask(8, this, listener));
            }
            return;
        }
    }

    @Override
    public float getMinScale() {
        return 1.0F;
    }

    /**
     * Uses the same probe loop as getImageType; the first orientation other than -1 wins, and -1
     * comes back when no parser knows the orientation.
     */
    @Override
    public int getOrientation() {
        List list = (List) this.secondary;
        ParcelFileDescriptorRewinder rewinder = (ParcelFileDescriptorRewinder) this.tertiary;
        BytePool bytePool = (BytePool) this.primary;
        int size = list.size();
        for (int i = 0; i < size; i++) {
            HeaderParser parser = (HeaderParser) list.get(i);
            PooledInputStream stream = null;
            int orientation;
            try {
                stream = new PooledInputStream(new FileInputStream(rewinder.rewindAndGet().getFileDescriptor()), bytePool);
                orientation = parser.getOrientation(stream, bytePool);
            } catch (Throwable th) {
                if (stream != null) {
                    stream.release();
                }
                rewinder.rewindAndGet();
                throw th;
            }
            stream.release();
            rewinder.rewindAndGet();
            if (orientation != -1) {
                return orientation;
            }
        }
        return -1;
    }

    @Override
    public boolean isActive() {
        return ((SessionFactory) this.primary).isActive();
    }

    /**
     * Only type 26 gets a custom form, listing whichever of uri, action and mimetype are non-null.
     * Example: only an action "VIEW" gives "NavDeepLinkRequest{ action=VIEW }".
     */
    @Override
    public String toString() {
        switch (this.type) {
            case 26: {
                String mimeType = (String) this.tertiary;
                String action = (String) this.secondary;
                StringBuilder builder = new StringBuilder("NavDeepLinkRequest{");
                Uri uri = (Uri) this.primary;
                if (uri != null) {
                    builder.append(" uri=");
                    builder.append(String.valueOf(uri));
                }
                if (action != null) {
                    builder.append(" action=");
                    builder.append(action);
                }
                if (mimeType != null) {
                    builder.append(" mimetype=");
                    builder.append(mimeType);
                }
                return builder.append(" }").toString();
            }
            default:
                return super.toString();
        }
    }

    /**
     * Returns the last crop set by animateScale, or the sensor active array when no crop has been
     * set.
     */
    @Override
    public Rect getBounds() {
        Rect rect = (Rect) this.secondary;
        if (rect == null) {
            return (Rect) this.tertiary;
        }
        return rect;
    }

    /**
     * Continues the security check with the checker, the fragment and the callback held in the
     * three slots.
     */
    @Override
    public void proceed() {
        SecurityChecker.continueWith((SecurityChecker) this.primary, (androidx.fragment.app.t) this.secondary, (ResultCallback) this.tertiary);
    }

    /**
     * Reports rooted_device to the callback currently held in SecurityChecker.activeCallback; when
     * none is set, the report is dropped.
     */
    @Override
    public void reportRootedDevice() {
        CheckConfig defaultConfig = SecurityChecker.DEFAULT_CONFIG;
        ResultCallback callback = SecurityChecker.activeCallback;
        if (callback != null) {
            callback.onError(ErrorCode.rooted_device);
        }
    }

    /**
     * Retries the stored scope request in the web view once the scope is granted.
     */
    @Override
    public void onScopeGranted() {
        ((ScopeEnhancementHost) this.primary).retry((CustomWebView) this.secondary, (ScopeRequest) this.tertiary);
    }

    /**
     * Centers a crop of size sensor divided by zoom inside the sensor array, stores it in
     * secondary for getBounds, and sets it as the crop region. Example: a 4000x3000 array at zoom
     * 2 gives Rect(1000, 750, 3000, 2250). A zoom near zero is treated as 1.0 and gives the full
     * array.
     */
    @Override
    public PendingResult animateScale(float zoom, RequestControl animationBuilder) {
        Rect sensorRect = (Rect) this.tertiary;
        if (Math.abs(zoom) < Math.ulp(Math.abs(zoom)) * 2.0) {
            Diagnostics.warn();
            zoom = 1.0F;
        }
        float width = sensorRect.width() / zoom;
        float height = sensorRect.height() / zoom;
        float left = (sensorRect.width() - width) / 2.0F;
        float top = (sensorRect.height() - height) / 2.0F;
        // The float results are truncated to int, so odd sizes can lose a pixel at the right or
        // bottom edge.
        Rect cropRect = (Rect) (this.secondary = new Rect((int) left, (int) top, (int) (left + width), (int) (top + height)));
        Map parameters = Collections.singletonMap(CaptureRequest.SCALER_CROP_REGION, cropRect);
        return RequestControl.setParameters(animationBuilder, parameters);
    }

    /**
     * Same as openSession, except that the snapshot of the secondary session goes to tertiary.
     */
    @Override
    public CodecSession openSecondarySession(SessionParams connectionParams, LogSessionId logSessionId) throws SessionException {
        CodecSession session = ((SessionFactory) this.primary).openSecondarySession(connectionParams, logSessionId);
        this.tertiary = session.snapshot();
        return session;
    }

    /**
     * The unchecked generic cast lets a checked Throwable escape without a throws clause. The
     * method never returns normally, and callers put throw before the call only to satisfy flow
     * analysis.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
