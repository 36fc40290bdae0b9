/*
 * Bundles two dozen unrelated single-argument callbacks into one class: each instance carries a
 * case number and a payload, and invoke casts the payload and the argument to the types that case
 * expects, then runs one private handler. The handlers update notification badges, apply resolved
 * style values to a graphics layer, clamp scroll deltas, create camera graphs and chart web views,
 * read workspace and application rows from a database in two passes, and react to form field
 * states. Handlers without a meaningful result return UnitResult.INSTANCE. No state is shared
 * between handlers beyond the payload each instance holds.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.zoho.accounts.zohoaccounts.DataCenter;
import com.zoho.accounts.zohoaccounts.WebViewActivity;
import com.zoho.creator.app.ZohoCreatorDashBoardActivity;
import com.zoho.creator.ui.base.AsyncProperties;
import com.zoho.creator.ui.base.R;
import com.zoho.creator.ui.base.ZCCustomTextView;
import com.zoho.creator.ui.base.common.Resource;
import com.zoho.creator.ui.base.common.ResourceStatus;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Set;

/**
 * A single dispatching function whose behaviour is fixed at construction by caseId; the payload
 * must match the type the chosen case casts it to, or invoke fails with a ClassCastException.
 */
public final class DispatchingFunction2 implements UnaryFunction {
    /**
     * Selects the handler in invoke; values 0 to 22 map to named cases and anything else falls to
     * the dashboard notification handler.
     */
    public final int caseId;
    /**
     * The captured object each handler casts to its own expected type, such as a fragment, a web
     * view bridge, a DAO or a Set.
     */
    public final Object payload;

    /**
     * Fixes the case at 7, so invoke always routes to traverseContextMenuNode, which forwards the
     * node data to the given target function.
     */
    public DispatchingFunction2(DispatchingFunction2 target, ContextMenuTraverseKey key) {
        this.caseId = 7;
        this.payload = target;
    }

    @Override
    public final Object invoke(Object arg) {
        // Any caseId outside 0 to 22, including negatives, reaches the default branch, so a wrong
        // id silently runs the dashboard badge handler and fails only if its casts do.
        switch (this.caseId) {
            case 0:
                return this.applyPending(arg);
            case 1:
                return this.showSpaceNotificationCount(arg);
            case 2:
                return this.forwardAsyncProperties(arg);
            case 3:
                return this.applyStyleToLayer(arg);
            case 4:
                return this.computeOffset(arg);
            case 5:
                return this.drawDrawable(arg);
            case 6:
                return this.invokeWithPayload(arg);
            case 7:
                return this.traverseContextMenuNode(arg);
            case 8:
                return this.consumeScrollDelta(arg);
            case 9:
                return this.clearJob(arg);
            case 10:
                return this.writeTriple(arg);
            case 11:
                return this.openUrl(arg);
            case 12:
                return this.writeFlag(arg);
            case 13:
                return this.createCameraGraph(arg);
            case 14:
                return this.updateProgress(arg);
            case 15:
                return this.changeDataCenter(arg);
            case 16:
                return this.createChartWebView(arg);
            case 17:
                return this.loadHtml(arg);
            case 18:
                return this.readWorkspaces(arg);
            case 19:
                return this.readApplications(arg);
            case 20:
                return this.trackEvent(arg);
            case 21:
                return this.handleFieldState(arg);
            case 22:
                return this.containsName(arg);
            default:
                return this.showDashboardNotificationCount(arg);
        }
    }

    /**
     * General constructor; the caller must pair n with a payload of the type that case casts to.
     */
    public DispatchingFunction2(Object object, int n) {
        this.caseId = n;
        this.payload = object;
    }

    private Object applyPending(Object value) {
        ActionCallback3 callback = (ActionCallback3) this.payload;
        // The lock is held across the read, the lazy creation and apply, so two concurrent calls
        // cannot each build and register a separate table for the same key.
        synchronized (callback.lock) {
            KeyedState state = (KeyedState) callback.state;
            Object key = state.key;
            int index = state.index;
            ObjectHashTable table = state.table;
            if (table == null) {
                // Create the table lazily and register it under the key
                table = new ObjectHashTable();
                state.table = table;
                // The new table is stored on the state before registration, so later calls see it
                // and skip this branch.
                state.registry.register(key, table);
            }
            state.apply(value, index, key, table);
        }
        return UnitResult.INSTANCE;
    }

