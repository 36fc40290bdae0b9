/*
 * Packs four unrelated suspendable tasks into one class, and the state fixed by the constructor
 * picks one of them. State 0 handles a one-time click that may show an empty-input error or
 * dispose a resource and finish the screen. State 1 turns a list of file entries into
 * MultiFileItem objects for a file picker. State 2 finishes a navigation transition and prunes a
 * float map. State 3 installs a click listener on a map. invoke always builds a fresh copy through
 * create and runs invokeSuspend on it. The five general-purpose fields hold different objects for
 * each state.
 */
package unnamed;

import android.content.Context;

import com.zoho.creator.ui.base.ZCBaseUtil;
import com.zoho.creator.ui.base.zcmaps.ZCMap;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.CancellationException;

public final class SuspendTask2 extends ArityContinuation implements TwoArgFunction {
    /**
     * Selects the branch in invokeSuspend, invoke and create. Values 0 to 3 are set only by the
     * matching constructor, and 3 falls to the default branches.
     */
    public final int state;

    /**
     * Not final because create stores the coroutine scope here for state 1. For state 0 it holds
     * the text value state, for state 2 the transition, and for state 3 the value state of the
     * map.
     */
    public Object input;

    /**
     * State 0 keeps its clicked flag here, state 1 the entry list, state 2 the selection state and
     * state 3 a value state.
     */
    public final Object holder;

    /**
     * Holds the action for state 0, the output list for state 1, the entry to compare with for
     * state 2, and the pair for state 3.
     */
    public final Object source;

    /**
     * Holds the fragment helper for state 0, the view model for state 1, the float map for state
     * 2, and the theme holder for state 3.
     */
    public final Object target;

    /**
     * Holds the disposable, which may be null, for state 0, the field model for state 1, the
     * entry-list holder for state 2, and the function for state 3.
     */
    public final Object callback;

    /**
     * Holds the click handler for state 0, the Android context for state 1, the back-stack holder
     * for state 2, and a value state for state 3.
     */
    public final Object scope;

