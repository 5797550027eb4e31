/*
 * Lists publications with a thumbnail and a title chosen by the stored user language, and opens
 * the tapped publication's URL in a Chrome Custom Tab. showItem picks the English or the
 * other-language name by comparing the language preference with PREF_KEY.LANGUAGE_ENGLISH_INT,
 * loads the thumbnail through Glide from a fixed base URL, and wires the row's click to
 * redirectUsingCustomTab. setDataList swaps the list by reference and redraws all rows.
 */
package com.welvera.morgregorian.adapter;

import android.app.Activity;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.welvera.morgregorian.R;
import com.welvera.morgregorian.models.PublicationModel;
import com.welvera.morgregorian.utils.preference.PREF_KEY;
import com.welvera.morgregorian.utils.preference.PreferenceManager;

import java.util.ArrayList;
import java.util.List;

public class PublicationsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<PublicationModel> items = new ArrayList<PublicationModel>();

    Activity activity;


    public List<PublicationModel> getDataList() {
        return items;
    }

    public PublicationsAdapter(List<PublicationModel> items, Activity activity) {
        this.items = items;
        this.activity = activity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.publication_list_item, parent, false);
        return new ViewHolder(view);
    }


    public void setDataList(List<PublicationModel> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        showItem((ViewHolder) holder, position);
    }


    private void showItem(ViewHolder holder, int position) {
        PublicationModel model = items.get(position);
        // Any language value other than the English key falls back to getName_M; equals is called
        // on the preference value, so getUserLanguage must not return null.
        if (PreferenceManager.getInstance().getUserLanguage().equals(PREF_KEY.LANGUAGE_ENGLISH_INT)) {
            holder.publication_td.setText(model.getName_E());
        } else {
            holder.publication_td.setText(model.getName_M());
        }

        RequestOptions options = new RequestOptions()
                .centerCrop()
                .placeholder(R.drawable.fallback_file)
                .error(R.drawable.fallback_file);
        // getThumbimage is appended directly to the base; e.g. "thumbs/x.png" loads the base
        // followed by thumbs/x.png, and fallback_file shows while loading and on failure.
        String img_url="http://media.example/"+model.getThumbimage();
        Glide.with(activity)
                .load(img_url)
                .apply(options)
                .into(holder.publication_iv);

        // The lambda captures this row's model, so the tab opens the URL of the row that was
        // tapped.
        holder.full_layout.setOnClickListener(v -> {
            redirectUsingCustomTab(model.getUrl());
        });

    }


    private void redirectUsingCustomTab(String url) {
        Uri webpage = Uri.parse("http://" + url);
        CustomTabsIntent.Builder builder= new CustomTabsIntent.Builder();
        // Both toolbar colours use colorPrimaryDark, and the start animation fades the tab in
        // while the current screen fades out.
        builder.setToolbarColor(ContextCompat.getColor(activity,R.color.colorPrimaryDark));
        builder.setSecondaryToolbarColor(ContextCompat.getColor(activity,R.color.colorPrimaryDark));
        builder.setStartAnimations(activity, android.R.anim.fade_in, android.R.anim.fade_out);
        CustomTabsIntent customTabsIntent=builder.build();
        customTabsIntent.launchUrl(activity, webpage);
    }


    @Override
    public int getItemCount() {
        if (items != null) {
            return items.size();
        }
        return 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView publication_td;
         LinearLayout full_layout;
        ImageView publication_iv;

        public ViewHolder(View itemView) {
            super(itemView);
            publication_iv = itemView.findViewById(R.id.publication_iv);
            publication_td = itemView.findViewById(R.id.publication_td);
             full_layout = itemView.findViewById(R.id.full_layout);



        }
    }



}
