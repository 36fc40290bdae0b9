package unnamed;

import androidx.appcompat.app.AppCompatActivity;

import com.zoho.creator.framework.model.components.ZCComponent;

import java.util.Map;

/**
 * The in-app rating module (com.zoho.creator.app.InAppRatingManager): set up at start, told of
 * loaded reports, submitted forms and loaded pages, reset at sign-out; its state goes into the
 * logs. (Whether to show the rating prompt is asked through the static
 * InAppRatingManager.checkAndShowRating.)
 */
public interface AppEventModule {
    void initialize();

    void onReportLoaded(AppCompatActivity activity, ZCComponent component);

    void onFormSubmitted(AppCompatActivity activity, ZCComponent component);

    void onPageLoaded(AppCompatActivity activity, ZCComponent component);

    void resetRatingState();

    Map getAppRatingState();
}
