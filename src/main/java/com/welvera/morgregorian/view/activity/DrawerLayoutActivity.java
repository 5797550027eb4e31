/*
 * Provides the shared screen shell for pages built on BaseActivity: a drawer layout with a
 * root_layout frame that holds each subclass's own content, and a title view that subclasses fill
 * in. onCreate requests storage and phone-state permissions, makes the menu icon open the drawer
 * from the start edge, and fills the drawer list from string and drawable resources. Subclasses
 * must call super.onCreate before touching root_layout or top_title_td, because both are assigned
 * there.
 */
package com.welvera.morgregorian.view.activity;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gun0912.tedpermission.PermissionListener;
import com.gun0912.tedpermission.TedPermission;
import com.welvera.morgregorian.R;
import com.welvera.morgregorian.adapter.NavListAdapter;
import com.welvera.morgregorian.models.NavListModel;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

public class DrawerLayoutActivity extends BaseActivity{
    /**
     * Subclasses add their inflated page here at index 0.
     */
    protected FrameLayout root_layout;
    /**
     * Looked up under the logo_iv id; subclasses set their page title on it.
     */
    protected TextView top_title_td;
    
    ImageView menu_nav;
    DrawerLayout drawer_layout;
    RecyclerView navRecyclerView;
    List<NavListModel> navListModels = new ArrayList<>();
    Calendar calendar = new GregorianCalendar();

    /**
     * A grant needs no action; a denial shows a short toast listing the names of the denied
     * permissions.
     */
    PermissionListener permissionlistener = new PermissionListener() {
        @Override
        public void onPermissionGranted() {

        }

        @Override
        public void onPermissionDenied(List<String> deniedPermissions) {

            Toast.makeText(DrawerLayoutActivity.this, "Permission Denied\n" + deniedPermissions.toString(), Toast.LENGTH_SHORT).show();
        }

    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_drawer_layout);
        // The permission check runs each time any subclass is created. setDeniedMessage supplies
        // the text TedPermission shows when access is refused.
        TedPermission.with(this)
                .setPermissionListener(permissionlistener)
                .setDeniedMessage("If you reject permission,you can not use this service\n\nPlease turn on permissions at [Setting] > [Permission]")
                .setPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_PHONE_STATE)
                .check();
        root_layout = findViewById(R.id.root_layout);
        drawer_layout = findViewById(R.id.drawer_layout);
        navRecyclerView = findViewById(R.id.navRecyclerView);
        top_title_td = findViewById(R.id.logo_iv);
        menu_nav = findViewById(R.id.menu_nav);
        menu_nav.setOnClickListener(v -> {
            drawer_layout.openDrawer(Gravity.START);
        });
        // The eleven entries are built from localized string resources, so the labels follow the
        // app's language. The list order is the order shown in the drawer, and NavListAdapter also
        // receives drawer_layout.
        navListModels.add(new NavListModel(getResources().getString(R.string.event_calendar), R.drawable.event_calendar));

        navListModels.add(new NavListModel(getResources().getString(R.string.publications), R.drawable.publication));
        navListModels.add(new NavListModel(getResources().getString(R.string.our_team), R.drawable.friends_of_gregorian));
        navListModels.add(new NavListModel(getResources().getString(R.string.testimonials), R.drawable.testimonials));

        navListModels.add(new NavListModel(getResources().getString(R.string.feedback), R.drawable.feedback));
        navListModels.add(new NavListModel(getResources().getString(R.string.share_this_app), R.drawable.share));

        navListModels.add(new NavListModel(getResources().getString(R.string.friends_of_gregorian), R.drawable.friends_of_gregorian));
        navListModels.add(new NavListModel(getResources().getString(R.string.update_profile), R.drawable.update_profile));
        navListModels.add(new NavListModel(getResources().getString(R.string.contact_us), R.drawable.contact_us));
        navListModels.add(new NavListModel(getResources().getString(R.string.change_language), R.drawable.change_language));

        navListModels.add(new NavListModel(getResources().getString(R.string.logout), R.drawable.logout));
        NavListAdapter adapter = new NavListAdapter(navListModels, this, drawer_layout);
        navRecyclerView.setAdapter(adapter);
        navRecyclerView.setLayoutManager(new LinearLayoutManager(this));
    }
    /**
     * When the current time is past the given date, this opens the app's store listing through the
     * market scheme. If no app handles that scheme, it falls back to the web store page. It then
     * shows an update toast and closes every activity in this task with finishAffinity.
     */
    private void checkValidity(Date date) {
        Date now = new Date();
        if (now.after(date)) {
            final String appPackageName = getPackageName(); // getPackageName() from Context or Activity object
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
            } catch (ActivityNotFoundException anfe) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
            }
            showToast("Please update application!!");
            finishAffinity();
        }
    }

}
