/*
 * Acts as a bound zero-argument function whose invoke casts the stored receiver and runs one of
 * eleven actions chosen by classId, which is fixed at construction. The actions are: enabling
 * content capture on a view, running a Runnable, applying a bulk-edit selection and opening a
 * form, dismissing that sheet, asking a provider for a position, settling scope state for
 * observers after a traversal, wrapping a node, refreshing a draw holder, fetching drafts, closing
 * a session, and building a date picker header. Most actions return UnitValue.INSTANCE; the rest
 * return what they build, or null.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.view.contentcapture.ContentCaptureSession;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zoho.creator.ui.base.ZCBaseActivity;
import com.zoho.creator.ui.base.ZCBaseDelegate;
import com.zoho.creator.ui.base.interfaces.UIProjectHelper;
import com.zoho.creator.ui.base.zcmodelsession.android.interfaces.ZCAppBasedContainerHelper;
import com.zoho.creator.ui.form.draft.PreviewDraftsComposeActivity;
import com.zoho.desk.ui.datetimepicker.R;

import java.util.ArrayList;
import java.util.Iterator;

public final class LoadDraftsReference extends BoundMethodReference implements ZeroArgFunction {
    public final int classId;

    /**
     * Forwards the first six arguments to BoundMethodReference in a different order and keeps i3
     * as the selector that invoke switches on.
     */
    public LoadDraftsReference(int i, Object obj, Class cls, String str, String str2, int i2, int i3) {
        super(i, i2, cls, obj, str, str2);
        this.classId = i3;
    }

    @Override
    public final Object invoke() {
        Object obj;
        // Values 0 through 9 each have their own case, and any other value builds the date picker
        // header.
        switch (this.classId) {
            case 0:
                final View view = (View) this.receiver;
                int i = Build.VERSION.SDK_INT;
                // On API 30 and above, content capture is enabled on the view first. API 29 skips
                // that step but still looks up a session, and anything below 29 returns null.
                if (i >= 30) {
                    ContentCaptureShims.enableContentCapture(view);
                }
                if (i < 29) {
                    return null;
                }
                ContentCaptureSession session = ContentCaptureHelper.getSession(view);
                // Without a session there is nothing to wrap, so null is returned.
                if (session == null) {
                    return null;
                }
                return new AutofillContentCaptureWrapper(session, view);
            case 1:
                ((Runnable) this.receiver).run();
                return UnitValue.INSTANCE;
            case 2:
                // Selected flags are counted first. With none selected, or with no adapter on this
                // first read, nothing changes and UnitValue is returned.
                BulkEditBottomSheetFragment bulkEditBottomSheetFragment = (BulkEditBottomSheetFragment) this.receiver;
                BulkEditAdapter bulkEditAdapter = bulkEditBottomSheetFragment.adapter;
                if (bulkEditAdapter != null) {
                    boolean[] zArr = bulkEditAdapter.selectedFlags;
                    int length = zArr.length;
                    int i2 = 0;
                    for (int i3 = 0; i3 < length; i3++) {
                        if (zArr[i3]) {
                            i2++;
                        }
                    }
                    if (i2 != 0) {
                        BulkEditAdapter bulkEditAdapter2 = bulkEditBottomSheetFragment.adapter;
                        if (bulkEditAdapter2 != null) {
                            FormTemplate formTemplate = bulkEditAdapter2.formTemplate;
                            boolean[] zArr2 = bulkEditAdapter2.selectedFlags;
                            int length2 = zArr2.length;
                            // Syncs the template with the selection by index: a selected field is
                            // added to the visible fields and an unselected one is removed. For
                            // flags [true, false, true], fields 0 and 2 are added and field 1 is
                            // removed.
                            for (int i4 = 0; i4 < length2; i4++) {
                                boolean z = zArr2[i4];
                                ArrayList arrayList = bulkEditAdapter2.fields;
                                if (z) {
                                    FormField formField = (FormField) arrayList.get(i4);
                                    // An external field also brings in its companion, the first
                                    // template field whose name is the field's name plus _ID. The
                                    // companion is added before the field itself, and the step is
                                    // skipped when no name matches.
                                    if (formField.type == FieldType3.EXTERNAL_FIELD) {
                                        String concat = ViewAndMathUtils.concat(formField.name, "_ID");
                                        Iterator it = formTemplate.getAllFields().iterator();
                                        while (true) {
                                            if (!it.hasNext()) {
                                                obj = null;
                                                break;
                                            }
                                            obj = it.next();
                                            if (MediaUtils2.areEqual(((FormField) obj).name, concat)) {
                                                break;
                                            }
                                        }
                                        FormField formField2 = (FormField) obj;
                                        if (formField2 != null) {
                                            formTemplate.addVisibleField(formField2);
                                        }
                                    }
                                    formTemplate.addVisibleField(formField);
                                } else {
                                    FormField formField3 = (FormField) arrayList.get(i4);
                                    formTemplate.visibleFields.remove(formField3);
                                }
                            }
                            FormPopupIntentBuilder formPopupIntentBuilder = bulkEditBottomSheetFragment.formModuleHelper;
                            // The form opens only when formModuleHelper is set. A missing helper,
                            // like a missing adapter on the second read, goes through
                            // throwUninitializedProperty.
                            if (formPopupIntentBuilder != null) {
                                FormTemplate formTemplate2 = bulkEditBottomSheetFragment.bulkEditController;
                                UIProjectHelper uIProjectHelper = (UIProjectHelper) ZCBaseDelegate.getService(UIProjectHelper.class);
                                ZCBaseActivity zCBaseActivity = formPopupIntentBuilder.activity;
                                ZCAppBasedContainerHelper zCAppBasedContainerHelper = formPopupIntentBuilder.containerHelper;
                                FieldFormatter fieldFormatter = formPopupIntentBuilder.component;
                                boolean z2 = formPopupIntentBuilder.draftEnabled;
                                ViewComponent viewComponent = new ViewComponent(fieldFormatter.appDetails, ComponentType.FORM, fieldFormatter.appOwner, fieldFormatter.appLinkName);
                                // The component is public when the source component is public or
                                // drafts are enabled.
                                viewComponent.isPublic = fieldFormatter.isPublic || z2;
                                viewComponent.options = new MultiTypeHolder(fieldFormatter.pageIndex, fieldFormatter.redirectUrl, Boolean.FALSE, 16);
                                Intent createAppContainerIntent = uIProjectHelper.createAppContainerIntent(zCBaseActivity, zCAppBasedContainerHelper, viewComponent, formTemplate2);
                                createAppContainerIntent.putExtra("FORM_ENTRY_TYPE", 4);
                                // Launched with entry type 4 and request code 7, so the result
                                // returns through this fragment's onActivityResult.
                                bulkEditBottomSheetFragment.startActivityForResult(createAppContainerIntent, 7);
                            } else {
                                MediaUtils2.throwUninitializedProperty("formModuleHelper");
                                throw null;
                            }
                        } else {
                            MediaUtils2.throwUninitializedProperty("adapter");
                            throw null;
                        }
                    }
                }
                return UnitValue.INSTANCE;
            case 3:
                ((BulkEditBottomSheetFragment) this.receiver).dismiss();
                return UnitValue.INSTANCE;
            case 4:
                return ((ContextMenuPositionProvider) this.receiver).calculatePosition();
            case 5:
                // Settles scope state after a traversal. Observers found on the path upward from
                // the root node receive a state, the rest are marked inactive, and then both sets
                // are cleared and dirty is reset.
                TraversalState traversalState = (TraversalState) this.receiver;
                TrackedNodeSet pendingSet = traversalState.pendingSet;
                TrackedNodeSet observerSet = traversalState.observerSet;
                NodeOwner nodeOwner = traversalState.owner;
                StateTargetNode targetNode = nodeOwner.getRootNode();
                // With no root node, every observer is marked inactive.
                if (targetNode == null) {
                    // Marks every observer still in the set as inactive.
                    Object[] elements = observerSet.elements;
                    // Each metadata long covers a group of eight slots, one byte per slot, and a
                    // byte below 128 marks an occupied slot whose element sits at i7 * 8 + i9. The
                    // last group scans only seven slots: with four longs, length3 is 2, so groups
                    // 0 and 1 scan eight slots and group 2 scans seven.
                    long[] jArr = observerSet.metadata;
                    int length3 = jArr.length - 2;
                    if (length3 >= 0) {
                        int i7 = 0;
                        while (true) {
                            long j = jArr[i7];
                            if ((((~j) << 7) & j & (-9187201950435737472L)) != -9187201950435737472L) {
                                int i8 = 8 - ((~(i7 - length3)) >>> 31);
                                for (int i9 = 0; i9 < i8; i9++) {
                                    if ((j & 255) < 128) {
                                        ((ValueListener2) elements[(i7 << 3) + i9]).onStateChanged(ScopeState.Inactive);
                                    }
                                    j >>= 8;
                                }
                                if (i8 != 8) {
                                    break;
                                }
                            }
                            if (i7 == length3) {
                                break;
                            }
                            i7++;
                        }
                    }
                } else if (targetNode.isAttached) {
                    // A root still in the pending set is reset before its state is read.
                    if (pendingSet.contains(targetNode)) {
                        targetNode.reset();
                    }
                    ScopeState scopeState = targetNode.getScopeState();
                    ChainNode node = targetNode.node;
                    if (!node.isAttached) {
                        Preconditions3.throwIllegalState("visitAncestors called on an unattached node");
                    }
                    ChainNode node2 = targetNode.node;
                    UiTreeNode findLayoutNode = CurrencyContent.findLayoutNode(targetNode);
                    int i5 = 0;
                    // Walks up from the root's chain node through each layout node and its
                    // parents, visiting chain nodes whose kindSet shares bits with 5120. A layout
                    // node whose aggregate mask lacks those bits is skipped whole.
                    while (findLayoutNode != null) {
                        if ((((ChainNode) findLayoutNode.nodeChain.outerNode).aggregateMask & 5120) != 0) {
                            while (node2 != null) {
                                int i6 = node2.kindSet;
                                if ((i6 & 5120) != 0) {
                                    // i5 counts the nodes with bit 1024 seen so far. Observers met
                                    // while it is at most 1 get the root's state, and those above
                                    // a second such node get ActiveParent. Each one is removed
                                    // from the set so the later sweep does not mark it inactive.
                                    if ((i6 & 1024) != 0) {
                                        i5++;
                                    }
                                    if ((node2 instanceof ValueListener2) && observerSet.contains(node2)) {
                                        if (i5 <= 1) {
                                            ((ValueListener2) node2).onStateChanged(scopeState);
                                        } else {
                                            ((ValueListener2) node2).onStateChanged(ScopeState.ActiveParent);
                                        }
                                        observerSet.remove(node2);
                                    }
                                }
                                node2 = node2.parent;
                            }
                        }
                        // Moves to the parent layout node and continues from its parentTail; a
                        // missing parent ends the walk.
                        findLayoutNode = findLayoutNode.getParent();
                        ChainNode node3 = null;
                        if (findLayoutNode != null) {
                            UiNodeChain nodeChain = findLayoutNode.nodeChain;
                            if (nodeChain != null) {
                                node3 = (TailNode) nodeChain.parentTail;
                            }
                        }
                        node2 = node3;
                    }
                    // Marks every observer still in the set as inactive.
                    long[] jArr = observerSet.metadata;
                    // Only observers not reached on the ancestor path remain in the set at this
                    // point, so only they become inactive.
                    int length3 = jArr.length - 2;
                    if (length3 >= 0) {
                        int i7 = 0;
                        while (true) {
                            long j = jArr[i7];
                            if ((((~j) << 7) & j & (-9187201950435737472L)) != -9187201950435737472L) {
                                int i8 = 8 - ((~(i7 - length3)) >>> 31);
                                for (int i9 = 0; i9 < i8; i9++) {
                                    if ((j & 255) < 128) {
                                        int i10 = (i7 << 3) + i9;
                                        Object obj2 = observerSet.elements[i10];
                                        ((ValueListener2) obj2).onStateChanged(ScopeState.Inactive);
                                    }
                                    j >>= 8;
                                }
                                if (i8 != 8) {
                                    break;
                                }
                            }
                            if (i7 == length3) {
                                break;
                            }
                            i7++;
                        }
                    }
                }
                // The owner is disposed when its root is gone or its own node ends up inactive.
                if (nodeOwner.getRootNode() == null || nodeOwner.node.getScopeState() == ScopeState.Inactive) {
                    nodeOwner.dispose();
                }
                // Both sets are cleared and dirty is reset on every path through this case.
                pendingSet.clear();
                observerSet.clear();
                traversalState.dirty = false;
                return UnitValue.INSTANCE;
            case 6:
                return StateTargetNode.wrapNode(((ScopeNodeWrapper) this.receiver).node);
            case 7:
                ((DrawModifierHolder) this.receiver).refresh();
                return UnitValue.INSTANCE;
            case 8:
                PreviewDraftsComposeActivity previewDraftsComposeActivity = (PreviewDraftsComposeActivity) this.receiver;
                int i11 = PreviewDraftsComposeActivity.resultCanceled;
                previewDraftsComposeActivity.fetchDrafts();
                return UnitValue.INSTANCE;
            case 9:
                SessionScope.onClosed((SessionScope) this.receiver);
                return UnitValue.INSTANCE;
            default:
                // Builds the date picker header: a vertical outer layout with 16 dp top and bottom
                // padding that holds a title row followed by the weekday row.
                CalendarDatePickerDialog calendarDatePickerDialog = (CalendarDatePickerDialog) this.receiver;
                Context context = calendarDatePickerDialog.getContext();
                int intValue = JobFactory.dpToPx(16, context).intValue();
                Context context2 = calendarDatePickerDialog.getContext();
                LinearLayout linearLayout = new LinearLayout(context2);
                linearLayout.setPadding(0, intValue, 0, intValue);
                linearLayout.setOrientation(1);
                Context context3 = calendarDatePickerDialog.getContext();
                LinearLayout linearLayout2 = new LinearLayout(context3);
                linearLayout2.setOrientation(0);
                // A weight sum of seven splits the row into seven equal shares. The row is stored
                // on the dialog before rebuildWeekdayLabels runs.
                linearLayout2.setWeightSum(7.0f);
                linearLayout2.setPadding(0, intValue, 0, 0);
                calendarDatePickerDialog.weekdayRow = linearLayout2;
                Context context4 = calendarDatePickerDialog.getContext();
                LinearLayout linearLayout3 = new LinearLayout(context4);
                linearLayout3.setOrientation(0);
                // Adding the title row before the weekday row places the month title on top.
                linearLayout.addView(linearLayout3);
                linearLayout.addView(calendarDatePickerDialog.weekdayRow);
                View view2 = calendarDatePickerDialog.weekdayRow;
                if (view2 != null) {
                    // The weekday row matches the parent's width and wraps its height.
                    view2.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
                }
                calendarDatePickerDialog.rebuildWeekdayLabels();
                Context context5 = calendarDatePickerDialog.getContext();
                TextView textView = new TextView(context5);
                // The month title is bold, centered both ways, tinted with iconTint, and spans the
                // full width at 24 dp high.
                textView.setId(R.id.z_desk_sdk_dt_picker_month_text_view);
                textView.setTextAlignment(4);
                textView.setTypeface(null, 1);
                textView.setGravity(17);
                textView.setTextColor(calendarDatePickerDialog.iconTint);
                linearLayout3.addView(textView);
                Context context6 = calendarDatePickerDialog.getContext();
                int intValue2 = JobFactory.dpToPx(24, context6).intValue();
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, intValue2);
                layoutParams.gravity = 17;
                textView.setLayoutParams(layoutParams);
                return linearLayout;
        }
    }
}
