/*
 * Shows videos as rows with the model's getName_E text and a YouTube thumbnail. Tapping a row
 * hands that video's id to the VideoChangeInteface given at construction instead of opening a new
 * screen. The id comes from the last path segment of the model's URL during binding. It is used
 * both for the thumbnail address and for the callback. Glide loads each thumbnail through the held
 * Activity.
 */
package com.welvera.morgregorian.adapter;

import android.app.Activity;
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
import com.welvera.morgregorian.models.VideoListModel;
import com.welvera.morgregorian.view.iView.VideoChangeInteface;

import java.util.ArrayList;
import java.util.List;

public class VideoListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<VideoListModel> items = new ArrayList<>();

    Activity activity;
    /**
     * Receives the id of the tapped video. It must be non-null before any row is tapped.
     */
    VideoChangeInteface videoChangeInteface;

    public VideoListAdapter(List<VideoListModel> items, Activity activity,VideoChangeInteface _videoChangeInteface) {
        this.items = items;
        this.activity = activity;
        this.videoChangeInteface = _videoChangeInteface;
    }

    public List<VideoListModel> getDataList() {
        return items;
    }

    /**
     * Replaces the list reference and redraws everything. getDataList returns this same list,
     * not a copy.
     */
    public void setVideoList(List<VideoListModel> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.video_list_item, viewGroup, false);
        return new VideoListAdapter.ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        VideoListAdapter.ViewHolder holder = (VideoListAdapter.ViewHolder) viewHolder;
        showItem(holder,i);
    }
    private void showItem(final VideoListAdapter.ViewHolder holder, final int position) {
        final VideoListModel listItem = items.get(position);
        holder.video_td.setText(listItem.getName_E());
        String url=listItem.getUrl();
        // The video id is the last path segment of the URL
        String youtube_code = url.substring(url.lastIndexOf("/")+1,url.length());
        String thumnail_url="https://img.youtube.com/vi/"+youtube_code+"/0.jpg";
        RequestOptions requestOption =new RequestOptions().centerCrop().placeholder(R.drawable.video).error(R.drawable.video);
        // Loading into the holder's ImageView replaces any request still pending for a recycled
        // row, so a late thumbnail does not land on the wrong video.
        Glide.with(activity).load(thumnail_url).apply(requestOption).into(holder.video_iv);
        // The lambda captures this bind's youtube_code, so a tap reports the video the row
        // currently shows.
        holder.full_layout.setOnClickListener(view -> videoChangeInteface.changeVideoCode(youtube_code));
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
    /**
     * Holds the row's views, looked up once per inflated layout and reused on every bind.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView video_td;
        ImageView video_iv;
        LinearLayout full_layout;

        public ViewHolder( View v) {
            super(v);
            video_iv =v.findViewById(R.id.video_iv);
            video_td =v.findViewById(R.id.video_td);
            full_layout =v.findViewById(R.id.full_layout);
        }
    }

}
