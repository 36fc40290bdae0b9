/*
 * Abstract AppCompatActivity subclass with no members of its own, for activities to extend.
 */
package com.zoho.quartz.ui;

import androidx.appcompat.app.AppCompatActivity;

public abstract class QuartzBaseActivity extends AppCompatActivity {
}
