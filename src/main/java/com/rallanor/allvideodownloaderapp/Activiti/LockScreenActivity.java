/*
 * Shows a full-screen promotional card over the keyguard, turning the screen on and keeping it on.
 * The card has a clock, a date, and a title, description, image and button text read from
 * notification preferences, with string-resource fallbacks. onCreate does all the setup in one
 * fixed order: window flags, view lookups, keyguard handling by API level, clock and date text,
 * the card's bottom margin, then content and click listeners. Each of the five tappable views gets
 * a LockScreenClickListener with its own index from 0 to 4. The static
 * openWallpaperFromNotification logs a click, starts Splash_Activity with a wallpaper fragment
 * extra and finishes the given activity.
 */
package com.rallanor.allvideodownloaderapp.Activiti;

import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextClock;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ads.control.admob.AppOpenManager;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.rallanor.allvideodownloaderapp.MainApplication;
import com.rallanor.allvideodownloaderapp.R;
import com.rallanor.allvideodownloaderapp.Splash_Activity;
import com.rallanor.allvideodownloaderapp.KeyguardHelper;
import com.rallanor.allvideodownloaderapp.WindowFlagHelper;
import com.rallanor.allvideodownloaderapp.NotificationPrefs;
import com.rallanor.allvideodownloaderapp.ImageLoadTarget;
import com.rallanor.allvideodownloaderapp.Analytics;
import com.rallanor.allvideodownloaderapp.LockScreenClickListener;
import com.rallanor.allvideodownloaderapp.BaseActivity;

import java.util.Calendar;
import java.util.Objects;

public final class LockScreenActivity extends BaseActivity {
    public TextClock clock;
    public CardView widgetView;
    public TextView descriptionText;
    public LinearLayout actionLayout;
    public ConstraintLayout mainLayout;
    public ImageView closeImage;
    public ImageView saleOfferImage;
    public TextView titleText;
    public TextView buttonText;
    public TextView hoursText;
    public TextView minutesText;
    public TextView dateText;

