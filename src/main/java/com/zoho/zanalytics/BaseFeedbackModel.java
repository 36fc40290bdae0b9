/*
 * Acts as a binding model for the feedback screen: each method takes the current activity from
 * Utils.getCurrentActivity, casts it to ShakeForFeedbackActivity and forwards the call. If the
 * current activity is not that type, or the call throws, the exception is caught. The send
 * variants log it, while getBinding returns null and the drawing-mode and saveState methods do
 * nothing.
 */
package com.zoho.zanalytics;

import androidx.databinding.ViewDataBinding;
import android.util.Log;
import android.view.View;

public class BaseFeedbackModel {


    public  BaseFeedbackModel() {

    }
    /**
     * Reads the activity's binding field directly, and returns null when the cast or lookup fails.
     */
    public ViewDataBinding getBinding(){
        ViewDataBinding binding =  null;
        try {
            binding =  ((ShakeForFeedbackActivity)Utils.getCurrentActivity()).binding;
        }catch (Exception ex){}
        return binding;
    }
    public void send(View view) {
        try {
            ((ShakeForFeedbackActivity) Utils.getCurrentActivity()).send();
        }catch (Exception ex){
            Log.e("BaseFeedbackModel", "Unable to send feedback", ex);
        }
    }
    /**
     * Sends with a user id and no user data.
     */
    public void sendWithUserId(String userId) {
        try {
            ((ShakeForFeedbackActivity) Utils.getCurrentActivity()).sendWithUser(userId,null);
        }catch (Exception ex){
            Log.e("BaseFeedbackModel", "Unable to send feedback", ex);
        }
    }
    /**
     * Sends with user data in the second argument and no user id.
     */
    public void sendWithUserData(String userData){
        try {
            ((ShakeForFeedbackActivity) Utils.getCurrentActivity()).sendWithUser(null,userData);
        }catch (Exception ex){
            Log.e("BaseFeedbackModel", "Unable to send feedback", ex);
        }
    }
    /**
     * Any failure here is swallowed, so a wrong current activity leaves the drawing mode
     * unchanged.
     */
    public void touchScribbleMode(View view) {
        try {
            ((ShakeForFeedbackActivity) Utils.getCurrentActivity()).onScribbleSelected();
        }catch (Exception ex){}
    }
    public void touchArrowMode(View view) {
        try {
            ((ShakeForFeedbackActivity) Utils.getCurrentActivity()).onArrowSelected();
        }catch (Exception ex){}
    }
    public void touchBlurMode(View view) {
        try {
            ((ShakeForFeedbackActivity) Utils.getCurrentActivity()).onBlurSelected();
        }catch (Exception ex){}
    }
    public void saveState(){
        try {
            ((ShakeForFeedbackActivity) Utils.getCurrentActivity()).saveState();
        }catch (Exception ex){}
    }

}
