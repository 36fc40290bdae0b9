/*
 * Gathers Android calls that need newer API levels into static helpers, so callers reach camera2
 * sessions, display cutouts, icons, text classification, network requests and async handlers in
 * one place. A few helpers hold real logic: loadScaledBitmap scales an image to about 1080 px on
 * its long side, recompresses it as JPEG and rotates it; resolveUriFile turns a content Uri into a
 * path and stream metadata; buildZoomOptions derives zoom stops from lens focal lengths.
 * computeTargetSize sets the size for both the BitmapFactory path and configureDecoderTargetSize.
 * The static fields processName, cachedPid and isolatedFlag are caches, filled on first use and
 * reused by later calls.
 */
package unnamed;

import android.app.Application;
import com.zoho.creator.ui.form.util.ImageDetails;
import android.app.Notification;
import android.app.PendingIntent;
import android.app.RemoteAction;
import android.app.job.JobParameters;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageDecoder;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.Icon;
import android.hardware.HardwareBuffer;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.TotalCaptureResult;
import android.hardware.camera2.params.InputConfiguration;
import android.hardware.camera2.params.OutputConfiguration;
import android.hardware.camera2.params.SessionConfiguration;
import android.icu.text.DecimalFormatSymbols;
import android.media.Image;
import android.net.NetworkRequest;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;
import android.os.StrictMode;
import android.text.PrecomputedText;
import android.text.StaticLayout;
import android.util.SizeF;
import android.view.Display;
import android.view.DisplayCutout;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewStructure;
import android.view.textclassifier.TextClassification;
import android.view.textclassifier.TextClassificationContext;
import android.view.textclassifier.TextClassificationManager;
import android.view.textclassifier.TextClassifier;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.gms.internal.common.zzj;
import com.google.android.gms.internal.common.zzx;
import com.google.android.gms.internal.common.zzy;
import com.zoho.creator.ui.base.media.MediaFileUtil;
import com.zoho.creator.ui.form.FormUtils;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.Executor;

public abstract class DeviceCompat {
    /**
     * Cache for getProcessNameCompat; it stays null when /proc cannot be read, so the next call
     * tries again.
     */
    public static String processName;

    /**
     * Pid used by getProcessNameCompat before API 28; 0 means Process.myPid() has not been read
     * yet.
     */
    public static int cachedPid;

    public static final Map getPhysicalCameraResults(TotalCaptureResult totalCaptureResult) {
        return totalCaptureResult.getPhysicalCameraResults();
    }

    public static final List getSessionKeys(CameraCharacteristics cameraCharacteristics) {
        return cameraCharacteristics.getAvailableSessionKeys();
    }

    /**
     * Application.getProcessName exists only from API 28; getProcessNameCompat below makes the
     * version check and caches the result.
     */
    public static String getProcessName() {
        return Application.getProcessName();
    }

    public static Executor getMainExecutor(Context context) {
        return context.getMainExecutor();
    }

    /**
     * The argument is typed Object, so a value that is not an Icon fails here with
     * ClassCastException; getIconResPackage, getIconType and getIconUri cast the same way.
     */
    public static int getIconResId(Object obj) {
        return ((Icon) obj).getResId();
    }

    public static String getIconResPackage(Object obj) {
        return ((Icon) obj).getResPackage();
    }

    /**
     * Safe insets are in pixels; the four getCutout methods and the four getDisplayCutout methods
     * further down call the same getters.
     */
    public static int getCutoutBottom(DisplayCutout displayCutout) {
        return displayCutout.getSafeInsetBottom();
    }

    public static int getCutoutLeft(DisplayCutout displayCutout) {
        return displayCutout.getSafeInsetLeft();
    }

    public static int getCutoutRight(DisplayCutout displayCutout) {
        return displayCutout.getSafeInsetRight();
    }

    public static int getCutoutTop(DisplayCutout displayCutout) {
        return displayCutout.getSafeInsetTop();
    }

