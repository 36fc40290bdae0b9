/*
 * Contract for adding, sending, listing and clearing feedback entries keyed by an int id; each
 * method taking a Kotlin Continuation returns Object, as a suspend function seen from Java does.
 */
package com.zoho.apptics.core.feedback;

import android.content.Context;

import java.util.ArrayList;

import kotlin.coroutines.Continuation;

public interface FeedbackManager {

    void appticsCoreInitializer(Context context);

    Object sendFeedbackViaWorkManager(int feedbackId, Continuation continuation);

    Object sendFeedbackViaServiceManager(int feedbackId, Continuation continuation);

    /**
     * Takes the same content arguments as addFeedback, with no feedback id.
     */
    Object sendFeedbackInstantlyWithoutRetry(String title, String description, String type, StringBuilder logsData, StringBuilder deviceDetails, ArrayList attachments, Continuation continuation);

    void clearFeedback(int feedbackId);

    Object addFeedback(String title, String description, String type, StringBuilder logsData, StringBuilder deviceDetails, ArrayList attachments, Continuation continuation);

    Object getPendingFeedbacks(Continuation continuation);

}
