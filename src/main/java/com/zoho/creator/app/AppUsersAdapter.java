/*
 * Shows a list of user profiles as one list with no sections, where each row is an
 * AppUserViewHolder with edit and delete swipe actions. createItemViewHolder inflates a row,
 * builds the holder and wires its child views into the holder's fields. bindItemViewHolder fills
 * in the name, email and roles, hides the divider on the last row, and loads the user's thumbnail
 * with Glide as a circle over a round placeholder. It also attaches an AppUsersController for that
 * user as the right menu's click listener. The constructor keeps the list it is given, and
 * positions index straight into it.
 */
package com.zoho.creator.app;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.bumptech.glide.RequestBuilder;
import com.zoho.creator.customviews.ZCCustomImageView;
import com.zoho.creator.customviews.customrecyclerview.SwipeMenuLayout;
import com.zoho.creator.customviews.customrecyclerview.impl.SwipeMenuViewImpl;
import com.zoho.creator.ui.base.ZCBaseUtil;
import com.zoho.creator.ui.base.ZCBaseUtilKt;
import com.zoho.creator.ui.base.ZCCustomTextView;

import java.util.List;
import java.util.Objects;

import unnamed.AppUsersController;
import unnamed.CreatorApiClient;
import unnamed.Drawable2;
import unnamed.ImageRequestOptions;
import unnamed.ItemViewHolder;
import unnamed.Profile;
import unnamed.ResultHolder2;
import unnamed.SectionedAdapter;

public final class AppUsersAdapter extends SectionedAdapter {
    public ActivityInfoHolder listener2;
    public final Context context;
    public final List users;
    public final LayoutInflater inflater;

    public AppUsersAdapter(Context context, List users) {
        this.context = context;
        this.users = users;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public final int getSectionCount() {
        return 0;
    }

    @Override
    public final boolean hasSections() {
        return false;
    }

    @Override
    public final int getSectionItemCount(int section) {
        // The section argument is ignored, because every user belongs to the one list; the count
        // is the full users.size().
        return users.size();
    }

    @Override
    public final boolean hasHeaders() {
        return true;
    }

    @Override
    public final ItemViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View userValue = inflater.inflate(R.layout.holder_for_app_info_users_list, parent, false);
        // The new holder goes into a ResultHolder2 box, which the swipe-state lambda below
        // captures in order to reach the holder later.
        ResultHolder2 userHolder = new ResultHolder2(0);
        // If the layout has no view with this id, this returns null, and the holder's constructor
        // then skips the menu setup.
        View swipeMenuLayout = userValue.findViewById(R.id.app_user_swipe_item);
        userHolder.value = new AppUserViewHolder(userValue, (SwipeMenuLayout) swipeMenuLayout);
        ((AppUserViewHolder) userHolder.value).appUserListLayout = (LinearLayout) userValue.findViewById(R.id.app_info_app_user_item_layout);
        ((AppUserViewHolder) userHolder.value).userItemDivider = userValue.findViewById(R.id.user_item_divider);
        ((AppUserViewHolder) userHolder.value).userNameView = (ZCCustomTextView) userValue.findViewById(R.id.user_name_view);
        ((AppUserViewHolder) userHolder.value).userPicView = (ZCCustomImageView) userValue.findViewById(R.id.user_pic_view);
        ((AppUserViewHolder) userHolder.value).userEmailAddressView = (ZCCustomTextView) userValue.findViewById(R.id.user_email_view);
        ((AppUserViewHolder) userHolder.value).userRolesView = (ZCCustomTextView) userValue.findViewById(R.id.user_roles_view);
        SwipeMenuLayout menuLayout = ((AppUserViewHolder) userHolder.value).swipeMenuLayout;
        // The listener is attached only when a swipe layout exists, matching the constructor's
        // null check.
        if (menuLayout != null) {
            menuLayout.setOnSwipeMenuStateChangeListener(state -> {
                // Menu state 1 hides the divider. Every other state shows it.
                ((AppUserViewHolder) userHolder.value).setDividerVisible(state != 1);
            });
        }
        return (ItemViewHolder) (AppUserViewHolder) userHolder.value;
    }

