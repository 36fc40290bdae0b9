/*
 * Accessibility delegate that gives a TextInputLayout one combined spoken description. When the
 * node is initialized, the wrapped delegate fills it first. The text, hint, helper text,
 * placeholder, counter and error are then merged into the node's text, hint, traversal order and
 * error, and the end icon delegate adjusts the node last. Populating an event also defers to the
 * base delegate and then to the end icon delegate.
 */
package unnamed;

import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;

public final class TextInputAccessibilityDelegate extends AccessibilityDelegateBase {
  public final TextInputLayout textInputLayout;
  
  public TextInputAccessibilityDelegate(TextInputLayout layout) {
    this.textInputLayout = layout;
  }
  
  public void onInitializeAccessibilityNodeInfo(View host, NodeInfoWrapper info) {
      AccessibilityNodeInfo mInfo;
    mInfo = info.nodeInfo;
    this.originalDelegate.onInitializeAccessibilityNodeInfo(host, mInfo);
    TextInputLayout textInputLayout = this.textInputLayout;
    EditText editText = textInputLayout.getEditText();
    CharSequence text = null;
    if (editText != null) {
      text = editText.getText();
    }
    CharSequence hint = textInputLayout.getHint();
    CharSequence helperText = textInputLayout.getHelperText();
    CharSequence error = textInputLayout.getError();
    CharSequence placeholderText = textInputLayout.getPlaceholderText();
    int counterMaxLength = textInputLayout.getCounterMaxLength();
    CharSequence counterOverflowDescription = textInputLayout.getCounterOverflowDescription();
    boolean isEmpty = TextUtils.isEmpty(text);
    boolean isEmpty2 = TextUtils.isEmpty(hint);
    boolean hintExpanded = textInputLayout.hintExpanded;
    boolean isEmpty3 = TextUtils.isEmpty(error);
    // An error is shown if either the error text or the counter overflow description is non-empty;
    // when both exist, the error text is used.
    int showErrorSection = !isEmpty3 || !TextUtils.isEmpty(counterOverflowDescription) ? 1 : 0;
    CharSequence fieldLabel = !isEmpty2 ? hint.toString() : "";
    if (!TextUtils.isEmpty(helperText)) {
        CaptionController captionController = textInputLayout.indicatorViewController;
        // Helper text joins the label only when captionDisplayed is 2 and there is a helper view
        // with non-empty text; for example, hint Email and helper Required give Email, Required.
        if (captionController.captionDisplayed == 2 && captionController.helperTextView != null && !TextUtils.isEmpty(captionController.helperText)) {
        if (TextUtils.isEmpty(fieldLabel)) {
          fieldLabel = helperText.toString();
        } else {
          fieldLabel = fieldLabel + ", " + helperText;
        }
      }
    }
    StartCompoundArea startArea = textInputLayout.startLayout;
    View mView = startArea.prefixTextView;
    // 0 is View.VISIBLE: a visible prefix labels the field and is read before it; otherwise the
    // start icon is read first.
    if (mView.getVisibility() == 0) {
      mInfo.setLabelFor(mView);
      mInfo.setTraversalAfter(mView);
    } else {
      mInfo.setTraversalAfter(startArea.startIconView);
    }
    // Node text prefers the typed text, then the label (with the placeholder added when the hint
    // is collapsed), then the placeholder on its own.
    if (!isEmpty) {
      info.setText(text);
    } else if (!TextUtils.isEmpty(fieldLabel)) {
      info.setText(fieldLabel);
      if (!hintExpanded && placeholderText != null) {
        info.setText(fieldLabel + ", " + placeholderText);
      }
    } else if (placeholderText != null) {
      info.setText(placeholderText);
    }
    if (!TextUtils.isEmpty(fieldLabel)) {
      // API 26 and later have a separate hint property; older versions fold the label into the
      // text, so text 5 with label Age gives 5, Age.
      if (Build.VERSION.SDK_INT >= 26) {
        info.setHintText(fieldLabel);
      } else {
        if (!isEmpty) {
          fieldLabel = text + ", " + fieldLabel;
        }
        info.setText(fieldLabel);
      }
      info.setShowingHintText(isEmpty);
    }
    // A max length is reported only when the text length equals the counter limit; otherwise -1 is
    // set.
    if (text == null || text.length() != counterMaxLength) {
      counterMaxLength = -1;
    }
    mInfo.setMaxTextLength(counterMaxLength);
    if (showErrorSection != 0) {
      if (isEmpty3) {
        error = counterOverflowDescription;
      }
      mInfo.setError(error);
    }
    EndIconHandler endIconHandler = textInputLayout.endLayout.getEndIconDelegate();
    endIconHandler.onInitializeAccessibilityNodeInfo(info);
  }
  
  public void onPopulateAccessibilityEvent(View host, AccessibilityEvent event) {
    super.onPopulateAccessibilityEvent(host, event);
    EndIconHandler endIconHandler = textInputLayout.endLayout.getEndIconDelegate();
    endIconHandler.onPopulateAccessibilityEvent(event);
  }
}
