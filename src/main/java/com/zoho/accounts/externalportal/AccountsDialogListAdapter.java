/*
 * Shows stored users as rows of a RecyclerView, each with display name and email, and tints the
 * row of the user the SDK holds as signed in. onCreateViewHolder inflates the row layout and
 * caches the views the binder needs in the holder. onBindViewHolder then fills them from the list
 * entry at that position and attaches a click listener built from this adapter and that user. The
 * caller's list is kept as is, so its size and order define the rows.
 */
package com.zoho.accounts.externalportal;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zoho.accounts.externalportal.database.User;

import java.util.ArrayList;

import androidx.core.content.ContextCompat;

public class AccountsDialogListAdapter extends RecyclerView.Adapter<AccountsDialogListAdapter.AccountsViewHolder> {

    /**
     * Kept as the caller's list rather than a copy; getItemCount and onBindViewHolder read it by
     * position.
     */
    public ArrayList<User> accounts;
    /**
     * Not called inside this adapter; it stays reachable through the adapter instance that each
     * row's click listener receives.
     */
    public OnAccountClickedListener sheetListener;
    public Context context;

    public AccountsDialogListAdapter(ArrayList<User> accounts, OnAccountClickedListener sheetListener, Context context) {
        this.accounts = accounts;
        this.sheetListener = sheetListener;
        this.context = context;
    }

    public interface OnAccountClickedListener {
        void onAccountClicked(User user);
    }

    /**
     * The fields are filled in onCreateViewHolder, not in this constructor, so a holder built any
     * other way has null views and would fail in onBindViewHolder.
     */
    public class AccountsViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public TextView emailView;
        public ImageView closeIcon;
        public ImageView ssoIcon;
        public RelativeLayout container;
        public RelativeLayout currentSignInView;
        public View profileCircleLine;

        public AccountsViewHolder(View itemView) {
            super(itemView);
        }
    }


    @Override
    public AccountsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Passing false for attachToRoot leaves adding the row to the RecyclerView itself, while
        // the parent still supplies layout params.
        View v = inflater.inflate(R.layout.account_chooser_row,
                parent, false);
        AccountsViewHolder viewHolder = new AccountsViewHolder(v);
        TextView nameView = (TextView) v.findViewById(R.id.tvName);
        viewHolder.nameView = nameView;

        viewHolder.profileCircleLine = v.findViewById(R.id.profile_circle_line);

        TextView emailView = (TextView) v.findViewById(R.id.tvEmail);
        viewHolder.emailView = emailView;

        ImageView closeIcon = (ImageView) v.findViewById(R.id.iv_close);
        viewHolder.closeIcon = closeIcon;

        ImageView ivUserImage = (ImageView) v.findViewById(R.id.ivUserImage);

        RelativeLayout currentSignInView = (RelativeLayout) v.findViewById(R.id.current_sign_in_view);
        viewHolder.currentSignInView = currentSignInView;

        RelativeLayout container = (RelativeLayout) v.findViewById(R.id.rlContainer);
        viewHolder.container = container;

        FrameLayout flUseImageLayout = (FrameLayout) v.findViewById(R.id.fl_user_image_layout);

        ImageView ssoIcon = (ImageView) v.findViewById(R.id.iv_sso_icon);
        viewHolder.ssoIcon = ssoIcon;

        return viewHolder;


    }


    @Override
    public void onBindViewHolder(AccountsViewHolder holder, int position) {
        User user = accounts.get(position);
        TextView emailView = holder.emailView;
        ImageView closeIcon = holder.closeIcon;
        RelativeLayout currentSignInView = holder.currentSignInView;

        emailView.setText(user.email);
        holder.nameView.setText(user.displayName);

        // Highlight the row of the account that is currently signed in
        if(IAMClientSDK.getInstance(context).isUserPresent(user.portalId, user.zuid) && IAMClientSDK.getInstance(context).currentUser != null && IAMClientSDK.getInstance(context).currentUser.zuid.equals(user.zuid) && IAMClientSDK.getInstance(context).currentUser.portalId.equals(user.portalId)
        ) {
            // Each branch sets a tint because holders are reused; a recycled row that was
            // highlighted would otherwise keep the selected colour. The user must be stored in the
            // SDK and match the current user on both zuid and portalId, so the same zuid under
            // another portal is not highlighted.
            currentSignInView.setBackgroundTintList(ContextCompat.getColorStateList(context,R.color.selected_color));

        }else{
            currentSignInView.setBackgroundTintList(ContextCompat.getColorStateList(context,R.color.bottom_sheet_scroll_icon));
        }




        // Visibilities are reset on every bind, so recycled rows never show the SSO icon, the
        // circle line or the close icon, and the sign-in marker is always visible.
        holder.ssoIcon.setVisibility(View.GONE);
        holder.profileCircleLine.setVisibility(View.GONE);
        holder.currentSignInView.setVisibility(View.VISIBLE);
        holder.closeIcon.setVisibility(View.GONE);
        // A new listener per bind ties the click to this position's user, not to whatever user the
        // recycled holder showed before.
        holder.container.setOnClickListener(new AdapterItemClickListener(this, user));


    }

    @Override
    public int getItemCount() {
        return accounts.size();
    }
}
