/*
 * Compose screens for form content: a centered no-entries message, a lazy list of form fields, and
 * a wrapper that chooses which resource state to hand to a shared resource-content view. Each
 * composable opens a restart group, packs per-parameter change bits into $dirty, skips its body
 * when shouldExecute allows, and on exit gives any returned scope a restart lambda holding its
 * arguments. showFormContent remembers its list builder and rebuilds it only when inputs change.
 * stripHtml turns HTML text into plain text.
 */
package unnamed;

import android.text.Html;
import android.text.Spanned;

import com.zoho.creator.app.R;
import com.zoho.creator.ui.base.AsyncProperties;
import com.zoho.creator.ui.base.common.Resource;
import com.zoho.creator.ui.base.common.ResourceStatus;
import com.zoho.creator.ui.base.compose.theme.ZCComposeTheme;
import com.zoho.creator.ui.base.compose.util.ZCBaseComposeUtil;

import java.util.List;
import java.util.Set;

public abstract class ContentScreens {

    /**
     * Fills the screen with the error-page background and centers one line of no-entries text in a
     * column.
     */
    public static final void showNoEntriesMessage(int $changed, Composer $composer) {
        ComposerImpl $composer2 = (ComposerImpl) $composer;
        $composer2.startRestartGroup(-1573730438);
        // The body runs only if shouldExecute allows it, given bit 0 of $changed and whether
        // $changed is non-zero; otherwise the group is skipped.
        if ($composer2.shouldExecute($changed & 1, $changed != 0)) {
            Modifier modifier = BackgroundKt.background(SizeKt.FillWholeMaxSize, ColorResources.colorResource(R.color.bg_error_page, $composer2), CreatorUtils.rectangleShape);
            HorizontalAlignment horizontal = Alignment.centerHorizontally;
            MeasurePolicy measurePolicy = ColumnKt.columnMeasurePolicy(Arrangement.center, horizontal, $composer2, 54);
            int compositeKeyHash = Long.hashCode($composer2.compoundKeyHash);
            PersistentCompositionLocalMap f = $composer2.currentCompositionLocalMap();
            Modifier materializedModifier = ComposedModifierKt.materializeModifier($composer2, modifier);
            $composer2.startReusableNode();
            // A first composition creates a new layout node; later ones reuse the node already at
            // this slot.
            if ($composer2.inserting) {
                $composer2.createNode(LayoutNode.CONSTRUCTOR);
            } else {
                $composer2.useNode();
            }
            Updater.set($composer2, ComposeUiNodeSetters.setMeasurePolicy, measurePolicy);
            Updater.set($composer2, ComposeUiNodeSetters.setCompositionLocals, f);
            Integer hash = compositeKeyHash;
            Updater.set($composer2, ComposeUiNodeSetters.setCompositeKeyHash, hash);
            Updater.flushPending($composer2);
            Updater.set($composer2, ComposeUiNodeSetters.setModifier, materializedModifier);
            String str2 = StringResources_androidKt.stringResource(R.string.offline_form_message_noentries, $composer2);
            long textColor = ColorResources.colorResource(R.color.settings_offline_records_listing_no_results_text_color, $composer2);
            long fontSize = TextUnits.sp(22);
            FontStyle fontStyle = FontStyle.medium;
            TextKt.text(str2, ColorResources.padding(SizeKt.fillMaxWidth(ModifierCompanion.INSTANCE, 1.0F), 10.0F), textColor, fontSize, fontStyle, null, 0L, null, new TextAlign(3), 0L, 0, false, 0, 0, null,
                    null, $composer2, 1597488, 0, 261032);
            $composer2.end(true);
        } else {
            $composer2.skipToGroupEnd();
        }
        // A returned scope gets a restart lambda built from $changed, so this function can be
        // recomposed on its own.
        RecomposeScope scope = $composer2.endRestartGroup();
        if (scope != null) {
            scope.block = new IndexedRestartLambda($changed, 11);
        }
    }

