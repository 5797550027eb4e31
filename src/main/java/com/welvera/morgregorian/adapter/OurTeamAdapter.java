/*
 * Shows team members with name, email, mobile, details and a photo, and makes the mobile and email
 * fields tappable. Tapping the number opens the dialer with it filled in, and tapping the email
 * opens a chooser of apps that handle a mailto address. Photos load through Glide from a fixed
 * base URL joined to the model's photo path. The list is held by reference and replaced through
 * setDataList, which redraws all rows.
 */
package com.welvera.morgregorian.adapter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.welvera.morgregorian.R;
import com.welvera.morgregorian.models.OurTeamModel;

import java.util.ArrayList;
import java.util.List;

public class OurTeamAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<OurTeamModel> items = new ArrayList<OurTeamModel>();
    Activity activity;
    private int selected_pos = 0;


    public List<OurTeamModel> getDataList() {
        return items;
    }

    public OurTeamAdapter(List<OurTeamModel> items, Activity activity) {
        this.items = items;
        this.activity = activity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ourteam_list_item, parent, false);
        return new ViewHolder(view);
    }


    public void setDataList(List<OurTeamModel> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        showItem((ViewHolder) holder, position);
    }


    private void showItem(ViewHolder holder, int position) {
        final OurTeamModel model = items.get(position);

        holder.name_td.setText(model.getName());

        holder.email_td.setText(model.getEmail());
        holder.details_td.setText(model.getDetails());
        holder.mobile_td.setText(model.getMobile());

        // ACTION_DIAL only puts the number into the dialer and needs no call permission; e.g.
        // mobile "9876543210" becomes tel:9876543210.
        holder.mobile_td.setOnClickListener(v -> {

            String phone = "tel:" + model.getMobile();
            Intent callIntent=new Intent(Intent.ACTION_DIAL);
            callIntent.setData(Uri.parse(phone));
            activity.startActivity(callIntent);
        });

        // fromParts builds the mailto URI from the address, and the same address also goes into
        // EXTRA_EMAIL; subject and body start empty.
        holder.email_td.setOnClickListener(v -> {

            String[] emailList = {model.getEmail()};
            Intent emailIntent = new Intent(Intent.ACTION_SENDTO,
                    Uri.fromParts("mailto", model.getEmail(), null));
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, "");
            emailIntent.putExtra(Intent.EXTRA_TEXT, "");
            emailIntent.putExtra(Intent.EXTRA_EMAIL, emailList);
            // The chooser lists every app that can handle the SENDTO intent, under the given
            // title.
            activity.startActivity(Intent.createChooser(emailIntent, "Send email..."));

        });
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .placeholder(R.drawable.sign_in_icon)
                .error(R.drawable.sign_in_icon);

        // getPhoto is appended to the base with no separator added, so it is expected to be a
        // relative path; e.g. "team/a.jpg" loads the base followed by team/a.jpg. The sign-in icon
        // shows while loading and on failure.
        Glide.with(activity)
                .load("http://media.example/"+model.getPhoto())
                .apply(options)
                .into(holder.ourteam_imgvw);


    }


    @Override
    public int getItemCount() {
        if (items != null) {
            return items.size();
        }
        return 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        LinearLayout full_layout;
        TextView name_td,email_td,mobile_td,details_td;
        ImageView ourteam_imgvw;

        public ViewHolder(View itemView) {
            super(itemView);

            name_td = itemView.findViewById(R.id.name_td);
            email_td = itemView.findViewById(R.id.email_td);
            mobile_td = itemView.findViewById(R.id.mobile_td);
            details_td = itemView.findViewById(R.id.details_td);
            ourteam_imgvw = itemView.findViewById(R.id.our_team_imgvw);

        }

    }


}
