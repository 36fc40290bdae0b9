/*
 * RecyclerView adapter for a workspace list that moves the item flagged selected at construction
 * to the top, with a divider and margins. Each row's radio button is checked when its id matches
 * the current selection. Holders are inflated with a themed ripple background, and their radio
 * buttons are made non-clickable so taps reach the row's listener, which receives the adapter and
 * the bound item.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.recyclerview.widget.RecyclerView;

import com.zoho.creator.app.R;
import com.zoho.creator.ui.base.ZCBaseUtil;

import java.util.List;
import java.util.Objects;

public final class WorkspaceListAdapter extends BaseRecyclerAdapter {
    public final Context context;
    public final List items;
    public int selectedPosition;
    public WorkspaceClickListener listener;
    public AppSelection selection;
    public final LayoutInflater inflater;

    public WorkspaceListAdapter(Context context, List menuInfoList, AppSelection selectedWorkspace) {
        context.getClass();
        menuInfoList.getClass();
        this.context = context;
        this.items = menuInfoList;
        this.selection = selectedWorkspace;
        this.inflater = LayoutInflater.from(context);
        // -1 means no item is flagged; when several items are flagged, the loop keeps the last
        // one.
        this.selectedPosition = -1;
        int length = menuInfoList.size();
        for (int i = 0; i < length; i++) {
            if (((AppSelection) menuInfoList.get(i)).selected) {
                this.selectedPosition = i;
            }
        }
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewholder, int position) {
        viewholder.getClass();
        SettingsWorkspaceViewHolder settingsWorkspaceViewHolder = (SettingsWorkspaceViewHolder) viewholder;
        View dividerView = settingsWorkspaceViewHolder.dividerView;
        List list = this.items;
        int selectedPosition = this.selectedPosition;
        AppSelection info;
        // The selected workspace is shown first; the others keep their order after it
        if (selectedPosition != -1) {
            if (position == 0) {
                info = (AppSelection) list.get(selectedPosition);
            } else if (position <= selectedPosition) {
                info = (AppSelection) list.get(position - 1);
            } else {
                info = (AppSelection) list.get(position);
            }
        } else {
            info = (AppSelection) list.get(position);
        }
        settingsWorkspaceViewHolder.titleTextView.setText(info.title);
        View notifyView = settingsWorkspaceViewHolder.notifyTextView;
        boolean selected = info.selected;
        // 0 is View.VISIBLE and 8 is View.GONE; the note shows on every item whose selected flag
        // is set.
        int visibility = selected ? 0 : 8;
        notifyView.setVisibility(visibility);
        // The divider appears only under the top row, and only when an item was moved there.
        if (position == 0 && selectedPosition != -1) {
            dividerView.setVisibility(View.VISIBLE);
        } else {
            dividerView.setVisibility(8);
        }
        ViewGroup.LayoutParams layoutParams = settingsWorkspaceViewHolder.itemView.getLayoutParams();
        layoutParams.getClass();
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) layoutParams;
        int margin = 0;
        // Only row 0 gets 8dp top and bottom margins (24px at density 3). Every other row is reset
        // to 0 because holders are recycled.
        if (position == 0) {
            margin = (int) (8.0f * this.context.getResources().getDisplayMetrics().density);
        }
        marginLayoutParams.topMargin = margin;
        marginLayoutParams.bottomMargin = margin;
        CompoundButton compoundButton = settingsWorkspaceViewHolder.radioButton;
        String id = info.id;
        AppSelection current = selection;
        // Checked state compares the item id with the current selection's id, or with null when
        // there is no selection, rather than using the item's selected flag.
        compoundButton.setChecked(MediaUtils2.areEqual(id, current != null ? current.id : null));
        settingsWorkspaceViewHolder.itemView.setOnClickListener(new ActionClickListener12(16, this, info));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        viewGroup.getClass();
        View inflate = inflater.inflate(R.layout.default_workspace_list_item_layout, viewGroup, false);
        SettingsWorkspaceViewHolder settingsWorkspaceViewHolder = new SettingsWorkspaceViewHolder(Objects.requireNonNull(inflate));
        settingsWorkspaceViewHolder.itemView.setBackground(ZCBaseUtil.createThemedRipple(context, null));
        // Left non-clickable so taps reach the row's listener set in onBindViewHolder.
        settingsWorkspaceViewHolder.radioButton.setClickable(false);
        return settingsWorkspaceViewHolder;
    }
}
