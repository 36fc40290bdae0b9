/*
 * Moves a community topic to another category through the shared network interface, after the base
 * task's run step. It builds a small JSON body holding the target category id and routes the
 * result through a TopicMovedAdapter built on this task.
 */
package com.zoho.desk.asap.api.repositorys;

import com.google.gson.JsonObject;
import com.zoho.desk.asap.api.ZDPortalCallback;

import java.util.HashMap;

public final class MoveTopicTask extends RepositoryTask {

    public final String categoryId;

    public final String topicId;

    public final ZDPortalCallback.CommunityMoveTopicCallback moveTopicCallback;

    public MoveTopicTask(AsapRepository repository, HashMap params, ZDPortalCallback.CommunityMoveTopicCallback callback, String categoryId, String topicId, ZDPortalCallback.CommunityMoveTopicCallback secondaryCallback) {
        super(repository, params, callback);
        this.categoryId = categoryId;
        this.topicId = topicId;
        this.moveTopicCallback = secondaryCallback;
    }

    @Override
    public void run() {
        super.run();
        if (error != null) {
            return;
        }
        JsonObject jsonObject = new JsonObject();
        // The body holds one property, so a categoryId of "42" sends {"categoryId":"42"}. A null
        // categoryId is stored by Gson as a JSON null.
        jsonObject.addProperty("categoryId", categoryId);
        // The topic id goes in the call's path argument, while the category travels in the JSON
        // body.
        DeskBaseAPIRepository.networkInterface.moveTopic(topicId, jsonObject, params, orgId).enqueue(new TopicMovedAdapter(this));
    }
}
