/*
 * Produces one of many unrelated values from a single wrapped object, chosen by an index fixed
 * when the object is built. A caller builds a SwitchedSupplier with a target and an index, then
 * calls invoke. invoke casts the target to the type that branch expects, then either returns a
 * derived value or performs an action and returns the shared unit value. The largest branch
 * assembles a camera quirk list from build properties, lens facing and quirk settings. Nothing
 * changes after construction, so each call recomputes its branch from scratch, and any throwable
 * raised inside leaves through sneakyThrow unwrapped.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Configuration;
import android.hardware.camera2.CameraCharacteristics;
import android.inputmethodservice.InputMethodService;
import android.os.Build;
import android.util.Log;
import android.util.Size;
import android.view.View;

import androidx.camera.camera2.compat.quirk.AbnormalStreamWhenImageAnalysisBindWithTemplateRecordQuirk;
import androidx.camera.camera2.compat.quirk.AeFpsRangeLegacyQuirk;
import androidx.camera.camera2.compat.quirk.AfRegionFlipHorizontallyQuirk;
import androidx.camera.camera2.compat.quirk.AspectRatioLegacyApi21Quirk;
import androidx.camera.camera2.compat.quirk.CamcorderProfileResolutionQuirk;
import androidx.camera.camera2.compat.quirk.CameraNoResponseWhenEnablingFlashQuirk;
import androidx.camera.camera2.compat.quirk.CaptureSessionStuckQuirk;
import androidx.camera.camera2.compat.quirk.CloseCaptureSessionOnVideoQuirk;
import androidx.camera.camera2.compat.quirk.ConfigureSurfaceToSecondarySessionFailQuirk;
import androidx.camera.camera2.compat.quirk.FinalizeSessionOnCloseQuirk;
import androidx.camera.camera2.compat.quirk.FlashTooSlowQuirk;
import androidx.camera.camera2.compat.quirk.ImageCaptureFailWithAutoFlashQuirk;
import androidx.camera.camera2.compat.quirk.ImageCaptureFailedForVideoSnapshotQuirk;
import androidx.camera.camera2.compat.quirk.ImageCaptureFailedWhenVideoCaptureIsBoundQuirk;
import androidx.camera.camera2.compat.quirk.ImageCaptureFlashNotFireQuirk;
import androidx.camera.camera2.compat.quirk.ImageCaptureWashedOutImageQuirk;
import androidx.camera.camera2.compat.quirk.ImageCaptureWithFlashUnderexposureQuirk;
import androidx.camera.camera2.compat.quirk.JpegCaptureDownsizingQuirk;
import androidx.camera.camera2.compat.quirk.JpegHalCorruptImageQuirk;
import androidx.camera.camera2.compat.quirk.PreviewDelayWhenVideoCaptureIsBoundQuirk;
import androidx.camera.camera2.compat.quirk.PreviewOrientationIncorrectQuirk;
import androidx.camera.camera2.compat.quirk.PreviewStretchWhenVideoCaptureIsBoundQuirk;
import androidx.camera.camera2.compat.quirk.QuickSuccessiveImageCaptureFailsRepeatingRequestQuirk;
import androidx.camera.camera2.compat.quirk.TemporalNoiseQuirk;
import androidx.camera.camera2.compat.quirk.TextureViewIsClosedQuirk;
import androidx.camera.camera2.compat.quirk.TorchFlashRequiredFor3aUpdateQuirk;
import androidx.camera.camera2.compat.quirk.UltraWideFlashCaptureUnderexposureQuirk;
import androidx.camera.camera2.compat.quirk.YuvImageOnePixelShiftQuirk;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.zoho.creator.ui.base.AsyncProperties;
import com.zoho.creator.ui.base.CustomBottomSheetBehavior;
import com.zoho.creator.ui.base.CustomBottomSheetBehavior$mCallback$2$1;
import com.zoho.creator.ui.base.R;
import com.zoho.creator.ui.base.ZCBaseActivity;
import com.zoho.creator.ui.base.ZCBaseUtilKt;
import com.zoho.creator.ui.base.connection.CheckoutExistingOrgNewThemeBottomSheetFragment;
import com.zoho.creator.ui.base.connection.DataSourceDelegate;
import com.zoho.creator.ui.base.connection.DataSourceViewFragment;
import com.zoho.creator.ui.base.connection.DataSourceViewModel;
import com.zoho.creator.ui.base.connection.PaymentGatewayViewModel;
import com.zoho.creator.ui.report.calendarreport.CalendarReportFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.ExecutionException;

import okhttp3.Handshake;
import okhttp3.internal.connection.ConnectPlan;

import org.json.JSONObject;

/**
 * Implements Thunk so that one class can serve as many different zero-argument callbacks. Both
 * fields are final, so a given instance takes the same branch on every call.
 */
public final class SwitchedSupplier implements Thunk {
    /**
     * Selects the branch in invoke: 0 to 28 have their own cases, and any other value, negative
     * ones included, falls to the default branch.
     */
    public final int typeIndex;
    /**
     * Each branch casts this object to its own expected type, so a target of the wrong type for
     * the chosen index fails with ClassCastException at the cast, and invoke rethrows it
     * unchanged.
     */
    public final Object target;

    /**
     * Takes the target first and the index second, the reverse of the field order.
     */
    public SwitchedSupplier(Object target, int typeIndex) {
        this.typeIndex = typeIndex;
        this.target = target;
    }

