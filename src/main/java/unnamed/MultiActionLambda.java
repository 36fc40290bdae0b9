/*
 * Bundles many unrelated one-argument callbacks into one class: each instance keeps an integer
 * kind and three captured objects, and invoke casts them and its argument to the types that kind
 * expects before running the matching branch. Branches build lazy list items, register a
 * navigation destination, query application records, draw images with scaling or tiling, run text
 * field key commands including undo and redo, build an edit menu, start video capture and swap
 * page component fragments. Kinds 17 and 21 hand off to private helpers. Every throwable, checked
 * or not, leaves invoke unchanged through rethrow. Captured objects of the wrong type fail at the
 * first cast.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Build;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.zoho.creator.app.PortalPageActivity;
import com.zoho.creator.ui.base.AsyncProperties;
import com.zoho.creator.ui.base.CoroutineTaskInvoker;
import com.zoho.creator.ui.base.R;
import com.zoho.creator.ui.base.ZCBaseUtilKt;
import com.zoho.creator.ui.base.interfaces.ZCEmbeddableComponent;
import com.zoho.creator.ui.base.media.model.video.VideoRequest;
import com.zoho.creator.ui.base.media.model.video.VideoResult;
import com.zoho.creator.ui.base.newthemeDatetimemonthscreens.WheelPickerKt$AmpmPicker$lambda$2$0$$inlined$itemsIndexed$default$2;
import com.zoho.creator.ui.base.newthemeDatetimemonthscreens.WheelPickerKt$AmpmPicker$lambda$2$0$$inlined$itemsIndexed$default$3;
import com.zoho.creator.ui.camera.ComposeVideoActivity;
import com.zoho.creator.ui.page.PageComponentHost2;
import com.zoho.creator.ui.page.ZMLPageFragment;
import com.zoho.creator.ui.report.base.ImageItemViewHolder;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Has no logic outside invoke and its two helpers. The captured objects are typed only as Object,
 * so the branch chosen by kind is what gives them meaning, and a mismatch between kind and
 * captured types shows up only as a ClassCastException inside invoke.
 */
public final class MultiActionLambda implements UnaryFunction {
    /**
     * Chooses the branch in invoke. Values 0 to 21 each have a case, with 17 and 21 handing off to
     * the private helpers; any other value, negative ones included, runs the default branch that
     * swaps page component fragments.
     */
    public final int kind;
    /**
     * First captured value, cast per kind: for example the data source in kind 0 or the workspace
     * name in kinds 4 and 21.
     */
    public final Object first;
    /**
     * Second captured value, cast per kind; in kind 7 it is the registry key itself and is used
     * without a cast.
     */
    public final Object second;
    /**
     * Third captured value, cast per kind; in kind 21 it is the application DAO and in kind 17 the
     * Android Context used to read menu labels.
     */
    public final Object third;

