/*
 * Packs a composable call's receiver, up to three arguments and its stored change flags into one
 * object, so the call can be replayed later as a two-argument function of a composer and an int.
 * The constructors only fill fields. invoke then switches on caseIndex, casts target, payload,
 * extra2 and extra to the types that case expects, and calls one rendering method with the
 * composer it received. Most cases pass the stored flags with bit 0 forced on through
 * ComposeUtils.updateChangedFlags; cases 6, 7 and 12 handle the flags differently.
 */
package unnamed;

import android.app.Dialog;

import com.zoho.creator.ui.base.compose.common.ZCThemeUtil;
import com.zoho.creator.ui.report.calendarreport.CalendarReportKt;
import com.zoho.creator.ui.report.map.ReportMapComposables;

import java.util.Date;
import java.util.List;

// Each caseIndex re-invokes one composable with its captured arguments and updated change flags.
public final class ComposableCallbacks implements TwoArgFunction {
    /**
     * Selects the branch in invoke. Values 0 through 28 each have their own case, and any other
     * value, negatives included, falls to the default branch.
     */
    public final int caseIndex;
    /**
     * Read as param3 in invoke, and its type depends on caseIndex: for example a ButtonConfig in
     * case 5 and a String in case 6.
     */
    public final Object extra;
    /**
     * Read as param2 in invoke. Despite the name order, many cases pass it as the last argument
     * before the composer, such as the Dialog in case 7.
     */
    public final Object extra2;
    /**
     * Usually the caller's change bits, which are widened with bit 0 before being passed on. In
     * cases 6 and 7 it is the plain int given to the dedicated constructors, and it is forwarded
     * as a value.
     */
    public final int flags;
    /**
     * Usually the first argument after the receiver. Case 27 passes it uncast as a plain Object.
     */
    public final Object payload;
    /**
     * The receiver of the replayed call in most cases. In cases 5, 8, 9, 21, 27 and 28 it is
     * instead the first argument of a static call.
     */
    public final Object target;

    /**
     * General constructor that stores each argument as given, with no checks. A mismatch between
     * caseIndex and the stored types only shows up as a ClassCastException once invoke runs.
     */
    public ComposableCallbacks(Object target, Object payload, Object extra, Object extra2, int flags, int caseIndex) {
        this.caseIndex = caseIndex;
        this.payload = payload;
        this.target = target;
        this.extra2 = extra2;
        this.extra = extra;
        this.flags = flags;
    }

    /**
     * Fixes caseIndex to 1. modifier goes into extra and slots into extra2, matching case 1, which
     * casts param3 to Modifier2 and param2 to ComposeContentHolder.
     */
    public ComposableCallbacks(AiAppCreationComposables owner, AiAppCreationViewModel model, ComposeContentHolder slots, Modifier2 modifier, int flags) {
        this.caseIndex = 1;
        this.target = owner;
        this.payload = model;
        this.extra2 = slots;
        this.extra = modifier;
        this.flags = flags;
    }

    /**
     * Fixes caseIndex to 6 and stores i in flags, so here flags is a value forwarded to
     * CreateAppFactory, not change bits. str becomes extra (read as audioTag) and str2 becomes
     * extra2 (audioSrc).
     */
    public ComposableCallbacks(AppDetails receiver, AudioRecordBottomSheetFragment self, int i, String str, String str2) {
        this.caseIndex = 6;
        this.target = receiver;
        this.payload = self;
        this.flags = i;
        this.extra = str;
        this.extra2 = str2;
    }

    /**
     * Fixes caseIndex to 7. The trailing int is never stored, and i sits in flags so it can be
     * passed as the first argument of renderContent.
     */
    public ComposableCallbacks(AudioRecordBottomSheetFragment self, int i, String str, String str2, Dialog dialog, int unused) {
        this.caseIndex = 7;
        this.target = self;
        this.flags = i;
        this.payload = str;
        this.extra = str2;
        this.extra2 = dialog;
    }

