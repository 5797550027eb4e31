/*
 * Shows one row per media category in a RecyclerView, each with the category name and, when the
 * model carries a latest-video detail, that video's title, a Glide-loaded thumbnail and a tap that
 * opens YoutubePlayerActivity. The list is held by reference, replaced through setDataList and
 * read by position in showItem, which onBindViewHolder delegates to.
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

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.welvera.morgregorian.R;
import com.welvera.morgregorian.models.MediaModel;
import com.welvera.morgregorian.view.activity.YoutubePlayerActivity;

import java.util.ArrayList;
import java.util.List;

public class MediaCategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Starts as an empty list, but the constructor and setDataList replace it with the caller's
     * list, which may be null; getItemCount then reports 0 rows.
     */
    private List<MediaModel> items = new ArrayList<>();
    Activity activity;


    public List<MediaModel> getDataList() {
        return items;
    }

    public MediaCategoryAdapter(List<MediaModel> items, Activity activity) {
        this.items = items;
        this.activity = activity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.media_category_list_item, parent, false);
        return new ViewHolder(view);
    }


    /**
     * Keeps the given list by reference and redraws every row, so later changes to that list show
     * up on the next bind.
     */
    public void setDataList(List<MediaModel> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        showItem((ViewHolder) holder, position);
    }


    /**
     * The category text is always set; the video title, thumbnail and click handler are set only
     * when getLasturldetails() is non-null.
     */
    private void showItem(ViewHolder holder, int position) {
        MediaModel model = items.get(position);

        holder.category_td.setText(model.getCategory());
        if(model.getLasturldetails() != null) {
            holder.video_td.setText(model.getLasturldetails().getName_E());
            String videokey = model.getLasturldetails().getUrl();
            final String linkId = videokey.substring(videokey.lastIndexOf("/") + 1,videokey.length());
            // Builds the thumbnail address on YouTube's image host from the extracted id.
            String img_url="https://img.youtube.com/vi/" + linkId + "/0.jpg";

            // The same drawable is shown while loading and if the load fails.
            RequestOptions requestOptions = new RequestOptions()
                    .centerCrop()
                    .placeholder(R.drawable.video)
                    .error(R.drawable.video);

            Glide.with(activity)
                    .load(img_url)
                    .apply(requestOptions)
                    .into(holder.video_iv);

            // The lambda captures linkId and this row's model, so the player gets the video id,
            // category id and category name of the tapped row.
            holder.full_layout.setOnClickListener(v -> {

                Intent i=new Intent(activity, YoutubePlayerActivity.class);
                i.putExtra("link_id",linkId);
                i.putExtra("cat_id",model.getId());
                i.putExtra("cat_name",model.getCategory());
                activity.startActivity(i);

            });
        }
    }


    @Override
    public int getItemCount() {
        if (items != null) {
            return items.size();
        }
        return 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView category_td, video_td;
        ImageView video_iv;
         LinearLayout full_layout;

        public ViewHolder(View itemView) {
            super(itemView);
            video_iv = itemView.findViewById(R.id.video_iv);
            video_td = itemView.findViewById(R.id.video_td);
            category_td = itemView.findViewById(R.id.category_td);
             full_layout = itemView.findViewById(R.id.full_layout);



        }
    }


}
