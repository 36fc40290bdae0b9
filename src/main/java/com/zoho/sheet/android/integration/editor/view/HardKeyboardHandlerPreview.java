package com.zoho.sheet.android.integration.editor.view;

import android.view.KeyEvent;

import com.zoho.sheet.android.integration.editor.EditorActivityPreview;
import com.zoho.sheet.android.integration.editor.view.formulabar.FBControllerPreview;

/**
 * Keys of a hardware keyboard on the grid (outside cell editing): the arrows, Tab and Enter move
 * the active cell (with Shift held they extend the selection, or go backwards for Tab and Enter);
 * a printable key starts editing the active cell with that character when editing is allowed.
 */
public class HardKeyboardHandlerPreview {

    private final EditorActivityPreview activity;
    private final ViewControllerPreview viewController;

    public HardKeyboardHandlerPreview(EditorActivityPreview activity, ViewControllerPreview viewController) {
        this.activity = activity;
        this.viewController = viewController;
    }

    /**
     * Returns true when the key was used; key-up events are consumed only for the keys this
     * handler acts on.
     */
    public boolean handleKeyEvent(KeyEvent event) {
        FBControllerPreview formulaBar = viewController.getFormulaBarController();
        if (formulaBar == null) {
            return false;
        }
        boolean shift = event.isShiftPressed();
        boolean down = event.getAction() == KeyEvent.ACTION_DOWN;
        switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_DPAD_LEFT:
                return !down || formulaBar.moveToAdjacentCellLeft(shift);
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                return !down || formulaBar.moveToNextCellRight(shift);
            case KeyEvent.KEYCODE_DPAD_UP:
                return !down || formulaBar.moveToAdjacentCellUp(shift);
            case KeyEvent.KEYCODE_DPAD_DOWN:
                return !down || formulaBar.moveToAdjacentCellDown(shift);
            case KeyEvent.KEYCODE_TAB:
                // Shift+Tab goes back one cell instead of extending the selection.
                return !down || (shift ? formulaBar.moveToAdjacentCellLeft(false) : formulaBar.moveToNextCellRight(false));
            case KeyEvent.KEYCODE_ENTER:
            case KeyEvent.KEYCODE_NUMPAD_ENTER:
                return !down || (shift ? formulaBar.moveToAdjacentCellUp(false) : formulaBar.moveToAdjacentCellDown(false));
            default:
                break;
        }
        if (!down || event.isCtrlPressed() || event.isAltPressed() || event.isMetaPressed()) {
            return false;
        }
        int unicode = event.getUnicodeChar(event.getMetaState());
        if (unicode <= 0 || Character.isISOControl(unicode) || !viewController.isDocumentEditingEnabled()) {
            return false;
        }
        formulaBar.enterEditModeOnTyping(new String(Character.toChars(unicode)));
        return true;
    }
}
