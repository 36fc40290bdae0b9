/*
 * Binds one row per UserData in the list it is given; the list is kept by reference, not copied.
 * The current account is fixed when the adapter is built, either passed in or read from the SDK's
 * current user. Each bind shows the avatar placeholder first and swaps in the photo when the fetch
 * returns a bitmap.
 */
package com.zoho.accounts.zohoaccounts;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.zoho.accounts.zohoutil.coillib.ImageErrorCodes;
import com.zoho.accounts.zohoutil.coillib.ImageLoadingLibrary;

import java.util.ArrayList;

/**
 * Lists the signed-in accounts in the account choosers: name, email and photo, the current
 * account highlighted; a tap goes to the OnAccountClickedListener.
 */
public class AccountsDialogListAdapter extends RecyclerView.Adapter<AccountsDialogListAdapter.AccountsViewHolder> {

    /**
     * Hears the account the user picked, or the error that kept the row from being shown.
     */
    public interface OnAccountClickedListener {
        /**
         * Gets the UserData of the tapped row.
         */
        void onAccountClicked(UserData user);

        default void onTokenError(IAMErrorCodes errorCode) {
        }
    }

    private final Context context;
    private final ArrayList<UserData> accounts;
    /**
     * Compared with each row's zuid to colour the current sign-in marker; null marks no row.
     */
    private final String currentZuid;
    private final OnAccountClickedListener listener;

    public AccountsDialogListAdapter(Context context, ArrayList<UserData> accounts, OnAccountClickedListener listener) {
        // The current user is read once, here, so a later account switch is not reflected in this
        // adapter.
        this(context, accounts, currentZuidOf(context), listener);
    }

    public AccountsDialogListAdapter(Context context, ArrayList<UserData> accounts, String currentZuid, OnAccountClickedListener listener) {
        this.context = context;
        this.accounts = accounts;
        this.currentZuid = currentZuid;
        this.listener = listener;
    }

    private static String currentZuidOf(Context context) {
        UserData current = IAMOAuth2SDK.getInstance(context).getCurrentUser();
        // Null when no user is signed in, so no row is marked as current.
        return current != null ? current.getZuid() : null;
    }

    static class AccountsViewHolder extends RecyclerView.ViewHolder {
        final TextView nameView;
        final TextView emailView;
        final ImageView userImage;
        final ImageView ssoIcon;
        final RelativeLayout container;
        final RelativeLayout currentSignInView;

        AccountsViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tvName);
            emailView = itemView.findViewById(R.id.tvEmail);
            userImage = itemView.findViewById(R.id.ivUserImage);
            ssoIcon = itemView.findViewById(R.id.iv_sso_icon);
            container = itemView.findViewById(R.id.rlContainer);
            currentSignInView = itemView.findViewById(R.id.current_sign_in_view);
        }
    }

    @Override
    public AccountsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent lets the row's layout parameters resolve, and attachToRoot false
        // leaves adding the row to RecyclerView.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.account_chooser_row, parent, false);
        return new AccountsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final AccountsViewHolder holder, int position) {
        final UserData user = accounts.get(position);
        holder.nameView.setText(user.getDisplayName());
        holder.emailView.setText(user.getEmail());
        holder.ssoIcon.setVisibility(user.isSSOAccount() ? View.VISIBLE : View.GONE);
        // The call is made on the row's zuid, so a null currentZuid simply gives false.
        boolean current = user.getZuid().equals(currentZuid);
        // The current account's marker is tinted selected_color; every other row uses
        // bottom_sheet_scroll_icon.
        holder.currentSignInView.setBackgroundTintList(ContextCompat.getColorStateList(context,
                current ? R.color.selected_color : R.color.bottom_sheet_scroll_icon));
        // Reset on every bind because holders are recycled; without this, a row could keep the
        // previous account's photo until the fetch returns.
        holder.userImage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.profile_avatar));
        user.getPhoto(context, new ImageLoadingLibrary.PhotoFetchCallback() {
            @Override
            public void photoFetchComplete(Bitmap bmp, boolean forceFetch) {
                // A null bitmap, like a failed fetch, leaves the placeholder in place.
                if (bmp != null) {
                    holder.userImage.setImageBitmap(bmp);
                }
            }

            @Override
            public void photoFetchFailed(ImageErrorCodes errorCode) {
            }
        }, false);
        // The click reports the user captured during this bind, so a recycled holder reports the
        // account it shows now.
        holder.container.setOnClickListener(v -> listener.onAccountClicked(user));
    }

    @Override
    public int getItemCount() {
        // The count follows the size of the held list at the moment it is asked.
        return accounts.size();
    }
}
