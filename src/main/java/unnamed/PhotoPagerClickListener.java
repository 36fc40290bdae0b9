/*
 * Click handler for photo pager buttons: direction 0 moves to the next page and any other value
 * moves to the previous one, clamped to the first and last page. Each click disables navigation on
 * the fragment, moves the lightbox activity's ViewPager2 without animation, then posts a re-enable
 * on the fragment's view after 300 ms. The fragment's photoNavigationListener must be a
 * PlacesLightboxActivity with its pager and page list set.
 */
package unnamed;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.libraries.places.widget.internal.photoviewer.PlacesLightboxActivity;

import java.util.ArrayList;

public final class PhotoPagerClickListener implements View.OnClickListener {
    public final int direction;
    public final PhotoPagerFragment fragment;

    public PhotoPagerClickListener(PhotoPagerFragment photoPagerFragment, int i) {
        this.direction = i;
        this.fragment = photoPagerFragment;
    }

    @Override
    public final void onClick(View view) {
        int i = this.direction;
        PhotoPagerFragment photoPagerFragment = this.fragment;
        switch (i) {
            case 0:
                // Navigation stays disabled from the click until the posted re-enable runs 300 ms
                // later.
                photoPagerFragment.setNavigationEnabled(false);
                PhotoNavigationListener photoNavigationListener = photoPagerFragment.photoNavigationListener;
                if (photoNavigationListener != null) {
                    // The listener is cast to PlacesLightboxActivity; any other implementation
                    // throws ClassCastException.
                    PlacesLightboxActivity activity = (PlacesLightboxActivity) photoNavigationListener;
                    ViewPager2 viewPager = activity.c;
                    // A null viewPager or pageDataList goes to throwUninitializedProperty. The
                    // throw null after it ends the branch even if that call returns.
                    if (viewPager == null) {
                        MediaUtils2.throwUninitializedProperty("viewPager");
                        throw null;
                    }
                    ArrayList list = activity.f;
                    if (list == null) {
                        MediaUtils2.throwUninitializedProperty("pageDataList");
                        throw null;
                    }
                    // The target is the current index plus one, capped at the last index: with 5
                    // pages at index 4, it stays at 4.
                    int size = list.size() - 1;
                    ViewPager2 currentPager = activity.c;
                    if (currentPager == null) {
                        MediaUtils2.throwUninitializedProperty("viewPager");
                        throw null;
                    }
                    viewPager.setCurrentItem(Math.min(size, currentPager.getCurrentItem() + 1), false);
                    final PhotoPagerFragment photoPagerFragment2 = this.fragment;
                    View view2 = photoPagerFragment2.getView();
                    // Without a fragment view, the re-enable is never posted and navigation stays
                    // disabled.
                    if (view2 != null) {
                        view2.postDelayed(new Runnable() {
                            @Override
                            public final void run() {
                                photoPagerFragment2.setNavigationEnabled(true);
                            }
                        }, 300L);
                        return;
                    }
                    return;
                }
                // A null listener throws before any page move, and navigation is left disabled.
                MediaUtils2.throwUninitializedProperty("photoNavigationListener");
                throw null;
            default:
                photoPagerFragment.setNavigationEnabled(false);
                PhotoNavigationListener photoNavigationListener2 = photoPagerFragment.photoNavigationListener;
                if (photoNavigationListener2 != null) {
                    ViewPager2 viewPager2 = ((PlacesLightboxActivity) photoNavigationListener2).c;
                    if (viewPager2 == null) {
                        MediaUtils2.throwUninitializedProperty("viewPager");
                        throw null;
                    }
                    // The target is the current index minus one, floored at 0: from page 0 it
                    // stays at 0.
                    viewPager2.setCurrentItem(Math.max(0, viewPager2.getCurrentItem() - 1), false);
                    final PhotoPagerFragment photoPagerFragment3 = this.fragment;
                    View view3 = photoPagerFragment3.getView();
                    if (view3 != null) {
                        view3.postDelayed(new Runnable() {
                            @Override
                            public final void run() {
                                photoPagerFragment3.setNavigationEnabled(true);
                            }
                        }, 300L);
                        return;
                    }
                    return;
                }
                MediaUtils2.throwUninitializedProperty("photoNavigationListener");
                throw null;
        }
    }
}