    /**
     * Both branches aim for about 1080 px on the long side. Each encodes the decoded bitmap as
     * JPEG at quality 80 and decodes those bytes again, so the result has JPEG loss even for PNG
     * input. Any exception gives null.
     */
    public static Bitmap loadScaledBitmap(Context context, String path, int orientation, int defaultsMask) {
        // Kotlin default-argument mask: bit 0x10 means no orientation was passed.
        if ((defaultsMask & 0x10) != 0) {
            orientation = -1;
        }
        // Acts as a null check outside the try, so a null path throws NullPointerException to the
        // caller instead of returning null.
        path.getClass();
        if (Build.VERSION.SDK_INT >= 28) {
            try {
                ImageDecoder.Source source = ImageDecoder.createSource(context.getContentResolver(), Uri.fromFile(new File(path)));
                // ImageDecoder calls the header listener after reading the image header and before
                // decoding pixels, which is where a target size can be set.
                Bitmap decodeBitmap = ImageDecoder.decodeBitmap(source, new TargetSizeHeaderListener());
                decodeBitmap.getClass();
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                decodeBitmap.compress(Bitmap.CompressFormat.JPEG, 80, byteArrayOutputStream);
                byte[] byteArray = byteArrayOutputStream.toByteArray();
                Bitmap decodeByteArray = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length);
                decodeByteArray.getClass();
                // On this path an explicit orientation is applied only when the Orientation read
                // returns 0. Otherwise the bitmap is returned without the rotation this method
                // applies.
                if (new ExifReader(path).readInt(1, "Orientation") == 0 && orientation != -1) {
                    decodeByteArray = rotateBitmap(decodeByteArray, orientation);
                }
                return decodeByteArray;
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        } else {
            try {
                BitmapFactory.Options options = new BitmapFactory.Options();
                // First pass reads only the dimensions into options, with no pixel memory, so the
                // sample size can be chosen before the real decode.
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(path, options);
                ValuePair targetSize = computeTargetSize(options.outWidth, options.outHeight);
                int targetWidth = ((Number) targetSize.first).intValue();
                int targetHeight = ((Number) targetSize.second).intValue();
                // inSampleSize doubles while both halved sides stay at or above the target. For
                // 4000x2000 the target is 1080x540 and the halves are 2000x1000. At size 1,
                // 2000>=1080 and 1000>=540, so it becomes 2. At size 2, 1000<1080, so it stops at
                // 2 and decodes 2000x1000. A larger source than the target never gets a sample
                // size that drops below it.
                int sampleSize = 1;
                int outHeight = options.outHeight;
                int outWidth = options.outWidth;
                if (outHeight > targetHeight || outWidth > targetWidth) {
                    int halfHeight = outHeight / 2;
                    int halfWidth = outWidth / 2;
                    while (halfHeight / sampleSize >= targetHeight && halfWidth / sampleSize >= targetWidth) {
                        sampleSize *= 2;
                    }
                }
                options.inSampleSize = sampleSize;
                options.inJustDecodeBounds = false;
                Bitmap bitmapDecodeFile = BitmapFactory.decodeFile(path, options);
                // decodeFile returns null when the file is not a decodable image; this is checked
                // here because the following compress would otherwise throw.
                if (bitmapDecodeFile == null) {
                    return null;
                }
                ByteArrayOutputStream byteArrayOutputStream2 = new ByteArrayOutputStream();
                bitmapDecodeFile.compress(Bitmap.CompressFormat.JPEG, 80, byteArrayOutputStream2);
                byte[] byteArray2 = byteArrayOutputStream2.toByteArray();
                Bitmap decodeByteArray2 = BitmapFactory.decodeByteArray(byteArray2, 0, byteArray2.length);
                decodeByteArray2.getClass();
                // A given orientation wins; without one, the EXIF Orientation value read from the
                // file is passed to rotateBitmap.
                return orientation != -1 ? rotateBitmap(decodeByteArray2, orientation) : rotateBitmap(decodeByteArray2, new ExifReader(path).readInt(1, "Orientation"));
            } catch (Exception e3) {
                e3.printStackTrace();
                return null;
            }
        }
    }

    /**
     * Keeps the aspect ratio and pins the long side to 1080, truncating the short side. For
     * 2000x1000 the ratio is 2.0, giving 1080x540; for 1000x2000 it is 0.5, giving 540x1080. A
     * square image takes the second branch and gives 1080x1080. With height 0 and width above 0
     * the float ratio is infinite, so the short side becomes 0.
     */
    public static final ValuePair computeTargetSize(int width, int height) {
        if (width > height) {
            float f = (float) width / height;
            return new ValuePair(1080, Integer.valueOf((int) (1080 / f)));
        }
        float f2 = (float) width / height;
        return new ValuePair(Integer.valueOf((int) (1080 * f2)), 1080);
    }