    /**
     * Static, so it takes the activity as a parameter. The click event is logged before the intent
     * is built, and the "wallpaper_fragment" value is attached under the "SELECTED_FRAGMENT" key.
     * finish() then closes the lock-screen card after the new task is started.
     */
    public static void openWallpaperFromNotification(LockScreenActivity activity) {
        MainApplication.analytics.logEvent(new Bundle(), "noti_lockscreen_click");
        Intent intent = new Intent(activity, Splash_Activity.class);
        // The app starts in a new task, any older one of its own cleared.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra("SELECTED_FRAGMENT", "wallpaper_fragment");
        activity.startActivity(intent);
        activity.finish();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before the findViewById calls below, because those views exist only once this
        // layout is inflated.
        setContentView(R.layout.activity_lock_screen);
        // These are set before the API check so that older devices get the lock-screen behaviour
        // as well.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getIntent().getBooleanExtra("from_diwali_noti", false);
        this.descriptionText = (TextView) findViewById(R.id.txtDescription);
        this.titleText = (TextView) findViewById(R.id.number_detail);
        this.buttonText = (TextView) findViewById(R.id.tv_button);
        this.actionLayout = (LinearLayout) findViewById(R.id.action_btn);
        this.saleOfferImage = (ImageView) findViewById(R.id.imv_sale_offer);
        this.mainLayout = (ConstraintLayout) findViewById(R.id.main_screen);
        this.widgetView = (CardView) findViewById(R.id.widget_view);
        this.closeImage = (ImageView) findViewById(R.id.imv_close);
        this.clock = (TextClock) findViewById(R.id.tv_time1);
        this.hoursText = (TextView) findViewById(R.id.tvHours);
        this.minutesText = (TextView) findViewById(R.id.tvMin);
        this.dateText = (TextView) findViewById(R.id.tv_date);
        // On API 27 and up, the helpers handle showing over the lock screen and ask
        // KeyguardManager to dismiss the keyguard. Older versions only add
        // FLAG_ALLOW_LOCK_WHILE_SCREEN_ON on top of the flags already set.
        if (Build.VERSION.SDK_INT >= 27) {
            WindowFlagHelper.showWhenLocked(this);
            KeyguardHelper.requestDismissKeyguard((KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE), this);
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_ALLOW_LOCK_WHILE_SCREEN_ON);
        }
        // Both formats are set to the same 12-hour, zero-padded "hh:mm". The clock text then
        // splits on ":" into hour and minute the same way, whatever the device's 24-hour setting
        // is.
        this.clock.setFormat24Hour("hh:mm");
        this.clock.setFormat12Hour("hh:mm");
        // An empty TextClock text falls back to Calendar for hours, minutes and date; any other
        // text is parsed in the else branch.
        if (this.clock.getText().length() == 0) {
            Calendar calendar = Calendar.getInstance();
            // HOUR_OF_DAY runs from 0 to 23, so this path can show a 24-hour value such as "17",
            // while the TextClock path shows "05".
            int hour = calendar.get(Calendar.HOUR_OF_DAY);
            int minute = calendar.get(Calendar.MINUTE);
            // Pads single digits by hand: hour 7 becomes "07", and minute 45 stays "45".
            if (hour >= 10) {
                this.hoursText.setText("" + hour);
            } else {
                this.hoursText.setText("0" + hour);
            }
            if (minute >= 10) {
                this.minutesText.setText("" + minute);
            } else {
                this.minutesText.setText("0" + minute);
            }
            long currentTimeMillis = System.currentTimeMillis();
            // The date text is the day name, then " , ", then the full month name and two-digit
            // day, with a trailing space.
            CharSequence date = DateFormat.format("MMMM dd", currentTimeMillis);
            CharSequence dayName = DateFormat.format("EEEE", currentTimeMillis);
            this.dateText.setText(((String) dayName) + " , " + ((String) date) + " ");
            Objects.toString(this.clock.getText());
        } else {
            // "05:30" splits into ["05", "30"]. Text without ":" yields one element, so split[1]
            // throws after hours are set. The empty catch then leaves the minute and date views as
            // the layout had them.
            String[] split = this.clock.getText().toString().split(":");
            Objects.toString(this.clock.getText());
            if (split.length != 0) {
                try {
                    this.hoursText.setText(split[0]);
                    this.minutesText.setText(split[1]);
                    long currentTimeMillis2 = System.currentTimeMillis();
                    CharSequence date2 = DateFormat.format("MMMM dd", currentTimeMillis2);
                    CharSequence dayName2 = DateFormat.format("EEEE", currentTimeMillis2);
                    this.dateText.setText(((String) dayName2) + " , " + ((String) date2) + " ");
                } catch (Exception ignored) {
                }
            }
        }
        // Keep the widget card above the navigation bar
        int identifier = getResources().getIdentifier("navigation_bar_height", "dimen", "android");
        // densityDpi / 160 is integer division done before * 10. So 480 dpi gives 3 * 10 = 30 px
        // and 240 dpi gives 10. The system navigation bar height is added only when the resource
        // lookup found it, since an identifier of 0 means it was not found.
        int dimension = getResources().getDisplayMetrics().densityDpi / 160 * 10;
        if (identifier > 0) {
            dimension += getResources().getDimensionPixelSize(identifier);
        }
        // The cast needs the card's parent to supply MarginLayoutParams. setLayoutParams is what
        // makes the changed bottom margin take effect.
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) this.widgetView.getLayoutParams();
        marginLayoutParams.bottomMargin = dimension;
        this.widgetView.setLayoutParams(marginLayoutParams);
        AppOpenManager.getInstance().disableAppResume();
        String defaultTitle = getResources().getString(R.string.str_lock_title);
        // Title and description fall back to string resources, while the image URL and button text
        // fall back to empty strings. Preferences are cast to SharedPreferences at each read.
        String title = ((SharedPreferences) NotificationPrefs.instance.preferences).getString("noti_title", defaultTitle);
        String defaultDescription = getResources().getString(R.string.str_lock_description);
        String description = ((SharedPreferences) NotificationPrefs.instance.preferences).getString("noti_description", defaultDescription);
        String imageUrl = ((SharedPreferences) NotificationPrefs.instance.preferences).getString("noti_imageURL", "");
        String ctaText = ((SharedPreferences) NotificationPrefs.instance.preferences).getString("noti_ctabutton", "");
        this.titleText.setText(title);
        this.descriptionText.setText(description);
        this.buttonText.setText(ctaText);
        // Glide loads the URL as a bitmap with every disk cache strategy. It delivers the result
        // to an ImageLoadTarget built with this activity and index 2.
        Glide.with(this).asBitmap().load(imageUrl).diskCacheStrategy(DiskCacheStrategy.ALL).into(new ImageLoadTarget(this, 2));
        // The second argument picks each listener's action: 0 is the action button, 1 the main
        // layout, 2 the sale image, 3 the card and 4 the close image.
        this.actionLayout.setOnClickListener(new LockScreenClickListener(this, 0));
        this.mainLayout.setOnClickListener(new LockScreenClickListener(this, 1));
        this.saleOfferImage.setOnClickListener(new LockScreenClickListener(this, 2));
        this.widgetView.setOnClickListener(new LockScreenClickListener(this, 3));
        this.closeImage.setOnClickListener(new LockScreenClickListener(this, 4));
        // The view event is logged only after the whole screen has been set up.
        Analytics.logEvent(MainApplication.analytics, "noti_lockscreen_view");
    }
}
