/*
 * Runs one of several click behaviours chosen by kind. Each branch casts target and payload to the
 * types that kind expects, and uses position as a list index, a selection, a request code or a
 * flag. Kinds 0 to 11 each have their own branch. Every other kind, including the 12 set by the
 * first constructor, opens developer settings. The listener's own fields are final, so every state
 * change lands on the adapters, fragments, activities, view models and dialogs it was built with.
 * Several branches end by dismissing a dialog or popup passed in as target or payload.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.zoho.apptics.feedback.ui.AppticsFeedbackViewModel;
import com.zoho.apptics.feedback.ui.IZAFeedbackActivity;
import com.zoho.apptics.feedback.ui.IZAImageAnnotationActivity;
import com.zoho.creator.app.AppListAdapter;
import com.zoho.creator.app.AppListViewHolder;
import com.zoho.creator.app.AppShortcuts;
import com.zoho.creator.app.ApplicationFilterAdapter;
import com.zoho.creator.app.AvatarBitmapJob;
import com.zoho.creator.app.CreatorDashboardFragment;
import com.zoho.creator.app.DashboardAppGridAdapter;
import com.zoho.creator.app.TouchyGridView;
import com.zoho.creator.ui.base.AsyncProperties;
import com.zoho.creator.ui.base.CustomTooltipArrowView;
import com.zoho.creator.ui.base.FontIconDrawable;
import com.zoho.creator.ui.base.ZCBaseActivity;
import com.zoho.creator.ui.base.ZCCustomTextView;
import com.zoho.creator.ui.base.common.Resource;
import com.zoho.creator.ui.form.DraftListAdapter;
import com.zoho.creator.ui.form.DraftPreviewFragment;
import com.zoho.creator.ui.form.image.multiImage.MultiImagePreviewNewThemeActivity;
import com.zoho.creator.ui.report.base.R;

import java.util.ArrayList;
import java.util.Objects;

public final class ActionClickListener3 implements View.OnClickListener {
    /**
     * Selects the branch in onClick. If kind does not match the runtime types of target and
     * payload, the casts in that branch fail with ClassCastException.
     */
    public final int kind;
    /**
     * Owner object for the chosen behaviour, such as a view holder, adapter, activity, popup or
     * dialog, depending on kind.
     */
    public final Object target;
    /**
     * A list index in most branches. In the default branch it is a request code when it is
     * non-negative.
     */
    public final int position;
    /**
     * Second object for the behaviour; its type is set by kind just as target's is.
     */
    public final Object payload;

    /**
     * Kind 12 has no case of its own, so this listener always takes the default branch: it opens
     * developer settings and then dismisses the dialog.
     */
    public ActionClickListener3(int position, Context ctx, AlertDialogHolder dialog) {
        this.kind = 12;
        this.position = position;
        this.target = ctx;
        this.payload = dialog;
    }

    /**
     * Stores the same four fields as the other general constructor; only the parameter order
     * differs.
     */
    public ActionClickListener3(Object target, int position, Object payload, int kind) {
        this.kind = kind;
        this.target = target;
        this.position = position;
        this.payload = payload;
    }

    /**
     * Same as the constructor above with position and payload swapped in the parameter list.
     */
    public ActionClickListener3(Object target, Object payload, int position, int kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                AppListViewHolder holder = (AppListViewHolder) this.target;
                AppListAdapter adapter = (AppListAdapter) this.payload;
                // Checking this row's box and unchecking the previously remembered one keeps at
                // most one box checked in the adapter. The adapter then remembers this box for the
                // next click.
                holder.checkBox.setChecked(true);
                CompoundButton prev = adapter.selectedCheckBox;
                if (prev != null) {
                    prev.setChecked(false);
                }
                adapter.selectedCheckBox = holder.checkBox;
                // Publishes the item at position to the view model's selection so observers of
                // appSelection receive the choice.
                adapter.viewModel.appSelection.setValue(adapter.items.get(this.position));
                FragmentActivity fragment = adapter.activity;
                FragmentManager fragmentManager = fragment.getSupportFragmentManager();
                fragmentManager.U();
                return;
            case 1:
                ContentHost host = (ContentHost) this.target;
                String value = (String) this.payload;
                BinaryFunction callback = host.callback;
                // The callback is optional; when none is set, the click does nothing.
                if (callback != null) {
                    callback.invoke(value, this.position);
                }
                return;
            case 2:
                ApplicationFilterAdapter adapter_ = (ApplicationFilterAdapter) this.target;
                IndexValuePair selection = (IndexValuePair) this.payload;
                // The pair's value must be a String, because it is used as the workspace name.
                String name = (String) selection.value;
                // Records the choice on the adapter and returns it to the calling activity as
                // RESULT_OK (-1), with the index and the name as extras, before finishing.
                adapter_.selectedPosition = this.position;
                adapter_.selectedName = name;
                Intent intent = new Intent();
                intent.putExtra("Selected_Option", this.position);
                intent.putExtra("Selected_Workspace_Name", name);
                Activity fragment_ = adapter_.activity;
                fragment_.setResult(-1, intent);
                fragment_.finish();
                return;
            case 3:
                TooltipHost host_ = (TooltipHost) this.target;
                TransitionViewHolder holder_ = (TransitionViewHolder) this.payload;
                Context ctx = host_.context;
                // Density converts dp values to pixels for the elevation below.
                float density = ctx.getResources().getDisplayMetrics().density;
                View inflated = LayoutInflater.from(ctx).inflate(R.layout.tooltip_popup, null, false);
                // The -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height; the true flag
                // makes the popup focusable.
                PopupWindow popup = new PopupWindow(inflated, -1, -2, true);
                popup.setAnimationStyle(R.style.popup_fade_animation);
                View tipText = inflated.findViewById(R.id.toolTip_Text_message);
                ZCCustomTextView tipTextView = (ZCCustomTextView) tipText;
                // The tooltip text comes from the host's item at this position.
                tipTextView.setText(((TooltipItem) host_.items.get(this.position)).text);
                tipTextView.setTextColor(-1);
                // A fully transparent popup background, so only the tooltip drawable set on the
                // text view is visible.
                popup.setBackgroundDrawable(new ColorDrawable(0));
                tipTextView.setBackgroundDrawable(ctx.getResources().getDrawable(R.drawable.tooltip_popup));
                View arrowUpView = inflated.findViewById(R.id.TooltipArrow_Up);
                CustomTooltipArrowView arrowUp = (CustomTooltipArrowView) arrowUpView;
                arrowUp.setFillColorArrow(Color.parseColor("#616161"));
                arrowUp.setStrokeWidth(0.0d);
                // The up arrow is shown and the down arrow is set to GONE (8) because the popup is
                // shown as a drop-down below the icon.
                arrowUp.setVisibility(0);
                View arrowDownView = inflated.findViewById(R.id.TooltipArrow_Down);
                ((CustomTooltipArrowView) arrowDownView).setVisibility(8);
                // Measuring with 0 specs means UNSPECIFIED, so the text view takes its natural
                // size before the popup is shown.
                tipTextView.measure(0, 0);
                // A 3 dp elevation; for example, density 2.0 gives 6 px, applied to the text, the
                // popup and its content.
                float elevation = 3.0f * density;
                tipTextView.setElevation(elevation);
                popup.setContentView(inflated);
                popup.setOutsideTouchable(true);
                popup.setElevation(elevation);
                inflated.setElevation(elevation);
                // Anchors the popup directly under the holder's icon, with no offset.
                popup.showAsDropDown(holder_.iconView, 0, 0);
                return;
            case 4:
                TooltipHost host__ = (TooltipHost) this.target;
                ConnectionDialog dialog = (AlertDialogHolder) this.payload;
                TooltipActionListener listener = host__.listener;
                // The listener is optional; the dialog is dismissed whether or not it is notified.
                if (listener != null) {
                    listener.onTransition((TooltipItem) host__.items.get(this.position));
                }
                dialog.dismiss();
                return;
            case 5:
                PopupWindow popup_ = (PopupWindow) this.target;
                CreatorDashboardFragment fragment__ = (CreatorDashboardFragment) this.payload;
                // The popup closes before any early return, so it is gone even when no shortcut is
                // created.
                popup_.dismiss();
                TouchyGridView grid = fragment__.gridView;
                // The grid must be initialised; otherwise the branch ends in a throw.
                if (grid == null) {
                    MediaUtils2.throwUninitialized("gridView");
                    throw null;
                }
                DashboardAppGridAdapter adapter__ = fragment__.gridAdapter;
                adapter__.getClass();
                AppDetails details = (AppDetails) adapter__.items2.get(this.position);
                // Items with lastModifiedBy set get no shortcut.
                if (details.lastModifiedBy != null) {
                    return;
                }
                ZCBaseActivity base = fragment__.activity;
                base.getClass();
                // Stops when the activity cannot be used to build UI.
                if (!MiscUtils.isActivityUsable(base)) {
                    return;
                }
                HostActivity act = fragment__.activity;
                act.getClass();
                float density_ = act.getResources().getDisplayMetrics().density;
                int shortcutApp = details.appType;
                // Types 3 and 1 draw a font glyph onto a filled square bitmap, types 4 and 5 hand
                // off to AvatarBitmapJob, and all other types do nothing.
                if (shortcutApp == 3 || shortcutApp == 1) {
                    // The shortcut icon is 72 dp square; for example, density 2.0 gives a 144 by
                    // 144 px bitmap.
                    int size = (int) (72 * density_);
                    Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_4444);
                    ZCBaseActivity act2 = fragment__.activity;
                    act2.getClass();
                    // The background fill is the colour parsed from the string that
                    // details.getDisplayName returns.
                    bitmap.eraseColor(Color.parseColor(details.getDisplayName(act2)));
                    Canvas canvas = new Canvas(bitmap);
                    String resourceKey = details.locale;
                    // By default the glyph text is the item's locale key at size 12.
                    int iconSize = 12;
                    String resourceKey_ = resourceKey;
                    // Brand icons are looked up as string resources named after the key
                    if (details.appType == 1) {
                        resourceKey.getClass();
                        // Android resource names cannot contain hyphens, so a key such as "a-b" is
                        // looked up as "a_b".
                        String resourceName = StringUtils2.replace(resourceKey, "-", "_");
                        HostActivity act3 = fragment__.activity;
                        act3.getClass();
                        Resources res = act3.getResources();
                        Context ctx_ = fragment__.activity;
                        ctx_.getClass();
                        int resId = res.getIdentifier(resourceName, "string", ctx_.getPackageName());
                        // getIdentifier returns 0 when no string resource has that name; the key
                        // and size 12 are then kept.
                        if (resId != 0) {
                            try {
                                HostActivity act4 = fragment__.activity;
                                act4.getClass();
                                resourceKey_ = act4.getResources().getString(resId);
                                // A matching resource replaces the glyph text and raises the size
                                // to 22.
                                iconSize = 22;
                            } catch (Exception e) {
                                // A failed lookup is only logged, and the defaults set above stay
                                // in effect.
                                Log.e("Dashboard screen", "App icon resource not found");
                            }
                        }
                    }
                    ZCBaseActivity act5 = fragment__.activity;
                    Objects.requireNonNull(act5);
                    // Draws the glyph from the brand-icon font in the item's display colour,
                    // scaled to cover the whole bitmap.
                    FontIconDrawable icon = new FontIconDrawable(act5, "zc-app-brand-icons.ttf", resourceKey_, iconSize, Color.parseColor(details.getDisplayColor(act5)));
                    icon.setBounds(0, 0, size, size);
                    icon.draw(canvas);
                    // Requests a pinned shortcut for the item, using the finished bitmap and
                    // passing the grid along.
                    AppShortcuts.requestPinnedShortcut(fragment__.activity, details, bitmap, grid);
                    return;
                } else if (shortcutApp == 4 || shortcutApp == 5) {
                    // Avatar-based types get their bitmap inside AvatarBitmapJob, launched in the
                    // scope derived from the fragment's lifecycle, together with the details and
                    // the grid.
                    CoroutineLauncher.launch(DurationFactory.lifecycleScope(fragment__.getLifecycle()), null, null, new AvatarBitmapJob(fragment__, details, grid, null), 3);
                    return;
                } else {
                    return;
                }
            case 6:
                FilterHolder holder__ = (FilterHolder) this.target;
                CheckBoxViewHolder checkbox = (CheckBoxViewHolder) this.payload;
                ModularFilterActionHandler controller = holder__.pagerState;
                // Stores the negation of the current checked state before the toggle, so the map
                // ends up holding the box's new state; for example, an unchecked box at position 3
                // records true.
                controller.stateByIndex.put(this.position, !checkbox.checkBox.isChecked());
                CompoundButton box = checkbox.checkBox;
                box.setChecked(!box.isChecked());
                FileChooserHost filterListener = holder__.chooser;
                if (filterListener != null) {
                    // Notifying the chooser is optional.
                    filterListener.onPermissionChanged(1, true);
                }
                // Marks the filter as changed so later code can tell that the user edited it.
                holder__.filterState.hasChanged = true;
                ExpandableFilterAdapter expandable = holder__.expandableAdapter;
                ItemViewHolder4 holder___ = holder__.holder;
                expandable.getClass();
                ModularFilterActionHandler controller_ = controller;
                // countTrue gives the number of selected entries, which is shown as the count.
                int selectedCount = controller_.countTrue();
                TextView countView = holder___.countView;
                countView.setText(String.valueOf(selectedCount));
                View emptyView = holder___.emptyView;
                // With zero selections the empty view shows and the count hides; any other count
                // reverses this.
                if (selectedCount == 0) {
                    emptyView.setVisibility(0);
                    countView.setVisibility(8);
                    return;
                } else {
                    emptyView.setVisibility(8);
                    countView.setVisibility(0);
                    return;
                }
            case 7:
                FieldListAdapter adapter____ = (FieldListAdapter) this.target;
                FormField3 groupField = (FormField3) this.payload;
                ThemeHolder theme = adapter____.theme;
                TouchDispatcher themeListener = adapter____.listener3;
                // Without a theme the click is forwarded unchanged to the listener's dispatch;
                // with a theme it becomes a sort request through the view model.
                if (theme == null) {
                    if (themeListener != null) {
                        themeListener.dispatch(groupField, this.position);
                        return;
                    }
                    return;
                }
                if (themeListener != null) {
                    int direction = groupField.order;
                    // Order 0 maps to rank 1, order 1 maps to rank 2, and any other order also
                    // maps to rank 1.
                    int directionRank = direction == 0 ? 1 : direction == 1 ? 2 : 1;
                    SortGroupViewModel vm = themeListener.fragment.viewModel;
                    // The view model must be initialised; otherwise the branch throws.
                    if (vm != null) {
                        vm.applyOrder(groupField, directionRank);
                        return;
                    } else {
                        MediaUtils2.throwUninitialized("viewModel");
                        throw null;
                    }
                }
                return;
            case 8:
                IZAFeedbackActivity activity = (IZAFeedbackActivity) this.target;
                AttachmentItem item = (AttachmentItem) this.payload;
                AppticsFeedbackViewModel vm_ = activity.viewModel;
                if (vm_ == null) {
                    MediaUtils2.throwUninitialized("viewModel");
                    throw null;
                }
                // The view model is disabled before the annotation screen is launched.
                vm_.setEnabled(false);
                if (item instanceof AttachmentItem) {
                    // Opens the annotation screen on the attachment's URI, with its position and
                    // file name as extras; request code 501 tags the result that comes back.
                    Intent intent_ = new Intent(activity, IZAImageAnnotationActivity.class);
                    intent_.setData(item.uri);
                    intent_.putExtra("attachmentPosition", this.position);
                    intent_.putExtra("fileName", item.name);
                    activity.startActivityForResult(intent_, 501);
                    return;
                }
                return;
            case 9:
                SwipeDeleteCallback swipeCallback = (SwipeDeleteCallback) this.target;
                ConnectionDialog dialog_ = (AlertDialogHolder) this.payload;
                // Rebinds the row at position so the swiped item is drawn again from its data,
                // then closes the dialog.
                swipeCallback.adapter.notifyItemChanged(this.position);
                dialog_.dismiss();
                return;
            case 10:
                MultiImagePreviewNewThemeActivity activity_ = (MultiImagePreviewNewThemeActivity) this.target;
                ConnectionDialog dialog__ = (AlertDialogHolder) this.payload;
                // The activity is marked dirty even when nothing is removed.
                activity_.isDirty = true;
                // A negative position skips deletion and only dismisses the dialog.
                if (this.position >= 0) {
                    Resource resultWrapper = (Resource) activity_.getViewModel().resourceLiveData.getValue();
                    ArrayList list = resultWrapper != null ? (ArrayList) resultWrapper.data : null;
                    // With no list, or an empty one, the branch returns before the dialog is
                    // dismissed.
                    if (list == null || list.isEmpty()) {
                        return;
                    }
                    // Deleting the only image closes the preview
                    if (list.size() == 1) {
                        // With a single image, index 0 is the only valid one. Its path is queued
                        // for deletion, the files are deleted, the resource is applied, and the
                        // activity finishes with RESULT_OK.
                        activity_.getViewModel().mediaPaths.add(((MultiImageItem) list.get(0)).path);
                        list.remove(this.position);
                        activity_.getViewModel().deleteMediaFiles();
                        activity_.getViewModel().applyResource();
                        Intent result = new Intent();
                        activity_.setResult(-1, result);
                        activity_.finish();
                    } else {
                        // The path is queued before removal, because it is read by index.
                        activity_.getViewModel().mediaPaths.add(((MultiImageItem) list.get(this.position)).path);
                        list.remove(this.position);
                        AppListViewModel2 vm__ = activity_.getViewModel();
                        // Clamps the new selection to the last item. For example, deleting index 2
                        // from three items leaves two; 2 is at least 2, so the selection becomes
                        // 1, while deleting index 0 keeps the selection at 0.
                        vm__.channel.update(this.position >= list.size() ? list.size() - 1 : this.position);
                        activity_.getViewModel().publishList(list);
                    }
                }
                dialog__.dismiss();
                return;
            case 11:
                ConnectionDialog dialog___ = (AlertDialogHolder) this.target;
                DraftPreviewFragment frag = (DraftPreviewFragment) this.payload;
                // The dialog closes first, whether or not a draft is found.
                dialog___.dismiss();
                DraftListAdapter draftAdapter = frag.adapter;
                draftAdapter.getClass();
                // getOrNull yields null for an index outside the list, in which case nothing else
                // happens.
                DraftItem item_ = (DraftItem) ListUtils3.getOrNull(this.position, draftAdapter.draftList);
                if (item_ != null) {
                    // Remembers which row is being deleted.
                    frag.selectedPosition = this.position;
                    DraftViewModel viewModel0 = frag.getViewModel();
                    AsyncProperties props = new AsyncProperties(viewModel0);
                    // Configures an indeterminate progress display with action type 999, a
                    // "deleting..." label and the fragment's progress and network-error layouts.
                    props.indeterminate = true;
                    props.actionType = 999;
                    props.message = ViewAndMathUtils.concat(frag.getString(com.zoho.creator.ui.form.R.string.ui_label_draft_deleting), "...");
                    props.progressLayoutId = com.zoho.creator.ui.form.R.id.relativelayout_progressbar;
                    props.errorLayoutId = com.zoho.creator.ui.form.R.id.networkerrorlayout;
                    DraftViewModel viewModel1 = frag.getViewModel();
                    // Launches the delete in the view model's scope, passing the draft id as a
                    // string with the owner, app link name and form name.
                    CoroutineLauncher.launch(ViewModelScope.scopeFor(viewModel1), null, null, new DeleteDraftCoroutine(viewModel1, props, String.valueOf(item_.draftId), frag.appOwner, frag.appLinkName, frag.formName, null), 3);
                    return;
                }
                return;
            default:
                Context ctx_ = (Context) this.target;
                ConnectionDialog dialog_main = (AlertDialogHolder) this.payload;
                // Both paths open the system developer-settings screen.
                Intent intent__ = new Intent("android.settings.APPLICATION_DEVELOPMENT_SETTINGS");
                // A non-negative position is used as the request code; this requires the context
                // to be a HostActivity, or the cast fails.
                if (this.position >= 0) {
                    ctx_.getClass();
                    HostActivity act_ = (HostActivity) ctx_;
                    act_.startActivityForResult(intent__, this.position);
                } else {
                    ctx_.startActivity(intent__);
                }
                // The dialog is dismissed only after the settings screen has been started.
                dialog_main.dismiss();
                return;
        }
    }
}
