/*
 * Picks a camera preview size from the device display. The constructor keeps the DisplayManager
 * and registers a display listener on the main looper. findDisplay chooses the largest display, or
 * the largest one not switched off, from a display array cached under lock. resolvePreviewSize
 * turns that display's real size into a landscape size, substitutes a table entry or a default for
 * small displays, caps the result at 1080p and may swap in a larger quirk-verified size.
 * getPreviewSize caches that result under the same lock.
 */
package unnamed;

import android.content.Context;
import android.graphics.Point;
import android.hardware.display.DisplayManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Size;
import android.view.Display;

import androidx.camera.camera2.compat.quirk.ExtraCroppingQuirk;
import androidx.camera.camera2.compat.quirk.SmallDisplaySizeQuirk;

import java.util.Arrays;
import java.util.Locale;
import java.util.Map;

public final class DisplaySizeResolver {
    public static volatile DisplaySizeResolver instance = null;
    public static final ApiUrls displayLock = new ApiUrls(14);
    public static final Size MIN_PREVIEW_SIZE = new Size(320, 240);
    public static final Size PREVIEW_SIZE_1080P = new Size(1920, 1080);
    public static final Size DEFAULT_PREVIEW_SIZE = new Size(640, 480);
    /**
     * cachedSize and cachedDisplays are written only inside blocks synchronized on lock.
     */
    public volatile Size cachedSize;
    public volatile Display[] cachedDisplays;
    public final DisplayManager displayManager;
    public final ExtraCroppingQuirkHolder quirks;
    public final TypedHolder quirkSettings;
    public final Object lock;

    public DisplaySizeResolver(Context context) {
        ExtraCroppingQuirkHolder extraCroppingQuirkHolder = new ExtraCroppingQuirkHolder(0);
        this.quirks = extraCroppingQuirkHolder;
        this.quirkSettings = new TypedHolder(18);
        this.lock = new Object();
        DisplayChangeListener displayChangeListener = new DisplayChangeListener(this, 0);
        Object systemService = context.getSystemService("display");
        systemService.getClass();
        DisplayManager displayManager = (DisplayManager)systemService;
        // The main-looper Handler delivers display callbacks on the main thread, whatever thread
        // built this object.
        displayManager.registerDisplayListener(displayChangeListener, new Handler(Looper.getMainLooper()));
        this.displayManager = displayManager;
    }

    public final Size resolvePreviewSize() {
        Point point = new Point();
        findDisplay(false).getRealSize(point);
        Size size = new Size(point.x, point.y);
        int i = SizeUtils.area(size);
        Size s = PREVIEW_SIZE_1080P;
        Size size2;
        String model;
        String upperCase;
        Object obj;
        // Example: a 300x200 display has area 60000, below 320x240 = 76800, so it counts as small.
        if (i < SizeUtils.area(MIN_PREVIEW_SIZE)) {
            // The model table is consulted only when quirkSettings.target is set. The model is
            // upper-cased with Locale.ROOT so the lookup does not depend on case or on the device
            // locale.
            if (quirkSettings.target != null) {
                Map sizesByModel = SmallDisplaySizeQuirk.SIZES_BY_MODEL;
                model = Build.MODEL;
                model.getClass();
                upperCase = model.toUpperCase(Locale.ROOT);
                upperCase.getClass();
                obj = sizesByModel.get(upperCase);
                obj.getClass();
                size2 = (Size) obj;
            } else {
                size2 = null;
            }
            // Falls back to 640x480 when there is no table size.
            if (size2 == null) {
                size2 = DEFAULT_PREVIEW_SIZE;
            }
        } else {
            size2 = size;
        }
        // Forces landscape: 1080x2400 becomes 2400x1080.
        if (size2.getHeight() > size2.getWidth()) {
            size2 = new Size(size2.getHeight(), size2.getWidth());
        }
        // The cap compares areas only. For example, 2400x1080 = 2592000 exceeds 1920x1080 =
        // 2073600, so the result becomes 1920x1080.
        if (SizeUtils.area(s) < SizeUtils.area(size2)) {
            size2 = s;
        }
        ExtraCroppingQuirkHolder extraCroppingQuirkHolder = quirks;
        extraCroppingQuirkHolder.getClass();
        // A quirk-verified PRIV size replaces the result only when its area is strictly larger.
        if (extraCroppingQuirkHolder.quirk != null) {
            Size verifiedSize = ExtraCroppingQuirk.verifiedSizeFor(SurfaceConfigType.PRIV);
            if (verifiedSize != null) {
                if (verifiedSize.getWidth() * verifiedSize.getHeight() > size2.getWidth() * size2.getHeight()) {
                    return verifiedSize;
                }
            }
        }
        return size2;
    }

    public final Display findDisplay(boolean preferActive) {
        Display[] displays;
        Object lock = this.lock;
        synchronized (lock) {
            Display[] cached = this.cachedDisplays;
            if (cached == null) {
                DisplayManager displayManager = this.displayManager;
                cached = displayManager.getDisplays();
                this.cachedDisplays = cached;
                cached.getClass();
            }
            displays = cached;
        }
        // A single display is returned at once, without querying its size.
        if (displays.length == 1) {
            return displays[0];
        }
        int i = 0;
        int maxArea = -1;
        int maxActiveArea = -1;
        Display display = null;
        Display activeDisplay = null;
        Display candidate;
        while (true) {
            int count = displays.length;
            if (i >= count) {
                break;
            }
            candidate = displays[i];
            Point point = new Point();
            candidate.getRealSize(point);
            int width = point.x;
            int height = point.y;
            int area = width * height;
            if (area > maxArea) {
                display = candidate;
                maxArea = area;
            }
            // state 1 is Display.STATE_OFF
            if (candidate.getState() != 1) {
                int activeWidth = point.x;
                int activeHeight = point.y;
                int activeArea = activeWidth * activeHeight;
                if (activeArea > maxActiveArea) {
                    activeDisplay = candidate;
                    maxActiveArea = activeArea;
                }
            }
            i++;
        }
        // With preferActive true, the largest display that is not off wins if there is one;
        // otherwise the largest display overall is used.
        display = (!preferActive || activeDisplay == null) ? display : activeDisplay;
        if (display != null) {
            return display;
        }
        String str = Arrays.toString(displays);
        str.getClass();
        // Reached only for an empty display array, because any display's area of 0 or more beats
        // the starting value of -1.
        Failures.fail("No displays found from ", 33, str);
        return null;
    }

    public final Size getPreviewSize() {
        synchronized (this.lock) {
            // The size is computed on the first call and served from the cache afterwards.
            // resolvePreviewSize re-enters the same lock through findDisplay, which Java's
            // reentrant monitors allow.
            if (this.cachedSize == null) {
                Size s = resolvePreviewSize();
                this.cachedSize = s;
                return s;
            }
            Size cachedSize = this.cachedSize;
            cachedSize.getClass();
            return cachedSize;
        }
    }

}
