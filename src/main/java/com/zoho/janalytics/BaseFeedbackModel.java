/*
 * Forwards clicks from the feedback screen's layout to the current activity, looked up through
 * Utils on each call and cast to ShakeForFeedbackActivity. When the current activity is missing or
 * of another type, the call does nothing. Of these calls, only send logs that failure.
 */
package com.zoho.janalytics;

import androidx.databinding.ViewDataBinding;
import android.util.Log;
import android.view.View;

public class BaseFeedbackModel {

    public ViewDataBinding getBinding(){
        ViewDataBinding binding = null;
        try{
            // A null or differently typed current activity makes this line throw, and the catch
            // leaves binding null.
            ShakeForFeedbackActivity activity = (ShakeForFeedbackActivity) Utils.getCurrentActivity();
            binding = activity.binding;
        }catch(Exception e){

        }
        return binding;
    }
    public void send(View v) {
        try {
            ((ShakeForFeedbackActivity) Utils.getCurrentActivity()).send();
        }catch (Exception e){
            Log.e("BaseFeedbackModel", "Unable to send feedback", e);
        }
    }

    public void touchScribbleMode(View v){
        try {
            ((ShakeForFeedbackActivity) Utils.getCurrentActivity()).onScribbleSelected();
        }catch (Exception e){}
    }

    public void touchArrowMode(View v){
        try {
            ((ShakeForFeedbackActivity) Utils.getCurrentActivity()).onArrowSelected();
        }catch (Exception e){}
    }

    public void touchBlurMode(View v){
        try {
            ((ShakeForFeedbackActivity) Utils.getCurrentActivity()).onBlurSelected();
        }catch (Exception e){}
    }

    public void saveState(){
        try {
            ((ShakeForFeedbackActivity) Utils.getCurrentActivity()).saveState();
        }catch (Exception e){}
    }
}
