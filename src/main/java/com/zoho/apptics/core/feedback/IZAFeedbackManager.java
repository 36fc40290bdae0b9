package com.zoho.apptics.core.feedback;

import android.content.Context;
import android.net.Uri;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Entry points for storing and sending feedback; the Object-returning methods are suspend
 * functions seen from Java.
 */
public interface IZAFeedbackManager {

    void clearFeedback(int rowId);

    void appticsCoreInitializer(Context context);

    /**
     * Sends the feedback at once without storing it for retry.
     */
    Object sendFeedbackInstantlyWithoutRetry(@NotNull String feedData, @NotNull String userName, @Nullable String useEmail, @Nullable String guestMam, @Nullable StringBuilder logs, @Nullable StringBuilder diagnostics, @NotNull ArrayList<Uri> attachments, @NotNull Continuation<? super Unit> $completion);

    /**
     * Stores the feedback with its logs, diagnostics and attachments for a later send.
     */
    Object addFeedback(@NotNull String feedData, @NotNull String userName, @Nullable String useEmail, @Nullable String guestMam, @Nullable StringBuilder logs, @Nullable StringBuilder diagnostics, @NotNull ArrayList<Uri> attachments, @NotNull Continuation<? super Unit> $completion);

    Object sendFeedbackViaServiceManager(int rowId, @NotNull Continuation<? super Unit> $completion);

    Object sendFeedbackViaWorkManager(int rowId, @NotNull Continuation<? super Unit> $completion);
}
