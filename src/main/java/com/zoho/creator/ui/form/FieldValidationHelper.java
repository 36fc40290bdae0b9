/*
 * Brings a form field that failed validation into focus and briefly highlights it.
 * focusInvalidField chooses what to do from the field type. For NAME and ADDRESS it picks one
 * sub-field input and either focuses it at once or posts a FocusRunnable. For every other type it
 * derives isTextInput and highlight flags and posts a FocusRunnable 10 ms later. highlightField
 * either fades a theme-coloured border in and out or delegates to the new-theme highlight.
 * accumulateOffset sums a view's offsets up to a given ancestor.
 */
package com.zoho.creator.ui.form;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.graphics.Point;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.zoho.creator.ui.base.ZCBaseActivity;
import com.zoho.creator.ui.base.ZCBaseUtil;
import com.zoho.creator.ui.base.ZCCustomEditText;
import com.zoho.creator.ui.base.theme.ContextExtensionsKt;

import unnamed.DelayedAction;
import unnamed.EqualityUtils;
import unnamed.FieldType;
import unnamed.FieldValue;
import unnamed.FileFieldValue;
import unnamed.FocusRunnable;
import unnamed.FocusTarget;
import unnamed.FormField;
import unnamed.FormFieldView;

public final class FieldValidationHelper {
    /**
     * When there are no theme details, a 2dp theme-colour stroke is drawn. For position 2 or 3 it
     * is layered over a fill colour on the inner fieldLayout. For any other value it replaces the
     * whole field view's background.
     */
    public static void highlightField(FormFieldView formFieldView, int position, Context context) {
        if (ContextExtensionsKt.findThemeDetails(context) == null) {
            GradientDrawable gradientDrawable2 = new GradientDrawable();
            int themeColor = ZCBaseUtil.getThemeColor(context);
            gradientDrawable2.setStroke(ZCBaseUtil.dpToPxInt(context, 2), themeColor);
            gradientDrawable2.setCornerRadius(ZCBaseUtil.getDimensionFloat(context, 3));
            if (position != 2 && position != 3) {
                formFieldView.setBackground(gradientDrawable2);
            } else {
                GradientDrawable gradientDrawable3 = new GradientDrawable();
                gradientDrawable3.setColor(context.getResources().getColor(R.color.right_left_form_fieldvalue_bg));
                View findViewById = formFieldView.findViewById(R.id.fieldLayout);
                findViewById.setBackground(new LayerDrawable(new GradientDrawable[]{gradientDrawable3, gradientDrawable2}));
            }
            // Alpha animates 0 → 255 → 0 over 1000 ms, so the border fades in and out. The
            // drawable stays as the background afterwards with alpha 0.
            ObjectAnimator ofPropertyValuesHolder = ObjectAnimator.ofPropertyValuesHolder(gradientDrawable2, new PropertyValuesHolder[]{PropertyValuesHolder.ofInt("alpha", 0, 255, 0)});
            ofPropertyValuesHolder.setTarget(gradientDrawable2);
            ofPropertyValuesHolder.setDuration(1000L);
            ofPropertyValuesHolder.start();
            return;
        }
        formFieldView.highlightForNewTheme();
    }

    /**
     * Queues focus on the view's message queue 10 ms later instead of focusing now. isTextInput is
     * always false, and position goes last in the FocusRunnable arguments.
     */
    public static void postFocus(FormFieldView formFieldView, ZCCustomEditText zCCustomEditText, Context context, ZCBaseActivity activity, View view, boolean scrollToField, int position, FieldType fieldType, boolean highlight) {
        formFieldView.postDelayed(new FocusRunnable(formFieldView, context, activity, view, scrollToField, fieldType, false, highlight, zCCustomEditText, position), 10L);
    }