    /**
     * Runs the whole task for the current state in a single pass with no suspension point, and
     * returns UnitValue.INSTANCE. State 1 can instead return null when it has no entry list.
     */
    @Override
    public final Object invokeSuspend(Object input) {
        int state = this.state;
        UnitValue outer = UnitValue.INSTANCE;
        switch (state) {
            case 0: {
                ActionState action = (ActionState) this.source;
                ResultChecks.throwOnFailure(input);
                final ValueState isClicked = (ValueState) this.holder;
                // only the first click is handled
                if (((Boolean) isClicked.getValue()).booleanValue()) return outer;
                // The flag is set before any other work, so a repeated run on the same holder
                // finds true and returns at once.
                isClicked.setValue(true);
                CharSequence text = (CharSequence) ((ValueState) this.input).getValue();
                // The error shows only for kind 1. A kind-1 action then returns at the next check,
                // so an empty field never reaches disposal.
                if ((text == null || text.length() == 0) && action.kind == 1)
                    ReportListFragmentHelper.showEmptyError((ReportListFragmentHelper) this.target);
                // Only kind 2 goes on to release the callback and finish the screen. Any other
                // kind stops here.
                if (action.kind != 2) return outer;
                Disposable disposable = (Disposable) this.callback;
                // A null callback skips disposal, but the screen is still finished.
                if (disposable != null) ((SimpleDisposable) disposable).dispose();
                ((ScreenHost) (ClickHandler) this.scope).screen.finish();
                return outer;
            }
            case 1: {
                // create places the coroutine scope in input for this state. A task built directly
                // by its constructor has null here.
                CoroutineScope2 coroutineScope = (CoroutineScope2) this.input;
                ResultChecks.throwOnFailure(input);
                try {
                    Iterable entries = (List) this.holder;
                    // A null entry list ends the task with null rather than UnitValue.
                    if (entries == null) return null;
                    final ArrayList imageList = (ArrayList) this.source;
                    final FilePickerViewModel viewModel = (FilePickerViewModel) this.target;
                    final FieldModelBase field = (FieldModel) this.callback;
                    final Context context = (Context) this.scope;
                    Iterator iterator = entries.iterator();
                    for (; iterator.hasNext(); ) {
                        RequestListner item = (RequestListner) iterator.next();
                        // The check runs once for every entry, before anything is read from it.
                        // Cancellation therefore stops the loop between entries with a
                        // CancellationException, which the catch below rethrows without printing.
                        JobChecks.ensureActive(coroutineScope);
                        boolean isImage = item.value;
                        final String name = item.header;
                        final String primaryKey = item.field;
                        String path = item.uri;
                        final FileMeta meta = item.scope;
                        // sourceIndex is -1 when the entry has no file meta.
                        int index = meta != null ? FormUtils.getSize(meta) : -1;
                        // decide from the file extension whether the entry is an image
                        if (name.length() == 0) {
                            // An entry with an empty name takes its path from remoteName. Its
                            // image flag comes from the extension, e.g. "scan.png" gives "png" and
                            // a path with no dot gives "". This branch does not write the result
                            // back to item.value.
                            path = item.remoteName;
                            List extensions = ZCBaseUtil.imageExtensions;
                            int dotIndex = StringSearch.lastIndexOf(path, ".", 0, 6);
                            String extension;
                            if (dotIndex == -1) {
                                extension = "";
                            } else {
                                extension = path.substring(dotIndex + 1);
                            }
                            isImage = extensions.contains(extension);
                        } else if (path.length() > 0 && !isImage) {
                            List extensions = ZCBaseUtil.imageExtensions;
                            int dotIndex = StringSearch.lastIndexOf(path, ".", 0, 6);
                            String extension;
                            if (dotIndex == -1) {
                                extension = "";
                            } else {
                                extension = path.substring(dotIndex + 1);
                            }
                            isImage = extensions.contains(extension);
                            item.value = isImage;
                        }
                        // Once the list holds maxCount items, each remaining entry is skipped and
                        // only flags the view model. The loop keeps going, so the cancellation
                        // check still runs for those entries.
                        if (imageList.size() >= viewModel.maxCount) {
                            viewModel.checkableMultipleFiles = true;
                            continue;
                        }
                        // Checked against the view model's file list for every kept entry, and
                        // used only when the entry has no extra text.
                        boolean isAllowed = FileTypeUtil.isExtensionAllowed(path, viewModel.fileList);
                        boolean loadFromServer = viewModel.loadFromServer;
                        if (isImage) {
                            // A nameless image loaded from the server gets thumbnail and download
                            // requests. Any other image becomes a plain local item.
                            if (loadFromServer && name.length() == 0) {
                                // Inside a subform, the id gets the subform key as a prefix, e.g.
                                // "Items" and "Photo" give "Items.Photo".
                                String id = field.field.key;
                                if (field.field.parentGroup.currentSubForm != null)
                                    id = field.field.parentGroup.currentSubForm.key + "." + field.field.key;
                                String selectedRowIndex = null;
                                if (field.field.parentGroup.currentSubForm != null) {
                                    // The row key comes from the subform row at
                                    // viewModel.sizeChange, and stays null when that row is
                                    // absent.
                                    SubFormRow row = field.field.parentGroup.currentSubForm.getRow(viewModel.sizeChange);
                                    selectedRowIndex = row != null ? row.selectedKey : null;
                                }

                                // The thumbnail request and the download request differ only in
                                // the seventh argument, "220" versus "710".
                                HttpRequest thumbRequest = RequestParams.getDownloadRequest(viewModel.sessionDetails.docType, item.remoteName, viewModel.sessionDetails.getAppLink(), viewModel.sessionDetails.getAppName(), viewModel.form.header, id, "220", null, viewModel.currentKey, selectedRowIndex, true);
                                HttpRequest downloadRequest = RequestParams.getDownloadRequest(viewModel.sessionDetails.docType, item.remoteName, viewModel.sessionDetails.getAppLink(), viewModel.sessionDetails.getAppName(), viewModel.form.header, id, "710", null, viewModel.currentKey, selectedRowIndex, true);

                                // Only this branch passes the primary key through requireNonNull,
                                // so a null key throws NullPointerException here.
                                MultiFileItem fileItem = new MultiFileItem(Objects.requireNonNull(primaryKey), "");
                                fileItem.downloadRequest = downloadRequest;
                                fileItem.isComplete = true;
                                fileItem.fileName = path;
                                fileItem.sourceIndex = index;
                                fileItem.thumbnailRequest = thumbRequest;
                                // The status rule, repeated in all four item branches: extra text
                                // wins and gives status 1 with that text. Otherwise a disallowed
                                // extension gives status 3. Allowed files with no extra keep the
                                // defaults and are not actionable.
                                if (item.hasExtra) {
                                    fileItem.isActionable = true;
                                    fileItem.statusType = 1;
                                    fileItem.extraText = item.extra;
                                } else if (!isAllowed) {
                                    fileItem.isActionable = true;
                                    fileItem.statusType = 3;
                                }
                                imageList.add(fileItem);
                            } else {
                                // Local images are marked complete with no requests, and the entry
                                // name is passed as the second argument.
                                MultiFileItem fileItem = new MultiFileItem(primaryKey, name);
                                fileItem.isComplete = true;
                                fileItem.fileName = path;
                                fileItem.sourceIndex = index;
                                if (item.hasExtra) {
                                    fileItem.isActionable = true;
                                    fileItem.statusType = 1;
                                    fileItem.extraText = item.extra;
                                } else if (!isAllowed) {
                                    fileItem.isActionable = true;
                                    fileItem.statusType = 3;
                                }
                                imageList.add(fileItem);
                            }
                        } else if (loadFromServer && name.length() == 0) {
                            String id = field.field.key;
                            if (field.field.parentGroup.currentSubForm != null)
                                id = field.field.parentGroup.currentSubForm.key + "." + field.field.key;

                            String selectedRowIndex = null;

                            if (field.field.parentGroup.currentSubForm != null) {
                                SubFormRow row = field.field.parentGroup.currentSubForm.getRow(viewModel.sizeChange);
                                selectedRowIndex = row != null ? row.selectedKey : null;
                            }

                            HttpRequest downloadRequest = RequestParams.getDownloadRequest(viewModel.sessionDetails.docType, item.remoteName, viewModel.sessionDetails.getAppLink(), viewModel.sessionDetails.getAppName(), viewModel.form.header, id, null, null, viewModel.currentKey, selectedRowIndex, true);
                            // The local path is the app files directory, then the edit-form upload
                            // cache directory, then the remote name, joined with no separator
                            // added.
                            MultiFileItem fileItem = new MultiFileItem(primaryKey, context.getFilesDir().toString() + ZCBaseUtil.getEditFormFileUploadCacheDir(context) + item.remoteName);
                            fileItem.fileName = path;
                            // Only non-image items get an extension and icon name, both derived
                            // from the path.
                            fileItem.extension = FileTypeUtil.getExtensionFromName(path);
                            fileItem.iconName = FileTypeUtil.getMultiFileIconName(context, fileItem.extension);
                            fileItem.downloadRequest = downloadRequest;
                            if (item.hasExtra) {
                                fileItem.isActionable = true;
                                fileItem.statusType = 1;
                                fileItem.extraText = item.extra;
                            } else if (!isAllowed) {
                                fileItem.isActionable = true;
                                fileItem.statusType = 3;
                            }
                            imageList.add(fileItem);
                        } else {
                            // A named non-image is added with its name and no download request.
                            MultiFileItem fileItem = new MultiFileItem(primaryKey, name);
                            fileItem.fileName = path;
                            fileItem.extension = FileTypeUtil.getExtensionFromName(path);
                            fileItem.iconName = FileTypeUtil.getMultiFileIconName(context, fileItem.extension);
                            if (item.hasExtra) {
                                fileItem.isActionable = true;
                                fileItem.statusType = 1;
                                fileItem.extraText = item.extra;
                            } else if (!isAllowed) {
                                fileItem.isActionable = true;
                                fileItem.statusType = 3;
                            }
                            imageList.add(fileItem);
                        }
                    }
                    // Reached after every entry is processed or skipped, and the filled list is
                    // the task's only result.
                    return outer;
                } catch (CancellationException e) {
                    throw e;
                } catch (Exception e) {
                    e.printStackTrace();
                    throw e;
                }
            }
            case 2: {
                ResultChecks.throwOnFailure(input);
                Animatable3 transition = (Animatable3) this.input;
                Object currentState = transition.transitionState.getCurrentState();
                ObservedValue targetState = transition.valueState;
                // Pruning happens only when the transition has settled on its target value, and
                // either the navigator has no current entry or the target equals the captured
                // entry. Otherwise nothing changes.
                if (Equality.areEqual(currentState, targetState.getValue())
                        && ((ItemEntry) ((SelectionState) this.holder).navigator.entryState.getCurrentEntry() == null
                        || Equality.areEqual(targetState.getValue(), (ItemEntry) this.source))) {
                    Iterable entries = (List) ((ValueHolder3) this.callback).getValue();
                    EntryNavigator navigator = (BackStackHolder) this.scope;
                    // Every entry from the callback's list is reported complete before the map is
                    // pruned.
                    for (ItemEntry entry : (Iterable<ItemEntry>) entries) navigator.getNavigatorState().onTransitionComplete(entry);
                    FloatValueMap map = (FloatValueMap) this.target;
                    long[] metadata = map.metadata;
                    // The last word is not scanned as a group; lastGroup is the index of the last
                    // one that is. For an array of length 3, groups 0 and 1 are walked.
                    int lastGroup = metadata.length - 2;
                    if (0 <= lastGroup) {
                        int group = 0;
                        while (true) {
                            long word = metadata[group];
                            // Each long holds eight one-byte slot markers. The expression sets bit
                            // 7 of a byte when that byte has its high bit set and its low bit
                            // clear, as with 0x80 or 254. The constant is 0x8080808080808080
                            // written as a signed long, so a group is skipped only when all eight
                            // bytes look like that.
                            if ((~word << 7 & word & 0x8080808080808080L) != -9187201950435737472L) {
                                // For group < lastGroup the difference is negative, ~ makes it
                                // non-negative, and the shift gives 0, so 8 slots. For group ==
                                // lastGroup, ~0 >>> 31 is 1, giving 7.
                                int bitCount = 8 - (~(group - lastGroup) >>> 31);
                                int slot = 0;
                                while (slot < bitCount) {
                                    // A low byte below 128 marks a slot holding an entry. Bytes at
                                    // 128 or above are passed over.
                                    if ((255 & word) < 128) {
                                        // Slot index is group * 8 + slot, e.g. group 2 slot 3
                                        // gives 19. It indexes keys and values in parallel.
                                        int id = (group << 3) + slot;
                                        Object key = map.keys[id];
                                        float value = map.values[id];
                                        // drop every entry except the one of the target state
                                        if (!Equality.areEqual((String) key, ((ItemEntry) targetState.getValue()).key)) {
                                            // size drops by one for each removed key, keeping it
                                            // equal to the number of stored slots.
                                            map.size--;
                                            long[] meta = map.metadata;
                                            int capacity = map.capacity;
                                            // For id 19, wordIndex is 2 and shift is 24, so bits
                                            // 24 to 31 are cleared and 254 is written into that
                                            // byte.
                                            int wordIndex = id >> 3;
                                            int shift = (id & 7) << 3;
                                            // mark the slot as deleted, also in the cloned group
                                            meta[(id - 7 & capacity) + (capacity & 7) >> 3] = meta[wordIndex] = meta[wordIndex] & ~(255L << shift)
                                                    | 254L << shift;
                                            // The key reference is dropped, and the float in
                                            // values stays in place.
                                            map.keys[id] = null;
                                        }
                                    }
                                    // Shifting by 8 brings the next slot's marker into the low
                                    // byte for the test above.
                                    word >>= 8;
                                    ++slot;
                                }
                                // Only the last group scans fewer than 8 slots, so returning here
                                // ends the walk.
                                if (bitCount != 8) return outer;
                            }
                            // Reached after the last group when the skip test above bypassed its
                            // scan.
                            if (group == lastGroup) return outer;
                            ++group;
                        }
                    }
                }
                return outer;
            }
            default: {
                ResultChecks.throwOnFailure(input);
                ValueState mapObject = (ValueState) this.input;
                // If the map value is still null, the task returns without installing a listener.
                ZCMap map = (ZCMap) mapObject.getValue();
                // The listener receives the map and every captured object, including the map's
                // value state, so it can act on later map clicks.
                if (map != null) map.setOnMapClickListener(new PendingAction3(map, (Pair3) this.source, (ThemeHolder) this.target, mapObject, (UnaryFunction) this.callback, (ValueState) this.holder, (ValueState) this.scope));
                return outer;
            }
        }
    }