    private Object showSpaceNotificationCount(Object value) {
        SpaceListBottomSheetFragment fragment = (SpaceListBottomSheetFragment) this.payload;
        // A resource with null data is treated as a count of zero, which hides the badge below.
        Integer count = (Integer) ((Resource) value).data;
        int intValue;
        if (count != null) {
            intValue = count;
        } else {
            intValue = 0;
        }
        TextView textView = fragment.notificationTextView;
        // The text is set before visibility is decided; with no text view both steps are skipped,
        // and visibility 8 and 0 are View.GONE and View.VISIBLE.
        if (textView != null) {
            textView.setText(String.valueOf(intValue));
        }
        View badgeView = fragment.notificationTextView;
        if (intValue == 0) {
            if (badgeView != null) {
                badgeView.setVisibility(8);
            }
        } else if (badgeView != null) {
            badgeView.setVisibility(0);
        }
        return UnitResult.INSTANCE;
    }

    private Object forwardAsyncProperties(Object value) {
        com.zoho.creator.app.SplashNavigator navigator = (com.zoho.creator.app.SplashNavigator) this.payload;
        AsyncProperties properties = (AsyncProperties) value;
        // Passes the properties straight to the navigator's view model; nothing is checked or
        // copied here.
        navigator.viewModel.updateAsyncProperties(properties);
        return UnitResult.INSTANCE;
    }

    private Object applyStyleToLayer(Object value) {
        StyleOuterNode node = (StyleOuterNode) this.payload;
        Scalable scope = (Scalable) value;
        // Every layer property below falls back to a neutral default (scale and alpha 1,
        // translations, elevation and rotations 0, no effect, no clip) when the resolved style
        // lacks it, so values from an earlier style are overwritten rather than left in place.
        ResolvedStyle style = StyleOuterNode.resolveStyle(node, 4);
        float scaleX = style.hasProperty((byte) 21) ? style.scaleX : 1.0F;
        ScalableView layer = (ScalableView) scope;
        layer.setScaleX(scaleX);
        layer.setScaleY(style.hasProperty((byte) 22) ? style.scaleY : 1.0F);
        layer.setAlpha(style.hasProperty((byte) 23) ? style.alpha : 1.0F);
        layer.setTranslationX(style.hasProperty((byte) 24) ? style.translationX : 0.0F);
        layer.setTranslationY(style.hasProperty((byte) 25) ? style.translationY : 0.0F);
        layer.setShadowElevation(style.hasProperty((byte) 26) ? style.shadowElevation : 0.0F);
        layer.setRotationX(style.hasProperty((byte) 27) ? style.rotationX : 0.0F);
        layer.setRotationY(style.hasProperty((byte) 28) ? style.rotationY : 0.0F);
        LayerEffect effect;
        if (style.hasFlag(54)) {
            effect = style.layerEffect;
        } else {
            effect = null;
        }
        layer.setLayerEffect(effect);
        // The origin starts at the centre and is rebuilt only if either pivot fraction is set; an
        // unset axis keeps the centre's component, e.g. with only pivotFractionX 0 set the origin
        // packs x 0 with the centre's y.
        long origin = FractionUtils.CENTER;
        if (style.hasProperty((byte) 29) || style.hasProperty((byte) 30)) {
            float pivotX = FractionUtils.pivotX(origin);
            float x = style.hasProperty((byte) 29) ? style.pivotFractionX : pivotX;
            float pivotY = FractionUtils.pivotY(origin);
            origin = PivotFactory.pack(x, style.hasProperty((byte) 30) ? style.pivotFractionY : pivotY);
        }
        layer.setTransformOrigin(origin);
        layer.setClip(style.hasProperty((byte) 31) ? style.clip : false);
        Shape2 defaultShape = CreatorUtils.DEFAULT_SHAPE;
        // Flags 53 and 54 gate the shape and the layer effect the same way the property checks
        // gate the numeric values.
        layer.setShape(style.hasFlag(53) ? style.shape : defaultShape);
        return UnitResult.INSTANCE;
    }

