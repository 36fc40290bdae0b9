/*
 * An activity whose only behaviour is the base onCreate; it sets no layout and handles no result.
 */
package com.zoho.accounts.zohoaccounts;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class GoogleNativeSignInActivity extends AppCompatActivity
{
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }
}
