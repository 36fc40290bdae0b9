package com.zoho.desk.asap.common.utils;

import com.zoho.desk.asap.api.ZDPortalException;

import unnamed.AbstractFunctionBase;
import unnamed.UnaryFunction;
import unnamed.UnitValue;

/**
 * Failure callback that can show a download toast and always forwards the exception to the wrapped
 * callback afterwards.
 */
public final class ExceptionToastCallback extends AbstractFunctionBase implements UnaryFunction {
   public final boolean showToast;
   public final ZDPAttachmentUtil attachmentUtil;
   public final UnaryFunction callback;

   public ExceptionToastCallback(boolean showToast, ZDPAttachmentUtil attachmentUtil, UnaryFunction callback) {
      super(1);
      this.showToast = showToast;
      this.attachmentUtil = attachmentUtil;
      this.callback = callback;
   }

   @Override
   public final Object invoke(Object value) {
      // The value must be a ZDPortalException; any other type fails with ClassCastException before
      // the callback runs.
      ZDPortalException exception = (ZDPortalException) value;
      if (this.showToast) {
         this.attachmentUtil.showToastForDownload(exception);
      }

      // This runs whether or not the toast was shown.
      this.callback.invoke(exception);
      return UnitValue.INSTANCE;
   }
}
