/*
 * Single-argument callback that receives a ZDPortalException, shows a download toast for it
 * through ZDPAttachmentUtil when showToast is set, and then always forwards the same exception to
 * the wrapped callback.
 */
package com.zoho.desk.asap.common.utils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import com.zoho.desk.asap.api.ZDPortalException;


public final class ExceptionToastCallback extends Lambda implements Function1 {
   public final boolean showToast;
   public final ZDPAttachmentUtil attachmentUtil;
   public final Function1 callback;

   public ExceptionToastCallback(boolean showToast, ZDPAttachmentUtil attachmentUtil, Function1 callback) {
      super(1);
      this.showToast = showToast;
      this.attachmentUtil = attachmentUtil;
      this.callback = callback;
   }

   @Override
   public final Object invoke(Object value) {
      // The cast is unchecked, so a value of any other type throws ClassCastException before the
      // toast or the callback runs.
      ZDPortalException exception = (ZDPortalException) value;
      if (this.showToast) {
         this.attachmentUtil.showToastForDownload(exception);
      }

      this.callback.invoke(exception);
      return Unit.INSTANCE;
   }
}
