/*
 * Connects the actions declared on proto UI items to Android view listeners. bindTextItem sends
 * picker inputs to bindViewActions, which sets click and long-press listeners and a ripple
 * background. It sends every other input to bindTextActions, which sets text-change, focus and
 * editor-action listeners built around the screen host, and also sets the keyboard's return key.
 * handleLongClick and handleClick build a notifier from the action key and pass it to the
 * dispatcher of the ScreenComponentData held in the view's tag. applyCopyRestriction separately
 * turns off copying on an EditText, using the one shared selection callback.
 */
package com.zoho.desk.platform.sdk.v2.ui.component.util;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zoho.desk.platform.binder.core.action.ZPActionNotifierType;
import com.zoho.desk.platform.binder.core.action.ZPActionType;
import com.zoho.desk.platform.proto.ZPlatformUIProto;
import com.zoho.desk.platform.sdk.ZPlatformConfiguration;
import com.zoho.desk.platform.sdk.ZPlatformSDK;
import com.zoho.desk.platform.sdk.data.ActionBinding;
import com.zoho.desk.platform.sdk.provider.AppDataProvider;
import com.zoho.desk.platform.sdk.ui.classic.ConsumingLongClickListener;
import com.zoho.desk.platform.sdk.ui.classic.ViewStyleHelper;
import com.zoho.desk.platform.sdk.ui.classic.recyclerview.ActionClickListener;
import com.zoho.desk.platform.sdk.ui.util.UiUtils;

import java.util.List;
import java.util.Objects;

import unnamed.JobFactory;

public abstract class ActionBinder {
    /**
     * A single instance shared by every EditText that applyCopyRestriction restricts. It is passed
     * as the insertion callback and wrapped to make the selection callback.
     */
    public static final SelectionActionModeCallback selectionCallback = new SelectionActionModeCallback();

    /**
     * Only actions of type onTextChange get listeners; other types are ignored. The text watcher
     * is added, so each onTextChange action reports every edit. The focus and editor listeners are
     * set instead, so only the last such action keeps them. A null list binds nothing, and a null
     * returnType leaves the IME options unchanged.
     */
    public static final void bindTextActions(TextView textView, String returnType, List<ZPlatformUIProto.ZPAction> list, EditActionListener editListener, SubmitActionListener callback, FocusChangeHandler handler) {
        if (list != null) {
            for (ZPlatformUIProto.ZPAction action : list) {
                if (action.getUiActionType() == ZPlatformUIProto.ZPAction.ZPActionType.onTextChange) {
                    textView.addTextChangedListener(new TextChangeActionWatcher(editListener, action));
                    textView.setOnFocusChangeListener(new FocusChangeActionListener(handler, action));
                    textView.setOnEditorActionListener(new EditorActionListener(textView, callback, action));
                }
            }
        }
        if (returnType != null) {
            // Maps the configured return key type to an IME action; anything unknown becomes "done".
            int imeOptions;
            switch (returnType) {
                case "previous":
                    imeOptions = 7;
                    break;
                case "search":
                    imeOptions = 3;
                    break;
                case "go":
                    imeOptions = 2;
                    break;
                case "next":
                    imeOptions = 5;
                    break;
                case "send":
                    imeOptions = 4;
                    break;
                default:
                    imeOptions = 6;
                    break;
            }
            // handleEditorAction later compares incoming action ids with this value. For example,
            // "search" stores 3, so only an editor action with id 3 submits the text.
            textView.setImeOptions(imeOptions);
        }
    }

    /**
     * Returns true so the long click counts as consumed. A null action key makes requireNonNull
     * throw before anything is dispatched. If the tag is not a ScreenComponentData, or its
     * dispatcher is null, the haptic feedback still fires but nothing is sent.
     */
    public static final boolean handleLongClick(View view, ZPlatformUIProto.ZPAction action, View clickedView) {
        // These getClass() calls work as null checks: a null view or action throws
        // NullPointerException.
        view.getClass();
        action.getClass();
        view.performHapticFeedback(0);
        ZPActionNotifierType.Default notifier = new ZPActionNotifierType.Default(Objects.requireNonNull(action.getActionKey()),
                ZPActionType.LongPress.INSTANCE);
        Object tag = view.getTag();
        ScreenComponentData screenComponentData = tag instanceof ScreenComponentData ? (ScreenComponentData) tag : null;
        if (screenComponentData != null) {
            Function1 dispatcher = screenComponentData.dispatcher;
            if (dispatcher != null) {
                dispatcher.invoke(new ActionBinding(notifier, action));
            }
        }
        return true;
    }

