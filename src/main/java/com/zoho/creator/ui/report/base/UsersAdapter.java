/*
 * Shows users as rows with a display name and a circular profile image in a RecyclerView.
 * updateUsers diffs a new list against the adapter's own copy and sends only the changed rows to
 * the view. Item ids are user ids and stable ids are on. Images load through Glide from the
 * profile image URL for each user's zuid, with an optional circular placeholder. Row clicks reach
 * the listener through the view holder, and getUser maps a clicked position back to its user.
 */
package com.zoho.creator.ui.report.base;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.request.RequestOptions;
import com.zoho.creator.framework.model.conversation.ZCUser;
import com.zoho.creator.framework.utils.ZOHOCreator;
import com.zoho.creator.ui.base.ZCBaseUtilKt;

import java.util.ArrayList;
import java.util.List;

public class UsersAdapter extends RecyclerView.Adapter {
    private final Context mContext;
    private final LayoutInflater inflater;
    /**
     * The adapter's own list; entries are copied in, so the caller's list is never held.
     */
    private List<ZCUser> users = new ArrayList<>(0);
    private RecyclerItemClickListener itemClickListener = null;
    private RoundedBitmapDrawable defaultProfileDrawable = null;



    public UsersAdapter(Context context, List<ZCUser> users, RecyclerItemClickListener clickListener) {
        mContext = context;
        inflater = LayoutInflater.from(context);
        itemClickListener = clickListener;
        updateUsers(users);
        // Allowed after updateUsers because no observer is registered until the adapter is
        // attached; RecyclerView rejects this call once one is.
        setHasStableIds(true);
    }

    /**
     * A null list is ignored and the rows stay as they are. The diff must run before clear,
     * because the callback's old list is this same list object; clearing first would diff against
     * an empty list.
     */
    public void updateUsers(List<ZCUser> users) {
        if(users != null) {
            DiffUtil.Callback diffUtilCallback = new UsersDiffUtilCallback(users, this.users);
            DiffUtil.DiffResult result = DiffUtil.calculateDiff(diffUtilCallback);
            this.users.clear();
            this.users.addAll(users);
            result.dispatchUpdatesTo(UsersAdapter.this);
        }
    }

    /**
     * Wraps the bitmap as a circular, anti-aliased drawable. It serves as the placeholder only for
     * rows bound after this call.
     */
    public void setDefaultProfileImage(Bitmap defaultProfileImage) {
        RoundedBitmapDrawable circularImage = RoundedBitmapDrawableFactory.create(mContext.getResources(), defaultProfileImage);
        circularImage.setAntiAlias(true);
        circularImage.setCircular(true);
        defaultProfileDrawable = circularImage;
    }


    @Override
    public long getItemId(int position) {
        if(position >= 0 && position < users.size()) {
            return users.get(position).getUserId();
        }
        return -1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.user_profile_item_layout, parent, false);
        // Each row gets a rounded ripple selector as its background.
        Drawable drawable = ZCViewUtil.getRoundedSelector(mContext.getResources().getColor(R.color.black_ripple_color), 0, null);
        view.setBackground(drawable);
        return new ItemViewHolder(view, itemClickListener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if(!(viewHolder instanceof ItemViewHolder)) {
            return;
        }

        ZCUser user = users.get(position);
        ItemViewHolder holder = (ItemViewHolder) viewHolder;
        holder.userName.setText(user.getDisplayName());
        // The URL is built from the user's zuid. Before setDefaultProfileImage is called the
        // placeholder is null; the loaded image is center-cropped, then cropped to a circle.
        GlideUrl profileIamgeUrl = ZCBaseUtilKt.INSTANCE.getGlideUrl(ZOHOCreator.INSTANCE.getUserProfileImageURL(user.getZuid()), null);
        ZCBaseUtilKt.INSTANCE.getGlideRequestManager(mContext).load(profileIamgeUrl)
            .placeholder(defaultProfileDrawable)
            .apply(new RequestOptions().centerCrop().circleCrop())
            .into(holder.profileImage);
    }



    @Override
    public int getItemCount() {
        return users.size();
    }

    /**
     * Returns null for positions outside the list, so click handlers can pass any position.
     */
    public ZCUser getUser(int position) {
        return users != null && position >= 0 && position < users.size() ? users.get(position) : null;
    }

    /**
     * The holder registers itself as the row's click listener, and BaseViewHolder receives the
     * listener to forward clicks to.
     */
    private static class ItemViewHolder extends BaseViewHolder {
        private final ImageView profileImage;
        private final TextView userName;

        public ItemViewHolder(View view, RecyclerItemClickListener clickListener) {
            super(view, clickListener);
            view.setOnClickListener(this);
            profileImage = view.findViewById(R.id.userProfileImage);
            userName = view.findViewById(R.id.userName);
        }
    }
    /**
     * Rows are matched by zuid and rebound when equals reports a difference; a null list counts as
     * size 0.
     */
    private static class UsersDiffUtilCallback extends DiffUtil.Callback {
        private List<ZCUser> newUsers;
        private List<ZCUser> oldUsers;

        UsersDiffUtilCallback(List<ZCUser> newUsers, List<ZCUser> oldUsers) {
            this.newUsers = newUsers;
            this.oldUsers = oldUsers;
        }

        @Override
        public int getOldListSize() {
            return oldUsers != null ? oldUsers.size() : 0;
        }

        @Override
        public int getNewListSize() {
            return newUsers != null ? newUsers.size() : 0;
        }

        @Override
        public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
            return oldUsers.get(oldItemPosition).getZuid() == newUsers.get(newItemPosition).getZuid();
        }

        @Override
        public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
            return oldUsers.get(oldItemPosition).equals(newUsers.get(newItemPosition));
        }
    }
}
