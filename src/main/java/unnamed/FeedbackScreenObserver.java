/*
 * Updates a FeedbackFragment's views when a view-model value changes. The kind chosen at
 * construction picks which value is handled: submission status, edit access, selected app,
 * feedback type, sender field, criticality or the attachment list. Each call to invoke casts the
 * incoming value to the type its branch expects, then reads the fragment's view fields and view
 * model. When a required field is still null, it calls ug8.j0 with that field's name and throws.
 * The submission branch shares the fragment's helper dialog across calls, so a status of 1 must
 * come first: it creates the dialog that statuses 2 and 3 later update or dismiss.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.material.tabs.TabLayout;
import com.zoho.creator.app.R;
import com.zoho.creator.ui.base.ZCBaseActivity;
import com.zoho.creator.ui.base.ZCBaseUtil;
import com.zoho.creator.ui.base.alertdialog.ZCSecureAlertDialogBuilder;

import java.util.ArrayList;
import java.util.Objects;

/**
 * One instance is created per observed value and kind never changes, so each instance only ever
 * runs one branch of invoke.
 */
public final class FeedbackScreenObserver implements c27 {
    /**
     * Branch selector: 0 submission status, 1 edit-access toggle, 2 selected app, 3 type-tab
     * visibility, 4 feedback type, 5 sender field enabled, 6 criticality visibility, 7 criticality
     * value, and any other value the attachment list.
     */
    public final int kind;
    /**
     * Fragment whose views and viewModel every call reads and writes; the observer keeps no view
     * state of its own apart from this reference.
     */
    public final FeedbackFragment fragment;