    /**
     * Runs the selected branch anew on each call with no caching, so heavy branches such as the
     * quirk builder repeat all their work. The whole switch sits in one try block so that checked
     * exceptions, such as the JSONException org.json can raise in the address branch, pass out
     * through sneakyThrow without a throws clause.
     */
    @Override
    public final Object invoke() {
        try {
            int typeIndex = this.typeIndex;
            // Shared result for branches that act only for their side effect and have nothing to
            // return.
            UnitValue unitValue = UnitValue.INSTANCE;
            Object obj2 = this.target;
            switch (typeIndex) {
                case 0: {
                    CalendarReportFragment calendarReportFragment = (CalendarReportFragment) obj2;
                    // Each call wraps the same fragment in a new container, so no instance is
                    // shared between calls.
                    return new CalendarReportContainer(calendarReportFragment);
                }
                case 1: {
                    // Asks the quirk's a field for sizes with the argument 34. A null answer
                    // becomes the shared empty list; otherwise the array is wrapped by
                    // Arrays.asList in a fixed-size list backed by that array.
                    Size[] sizes = ((CamcorderProfileResolutionQuirk) obj2).a.a(34);
                    List list;
                    if (sizes != null) {
                        list = Arrays.asList(sizes);
                        list.getClass();
                    } else {
                        list = EmptyItems.INSTANCE;
                    }
                    if (MediaUtils2.isDebugEnabled("CXCP")) {
                        list.toString();
                    }
                    return list;
                }
                case 2:
                    // Reads through the request's supplier on every call and keeps nothing here.
                    return ((CameraProbeRequest) obj2).cameraInfoSupplier.get();
                case 3: {
                    // Builds the camera quirk list for one camera. Each quirk follows one pattern:
                    // compute a device test from build fields and, where needed, the lens facing
                    // characteristic, then pass it to isEnabledFor with the quirk class. The quirk
                    // is added only when that call returns true, so the list order is the order of
                    // the checks below.
                    CameraQuirkInput cameraQuirkInput = (CameraQuirkInput) obj2;
                    QuirkSettingsStore quirkSettingsStore = QuirkSettingsStore.INSTANCE;
                    quirkSettingsStore.getClass();
                    QuirkSettings quirkSettings;
                    try {
                        // Blocks on the observable's current value through get. An
                        // ExecutionException or InterruptedException becomes an AssertionError
                        // that carries the cause, so this read never surfaces a checked exception.
                        quirkSettings = (QuirkSettings) quirkSettingsStore.settingsObservable.current().get();
                    } catch (ExecutionException | InterruptedException e) {
                        throw new AssertionError("Unexpected error in QuirkSettings StateObservable", e);
                    }
                    quirkSettings.getClass();
                    ArrayList arrayList = new ArrayList<>();
                    // Without a config no characteristics can be read. The null path at the end
                    // skips every check and returns an empty quirk list without calling
                    // setInstance.
                    ConfigContract configContract = cameraQuirkInput.config;
                    CameraQuirks cameraQuirks;
                    if (configContract != null) {
                        ConfigContract.DEFAULTS.getClass();
                        // The result of isLimitedDevice on the config is the device test here and
                        // for several later quirks.
                        if (quirkSettings.isEnabledFor(AeFpsRangeLegacyQuirk.class, CameraUtils.isLimitedDevice(configContract))) {
                            arrayList.add(new AeFpsRangeLegacyQuirk(configContract));
                        }
                        String str = Build.MANUFACTURER;
                        str.getClass();
                        boolean afRegionFlip;
                        // If neither MANUFACTURER nor BRAND equals the listed name, ignoring case,
                        // the break leaves afRegionFlip false without reading any characteristic.
                        afRegionCheck: {
                            if (!str.equalsIgnoreCase("Samsung")) {
                                String brand = Build.BRAND;
                                brand.getClass();
                                if (!brand.equalsIgnoreCase("Samsung")) {
                                    afRegionFlip = false;
                                    break afRegionCheck;
                                }
                            }
                            // Applies only below SDK level 33 and only to LENS_FACING 0, which
                            // CameraCharacteristics defines as the front lens. A matching device
                            // on SDK 34 gets false, as does one on SDK 30 with a back lens (1); a
                            // missing characteristic also counts as no match.
                            if (Build.VERSION.SDK_INT < 33) {
                                CameraCharacteristics.Key<Integer> key = CameraCharacteristics.LENS_FACING;
                                key.getClass();
                                Integer num = (Integer) ((CameraCharacteristicsReader) configContract).getCharacteristic(key);
                                afRegionFlip = num != null && num.intValue() == 0;
                            } else {
                                afRegionFlip = false;
                            }
                        }
                        if (quirkSettings.isEnabledFor(AfRegionFlipHorizontallyQuirk.class, afRegionFlip)) {
                            arrayList.add(new AfRegionFlipHorizontallyQuirk());
                        }
                        CameraUtils.isLimitedDevice(configContract);
                        // The device test is the constant false here, as it is for
                        // CaptureSessionStuckQuirk and TextureViewIsClosedQuirk, so only what
                        // isEnabledFor returns for a false input decides.
                        if (quirkSettings.isEnabledFor(AspectRatioLegacyApi21Quirk.class, false)) {
                            arrayList.add(new AspectRatioLegacyApi21Quirk());
                        }
                        if (quirkSettings.isEnabledFor(CamcorderProfileResolutionQuirk.class, CameraUtils.isLimitedDevice(configContract))) {
                            // The new quirk is built with the input's profile and gated by the
                            // same limited-device test as the legacy fps quirk.
                            arrayList.add(new CamcorderProfileResolutionQuirk(cameraQuirkInput.profile));
                        }
                        List list2 = CameraNoResponseWhenEnablingFlashQuirk.a;
                        String str2 = Build.MODEL;
                        str2.getClass();
                        // List membership is an exact match, so entries must be upper case to
                        // match the model folded here. The root locale keeps case mapping
                        // independent of the device language. A listed model qualifies only with
                        // LENS_FACING 1, the back lens.
                        String upperCase = str2.toUpperCase(Locale.ROOT);
                        upperCase.getClass();
                        boolean noResponseOnFlash;
                        if (list2.contains(upperCase)) {
                            CameraCharacteristics.Key<Integer> key2 = CameraCharacteristics.LENS_FACING;
                            key2.getClass();
                            Integer num2 = (Integer) ((CameraCharacteristicsReader) configContract).getCharacteristic(key2);
                            noResponseOnFlash = num2 != null && num2.intValue() == 1;
                        } else {
                            noResponseOnFlash = false;
                        }
                        if (quirkSettings.isEnabledFor(CameraNoResponseWhenEnablingFlashQuirk.class, noResponseOnFlash)) {
                            arrayList.add(new CameraNoResponseWhenEnablingFlashQuirk());
                        }
                        if (quirkSettings.isEnabledFor(CaptureSessionStuckQuirk.class, false)) {
                            arrayList.add(new CaptureSessionStuckQuirk());
                        }
                        // Passed the constant true, as FinalizeSessionOnCloseQuirk is, so both are
                        // added whenever isEnabledFor accepts a true device test.
                        if (quirkSettings.isEnabledFor(CloseCaptureSessionOnVideoQuirk.class, true)) {
                            arrayList.add(new CloseCaptureSessionOnVideoQuirk());
                        }
                        if (quirkSettings.isEnabledFor(ConfigureSurfaceToSecondarySessionFailQuirk.class, CameraUtils.isLimitedDevice(configContract))) {
                            arrayList.add(new ConfigureSurfaceToSecondarySessionFailQuirk());
                        }
                        if (quirkSettings.isEnabledFor(FinalizeSessionOnCloseQuirk.class, true)) {
                            arrayList.add(new FinalizeSessionOnCloseQuirk());
                        }
                        // Here each entry is tested with StringUtils2.contains against the
                        // upper-cased model, rather than by exact list membership as in the
                        // neighbouring checks.
                        Iterator it = FlashTooSlowQuirk.a.iterator();
                        boolean z2;
                        // The first matching model decides the result.
                        while (true) {
                            if (it.hasNext()) {
                                String str3 = (String) it.next();
                                String str4 = Build.MODEL;
                                str4.getClass();
                                String upperCase2 = str4.toUpperCase(Locale.ROOT);
                                upperCase2.getClass();
                                if (!StringUtils2.contains(upperCase2, str3, false)) {
                                    continue;
                                }
                                CameraCharacteristics.Key<Integer> key3 = CameraCharacteristics.LENS_FACING;
                                key3.getClass();
                                Integer num3 = (Integer) ((CameraCharacteristicsReader) configContract).getCharacteristic(key3);
                                // A matching entry yields true only for the back lens (1). A match
                                // on any other facing drops to z2 = false and ends the loop, as
                                // running out of entries does.
                                if (num3 != null && num3.intValue() == 1) {
                                    z2 = true;
                                    break;
                                }
                            }
                            z2 = false;
                            break;
                        }
                        if (quirkSettings.isEnabledFor(FlashTooSlowQuirk.class, z2)) {
                            arrayList.add(new FlashTooSlowQuirk());
                        }
                        List list3 = ImageCaptureFailWithAutoFlashQuirk.a;
                        String str5 = Build.MODEL;
                        str5.getClass();
                        Locale locale = Locale.ROOT;
                        // This list is compared against the lower-cased model, so its entries must
                        // be lower case. A listed model counts only for the front lens (0).
                        String lowerCase = str5.toLowerCase(locale);
                        lowerCase.getClass();
                        boolean failWithAutoFlash;
                        if (list3.contains(lowerCase)) {
                            CameraCharacteristics.Key<Integer> key4 = CameraCharacteristics.LENS_FACING;
                            key4.getClass();
                            Integer num4 = (Integer) ((CameraCharacteristicsReader) configContract).getCharacteristic(key4);
                            failWithAutoFlash = num4 != null && num4.intValue() == 0;
                        } else {
                            failWithAutoFlash = false;
                        }
                        if (quirkSettings.isEnabledFor(ImageCaptureFailWithAutoFlashQuirk.class, failWithAutoFlash)) {
                            arrayList.add(new ImageCaptureFailWithAutoFlashQuirk());
                        }
                        // Two lists feed one quirk. A model in b qualifies only with the front
                        // lens (0), while a model in a qualifies on any lens, and either hit is
                        // enough.
                        List list4 = ImageCaptureFlashNotFireQuirk.b;
                        String lowerCase2 = str5.toLowerCase(locale);
                        lowerCase2.getClass();
                        boolean frontFlashNotFire;
                        if (list4.contains(lowerCase2)) {
                            CameraCharacteristics.Key<Integer> key4 = CameraCharacteristics.LENS_FACING;
                            key4.getClass();
                            Integer num5 = (Integer) ((CameraCharacteristicsReader) configContract).getCharacteristic(key4);
                            frontFlashNotFire = num5 != null && num5.intValue() == 0;
                        } else {
                            frontFlashNotFire = false;
                        }
                        List list5 = ImageCaptureFlashNotFireQuirk.a;
                        String lowerCase3 = str5.toLowerCase(locale);
                        lowerCase3.getClass();
                        boolean contains = list5.contains(lowerCase3);
                        boolean flashNotFire = frontFlashNotFire || contains;
                        if (quirkSettings.isEnabledFor(ImageCaptureFlashNotFireQuirk.class, flashNotFire)) {
                            arrayList.add(new ImageCaptureFlashNotFireQuirk());
                        }
                        List list6 = ImageCaptureWashedOutImageQuirk.a;
                        String upperCase3 = str5.toUpperCase(locale);
                        upperCase3.getClass();
                        boolean washedOut;
                        // Upper-cased lookup again, and only the back lens (1) qualifies.
                        if (list6.contains(upperCase3)) {
                            CameraCharacteristics.Key<Integer> key4 = CameraCharacteristics.LENS_FACING;
                            key4.getClass();
                            Integer num6 = (Integer) ((CameraCharacteristicsReader) configContract).getCharacteristic(key4);
                            washedOut = num6 != null && num6.intValue() == 1;
                        } else {
                            washedOut = false;
                        }
                        if (quirkSettings.isEnabledFor(ImageCaptureWashedOutImageQuirk.class, washedOut)) {
                            arrayList.add(new ImageCaptureWashedOutImageQuirk());
                        }
                        List list7 = ImageCaptureWithFlashUnderexposureQuirk.a;
                        String lowerCase4 = str5.toLowerCase(locale);
                        lowerCase4.getClass();
                        boolean flashUnderexposure;
                        // Lower-cased lookup with the back lens (1) required, unlike the
                        // auto-flash list above, which needs the front lens.
                        if (list7.contains(lowerCase4)) {
                            CameraCharacteristics.Key<Integer> key4 = CameraCharacteristics.LENS_FACING;
                            key4.getClass();
                            Integer num7 = (Integer) ((CameraCharacteristicsReader) configContract).getCharacteristic(key4);
                            flashUnderexposure = num7 != null && num7.intValue() == 1;
                        } else {
                            flashUnderexposure = false;
                        }
                        if (quirkSettings.isEnabledFor(ImageCaptureWithFlashUnderexposureQuirk.class, flashUnderexposure)) {
                            arrayList.add(new ImageCaptureWithFlashUnderexposureQuirk());
                        }
                        List list8 = JpegHalCorruptImageQuirk.a;
                        // Keyed on Build.DEVICE rather than Build.MODEL and with no lens check, so
                        // any camera on a listed device passes the device test.
                        String str6 = Build.DEVICE;
                        str6.getClass();
                        String lowerCase5 = str6.toLowerCase(locale);
                        lowerCase5.getClass();
                        if (quirkSettings.isEnabledFor(JpegHalCorruptImageQuirk.class, list8.contains(lowerCase5))) {
                            arrayList.add(new JpegHalCorruptImageQuirk());
                        }
                        // Adds the shared instance held in the a field instead of a new object.
                        // The model set comes from its b field and requires the front lens (0).
                        JpegCaptureDownsizingQuirk jpegCaptureDownsizingQuirk = JpegCaptureDownsizingQuirk.a;
                        Set set = JpegCaptureDownsizingQuirk.b;
                        String lowerCase6 = str5.toLowerCase(locale);
                        lowerCase6.getClass();
                        boolean jpegDownsizing;
                        if (set.contains(lowerCase6)) {
                            CameraCharacteristics.Key<Integer> key4 = CameraCharacteristics.LENS_FACING;
                            key4.getClass();
                            Integer num8 = (Integer) ((CameraCharacteristicsReader) configContract).getCharacteristic(key4);
                            jpegDownsizing = num8 != null && num8.intValue() == 0;
                        } else {
                            jpegDownsizing = false;
                        }
                        if (quirkSettings.isEnabledFor(JpegCaptureDownsizingQuirk.class, jpegDownsizing)) {
                            arrayList.add(jpegCaptureDownsizingQuirk);
                        }
                        ConfigContract.DEFAULTS.getClass();
                        if (quirkSettings.isEnabledFor(PreviewOrientationIncorrectQuirk.class, CameraUtils.isLimitedDevice(configContract))) {
                            arrayList.add(new PreviewOrientationIncorrectQuirk());
                        }
                        if (quirkSettings.isEnabledFor(TextureViewIsClosedQuirk.class, false)) {
                            arrayList.add(new TextureViewIsClosedQuirk());
                        }
                        Iterator it2 = TorchFlashRequiredFor3aUpdateQuirk.a.iterator();
                        boolean z3;
                        // The first matching model decides the result.
                        while (true) {
                            if (it2.hasNext()) {
                                String str7 = (String) it2.next();
                                String str8 = Build.MODEL;
                                str8.getClass();
                                String upperCase4 = str8.toUpperCase(Locale.ROOT);
                                upperCase4.getClass();
                                // Uses exact equality with the upper-cased model rather than a
                                // substring test, and qualifies only with the front lens (0).
                                if (!upperCase4.equals(str7)) {
                                    continue;
                                }
                                CameraCharacteristics.Key<Integer> key5 = CameraCharacteristics.LENS_FACING;
                                key5.getClass();
                                Integer num9 = (Integer) ((CameraCharacteristicsReader) configContract).getCharacteristic(key5);
                                if (num9 != null && num9.intValue() == 0) {
                                    z3 = true;
                                    break;
                                }
                            }
                            z3 = false;
                            break;
                        }
                        if (quirkSettings.isEnabledFor(TorchFlashRequiredFor3aUpdateQuirk.class, z3)) {
                            arrayList.add(new TorchFlashRequiredFor3aUpdateQuirk());
                        }
                        String str9 = Build.MANUFACTURER;
                        str9.getClass();
                        boolean yuvPixelShift;
                        // Each nested labeled block tests one manufacturer-and-model pair. A
                        // manufacturer miss breaks to the next pair, as does a manufacturer hit
                        // with another model; a full match sets true and breaks out of yuvCheck.
                        // The last pair assigns the result directly, so yuvPixelShift is assigned
                        // on every path.
                        yuvCheck: {
                            motorolaG3: {
                                if (!str9.equalsIgnoreCase("Motorola")) {
                                    String brand = Build.BRAND;
                                    brand.getClass();
                                    if (!brand.equalsIgnoreCase("Motorola")) {
                                        break motorolaG3;
                                    }
                                }
                                // equalsIgnoreCase returns false for a null argument, so a missing
                                // MODEL just fails this pair.
                                if ("MotoG3".equalsIgnoreCase(Build.MODEL)) {
                                    yuvPixelShift = true;
                                    break yuvCheck;
                                }
                            }
                            samsungG532f: {
                                if (!str9.equalsIgnoreCase("Samsung")) {
                                    String brand = Build.BRAND;
                                    brand.getClass();
                                    if (!brand.equalsIgnoreCase("Samsung")) {
                                        break samsungG532f;
                                    }
                                }
                                if ("SM-G532F".equalsIgnoreCase(Build.MODEL)) {
                                    yuvPixelShift = true;
                                    break yuvCheck;
                                }
                            }
                            samsungJ700f: {
                                if (!str9.equalsIgnoreCase("Samsung")) {
                                    String brand = Build.BRAND;
                                    brand.getClass();
                                    if (!brand.equalsIgnoreCase("Samsung")) {
                                        break samsungJ700f;
                                    }
                                }
                                if ("SM-J700F".equalsIgnoreCase(Build.MODEL)) {
                                    yuvPixelShift = true;
                                    break yuvCheck;
                                }
                            }
                            samsungA920f: {
                                if (!str9.equalsIgnoreCase("Samsung")) {
                                    String brand = Build.BRAND;
                                    brand.getClass();
                                    if (!brand.equalsIgnoreCase("Samsung")) {
                                        break samsungA920f;
                                    }
                                }
                                if ("SM-A920F".equalsIgnoreCase(Build.MODEL)) {
                                    yuvPixelShift = true;
                                    break yuvCheck;
                                }
                            }
                            samsungJ415f: {
                                if (!str9.equalsIgnoreCase("Samsung")) {
                                    String brand = Build.BRAND;
                                    brand.getClass();
                                    if (!brand.equalsIgnoreCase("Samsung")) {
                                        break samsungJ415f;
                                    }
                                }
                                if ("SM-J415F".equalsIgnoreCase(Build.MODEL)) {
                                    yuvPixelShift = true;
                                    break yuvCheck;
                                }
                            }
                            if (!str9.equalsIgnoreCase("Xiaomi")) {
                                String brand = Build.BRAND;
                                brand.getClass();
                                if (!brand.equalsIgnoreCase("Xiaomi")) {
                                    yuvPixelShift = false;
                                    break yuvCheck;
                                }
                            }
                            yuvPixelShift = "Mi A1".equalsIgnoreCase(Build.MODEL);
                        }
                        if (quirkSettings.isEnabledFor(YuvImageOnePixelShiftQuirk.class, yuvPixelShift)) {
                            arrayList.add(new YuvImageOnePixelShiftQuirk());
                        }
                        boolean previewStretch;
                        // Same pair-by-pair structure as yuvCheck. Some model literals here are
                        // lower case, which does not matter because equalsIgnoreCase ignores case.
                        stretchCheck: {
                            huaweiAle: {
                                if (!str9.equalsIgnoreCase("Huawei")) {
                                    String brand = Build.BRAND;
                                    brand.getClass();
                                    if (!brand.equalsIgnoreCase("Huawei")) {
                                        break huaweiAle;
                                    }
                                }
                                if ("HUAWEI ALE-L04".equalsIgnoreCase(Build.MODEL)) {
                                    previewStretch = true;
                                    break stretchCheck;
                                }
                            }
                            samsungJ320f: {
                                if (!str9.equalsIgnoreCase("Samsung")) {
                                    String brand = Build.BRAND;
                                    brand.getClass();
                                    if (!brand.equalsIgnoreCase("Samsung")) {
                                        break samsungJ320f;
                                    }
                                }
                                if ("sm-j320f".equalsIgnoreCase(Build.MODEL)) {
                                    previewStretch = true;
                                    break stretchCheck;
                                }
                            }
                            samsungJ700f: {
                                if (!str9.equalsIgnoreCase("Samsung")) {
                                    String brand = Build.BRAND;
                                    brand.getClass();
                                    if (!brand.equalsIgnoreCase("Samsung")) {
                                        break samsungJ700f;
                                    }
                                }
                                if ("sm-j700f".equalsIgnoreCase(Build.MODEL)) {
                                    previewStretch = true;
                                    break stretchCheck;
                                }
                            }
                            samsungJ111f: {
                                if (!str9.equalsIgnoreCase("Samsung")) {
                                    String brand = Build.BRAND;
                                    brand.getClass();
                                    if (!brand.equalsIgnoreCase("Samsung")) {
                                        break samsungJ111f;
                                    }
                                }
                                if ("sm-j111f".equalsIgnoreCase(Build.MODEL)) {
                                    previewStretch = true;
                                    break stretchCheck;
                                }
                            }
                            oppoA37f: {
                                if (!str9.equalsIgnoreCase("Oppo")) {
                                    String brand = Build.BRAND;
                                    brand.getClass();
                                    if (!brand.equalsIgnoreCase("Oppo")) {
                                        break oppoA37f;
                                    }
                                }
                                if ("A37F".equalsIgnoreCase(Build.MODEL)) {
                                    previewStretch = true;
                                    break stretchCheck;
                                }
                            }
                            if (!str9.equalsIgnoreCase("Samsung")) {
                                String brand = Build.BRAND;
                                brand.getClass();
                                if (!brand.equalsIgnoreCase("Samsung")) {
                                    previewStretch = false;
                                    break stretchCheck;
                                }
                            }
                            previewStretch = "sm-j510fn".equalsIgnoreCase(Build.MODEL);
                        }
                        if (quirkSettings.isEnabledFor(PreviewStretchWhenVideoCaptureIsBoundQuirk.class, previewStretch)) {
                            arrayList.add(new PreviewStretchWhenVideoCaptureIsBoundQuirk());
                        }
                        boolean previewDelay;
                        // Any device whose manufacturer or brand matches gets a true device test,
                        // with no model or lens check.
                        if (!str9.equalsIgnoreCase("Huawei")) {
                            String brand = Build.BRAND;
                            brand.getClass();
                            previewDelay = brand.equalsIgnoreCase("Huawei");
                        } else {
                            previewDelay = true;
                        }
                        if (quirkSettings.isEnabledFor(PreviewDelayWhenVideoCaptureIsBoundQuirk.class, previewDelay)) {
                            arrayList.add(new PreviewDelayWhenVideoCaptureIsBoundQuirk());
                        }
                        boolean quickSuccessiveFails;
                        quickSuccessiveCheck: {
                            // Only when the manufacturer or brand matches does isLimitedDevice
                            // decide. Other devices get false without the config being consulted.
                            if (!str9.equalsIgnoreCase("Samsung")) {
                                String brand = Build.BRAND;
                                brand.getClass();
                                if (!brand.equalsIgnoreCase("Samsung")) {
                                    quickSuccessiveFails = false;
                                    break quickSuccessiveCheck;
                                }
                            }
                            ConfigContract.DEFAULTS.getClass();
                            quickSuccessiveFails = CameraUtils.isLimitedDevice(configContract);
                        }
                        if (quirkSettings.isEnabledFor(QuickSuccessiveImageCaptureFailsRepeatingRequestQuirk.class, quickSuccessiveFails)) {
                            arrayList.add(new QuickSuccessiveImageCaptureFailsRepeatingRequestQuirk());
                        }
                        // True when any listed device check passes. The inline model term also
                        // requires SDK level exactly 29, so the same model on 30 gets false from
                        // that term. ExtraDeviceChecks.isAffectedModel also feeds the snapshot
                        // check below.
                        boolean failsWhenVideoBound = DeviceChecks.isFirstListedDevice() || DeviceChecks.isSecondListedDevice()
                                || DeviceChecks.isThirdListedDevice() || DeviceChecks.isFourthListedDevice()
                                || "pixel 4 xl".equalsIgnoreCase(Build.MODEL) && Build.VERSION.SDK_INT == 29
                                || DeviceChecks.isFifthListedDevice() || DeviceChecks.isSixthListedDevice()
                                || DeviceChecks.isSeventhListedDevice() || ExtraDeviceChecks.isAffectedModel();
                        if (quirkSettings.isEnabledFor(ImageCaptureFailedWhenVideoCaptureIsBoundQuirk.class, failsWhenVideoBound)) {
                            arrayList.add(new ImageCaptureFailedWhenVideoCaptureIsBoundQuirk());
                        }
                        String str28 = Build.MODEL;
                        boolean temporalNoise;
                        // Needs an exact model match, ignoring case, plus the front lens (0).
                        if ("Pixel 8".equalsIgnoreCase(str28)) {
                            CameraCharacteristics.Key<Integer> key6 = CameraCharacteristics.LENS_FACING;
                            key6.getClass();
                            Integer num10 = (Integer) ((CameraCharacteristicsReader) configContract).getCharacteristic(key6);
                            temporalNoise = num10 != null && num10.intValue() == 0;
                        } else {
                            temporalNoise = false;
                        }
                        if (quirkSettings.isEnabledFor(TemporalNoiseQuirk.class, temporalNoise)) {
                            arrayList.add(new TemporalNoiseQuirk());
                        }
                        Set snapshotModels = ImageCaptureFailedForVideoSnapshotQuirk.a;
                        str28.getClass();
                        String lowerCase7 = str28.toLowerCase(Locale.ROOT);
                        lowerCase7.getClass();
                        boolean snapshotFails;
                        snapshotCheck: {
                            // A hit in the lower-cased model set, or in ExtraDeviceChecks, gives
                            // true at once. Otherwise only a single manufacturer-and-model pair
                            // can still match.
                            if (!snapshotModels.contains(lowerCase7) && !ExtraDeviceChecks.isAffectedModel()) {
                                if (!str9.equalsIgnoreCase("Huawei")) {
                                    String brand = Build.BRAND;
                                    brand.getClass();
                                    if (!brand.equalsIgnoreCase("Huawei")) {
                                        snapshotFails = false;
                                        break snapshotCheck;
                                    }
                                }
                                snapshotFails = "FIG-LX1".equalsIgnoreCase(str28);
                            } else {
                                snapshotFails = true;
                            }
                        }
                        if (quirkSettings.isEnabledFor(ImageCaptureFailedForVideoSnapshotQuirk.class, snapshotFails)) {
                            arrayList.add(new ImageCaptureFailedForVideoSnapshotQuirk());
                        }
                        // The device test comes wholly from
                        // ChatInputComposables.isAbnormalStreamDevice, with no lens or config
                        // input.
                        if (quirkSettings.isEnabledFor(AbnormalStreamWhenImageAnalysisBindWithTemplateRecordQuirk.class, ChatInputComposables.isAbnormalStreamDevice())) {
                            arrayList.add(new AbnormalStreamWhenImageAnalysisBindWithTemplateRecordQuirk());
                        }
                        List list9 = UltraWideFlashCaptureUnderexposureQuirk.a;
                        // Starts false, so an exhausted list, or a matching entry on a lens other
                        // than the back lens (1), leaves the device test false.
                        boolean ultraWideUnderexposure = false;
                        ultraWideCheck: {
                            if (list9 == null || !list9.isEmpty()) {
                                Iterator it3 = list9.iterator();
                                String str31;
                                String lowerCase8;
                                // The first matching model decides the result.
                                do {
                                    // Running out of entries breaks out of ultraWideCheck with the
                                    // default false still in place.
                                    if (!it3.hasNext()) {
                                        break ultraWideCheck;
                                    }
                                    str31 = (String) it3.next();
                                    String str32 = Build.MODEL;
                                    str32.getClass();
                                    lowerCase8 = str32.toLowerCase(Locale.ROOT);
                                    lowerCase8.getClass();
                                } while (!StringUtils2.contains(lowerCase8, str31, false));
                                CameraCharacteristics.Key<Integer> key7 = CameraCharacteristics.LENS_FACING;
                                key7.getClass();
                                Integer num11 = (Integer) ((CameraCharacteristicsReader) configContract).getCharacteristic(key7);
                                if (num11 != null && num11.intValue() == 1) {
                                    ultraWideUnderexposure = true;
                                }
                            }
                        }
                        if (quirkSettings.isEnabledFor(UltraWideFlashCaptureUnderexposureQuirk.class, ultraWideUnderexposure)) {
                            arrayList.add(new UltraWideFlashCaptureUnderexposureQuirk());
                        }
                        // Only this path calls setInstance; the null-config path below builds its
                        // empty list without it.
                        cameraQuirks = new CameraQuirks(arrayList);
                        CameraQuirks.setInstance(cameraQuirks);
                        MediaUtils2.truncateTag("CameraQuirks");
                        return cameraQuirks;
                    }
                    // Logs with the CXCP tag only when MediaUtils2.isErrorEnabled returns true,
                    // and the empty list is returned either way.
                    if (MediaUtils2.isErrorEnabled()) {
                        Log.e("CXCP", "Failed to enable quirks: camera metadata injection failed");
                    }
                    cameraQuirks = new CameraQuirks(arrayList);
                    return cameraQuirks;
                }
                case 4:
                    // Reads the state through the holder's supplier on every call.
                    return ((CaptureSessionHolder) obj2).stateSupplier.get();
                case 5:
                    return ((CaptureSessionSource) obj2).holderSupplier.get();
                case 6: {
                    ChartBottomSheetDialog chartBottomSheetDialog = (ChartBottomSheetDialog) obj2;
                    ElementRenderer elementRenderer = chartBottomSheetDialog.layoutBuilder;
                    // If the helper returns instead of throwing, throw null raises a
                    // NullPointerException, so this branch never goes on with an unset field. The
                    // same pattern guards the later required properties.
                    if (elementRenderer == null) {
                        MediaUtils2.throwUninitializedProperty("layoutBuilder");
                        throw null;
                    }
                    SettingsState settingsState = chartBottomSheetDialog.pageChart;
                    if (settingsState == null) {
                        MediaUtils2.throwUninitializedProperty("pageChart");
                        throw null;
                    }
                    // Prefers the cached value for the chart's id and falls back to the chart's
                    // own count. With no cache entry and a count of 5 the result is 5, while a
                    // cached 8 would win over it.
                    Integer num12 = (Integer) elementRenderer.valueCache.get(settingsState.id);
                    return Integer.valueOf(num12 != null ? num12.intValue() : settingsState.count);
                }
                case 7:
                    ((FragmentActivity) obj2).finish();
                    return unitValue;
                case 8: {
                    CheckoutExistingOrgNewThemeBottomSheetFragment checkoutExistingOrgNewThemeBottomSheetFragment = (CheckoutExistingOrgNewThemeBottomSheetFragment) obj2;
                    PaymentGatewayViewModel paymentGatewayViewModel = checkoutExistingOrgNewThemeBottomSheetFragment.paymentGatewayViewModel;
                    if (paymentGatewayViewModel == null) {
                        MediaUtils2.throwUninitializedProperty("paymentGatewayViewModel");
                        throw null;
                    }
                    // The async request is set to show progress in the view with id
                    // relativelayout_progressbar. The fetch is issued before dismiss is called.
                    AsyncProperties asyncProperties = new AsyncProperties(paymentGatewayViewModel);
                    asyncProperties.timeout = 999;
                    asyncProperties.showProgress = true;
                    asyncProperties.progressViewId = R.id.relativelayout_progressbar;
                    paymentGatewayViewModel.fetchCheckoutConfiguration(asyncProperties);
                    checkoutExistingOrgNewThemeBottomSheetFragment.dismiss();
                    return unitValue;
                }
                case 9:
                    // Asks the Iterable for an iterator on each call instead of reusing one.
                    return ((Iterable) obj2).iterator();
                case 10: {
                    // A missing long-press callback is not an error; true is returned either way.
                    Thunk function0 = ((PanelNode) obj2).onLongPress;
                    if (function0 != null) {
                        function0.invoke();
                    }
                    return Boolean.TRUE;
                }
                case 11:
                    // Returns the target itself, so the cast is the only work done and a wrong
                    // target type fails here.
                    return (UrlSource) obj2;
                case 12: {
                    Address2 address2 = (Address2) obj2;
                    // Builds JSON text with the keys label, lat and lon. org.json's put rejects a
                    // NaN or infinite double with a JSONException, which leaves invoke through
                    // sneakyThrow. A null label leaves its key out, because put with a null value
                    // removes the mapping.
                    JSONObject jSONObject = new JSONObject();
                    jSONObject.put("label", address2.label);
                    jSONObject.put("lat", address2.latitude);
                    jSONObject.put("lon", address2.longitude);
                    return jSONObject.toString();
                }
                case 13:
                    return ListUtils4.toList((Pair3) obj2);
                case 14: {
                    ViewSizeSource viewSizeSource = (ViewSizeSource) obj2;
                    // Whether PackedSize.packedEquals reports the two zero values equal decides
                    // between measuring from the context and returning a zero size.
                    boolean isUnspecified = PackedSize.packedEquals(0L, 0L);
                    View view = viewSizeSource.view;
                    if (isUnspecified) {
                        Context context = view.getContext();
                        Context hostContext = null;
                        ContextWrapper contextWrapper;
                        // Walk the wrapper chain up to the hosting activity, input method service or application.
                        for (Context context2 = context; context2 instanceof ContextWrapper; context2 = contextWrapper.getBaseContext()) {
                            if (context2 instanceof Activity || context2 instanceof InputMethodService
                                    || context2 instanceof Application) {
                                hostContext = context2;
                                break;
                            }
                            contextWrapper = (ContextWrapper) context2;
                            // Stops at a wrapper with no base context. If the chain ends without
                            // reaching an activity, input method service or application,
                            // hostContext stays null and the configuration path below runs.
                            if (contextWrapper.getBaseContext() == null) {
                                break;
                            }
                        }
                        if (hostContext != null) {
                            ScreenHolder.INSTANCE.getClass();
                            DisplayProvider displayProvider = DisplayHolder.INSTANCE;
                            displayProvider.getClass();
                            WindowMetricsState metrics = displayProvider.stateFor(hostContext).metricsValue;
                            // Packs the width into the high 32 bits and the height into the low
                            // 32. The mask stops the int height from sign-extending into the width
                            // half. For example, 1080 by 2400 packs to 1080 × 2^32 + 2400 =
                            // 4638564682080.
                            long j3 = (long) metrics.getBounds().width() << 32 | metrics.getBounds().height() & 0xffffffffL;
                            long dpSize = ListUtils.getDensityConverter(hostContext).toDpSize(ListUtils5.toSize(j3));
                            return new SizeResult(j3, dpSize);
                        }
                        // Without a host context, the configuration gives the screen size in dp.
                        // That size is converted to pixels with the context's density and rounded
                        // to whole pixels, and both forms go into the result.
                        Configuration configuration = context.getResources().getConfiguration();
                        DensityConverter densityConverter = ListUtils.getDensityConverter(context);
                        long dpSize = ImageUtils.packDpSize(configuration.screenWidthDp, configuration.screenHeightDp);
                        long size = ListUtils5.roundToIntSize(densityConverter.dpToSize(dpSize));
                        return new SizeResult(size, dpSize);
                    }
                    // The zero pixel size is still converted to its dp form, so the result has the
                    // same two-part shape as the other paths.
                    long dpSize = ListUtils.getDensityConverter(view.getContext()).toDpSize(ListUtils5.toSize(0L));
                    return new SizeResult(0L, dpSize);
                }
                case 15:
                    return ConnectPlan.b((Handshake) obj2);
                case 16:
                    // Passes the fixed name :memory: to open on every call and returns whatever
                    // open returns for it.
                    return ((DialogHelper) obj2).open(":memory:");
                case 17:
                    // Fetches the database from the provider on each call.
                    return ((DatabaseProvider) obj2).getDatabase();
                case 18: {
                    Orientation4 orientation4 = (Orientation4) obj2;
                    return new OrientationAngle(orientation4, 0.0f);
                }
                case 19:
                    ((SettingsSectionData) obj2).header.onClick.invoke();
                    return unitValue;
                case 20: {
                    SettingsItem settingsItem = (SettingsItem) obj2;
                    FeatureToggleRow featureToggleRow = settingsItem.toggleItem;
                    // A toggle row, when present, replaces the item's own click, so exactly one of
                    // the two callbacks runs.
                    if (featureToggleRow != null) {
                        featureToggleRow.onToggle.invoke();
                    } else {
                        settingsItem.onClick.invoke();
                    }
                    return unitValue;
                }
                case 21: {
                    AppSettingsFragment appSettingsFragment = (AppSettingsFragment) obj2;
                    ZCBaseActivity zCBaseActivity = appSettingsFragment.activity;
                    // Requires the fragment's activity to be set; the interceptor receives both
                    // the activity and the fragment.
                    if (zCBaseActivity == null) {
                        MediaUtils2.throwUninitializedProperty("mActivity");
                        throw null;
                    }
                    return new OpenUrlInterceptor2(zCBaseActivity, appSettingsFragment);
                }
                case 22: {
                    CustomBottomSheetBehavior customBottomSheetBehavior = (CustomBottomSheetBehavior) obj2;
                    int i = CustomBottomSheetBehavior.initialState;
                    return new CustomBottomSheetBehavior$mCallback$2$1(customBottomSheetBehavior);
                }
                case 23: {
                    ToggleState3 toggleState3 = (ToggleState3) obj2;
                    boolean z = false;
                    // True only when the state is dirty and its current value is false. A clean
                    // state gives false whatever its value, and a dirty state holding true also
                    // gives false.
                    if (toggleState3.isDirty() && !((Boolean) toggleState3.valueState.getValue()).booleanValue()) {
                        z = true;
                    }
                    return Boolean.valueOf(z);
                }
                case 24: {
                    DataSourceDelegate dataSourceDelegate = (DataSourceDelegate) obj2;
                    Fragment fragment = dataSourceDelegate.fragment;
                    // Uses the fragment's own ViewModel store, factory and creation extras, so the
                    // ViewModel is scoped to this fragment rather than its activity.
                    ModelStore viewModelStore = fragment.getViewModelStore();
                    ViewModelFactory createRegistryHelper = ViewModelUtils.createRegistryHelper(fragment);
                    ModelCreationExtras obtainViewModel = StringFormatter.obtainViewModel(fragment, viewModelStore, createRegistryHelper);
                    FeatureCoordinator featureCoordinator = new FeatureCoordinator(viewModelStore, createRegistryHelper, obtainViewModel);
                    ReflectType reflectType = ImplementationLoader.implementation.reflectType(DataSourceViewModel.class);
                    String typeName = reflectType.getTypeName();
                    // typeName is null for local and anonymous classes. That case is logged and
                    // the branch returns null instead of a ViewModel.
                    if (typeName != null) {
                        // The key is the androidx ViewModelProvider default-key prefix followed by
                        // the type name, so repeated calls for one fragment pass the same key.
                        DataSourceViewModel dataSourceViewModel = (DataSourceViewModel) featureCoordinator.getOrCreateViewModel(reflectType,
                                "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(typeName));
                        AppDetails appDetails = dataSourceDelegate.appDetails;
                        appDetails.getClass();
                        // The application details are set and the model marked initialized on
                        // every call, before loadResource may run.
                        dataSourceViewModel.zcApplication = appDetails;
                        dataSourceViewModel.isInitialized = true;
                        // Loads only when the resource count is 0 or less. requireActivity and
                        // requireView throw IllegalStateException when the fragment has no
                        // activity or view, and the activity must be a HostActivity or the cast
                        // fails.
                        if (dataSourceViewModel.getScreenResource().resource.count <= 0) {
                            ZCBaseUtilKt zCBaseUtilKt = ZCBaseUtilKt.INSTANCE;
                            FragmentActivity fragmentActivity = fragment.requireActivity();
                            fragmentActivity.getClass();
                            HostActivity hostActivity = (HostActivity) fragmentActivity;
                            View view2 = fragment.requireView();
                            view2.getClass();
                            ZCBaseUtilKt.loadResource(hostActivity, fragment, dataSourceViewModel, view2, null, 48);
                        }
                        return dataSourceViewModel;
                    }
                    Logger8.error("Local and anonymous classes can not be ViewModels");
                    return null;
                }
                case 25: {
                    DataSourceViewFragment dataSourceViewFragment = (DataSourceViewFragment) obj2;
                    DataSourceDelegate dataSourceDelegate2 = dataSourceViewFragment.dataSourceDelegate;
                    // All three fragment properties must be set before the data source is
                    // attached. The first missing one stops the branch by throwing, so
                    // attachDataSource never sees a null argument from here.
                    if (dataSourceDelegate2 == null) {
                        MediaUtils2.throwUninitializedProperty("dataSourceDelegate");
                        throw null;
                    }
                    ParcelableItem parcelableItem = dataSourceViewFragment.zcDataSource;
                    if (parcelableItem == null) {
                        MediaUtils2.throwUninitializedProperty("zcDataSource");
                        throw null;
                    }
                    ExpandableListing expandableListing = dataSourceViewFragment.zcConnection;
                    if (expandableListing == null) {
                        MediaUtils2.throwUninitializedProperty("zcConnection");
                        throw null;
                    }
                    dataSourceDelegate2.attachDataSource(parcelableItem, expandableListing);
                    return unitValue;
                }
                case 26:
                    // Asks the provider's config for sizes with the same argument 34 that case 1
                    // passes to its quirk.
                    return ((QualityProfileProvider) obj2).config.getSizes(34);
                case 27:
                    ((ResourceHandle) obj2).close();
                    return unitValue;
                case 28:
                    // Returns the stored isRequired value as it is.
                    return ((FieldInfo) obj2).isRequired;
                default: {
                    // Reached by every typeIndex outside 0 to 28, so an index with no case lands
                    // here and fails at the cast unless the target is a DotsIndicatorOwner.
                    DotsIndicatorOwner dotsIndicatorOwner = (DotsIndicatorOwner) obj2;
                    // The updater is handed to the owner's post method instead of running inline.
                    dotsIndicatorOwner.post(new DotsIndicatorUpdater(dotsIndicatorOwner, 3));
                    return unitValue;
                }
            }
        } catch (Throwable thrown) {
            // sneakyThrow itself throws; writing throw before the call lets Java treat the catch
            // block as ending, which the declared RuntimeException return type exists to allow.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original throwable object is thrown as it
        // is, without wrapping.
        throw (T) thrown;
    }
}
