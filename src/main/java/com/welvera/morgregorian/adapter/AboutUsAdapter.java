/*
 * Binds a list of AboutModel entries to rows inflated from about_list_item, each showing a title,
 * a description and a photo that Glide loads from a fixed server base URL joined with the entry's
 * photo path. The list is held by reference: setDataList swaps it and redraws every row, while
 * getItemCount reads its size directly, so the list must not be null. Tapping a row's full_layout
 * opens AboutUsFullView with the title, the photo path and the description passed as the extras
 * title, image and desc.
 */
package com.welvera.morgregorian.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.welvera.morgregorian.R;
import com.welvera.morgregorian.models.AboutModel;
import com.welvera.morgregorian.view.activity.AboutUsFullView;

import java.util.ArrayList;
import java.util.List;

public class AboutUsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    private List<AboutModel> items = new ArrayList<>();
    /**
     * Used both as Glide's lifecycle owner for the image loads and as the context that starts
     * AboutUsFullView.
     */
    Activity activity;

    public AboutUsAdapter(List<AboutModel> items, Activity activity) {
        this.items = items;
        this.activity = activity;

    }

    /**
     * Returns the live list rather than a copy, so edits made through it reach the screen only
     * after a notify call.
     */
    public List<AboutModel> getDataList() {
        return items;
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.about_list_item, parent, false);
        return new ViewHolder(itemView);
    }

    public void setDataList(List<AboutModel> items){
        this.items= items;
        // Redraws every row at once, with no per-item change animations.
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        showItem((ViewHolder) holder, position);
    }

    private void showItem(ViewHolder holder, int position) {
        AboutModel item = items.get(position);
        holder.title_td.setText(item.getTitle());
        // The same drawable shows while the photo loads and if the load fails; centerCrop fills
        // the view and trims the overflow.
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .placeholder(R.drawable.image)
                .error(R.drawable.image);

        String path=item.getPhoto();
        // Plain concatenation: a photo path of a/b.jpg is appended directly after the base, so the
        // path must not start with its own host.
        String name="http://content-server.example/"+path;
        Glide.with(activity).load(name).apply(options).into(holder.about_imgvw);

        holder.desc_td.setText(item.getDescription());

        // A new listener is set on each bind, replacing the one left by the row's previous item,
        // so the lambda always sends this bind's item.
        holder.full_layout.setOnClickListener(view -> {
            Intent intent=new Intent(activity, AboutUsFullView.class);
            intent.putExtra("title",item.getTitle());
            // The extra carries only the relative path, so the receiving screen has to add the
            // base URL itself.
            intent.putExtra("image",item.getPhoto());
            intent.putExtra("desc",item.getDescription());
            activity.startActivity(intent);
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Looks up the row's views once per inflated row, so each bind reuses them instead of
     * searching the layout again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView title_td, desc_td;
        ImageView about_imgvw;
        LinearLayout full_layout;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            title_td = itemView.findViewById(R.id.title_td);
            about_imgvw= itemView.findViewById(R.id.about_imgvw);
            desc_td = itemView.findViewById(R.id.desc_td);
            full_layout= itemView.findViewById(R.id.full_layout);

        }
    }
}