    private Object computeOffset(Object value) {
        Config2 config = (Config2) this.payload;
        // Negated rounded value packed into the upper 32 bits, lower half left at zero
        long packed = (long) -DiffCallbackBase.roundToInt(config.getOffset()) << 32;
        return new LongValue(packed);
    }

    private Object drawDrawable(Object value) {
        Drawable drawable = (Drawable) this.payload;
        DrawScope2 drawScope = (DrawScope2) value;
        CanvasOps canvas = drawScope.getDensityScope().getCanvas();
        // The size code packs the width's float bits in the high 32 bits and the height's in the
        // low 32; each is decoded and truncated, so a 100.7 by 50.2 size gives bounds 0,0,100,50.
        drawable.setBounds(0, 0, (int) Float.intBitsToFloat((int) (drawScope.getSizeCode() >> 32)),
                (int) Float.intBitsToFloat((int) (drawScope.getSizeCode() & 0xffffffffL)));
        // Bounds are set on every draw so the drawable always fills the current draw size.
        drawable.draw(NativeCanvasUtils.toNativeCanvas(canvas));
        return UnitResult.INSTANCE;
    }

    private Object invokeWithPayload(Object value) {
        DualChannel channel = (DualChannel) this.payload;
        ((UnaryFunction) value).invoke(channel);
        return UnitResult.INSTANCE;
    }

    private Object traverseContextMenuNode(Object value) {
        DispatchingFunction2 target = (DispatchingFunction2) this.payload;
        TraversableNode node = (TraversableNode) value;
        Boolean result;
        // Only a TextContextMenuNode carries the data the target expects; on a match its data goes
        // to the target and TRUE is returned.
        if (node instanceof TextContextMenuNode) {
            target.invoke(((TextContextMenuNode) node).data);
            result = Boolean.TRUE;
        } else {
            // Any other node type is reported as an illegal state and the method returns null
            // instead of a Boolean.
            Logger8.reportIllegalState("TextContextMenuDataNode.TraverseKey key must only be attached to instances of TextContextMenuDataNode.");
            result = null;
        }
        return result;
    }

    private Object consumeScrollDelta(Object value) {
        OffsetBounds bounds = (OffsetBounds) this.payload;
        float delta = (Float) value;
        MutableFloat offset = bounds.offset;
        // The method returns the delta actually consumed after clamping: with offset 40 and max
        // 100, a delta of 80 becomes 60 and leaves the offset at 100, while a delta of -50 becomes
        // -40 and leaves it at 0.
        float next = offset.getFloat() + delta;
        MutableFloat max = bounds.max;
        // Clamp the delta so the offset stays within [0, max]
        if (next > max.getFloat()) {
            delta = max.getFloat() - offset.getFloat();
        } else if (next < 0.0F) {
            delta = -offset.getFloat();
        }
        offset.setFloat(offset.getFloat() + delta);
        return delta;
    }

    private Object clearJob(Object value) {
        JobHolder holder = (JobHolder) this.payload;
        // Drops the holder's job reference; nothing here cancels the job itself.
        holder.job = null;
        return UnitResult.INSTANCE;
    }

    private Object writeTriple(Object value) {
        TripleValue triple = (TripleValue) this.payload;
        JsonBuilder builder = (JsonBuilder) value;
        // Each component is serialized with its own toJson and stored under a fixed key, so the
        // three keys always appear together.
        builder.put("first", triple.first.toJson());
        builder.put("second", triple.second.toJson());
        builder.put("third", triple.third.toJson());
        return UnitResult.INSTANCE;
    }

