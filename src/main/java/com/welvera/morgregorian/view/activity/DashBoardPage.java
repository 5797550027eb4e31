/*
 * Shows the home dashboard inside the drawer shell inherited from DrawerLayoutActivity, and wires
 * each tile to open its page. The prayer request tile opens its page only when PreferenceManager
 * reports a login; otherwise it sends the user to LoginActivity. The daily thought tile asks
 * DailyThoughtViewModel for data and, once the data arrives, passes the last path segment of the
 * first item's URL to DailyThoughtPage. SoundService is started on every resume, and a
 * StopServiceObject is posted on the default EventBus on pause and on destroy.
 */
package com.welvera.morgregorian.view.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.welvera.morgregorian.R;
import com.welvera.morgregorian.models.DailyThoughtModel;
import com.welvera.morgregorian.models.StopServiceObject;
import com.welvera.morgregorian.service.SoundService;
import com.welvera.morgregorian.utils.UtilMethods;
import com.welvera.morgregorian.utils.preference.PreferenceManager;
import com.welvera.morgregorian.viewmodel.DailyThoughtViewModel;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class DashBoardPage extends DrawerLayoutActivity {

    LinearLayout about_layout, retreat_booking_layout, gallery_layout, prayer_request_layout, donation_layout, counselling_layout, news_layout, livelayout, dailythoughts_layout;
    MediaPlayer mMediaPlayer;
    Activity activity;
    Intent mediaIntent;
    DailyThoughtViewModel dailyThoughtViewModel;
    LiveData<List<DailyThoughtModel>> listLiveData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The page layout is inflated without a parent and then added at index 0 of root_layout.
        // The superclass onCreate looks up root_layout, so calling super first is what makes it
        // non-null here.
        View view = layoutInflater.inflate(R.layout.activity_dashboard_page, null, false);
        root_layout.addView(view, 0);
        // Built once and reused by onResume, so each resume calls startService with this same
        // Intent.
        mediaIntent = new Intent(this, SoundService.class);
        activity = this;
        about_layout = findViewById(R.id.about_layout);
        retreat_booking_layout = findViewById(R.id.retreatbooking_layout);
        gallery_layout = findViewById(R.id.gallery_layout);
        prayer_request_layout = findViewById(R.id.prayer_request_layout);
        donation_layout = findViewById(R.id.donation_layout);
        counselling_layout = findViewById(R.id.counselling_layout);
        news_layout = findViewById(R.id.news_layout);
        dailythoughts_layout = findViewById(R.id.dailythoughts_layout);
        livelayout = findViewById(R.id.livelayout);
        // The ViewModel is scoped to this activity, so the same DailyThoughtViewModel instance
        // survives configuration changes.
        dailyThoughtViewModel = ViewModelProviders.of(this).get(DailyThoughtViewModel.class);

        about_layout.setOnClickListener(v -> {
            startActivity(new Intent(this, AboutUs.class));
        });
        retreat_booking_layout.setOnClickListener(v -> {
            startActivity(new Intent(this, RetreatBooking.class));
        });
        gallery_layout.setOnClickListener(v -> {
            startActivity(new Intent(this, GalleryPage.class));
        });
        prayer_request_layout.setOnClickListener(v -> {
            // The login flag is read on each click, so a login made elsewhere takes effect without
            // recreating this page.
            if (PreferenceManager.getInstance().getLoginStatus()) {
                startActivity(new Intent(this, PrayerRequest.class));
            } else {
                showToast("Kindly Login to Continue!");
                startActivity(new Intent(this, LoginActivity.class));
            }

        });
        donation_layout.setOnClickListener(v -> {
            startActivity(new Intent(this, DonationPage.class));
        });
        counselling_layout.setOnClickListener(v -> {
            startActivity(new Intent(this, CounsellingListPage.class));
        });
        livelayout.setOnClickListener(v->{
            startActivity(new Intent(this,LiveStreamingPage.class));
        });
        news_layout.setOnClickListener(v -> {
            startActivity(new Intent(this, NewsActivity.class));
        });
        dailythoughts_layout.setOnClickListener(view1 -> {
            showToast("Loading daily thought");
            // Each click fetches the LiveData anew and observes it with this activity as owner, so
            // results are delivered only while the activity is at least started.
            listLiveData = dailyThoughtViewModel.getDailythought();
            listLiveData.observe(this, new Observer<List<DailyThoughtModel>>() {
                @Override
                public void onChanged(@Nullable List<DailyThoughtModel> models) {
                    // An empty or null list, or a null URL, throws inside this block and ends in
                    // the error toast instead of opening the page.
                    try {
                        String videourl = models.get(0).getUrl();
                        // Keeps only the text after the last slash, so "path/to/abc123" gives
                        // "abc123". A value with no slash is passed whole, because lastIndexOf
                        // returns -1 and the substring then starts at 0.
                        String url = videourl.substring(videourl.lastIndexOf("/") + 1);
                        Intent intent = new Intent(DashBoardPage.this, DailyThoughtPage.class);
                        intent.putExtra("youtube_code", url);
                        startActivity(intent);
                    } catch (Exception e) {
                        showToast("Something went wrong..Try again after sometime");
                    }
                }
            });

        });

        // UtilMethods.setFirebaseInstance runs only for a logged-in user, and only when the page
        // is created.
        if (PreferenceManager.getInstance().getLoginStatus()) {
            UtilMethods.setFirebaseInstance();
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        // The service is not stopped directly here. Instead this posts a StopServiceObject to the
        // default EventBus, pairing with the startService call in onResume.
        EventBus.getDefault().post(new StopServiceObject());

    }

    @Override
    protected void onResume() {
        super.onResume();
        startService(mediaIntent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Posted again on destroy, so the event also goes out when the page is torn down.
        EventBus.getDefault().post(new StopServiceObject());
    }
}
