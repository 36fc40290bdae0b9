/*
 * Shows a dialog listing the stored accounts so the user can pick one to fetch a token for, or add
 * a new account. newInstance keeps the token callback and launching context in fields.
 * onCreateDialog builds the list, and populateAccounts first syncs the single-sign-on user into
 * the local database through checkForSSOUserAndAddtoDB before reloading the list from it. Choosing
 * or adding an account clears userCancelled before dismissing, so onDismiss reports user_cancelled
 * only when the dialog closes any other way, including the forced dismissal in onPause.
 */
package com.zoho.accounts.zohoaccounts;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;

public class AccountsChooserDialog extends DialogFragment
{

  /**
   * Backing list shared by reference with the adapter; it is cleared and refilled in place so the
   * adapter sees the new rows after notifyDataSetChanged.
   */
  private ArrayList<UserData> accounts;
  private AccountsDialogListAdapter adapter = null;
  private IAMTokenCallback tokenCallback;
  private LinearLayoutManager manager = null;
  private Context context;
  private ProgressBar progressBar;
  /**
   * Starts true so that any dismissal not caused by choosing or adding an account is reported to
   * tokenCallback as a cancellation.
   */
  private boolean userCancelled = true;

  /**
   * The param map goes into the arguments bundle under "params", while the callback and the
   * launching context are kept in fields used later by the click handlers and presentLoginScreen.
   */
  public static AccountsChooserDialog newInstance(Activity context, IAMTokenCallback callback, HashMap<String, String> paramMap)
  {
    Bundle arguments = new Bundle();
    arguments.putSerializable("params", paramMap);
    AccountsChooserDialog chooserDialog = new AccountsChooserDialog();
    chooserDialog.tokenCallback = callback;
    chooserDialog.setArguments(arguments);
    chooserDialog.context = context;
    return chooserDialog;
  }

