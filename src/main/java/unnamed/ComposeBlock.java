/*
 * A two-argument callback, taking a Composer and an int, that forwards its captured values to one
 * of four composables. Each constructor fixes the class id and stores its arguments in the shared
 * slots f$0 and f$2 to f$6, $flag and $onMediaCaptured. invoke casts the slots back according to
 * that id. Slot contents differ per variant, so $onMediaCaptured holds a filter callback, a
 * value-change listener, a feedback callback or a multi-selection listener.
 */
package unnamed;

import com.zoho.creator.ui.base.contentdescription.AutomationTestTagModifierKt;
import com.zoho.creator.ui.page.FilterScreenComposables;

import java.util.ArrayList;

public final class ComposeBlock implements Function2 {
    public final int $r8$classId;
    /**
     * Holds whichever Function1 the chosen constructor was given, not only a media callback.
     */
    public final Function1 $onMediaCaptured;
    public final boolean $flag;
    public final Object f$0;
    public final Object f$2;
    public final Object f$3;
    public final Object f$4;
    public final Object f$5;
    public final Object f$6;

    /**
     * Class id 0 builds the filter group card; function1 goes to $onMediaCaptured and function12
     * to f$6.
     */
    public ComposeBlock(FilterItem $receiver, boolean flag, ThemeConfig themeConfig, SheetHost descriptor, Modifier4 modifier4, Function0 function0, Function1 function1, Function1 function12, int i) {
        this.$r8$classId = 0;
        this.f$0 = $receiver;
        this.$flag = flag;
        this.f$2 = themeConfig;
        this.f$3 = descriptor;
        this.f$4 = modifier4;
        this.f$5 = function0;
        this.$onMediaCaptured = function1;
        this.f$6 = function12;
    }

    /**
     * Class id 2 builds the feedback details section; the fourth string is stored last, in f$6.
     */
    public ComposeBlock(FeedbackFormComposables $receiver, ThemeConfig themeConfig, String str, String str2, String str3, boolean flag, Function1 function1, String str4, int i) {
        this.$r8$classId = 2;
        this.f$0 = $receiver;
        this.f$2 = themeConfig;
        this.f$3 = str;
        this.f$4 = str2;
        this.f$5 = str3;
        this.$flag = flag;
        this.$onMediaCaptured = function1;
        this.f$6 = str4;
    }

    /**
     * Class id 3 builds the option list; f$6 and f$4 hold function1 and function12, which invoke
     * passes on in that same order.
     */
    public ComposeBlock(ArrayList arrayList, OptionItem optionItem, Function1 $onMultiSelectionChange, DataSource3 dataSource3, Function1 function1, Function1 function12, boolean flag, Modifier3 modifier3, int i) {
        this.$r8$classId = 3;
        this.f$0 = arrayList;
        this.f$2 = optionItem;
        this.$onMediaCaptured = $onMultiSelectionChange;
        this.f$3 = dataSource3;
        this.f$6 = function1;
        this.f$4 = function12;
        this.$flag = flag;
        this.f$5 = modifier3;
    }