    private Object openUrl(Object value) {
        // Opens the string as a URL through the report utilities and always returns TRUE to signal
        // the event was handled.
        com.zoho.creator.ui.report.base.ReportUtils.openUrlInNewWindow((CalendarDataGuard) this.payload, (String) value);
        return Boolean.TRUE;
    }

    private Object writeFlag(Object value) {
        FieldWriter writer = (FieldWriter) this.payload;
        ((FieldWriterImpl) writer).writeBoolean(6, true);
        return UnitResult.INSTANCE;
    }

    private Object createCameraGraph(Object value) {
        GraphProvider provider = (GraphProvider) this.payload;
        PendingState config = (PendingState) value;
        GraphRegistry registry = provider.graphs;
        CameraGraphHandle graph;
        // Both the closed check and the creation run under the registry lock, so no graph can be
        // created after the registry is closed.
        synchronized (registry.lock) {
            if (registry.closed) {
                throw new IllegalStateException("Check failed.");
            }
            MutableAtomicInt counter = GraphId.COUNTER;
            // Each call takes the next value of a shared atomic counter, so ids stay unique across
            // registries; a counter at 2 yields CameraGraph-3.
            String graphId = "CameraGraph-" + MutableAtomicInt.UPDATER.incrementAndGet(counter);
            graph = registry.createGraph(config, new GraphId(graphId));
        }
        return graph;
    }

    private Object updateProgress(Object value) {
        CameraPreviewController controller = (CameraPreviewController) this.payload;
        float progress = (Float) value;
        MutableStateCell uiStateFlow = controller.uiStateFlow;
        Object current;
        // Retry until the updated state is stored without a concurrent change
        while (!uiStateFlow.compareAndSet(current = uiStateFlow.getValue(),
                VideoUiState.copyWith((VideoUiState) current, false, false, null, false, false, false, 0.0F, null, progress, 255))) {}
        return UnitResult.INSTANCE;
    }

    private Object changeDataCenter(Object value) {
        WebViewActivity activity = (WebViewActivity) this.payload;
        DataCenterSelection selection = (DataCenterSelection) value;
        DataCenter dataCenter = selection.dataCenter;
        // Only request type 0 takes the chosen data centre's trimmed URL into the shared auth
        // config; every type records the selection itself.
        if (activity.requestType == 0) {
            String url = dataCenter.url;
            AuthConfig.DEFAULT.scope = url.trim();
        }
        AuthConfig.DEFAULT.registerRequest = selection;
        // The error and flag are set before finish so they are already in place when the activity
        // closes.
        activity.error = AuthError.user_change_dc;
        activity.hasError = true;
        activity.finish();
        return UnitResult.INSTANCE;
    }

    private Object createChartWebView(Object value) {
        NativeChartsBridge2 bridge = (NativeChartsBridge2) this.payload;
        Context context = (Context) value;
        NestedWebView nestedWebView = new NestedWebView(context, null, -1);
        // Both -1 values are MATCH_PARENT, so the web view fills its parent.
        nestedWebView.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
        CookieManager.getInstance().setAcceptThirdPartyCookies(nestedWebView, true);
        nestedWebView.setFocusable(true);
        nestedWebView.setFocusableInTouchMode(true);
        nestedWebView.setNestedScrollingEnabled(true);
        // Colour 0 is fully transparent, letting the host background show through the chart.
        nestedWebView.setBackgroundColor(0);
        WebSettings webSettings = nestedWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(false);
        webSettings.setTextZoom(100);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setSupportMultipleWindows(true);
        webSettings.setMediaPlaybackRequiresUserGesture(false);
        // JavaScript, DOM storage and automatic window opening are enabled because the chart page
        // is scripted; zoom works by gesture with the on-screen controls hidden.
        nestedWebView.setWebViewClient(new RichTextWebViewClient(3));
        nestedWebView.setWebChromeClient(new WebChromeClient());
        // With no bridge, the web view is returned without a JavaScript interface, so page calls
        // to it fail on the page side.
        if (bridge != null) {
            nestedWebView.addJavascriptInterface(bridge.chartInterface, "zcMobileChart");
        }
        return nestedWebView;
    }

