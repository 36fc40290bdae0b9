/*
 * No-argument callback whose invoke method runs one of 29 unrelated actions chosen by $tail,
 * casting the stored target to the type that case expects. Any other $tail returns the target cast
 * to Descriptor. Cases that only have side effects return UnitValue.INSTANCE. The others build or
 * look up a value, such as an API, a database helper, a map marker icon, a memory cache or display
 * text. The stored object must match its case's type, or the cast fails.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.Context;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.zoho.creator.ui.base.ZCBaseUtil;
import com.zoho.creator.ui.base.ZCFragment;
import com.zoho.creator.ui.base.staterestoration.FragmentStateRestorationHandler;
import com.zoho.creator.ui.base.staterestoration.helper.FragmentStateSaveHelper;
import com.zoho.creator.ui.base.theme.ContextExtensionsKt;
import com.zoho.creator.ui.form.FormFragment;
import com.zoho.creator.ui.report.map.AbstractMapReportFragment;
import com.zoho.creator.ui.report.map.R;
import com.zoho.creator.ui.report.map.ReportMapFragment;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import okhttp3.internal.http2.Http2Connection;

public final class MultiCaseLambda2 implements Function0 {
    /**
     * Chooses the branch taken by invoke and stays fixed for the life of the instance.
     */
    public final int $tail;
    /**
     * Despite its name, this is the target for every branch, and each case casts it to its own
     * type.
     */
    public final Object $fileName;

    public MultiCaseLambda2(Object target, int tail) {
        this.$tail = tail;
        this.$fileName = target;
    }

    @Override
    public final Object invoke() {
        int tail = this.$tail;
        // Case 12 starts from this default and returns it for VIDEO_STABILIZATION.
        int index = 2;
        // Case 22 returns this false when neither of its conditions holds.
        boolean fallback = false;
        // Shared result slot; several cases return it as null when they find no value.
        Object result = null;
        Object target = this.$fileName;
        switch (tail) {
            case 0:
                {
                    ItemSource source = (ItemSource) target;
                    // Each call builds a new ItemSourceAction around the source.
                    return new ItemSourceAction(source, 2);
                }
            case 1:
                {
                    Context context = ((ContextHolder) target).context;
                    ClickAction holder;
                    // The shared instance is created once, preferably from the application context.
                    synchronized (CropMath.class) {
                        // The check and the assignment both run under the CropMath class lock, so
                        // concurrent callers end up sharing one instance.
                        if (CropMath.instance == null) {
                            Context applicationContext = context.getApplicationContext();
                            // Falls back to the given context when getApplicationContext returns
                            // null.
                            Context clientContext = applicationContext != null ? applicationContext : context;
                            LocationClient client = new LocationClient(clientContext);
                            CropMath.instance = new ClickAction(client);
                        }
                        holder = CropMath.instance;
                    }
                    // Each call asks the shared holder's client for its API rather than creating a
                    // new client.
                    return (ServiceApi) ((ServiceClient) holder.client).getApi();
                }
            case 2:
                // Returns the current value of the BooleanRef at the time of the call.
                return ((BooleanRef) target).value;
            case 3:
                {
                    UiElement element = (UiElement) target;
                    // The result is display_text when it is non-empty, otherwise the label,
                    // otherwise an empty string; for example, display_text "" and label "Name"
                    // give "Name".
                    TextAttribute attribute = element.details.textAttribute;
                    if (attribute != null) {
                        String text = AttributeReader.readString(attribute, "display_text");
                        if (text != null) {
                            if (text.length() > 0) {
                                result = text;
                            }
                            if (result != null) {
                                return result;
                            }
                        }
                    }
                    result = element.details.label;
                    if (result == null) {
                        result = "";
                    }
                    return result;
                }
            case 4:
                {
                    SubColumnHost host = (SubColumnHost) target;
                    // Every sub-column state is set to true, and each state is looked up again by
                    // its key.
                    for (Map.Entry entry : (Set<Map.Entry>) ((LinkedHashMap) host.getSubColumnDetails().states).entrySet()) {
                        Object state = ((LinkedHashMap) host.getSubColumnDetails().states).get(entry.getKey());
                        ((MutableState) state).setValue(Boolean.TRUE);
                    }
                    return UnitValue.INSTANCE;
                }
            case 5:
                {
                    ReportListPresenter presenter = (ReportListPresenter) target;
                    FeedbackViewModel viewModel = presenter.viewModel;
                    // viewModel must be initialised before this runs; if it is not, the call
                    // fails.
                    if (viewModel == null) {
                        MediaUtils2.throwUninitialized("viewModel");
                        throw null;
                    }
                    // A new request is launched only while fewer than 7 ratings are held; at 7 or
                    // more nothing happens.
                    if (viewModel.ratings.size() < 7) {
                        presenter.resultLauncher.launch(StyleResolver.createRequest(RequestTypes.DEFAULT));
                    }
                    return UnitValue.INSTANCE;
                }
            // Asks the target to retry its failed task.
            case 6:
                {
                    ((RetryableTask) target).retryFailedTask();
                    return UnitValue.INSTANCE;
                }
            case 7:
                {
                    ZCFragment.OnBackPressedInterceptCallback callback = (ZCFragment.OnBackPressedInterceptCallback) target;
                    FormFragment form = FormFragment.instance;
                    // Forwards the back press to the intercept callback.
                    callback.onIntercept();
                    return UnitValue.INSTANCE;
                }
            case 8:
                {
                    ZCFragment.OnCloseComponentInterceptCallback callback = (ZCFragment.OnCloseComponentInterceptCallback) target;
                    FormFragment form = FormFragment.instance;
                    // Forwards the close request to the component-close callback.
                    callback.onComponentClose();
                    return UnitValue.INSTANCE;
                }
            case 9:
                {
                    FragmentStateRestorationHandler handler = (FragmentStateRestorationHandler) target;
                    // Each call builds a new save helper for the handler.
                    return new FragmentStateSaveHelper(handler);
                }
            case 10:
                {
                    DatabaseParams params = (DatabaseParams) target;
                    String name = params.name;
                    SQLiteOpenHelper helper;
                    // With a name and the no-backup option set, the database lives in the
                    // no-backup files directory under an absolute path; otherwise the name is
                    // passed as it is, and a null name also takes this path.
                    if (name != null && params.useNoBackupDirectory) {
                        Context context = params.context;
                        File noBackupFilesDir = context.getNoBackupFilesDir();
                        // requireNonNull fails at once if the platform returns no directory.
                        File file = new File(Objects.requireNonNull(noBackupFilesDir), name);
                        Context helperContext = params.context;
                        String absolutePath = file.getAbsolutePath();
                        CallbackAdapter adapter = new CallbackAdapter(20);
                        DatabaseCallback callback = params.callback;
                        boolean allowDataLossOnRecovery = params.allowDataLossOnRecovery;
                        helper = new DatabaseHelper(helperContext, absolutePath, adapter, callback, allowDataLossOnRecovery);
                    } else {
                        Context context = params.context;
                        String databaseName = params.name;
                        CallbackAdapter adapter = new CallbackAdapter(20);
                        DatabaseCallback callback = params.callback;
                        boolean allowDataLossOnRecovery = params.allowDataLossOnRecovery;
                        helper = new DatabaseHelper(context, databaseName, adapter, callback, allowDataLossOnRecovery);
                    }
                    // Write-ahead logging is set on both paths before the helper is returned.
                    helper.setWriteAheadLoggingEnabled(params.writeAheadLoggingEnabled);
                    return helper;
                }
            case 11:
                {
                    AbstractMapReportFragment fragment = (ReportMapFragment) target;
                    MarkerIcon icon;
                    // A split layout draws a custom marker bitmap; otherwise the bundled
                    // current-location drawable is used.
                    if (fragment.isSplitLayout()) {
                        // Draws the current location marker as three nested circles.
                        ThemeHolder theme = ContextExtensionsKt.getThemeDetails(fragment.getFragmentContext());
                        // Sizes are converted from dp to pixels: 90 for the bitmap and outer
                        // circle, 20 for the middle circle and 14 for the inner circle.
                        int size = ZCBaseUtil.dpToPxInt(fragment.getFragmentContext(), 90);
                        int middleSize = ZCBaseUtil.dpToPxInt(fragment.getFragmentContext(), 20);
                        int innerSize = ZCBaseUtil.dpToPxInt(fragment.getFragmentContext(), 14);
                        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_4444);
                        Canvas canvas = new Canvas(bitmap);
                        Paint paint = new Paint();
                        paint.setStyle(Paint.Style.FILL);
                        paint.setAntiAlias(true);
                        // All circles share this centre; the outer radius equals half the bitmap,
                        // so the first circle touches the bitmap edges.
                        float center = size / 2.0F;
                        ActionColorSet colors = theme.actionColors;
                        paint.setColor(((ColorPalette5) colors.background).backgroundColor);
                        canvas.drawCircle(center, center, center, paint);
                        paint.setMaskFilter(null);
                        paint.setColor(((ColorPalette2) theme.accent.value).color);
                        canvas.drawCircle(center, center, middleSize / 2.0F, paint);
                        paint.setColor(((ColorPalette4) colors.primary).accentColor);
                        canvas.drawCircle(center, center, innerSize / 2.0F, paint);
                        icon = MediaUtils2.fromBitmap(bitmap);
                    } else {
                        icon = MediaUtils2.fromResource(R.drawable.ic_current_location);
                    }
                    return icon;
                }
            case 12:
                {
                    FeatureKind kind = ((FeatureBase) target).getFeatureType();
                    // The kinds map to indices as follows: DYNAMIC_RANGE to 0, FPS_RANGE to 1,
                    // VIDEO_STABILIZATION keeps 2, IMAGE_FORMAT to 3 and RECORDING_QUALITY to 4.
                    switch (kind) {
                        case DYNAMIC_RANGE:
                            index = 0;
                            break;
                        case FPS_RANGE:
                            index = 1;
                            break;
                        case VIDEO_STABILIZATION:
                            break;
                        case IMAGE_FORMAT:
                            index = 3;
                            break;
                        case RECORDING_QUALITY:
                            index = 4;
                            break;
                        default:
                            WhenErrors.noBranchMatched();
                            return result;
                    }
                    // The index is boxed to an Integer and returned.
                    result = index;
                    return result;
                }
            case 13:
                {
                    DrawModifierHolder holder = (DrawModifierHolder) target;
                    return new DrawInvalidationReference(holder);
                }
            case 14:
                {
                    ComposeController controller = (ComposeController) target;
                    // One job is kept while the registry has entries. An empty registry cancels
                    // the job and clears it. A non-empty registry starts a new job only when there
                    // is none or it is no longer active.
                    boolean empty = controller.registry.entries.isEmpty();
                    Job job = controller.job;
                    if (empty) {
                        if (job != null) {
                            job.cancel(null);
                        }
                        controller.job = null;
                    } else if (job == null || !job.isActive()) {
                        controller.job = controller.launchJob();
                    }
                    return UnitValue.INSTANCE;
                }
            case 15:
                return Http2Connection.s((Http2Connection) target);
            case 16:
                {
                    TextAttribute attribute = (TextAttribute) target;
                    // A non-blank displayValue wins, then a non-blank value, else an empty string;
                    // for example, displayValue "  " and value "5" give "5". A null attribute also
                    // gives "".
                    if (attribute != null) {
                        String displayValue = attribute.displayValue;
                        if (displayValue != null) {
                            if (StringUtils.isBlank(displayValue)) {
                                displayValue = null;
                            }
                            if (displayValue != null) {
                                result = displayValue;
                                return result == null ? "" : result;
                            }
                        }
                        String value = attribute.value;
                        if (value != null && !StringUtils.isBlank(value)) {
                            result = value;
                        }
                    }
                    return result == null ? "" : result;
                }
            case 17:
                {
                    // Wraps the source's current time in a new PackedSize2.
                    long time = ((TimeSource) target).now();
                    return new PackedSize2(time);
                }
            case 18:
                {
                    Context context = (Context) ((EmojiCompatHelper) target).context;
                    // The cache may use 20% of the app's memory class, or 15% on low-RAM devices;
                    // for example, a 256 MB class gives 0.2 × 256 × 1048576 = 53687091 bytes.
                    double percent = 0.2;
                    try {
                        Object systemService = context.getSystemService(ActivityManager.class);
                        if (((ActivityManager) systemService).isLowRamDevice()) {
                            percent = 0.15;
                        }
                    } catch (Exception e) {}
                    if (0.0 <= percent && percent <= 1.0) {
                        SizeOfFunction sizeOf = new SizeOfFunction(0);
                        // 256 MB is the memory class used when the lookup below throws.
                        int memoryClass = 256;
                        try {
                            Object systemService = context.getSystemService(ActivityManager.class);
                            ActivityManager manager = (ActivityManager) systemService;
                            // 0x100000 marks apps that requested a large heap.
                            memoryClass = (context.getApplicationInfo().flags & 0x100000) != 0 ? manager.getLargeMemoryClass()
                                    : manager.getMemoryClass();
                        } catch (Exception e) {}
                        long maxSize = (long) (percent * (memoryClass * 1048576L));
                        CacheBuilder builder = new CacheBuilder();
                        builder.maxSize = maxSize;
                        builder.sizeOf = sizeOf;
                        CacheConfig config = new CacheConfig();
                        config.owner = builder;
                        // Access order in the LinkedHashMap keeps the least recently used entry
                        // first.
                        config.map = new LinkedHashMap<>(0, 0.75F, true);
                        config.maxSize = maxSize;
                        // maxSize must be positive, or the cache is not built.
                        if (maxSize <= 0L) {
                            Logger8.fail("maxSize <= 0");
                            throw null;
                        }
                        builder.cache = config;
                        result = new BoundedCache(builder, sizeOf);
                    } else {
                        Logger8.fail("percent must be in the range [0.0, 1.0].");
                    }
                    return result;
                }
            case 19:
                // Reads the font scale from the holder's scope.
                return AnimatableFloat.getFontScale(((CoroutineScope2) target).getScope());
            case 20:
                {
                    // Looks up the input method service through the context of the holder's view.
                    Object systemService = ((View) ((ThemeWrapper) target).view).getContext().getSystemService("input_method");
                    return (InputMethodManager) systemService;
                }
            case 21:
                {
                    // Same lookup as the case above, through a different holder type.
                    Object systemService = ((View) ((ServiceHelper) target).view).getContext().getSystemService("input_method");
                    return (InputMethodManager) systemService;
                }
            case 22:
                {
                    DatabaseInstance database = ((RoomHolder) target).database;
                    // Returns true when the database is not in compatibility mode or is already
                    // open, and false otherwise.
                    return !database.inCompatibilityMode() || database.isOpenInternal$room_runtime() ? true : fallback;
                }
            case 23:
                {
                    // Only a container that is a JavaDeclarationOwner yields a declaration; any
                    // other container gives null.
                    Object container = ((TypeParameterReference) target).container;
                    JavaDeclarationOwner owner;
                    if (container instanceof JavaDeclarationOwner) {
                        owner = (JavaDeclarationOwner) container;
                    } else {
                        owner = null;
                    }
                    return owner != null ? owner.findJavaDeclaration() : result;
                }
            // Resets the recording state.
            case 24:
                ((RecordingState2) target).reset();
                return UnitValue.INSTANCE;
            case 25:
                {
                    // Marks the measure delegate as needing layout, and also the lookahead
                    // delegate when one exists.
                    NodeHolder holder = ((LayoutNode) target).layoutDelegate;
                    holder.measureDelegate.layoutPending = true;
                    LayoutPass pass = holder.lookaheadDelegate;
                    if (pass != null) {
                        pass.layoutPending = true;
                    }
                    return UnitValue.INSTANCE;
                }
            case 26:
                {
                    ComposeSlotState slotState = (ComposeSlotState) target;
                    // The owner is disposed only while the state value is false, and a null owner
                    // is skipped.
                    if (!(Boolean) slotState.state.getValue()) {
                        SlotOwner owner = slotState.owner;
                        if (owner != null) {
                            owner.dispose();
                        }
                    }
                    return UnitValue.INSTANCE;
                }
            case 27:
                // Returns the bounds of the layout snapshot held in the state at the time of the
                // call.
                return ((LayoutSnapshot) ((IntRangeBounds) target).snapshotState.getValue()).bounds;
            case 28:
                {
                    Subscription subscription = ((ViewState) target).subscription;
                    // The subscription is closed only when one is set.
                    if (subscription != null) {
                        FileIndexOperation.closeCursor(subscription);
                    }
                    return UnitValue.INSTANCE;
                }
            default:
                return (Descriptor) target;
        }
    }
}
