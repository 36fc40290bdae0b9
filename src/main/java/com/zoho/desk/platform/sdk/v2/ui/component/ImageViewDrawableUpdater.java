/*
 * Sets an image view's drawable from an image value. If the value or its drawable is null, it
 * falls back to a placeholder drawable named in the item's input. The placeholder name is looked
 * up among the app's drawable resources. An unknown name or a failing lookup leaves the default
 * platform drawable. With no placeholder name, or an empty one, the view keeps whatever it already
 * showed.
 */
package com.zoho.desk.platform.sdk.v2.ui.component;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.zoho.desk.platform.binder.core.data.ZPDataItem;
import com.zoho.desk.platform.proto.ZPlatformUIProto;
import com.zoho.desk.platform.sdk.view.R;


public final class ImageViewDrawableUpdater extends Lambda implements Function1 {
    public final ImageView imageView;
    public final ZPlatformUIProto.ZPItem item;

    @Override
    public final Object invoke(Object o) {
        ZPDataItem.ZPImageValue zPImageValue = (ZPDataItem.ZPImageValue) o;
        // unitResult also serves as a marker. It is set to null when no drawable was applied,
        // which routes control into the placeholder branch below.
        Unit unitResult = Unit.INSTANCE;
        Drawable drawable;

        if (zPImageValue != null) {
            drawable = zPImageValue.getDrawable();
            if (drawable != null) {
                this.imageView.setImageDrawable(drawable);
            } else {
                unitResult = null;
            }
        } else {
            unitResult = null;
        }

        if (unitResult == null) {
            ImageView imageView = this.imageView;
            ZPlatformUIProto.ZPItemInput input = item.getInput();
            String placeholder = input != null ? input.getPlaceholder() : null;
            String placeholderName = placeholder;
            // Example: a placeholder "avatar" that matches a drawable resource shows that
            // drawable, while a name with no matching resource keeps this default.
            int defaultResId = R.drawable.ic_zplatform_default;

            if (placeholderName != null) {
                if (placeholderName.length() <= 0) {
                    placeholderName = null;
                }
                if (placeholderName != null) {
                    try {
                        int resId = imageView.getContext().getResources().getIdentifier(
                                placeholderName, "drawable", imageView.getContext().getPackageName());
                        // getIdentifier returns 0 when no such drawable exists; keep the default then
                        if (resId != 0) {
                            defaultResId = resId;
                        }
                    } catch (Exception ignored) {
                    }

                    // Runs whenever a non-empty name is present, whether the lookup found the
                    // drawable, found nothing or threw.
                    imageView.setImageDrawable(imageView.getContext().getDrawable(defaultResId));
                }
            }

            // The function returns Unit whichever branch ran.
            unitResult = Unit.INSTANCE;
        }

        return unitResult;
    }

    public ImageViewDrawableUpdater(ImageView view, ZPlatformUIProto.ZPItem item) {
        super(1);
        this.imageView = view;
        this.item = item;
    }
}
