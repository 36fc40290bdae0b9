/*
 * Data-binding base for one attachment row, exposing its name, size, preview, container and remove
 * views plus the bound Attachment. A subclass supplies the view fields and implements setAttachVar
 * to push attachment values into them.
 */
package com.zoho.zanalytics;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class SingleAttachmentBinding extends ViewDataBinding {
  public final TextView attachImageName;

  public final TextView attachImageSize;

  public final ImageView attachment;

  public final RelativeLayout attachmentLayout;

  public final ImageView removeAttachment;

  /**
   * The Attachment currently bound, or null. It is set by the subclass's setAttachVar.
   */
  protected Attachment mAttachVar;

  protected SingleAttachmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView attachImageName, TextView attachImageSize, ImageView attachment,
      RelativeLayout attachmentLayout, ImageView removeAttachment) {
    super(_bindingComponent, _root, _localFieldCount);
    this.attachImageName = attachImageName;
    this.attachImageSize = attachImageSize;
    this.attachment = attachment;
    this.attachmentLayout = attachmentLayout;
    this.removeAttachment = removeAttachment;
  }

  public abstract void setAttachVar(Attachment attachVar);
}