    /**
     * Class id 1 builds the comment text field; cursorBrush is the base text style and
     * reportListFragmentHelper supplies the padding.
     */
    public ComposeBlock(Modifier3 modifier, ReportListFragmentHelper reportListFragmentHelper, ChartColors cursorBrush, ChatPalette uiColors, DataSource3 dataSource, Function1 onChange, boolean flag, AppCreationData inputState) {
        this.$r8$classId = 1;
        this.f$0 = modifier;
        this.f$2 = reportListFragmentHelper;
        this.f$3 = cursorBrush;
        this.f$4 = uiColors;
        this.f$5 = dataSource;
        this.$onMediaCaptured = onChange;
        this.$flag = flag;
        this.f$6 = inputState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Object obj3 = this.f$4;
        Object obj4 = this.f$5;
        Object obj8 = this.f$6;
        Object obj5 = this.f$3;
        Object obj6 = this.f$2;
        Object obj7 = this.f$0;
        Unit unit = Unit.INSTANCE;
        int i = this.$r8$classId;
        switch (i) {
            case 0:
                FilterItem item = (FilterItem) obj7;
                ThemeConfig theme = (ThemeConfig) obj6;
                SheetHost descriptor = (SheetHost) obj5;
                Modifier4 modifier4 = (Modifier4) obj3;
                Function0 function0 = (Function0) obj4;
                Function1 function1 = (Function1) obj8;
                Composer $composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // The incoming int is unboxed but not used; the changed flags passed on come from
                // updateChangedFlags of a fixed value.
                int $changed = RegExp.updateChangedFlags(1);
                FilterScreenComposables.FilterGroupCard(item, this.$flag, theme, descriptor, modifier4, function0, this.$onMediaCaptured, function1, $composer, $changed);
                return unit;
            case 1: {
                Modifier3 fieldModifier = (Modifier3) obj7;
                ReportListFragmentHelper reportListFragmentHelper = (ReportListFragmentHelper) obj6;
                ChartColors cursorBrush = (ChartColors) obj5;
                ChatPalette uiColors = (ChatPalette) obj3;
                DataSource3 dataSource = (DataSource3) obj4;
                AppCreationData inputState = (AppCreationData) obj8;
                Composer $composer2 = (Composer) obj;
                int $changed1 = (Integer) obj2;
                ComposerImpl composerImpl = (ComposerImpl) $composer2;
                // Only this variant uses the incoming flags. The second argument is false only
                // when (flags & 3) equals 2, i.e. bit 2 is set and bit 1 is clear.
                if (composerImpl.shouldExecute($changed1 & 1, ($changed1 & 3) != 2)) {
                    // The field fills the width, is padded by the helper and is tagged with the
                    // comment-input test id.
                    Modifier3 textFieldModifier = AutomationTestTagModifierKt.automationTestTag(
                            RegExp.padding(SizeModifiers.fillMaxWidth(fieldModifier, 1.0f), reportListFragmentHelper),
                            TestTagProvider.DEFAULT.tagFor(TestTagId.COMMENT_INPUT_EDIT_TEXT));
                    // Merges the palette's text color into the base style; the cursor is drawn
                    // with a solid brush in the cursor color.
                    ChartColors textStyle = cursorBrush.merge(new ChartColors(uiColors.textColor, 0L, null, null, 0L, 0L, 0, 0L, new PlatformTextOptions(false), 16252926));
                    SolidBrush brush = new SolidBrush(uiColors.cursorColor);
                    Function1 onValueChange = this.$onMediaCaptured;
                    boolean changed = composerImpl.changed(onValueChange);
                    Object remembered = composerImpl.rememberedValue();
                    // Recreate the change callback only when the wrapped listener changes.
                    if (changed || remembered == ComposerSentinel.EMPTY) {
                        // The adapter wraps the listener as variant 3 and is cached in the
                        // composer slot. The same object then reaches TextField across
                        // recompositions until the listener changes.
                        remembered = new CallbackAdapter(3, onValueChange);
                        composerImpl.updateRememberedValue(remembered);
                    }
                    // The decoration lambda is remembered under a fixed key and draws with the
                    // input state, data source and colors.
                    ComposableLambda decoration = ComposableLambdas.rememberLambda(-1262783978, new TextFieldDecoration(inputState, dataSource, uiColors, cursorBrush, 3), composerImpl);
                    InputFieldComposables.TextField(dataSource, (Function1) remembered, textFieldModifier, this.$flag, false, textStyle, null, null, false, 5, 0, null, null, null, brush, decoration,
                            composerImpl, 805306368, 196608, 15824);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return unit;
            }
            case 2:
                FeedbackFormComposables feedbackFormComposables = (FeedbackFormComposables) obj7;
                ThemeConfig themeConfig = (ThemeConfig) obj6;
                String str = (String) obj5;
                String str2 = (String) obj3;
                String str3 = (String) obj4;
                String str4 = (String) obj8;
                Composer $composer3 = (Composer) obj;
                ((Integer) obj2).intValue();
                // Same as case 0, but with its own fixed value for updateChangedFlags.
                int $changed2 = RegExp.updateChangedFlags(12582913);
                feedbackFormComposables.renderDetailsSection(themeConfig, str, str2, str3, this.$flag, this.$onMediaCaptured, str4, $composer3, $changed2);
                return unit;
            // Class id 3 and any unknown id render the option list.
            default:
                ArrayList values = (ArrayList) obj7;
                OptionItem contextData = (OptionItem) obj6;
                Function1 onMultiSelectionChange = this.$onMediaCaptured;
                DataSource3 dataSource3 = (DataSource3) obj5;
                Function1 function12 = (Function1) obj8;
                Function1 function13 = (Function1) obj3;
                Modifier3 modifier = (Modifier3) obj4;
                Composer $composer4 = (Composer) obj;
                ((Integer) obj2).intValue();
                int $changed3 = RegExp.updateChangedFlags(1);
                ComposableLambdas.renderOptionList(values, contextData, onMultiSelectionChange, dataSource3, function12, function13, this.$flag, modifier, $composer4, $changed3);
                return unit;
        }
    }
}
