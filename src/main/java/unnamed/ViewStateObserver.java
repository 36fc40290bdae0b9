/*
 * Observer that pushes state changes into one of two settings fragments, chosen by kind. Kind 0,
 * built with a PrintPageSettingsFragment, rebuilds the six header and footer labels whenever an
 * event carries content. Kind 1, built with an ExportSettingsFragment, swaps an info icon for a
 * completed icon, or back, according to the observed Boolean. In both, flag is fixed at
 * construction and steers the result.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.zoho.creator.ui.base.ViewModelEvent;

public final class ViewStateObserver implements Observer {
    public final Fragment fragment;
    public final boolean flag;
    /**
     * kind records which constructor ran and selects the branch in onChanged.
     */
    public final int kind;

    /**
     * Print-settings form; flag is passed to every header and footer span builder.
     */
    public ViewStateObserver(PrintPageSettingsFragment printPageSettingsFragment, boolean z) {
        this.kind = 0;
        this.fragment = printPageSettingsFragment;
        this.flag = z;
    }

    @Override
    public final void onChanged(Object any) {
        // The observed value must match the kind, a ViewModelEvent for kind 0 and a Boolean for
        // kind 1, or the cast fails.
        switch (this.kind) {
            case 0:
                // An event whose getContent() is null leaves the labels as they are.
                if (((ViewModelEvent) any).getContent() != null) {
                    PrintPageSettingsFragment pFrag = (PrintPageSettingsFragment) this.fragment;
                    TextView textView = pFrag.headerLeftChoiceText;
                    // Each label is null-checked and reported by name through MediaUtils2 before
                    // use, so an unbound label stops the update there; labels set before it keep
                    // their new text.
                    if (textView == null) {
                        MediaUtils2.throwUninitializedPropertyAccessException("headerLeftChoiceText");
                        throw null;
                    }
                    boolean z = this.flag;
                    // Header labels use buildHeaderSpan and footer labels buildFooterSpan, each
                    // with the position string left, center or right.
                    textView.setText(pFrag.buildHeaderSpan("left", z));
                    TextView textView2 = pFrag.headerCenterChoiceText;
                    if (textView2 == null) {
                        MediaUtils2.throwUninitializedPropertyAccessException("headerCenterChoiceText");
                        throw null;
                    }
                    textView2.setText(pFrag.buildHeaderSpan("center", z));
                    TextView textView3 = pFrag.headerRightChoiceText;
                    if (textView3 == null) {
                        MediaUtils2.throwUninitializedPropertyAccessException("headerRightChoiceText");
                        throw null;
                    }
                    textView3.setText(pFrag.buildHeaderSpan("right", z));
                    TextView textView4 = pFrag.footerLeftChoiceText;
                    if (textView4 == null) {
                        MediaUtils2.throwUninitializedPropertyAccessException("footerLeftChoiceText");
                        throw null;
                    }
                    textView4.setText(pFrag.buildFooterSpan("left", z));
                    TextView textView5 = pFrag.footerCenterChoiceText;
                    if (textView5 == null) {
                        MediaUtils2.throwUninitializedPropertyAccessException("footerCenterChoiceText");
                        throw null;
                    }
                    textView5.setText(pFrag.buildFooterSpan("center", z));
                    TextView textView6 = pFrag.footerRightChoiceText;
                    if (textView6 == null) {
                        MediaUtils2.throwUninitializedPropertyAccessException("footerRightChoiceText");
                        throw null;
                    }
                    textView6.setText(pFrag.buildFooterSpan("right", z));
                }
                break;
            default:
                // Each outcome shows exactly one icon of the chosen pair: visibility 8 is
                // View.GONE and 0 is View.VISIBLE.
                ExportSettingsFragment eFrag = (ExportSettingsFragment) this.fragment;
                // A true value hides the info icon and shows the completed icon.
                if (((Boolean) any).booleanValue()) {
                    boolean z2 = this.flag;
                    // flag selects the pair: true acts on newThemePassInfoIcon and
                    // newThemePassCompletedIcon, false on the passwordSettings pair.
                    if (z2) {
                        View view = eFrag.newThemePassInfoIcon;
                        if (view == null) {
                            MediaUtils2.throwUninitializedPropertyAccessException("newThemePassInfoIcon");
                            throw null;
                        }
                        view.setVisibility(8);
                        View view2 = eFrag.newThemePassCompletedIcon;
                        if (view2 == null) {
                            MediaUtils2.throwUninitializedPropertyAccessException("newThemePassCompletedIcon");
                            throw null;
                        }
                        view2.setVisibility(0);
                    } else {
                        View view3 = eFrag.passwordSettingsInfoIcon;
                        if (view3 == null) {
                            MediaUtils2.throwUninitializedPropertyAccessException("passwordSettingsInfoIcon");
                            throw null;
                        }
                        view3.setVisibility(8);
                        View view4 = eFrag.passwordSettingsCompletedIcon;
                        if (view4 == null) {
                            MediaUtils2.throwUninitializedPropertyAccessException("passwordSettingsCompletedIcon");
                            throw null;
                        }
                        view4.setVisibility(0);
                    }
                } else if (this.flag) {
                    // A false value reverses the swap, showing the info icon and hiding the
                    // completed one, for whichever pair flag selects.
                    View view5 = eFrag.newThemePassInfoIcon;
                    if (view5 == null) {
                        MediaUtils2.throwUninitializedPropertyAccessException("newThemePassInfoIcon");
                        throw null;
                    }
                    view5.setVisibility(0);
                    View view6 = eFrag.newThemePassCompletedIcon;
                    if (view6 == null) {
                        MediaUtils2.throwUninitializedPropertyAccessException("newThemePassCompletedIcon");
                        throw null;
                    }
                    view6.setVisibility(8);
                } else {
                    View view7 = eFrag.passwordSettingsInfoIcon;
                    if (view7 == null) {
                        MediaUtils2.throwUninitializedPropertyAccessException("passwordSettingsInfoIcon");
                        throw null;
                    }
                    view7.setVisibility(0);
                    View view8 = eFrag.passwordSettingsCompletedIcon;
                    if (view8 == null) {
                        MediaUtils2.throwUninitializedPropertyAccessException("passwordSettingsCompletedIcon");
                        throw null;
                    }
                    view8.setVisibility(8);
                }
                break;
        }
    }

    /**
     * Export-settings form; flag picks which icon pair onChanged updates.
     */
    public ViewStateObserver(boolean z, ExportSettingsFragment exportSettingsFragment) {
        this.kind = 1;
        this.flag = z;
        this.fragment = exportSettingsFragment;
    }
}
