/*
 * Collects a name and email for customer portal sign-up, sends them in the background and shows
 * the outcome. The sign-up click checks that both fields are filled and that the email matches
 * isEmailValid, then starts a ZCAsyncTask with this activity as its invoker. That task calls
 * doInBackground, which stores the server reply in responseHashMap, and then onPostExecute, which
 * reads it. The name and email fields are shared state: the click handler sets them, and both the
 * request and the success screen read them. On success the form is replaced by a success panel
 * whose button opens a chooser of installed email apps.
 */
package com.zoho.creator.a;

import android.content.Context;
import android.content.Intent;
import android.content.pm.LabeledIntent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.zoho.creator.framework.exception.ZCException;
import com.zoho.creator.framework.utils.ZOHOCreator;
import com.zoho.creator.ui.base.ZCAsyncTask;
import com.zoho.creator.ui.base.ZCBaseUtil;
import com.zoho.creator.ui.base.ZCTaskInvoker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CustomerPortalSignUpActivity extends AppCompatActivity implements ZCTaskInvoker {
    /**
     * Ids of the progress and network-error layouts, set in onCreate and handed to the task
     * through getProgressBarId and getReloadPageId.
     */
    private int progressBarId;
    private int reloadPageId;

    /**
     * Refilled from the inputs on every sign-up click; read by doInBackground and by the success
     * messages.
     */
    String name = "", email = "";
    boolean isShowCrouton = false;
    /**
     * Replaced as a whole by the background call; onPostExecute reads only its status and message
     * keys.
     */
    HashMap<String, String> responseHashMap = new HashMap<String, String>();
    TextView erroremailTextView = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_portal_sign_up);

        setProgressBarId(R.id.relativelayout_progressbar);
        setReloadPageId(R.id.networkerrorlayout);

        Button signUpButton = (Button)findViewById(R.id.buttonSignUp);
        Button cancelButton = (Button)findViewById(R.id.buttonCancel);
        final EditText nameEditText = (EditText)findViewById(R.id.signUpUserName);
        final EditText emailEditText = (EditText)findViewById(R.id.signUpUserEmailAddress);
        final TextView errornameTextView = (TextView) findViewById(R.id.errorinname);
        erroremailTextView = (TextView) findViewById(R.id.errorinemail);
        cancelButton.setOnClickListener(new View.OnClickListener() {

         @Override
         public void onClick(View v) {
             finish();  
         }
        });

        signUpButton.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                // Hides the soft keyboard and clears focus, when some view has focus, before the
                // inputs are read.
                View view = getCurrentFocus();
                if (view != null) {
                InputMethodManager imm = (InputMethodManager)getApplication().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                view.clearFocus();
                }
                name = nameEditText.getText().toString();
                email = emailEditText.getText().toString();
                // When either field is empty, the email label is given the empty-field message,
                // the label of each empty field is shown, and no request is sent.
                if(name == null || name.length() == 0 || email == null || email.length() == 0) {
                    erroremailTextView.setText(getResources().getString(R.string.customerportal_login_emptyemail_error));
                    if((name != null && name.length() == 0) || name == null) {
                        errornameTextView.setVisibility(View.VISIBLE);
                    }
                    if((email != null && email.length() == 0) || email == null) {
                        erroremailTextView.setVisibility(View.VISIBLE);
                    }
                } else {
                    // With both fields filled, earlier errors are hidden, and the email format
                    // then decides between sending the request and showing the invalid-email
                    // message.
                    errornameTextView.setVisibility(View.GONE);
                    erroremailTextView.setVisibility(View.GONE);
                    if(isEmailValid(email)) {
                        ZCBaseUtil.setLoaderType(999);
                        // The loader type is set just before the task starts; the task then calls
                        // doInBackground and onPostExecute on this activity.
                        new ZCAsyncTask(CustomerPortalSignUpActivity.this).execute();
                    } else {
                        erroremailTextView.setVisibility(View.VISIBLE);
                        erroremailTextView.setText(getResources().getString(R.string.customerportal_signup_message_entervalidemail));
                    }
                }
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_settings) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

     @Override
     public void onPostExecute() {
            // A reply without a status key causes no visible change.
            if(responseHashMap.containsKey("status")) {
                String statusValue = responseHashMap.get("status");
                String message = responseHashMap.get("message");
                if(statusValue.equals("success")) {
                    findViewById(R.id.signuplayout).setVisibility(View.GONE);
                    findViewById(R.id.signupsuccesslayout).setVisibility(View.VISIBLE);
                    TextView successtext = (TextView)findViewById(R.id.successtext2);
                    // The success text is formatted with the email that was entered.
                    successtext.setText(getResources().getString(R.string.customerportal_signup_passwordresetmsg, email));
                    Button openEmailAppButton = (Button)findViewById(R.id.signup_success_open_mail_app_btn);
                    float density = getResources().getDisplayMetrics().density;
                    GradientDrawable drawable = new GradientDrawable();
                    drawable.setColor(Color.parseColor("#3394C7"));
                    // The 4dp corner radius is converted to pixels with the screen density, e.g.
                    // 12px at density 3.
                    drawable.setCornerRadius(4*density);
                    openEmailAppButton.setBackgroundDrawable(drawable);
                    openEmailAppButton.setOnClickListener(new View.OnClickListener() {
                        
                        @Override
                        public void onClick(View arg0) {
                            Intent openEmailAppIntent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
                            List<ResolveInfo> intentAppList = CustomerPortalSignUpActivity.this.getPackageManager().queryIntentActivities(openEmailAppIntent,PackageManager.GET_META_DATA);
                            List<LabeledIntent> intentList = new ArrayList<LabeledIntent>();
                            int toRemoveIndex = -1;
                            // Each app that handles mailto becomes a LabeledIntent: its launch
                            // intent is wrapped when the package has one, otherwise one is built
                            // from the package name. Both lists keep the same indices, so
                            // toRemoveIndex records the first launchable app.
                            for (int index = 0; index < intentAppList.size(); index++) {
                                ResolveInfo resolveInfo = intentAppList.get(index);
                                String packageName = resolveInfo.activityInfo.packageName;
                                Intent intent = CustomerPortalSignUpActivity.this.getPackageManager().getLaunchIntentForPackage(packageName);
                                if (intent != null) {
                                    if (toRemoveIndex == -1) {
                                        toRemoveIndex = index;
                                    }

                                    intentList.add(new LabeledIntent(intent, packageName, resolveInfo.loadLabel(CustomerPortalSignUpActivity.this.getPackageManager()), resolveInfo.icon));
                                } else {
                                    intentList.add(new LabeledIntent(packageName, resolveInfo.loadLabel(CustomerPortalSignUpActivity.this.getPackageManager()), resolveInfo.icon));
                                }

                            }
                            Intent chooserIntent = null;
                            // The first launchable app becomes the chooser's main intent and is
                            // taken out of the list so it is not offered twice; e.g. with A (not
                            // launchable), B and C, B is the main target and A and C are extras.
                            // If none is launchable the first entry is used, and with no mail apps
                            // an empty intent still opens the chooser.
                            if (intentList.size() > 0) {
                                if (toRemoveIndex != -1) {
                                    chooserIntent = Intent.createChooser(intentList.remove(toRemoveIndex), getString(R.string.customerportal_openemailapp_intent_message, email));
                                } else {
                                    chooserIntent = Intent.createChooser(intentList.remove(0), getString(R.string.customerportal_openemailapp_intent_message, email));
                                }
                            } else {
                                chooserIntent = Intent.createChooser(new Intent(), getString(R.string.customerportal_openemailapp_intent_message, email));
                            }

                            // The entries left in the list are offered as extra choices next to
                            // the main one.
                            chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, intentList.toArray(new Parcelable[intentList.size()]));
                            startActivity(chooserIntent);
                        }
                    });
                } else if(statusValue.equals("error") && (message != null && message.equals("Email Already Exists"))) {
                    erroremailTextView.setVisibility(View.VISIBLE);
                    erroremailTextView.setText(getResources().getString(R.string.customerportal_signup_message_alreadysignuped));
                } else if(statusValue.equals("error") && message != null) {
                    ZCBaseUtil.showAlertDialog(CustomerPortalSignUpActivity.this, message, "");
                }
            }
        }

        @Override
        public void doInBackground() throws ZCException {
            ZOHOCreator zohoCreator = ZOHOCreator.INSTANCE;
            // Called by ZCAsyncTask; it reads the name and email stored by the click handler and
            // replaces the reply map, while a ZCException propagates to the task.
            responseHashMap = zohoCreator.signUpOnPortal(name,email);
        }

        /**
         * Sets the progress bar id, if there is any.
         * @param progressBarId - The progress bar id.
         */
        public void setProgressBarId(int progressBarId) {
            this.progressBarId = progressBarId;
        }

        /**
         * Returns the progress bar id, if there is any.
         */
        @Override
        public int getProgressBarId() {
            return this.progressBarId;
        }

        /**
         * Sets the reload page id, if there is any.
         * @param reloadPageId - The id of the view that should be shown on load fail.
         */
        public void setReloadPageId(int reloadPageId) {
            this.reloadPageId = reloadPageId;
        }

        /**
         * Returns the reload page id
         */
        @Override
        public int getReloadPageId() {
            return this.reloadPageId;
        }

        @Override
        public void setShowCrouton(boolean showCrouton) {
            this.isShowCrouton = showCrouton;
        }

        @Override
        public boolean getShowCrouton() {
            return this.isShowCrouton;
        }

        public static boolean isEmailValid(String email) {
            boolean isValid = false;

            String expression = "^[\\w\\.\\+-]+@([\\w\\-]+\\.)+[A-Z]{2,}$";
            
            
            try {
                Pattern emailPatternIns = Pattern.compile(expression, Pattern.CASE_INSENSITIVE);
                Matcher emailMatcher = emailPatternIns.matcher(email);
                if(emailMatcher.matches()) {
                    isValid = true;
                } else {
                    isValid = false;
                }
            } catch(Exception ex) {
                ex.printStackTrace();
            }
            
            return isValid;
        }

         @Override
         public Context getContext() {
             // The activity itself is the context the task uses.
             return this;
         }
}
