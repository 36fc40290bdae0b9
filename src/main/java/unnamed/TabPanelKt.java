/*
 * Renders a tab widget described by a UI document: TabLayout reads a tab element's children,
 * builds the tab bar and stacked panels, and falls back to TabStrip when the element has no tabs
 * or no container. TabLayout finds the "tab_header" and "tab_container" children, collects the
 * header's "tab_item" children and keeps three remembered values across recompositions: the list
 * of tab ids, the selected id and the set of visited ids. TabBar lays the items out in a column or
 * a scrolling row and delegates each item to a lambda, which calls TabItem for one tab's icon and
 * label. TabPanel renders one panel element through ElementRenderer, and each composable registers
 * its own restart block on its scope.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public abstract class TabPanelKt {
    /**
     * Default text colour for the selected tab in TabItem, passed as the fallback when the tab's
     * font has no colour.
     */
    public static final long activeTabColor;
    /**
     * Default text colour for unselected tabs in TabItem, used the same way as activeTabColor.
     */
    public static final long inactiveTabColor;
    /**
     * Gap in dp between the tab bar and the panel area. It is a width spacer when the bar is on
     * the side and a height spacer when the bar is on top.
     */
    public static final float tabSpacing;

    static {
        activeTabColor = ColorUtils.toColor(4280900601L);
        inactiveTabColor = ColorUtils.toColor(4285231744L);
        ColorUtils.toColor(4293257195L);
        // The third converted colour above is not stored, so only the two tab colours and this
        // spacing come out of the initializer.
        tabSpacing = 8;
    }

    /**
     * Fallback content for a tab element that has no tab items or no container: a full-width box
     * 48 dp tall with its content centred, showing a text resolved from the current theme value.
     * It takes no arguments other than the change flags, so it only re-runs when the caller or its
     * own restart scope asks.
     */
    public static final void TabStrip(int changed, Composer composer) {
        ComposerImpl composer2 = (ComposerImpl) composer;
        composer2.startRestartGroup(991506647);
        // With no parameters to compare, the body runs unless the caller passed changed == 0 and
        // the composer allows skipping.
        if (composer2.shouldExecute(changed & 1, changed != 0)) {
            // Full width at fraction 1.0 and a fixed 48 dp height, so the strip has the same
            // height no matter what text it shows.
            Modifier2 modifier = DpSizeBuilder.height(DpSizeBuilder.fillMaxWidth(ModifierCompanion.INSTANCE, 1.0f), 48.0f);
            MeasurePolicy measurePolicy = LayoutPolicies.boxPolicy(AlignmentCompanion.CENTER_ALIGN, false);
            int compoundKeyHash = Long.hashCode(composer2.compoundKeyHash);
            PersistentMap localMap = composer2.compositionLocals();
            Modifier2 materialized = DurationFactory.materialize(composer2, modifier);
            ApplierProps.INSTANCE.getClass();
            composer2.startReusableNode();
            // A new layout node is created only while inserting (first composition of this slot);
            // otherwise the existing node is reused and only its properties are updated below.
            if (composer2.inserting) {
                composer2.createNode(LayoutNode.CONSTRUCTOR);
            } else {
                composer2.useNode();
            }
            ComposerKt.set(composer2, ComposeUiNodeSetters.SET_MEASURE_POLICY, measurePolicy);
            ComposerKt.set(composer2, ComposeUiNodeSetters.SET_LOCALS, localMap);
            Integer keyHash = compoundKeyHash;
            ComposerKt.set(composer2, ComposeUiNodeSetters.SET_COMPOSITE_KEY_HASH, keyHash);
            ComposerKt.emitUnit(composer2);
            ComposerKt.set(composer2, ComposeUiNodeSetters.SET_MODIFIER, materialized);
            // The text comes from resolving ThemeLocals.CURRENT through
            // FieldEquivalence.resolveTheme, so it follows whichever theme value is provided above
            // this call.
            ToolbarButtonBuilder.Text(FieldEquivalence.resolveTheme((ThemeValue) ThemeLocals.CURRENT.getValue(), composer2), null, Color2.UNSET, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer2, 384, 0, 0x3FFFA);
            composer2.endNode(true);
        } else {
            composer2.skipToGroupEnd();
        }
        // Registers a block built from the same change flags so this function can be re-run on its
        // own when something it read changes.
        ComposerScope scope = composer2.endRestartGroup();
        if (scope != null) {
            scope.updateBlock = new TabStripUpdate(changed, 1);
        }
    }

    /**
     * Builds the full tab widget for one UI element. It looks up header, container and items in
     * the document, remembers ids, selection and visited tabs, chooses a side or top bar layout,
     * and composes a panel for every visited tab. If there are no tab items or no container
     * element, it shows TabStrip inside the same column instead.
     */
    public static final void TabLayout(ComposeModifier modifier, Composer composer, int changed) {
        NodeSetter setModifier = ComposeUiNodeSetters.SET_MODIFIER;
        NodeSetter setKeyHash = ComposeUiNodeSetters.SET_COMPOSITE_KEY_HASH;
        NodeSetter setLocals = ComposeUiNodeSetters.SET_LOCALS;
        NodeSetter setMeasurePolicy = ComposeUiNodeSetters.SET_MEASURE_POLICY;
        BiasAlignment topStart = AlignmentCompanion.TOP_START;
        ComposerImpl impl = (ComposerImpl) composer;
        impl.startRestartGroup(599739836);
        // The modifier's argument slot gets 4 when it differs from the last composition and 2 when
        // it is the same. Bit 8 in changed selects identity comparison (changedInstance) over
        // equality comparison.
        int dirty = changed | (((changed & 8) == 0 ? impl.changed(modifier) : impl.changedInstance(modifier)) ? 4 : 2);
        // The body is skipped only when the modifier is reported unchanged (dirty & 3 == 2) and
        // bit 0 is clear. For example changed = 0 with an equal modifier gives dirty = 2, so the
        // composer may skip.
        if (impl.shouldExecute(dirty & 1, (dirty & 3) != 2)) {
            UiDocument document = modifier.document;
            UiElement element = modifier.element;
            ElementWrapper wrapper = element.wrapper;
            String elementId = element.elementId;
            Iterable<String> childIds = element.elements;
            PropertyMap properties = wrapper.properties;
            StyleSpec style = modifier.style;
            UiElement headerElement = null;
            // Only the first child whose type is "tab_header" is used; later header children are
            // ignored. Ids that do not resolve in document.elements are passed over.
            if (childIds != null) {
                for (String id : childIds) {
                    UiElement candidate = (UiElement) document.elements.get(id);
                    if (candidate != null && ValueUtils.areEqual(candidate.type, "tab_header")) {
                        headerElement = candidate;
                        break;
                    }
                }
            }
            // Same search as for the header, for the first "tab_container" child. It only decides
            // whether tabs are shown, because panels are later found by each item's "panel_id".
            UiElement containerElement = null;
            if (childIds != null) {
                for (String id : childIds) {
                    UiElement candidate = (UiElement) document.elements.get(id);
                    if (candidate != null && ValueUtils.areEqual(candidate.type, "tab_container")) {
                        containerElement = candidate;
                        break;
                    }
                }
            }
            Iterable<String> headerChildren;
            List tabList;
            // Tab items are the header's direct children of type "tab_item", in header order. A
            // missing header, or a header with a null child list, leaves tabList null.
            if (headerElement != null && (headerChildren = headerElement.elements) != null) {
                ArrayList items = new ArrayList<>();
                tabList = items;
                for (String id : headerChildren) {
                    UiElement candidate = (UiElement) document.elements.get(id);
                    if (candidate != null && ValueUtils.areEqual(candidate.type, "tab_item")) {
                        items.add(candidate);
                    }
                }
            } else {
                tabList = null;
            }
            // A null list becomes the shared empty list, so the emptiness check below covers both
            // a missing header and a header with no items.
            List tabElements = tabList == null ? EmptyList.INSTANCE : tabList;
            // Resolves the caller's modifier into a layout modifier, passing the default flags
            // plus the modifier's own two change bits from dirty.
            Modifier2 modifierW = ModifierResolver.resolveModifier(modifier, impl, ComposeModifier.FLAGS_DEFAULT | dirty & 14);
            VerticalArrangement verticalArrangement = Arrangement.Top;
            HorizontalAlignment centerHorizontally = AlignmentCompanion.CENTER_HORIZONTALLY;
            // The outer node is a column with top arrangement and horizontally centred children.
            // The tab bar, the spacer and the panel box or row all go into it.
            ColumnMeasurePolicy measurePolicy = ColumnKt.columnMeasurementHelper(verticalArrangement, centerHorizontally, impl, 0);
            int compoundKeyHash = Long.hashCode(impl.compoundKeyHash);
            PersistentMap localMap = impl.compositionLocals();
            Modifier2 materialized = DurationFactory.materialize(impl, modifierW);
            ApplierProps.INSTANCE.getClass();
            impl.startReusableNode();
            boolean inserting = impl.inserting;
            NodeFactory factory = LayoutNode.CONSTRUCTOR;
            if (inserting) {
                impl.createNode(factory);
            } else {
                impl.useNode();
            }
            ComposerKt.set(impl, setMeasurePolicy, measurePolicy);
            ComposerKt.set(impl, setLocals, localMap);
            ComposeHelpers.setCompositeKeyHash(compoundKeyHash, impl, setKeyHash, impl);
            ComposerKt.set(impl, setModifier, materialized);
            impl.startReplaceableGroup(2132929651);
            // Tabs are shown only when there is at least one tab item and a container element.
            // Otherwise the else branch shows TabStrip.
            if (!tabElements.isEmpty() && containerElement != null) {
                impl.startReplaceableGroup(2132911484);
                impl.endNode(false);
                // The id list is rebuilt only when the tab element list changes or nothing was
                // cached yet (the EMPTY marker). Keeping the same list instance lets the later
                // changed(tabIds) checks stay false on ordinary recompositions.
                boolean listChanged = impl.changed(tabElements);
                Object remembered = impl.rememberedValue();
                EmptyMarker empty = ComposerCompanion.EMPTY;
                if (listChanged || remembered == empty) {
                    ArrayList ids = new ArrayList<>();
                    remembered = ids;
                    // Items without a properties map or without an "id" string add nothing, so
                    // tabIds can be shorter than tabElements. For example, three items where one
                    // lacks "id" give two ids.
                    for (Object item : tabElements) {
                        PropertyMap itemProperties = ((UiElement) item).wrapper.properties;
                        String id;
                        if (itemProperties != null) {
                            id = PropertyAccess.getString(itemProperties, "id");
                        } else {
                            id = null;
                        }
                        if (id != null) {
                            ids.add(id);
                        }
                    }
                    impl.updateRememberedValue(remembered);
                }
                // The cached value is always the ArrayList built above, so this cast holds on
                // every path.
                List tabIds = (List) remembered;
                // Read here only as a key, so the remembered selection below resets when the
                // configured default changes.
                String defaultTabKey = properties != null ? PropertyAccess.getString(properties, "default_tab") : null;
                // The selection state is recreated when the element id, the id list or the
                // configured default changes. A recreated state loses any tab the user picked and
                // returns to the default.
                boolean selectionKeysChanged = impl.changed(elementId) | impl.changed(tabIds) | impl.changed(defaultTabKey);
                Object selectedState = impl.rememberedValue();
                if (selectionKeysChanged || selectedState == empty) {
                    // Configured default tab if it exists, else the first tab
                    String initialTab = null;
                    if (properties != null) {
                        initialTab = PropertyAccess.getString(properties, "default_tab");
                        // A default that names no existing tab is dropped. For example default_tab
                        // = "b" with ids ["a", "c"] falls through to "a".
                        if (initialTab != null && !tabIds.contains(initialTab)) {
                            initialTab = null;
                        }
                    }
                    // With no usable default, the first id is taken; an empty id list gives "".
                    // Tabs without an id also use "" as their key below, so they then count as
                    // selected.
                    if (initialTab == null) {
                        initialTab = (String) CollectionUtils.firstOrNull(tabIds);
                        if (initialTab == null) {
                            initialTab = "";
                        }
                    }
                    // The selection lives in a mutable state so that TabSelectHandler can change
                    // it and trigger recomposition of this function.
                    selectedState = StateFactory.mutableStateOf(initialTab);
                    impl.updateRememberedValue(selectedState);
                }
                MutableState selectedTab = (MutableState) selectedState;
                // Same default_tab key as above, read again for the visited-tabs cache. Both
                // caches reset on the same three keys.
                String defaultTabKey2 = properties != null ? PropertyAccess.getString(properties, "default_tab") : null;
                boolean idChanged = impl.changed(elementId);
                boolean idsChanged = impl.changed(tabIds) | idChanged;
                // The three change checks are combined with the non-short-circuit | so that every
                // changed() call runs on every composition. Each call consumes a slot, and
                // skipping one would misalign the cache reads that follow.
                boolean visitedKeysChanged = impl.changed(defaultTabKey2) | idsChanged;
                Object visitedState = impl.rememberedValue();
                if (visitedKeysChanged || visitedState == empty) {
                    // A reset visited set starts with just the current selection. Other panels are
                    // composed only after their tabs become visited.
                    visitedState = StateFactory.mutableStateOf(SetUtils.setOf((String) selectedTab.getValue()));
                    impl.updateRememberedValue(visitedState);
                }
                MutableState visitedTabs = (MutableState) visitedState;
                String selectedValue = (String) selectedTab.getValue();
                // The effect object is rebuilt when either state instance is replaced, so it
                // always holds the current pair.
                boolean effectKeysChanged = impl.changed(visitedTabs) | impl.changed(selectedTab);
                Object effect = impl.rememberedValue();
                if (effectKeysChanged || effect == empty) {
                    effect = new VisitedTabsEffect(visitedTabs, selectedTab, null, 2);
                    impl.updateRememberedValue(effect);
                }
                // The effect is keyed on the selected id, so it is restarted each time the
                // selection changes. It receives both the visited set state and the selection
                // state.
                EffectsKt.LaunchedEffect(impl, (SuspendBlock) effect, selectedValue);
                String labelType;
                // A missing properties map or missing "label_type" defaults to "icon_text", which
                // TabItem treats as showing both icon and text.
                if (properties == null || (labelType = PropertyAccess.getString(properties, "label_type")) == null) {
                    labelType = "icon_text";
                }
                boolean sideTabs;
                // Side tabs need both style.orientation equal to "vertical" and
                // ValueUtils.isWideLayout returning true. Otherwise a vertical orientation still
                // gets the top bar layout.
                if (ValueUtils.areEqual(style != null ? style.orientation : null, "vertical")) {
                    impl.startReplaceableGroup(2008501400);
                    // Each branch opens its own group key, so switching orientation discards the
                    // other branch's slots instead of reusing them.
                    sideTabs = ValueUtils.isWideLayout(impl);
                    impl.endNode(false);
                } else {
                    impl.startReplaceableGroup(2134002493);
                    impl.endNode(false);
                    sideTabs = false;
                }
                ModifierCompanion base = ModifierCompanion.INSTANCE;
                float spacing = TabPanelKt.tabSpacing;
                Map emptyMap = EmptyMap.INSTANCE;
                // Both branches build the same TabBar arguments and panel loop; they differ only
                // in the bar's orientation, the spacer direction and the container that holds bar
                // and panels.
                if (sideTabs) {
                    // Tab bar on the side, panels next to it
                    impl.startReplaceableGroup(2134159916);
                    // The row fills the width and takes the remaining column height through the
                    // weight fill, so the bar and panels share the space below the column's other
                    // content.
                    Modifier2 rowModifier = ColumnScopeModifiers.weightFill(DpSizeBuilder.fillMaxWidth(base, 1.0F));
                    HorizontalArrangement start = Arrangement.Start;
                    VerticalAlignment top = AlignmentCompanion.TOP;
                    RowMeasurePolicy rowPolicy = RowKt.rowMeasurementHelper(start, top, impl, 0);
                    int rowKeyHash = Long.hashCode(impl.compoundKeyHash);
                    PersistentMap rowLocals = impl.compositionLocals();
                    Modifier2 rowMaterialized = DurationFactory.materialize(impl, rowModifier);
                    ApplierProps.INSTANCE.getClass();
                    impl.startReusableNode();
                    if (impl.inserting) {
                        impl.createNode(factory);
                    } else {
                        impl.useNode();
                    }
                    ComposerKt.set(impl, setMeasurePolicy, rowPolicy);
                    ComposerKt.set(impl, setLocals, rowLocals);
                    ComposeHelpers.setCompositeKeyHash(rowKeyHash, impl, setKeyHash, impl);
                    ComposerKt.set(impl, setModifier, rowMaterialized);
                    // The current selection is read from the state here, so a change of selection
                    // recomposes this function and the bar gets the new id.
                    String current = (String) selectedTab.getValue();
                    TabStyle tabStyle = style != null ? style.tabStyle : null;
                    TabBarStyle barStyle = style != null ? style.tabBarStyle : null;
                    Map propertyValues;
                    if (properties != null) {
                        propertyValues = PropertyAccess.asMap(properties);
                    } else {
                        propertyValues = null;
                    }
                    // The tab element's properties are passed to the bar as a plain map; a missing
                    // map becomes the shared empty map rather than null.
                    Map tabProperties = propertyValues == null ? emptyMap : propertyValues;
                    boolean selectChanged = impl.changed(selectedTab);
                    Object onSelect = impl.rememberedValue();
                    // The select handler is remembered per selection state instance, so TabBar
                    // sees the same callback object between recompositions and can skip.
                    if (selectChanged || onSelect == empty) {
                        onSelect = new TabSelectHandler(selectedTab, 9);
                        impl.updateRememberedValue(onSelect);
                    }
                    // Marks the vertical argument's slot (0x180000) as already reported, because
                    // it is a literal here. The two style types' stability constants are shifted
                    // into their argument slots.
                    int flags = TabStyle.STABILITY << 6 | 0x180000 | TabBarStyle.STABILITY << 9;
                    TabBar(tabElements, current, tabStyle, barStyle, labelType, tabProperties, true, (ValueCallback) onSelect, impl, flags);
                    // Horizontal gap of tabSpacing (8 dp) between the side bar and the panel box.
                    UiKit.Spacer(impl, DpSizeBuilder.width(base, spacing));
                    // The panel box takes all remaining row width through weight 1 and fills the
                    // height, so the bar keeps its own width.
                    Modifier2 panelModifier = ComposeHelpers.weight(1.0F, DpSizeBuilder.fillMaxHeight(base, 1.0F), true);
                    MeasurePolicy boxPolicy = LayoutPolicies.boxPolicy(topStart, false);
                    int boxKeyHash = Long.hashCode(impl.compoundKeyHash);
                    PersistentMap boxLocals = impl.compositionLocals();
                    Modifier2 boxMaterialized = DurationFactory.materialize(impl, panelModifier);
                    impl.startReusableNode();
                    if (impl.inserting) {
                        impl.createNode(factory);
                    } else {
                        impl.useNode();
                    }
                    ComposerKt.set(impl, setMeasurePolicy, boxPolicy);
                    ComposerKt.set(impl, setLocals, boxLocals);
                    ComposeHelpers.setCompositeKeyHash(boxKeyHash, impl, setKeyHash, impl);
                    ComposerKt.set(impl, setModifier, boxMaterialized);
                    impl.startReplaceableGroup(1095602668);
                    // Panels of visited tabs stay composed; the unselected ones are hidden
                    for (UiElement tab : (List<UiElement>) tabElements) {
                        // The id is read the same way as when tabIds was built, but a missing id
                        // becomes "" instead of being dropped.
                        PropertyMap tabProperties2 = tab.wrapper.properties;
                        String tabId;
                        if (tabProperties2 != null) {
                            tabId = PropertyAccess.getString(tabProperties2, "id");
                        } else {
                            tabId = null;
                        }
                        if (tabId == null) {
                            tabId = "";
                        }
                        // Only tabs in the visited set get a panel. A tab that was never selected
                        // composes nothing, and a visited one stays composed after the user leaves
                        // it.
                        if (((Set) visitedTabs.getValue()).contains(tabId)) {
                            PropertyMap panelProperties = tab.wrapper.properties;
                            UiElement panel;
                            if (panelProperties != null) {
                                // The panel element is looked up by the item's "panel_id" in the
                                // document, not among the container's children. A missing key or
                                // an unknown id gives null, which TabPanel renders as nothing.
                                String panelId = PropertyAccess.getString(panelProperties, "panel_id");
                                if (panelId != null) {
                                    panel = (UiElement) document.elements.get(panelId);
                                } else {
                                    panel = null;
                                }
                            } else {
                                panel = null;
                            }
                            // A movable group keyed by the tab id keeps each panel's composed
                            // state attached to its id if the order of tabs changes.
                            impl.startMovableGroup(1660876803, tabId);
                            Modifier2 panelLayer = DpSizeBuilder.FILL_MAX_SIZE;
                            // Every panel fills the box and they overlap. The non-selected ones
                            // get a graphics layer built from GraphicsBlock(24), while the
                            // selected one keeps the plain fill modifier.
                            if (!tabId.equals((String) selectedTab.getValue())) {
                                panelLayer = ModifierExtensions.layer(panelLayer, new GraphicsBlock(24));
                            }
                            UiDocumentCompanion documentCompanion = UiDocument.Companion;
                            UiElementCompanion elementCompanion = UiElement.Companion;
                            // The flag value 64 is passed unchanged for every panel, so TabPanel
                            // works out the document, panel and modifier changes itself.
                            TabPanel(document, panel, panelLayer, impl, 64);
                            impl.endNode(false);
                        }
                    }
                    // Closes the panel-loop group, the box node, the row node and the side-branch
                    // group opened above.
                    GroupCloser.closeGroups(impl, false, true, true, false);
                } else {
                    // Top-bar layout: the bar runs horizontally above the panels, and the spacer
                    // and weight switch to the vertical axis.
                    impl.startReplaceableGroup(2135760756);
                    String current = (String) selectedTab.getValue();
                    TabStyle tabStyle = style != null ? style.tabStyle : null;
                    TabBarStyle barStyle = style != null ? style.tabBarStyle : null;
                    Map propertyValues;
                    if (properties != null) {
                        propertyValues = PropertyAccess.asMap(properties);
                    } else {
                        propertyValues = null;
                    }
                    Map tabProperties = propertyValues == null ? emptyMap : propertyValues;
                    boolean selectChanged = impl.changed(selectedTab);
                    Object onSelect = impl.rememberedValue();
                    if (selectChanged || onSelect == empty) {
                        onSelect = new TabSelectHandler(selectedTab, 10);
                        impl.updateRememberedValue(onSelect);
                    }
                    int flags = TabStyle.STABILITY << 6 | 0x180000 | TabBarStyle.STABILITY << 9;
                    // Passing false makes TabBar build a horizontally scrolling row instead of a
                    // column.
                    TabBar(tabElements, current, tabStyle, barStyle, labelType, tabProperties, false, (ValueCallback) onSelect, impl, flags);
                    // Vertical gap of tabSpacing (8 dp) between the top bar and the panel box.
                    UiKit.Spacer(impl, DpSizeBuilder.height(base, spacing));
                    // The panel box fills the width and takes the remaining column height, so the
                    // bar keeps only the height it needs.
                    Modifier2 panelModifier = ColumnScopeModifiers.weightFill(DpSizeBuilder.fillMaxWidth(base, 1.0F));
                    MeasurePolicy boxPolicy = LayoutPolicies.boxPolicy(topStart, false);
                    int boxKeyHash = Long.hashCode(impl.compoundKeyHash);
                    PersistentMap boxLocals = impl.compositionLocals();
                    Modifier2 boxMaterialized = DurationFactory.materialize(impl, panelModifier);
                    ApplierProps.INSTANCE.getClass();
                    impl.startReusableNode();
                    if (impl.inserting) {
                        impl.createNode(factory);
                    } else {
                        impl.useNode();
                    }
                    ComposerKt.set(impl, setMeasurePolicy, boxPolicy);
                    ComposerKt.set(impl, setLocals, boxLocals);
                    ComposeHelpers.setCompositeKeyHash(boxKeyHash, impl, setKeyHash, impl);
                    ComposerKt.set(impl, setModifier, boxMaterialized);
                    impl.startReplaceableGroup(-295393421);
                    // Same visited-only panel loop as in the side layout, under its own group keys
                    // so the two layouts never share slots.
                    for (UiElement tab : (List<UiElement>) tabElements) {
                        PropertyMap tabProperties2 = tab.wrapper.properties;
                        String tabId;
                        if (tabProperties2 != null) {
                            tabId = PropertyAccess.getString(tabProperties2, "id");
                        } else {
                            tabId = null;
                        }
                        if (tabId == null) {
                            tabId = "";
                        }
                        if (((Set) visitedTabs.getValue()).contains(tabId)) {
                            PropertyMap panelProperties = tab.wrapper.properties;
                            UiElement panel;
                            if (panelProperties != null) {
                                String panelId = PropertyAccess.getString(panelProperties, "panel_id");
                                if (panelId != null) {
                                    panel = (UiElement) document.elements.get(panelId);
                                } else {
                                    panel = null;
                                }
                            } else {
                                panel = null;
                            }
                            // Keyed by tab id as in the side layout; tabs that share an id share
                            // this key.
                            impl.startMovableGroup(-402307554, tabId);
                            Modifier2 panelLayer = DpSizeBuilder.FILL_MAX_SIZE;
                            if (!tabId.equals((String) selectedTab.getValue())) {
                                panelLayer = ModifierExtensions.layer(panelLayer, new GraphicsBlock(24));
                            }
                            UiDocumentCompanion documentCompanion = UiDocument.Companion;
                            UiElementCompanion elementCompanion = UiElement.Companion;
                            TabPanel(document, panel, panelLayer, impl, 64);
                            impl.endNode(false);
                        }
                    }
                    // Closes the panel-loop group, the box node and the top-branch group; the top
                    // branch opens no row, so one fewer group is closed than in the side branch.
                    NodeCloser.closeGroups(impl, false, true, false);
                }
            } else {
                // No tabs or no container: the column shows only TabStrip, called with changed = 0
                // so it recomputes rather than skipping.
                impl.startReplaceableGroup(2132843253);
                TabStrip(0, impl);
                impl.endNode(false);
            }
            // The two closes end the group that wraps the tab or fallback choice and then the
            // outer column node.
            impl.endNode(false);
            impl.endNode(true);
        } else {
            impl.skipToGroupEnd();
        }
        ComposerScope scope = impl.endRestartGroup();
        if (scope != null) {
            // The restart block keeps the original modifier and flags, so a re-run goes through
            // the same lookups against the document's current contents.
            scope.updateBlock = new ComposableInvoker(modifier, changed, 20);
        }
    }

    /**
     * Lays out the tab items in a styled container: a full-height column when vertical is true,
     * otherwise a full-width row that scrolls horizontally. Items are emitted by a lambda that
     * captures the tab list, selection, item style, label type, properties and callback.
     */
    public static final void TabBar(List tabs, String selectedId, TabStyle tabStyle, TabBarStyle barStyle, String labelType,
            Map properties, boolean vertical, ValueCallback onSelect, Composer composer, int changed) {
        NodeSetter setModifier = ComposeUiNodeSetters.SET_MODIFIER;
        NodeSetter setKeyHash = ComposeUiNodeSetters.SET_COMPOSITE_KEY_HASH;
        NodeSetter setLocals = ComposeUiNodeSetters.SET_LOCALS;
        NodeSetter setMeasurePolicy = ComposeUiNodeSetters.SET_MEASURE_POLICY;
        VerticalAlignment top = AlignmentCompanion.TOP;
        // Flags passed with the item lambda when it is invoked in the column or row scope below.
        Integer scopeFlags = 54;
        ComposerImpl impl = (ComposerImpl) composer;
        impl.startRestartGroup(1634909996);
        int dirty;
        // Each argument has a 2-bit slot in changed. A zero slot means the caller did not report
        // on it, so it is compared here and gets the higher bit when different or the lower bit
        // when equal.
        if ((changed & 6) == 0) {
            // For the tab list the slot is 6 (bits 1 and 2). Bit 8 chooses identity comparison.
            // For example, a new list gives 4 and an equal list gives 2.
            dirty = (((changed & 8) == 0 ? impl.changed(tabs) : impl.changedInstance(tabs)) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= impl.changed(selectedId) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= ((changed & 0x200) == 0 ? impl.changed(tabStyle) : impl.changedInstance(tabStyle)) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= ((changed & 0x1000) == 0 ? impl.changed(barStyle) : impl.changedInstance(barStyle)) ? 2048 : 1024;
        }
        if ((changed & 0x6000) == 0) {
            dirty |= impl.changed(labelType) ? 16384 : 8192;
        }
        if ((changed & 0x30000) == 0) {
            dirty |= ((changed & 0x40000) == 0 ? impl.changed(properties) : impl.changedInstance(properties)) ? 131072 : 65536;
        }
        // When TabLayout calls this, its flags already fill the 0x180000 slot, so this comparison
        // of vertical is skipped.
        if ((changed & 0x180000) == 0) {
            dirty |= impl.changed(vertical) ? 1048576 : 524288;
        }
        if ((changed & 0xc00000) == 0) {
            dirty |= impl.changed(true) ? 8388608 : 4194304;
        }
        // The callback is always compared by identity, so a new handler object marks the bar as
        // changed even if it behaves the same.
        if ((changed & 0x6000000) == 0) {
            dirty |= impl.changedInstance(onSelect) ? 67108864 : 33554432;
        }
        // The mask picks bit 0 and the lower bit of each of the nine slots; 38347922 is the value
        // where every slot reads "unchanged". Any argument reported as changed makes the result
        // differ, and the bar recomposes.
        if (impl.shouldExecute(dirty & 1, (dirty & 0x2492493) != 38347922)) {
            // Only size, colours and border from the bar style go into the spec; background and
            // shadow are applied separately below. A null bar style leaves all of these null.
            StyleSpec barSpec = new StyleSpec(barStyle != null ? barStyle.size : null, barStyle != null ? barStyle.colors : null, null, null, null,
                    barStyle != null ? barStyle.border : null, null, null, null, -36);
            // Spacing between items comes from the bar style's spacing string and feeds the spaced
            // arrangement of both layouts.
            float itemSpacing = StyleSupport.parseDp(barStyle != null ? barStyle.spacing : null);
            // The item lambda is wrapped under a fixed key, so the same lambda slot is reused
            // whether the bar is vertical or horizontal.
            ComposableLambda items = ComposableLambdas.composableLambda(-924800673, new TabItemsContent(tabs, selectedId, tabStyle, labelType, properties, onSelect, 6), impl);
            ModifierCompanion base = ModifierCompanion.INSTANCE;
            NodeFactory factory = LayoutNode.CONSTRUCTOR;
            // The two orientations open different group keys, so flipping vertical rebuilds the
            // bar instead of reusing the other layout's nodes.
            if (vertical) {
                impl.startReplaceableGroup(675710002);
                // Background first, then intrinsic maximum height, then full height, style spec
                // and shadow. The intrinsic height setting lets the column size itself to its
                // tallest content.
                Modifier2 modifier = StyleModifiers.applyShadow(StyleModifiers.applyStyle(DpSizeBuilder.fillMaxHeight(IntrinsicModifiers.height(BackgroundModifiers.background(base, barStyle != null ? barStyle.background : null), IntrinsicSize.Max), 1.0F), barSpec, impl,
                        64), barStyle != null ? barStyle.shadow : null);
                ColumnMeasurePolicy measurePolicy = ColumnKt.columnMeasurementHelper(new SpacedArrangement(itemSpacing, true, new AlignmentFn(19)), AlignmentCompanion.CENTER_HORIZONTALLY, impl, 0);
                int compoundKeyHash = Long.hashCode(impl.compoundKeyHash);
                PersistentMap localMap = impl.compositionLocals();
                Modifier2 materialized = DurationFactory.materialize(impl, modifier);
                ApplierProps.INSTANCE.getClass();
                impl.startReusableNode();
                if (impl.inserting) {
                    impl.createNode(factory);
                } else {
                    impl.useNode();
                }
                ComposerKt.set(impl, setMeasurePolicy, measurePolicy);
                ComposerKt.set(impl, setLocals, localMap);
                ComposerKt.set(impl, setKeyHash, compoundKeyHash);
                ComposerKt.emitUnit(impl);
                ComposerKt.set(impl, setModifier, materialized);
                // The lambda runs inside the column node, so each TabItem becomes a child of this
                // column.
                items.invoke(ColumnScopeInstance.INSTANCE, impl, scopeFlags);
                impl.endNode(true);
                impl.endNode(false);
            } else {
                impl.startReplaceableGroup(676148869);
                // Horizontal scrolling wraps the styled row, so tabs wider than the screen can be
                // scrolled. The scroll state is remembered, so the position survives
                // recomposition.
                Modifier2 modifier = StyleSupport.horizontalScroll(StyleModifiers.applyShadow(StyleModifiers.applyStyle(DpSizeBuilder.fillMaxWidth(BackgroundModifiers.background(base, barStyle != null ? barStyle.background : null), 1.0F), barSpec, impl, 64),
                        barStyle != null ? barStyle.shadow : null), StyleSupport.rememberScrollState(impl), false);
                // Items are spaced by itemSpacing and aligned to the top of the row.
                RowMeasurePolicy rowPolicy = RowKt.rowMeasurementHelper(new SpacedArrangement(itemSpacing, true, new AlignmentFn(19)), top, impl, 0);
                int compoundKeyHash = Long.hashCode(impl.compoundKeyHash);
                PersistentMap localMap = impl.compositionLocals();
                Modifier2 materialized = DurationFactory.materialize(impl, modifier);
                ApplierProps.INSTANCE.getClass();
                impl.startReusableNode();
                if (impl.inserting) {
                    impl.createNode(factory);
                } else {
                    impl.useNode();
                }
                ComposerKt.set(impl, setMeasurePolicy, rowPolicy);
                ComposerKt.set(impl, setLocals, localMap);
                ComposerKt.set(impl, setKeyHash, compoundKeyHash);
                ComposerKt.emitUnit(impl);
                ComposerKt.set(impl, setModifier, materialized);
                // Same lambda as the vertical case, now invoked in the row scope, so its items lay
                // out horizontally.
                items.invoke(RowScopeInstance.INSTANCE, impl, scopeFlags);
                impl.endNode(true);
                impl.endNode(false);
            }
        } else {
            impl.skipToGroupEnd();
        }
        ComposerScope scope = impl.endRestartGroup();
        if (scope != null) {
            // The restart block captures every argument and the original flags, so the bar can be
            // re-run alone when something it read changes.
            scope.updateBlock = new TabItemsUpdate(tabs, selectedId, tabStyle, barStyle, labelType, properties, vertical, onSelect, changed);
        }
    }

    /**
     * Draws one clickable tab: an optional icon glyph followed by an optional rich-text label, in
     * a row whose style comes from the selected style when selected and from the base tab style
     * otherwise. Clicking reports the tab's id through onSelect.
     */
    public static final void TabItem(UiElement tab, boolean selected, TabStyle tabStyle, String labelType, String iconName, LayoutScope layoutScope,
            ValueCallback onSelect, Composer composer, int changed) {
        ElementWrapper wrapper = tab.wrapper;
        ComposerImpl impl = (ComposerImpl) composer;
        impl.startRestartGroup(386644474);
        int dirty;
        // Same 2-bit slot scheme as TabBar, with seven arguments: tab, selected, tabStyle,
        // labelType, iconName, layoutScope and onSelect.
        if ((changed & 6) == 0) {
            dirty = (((changed & 8) == 0 ? impl.changed(tab) : impl.changedInstance(tab)) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= impl.changed(selected) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= ((changed & 0x200) == 0 ? impl.changed(tabStyle) : impl.changedInstance(tabStyle)) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= impl.changed(labelType) ? 2048 : 1024;
        }
        if ((changed & 0x6000) == 0) {
            dirty |= impl.changed(iconName) ? 16384 : 8192;
        }
        if ((0x30000 & changed) == 0) {
            dirty |= ((0x40000 & changed) == 0 ? impl.changed(layoutScope) : impl.changedInstance(layoutScope)) ? 131072 : 65536;
        }
        // onSelect gets the slot at 0x180000 and is compared by identity when the caller did not
        // report on it.
        int dirty2 = (0x180000 & changed) == 0 ? dirty | (impl.changedInstance(onSelect) ? 1048576 : 524288) : dirty;
        // 599186 is the masked value where all seven slots read "unchanged" and bit 0 is clear;
        // any reported change makes the item recompose.
        if (impl.shouldExecute(dirty2 & 1, (0x92493 & dirty2) != 599186)) {
            PropertyMap properties = wrapper.properties;
            String label = null;
            String tabId;
            if (properties != null) {
                tabId = PropertyAccess.getString(properties, "id");
            } else {
                tabId = null;
            }
            // An item without an "id" reports "" on click, matching the "" key TabLayout uses for
            // such tabs.
            if (tabId == null) {
                tabId = "";
            }
            // Selected tabs take each style value from the selected style first
            SelectedTabStyle selectedStyle;
            if (selected && tabStyle != null) {
                selectedStyle = tabStyle.selected;
            } else {
                selectedStyle = null;
            }
            FontSpec textFont;
            // The same lookup repeats for each style field below: a selected style wins only for
            // fields it sets, and other fields fall back to the base tabStyle. For example, a
            // selected style with only colours still uses the base font and border.
            if (selectedStyle == null || (textFont = selectedStyle.textFont) == null) {
                if (tabStyle != null) {
                    textFont = tabStyle.textFont;
                } else {
                    textFont = null;
                }
            }
            FontSpec iconFont;
            if (selectedStyle == null || (iconFont = selectedStyle.iconFont) == null) {
                if (tabStyle != null) {
                    iconFont = tabStyle.iconFont;
                } else {
                    iconFont = null;
                }
            }
            ColorSpec colors;
            if (selectedStyle == null || (colors = selectedStyle.colors) == null) {
                if (tabStyle != null) {
                    colors = tabStyle.colors;
                } else {
                    colors = null;
                }
            }
            SizeSpec size;
            if (selectedStyle == null || (size = selectedStyle.size) == null) {
                if (tabStyle != null) {
                    size = tabStyle.size;
                } else {
                    size = null;
                }
            }
            BorderSpec border;
            if (selectedStyle == null || (border = selectedStyle.border) == null) {
                if (tabStyle != null) {
                    border = tabStyle.border;
                } else {
                    border = null;
                }
            }
            ShadowSpec shadow;
            if (selectedStyle == null || (shadow = selectedStyle.shadow) == null) {
                if (tabStyle != null) {
                    shadow = tabStyle.shadow;
                } else {
                    shadow = null;
                }
            }
            String spacing;
            if (selectedStyle == null || (spacing = selectedStyle.spacing) == null) {
                if (tabStyle != null) {
                    spacing = tabStyle.spacing;
                } else {
                    spacing = null;
                }
            }
            // A null spacing string from both styles is still passed to parseDp, which supplies
            // the gap between icon and label.
            float itemSpacing = StyleSupport.parseDp(spacing);
            // The icon is shown unless labelType is "text_only" or the icon name is null or blank.
            int showIcon = !labelType.equals("text_only") && iconName != null && !StringUtils.isBlank(iconName) ? 1 : 0;
            // Only the exact value "icon" hides the text label; any other label type, including an
            // unknown one, keeps it.
            boolean iconOnly = labelType.equals("icon");
            String textColorValue = textFont != null ? textFont.color : null;
            // activeTabColor or inactiveTabColor is passed as the first argument, chosen by
            // selected, and the font's colour string is parsed with it.
            long textColor = StyleSupport.parseColor(selected ? TabPanelKt.activeTabColor : TabPanelKt.inactiveTabColor, textColorValue);
            // A font's size is packed into a text unit with the constant tag; without a font the
            // size is 14 sp.
            long textSize = textFont != null ? TextUnits.pack(4294967296L, textFont.size) : TextUnits.sp(14);
            String weightValue;
            Integer weightNumber;
            TextWeight weight;
            // The weight string is parsed as a base-10 integer. A non-numeric value such as "bold"
            // gives null, and the default weight is used instead.
            if (textFont != null && (weightValue = textFont.weight) != null && (weightNumber = StringParsing.toIntOrNull(10, weightValue)) != null) {
                // Parsed weights are clamped to 1..1000, so "1200" becomes 1000 and "0" becomes 1.
                int clampedWeight = RangeUtils.coerceIn(weightNumber, 1, 1000);
                weight = new TextWeight(clampedWeight);
            } else {
                // Without a usable weight, selected tabs use TextWeight.ACTIVE and others use
                // TextWeight.REGULAR.
                weight = selected ? TextWeight.ACTIVE : TextWeight.REGULAR;
            }
            // The icon inherits the resolved text colour unless its own font gives a colour.
            long iconColor = StyleSupport.parseColor(textColor, iconFont != null ? iconFont.color : null);
            // Without an icon font the icon uses the same size as the text, so icon and label
            // match by default.
            long iconSize = iconFont != null ? TextUnits.pack(4294967296L, iconFont.size) : textSize;
            // The item spec carries size, colours and border; the shadow is applied separately
            // after the style.
            StyleSpec itemSpec = new StyleSpec(size, colors, null, null, null, border, null, null, null, -36);
            ElementMetadata metadata = wrapper.metadata;
            // The element's metadata and the layout scope from the bar go into the base modifier,
            // so the item can use column or row specific placement.
            Modifier2 modifier = StyleModifiers.applyMetadata(ModifierCompanion.INSTANCE, metadata, null, null, layoutScope, 496);
            Object remembered = impl.rememberedValue();
            EmptyMarker empty = ComposerCompanion.EMPTY;
            MutableInteractionSource interactionSource = (MutableInteractionSource) (remembered == empty ? ComposeHelpers.rememberInteractionSource(impl) : remembered);
            // True only when the onSelect slot is reported as changed (0x100000). It is combined
            // with the tab id to decide when to rebuild the click action.
            boolean callbackChanged = (0x380000 & dirty2) == 1048576;
            boolean clickKeysChanged = impl.changed(tabId) | callbackChanged;
            Object onClick = impl.rememberedValue();
            if (clickKeysChanged || onClick == empty) {
                onClick = new TabClickAction(3, tabId, onSelect);
                impl.updateRememberedValue(onClick);
            }
            // Clickable is applied first and then style and shadow, so the click area is the same
            // element the style spec is drawn on.
            Modifier2 itemModifier = StyleModifiers.applyShadow(StyleModifiers.applyStyle(ClickableModifiers.clickable(modifier, interactionSource, null, false, null, (ClickCallback) onClick, 28), itemSpec, impl, 64), shadow);
            // Icon and label sit in a row, vertically centred and separated by the resolved
            // spacing.
            RowMeasurePolicy rowPolicy = RowKt.rowMeasurementHelper(new SpacedArrangement(itemSpacing, true, new AlignmentFn(19)), AlignmentCompanion.CENTER_VERTICALLY, impl, 48);
            int compoundKeyHash = Long.hashCode(impl.compoundKeyHash);
            PersistentMap localMap = impl.compositionLocals();
            Modifier2 materialized = DurationFactory.materialize(impl, itemModifier);
            ApplierProps.INSTANCE.getClass();
            impl.startReusableNode();
            if (impl.inserting) {
                impl.createNode(LayoutNode.CONSTRUCTOR);
            } else {
                impl.useNode();
            }
            ComposerKt.set(impl, ComposeUiNodeSetters.SET_MEASURE_POLICY, rowPolicy);
            ComposerKt.set(impl, ComposeUiNodeSetters.SET_LOCALS, localMap);
            Integer keyHash = compoundKeyHash;
            ComposerKt.set(impl, ComposeUiNodeSetters.SET_COMPOSITE_KEY_HASH, keyHash);
            ComposerKt.emitUnit(impl);
            ComposerKt.set(impl, ComposeUiNodeSetters.SET_MODIFIER, materialized);
            // Separate group keys for "icon shown" and "no icon" keep the slot layout stable when
            // showIcon flips.
            if (showIcon != 0) {
                impl.startReplaceableGroup(-1428562455);
                Character icon;
                // The name is looked up as an outline icon. An unknown name gives null, and no
                // glyph is drawn, without any error.
                if (iconName != null) {
                    icon = IconCodepoints.lookup(IconStyle.Outline, iconName);
                } else {
                    icon = null;
                }
                // The glyph is drawn as text in the outline icon font family, using the icon
                // colour and size resolved above.
                if (icon != null) {
                    impl.startReplaceableGroup(-1428413283);
                    ToolbarButtonBuilder.Text(String.valueOf(icon.charValue()), null, iconColor, iconSize, null, UiKit.iconFontFamily(IconStyle.Outline, impl), 0L, null,
                            null, 0L, 0, false, 0, 0, null, null, impl, 0, 0, 261994);
                    impl.endNode(false);
                } else {
                    impl.startReplaceableGroup(-1428169716);
                    impl.endNode(false);
                }
                impl.endNode(false);
            } else {
                impl.startReplaceableGroup(-1428159796);
                impl.endNode(false);
            }
            // The label is drawn for every label type except "icon".
            if (!iconOnly) {
                impl.startReplaceableGroup(-1428121790);
                // The label text comes from the tab's properties; a missing map or missing text
                // gives "".
                if (properties != null) {
                    label = PropertyAccess.getText(properties);
                }
                if (label == null) {
                    label = "";
                }
                // Parsing into rich text happens only when the label string changes, so
                // recompositions with the same text reuse the parsed result.
                boolean labelChanged = impl.changed(label);
                Object text = impl.rememberedValue();
                if (labelChanged || text == empty) {
                    text = RichTextParser.parse(label, (RichTextConfig) RichTextConfig.DEFAULT.getValue());
                    impl.updateRememberedValue(text);
                }
                // Colour, size and weight come from the values resolved above; other text style
                // fields stay at their defaults.
                ToolbarButtonBuilder.AnnotatedText((AnnotatedString) text, null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, null, null,
                        new TextStyle(textColor, textSize, weight, null, 0L, 0L, 0, 0L, null, 16777208), impl, 0, 0, 262142);
                impl.endNode(false);
            } else {
                impl.startReplaceableGroup(-1427681652);
                impl.endNode(false);
            }
            impl.endNode(true);
        } else {
            impl.skipToGroupEnd();
        }
        ComposerScope scope = impl.endRestartGroup();
        if (scope != null) {
            // The restart block keeps all seven arguments and the original flags, so the item can
            // recompose on its own.
            scope.updateBlock = new TabItemUpdate(tab, selected, tabStyle, labelType, iconName, layoutScope, onSelect, changed);
        }
    }

    /**
     * Renders one panel element inside a top-start box with the given modifier. A null panel
     * produces no node at all.
     */
    public static final void TabPanel(UiDocument document, UiElement panel, Modifier2 modifier, Composer composer, int changed) {
        ComposerImpl impl = (ComposerImpl) composer;
        impl.startRestartGroup(590717526);
        // All three arguments are compared here and the caller's flags are only added on top. The
        // panel is compared by identity, the document and the modifier by equality.
        int dirty = (impl.changed(document) ? 4 : 2) | changed | (impl.changedInstance(panel) ? 32 : 16) | (impl.changed(modifier) ? 256 : 128);
        // The mask 0x93 keeps bit 0 and the "unchanged" bits of the three slots; 146 means all
        // three were equal. For example, a new panel gives 32 instead of 16, the masked value
        // becomes 130, and the panel recomposes.
        if (impl.shouldExecute(dirty & 1, (dirty & 0x93) != 146)) {
            // With no panel the function closes its restart group early and returns after
            // registering a restart block. No box is emitted, so a later non-null panel creates
            // one on re-run.
            if (panel == null) {
                ComposerScope scope = impl.endRestartGroup();
                if (scope != null) {
                    scope.updateBlock = new PanelUpdate(document, panel, modifier, changed, 0);
                    return;
                }
                return;
            }
            // The box aligns its content to the top-start corner and carries the caller's
            // modifier, which TabLayout sets to fill the size and, for unselected tabs, adds the
            // graphics layer.
            MeasurePolicy boxPolicy = LayoutPolicies.boxPolicy(AlignmentCompanion.TOP_START, false);
            int compoundKeyHash = Long.hashCode(impl.compoundKeyHash);
            PersistentMap localMap = impl.compositionLocals();
            Modifier2 materialized = DurationFactory.materialize(impl, modifier);
            ApplierProps.INSTANCE.getClass();
            impl.startReusableNode();
            if (impl.inserting) {
                impl.createNode(LayoutNode.CONSTRUCTOR);
            } else {
                impl.useNode();
            }
            ComposerKt.set(impl, ComposeUiNodeSetters.SET_MEASURE_POLICY, boxPolicy);
            ComposerKt.set(impl, ComposeUiNodeSetters.SET_LOCALS, localMap);
            Integer keyHash = compoundKeyHash;
            ComposerKt.set(impl, ComposeUiNodeSetters.SET_COMPOSITE_KEY_HASH, keyHash);
            ComposerKt.emitUnit(impl);
            ComposerKt.set(impl, ComposeUiNodeSetters.SET_MODIFIER, materialized);
            // Default options for ElementRenderer; the constant argument 7 comes with two null
            // fields.
            PanelOptions options = new PanelOptions(null, null, 7);
            UiDocumentCompanion documentCompanion = UiDocument.Companion;
            UiElementCompanion elementCompanion = UiElement.Companion;
            // Passes the document and panel change bits (dirty & 0xe and dirty & 0x70) through
            // with fixed extra flags, so the renderer can skip when neither changed.
            ElementRenderer.render(document, panel, options, null, impl, dirty & 0xe | 0x40 | dirty & 0x70 | 0x200, 8);
            impl.endNode(true);
        } else {
            impl.skipToGroupEnd();
        }
        ComposerScope scope = impl.endRestartGroup();
        if (scope != null) {
            // Registers the normal restart block with the same arguments; the variant flag differs
            // from the one used in the null-panel early return.
            scope.updateBlock = new PanelUpdate(document, panel, modifier, changed, 1);
        }
    }
}
