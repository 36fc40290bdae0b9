/*
 * Delivers a downloaded attachment to a DownloadAttachmentCallback as a raw InputStream, or
 * reports the error. It is bound to a callback rather than a task so that different download tasks
 * can share it.
 */
package com.zoho.desk.asap.api.repositorys;

import com.zoho.desk.asap.api.ZDPortalCallback;
import com.zoho.desk.asap.api.ZDPortalException;
import com.zoho.desk.asap.api.localdata.ApiResponseHandler;

import java.io.InputStream;

import okhttp3.ResponseBody;

public final class DownloadAttachmentHandler extends ApiResponseHandler {

    public final ZDPortalCallback.DownloadAttachmentCallback callback;

    public DownloadAttachmentHandler(ZDPortalCallback.DownloadAttachmentCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onError(ZDPortalException error) {
        callback.onException(error);

    }

    @Override
    public final void onSuccess(Object mapper) {
        // The cast sits outside the try, so a mapper of the wrong type throws instead of producing
        // code 103.
        ResponseBody response = (ResponseBody) mapper;
		try {
			// The stream is passed on open, and nothing here reads or closes the body, so that is
			// left to the callback.
			InputStream bodyStream = response.byteStream();
			callback.onAttachmentDownloaded(bodyStream);

		} catch (Exception e) {
			// A failure while obtaining or handing over the stream is reported as code 103 instead
			// of propagating.
			callback.onException(new ZDPortalException(103, "Parse Exception"));
		}
    }
}
