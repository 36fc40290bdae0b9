package com.zoho.notification.activities;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/**
 * Opened from a push notification of the demo application (DemoGCM.getOnClickIntent); shows the
 * message the notification carried, if any.
 */
public class GCMActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        String msg = getIntent().getStringExtra("msg");
        text.setText(msg == null ? "" : msg);
        setContentView(text);
    }
}
