/*
 * Keeps the dashboard activity's layouts padded clear of the system bars and the on-screen
 * keyboard while the keyboard animates, and shows or hides the bottom bar to match. onPrepare
 * records whether the keyboard was showing before an IME animation and sets the activity's
 * pending-reload flag; onStart sets the bottom bar height for fraction 0; onProgress pads four
 * layouts on every frame and passes the animation fraction on to the bottom bar; onEnd clears the
 * flag and restores the bar's saved height and visibility. imeVisible is the state shared across
 * these calls: its value from before the animation tells which way the keyboard is moving.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsAnimationCompat;
import androidx.core.view.WindowInsetsCompat;

import com.zoho.creator.app.R;
import com.zoho.creator.a.sectionlist.ApplicationDashboardActivityKt;
import com.zoho.creator.a.sectionlist.SectionListBottomBarWithScrollLayoutConstructor;
import com.zoho.creator.a.sectionlist.SectionListBottomBarWithoutScrollConstructor;
import com.zoho.creator.a.sectionlist.SectionListLayoutConstructor;

import java.util.Iterator;
import java.util.List;

public final class InsetsAnimationCallback extends WindowInsetsAnimationCompat.Callback {

    /**
     * View whose root window insets onPrepare reads to learn the keyboard height.
     */
    public final View view;
    public final ApplicationDashboardActivityKt activity;
    /**
     * Keyboard visibility measured in onPrepare before the IME animation changes the insets; it
     * stays fixed for the rest of that animation.
     */
    public boolean imeVisible;

    public InsetsAnimationCallback(View view, ApplicationDashboardActivityKt activity) {
        // DISPATCH_MODE_CONTINUE_ON_SUBTREE lets child views receive these animation callbacks
        // too.
        super(WindowInsetsAnimationCompat.Callback.DISPATCH_MODE_CONTINUE_ON_SUBTREE);
        this.view = view;
        this.activity = activity;
    }

    @Override
    public final WindowInsetsCompat onProgress(WindowInsetsCompat insets, List<WindowInsetsAnimationCompat> runningAnimations) {
        WindowInsetsCompat windowInsetsCompat;

        // Stays null when no running animation involves the IME; onProgress then only pads the
        // layouts and leaves the bottom bar height alone.
        WindowInsetsAnimationCompat imeAnimation = null;

        Iterator<WindowInsetsAnimationCompat> it = runningAnimations.iterator();

        // Type mask 8 selects the IME insets
        while (true) {
            // Stops at the first animation whose type mask includes the IME, or when the list runs
            // out.
            if (it.hasNext()) {
                WindowInsetsAnimationCompat insetsAnimation = it.next();
                if (insetsAnimation == null || (insetsAnimation.getTypeMask() & WindowInsetsCompat.Type.ime()) == 0) {
                    continue;
                }
                imeAnimation = insetsAnimation;
            }
            break;
        }

        // The four lookups are used without null checks, so every one of these views must exist in
        // the activity's layout.
        View drawerLayoutStartScreen = activity.findViewById(R.id.drawer_layout_startScren);
        View navigationdrawerLayout = activity.findViewById(R.id.navigationDrawerLayout);
        View drawerHeaderLayout = activity.findViewById(R.id.drawerHeaderLayout);
        View postLogInLayout = activity.findViewById(R.id.activityProfileViewLayout);
        Insets systemInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars());
        int systemBarBottomHeight = systemInsets.bottom;
        int systemBarRightHeight = systemInsets.right;
        int statusBarHeight = systemInsets.top;
        int systemBarLeftHeight = systemInsets.left;
        Insets imeInsets = insets.getInsets(WindowInsetsCompat.Type.ime());
        int IMEHeight = imeInsets.bottom;
        SectionListLayoutConstructor baseDashboardBottomBar = activity.getSectionView();
        // With a scrolling bottom bar the bottom padding becomes the keyboard height when that is
        // at least the nav-bar inset, and 0 otherwise (nav 48, IME 0 gives 0; IME 600 gives 600);
        // other layouts keep the nav-bar inset unless the keyboard is taller (nav 48, IME 600
        // gives 600).
        if (baseDashboardBottomBar != null && baseDashboardBottomBar instanceof SectionListBottomBarWithScrollLayoutConstructor) {
            if (IMEHeight >= systemBarBottomHeight) {
                systemBarBottomHeight = IMEHeight;
            } else {
                systemBarBottomHeight = 0;
            }
        } else if (IMEHeight > 0) {
            systemBarBottomHeight = Math.max(IMEHeight, systemBarBottomHeight);
        }

        // Each layout takes only the sides it needs: the root drawer and the profile layout take
        // all four, the header takes only the status bar, and the navigation drawer takes the
        // sides and the bottom.
        drawerLayoutStartScreen.setPadding(systemBarLeftHeight, statusBarHeight, systemBarRightHeight, systemBarBottomHeight);

        //System bars height - status bar, navigation bar(bottom)
        drawerHeaderLayout.setPadding(0, statusBarHeight, 0, 0);

        //System bars height handler for ime
        navigationdrawerLayout.setPadding(systemBarLeftHeight, 0, systemBarRightHeight, systemBarBottomHeight);
        postLogInLayout.setPadding(systemBarLeftHeight, statusBarHeight, systemBarRightHeight, systemBarBottomHeight);
        //Apply animation progress fraction changes -> bottom inset
        if (activity.getPendingReload() && !activity.isInitialLoad() && imeAnimation != null) {
            // Runs only between onPrepare and onEnd, while pending-reload is set, and after the
            // initial load; the last argument is true when the keyboard was hidden before, meaning
            // it is opening.
            ApplicationDashboardActivityKt.Companion.updateBottomBarHeight(activity, imeAnimation.getFraction(), !imeVisible);
        }
        //Updates the inset values
        windowInsetsCompat = new WindowInsetsCompat.Builder(insets).setInsets(WindowInsetsCompat.Type.systemBars(), Insets.of(systemBarLeftHeight, statusBarHeight, systemBarRightHeight, systemBarBottomHeight)).build();
        // The system-bar slot is replaced with the adjusted padding, so views that receive these
        // insets next see the keyboard-aware bottom value instead of the raw nav-bar inset.
        return windowInsetsCompat;
    }

    @Override
    public final void onPrepare(WindowInsetsAnimationCompat animation) {
        // Animations that do not involve the IME are ignored.
        if ((animation.getTypeMask() & WindowInsetsCompat.Type.ime()) != 0) {
            // The root insets still hold the state from before the animation, so an IME bottom
            // inset above 0 means the keyboard is showing now and is about to hide.
            WindowInsetsCompat windowInsetsCompat = ViewCompat.getRootWindowInsets(view);
            Insets tappable;

            if (windowInsetsCompat != null) {
                tappable = windowInsetsCompat.getInsets(WindowInsetsCompat.Type.ime());
            } else {
                tappable = null;
            }

            int IMEHeight;
            if (tappable != null) {
                IMEHeight = tappable.bottom;
            } else {
                IMEHeight = 0;
            }
            imeVisible = IMEHeight > 0;
            // Enables the per-frame bottom bar updates in onProgress for this animation.
            activity.setPendingReload(true);
        }
    }

    @Override
    public final void onEnd(WindowInsetsAnimationCompat animation) {
        if ((animation.getTypeMask() & WindowInsetsCompat.Type.ime()) != 0) {
            // With the flag cleared, onProgress stops resizing the bottom bar once the animation
            // is over.
            activity.setPendingReload(false);

            // Nothing is restored during the initial load.
            if (!activity.isInitialLoad()) {
                // The keyboard was showing and has now closed, so the saved height is written back
                // and the bar is shown again.
                if (imeVisible) {
                    SectionListLayoutConstructor parent2 = activity.getSectionView();
                    if (parent2 instanceof SectionListBottomBarWithoutScrollConstructor) {
                        SectionListBottomBarWithoutScrollConstructor shortAddSessionView = (SectionListBottomBarWithoutScrollConstructor) parent2;
                        View bottomBarContainer = shortAddSessionView.getBottomBarContainer();
                        if (bottomBarContainer == null) {
                            throw new kotlin.UninitializedPropertyAccessException("lateinit property bottomBarContainer has not been initialized");
                        }

                        // The bar's open height is kept as an Integer tag under
                        // R.id.bottomBarContainer; a missing or non-Integer tag gives -1, and only
                        // positive heights are applied.
                        Object tag = bottomBarContainer.getTag(R.id.bottomBarContainer);
                        Integer savedOpenHeight;
                        if (tag instanceof Integer) {
                            savedOpenHeight = (Integer) tag;
                        } else {
                            savedOpenHeight = null;
                        }
                        int openHeight = savedOpenHeight != null ? savedOpenHeight : -1;
                        if (openHeight > 0) {
                            View bottomBarContainer1 = shortAddSessionView.getBottomBarContainer();
                            if (bottomBarContainer1 == null) {
                                throw new kotlin.UninitializedPropertyAccessException("lateinit property bottomBarContainer has not been initialized");
                            }

                            ViewGroup.LayoutParams layoutParams = bottomBarContainer1.getLayoutParams();
                            layoutParams.height = openHeight;
                            View bottomBarContainer2 = shortAddSessionView.getBottomBarContainer();
                            if (bottomBarContainer2 == null) {
                                throw new kotlin.UninitializedPropertyAccessException("lateinit property bottomBarContainer has not been initialized");
                            }

                            // The height change only takes effect once the changed params are set
                            // back on the view.
                            bottomBarContainer2.setLayoutParams(layoutParams);
                        }

                        shortAddSessionView.getBottomBarContainer().setVisibility(View.VISIBLE);
                    } else if (parent2 instanceof SectionListBottomBarWithScrollLayoutConstructor) {
                        SectionListBottomBarWithScrollLayoutConstructor homeBottomBar = (SectionListBottomBarWithScrollLayoutConstructor) parent2;
                        View bottomBarContainer = homeBottomBar.getBottomBarContainer();
                        if (bottomBarContainer == null) {
                            throw new kotlin.UninitializedPropertyAccessException("lateinit property bottomBarContainer has not been initialized");
                        }

                        Object tag = bottomBarContainer.getTag(R.id.bottomBarContainer);
                        Integer savedOpenHeight;
                        if (tag instanceof Integer) {
                            savedOpenHeight = (Integer) tag;
                        } else {
                            savedOpenHeight = null;
                        }
                        int openHeight = savedOpenHeight != null ? savedOpenHeight : -1;
                        if (openHeight > 0) {
                            View bottomBarContainer1 = homeBottomBar.getBottomBarContainer();
                            if (bottomBarContainer1 == null) {
                                throw new kotlin.UninitializedPropertyAccessException("lateinit property bottomBarContainer has not been initialized");
                            }

                            ViewGroup.LayoutParams layoutParams = bottomBarContainer1.getLayoutParams();
                            layoutParams.height = openHeight;
                            View bottomBarContainer2 = homeBottomBar.getBottomBarContainer();
                            if (bottomBarContainer2 == null) {
                                throw new kotlin.UninitializedPropertyAccessException("lateinit property bottomBarContainer has not been initialized");
                            }

                            bottomBarContainer2.setLayoutParams(layoutParams);
                        }

                        // The scrolling variant shows its bar through showOrHideBottomBar(true,
                        // false) rather than by setting its visibility directly.
                        homeBottomBar.showOrHideBottomBar(true, false);
                    }
                } else {
                    // The keyboard has opened, so the bar is hidden first, and its layout height
                    // is still reset to the saved open height so that height is in place when the
                    // bar is shown again.
                    SectionListLayoutConstructor parent2 = activity.getSectionView();

                    if (parent2 instanceof SectionListBottomBarWithoutScrollConstructor) {
                        SectionListBottomBarWithoutScrollConstructor sessionView = (SectionListBottomBarWithoutScrollConstructor) parent2;
                        View bottomBarContainer = sessionView.getBottomBarContainer();
                        if (bottomBarContainer == null) {
                            throw new kotlin.UninitializedPropertyAccessException("lateinit property bottomBarContainer has not been initialized");
                        }

                        Object tag = bottomBarContainer.getTag(R.id.bottomBarContainer);
                        Integer savedOpenHeight;
                        if (tag instanceof Integer) {
                            savedOpenHeight = (Integer) tag;
                        } else {
                            savedOpenHeight = null;
                        }

                        int openHeight = savedOpenHeight != null ? savedOpenHeight : -1;

                        // View.GONE takes the bar out of the layout while the keyboard is up.
                        sessionView.getBottomBarContainer().setVisibility(View.GONE);
                        if (openHeight > 0) {
                            View bottomBarContainer1 = sessionView.getBottomBarContainer();
                            if (bottomBarContainer1 == null) {
                                throw new kotlin.UninitializedPropertyAccessException("lateinit property bottomBarContainer has not been initialized");
                            }

                            ViewGroup.LayoutParams layoutParams = bottomBarContainer1.getLayoutParams();
                            layoutParams.height = openHeight;
                            View bottomBarContainer2 = sessionView.getBottomBarContainer();
                            if (bottomBarContainer2 == null) {
                                throw new kotlin.UninitializedPropertyAccessException("lateinit property bottomBarContainer has not been initialized");
                            }

                            bottomBarContainer2.setLayoutParams(layoutParams);
                        }
                    } else if (parent2 instanceof SectionListBottomBarWithScrollLayoutConstructor) {
                        SectionListBottomBarWithScrollLayoutConstructor homeBottomBar = (SectionListBottomBarWithScrollLayoutConstructor) parent2;
                        View bottomBarContainer = homeBottomBar.getBottomBarContainer();
                        if (bottomBarContainer == null) {
                            throw new kotlin.UninitializedPropertyAccessException("lateinit property bottomBarContainer has not been initialized");
                        }

                        Object tag = bottomBarContainer.getTag(R.id.bottomBarContainer);
                        Integer savedOpenHeight;
                        if (tag instanceof Integer) {
                            savedOpenHeight = (Integer) tag;
                        } else {
                            savedOpenHeight = null;
                        }

                        int openHeight = savedOpenHeight != null ? savedOpenHeight : -1;

                        // The scrolling bar is hidden through showOrHideBottomBar(false, false)
                        // before its height is reset.
                        homeBottomBar.showOrHideBottomBar(false, false);
                        if (openHeight > 0) {
                            View bottomBarContainer1 = homeBottomBar.getBottomBarContainer();
                            if (bottomBarContainer1 == null) {
                                throw new kotlin.UninitializedPropertyAccessException("lateinit property bottomBarContainer has not been initialized");
                            }

                            ViewGroup.LayoutParams layoutParams = bottomBarContainer1.getLayoutParams();
                            layoutParams.height = openHeight;
                            View bottomBarContainer2 = homeBottomBar.getBottomBarContainer();
                            if (bottomBarContainer2 == null) {
                                throw new kotlin.UninitializedPropertyAccessException("lateinit property bottomBarContainer has not been initialized");
                            }

                            bottomBarContainer2.setLayoutParams(layoutParams);
                        }
                    }

                }
            }
        }
    }

    @Override
    public final WindowInsetsAnimationCompat.BoundsCompat onStart(WindowInsetsAnimationCompat animation, WindowInsetsAnimationCompat.BoundsCompat bounds) {
        // For IME animations after the initial load, the bottom bar height is set for fraction 0
        // with the same direction flag that onProgress uses; the bounds are returned unchanged.
        if ((animation.getTypeMask() & WindowInsetsCompat.Type.ime()) != 0) {
            if (!activity.isInitialLoad()) {
                ApplicationDashboardActivityKt.Companion.updateBottomBarHeight(activity, 0f, !imeVisible);
            }
        }

        return bounds;
    }

}
