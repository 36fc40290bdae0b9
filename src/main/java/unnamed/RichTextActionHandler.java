/*
 * A one-argument function whose caseId, fixed at construction, picks one of many unrelated
 * actions. invoke casts its argument to the type that case expects, then either changes that
 * object and returns UnitValue.INSTANCE or returns a new value. The cases cover format building,
 * network logging setup, layer updates for layout nodes, rich text toolbar groups, popup menu
 * position scoring, view and view model factories, and small field mappers. Case 1 creates a case
 * 2 instance of this same class as a dispatcher. Any caseId that is not listed runs the default
 * ContextWrapper branch.
 */
package unnamed;

import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;

import com.zoho.creator.ui.base.CustomProgressBar;

import java.util.ArrayList;
import java.util.List;

public final class RichTextActionHandler implements UnaryFunction {
    public final int caseId;

    public RichTextActionHandler(int caseId) {
        this.caseId = caseId;
    }

    @Override
    public final Object invoke(Object obj) {
        // found and layer are used only by case 4, and str only by case 21 as its empty default.
        Object found = null;
        String str = "";
        SharedInstance layer = null;

        switch (this.caseId) {
            case 0:
                ViewHolderBase markController = (ViewHolderBase) obj;
                markController.getClass();
                // Builds a format of a colon, a Padding.ZERO field and then an optional part with
                // an empty default; the argument must also be a FormatBuilder or the cast fails.
                CharMatcher.appendChar(markController, ':');
                Padding padding = Padding.ZERO;
                FormatBuilder formatBuilder = (FormatBuilder) markController;
                padding.getClass();
                formatBuilder.addFormat(new BasicFormat(new PaddedFieldDirective(padding)));
                CharMatcher.appendOptional(markController, "", new SwitchFunction5(28));
                return UnitValue.INSTANCE;
            case 1:
                CommandBuffer factory = (CommandBuffer) obj;
                factory.getClass();
                NetworkSettings networkSettings = (NetworkSettings) factory.config;
                Logger2 logger = networkSettings.logger;
                // If no logger is configured, a ClickAction(2) logger is shared by all four tasks.
                if (logger == null) {
                    int defaultLevel = DefaultLoggerHolder.defaultLevel;
                    logger = new ClickAction(2);
                }
                LogLevel level = networkSettings.level;
                ArrayList additionalLoggers = networkSettings.additionalLoggers;
                ArrayList progressCallbacks = networkSettings.progressCallbacks;
                boolean okHttp = networkSettings.clientType == HttpClientType.OkHttp;
                PageFetchHelper error = networkSettings.fetchHelper;
                // Registers four logging tasks under four hook keys on the factory, each given the
                // OkHttp flag and the log level.
                factory.addEntry(AutomationIds.SEND_HOOK, new SendLoggingTask(okHttp, logger, additionalLoggers, progressCallbacks, level, factory, error, null));
                factory.addEntry(OutputType.RESPONSE_HOOK, new ResponseLoggingTask(okHttp, logger, progressCallbacks, level, error, null));
                factory.addEntry(ApiRequestHandler.KIND_7, new ResponseBodyLoggingTask(okHttp, level, progressCallbacks, null));
                factory.addEntry(ApiCalls.MODE_SIX, new ReceiveLoggingTask(okHttp, level, logger, null));
                // Only a non-OkHttp client whose level includes bodies also installs the response
                // observer plugin.
                if (!okHttp && level.includesBody()) {
                    MultiTypeHolder registry = ResponseObserverHolder.plugin;
                    registry.getClass();
                    Object observerConfig = ((Function0) registry.primary).invoke();
                    StateHolder4 observerState = (StateHolder4) observerConfig;
                    observerState.getClass();
                    // The observer config gets case 2 of this class as its dispatcher and a
                    // content state built from the level, both before the plugin action runs.
                    observerState.dispatcher = new RichTextActionHandler(2);
                    observerState.contentState = new PageTaskCoroutine(level, null, 14);
                    UnaryFunction action = (UnaryFunction) registry.secondary;
                    ErrorClassifier settings = (ErrorClassifier) registry.tertiary;
                    settings.getClass();
                    observerConfig.getClass();
                    Owner coroutine = factory.host;
                    coroutine.getClass();
                    // A new buffer on the same host collects the plugin's entries, and then each
                    // entry's hook is installed on the host with its handler.
                    CommandBuffer commandBuffer = new CommandBuffer(settings, coroutine, observerConfig);
                    action.invoke(commandBuffer);
                    for (PendingEntry pendingEntry : (ArrayList<PendingEntry>) commandBuffer.entries) {
                        pendingEntry.getClass();
                        pendingEntry.hook.install(coroutine, pendingEntry.handler);
                    }
                }
                return UnitValue.INSTANCE;
            case 2:
                BaseStreamRequest key = (BaseStreamRequest) obj;
                key.getClass();
                // Returns a Boolean that is true when the key's call is not saved.
                return !ResponseUtils.isSaved(key.getCall());
            case 3: {
                ReadyStateChecker latticeMeasurePolicy = (ReadyStateChecker) obj;
                // Does nothing unless the node is attached and its coordinator is not released.
                if (latticeMeasurePolicy.isAttached()) {
                    IntrinsicMeasureScope nodeCoordinator = latticeMeasurePolicy.coordinator;
                    if (!nodeCoordinator.released) {
                        UnaryFunction callback = latticeMeasurePolicy.node.getLayerBlock();
                        // With an explicit layer, the coordinator only invalidates it. With no
                        // layer block, the cached density, layout direction and block are cleared
                        // before invalidating. Otherwise the two caches are cleared, the layer is
                        // updated and the new block is stored after the update.
                        if (latticeMeasurePolicy.node.getExplicitLayer() != null) {
                            nodeCoordinator.invalidateLayer();
                        } else if (callback == null) {
                            nodeCoordinator.lastDensity = null;
                            nodeCoordinator.lastLayoutDirection = null;
                            nodeCoordinator.layerBlock = null;
                            nodeCoordinator.invalidateLayer();
                        } else {
                            nodeCoordinator.lastDensity = null;
                            nodeCoordinator.lastLayoutDirection = null;
                            nodeCoordinator.updateLayer(latticeMeasurePolicy, 9223372034707292159L, 0L);
                            nodeCoordinator.layerBlock = callback;
                        }
                    }
                }
                return UnitValue.INSTANCE;
            }
            case 4: {
                ReadyStateChecker latticeMeasurePolicy = (ReadyStateChecker) obj;
                if (latticeMeasurePolicy.isAttached()) {
                    pn7Key keyTimeline = latticeMeasurePolicy.layerKey;
                    if (keyTimeline != null) {
                        IntrinsicMeasureScope nodeCoordinator = latticeMeasurePolicy.coordinator;
                        Properties layerCache = nodeCoordinator.layerCache;
                        if (layerCache != null) {
                            // Takes the layer for layerKey out of the cache; if there is no cache
                            // or no entry, nothing else happens.
                            layer = (SharedInstance) layerCache.remove(keyTimeline);
                            found = layer;
                        }
                        if (found != null) {
                            // The key is dropped from the pending keys, the coordinator lets go of
                            // the layer, and finally the layer itself is released.
                            UserList pendingKeys = nodeCoordinator.pendingKeys;
                            if (pendingKeys != null) {
                                pendingKeys.remove(keyTimeline);
                            }
                            nodeCoordinator.releaseLayer(layer);
                            layer.release();
                        }
                    }
                }
                return UnitValue.INSTANCE;
            }
            // Flags the layout node as needing an update.
            case 5:
                ((LayoutNode) obj).needsUpdate = true;
                return UnitValue.INSTANCE;
            // Only null-checks the Long, because getClass throws on null.
            case 6:
                ((Long) obj).getClass();
                return UnitValue.INSTANCE;
            case 7: {
                ToolbarOption composeToolbarView = (ToolbarOption) obj;
                composeToolbarView.getClass();
                // Each toolbar group is paired with an entry: align, indent and scripts add format
                // items, and list adds a page block; this case also locks the settings and empties
                // styles.
                List grouping = composeToolbarView.groups;
                grouping.add(ToolbarGroup.ALIGN);
                TextDocumentSettings composePlugin = composeToolbarView.settings;
                composePlugin.items.add(new FormatEntry(FormatAction.ALIGN, null));
                grouping.add(ToolbarGroup.INDENT);
                ArrayList objectTypeGroup = composePlugin.items;
                objectTypeGroup.add(new FormatEntry(FormatAction.INDENT, null));
                grouping.add(ToolbarGroup.LIST);
                composePlugin.isLocked = true;
                ArrayList drawerContent = composePlugin.pages;
                drawerContent.add(BlockItem.LIST);
                composePlugin.styles = EmptyList.INSTANCE;
                grouping.add(ToolbarGroup.SCRIPTS);
                objectTypeGroup.add(new FormatEntry(FormatAction.SCRIPT, null));
                return UnitValue.INSTANCE;
            }
            case 8: {
                ToolbarOption composeToolbarView = (ToolbarOption) obj;
                composeToolbarView.getClass();
                // Adds font color, highlight, line height, direction and clear formatting as
                // format items, and blockquote as a page block.
                List grouping = composeToolbarView.groups;
                grouping.add(ToolbarGroup.FONT_COLOR);
                TextDocumentSettings composePlugin = composeToolbarView.settings;
                composePlugin.items.add(new FormatEntry(FormatAction.FONTCOLOR, null));
                grouping.add(ToolbarGroup.HIGHLIGHT_COLOR);
                ArrayList objectTypeGroup = composePlugin.items;
                objectTypeGroup.add(new FormatEntry(FormatAction.HIGHLIGHT, null));
                grouping.add(ToolbarGroup.LINEHEIGHT);
                objectTypeGroup.add(new FormatEntry(FormatAction.LINEHEIGHT, null));
                grouping.add(ToolbarGroup.DIRECTION);
                objectTypeGroup.add(new FormatEntry(FormatAction.DIRECTION, null));
                grouping.add(ToolbarGroup.CLEAR_FORMATTING);
                objectTypeGroup.add(new FormatEntry(FormatAction.CLEARFORMATING, null));
                grouping.add(ToolbarGroup.BLOCKQUOTE);
                composePlugin.pages.add(BlockItem.BLOCKQUOTE);
                return UnitValue.INSTANCE;
            }
            case 9: {
                ToolbarOption composeToolbarView = (ToolbarOption) obj;
                composeToolbarView.getClass();
                // Link carries a LinkConfig and hides the settings; table and HR are added as page
                // blocks.
                List grouping = composeToolbarView.groups;
                grouping.add(ToolbarGroup.LINK);
                TextDocumentSettings composePlugin = composeToolbarView.settings;
                composePlugin.items.add(new FormatEntry(FormatAction.LINK, new LinkConfig()));
                composePlugin.isHidden = true;
                grouping.add(ToolbarGroup.TABLE);
                ArrayList drawerContent = composePlugin.pages;
                drawerContent.add(BlockItem.TABLE);
                grouping.add(ToolbarGroup.HR);
                drawerContent.add(BlockItem.HR);
                return UnitValue.INSTANCE;
            }
            case 10:
                ((Modifier2) obj).getClass();
                // The argument is only null-checked; the result is a 3.0 border with a 12.0 corner
                // radius on the companion modifier.
                CornerShape shape = CornerRadius.roundedShape(12.0f);
                return DiagnosticLogs.applyBorder(ModifierCompanion.INSTANCE, 3.0f, shape, false, 0L, 0L, 28);
            // Always throws the error built from the argument.
            case 11:
                throw ObjectUtils.classCastError(obj);
            case 12: {
                MenuPositionInput sawtoothState = (MenuPositionInput) obj;
                // Pick the window edge nearest to the anchor's horizontal center
                HorizontalWindowPosition distanceRate = ((int) (sawtoothState.anchorBounds.getCenter() >> 32)) < ((int) (sawtoothState.windowSize >> 32)) / 2 ? SortingConstants.ALIGN_LEFT : SortingConstants.ALIGN_RIGHT;
                // The candidates are start, end and the edge chosen above. For example, with a
                // window width of 1080, an anchor center x of 300 is below 540 and picks
                // ALIGN_LEFT, while 800 picks ALIGN_RIGHT.
                List rates = ListUtils4.listOf(new HorizontalPosition[]{SortingConstants.ALIGN_START, SortingConstants.ALIGN_END, distanceRate});
                ScrollCaptureRect contour = sawtoothState.anchorBounds;
                long bounds = sawtoothState.windowSize;
                // Horizontal values are the high 32 bits of each packed long.
                int start = (int) (sawtoothState.menuSize >> 32);
                TextDirection animationDirection = sawtoothState.layoutDirection;
                IntArrayBuilder scores = new IntArrayBuilder(rates.size());
                int i = 0;
                int size = rates.size();
                while (i < size) {
                    // Scores hold each candidate's position in candidate order, computed from the
                    // anchor bounds, window size, menu value and layout direction.
                    scores.add(((HorizontalPosition) rates.get(i)).position(contour, bounds, start, animationDirection));
                    i++;
                }
                return scores;
            }
            case 13: {
                MenuPositionInput sawtoothState = (MenuPositionInput) obj;
                // Vertical values are the low 32 bits of each packed long; for example, a window
                // height of 2000 and a center y of 700 give 700 < 1000, so ALIGN_TOP is chosen.
                int centerY = (int) (sawtoothState.anchorBounds.getCenter() & 4294967295L);
                long bounds = sawtoothState.windowSize;
                // Pick the window edge nearest to the anchor's vertical center
                VerticalWindowPosition distanceRate = centerY < ((int) (bounds & 4294967295L)) / 2 ? SortingConstants.ALIGN_TOP : SortingConstants.ALIGN_BOTTOM;
                // There are four candidates: below, above, center and the chosen edge; vertical
                // positions take no layout direction.
                List rates = ListUtils4.listOf(new VerticalPosition[]{SortingConstants.ALIGN_BELOW, SortingConstants.ALIGN_ABOVE, SortingConstants.ALIGN_CENTER, distanceRate});
                ScrollCaptureRect contour = sawtoothState.anchorBounds;
                int start = (int) (sawtoothState.menuSize & 4294967295L);
                IntArrayBuilder scores = new IntArrayBuilder(rates.size());
                int i = 0;
                int size = rates.size();
                while (i < size) {
                    scores.add(((VerticalPosition) rates.get(i)).position(contour, bounds, start));
                    i++;
                }
                return scores;
            }
            case 14:
                // Accepts every item.
                FilterItem item = (FilterItem) obj;
                return Boolean.TRUE;
            case 15:
                // Marks the emitter's semantics as disabled.
                SemanticsHelper.markDisabled((Emitter) obj);
                return UnitValue.INSTANCE;
            case 16:
                Emitter emitter = (Emitter) obj;
                SourceProvider4[] properties = SemanticsHelper.PROPERTIES;
                // Sets the HIDDEN key to a unit value.
                emitter.set(TranslationKey.HIDDEN, UnitValue.INSTANCE);
                return UnitValue.INSTANCE;
            case 17: {
                NameValueEntry field = (NameValueEntry) obj;
                field.getClass();
                return field.name;
            }
            case 18: {
                Context context = (Context) obj;
                context.getClass();
                // A blank view with color 0, which is fully transparent; cases 22 and 24 build the
                // same view.
                View view = new View(context);
                view.setBackgroundColor(0);
                return view;
            }
            case 19: {
                Context context = (Context) obj;
                context.getClass();
                // A progress bar view for the given context.
                return new CustomProgressBar(context);
            }
            case 20:
                RangeBounds range = (RangeBounds) obj;
                // Builds range text from its start and end with bracket and parenthesis pieces.
                return ViewAndMathUtils.buildFiveParts(range.start, range.end, "[", ", ", ")");
            case 21: {
                NameValueEntry field = (NameValueEntry) obj;
                field.getClass();
                // A null collapsed value becomes the empty string.
                String collapsedValue = field.collapsedValue();
                if (collapsedValue != null) {
                    str = collapsedValue;
                }
                return str;
            }
            case 22: {
                Context context = (Context) obj;
                context.getClass();
                View view = new View(context);
                view.setBackgroundColor(0);
                return view;
            }
            case 23:
                DocumentItem documentItem = (DocumentItem) obj;
                documentItem.getClass();
                String id = documentItem.id;
                String label = documentItem.label;
                // Pairs the item's id with its label.
                return new Pair3(id, label);
            case 24: {
                Context context = (Context) obj;
                context.getClass();
                View view = new View(context);
                view.setBackgroundColor(0);
                return view;
            }
            case 25:
                obj.getClass();
                // Returns the argument itself after a null check; case 26 does the same for a
                // String.
                return obj;
            case 26:
                String text = (String) obj;
                text.getClass();
                return text;
            case 27: {
                CreationExtras extras = (CreationExtras) obj;
                extras.getClass();
                // Builds a view model around a saved state handle made from the extras; case 28
                // builds a different view model type in the same way, without the null check.
                return new SavedStateViewModel(SavedStateHandles.create(extras));
            }
            case 28: {
                CreationExtras extras = (CreationExtras) obj;
                return new HandleBackedViewModel(SavedStateHandles.create(extras));
            }
            default:
                Context baseContext = (Context) obj;
                baseContext.getClass();
                // Unwraps one ContextWrapper level, so an Activity gives its base context; any
                // other Context gives null.
                if (baseContext instanceof ContextWrapper) {
                    return ((ContextWrapper) baseContext).getBaseContext();
                }
                return null;
        }
    }
}
