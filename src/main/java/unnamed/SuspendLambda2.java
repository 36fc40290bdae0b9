/*
 * One function object serves several composable call sites. Each constructor captures up to four
 * objects, a flag and an int, and fixes kind. invoke switches on kind, casts the captured objects
 * back, and calls the matching render function with the composer from its first argument. Every
 * branch ignores the second argument and returns UnitValue.
 */
package unnamed;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class SuspendLambda2 implements TwoArgFunction {
    /**
     * Selects the branch in invoke: 0 to 8 have their own cases, and any other value falls through
     * to the image preview.
     */
    public final int kind;
    public final Object first;
    public final Object second;
    public final boolean flag;
    public final Object third;
    /**
     * Holds the callback or content lambda for most kinds, but the Map for kind 6.
     */
    public final Object fourth;
    /**
     * For most kinds this is OR-ed with 1 and passed through updateChangedFlags; kinds 3 and 6
     * pass it to the callee as an ordinary argument.
     */
    public final int intArg;

    /**
     * Fixes kind 0 and stores the objects in argument order, keeping flag and intArg apart.
     */
    public SuspendLambda2(AiAppCreationComposables composables, HostState hostState, DdgProvider ddgProvider, ClickHandler clickHandler, boolean flag, int intArg) {
        this.kind = 0;
        this.first = composables;
        this.second = hostState;
        this.third = ddgProvider;
        this.fourth = clickHandler;
        this.flag = flag;
        this.intArg = intArg;
    }

    /**
     * obj must be the UiComposer; captures that do not match the casts for the chosen kind fail
     * with ClassCastException.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.kind;
        int intArg = this.intArg;
        UnitValue unit = UnitValue.INSTANCE;
        switch (kind) {
            case 0: {
                AiAppCreationComposables composables = (AiAppCreationComposables) first;
                HostState hostState = (HostState) second;
                DdgProvider ddgProvider = (DdgProvider) third;
                ClickHandler clickHandler = (ClickHandler) fourth;
                UiComposer composer = (UiComposer) obj;
                // intArg | 1 sets the lowest bit before the flags update, e.g. 6 becomes 7.
                int changed = ComposeUtils.updateChangedFlags(intArg | 1);
                composables.RenderPromptContainer(hostState, ddgProvider, clickHandler, flag, composer, changed);
                return unit;
            }
            case 1: {
                AiAppCreationComposables2 composables = (AiAppCreationComposables2) first;
                AiAppCreationViewModel viewModel = (AiAppCreationViewModel) second;
                AccountSession session = (AccountSession) third;
                UnaryFunction callback = (UnaryFunction) fourth;
                UiComposer composer = (UiComposer) obj;
                int changed = ComposeUtils.updateChangedFlags(intArg | 1);
                composables.ShowUsecaseBottomSheet(flag, viewModel, session, callback, composer, changed);
                return unit;
            }
            case 2: {
                ChatMessageRenderer renderer = (ChatMessageRenderer) first;
                TextMessageContent content = (TextMessageContent) second;
                MessageOptions options = (MessageOptions) third;
                NoArgFunction callback = (NoArgFunction) fourth;
                UiComposer composer = (UiComposer) obj;
                int changed = ComposeUtils.updateChangedFlags(intArg | 1);
                renderer.ShowTextMessage(content, options, flag, callback, composer, changed);
                return unit;
            }
            case 3: {
                ChatAgentTableComponents components = (ChatAgentTableComponents) first;
                ArrayList list = (ArrayList) second;
                String text = (String) third;
                TwoArgFunction content = (TwoArgFunction) fourth;
                UiComposer composer = (UiComposer) obj;
                // Uses a fixed changed value, because intArg is the second argument of
                // RenderExpandableSection here.
                int changed = ComposeUtils.updateChangedFlags(196609);
                components.RenderExpandableSection(list, this.intArg, text, flag, content, composer, changed);
                return unit;
            }
            case 4: {
                // Kinds 4, 8 and the default are reachable only through the generic constructor,
                // which puts its callback into fourth.
                FormField formField = (FormField) first;
                NameValueEntry entry = (NameValueEntry) second;
                String text = (String) third;
                NoArgFunction callback = (NoArgFunction) fourth;
                UiComposer composer = (UiComposer) obj;
                int changed = ComposeUtils.updateChangedFlags(intArg | 1);
                com.zoho.creator.ui.form.FormFieldRenderer.renderDropdownField(formField, entry, flag, text, callback, composer, changed);
                return unit;
            }
            case 5: {
                FeedbackComposables composables = (FeedbackComposables) first;
                ThemeHolder theme = (ThemeHolder) second;
                String text = (String) third;
                NoArgFunction callback = (NoArgFunction) fourth;
                UiComposer composer = (UiComposer) obj;
                // Arguments are ordered differently here: the changed flags and composer come
                // first and the flag comes last.
                composables.FeedbackCheckboxRow(ComposeUtils.updateChangedFlags(intArg | 1), composer, callback, theme, text, flag);
                return unit;
            }
            case 6: {
                List list = (List) first;
                UnaryFunction firstCallback = (UnaryFunction) second;
                UnaryFunction secondCallback = (UnaryFunction) third;
                Map map = (Map) fourth;
                UiComposer composer = (UiComposer) obj;
                // Changed flags are the fixed value 1, and intArg is passed as the second
                // argument.
                int changed = ComposeUtils.updateChangedFlags(1);
                ListSection.Render(list, this.intArg, firstCallback, secondCallback, map, flag, composer, changed);
                return unit;
            }
            case 7: {
                CommentItem commentItem = (CommentItem) first;
                Set set = (Set) second;
                TagChipColors colors = (TagChipColors) third;
                TwoArgFunction content = (TwoArgFunction) fourth;
                UiComposer composer = (UiComposer) obj;
                int changed = ComposeUtils.updateChangedFlags(intArg | 1);
                // Kind 7 passes the flag after the content lambda.
                CommentsUi.renderTagChips(commentItem, set, colors, content, flag, composer, changed);
                return unit;
            }
            case 8: {
                MapModifier modifier = (MapModifier) first;
                EditorPropertyContainer propertyContainer = (EditorPropertyContainer) second;
                EditorState editorState = (EditorState) third;
                UnaryFunction callback = (UnaryFunction) fourth;
                UiComposer composer = (UiComposer) obj;
                int changed = ComposeUtils.updateChangedFlags(intArg | 1);
                RichTextField.Render(modifier, propertyContainer, flag, editorState, callback, composer, changed);
                return unit;
            }
            default: {
                // Any kind outside 0 to 8 shows the image preview with a bitmap, caption text and
                // two callbacks.
                Bitmap bitmap = (Bitmap) first;
                String text = (String) second;
                NoArgFunction firstCallback = (NoArgFunction) third;
                NoArgFunction secondCallback = (NoArgFunction) fourth;
                UiComposer composer = (UiComposer) obj;
                int changed = ComposeUtils.updateChangedFlags(intArg | 1);
                ImagePreview.Show(bitmap, text, flag, firstCallback, secondCallback, composer, changed);
                return unit;
            }
        }
    }

    /**
     * Generic form that takes kind explicitly. The callback goes into fourth and the other three
     * objects keep their order, so callers must supply the types that invoke casts to for that
     * kind.
     */
    public SuspendLambda2(int intArg, int kind, CallbackFunction callback, Object first, Object second, Object third, boolean flag) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.flag = flag;
        this.third = third;
        this.fourth = callback;
        this.intArg = intArg;
    }

    /**
     * Fixes kind 1; the flag comes before the view model here but is passed first to
     * ShowUsecaseBottomSheet.
     */
    public SuspendLambda2(AiAppCreationComposables2 composables, boolean flag, AiAppCreationViewModel viewModel, AccountSession session, UnaryFunction callback, int intArg) {
        this.kind = 1;
        this.first = composables;
        this.flag = flag;
        this.second = viewModel;
        this.third = session;
        this.fourth = callback;
        this.intArg = intArg;
    }

    /**
     * Fixes kind 2 with the callback in fourth.
     */
    public SuspendLambda2(ChatMessageRenderer renderer, TextMessageContent content, MessageOptions options, boolean flag, NoArgFunction callback, int intArg) {
        this.kind = 2;
        this.first = renderer;
        this.second = content;
        this.third = options;
        this.flag = flag;
        this.fourth = callback;
        this.intArg = intArg;
    }

    /**
     * Fixes kind 3; the trailing changed argument is not kept, because invoke uses a fixed flags
     * value for this kind.
     */
    public SuspendLambda2(ChatAgentTableComponents components, ArrayList list, int intArg, String text, boolean flag, TwoArgFunction content, int changed) {
        this.kind = 3;
        this.first = components;
        this.second = list;
        this.intArg = intArg;
        this.third = text;
        this.flag = flag;
        this.fourth = content;
    }

    /**
     * Fixes kind 5 with the callback in fourth.
     */
    public SuspendLambda2(FeedbackComposables composables, ThemeHolder theme, String text, boolean flag, NoArgFunction callback, int intArg) {
        this.kind = 5;
        this.first = composables;
        this.second = theme;
        this.third = text;
        this.flag = flag;
        this.fourth = callback;
        this.intArg = intArg;
    }

    /**
     * Fixes kind 7 with the content lambda in fourth.
     */
    public SuspendLambda2(CommentItem commentItem, Set set, TagChipColors colors, TwoArgFunction content, boolean flag, int intArg) {
        this.kind = 7;
        this.first = commentItem;
        this.second = set;
        this.third = colors;
        this.fourth = content;
        this.flag = flag;
        this.intArg = intArg;
    }

    /**
     * Fixes kind 6; the Map goes into fourth and the changed argument is dropped, with invoke
     * passing 1 instead.
     */
    public SuspendLambda2(List list, int intArg, UnaryFunction firstCallback, UnaryFunction secondCallback, Map map, boolean flag, int changed) {
        this.kind = 6;
        this.first = list;
        this.intArg = intArg;
        this.second = firstCallback;
        this.third = secondCallback;
        this.fourth = map;
        this.flag = flag;
    }
}
