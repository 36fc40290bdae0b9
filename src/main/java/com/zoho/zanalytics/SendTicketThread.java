/*
 * Worker thread that posts a Ticket through ApiEngine, reads the returned feed id, then uploads
 * each image of the ticket to that id one by one. Callers fill it through the setters before
 * start(), and ticket must be set. The outcome goes back through SupportStatus and
 * AttachmentStatus on the activity's UI thread, or on this thread when there is no activity.
 */
package com.zoho.zanalytics;

import com.zoho.janalytics.UInfo;
import com.zoho.janalytics.DInfo;
import android.app.Activity;
import android.graphics.Bitmap;
import android.widget.Toast;

import org.json.JSONObject;

/**
 * Sends a ticket and then its images (each to the feed id the server gave the ticket), and tells
 * the caller how it went on the activity's UI thread. Unless silent, a toast says so too.
 */
class SendTicketThread extends Thread {
    private Activity activity;
    private SupportStatus supportStatus;
    private AttachmentStatus attachmentStatus;
    private Ticket ticket;
    private DInfo dInfo;
    private UInfo uInfo;
    private boolean silent;

    void setActivity(Activity activity) {
        this.activity = activity;
    }

    void setSupportStatus(SupportStatus supportStatus) {
        this.supportStatus = supportStatus;
    }

    void setAttachmentStatus(AttachmentStatus attachmentStatus) {
        this.attachmentStatus = attachmentStatus;
    }

    void setTicket(Ticket ticket) {
        this.ticket = ticket;
    }

    void setdInfo(DInfo dInfo) {
        this.dInfo = dInfo;
    }

    void setuInfo(UInfo uInfo) {
        this.uInfo = uInfo;
    }

    void setSilent(boolean silent) {
        this.silent = silent;
    }

    @Override
    public void run() {
        // Stays null on any failure (no response, unparsable JSON, an unsuccessful response, no
        // "data" field or an exception), which counts as not sent.
        String feedId = null;
        try {
            String response = ApiEngine.INSTANCE.sendTicket(ticket, dInfo, uInfo);
            if (response != null) {
                JSONObject responseObj = new JSONObject(response);
                if (Validator.INSTANCE.isSuccessfulResponse(responseObj)) {
                    feedId = responseObj.optString("data", null);
                }
            }
        } catch (Exception e) {
            Utils.printErrorLog(e);
        }
        final boolean sent = feedId != null;
        int uploaded = 0;
        // Counts every image of the ticket, including a screenshot, whether or not it uploads.
        int total = ticket.getAttachmentList().size();
        if (sent) {
            // Images go only after the ticket itself is accepted; a failing upload is logged and
            // the rest still run. E.g. 3 images with 2 successes report 2 of 3.
            for (Bitmap bitmap : ticket.getAttachmentList()) {
                try {
                    String response = ApiEngine.INSTANCE.sendAttachment(feedId, bitmap);
                    if (response != null && Validator.INSTANCE.isSuccessfulResponse(new JSONObject(response))) {
                        uploaded++;
                    }
                } catch (Exception e) {
                    Utils.printErrorLog(e);
                }
            }
        }
        // Final copies so the Runnable can read the counts.
        final int sentAttachments = uploaded;
        final int totalAttachments = total;
        Runnable report = new Runnable() {
            @Override
            public void run() {
                if (!silent && activity != null) {
                    Toast.makeText(activity, sent ? "Feedback sent" : "Feedback could not be sent", Toast.LENGTH_SHORT).show();
                }
                if (supportStatus != null) {
                    if (sent) {
                        supportStatus.onSuccess();
                    } else {
                        supportStatus.onFailure();
                    }
                }
                // Attachment results are reported only for a sent ticket that had images.
                if (sent && attachmentStatus != null && totalAttachments > 0) {
                    attachmentStatus.onAttachmentsSent(sentAttachments, totalAttachments);
                }
            }
        };
        // Toasts and callbacks need the UI thread; without an activity they run on this worker
        // thread.
        if (activity != null) {
            activity.runOnUiThread(report);
        } else {
            report.run();
        }
    }
}