    /**
     * General constructor: the caller gives kind and must place the captured values in the
     * positions and types that branch casts them to.
     */
    public MultiActionLambda(Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    /**
     * Builds a kind 19 callback. The parameter order differs from the field order: the theme
     * holder becomes second and the value state becomes third, which is how case 19 reads them
     * back.
     */
    public MultiActionLambda(List first, ValueState third, ThemeHolder second) {
        this.kind = 19;
        this.first = first;
        this.third = third;
        this.second = second;
    }

    /**
     * Builds a kind 4 callback holding the workspace name, the app link name and the environment
     * that case 4 binds into its mapping query.
     */
    public MultiActionLambda(String first, String second, ApplicationMappingDao dao, Environment3 third) {
        this.kind = 4;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    /**
     * Dispatches on kind. Most branches return Unit.INSTANCE; kinds 4, 7, 13, 14 and 21 return a
     * computed object, and for 4, 7 and 21 that object can be null. An unknown key command or
     * scale mode returns null after ErrorLogger.unreachable.
     */
    @Override
    public final Object invoke(Object input) {
        // One try wraps every branch so that the checked Exception declared by
        // loadApplicationWithRelations, reached through kind 21, can leave invoke, whose signature
        // declares none, through rethrow.
        try {
            int i = this.kind;
            // Shared return slot: stays null unless kind 4 finds a mapping row or an undo or redo
            // in kind 16 yields a state to restore.
            Object result = null;
            // Read only by the default branch; it starts true and is cleared when the stored spec
            // matches the new one field by field, or when no spec was stored yet.
            boolean changed = true;
            Unit unit = Unit.INSTANCE;
            // The captured values are read once into locals so each branch can cast them under its
            // own names.
            Object thirdArg = this.third;
            Object secondArg = this.second;
            Object firstArg = this.first;
            switch (i) {
                // Adds ds.getCount() raw items to the lazy column. The content lambda of each item
                // gets the theme holder, the same data source and the long holder, so the item
                // content works against the source the count came from.
                case 0: {
                    TableDataSource ds = (TableDataSource) firstArg;
                    ThemeHolder themeHolder = (ThemeHolder) secondArg;
                    LongHolder longHolder = (LongHolder) thirdArg;
                    SpecBuilder LazyColumn = (SpecBuilder) input;
                    int count = ds.getCount();
                    ComposeContentLambda8 lambda = new ComposeContentLambda8(themeHolder, ds, longHolder, 6);
                    SpecBuilder.addRawItem$default(LazyColumn, count, null, new ComposableLambda3(-1913447309, true, lambda), 6);
                    return unit;
                }
                // Shows the network error layout inside the given frame. The AsyncProperties
                // instance is set up before the call: its layout id points at the
                // networkerrorlayout view, which is also looked up in the same frame, and its
                // onRetry is the captured retry action, so the message view and the retry hook
                // refer to one layout.
                case 1: {
                    PortalPageActivity activity = (PortalPageActivity) firstArg;
                    ApiException error = (ApiException) secondArg;
                    NoArgFunction onRetry = (NoArgFunction) thirdArg;
                    FrameLayout frameLayout = (FrameLayout) input;
                    int defaultFlag = PortalPageActivity.DEFAULT_FLAG;
                    AsyncProperties asyncProperties = new AsyncProperties((CoroutineTaskInvoker) null);
                    int layoutId = asyncProperties.layoutId = R.id.networkerrorlayout;
                    asyncProperties.onRetry = onRetry;
                    // findViewById gives null when the frame has no child with this id; that value
                    // is passed on to showResourceMessage as it is.
                    RelativeLayout relativeLayout = (RelativeLayout) frameLayout.findViewById(layoutId);
                    ZCBaseUtilKt persistRowDetailMap2 = ZCBaseUtilKt.INSTANCE;
                    ZCBaseUtilKt.showResourceMessage(activity, null, frameLayout, error, relativeLayout, asyncProperties);
                    return unit;
                }
                // Registers one destination in the viewer navigation graph. All four transitions
                // are built from the same captured property and differ only by the selector 0 to
                // 3, which the setters below assign to enter, exit, pop enter and pop exit. The
                // destination's content receives the activity and the back state callback.
                case 2: {
                    TransitionSource emailAppProperty = (TransitionSource) firstArg;
                    PortalPageActivity portalPageActivity = (PortalPageActivity) secondArg;
                    BackStateCallback onBackStateChangedCallback = (BackStateCallback) thirdArg;
                    NavGraphScope viewerNavHost = (NavGraphScope) input;
                    int defaultFlag = PortalPageActivity.DEFAULT_FLAG;
                    TransitionLambda enterTransition = new TransitionLambda(emailAppProperty, 0);
                    TransitionLambda exitTransition = new TransitionLambda(emailAppProperty, 1);
                    TransitionLambda popEnterTransition = new TransitionLambda(emailAppProperty, 2);
                    TransitionLambda popExitTransition = new TransitionLambda(emailAppProperty, 3);
                    ViewerScreenContent content = new ViewerScreenContent(0, portalPageActivity, onBackStateChangedCallback);
                    ComposableLambda3 composableLambda3 = new ComposableLambda3(462843991, true, content);
                    NavigatorRegistry navigators = viewerNavHost.navigators;
                    // The navigator is looked up by its class in the host's registry, and the cast
                    // expects a ComposeNavigator back for that class.
                    ComposeNavigator navigator = (ComposeNavigator) navigators.getNavigator(ListUtils4.kotlinClassOf(ComposeNavigator.class));
                    DestinationBuilder destination = new DestinationBuilder(navigator, composableLambda3);
                    destination.enterTransition = enterTransition;
                    destination.exitTransition = exitTransition;
                    destination.popEnterTransition = popEnterTransition;
                    destination.popExitTransition = popExitTransition;
                    // build() comes after all four transition setters, so the destination added to
                    // the graph carries every transition that was set.
                    viewerNavHost.destinations.add(destination.build());
                    return unit;
                }
                // Fills the lazy column with one entry per rating followed by one footer item.
                // Keys come from a KeyMapper wrapping an IndexedLambda and the ratings list,
                // content types come from a ContentTypeMapper over the same list, and each row's
                // content gets the list, the selection callback and the modifier action.
                case 3: {
                    List ratings = (List) firstArg;
                    ItemAction onSelectionChanged = (ItemAction) secondArg;
                    ItemAction modifier = (ItemAction) thirdArg;
                    SpecBuilder LazyColumn2 = (SpecBuilder) input;
                    IndexedLambda keyFactory = new IndexedLambda(23);
                    int size = ratings.size();
                    KeyMapper keyMapper = new KeyMapper(27, keyFactory, ratings);
                    ContentTypeMapper contentTypeMapper = new ContentTypeMapper(14, ratings);
                    RatingItemContent itemContent = new RatingItemContent(ratings, onSelectionChanged, modifier, 3);
                    LazyColumn2.addEntryAt(size, keyMapper, contentTypeMapper, new ComposableLambda3(2039820996, true, itemContent));
                    // Added after the ratings so the footer comes last in the column.
                    SpecBuilder.addSingleItem$default(LazyColumn2, null, null, FooterContent.INSTANCE, 3);
                    return unit;
                }
                // Looks up the production mapping for one app in one environment. The query joins
                // the mapping table to applications on production_app_id and applications to
                // workspaces, filtering by workspace name, app link name and the environment's
                // text form. Returns a ProductionAppMapping built from the first matching row, or
                // null when no row matches.
                case 4: {
                    String workspaceName = (String) firstArg;
                    String linkName = (String) secondArg;
                    Environment3 envType = (Environment3) thirdArg;
                    DatabaseConnection connection = (DatabaseConnection) input;
                    String sql = "SELECT prod_map.* FROM zc_app_production_app_mapping as prod_map INNER JOIN zc_applications as apps ON apps.application_id=prod_map.production_app_id INNER JOIN workspaces as ws ON ws.id=apps.workspace_id WHERE ws.name=? AND apps.link_name=? AND prod_map.environment=?";
                    // The statement is closed in the finally block below whether the lookup
                    // returns a mapping, returns null or throws.
                    DatabaseStatement statement = connection.prepare(sql);
                    try {
                        // Bind positions start at 1 and follow the order of the three ?
                        // placeholders in the SQL.
                        statement.bindText(1, workspaceName);
                        statement.bindText(2, linkName);
                        statement.bindText(3, OfflineFormUtils.environmentToString(envType));
                        // Column indexes are resolved by name once, before stepping, so the row
                        // reads below work with plain indexes.
                        int appIdIndex = StatementColumns.getColumnIndexOrThrow(statement, "app_id");
                        int environmentIndex = StatementColumns.getColumnIndexOrThrow(statement, "environment");
                        int productionAppIdIndex = StatementColumns.getColumnIndexOrThrow(statement, "production_app_id");
                        // Only the first row is read; any further matching rows are ignored.
                        if (statement.step()) {
                            String appId = statement.getText(appIdIndex);
                            // The stored environment text is turned back into an Environment3 with
                            // OfflineFormUtils.parseEnvironment, while binding used
                            // environmentToString.
                            Environment3 environment = OfflineFormUtils.parseEnvironment(statement.getText(environmentIndex));
                            String productionAppId = statement.getText(productionAppIdIndex);
                            result = new ProductionAppMapping(environment, appId, productionAppId);
                        }
                        return result;
                    } finally {
                        statement.close();
                    }
                }
                // Handles a loaded image for a report cell. A null bitmap changes nothing.
                // Otherwise the image and content views become visible (0) and the loading and
                // error views gone (8). Barcode fields with no image size override get extra
                // layout work: subtype 5 wraps the image to its own size, and any other subtype,
                // or none, posts a sizing task to the parent frame and stretches the image with
                // FIT_XY.
                case 5: {
                    ImageItemViewHolder viewHolder = (ImageItemViewHolder) firstArg;
                    ReportFieldViewBinder binder = (ReportFieldViewBinder) secondArg;
                    FormField2 reportField = (FormField2) thirdArg;
                    Bitmap bitmap = (Bitmap) input;
                    if (bitmap != null) {
                        viewHolder.imageView.setVisibility(0);
                        viewHolder.loadingView.setVisibility(8);
                        viewHolder.errorView.setVisibility(8);
                        viewHolder.contentView.setVisibility(0);
                        ImageView imageView = viewHolder.imageView;
                        if (binder.imageSizeOverride == null && reportField.getField().type == FieldType3.BARCODE) {
                            Integer num = reportField.getField().subType;
                            if (num == null || num.intValue() != 5) {
                                ViewParent parent = imageView.getParent();
                                // The cast expects the image view to sit directly in a
                                // FrameLayout; any other parent throws ClassCastException here.
                                FrameLayout frameLayout2 = (FrameLayout) parent;
                                // Posting runs the task later from the frame's message queue
                                // instead of inside this callback; it receives the holder, the
                                // frame and the bitmap.
                                frameLayout2.post(new TaskRunnable4(viewHolder, frameLayout2, bitmap, 18));
                                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                            } else {
                                // -2 is LayoutParams.WRAP_CONTENT for both width and height.
                                imageView.setLayoutParams(new FrameLayout.LayoutParams(-2, -2));
                            }
                        }
                    }
                    return unit;
                }
                // Launches a coroutine in the captured scope that applies the new text to the
                // editor host together with the initial offsets map; this callback returns without
                // waiting for it.
                case 6: {
                    CoroutineScope2 scope = (CoroutineScope2) firstArg;
                    EditorHost editorHost = (EditorHost) secondArg;
                    ValueState initialOffsetsMap = (ValueState) thirdArg;
                    String text = (String) input;
                    CoroutineLauncher.launch(scope, null, null, new OffsetUpdateTask(editorHost, text, initialOffsetsMap, null, 9), 3);
                    return unit;
                }
                // Registers a value provider under a key, and each key may be registered once. A
                // new key is first dropped from pendingValues, then stored in the registry and
                // returned as a RegistryEntry tied to this saver; a repeated key goes to
                // throwIllegalArgumentConcat with a message naming the key, and null is returned
                // if that call comes back.
                case 7: {
                    BundleSaver bundleSaver = (BundleSaver) firstArg;
                    ValueProvider valueProvider = (ValueProvider) thirdArg;
                    KeyRegistry registry = bundleSaver.registry;
                    RegistryEntry entry;
                    if (!registry.contains(secondArg)) {
                        // Removing the pending value before the put means the key is never held in
                        // both pendingValues and the registry after registration.
                        bundleSaver.pendingValues.remove(secondArg);
                        registry.put(secondArg, valueProvider);
                        entry = new RegistryEntry(bundleSaver, secondArg, valueProvider, 3);
                    } else {
                        TransportQueryHelper.throwIllegalArgumentConcat("Key ", secondArg, " was used multiple times ");
                        entry = null;
                    }
                    return entry;
                }
                // Opens the text context menu for a press event. All four conditions must hold:
                // the editor is focused, its text is not empty, a layout holder exists and that
                // holder has a layout. Then the menu is shown at the event position, the event is
                // consumed and the captured flag is set; otherwise neither the event nor the flag
                // is touched.
                case 8: {
                    FontInfo selectionHandler = (FontInfo) firstArg;
                    TransportQueryHelper textField = (TransportQueryHelper) secondArg;
                    BoolHolder consume = (BoolHolder) thirdArg;
                    CallbackItem event = (CallbackItem) input;
                    long position = event.position;
                    EditorState editorState = (EditorState) selectionHandler.editorState;
                    TextLayoutHolder layoutHolder;
                    boolean handled;
                    // The assignment inside the condition keeps the layout holder so the null
                    // check and getLayout use the same reference.
                    if (editorState.isFocused() && editorState.getTextValue().annotatedText.text.length() != 0
                            && (layoutHolder = editorState.textLayoutHolder) != null && layoutHolder.getLayout() != null) {
                        selectionHandler.showContextMenu(editorState.getTextValue(), position, false, textField);
                        handled = true;
                    } else {
                        handled = false;
                    }
                    if (handled) {
                        event.consume();
                        consume.value = true;
                    }
                    return unit;
                }
                // Launches a coroutine in the captured scope that works with the offsets flow and
                // the initial offsets map; like kind 6 it returns at once, and it ignores its
                // input.
                case 9: {
                    CoroutineScope2 scope2 = (CoroutineScope2) firstArg;
                    FlowCollector2 offsetsFlow = (FlowCollector2) secondArg;
                    ValueState initialOffsetsMap2 = (ValueState) thirdArg;
                    CoroutineLauncher.launch(scope2, null, null, new MultiSuspendLambda(offsetsFlow, initialOffsetsMap2, null, 11), 3);
                    return unit;
                }
                // Draws an image into the draw scope following the element's scale type, anchor
                // and tile size. Nothing is drawn when any of the image width, image height, draw
                // width or draw height is zero or negative.
                case 10: {
                    Shape2 painterPath = (Shape2) firstArg;
                    BoundImage bounds = (BoundImage) secondArg;
                    ImageElement2 imageElement = (ImageElement2) thirdArg;
                    DrawScope2 drawGrid = (DrawScope2) input;
                    ImageSource image = bounds.image;
                    ScaleType scaleType = imageElement.scaleType;
                    Anchor anchor = imageElement.anchor;
                    String tileSize = imageElement.tileSize;
                    // Sizes and offsets are two floats packed into one long: x in the high bits, y in the low bits
                    float imageWidth = Float.intBitsToFloat((int) (image.getSize() >> 32));
                    float imageHeight = Float.intBitsToFloat((int) (image.getSize() & 0xffffffffL));
                    // Repacks the image size in the same layout, x high and y low, so the tiled
                    // mode can swap it for the tile size and pass it on as one long.
                    long imageSize = (long) Float.floatToRawIntBits(imageWidth) << 32
                            | Float.floatToRawIntBits(imageHeight) & 0xffffffffL;
                    // The draw area size, packed the same way.
                    long drawSize = drawGrid.getSizeCode();
                    int imageWidthBits = (int) (imageSize >> 32);
                    if (!(Float.intBitsToFloat(imageWidthBits) <= 0.0F)) {
                        int imageHeightBits = (int) (imageSize & 0xffffffffL);
                        if (!(Float.intBitsToFloat(imageHeightBits) <= 0.0F)) {
                            int drawWidthBits = (int) (drawSize >> 32);
                            if (!(Float.intBitsToFloat(drawWidthBits) <= 0.0F)) {
                                int drawHeightBits = (int) (drawSize & 0xffffffffL);
                                if (!(Float.intBitsToFloat(drawHeightBits) <= 0.0F)) {
                                    // The switch map turns the scale type's ordinal into a branch
                                    // number. This first switch only decides between tiling (3),
                                    // single-image placement (1, 2 and 4) and
                                    // ErrorLogger.unreachable for any other value.
                                    int[] switchMap = ScaleTypeSwitchMap.$SwitchMap$unnamed$ScaleType;
                                    int mode = switchMap[scaleType.ordinal()];
                                    switch (mode) {
                                        case 1:
                                        case 2:
                                        case 4:
                                            break;
                                        case 3: {
                                            // Tiled drawing; the tile width is a percentage of the drawing width
                                            Float tileScale;
                                            // tileSize must parse as a float greater than zero;
                                            // null, unparsable or non-positive text leaves
                                            // tileScale null, and the image's own size is then
                                            // used as the tile size.
                                            if (tileSize == null || (tileScale = NumericStrings.toFloatOrNull(tileSize)) == null
                                                    || !(tileScale.floatValue() > 0.0F)) {
                                                tileScale = null;
                                            }
                                            if (tileScale != null) {
                                                // Example: tileSize "25" on a 400-wide area gives
                                                // tiles 100 wide; for a 200 by 100 image the height
                                                // keeps the aspect ratio, 100 / 200 * 100 = 50, so
                                                // each tile is 100 by 50.
                                                float tileWidth = tileScale / 100.0F * Float.intBitsToFloat(drawWidthBits);
                                                if (!(tileWidth <= 0.0F)) {
                                                    float tileHeight = Float.intBitsToFloat(imageHeightBits)
                                                            / Float.intBitsToFloat(imageWidthBits) * tileWidth;
                                                    imageSize = (long) Float.floatToRawIntBits(tileWidth) << 32
                                                            | Float.floatToRawIntBits(tileHeight) & 0xffffffffL;
                                                }
                                            }
                                            // The anchor places one tile inside the draw area; the
                                            // loops below then shift that position by whole tiles.
                                            long offset = CoroutineLauncher.alignOffset(anchor, drawSize, imageSize);
                                            float startX = Float.intBitsToFloat((int) (offset >> 32));
                                            int tileWidthBits = (int) (imageSize >> 32);
                                            float stepX = Float.intBitsToFloat(tileWidthBits);
                                            // Move the first tile back so the tiles also cover the area before the anchor
                                            if (!(stepX <= 0.0F)) {
                                                // The first loop steps back while the start is
                                                // positive, the second steps forward while one more
                                                // tile still ends at or left of zero, leaving startX
                                                // in (-stepX, 0]. Example: anchored at 30 with step
                                                // 100, the first loop gives -70, and -70 + 100 = 30
                                                // is positive, so the start stays at -70.
                                                for (; startX > 0.0F; startX -= stepX) {}
                                                while (true) {
                                                    float next = startX + stepX;
                                                    if (!(next <= 0.0F)) {
                                                        break;
                                                    }
                                                    startX = next;
                                                }
                                            } else {
                                                // A tile width of zero or less cannot be stepped, so
                                                // the grid starts at the left edge.
                                                startX = 0.0F;
                                            }
                                            float startY = Float.intBitsToFloat((int) (offset & 0xffffffffL));
                                            int tileHeightBits = (int) (imageSize & 0xffffffffL);
                                            float stepY = Float.intBitsToFloat(tileHeightBits);
                                            // The vertical start is brought into (-stepY, 0] in
                                            // the same way.
                                            if (!(stepY <= 0.0F)) {
                                                for (; startY > 0.0F; startY -= stepY) {}
                                                while (true) {
                                                    float next = startY + stepY;
                                                    if (!(next <= 0.0F)) {
                                                        break;
                                                    }
                                                    startY = next;
                                                }
                                            } else {
                                                startY = 0.0F;
                                            }
                                            // Two extra columns and rows cover the partial tiles
                                            // left over after integer truncation. Continuing the
                                            // example on a 400 by 300 area: (400 + 70) / 100 =
                                            // 4.7, truncated to 4, plus 2 gives 6 columns; with
                                            // startY -30 and tile height 50, 330 / 50 = 6.6,
                                            // truncated to 6, plus 2 gives 8 rows.
                                            int columns = (int) ((Float.intBitsToFloat(drawWidthBits) - startX)
                                                    / Float.intBitsToFloat(tileWidthBits)) + 2;
                                            int rows = (int) ((Float.intBitsToFloat(drawHeightBits) - startY)
                                                    / Float.intBitsToFloat(tileHeightBits)) + 2;
                                            // Column-major loop; each tile's offset is the start
                                            // plus the index times the tile size, packed again as
                                            // x high, y low for drawTile.
                                            for (int column = 0; column < columns; column++) {
                                                for (int row = 0; row < rows; row++) {
                                                    // The size is read from the scope for each tile
                                                    // instead of reusing drawSize, so drawTile gets the
                                                    // scope's size at that call.
                                                    long currentDrawSize = drawGrid.getSizeCode();
                                                    float x = Float.intBitsToFloat(tileWidthBits) * column + startX;
                                                    float y = Float.intBitsToFloat(tileHeightBits) * row + startY;
                                                    CoroutineLauncher.drawTile(drawGrid, painterPath, image, currentDrawSize,
                                                            (long) Float.floatToRawIntBits(x) << 32
                                                            | Float.floatToRawIntBits(y) & 0xffffffffL,
                                                            imageSize);
                                                }
                                            }
                                            return unit;
                                        }
                                        default:
                                            ErrorLogger.unreachable();
                                            return null;
                                    }
                                    // A second switch on the same mapped value picks the
                                    // destination rectangle for a single image.
                                    PlacedRect destination;
                                    switch (switchMap[scaleType.ordinal()]) {
                                        case 1: {
                                            // Scales so the image covers the whole area: the
                                            // larger ratio wins and one side may overflow.
                                            // Example: a 200 by 100 image in a 400 by 300 area
                                            // gives max(2, 3) = 3, so it is drawn at 600 by 300
                                            // and placed by the anchor.
                                            float scale = Math.max(Float.intBitsToFloat(drawWidthBits)
                                                    / Float.intBitsToFloat(imageWidthBits),
                                                    Float.intBitsToFloat(drawHeightBits) / Float.intBitsToFloat(imageHeightBits));
                                            float scaledWidth = Float.intBitsToFloat(imageWidthBits) * scale;
                                            float scaledHeight = Float.intBitsToFloat(imageHeightBits) * scale;
                                            long scaledSize = (long) Float.floatToRawIntBits(scaledWidth) << 32
                                                    | Float.floatToRawIntBits(scaledHeight) & 0xffffffffL;
                                            destination = DiffCallbackBase.rectOf(CoroutineLauncher.alignOffset(anchor, drawSize, scaledSize), scaledSize);
                                            break;
                                        }
                                        case 2: {
                                            // Scales so the whole image fits: the smaller ratio
                                            // wins. The same 200 by 100 image in 400 by 300 gives
                                            // min(2, 3) = 2, drawn at 400 by 200 and placed by the
                                            // anchor within the spare height.
                                            float scale = Math.min(Float.intBitsToFloat(drawWidthBits)
                                                    / Float.intBitsToFloat(imageWidthBits),
                                                    Float.intBitsToFloat(drawHeightBits) / Float.intBitsToFloat(imageHeightBits));
                                            float scaledWidth = Float.intBitsToFloat(imageWidthBits) * scale;
                                            float scaledHeight = Float.intBitsToFloat(imageHeightBits) * scale;
                                            long scaledSize = (long) Float.floatToRawIntBits(scaledWidth) << 32
                                                    | Float.floatToRawIntBits(scaledHeight) & 0xffffffffL;
                                            destination = DiffCallbackBase.rectOf(CoroutineLauncher.alignOffset(anchor, drawSize, scaledSize), scaledSize);
                                            break;
                                        }
                                        default:
                                            // Branch value 4 stretches the image over the whole
                                            // area from offset 0, ignoring both its aspect ratio
                                            // and the anchor.
                                            destination = DiffCallbackBase.rectOf(0L, drawSize);
                                            break;
                                    }
                                    // A single drawTile call places the image into the chosen
                                    // rectangle.
                                    CoroutineLauncher.drawTile(drawGrid, painterPath, image, drawGrid.getSizeCode(), destination.getOffset(), destination.getSize());
                                }
                            }
                        }
                    }
                    return unit;
                }
                // Forwards to the captured three-argument callback with the source and list
                // captured at creation and the completion callback received as input, so the
                // callee decides when to report that post-processing is done.
                case 11: {
                    TriArgCallback processValue = (TriArgCallback) firstArg;
                    ProcessTarget srcFile = (ProcessTarget) secondArg;
                    KeyedValueList list = (KeyedValueList) thirdArg;
                    NoArgFunction onPostProcessingDone = (NoArgFunction) input;
                    processValue.invoke(srcFile, list, onPostProcessingDone);
                    return unit;
                }
                // Reacts only to an end-to-start swipe; every other direction is ignored. The
                // captured callback receives a LaunchingFunction that holds the scope and the
                // swiped item.
                case 12: {
                    UnaryFunction callback = (UnaryFunction) firstArg;
                    CoroutineScope2 scope3 = (CoroutineScope2) secondArg;
                    SwipeItem event2 = (SwipeItem) thirdArg;
                    SwipeDirection phase = (SwipeDirection) input;
                    if (phase == SwipeDirection.EndToStart) {
                        callback.invoke(new LaunchingFunction(22, scope3, event2));
                    }
                    return unit;
                }
                // Computes an offset from the constraints: the maximum height converted from dp to
                // pixels, minus the text style's height, passed through DiffCallbackBase.DoubleRef
                // and shifted into the high 32 bits, so the low 32 bits of the returned long are
                // zero.
                case 13: {
                    DensityConverter density2 = (DensityConverter) firstArg;
                    Config2 textStyle = (Config2) secondArg;
                    ConstraintsScope constraintsScope = (ConstraintsScope) thirdArg;
                    long offset = (long) DiffCallbackBase.DoubleRef(density2.dpToPx(constraintsScope.getMaxHeight()) - textStyle.getHeight()) << 32;
                    return new LongValue(offset);
                }
                // Maps style ranges one at a time, carrying state between calls in the captured
                // flag, which tells whether the previous range equalled the target range. If it
                // did, and the current range holds an ActionRunner with the target's start and
                // end, its item is replaced with the captured runner, or with a default-built one
                // when that is null. Example: for ranges [target, X], where X spans the same
                // offsets and holds an ActionRunner, X comes back with the new style. Calls must
                // therefore follow the list order.
                case 14: {
                    BoolHolder isUUID = (BoolHolder) firstArg;
                    StyleRange uuids = (StyleRange) secondArg;
                    ActionRunner newIsUuid = (ActionRunner) thirdArg;
                    StyleRange current = (StyleRange) input;
                    StyleRange updated;
                    if (isUUID.value) {
                        Object item = current.item;
                        int end = current.end;
                        int start = current.start;
                        if (item instanceof ActionRunner && start == uuids.start && end == uuids.end) {
                            ActionRunner style = newIsUuid == null
                                    ? new ActionRunner(0L, 0L, null, null, null, null, null, 0L, null, null, null, 0L, null,
                                    null, 65535) : newIsUuid;
                            updated = new StyleRange(style, start, end);
                        } else {
                            updated = current;
                        }
                    } else {
                        updated = current;
                    }
                    // Set after the decision above, so it only affects the next range passed in.
                    isUUID.value = uuids.equals(current);
                    return updated;
                }
                case 15: {
                    CallbackWrapper wrapper = (CallbackWrapper) firstArg;
                    UnaryFunction onResponse = (UnaryFunction) secondArg;
                    ResultHolder2 getter = (ResultHolder2) thirdArg;
                    List qualifiedRecords = (List) input;
                    ValueObserver observer = (ValueObserver) getter.value;
                    Event value = wrapper.buildValue(qualifiedRecords);
                    if (observer != null) {
                        observer.onChanged(null, value);
                    }
                    onResponse.invoke(value);
                    return unit;
                }
                // Runs one key command against the text state. Plain moves shift or collapse the
                // selection; SELECT_ variants do the same move and then call
                // extendSelectionFromInitial; delete cases build edit commands and hand them to
                // the key handler; undo and redo work on the history stacks directly. Many moves
                // clear the horizontal scale first and change nothing else on empty text.
                case 16: {
                    KeyCommand command = (KeyCommand) firstArg;
                    KeyEventHandler keyHandler = (KeyEventHandler) secondArg;
                    BoolHolder handled = (BoolHolder) thirdArg;
                    TextCursorController textState = (TextCursorController) input;
                    switch (command) {
                        case COPY:
                            keyHandler.selectionManager.copy(false);
                            break;
                        case PASTE:
                            keyHandler.selectionManager.paste();
                            break;
                        case CUT:
                            keyHandler.selectionManager.cut();
                            break;
                        // With a collapsed caret this calls moveToPreviousWord; a non-collapsed
                        // selection is collapsed to its left edge, which is the min offset in
                        // left-to-right text and the max offset otherwise.
                        case LEFT_CHAR:
                            textState.horizontalState.scale = null;
                            if (textState.displayText.text.length() > 0) {
                                if (TextRange.isCollapsed(textState.selection)) {
                                    textState.moveToPreviousWord();
                                    break;
                                }
                                boolean ltr = textState.isLtr();
                                long selection = textState.selection;
                                if (ltr) {
                                    int min = TextRange.getMin(selection);
                                    textState.setSelectionRange(min, min);
                                    break;
                                }
                                int max = TextRange.getMax(selection);
                                textState.setSelectionRange(max, max);
                            }
                            break;
                        // Mirror of LEFT_CHAR: a collapsed caret calls moveWordByDirection, and a
                        // selection collapses to its max in left-to-right text and its min
                        // otherwise.
                        case RIGHT_CHAR:
                            textState.horizontalState.scale = null;
                            if (textState.displayText.text.length() > 0) {
                                if (TextRange.isCollapsed(textState.selection)) {
                                    textState.moveWordByDirection();
                                    break;
                                }
                                boolean ltr = textState.isLtr();
                                long selection = textState.selection;
                                if (ltr) {
                                    int max = TextRange.getMax(selection);
                                    textState.setSelectionRange(max, max);
                                    break;
                                }
                                int min = TextRange.getMin(selection);
                                textState.setSelectionRange(min, min);
                            }
                            break;
                        // Left maps to the previous offset in left-to-right text and to the next
                        // offset otherwise, so isLtr picks the offset source before the caret is
                        // set; a null offset leaves the selection as it is.
                        case LEFT_WORD: {
                            OptionalScale horizontal = textState.horizontalState;
                            horizontal.scale = null;
                            StyledText displayText = textState.displayText;
                            String text = displayText.text;
                            String str3 = displayText.text;
                            if (text.length() > 0) {
                                if (textState.isLtr()) {
                                    horizontal.scale = null;
                                    if (str3.length() > 0) {
                                        Number previousLineOffset = textState.getPreviousLineOffset();
                                        if (previousLineOffset != null) {
                                            int offset = previousLineOffset.intValue();
                                            textState.setSelectionRange(offset, offset);
                                        }
                                    }
                                    break;
                                }
                                horizontal.scale = null;
                                if (str3.length() > 0) {
                                    Number nextLineOffset = textState.getNextLineOffset();
                                    if (nextLineOffset != null) {
                                        int offset = nextLineOffset.intValue();
                                        textState.setSelectionRange(offset, offset);
                                    }
                                }
                            }
                            break;
                        }
                        // Mirror of LEFT_WORD with the previous and next offsets swapped.
                        case RIGHT_WORD: {
                            OptionalScale horizontal = textState.horizontalState;
                            horizontal.scale = null;
                            StyledText displayText = textState.displayText;
                            String text = displayText.text;
                            String str4 = displayText.text;
                            if (text.length() > 0) {
                                if (textState.isLtr()) {
                                    horizontal.scale = null;
                                    if (str4.length() > 0) {
                                        Number nextLineOffset = textState.getNextLineOffset();
                                        if (nextLineOffset != null) {
                                            int offset = nextLineOffset.intValue();
                                            textState.setSelectionRange(offset, offset);
                                        }
                                    }
                                    break;
                                }
                                horizontal.scale = null;
                                if (str4.length() > 0) {
                                    Number previousLineOffset = textState.getPreviousLineOffset();
                                    if (previousLineOffset != null) {
                                        int offset = previousLineOffset.intValue();
                                        textState.setSelectionRange(offset, offset);
                                    }
                                }
                            }
                            break;
                        }
                        case PREV_PARAGRAPH:
                            textState.moveToPreviousBoundary();
                            break;
                        case NEXT_PARAGRAPH:
                            textState.moveToNextBoundary();
                            break;
                        // Vertical moves need a layout result; without one the caret stays put.
                        // The second argument, -1 or 1, gives the direction.
                        case UP:
                            if (textState.displayText.text.length() > 0) {
                                TextLayoutInfo textLayoutInfo = textState.layoutResult;
                                if (textLayoutInfo != null) {
                                    int verticalMoveOffset = textState.getVerticalMoveOffset(textLayoutInfo, -1);
                                    textState.setSelectionRange(verticalMoveOffset, verticalMoveOffset);
                                }
                            }
                            break;
                        case DOWN:
                            if (textState.displayText.text.length() > 0) {
                                TextLayoutInfo textLayoutInfo = textState.layoutResult;
                                if (textLayoutInfo != null) {
                                    int verticalMoveOffset = textState.getVerticalMoveOffset(textLayoutInfo, 1);
                                    textState.setSelectionRange(verticalMoveOffset, verticalMoveOffset);
                                }
                            }
                            break;
                        // Page moves use the layout request instead, with -1 for up and 1 for
                        // down; a null request leaves the caret in place.
                        case PAGE_UP:
                            if (textState.displayText.text.length() > 0) {
                                OffsetClamper offsetClamper = textState.layoutRequest;
                                if (offsetClamper != null) {
                                    int offsetForPoint = textState.getOffsetForPoint(offsetClamper, -1);
                                    textState.setSelectionRange(offsetForPoint, offsetForPoint);
                                }
                            }
                            break;
                        case PAGE_DOWN:
                            if (textState.displayText.text.length() > 0) {
                                OffsetClamper offsetClamper = textState.layoutRequest;
                                if (offsetClamper != null) {
                                    int offsetForPoint = textState.getOffsetForPoint(offsetClamper, 1);
                                    textState.setSelectionRange(offsetForPoint, offsetForPoint);
                                }
                            }
                            break;
                        case LINE_START:
                            textState.moveToLineStart();
                            break;
                        case LINE_END:
                            textState.moveToLineEnd();
                            break;
                        // LINE_LEFT and LINE_RIGHT pick line start or line end by text direction,
                        // while LINE_START and LINE_END do not check it.
                        case LINE_LEFT:
                            textState.horizontalState.scale = null;
                            if (textState.displayText.text.length() > 0) {
                                if (textState.isLtr()) {
                                    textState.moveToLineStart();
                                    break;
                                }
                                textState.moveToLineEnd();
                            }
                            break;
                        case LINE_RIGHT:
                            textState.horizontalState.scale = null;
                            if (textState.displayText.text.length() > 0) {
                                if (textState.isLtr()) {
                                    textState.moveToLineEnd();
                                    break;
                                }
                                textState.moveToLineStart();
                            }
                            break;
                        // HOME and END set a collapsed caret at 0 or at the text length; on empty
                        // text the selection is left alone.
                        case HOME:
                            textState.horizontalState.scale = null;
                            if (textState.displayText.text.length() > 0) {
                                textState.setSelectionRange(0, 0);
                            }
                            break;
                        case END: {
                            textState.horizontalState.scale = null;
                            StyledText displayText = textState.displayText;
                            if (displayText.text.length() > 0) {
                                int length = displayText.text.length();
                                textState.setSelectionRange(length, length);
                            }
                            break;
                        }
                        // Each delete case passes a different selector function to createHandles;
                        // a null result means no command is applied.
                        case DELETE_PREV_CHAR: {
                            List commands = textState.createHandles(new CenterPlacementLambda(28));
                            if (commands != null) {
                                keyHandler.applyCommands(commands);
                            }
                            break;
                        }
                        case DELETE_NEXT_CHAR: {
                            List commands = textState.createHandles(new CenterPlacementLambda(29));
                            if (commands != null) {
                                keyHandler.applyCommands(commands);
                            }
                            break;
                        }
                        case DELETE_PREV_WORD: {
                            List commands = textState.createHandles(new SwitchedFunction(0));
                            if (commands != null) {
                                keyHandler.applyCommands(commands);
                            }
                            break;
                        }
                        case DELETE_NEXT_WORD: {
                            List commands = textState.createHandles(new SwitchedFunction(1));
                            if (commands != null) {
                                keyHandler.applyCommands(commands);
                            }
                            break;
                        }
                        case DELETE_FROM_LINE_START: {
                            List commands = textState.createHandles(new SwitchedFunction(2));
                            if (commands != null) {
                                keyHandler.applyCommands(commands);
                            }
                            break;
                        }
                        case DELETE_TO_LINE_END: {
                            List commands = textState.createHandles(new SwitchedFunction(3));
                            if (commands != null) {
                                keyHandler.applyCommands(commands);
                            }
                            break;
                        }
                        // Multi-line fields insert a newline as text. Single-line fields instead
                        // perform the configured IME action and report through the handled flag
                        // whether it was performed.
                        case NEW_LINE: {
                            if (!keyHandler.singleLine) {
                                keyHandler.applyCommands(ListUtils4.listOf(new InsertTextCommand("\n", 1)));
                                break;
                            }
                            TextFieldSession session = keyHandler.state.fieldSession;
                            int imeAction = keyHandler.imeAction;
                            handled.value = session.host.imeHandler.performImeAction(imeAction);
                            break;
                        }
                        // In a single-line field TAB inserts nothing and sets the handled flag to
                        // false, so the caller sees the key as not handled.
                        case TAB:
                            if (!keyHandler.singleLine) {
                                keyHandler.applyCommands(ListUtils4.listOf(new InsertTextCommand("\t", 1)));
                                break;
                            }
                            handled.value = false;
                            break;
                        // Selects from 0 to the text length; empty text keeps the current
                        // selection.
                        case SELECT_ALL: {
                            textState.horizontalState.scale = null;
                            StyledText displayText = textState.displayText;
                            if (displayText.text.length() > 0) {
                                textState.setSelectionRange(0, displayText.text.length());
                            }
                            break;
                        }
                        // Each SELECT_ case runs the same move as its plain counterpart and then
                        // calls extendSelectionFromInitial, even when the move did nothing because
                        // the text is empty.
                        case SELECT_LEFT_CHAR:
                            textState.moveToPreviousWord();
                            textState.extendSelectionFromInitial();
                            break;
                        case SELECT_RIGHT_CHAR:
                            textState.moveWordByDirection();
                            textState.extendSelectionFromInitial();
                            break;
                        case SELECT_LEFT_WORD: {
                            OptionalScale horizontal = textState.horizontalState;
                            horizontal.scale = null;
                            StyledText displayText = textState.displayText;
                            String text = displayText.text;
                            String str5 = displayText.text;
                            if (text.length() > 0) {
                                if (textState.isLtr()) {
                                    horizontal.scale = null;
                                    if (str5.length() > 0) {
                                        Number previousLineOffset = textState.getPreviousLineOffset();
                                        if (previousLineOffset != null) {
                                            int offset = previousLineOffset.intValue();
                                            textState.setSelectionRange(offset, offset);
                                        }
                                    }
                                } else {
                                    horizontal.scale = null;
                                    if (str5.length() > 0) {
                                        Number nextLineOffset = textState.getNextLineOffset();
                                        if (nextLineOffset != null) {
                                            int offset = nextLineOffset.intValue();
                                            textState.setSelectionRange(offset, offset);
                                        }
                                    }
                                }
                            }
                            textState.extendSelectionFromInitial();
                            break;
                        }
                        case SELECT_RIGHT_WORD: {
                            OptionalScale horizontal = textState.horizontalState;
                            horizontal.scale = null;
                            StyledText displayText = textState.displayText;
                            String text = displayText.text;
                            String str6 = displayText.text;
                            if (text.length() > 0) {
                                if (textState.isLtr()) {
                                    horizontal.scale = null;
                                    if (str6.length() > 0) {
                                        Number nextLineOffset = textState.getNextLineOffset();
                                        if (nextLineOffset != null) {
                                            int offset = nextLineOffset.intValue();
                                            textState.setSelectionRange(offset, offset);
                                        }
                                    }
                                } else {
                                    horizontal.scale = null;
                                    if (str6.length() > 0) {
                                        Number previousLineOffset = textState.getPreviousLineOffset();
                                        if (previousLineOffset != null) {
                                            int offset = previousLineOffset.intValue();
                                            textState.setSelectionRange(offset, offset);
                                        }
                                    }
                                }
                            }
                            textState.extendSelectionFromInitial();
                            break;
                        }
                        case SELECT_PREV_PARAGRAPH:
                            textState.moveToPreviousBoundary();
                            textState.extendSelectionFromInitial();
                            break;
                        case SELECT_NEXT_PARAGRAPH:
                            textState.moveToNextBoundary();
                            textState.extendSelectionFromInitial();
                            break;
                        case SELECT_LINE_START:
                            textState.moveToLineStart();
                            textState.extendSelectionFromInitial();
                            break;
                        case SELECT_LINE_END:
                            textState.moveToLineEnd();
                            textState.extendSelectionFromInitial();
                            break;
                        case SELECT_LINE_LEFT:
                            textState.horizontalState.scale = null;
                            if (textState.displayText.text.length() > 0) {
                                if (textState.isLtr()) {
                                    textState.moveToLineStart();
                                } else {
                                    textState.moveToLineEnd();
                                }
                            }
                            textState.extendSelectionFromInitial();
                            break;
                        case SELECT_LINE_RIGHT:
                            textState.horizontalState.scale = null;
                            if (textState.displayText.text.length() > 0) {
                                if (textState.isLtr()) {
                                    textState.moveToLineEnd();
                                } else {
                                    textState.moveToLineStart();
                                }
                            }
                            textState.extendSelectionFromInitial();
                            break;
                        case SELECT_UP:
                            if (textState.displayText.text.length() > 0) {
                                TextLayoutInfo textLayoutInfo = textState.layoutResult;
                                if (textLayoutInfo != null) {
                                    int verticalMoveOffset = textState.getVerticalMoveOffset(textLayoutInfo, -1);
                                    textState.setSelectionRange(verticalMoveOffset, verticalMoveOffset);
                                }
                            }
                            textState.extendSelectionFromInitial();
                            break;
                        case SELECT_DOWN:
                            if (textState.displayText.text.length() > 0) {
                                TextLayoutInfo textLayoutInfo = textState.layoutResult;
                                if (textLayoutInfo != null) {
                                    int verticalMoveOffset = textState.getVerticalMoveOffset(textLayoutInfo, 1);
                                    textState.setSelectionRange(verticalMoveOffset, verticalMoveOffset);
                                }
                            }
                            textState.extendSelectionFromInitial();
                            break;
                        case SELECT_PAGE_UP:
                            if (textState.displayText.text.length() > 0) {
                                OffsetClamper offsetClamper = textState.layoutRequest;
                                if (offsetClamper != null) {
                                    int offsetForPoint = textState.getOffsetForPoint(offsetClamper, -1);
                                    textState.setSelectionRange(offsetForPoint, offsetForPoint);
                                }
                            }
                            textState.extendSelectionFromInitial();
                            break;
                        case SELECT_PAGE_DOWN:
                            if (textState.displayText.text.length() > 0) {
                                OffsetClamper offsetClamper = textState.layoutRequest;
                                if (offsetClamper != null) {
                                    int offsetForPoint = textState.getOffsetForPoint(offsetClamper, 1);
                                    textState.setSelectionRange(offsetForPoint, offsetForPoint);
                                }
                            }
                            textState.extendSelectionFromInitial();
                            break;
                        case SELECT_HOME:
                            textState.horizontalState.scale = null;
                            if (textState.displayText.text.length() > 0) {
                                textState.setSelectionRange(0, 0);
                            }
                            textState.extendSelectionFromInitial();
                            break;
                        case SELECT_END: {
                            textState.horizontalState.scale = null;
                            StyledText displayText = textState.displayText;
                            if (displayText.text.length() > 0) {
                                int length = displayText.text.length();
                                textState.setSelectionRange(length, length);
                            }
                            textState.extendSelectionFromInitial();
                            break;
                        }
                        // Collapses the selection onto the offset held in the low 32 bits of the
                        // packed selection.
                        case DESELECT:
                            textState.horizontalState.scale = null;
                            if (textState.displayText.text.length() > 0) {
                                long selection = textState.selection;
                                int rangeMarker = TextRange.EMPTY;
                                int selectionEnd = (int) (selection & 0xffffffffL);
                                textState.setSelectionRange(selectionEnd, selectionEnd);
                            }
                            break;
                        // The current text and selection are recorded first, so the state being
                        // left is on the stack. Then the top entry moves onto the redo stack,
                        // totalLength drops by its text length, and the entry below it becomes the
                        // value to restore. With a single entry nothing is popped and
                        // onValueChange is not called.
                        case UNDO: {
                            EditHistory history = keyHandler.undoManager;
                            if (history != null) {
                                history.recordEdit(Event.copyOf(textState.editorState, textState.displayText, textState.selection, 4));
                            }
                            EditHistory undoHistory = keyHandler.undoManager;
                            if (undoHistory != null) {
                                HistoryNode top = undoHistory.undoStack;
                                if (top != null) {
                                    // Undo needs at least two entries: the state just recorded and
                                    // an older one to go back to.
                                    HistoryNode previous = (HistoryNode) top.next;
                                    if (previous != null) {
                                        undoHistory.undoStack = previous;
                                        undoHistory.totalLength -= ((Event) top.value).annotatedText.text.length();
                                        Event undone = (Event) top.value;
                                        HistoryNode redoTop = undoHistory.redoStack;
                                        undoHistory.redoStack = new HistoryNode(2, redoTop, undone);
                                        result = (Event) previous.value;
                                    }
                                }
                                if (result != null) {
                                    keyHandler.onValueChange.invoke(result);
                                }
                            }
                            break;
                        }
                        // Redo pops the redo stack, pushes that entry back on the undo stack, adds
                        // its text length to totalLength and restores it through onValueChange; an
                        // empty redo stack changes nothing.
                        case REDO: {
                            EditHistory history = keyHandler.undoManager;
                            if (history != null) {
                                HistoryNode redoTop = history.redoStack;
                                if (redoTop != null) {
                                    history.redoStack = (HistoryNode) redoTop.next;
                                    Event redone = (Event) redoTop.value;
                                    HistoryNode undoTop = history.undoStack;
                                    history.undoStack = new HistoryNode(2, undoTop, redone);
                                    int totalLength = history.totalLength;
                                    history.totalLength = redone.annotatedText.text.length() + totalLength;
                                    result = (Event) redoTop.value;
                                }
                                if (result != null) {
                                    keyHandler.onValueChange.invoke(result);
                                }
                            }
                            break;
                        }
                        // These commands are accepted here and change nothing.
                        case CHARACTER_PALETTE:
                        case CENTER:
                            break;
                        // An unmatched command goes through ErrorLogger.unreachable and returns
                        // the still-null result instead of Unit.
                        default:
                            ErrorLogger.unreachable();
                            return result;
                    }
                    return unit;
                }
                case 17:
                    return addEditMenuItems(input);
                // Continues a video capture request once the boolean input is known. When true,
                // the request's maximum duration and the helper's settings are serialized into the
                // VideoFieldProperty extra, a screen tracking id is added, the result handler is
                // stored on the helper and the capture activity is launched. When false, onResult
                // gets a VideoResult built with 101 and no activity starts.
                case 18: {
                    VideoCaptureHelper captureHelper = (VideoCaptureHelper) firstArg;
                    VideoResultHandler onResult = (VideoResultHandler) secondArg;
                    VideoRequest request = (VideoRequest) thirdArg;
                    if ((Boolean) input) {
                        Context context = captureHelper.context;
                        Fragment fragment = captureHelper.fragment;
                        ZCCameraVideoProperty videoProperty = new ZCCameraVideoProperty();
                        videoProperty.maxDuration = request.maxDuration;
                        videoProperty.settings = captureHelper.settings;
                        Intent intent = new Intent(context, ComposeVideoActivity.class);
                        intent.putExtra("VideoFieldProperty", ParserConfig.DEFAULT.encodeToString((ValueSerializer) ZCCameraVideoProperty.Companion.serializer(), videoProperty));
                        // Stored before launch, so the handler is already in place when the
                        // launched activity's result arrives.
                        captureHelper.resultHandler = onResult;
                        Activity activity = captureHelper.activity;
                        ZCBaseUtilKt persistRowDetailMap = ZCBaseUtilKt.INSTANCE;
                        intent.putExtra("ZC_SCREEN_TRACKING_ID", ZCBaseUtilKt.getScreenTrackingId(activity, fragment));
                        IntentLauncher launcher = captureHelper.launcher;
                        launcher.launch(intent);
                    } else {
                        onResult.invoke(new VideoResult(101));
                    }
                    return unit;
                }
                // Fills a lazy row with one entry per list element and passes no key function. The
                // content type factory and the item content both wrap the same list, and the item
                // content also gets the value state and the theme holder.
                case 19: {
                    List list2 = (List) firstArg;
                    ValueState currentTemperature = (ValueState) thirdArg;
                    ThemeHolder themeHolder2 = (ThemeHolder) secondArg;
                    SpecBuilder LazyRow = (SpecBuilder) input;
                    int size = list2.size();
                    WheelPickerKt$AmpmPicker$lambda$2$0$$inlined$itemsIndexed$default$2 contentTypeFactory = new WheelPickerKt$AmpmPicker$lambda$2$0$$inlined$itemsIndexed$default$2(list2);
                    WheelPickerKt$AmpmPicker$lambda$2$0$$inlined$itemsIndexed$default$3 itemContent = new WheelPickerKt$AmpmPicker$lambda$2$0$$inlined$itemsIndexed$default$3(list2, currentTemperature, themeHolder2);
                    LazyRow.addEntryAt(size, null, contentTypeFactory, new ComposableLambda3(2039820996, true, itemContent));
                    return unit;
                }
                // Stores a batch of applications. For each one, an insert returning -1 followed by
                // an update returning 0 sends it down the sync path: the three ids are checked, a
                // sync task runs on the DAO's database, and a non-null response goes to the
                // paginated callback before the insert is tried again. A null response skips that
                // application, and any other insert or update result needs no further step.
                case 20: {
                    ApplicationDao applicationDao = (ApplicationDao) firstArg;
                    ArrayList applicationList = (ArrayList) secondArg;
                    DispatchingFunction2 paginatedDataCallback = (DispatchingFunction2) thirdArg;
                    for (ApplicationEntity application : (ArrayList<ApplicationEntity>) applicationList) {
                        if (applicationDao.insertApplication(application) == -1L && applicationDao.updateApplication(application) == 0) {
                            String workspaceId = application.workspaceId;
                            String linkName = application.linkName;
                            String appId = application.applicationId;
                            // requireAll is applied to the workspace id, link name and app id
                            // before they are handed to the sync task.
                            ArgChecks.requireAll(workspaceId, linkName, appId);
                            String response = (String) PermissionRequester.perform(applicationDao.database, true, false, new ApplicationSyncTask(0, workspaceId, linkName, appId));
                            if (response == null) {
                                continue;
                            }
                            paginatedDataCallback.invoke(response);
                            applicationDao.insertApplication(application);
                        }
                    }
                    return unit;
                }
                case 21:
                    return loadApplicationWithRelations(input);
                // Keeps the fragment in a page container in step with a page component spec. The
                // captured holder is the new spec and the value state holds the one shown last; if
                // both are the same object nothing happens. Otherwise an equal spec with an
                // existing fragment only reloads it, a changed spec or a missing fragment leads to
                // a new fragment from mHelper, and when no spec was stored yet an existing
                // fragment is kept. The new spec is stored at the end.
                default: {
                    TextStateHolder textStateHolder = (TextStateHolder) firstArg;
                    ZMLPageFragment fragment = (ZMLPageFragment) secondArg;
                    ValueState textStateHolder2 = (ValueState) thirdArg;
                    NestedScrollFrameLayout viewInflatedById = (NestedScrollFrameLayout) input;
                    PageComponentSpec current = (PageComponentSpec) textStateHolder2.getValue();
                    if (current != textStateHolder) {
                        // The fragment is looked up by the container view's id in the page
                        // fragment's child manager.
                        Fragment componentById = fragment.getChildFragmentManager().findFragmentById(viewInflatedById.getId());
                        if (current != null) {
                            PageComponentSpec spec = (PageComponentSpec) textStateHolder;
                            // Seven fields are compared with areEqual and displayMode with ==; any
                            // difference leaves changed true.
                            if (MediaUtils2.areEqual(current.componentName, spec.componentName)
                                    && MediaUtils2.areEqual(current.appLinkName, spec.appLinkName)
                                    && MediaUtils2.areEqual(current.ownerName, spec.ownerName)
                                    && MediaUtils2.areEqual(current.queryParams, spec.queryParams)
                                    && MediaUtils2.areEqual(current.criteria, spec.criteria)
                                    && MediaUtils2.areEqual(current.layoutType, spec.layoutType)
                                    && MediaUtils2.areEqual(current.extras, spec.extras)
                                    && current.displayMode == spec.displayMode) {
                                changed = false;
                            }
                        } else {
                            changed = false;
                        }
                        // A reload happens only when a previous spec existed and the fragment
                        // implements ZCEmbeddableComponent.
                        if (componentById != null && !changed) {
                            if (current != null && componentById instanceof ZCEmbeddableComponent) {
                                ((ZCEmbeddableComponent) componentById).reload();
                            }
                        } else {
                            // An existing fragment is passed through a transaction on the child
                            // manager before the new one is created.
                            if (componentById != null) {
                                FragmentManager childFragmentManager = fragment.getChildFragmentManager();
                                androidx.fragment.app.a transaction = new androidx.fragment.app.a(childFragmentManager);
                                transaction.p(componentById);
                                transaction.d();
                            }
                            // mHelper must be set before this runs; otherwise
                            // throwUninitializedProperty is called and throw null ends the branch.
                            PageComponentHost2 mHelper = fragment.mHelper;
                            if (mHelper == null) {
                                MediaUtils2.throwUninitializedProperty("mHelper");
                                throw null;
                            }
                            PageComponentSpec spec = (PageComponentSpec) textStateHolder;
                            Fragment component = mHelper.createFragment(spec, false);
                            // createFragment may return null, in which case no fragment is added
                            // to the container.
                            if (component != null) {
                                FragmentManager childFragmentManager2 = fragment.getChildFragmentManager();
                                androidx.fragment.app.a transaction2 = ArgChecks.beginTransaction(childFragmentManager2, childFragmentManager2);
                                // The new fragment is added to the container view's id under the
                                // spec's tag.
                                transaction2.f(viewInflatedById.getId(), component, spec.tag);
                                transaction2.d();
                            }
                        }
                        // Stored even when no fragment could be created, so the same spec object
                        // is skipped on the next call.
                        textStateHolder2.setValue((PageComponentSpec) textStateHolder);
                    }
                    return unit;
                }
            }
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    /**
     * Builds the text edit menu for kind 17. Items go between two separators in the fixed order
     * cut, copy, paste, select all and, on API level 26 or later, autofill, each only when its
     * condition holds. Cut, copy and paste clicks launch a suspend action in the captured scope;
     * select all and autofill clicks run editor actions.
     */
    private final Object addEditMenuItems(Object obj) {
        EditorState editState = (EditorState) first;
        CoroutineScope2 scope = (CoroutineScope2) second;
        Context context = (Context) third;
        EditMenuScope onEditMenuOpened = (EditMenuScope) obj;
        // Both names refer to the same onEditMenuOpened.items list, so every add below lands in
        // one list.
        ObjectArrayList objectArrayList = onEditMenuOpened.items;
        ObjectArrayList menuItems = onEditMenuOpened.items;
        MenuSeparator separator = MenuSeparator.INSTANCE;
        objectArrayList.add(separator);
        EditMenuAction cut = EditMenuAction.Cut;
        boolean isCollapsed = TextRange.isCollapsed(editState.getTextValue().selection);
        // Cut needs a non-empty selection, an editable field, a clipboard and a visual
        // transformation other than BulletMaskTransformation.
        boolean showCut = !isCollapsed && editState.isEditable() && !(editState.visualTransformation instanceof BulletMaskTransformation) && editState.clipboard != null;
        SuspendAction3 cutAction = new SuspendAction3(editState, null, 1);
        LaunchingFunction cutLauncher = new LaunchingFunction(28, scope, cutAction);
        Resources resources = context.getResources();
        MultiCaseFunction2 cutClick = new MultiCaseFunction2(8, cutLauncher, null);
        if (showCut) {
            Object key = cut.getKey();
            String string = resources.getString(cut.getLabelRes());
            int order = cut.getOrder();
            menuItems.add(new EditMenuItem(key, string, order, cutClick));
        }
        EditMenuAction copy = EditMenuAction.Copy;
        // Copy follows the cut rules except that the field need not be editable.
        boolean showCopy = !TextRange.isCollapsed(editState.getTextValue().selection) && !(editState.visualTransformation instanceof BulletMaskTransformation) && editState.clipboard != null;
        SuspendAction3 copyAction = new SuspendAction3(editState, null, 2);
        LaunchingFunction copyLauncher = new LaunchingFunction(28, scope, copyAction);
        Resources resources2 = context.getResources();
        MultiCaseFunction2 copyClick = new MultiCaseFunction2(8, copyLauncher, null);
        if (showCopy) {
            Object key = copy.getKey();
            String string2 = resources2.getString(copy.getLabelRes());
            int order = copy.getOrder();
            menuItems.add(new EditMenuItem(key, string2, order, copyClick));
        }
        EditMenuAction paste = EditMenuAction.Paste;
        // Paste needs an editable field, a clipboard and a true canPaste state; the selection does
        // not matter.
        boolean showPaste = editState.isEditable() && ((Boolean) editState.canPaste.getValue()).booleanValue() && editState.clipboard != null;
        SuspendAction3 pasteAction = new SuspendAction3(editState, null, 3);
        LaunchingFunction pasteLauncher = new LaunchingFunction(28, scope, pasteAction);
        Resources resources3 = context.getResources();
        MultiCaseFunction2 pasteClick = new MultiCaseFunction2(8, pasteLauncher, null);
        if (showPaste) {
            Object key = paste.getKey();
            String string3 = resources3.getString(paste.getLabelRes());
            int order = paste.getOrder();
            menuItems.add(new EditMenuItem(key, string3, order, pasteClick));
        }
        EditMenuAction selectAll = EditMenuAction.SelectAll;
        // Select all is offered whenever the selection length differs from the text length.
        // Example: with 10 characters selected out of 10 it is hidden; on empty text with a
        // collapsed caret both lengths are 0, so it is hidden too.
        boolean showSelectAll = TextRange.getLength(editState.getTextValue().selection) != editState.getTextValue().annotatedText.text.length();
        EditorStateAction selectAllAction = new EditorStateAction(editState, 0);
        EditorStateAction selectAllClickAction = new EditorStateAction(editState, 1);
        Resources resources4 = context.getResources();
        // Select all hands two editor actions to the click wrapper, while the other items hand
        // over one action and null.
        MultiCaseFunction2 selectAllClick = new MultiCaseFunction2(8, selectAllClickAction, selectAllAction);
        if (showSelectAll) {
            Object key = selectAll.getKey();
            String string4 = resources4.getString(selectAll.getLabelRes());
            int order = selectAll.getOrder();
            menuItems.add(new EditMenuItem(key, string4, order, selectAllClick));
        }
        // Autofill is offered only on API level 26 or later, and only for an editable field with a
        // collapsed caret.
        if (Build.VERSION.SDK_INT >= 26) {
            EditMenuAction autofill = EditMenuAction.Autofill;
            boolean showAutofill = editState.isEditable() && TextRange.isCollapsed(editState.getTextValue().selection);
            EditorStateAction autofillAction = new EditorStateAction(editState, 2);
            Resources resources5 = context.getResources();
            MultiCaseFunction2 autofillClick = new MultiCaseFunction2(8, autofillAction, null);
            if (showAutofill) {
                Object key = autofill.getKey();
                String string5 = resources5.getString(autofill.getLabelRes());
                int order = autofill.getOrder();
                menuItems.add(new EditMenuItem(key, string5, order, autofillClick));
            }
        }
        // The same separator instance closes the group.
        menuItems.add(separator);
        return Unit.INSTANCE;
    }

    /**
     * Loads one application with its related lists and its workspace for kind 21. The statement is
     * stepped twice: the first pass collects matching application ids and workspace ids as map
     * keys, the DAO then fetches into those maps over the same connection, and after reset the
     * first row is read into an ApplicationEntity. Returns null when no row matches; the statement
     * is closed in every case.
     */
    private final Object loadApplicationWithRelations(Object obj) throws Exception {
        String workspaceName = (String) first;
        String linkName = (String) second;
        ApplicationDao applicationDao = (ApplicationDao) third;
        DatabaseConnection db = (DatabaseConnection) obj;
        DatabaseStatement statement = db.prepare("SELECT za.* FROM zc_applications as za INNER JOIN workspaces as ws ON ws.id=za.workspace_id WHERE ws.name=? AND za.link_name=?");
        ApplicationDetails details;
        try {
            statement.bindText(1, workspaceName);
            statement.bindText(2, linkName);
            int appIdIndex = StatementColumns.getColumnIndexOrThrow(statement, "application_id");
            int wsIdColIndex = StatementColumns.getColumnIndexOrThrow(statement, "workspace_id");
            int linkNameIndex = StatementColumns.getColumnIndexOrThrow(statement, "link_name");
            int displayNameIndex = StatementColumns.getColumnIndexOrThrow(statement, "display_name");
            int categoryIndex = StatementColumns.getColumnIndexOrThrow(statement, "category");
            int isEditableColIndex = StatementColumns.getColumnIndexOrThrow(statement, "is_editable");
            int isOwnerColIndex = StatementColumns.getColumnIndexOrThrow(statement, "is_owner");
            int iconTypeIndex = StatementColumns.getColumnIndexOrThrow(statement, "icon_type");
            int iconTextIndex = StatementColumns.getColumnIndexOrThrow(statement, "icon_text");
            int logoPrefIndex = StatementColumns.getColumnIndexOrThrow(statement, "logo_preference");
            int iconFgColorIndex = StatementColumns.getColumnIndexOrThrow(statement, "icon_foreground_color");
            int iconBgColorIndex = StatementColumns.getColumnIndexOrThrow(statement, "icon_background_color");
            int creationDateIndex = StatementColumns.getColumnIndexOrThrow(statement, "creation_date");
            int sharedGroupIndex = StatementColumns.getColumnIndexOrThrow(statement, "shared_group_name");
            int dateFormatIndex = StatementColumns.getColumnIndexOrThrow(statement, "date_format");
            int timezoneIndex = StatementColumns.getColumnIndexOrThrow(statement, "timezone");
            int createdByIndex = StatementColumns.getColumnIndexOrThrow(statement, "created_by");
            int isEnabledIndex = StatementColumns.getColumnIndexOrThrow(statement, "is_enabled");
            int currentEnvIndex = StatementColumns.getColumnIndexOrThrow(statement, "current_environment");
            int sequenceNumIndex = StatementColumns.getColumnIndexOrThrow(statement, "sequence_number");
            int appTypeIndex = StatementColumns.getColumnIndexOrThrow(statement, "app_type");
            int rowDataUpdatedIndex = StatementColumns.getColumnIndexOrThrow(statement, "row_data_updated_time");
            int mobileAppTypeIndex = StatementColumns.getColumnIndexOrThrow(statement, "zc_mobile_app_type");
            int mobileAppStatusIndex = StatementColumns.getColumnIndexOrThrow(statement, "zc_mobile_app_status");
            int appMenuEnabledIndex = StatementColumns.getColumnIndexOrThrow(statement, "is_app_menu_enabled");
            // Keyed by application id, each key starting with an empty list, and handed to
            // fetchApplicationLists.
            HashingUtils keysRelMap = new HashingUtils(0);
            // Keyed by workspace id with null values, and handed to fetchWorkspaces.
            HashingUtils values = new HashingUtils(0);
            while (statement.step()) {
                String key = statement.getText(appIdIndex);
                // containsKey keeps one list per application id even when the join returns that id
                // more than once.
                if (!keysRelMap.containsKey(key)) {
                    keysRelMap.put(key, new ArrayList<>());
                }
                values.put(statement.getText(wsIdColIndex), null);
            }
            // reset rewinds the statement so the same bindings can be stepped again after the
            // relation maps are fetched.
            statement.reset();
            applicationDao.fetchApplicationLists(db, keysRelMap);
            applicationDao.fetchWorkspaces(db, values);
            if (statement.step()) {
                String applicationId = statement.getText(appIdIndex);
                String workspaceId = statement.getText(wsIdColIndex);
                String appLinkName = statement.getText(linkNameIndex);
                String displayName = statement.getText(displayNameIndex);
                int category = (int) statement.getLong(categoryIndex);
                // These flags are stored as integers; any non-zero value is read as true.
                boolean isEditable = ((int) statement.getLong(isEditableColIndex)) != 0;
                boolean isOwner = ((int) statement.getLong(isOwnerColIndex)) != 0;
                int iconType = (int) statement.getLong(iconTypeIndex);
                // Nullable columns are checked with isNull first, so SQL NULL becomes a Java null
                // instead of a default value.
                String iconText = statement.isNull(iconTextIndex) ? null : statement.getText(iconTextIndex);
                int logoPreference = (int) statement.getLong(logoPrefIndex);
                String iconForegroundColor = statement.isNull(iconFgColorIndex) ? null : statement.getText(iconFgColorIndex);
                String iconBackgroundColor = statement.isNull(iconBgColorIndex) ? null : statement.getText(iconBgColorIndex);
                // creation_date is read as milliseconds and turned into a Date; a NULL column
                // gives a null date.
                Long creationTime = statement.isNull(creationDateIndex) ? null : Long.valueOf(statement.getLong(creationDateIndex));
                Date date = creationTime != null ? new Date(creationTime.longValue()) : null;
                String sharedGroupName = statement.isNull(sharedGroupIndex) ? null : statement.getText(sharedGroupIndex);
                String dateFormat = statement.isNull(dateFormatIndex) ? null : statement.getText(dateFormatIndex);
                String timezone = statement.isNull(timezoneIndex) ? null : statement.getText(timezoneIndex);
                String createdBy = statement.isNull(createdByIndex) ? null : statement.getText(createdByIndex);
                boolean isEnabled = ((int) statement.getLong(isEnabledIndex)) != 0;
                Environment3 envType = OfflineFormUtils.parseEnvironment(statement.getText(currentEnvIndex));
                int sequenceNumber = (int) statement.getLong(sequenceNumIndex);
                ApplicationEntity application = new ApplicationEntity(applicationId, workspaceId, appLinkName, displayName, category, isEditable, isOwner, iconType, iconText, logoPreference, iconForegroundColor, iconBackgroundColor, date, sharedGroupName, dateFormat, timezone, createdBy, isEnabled, envType, sequenceNumber);
                // appType stays nullable, unlike mobileAppType and mobileAppStatus, which are read
                // as plain numbers.
                if (statement.isNull(appTypeIndex)) {
                    application.appType = null;
                } else {
                    application.appType = Integer.valueOf((int) statement.getLong(appTypeIndex));
                }
                application.rowDataUpdatedTime = statement.getLong(rowDataUpdatedIndex);
                application.mobileAppType = (int) statement.getLong(mobileAppTypeIndex);
                application.mobileAppStatus = (int) statement.getLong(mobileAppStatusIndex);
                application.appMenuEnabled = ((int) statement.getLong(appMenuEnabledIndex)) != 0;
                // The first pass put this application id in the map, so the lookup reaches the
                // list fetched for it.
                Object relatedList = ListUtils2.requireValue(keysRelMap, statement.getText(appIdIndex));
                List listData = (List) relatedList;
                WorkspaceIdName workSpace = (WorkspaceIdName) values.get(statement.getText(wsIdColIndex));
                // A workspace id that fetchWorkspaces left mapped to null, or that is absent, ends
                // the load with IllegalStateException instead of returning partial details.
                if (workSpace == null) {
                    throw new IllegalStateException("Relationship item 'workSpace' was expected to be NON-NULL but is NULL in @Relation involving a parent column named 'workspace_id' and entityColumn named 'id'.");
                }
                details = new ApplicationDetails(application, listData, workSpace);
            } else {
                details = null;
            }
        } finally {
            statement.close();
        }
        return details;
    }

    /**
     * Throws the given throwable as itself. The cast to T is erased, so a checked exception passes
     * through unwrapped; the RuntimeException return type only lets callers write throw
     * rethrow(th), and the method never returns normally.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
        throw (T) th;
    }
}
