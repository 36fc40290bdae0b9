// Stand-in for the app-lock library's pin screen, AppLockActivity (com.github.omadahealth:lollipin is not
// served by the registries here). Only what the app's pin screen (com.zoho.creator.app.CustomPinActivity)
// and its lifecycle callbacks use, written from those callers: a four-digit keypad that checks, sets,
// changes or removes the passcode kept by AppLock, counts failed attempts and offers "forgot".
package com.github.orangegangsters.lollipin.lib.managers;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/** The pin screen; what it does with the entered passcode is its {@link #lockState}. */
public abstract class AppLockActivity extends AppCompatActivity {
    /** The intent extra that selects {@link #lockState}. */
    public static final String EXTRA_TYPE = "type";
    private static final int PIN_LENGTH = 4;

    /** One of AppLock's ENABLE_PINLOCK, DISABLE_PINLOCK, CHANGE_PIN, CONFIRM_PIN, UNLOCK_PIN. */
    public int lockState = AppLock.UNLOCK_PIN;
    /** Failed attempts so far. */
    public int attempts;
    /** Set once an entered passcode was accepted. */
    public boolean codeSuccessful;

    private String pinCode = "";
    private String firstEntry;
    private TextView stepView;
    private TextView codeView;

    /** The "forgot passcode" link was tapped. */
    public abstract void showForgotDialog();

    /** A wrong passcode was entered; {@code attempts} counts the failures so far. */
    public void onPinFailure(int attempts) {
    }

    /** The passcode was accepted after {@code attempts} failures. */
    public void onPinSuccess(int attempts) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent() != null && getIntent().hasExtra(EXTRA_TYPE)) {
            lockState = getIntent().getIntExtra(EXTRA_TYPE, lockState);
        }
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        stepView = new TextView(this);
        stepView.setGravity(Gravity.CENTER);
        codeView = new TextView(this);
        codeView.setGravity(Gravity.CENTER);
        codeView.setTextSize(28);
        root.addView(stepView);
        root.addView(codeView);
        GridLayout keypad = new GridLayout(this);
        keypad.setColumnCount(3);
        for (String key : new String[] {"1", "2", "3", "4", "5", "6", "7", "8", "9", "", "0", "\u232B"}) {
            Button button = new Button(this);
            button.setText(key);
            button.setEnabled(key.length() != 0);
            button.setOnClickListener(v -> onKey(key));
            keypad.addView(button);
        }
        root.addView(keypad);
        TextView forgot = new TextView(this);
        forgot.setText("Forgot?");
        forgot.setGravity(Gravity.CENTER);
        forgot.setVisibility(lockState == AppLock.UNLOCK_PIN ? View.VISIBLE : View.GONE);
        forgot.setOnClickListener(v -> showForgotDialog());
        root.addView(forgot);
        setContentView(root);
        showStep();
    }

    private void onKey(String key) {
        if ("\u232B".equals(key)) {
            if (pinCode.length() > 0) {
                pinCode = pinCode.substring(0, pinCode.length() - 1);
            }
        } else if (pinCode.length() < PIN_LENGTH) {
            pinCode = pinCode + key;
        }
        codeView.setText("\u25CF\u25CF\u25CF\u25CF".substring(0, pinCode.length()));
        if (pinCode.length() == PIN_LENGTH) {
            onPinEntered(pinCode);
            pinCode = "";
            codeView.setText("");
        }
    }

    private void onPinEntered(String pin) {
        AppLock appLock = LockManager.getInstance().getAppLock();
        switch (lockState) {
            case AppLock.ENABLE_PINLOCK:
                // The passcode is asked twice; a different second entry starts over.
                if (firstEntry == null) {
                    firstEntry = pin;
                    lockState = AppLock.CONFIRM_PIN;
                    showStep();
                    return;
                }
                break;
            case AppLock.CONFIRM_PIN:
                if (pin.equals(firstEntry)) {
                    appLock.setPasscode(pin);
                    accept();
                } else {
                    firstEntry = null;
                    lockState = AppLock.ENABLE_PINLOCK;
                    fail();
                }
                return;
            case AppLock.DISABLE_PINLOCK:
                if (appLock.checkPasscode(pin)) {
                    appLock.setPasscode(null);
                    accept();
                } else {
                    fail();
                }
                return;
            case AppLock.CHANGE_PIN:
                // The old passcode first, then the new one as when enabling.
                if (appLock.checkPasscode(pin)) {
                    lockState = AppLock.ENABLE_PINLOCK;
                    showStep();
                } else {
                    fail();
                }
                return;
            default:
                if (appLock.checkPasscode(pin)) {
                    accept();
                } else {
                    fail();
                }
                return;
        }
    }

    private void accept() {
        codeSuccessful = true;
        onPinSuccess(attempts);
        setResult(RESULT_OK);
        finish();
    }

    private void fail() {
        attempts++;
        onPinFailure(attempts);
        showStep();
    }

    private void showStep() {
        String step;
        switch (lockState) {
            case AppLock.ENABLE_PINLOCK:
                step = "Enter a new passcode";
                break;
            case AppLock.CONFIRM_PIN:
                step = "Enter the passcode again";
                break;
            case AppLock.CHANGE_PIN:
            case AppLock.DISABLE_PINLOCK:
                step = "Enter your current passcode";
                break;
            default:
                step = "Enter your passcode";
                break;
        }
        stepView.setText(attempts > 0 ? step + " (" + attempts + " wrong)" : step);
    }

    /** While the app is locked, back leaves the app instead of the lock. */
    @Override
    public void onBackPressed() {
        if (lockState == AppLock.UNLOCK_PIN) {
            moveTaskToBack(true);
        } else {
            super.onBackPressed();
        }
    }
}
