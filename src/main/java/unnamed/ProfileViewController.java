/*
 * Sets up the dashboard's profile panel and its toolbar entry. bindProfileView looks up the panel
 * views and styles the toolbar entry. It hides privacy and feedback options in customer-portal or
 * individual-creator mode and shows a notification row with an unread badge from the helper on new
 * enough app versions. It then fills in the user's details and image and gives each option a click
 * listener holding this controller and the panel views. animateScale plays a scale-up of two
 * views, and hideLayouts hides the panel and its options together.
 */
package unnamed;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zoho.creator.app.R;
import com.zoho.creator.a.sectionlist.ApplicationDashboardActivityKt;
import com.zoho.creator.ui.base.ZCBaseUtil;
import com.zoho.creator.ui.base.ZCBaseUtilKt;
import com.zoho.creator.ui.base.ZCCustomTextView;

public final class ProfileViewController {
    public final ApplicationDashboardActivityKt activity;
    /**
     * Source of the unread notification count shown as a badge.
     */
    public final ComponentsViewModel profileHelper;
    /**
     * Null until bindProfileView runs; it then holds the panel's transparent overlay.
     */
    public LinearLayout transparentLayout;

    public ProfileViewController(ApplicationDashboardActivityKt activity, ComponentsViewModel profileHelper) {
        super();
        this.activity = activity;
        this.profileHelper = profileHelper;
    }

    /**
     * Needs all four views non-null; it hides them together.
     */
    public static void hideLayouts(RelativeLayout profileView, LinearLayout privacySettings, LinearLayout feedback, LinearLayout signoutView) {
        profileView.setVisibility(View.GONE);
        privacySettings.setVisibility(View.GONE);
        feedback.setVisibility(View.GONE);
        signoutView.setVisibility(View.GONE);
    }

