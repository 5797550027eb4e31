/*
 * Fills a navigation drawer list with a title and an icon per entry, and maps each tap to a screen
 * by the row's position rather than by anything in the model. Every tap first closes the drawer at
 * its start edge, then starts one activity for positions 0 to 9. Position 10 shows a logout
 * confirmation, but only while the stored login status is true. The order of the caller's list
 * must therefore match the switch cases, and any other position only closes the drawer. On
 * confirm, logout clears all preferences and restarts at LoginActivity.
 */
package com.welvera.morgregorian.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.welvera.morgregorian.R;
import com.welvera.morgregorian.models.NavListModel;
import com.welvera.morgregorian.utils.preference.PreferenceManager;
import com.welvera.morgregorian.view.activity.ChangeLanguage;
import com.welvera.morgregorian.view.activity.ContactUsPage;
import com.welvera.morgregorian.view.activity.EventCalendar;
import com.welvera.morgregorian.view.activity.Feedback;
import com.welvera.morgregorian.view.activity.FriendsOfGregorian;
import com.welvera.morgregorian.view.activity.LoginActivity;
import com.welvera.morgregorian.view.activity.OurTeamPage;
import com.welvera.morgregorian.view.activity.PublicationListPage;
import com.welvera.morgregorian.view.activity.ShareAppPage;
import com.welvera.morgregorian.view.activity.TestimonialsPage;
import com.welvera.morgregorian.view.activity.UpdateProfile;

import java.util.ArrayList;
import java.util.List;

public class NavListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int ITEM_VIEW_TYPE = 451;
    private static final int ITEM_VIEW_LOADING = 210;
    int k = 0;
    private List<NavListModel> items = new ArrayList<NavListModel>();

    Activity activity;
    private DrawerLayout drawerLayout;
    private Context mContext;



    public List<NavListModel> getDataList() {
        return items;
    }

    /**
     * Expects a non-null list, since getItemCount reads its size directly; the drawer given here
     * is the one closed on every tap.
     */
    public NavListAdapter(List<NavListModel> items, Activity activity, DrawerLayout drawerLayout) {
        this.items = items;
        this.activity = activity;
        this.drawerLayout = drawerLayout;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.nav_list_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        showItem((ViewHolder) holder, position);
    }


    /**
     * The final position is captured by the click lambda, so the screen chosen is the position the
     * row had when it was bound.
     */
    private void showItem(ViewHolder holder, final int position) {


        final NavListModel model = items.get(position);

        holder.nav_title.setText(model.getNavTitle());
        // getImgId is used directly as a drawable resource id.
        holder.nav_imgvw.setImageResource(model.getImgId());


        holder.full_layout.setOnClickListener(v -> {

            // The drawer closes before any navigation, including for positions that start nothing.
            drawerLayout.closeDrawer(GravityCompat.START);
            // For example, tapping the third row (position 2) opens OurTeamPage, and the eleventh
            // row (position 10) leads to logout.
            switch(position){
                case 0:
                    activity.startActivity(new Intent(activity, EventCalendar.class));
                    break;

                case 1:
                    activity.startActivity(new Intent(activity, PublicationListPage.class));
                    break;

                case 2:
                    activity.startActivity(new Intent(activity, OurTeamPage.class));
                    break;

                case 3:
                    activity.startActivity(new Intent(activity, TestimonialsPage.class));
                    break;

                case 4:
                    activity.startActivity(new Intent(activity, Feedback.class));
                    break;

                case 5:
                    activity.startActivity(new Intent(activity, ShareAppPage.class));
                    break;

                case 6:
                    activity.startActivity(new Intent(activity, FriendsOfGregorian.class));
                    break;

                case 7:
                    activity.startActivity(new Intent(activity, UpdateProfile.class));
                    break;


                case 8:
                    activity.startActivity(new Intent(activity, ContactUsPage.class));
                    break;

                case 9:
                    activity.startActivity(new Intent(activity, ChangeLanguage.class));
                    break;
                case 10:
                    // When the user is not logged in, position 10 only closes the drawer.
                    if(PreferenceManager.getInstance().getLoginStatus())
                    logout();
                    break;
            }

        });


    }


    @Override
    public int getItemCount() {
        return items.size();
    }



    public class ViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout full_layout;
        TextView nav_title;
        ImageView nav_imgvw;

        public ViewHolder(View view) {
            super(view);
            full_layout = itemView.findViewById(R.id.full_layout);
            nav_imgvw = itemView.findViewById(R.id.nav_imgvw);
            nav_title = itemView.findViewById(R.id.nav_title);
        }
    }

    /**
     * Confirm dismisses the dialog, wipes every stored preference, starts LoginActivity and
     * finishes this activity and the ones below it in the task with finishAffinity, so Back cannot
     * return to signed-in screens. Cancel only dismisses.
     */
    private void logout() {
        SweetAlertDialog pDialog = new SweetAlertDialog(activity, SweetAlertDialog.WARNING_TYPE);
        pDialog.setTitle("Logout");
        pDialog.setContentText("Sure to exit");
        pDialog.setCancelText("Cancel");
        pDialog.setConfirmText("Logout");
        pDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
             @Override
             public void onClick(SweetAlertDialog sDialog) {
                 sDialog.dismissWithAnimation();
                 PreferenceManager.getInstance().clearAllPreferences();
                 activity.startActivity(new Intent(activity,LoginActivity.class));
                 activity.finishAffinity();
             }
        });

        pDialog.setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sDialog) {
                sDialog.dismissWithAnimation();
            }
        });
        // The buttons are looked up after show() because the dialog's layout only exists once it
        // is shown.
        pDialog.show();

        // confirm_button and cancel_button come from the dialog library's own layout and get the
        // app's rounded backgrounds here.
        Button confirm= pDialog.findViewById(R.id.confirm_button);
        confirm.setBackgroundResource(R.drawable.blue_small_curved_bg);
        Button cancel= pDialog.findViewById(R.id.cancel_button);
        cancel.setBackgroundResource(R.drawable.grey_small_curved_bg);
    }
}