    public static final void showFormContent(List $this$showFormContent, ThemeHolder zcThemeHolder, boolean showDiscussionHeader, Set buttonDisabled, TwoArgFunction onFieldValueChanged, UnaryFunction onCalendarClick, TwoArgFunction onButtonClick, Composer $composer, int $changed) {
        ComposerImpl $composer2 = (ComposerImpl) $composer;
        $composer2.startRestartGroup(361769669);
        // Each parameter owns a 3-bit slot, where the higher bit means changed and the lower means
        // unchanged; onButtonClick, for example, sets 1048576 (1<<20) when changed and 524288
        // (1<<19) when not.
        int $dirty = $changed | ($composer2.changed($this$showFormContent) ? 4 : 2) | ($composer2.changedInstance(zcThemeHolder) ? 32 : 16) | ($composer2.changedBoolean(showDiscussionHeader) ? 256 : 128) | ($composer2.changed(buttonDisabled) ? 2048 : 1024)
                | ($composer2.changedInstance(onFieldValueChanged) ? 16384 : 8192) | ($composer2.changedInstance(onCalendarClick) ? 131072 : 65536) | ($composer2.changedInstance(onButtonClick) ? 1048576 : 524288);
        // Always true; it only serves as the result of the onCalendarClick test below.
        boolean isOffline = true;
        // The second argument is false only when bit 0 is clear and every unchanged bit (2, 16,
        // 128 … 524288) is set, that is, when masked $dirty equals 0x92492 (599186).
        if ($composer2.shouldExecute($dirty & 1, (0x92493 & $dirty) != 599186)) {
            // EMPTY marks a slot with nothing remembered yet, so the FormContentState is created
            // once and then reused.
            Object it$iv = $composer2.rememberedValue();
            EmptyMarker empty = ComposerCompanion.EMPTY;
            if (it$iv == empty) {
                it$iv = new FormContentState();
                $composer2.updateRememberedValue(it$iv);
            }
            State discussionState$delegate2 = (State) it$iv;
            long backgroundColor;
            // A given theme holder supplies the palette background; the two branches use distinct
            // replace-group keys so their slot contents stay apart.
            if (zcThemeHolder != null) {
                $composer2.startReplaceGroup(1407879022);
                $composer2.end(false);
                backgroundColor = BackgroundKt.toColor(((ColorPalette) zcThemeHolder.themeData.palette).backgroundColor);
            } else {
                $composer2.startReplaceGroup(1407962381);
                backgroundColor = ColorResources.colorResource(R.color.screen_bg, $composer2);
                $composer2.end(false);
            }
            Modifier modifier = BackgroundKt.background(SizeKt.FillWholeMaxSize, backgroundColor, CreatorUtils.rectangleShape);
            // Rebuild the list content only when one of its inputs changed
            boolean inputsChanged = ($dirty & 0xe) == 4 | $composer2.changedInstance(zcThemeHolder) | $composer2.changedInstance(discussionState$delegate2) | (0x380000 & $dirty) == 1048576 | ($dirty & 0x1c00) == 2048
                    | ($dirty & 0x380) == 256 | (0xe000 & $dirty) == 16384 | (($dirty & 0x70000) != 131072 ? false : isOffline);
            Object it$iv2 = $composer2.rememberedValue();
            // A changed input or an empty slot yields a fresh FormContentLambda that captures all
            // current arguments and is stored for later passes.
            if (inputsChanged || it$iv2 == empty) {
                FormContentLambda listBuilder = new FormContentLambda($this$showFormContent, zcThemeHolder, discussionState$delegate2, onButtonClick, buttonDisabled, showDiscussionHeader, onFieldValueChanged, onCalendarClick);
                $composer2.updateRememberedValue(listBuilder);
                it$iv2 = listBuilder;
            }
            LazyColumns.lazyColumn(modifier, null, null, null, null, null, false, null, (UnaryFunction) it$iv2, $composer2, 0, 510);
        } else {
            $composer2.skipToGroupEnd();
        }
        RecomposeScope scope = $composer2.endRestartGroup();
        if (scope != null) {
            scope.block = new MultiArgRestartLambda($this$showFormContent, zcThemeHolder, showDiscussionHeader, buttonDisabled, onFieldValueChanged, onCalendarClick, onButtonClick, $changed, 8);
        }
    }

