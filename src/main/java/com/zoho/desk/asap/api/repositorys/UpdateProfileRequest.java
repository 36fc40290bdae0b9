/*
 * Task that updates the user's profile. The base task gets null params; after the base run() step,
 * the repository's mapToJson turns the profile map into JSON, which is sent through
 * updateProfileInfo, with results going to a UserDetailsCallbackAdapter.
 */
package com.zoho.desk.asap.api.repositorys;

import com.zoho.desk.asap.api.ZDPortalCallback;
import com.zoho.desk.asap.api.ZohoDeskPortalSDK;

import java.util.HashMap;

public final class UpdateProfileRequest extends RepositoryTask {

    public final ZDPortalCallback.UserDetailsCallback profileCallback;
    public final HashMap profileMap;
    public final DeskBaseAPIRepository repository;

    public UpdateProfileRequest(DeskBaseAPIRepository repository, ZDPortalCallback.UserDetailsCallback callback, HashMap map, ZDPortalCallback.UserDetailsCallback profileCallback) {
        super(repository, null, callback);
        this.repository = repository;
        this.profileMap = map;
        this.profileCallback = profileCallback;
    }

    @Override
    public final void run() {
        super.run();
        if (error != null) {
            // The blocking error's message is logged before returning, so the skipped request
            // leaves a trace.
            ZohoDeskPortalSDK.Logger.checkAndLogMessage(error.getErrorMsg());
            return;
        }
        DeskBaseAPIRepository.networkInterface.updateProfileInfo(repository.mapToJson(profileMap),params, orgId).enqueue(new UserDetailsCallbackAdapter(this));
    }



}
