/*
 * Bundles a deferred action as a no-argument function whose behaviour is chosen by a kind number
 * fixed at construction. The two stored operands are cast to whatever types the matching switch
 * branch expects, so whoever creates the task must pair each kind with operands of those types or
 * invoke fails with ClassCastException. Most branches perform a side effect and return the shared
 * UnitValue. Others return a computed value such as a month, a list, a type descriptor or a
 * composition trace. Anything thrown inside, checked exceptions included, leaves invoke unwrapped.
 */
package unnamed;

import android.content.Context;
import android.hardware.camera2.CameraManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.zoho.creator.ui.base.ZCBaseUtil;
import com.zoho.creator.ui.base.ZCSecureBottomSheetDialogFragment;
import com.zoho.creator.ui.base.newthemeDatetimemonthscreens.CalendarScreenKt;
import com.zoho.creator.ui.base.newthemeDatetimemonthscreens.CalendarState;
import com.zoho.creator.ui.base.storage.ExternalPublicStorageHelper;
import com.zoho.creator.ui.base.storage.StorageManager;
import com.zoho.creator.ui.form.ChoiceLookupBottomSheet;
import com.zoho.creator.ui.form.FormFieldView2;
import com.zoho.creator.ui.form.FormFragment;
import com.zoho.creator.ui.report.base.comments.CommentsLayout;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public final class DispatchTask implements NoArgFunction {
    /**
     * Branch selector: 0 through 28 have dedicated cases, and every other value, negative ones
     * included, falls to the default item-event branch.
     */
    public final int kind;
    /**
     * Operands whose meaning depends on kind; no branch checks their types before casting them.
     */
    public final Object first;
    public final Object second;

    /**
     * Fixed to kind 25, the content-URI write branch. The activity and uri are kept, while the
     * save state parameter is not stored.
     */
    public DispatchTask(HostActivity activity, Uri uri, ExternalPublicStorageHelper.SaveToDeviceState state) {
        kind = 25;
        this.first = activity;
        this.second = uri;
    }

    /**
     * Dispatches on kind inside one try block. The variables found and linkRequest are declared up
     * front because the slot search and the two link-building branches assign them in nested
     * scopes and test them afterwards.
     */
    @Override
    public final Object invoke() {
        try {
            int kind = this.kind;
            SlotPosition found = null;
            PermaLinkRequest linkRequest = null;
            UnitValue unit = UnitValue.INSTANCE;
            Object second = this.second;
            Object first = this.first;
            switch (kind) {
                case 0:
                    {
                        DragBoundsController controller = (DragBoundsController) first;
                        IntBounds bounds = (IntBounds) second;
                        // Resets the drag offset to zero and marks all four bounds as -1.
                        controller.setOffset(0L);
                        bounds.left = -1;
                        bounds.top = -1;
                        bounds.right = -1;
                        bounds.bottom = -1;
                        return unit;
                    }
                case 1:
                    {
                        ((UnaryFunction) first).invoke((CalendarViewMode) second);
                        return unit;
                    }
                case 2:
                    {
                        ((UnaryFunction) first).invoke((ListHolder) second);
                        return unit;
                    }
                case 3:
                    {
                        MonthYear current = (MonthYear) first;
                        // Month offset relative to the pager's centre page
                        int offset = ((AnimationController) second).currentPage() - 2500;
                        int yearMonths = current.year * 12;
                        // Converts to a running month count and back. Example: month 11 of year 10
                        // with the pager on page 2503 gives offset 3 and a total of 10 + 120 + 3 =
                        // 133, so year 11 and month 2. For any non-negative total the month lands
                        // in 1 to 12.
                        int totalMonths = current.month - 1 + yearMonths + offset;
                        int year = totalMonths / 12;
                        int month = totalMonths % 12 + 1;
                        return new MonthYear(month, year);
                    }
                case 4:
                    // Uses the same page offset as the previous branch, but leaves the month
                    // arithmetic to CalendarScreenKt.addMonths on the calendar state.
                    return CalendarScreenKt.addMonths((CalendarState) first, ((AnimationController) second).currentPage() - 2500);
                // Branches 5 to 7 only unregister an availability callback from a camera manager,
                // taken either directly from first or from the monitor's cameraManager field.
                case 5:
                    ((CameraManager) first).unregisterAvailabilityCallback((CameraAvailabilityCallback) second);
                    return unit;
                case 6:
                    {
                        CameraMonitor monitor = (CameraMonitor) first;
                        CameraAvailabilityTracker tracker = (CameraAvailabilityTracker) second;
                        monitor.cameraManager.unregisterAvailabilityCallback(tracker);
                        return unit;
                    }
                case 7:
                    ((CameraManager) first).unregisterAvailabilityCallback((CameraAvailabilityTracker) second);
                    return unit;
                case 8:
                    {
                        WorkManagerProvider provider = (WorkManagerProvider) first;
                        UUID id = (UUID) second;
                        JobDatabase database = provider.database;
                        database.getClass();
                        // Runs the provider's DispatchRunnable3 task for this id inside a database
                        // transaction. Only after runInTransaction returns does it notify the
                        // schedulers with the provider's configuration, database and scheduler
                        // list.
                        database.runInTransaction(new DispatchRunnable3(29, provider, id));
                        Schedulers2.notifySchedulers(provider.configuration, provider.database, provider.schedulers);
                        return unit;
                    }
                case 9:
                    {
                        PageHostApi host = (PageHostApi) first;
                        SettingsState settings = (SettingsState) second;
                        // A null host makes this branch a no-op rather than an error.
                        if (host != null) {
                            host.applySettings(settings);
                        }
                        return unit;
                    }
                case 10:
                    {
                        NodeWalker walker = (NodeWalker) first;
                        FormLinkData data = (FormLinkData) second;
                        // Calling getClass() on a value serves throughout as a null check: it
                        // throws NullPointerException when the reference is null.
                        walker.getClass();
                        DataProvider provider = walker.primary;
                        DataSource source = provider.getDataProvider();
                        provider.getResponse();
                        ViewComponent component = (ViewComponent) source.delegateA;
                        AppDetails app = component.appDetails;
                        String owner = app.appOwner;
                        String appLinkName = app.appLinkName;
                        String linkName = component.linkName;
                        ChatComponentInfo info;
                        // Both the app owner and the app link name must be present; otherwise info
                        // stays null and no link request is built or navigated.
                        if (owner != null && appLinkName != null) {
                            info = new ChatComponentInfo(owner, appLinkName, linkName);
                        } else {
                            info = null;
                        }
                        if (info != null) {
                            String[] params = new String[2];
                            String chatLinkName = info.linkName;
                            String formLinkName = data.formLinkName;
                            String viewLinkName = data.viewLinkName;
                            BidiCache action = data.action;
                            // The path is slash-joined from a leading slash, the owner, the app
                            // link name and the form-perma segment, followed by the form link
                            // name.
                            String path = ObjectUtils.buildStringQuint("/", info.owner, "/", info.appLinkName, "/form-perma/").append(formLinkName).toString();
                            params[0] = MiscUtils.queryParam("zc-chat_link_name", chatLinkName);
                            String conversationId = provider.getConversation().id;
                            conversationId.getClass();
                            params[1] = MiscUtils.queryParam("zc-chat_conversation_id", conversationId);
                            // chatParams carries the chat link name and conversation id, plus the
                            // execution and action ids when an action is present. It becomes the
                            // separate chat query, not part of the URL.
                            ArrayList chatParams = ListUtils4.arrayListOf(params);
                            if (action != null) {
                                chatParams.add(MiscUtils.queryParam("zc-chat_execution_id", (String) action.executionId));
                                chatParams.add(MiscUtils.queryParam("zc-chat_action_id", (String) action.actionId));
                            }
                            ArrayList recordParams = new ArrayList<>();
                            // Record parameters are added only when editing an existing record,
                            // and only if both the record id and the view link name are known.
                            if (data.mode == ChangeType.UPDATE) {
                                String recordId = data.recordId;
                                if (recordId != null && viewLinkName != null) {
                                    recordParams.add(MiscUtils.queryParam("recLinkID", recordId));
                                    recordParams.add(MiscUtils.queryParam("viewLinkName", viewLinkName));
                                }
                            }
                            ArrayList formParams = new ArrayList<>();
                            formParams.add(MiscUtils.queryParam("zc-chat_link_name", chatLinkName));
                            String conversationId2 = provider.getConversation().id;
                            conversationId2.getClass();
                            formParams.add(MiscUtils.queryParam("zc-chat_conversation_id", conversationId2));
                            if (action != null) {
                                formParams.add(MiscUtils.queryParam("zc-chat_execution_id", (String) action.executionId));
                            }
                            if (action != null) {
                                formParams.add(MiscUtils.queryParam("zc-chat_action_id", (String) action.actionId));
                            }
                            // Walks the leaves of data.nodes with a TextLayoutAction that is
                            // handed formParams after the chat and action parameters were added,
                            // so anything it contributes follows them.
                            NodeWalker.forEachLeaf(data.nodes, new TextLayoutAction(formParams, 3));
                            List[] groups = {recordParams, formParams};
                            ArrayList allParams = new ArrayList<>();
                            // Record parameters come first, then form parameters; both lists are
                            // copied into one flat list before joining.
                            for (int index = 0; index < 2; index++) {
                                allParams.addAll(groups[index]);
                            }
                            String query = ListUtils3.joinToString(allParams, "&", null, null, null, 62);
                            // The query is appended after a question mark only when it is
                            // non-empty; otherwise the bare path is used.
                            String url = query.length() > 0 ? ListUtil.concat(path, "?", query) : path;
                            String chatQuery = ListUtils3.joinToString(chatParams, "&", null, null, null, 62);
                            String executionId = action != null ? (String) action.executionId : null;
                            String actionId = action != null ? (String) action.actionId : null;
                            linkRequest = new PermaLinkRequest(url, chatQuery, executionId, actionId);
                        }
                        if (linkRequest != null) {
                            // Hands the request to the secondary with 1002; the report branch
                            // below makes the same call with 21.
                            walker.secondary.navigate(linkRequest, 1002);
                        }
                        return unit;
                    }
                case 11:
                    {
                        NodeWalker walker = (NodeWalker) first;
                        ReportLinkData data = (ReportLinkData) second;
                        walker.getClass();
                        DataProvider provider = walker.primary;
                        ValueFlow reportLinkName = data.reportLinkName;
                        StringPair actionIds = data.actionIds;
                        // The report link name is read from the flow at call time. A null value
                        // skips the whole branch, and nothing is navigated.
                        String value = (String) reportLinkName.getValue();
                        if (value != null) {
                            DataSource source = provider.getDataProvider();
                            provider.getResponse();
                            ViewComponent component = (ViewComponent) source.delegateA;
                            AppDetails app = component.appDetails;
                            String owner = app.appOwner;
                            String appLinkName = app.appLinkName;
                            String linkName = component.linkName;
                            ChatComponentInfo info;
                            if (owner != null && appLinkName != null) {
                                info = new ChatComponentInfo(owner, appLinkName, linkName);
                            } else {
                                info = null;
                            }
                            if (info != null) {
                                String path = ObjectUtils.buildStringQuint("/", info.owner, "/", info.appLinkName, "/report-perma/").append(value).toString();
                                String[] params = new String[2];
                                params[0] = MiscUtils.queryParam("zc-chat_link_name", info.linkName);
                                String conversationId = provider.getConversation().id;
                                conversationId.getClass();
                                params[1] = MiscUtils.queryParam("zc-chat_conversation_id", conversationId);
                                ArrayList chatParams = ListUtils4.arrayListOf(params);
                                if (actionIds != null) {
                                    chatParams.add(MiscUtils.queryParam("zc-chat_execution_id", actionIds.first));
                                    chatParams.add(MiscUtils.queryParam("zc-chat_action_id", actionIds.second));
                                }
                                // Unlike the form branch, this one puts the chat parameters
                                // straight onto the URL and leaves the request's chat query null.
                                String url = path.concat(!chatParams.isEmpty()
                                        ? "?".concat(ListUtils3.joinToString(chatParams, "&", null, null, null, 62)) : "");
                                String executionId = actionIds != null ? actionIds.first : null;
                                String actionId = actionIds != null ? actionIds.second : null;
                                linkRequest = new PermaLinkRequest(url, null, executionId, actionId);
                            }
                        }
                        if (linkRequest != null) {
                            walker.secondary.navigate(linkRequest, 21);
                        }
                        return unit;
                    }
                case 12:
                    {
                        FlowState state = (FlowState) first;
                        Pair3 pair = (Pair3) second;
                        // Negates the vertical component: a pair of 10 and 4 scrolls by 10
                        // horizontally and -4 vertically.
                        state.scrollBy(((Number) pair.first).intValue(), -((Number) pair.second).intValue());
                        return unit;
                    }
                case 13:
                    {
                        CommentsLayout layout = (CommentsLayout) first;
                        CommentItem item = (CommentItem) second;
                        layout.copyComment(item);
                        return unit;
                    }
                case 14:
                    {
                        NodeFactory factory = (NodeFactory) first;
                        ReflectType type = (ReflectType) second;
                        // Returns a one-element list holding the factory and the type as a pair.
                        return ListUtils4.listOf(new Pair3(factory, type));
                    }
                case 15:
                    {
                        ComposerState composer = ((ComposerOwner) first).composer;
                        SlotComposition table = composer.slots;
                        // The search cursor is closed in the finally block even when the search
                        // throws.
                        SlotCursor cursor = table.openCursor();
                        int group = 0;
                        try {
                            int next;
                            // Find the first group whose node or slot holds the target value
                            search: for (; group < table.groupsSize; group = next) {
                                checkNode: {
                                    // A group that is a node is tested on its node first. A match
                                    // ends the whole search with no slot index, since the plain
                                    // break leaves the for loop.
                                    if (cursor.isNode(group)) {
                                        Object node = cursor.node(group);
                                        // A value matches when it is the same reference as second,
                                        // or a WrappedValue whose value is that same reference;
                                        // equals is never used.
                                        if (node != second) {
                                            WrappedValue wrapped;
                                            if (node instanceof WrappedValue) {
                                                wrapped = (WrappedValue) node;
                                            } else {
                                                wrapped = null;
                                            }
                                            if ((wrapped != null ? wrapped.value : null) != second) {
                                                break checkNode;
                                            }
                                        }
                                        found = new SlotPosition(group, null);
                                        break;
                                    }
                                }
                                int[] groups = cursor.groups;
                                // Slot bounds for this group: the start comes from getNodeSize,
                                // and the end is the fifth int of the next group's five-int
                                // record, or slotsSize for the last group. Example: a start of 7
                                // and a next entry of 10 give 3 slots to test.
                                int slotStart = SlotTableSupport.getNodeSize(group, groups);
                                next = group + 1;
                                int slotCount = (next < cursor.groupsSize ? groups[next * 5 + 4] : cursor.slotsSize) - slotStart;
                                int index = 0;
                                while (index < slotCount) {
                                    Object slot = cursor.slot(group, index);
                                    if (slot != second) {
                                        WrappedValue wrapped;
                                        if (slot instanceof WrappedValue) {
                                            wrapped = (WrappedValue) slot;
                                        } else {
                                            wrapped = null;
                                        }
                                        if ((wrapped != null ? wrapped.value : null) != second) {
                                            index++;
                                            continue;
                                        }
                                    }
                                    Integer slotIndex = index;
                                    // A slot match records both the group and the slot's index
                                    // within it, then breaks out of the labeled search loop.
                                    found = new SlotPosition(group, slotIndex);
                                    break search;
                                }
                            }
                        } finally {
                            cursor.close();
                        }
                        List path;
                        if (found != null) {
                            int foundGroup = found.group;
                            Integer foundSlot = found.slotIndex;
                            SlotCursor pathCursor = table.openCursor();
                            ArrayList nodes;
                            try {
                                nodes = StyleResolver.collectPath(pathCursor, foundGroup, foundSlot);
                            } finally {
                                pathCursor.close();
                            }
                            // The trace path is the composer's current path followed by the nodes
                            // collected from the found position. Those nodes are read through a
                            // second cursor that is likewise closed in finally.
                            path = ListUtils3.plus(composer.currentPath(), nodes);
                        } else {
                            // With no match the path is the shared EmptyValues instance; the
                            // inspecting flag is attached either way.
                            path = EmptyValues.INSTANCE;
                        }
                        boolean inspecting = composer.inspecting;
                        return new CompositionTrace(path, inspecting);
                    }
                case 16:
                    {
                        FormFieldView2 view = (FormFieldView2) first;
                        AppDetails app = (AppDetails) second;
                        FormField field = view.field;
                        FormFragment fragment = view.formFragment;
                        // Publishes the field and its lookup field as shared objects under the
                        // choiceValue and LOOKUP_FIELD keys before the dialog check, so both are
                        // set even when no sheet is opened.
                        ZCBaseUtil.putSharedObject(field, "choiceValue");
                        ZCBaseUtil.putSharedObject(view.lookupField, "LOOKUP_FIELD");
                        androidx.fragment.app.o dialog = view.choiceDialog;
                        // A new sheet is built only when none exists or the previous one is not
                        // visible, so a second sheet is not stacked over a shown one.
                        if (dialog == null || !dialog.isVisible()) {
                            FormFragment owner = view.formFragment;
                            field.getClass();
                            ChoiceField choiceField = (ChoiceField) field;
                            int fieldIndex = view.fieldIndex;
                            ExpandableListing connection = fragment.connection;
                            // Without a connection the branch throws through
                            // throwUninitializedProperty; the throw null that follows only ends
                            // the path.
                            if (connection == null) {
                                MediaUtils2.throwUninitializedProperty("zcConnection");
                                throw null;
                            }
                            AuthPayloadBuilder payload = (AuthPayloadBuilder) fragment.getFormDataHolder().first;
                            AuthAction authAction = (AuthAction) fragment.getFormDataHolder().second;
                            // The new sheet is stored in choiceDialog before showing, so the next
                            // call sees it, and the tag read below comes from this same sheet.
                            ChoiceLookupBottomSheet sheet = view.choiceDialog = new ChoiceLookupBottomSheet(owner, choiceField, fieldIndex, app,
                                    connection, payload, authAction);
                            FragmentActivity activity = view.activity;
                            activity.getClass();
                            FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
                            androidx.fragment.app.o shown = view.choiceDialog;
                            shown.getClass();
                            sheet.show(supportFragmentManager, shown.getTag());
                        }
                        return unit;
                    }
                case 17:
                    {
                        // Fetches the bounds by invoking second at call time, converts them to a
                        // local position in the layout, rounds the result and boxes it as a
                        // LongValue.
                        long offset = CoroutineLauncher.roundOffset(((FlowLayout) first).localPosition((LayoutBounds) ((NoArgFunction) second).invoke()));
                        return new LongValue(offset);
                    }
                case 18:
                    {
                        SelectionHandler handler = (SelectionHandler) first;
                        SelectionItem item = (SelectionItem) second;
                        handler.onSelect.invoke(item);
                        return unit;
                    }
                case 19:
                    {
                        ListOwner owner = (ListOwner) first;
                        // Builds a bound list from the holder's current value and a newly
                        // constructed ChoiceList on every call.
                        CompositeList value = (CompositeList) ((ValueHolder3) second).getValue();
                        ChoiceList choices = new ChoiceList();
                        return new BoundList(owner, value, choices);
                    }
                // Dismisses the navigation entry, passing false as the router's flag.
                case 20:
                    ((DialogRouter) first).dismiss((NavigationEntry) second, false);
                    return unit;
                case 21:
                    {
                        EnumCoder coder = (EnumCoder) first;
                        String name = (String) second;
                        GeneratedDescriptor descriptor = (EnumTypeDescriptor) coder.descriptor;
                        // An existing descriptor on the coder is returned as is. Otherwise a new
                        // one named after second is built with one element per constant in the
                        // values array, in array order, each added with false. This branch does
                        // not store the new descriptor back on the coder.
                        if (descriptor == null) {
                            Enum[] values = (Enum[]) coder.values;
                            int length = values.length;
                            descriptor = new EnumTypeDescriptor(name, length);
                            for (Enum value : values) {
                                descriptor.addElement(value.name(), false);
                            }
                        }
                        return descriptor;
                    }
                case 22:
                    {
                        ReportExportColumnsFragment fragment = (ReportExportColumnsFragment) first;
                        ExportColumn column = (ExportColumn) second;
                        ReportExportSettings viewModel = fragment.viewModel;
                        if (viewModel == null) {
                            MediaUtils2.throwUninitializedProperty("viewModel");
                            throw null;
                        }
                        // A missing viewModel throws above. Otherwise the chosen column is written
                        // to the header live data, and a settings sheet is then shown with screen
                        // 1007 in its arguments under the subFieldExportAsSettings tag.
                        viewModel.headerLiveData.update(column);
                        ZCSecureBottomSheetDialogFragment sheet = DateFormats.newSettingsSheet(true);
                        Bundle bundle = new Bundle();
                        bundle.putInt("screen", 1007);
                        sheet.setArguments(bundle);
                        sheet.show(fragment.getParentFragmentManager(), "subFieldExportAsSettings");
                        return unit;
                    }
                case 23:
                    {
                        Map map = (Map) first;
                        ExportColumn column = (ExportColumn) second;
                        Object stored = map.get(column);
                        // The column must be in the map; a missing entry throws at this null
                        // check.
                        stored.getClass();
                        MutableValue state = (MutableValue) stored;
                        Object current = map.get(column);
                        current.getClass();
                        // Flips the column's boolean state, then collects every entry still set to
                        // true into a new map so they can be counted.
                        state.setValue(!(Boolean) ((MutableValue) current).getValue());
                        Map selected = new LinkedHashMap<>();
                        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                            if ((Boolean) ((MutableValue) entry.getValue()).getValue()) {
                                selected.put(entry.getKey(), entry.getValue());
                            }
                        }
                        // Keep at least one column selected
                        if (selected.size() == 0) {
                            // Example: with column A on and B off, toggling A turns it off, the
                            // selected map is empty, and A is set back to true here.
                            Object toggled = map.get(column);
                            toggled.getClass();
                            ((MutableValue) toggled).setValue(Boolean.TRUE);
                        }
                        return unit;
                    }
                case 24:
                    {
                        File source = (File) first;
                        File target = (File) second;
                        CoroutineScope4 scope = StorageManager.scope;
                        // Copies the source file's bytes into the target file; a failure while
                        // opening either stream leaves invoke through the catch below.
                        StorageManager.copyStream(new FileInputStream(source), new FileOutputStream(target));
                        return unit;
                    }
                case 25:
                    {
                        Context context = (HostActivity) first;
                        Uri uri = (Uri) second;
                        // Opens the uri in write mode through the activity's content resolver; a
                        // null descriptor fails the null check on the next line.
                        ParcelFileDescriptor descriptor = context.getContentResolver().openFileDescriptor(uri, "w");
                        descriptor.getClass();
                        CoroutineScope4 scope = StorageManager.scope;
                        StorageManager.copyToDescriptor(new FileInputStream((File) null), descriptor);
                        return unit;
                    }
                // Branches 26 to 28 store a focus result in the holder's value field instead of
                // returning it. Two store an evaluation with FocusDefaults.DEFAULT of a state node
                // or a target, and one stores the node's current focus.
                case 26:
                    ((ResultHolder2) first).value = MiscUtils.evaluate((FocusStateNode) second, FocusDefaults.DEFAULT);
                    return unit;
                case 27:
                    ((ResultHolder2) first).value = ((FocusOwnerNode) second).currentFocus();
                    return unit;
                case 28:
                    ((ResultHolder2) first).value = MiscUtils.evaluate((FocusTarget) second, FocusDefaults.DEFAULT);
                    return unit;
                // Every kind outside 0 to 28 reaches this branch, which passes second as an item
                // event to the function in first.
                default:
                    {
                        ((UnaryFunction) first).invoke((ItemEvent) second);
                        return unit;
                    }
            }
        } catch (Throwable thrown) {
            // Any throwable, unchecked ones included, is rethrown as the same object. Because
            // sneakyThrow always throws, this throw statement is never reached with a value.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * General constructor: the caller chooses kind and must supply operands of the types that
     * branch casts to.
     */
    public DispatchTask(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable is thrown unchanged
        // whatever its type.
        throw (T) thrown;
    }
}
