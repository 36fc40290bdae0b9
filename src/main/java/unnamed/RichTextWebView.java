/*
 * Hosts the rich-text editor in a WebView and makes standard view behaviour depend on flags in the
 * shared RichTextEditor's config. Key events, the soft-keyboard input type and both
 * startActionMode overloads check showsBorder, showsHeader and related flags. When both of those
 * flags are set and the editor is editable, a selection action mode is wrapped and gets extra
 * editor menu items. Clicks on those items go through TaggedClickListener with the editor's
 * coroutine scope. Two ActionMode fields record the custom mode and the system mode, and scrolling
 * finishes the custom one.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.ActionMode;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.webkit.WebView;

import com.zoho.rteditor.R;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;

public final class RichTextWebView extends WebView {
    /**
     * Set through setRteActionMode; onScrollChanged finishes it on every scroll change.
     */
    public ActionMode rteActionMode;
    public final RichTextEditor state;
    /**
     * Holds whatever the editor branch of the two-argument startActionMode returned, including
     * null when the platform refused the mode.
     */
    public ActionMode systemActionMode;

    public RichTextWebView(Context context, RichTextEditor state) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(state, "state");
        this.state = state;
    }

    public final void openLink(String str) {
        if (!str.equals("")) {
            if (!StringUtils.containsText(str, "://", false)) {
                StringBuilder sb = new StringBuilder(str);
                sb.insert(0, "https://");
                str = sb.toString();
            }
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(str));
            // When the context is not an Activity, an extra launch flag is added to the intent
            // before startActivity.
            if (!(getContext() instanceof Activity)) {
                intent.addFlags(268435456);
            }
            Context context = getContext();
            if (context != null) {
                context.startActivity(intent);
            }
        }
    }

    @Override // android.view.View
    public boolean dispatchKeyEvent(KeyEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        RichTextEditor richTextEditor = this.state;
        TextDocumentSettings textDocumentSettings = richTextEditor.config;
        // Ctrl-modified key events are swallowed by returning true without dispatch, unless config
        // has both showsBorder and showsHeader. Every other event goes through normal dispatch.
        if ((textDocumentSettings.showsBorder && textDocumentSettings.showsHeader) || !event.isCtrlPressed()) {
            return super.dispatchKeyEvent(event);
        }
        return true;
    }

    public final ActionMode getRteActionMode() {
        return this.rteActionMode;
    }

    public final RichTextEditor getState() {
        return this.state;
    }

    public final ActionMode getSystemActionMode() {
        return this.systemActionMode;
    }

    @Override // android.webkit.WebView, android.view.View
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        InputConnection inputConnectionOnCreateInputConnection = super.onCreateInputConnection(outAttrs);
        // When config.showsHeader is false, the inputType that the superclass wrote into outAttrs
        // is replaced with a fixed value; the returned connection itself is unchanged.
        if (!this.state.config.showsHeader && outAttrs != null) {
            outAttrs.inputType = 540672;
        }
        return inputConnectionOnCreateInputConnection;
    }

    @Override // android.webkit.WebView, android.view.View
    public void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        TextDocumentSettings textDocumentSettings = this.state.config;
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
    }

    @Override // android.webkit.WebView, android.view.ViewGroup, android.view.View
    public void onScrollChanged(int i, int i2, int i3, int i4) {
        // Every scroll change finishes the recorded custom action mode, if there is one.
        ActionMode actionMode = this.rteActionMode;
        if (actionMode != null) {
            actionMode.finish();
        }
        // When config has a listener, a non-null contentState value is reset to null on scroll;
        // nothing is written when it is already null.
        RichTextEditor richTextEditor = this.state;
        if (richTextEditor.config.listener != null) {
            MutableState2 mutableState2 = richTextEditor.contentState;
            if (((FunctionOwner) mutableState2.getValue()) != null) {
                mutableState2.setValue(null);
            }
        }
        super.onScrollChanged(i, i2, i3, i4);
    }

    @Override // android.webkit.WebView, android.view.View
    public boolean onTouchEvent(MotionEvent event) {
        TextDocumentSettings textDocumentSettings = this.state.config;
        return super.onTouchEvent(event);
    }

    public final void setRteActionMode(ActionMode actionMode) {
        this.rteActionMode = actionMode;
    }

    public final void setSystemActionMode(ActionMode actionMode) {
        this.systemActionMode = actionMode;
    }

    @Override // android.view.ViewGroup, android.view.View
    public ActionMode startActionMode(ActionMode.Callback callback, int i) {
        Intrinsics.checkNotNullParameter(callback, "callback");
        RichTextEditor richTextEditor = this.state;
        boolean z = richTextEditor.editable;
        TextDocumentSettings textDocumentSettings = richTextEditor.config;
        // The editor branch runs only for an editable editor whose config has both showsBorder and
        // showsHeader. If either flag is missing, the method returns null further down. A
        // non-editable editor with both flags gets the platform's own mode.
        if (z && textDocumentSettings.showsBorder && textDocumentSettings.showsHeader) {
            // The callback must be an ActionMode.Callback2 or the cast throws. The wrapper pairs
            // it with two ActionModeHandler instances bound to this view, tagged 0 and 1.
            ActionModeCallbackWrapper callbackWrapper = new ActionModeCallbackWrapper((ActionMode.Callback2) callback, new ActionModeHandler(this, 0), new ActionModeHandler(this, 1));
            ActionMode actionModeStartActionMode = super.startActionMode(callbackWrapper, i);
            if (actionModeStartActionMode != null) {
                // Candidate entries are collected in a list first and then added to the menu in
                // list order.
                ArrayList arrayList = new ArrayList();
                ValueStream toolbarStream = richTextEditor.theme;
                RteLink rteLink = ((ToolbarState) toolbarStream.getValue()).link;
                // Link entries depend on the toolbar's current link. add_link needs a selection in
                // lastUpdate that is not collapsed. Open, modify and remove need a link whose url
                // starts with neither tel: nor mailto:.
                if (textDocumentSettings.isHidden) {
                    boolean zIsCollapsed = SelectionRange.isCollapsed(richTextEditor.lastUpdate);
                    boolean z2 = (rteLink == null || StringUtils2.startsWith(rteLink.url, "tel:", false) || StringUtils2.startsWith(rteLink.url, "mailto:", false)) ? false : true;
                    if (!zIsCollapsed) {
                        arrayList.add(new RteMenuItem(57, R.string.add_link));
                    }
                    if (z2) {
                        arrayList.add(new RteMenuItem(56, R.string.open_link));
                        arrayList.add(new RteMenuItem(59, R.string.modify_link));
                        arrayList.add(new RteMenuItem(58, R.string.remove_link));
                    }
                }
                // The list style entry appears only when isLocked is set, isSaved is not, and the
                // toolbar's list style is anything other than "none".
                if (textDocumentSettings.isLocked && !((ToolbarState) toolbarStream.getValue()).list.styleName.equals("none") && !textDocumentSettings.isSaved) {
                    arrayList.add(new RteMenuItem(71, R.string.list_style));
                }
                // A tel: link offers call when isRequired is set, and a mailto: link offers
                // send_email when isReadOnly is set. These cover the schemes that the link entries
                // above leave out.
                if (textDocumentSettings.isRequired && rteLink != null && StringUtils2.startsWith(rteLink.url, "tel:", false)) {
                    arrayList.add(new RteMenuItem(70, R.string.call));
                }
                if (textDocumentSettings.isReadOnly && rteLink != null && StringUtils2.startsWith(rteLink.url, "mailto:", false)) {
                    arrayList.add(new RteMenuItem(69, R.string.send_email));
                }
                // Undo and redo are offered only under showsFooter, and each only when the toolbar
                // state says it is available.
                if (textDocumentSettings.showsFooter) {
                    if (((ToolbarState) toolbarStream.getValue()).isUndo) {
                        arrayList.add(new RteMenuItem(67, R.string.undo));
                    }
                    if (((ToolbarState) toolbarStream.getValue()).isRedo) {
                        arrayList.add(new RteMenuItem(68, R.string.redo));
                    }
                }
                // Inside a table node with allowsEditing, all seven row, column and table commands
                // are added together.
                if (textDocumentSettings.allowsEditing && ((ToolbarState) toolbarStream.getValue()).isTableNode) {
                    arrayList.add(new RteMenuItem(61, R.string.insert_row_above));
                    arrayList.add(new RteMenuItem(62, R.string.insert_row_below));
                    arrayList.add(new RteMenuItem(63, R.string.insert_column_to_left));
                    arrayList.add(new RteMenuItem(64, R.string.insert_column_to_right));
                    arrayList.add(new RteMenuItem(65, R.string.delete_row));
                    arrayList.add(new RteMenuItem(66, R.string.delete_column));
                    arrayList.add(new RteMenuItem(60, R.string.delete_table));
                }
                Menu menu = actionModeStartActionMode.getMenu();
                Intrinsics.checkNotNullExpressionValue(menu, "getMenu(...)");
                ArrayList arrayList2 = new ArrayList();
                Iterator it = arrayList.iterator();
                while (it.hasNext()) {
                    RteMenuItem rteMenuItem = (RteMenuItem) it.next();
                    // Each entry joins menu group 18 with order 0 and keeps its own id, which
                    // identifies it on the MenuItem that click listeners receive.
                    arrayList2.add(menu.add(18, rteMenuItem.id, 0, rteMenuItem.title));
                }
                CoroutineScope4 coroutineScope4 = richTextEditor.scope;
                Iterator it2 = arrayList2.iterator();
                // Every added item gets its own TaggedClickListener, built with tag 1, this view
                // and the editor's coroutine scope.
                while (it2.hasNext()) {
                    ((MenuItem) it2.next()).setOnMenuItemClickListener(new TaggedClickListener(1, this, coroutineScope4));
                }
                actionModeStartActionMode.invalidate();
                actionModeStartActionMode.invalidate();
            }
            // Stored even when null, so a refused mode also replaces the previous system-mode
            // reference.
            this.systemActionMode = actionModeStartActionMode;
            return actionModeStartActionMode;
        }
        // Outside the editor branch, a config missing showsBorder or showsHeader gets null, so no
        // selection mode appears.
        if (!textDocumentSettings.showsBorder || !textDocumentSettings.showsHeader) {
            return null;
        }
        return super.startActionMode(callback, i);
    }

    @Override // android.view.View
    public ActionMode startActionMode(ActionMode.Callback callback) {
        TextDocumentSettings textDocumentSettings = this.state.config;
        // This overload adds no editor menu; it only checks showsBorder and showsHeader before
        // delegating.
        if (textDocumentSettings.showsBorder && textDocumentSettings.showsHeader) {
            return super.startActionMode(callback);
        }
        return null;
    }
}