    /**
     * The coroutine scope and completion are passed to create, and the copy does the work with
     * UnitValue as its input. Any result from the copy is discarded except in state 1.
     */
    @Override
    public final Object invoke(Object o, Object o1) {
        final int state = this.state;
        UnitValue outer = UnitValue.INSTANCE;
        CoroutineScope2 coroutineScope = (CoroutineScope2) o;
        TaskContinuation completion = (TaskContinuation) o1;
        switch (state) {
            case 0: {
                ((SuspendTask2) this.create(coroutineScope, completion)).invokeSuspend(outer);
                return outer;
            }
            // State 1 passes through the copy's result, which can be null when there is no entry
            // list.
            case 1: return ((SuspendTask2) this.create(coroutineScope, completion)).invokeSuspend(outer);
            case 2: {
                ((SuspendTask2) this.create(coroutineScope, completion)).invokeSuspend(outer);
                return outer;
            }
            default: {
                ((SuspendTask2) this.create(coroutineScope, completion)).invokeSuspend(outer);
                return outer;
            }
        }
    }

    /**
     * Builds a new task of the same state from the current fields. Only state 1 uses the first
     * argument, storing it as input. The other states reuse this task's input.
     */
    @Override
    public final TaskContinuation create(Object o, TaskContinuation completion) {
        int state = this.state;
        Object scope = this.scope;
        Object holder = this.holder;
        Object callback = this.callback;
        Object target = this.target;
        Object source = this.source;
        switch (state) {
            case 0: return new SuspendTask2((ValueState) this.input, (ActionState) source, (ReportListFragmentHelper) target, (Disposable) callback, (ClickHandler) scope, (ValueState) holder, completion);
            case 1: {
                SuspendTask2 suspendTask2 = new SuspendTask2((List) holder, (ArrayList) source, (FilePickerViewModel) target, (FieldModel) callback, (Context) scope, completion);
                suspendTask2.input = o;
                return suspendTask2;
            }
            case 2: return new SuspendTask2((Animatable3) this.input, (SelectionState) holder, (ItemEntry) source, (FloatValueMap) target, (ValueHolder3) callback, (BackStackHolder) scope, completion);
            default: return new SuspendTask2((ValueState) this.input, (Pair3) source, (ThemeHolder) target, (UnaryFunction) callback, (ValueState) holder, (ValueState) scope, completion);
        }
    }