    public static final void showResourceContent(List $this$showResourceContent, Resource fieldsListResource, boolean showDiscussionHeader, boolean offlineMode, Set buttonDisabled, CrmAccessCallbackWrapper accessProperties, TwoArgFunction onFieldValueChanged, UnaryFunction onCalendarClick, TwoArgFunction onButtonClick, Modifier modifier, Composer $composer, int $changed) {
        Resource shownResource = fieldsListResource;
        ComposerImpl $composer2 = (ComposerImpl) $composer;
        $composer2.startRestartGroup(1947707306);
        int $dirty = $changed | ($composer2.changed($this$showResourceContent) ? 4 : 2) | ($composer2.changed(fieldsListResource) ? 32 : 16) | ($composer2.changedBoolean(showDiscussionHeader) ? 256 : 128) | ($composer2.changedBoolean(offlineMode) ? 2048 : 1024)
                | ($composer2.changed(buttonDisabled) ? 16384 : 8192) | ($composer2.changed(accessProperties) ? 131072 : 65536) | ($composer2.changedInstance(onFieldValueChanged) ? 1048576 : 524288)
                | ($composer2.changedInstance(onCalendarClick) ? 8388608 : 4194304) | ($composer2.changedInstance(onButtonClick) ? 67108864 : 33554432) | ($composer2.changed(modifier) ? 536870912 : 268435456);
        if ($composer2.shouldExecute($dirty & 1, (0x12492493 & $dirty) != 306783378)) {
            ThemeHolder theme = ZCComposeTheme.getTheme($composer2);
            // While fields are already shown, a loading resource is only passed on when its code is 999
            if (!$this$showResourceContent.isEmpty() && (fieldsListResource != null ? fieldsListResource.status : null) == ResourceStatus.LOADING) {
                // Example: with fields already shown and a LOADING resource whose asyncProperties
                // is null or has code 500, shownResource becomes null; code 999, or an empty field
                // list, keeps the resource.
                AsyncProperties properties = fieldsListResource.asyncProperties;
                if (properties == null || properties.code != 999) {
                    shownResource = null;
                }
            }
            Modifier contentModifier = modifier.then(SizeKt.FillWholeMaxSize);
            // The lambda captures shownResource, so the content sees the same filtered value that
            // resourceContent gets.
            ComposableLambda content = ComposableLambdaKt.composableLambda(1103605947, new UiContentLambda(shownResource, $this$showResourceContent, showDiscussionHeader, theme, offlineMode, buttonDisabled, onFieldValueChanged, onCalendarClick, onButtonClick), $composer2);
            // $dirty >> 9 moves the accessProperties slot (131072, 1<<17) to 256, inside the third
            // parameter slot (0x380), which matches its third position in this call.
            ZCBaseComposeUtil.instance.resourceContent(contentModifier, shownResource, accessProperties, content, $composer2, $dirty >> 9 & 0x380 | 0x6c00);
        } else {
            $composer2.skipToGroupEnd();
        }
        RecomposeScope scope = $composer2.endRestartGroup();
        if (scope != null) {
            // The restart lambda keeps the unfiltered fieldsListResource rather than
            // shownResource.
            scope.block = new ResourceContentRestartLambda($this$showResourceContent, fieldsListResource, showDiscussionHeader, offlineMode, buttonDisabled, accessProperties, onFieldValueChanged, onCalendarClick, onButtonClick, modifier, $changed);
        }
    }

    public final static String stripHtml(String input) {
        String readText = "";
        // Null or empty input returns readText unchanged; otherwise Html.fromHtml with flags 0
        // parses the markup and toString keeps only the text, so "<b>Hi</b>" gives "Hi".
        if (input != null && input.length() != 0) {
            Spanned read = Html.fromHtml(input, 0);
            return read.toString();
        }
        return readText;
    }
}