    // Adds the child's offset within each ancestor until the root group is reached.
    public static void accumulateOffset(ViewGroup root, ViewParent parent, View child, Point offset) {
        if (parent != null) {
            View parentGroup;
            if (parent instanceof ViewGroup) {
                parentGroup = (ViewGroup) parent;
            } else {
                parentGroup = null;
            }
            if (parentGroup != null) {
                int x = offset.x;
                // getLeft and getTop are relative to the immediate parent, so each level adds one
                // hop. For example, a child at x=10 inside a group at x=40 inside root gives x=50.
                // The Point is added to rather than reset, so callers should start it at (0,0).
                offset.x = child.getLeft() + x;
                int y = offset.y;
                offset.y = child.getTop() + y;
                // The recursion stops after adding the offset of the direct child of root. If root
                // is never reached, it stops at the first parent that is not a ViewGroup.
                if (!parentGroup.equals(root)) {
                    accumulateOffset(root, parentGroup.getParent(), parentGroup, offset);
                }
            }
        }
    }

    public static void focusInvalidField(FocusTarget target, FormFieldView formFieldView, int position, Context context, ZCBaseActivity activity, View view, boolean scrollToField) {
        // For NAME and ADDRESS, target.subField must be a non-null String because its length is
        // read directly.
        FormField field = (FormField) target.field;
        FieldType fieldType = field.type;
        ZCCustomEditText editText = null;
        String label = "";
        boolean highlight = true;
        boolean isTextInput;
        switch (fieldType) {
            case NAME:
                // With no sub-field given, the first enabled part of the name is used.
                if (((String) target.subField).length() == 0) {
                    if (field.showPrefix) {
                        label = field.prefixLabel;
                    } else if (field.showFirstName) {
                        label = field.firstNameLabel;
                    } else if (field.showLastName) {
                        label = field.lastNameLabel;
                    } else if (field.showSuffix) {
                        label = field.suffixLabel;
                    }
                    // The resolved label is written back into the target. If no part is shown, it
                    // stays "", nothing matches below, and the fallback post runs.
                    target.subField = label;
                }
                // Labels are compared in a fixed order, so when two labels are equal the earlier
                // check wins. The prefix is focused through a posted runnable with highlight on,
                // not through focusEditText.
                if (EqualityUtils.areEqual((String) target.subField, field.prefixLabel) && field.showPrefix) {
                    View prefixView = formFieldView.findViewById(R.id.fieldValueEditTextPrefix);
                    postFocus(formFieldView, (ZCCustomEditText) prefixView, context, activity, view, scrollToField, position, field.type, true);
                    isTextInput = false;
                    highlight = false;
                    break;
                }
                if (EqualityUtils.areEqual((String) target.subField, field.firstNameLabel) && field.showFirstName) {
                    editText = (ZCCustomEditText) formFieldView.findViewById(R.id.fieldValueEditTextFirstName);
                } else if (EqualityUtils.areEqual((String) target.subField, field.lastNameLabel) && field.showLastName) {
                    editText = (ZCCustomEditText) formFieldView.findViewById(R.id.fieldValueEditTextLastName);
                } else if (EqualityUtils.areEqual((String) target.subField, field.suffixLabel) && field.showSuffix) {
                    editText = (ZCCustomEditText) formFieldView.findViewById(R.id.fieldValueEditTextSuffix);
                }
                if (editText != null) {
                    // These parts are focused immediately and highlighted directly, so no runnable
                    // is posted for them.
                    focusEditText(context, editText);
                    highlightField(formFieldView, position, context);
                    isTextInput = false;
                    highlight = false;
                    break;
                }
                // No visible part matched, so a runnable is posted with no edit text and no
                // highlight.
                postFocus(formFieldView, null, context, activity, view, scrollToField, position, field.type, false);
                isTextInput = false;
                highlight = false;
                break;
            case ADDRESS:
                // With no sub-field given, the first enabled part of the address is used.
                if (((String) target.subField).length() == 0) {
                    if (field.showAddressLine1) {
                        label = field.addressLine1Label;
                    } else if (field.showAddressLine2) {
                        label = field.addressLine2Label;
                    } else if (field.showCity) {
                        label = field.cityLabel;
                    } else if (field.showState) {
                        label = field.stateLabel;
                    } else if (field.showPostalCode) {
                        label = field.postalCodeLabel;
                    } else if (field.showCountry) {
                        label = field.countryLabel;
                    }
                    target.subField = label;
                }
                // The country part is focused through a posted runnable with highlight on, like
                // the name prefix. The other address parts are focused directly.
                if (EqualityUtils.areEqual((String) target.subField, field.countryLabel) && field.showCountry) {
                    View countryView = formFieldView.findViewById(R.id.fieldValueEditTextCountry);
                    postFocus(formFieldView, (ZCCustomEditText) countryView, context, activity, view, scrollToField, position, field.type, true);
                    isTextInput = false;
                    highlight = false;
                    break;
                }
                if (EqualityUtils.areEqual((String) target.subField, field.addressLine1Label) && field.showAddressLine1) {
                    editText = (ZCCustomEditText) formFieldView.findViewById(R.id.fieldValueEditTextAddressLine1);
                } else if (EqualityUtils.areEqual((String) target.subField, field.addressLine2Label) && field.showAddressLine2) {
                    editText = (ZCCustomEditText) formFieldView.findViewById(R.id.fieldValueEditTextAddressLine2);
                } else if (EqualityUtils.areEqual((String) target.subField, field.cityLabel) && field.showCity) {
                    editText = (ZCCustomEditText) formFieldView.findViewById(R.id.fieldValueEditTextCity);
                } else if (EqualityUtils.areEqual((String) target.subField, field.stateLabel) && field.showState) {
                    editText = (ZCCustomEditText) formFieldView.findViewById(R.id.fieldValueEditTextState);
                } else if (EqualityUtils.areEqual((String) target.subField, field.postalCodeLabel) && field.showPostalCode) {
                    editText = (ZCCustomEditText) formFieldView.findViewById(R.id.fieldValueEditTextPostalCode);
                }
                if (editText != null) {
                    focusEditText(context, editText);
                    highlightField(formFieldView, position, context);
                    isTextInput = false;
                    highlight = false;
                    break;
                }
                postFocus(formFieldView, null, context, activity, view, scrollToField, position, field.type, false);
                isTextInput = false;
                highlight = false;
                break;
            case SINGLE_LINE:
            case MULTI_LINE:
            case RICH_TEXT:
            case EMAIL:
            case URL:
            case NUMBER:
            case DECIMAL:
            case CURRENCY:
            case PERCENTAGE:
            case PHONE_NUMBER:
                // Text-like types are the only ones that pass isTextInput true to the runnable,
                // with highlight on.
                isTextInput = true;
                highlight = true;
                break;
            case DECISION_CHECK_BOX:
                isTextInput = false;
                highlight = false;
                break;
            case FILE_UPLOAD: {
                FieldValue fieldValue = field.value;
                FileFieldValue fileValue = (FileFieldValue) fieldValue;
                // With an empty upload (no name, URL or path), highlight is off. If any of these
                // is set, highlight stays true.
                if (fileValue.getFileName().length() == 0 && fileValue.getFileUrl().length() == 0 && fileValue.getFilePath().length() == 0) {
                    highlight = false;
                    isTextInput = false;
                    break;
                }
                isTextInput = false;
                break;
            }
            case SIGNATURE: {
                FieldValue fieldValue = field.value;
                FileFieldValue fileValue = (FileFieldValue) fieldValue;
                // The reverse of FILE_UPLOAD: an empty signature keeps highlight true, and any
                // existing file turns it off.
                if (fileValue.getFileName().length() == 0 && fileValue.getFileUrl().length() == 0 && fileValue.getFilePath().length() == 0) {
                    isTextInput = false;
                    break;
                }
                highlight = false;
                isTextInput = false;
                break;
            }
            // Other types keep highlight true with isTextInput false.
            default:
                isTextInput = false;
                break;
        }
        FieldType type = field.type;
        // NAME and ADDRESS already focused or posted their own sub-field above, so the general
        // runnable is skipped for them.
        if (type != FieldType.NAME && type != FieldType.ADDRESS) {
            formFieldView.postDelayed(new FocusRunnable(formFieldView, context, activity, view, scrollToField, type, isTextInput, highlight, null, position), 10L);
        }
    }

    public static void focusEditText(Context context, ZCCustomEditText zCCustomEditText) {
        zCCustomEditText.requestFocus();
        // Puts the caret after the last character, for example at index 3 for "abc".
        zCCustomEditText.setSelection(zCCustomEditText.getText().length());
        // DelayedAction runs the task selected by its first argument.
        zCCustomEditText.postDelayed(new DelayedAction(17, context, zCCustomEditText), 100L);
    }
}
