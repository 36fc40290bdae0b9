/*
 * A WebChromeClient for a WebView hosted by a fragment. It handles popup windows, geolocation
 * prompts, permission requests and the file chooser. onCreateWindow swaps the opener WebView for a
 * popup view from the host. It pauses the opener and keeps it in lastPopupView, stacking earlier
 * openers in earlierOpeners; onCloseWindow reverses that swap. File chooser requests become
 * capture intents and go through the fragment's permission handling as a
 * FileChooserPermissionRequest. The two pending flags decide whether geolocation and permission
 * requests reach the fragment.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.os.Message;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.GeolocationPermissions;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.zoho.creator.ui.base.location.LocationProviderInterface;
import com.zoho.creator.zml.android.util.CustomWebView;

import java.util.ArrayList;

public final class FileChooserState extends WebChromeClient {
    /**
     * Cast to BaseZmlFragment in the geolocation, permission and file chooser paths, so it must be
     * one of those when non-null.
     */
    public final ComponentHost mainListener;
    public FeatureCoordinator fileChooserHelper;
    public WebHost host;
    /**
     * The opener WebView currently hidden behind the open popup, or null when no popup is shown.
     */
    public WebView lastPopupView;
    /**
     * Gates geolocation prompts: when false, only the superclass handling runs and the callback is
     * not invoked here.
     */
    public boolean fileChooserPending;
    /**
     * When false, permission requests go straight to the superclass.
     */
    public boolean permissionPending;
    /**
     * Openers hidden by nested popups, most recent last, used as a stack.
     */
    private final ArrayList<WebView> earlierOpeners = new ArrayList<>();

    /**
     * The file chooser helper is built only for a non-null listener; without one,
     * onShowFileChooser returns false. The helper points back at this client and holds the
     * listener in valueVector.
     */
    public FileChooserState(ComponentHost mainListener) {
        this.mainListener = mainListener;
        if (mainListener != null) {
            mainListener.getClass();
            FeatureCoordinator helper = new FeatureCoordinator();
            helper.host = this;
            helper.valueVector = mainListener;
            this.fileChooserHelper = helper;
        }
    }

    @Override
    public final void onCloseWindow(WebView view) {
        // A null view throws NullPointerException here, before any view work.
        view.getClass();
        ViewParent parent = view.getParent();
        ViewGroup group;
        if (parent instanceof ViewGroup) {
            group = (ViewGroup) parent;
        } else {
            group = null;
        }
        // Nothing happens unless the closing view sits in a ViewGroup and an opener is remembered.
        // For example, if A opens B and B opens C, then lastPopupView is B and earlierOpeners is
        // [A]. Closing C puts B back and makes A the new lastPopupView.
        if (group != null) {
            WebView popupView = this.lastPopupView;
            if (popupView != null) {
                // The opener is inserted before the closing view is removed, so indexOfChild still
                // gives the slot and the opener takes its place.
                group.addView(popupView, group.indexOfChild(view));
                WebView resumedView = this.lastPopupView;
                if (resumedView != null) {
                    resumedView.onResume();
                }
                group.removeView(view);
                view.destroy();
                WebHost webHost = this.host;
                if (webHost != null) {
                    webHost.onPopupClosed(view);
                }
                // Earlier openers are kept in order, so closing nested popups restores each opener
                // in turn.
                this.lastPopupView = earlierOpeners.isEmpty() ? null : earlierOpeners.remove(earlierOpeners.size() - 1);
            }
        }
    }

    @Override
    public final boolean onCreateWindow(WebView webView, boolean isDialog, boolean isUserGesture, Message message) {
        webView.getClass();
        if (message != null) {
            WebHost webHost = this.host;
            WebView.WebViewTransport transport = null;
            CustomWebView newView;
            if (webHost != null) {
                newView = webHost.createPopupWebView();
            } else {
                newView = null;
            }
            ViewParent parent = webView.getParent();
            ViewGroup group;
            if (parent instanceof ViewGroup) {
                group = (ViewGroup) parent;
            } else {
                group = null;
            }
            if (newView != null && group != null) {
                ViewGroup.LayoutParams params;
                // Margin layout params are copied with the margin-aware constructor so the popup
                // keeps the opener's margins; other params get a plain size copy.
                if (webView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                    ViewGroup.LayoutParams layoutParams = webView.getLayoutParams();
                    layoutParams.getClass();
                    ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) layoutParams;
                    params = new ViewGroup.MarginLayoutParams(marginParams);
                } else {
                    ViewGroup.LayoutParams layoutParams = webView.getLayoutParams();
                    params = new ViewGroup.LayoutParams(layoutParams);
                }
                // The new view is added before the opener is removed, so the opener's index is
                // still valid.
                group.addView(newView, group.indexOfChild(webView), params);
                group.removeView(webView);
                webView.onPause();
                // Any opener already hidden is pushed before being replaced, so nested popups can
                // be unwound in order.
                if (this.lastPopupView != null) {
                    earlierOpeners.add(this.lastPopupView);
                }
                this.lastPopupView = webView;
                // The popup is handed back through the WebViewTransport in message.obj.
                // sendToTarget completes the window creation, and returning true reports that a
                // window was created.
                Object obj = message.obj;
                if (obj instanceof WebView.WebViewTransport) {
                    transport = (WebView.WebViewTransport) obj;
                }
                if (transport != null) {
                    transport.setWebView(newView);
                }
                message.sendToTarget();
                return true;
            }
        }
        return super.onCreateWindow(webView, isDialog, isUserGesture, message);
    }

    @Override
    public final void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
        super.onGeolocationPermissionsShowPrompt(origin, callback);
        if (this.fileChooserPending) {
            ComponentHost listener = this.mainListener;
            if (listener != null) {
                BaseZmlFragment fragment = (BaseZmlFragment) listener;
                LocationProviderInterface locationProvider = fragment.locationProvider;
                if (locationProvider != null) {
                    locationProvider.checkLocationPermission(fragment.P1(), fragment, false, new GeolocationPermissionCallback(locationProvider, callback, origin, fragment, 1));
                    return;
                }
                if (callback != null) {
                    callback.invoke(origin, false, false);
                }
            }
        }
    }

    @Override
    public final void onPermissionRequest(PermissionRequest request) {
        request.getClass();
        if (this.permissionPending) {
            ComponentHost listener = this.mainListener;
            if (listener != null) {
                ((BaseZmlFragment) listener).handlePermissionRequest(request);
                return;
            }
        }
        super.onPermissionRequest(request);
    }

    @Override
    public final boolean onShowFileChooser(WebView view, ValueCallback callback, WebChromeClient.FileChooserParams params) {
        view.getClass();
        callback.getClass();
        params.getClass();
        FeatureCoordinator helper = this.fileChooserHelper;
        if (helper != null) {
            if ((ValueCallback) helper.velocityVector != null) {
                return true;
            }
            String[] acceptTypes = params.getAcceptTypes();
            String mimeType;
            if (acceptTypes != null && acceptTypes.length != 0) {
                mimeType = acceptTypes[0];
                mimeType.getClass();
            } else {
                mimeType = "*/*";
            }
            // Each hash branch is confirmed with equals against its literal, so a hash match on
            // another string falls through to the full capture set.
            int hashCode = mimeType.hashCode();
            Intent[] intents;
            chooseIntents: {
                if (hashCode != -661257167) {
                    if (hashCode != 452781974) {
                        if (hashCode == 1911932022 && mimeType.equals("image/*")) {
                            intents = new Intent[1];
                            // The image capture output URI comes from createCaptureUri and is kept
                            // in helper.listener. Flags 3 combine the read and write URI grant
                            // flags (1 and 2).
                            helper.listener = helper.createCaptureUri();
                            Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
                            intent.setFlags(3);
                            intent.putExtra("output", (Uri) helper.listener);
                            intents[0] = intent;
                            break chooseIntents;
                        }
                    } else if (mimeType.equals("video/*")) {
                        intents = new Intent[]{new Intent("android.media.action.VIDEO_CAPTURE")};
                        break chooseIntents;
                    }
                } else if (mimeType.equals("audio/*")) {
                    intents = new Intent[]{new Intent("android.provider.MediaStore.RECORD_SOUND")};
                    break chooseIntents;
                }
                // any other type offers image, video and audio capture
                intents = new Intent[3];
                helper.listener = helper.createCaptureUri();
                Intent imageIntent = new Intent("android.media.action.IMAGE_CAPTURE");
                imageIntent.setFlags(3);
                imageIntent.putExtra("output", (Uri) helper.listener);
                intents[0] = imageIntent;
                intents[1] = new Intent("android.media.action.VIDEO_CAPTURE");
                intents[2] = new Intent("android.provider.MediaStore.RECORD_SOUND");
            }
            if (intents.length == 0) {
                helper.velocityVector = null;
                return true;
            }
            ArrayList resources = new ArrayList<>();
            int length = intents.length;
            for (int i = 0; i < length; i++) {
                Intent intent = intents[i];
                if (intent != null) {
                    String action = intent.getAction();
                    if (action != null && (action.equals("android.media.action.IMAGE_CAPTURE")
                            || action.equals("android.media.action.VIDEO_CAPTURE"))
                            && !resources.contains("android.webkit.resource.VIDEO_CAPTURE")) {
                        resources.add("android.webkit.resource.VIDEO_CAPTURE");
                    }
                }
            }
            ComponentHost componentHost = (ComponentHost) helper.valueVector;
            // The chooser launch is deferred: the fragment's permission handler receives the view,
            // callback, intents and params in one request, and returning true claims the file
            // chooser.
            FileChooserPermissionRequest permissionRequest = new FileChooserPermissionRequest(view, resources, helper, callback, intents, params);
            ((BaseZmlFragment) componentHost).handlePermissionRequest(permissionRequest);
            return true;
        }
        return false;
    }
}