    public void bindProfileView(LoginSession userDetails, LinearLayout profileViewInToolBar, RelativeLayout profileView) {
        LinearLayout settingsLayout;
        ZCCustomTextView settingsTextView;

        // Views in the panel are used without null checks, so the layout must contain each of
        // them; only the toolbar lookups below are checked.
        LinearLayout profileViewLayout = profileView.findViewById(R.id.profileView);

        TextView userDisplayName = profileView.findViewById(R.id.userDisplayName);

        TextView userEmailId = profileView.findViewById(R.id.userEmailId);

        TextView signoutView = profileView.findViewById(R.id.signOutView);

        TextView privacySettingsView = profileView.findViewById(R.id.privacySettingsView);

        TextView feedbackView = profileView.findViewById(R.id.feedbackView);

        settingsLayout = profileView.findViewById(R.id.settingsLayout);

        settingsTextView = (ZCCustomTextView) profileView.findViewById(R.id.settingsTextView);

        LinearLayout profileImageLayout = profileView.findViewById(R.id.profileImageView);

        LinearLayout transparentLayout = profileView.findViewById(R.id.transparentView);

        ImageView profileImageOuter = profileView.findViewById(R.id.userProfilePicImageView);

        this.transparentLayout = transparentLayout;

        RelativeLayout profileImageInToolbar = (RelativeLayout) profileViewInToolBar.findViewById(R.id.profilePicLayoutInToolbar);
        ImageView profileThumbnailImageInToolbar = (ImageView) profileViewInToolBar.findViewById(R.id.toolbarProfilePicThumbnail);
        ZCCustomTextView navigationIconInToolbar = (ZCCustomTextView) profileViewInToolBar.findViewById(R.id.navigationIcon);

        // Density turns dp into pixels: at density 2.0 the toolbar gets 30px start and 20px end
        // padding.
        float density = this.activity.getResources().getDisplayMetrics().density;
        profileViewLayout.setBackground(ZCBaseUtilKt.getTintedDrawable(this.activity, R.drawable.new_profileview_bg, R.color.seven_percent_white));
        profileViewInToolBar.setPaddingRelative((int) (15.0F * density), 0, (int) (10.0F * density), 0);
        profileViewInToolBar.setVisibility(View.VISIBLE);
        if (navigationIconInToolbar != null) {
            navigationIconInToolbar.setVisibility(View.GONE);
        }
        if (profileImageInToolbar != null) {
            profileImageInToolbar.setVisibility(View.VISIBLE);
        }
        // The two mode checks hide the same four views on their own, so either mode alone hides
        // them.
        if (ZCBaseUtil.isCustomerPortal(this.activity)) {
            privacySettingsView.setVisibility(View.GONE);
            feedbackView.setVisibility(View.GONE);
            profileView.findViewById(R.id.privacy_divider).setVisibility(View.GONE);
            profileView.findViewById(R.id.feedback_divider).setVisibility(View.GONE);
        }

        if (ZCBaseUtil.isIndividualAppCreator(this.activity)) {
            privacySettingsView.setVisibility(View.GONE);
            feedbackView.setVisibility(View.GONE);
            profileView.findViewById(R.id.privacy_divider).setVisibility(View.GONE);
            profileView.findViewById(R.id.feedback_divider).setVisibility(View.GONE);
        }
        // The notification row is only shown when the current version is at least V2_2_0;
        // otherwise it keeps its layout visibility.
        if (AppContext.currentVersion.compareTo(AppVersion.V2_2_0) >= 0) {
            LinearLayout notificationParentLayout = profileView.findViewById(R.id.notificationParentLayout);
            View notificationDivider = profileView.findViewById(R.id.notification_divider);
            ZCCustomTextView notificationCountView = (ZCCustomTextView) notificationParentLayout.findViewById(R.id.notificationCountView_in_profileview);
            notificationDivider.setVisibility(View.VISIBLE);
            notificationParentLayout.setVisibility(View.VISIBLE);
            Number unreadCount = this.profileHelper.getNotificationCount();
            // The badge is only shown for a positive count, e.g. 3 shows "3"; a null or zero count
            // leaves the badge as the layout set it.
            if (unreadCount != null && unreadCount.intValue() > 0) {
                notificationCountView.setText(String.valueOf(unreadCount.intValue()));
                notificationCountView.setVisibility(View.VISIBLE);
            }
            // The option rows share this listener constructor with the same views and differ only
            // in the trailing number.
            notificationParentLayout.setOnClickListener(new DashboardOptionClickListener(this, profileView, transparentLayout, profileImageLayout, profileViewLayout, 0));
        }

        // With no session only the placeholder images are set, and the name and email text are
        // left unchanged.
        if (userDetails != null) {
            userDisplayName.setText(userDetails.sessionId);
            userEmailId.setText(userDetails.getDisplayName());
            // The avatar is read from a static on LoginSession, not from the userDetails instance,
            // and is shown in both the panel and the toolbar.
            Bitmap avatar = LoginSession.avatar;
            if (avatar != null) {
                profileImageOuter.setImageBitmap(avatar);
                if (profileThumbnailImageInToolbar != null) {
                    profileThumbnailImageInToolbar.setImageBitmap(avatar);
                }
            } else {
                profileImageOuter.setImageResource(R.drawable.ic_dummy_profile);
                if (profileThumbnailImageInToolbar != null) {
                    profileThumbnailImageInToolbar.setImageResource(R.drawable.ic_dummy_profile);
                }
            }
        } else {
            profileImageOuter.setImageResource(R.drawable.ic_dummy_profile);
            if (profileThumbnailImageInToolbar != null) {
                profileThumbnailImageInToolbar.setImageResource(R.drawable.ic_dummy_profile);
            }
        }
        // The toolbar click gets the panel views in a different order, with this controller last.
        profileViewInToolBar.setOnClickListener(new DashboardOptionClickListener(profileViewLayout, profileView, profileImageLayout, transparentLayout, this));

        // A tap on the transparent overlay is handled by a separate listener class that gets the
        // same panel views.
        transparentLayout.setOnClickListener(new ClickActionListener4(profileViewLayout, profileImageLayout, transparentLayout, profileView, 11));

        settingsLayout.setOnClickListener(new DashboardOptionClickListener(this, settingsTextView, profileView, transparentLayout, profileImageLayout, profileViewLayout));

        feedbackView.setOnClickListener(new DashboardOptionClickListener(this, profileView, transparentLayout, profileImageLayout, profileViewLayout, 3));

        signoutView.setOnClickListener(new DashboardOptionClickListener(this, profileView, transparentLayout, profileImageLayout, profileViewLayout, 4));

        privacySettingsView.setOnClickListener(new DashboardOptionClickListener(this, profileView, transparentLayout, profileImageLayout, profileViewLayout, 5));
    }

    /**
     * The align view scales from its top edge at the given X pivot, from 26% to full size. The
     * pivot view scales around a point 16dp down (48px at density 3), from 35% to full size. All
     * four animators run together over 300 ms.
     */
    public void animateScale(View align, View pivot, float alignpivotX, float pivotX) {
        float density = this.activity.getResources().getDisplayMetrics().density;
        align.setPivotX(alignpivotX);
        pivot.setPivotX(pivotX);
        pivot.setPivotY(density * 16.0f);
        align.setPivotY(0.0f);
        ObjectAnimator alignPivotScaleXAnimator = ObjectAnimator.ofFloat(align, View.SCALE_X, 0.26f, 1f);
        ObjectAnimator alignPivotScaleYAnimator = ObjectAnimator.ofFloat(align, View.SCALE_Y, 0.26f, 1f);
        ObjectAnimator profilePivotScaleXAnimator = ObjectAnimator.ofFloat(pivot, View.SCALE_X, 0.35f, 1f);
        ObjectAnimator profilePivotScaleYAnimator = ObjectAnimator.ofFloat(pivot, View.SCALE_Y, 0.35f, 1f);
        AnimatorSet scaleAnimatorSet = new AnimatorSet();
        scaleAnimatorSet.playTogether(profilePivotScaleXAnimator, profilePivotScaleYAnimator, alignPivotScaleXAnimator, alignPivotScaleYAnimator);
        scaleAnimatorSet.setDuration(300);
        scaleAnimatorSet.start();
    }
}
