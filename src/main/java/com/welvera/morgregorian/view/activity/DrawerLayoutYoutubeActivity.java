/*
 * Gives YouTube player pages the same drawer shell as DrawerLayoutActivity. Because it must extend
 * YouTubeBaseActivity, it carries its own progress, toast and alert helpers instead of inheriting
 * them. onCreate sets the drawer layout, requests only storage permissions, wires the menu icon
 * and builds the drawer list from fixed English labels. A single KProgressHUD is created on first
 * use and reused by later calls, and subclasses add their page to root_layout after
 * super.onCreate.
 */
package com.welvera.morgregorian.view.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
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

import com.google.android.youtube.player.YouTubeBaseActivity;
import com.gun0912.tedpermission.PermissionListener;
import com.gun0912.tedpermission.TedPermission;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.welvera.morgregorian.R;
import com.welvera.morgregorian.adapter.NavListAdapter;
import com.welvera.morgregorian.models.NavListModel;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

public class DrawerLayoutYoutubeActivity extends YouTubeBaseActivity {
    protected FrameLayout root_layout;
    protected TextView top_title_td;

    ImageView menu_nav;
    DrawerLayout drawer_layout;
    RecyclerView navRecyclerView;
    List<NavListModel> navListModels = new ArrayList<>();
    Calendar calendar = new GregorianCalendar();
    /**
     * Stays null until the first showProgress call; after that the same HUD is relabeled and shown
     * again.
     */
    private KProgressHUD hud;

    PermissionListener permissionlistener = new PermissionListener() {
        @Override
        public void onPermissionGranted() {

        }

        @Override
        public void onPermissionDenied(List<String> deniedPermissions) {

            // A denial only shows a toast listing the denied permissions; a grant does nothing.
            Toast.makeText(DrawerLayoutYoutubeActivity.this, "Permission Denied\n" + deniedPermissions.toString(), Toast.LENGTH_SHORT).show();
        }

    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_drawer_layout);
        // Unlike DrawerLayoutActivity, this does not request READ_PHONE_STATE.
        TedPermission.with(this)
                .setPermissionListener(permissionlistener)
                .setDeniedMessage("If you reject permission,you can not use this service\n\nPlease turn on permissions at [Setting] > [Permission]")
                .setPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .check();
        root_layout = findViewById(R.id.root_layout);
        drawer_layout = findViewById(R.id.drawer_layout);
        navRecyclerView = findViewById(R.id.navRecyclerView);
        top_title_td = findViewById(R.id.logo_iv);
        menu_nav = findViewById(R.id.menu_nav);
        menu_nav.setOnClickListener(v -> {
            drawer_layout.openDrawer(Gravity.START);
        });
        // The labels are literal strings, not resources, so they do not change with the chosen
        // language. The eleven entries keep the same order and icons as in DrawerLayoutActivity.
        navListModels.add(new NavListModel("Event Calendar", R.drawable.event_calendar));

        navListModels.add(new NavListModel("Publications", R.drawable.publication));
        navListModels.add(new NavListModel("Our Team", R.drawable.friends_of_gregorian));
        navListModels.add(new NavListModel("Testimonials", R.drawable.testimonials));

        navListModels.add(new NavListModel("Feedback", R.drawable.feedback));
        navListModels.add(new NavListModel("Share this app", R.drawable.share));

        navListModels.add(new NavListModel("Friends of Gregorian", R.drawable.friends_of_gregorian));
        navListModels.add(new NavListModel("Update Profile", R.drawable.update_profile));
        navListModels.add(new NavListModel("Contact Us", R.drawable.contact_us));
        navListModels.add(new NavListModel("Change Language", R.drawable.change_language));

        navListModels.add(new NavListModel("Logout", R.drawable.logout));
        NavListAdapter adapter = new NavListAdapter(navListModels, this, drawer_layout);
        navRecyclerView.setAdapter(adapter);
        navRecyclerView.setLayoutManager(new LinearLayoutManager(this));
    }
    /**
     * Same expiry check as DrawerLayoutActivity: a past date sends the user to the store listing,
     * with the web page as fallback, and then closes the task.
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

    public void showProgress() {

        // Uses the default label "Please wait".
        showProgress("Please wait");
    }

    public void showProgress(String text) {
        // The first call builds a spinning, indeterminate HUD with the given label. Later calls
        // change the label on the existing HUD and show it again.
        if (hud == null) {
            hud = KProgressHUD.create(this)
                    .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                    .setLabel(text)
                    .show();
        } else {
            hud.setLabel(text).show();
        }
    }

    public void dismissProgress() {
        // Does nothing if no HUD was ever created; the HUD is kept afterwards so it can be reused.
        if (hud != null) {
            hud.dismiss();
        }
    }

    public void showToast(String string) {
        Toast.makeText(this, string, Toast.LENGTH_SHORT).show();
    }

    /**
     * A null title becomes "Alert". The single OK button passes its dialog and button id to the
     * listener when one is given; with a null listener, OK only closes the dialog.
     */
    public void showSimpleAlert(String title, String message, DialogInterface.OnClickListener onClickListener) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setTitle(title != null ? title : "Alert");
        alertDialogBuilder.setMessage(message);
        alertDialogBuilder.setPositiveButton("OK", (dialog, which) -> {
            if (onClickListener != null) {
                onClickListener.onClick(dialog, which);
            }
        });
        alertDialogBuilder.show();
    }
}
