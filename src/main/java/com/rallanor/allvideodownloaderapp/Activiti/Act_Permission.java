/*
 * Gates entry to the main screen on two permission groups: media or storage access, and
 * notification posting on API 33+. The Allow button's listener starts the flow. Permission results
 * come back to onRequestPermissionsResult, keyed by request code 1 (media/storage) or 111
 * (notifications). When a request is granted, the storage state is checked again, then
 * notifications, and Act_Main is opened once both are granted. When a request is denied, the
 * rationale checks choose between an in-app explanation dialog and a go-to-settings dialog. Dialog
 * type 0 means storage text and 1 means notification text.
 */
package com.rallanor.allvideodownloaderapp.Activiti;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ads.control.admob.AppOpenManager;
import com.rallanor.allvideodownloaderapp.MainApplication;
import com.rallanor.allvideodownloaderapp.Model.LocalForLang;
import com.rallanor.allvideodownloaderapp.R;
import com.rallanor.allvideodownloaderapp.PermissionAllowListener;
import com.rallanor.allvideodownloaderapp.AdConfig;
import com.rallanor.allvideodownloaderapp.DialogClickListener;
import com.rallanor.allvideodownloaderapp.DialogDismissListener;
import com.rallanor.allvideodownloaderapp.AdUnitId;
import androidx.core.content.ContextCompat;
import androidx.core.app.ActivityCompat;
import com.rallanor.allvideodownloaderapp.Analytics;
import com.rallanor.allvideodownloaderapp.RequestPermissionContract;
import androidx.activity.result.ActivityResultLauncher;
import com.rallanor.allvideodownloaderapp.AppConfig;
import com.rallanor.allvideodownloaderapp.NextStepCallback;
import com.rallanor.allvideodownloaderapp.BaseActivity;
import com.rallanor.allvideodownloaderapp.BannerAdHelper;
import com.rallanor.allvideodownloaderapp.PermissionChecker;

public class Act_Permission extends BaseActivity {

    public static final int NONE = 0;
    public BannerAdHelper bannerAd;
    public FrameLayout bannerContainer;
    public int pendingDialogType = -1;
    /**
     * Stays null until onCreate registers it, so it must not be launched before onCreate has run.
     */
    public ActivityResultLauncher permissionLauncher = null;

    @Override
    public final void attachBaseContext(Context newBase) {
        // The base context goes through LocalForLang.onAttach before the activity uses it. The
        // other two screens here do the same, so all three get the same wrapped context.
        super.attachBaseContext(LocalForLang.onAttach(newBase));
    }


    @Override
    public final void onResume() {
        // The flag is read on every resume, so a change to AppConfig.appOpenEnabled takes effect
        // the next time this screen comes to the foreground.
        super.onResume();
        // Enable app resume ads
        if (AppConfig.appOpenEnabled) {
            AppOpenManager.getInstance().enableAppResume();
        } else {
            AppOpenManager.getInstance().disableAppResume();
        }
    }

    /**
     * Helper method to check if all required media permissions are granted
     */
    public final boolean hasMediaPermissions() {
        // S_V2 is API 32, so this branch covers API 33 and up, where the media-specific read
        // permissions replace the external-storage pair.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2) {
            // Android 13+
            int videoPermission = ContextCompat.checkSelfPermission(Act_Permission.this, Manifest.permission.READ_MEDIA_VIDEO);
            int imagePermission = ContextCompat.checkSelfPermission(Act_Permission.this, Manifest.permission.READ_MEDIA_IMAGES);
            // Both must be granted. For example, video granted but images denied returns false,
            // and callers then re-request through requestStoragePermissions.
            return videoPermission == PackageManager.PERMISSION_GRANTED
                    && imagePermission == PackageManager.PERMISSION_GRANTED;
        } else {
            // Android 12 and below
            int readPermission = ContextCompat.checkSelfPermission(Act_Permission.this, Manifest.permission.READ_EXTERNAL_STORAGE);
            int writePermission = ContextCompat.checkSelfPermission(Act_Permission.this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            return readPermission == PackageManager.PERMISSION_GRANTED
                    && writePermission == PackageManager.PERMISSION_GRANTED;
        }
    }