    @Override
    public final ItemViewHolder createHeaderViewHolder(ViewGroup parent) {
        View view = inflater.inflate(R.layout.holder_for_app_info_users_list, parent, false);
        // The inflated root view serves as both the item view and the swipe layout of the header
        // holder.
        AppUserViewHolder headerHolder = new AppUserViewHolder((View) Objects.requireNonNull(view),
                (SwipeMenuLayout) view);
        return headerHolder;
    }

    @Override
    public final void bindHeaderViewHolder(ItemViewHolder holder, int section) {
    }

    @Override
    public final void bindItemViewHolder(ItemViewHolder holder, int section, int position) {
        AppUserViewHolder userViewHolder = (AppUserViewHolder) holder;
        // With no sections, position is the index into users; for example, position 0 is the first
        // profile.
        Profile user = (Profile) users.get(position);
        userViewHolder.appUserListLayout.setElevation(0.0f);
        userViewHolder.userNameView.setText(user.name);
        userViewHolder.userEmailAddressView.setText(user.email);
        userViewHolder.userRolesView.setText(user.roles);
        Context context_dup = context;
        // Converts the 37 dp avatar size to pixels, for example 74 px at a density of 2. This
        // value is the fixed size Glide loads below.
        int profile_pic = ZCBaseUtil.dpToPxInt(context_dup, 37);

        Resources resources = context_dup.getResources();
        // The placeholder bitmap is decoded again from the resource on every bind and wrapped in a
        // Drawable2 with anti-aliasing on.
        Bitmap profile_pic_dup = BitmapFactory.decodeResource(context_dup.getResources(),
                R.drawable.profile_pic);
        Drawable2 placeholder = new Drawable2(resources, profile_pic_dup);
        placeholder.paint.setAntiAlias(true);
        placeholder.invalidateSelf();
        placeholder.refreshShape();

        // Only the last row hides its divider; with 3 users, position 2 hides it while positions 0
        // and 1 show it. Both branches set the visibility, because a recycled holder would
        // otherwise keep whatever visibility it had for its previous row.
        if (position == users.size() - 1) {
            userViewHolder.userItemDivider.setVisibility(View.GONE);
        } else {
            userViewHolder.userItemDivider.setVisibility(View.VISIBLE);
        }

        Context context_dup2 = context_dup;
        // The thumbnail URL comes from the user's id parsed as a long, so an id that is not
        // numeric throws NumberFormatException here. The URL is wrapped for authenticated loading,
        // and the placeholder shows until the image arrives.
        RequestBuilder requestBuilder = (RequestBuilder) ZCBaseUtilKt
                .getGlideRequestManager(context_dup2)
                .load(ZCBaseUtilKt.buildAuthenticatedGlideUrl(
                        CreatorApiClient.fetchFileThumbnail(Long.parseLong(user.id)),
                        null, null))
                .placeholder(placeholder);

        // The image is loaded at a square size of profile_pic pixels and center-cropped, and then
        // the circleCrop below makes it round.
        ImageRequestOptions options = (ImageRequestOptions) ((ImageRequestOptions) new ImageRequestOptions()
                .override(profile_pic))
                .centerCrop();

        requestBuilder.apply(options.circleCrop())
                .into(userViewHolder.userPicView);

        // Every bind installs a new AppUsersController bound to this row's user. A recycled row
        // therefore sends menu clicks for the user it currently shows.
        SwipeMenuLayout mContentView = holder.swipeMenuLayout;
        SwipeMenuViewImpl rightMenuLayout = mContentView.getMRightMenuLayout();
        if (rightMenuLayout != null) {
            AppUsersController clickListener = new AppUsersController(this, user);
            rightMenuLayout.menuItemClickListener = clickListener;
        }
    }
}