    private Object loadHtml(Object value) {
        HtmlContent content = (HtmlContent) this.payload;
        WebView webView = (NestedWebView) value;
        // A null content payload loads nothing; it is reported as an unmatched branch and null is
        // returned.
        if (content != null) {
            webView.loadDataWithBaseURL(content.baseUrl, content.html, "text/html", "UTF-8", null);
            return UnitResult.INSTANCE;
        }
        ErrorLogger.noBranchMatched();
        return null;
    }

    private Object readWorkspaces(Object value) {
        RelationLoader dao = (RelationLoader) this.payload;
        DatabaseConnection connection = (DatabaseConnection) value;
        // Column indices are looked up once before any row is read; getColumnIndexOrThrow fails if
        // the query result lacks a column.
        DatabaseStatement statement = connection.prepare("SELECT * FROM workspaces");
        ArrayList list;
        try {
            int idIndex = StatementColumns.getColumnIndexOrThrow(statement, "id");
            int nameIndex = StatementColumns.getColumnIndexOrThrow(statement, "name");
            int createAppPermittedIndex = StatementColumns.getColumnIndexOrThrow(statement, "is_create_app_permitted");
            int installAppIndex = StatementColumns.getColumnIndexOrThrow(statement, "is_install_app");
            int onBoardingUserIndex = StatementColumns.getColumnIndexOrThrow(statement, "is_on_boarding_user");
            int c6WorkspaceIndex = StatementColumns.getColumnIndexOrThrow(statement, "is_c6_workspace");
            int aiServiceConnectedIndex = StatementColumns.getColumnIndexOrThrow(statement, "is_ai_service_connected");
            int aiAppCreationEnabledIndex = StatementColumns.getColumnIndexOrThrow(statement, "is_ai_app_creation_enabled");
            int multiModalSupportedIndex = StatementColumns.getColumnIndexOrThrow(statement, "is_multi_modal_supported");
            int payloadEncryptionEnabledIndex = StatementColumns.getColumnIndexOrThrow(statement, "is_payload_encryption_enabled");
            int sequenceNumberIndex = StatementColumns.getColumnIndexOrThrow(statement, "sequence_number");
            int rowDataUpdatedTimeIndex = StatementColumns.getColumnIndexOrThrow(statement, "row_data_updated_time");
            int appListCacheUpdatedTimeIndex = StatementColumns.getColumnIndexOrThrow(statement, "app_list_cache_last_updated_time");
            HashStore relations = new HashStore(0);
            // First pass collects every workspace id as a key with a null value, so loadRelations
            // can fill the related rows in one batch before the entities are built.
            while (statement.step()) {
                relations.put(statement.getText(idIndex), null);
            }
            // The reset rewinds the statement to the first row so the second pass can read the
            // same rows again.
            statement.reset();
            dao.loadRelations(connection, relations);
            list = new ArrayList<>();
            while (statement.step()) {
                String id = statement.getText(idIndex);
                String name = statement.getText(nameIndex);
                WorkspaceEntity workspaceEntity = new WorkspaceEntity(id, name);
                // Boolean columns are stored as integers, and any nonzero value reads as true.
                workspaceEntity.isCreateAppPermitted = (int) statement.getLong(createAppPermittedIndex) != 0;
                workspaceEntity.isInstallApp = (int) statement.getLong(installAppIndex) != 0;
                workspaceEntity.isOnBoardingUser = (int) statement.getLong(onBoardingUserIndex) != 0;
                workspaceEntity.isC6Workspace = (int) statement.getLong(c6WorkspaceIndex) != 0;
                Number aiServiceConnected;
                // This column is nullable: a SQL NULL stays null, otherwise nonzero maps to TRUE
                // and zero to FALSE.
                if (statement.isNull(aiServiceConnectedIndex)) {
                    aiServiceConnected = null;
                } else {
                    aiServiceConnected = (int) statement.getLong(aiServiceConnectedIndex);
                }
                workspaceEntity.isAiServiceConnected = aiServiceConnected != null ? Boolean.valueOf(aiServiceConnected.intValue() != 0) : null;
                workspaceEntity.isAiAppCreationEnabled = (int) statement.getLong(aiAppCreationEnabledIndex) != 0;
                workspaceEntity.isMultiModalSupported = (int) statement.getLong(multiModalSupportedIndex) != 0;
                workspaceEntity.isPayloadEncryptionEnabled = (int) statement.getLong(payloadEncryptionEnabledIndex) != 0;
                workspaceEntity.sequenceNumber = (int) statement.getLong(sequenceNumberIndex);
                workspaceEntity.rowDataUpdatedTime = statement.getLong(rowDataUpdatedTimeIndex);
                workspaceEntity.appListCacheLastUpdatedTime = statement.getLong(appListCacheUpdatedTimeIndex);
                // Each entity is paired with whatever loadRelations stored for its id, which can
                // still be null if nothing was found.
                SelectInstance related = (SelectInstance) relations.get(statement.getText(idIndex));
                list.add(new LayoutPair(workspaceEntity, related));
            }
        } finally {
            // The statement is closed even when a lookup or read throws; an empty result returns
            // an empty list.
            statement.close();
        }
        return list;
    }

