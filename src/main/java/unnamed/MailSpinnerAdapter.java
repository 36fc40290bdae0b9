/*
 * Spinner adapter that shows the strings of the feedback view model's e0 list, each in a
 * za_mail_spinner_layout row. It ignores ArrayAdapter's own storage: count, items and row text all
 * read e0 through the activity's viewModel. If viewModel is not yet set when the spinner asks for
 * data, an uninitialised-property exception is thrown. Closed and drop-down rows share one
 * inflation path, and drop-down rows get extra side padding.
 */
package unnamed;

import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.zoho.apptics.feedback.R;
import com.zoho.apptics.feedback.ui.AppticsFeedbackViewModel;
import com.zoho.apptics.feedback.ui.IZAFeedbackActivity;

public final class MailSpinnerAdapter extends ArrayAdapter {
    public final IZAFeedbackActivity feedbackActivity;
    public final int horizontalPadding;

    public MailSpinnerAdapter(IZAFeedbackActivity feedbackActivity) {
        super(feedbackActivity, R.layout.za_mail_spinner_layout);
        this.feedbackActivity = feedbackActivity;
        // Unit 1 is TypedValue.COMPLEX_UNIT_DIP, so this is 16 dp in pixels, truncated to an int:
        // 32 px at density 2.0.
        this.horizontalPadding = (int) TypedValue.applyDimension(1, 16.0f, feedbackActivity.getResources().getDisplayMetrics());
    }

    /**
     * Inflates only when no convertView is given; parent supplies layout parameters without the
     * view being attached. The text is set on every call because a reused view still shows an
     * older row's text.
     */
    public final View getSpinnerView(int position, View convertViewB, ViewGroup parent) {
        View convertView = convertViewB;
        if (convertView == null) {
            IZAFeedbackActivity iZAFeedbackActivity = this.feedbackActivity;
            LayoutInflater inflater = LayoutInflater.from(iZAFeedbackActivity);
            convertView = inflater.inflate(R.layout.za_mail_spinner_layout, parent, false);
        }
        TextView mailView2 = (TextView) convertView.findViewById(R.id.mailLayoutItemView);
        AppticsFeedbackViewModel appticsFeedbackViewModel = this.feedbackActivity.viewModel;
        if (appticsFeedbackViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        mailView2.setText((CharSequence) appticsFeedbackViewModel.e0.get(position));
        return convertView;
    }


    @Override
    public final int getCount() {
        AppticsFeedbackViewModel appticsFeedbackViewModel = this.feedbackActivity.viewModel;
        if (appticsFeedbackViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        return appticsFeedbackViewModel.e0.size();
    }

    @Override
    public final boolean hasStableIds() {
        return true;
    }

    /**
     * Integer.hashCode returns the value itself, so each id equals its position. The ids stay
     * stable only while e0 keeps its order.
     */
    @Override
    public final long getItemId(int position) {
        Integer numValueOf = Integer.valueOf(position);
        return numValueOf.hashCode();
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        return getSpinnerView(position, convertView, parent);
    }

    @Override
    public final View getDropDownView(int position, View convertView, ViewGroup parent) {
        View spinnerView = getSpinnerView(position, convertView, parent);
        // Keeps the layout's top and bottom padding and replaces only left and right, so applying
        // this to a reused view gives the same result.
        int paddingTop = spinnerView.getPaddingTop();
        int paddingBottom = spinnerView.getPaddingBottom();
        spinnerView.setPadding(this.horizontalPadding, paddingTop, this.horizontalPadding, paddingBottom);
        return spinnerView;
    }

    @Override
    public final Object getItem(int position) {
        AppticsFeedbackViewModel appticsFeedbackViewModel = this.feedbackActivity.viewModel;
        if (appticsFeedbackViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        return (String) appticsFeedbackViewModel.e0.get(position);
    }
}
