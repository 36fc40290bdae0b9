package unnamed;

import android.view.View;
import android.view.ViewGroup;

import com.zoho.creator.app.R;
import com.zoho.creator.a.sectionlist.ApplicationDashboardActivityKt;

import java.util.Iterator;
import java.util.List;
import java.util.WeakHashMap;

/**
 * Keeps the dashboard's padding and bottom bar in step with system bars and the keyboard while an
 * IME insets animation runs.
 */
public final class InsetsAnimationCallback extends ValueReader {

    public final View view;
    public final ApplicationDashboardActivityKt activity;
    /**
     * Whether the keyboard was already showing when the current IME animation was prepared;
     * onStart and onProgress pass its inverse to the bottom bar height update.
     */
    public boolean imeVisible;

    public InsetsAnimationCallback(View view, ApplicationDashboardActivityKt activity) {
        super(1);
        this.view = view;
        this.activity = activity;
    }

    @Override
    public final WindowInsetsCompat onProgress(WindowInsetsCompat insets, List runningAnimations) {
        WindowInsetsCompat windowInsetsCompat;

        InsetsAnimation imeAnimation = null;

        // Only the first running animation with the IME bit set is kept; null entries are skipped,
        // and the loop ends at the first match or when the list runs out.
        Iterator it = runningAnimations.iterator();

        // Type mask 8 selects the IME insets
        while (true) {
            if (it.hasNext()) {
                Object next = it.next();

                InsetsAnimation insetsAnimation = (InsetsAnimation) next;
                if (insetsAnimation == null || (insetsAnimation.state.getTypeMask() & 8) == 0) {
                    continue;
                }
                imeAnimation = (InsetsAnimation) next;
            }
            break;
        }

        View drawerLayoutStartScreen = activity.findViewById(R.id.drawer_layout_startScren);
        View navigationdrawerLayout = activity.findViewById(R.id.navigationDrawerLayout);
        View drawerHeaderLayout = activity.findViewById(R.id.drawerHeaderLayout);
        View postLogInLayout = activity.findViewById(R.id.activityProfileViewLayout);
        // The findViewById results above are used without null checks, so all four layouts must
        // exist in the activity's layout.
        Insets2 systemInsets = insets.insetsView.getInsetsForMask(519);
        int systemBarBottomHeight = systemInsets.bottom;
        int systemBarRightHeight = systemInsets.right;
        int statusBarHeight = systemInsets.top;
        int systemBarLeftHeight = systemInsets.left;
        Insets2 imeInsets = insets.insetsView.getInsets(8);
        int IMEHeight = imeInsets.bottom;
        BaseDashboardBottomBar baseDashboardBottomBar = activity.sectionView;
        // With the home bottom bar, the bottom padding becomes the keyboard height only when that
        // height is at least the system bar height, and is 0 otherwise. For example, a 48 px bar
        // and a 0 px keyboard give 0, while a 48 px bar and an 800 px keyboard give 800.
        if (baseDashboardBottomBar != null && baseDashboardBottomBar instanceof HomeDashboardBottomBarPresenter) {
            if (IMEHeight >= systemBarBottomHeight) {
                systemBarBottomHeight = IMEHeight;
            } else {
                systemBarBottomHeight = 0;
            }
        } else if (IMEHeight > 0) {
            systemBarBottomHeight = Math.max(IMEHeight, systemBarBottomHeight);
        }

        drawerLayoutStartScreen.setPadding(systemBarLeftHeight, statusBarHeight, systemBarRightHeight, systemBarBottomHeight);

        //System bars height - status bar, navigation bar(bottom)
        drawerHeaderLayout.setPadding(0, statusBarHeight, 0, 0);

        //System bars height handler for ime
        navigationdrawerLayout.setPadding(systemBarLeftHeight, 0, systemBarRightHeight, systemBarBottomHeight);
        postLogInLayout.setPadding(systemBarLeftHeight, statusBarHeight, systemBarRightHeight, systemBarBottomHeight);
        //Apply animation progress fraction changes -> bottom inset
        if (activity.pendingReload && !activity.isInitialLoad && imeAnimation != null) {
            ApplicationDashboardActivityKt.updateBottomBarHeight(activity, imeAnimation.state.getFraction(), !imeVisible);
        }
        //Updates the inset values
        windowInsetsCompat = insets.insetsView.buildWindowInsets(systemBarLeftHeight, statusBarHeight, systemBarRightHeight, systemBarBottomHeight);
        return windowInsetsCompat;
    }

