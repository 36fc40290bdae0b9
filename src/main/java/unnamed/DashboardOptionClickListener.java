/*
 * Turns a tap on a profile-popup option into one action, picked by a numeric code that is fixed
 * when the listener is built. One constructor takes the code directly, another always uses 2 and a
 * third always uses 1. Every action except 1 starts a screen or the offline manager from the
 * owner's activity and then collapses the four popup layouts through
 * ProfileViewController.hideLayouts. Action 1 does the opposite: it reveals the layouts and shows
 * the detail panel, and on RTL layouts the motion is driven by a layout-change listener.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.zoho.creator.app.CreatorOfflineManager;
import com.zoho.creator.app.DashboardOptionsActivity;
import com.zoho.creator.app.OfflineService;
import com.zoho.creator.app.SettingsActivity;
import com.zoho.creator.a.feedback.FeedbackActivity;
import com.zoho.creator.a.sectionlist.ApplicationDashboardActivityKt;
import com.zoho.creator.ui.base.ZCBaseUtil;
import com.zoho.creator.ui.base.ZCCustomTextView;

public final class DashboardOptionClickListener implements View.OnClickListener {
    /**
     * Meaning of each code: 0 opens the options screen with LOAD_SCREEN 1, 1 expands the popup, 2
     * opens the options screen with LOAD_SCREEN 2, 3 opens feedback and 4 starts the offline
     * manager; every other value, including negatives, opens the privacy settings.
     */
    public final int action;
    public final LinearLayout contentLayout;
    public final LinearLayout detailLayout;
    public final RelativeLayout headerLayout;
    public final LinearLayout footerLayout;
    /**
     * Supplies the activity that launches each intent, and animateScale for the expand path.
     */
    public final ProfileViewController owner;

    public DashboardOptionClickListener(ProfileViewController uVar, RelativeLayout relativeLayout, LinearLayout linearLayout, LinearLayout linearLayout2, LinearLayout linearLayout3, int i) {
        this.action = i;
        this.owner = uVar;
        this.headerLayout = relativeLayout;
        this.contentLayout = linearLayout;
        this.detailLayout = linearLayout2;
        this.footerLayout = linearLayout3;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0: {
                CreatorApiClient client = CreatorApiClient.instance;
                // Event 6011 is reported before the screen opens; only this branch reports an
                // event.
                CreatorApiClient.sendEvent(6011);
                ApplicationDashboardActivityKt fc = this.owner.activity;
                Intent intent = new Intent(fc, DashboardOptionsActivity.class);
                intent.putExtra("LOAD_SCREEN", 1);
                intent.putExtra("FROM_COMPONENTS", true);
                // The session id is added before startActivity so the new screen receives it along
                // with the other extras.
                fc.putSessionIdInIntent(intent);
                fc.startActivity(intent);
                // The popup collapses only after the launch call returns; if startActivity throws,
                // the popup stays as it was.
                ProfileViewController.hideLayouts(this.headerLayout, this.contentLayout, this.detailLayout, this.footerLayout);
                return;
            }
            case 1:
                // Runs only when the content layout is GONE (8). A tap while the popup is already
                // expanded is ignored, so the expansion cannot start twice.
                if (this.contentLayout.getVisibility() != 8) {
                    return;
                }
                this.headerLayout.setVisibility(0);
                this.contentLayout.setVisibility(0);
                // The detail layout is hidden first and shown again in both branches below. The
                // RTL branch attaches its listener between these two steps, so the listener is in
                // place for the layout pass that showing the view triggers.
                this.detailLayout.setVisibility(8);
                this.footerLayout.setVisibility(0);
                if (ZCBaseUtil.isViewRtl(this.contentLayout)) {
                    LinearLayout contentLayout = this.contentLayout;
                    ProfileViewController uVar = this.owner;
                    LinearLayout detailLayout = this.detailLayout;
                    detailLayout.addOnLayoutChangeListener(new DetailLayoutChangeListener(contentLayout, uVar, detailLayout));
                    this.detailLayout.setVisibility(0);
                    return;
                }
                this.detailLayout.setVisibility(0);
                // LTR path: the detail panel is made visible and animated straight away, with both
                // float arguments zero.
                this.owner.animateScale(this.contentLayout, this.detailLayout, 0.0f, 0.0f);
                return;
            case 2: {
                OfflineService offlineService = CreatorOfflineManager.instance;
                CreatorApiClient client = CreatorApiClient.instance;
                ApplicationDashboardActivityKt fc2 = this.owner.activity;
                Intent intent2 = new Intent(fc2, DashboardOptionsActivity.class);
                intent2.putExtra("LOAD_SCREEN", 2);
                intent2.putExtra("FROM_COMPONENTS", true);
                intent2.putExtra("FROM_PROFILE_POPUP", true);
                fc2.putSessionIdInIntent(intent2);
                // Forwards the activity's state-restoration setting. Only this branch adds it,
                // together with FROM_PROFILE_POPUP.
                intent2.putExtra("IS_SUPPORT_STATE_RESTORATION", fc2.isSupportStateRestoration());
                fc2.startActivity(intent2);
                ProfileViewController.hideLayouts(this.headerLayout, this.contentLayout, this.detailLayout, this.footerLayout);
                return;
            }
            case 3: {
                ApplicationDashboardActivityKt fc3 = this.owner.activity;
                Intent intent3 = new Intent(fc3, FeedbackActivity.class);
                fc3.putSessionIdInIntent(intent3);
                fc3.startActivity(intent3);
                ProfileViewController.hideLayouts(this.headerLayout, this.contentLayout, this.detailLayout, this.footerLayout);
                return;
            }
            case 4:
                // Starts the offline manager from the owner's activity with both flags false and
                // no extra arguments. No intent is built here.
                CreatorOfflineManager.start(this.owner.activity, false, false, null, null);
                ProfileViewController.hideLayouts(this.headerLayout, this.contentLayout, this.detailLayout, this.footerLayout);
                return;
            // The fallback for every code not listed above; it opens SettingsActivity on the
            // privacy screen.
            default: {
                ApplicationDashboardActivityKt fc4 = this.owner.activity;
                Intent intent4 = new Intent(fc4, SettingsActivity.class);
                intent4.putExtra("LOAD_SCREEN", "settings_privacy");
                fc4.putSessionIdInIntent(intent4);
                fc4.startActivity(intent4);
                ProfileViewController.hideLayouts(this.headerLayout, this.contentLayout, this.detailLayout, this.footerLayout);
                return;
            }
        }
    }

    /**
     * Always uses action 2, whatever option it is attached to. The text view argument is not
     * stored.
     */
    public DashboardOptionClickListener(ProfileViewController uVar, ZCCustomTextView zCCustomTextView, RelativeLayout relativeLayout, LinearLayout linearLayout, LinearLayout linearLayout2, LinearLayout linearLayout3) {
        this.action = 2;
        this.owner = uVar;
        this.headerLayout = relativeLayout;
        this.contentLayout = linearLayout;
        this.detailLayout = linearLayout2;
        this.footerLayout = linearLayout3;
    }

    /**
     * Always uses action 1, the expand path. Note the parameter order: the content layout comes
     * first and the owner comes last.
     */
    public DashboardOptionClickListener(LinearLayout linearLayout, RelativeLayout relativeLayout, LinearLayout linearLayout2, LinearLayout linearLayout3, ProfileViewController uVar) {
        this.action = 1;
        this.contentLayout = linearLayout;
        this.headerLayout = relativeLayout;
        this.detailLayout = linearLayout2;
        this.footerLayout = linearLayout3;
        this.owner = uVar;
    }
}
