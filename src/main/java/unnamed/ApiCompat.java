/*
 * Static helpers that call Android framework APIs for notifications, autofill view structures,
 * bitmap configs, variable fonts, camera sessions, audio focus, display HDR checks and reflective
 * method calls. Most are single pass-through calls, and some branch on Build.VERSION.SDK_INT to
 * choose between a newer and an older API. Three static fields hold shared state: a cached
 * reflective Lookup constructor, a lazily computed flag read by isPreferredConfigBugged, and a
 * cached AudioManager owned by getAudioManager. buildFontVariationAxes is the shared step that
 * both Typeface factories run before building.
 */
package unnamed;

import android.app.Notification;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.graphics.drawable.Icon;
import android.graphics.fonts.FontVariationAxis;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.params.OutputConfiguration;
import android.hardware.display.DisplayManager;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.StaticLayout;
import android.view.Display;
import android.view.Surface;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.view.ViewStructure;
import android.view.autofill.AutofillId;
import android.view.autofill.AutofillValue;
import android.webkit.WebView;

import androidx.camera.camera2.compat.quirk.ImageCapturePixelHDRPlusQuirk;

import java.io.File;
import java.lang.invoke.MethodHandles;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class ApiCompat {

    public static void setAutofillValue(final ViewStructure viewStructure, final AutofillValue autofillValue) {
        viewStructure.setAutofillValue(autofillValue);
    }

    public static void clearBadgeIconType(final Notification.Builder builder) {
        builder.setBadgeIconType(0);
    }

    public static void setColorized(final Notification.Builder builder, final boolean b) {
        builder.setColorized(b);
    }

    public static void setDataIsSensitive(final ViewStructure viewStructure, final boolean dataIsSensitive) {
        viewStructure.setDataIsSensitive(dataIsSensitive);
    }

    public static void setGroupAlertBehavior(final Notification.Builder builder, final int groupAlertBehavior) {
        builder.setGroupAlertBehavior(groupAlertBehavior);
    }

    public static void setInputTypePassword(final ViewStructure viewStructure) {
        viewStructure.setInputType(129);
    }

    public static final void setJustificationMode(final StaticLayout.Builder builder, final int justificationMode) {
        builder.setJustificationMode(justificationMode);
    }

    public static void clearSettingsText(final Notification.Builder builder) {
        builder.setSettingsText((CharSequence)null);
    }

    public static void clearShortcutId(final Notification.Builder builder) {
        builder.setShortcutId((String)null);
    }

    public static void clearTimeoutAfter(final Notification.Builder builder) {
        builder.setTimeoutAfter(0L);
    }

    /**
     * Cached private constructor of MethodHandles.Lookup. It is null until the first
     * invokeSpecialDefault call, which creates it, makes it accessible and stores it for later
     * calls.
     */
    public static Constructor lookupConstructor;
    /**
     * Lazily computed Boolean, built once in the static initializer and read only by
     * isPreferredConfigBugged.
     */
    public static final LazyValue sdk34BugFlag;
    /**
     * AudioManager cache written by getAudioManager, either directly or by the runnable it posts
     * to the main thread.
     */
    public static AudioManager cachedAudioManager;

    public static void startForegroundServiceCompat(final Context context, final Intent intent) {
        context.startForegroundService(intent);
    }

    /**
     * Maps an integer code to a Bitmap.Config and is the inverse of fromBitmapConfig for codes 0
     * to 4. Codes 3 and 4 resolve only on SDK 26 or later, and any other code falls back to
     * ARGB_8888. For example, fromBitmapConfig(RGB_565) gives 2 and toBitmapConfig(2) gives
     * RGB_565 back, while 7, or 3 below SDK 26, both give ARGB_8888.
     */
    public static final Bitmap.Config toBitmapConfig(final int n) {
        if (n == 0) {
            return Bitmap.Config.ARGB_8888;
        }
        if (n == 1) {
            return Bitmap.Config.ALPHA_8;
        }
        if (n == 2) {
            return Bitmap.Config.RGB_565;
        }
        final int version = Build.VERSION.SDK_INT;
        if (version >= 26 && n == 3) {
            return Unreachable.extendedConfig();
        }
        if (version >= 26 && n == 4) {
            return Unreachable.hardwareConfig();
        }
        return Bitmap.Config.ARGB_8888;
    }

    public static boolean isPreferredConfigBugged(final BitmapFactory.Options options) {
        // The && chain short-circuits, so sdk34BugFlag.get() runs only on SDK 34 and only when the
        // preferred config is the one hardwareConfig() returns.
        return Build.VERSION.SDK_INT == 34 && options.inPreferredConfig == Unreachable.hardwareConfig() && (Boolean)ApiCompat.sdk34BugFlag.get();
    }

    /**
     * Reverse of toBitmapConfig. ALPHA_8 gives 1 and RGB_565 gives 2, and 3 or 4 are returned only
     * on SDK 26 or later. ARGB_4444, ARGB_8888 and any other config all give 0, so ARGB_4444 comes
     * back from toBitmapConfig as ARGB_8888.
     */
    public static final int fromBitmapConfig(final Bitmap.Config config) {
        if (config == Bitmap.Config.ALPHA_8) {
            return 1;
        }
        if (config == Bitmap.Config.RGB_565) {
            return 2;
        }
        if (config != Bitmap.Config.ARGB_4444) {
            final int version = Build.VERSION.SDK_INT;
            if (version >= 26 && config == Unreachable.extendedConfig()) {
                return 3;
            }
            if (version >= 26 && config == Unreachable.hardwareConfig()) {
                return 4;
            }
        }
        return 0;
    }

    /**
     * A PixelSize dimension returns its own pixel count. Any other dimension returns a bound
     * chosen by scaleMode: Float.MIN_VALUE, the smallest positive float, for FILL and
     * Float.MAX_VALUE for FIT.
     */
    public static final float resolveScale(final DragCallback dimension, final ScaleMode2 scaleMode) {
        if (dimension instanceof PixelSize) {
            return ((PixelSize)dimension).pixels;
        }
        switch (scaleMode) {
            case FILL: {
                return Float.MIN_VALUE;
            }
            case FIT: {
                return Float.MAX_VALUE;
            }
            default: {
                // Any other scaleMode constant is reported through ErrorLogger and yields 0.
                ErrorLogger.unexpectedValue();
                return 0.0f;
            }
        }
    }

    /**
     * Returns config unchanged unless it is null, or it equals hardwareConfig() on SDK 26 or
     * later; in those cases it returns ARGB_8888. Below SDK 26 the short-circuit means
     * hardwareConfig() is never called.
     */
    public static final Bitmap.Config sanitizeBitmapConfig(final Bitmap.Config config) {
        if (config != null && (Build.VERSION.SDK_INT < 26 || config != Unreachable.hardwareConfig())) {
            return config;
        }
        return Bitmap.Config.ARGB_8888;
    }

    public static final void addSurfaceToConfiguration(final OutputConfiguration outputConfiguration, final Surface o) {
        // getClass() dereferences the surface, so a null surface fails here with a
        // NullPointerException before addSurface is reached.
        o.getClass();
        outputConfiguration.addSurface(o);
    }

    public static FontVariationAxis[] buildFontVariationAxes(final FontVariationSpec spec, final Context context) {
        // A null context is rejected only when spec.needsDensity is set. Otherwise a null context
        // is passed on to getFontWeightAdjustment.
        if (context != null) {
            ListUtils.checkNotNull(context);
        }
        else if (spec.needsDensity) {
            Logger8.fail("Required density, but not provided");
            return null;
        }
        final int weightAdjustment = FontConfigHelper.getFontWeightAdjustment(context);
        final List settings = spec.settings;
        int n = 0;
        // A zero adjustment copies every setting into an axis of the same name and value, in list
        // order.
        if (weightAdjustment == 0) {
            final int size = settings.size();
            final FontVariationAxis[] array = new FontVariationAxis[size];
            while (n < size) {
                CameraFontFactory.noOp();
                array[n] = CameraFontFactory.createAxis(((FontVariation)settings.get(n)).getAxisName(), ((FontVariation)settings.get(n)).getValue());
                ++n;
            }
            return array;
        }
        // This loop only sizes the array: it has length settings.size() when any setting is named
        // "wght", and settings.size()+1 otherwise.
        final int size = settings.size();
        int index = 0;
        int length;
        // One extra slot is needed when no "wght" axis is present yet
        while (true) {
            if (index >= size) {
                length = settings.size() + 1;
                break;
            }
            if (MediaUtils2.areEqual(((FontVariation)settings.get(index)).getAxisName(), "wght")) {
                length = settings.size();
                break;
            }
            ++index;
        }
        final FontVariationAxis[] array2 = new FontVariationAxis[length];
        // Example with adjustment 300: settings [ital=1, wght=500] give 2 axes, ital=1 and a
        // weight axis of 800. Settings [ital=1] give 2 axes, ital=1 and an appended weight axis of
        // 400+300=700. An adjustment of 700 on wght=500 is clamped from 1200 to 1000.
        while (n < length) {
            // This index exists only when no "wght" setting was found, so the extra last slot gets
            // a weight of 400 plus the adjustment, clamped to 1..1000.
            if (n == settings.size()) {
                CameraFontFactory.noOp();
                array2[n] = CameraFontFactory.createWeightAxis(ButtonContent.coerceIn(weightAdjustment + 400.0f, 1.0f, 1000.0f));
            }
            else if (MediaUtils2.areEqual(((FontVariation)settings.get(n)).getAxisName(), "wght")) {
                CameraFontFactory.noOp();
                array2[n] = CameraFontFactory.createWeightAxis(ButtonContent.coerceIn(((FontVariation)settings.get(n)).getValue() + weightAdjustment, 1.0f, 1000.0f));
            }
            else {
                CameraFontFactory.noOp();
                array2[n] = CameraFontFactory.createAxis(((FontVariation)settings.get(n)).getAxisName(), ((FontVariation)settings.get(n)).getValue());
            }
            ++n;
        }
        return array2;
    }

    /**
     * Only acts when the ImageCapturePixelHDRPlusQuirk is present and config contains modeOption.
     * Mode 0 puts TRUE and mode 1 puts FALSE under the key from getZslControlKey into the delegate
     * OptionsBuilder; any other mode adds nothing.
     */
    public static final void applyHdrCaptureRequest(final ResponseHandler responseHandler, final CameraOptions config) {
        final OptionsBuilder options = (OptionsBuilder)responseHandler.delegate;
        config.getClass();
        if ((ImageCapturePixelHDRPlusQuirk)GlobalStateHolder.getAll().getQuirk(ImageCapturePixelHDRPlusQuirk.class) != null) {
            final OptionKey modeOption = CameraOptions.modeOption;
            if (config.containsOption(modeOption)) {
                final int intValue = (Integer)config.retrieveOption(modeOption);
                if (intValue == 0) {
                    final CaptureRequest.Key key = MultiTaskDispatcher.getZslControlKey();
                    key.getClass();
                    options.putOption(InsertionAdapterBase.createOptionKey(key), Boolean.TRUE);
                    return;
                }
                if (intValue == 1) {
                    final CaptureRequest.Key key2 = MultiTaskDispatcher.getZslControlKey();
                    key2.getClass();
                    options.putOption(InsertionAdapterBase.createOptionKey(key2), Boolean.FALSE);
                }
            }
        }
    }

    /**
     * A null context returns null without building. With a context, the axes from
     * buildFontVariationAxes are applied to a Typeface built from the file.
     */
    public static Typeface createFontFromFile(final File file, final Context context, final FontVariationSpec spec) {
        if (context == null) {
            return null;
        }
        return new Typeface.Builder(file).setFontVariationSettings(buildFontVariationAxes(spec, context)).build();
    }

    public static Notification.Builder createNotificationBuilder(final Context context, final String s) {
        return new Notification.Builder(context, s);
    }

    /**
     * Same as createFontFromFile, but the font is read from the named asset in assetManager.
     */
    public static Typeface createFontFromAssets(final AssetManager assetManager, final String s, final Context context, final FontVariationSpec spec) {
        if (context == null) {
            return null;
        }
        return new Typeface.Builder(assetManager, s).setFontVariationSettings(buildFontVariationAxes(spec, context)).build();
    }

    /**
     * Uses the same SDK 26 split as requestAudioFocusCompat: from SDK 26 on it abandons the
     * AudioFocusRequest held in helper.focusRequest, and before that it abandons by
     * helper.listener.
     */
    public static void abandonAudioFocusCompat(final AudioManager audioManager, final AudioFocusHelper helper) {
        if (Build.VERSION.SDK_INT >= 26) {
            final AudioFocusRequest audioFocusRequest = (AudioFocusRequest)helper.focusRequest;
            audioFocusRequest.getClass();
            audioManager.abandonAudioFocusRequest(audioFocusRequest);
            return;
        }
        audioManager.abandonAudioFocus(helper.listener);
    }

    public static Icon createAdaptiveIcon(final Bitmap bitmap) {
        return Icon.createWithAdaptiveBitmap(bitmap);
    }

    // On API 34 a copy to a hardware bitmap may fail and return null
    public static Boolean hasHardwareBitmapCopyBug() {
        boolean bugged = false;
        if (Build.VERSION.SDK_INT == 34) {
            // A 1x1 ALPHA_8 bitmap serves as the probe. The source is recycled right after the
            // copy attempt, and the copy is recycled when one was made. Only a null copy counts as
            // the bug. On every SDK other than 34 the result is false.
            final Bitmap bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ALPHA_8);
            final Bitmap copy = bitmap.copy(Bitmap.Config.HARDWARE, false);
            bitmap.recycle();
            if (copy == null) {
                bugged = true;
            }
            if (copy != null) {
                copy.recycle();
            }
        }
        return bugged;
    }

    /**
     * Checks display 0 only. The result is true only when that display reports isHdr and its
     * HdrCapabilities list type 1. A missing DisplayManager, display or capabilities object gives
     * false.
     */
    public static boolean isHdrSupported(final Context context) {
        final DisplayManager displayManager = (DisplayManager)context.getSystemService("display");
        final Display display;
        if (displayManager != null) {
            display = displayManager.getDisplay(0);
        }
        else {
            display = null;
        }
        if (display != null && display.isHdr()) {
            final Display.HdrCapabilities hdrCapabilities = display.getHdrCapabilities();
            if (hdrCapabilities == null) {
                return false;
            }
            final int[] supportedHdrTypes = hdrCapabilities.getSupportedHdrTypes();
            for (final int hdrType : supportedHdrTypes) {
                if (hdrType == 1) {
                    return true;
                }
            }
        }
        return false;
    }

    // Invokes the method non-virtually through a private Lookup constructor with full access
    public static Object invokeSpecialDefault(final Method method, final Class clazz, final Object o, final Object[] array) throws Throwable {
        Constructor lookupConstructor;
        // The constructor is looked up and made accessible only when the cache is empty, then
        // stored in the static field for reuse.
        if ((lookupConstructor = ApiCompat.lookupConstructor) == null) {
            lookupConstructor = MethodHandles.Lookup.class.getDeclaredConstructor(Class.class, Integer.TYPE);
            lookupConstructor.setAccessible(true);
            ApiCompat.lookupConstructor = lookupConstructor;
        }
        // A Lookup for clazz is created with mode -1. unreflectSpecial then binds method to
        // receiver o and calls it with array as the arguments, and anything it throws propagates
        // to the caller.
        return ((MethodHandles.Lookup)lookupConstructor.newInstance(clazz, -1)).unreflectSpecial(method, clazz).bindTo(o).invokeWithArguments(array);
    }

    public static final void enableConfigSurfaceSharing(final OutputConfiguration outputConfiguration) {
        outputConfiguration.enableSurfaceSharing();
    }

    /**
     * Synchronized on the class. A thread that has its own Looper other than the main one posts
     * DispatchRunnable3 to the main-thread executor, blocks on the latch, then reads the cache and
     * requires it to be non-null. The main thread and threads without a Looper fetch the "audio"
     * system service directly and cache it.
     */
    public static synchronized AudioManager getAudioManager(final Context context) {
        final Context applicationContext = context.getApplicationContext();
        if (applicationContext != null) {
            AudioManager cachedAudioManager = null;
            ApiCompat.cachedAudioManager = cachedAudioManager;
        }
        final AudioManager cachedAudioManager2 = ApiCompat.cachedAudioManager;
        if (cachedAudioManager2 != null) {
            return cachedAudioManager2;
        }
        final Looper looper = Looper.myLooper();
        if (looper != null && looper != Looper.getMainLooper()) {
            final BlockingLatch latch = new BlockingLatch();
            ApiRequestHelper.mainThreadExecutor().execute(new DispatchRunnable3(10, applicationContext, latch));
            latch.await();
            final AudioManager cachedAudioManager3 = ApiCompat.cachedAudioManager;
            cachedAudioManager3.getClass();
            return cachedAudioManager3;
        }
        final AudioManager cachedAudioManager4 = (AudioManager)applicationContext.getSystemService("audio");
        ApiCompat.cachedAudioManager = cachedAudioManager4;
        cachedAudioManager4.getClass();
        return cachedAudioManager4;
    }

    public static AutofillValue createTextAutofillValue(final String s) {
        return AutofillValue.forText(PreferenceAccess.asCharSequence(s));
    }

    public static void setAutofillId(final ViewStructure viewStructure, final AutofillId autofillId, final int n) {
        viewStructure.setAutofillId(autofillId, n);
    }

    public static AutofillValue createToggleAutofillValue(final boolean b) {
        return AutofillValue.forToggle(b);
    }

    public static void setAutofillType(final ViewStructure viewStructure, final int autofillType) {
        viewStructure.setAutofillType(autofillType);
    }

    public static PackageInfo getCurrentWebViewPackage() {
        return WebView.getCurrentWebViewPackage();
    }

    /**
     * Any Throwable, including checked exceptions from finalizeOutputConfigurations, is rethrown
     * through rethrowUnchecked unchanged and without being wrapped.
     */
    public static final void finalizeOutputConfigurationsCompat(final CameraCaptureSession cameraCaptureSession, final ArrayList list) {
        try {
            cameraCaptureSession.finalizeOutputConfigurations(list);
        }
        catch (Throwable t) {
            throw rethrowUnchecked(t);
        }
    }

    public static float getHorizontalScrollFactor(final ViewConfiguration viewConfiguration) {
        return viewConfiguration.getScaledHorizontalScrollFactor();
    }

    public static float getVerticalScrollFactor(final ViewConfiguration viewConfiguration) {
        return viewConfiguration.getScaledVerticalScrollFactor();
    }

    /**
     * The parameter is already typed BitmapHolder, so the instanceof test fails only for null.
     * Null goes to ErrorUtils.fail, and null is returned if that call returns.
     */
    public static final Bitmap unwrapBitmap(final BitmapHolder bitmapHolder) {
        if (bitmapHolder instanceof BitmapHolder) {
            return bitmapHolder.bitmap;
        }
        ErrorUtils.fail("Unable to obtain android.graphics.Bitmap");
        return null;
    }

    public static void invalidateDescendant(final AndroidComposeViewHolder androidComposeViewHolder) {
        final ViewParent parent = androidComposeViewHolder.getParent();
        // A view with no parent is skipped. Otherwise the holder is passed as both the child and
        // the invalidated target.
        if (parent != null) {
            parent.onDescendantInvalidated(androidComposeViewHolder, androidComposeViewHolder);
        }
    }

    /**
     * From SDK 26 on, the request goes through the AudioFocusRequest in helper.focusRequest.
     * Before that, it uses helper.listener with stream type 3 and helper.focusGain. On the older
     * path helper.attributes is only null-checked and is not passed to the call.
     */
    public static int requestAudioFocusCompat(final AudioManager audioManager, final AudioFocusHelper helper) {
        if (Build.VERSION.SDK_INT >= 26) {
            final AudioFocusRequest audioFocusRequest = (AudioFocusRequest)helper.focusRequest;
            audioFocusRequest.getClass();
            return audioManager.requestAudioFocus(audioFocusRequest);
        }
        final AudioManager.OnAudioFocusChangeListener listener = helper.listener;
        helper.attributes.getClass();
        return audioManager.requestAudioFocus(listener, 3, helper.focusGain);
    }

    public static void setAutofillHints(final ViewStructure viewStructure, final String[] autofillHints) {
        viewStructure.setAutofillHints(autofillHints);
    }

    /**
     * Both arguments are null-checked first. Then onCaptureQueueEmpty is forwarded to each
     * StateCallback returned by callbacks.getCallbacks(), in list order.
     */
    public static final void notifyCaptureQueueEmpty(final CameraCaptureSession cameraCaptureSession, final CaptureSessionCallbacks callbacks) {
        cameraCaptureSession.getClass();
        callbacks.getClass();
        final Iterator<Object> iterator = ((List)callbacks.getCallbacks()).iterator();
        while (iterator.hasNext()) {
            ((CameraCaptureSession.StateCallback)iterator.next()).onCaptureQueueEmpty(cameraCaptureSession);
        }
    }

    /**
     * T is erased, so the cast is unchecked and t is thrown as is, even when it is a checked
     * exception. The method never returns; its RuntimeException return type lets callers write
     * throw rethrowUnchecked(t).
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(final Throwable t) throws T {
        throw (T) t;
    }

    public static Intent registerReceiverCompat(final Context context, final BroadcastReceiver broadcastReceiver, final IntentFilter intentFilter, final Handler handler) {
        // Registers with no broadcast permission, flags 0, and the given handler for delivery.
        return context.registerReceiver(broadcastReceiver, intentFilter, (String)null, handler, 0);
    }

    static {
        sdk34BugFlag = new LazyValue(new MultiTaskDispatcher(4));
    }
}
