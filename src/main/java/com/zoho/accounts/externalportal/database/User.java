/*
 * A plain holder for one row: every field is public and also has a getter and setter, and none is
 * checked, so any of them may be null.
 */
package com.zoho.accounts.externalportal.database;

/**
 * One row of USER: a signed-in portal user, keyed by ZUID and portal id, with the OAuth client it
 * signed in through. The fields are mapped by column name.
 */
public class User {

    /**
     * The ZUID and portal id are the pair LogoutFinishTask passes to remove a user's row and that
     * user's tokens.
     */
    public String zuid;

    public String portalId;

    public String email;

    public String displayName;

    public String firstName;

    public String lastName;

    /**
     * Kept on the user's row together with clientId, so each signed-in user carries the client it
     * signed in with.
     */
    public String clientSecret;

    public String clientId;

    public String getZuid() {
        return zuid;
    }

    public void setZuid(String zuid) {
        this.zuid = zuid;
    }

    public String getPortalId() {
        return portalId;
    }

    public void setPortalId(String portalId) {
        this.portalId = portalId;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getClientSecret() {
        return clientSecret;
    }

    public void setClientSecret(String clientSecret) {
        this.clientSecret = clientSecret;
    }

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }
}
