/*
 * Lists the apps given as ResolveInfo entries, showing each app's icon and label. Tapping a row
 * sends a fixed plain-text recommendation to that app alone. The message is built once in the
 * constructor, so every row sends the same text. Each tap builds an ACTION_SEND intent pinned to
 * the tapped app's package and starts it through a chooser from the held Activity.
 */
package com.welvera.morgregorian.adapter;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welvera.morgregorian.R;

import java.util.ArrayList;
import java.util.List;

public class ShareViaAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<ResolveInfo> items = new ArrayList<>();
    Activity activity;
    private int selected_pos = 0;
    /**
     * Base text only. The constructor appends a store link once per adapter instance, before any
     * row is bound.
     */
    String shareMessage = "\nLet me recommend you this application\n\n";
    public ShareViaAdapter(List<ResolveInfo> items, Activity activity) {
        this.items = items;
        this.activity = activity;
        shareMessage=shareMessage +"https://play.google.com/store/apps/details?id=com.welvera.morgregorian\n\n";
    }
    public List<ResolveInfo> getDataList() {
        return items;
    }
    public void setDataList(List<ResolveInfo> items) {
        this.items = items;
        notifyDataSetChanged();
    }
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.sharevia_list_item, viewGroup, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        ViewHolder holder = (ViewHolder) viewHolder;
        showItem(holder,i);
    }
    private void showItem(final ViewHolder holder, final int position) {

        // The icon and label are loaded from the app's ApplicationInfo through the PackageManager
        // on every bind, not cached.
        final PackageManager pm = activity.getPackageManager();
        final ApplicationInfo appinfo=items.get(position).activityInfo.applicationInfo;
        holder.app_imgvw.setImageDrawable(appinfo.loadIcon(pm));
        holder.appname_td.setText(appinfo.loadLabel(pm).toString());
        holder.full_layout.setOnClickListener(view -> {
            Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            // setPackage limits the chooser to activities of the tapped app rather than every app
            // that handles plain text.
            shareIntent.setPackage(appinfo.packageName);
            shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareMessage);
            activity.startActivity(Intent.createChooser(shareIntent, "Share with"));
        });

    }
    @Override
    public int getItemCount() {
        // A null list counts as empty, so no row is bound.
        if (items!=null){
            return items.size();
        }else {
            return 0;
        }
    }
    public class ViewHolder extends RecyclerView.ViewHolder {

        LinearLayout full_layout;
        ImageView app_imgvw;
        TextView appname_td;

        public ViewHolder( View v) {
            super(v);
            full_layout =v.findViewById(R.id.full_layout);
            app_imgvw =v.findViewById(R.id.app_imgvw);
            appname_td =v.findViewById(R.id.appname_td);
        }
    }

}