    private Object readApplications(Object value) {
        ApplicationDaoImpl dao = (ApplicationDaoImpl) this.payload;
        DatabaseConnection connection = (DatabaseConnection) value;
        // The query keeps only applications whose workspace has is_c6_workspace 0 and whose mobile
        // app type is 1, ordered by sequence number, so the list comes back in display order.
        DatabaseStatement statement = connection.prepare("SELECT zc_applications.* from zc_applications INNER JOIN workspaces as ws ON ws.id=workspace_id WHERE ws.is_c6_workspace='0' AND zc_mobile_app_type='1' ORDER BY sequence_number");
        ArrayList list;
        try {
            int applicationIdIndex = StatementColumns.getColumnIndexOrThrow(statement, "application_id");
            int workspaceIdIndex = StatementColumns.getColumnIndexOrThrow(statement, "workspace_id");
            int linkNameIndex = StatementColumns.getColumnIndexOrThrow(statement, "link_name");
            int displayNameIndex = StatementColumns.getColumnIndexOrThrow(statement, "display_name");
            int categoryIndex = StatementColumns.getColumnIndexOrThrow(statement, "category");
            int editableIndex = StatementColumns.getColumnIndexOrThrow(statement, "is_editable");
            int ownerIndex = StatementColumns.getColumnIndexOrThrow(statement, "is_owner");
            int iconTypeIndex = StatementColumns.getColumnIndexOrThrow(statement, "icon_type");
            int iconTextIndex = StatementColumns.getColumnIndexOrThrow(statement, "icon_text");
            int logoPreferenceIndex = StatementColumns.getColumnIndexOrThrow(statement, "logo_preference");
            int iconForegroundColorIndex = StatementColumns.getColumnIndexOrThrow(statement, "icon_foreground_color");
            int iconBackgroundColorIndex = StatementColumns.getColumnIndexOrThrow(statement, "icon_background_color");
            int creationDateIndex = StatementColumns.getColumnIndexOrThrow(statement, "creation_date");
            int sharedGroupNameIndex = StatementColumns.getColumnIndexOrThrow(statement, "shared_group_name");
            int dateFormatIndex = StatementColumns.getColumnIndexOrThrow(statement, "date_format");
            int timezoneIndex = StatementColumns.getColumnIndexOrThrow(statement, "timezone");
            int createdByIndex = StatementColumns.getColumnIndexOrThrow(statement, "created_by");
            int enabledIndex = StatementColumns.getColumnIndexOrThrow(statement, "is_enabled");
            int currentEnvironmentIndex = StatementColumns.getColumnIndexOrThrow(statement, "current_environment");
            int sequenceNumberIndex = StatementColumns.getColumnIndexOrThrow(statement, "sequence_number");
            int appTypeIndex = StatementColumns.getColumnIndexOrThrow(statement, "app_type");
            int rowDataUpdatedTimeIndex = StatementColumns.getColumnIndexOrThrow(statement, "row_data_updated_time");
            int mobileAppTypeIndex = StatementColumns.getColumnIndexOrThrow(statement, "zc_mobile_app_type");
            int mobileAppStatusIndex = StatementColumns.getColumnIndexOrThrow(statement, "zc_mobile_app_status");
            int appMenuEnabledIndex = StatementColumns.getColumnIndexOrThrow(statement, "is_app_menu_enabled");
            HashStore childrenByApp = new HashStore(0);
            HashStore workspaces = new HashStore(0);
            while (statement.step()) {
                String applicationId = statement.getText(applicationIdIndex);
                // A list is created only on the first sight of an application id, so duplicate ids
                // share one children list instead of replacing it.
                if (!childrenByApp.containsKey(applicationId)) {
                    childrenByApp.put(applicationId, new ArrayList<>());
                }
                workspaces.put(statement.getText(workspaceIdIndex), null);
            }
            // After the rewind, both batch loaders have filled the maps before the second pass
            // reads them.
            statement.reset();
            dao.loadAppChildren(connection, childrenByApp);
            dao.loadWorkspaces(connection, workspaces);
            list = new ArrayList<>();
            while (statement.step()) {
                String applicationId = statement.getText(applicationIdIndex);
                String workspaceId = statement.getText(workspaceIdIndex);
                String linkName = statement.getText(linkNameIndex);
                String displayName = statement.getText(displayNameIndex);
                int category = (int) statement.getLong(categoryIndex);
                boolean editable = (int) statement.getLong(editableIndex) != 0;
                boolean owner = (int) statement.getLong(ownerIndex) != 0;
                int iconType = (int) statement.getLong(iconTypeIndex);
                String iconText = statement.isNull(iconTextIndex) ? null : statement.getText(iconTextIndex);
                int logoPreference = (int) statement.getLong(logoPreferenceIndex);
                String iconForegroundColor;
                if (statement.isNull(iconForegroundColorIndex)) {
                    iconForegroundColor = null;
                } else {
                    iconForegroundColor = statement.getText(iconForegroundColorIndex);
                }
                String iconBackgroundColor = statement.isNull(iconBackgroundColorIndex) ? null : statement.getText(iconBackgroundColorIndex);
                Number creationMillis;
                if (statement.isNull(creationDateIndex)) {
                    creationMillis = null;
                } else {
                    creationMillis = statement.getLong(creationDateIndex);
                }
                Date creationDate;
                // The creation date is stored as epoch milliseconds; a NULL column gives a null
                // Date rather than the epoch.
                if (creationMillis != null) {
                    long longValue = creationMillis.longValue();
                    creationDate = new Date(longValue);
                } else {
                    creationDate = null;
                }
                String sharedGroupName = statement.isNull(sharedGroupNameIndex) ? null : statement.getText(sharedGroupNameIndex);
                String dateFormat = statement.isNull(dateFormatIndex) ? null : statement.getText(dateFormatIndex);
                String timezone = statement.isNull(timezoneIndex) ? null : statement.getText(timezoneIndex);
                String createdBy;
                if (statement.isNull(createdByIndex)) {
                    createdBy = null;
                } else {
                    createdBy = statement.getText(createdByIndex);
                }
                boolean enabled = (int) statement.getLong(enabledIndex) != 0;
                // The environment is stored as its name and converted back through
                // EnvironmentConverter.
                Environment3 environment = EnvironmentConverter.fromName(statement.getText(currentEnvironmentIndex));
                int sequenceNumber = (int) statement.getLong(sequenceNumberIndex);
                ApplicationEntity application = new ApplicationEntity(applicationId, workspaceId, linkName, displayName, category,
                        editable, owner, iconType, iconText, logoPreference, iconForegroundColor, iconBackgroundColor,
                        creationDate, sharedGroupName, dateFormat, timezone, createdBy, enabled, environment, sequenceNumber);
                // app_type is nullable, so NULL stays null instead of becoming 0.
                if (statement.isNull(appTypeIndex)) {
                    application.appType = null;
                } else {
                    application.appType = (int) statement.getLong(appTypeIndex);
                }
                application.rowDataUpdatedTime = statement.getLong(rowDataUpdatedTimeIndex);
                application.mobileAppType = (int) statement.getLong(mobileAppTypeIndex);
                application.mobileAppStatus = (int) statement.getLong(mobileAppStatusIndex);
                application.isAppMenuEnabled = (int) statement.getLong(appMenuEnabledIndex) != 0;
                List children = (List) ListUtils.getValue(childrenByApp, statement.getText(applicationIdIndex));
                WorkspaceIdName workspace = (WorkspaceIdName) workspaces.get(statement.getText(workspaceIdIndex));
                // Every application must have its workspace loaded; a missing one aborts the whole
                // read with IllegalStateException and no partial list is returned.
                if (workspace == null) {
                    throw new IllegalStateException("Relationship item 'workSpace' was expected to be NON-NULL but is NULL in @Relation involving a parent column named 'workspace_id' and entityColumn named 'id'.");
                }
                list.add(new ApplicationWithWorkspace(application, children, workspace));
            }
        } finally {
            statement.close();
        }
        return list;
    }

