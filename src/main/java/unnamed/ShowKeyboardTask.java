/*
 * Focuses the edit text and asks the InputMethodManager to show the soft keyboard with flags 0.
 * Mode 0 also moves the cursor to the end of the existing text, and all other modes behave alike.
 */
package unnamed;

import android.view.inputmethod.InputMethodManager;

import com.zoho.creator.ui.base.ZCCustomEditText;

public final class ShowKeyboardTask implements Runnable {
    public final int mode;
    public final InputMethodManager inputMethodManager;
    public final ZCCustomEditText editText;

    public ShowKeyboardTask(ZCCustomEditText editText, InputMethodManager imm, int mode) {
        this.mode = mode;
        this.editText = editText;
        this.inputMethodManager = imm;
    }

    @Override
    public void run() {
        ZCCustomEditText v;

        switch (mode) {
            case 0:
                v = editText;
                v.requestFocus();
                // Selecting at the text length puts the caret after the last character; for "abc"
                // that is position 3.
                v.setSelection(v.getText().length());
                inputMethodManager.showSoftInput(v, 0);
                break;
            case 1:
                v = editText;
                v.requestFocus();
                inputMethodManager.showSoftInput(v, 0);
                break;
            default:
                v = editText;
                v.requestFocus();
                inputMethodManager.showSoftInput(v, 0);
                break;
        }
    }


}
