/*
 * Shows each ImageUrlModel as a zoomable image in rows from image_list_item. Glide loads the base
 * URL plus the model's url and shows loading_placeholder both while loading and on failure. The
 * adapter has no setter for its list, so the list passed to the constructor is the one shown, and
 * getItemCount reads its size directly, so that list must not be null.
 */
package com.welvera.morgregorian.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.welvera.morgregorian.R;
import com.welvera.morgregorian.models.ImageUrlModel;

import java.util.ArrayList;
import java.util.List;

import ozaydin.serkan.com.image_zoom_view.ImageViewZoom;

public class ImagesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    private List<ImageUrlModel> items = new ArrayList<>();
    Activity activity;

    public ImagesAdapter(List<ImageUrlModel> items, Activity activity) {
        this.items = items;
        this.activity = activity;

    }

    public List<ImageUrlModel> getDataList() {
        return items;
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.image_list_item, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        showItem((ViewHolder) holder, position);
    }

    private void showItem(ViewHolder holder, int position) {
        ImageUrlModel item = items.get(position);

        // No crop option is set here, so the picture's scaling is left to the view.
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.loading_placeholder)
                .error(R.drawable.loading_placeholder);
        String rel=item.getUrl();
        // A url of a/b.jpg becomes the base followed directly by a/b.jpg, with no separator added
        // or removed.
        String name="http://content-server.example/"+rel;
        Glide.with(activity).load(name).apply(options).into(holder.imagevw);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Glide's into accepts this field, so ImageViewZoom is an ImageView subtype.
         */
        ImageViewZoom imagevw;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
                // The view with id imagevw must be an ImageViewZoom in image_list_item, or this
                // lookup throws when the holder is created.
                imagevw=itemView.findViewById(R.id.imagevw);
        }
    }
}
