/*
 * Composable functions for a developer testing screen. TestingScreen lays out a full-width column
 * holding one toggle row, bound to a boolean read from shared preferences, then a preview chip row
 * and three navigation rows. ToggleItem and ToolbarItem build the same kind of row: a full-width
 * clickable modifier with padding, a set of helpers remembered in the composition, and a row
 * content lambda passed to ButtonContent.layout. Each function opens a restart group, skips its
 * body when the composer allows, and on closing registers a lambda that reruns it with the same
 * arguments. ThemedContent renders through the theme helper when a theme config is given, else
 * through a default renderer.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.zoho.creator.app.R;
import com.zoho.creator.ui.base.compose.common.ZCThemeUtil;
import com.zoho.creator.ui.base.compose.theme.ZCComposeTheme;

public final class TestingScreenComponents {
    /**
     * Single shared instance; TestingScreen calls the row functions on it.
     */
    public static final TestingScreenComponents instance = new TestingScreenComponents();

    /**
     * i is an icon resource and z the current switch state; both go to the row content together
     * with onToggle.
     */
    public final void ToggleItem(int i, boolean z, UnaryFunction onToggle, Composer composer, int i2) {
        ComposerImpl startRestartGroup = (ComposerImpl) composer;
        startRestartGroup.startRestartGroup(-1918027669);
        // Each argument adds one of two bit values depending on whether the composer reports it
        // changed since the last composition; those flags decide skipping and when lambdas are
        // rebuilt.
        int i3 = i2 | (startRestartGroup.changed(i) ? 4 : 2) | (startRestartGroup.changed(z) ? 256 : 128) | (startRestartGroup.changedInstance(onToggle) ? 2048 : 1024);
        int one = 1;
        // When shouldExecute says no, skipToGroupEnd reuses the previous output of this group.
        if (startRestartGroup.shouldExecute(i3 & 1, (i3 & 0x493) != 1170)) {
            ThemeHolder theme = ZCComposeTheme.getTheme(startRestartGroup);
            Modifier2 fillWidth = DpSizeBuilder.fillMaxWidth(ModifierCompanion.INSTANCE, 1.0f);
            // Set when either onToggle or z is flagged as changed, so the click action is rebuilt
            // to capture the current pair.
            int clickChanged = ((i3 & 0x1c00) == 2048 ? 1 : 0) | ((i3 & 0x380) != 256 ? 0 : one);
            Object clickValue = startRestartGroup.rememberedValue();
            AppHelper appHelper = ComposerEmpty.EMPTY;
            // ComposerEmpty.EMPTY in the slot means nothing was remembered yet, as on the first
            // composition.
            if (clickChanged != 0 || clickValue == appHelper) {
                clickValue = new ToggleClickAction(onToggle, z, 4);
                startRestartGroup.updateRememberedValue(clickValue);
            }
            Modifier2 p = InsertionAdapterBase.clickable(15, (Function0) clickValue, fillWidth, null, false);
            // The first padding value is 24, or 20 when a theme is present; the second is always
            // 11.
            float f = 24;
            if (theme != null) {
                f = 20;
            }
            Modifier2 S = DragCallback.padding(p, f, 11);
            // The outer replace group opened here is closed by the endGroup after the layout call;
            // the inner group is opened and closed at once.
            startRestartGroup.startReplaceGroup(-1003410150);
            startRestartGroup.startReplaceGroup(212064437);
            startRestartGroup.endGroup(false);
            DensityConverter obj = (DensityConverter) startRestartGroup.consume(DensityLocal.localDensity);
            // These remembered objects are created once and then reused: an action handler built
            // from the current density, an item holder, a false boolean state, a selector over the
            // holder, and a state holding Unit.
            Object M = startRestartGroup.rememberedValue();
            if (M == appHelper) {
                M = new ActionHandler2(obj);
                startRestartGroup.updateRememberedValue(M);
            }
            ActionHandler2 actionHandler2 = (ActionHandler2) M;
            Object M2 = startRestartGroup.rememberedValue();
            if (M2 == appHelper) {
                M2 = new ListItemsHolder();
                startRestartGroup.updateRememberedValue(M2);
            }
            ListItemsHolder listItemsHolder = (ListItemsHolder) M2;
            Object M3 = startRestartGroup.rememberedValue();
            if (M3 == appHelper) {
                M3 = StateFactory.mutableStateOf(Boolean.FALSE);
                startRestartGroup.updateRememberedValue(M3);
            }
            MutableState valueHolder3 = (MutableState) M3;
            Object M4 = startRestartGroup.rememberedValue();
            if (M4 == appHelper) {
                M4 = new ListSelector(listItemsHolder);
                startRestartGroup.updateRememberedValue(M4);
            }
            ListSelector listSelector = (ListSelector) M4;
            Object M5 = startRestartGroup.rememberedValue();
            if (M5 == appHelper) {
                M5 = new MutableState2(Unit.INSTANCE, OfflineFormUtils.typeFive);
                startRestartGroup.updateRememberedValue(M5);
            }
            MutableState valueHolder32 = (MutableState) M5;
            // The measure policy is rebuilt whenever the action handler instance changes, and
            // otherwise comes from the slot.
            boolean h = startRestartGroup.changedInstance(actionHandler2) | startRestartGroup.changed(257);
            Object M6 = startRestartGroup.rememberedValue();
            if (h || M6 == appHelper) {
                M6 = new FormFragment(valueHolder32, actionHandler2, listSelector, valueHolder3, 11);
                startRestartGroup.updateRememberedValue(M6);
            }
            MeasurePolicy measurePolicy = (MeasurePolicy) M6;
            Object M7 = startRestartGroup.rememberedValue();
            if (M7 == appHelper) {
                // Created once and never rebuilt, so it keeps the first state and selector
                // objects, which are themselves remembered.
                M7 = new ToggleLambda(valueHolder3, listSelector, 11);
                startRestartGroup.updateRememberedValue(M7);
            }
            Function0 function0 = (Function0) M7;
            boolean h2 = startRestartGroup.changedInstance(actionHandler2);
            Object M8 = startRestartGroup.rememberedValue();
            if (h2 || M8 == appHelper) {
                M8 = new IndexedLambda(actionHandler2, 11);
                startRestartGroup.updateRememberedValue(M8);
            }
            // The row is laid out with the padded modifier, the attached handler lambda, a row
            // content lambda holding icon, state and callback, and the remembered measure policy.
            ButtonContent.layout(FlowAttachUtil.attach(S, false, (UnaryFunction) M8), ComposableLambdaFactory.create(1200550679, new ToggleRowContent(valueHolder32, listItemsHolder, function0, theme, i, z, onToggle), startRestartGroup), measurePolicy, startRestartGroup, 48);
            startRestartGroup.endGroup(false);
        } else {
            startRestartGroup.skipToGroupEnd();
        }
        // endRestartGroup returns null when nothing can trigger a rerun; otherwise the scope keeps
        // the lambda that calls this function again.
        RecomposeScope s = startRestartGroup.endRestartGroup();
        if (s != null) {
            s.updateBlock = new ComposeLambda12(this, i, z, onToggle, i2);
        }
    }

    /**
     * A null themeConfig selects the default renderer; each branch sits in its own replace group
     * so switching between them replaces the subtree.
     */
    public final void ThemedContent(ThemeConfig themeConfig, Composer composer, int i) {
        ComposerImpl startRestartGroup = (ComposerImpl) composer;
        startRestartGroup.startRestartGroup(1399234126);
        int i1 = (startRestartGroup.changedInstance(themeConfig) ? 4 : 2) | i;
        if (startRestartGroup.shouldExecute(i1 & 1, (i1 & 3) != 2)) {
            if (themeConfig != null) {
                startRestartGroup.startReplaceGroup(1926311071);
                ComposableContent themedContent = DragCallback.themedContent;
                // The low bits of the caller's flags for themeConfig are forwarded with extra
                // constant bits to the theme helper.
                ZCThemeUtil.INSTANCE.ApplyTheme(themeConfig, themedContent, startRestartGroup, i1 & 0xe | 0x1b0);
                startRestartGroup.endGroup(false);
            } else {
                startRestartGroup.startReplaceGroup(1926434389);
                ComposableContent defaultContent = DragCallback.defaultContent;
                DefaultThemeContent.INSTANCE.Render(defaultContent, startRestartGroup, 438);
                startRestartGroup.endGroup(false);
            }
        } else {
            startRestartGroup.skipToGroupEnd();
        }
        RecomposeScope s = startRestartGroup.endRestartGroup();
        if (s != null) {
            s.updateBlock = new ThemedContentRestart(this, themeConfig, i, 19);
        }
    }

    /**
     * i carries only the caller's flags; bit 0 is both passed and tested to decide whether the
     * body runs.
     */
    public final void TestingScreen(int i, Composer composer) {
        ComposerImpl startRestartGroup = (ComposerImpl) composer;
        startRestartGroup.startRestartGroup(1055976283);
        int changedBit = i & 1;
        if (startRestartGroup.shouldExecute(changedBit, changedBit != 0)) {
            Context context = (Context) startRestartGroup.consume(CompositionLocals.defaultLocalB);
            AppContext appContext = new AppContext(context, 1);
            Object M = startRestartGroup.rememberedValue();
            AppHelper appHelper = ComposerEmpty.EMPTY;
            // The preference is read only on first composition; later recompositions keep the
            // state, which the toggle callback can change.
            if (M == appHelper) {
                CreatorApiClient apiClient = CreatorApiClient.instance;
                SharedPreferences sharedPreferences = context.getSharedPreferences("Login", 0);
                M = StateFactory.mutableStateOf(sharedPreferences.getBoolean("Dev_isPuviFontEnforcedForNewTheme", false));
                startRestartGroup.updateRememberedValue(M);
            }
            ValueHolder3 valueHolder3 = (MutableState) M;
            Modifier2 d = DpSizeBuilder.fillMaxWidth(ModifierCompanion.INSTANCE, 1.0f);
            ColumnLayoutMeasurePolicy a = ComposeStateDefaults.columnMeasurePolicy(Arrangement.top, ComposeHelpers.VERTICAL_TOP, startRestartGroup, 0);
            // The compound key hash is stored on the node emitted below.
            int i2 = Long.hashCode(startRestartGroup.compoundKeyHash);
            PersistentMap l = startRestartGroup.currentCompositionLocalMap();
            Modifier2 r = DurationFactory.materialize(startRestartGroup, d);
            startRestartGroup.startReusableNode();
            // A new layout node is created only while the composer is inserting; otherwise the
            // existing node is reused.
            if (startRestartGroup.inserting) {
                startRestartGroup.createNode(LayoutNode.CONSTRUCTOR);
            } else {
                startRestartGroup.useNode();
            }
            // The measure policy, local map, key hash and materialized modifier are written to the
            // node, each only when it changed.
            Utils.emitIfChanged(startRestartGroup, OfflineFormUtils.twoHelper, a);
            Utils.emitIfChanged(startRestartGroup, OfflineFormUtils.oneHelper, l);
            Integer valueOf = Integer.valueOf(i2);
            Utils.emitIfChanged(startRestartGroup, OfflineFormUtils.threeHelper, valueOf);
            Utils.emitUnit(startRestartGroup);
            Utils.emitIfChanged(startRestartGroup, OfflineFormUtils.zeroHelper, r);
            int toggleIcon = R.string.icon_testing_space;
            boolean booleanValue = (Boolean) valueHolder3.getValue();
            boolean h = startRestartGroup.changedInstance(appContext);
            Object M1 = startRestartGroup.rememberedValue();
            // The toggle callback captures appContext and the preference state and is rebuilt when
            // the appContext instance changes.
            if (h || M1 == appHelper) {
                M1 = new SwitchLambda2(17, appContext, valueHolder3);
                startRestartGroup.updateRememberedValue(M1);
            }
            UnaryFunction onToggle = (UnaryFunction) M1;
            TestingScreenComponents components = TestingScreenComponents.instance;
            // The toggle row shows the remembered state, so its switch follows the stored
            // preference.
            components.ToggleItem(toggleIcon, booleanValue, onToggle, startRestartGroup, 24624);
            FilterChipRow.INSTANCE.renderPreview(6, startRestartGroup);
            int toolbarIcon = R.string.icon_testing_space;
            boolean h1 = startRestartGroup.changedInstance(context);
            Object M2 = startRestartGroup.rememberedValue();
            // Each navigation row gets a NavigationAction with its own number, 3, 4 or 5, rebuilt
            // when the context instance changes.
            if (h1 || M2 == appHelper) {
                M2 = new NavigationAction(context, 3);
                startRestartGroup.updateRememberedValue(M2);
            }
            // Bit 4 in the last argument marks contentDescription as defaulted, so the null passed
            // here is replaced by null in ToolbarItem.
            components.ToolbarItem(toolbarIcon, "Toolbar Testing", null, (Function0) M2, startRestartGroup, 24624, 4);
            int errorScreensIcon = R.string.icon_testing_space;
            boolean h2 = startRestartGroup.changedInstance(context);
            Object M3 = startRestartGroup.rememberedValue();
            if (h2 || M3 == appHelper) {
                M3 = new NavigationAction(context, 4);
                startRestartGroup.updateRememberedValue(M3);
            }
            components.ToolbarItem(errorScreensIcon, "Error Screens Testing", null, (Function0) M3, startRestartGroup, 24624, 4);
            int sectionListIcon = R.string.icon_testing_space;
            boolean h3 = startRestartGroup.changedInstance(context);
            Object M4 = startRestartGroup.rememberedValue();
            if (h3 || M4 == appHelper) {
                M4 = new NavigationAction(context, 5);
                startRestartGroup.updateRememberedValue(M4);
            }
            components.ToolbarItem(sectionListIcon, "Section List POC Options", null, (Function0) M4, startRestartGroup, 24624, 4);
            // endGroup(true) closes the column's node group opened by startReusableNode.
            startRestartGroup.endGroup(true);
        } else {
            startRestartGroup.skipToGroupEnd();
        }
        RecomposeScope s = startRestartGroup.endRestartGroup();
        if (s != null) {
            s.updateBlock = new ComposeLambdaDispatcher2(this, i, 25);
        }
    }

    /**
     * Bit 4 of i3 means contentDescription was not supplied; i2 carries the caller's change flags.
     */
    public final void ToolbarItem(int i, String title, String contentDescription, Function0 onClick, Composer composer, int i2, int i3) {
        ComposerImpl startRestartGroup = (ComposerImpl) composer;
        startRestartGroup.startRestartGroup(1661190455);
        int changedFlags = (startRestartGroup.changed(i) ? 4 : 2) | i2;
        int i4 = i3 & 4;
        int i5;
        String str2;
        if (i4 != 0) {
            i5 = changedFlags | 0x180;
            str2 = contentDescription;
        } else {
            str2 = contentDescription;
            i5 = changedFlags | (startRestartGroup.changed(contentDescription) ? 256 : 128);
        }
        // onClick is compared only when the caller's flags have none of the 0xc00 bits set;
        // otherwise the caller's bits are kept.
        if ((i2 & 0xc00) == 0) {
            i5 |= startRestartGroup.changedInstance(onClick) ? 2048 : 1024;
        }
        if (startRestartGroup.shouldExecute(i5 & 1, (i5 & 0x493) != 1170)) {
            if (i4 != 0) {
                // A defaulted description becomes null only when the body runs, so the restart
                // lambda receives the value as it stands here.
                str2 = null;
            }
            ThemeHolder theme = ZCComposeTheme.getTheme(startRestartGroup);
            Modifier2 p = InsertionAdapterBase.clickable(15, onClick, DpSizeBuilder.fillMaxWidth(ModifierCompanion.INSTANCE, 1.0f), null, false);
            // Same padding rule as ToggleItem: 20 with a theme, 24 without, and 11 for the second
            // value.
            float f = theme != null ? 20 : 24;
            float f2 = 11;
            Modifier2 S = DragCallback.padding(p, f, f2);
            startRestartGroup.startReplaceGroup(-1003410150);
            startRestartGroup.startReplaceGroup(212064437);
            startRestartGroup.endGroup(false);
            DensityConverter obj = (DensityConverter) startRestartGroup.consume(DensityLocal.localDensity);
            Object M = startRestartGroup.rememberedValue();
            AppHelper appHelper = ComposerEmpty.EMPTY;
            if (M == appHelper) {
                M = new ActionHandler2(obj);
                startRestartGroup.updateRememberedValue(M);
            }
            ActionHandler2 actionHandler2 = (ActionHandler2) M;
            Object M2 = startRestartGroup.rememberedValue();
            if (M2 == appHelper) {
                M2 = new ListItemsHolder();
                startRestartGroup.updateRememberedValue(M2);
            }
            ListItemsHolder listItemsHolder = (ListItemsHolder) M2;
            Object M3 = startRestartGroup.rememberedValue();
            if (M3 == appHelper) {
                M3 = StateFactory.mutableStateOf(Boolean.FALSE);
                startRestartGroup.updateRememberedValue(M3);
            }
            MutableState valueHolder3 = (MutableState) M3;
            Object M4 = startRestartGroup.rememberedValue();
            if (M4 == appHelper) {
                M4 = new ListSelector(listItemsHolder);
                startRestartGroup.updateRememberedValue(M4);
            }
            ListSelector listSelector = (ListSelector) M4;
            Object M5 = startRestartGroup.rememberedValue();
            if (M5 == appHelper) {
                M5 = new MutableState2(Unit.INSTANCE, OfflineFormUtils.typeFive);
                startRestartGroup.updateRememberedValue(M5);
            }
            MutableState valueHolder32 = (MutableState) M5;
            boolean h = startRestartGroup.changedInstance(actionHandler2) | startRestartGroup.changed(257);
            Object M6 = startRestartGroup.rememberedValue();
            if (h || M6 == appHelper) {
                // The helpers follow the same remembered pattern as ToggleItem but are built with
                // variant 10 instead of 11.
                M6 = new FormFragment(valueHolder32, actionHandler2, listSelector, valueHolder3, 10);
                startRestartGroup.updateRememberedValue(M6);
            }
            MeasurePolicy measurePolicy = (MeasurePolicy) M6;
            Object M7 = startRestartGroup.rememberedValue();
            if (M7 == appHelper) {
                M7 = new ToggleLambda(valueHolder3, listSelector, 10);
                startRestartGroup.updateRememberedValue(M7);
            }
            Function0 function0 = (Function0) M7;
            boolean h2 = startRestartGroup.changedInstance(actionHandler2);
            Object M8 = startRestartGroup.rememberedValue();
            if (h2 || M8 == appHelper) {
                M8 = new IndexedLambda(actionHandler2, 10);
                startRestartGroup.updateRememberedValue(M8);
            }
            // The row content lambda carries the icon, title and description rather than a switch
            // state.
            ButtonContent.layout(FlowAttachUtil.attach(S, false, (UnaryFunction) M8), ComposableLambdaFactory.create(1200550679, new SettingsRowLambda(valueHolder32, listItemsHolder, function0, theme, i, title, str2), startRestartGroup), measurePolicy, startRestartGroup, 48);
            startRestartGroup.endGroup(false);
        } else {
            startRestartGroup.skipToGroupEnd();
        }
        RecomposeScope s = startRestartGroup.endRestartGroup();
        if (s != null) {
            // Reruns with the original i2 and i3, so the defaulting of contentDescription is
            // applied again on restart.
            s.updateBlock = new ToolbarItemRestart(this, i, title, str2, onClick, i2, i3);
        }
    }
}
