/*
 * Shows testimonial videos as rows with the remark text and a YouTube thumbnail, and on tap opens
 * DailyThoughtPage for that video. The video id is cut from each TestimonialModel's URL while
 * binding. That one id builds the thumbnail address and is also passed as an extra, so the
 * thumbnail and the opened video come from the same id. Glide loads the thumbnails, tied to the
 * held Activity.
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
import com.welvera.morgregorian.models.TestimonialModel;
import com.welvera.morgregorian.view.activity.DailyThoughtPage;
import com.welvera.morgregorian.view.iView.VideoChangeInteface;

import java.util.ArrayList;
import java.util.List;

public class TestimonialListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<TestimonialModel> items = new ArrayList<>();

    Activity activity;
    VideoChangeInteface videoChangeInteface;

    public TestimonialListAdapter(List<TestimonialModel> items, Activity activity) {
        this.items = items;
        this.activity = activity;
    }

    public List<TestimonialModel> getDataList() {
        return items;
    }

    /**
     * Keeps the given list reference, not a copy, and rebinds all rows, so later edits to that
     * list show on the next bind.
     */
    public void setVideoList(List<TestimonialModel> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.video_list_item, viewGroup, false);
        return new TestimonialListAdapter.ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        TestimonialListAdapter.ViewHolder holder = (TestimonialListAdapter.ViewHolder) viewHolder;
        showItem(holder, i);
    }

    private void showItem(final TestimonialListAdapter.ViewHolder holder, final int position) {
        final TestimonialModel listItem = items.get(position);
        holder.video_td.setText(listItem.getRemarks());
        String url = listItem.getUrl();
        // The video id is the last path segment of the URL
        String youtube_code = url.substring(url.lastIndexOf("/") + 1, url.length());
        String thumnail_url = "https://img.youtube.com/vi/" + youtube_code + "/0.jpg";
        // The video drawable shows while the thumbnail loads and stays if loading fails, so the
        // image slot is not left empty.
        RequestOptions requestOption = new RequestOptions().centerCrop().placeholder(R.drawable.video).error(R.drawable.video);
        Glide.with(activity).load(thumnail_url).apply(requestOption).into(holder.video_iv);

        // The id goes under the key youtube_code, and the opened screen must read that same key to
        // get it.
        holder.full_layout.setOnClickListener(v -> {
            Intent intent=new Intent(activity, DailyThoughtPage.class);
            intent.putExtra("youtube_code",youtube_code);
            activity.startActivity(intent);
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so showItem is never called with it.
        if (items != null) {
            return items.size();
        } else {
            return 0;
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView video_td;
        ImageView video_iv;
        LinearLayout full_layout;

        public ViewHolder(View v) {
            super(v);
            video_iv = v.findViewById(R.id.video_iv);
            video_td = v.findViewById(R.id.video_td);
            full_layout = v.findViewById(R.id.full_layout);
        }
    }
}
