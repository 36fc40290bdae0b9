/*
 * Hides one of a feedback form's validation messages when a field's focus changes, chosen by
 * classId: 0 the ticket-ID mandatory text, 1 the subject mandatory text, and any other value the
 * email error text. The email variant also checks the address when the field loses focus. If a
 * non-empty entry fails Android's email pattern, it shows the error again. Each view is read from
 * the fragment and, if null, reported through MediaUtils2.throwUninitializedProperty with a
 * property name.
 */
package unnamed;

import android.util.Patterns;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zoho.quartz.R;

public final class EmailFocusListener implements View.OnFocusChangeListener {
    public final int classId;
    public final FeedbackFormFragment screen;

    public EmailFocusListener( FeedbackFormFragment feedbackFormFragment, int i ) {
        this.classId = i;
        this.screen = feedbackFormFragment;
    }

    @Override
    public final void onFocusChange( View view, boolean z ) {
        int i = this.classId;
        FeedbackFormFragment feedbackFormFragment = this.screen;
        switch( i ) {
            case 0:
                View view2 = feedbackFormFragment.ticketIdMandatoryText;
                if( view2 != null ) {
                    // 8 is View.GONE, so the hidden message takes no layout space.
                    view2.setVisibility( 8 );
                    return;
                } else {
                    MediaUtils2.throwUninitializedProperty( "ticketIDMandatoryText" );
                    throw null;
                }
            case 1:
                View view3 = feedbackFormFragment.subjectMandatoryText;
                if( view3 != null ) {
                    view3.setVisibility( 8 );
                    return;
                } else {
                    MediaUtils2.throwUninitializedProperty( "subjectMandatoryText" );
                    throw null;
                }
            default:
                View view4 = feedbackFormFragment.emailErrorText;
                // The error is hidden on every focus change, gaining or losing focus, before any
                // check runs.
                if( view4 != null ) {
                    view4.setVisibility( 8 );
                    // validate the address once the field loses focus
                    if( !z ) {
                        EditText editText = feedbackFormFragment.emailEditText;
                        if( editText != null ) {
                            // An empty field is never flagged; only text of length one or more is
                            // matched.
                            if( editText.getText().toString().length() > 0 ) {
                                EditText editText2 = feedbackFormFragment.emailEditText;
                                if( editText2 != null ) {
                                    String obj = editText2.getText().toString();
                                    if( !Patterns.EMAIL_ADDRESS.matcher( obj ).matches() ) {
                                        TextView view5 = feedbackFormFragment.emailErrorText;
                                        if( view5 != null ) {
                                            view5.setText( feedbackFormFragment.getResources().getText( R.string.qz_warn_email_format_error ) );
                                            View view6 = feedbackFormFragment.emailErrorText;
                                            if( view6 != null ) {
                                                // 0 is View.VISIBLE, which shows the message again
                                                // after its text was set from
                                                // qz_warn_email_format_error.
                                                view6.setVisibility( 0 );
                                                return;
                                            } else {
                                                MediaUtils2.throwUninitializedProperty( "emailErrorText" );
                                                throw null;
                                            }
                                        }
                                        MediaUtils2.throwUninitializedProperty( "emailErrorText" );
                                        throw null;
                                    }
                                    return;
                                }
                                MediaUtils2.throwUninitializedProperty( "emailAddress" );
                                throw null;
                            }
                            return;
                        }
                        // Both null checks on emailEditText report it under the name emailAddress.
                        MediaUtils2.throwUninitializedProperty( "emailAddress" );
                        throw null;
                    }
                    return;
                }
                MediaUtils2.throwUninitializedProperty( "emailErrorText" );
                throw null;
        }
    }
}