    /**
     * Returns the input bitmap unchanged when the rotation yields null, throws, or runs out of
     * memory, so callers always get a usable bitmap back.
     */
    public static final Bitmap rotateBitmap(Bitmap bitmap, int orientation) {
        try {
            Bitmap rotated = BaseAuthHandler.rotateBitmap(bitmap, orientation);
            if (rotated != null) {
                return rotated;
            }
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        return bitmap;
    }


    public static final void openCameraWithExecutor(CameraManager cameraManager, String cameraId, Executor executor, CameraDevice.StateCallback stateCallback) throws CameraAccessException {
        // Null check on the executor before the API 28 openCamera overload, which delivers state
        // callbacks on that executor.
        executor.getClass();
        cameraManager.openCamera(cameraId, executor, stateCallback);
    }

    public static final void registerAvailabilityCallback(CameraManager cameraManager, Executor executor, CameraManager.AvailabilityCallback availabilityCallback) {
        // Both references are null-checked first; availability callbacks are delivered on the
        // given executor.
        cameraManager.getClass();
        executor.getClass();
        cameraManager.registerAvailabilityCallback(executor, availabilityCallback);
    }


    public static final void setSessionInputConfiguration(SessionConfiguration sessionConfiguration, InputConfiguration inputConfiguration) {
        sessionConfiguration.setInputConfiguration(inputConfiguration);
    }

    public static final void setSessionCaptureRequest(SessionConfiguration sessionConfiguration, CaptureRequest captureRequest) {
        sessionConfiguration.getClass();
        sessionConfiguration.setSessionParameters(captureRequest);
    }

    public static final void createCaptureSession(CameraDevice cameraDevice, SessionConfiguration sessionConfiguration) throws CameraAccessException {
        cameraDevice.createCaptureSession(sessionConfiguration);
    }

    public static final Object getHardwareBufferIfType(Image image, ReflectType type) {
        // The image's HardwareBuffer is returned only when the requested type equals the Kotlin
        // class of HardwareBuffer; any other type gives null, and a null type throws at the next
        // line.
        ReflectType classType = ReflectionSupport.implementation.kotlinClass(HardwareBuffer.class);
        type.getClass();
        return type.equals(classType) ? image.getHardwareBuffer() : null;
    }

    public static String[] getDigitStrings(DecimalFormatSymbols decimalFormatSymbols) {
        return decimalFormatSymbols.getDigitStrings();
    }

    /**
     * Adds each requested capability and skips any the builder rejects with
     * IllegalArgumentException. It then removes defaults that were not requested and adds
     * transport types with no catch, so an invalid transport type throws.
     */
    public static SyncConstraintsBuilder buildNetworkRequest(int[] capabilities, int[] transportTypes) {
        NetworkRequest.Builder builder = new NetworkRequest.Builder();
        for (int capability : capabilities) {
            try {
                builder.addCapability(capability);
            } catch (IllegalArgumentException unused) {
                WorkLogger.get().getClass();
            }
        }
        // NetworkRequest.Builder starts with some capabilities set. Each of the first three
        // entries of this array is removed unless it was requested, so the array must hold at
        // least three entries or the loop throws ArrayIndexOutOfBoundsException.
        int[] defaultCapabilities = NetworkRequestDefaults.capabilities;
        for (int i = 0; i < 3; i++) {
            int capability = defaultCapabilities[i];
            if (!ArrayUtils.contains(capability, capabilities)) {
                try {
                    builder.removeCapability(capability);
                } catch (IllegalArgumentException unused2) {
                    WorkLogger.get().getClass();
                }
            }
        }
        for (int transportType : transportTypes) {
            builder.addTransportType(transportType);
        }
        NetworkRequest networkRequestBuild = builder.build();
        return new SyncConstraintsBuilder(Objects.requireNonNull(networkRequestBuild));
    }

    /**
     * Works in three steps: read the _data path and display name, try to keep a persistable
     * permission, then read stream metadata. Only failures in the first step make the result null;
     * the others are logged or ignored, and resolution goes on with whatever was gathered.
     */
    public static final ImageDetails resolveUriFile(Context context, Uri uri) {
        String filePath = "";
        String displayName = "";
        StreamMetadata metadata = null;
        context.getClass();
        try {
            String[] strArr = {"_data"};
            // A null cursor leaves filePath empty and skips to the permission step. An empty
            // cursor, a missing _data column or a null _data value throws inside the try and makes
            // the method return null.
            Cursor cursor = context.getContentResolver().query(uri, strArr, null, null, null);
            if (cursor != null) {
                try {
                    cursor.moveToFirst();
                    String dataPath = cursor.getString(cursor.getColumnIndex(strArr[0]));
                    dataPath.getClass();
                    // The display name is optional: when the column is absent it stays empty, and
                    // a null value in the column throws at the next line's check.
                    int columnIndex = cursor.getColumnIndex("_display_name");
                    if (columnIndex >= 0) {
                        displayName = cursor.getString(columnIndex);
                        displayName.getClass();
                    }
                    filePath = dataPath;
                } finally {
                    cursor.close();
                }
            } else {
                displayName = "";
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        try {
            // Applied only above API 29 and only when MediaFileUtil reports the Uri needs it. A
            // SecurityException is printed and any other failure is ignored, so resolution
            // continues without the permission.
            if (Build.VERSION.SDK_INT > 29 && MediaFileUtil.needsPersistablePermission(uri)) {
                context.getContentResolver().takePersistableUriPermission(uri, 1);
            }
        } catch (SecurityException e2) {
            e2.printStackTrace();
        } catch (Exception unused) {
        }
        try {
            InputStream inputStream = context.getContentResolver().openInputStream(uri);
            if (inputStream != null) {
                try {
                    // On a failed read the stream is closed through closeFinally and the exception
                    // goes to the outer catches. Metadata then stays null, which sends true as the
                    // last argument to resolveFilePath below.
                    metadata = ImageUtils.readMetadata(inputStream, displayName);
                } catch (Throwable th) {
                    ButtonContent.closeFinally(inputStream, th);
                    throw th;
                }
                inputStream.close();
            }
        } catch (MetadataReadException e3) {
            e3.printStackTrace();
        } catch (Exception unused2) {
        }
        // The _data path is used when MediaFileUtil accepts it; otherwise resolveFilePath builds
        // one from the Uri and display name. Either path goes through FormUtils.resolvePath before
        // being wrapped with the metadata and display name.
        return new ImageDetails(FormUtils.resolvePath(context, !MediaFileUtil.isUsablePath(filePath) ? MediaFileUtil.resolveFilePath(uri, context, displayName, "", metadata == null) : filePath, false), metadata, displayName);
    }

    public static String getProcessNameCompat() {
        if (processName == null) {
            // From API 28 the platform value is cached directly. Earlier versions read the first
            // line of /proc/<pid>/cmdline.
            if (Build.VERSION.SDK_INT >= 28) {
                processName = Application.getProcessName();
            } else {
                int pid = cachedPid;
                if (pid == 0) {
                    pid = Process.myPid();
                    cachedPid = pid;
                }
                String name = null;
                if (pid > 0) {
                    BufferedReader bufferedReader = null;
                    try {
                        // Capacity is the pid's digit count plus 14, the combined length of
                        // "/proc/" (6) and "/cmdline" (8). For pid 12345 that is 19, exactly the
                        // path length.
                        String cmdlinePath = new StringBuilder(String.valueOf(pid).length() + 14)
                                .append("/proc/").append(pid).append("/cmdline").toString();
                        // Disk reads are allowed only while the reader opens the file, and the
                        // finally restores the previous policy even when opening fails.
                        StrictMode.ThreadPolicy threadPolicy = StrictMode.allowThreadDiskReads();
                        try {
                            bufferedReader = new BufferedReader(new FileReader(cmdlinePath));
                        } finally {
                            StrictMode.setThreadPolicy(threadPolicy);
                        }
                        String line = bufferedReader.readLine();
                        BaseAuthHandler.checkNotNull(line);
                        // trim removes leading and trailing characters up to U+0020, which
                        // includes the NUL bytes that separate and end the arguments in cmdline.
                        name = line.trim();
                    } catch (IOException ignored) {
                        // the name stays null when /proc cannot be read
                    } finally {
                        StreamUtils.closeQuietly(bufferedReader);
                    }
                }
                processName = name;
            }
        }
        return processName;
    }

    public static Handler createAsyncHandler(Looper looper) {
        // Handler.createAsync needs API 28. Messages posted through such a handler are
        // asynchronous and are not held back by synchronization barriers. The next two methods do
        // exactly the same.
        return Handler.createAsync(looper);
    }

    public static Handler createAsyncLooperHandler(Looper looper) {
        return Handler.createAsync(looper);
    }

    public static Handler createAsyncHandlerFromLooper(Looper looper) {
        return Handler.createAsync(looper);
    }

    public static boolean hasCapability(NetworkRequest networkRequest, int capability) {
        // Null check before delegating; hasTransport below follows the same pattern.
        networkRequest.getClass();
        return networkRequest.hasCapability(capability);
    }

    public static boolean hasTransport(NetworkRequest networkRequest, int transportType) {
        networkRequest.getClass();
        return networkRequest.hasTransport(transportType);
    }

    public static final void enableFallbackLineSpacing(StaticLayout.Builder builder) {
        // API 28 call that lets layout use the line metrics of fallback fonts, so glyphs from
        // fallback fonts are less likely to be clipped.
        builder.setUseLineSpacingFromFallbacks(true);
    }

    public static List getBoundingRects(DisplayCutout displayCutout) {
        return displayCutout.getBoundingRects();
    }

    public static int getDisplayCutoutBottom(DisplayCutout displayCutout) {
        return displayCutout.getSafeInsetBottom();
    }

    public static int getDisplayCutoutLeft(DisplayCutout displayCutout) {
        return displayCutout.getSafeInsetLeft();
    }

    public static int getDisplayCutoutRight(DisplayCutout displayCutout) {
        return displayCutout.getSafeInsetRight();
    }

    public static int getDisplayCutoutTop(DisplayCutout displayCutout) {
        return displayCutout.getSafeInsetTop();
    }

    // Reads the cutout from the hidden DisplayInfo through reflection.
    public static final DisplayCutout getDisplayCutoutReflective(Display display) throws ClassNotFoundException, IllegalAccessException, InstantiationException, NoSuchFieldException, NoSuchMethodException, InvocationTargetException {
        // A DisplayInfo is built with its no-arg constructor and filled by Display.getDisplayInfo,
        // and then its displayCutout field is read. getDeclaredMethod searches only the runtime
        // class of display, not its superclasses.
        try {
            Class<?> cls = Class.forName("android.view.DisplayInfo");
            Constructor<?> constructor = cls.getConstructor(new Class[0]);
            constructor.setAccessible(true);
            Object obj = constructor.newInstance(new Object[0]);
            Class<?> cls2 = display.getClass();
            Class<?> cls3 = obj.getClass();
            Method declaredMethod = cls2.getDeclaredMethod("getDisplayInfo", cls3);
            declaredMethod.setAccessible(true);
            declaredMethod.invoke(display, obj);
            Field declaredField = obj.getClass().getDeclaredField("displayCutout");
            declaredField.setAccessible(true);
            Object obj2 = declaredField.get(obj);
            // A null field value or one of another type both give null.
            if (obj2 instanceof DisplayCutout) {
                return (DisplayCutout) obj2;
            }
            return null;
        } catch (Exception e) {
            // The six reflection exception types, including InvocationTargetException wrapping
            // anything thrown inside getDisplayInfo, are logged and give null; any other exception
            // is rethrown.
            if (!(e instanceof ClassNotFoundException) && !(e instanceof NoSuchMethodException) && !(e instanceof NoSuchFieldException) && !(e instanceof IllegalAccessException) && !(e instanceof InvocationTargetException) && !(e instanceof InstantiationException)) {
                throw e;
            }
            RemoteClientKt.logger.getClass();
            return null;
        }
    }

    /**
     * A negative actionIndex adds one item labelled by the classification itself, always shown,
     * with the drawable set even when null. Otherwise the item is built from the RemoteAction at
     * that index. An index past the end of getActions() throws IndexOutOfBoundsException.
     */
    public static void addTextAssistMenuItem(Menu menu, int order, Context context, TextClassification textClassification, int actionIndex, Drawable drawable) {
        if (actionIndex < 0) {
            MenuItem menuItemAdd = menu.add(android.R.id.textAssist, android.R.id.textAssist, order, textClassification.getLabel());
            menuItemAdd.setShowAsAction(2);
            menuItemAdd.setIcon(drawable);
            menuItemAdd.setOnMenuItemClickListener(new TextAssistClickListener(2, context, textClassification));
            return;
        }
        // Only the first action gets the textAssist item id and the same show-as-action value as
        // the label item. Later actions get item id 0 and value 0, and their icon is set only when
        // a drawable is given.
        boolean z = actionIndex == 0;
        RemoteAction remoteAction = (RemoteAction) textClassification.getActions().get(actionIndex);
        MenuItem menuItemAdd2 = menu.add(android.R.id.textAssist, z ? android.R.id.textAssist : 0, order, remoteAction.getTitle());
        menuItemAdd2.setShowAsAction(z ? 2 : 0);
        if (drawable != null) {
            menuItemAdd2.setIcon(drawable);
        }
        menuItemAdd2.setOnMenuItemClickListener(new RemoteActionClickListener(remoteAction, 2));
    }

    /**
     * The text kind becomes the widget type in the classification context: "edittext" for editable
     * text, "textview" for static text. Any other kind is reported and gives null without creating
     * a session.
     */
    public static TextClassifier createTextClassifierSession(Context context, TextKind textKind) {
        String str;
        TextClassificationManager textClassificationManager = (TextClassificationManager) context.getSystemService(TextClassificationManager.class);
        switch (textKind) {
            case EditableText:
                str = "edittext";
                break;
            case StaticText:
                str = "textview";
                break;
            default:
                ErrorLogger.reportUnexpected();
                return null;
        }
        String packageName = context.getPackageName();
        TextClassificationContext.Builder builder = new TextClassificationContext.Builder(packageName, str);
        return textClassificationManager.createTextClassificationSession(builder.build());
    }

    /**
     * Builds labelled zoom stops from the 35 mm-equivalent focal lengths of the camera's lenses.
     * An empty list comes back before API 28, when the camera2 id or CameraManager is unavailable,
     * on any camera2 exception, with fewer than two lenses, or when fewer than two stops result.
     */
    public static List buildZoomOptions(CameraHandle cameraHandle, Context context) {
        cameraHandle.getClass();
        context.getClass();
        if (Build.VERSION.SDK_INT < 28) {
            return EmptyCollections.list;
        }
        ZoomRange zoomRange = (ZoomRange) ((CameraUseCaseWrapper) cameraHandle.getCameraInfo()).info.getZoomState().getValue();
        // With no zoom state yet both bounds default to 1.0, which later keeps the minimum-zoom
        // stop out and caps preset stops at 1.0.
        float minZoom = zoomRange != null ? zoomRange.getMinZoomRatio() : 1.0f;
        float maxZoom = zoomRange != null ? zoomRange.getMaxZoomRatio() : 1.0f;
        String camera2CameraId;
        try {
            CameraInfoRef cameraInfo = cameraHandle.getCameraInfo();
            cameraInfo.getClass();
            Camera2InfoAdapter camera2Info = (Camera2InfoAdapter) CameraInfoUnwrapper.unwrap(cameraInfo, ReflectionSupport.implementation.kotlinClass(Camera2InfoAdapter.class));
            if (camera2Info == null) {
                throw new IllegalArgumentException(("Could not unwrap " + cameraInfo + " as Camera2CameraInfo!").toString());
            }
            camera2CameraId = camera2Info.cameraId;
        } catch (Exception unused) {
            return EmptyCollections.list;
        }
        Object systemService = context.getSystemService("camera");
        CameraManager cameraManager = systemService instanceof CameraManager ? (CameraManager) systemService : null;
        if (cameraManager == null) {
            return EmptyCollections.list;
        }
        ArrayList arrayList;
        try {
            CameraCharacteristics mainCharacteristics = cameraManager.getCameraCharacteristics(camera2CameraId);
            mainCharacteristics.getClass();
            Set<String> physicalCameraIds = mainCharacteristics.getPhysicalCameraIds();
            physicalCameraIds.getClass();
            // A logical camera with no physical ids is measured as a single lens, which then fails
            // the two-lens check below.
            Iterable cameraIds = physicalCameraIds.isEmpty() ? (Iterable) AccountLookup.setOf(camera2CameraId) : physicalCameraIds;
            arrayList = new ArrayList();
            Iterator it = cameraIds.iterator();
            while (it.hasNext()) {
                CameraCharacteristics cameraCharacteristics = cameraManager.getCameraCharacteristics((String) it.next());
                cameraCharacteristics.getClass();
                float[] fArr = cameraCharacteristics.get(CameraCharacteristics.LENS_INFO_AVAILABLE_FOCAL_LENGTHS);
                Float focalLength = fArr != null ? ArrayUtils.firstOrNull(fArr) : null;
                SizeF sizeF = cameraCharacteristics.get(CameraCharacteristics.SENSOR_INFO_PHYSICAL_SIZE);
                // 35 mm equivalent focal length
                Float equivalentLength = (focalLength == null || sizeF == null || sizeF.getWidth() <= 0.0f) ? null : Float.valueOf((36.0f / sizeF.getWidth()) * focalLength.floatValue());
                if (equivalentLength != null) {
                    arrayList.add(equivalentLength);
                }
            }
        } catch (Exception unused) {
            return EmptyCollections.list;
        }
        if (arrayList.size() < 2) {
            return EmptyCollections.list;
        }
        List sortedLengths = ListUtils.sorted(arrayList);
        Iterator it2 = sortedLengths.iterator();
        Object wideLength;
        // The reference lens is the shortest sorted length of at least 20 mm; when none reaches 20
        // mm, the longest length is used instead.
        while (true) {
            if (!it2.hasNext()) {
                wideLength = null;
                break;
            }
            wideLength = it2.next();
            if (((Number) wideLength).floatValue() >= 20.0f) {
                break;
            }
        }
        Float f = (Float) wideLength;
        float referenceLength = f != null ? f.floatValue() : ((Number) ListUtils.last(sortedLengths)).floatValue();
        ArrayList arrayList2 = new ArrayList();
        boolean hasUltraWide = false;
        for (Object length : sortedLengths) {
            // Ratios against the reference sort the lenses. For lengths 13, 26 and 77 with
            // reference 26, 0.5 marks an ultra-wide, 1.0 falls in the 0.9 to 1.15 band and is
            // treated as the reference itself and dropped, and about 2.96 is kept as a telephoto
            // ratio.
            float ratio = ((Number) length).floatValue() / referenceLength;
            if (ratio < 0.9f) {
                hasUltraWide = true;
            } else if (!(ratio <= 1.15f)) {
                arrayList2.add(Float.valueOf(ratio));
            }
        }
        ArrayList arrayList3 = new ArrayList();
        // The ultra-wide stop uses the camera's minimum zoom rather than the measured ratio. Its
        // label is the integer when the value is whole, else one decimal in US format, so 0.6
        // gives "0.6".
        if (hasUltraWide && minZoom < 0.95f) {
            int i = (int) minZoom;
            arrayList3.add(new ZoomStop(minZoom == ((float) i) ? String.valueOf(i) : String.format(Locale.US, "%.1f", Arrays.copyOf(new Object[]{Float.valueOf(minZoom)}, 1)), minZoom));
        }
        // The "1" stop is always present, so the final check of at least two stops means at least
        // one other stop was found.
        arrayList3.add(new ZoomStop("1", 1.0f));
        HashMap map = new HashMap();
        Iterator it4 = arrayList2.iterator();
        while (it4.hasNext()) {
            float ratio = ((Number) it4.next()).floatValue();
            // Snaps the ratio to the nearest entry of ZoomLevels.presets. Only a strictly smaller
            // distance replaces the current best, so on a tie the earlier preset wins. With no
            // presets the raw ratio is its own key.
            Iterator it5 = ZoomLevels.presets.iterator();
            Object nearest;
            if (!it5.hasNext()) {
                nearest = null;
            } else {
                Object next = it5.next();
                if (it5.hasNext()) {
                    float fAbs = Math.abs(((Number) next).floatValue() - ratio);
                    do {
                        Object next2 = it5.next();
                        float fAbs2 = Math.abs(((Number) next2).floatValue() - ratio);
                        if (Float.compare(fAbs, fAbs2) > 0) {
                            next = next2;
                            fAbs = fAbs2;
                        }
                    } while (it5.hasNext());
                }
                nearest = next;
            }
            Float f2 = (Float) nearest;
            float preset = f2 != null ? f2.floatValue() : ratio;
            Float f3 = (Float) map.get(Float.valueOf(preset));
            // When several lenses snap to the same preset, the map keeps the ratio closest to it,
            // so each preset holds at most one measured ratio.
            if (f3 == null || Math.abs(ratio - preset) < Math.abs(f3.floatValue() - preset)) {
                map.put(Float.valueOf(preset), Float.valueOf(ratio));
            }
        }
        Set setKeySet = map.keySet();
        setKeySet.getClass();
        Float maxPreset = ListUtils.maxOrNull(setKeySet);
        // Presets are limited to twice the largest matched preset, so a preset matched at 3.0
        // allows presets up to 6.05. With no telephoto ratios the limit is 0, and only presets up
        // to 0.05 pass.
        float presetLimit = maxPreset != null ? maxPreset.floatValue() * 2.0f : 0.0f;
        for (Object presetValue : ZoomLevels.presets) {
            float f4 = ((Number) presetValue).floatValue();
            if (f4 <= maxZoom + 0.05f && f4 <= 0.05f + presetLimit) {
                Float f5 = (Float) map.get(Float.valueOf(f4));
                // A preset matched by a lens zooms to that lens's measured ratio. Other presets
                // use the preset value clamped to maxZoom, and the label always shows the preset,
                // not the ratio used.
                float zoomRatio = f5 != null ? f5.floatValue() : Math.min(f4, maxZoom);
                int i2 = (int) f4;
                arrayList3.add(new ZoomStop(f4 == ((float) i2) ? String.valueOf(i2) : String.format(Locale.US, "%.1f", Arrays.copyOf(new Object[]{Float.valueOf(f4)}, 1)), zoomRatio));
            }
        }
        if (arrayList3.size() >= 2) {
            return arrayList3;
        }
        return EmptyCollections.list;
    }

    public static Typeface createTypeface(Typeface typeface, int weight, boolean italic) {
        // The weight and italic overload of Typeface.create needs API 28.
        return Typeface.create(typeface, weight, italic);
    }

    public static void setFirstBaselineHeight(TextView textView, int height) {
        // Sets the distance from the top of the TextView to the first baseline in pixels,
        // adjusting padding to reach it.
        textView.setFirstBaselineToTopHeight(height);
    }

    public static PrecomputedText.Params getTextMetricsParams(AppCompatTextView appCompatTextView) {
        return appCompatTextView.getTextMetricsParams();
    }

    public static void getJobNetwork(JobParameters jobParameters) {
        jobParameters.getNetwork();
    }

    public static int getIconType(Object obj) {
        return ((Icon) obj).getType();
    }

    public static Uri getIconUri(Object obj) {
        return ((Icon) obj).getUri();
    }

    public static final int getMaxSharedSurfaceCount(OutputConfiguration outputConfiguration) {
        // Reads the limit on surfaces that can share this output configuration, as reported by
        // camera2.
        return outputConfiguration.getMaxSharedSurfaceCount();
    }

    public static final Set getPhysicalCameraIds(CameraCharacteristics cameraCharacteristics) {
        // The set is null-checked before being returned to the caller.
        Set<String> physicalCameraIds = cameraCharacteristics.getPhysicalCameraIds();
        physicalCameraIds.getClass();
        return physicalCameraIds;
    }

    public static int getScaledHoverSlop(ViewConfiguration viewConfiguration) {
        return viewConfiguration.getScaledHoverSlop();
    }

    public static boolean shouldShowMenuShortcuts(ViewConfiguration viewConfiguration) {
        // Reads whether menus should show shortcuts when a hardware keyboard is present.
        return viewConfiguration.shouldShowMenuShortcutsWhenKeyboardPresent();
    }

    public static void setTextMaxLength(ViewStructure viewStructure, int maxLength) {
        viewStructure.setMaxTextLength(maxLength);
    }

    /**
     * Sends the action's PendingIntent, using Api34Helper from API 34. Any Throwable, including
     * the checked PendingIntent.CanceledException, escapes unchecked through sneakyThrow, so this
     * method declares no exceptions.
     */
    public static void sendRemoteAction(RemoteAction remoteAction) {
        try {
            PendingIntent pendingIntent = remoteAction.getActionIntent();

            if (Build.VERSION.SDK_INT >= 34) {
                Api34Helper.sendPendingIntent(pendingIntent);
            } else {
                pendingIntent.send();
            }
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    public static ClassLoader getWebViewClassLoader() {
        return WebView.getWebViewClassLoader();
    }

    public static void setOutlineAmbientShadow(View view, int color) {
        view.setOutlineAmbientShadowColor(color);
    }

    /**
     * Its parameters match ImageDecoder.OnHeaderDecodedListener.onHeaderDecoded. It applies
     * computeTargetSize to the header dimensions, so a 2000x1000 image is decoded straight to
     * 1080x540, the same sizing as the BitmapFactory path.
     */
    public static void configureDecoderTargetSize(ImageDecoder imageDecoder, ImageDecoder.ImageInfo imageInfo, ImageDecoder.Source source) {
        imageDecoder.getClass();
        imageInfo.getClass();
        source.getClass();
        ValuePair targetSize = computeTargetSize(imageInfo.getSize().getWidth(), imageInfo.getSize().getHeight());
        imageDecoder.setTargetSize(((Number) targetSize.first).intValue(), ((Number) targetSize.second).intValue());
    }

    public static void setOutlineSpotShadow(View view, int color) {
        view.setOutlineSpotShadowColor(color);
    }

    public static void setNoneSemanticAction(Notification.Action.Builder builder) {
        // Clears the semantic action on the notification action builder by setting 0.
        builder.setSemanticAction(0);
    }

    public static final List getPhysicalCameraRequestKeys(CameraCharacteristics cameraCharacteristics) {
        return cameraCharacteristics.getAvailablePhysicalCameraRequestKeys();
    }

    public static final void clearClipboard(ClipboardManager clipboardManager) {
        // clearPrimaryClip needs API 28.
        clipboardManager.clearPrimaryClip();
    }

    public static final void setPhysicalCameraId(OutputConfiguration outputConfiguration, String cameraId) {
        // Routes this output configuration to one physical camera of a logical camera, as set up
        // through camera2.
        outputConfiguration.setPhysicalCameraId(cameraId);
    }

    public static long getLongVersionCode(PackageInfo packageInfo) {
        // getLongVersionCode joins versionCodeMajor in the upper 32 bits with versionCode in the
        // lower 32 bits.
        return packageInfo.getLongVersionCode();
    }

    public static boolean postDelayedWithToken(Handler handler, RetryRunnable runnable, long delayMillis) {
        // The string token lets pending retries be cancelled later through
        // removeCallbacksAndMessages with an equal token. The result is false when the Handler's
        // looper is exiting.
        return handler.postDelayed(runnable, "retry_token", delayMillis);
    }

    public static boolean isIsolatedProcess() {
        // Computed once and cached in isolatedFlag. From API 28 Process.isIsolated is called
        // directly; earlier versions call it reflectively through zzj.zza.
        if (isolatedFlag == null) {
            if (Build.VERSION.SDK_INT >= 28) {
                isolatedFlag = Boolean.valueOf(Process.isIsolated());
            } else {
                try {
                    Object objA = zzj.zza(Process.class, "isIsolated");
                    Object[] objArr = new Object[0];
                    if (objA == null) {
                        throw new zzy(zzx.zza("expected a non-null reference", objArr));
                    }
                    isolatedFlag = (Boolean) objA;
                } catch (ReflectiveOperationException unused) {
                    isolatedFlag = Boolean.FALSE;
                }
            }
        }
        return isolatedFlag.booleanValue();
    }

    /**
     * Null until isIsolatedProcess first runs.
     */
    public static Boolean isolatedFlag;

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // At each call site T is inferred as an unchecked type, so the compiler accepts the cast.
        // At run time the cast is erased, and the original Throwable, checked or not, is thrown
        // unchanged; the method never returns normally.
        throw (T) thrown;
    }
}
