/*
 * Deletes one community attachment by id after the repository dispatches the task, with the reply
 * routed to deleteCallback.
 */
package com.zoho.desk.asap.api.repositorys;

import com.zoho.desk.asap.api.ZDPortalCallback;

import java.util.HashMap;

public final class AttachmentDeleteTask extends RepositoryTask {

    /**
     * The id is sent as its own argument to deleteCommunityAttachment, separate from the query
     * params.
     */
    public final String attachmentId;
    public final ZDPortalCallback.AttachmentDeleteCallback deleteCallback;

    public AttachmentDeleteTask(AsapRepository repository, HashMap<String, String> params, ZDPortalCallback.AttachmentDeleteCallback errorCallback, String attachmentId, ZDPortalCallback.AttachmentDeleteCallback deleteCallback) {
        super(repository, params, errorCallback);
        this.attachmentId = attachmentId;
        this.deleteCallback = deleteCallback;
    }

    @Override
    public final void run() {
        // An error set before run, such as an auth or offline failure, stops the task here so no
        // delete request is enqueued.
        super.run();
        if (error != null){
            return;
        }
        // The result is delivered to deleteCallback through AttachmentDeletedCallbackAdapter.
        DeskBaseAPIRepository.networkInterface.deleteCommunityAttachment(attachmentId, params, orgId).enqueue(new AttachmentDeletedCallbackAdapter(this));
    }
}
