/*
 * Hosts the activity_lfo data-binding layout and keeps the window immersive, re-hiding the system
 * bars on every resume and focus change. When the activity is attached to a window, it sets the
 * status bar color and icon style from AppHolder.config, choosing an insets controller by API
 * level. The lifecycle overrides only forward to the handle* methods, which call the superclass
 * implementations themselves.
 */
package com.talroza.apero.languageopen.language;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.view.WindowInsetsControllerCompat;
import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.rallanor.allvideodownloaderapp.R;
import com.rallanor.allvideodownloaderapp.AppHolder;
import com.rallanor.allvideodownloaderapp.WindowInsetsHelper;
import com.rallanor.allvideodownloaderapp.BindingUtils;
import androidx.core.content.ContextCompat;
import com.rallanor.allvideodownloaderapp.ActivityLfoBinding;
import com.rallanor.allvideodownloaderapp.LegacyWindowInsetsController;
import com.rallanor.allvideodownloaderapp.Api23WindowInsetsController;
import com.rallanor.allvideodownloaderapp.Api26WindowInsetsController;
import com.rallanor.allvideodownloaderapp.BaseActivity;
import com.rallanor.allvideodownloaderapp.Api30WindowInsetsController;
import com.rallanor.allvideodownloaderapp.InsetsController;
import com.rallanor.allvideodownloaderapp.ViewInsetsUtil;

import java.util.concurrent.CopyOnWriteArrayList;

public final class LFOActivity extends BaseActivity {
    /**
     * A null window is ignored. On API 30+ the bars are hidden only if the decor view yields an
     * insets controller; below 30 the legacy visibility flags are set directly.
     */
    public static void applyImmersiveMode(Window window) {
        if (window != null) {
            // API 30+ uses the insets controller; the transient-bars behavior lets swiped-in bars
            // hide again on their own.
            if (Build.VERSION.SDK_INT >= 30) {
                InsetsController controller = ViewInsetsUtil.getInsetsController(window.getDecorView());
                if (controller != null) {
                    controller.impl.hideSystemBars();
                    controller.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
                    WindowInsetsHelper.applyImmersive(window);
                }
            } else {
                // sticky immersive mode with the navigation bar hidden
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
            }
        }
    }

    /**
     * Up navigation finishes the activity, but the item still goes to the superclass, and its
     * result is returned.
     */
    public final boolean handleOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * This calls super.onResume itself because onResume only delegates here; without it the
     * framework throws SuperNotCalledException.
     */
    public final void handleResume() {
        super.onResume();
        applyImmersiveMode(getWindow());
    }

    /**
     * Immersive mode is re-applied on every focus change, gaining or losing, since hasFocus is not
     * checked.
     */
    public final void handleWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        applyImmersiveMode(getWindow());
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // drop translucent status, draw the system bar backgrounds ourselves
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // Drawing the system bar backgrounds is required for setStatusBarColor to take effect.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        CopyOnWriteArrayList listeners = AppHolder.listeners;
        // statusBarColor is a color resource id, turned into an actual color by
        // ContextCompat.getColor.
        int statusBarColor = AppHolder.config.statusBarColor;
        getWindow().setStatusBarColor(ContextCompat.getColor(this, statusBarColor));
        boolean lightStatusBar = AppHolder.config.lightStatusBar;
        Window window = getWindow();
        View decorView = getWindow().getDecorView();
        // The controller is picked by SDK_INT thresholds. SDK 28, for example, is below 30 but at
        // least 26, so Api26WindowInsetsController is used; below 23 the legacy one is used.
        int sdk = Build.VERSION.SDK_INT;
        (sdk >= 30 ? new Api30WindowInsetsController(window)
                : sdk >= 26 ? new Api26WindowInsetsController(window, decorView)
                : sdk >= 23 ? new Api23WindowInsetsController(window, decorView)
                : new LegacyWindowInsetsController(window, decorView)).setLightStatusBar(lightStatusBar);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        LayoutInflater layoutInflater = getLayoutInflater();
        int initState = ActivityLfoBinding.initState;
        DataBinderMapperImpl mapper = BindingUtils.mapper;
        ViewDataBinding binding = (ActivityLfoBinding) DataBindingUtil.inflate(layoutInflater, R.layout.activity_lfo, null, false);
        // The binding root becomes the content view; a null binding passes null to setContentView.
        setContentView(binding != null ? binding.getRoot() : null);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        return handleOptionsItemSelected(item);
    }

    @Override
    public final void onResume() {
        // Goes through handleResume, which both calls super.onResume and re-applies immersive
        // mode.
        handleResume();
    }

    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        handleWindowFocusChanged(hasFocus);
    }
}