    /**
     * Every case passes the composer argument through. Only case 6 reads the int argument, but
     * several other cases still unbox it, so it must be a non-null Integer there.
     */
    @Override
    public final Object invoke(Object composer, Object integer) {
        int caseSelector = caseIndex;
        Object param3 = extra;
        int param5 = flags;
        Object param1 = payload;
        Object param2 = extra2;
        UnitValue returnVal = UnitValue.INSTANCE;
        Object param0 = target;
        switch (caseSelector) {
            case 0:
                ComposableRenderer renderer = (ComposableRenderer) param0;
                MeasureProvider provider = (MeasureProvider) param1;
                UsecaseState usecase = (UsecaseState) param3;
                ComposeContentHolder slots = (ComposeContentHolder) param2;
                gk3 comp0 = (gk3) composer;
                // compFlags is unboxed but not used; the change bits come from the stored flags
                // instead.
                int compFlags = ((Integer) integer).intValue();
                // Setting bit 0 before ComposeUtils.updateChangedFlags is the pattern every case
                // except 6, 7 and 12 follows. For example, stored flags of 6 become 7 before the
                // update.
                renderer.render(provider, usecase, slots, comp0, ComposeUtils.updateChangedFlags(param5 | 1));
                break;
            case 1:
                ((AiAppCreationComposables) param0).renderScreen(
                        (AiAppCreationViewModel) param1,
                        (ComposeContentHolder) param2,
                        (Modifier2) param3,
                        (gk3) composer,
                        ComposeUtils.updateChangedFlags(param5 | 1)
                );
                break;
            case 2:
                ((ChatMessageRenderer) param0).showMessageActions(
                        (MessageItem) param1,
                        (Modifier2) param3,
                        (ChatScreenContent) param2,
                        (gk3) composer,
                        ComposeUtils.updateChangedFlags(param5 | 1)
                );
                break;
            case 3:
                ((ChatMessageRenderer) param0).showMessageList(
                        (ChatAgentViewModel) param1,
                        (CallbackAdapter) param3,
                        (Modifier2) param2,
                        (gk3) composer,
                        ComposeUtils.updateChangedFlags(param5 | 1)
                );
                break;
            case 4:
                ChatHistoryContent content = (ChatHistoryContent) param0;
                ChatAgentHistoryViewModel model = (ChatAgentHistoryViewModel) param1;
                UnaryFunction callback = (UnaryFunction) param3;
                Modifier2 modifier = (Modifier2) param2;
                gk3 comp4 = (gk3) composer;
                int compFlags4 = ((Integer) integer).intValue();
                content.render(model, callback, modifier, comp4, ComposeUtils.updateChangedFlags(param5 | 1));
                break;
            case 5:
                a27 onClick = (a27) param0;
                Modifier2 modifier2 = (Modifier2) param1;
                ButtonConfig config = (ButtonConfig) param3;
                ComposableLambda3 textContent = (ComposableLambda3) param2;
                gk3 comp5 = (gk3) composer;
                int compFlags5 = ((Integer) integer).intValue();
                DialogComposables.render(onClick, modifier2, config, textContent, comp5, ComposeUtils.updateChangedFlags(param5 | 1));
                break;
            case 6:
                AppDetails details = (AppDetails) param0;
                AudioRecordBottomSheetFragment player = (AudioRecordBottomSheetFragment) param1;
                String audioTag = (String) param3;
                String audioSrc = (String) param2;
                gk3 comp6 = (gk3) composer;
                int compFlags6 = ((Integer) integer).intValue();
                // Only the low two bits decide. Flags of 2 give changed6 false and lowBit6 0.
                // Flags of 0, 1 or 3 give changed6 true, with lowBit6 equal to bit 0. P receives
                // both values, and its result picks between building the themed content and
                // calling S.
                boolean changed6 = (compFlags6 & 3) != 2;
                int lowBit6 = compFlags6 & 1;
                a67 composerImpl6 = (a67) comp6;
                if (composerImpl6.P(lowBit6, changed6)) {
                    // The lambda wraps a CreateAppFactory built from the fragment, the int held in
                    // flags and both strings, so the themed content sees the values this object
                    // was built with.
                    ComposableLambda3 audioContent = ComposableLambdaFactory.create(1513431952, new CreateAppFactory(player, param5, audioTag, audioSrc, 9), composerImpl6);
                    // applyTheme receives details first, not the fragment; the fragment reaches
                    // the content only through the lambda.
                    ZCThemeUtil.INSTANCE.applyTheme(details, audioContent, composerImpl6, 432);
                } else {
                    composerImpl6.S();
                }
                break;
            case 7:
                AudioRecordBottomSheetFragment player7 = (AudioRecordBottomSheetFragment) param0;
                gk3 comp7 = (gk3) composer;
                ((Integer) integer).intValue();
                // Unlike the other cases, no stored change bits are forwarded. The flags passed
                // are updateChangedFlags(1), while the stored int goes in as the first argument.
                player7.renderContent(
                        param5,
                        (String) param1,
                        (String) param3,
                        (Dialog) param2,
                        comp7,
                        ComposeUtils.updateChangedFlags(1)
                );
                break;
            case 8:
                SecureDialogHost host = (SecureDialogHost) param0;
                rsa dialogState = (rsa) param1;
                Modifier2 modifier8 = (Modifier2) param3;
                ComposableLambda3 dialogContent = (ComposableLambda3) param2;
                gk3 comp8 = (gk3) composer;
                int compFlags8 = ((Integer) integer).intValue();
                int updFlags8 = ComposeUtils.updateChangedFlags(param5 | 1);
                // The host is not a receiver here but the first argument of a static ComposeUtils
                // call, next to the state, modifier and content lambda.
                ComposeUtils.renderSecureDialog(host, dialogState, modifier8, dialogContent, comp8, updFlags8);
                break;
            case 9:
                Date selDate = (Date) param0;
                List events = (List) param1;
                // param3 and param2 are cast to the two callbacks in this order, so whoever builds
                // the object must put the category handler in extra and the event handler in
                // extra2.
                TwoArgFunction onCategoryClick = (TwoArgFunction) param3;
                TriArgCallback onEventClick = (TriArgCallback) param2;
                gk3 comp9 = (gk3) composer;
                int compFlags9 = ((Integer) integer).intValue();
                int updFlags9 = ComposeUtils.updateChangedFlags(param5 | 1);
                CalendarReportKt.renderDayEvents(selDate, events, onCategoryClick, onEventClick, comp9, updFlags9);
                break;
            case 10:
                ActionOwner owner = (ActionOwner) param0;
                ChatCardData card = (ChatCardData) param1;
                Modifier2 modifier10 = (Modifier2) param3;
                NodeWalker walker = (NodeWalker) param2;
                gk3 comp10 = (gk3) composer;
                int compFlags10 = ((Integer) integer).intValue();
                int updFlags10 = ComposeUtils.updateChangedFlags(param5 | 1);
                owner.renderCard(card, modifier10, walker, comp10, updFlags10);
                break;
            case 11:
                ChatAgentTableComponents components = (ChatAgentTableComponents) param0;
                TableCell cell = (TableCell) param1;
                Modifier2 modifier11 = (Modifier2) param3;
                NodeWalker walker11 = (NodeWalker) param2;
                gk3 comp11 = (gk3) composer;
                int compFlags11 = ((Integer) integer).intValue();
                int updFlags11 = ComposeUtils.updateChangedFlags(param5 | 1);
                components.renderCell(cell, modifier11, walker11, comp11, updFlags11);
                break;
            // Here bit 0 is set after ComposeUtils.updateChangedFlags rather than before, so the
            // result has bit 0 set whatever the update returns. The three stored values are passed
            // to the lambda uncast.
            case 12:
                ((ComposableLambda3) param0).invoke(
                        param1,
                        param3,
                        param2,
                        (gk3) composer,
                        ComposeUtils.updateChangedFlags(param5) | 1
                );
                break;
            case 13:
                ReportListComposables composables0 = (ReportListComposables) param0;
                ThemeHolder theme = (ThemeHolder) param1;
                SettingsSectionData section = (SettingsSectionData) param3;
                // The Integer stored in extra2 is passed as its own argument between the section
                // and the composer. Cases 13 and 14 differ only in whether a section or an item is
                // rendered.
                Integer key0 = (Integer) param2;
                gk3 comp13 = (gk3) composer;
                int compFlags13 = ((Integer) integer).intValue();
                int updFlags13 = ComposeUtils.updateChangedFlags(param5 | 1);
                composables0.renderSection(theme, section, key0, comp13, updFlags13);
                break;
            case 14:
                ReportListComposables composables14 = (ReportListComposables) param0;
                ThemeHolder theme14 = (ThemeHolder) param1;
                SettingsItem item14 = (SettingsItem) param3;
                Integer key14 = (Integer) param2;
                gk3 comp14 = (gk3) composer;
                int compFlags14 = ((Integer) integer).intValue();
                int updFlags14 = ComposeUtils.updateChangedFlags(param5 | 1);
                composables14.renderItem(theme14, item14, key14, comp14, updFlags14);
                break;
            // Cases 15 and 16 use the same argument layout: Modifier2 from payload,
            // ContentCacheKey from extra and PageSlotState from extra2. Only the receiver type
            // differs.
            case 15:
                ((CardRenderer) param0).render(
                        (Modifier2) param1,
                        (ContentCacheKey) param3,
                        (PageSlotState) param2,
                        (gk3) composer,
                        ComposeUtils.updateChangedFlags(param5 | 1)
                );
                break;
            case 16:
                ((MultiRoleTask) param0).render(
                        (Modifier2) param1,
                        (ContentCacheKey) param3,
                        (PageSlotState) param2,
                        (gk3) composer,
                        ComposeUtils.updateChangedFlags(param5 | 1)
                );
                break;
            case 17:
                ((ComposeItemRenderer) param0).renderTarget(
                        (RelatedTarget) param1,
                        (XmlElementInfo) param3,
                        (Modifier2) param2,
                        (gk3) composer,
                        ComposeUtils.updateChangedFlags(param5 | 1)
                );
                break;
            // Cases 18 and 19 take the same row arguments in the same order and differ only in the
            // receiver, ComposeItemRenderer or CallbackWrapper.
            case 18:
                ((ComposeItemRenderer) param0).renderRow(
                        (RowData) param1,
                        (Modifier2) param3,
                        (PageSlotState) param2,
                        (gk3) composer,
                        ComposeUtils.updateChangedFlags(param5 | 1)
                );
                break;
            case 19:
                ((CallbackWrapper) param0).renderRow(
                        (RowData) param1,
                        (Modifier2) param3,
                        (PageSlotState) param2,
                        (gk3) composer,
                        ComposeUtils.updateChangedFlags(param5 | 1)
                );
                break;
            case 20:
                TestingComposables composables20 = (TestingComposables) param0;
                String label20 = (String) param1;
                a27 onClick20 = (a27) param3;
                UnaryFunction onValueChange20 = (UnaryFunction) param2;
                gk3 comp20 = (gk3) composer;
                int compFlags20 = ((Integer) integer).intValue();
                int updFlags20 = ComposeUtils.updateChangedFlags(param5 | 1);
                composables20.renderField(label20, onClick20, onValueChange20, comp20, updFlags20);
                break;
            case 21:
                List validators = (List) param0;
                String value21 = (String) param1;
                String label21 = (String) param3;
                UnaryFunction onValueChange21 = (UnaryFunction) param2;
                gk3 comp21 = (gk3) composer;
                ((Integer) integer).intValue();
                int updFlags21 = ComposeUtils.updateChangedFlags(param5 | 1);
                ValidatedFieldComposables.render(validators, value21, label21, onValueChange21, comp21, updFlags21);
                break;
            case 22:
                ChatAgentProcessingUi processingUi = (ChatAgentProcessingUi) param0;
                String statusText = (String) param1;
                Modifier2 modifier22 = (Modifier2) param3;
                ChatStatus status = (ChatStatus) param2;
                gk3 comp22 = (gk3) composer;
                int compFlags22 = ((Integer) integer).intValue();
                int updFlags22 = ComposeUtils.updateChangedFlags(param5 | 1);
                processingUi.showIndicator(statusText, modifier22, status, comp22, updFlags22);
                break;
            case 23:
                FeedbackFormComposables formComposables = (FeedbackFormComposables) param0;
                ThemeHolder theme23 = (ThemeHolder) param1;
                String title = (String) param3;
                String subtitle = (String) param2;
                gk3 comp23 = (gk3) composer;
                int compFlags23 = ((Integer) integer).intValue();
                int updFlags23 = ComposeUtils.updateChangedFlags(param5 | 1);
                formComposables.renderHeader(theme23, title, subtitle, comp23, updFlags23);
                break;
            case 24:
                FeedbackFormComposables composables24 = (FeedbackFormComposables) param0;
                ThemeHolder theme24 = (ThemeHolder) param1;
                FeedbackAttachment attachment = (FeedbackAttachment) param3;
                Modifier2 modifier24 = (Modifier2) param2;
                gk3 comp24 = (gk3) composer;
                int compFlags24 = ((Integer) integer).intValue();
                int updFlags24 = ComposeUtils.updateChangedFlags(param5 | 1);
                composables24.renderAttachment(theme24, attachment, modifier24, comp24, updFlags24);
                break;
            case 25:
                FeedbackFormComposables formComposables25 = (FeedbackFormComposables) param0;
                ThemeHolder theme25 = (ThemeHolder) param1;
                a27 onDelete = (a27) param3;
                Modifier2 modifier25 = (Modifier2) param2;
                gk3 comp25 = (gk3) composer;
                int compFlags25 = ((Integer) integer).intValue();
                int updFlags25 = ComposeUtils.updateChangedFlags(param5 | 1);
                // renderRemoveAction takes its arguments in reverse of the usual order: flags
                // first, then the composer, the callback, the modifier and the theme.
                formComposables25.renderRemoveAction(updFlags25, comp25, onDelete, modifier25, theme25);
                break;
            case 26:
                ApiResponseParser parser = (ApiResponseParser) param0;
                SectionModel state = (SectionModel) param1;
                Modifier2 modifier26 = (Modifier2) param3;
                FlowState flowState = (FlowState) param2;
                gk3 comp26 = (gk3) composer;
                int compFlags26 = ((Integer) integer).intValue();
                int updFlags26 = ComposeUtils.updateChangedFlags(param5 | 1);
                parser.renderSection(state, modifier26, flowState, comp26, updFlags26);
                break;
            case 27:
                Boolean predicate = (Boolean) param0;
                jd9 lifecycleOwner = (jd9) param3;
                UnaryFunction trigger = (UnaryFunction) param2;
                gk3 comp27 = (gk3) composer;
                int compFlags27 = ((Integer) integer).intValue();
                int updFlags27 = ComposeUtils.updateChangedFlags(param5 | 1);
                // payload is passed uncast, as an Object, between the Boolean and the lifecycle
                // object.
                ViewMetadataBuilder.bindLifecycle(predicate, param1, lifecycleOwner, trigger, comp27, updFlags27);
                break;
            case 28:
                Modifier2 modifier28 = (Modifier2) param0;
                List items = (List) param1;
                ThemeHolder theme28 = (ThemeHolder) param3;
                UnaryFunction onItemClick = (UnaryFunction) param2;
                gk3 comp28 = (gk3) composer;
                int compFlags28 = ((Integer) integer).intValue();
                int updFlags28 = ComposeUtils.updateChangedFlags(param5 | 1);
                // The modifier comes first here and is taken from target, while the list comes
                // from payload.
                ReportMapComposables.renderItemList(modifier28, items, theme28, onItemClick, comp28, updFlags28);
                break;
            // Reached for caseIndex 29 and any value outside 0 to 28. param3 is passed uncast.
            default:
                ((ManageUsersFilterComposables) param0).renderFilters(
                        (List) param1,
                        param3,
                        (StateHolder11) param2,
                        (gk3) composer,
                        ComposeUtils.updateChangedFlags(param5 | 1)
                );
                break;
        }
        // The same UnitValue.INSTANCE is returned from every branch, so callers get no result from
        // the rendering.
        return returnVal;
    }
}