    // Blocks copying from the field when the app's configuration disables clipboard copy.
    public static final void applyCopyRestriction(EditText editText, ScreenComponentData host) {
        editText.getClass();
        AppDataProvider provider = host.provider;
        String appId;
        ZPlatformConfiguration configuration;
        // The configuration is looked up by the provider's app id. With no provider or no app id
        // there is no configuration, and the field is left unchanged.
        if (provider != null && (appId = provider.appId) != null) {
            configuration = ZPlatformSDK.Companion.getConfiguration(appId);
        } else {
            configuration = null;
        }
        if (configuration != null && !configuration.getEnableCopyClipboard()) {
            SelectionActionModeCallback callback = selectionCallback;
            editText.setCustomSelectionActionModeCallback(callback);
            // setCustomSelectionActionModeCallback keeps only the latest callback, so the field
            // uses the wrapped callback from JobFactory.
            editText.setCustomSelectionActionModeCallback(JobFactory.wrapSelectionCallback(callback, editText));
            editText.setCustomInsertionActionModeCallback(callback);
            editText.setLongClickable(true);
            editText.setOnLongClickListener(new ConsumingLongClickListener(2));
        }
    }

    /**
     * Picker inputs get only click and long-press bindings and keep their IME options. Every other
     * input gets text listeners that wrap the host, plus the return key from its input.
     */
    public static final void bindTextItem(TextView view, ZPlatformUIProto.ZPItem item, ScreenComponentData host) {
        view.getClass();
        item.getClass();
        host.getClass();
        if (item.getInput().getInputType() == ZPlatformUIProto.ZPInputType.picker) {
            bindViewActions(view, item.getActionsList());
            return;
        }
        bindTextActions(view, item.getInput().getReturnType(), item.getActionsList(), new EditActionListener(host), new SubmitActionListener(host), new FocusChangeHandler(view, host));
    }

    /**
     * Looks up each action's type in a switch map. Index 1 sets a click listener and index 2 a
     * long-click listener, each replacing any earlier one. A null type or any other index skips
     * the action without adding a ripple.
     */
    public static final void bindViewActions(View view, List<ZPlatformUIProto.ZPAction> list) {
        view.getClass();
        if (list != null) {
            for (ZPlatformUIProto.ZPAction action : list) {
                ZPlatformUIProto.ZPAction.ZPActionType uiActionType = action.getUiActionType();
                int actionIndex = uiActionType == null ? -1 : ActionTypeSwitchMappings.$SwitchMap$com$zoho$desk$platform$proto$ZPlatformUIProto$ZPAction$ZPActionType[uiActionType.ordinal()];
                if (actionIndex != 1) {
                    if (actionIndex != 2) {
                        continue;
                    }
                    view.setOnLongClickListener(clickedView -> handleLongClick(view, action, clickedView));
                } else {
                    view.setOnClickListener(new ActionClickListener(view, action, 2));
                }
                ViewStyleHelper.applyRippleBackground(view);
            }
        }
    }

    /**
     * The tap version of handleLongClick, with a different haptic constant and no return value.
     * The same rules apply to a null action key and to a missing tag or dispatcher.
     */
    public static final void handleClick(View view, ZPlatformUIProto.ZPAction action, View clickedView) {
        view.getClass();
        action.getClass();
        view.performHapticFeedback(1);
        ZPActionNotifierType.Default notifier = new ZPActionNotifierType.Default(Objects.requireNonNull(action.getActionKey()),
                ZPActionType.Tap.INSTANCE);
        Object tag = view.getTag();
        ScreenComponentData screenComponentData = tag instanceof ScreenComponentData ? (ScreenComponentData) tag : null;
        if (screenComponentData != null) {
            Function1 dispatcher = screenComponentData.dispatcher;
            if (dispatcher != null) {
                dispatcher.invoke(new ActionBinding(notifier, action));
            }
        }
    }

    /**
     * Ignores its view and always reports the event as handled.
     */
    public static final boolean alwaysTrue(View it) {
        return true;
    }

    /**
     * Passes only the action and the new focus state to the callback; the view is not passed on.
     */
    public static final void invokeFocusAction(Function2 callback, ZPlatformUIProto.ZPAction action, View view, boolean hasFocus) {
        callback.getClass();
        action.getClass();
        callback.invoke(action, hasFocus);
    }

    /**
     * textView is the view bound at setup and supplies the expected IME action; textView2 is the
     * event's source and supplies the text. A non-matching id returns false so the default
     * handling runs. A match hides the keyboard, passes the text (or null) to the callback and
     * returns true.
     */
    public static final boolean handleEditorAction(TextView textView, Function2 callback, ZPlatformUIProto.ZPAction action, TextView textView2, int actionId, KeyEvent keyEvent) {
        textView.getClass();
        callback.getClass();
        action.getClass();
        if (actionId != textView.getImeOptions()) {
            return false;
        }
        textView2.getClass();
        UiUtils.hideKeyboard(textView2, true);
        CharSequence text = textView2.getText();
        callback.invoke(action, text != null ? text.toString() : null);
        return true;
    }
}
