package com.rallanor.allvideodownloaderapp;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Common base of the app's screens. It gives every activity the AppCompat and fragment API
 * (support fragment manager, activity-result launchers); each screen applies its own locale
 * and window setup, so nothing here is final.
 */
public class BaseActivity extends AppCompatActivity {
}