    /**
     * Builds a state-0 task with the text state as input and the clicked flag as holder.
     */
    public SuspendTask2(ValueState input, ActionState action, ReportListFragmentHelper target, Disposable callback, ClickHandler scope, ValueState holder, TaskContinuation completion) {
        super(2, completion);
        this.input = input;
        this.state = 0;
        this.source = action;
        this.target = target;
        this.callback = callback;
        this.scope = scope;
        this.holder = holder;
    }

    /**
     * Builds a state-2 task around a transition, a selection state and the map to prune.
     */
    public SuspendTask2(Animatable3 input, SelectionState holder, ItemEntry source, FloatValueMap target, ValueHolder3 callback, BackStackHolder scope, TaskContinuation completion) {
        super(2, completion);
        this.state = 2;
        this.input = input;
        this.holder = holder;
        this.source = source;
        this.target = target;
        this.callback = callback;
        this.scope = scope;
    }

    /**
     * Builds a state-3 task that holds the map value state as input.
     */
    public SuspendTask2(ValueState input, Pair3 source, ThemeHolder target, UnaryFunction callback, ValueState holder, ValueState scope, TaskContinuation completion) {
        super(2, completion);
        this.input = input;
        this.state = 3;
        this.source = source;
        this.target = target;
        this.callback = callback;
        this.holder = holder;
        this.scope = scope;
    }

    /**
     * Builds a state-1 task. input is left unset here, and create fills it with the coroutine
     * scope.
     */
    public SuspendTask2(List holder, ArrayList source, FilePickerViewModel viewModel, FieldModel field, Context context, TaskContinuation completion) {
        super(2, completion);
        this.state = 1;
        this.holder = holder;
        this.source = source;
        this.target = viewModel;
        this.callback = field;
        this.scope = context;
    }
}