    /**
     * Opens the main screen once notification permission is granted;
     * on Android 13+ the permission is requested first if missing
     */
    public final void checkNotificationAndProceed() {
        // For Android 13+ (TIRAMISU +), also check notification permission
        int notificationPermission = PackageManager.PERMISSION_GRANTED;
        // Below API 33 the value stays PERMISSION_GRANTED, so older devices skip the notification
        // request and open Act_Main directly.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2) {
            // Android 13+
            notificationPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS);
        }

        // Proceed to main activity if notification permission is granted
        if (notificationPermission == PackageManager.PERMISSION_GRANTED) {

            // Act_Main is started without finishing this activity, so this screen stays on the
            // back stack beneath it.
            startActivity(new Intent(Act_Permission.this, Act_Main.class));
            Analytics.logEvent(MainApplication.analytics, "popup_permission_noti_accept");
        } else {
            // Request notification permission for Android 13+
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.POST_NOTIFICATIONS}, 111);
        }
    }

    public final void requestStoragePermissions() {

        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2) {
            // Android 13+ permissions
            if (ActivityCompat.shouldShowRequestPermissionRationale(Act_Permission.this, Manifest.permission.READ_MEDIA_VIDEO) &&
                    ActivityCompat.shouldShowRequestPermissionRationale(Act_Permission.this, Manifest.permission.READ_MEDIA_IMAGES)) {
                // Rationale result is not used
            }
            // Request code 1 routes the user's answer to the first branch of
            // onRequestPermissionsResult. Both permissions are asked for in one system prompt.
            ActivityCompat.requestPermissions(
                    Act_Permission.this,
                    new String[]{
                            Manifest.permission.READ_MEDIA_VIDEO,
                            Manifest.permission.READ_MEDIA_IMAGES
                    }, 1 // requestCode for media permissions
            );
        } else {
            // Android 12 and below
            if (ActivityCompat.shouldShowRequestPermissionRationale(Act_Permission.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) &&
                    ActivityCompat.shouldShowRequestPermissionRationale(Act_Permission.this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                // Rationale result is not used
            }
            ActivityCompat.requestPermissions(
                    Act_Permission.this,
                    new String[]{
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE
                    }, 1 // requestCode
            );
        }
        // This is logged as soon as the request is dispatched, before the user answers, because
        // the result arrives later through onRequestPermissionsResult.
        Analytics.logEvent(MainApplication.analytics, "popup_permission_noti_deny");
    }

    public final void showPermissionDialog(int dialogType) {
        Dialog dialog = new Dialog(Act_Permission.this, R.style.Theme_CustomDialog);
        dialog.setContentView(R.layout.dialog_allow_permission);
        // Window changes come after setContentView. Full width, wrapped height and a transparent
        // background leave only the layout's own drawing visible.
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
        TextView descr = dialog.findViewById(R.id.des);
        TextView allow = dialog.findViewById(R.id.allow);
        // With both cancel paths off, back presses and outside taps do nothing, so the allow
        // button's listener is the only exit.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);

        // Set different descriptions based on dialog type
        if (dialogType == 0) {
            descr.setText(getString(R.string.settdes)); // Storage permission description
        } else if (dialogType == 1) {
            descr.setText(getString(R.string.permitdes)); // Notification permission description
        }

        // The last argument is 1 here and 0 in showSettingsDialog, so the two dialogs give the
        // shared listener type different values.
        allow.setOnClickListener(new DialogClickListener(this, dialog, dialogType, 1));
    }

    public final void showSettingsDialog(int dialogType) {
        Dialog dialog = new Dialog(Act_Permission.this, R.style.Theme_CustomDialog);
        dialog.setContentView(R.layout.dialog_per_setting);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
        ImageView imageView = dialog.findViewById(R.id.dismiss);
        TextView descr = dialog.findViewById(R.id.des);
        TextView gotosett = dialog.findViewById(R.id.gotosetting);

        // Set different descriptions based on dialog type
        if (dialogType == 0) {
            descr.setText(getString(R.string.settdes)); // Storage permission description
        } else if (dialogType == 1) {
            descr.setText(getString(R.string.permitdes)); // Notification permission description
        }
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        // The dismiss icon gets its own listener, built with the value 2, separate from the
        // settings button's listener.
        imageView.setOnClickListener(new DialogDismissListener(2, this, dialog));
        gotosett.setOnClickListener(new DialogClickListener(this, dialog, dialogType, 0));
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only forwards to the superclass; permission answers arrive through
        // onRequestPermissionsResult, not here.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        // After the default back handling, Act_Main is opened whether or not any permission was
        // granted.
        startActivity(new Intent(this, Act_Main.class));
        Analytics.logEvent(MainApplication.analytics, "Permission_Act_onBackPressed");
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_permission);
        AppConfig.applyWindowFlags(getWindow());

        Bundle bundle = new Bundle();
        MainApplication.analytics.logEvent(bundle, "Permission_Act_onCreate");

        // Init banner
        bannerContainer = findViewById(R.id.flAdsBanner1);
        // Registration happens in onCreate because an activity-result launcher must be registered
        // before the activity reaches STARTED; registering later throws.
        permissionLauncher = registerForActivityResult(
                new RequestPermissionContract(),
                new NextStepCallback(this, 1)
        );
        // When banners are off, no helper is created, bannerAd stays null, and the container is
        // removed from layout.
        if (AppConfig.bannerEnabled) {
            bannerAd = new BannerAdHelper(this, this, new AdUnitId("YOUR_BANNER_AD_UNIT_ID"));
            bannerAd.attach(bannerContainer);
            bannerAd.load(AdConfig.defaultConfig);
        } else {
            bannerContainer.setVisibility(View.GONE);
        }
        LinearLayout allow = findViewById(R.id.allow);

        // NONE (0) is passed to the listener that starts the permission flow.
        allow.setOnClickListener(new PermissionAllowListener(this, NONE));
        Analytics.logEvent(MainApplication.analytics, "popup_permission_noti_view");

    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Request code 1 comes from requestStoragePermissions.
        if (requestCode == 1) {
            // An empty result array counts as granted; the actual state is re-checked below
            boolean allGranted = true;
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    allGranted = false;
                    break;
                }
            }
            if (allGranted) {
                // The real state is re-read rather than trusting grantResults, because an empty
                // array passes the loop as granted.
                if (hasMediaPermissions()) {
                    checkNotificationAndProceed();
                } else {
                    requestStoragePermissions();
                }
            } else {
                boolean showRationale = false;
                // Check if we should show rationale for any permission
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2) {
                    // Android 13+
                    boolean videoRationale = PermissionChecker.shouldShowVideoRationale(this);
                    boolean imageRationale = PermissionChecker.shouldShowImagesRationale(this);
                    // Either rationale flag is enough. For example, video false and images true
                    // gives true and shows the in-app dialog. Both false after a denial leads to
                    // the settings dialog.
                    showRationale = videoRationale || imageRationale;
                } else {
                    // Android 12 and below
                    boolean writeRationale = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ?
                            PermissionChecker.shouldShowWriteRationale(this) : false;
                    boolean readRationale = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ?
                            PermissionChecker.shouldShowReadRationale(this) : false;
                    showRationale = writeRationale || readRationale;
                }

                // A false rationale after a denial is the state Android reports once the user has
                // chosen not to be asked again, so only the system settings can grant it.
                if (!showRationale) showSettingsDialog(0);
                else {
                    showPermissionDialog(0);
                }
            }
        }
        if (requestCode == 111) {
            // Unlike request 1, an empty result array counts as denied here, because the length
            // check fails.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Check if we need to request storage permissions next
                if (hasMediaPermissions()) {
                    checkNotificationAndProceed();
                } else {
                    requestStoragePermissions();
                }
            } else {
                // This mirrors the storage branch: a pre-M device or a false rationale shows the
                // settings dialog with the notification text.
                boolean showRationale = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ?
                        PermissionChecker.shouldShowNotificationRationale(this) : false;

                if (!showRationale) {
                    showSettingsDialog(1);
                } else {
                    showPermissionDialog(1);
                }
            }
        }

    }
}