    public FeedbackScreenObserver(FeedbackFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    /**
     * Returns vlg.a after a handled update. It returns null only when an enum value matches none
     * of the expected cases in kinds 4 and 7, after calling ErrorLogger.noWhenBranchMatched.
     */
    @Override
    public final Object invoke(Object obj) {
        // i starts at 1 and serves two purposes. In kind 4 it is the target tab index, reset to 0
        // for the first type. In the attachment branch it is the true flag, where it is never
        // changed.
        int i = 1;
        // 8 is View.GONE; kinds 3 and 6 use it as the hidden visibility, and kind 6 swaps it for 0
        // (VISIBLE) when the row should show.
        int i2 = 8;
        vlg unitValue = vlg.a;
        switch (this.kind) {
            case 0:
                {
                    // Submission status: 1 = submitting, 2 = done, 3 = failed
                    int intValue = obj != null ? ((Integer) obj).intValue() : -1;
                    // A null status becomes -1, which, like 0 or any other unlisted value, falls
                    // through every branch and leaves the dialog untouched.
                    if (intValue != 1) {
                        if (intValue != 2) {
                            // Failure: the loader dialog is dismissed if one exists, the user gets
                            // a single-button alert, and submitStatus is set to 0, a value none of
                            // these branches acts on.
                            if (intValue == 3) {
                                oi0 loaderDialog = fragment.helper;
                                if (loaderDialog != null) {
                                    loaderDialog.dismiss();
                                }
                                String str2 = fragment.getString(R.string.feedback_label_submitfailed);
                                ZCBaseUtil.showSingleButtonAlert(fragment.getActivity(), str2, "");
                                FeedbackViewModel viewModel = fragment.viewModel;
                                if (viewModel == null) {
                                    ug8.j0("viewModel");
                                    throw null;
                                }
                                viewModel.submitStatus.k(0);
                            }
                        } else {
                            // Success reuses the dialog created for status 1; when helper is null
                            // this branch does nothing at all.
                            zx dialog3 = fragment.helper;
                            if (dialog3 != null) {
                                View loadingView = dialog3.findViewById(R.id.loading_progress_bar);
                                View dialogContainer2 = dialog3.findViewById(R.id.done_tick_container);
                                ImageView img = (ImageView) dialog3.findViewById(R.id.done_tick_image_view);
                                TextView tvCheck = (TextView) dialog3.findViewById(R.id.message_textview);
                                View tvLoading = (TextView) dialog3.findViewById(R.id.close_button);
                                // Swaps the spinner for the tick container; each view is found by
                                // id and may be absent, so every step is null-guarded.
                                if (loadingView != null) {
                                    loadingView.setVisibility(8);
                                }
                                if (dialogContainer2 != null) {
                                    dialogContainer2.setVisibility(0);
                                }
                                Drawable drawable = img != null ? img.getDrawable() : null;
                                Animatable animatable;
                                // The tick drawable is animated only when it implements
                                // Animatable; any other drawable is simply shown.
                                if (drawable instanceof Animatable) {
                                    animatable = (Animatable) drawable;
                                } else {
                                    animatable = null;
                                }
                                if (animatable != null) {
                                    animatable.start();
                                }
                                if (tvCheck != null) {
                                    FeedbackViewModel viewModel = fragment.viewModel;
                                    if (viewModel == null) {
                                        ug8.j0("viewModel");
                                        throw null;
                                    }
                                    // The message depends on the report type: ISSUE_REPORT gets
                                    // the issue-reported text, and any other type, including null,
                                    // gets the thank-you text.
                                    Object reportType = viewModel.reportType.d();
                                    FeedbackType2 issueReport = FeedbackType2.ISSUE_REPORT;
                                    Context mActivity = fragment.mActivity;
                                    String str;
                                    if (reportType == issueReport) {
                                        if (mActivity == null) {
                                            ug8.j0("mActivity");
                                            throw null;
                                        }
                                        str = mActivity.getString(R.string.feedback_issuereportedmessage);
                                    } else {
                                        if (mActivity == null) {
                                            ug8.j0("mActivity");
                                            throw null;
                                        }
                                        str = mActivity.getString(R.string.feedback_thankyoumessage);
                                    }
                                    tvCheck.setText(str);
                                }
                                FeedbackPresenter feedbackPresenter = fragment.viewModel;
                                if (feedbackPresenter == null) {
                                    ug8.j0("viewModel");
                                    throw null;
                                }
                                // With includeEmail the close button is made visible and closing
                                // is left to the user. Without it, the close button's visibility
                                // is not touched, and hli.S is started with a LeftInfo carrying
                                // this dialog and the fragment.
                                if (feedbackPresenter.includeEmail) {
                                    if (tvLoading != null) {
                                        tvLoading.setVisibility(0);
                                    }
                                } else {
                                    hli.S(vvc.j0(dialog3.b()), null, null, new LeftInfo(dialog3, fragment, null, 27), 3);
                                }
                            }
                        }
                    } else {
                        // Submitting: builds the loader dialog from layout_feedback_loader with
                        // the submitting message. It cannot be cancelled by back or an outside
                        // touch, so it stays until a later status or the close button's listener
                        // acts on it.
                        Context context = fragment.requireContext();
                        yx builder = new ZCSecureAlertDialogBuilder(Objects.requireNonNull(context), 0);
                        ZCBaseActivity activity = fragment.mActivity;
                        if (activity == null) {
                            ug8.j0("mActivity");
                            throw null;
                        }
                        View dialogView = LayoutInflater.from(activity).inflate(R.layout.layout_feedback_loader, null);
                        TextView messageView = (TextView) dialogView.findViewById(R.id.message_textview);
                        View closeButton = (TextView) dialogView.findViewById(R.id.close_button);
                        Context parentContext = fragment.mActivity;
                        if (parentContext == null) {
                            ug8.j0("mActivity");
                            throw null;
                        }
                        messageView.setText(parentContext.getString(R.string.form_label_submitting));
                        builder.setView(dialogView);
                        zx dialog = builder.g();
                        dialog.setCancelable(false);
                        dialog.setCanceledOnTouchOutside(false);
                        // The close button listener receives both the new dialog and the fragment.
                        closeButton.setOnClickListener(new DismissOnClickListener(dialog, fragment));
                        Window window = dialog.getWindow();
                        // Window changes run only when the dialog has a window. ColorDrawable(0)
                        // makes the background fully transparent, the width is fixed at 300 dp
                        // converted to pixels, and the height of -2 is WRAP_CONTENT.
                        if (window != null) {
                            window.setBackgroundDrawable(new ColorDrawable(0));
                            WindowManager.LayoutParams params = new WindowManager.LayoutParams();
                            // copyFrom keeps the window's existing attributes, so only width and
                            // height change when they are applied back.
                            params.copyFrom(window.getAttributes());
                            params.width = ZCBaseUtil.dpToPxInt(window.getContext(), 300);
                            params.height = -2;
                            window.setAttributes(params);
                        }
                        // Stored on the fragment so that later status 2 and 3 calls can find this
                        // same dialog.
                        fragment.helper = dialog;
                    }
                    return unitValue;
                }
            case 1:
                // Kind 1: true checks the switch and then shows the app selection layout; false
                // hides the layout and then unchecks the switch.
                if ((Boolean) obj) {
                    SwitchCompat switchCompat = fragment.allowEditAccessSwitch;
                    if (switchCompat == null) {
                        ug8.j0("allowEditAccessSwitch");
                        throw null;
                    }
                    switchCompat.setChecked(true);
                    View selectionLayout = fragment.editAccessAppSelectionLayout;
                    if (selectionLayout == null) {
                        ug8.j0("editAccessAppSelectionLayout");
                        throw null;
                    }
                    selectionLayout.setVisibility(0);
                } else {
                    View selectionLayout = fragment.editAccessAppSelectionLayout;
                    if (selectionLayout == null) {
                        ug8.j0("editAccessAppSelectionLayout");
                        throw null;
                    }
                    selectionLayout.setVisibility(8);
                    SwitchCompat switchCompat = fragment.allowEditAccessSwitch;
                    if (switchCompat == null) {
                        ug8.j0("allowEditAccessSwitch");
                        throw null;
                    }
                    switchCompat.setChecked(false);
                }
                return unitValue;
            case 2:
                {
                    // Kind 2: with no app, the select-app prompt is shown and isLoading is set
                    // false. With a chosen app, its name is shown and isLoading is set true.
                    AppDetails appDetails = (AppDetails) obj;
                    TextView selectedAppView = fragment.selectedAppTextView;
                    if (appDetails == null) {
                        if (selectedAppView == null) {
                            ug8.j0("selectedAppTextView");
                            throw null;
                        }
                        selectedAppView.setText(fragment.getString(R.string.feedback_label_selectapp));
                        FeedbackViewModel viewModel = fragment.viewModel;
                        if (viewModel == null) {
                            ug8.j0("viewModel");
                            throw null;
                        }
                        viewModel.isLoading.k(Boolean.FALSE);
                    } else {
                        if (selectedAppView == null) {
                            ug8.j0("selectedAppTextView");
                            throw null;
                        }
                        selectedAppView.setText(appDetails.appName);
                        FeedbackViewModel viewModel = fragment.viewModel;
                        if (viewModel == null) {
                            ug8.j0("viewModel");
                            throw null;
                        }
                        viewModel.isLoading.k(Boolean.TRUE);
                    }
                    return unitValue;
                }
            case 3:
                {
                    // Kind 3: shows or hides the feedback type tabs, using 0 for visible and i2
                    // (8) for gone.
                    Boolean visible = (Boolean) obj;
                    View typeLayout = fragment.feedbackTypeLayout;
                    if (typeLayout == null) {
                        ug8.j0("feedbackTypeLayout");
                        throw null;
                    }
                    typeLayout.setVisibility(visible.booleanValue() ? 0 : i2);
                    return unitValue;
                }
            case 4:
                {
                    // Kind 4 keeps the selected tab, the sender labels and the criticality row in
                    // line with the current feedback type.
                    FeedbackType2 feedbackType = (FeedbackType2) obj;
                    TabLayout typeLayout = fragment.feedbackTypeLayout;
                    if (typeLayout == null) {
                        ug8.j0("feedbackTypeLayout");
                        throw null;
                    }
                    int selectedTabPosition = typeLayout.getSelectedTabPosition();
                    int typeIndex;
                    if (feedbackType == null) {
                        typeIndex = -1;
                    } else {
                        // The switch map turns the enum into 1 or 2. A 1 sets i to 0; a 2 leaves i
                        // at 1, so the second type maps to tab 1.
                        typeIndex = FeedbackTypeSwitchMap.$SwitchMap$unnamed$FeedbackType2[feedbackType.ordinal()];
                    }
                    // A null type (index -1) or any unmapped type logs noWhenBranchMatched and
                    // returns null before any view is changed.
                    if (typeIndex != 1) {
                        if (typeIndex != 2) {
                            ErrorLogger.noWhenBranchMatched();
                            return null;
                        }
                    } else {
                        i = 0;
                    }
                    // A tab is selected only when it differs from the current one, so an update
                    // that matches the tab already shown selects nothing.
                    if (selectedTabPosition != i) {
                        TabLayout typeLayout2 = fragment.feedbackTypeLayout;
                        if (typeLayout2 == null) {
                            ug8.j0("feedbackTypeLayout");
                            throw null;
                        }
                        llf tab = typeLayout2.i(i);
                        if (tab != null) {
                            tab.a();
                        }
                    }
                    FeedbackType2 issueReport = FeedbackType2.ISSUE_REPORT;
                    TextView senderInfoView = fragment.senderInfoTextView;
                    // ISSUE_REPORT switches the sender prompt and the from-label to their issue
                    // wording and shows the criticality row. Any other type uses the general
                    // wording and hides the row.
                    if (feedbackType == issueReport) {
                        if (senderInfoView == null) {
                            ug8.j0("senderInfoTextView");
                            throw null;
                        }
                        senderInfoView.setText(R.string.feedback_query_emailaddressprompt);
                        TextView sendFromView = fragment.sendFromTextView;
                        if (sendFromView == null) {
                            ug8.j0("sendFromTextView");
                            throw null;
                        }
                        sendFromView.setText(R.string.feedback_label_reportissuefrom);
                        View criticalityLayout = fragment.criticalityLayout;
                        if (criticalityLayout == null) {
                            ug8.j0("criticalityLayout");
                            throw null;
                        }
                        criticalityLayout.setVisibility(0);
                        FeedbackViewModel viewModel = fragment.viewModel;
                        if (viewModel == null) {
                            ug8.j0("viewModel");
                            throw null;
                        }
                        // The sender prompt is made visible only when ug8.p matches isRefreshing's
                        // value against Boolean.FALSE; otherwise its visibility is left as it was.
                        if (ug8.p(viewModel.isRefreshing.d(), Boolean.FALSE)) {
                            View senderInfoView2 = fragment.senderInfoTextView;
                            if (senderInfoView2 == null) {
                                ug8.j0("senderInfoTextView");
                                throw null;
                            }
                            senderInfoView2.setVisibility(0);
                        }
                    } else {
                        if (senderInfoView == null) {
                            ug8.j0("senderInfoTextView");
                            throw null;
                        }
                        senderInfoView.setText(R.string.feedback_emailaddressprompt);
                        TextView sendFromView = fragment.sendFromTextView;
                        if (sendFromView == null) {
                            ug8.j0("sendFromTextView");
                            throw null;
                        }
                        sendFromView.setText(R.string.feedback_label_sendfrom);
                        View criticalityLayout = fragment.criticalityLayout;
                        if (criticalityLayout == null) {
                            ug8.j0("criticalityLayout");
                            throw null;
                        }
                        criticalityLayout.setVisibility(8);
                    }
                    return unitValue;
                }
            case 5:
                {
                    // Kind 5: enables or disables the sender field exactly as the boolean says.
                    Boolean enabled = (Boolean) obj;
                    View senderTextLayout = fragment.senderTextLayout;
                    if (senderTextLayout == null) {
                        ug8.j0("senderTextLayout");
                        throw null;
                    }
                    senderTextLayout.setEnabled(enabled);
                    return unitValue;
                }
            case 6:
                {
                    Boolean visible = (Boolean) obj;
                    View criticalityLayout = fragment.criticalityLayout;
                    if (criticalityLayout == null) {
                        ug8.j0("criticalityLayout");
                        throw null;
                    }
                    // Kind 6: true shows the criticality row. False clears viewModel.user by
                    // passing null to l, then hides the row.
                    if (visible) {
                        i2 = 0;
                    } else {
                        FeedbackViewModel viewModel = fragment.viewModel;
                        if (viewModel == null) {
                            ug8.j0("viewModel");
                            throw null;
                        }
                        viewModel.user.l(null);
                    }
                    criticalityLayout.setVisibility(i2);
                    return unitValue;
                }
            case 7:
                {
                    // Kind 7: a null criticality empties the label, and each of the four known
                    // levels maps to its own string. Any other value logs noWhenBranchMatched and
                    // returns null with the label unchanged.
                    Criticality reportIssueCriticality = (Criticality) obj;
                    TextView criticalityView = fragment.criticalityTextView;
                    if (reportIssueCriticality == null) {
                        if (criticalityView == null) {
                            ug8.j0("criticalityTextView");
                            throw null;
                        }
                        criticalityView.setText("");
                    } else {
                        if (criticalityView == null) {
                            ug8.j0("criticalityTextView");
                            throw null;
                        }
                        String label;
                        switch (reportIssueCriticality) {
                            case NONE:
                                {
                                    Context context = fragment.mActivity;
                                    if (context == null) {
                                        ug8.j0("mActivity");
                                        throw null;
                                    }
                                    label = context.getString(R.string.feedback_label_criticality_none);
                                    break;
                                }
                            case JUST_FYI:
                                {
                                    Context context = fragment.mActivity;
                                    if (context == null) {
                                        ug8.j0("mActivity");
                                        throw null;
                                    }
                                    label = context.getString(R.string.feedback_label_criticality_fyi);
                                    break;
                                }
                            case NOTHING_URGENT:
                                {
                                    Context context = fragment.mActivity;
                                    if (context == null) {
                                        ug8.j0("mActivity");
                                        throw null;
                                    }
                                    label = context.getString(R.string.feedback_label_criticality_nothingurgent);
                                    break;
                                }
                            case EMERGENCY:
                                {
                                    Context context = fragment.mActivity;
                                    if (context == null) {
                                        ug8.j0("mActivity");
                                        throw null;
                                    }
                                    label = context.getString(R.string.feedback_label_criticality_emergency);
                                    break;
                                }
                            default:
                                ErrorLogger.noWhenBranchMatched();
                                return null;
                        }
                        criticalityView.setText(label);
                    }
                    return unitValue;
                }
            default:
                {
                    // The default kind handles the attachment list; a null list counts as size 0
                    // throughout.
                    ArrayList attachments = (ArrayList) obj;
                    int size;
                    if (attachments != null) {
                        size = attachments.size();
                    } else {
                        size = 0;
                    }
                    View headerLayout = fragment.attachmentHeaderLayout;
                    if (headerLayout == null) {
                        ug8.j0("attachmentHeaderLayout");
                        throw null;
                    }
                    // The attachment header stays enabled below five items and is disabled at five
                    // or more; for example, 4 items leave it enabled and 5 disable it.
                    headerLayout.setEnabled(size >= 5 ? false : i != 0);
                    TextView attachmentView = fragment.attachmentTextView;
                    if (attachmentView == null) {
                        ug8.j0("attachmentTextView");
                        throw null;
                    }
                    Context context = fragment.mActivity;
                    if (context == null) {
                        ug8.j0("mActivity");
                        throw null;
                    }
                    // The title is the attachments label followed by the count out of five; for
                    // example, 3 items append " (3/5)".
                    attachmentView.setText(context.getString(R.string.feedback_label_attachments) + " (" + size + "/5)");
                    RecyclerView recyclerView = fragment.attachmentRecyclerView;
                    // A non-empty list fills and shows the recycler view. An empty or null list
                    // only hides it, and any items the adapter already holds are kept.
                    if (size > 0) {
                        if (recyclerView == null) {
                            ug8.j0("attachmentRecyclerView");
                            throw null;
                        }
                        // The flexbox layout manager and the adapter are created once, on the
                        // first non-empty list, and reused after that. The adapter's listener is a
                        // ResponseHandler bound to the fragment.
                        if (recyclerView.getAdapter() == null) {
                            RecyclerView recyclerView2 = fragment.attachmentRecyclerView;
                            if (recyclerView2 == null) {
                                ug8.j0("attachmentRecyclerView");
                                throw null;
                            }
                            Object flexboxField = FlexboxLayoutManager.z;
                            ZCBaseActivity activity = fragment.mActivity;
                            if (activity == null) {
                                ug8.j0("mActivity");
                                throw null;
                            }
                            recyclerView2.setLayoutManager(new FlexboxLayoutManager(activity));
                            RecyclerView recyclerView3 = fragment.attachmentRecyclerView;
                            if (recyclerView3 == null) {
                                ug8.j0("attachmentRecyclerView");
                                throw null;
                            }
                            ZCBaseActivity activity2 = fragment.mActivity;
                            if (activity2 == null) {
                                ug8.j0("mActivity");
                                throw null;
                            }
                            AttachmentAdapter attachmentAdapter = new AttachmentAdapter(activity2);
                            attachmentAdapter.listener = new ResponseHandler(fragment);
                            recyclerView3.setAdapter(attachmentAdapter);
                        }
                        RecyclerView recyclerView2 = fragment.attachmentRecyclerView;
                        if (recyclerView2 == null) {
                            ug8.j0("attachmentRecyclerView");
                            throw null;
                        }
                        // The cast to AttachmentAdapter holds because the only adapter this code
                        // sets on the view is the one created above.
                        RecyclerView.Adapter adapter = recyclerView2.getAdapter();
                        AttachmentAdapter attachmentAdapter2 = (AttachmentAdapter) adapter;
                        ArrayList items = attachmentAdapter2.items;
                        // Contents are replaced wholesale and the whole list is redrawn, so after
                        // this step the adapter matches the latest list.
                        items.clear();
                        items.addAll(attachments);
                        attachmentAdapter2.notifyDataSetChanged();
                        View recyclerView3 = fragment.attachmentRecyclerView;
                        if (recyclerView3 == null) {
                            ug8.j0("attachmentRecyclerView");
                            throw null;
                        }
                        recyclerView3.setVisibility(0);
                    } else {
                        if (recyclerView == null) {
                            ug8.j0("attachmentRecyclerView");
                            throw null;
                        }
                        recyclerView.setVisibility(8);
                    }
                    return unitValue;
                }
        }
    }
}
