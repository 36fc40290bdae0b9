/*
 * Bundles an activity and a fragment with two helpers built from them: a ShareFileHelper for the
 * same pair, and a FontFamilySpec that points back to the activity and to this holder. Calling
 * getClass on the activity throws when it is null, so a null activity fails here at construction.
 */
package unnamed;

import com.zoho.creator.ui.base.ZCBaseActivity;
import com.zoho.creator.ui.base.ZCFragment;

public final class ActivityFragmentHolder {
    public final ZCBaseActivity activity;
    public final ZCFragment fragment;
    public final ShareFileHelper helper;
    public final FontFamilySpec bridge;

    public ActivityFragmentHolder(ZCBaseActivity zCBaseActivity, ZCFragment zCFragment) {
        zCBaseActivity.getClass();
        this.activity = zCBaseActivity;
        this.fragment = zCFragment;
        this.helper = new ShareFileHelper(zCBaseActivity, zCFragment);
        zCBaseActivity.getClass();
        FontFamilySpec fontFamilySpec = new FontFamilySpec();
        fontFamilySpec.activity = zCBaseActivity;
        fontFamilySpec.holder = this;
        this.bridge = fontFamilySpec;
    }
}
