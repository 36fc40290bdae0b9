package com.adventnet.zoho.websheet.model.response.data;

/**
 * Carries the action ids, session id and transaction id that identify one request; every field is
 * set once in the constructor and has no setter.
 */
public class ActionIdentifierBean {
    private int aid;
    /** latest executed ActionId in the server */
    private int lastExecutedActionId;
    /** latest saved ActionId in the client */
    private int lastSavedId;
    private String rsid;
    private boolean isServerAction;
    private int documentServedState;
    /** universal transaction Id produced by the client to identify the request bwtween server & client */
    private String utid;

    /**
     * Parameter order differs from field order: docState comes before the transaction id and the
     * session id is second to last, so positional mix-ups compile silently.
     */
    public ActionIdentifierBean(int action, int executedAction, int lastSavedAction, int docState, String universalTransactionId, String requestSessionId, boolean isServer) {
        aid = action;
        lastExecutedActionId = executedAction;
        lastSavedId = lastSavedAction;
        rsid = requestSessionId;
        isServerAction = isServer;
        documentServedState = docState;
        utid = universalTransactionId;
    }

    /** Returns the latest action Id in the client at the time of request
     * @return The Action Id
     */
    public int getAid() {
        return this.aid;
    }

    /** Returns the session id of the request
     * @return The Session id
     */
    public String getRsid() {
        return this.rsid;
    }
    
    /** Returns the universal transaction Id produced by the client to identify the request bwtween server & client

     * @return
     */
    public String getUtid() {
       return this.utid;
    }

    /** Returns true if the action is triggered in the server
     * @return
     */
    public boolean isServerAction() {
        return this.isServerAction;
    }

    /** Returns the latest executed action Id in the server at the time of request
     * @return
     */
    public int getLastExecutedActionId(){
        return this.lastExecutedActionId;
    }
    
    /** Returns the latest saved action Id in the client at the time of request
     * @return
     */
    public int getLastSavedActionId(){
        return this.lastSavedId;
    }
    
    /** Returns the Document served state
     * @return
     */
    public int getdocumentServedState(){
        // Returned as the raw int passed in; no range check is made here.
        return this.documentServedState;
    }

}