    @Override
    public final void onPrepare(InsetsAnimation animation) {
        if ((animation.state.getTypeMask() & 8) != 0) {
            WeakHashMap tags = ViewCompat.tags;
            WindowInsetsCompat windowInsetsCompat = RootInsetsHelper.getRootWindowInsets(view);
            Insets2 tappable;

            if (windowInsetsCompat != null) {
                tappable = windowInsetsCompat.insetsView.getInsets(8);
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
            // Cleared again in onEnd; onProgress only resizes the bottom bar while this flag is
            // set.
            activity.pendingReload = true;
        }
    }

    @Override
    public final void onEnd(InsetsAnimation animation) {
        if ((animation.state.getTypeMask() & 8) != 0) {
            activity.pendingReload = false;

            if (!activity.isInitialLoad) {
                // Keyboard was showing before the animation, so it has now closed and the bar is
                // shown again.
                if (imeVisible) {
                    BaseDashboardBottomBar parent2 = activity.sectionView;
                    if (parent2 instanceof DashboardBottomBarPresenter) {
                        DashboardBottomBarPresenter shortAddSessionView = (DashboardBottomBarPresenter) parent2;
                        View bottomBarContainer = shortAddSessionView.bottomBarContainer;
                        if (bottomBarContainer == null) {
                            MediaUtils2.throwUninitializedProperty("bottomBarContainer");
                            throw null;
                        }

                        Object tag = bottomBarContainer.getTag(R.id.bottomBarContainer);
                        Integer savedOpenHeight;
                        if (tag instanceof Integer) {
                            savedOpenHeight = (Integer) tag;
                        } else {
                            savedOpenHeight = null;
                        }
                        // A missing or non-Integer tag becomes -1, so the layout height is left
                        // unchanged.
                        int openHeight = savedOpenHeight != null ? savedOpenHeight : -1;
                        if (openHeight > 0) {
                            View bottomBarContainer1 = shortAddSessionView.bottomBarContainer;
                            if (bottomBarContainer1 == null) {
                                MediaUtils2.throwUninitializedProperty("bottomBarContainer");
                                throw null;
                            }

                            ViewGroup.LayoutParams layoutParams = bottomBarContainer1.getLayoutParams();
                            layoutParams.height = openHeight;
                            View bottomBarContainer2 = shortAddSessionView.bottomBarContainer;
                            if (bottomBarContainer2 == null) {
                                MediaUtils2.throwUninitializedProperty("bottomBarContainer");
                                throw null;
                            }

                            bottomBarContainer2.setLayoutParams(layoutParams);
                        }

                        shortAddSessionView.setBottomBarVisibility(true, false);
                    } else if (parent2 instanceof HomeDashboardBottomBarPresenter) {
                        HomeDashboardBottomBarPresenter homeBottomBar = (HomeDashboardBottomBarPresenter) parent2;
                        View bottomBarContainer = homeBottomBar.bottomBarContainer;
                        if (bottomBarContainer == null) {
                            MediaUtils2.throwUninitializedProperty("bottomBarContainer");
                            throw null;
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
                            View bottomBarContainer1 = homeBottomBar.bottomBarContainer;
                            if (bottomBarContainer1 == null) {
                                MediaUtils2.throwUninitializedProperty("bottomBarContainer");
                                throw null;
                            }

                            ViewGroup.LayoutParams layoutParams = bottomBarContainer1.getLayoutParams();
                            layoutParams.height = openHeight;
                            View bottomBarContainer2 = homeBottomBar.bottomBarContainer;
                            if (bottomBarContainer2 == null) {
                                MediaUtils2.throwUninitializedProperty("bottomBarContainer");
                                throw null;
                            }

                            bottomBarContainer2.setLayoutParams(layoutParams);
                        }

                        homeBottomBar.setBottomBarVisibility(true, false);
                    }
                } else {
                    // Keyboard has opened, so the bar is hidden before the saved height is
                    // restored.
                    BaseDashboardBottomBar parent2 = activity.sectionView;

                    if (parent2 instanceof DashboardBottomBarPresenter) {
                        DashboardBottomBarPresenter sessionView = (DashboardBottomBarPresenter) parent2;
                        View bottomBarContainer = sessionView.bottomBarContainer;
                        if (bottomBarContainer == null) {
                            MediaUtils2.throwUninitializedProperty("bottomBarContainer");
                            throw null;
                        }

                        Object tag = bottomBarContainer.getTag(R.id.bottomBarContainer);
                        Integer savedOpenHeight;
                        if (tag instanceof Integer) {
                            savedOpenHeight = (Integer) tag;
                        } else {
                            savedOpenHeight = null;
                        }

                        int openHeight = savedOpenHeight != null ? savedOpenHeight : -1;

                        // Hiding happens before the height restore, so the saved height is in
                        // place for the next time the bar is shown.
                        sessionView.setBottomBarVisibility(false, false);
                        if (openHeight > 0) {
                            View bottomBarContainer1 = sessionView.bottomBarContainer;
                            if (bottomBarContainer1 == null) {
                                MediaUtils2.throwUninitializedProperty("bottomBarContainer");
                                throw null;
                            }

                            ViewGroup.LayoutParams layoutParams = bottomBarContainer1.getLayoutParams();
                            layoutParams.height = openHeight;
                            View bottomBarContainer2 = sessionView.bottomBarContainer;
                            if (bottomBarContainer2 == null) {
                                MediaUtils2.throwUninitializedProperty("bottomBarContainer");
                                throw null;
                            }

                            bottomBarContainer2.setLayoutParams(layoutParams);
                        }
                    } else if (parent2 instanceof HomeDashboardBottomBarPresenter) {
                        HomeDashboardBottomBarPresenter homeBottomBar = (HomeDashboardBottomBarPresenter) parent2;
                        View bottomBarContainer = homeBottomBar.bottomBarContainer;
                        if (bottomBarContainer == null) {
                            MediaUtils2.throwUninitializedProperty("bottomBarContainer");
                            throw null;
                        }

                        Object tag = bottomBarContainer.getTag(R.id.bottomBarContainer);
                        Integer savedOpenHeight;
                        if (tag instanceof Integer) {
                            savedOpenHeight = (Integer) tag;
                        } else {
                            savedOpenHeight = null;
                        }

                        int openHeight = savedOpenHeight != null ? savedOpenHeight : -1;

                        homeBottomBar.setBottomBarVisibility(false, false);
                        if (openHeight > 0) {
                            View bottomBarContainer1 = homeBottomBar.bottomBarContainer;
                            if (bottomBarContainer1 == null) {
                                MediaUtils2.throwUninitializedProperty("bottomBarContainer");
                                throw null;
                            }

                            ViewGroup.LayoutParams layoutParams = bottomBarContainer1.getLayoutParams();
                            layoutParams.height = openHeight;
                            View bottomBarContainer2 = homeBottomBar.bottomBarContainer;
                            if (bottomBarContainer2 == null) {
                                MediaUtils2.throwUninitializedProperty("bottomBarContainer");
                                throw null;
                            }

                            bottomBarContainer2.setLayoutParams(layoutParams);
                        }
                    }

                }
            }
        }
    }

    @Override
    public final TaggedHolder onStart(InsetsAnimation animation, TaggedHolder bounds) {
        if ((animation.state.getTypeMask() & 8) != 0) {
            if (!activity.isInitialLoad) {
                ApplicationDashboardActivityKt.updateBottomBarHeight(activity, 0f, !imeVisible);
            }
        }

        return bounds;
    }

}
