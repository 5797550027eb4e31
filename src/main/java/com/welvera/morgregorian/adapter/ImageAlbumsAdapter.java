/*
 * Binds image albums to rows from image_album_list_item, showing the album name and a cover that
 * Glide loads from the base URL plus the first image's url. Tapping a row opens ImagePhotosPage
 * and passes the album's whole image list as a Serializable extra named imagelist. setDataList
 * swaps the list and redraws all rows, and getItemCount treats a null list as empty.
 */
package com.welvera.morgregorian.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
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
import com.welvera.morgregorian.models.ImageAlbumModel;
import com.welvera.morgregorian.view.activity.ImagePhotosPage;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ImageAlbumsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    private List<ImageAlbumModel> items = new ArrayList<>();
    Activity activity;

    public ImageAlbumsAdapter(List<ImageAlbumModel> items, Activity activity) {
        this.items = items;
        this.activity = activity;

    }

    public List<ImageAlbumModel> getDataList() {
        return items;
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.image_album_list_item, parent, false);
        return new ViewHolder(itemView);
    }

    public void setDataList(List<ImageAlbumModel> items){
        this.items= items;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        showItem((ViewHolder) holder, position);
    }

    private void showItem(ViewHolder holder, int position) {
        ImageAlbumModel item = items.get(position);
        holder.video_td.setText(item.getName());
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .placeholder(R.drawable.image)
                .error(R.drawable.image);
        // Starts empty so that a failed lookup below leaves a defined value for the URL.
        String rel="";
        // Albums without images fall back to the bare base URL
        try{
            // A null or empty image list, or a null first entry, throws here. Any exception is
            // swallowed, leaving rel empty, and binding goes on.
            rel=item.getImagelist().get(0).getUrl();
        }catch (Exception e){

        }

        // With a first image url of x/y.jpg, Glide is given the base followed directly by x/y.jpg.
        String name="http://content-server.example/"+rel;
        Glide.with(activity).load(name).apply(options).into(holder.video_iv);

        // The listener is replaced on each bind and captures this bind's item, so a recycled row
        // opens the album it now shows.
        holder.full_layout.setOnClickListener(view -> {
            Bundle extras = new Bundle();
            // The cast to Serializable throws ClassCastException when the list's concrete class is
            // not Serializable, so the model must supply such a list.
            extras.putSerializable("imagelist", (Serializable) item.getImagelist());
            Intent intent=new Intent(activity, ImagePhotosPage.class);
            intent.putExtras(extras);
            activity.startActivity(intent);
        });
    }

    @Override
    public int getItemCount() {
        if (items != null)
            return items.size();
        else
            return 0;
    }

    /**
     * Looks up the row's image, text and click container once per inflated row.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView video_td;
        ImageView video_iv;
        LinearLayout full_layout;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            video_iv = itemView.findViewById(R.id.video_iv);
            video_td = itemView.findViewById(R.id.video_td);
            full_layout= itemView.findViewById(R.id.full_layout);

        }
    }
}
