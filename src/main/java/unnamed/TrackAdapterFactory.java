/*
 * Serves two roles from one context: it builds report popups anchored to a view, and it creates
 * media codec adapters for tracks. create wraps the field items in an EmojiCompatHelper, builds a
 * popup whose content height is held between 0 and 300, and returns it as a PopupAnchor.
 * createAdapter picks the adapter path from the platform version and device features.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.widget.PopupWindow;

import com.zoho.creator.ui.report.base.ReportActions;

import java.io.IOException;
import java.util.Objects;

public final class TrackAdapterFactory implements PopupFactory, CodecAdapterFactory {
    public final Context context;

    public TrackAdapterFactory(Context context) {
        Objects.requireNonNull(context);
        this.context = context;
    }

    @Override
    public PopupHandle create(
            FieldFormatter wrapper,
            View anchor,
            long settings,
            PopupWindow.OnDismissListener listener,
            ValueListener layoutChanged) {
        Objects.requireNonNull(wrapper);
        EmojiCompatHelper helper =
                new EmojiCompatHelper(wrapper.getItems(), wrapper, layoutChanged, context);
        PopupWindow popup =
                ReportActions.createPopup(
                        context,
                        wrapper.reportId,
                        helper,
                        anchor,
                        SizeModifiers.heightIn(ModifierCompanion.INSTANCE, 0.0f, 300.0f, 1));
        popup.setOnDismissListener(listener);
        return new PopupAnchor(popup, anchor, settings, this);
    }

    @Override
    public CodecAdapter createAdapter(TextStyles format) throws IOException {
        // The asynchronous path is taken on API 31 and later, or on API 28 and later when the
        // device reports a particular TV-screen system feature. The null test keeps a null context
        // from reaching getPackageManager.
        if (Build.VERSION.SDK_INT >= 31
                || (this.context != null
                        && Build.VERSION.SDK_INT >= 28
                        && this.context
                                .getPackageManager()
                                .hasSystemFeature("com.amazon.hardware.tv_screen"))) {
            int trackType = MimeTypeUtils.getTrackType(((TrackFormat) format.format).sampleMimeType);
            AnimatorListener.log("Creating an asynchronous MediaCodec adapter for track type ".concat(LogTags.trackTypeName(trackType)));
            // Two handler-thread suppliers are built for the same track type, one per selector 0
            // and 1. Codec interactions are set to synchronized before the adapter is created.
            FontSettings factory =
                    new FontSettings(
                            new HandlerThreadSupplier(trackType, 0),
                            new HandlerThreadSupplier(trackType, 1));
            factory.synchronizeCodecInteractions = true;
            return factory.createAdapter(format);
        }
        return new TypeUtilsAdapter().createAdapter(format);
    }

    /**
     * Unlike the other constructor, this one does not reject a null context.
     */
    public TrackAdapterFactory(Context context, boolean flag) {
        this.context = context;
    }
}
