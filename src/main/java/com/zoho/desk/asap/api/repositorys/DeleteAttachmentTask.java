/*
 * Deletes an attachment by id. After the base task's run, a non-null error stops the task.
 * Otherwise deleteAttachment is enqueued with attachmentId, params and orgId, and its response
 * goes to an AttachmentDeleteHandler built on this task.
 */
package com.zoho.desk.asap.api.repositorys;

import com.zoho.desk.asap.api.ZDPortalCallback;

import java.util.HashMap;

public final class DeleteAttachmentTask extends RepositoryTask {

    public final String attachmentId;
    public final ZDPortalCallback.AttachmentDeleteCallback deleteCallback;

    public DeleteAttachmentTask(final SecondaryAPIRepository repositoryRef, final HashMap mParams, final ZDPortalCallback.AttachmentDeleteCallback callbackTaskRef, final String attachmentId, final ZDPortalCallback.AttachmentDeleteCallback deleteCallback) {
        super(repositoryRef, mParams, callbackTaskRef);

        this.attachmentId    = attachmentId;
        this.deleteCallback = deleteCallback;
    }

    @Override
    public final void run() {
        super.run();

        // Returning here skips the delete call entirely, and the error is not logged.
        if(error != null){
            return;
        }

        DeskBaseAPIRepository.networkInterface.deleteAttachment(attachmentId, params, orgId).enqueue(new AttachmentDeleteHandler(this));
    }
}
