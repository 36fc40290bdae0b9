/*
 * Observer for a password settings screen with two behaviours, picked by mode. Mode 0 dismisses
 * the bottom sheet once an event delivers unhandled content. Any other mode validates the password
 * and confirmation fields when an event delivers an Integer. It hides both error layouts, then
 * shows at most one of them, based on whether the fields are empty, whether they match and whether
 * the password reaches six characters. Without theme details it also recolors the confirmation
 * borders and both titles to match the outcome. When no error applies, it resets them to the
 * divider and primary text colors.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import com.zoho.creator.ui.base.ViewModelEvent;
import com.zoho.creator.ui.base.theme.ContextExtensionsKt;
import com.zoho.creator.ui.report.base.R;

public final class PasswordValidationObserver implements Observer {
    /**
     * 0 selects the dismiss behaviour; any other value selects field validation.
     */
    public final int mode;
    public final PasswordSettingsFragment fragment;

    public PasswordValidationObserver(PasswordSettingsFragment passwordSettingsFragment, int i) {
        this.mode = i;
        this.fragment = passwordSettingsFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        Integer num;
        // mode is final, so a given instance always runs the same branch.
        switch (this.mode) {
            case 0:
                ViewModelEvent viewModelEvent = (ViewModelEvent) obj;
                // A null from getContentIfNotHandled leaves the sheet open, and so does a missing
                // callback.
                if (viewModelEvent.getContentIfNotHandled() != null) {
                    HeaderFooterCallback headerFooterCallback = this.fragment.callback;
                    if (headerFooterCallback != null) {
                        ((BottomSheetViewHolder) headerFooterCallback).dismissSheet();
                        return;
                    }
                    return;
                }
                return;
            default:
                // owner is the fragment whose edit texts are read and whose views are updated; all
                // of them must be bound by the time an event arrives.
                PasswordSettingsFragment owner = this.fragment;
                ViewModelEvent viewModelEvent2 = (ViewModelEvent) obj;
                // A null event is handled like an already consumed one: num stays null and nothing
                // on screen changes.
                if (viewModelEvent2 != null) {
                    num = (Integer) viewModelEvent2.getContentIfNotHandled();
                } else {
                    num = null;
                }
                if (num != null) {
                    // The integer decides which checks can fire. The empty check and the mismatch
                    // check need -2, and the length check needs any value other than 0. So 0
                    // passes every check and only clears the errors.
                    int dialogButton = num.intValue();
                    // Both error layouts are hidden first, so each path below ends with at most
                    // one of them shown.
                    View view = owner.errorMismatchLayout;
                    if (view == null) {
                        // Each view field is null-checked before use. A null field is reported by
                        // name to MediaUtils2.throwUninitializedProperty, and the throw null after
                        // that call stops the branch from continuing.
                        MediaUtils2.throwUninitializedProperty("errorMismatchLayout");
                        throw null;
                    }
                    // Visibility 8 is View.GONE; the 0 used further down is View.VISIBLE.
                    view.setVisibility(8);
                    View view2 = owner.errorMinLengthLayout;
                    if (view2 == null) {
                        MediaUtils2.throwUninitializedProperty("errorMinLengthLayout");
                        throw null;
                    }
                    view2.setVisibility(8);
                    Context requireContext = owner.requireContext();
                    // Theme details choose the path: with them only the error layouts change,
                    // without them the borders and titles are recolored as well.
                    ThemeHolder themeHolder = ContextExtensionsKt.findThemeDetails(requireContext);
                    if (themeHolder != null) {
                        // Themed screens only toggle the error layouts
                        AppCompatEditText appCompatEditText2 = owner.passEditText;
                        if (appCompatEditText2 == null) {
                            MediaUtils2.throwUninitializedProperty("passEditText");
                            throw null;
                        } else if (String.valueOf(appCompatEditText2.getText()).length() == 0) {
                            AppCompatEditText appCompatEditText3 = owner.confirmEditText;
                            if (appCompatEditText3 == null) {
                                MediaUtils2.throwUninitializedProperty("confirmEditText");
                                throw null;
                            } else if (String.valueOf(appCompatEditText3.getText()).length() == 0 && dialogButton == -2) {
                                View view3 = owner.errorMinLengthLayout;
                                if (view3 != null) {
                                    view3.setVisibility(0);
                                    return;
                                } else {
                                    MediaUtils2.throwUninitializedProperty("errorMinLengthLayout");
                                    throw null;
                                }
                            }
                        }
                        // passEditText was already null-checked on the way here, so it is read
                        // directly.
                        String valueOf = String.valueOf(owner.passEditText.getText());
                        AppCompatEditText appCompatEditText4 = owner.confirmEditText;
                        if (appCompatEditText4 == null) {
                            MediaUtils2.throwUninitializedProperty("confirmEditText");
                            throw null;
                        } else if (!valueOf.equals(String.valueOf(appCompatEditText4.getText())) && dialogButton == -2) {
                            View view4 = owner.errorMismatchLayout;
                            if (view4 != null) {
                                view4.setVisibility(0);
                                return;
                            } else {
                                MediaUtils2.throwUninitializedProperty("errorMismatchLayout");
                                throw null;
                            }
                        } else {
                            AppCompatEditText appCompatEditText5 = owner.passEditText;
                            if (appCompatEditText5 == null) {
                                MediaUtils2.throwUninitializedProperty("passEditText");
                                throw null;
                            } else if (String.valueOf(appCompatEditText5.getText()).length() < 6 && dialogButton != 0) {
                                View view5 = owner.errorMinLengthLayout;
                                if (view5 != null) {
                                    view5.setVisibility(0);
                                    return;
                                } else {
                                    MediaUtils2.throwUninitializedProperty("errorMinLengthLayout");
                                    throw null;
                                }
                            } else {
                                // The password is long enough, or the value is 0, so both error
                                // layouts stay hidden.
                                return;
                            }
                        }
                    }
                    // Unthemed path: the decision order is the same as above, but each outcome
                    // also sets colors from report resources.
                    AppCompatEditText appCompatEditText6 = owner.passEditText;
                    if (appCompatEditText6 == null) {
                        MediaUtils2.throwUninitializedProperty("passEditText");
                        throw null;
                    } else if (String.valueOf(appCompatEditText6.getText()).length() == 0) {
                        // Same emptiness check as in the themed path, reached only when no theme
                        // details were found.
                        AppCompatEditText appCompatEditText7 = owner.confirmEditText;
                        if (appCompatEditText7 == null) {
                            MediaUtils2.throwUninitializedProperty("confirmEditText");
                            throw null;
                        } else if (String.valueOf(appCompatEditText7.getText()).length() == 0 && dialogButton == -2) {
                            // Empty fields with -2: the top border and the password title take the
                            // error color, while the bottom border and the confirmation title take
                            // the primary text color.
                            View view6 = owner.confirmTopBorder;
                            if (view6 == null) {
                                MediaUtils2.throwUninitializedProperty("confirmTopBorder");
                                throw null;
                            }
                            view6.setBackgroundColor(owner.getResources().getColor(R.color.report_export_error));
                            View view7 = owner.confirmBottomBorder;
                            if (view7 == null) {
                                MediaUtils2.throwUninitializedProperty("confirmBottomBorder");
                                throw null;
                            }
                            view7.setBackgroundColor(owner.getResources().getColor(R.color.report_export_label_primary_text_color));
                            TextView textView = owner.passTitleTextView;
                            if (textView == null) {
                                MediaUtils2.throwUninitializedProperty("passTitleTextView");
                                throw null;
                            }
                            textView.setTextColor(owner.getResources().getColor(R.color.report_export_error));
                            TextView textView2 = owner.passConfirmTextView;
                            if (textView2 == null) {
                                MediaUtils2.throwUninitializedProperty("passConfirmTextView");
                                throw null;
                            }
                            textView2.setTextColor(owner.getResources().getColor(R.color.report_export_label_primary_text_color));
                            View view8 = owner.errorMinLengthLayout;
                            if (view8 != null) {
                                view8.setVisibility(0);
                                return;
                            } else {
                                MediaUtils2.throwUninitializedProperty("errorMinLengthLayout");
                                throw null;
                            }
                        }
                    }
                    AppCompatEditText appCompatEditText8 = owner.passEditText;
                    if (appCompatEditText8 == null) {
                        MediaUtils2.throwUninitializedProperty("passEditText");
                        throw null;
                    } else if (!String.valueOf(appCompatEditText8.getText()).equals(String.valueOf(owner.confirmEditText.getText())) && dialogButton == -2) {
                        View view9 = owner.confirmTopBorder;
                        if (view9 == null) {
                            MediaUtils2.throwUninitializedProperty("confirmTopBorder");
                            throw null;
                        }
                        view9.setBackgroundColor(owner.getResources().getColor(R.color.report_export_error));
                        View view10 = owner.confirmBottomBorder;
                        if (view10 == null) {
                            MediaUtils2.throwUninitializedProperty("confirmBottomBorder");
                            throw null;
                        }
                        view10.setBackgroundColor(owner.getResources().getColor(R.color.report_export_error));
                        TextView textView3 = owner.passTitleTextView;
                        if (textView3 == null) {
                            MediaUtils2.throwUninitializedProperty("passTitleTextView");
                            throw null;
                        }
                        textView3.setTextColor(owner.getResources().getColor(R.color.report_export_error));
                        TextView textView4 = owner.passConfirmTextView;
                        if (textView4 == null) {
                            MediaUtils2.throwUninitializedProperty("passConfirmTextView");
                            throw null;
                        }
                        textView4.setTextColor(owner.getResources().getColor(R.color.report_export_error));
                        View view11 = owner.errorMismatchLayout;
                        if (view11 != null) {
                            view11.setVisibility(0);
                            return;
                        } else {
                            MediaUtils2.throwUninitializedProperty("errorMismatchLayout");
                            throw null;
                        }
                    } else {
                        // Here the fields match or the value is not -2, so only the six-character
                        // minimum remains to check.
                        AppCompatEditText appCompatEditText9 = owner.passEditText;
                        if (appCompatEditText9 == null) {
                            MediaUtils2.throwUninitializedProperty("passEditText");
                            throw null;
                        } else if (String.valueOf(appCompatEditText9.getText()).length() < 6 && dialogButton != 0) {
                            View view12 = owner.confirmTopBorder;
                            if (view12 == null) {
                                MediaUtils2.throwUninitializedProperty("confirmTopBorder");
                                throw null;
                            }
                            view12.setBackgroundColor(owner.getResources().getColor(R.color.report_export_error));
                            View view13 = owner.confirmBottomBorder;
                            if (view13 == null) {
                                MediaUtils2.throwUninitializedProperty("confirmBottomBorder");
                                throw null;
                            }
                            view13.setBackgroundColor(owner.getResources().getColor(R.color.report_export_label_primary_text_color));
                            TextView textView5 = owner.passTitleTextView;
                            if (textView5 == null) {
                                MediaUtils2.throwUninitializedProperty("passTitleTextView");
                                throw null;
                            }
                            textView5.setTextColor(owner.getResources().getColor(R.color.report_export_error));
                            TextView textView6 = owner.passConfirmTextView;
                            if (textView6 == null) {
                                MediaUtils2.throwUninitializedProperty("passConfirmTextView");
                                throw null;
                            }
                            textView6.setTextColor(owner.getResources().getColor(R.color.report_export_label_primary_text_color));
                            View view14 = owner.errorMinLengthLayout;
                            if (view14 != null) {
                                view14.setVisibility(0);
                                return;
                            } else {
                                MediaUtils2.throwUninitializedProperty("errorMinLengthLayout");
                                throw null;
                            }
                        } else {
                            // No error applies: the borders return to the divider color and both
                            // titles to the primary text color, undoing any earlier error
                            // coloring.
                            View view15 = owner.confirmTopBorder;
                            if (view15 == null) {
                                MediaUtils2.throwUninitializedProperty("confirmTopBorder");
                                throw null;
                            }
                            view15.setBackgroundColor(owner.getResources().getColor(R.color.report_divider));
                            View view16 = owner.confirmBottomBorder;
                            if (view16 == null) {
                                MediaUtils2.throwUninitializedProperty("confirmBottomBorder");
                                throw null;
                            }
                            view16.setBackgroundColor(owner.getResources().getColor(R.color.report_divider));
                            TextView textView7 = owner.passTitleTextView;
                            if (textView7 == null) {
                                MediaUtils2.throwUninitializedProperty("passTitleTextView");
                                throw null;
                            }
                            textView7.setTextColor(owner.getResources().getColor(R.color.report_export_label_primary_text_color));
                            TextView textView8 = owner.passConfirmTextView;
                            if (textView8 != null) {
                                textView8.setTextColor(owner.getResources().getColor(R.color.report_export_label_primary_text_color));
                                return;
                            } else {
                                MediaUtils2.throwUninitializedProperty("passConfirmTextView");
                                throw null;
                            }
                        }
                    }
                } else {
                    return;
                }
        }
    }
}