    private Object trackEvent(Object value) {
        EngagementStatsRepository repository = (EngagementStatsRepository) this.payload;
        String event = (String) value;
        ((EngagementStatsRepository) repository.delegate).track(event);
        return UnitResult.INSTANCE;
    }

    private Object handleFieldState(Object value) {
        com.zoho.creator.ui.form.FormFieldView fieldView = (com.zoho.creator.ui.form.FormFieldView) this.payload;
        FieldState state = (FieldState) value;
        // The fragment is read before branching because both the error and done cases resume the
        // form.
        com.zoho.creator.ui.form.FormFragment formFragment = fieldView.formFragment;
        if (state instanceof FieldStateLoading) {
            fieldView.showProgress();
        } else if (state instanceof FieldStateError) {
            fieldView.hideProgress();
            FieldStateError error = (FieldStateError) state;
            fieldView.showError(error.message, error.code);
            formFragment.onFormResume();
        } else {
            // Any state other than loading, error or done is reported as unmatched and yields null
            // instead of UnitResult.
            if (!(state instanceof FieldStateDone)) {
                ErrorLogger.noBranchMatched();
                return null;
            }
            fieldView.hideProgress();
            formFragment.onFormResume();
        }
        return UnitResult.INSTANCE;
    }

    private Object containsName(Object value) {
        NameValuePair nameValuePair = (NameValuePair) value;
        // Returns a Boolean saying whether the payload Set holds the pair's name; the value part
        // is ignored.
        return ((Set) this.payload).contains(nameValuePair.name);
    }

    private Object showDashboardNotificationCount(Object value) {
        ZohoCreatorDashBoardActivity activity = (ZohoCreatorDashBoardActivity) this.payload;
        Resource resource = (Resource) value;
        // Only a SUCCESS resource updates the badge; loading or error results leave it unchanged,
        // and success data must be a Number.
        if (resource.status == ResourceStatus.SUCCESS) {
            int notificationsCount = ((Number) resource.data).intValue();
            View notificationLayout = activity.notificationLayout;
            // The badge text view is found inside the bottom bar notification icon within the
            // notification layout, not directly on the activity.
            ZCCustomTextView notificationTextView = (ZCCustomTextView) notificationLayout.findViewById(com.zoho.creator.ui.base.R.id.activity_Dashboard_Bottom_Bar_Notification_Menu_Icon_View)
                    .findViewById(R.id.actionbar_notifcation_textview);
            notificationTextView.setText(String.valueOf(notificationsCount));
            // A count of zero hides the badge with View.GONE; any other count, negatives included,
            // shows it.
            if (notificationsCount == 0) {
                notificationTextView.setVisibility(8);
            } else {
                notificationTextView.setVisibility(0);
            }
        }
        return UnitResult.INSTANCE;
    }
}
