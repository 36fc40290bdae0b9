/*
 * Handles tab selection for one of four kinds of target, chosen by type. Type 0 sets an export
 * orientation and shows or hides a column layout. Type 1 switches a feedback form's type. Type 2
 * moves a ViewPager, and any other value moves a ViewPager2. Reselect and unselect do nothing for
 * any type. The target is cast to the class its type expects, so a mismatched pair fails with
 * ClassCastException on the first selection.
 */
package unnamed;

import android.view.View;

import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

public final class TabSelectionHandler implements TabSelectionListener2 {

    /**
     * Picks the branch in onTabSelected and the class that target is cast to. Only 0, 1 and 2 have
     * their own branches.
     */
    public final int type;
    public final Object target;

    public TabSelectionHandler(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    private final void handleTab1(TabItem tab) {
    }

    private final void handleTab2(TabItem tab) {
    }

    private final void handleTab3(TabItem tab) {
    }

    private final void handleTab4(TabItem tab) {
    }

    private final void handleTab5(TabItem tab) {
    }

    private final void handleTab6(TabItem tab) {
    }

    private final void handleTab7(TabItem tab) {
    }

    private final void handleTab8(TabItem tab) {
    }

    @Override
    public final void onTabReselected(TabItem tab) {
        switch(this.type) {
            case 0:
                return;
            case 1:
                return;
            case 2:
                return;
            case 3:
                return;
            default:
                return;
        }
    }

    @Override
    public final void onTabSelected(TabItem tab) {
        switch(this.type) {
            case 0: {
                ExportSettingsFragment fragment = (ExportSettingsFragment)this.target;
                ReportExportSettings viewModel = fragment.viewModel12;
                // A null view model is reported through the helper. The throw null that follows
                // still ends this branch if the helper returns.
                if(viewModel == null) {
                    MediaUtils2.throwUninitializedProperty("viewModel");
                    throw null;
                }

                ExportSettings exportSettings = viewModel.exportSettings;
                // The second tab selects orientation 2, anything else orientation 1
                int temp;
                // A null tab, a null position or any position other than 1 gives orientation 1.
                // For example, position 3 gives 1.
                if(tab != null) {
                    Integer position = tab.position;
                    if(position != null && position.intValue() == 0) {
                        temp = 1;
                    }
                    else if(position != null && position.intValue() == 1) {
                        temp = 2;
                    }
                    else {
                        temp = 1;
                    }
                }
                else {
                    temp = 1;
                }
                exportSettings.orientation = temp;

                // The field is read again here, so the check below sees its current value.
                viewModel = fragment.viewModel12;
                if(viewModel != null) {
                    int i = viewModel.exportSettings.orientation;
                    View view = fragment.columnSelectionLayout;
                    // Orientation 2 hides the column selection layout with GONE (8). Orientation 1
                    // shows it with VISIBLE (0). The field must be initialized in both cases.
                    if(i == 2) {
                        if(view != null) {
                            view.setVisibility(8);
                        }
                        else {
                            MediaUtils2.throwUninitializedProperty("columnSelectionLayout");
                            throw null;
                        }
                    }
                    else if(view != null) {
                        view.setVisibility(0);
                    }
                    else {
                        MediaUtils2.throwUninitializedProperty("columnSelectionLayout");
                        throw null;
                    }

                    return;
                }

                MediaUtils2.throwUninitializedProperty("viewModel");
                throw null;
            }
            case 1: {
                FeedbackFragment fragment = (FeedbackFragment)this.target;
                // A null tab, or a position other than 0 or 1, leaves the feedback type unchanged.
                if(tab != null) {
                    // Tab 0 selects issue reports and tab 1 selects user feedback, each through
                    // the fragment's presenter.
                    switch(tab.position) {
                        case 0: {
                            FeedbackPresenter presenter = fragment.viewModel;
                            if(presenter != null) {
                                presenter.changeFeedbackType(FeedbackType2.ISSUE_REPORT);
                            }
                            else {
                                MediaUtils2.throwUninitializedProperty("viewModel");
                                throw null;
                            }
                            break;
                        }
                        case 1: {
                            FeedbackPresenter presenter = fragment.viewModel;
                            if(presenter != null) {
                                presenter.changeFeedbackType(FeedbackType2.USER_FEEDBACK);
                            }
                            else {
                                MediaUtils2.throwUninitializedProperty("viewModel");
                                throw null;
                            }
                            break;
                        }
                        default:
                    }
                }

                return;
            }
            // Type 2 moves a ViewPager to the tab's index. Types outside 0 to 2 reach the
            // ViewPager2 call below, which asks for a smooth scroll.
            case 2:
                ((ViewPager)this.target).setCurrentItem(tab.position);
                return;
        }

        ((ViewPager2)this.target).setCurrentItem(tab.position, true);
    }

    @Override
    public final void onTabUnselected(TabItem tab) {
        switch(this.type) {
            case 0:
                return;
            case 1:
                return;
            case 2:
                return;
            case 3:
                return;
            default:
                return;
        }
    }
}
