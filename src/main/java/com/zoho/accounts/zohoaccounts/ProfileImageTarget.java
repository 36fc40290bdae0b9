/*
 * Wraps an ImageView and its Context as the destination of a profile photo load: a fetched bitmap
 * is shown as it is, and any failure, whatever its status, shows the bundled profile_avatar
 * drawable.
 */
package com.zoho.accounts.zohoaccounts;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.zoho.accounts.zohoutil.coillib.ImageErrorCodes;

public final class ProfileImageTarget {
    public final ImageView imageView;

    public final Context context;

    public ProfileImageTarget(ImageView imageView, Context context) {
        this.imageView = imageView;
        this.context = context;
    }

    public final void setBitmap(Bitmap bitmap) {
        imageView.setImageBitmap(bitmap);
    }

    public final void showPlaceholder(ImageErrorCodes status) {
        imageView.setImageDrawable(context.getDrawable(R.drawable.profile_avatar));
    }
}
