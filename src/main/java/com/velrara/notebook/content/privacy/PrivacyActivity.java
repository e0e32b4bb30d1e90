/*
 * An activity that only inflates activity_privacy as its content and defines no handlers or state
 * of its own.
 */
package com.velrara.notebook.content.privacy;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.velrara.notebook.R;

/**
 * Shows the privacy policy.
 */
public class PrivacyActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy);
    }
}