  @Override
  public void onResume()
  {
    try
    {
      // Makes the dialog window full width with a height that fits its content; a missing dialog
      // or window throws NullPointerException, which is logged as non-fatal instead of crashing.
      WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
      params.width = WindowManager.LayoutParams.MATCH_PARENT;
      params.height = WindowManager.LayoutParams.WRAP_CONTENT;
      getDialog().getWindow().setAttributes(params);
    }
    catch (NullPointerException e)
    {
      Log.logNonFatalToJanalytics(e);
    }
    super.onResume();
  }

  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    // Created once per fragment and attached to the account list in onCreateDialog.
    manager = new LinearLayoutManager(getActivity());
  }

  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState)
  {
    super.onCreateDialog(savedInstanceState);
    Dialog dialog = new Dialog(getActivity());
    try
    {
      // requestFeature must be called before setContentView below, otherwise the platform throws,
      // so the title is removed first.
      dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
    }
    catch (NullPointerException e)
    {
      Log.logNonFatalToJanalytics(e);
    }
    dialog.setContentView(R.layout.accont_chooser_dialog);
    progressBar = dialog.findViewById(R.id.pbProgress);

    TextView tvTitle = dialog.findViewById(R.id.tvTitle);
    try
    {
      ApplicationInfo applicationInfo = getActivity().getApplicationInfo();
      int stringId = applicationInfo.labelRes;
      // A labelRes of 0 means the app has no label resource, so the non-localized label is used
      // instead; any failure here leaves the layout's default title text.
      String displayName = stringId == 0 ? applicationInfo.nonLocalizedLabel.toString() : getActivity().getString(stringId);
      tvTitle.setText(getResources().getString(R.string.account_chooser_title) + " for " + displayName);
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }

    // Stays null when no user is current; the adapter receives it either way.
    String currentZuid = null;
    UserData currentUser = IAMOAuth2SDK.getInstance(getActivity()).getCurrentUser();
    if (currentUser != null)
    {
      currentZuid = currentUser.getZuid();
    }

    accounts = new ArrayList<>();

    adapter = new AccountsDialogListAdapter(getActivity(), accounts, currentZuid, new AccountsDialogListAdapter.OnAccountClickedListener()
    {
      @Override
      public void onAccountClicked(UserData user)
      {
        // Clearing userCancelled before dismiss() stops onDismiss from reporting a cancellation,
        // since the started token fetch reports its own result to the same callback.
        tokenCallback.onTokenFetchInitiated();
        userCancelled = false;
        AccountsHandler.getInstance(getActivity()).internalGetToken(user, false, false, tokenCallback);
        dismiss();
      }
    });

    RecyclerView rvAccountsList = dialog.findViewById(R.id.rvAccountsList);
    ViewGroup.LayoutParams params = rvAccountsList.getLayoutParams();
    // Caps a fixed list height above 900 pixels at 900; MATCH_PARENT and WRAP_CONTENT are negative
    // constants, so they pass through unchanged.
    if (params.height > 900)
    {
      params.height = 900;
    }
    rvAccountsList.setLayoutParams(params);
    rvAccountsList.setLayoutManager(manager);

    rvAccountsList.setAdapter(adapter);
    // Loading starts only after the adapter is attached, so the notifyDataSetChanged calls in its
    // callbacks reach a list that is already showing it.
    populateAccounts();

    Button bAddAccount = dialog.findViewById(R.id.bAddAccount);
    bAddAccount.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View v)
      {
        presentLoginScreen();
      }
    });

    return dialog;
  }

  // Bug 19917 work around below.
  private static final String WORKAROUND_FOR_BUG_19917_KEY = "WORKAROUND_FOR_BUG_19917_KEY";
  private static final String WORKAROUND_FOR_BUG_19917_VALUE = "WORKAROUND_FOR_BUG_19917_VALUE";

  @Override
  public void onSaveInstanceState(Bundle savedInstanceState)
  {
    // Adds a fixed entry before the superclass saves its own state, so the saved bundle is never
    // empty.
    savedInstanceState.putString(WORKAROUND_FOR_BUG_19917_KEY, WORKAROUND_FOR_BUG_19917_VALUE);
    super.onSaveInstanceState(savedInstanceState);
  }

  /**
   * Committing with state loss allowed lets the chooser be added even after the host activity has
   * saved its state; the fragment is tagged ZACC_CHOOSER.
   */
  void present(FragmentManager manager)
  {
    FragmentTransaction transaction = manager.beginTransaction();
    transaction.add(this, "ZACC_CHOOSER");
    transaction.commitAllowingStateLoss();
  }

  private void populateAccounts()
  {
    // Shows the progress bar, then reloads every stored user into the shared list once the SSO
    // sync calls success(). With no stored accounts it goes straight to the login flow rather than
    // showing an empty list; photoFetched only redraws rows after an image fetch ends.
    progressBar.setVisibility(View.VISIBLE);

    checkForSSOUserAndAddtoDB(new SuccessCallBack()
    {
      @Override
      public void success()
      {
        AccountsHandler accHandler = AccountsHandler.getInstance(getActivity());
        accounts.clear();
        DBHelper dbHelper = DBHelper.getInstance(getActivity());
        ArrayList<UserData> allUsers = dbHelper.getAllUsers();

        accounts.addAll(allUsers);
        if (accounts.isEmpty())
        {
          presentLoginScreen();
        }
        adapter.notifyDataSetChanged();
        progressBar.setVisibility(View.GONE);
      }

      @Override
      public void photoFetched()
      {
        adapter.notifyDataSetChanged();
      }

    });
  }

  private void presentLoginScreen()
  {
    // Cleared first so the dismiss() below does not count as a user cancellation.
    userCancelled = false;
    AccountsHandler accHandler = AccountsHandler.getInstance(getActivity());

    String loginParams = Util.getFromStoredPref(context, "login_params");

    HashMap<String, String> paramMap = Util.getParamMap(loginParams);

    accHandler.addNewAccount(tokenCallback, paramMap);
    dismiss();
  }

  /**
   * Reconciles the SSO user reported by AccountsHandler with the SSO user stored in the database
   * before the list is read. No SSO user: any stored one is deleted. SSO user with no id: nothing
   * changes. Stored SSO user with a different id: it is replaced. SSO user missing from the users
   * table: it is added. In each case success() tells the caller that the database can be read.
   */
  private void checkForSSOUserAndAddtoDB(SuccessCallBack successCallBack)
  {
      UserData ssoUser = AccountsHandler.getInstance(getActivity()).getSSOUserFrom("com.zoho.accounts.oneauth");
      DBHelper dbHelper = DBHelper.getInstance(getActivity());
      UserData ssoUserData = dbHelper.getSSOUser();

      if (ssoUser == null)
      {
          if (ssoUserData != null)
          {
              dbHelper.deleteSSOUser();
          }
          successCallBack.success();
      }
      else
      {
          // Without an id the SSO user cannot be matched against stored rows, so the database is
          // left as it is.
          if (ssoUser.getZuid() ==  null)
          {
              successCallBack.success();
              return;
          }
          else
          {
              if (ssoUserData != null)
              {
                  if (!ssoUserData.getZuid().equals(ssoUser.getZuid()))
                  {
                      dbHelper.deleteSSOUser();
                      dbHelper.addUser(ssoUser);
                      successCallBack.success();
                      return;
                  }
                  else
                  {
                      successCallBack.success();
                      // Every photo outcome, whether fetched, cached or failed, triggers
                      // photoFetched so the rows redraw.
                      ssoUser.getPhoto(context, new UserData.PhotoFetchCallback()
                      {
                          @Override
                          public void photoFetched(Bitmap bitmap)
                          {
                              successCallBack.photoFetched();
                          }

                          @Override
                          public void cachedPhoto(Bitmap bitmap)
                          {
                              successCallBack.photoFetched();
                          }

                          @Override
                          public void photoFetchFailed(String statusMessage)
                          {
                              successCallBack.photoFetched();
                          }
                      });
                  }
              }
          }

          // Reached when the stored SSO user matches or none is stored; an SSO user not yet in the
          // users table is inserted and its photo is fetched.
          if (dbHelper.getUser(ssoUser.getZuid()) == null)
          {
              dbHelper.addUser(ssoUser);
              successCallBack.success();
              ssoUser.getPhoto(context, new UserData.PhotoFetchCallback()
              {
                  @Override
                  public void photoFetched(Bitmap bitmap)
                  {
                      successCallBack.photoFetched();
                  }

                  @Override
                  public void cachedPhoto(Bitmap bitmap)
                  {
                      successCallBack.photoFetched();
                  }

                  @Override
                  public void photoFetchFailed(String statusMessage)
                  {
                      successCallBack.photoFetched();
                  }
              });
          }
          else
          {
              if (ssoUserData == null)
              {
                  successCallBack.success();
              }
          }
      }
  }

  /**
   * success() fires when the database is ready to be read; photoFetched() fires when a profile
   * image fetch ends, whatever its outcome.
   */
  private interface SuccessCallBack
  {
      void success();
      void photoFetched();
  }

  @Override
  public void onPause()
  {
    super.onPause();
    // Closes the chooser whenever the screen leaves the foreground; state loss is allowed because
    // the activity may already have saved its state. Unless an action cleared userCancelled,
    // onDismiss reports this as a cancellation.
    dismissAllowingStateLoss();
  }

  @Override
  public void onDismiss(DialogInterface dialog)
  {
    super.onDismiss(dialog);
    // A null callback is skipped, so nothing is reported.
    if (userCancelled)
    {
      if (tokenCallback != null)
      {
        tokenCallback.onTokenFetchFailed(IAMErrorCodes.user_cancelled);
      }
    }
  }
}
