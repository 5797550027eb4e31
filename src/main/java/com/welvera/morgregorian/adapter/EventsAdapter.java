/*
 * Binds events to rows from event_list_item, showing a heading, the content and the day of the
 * month. The language is read from PreferenceManager on every bind. When it equals
 * PREF_KEY.LANGUAGE_ENGLISH_INT, the English heading and content are shown; otherwise the
 * getHeading_mal and getContent_malayalam fields are used. Rows have no click action. setDataList
 * swaps the list and redraws all rows, and getItemCount treats a null list as empty.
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

import com.welvera.morgregorian.R;
import com.welvera.morgregorian.models.EventListModel;
import com.welvera.morgregorian.utils.UtilMethods;
import com.welvera.morgregorian.utils.preference.PREF_KEY;
import com.welvera.morgregorian.utils.preference.PreferenceManager;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

public class EventsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    Activity activity;
    private int selected_pos = 0;
    private List<EventListModel> items = new ArrayList<>();

    public EventsAdapter(List<EventListModel> items, Activity activity) {
        this.items = items;
        this.activity = activity;

    }

    public List<EventListModel> getDataList() {
        return items;
    }

    public void setDataList(List<EventListModel> items){
        this.items= items;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.event_list_item, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        showItem((ViewHolder) holder, position);
    }

    /**
     * Each bind fills all three text views, so nothing from an item that used this recycled row
     * earlier stays on screen.
     */
    private void showItem(ViewHolder holder, int adapterPosition) {
        EventListModel item = items.get(adapterPosition);

        // The preference is read again on every bind, so after a language change, rows already on
        // screen switch only when they are rebound, for example after setDataList. getUserLanguage
        // must not return null because equals is called on it.
        if (PreferenceManager.getInstance().getUserLanguage().equals(PREF_KEY.LANGUAGE_ENGLISH_INT)) {
            holder.heading_td.setText(item.getHeading());
        }else {
            holder.heading_td.setText(item.getHeading_mal());
        }
        if (PreferenceManager.getInstance().getUserLanguage().equals(PREF_KEY.LANGUAGE_ENGLISH_INT)) {
            holder.content_td.setText(item.getContent());
        }else {
            holder.content_td.setText(item.getContent_malayalam());
        }
        try {
            // Keeps only the two-digit day of a dd/MM/yyyy string, so an event on the seventh of a
            // month shows 07.
            String monthnamedate= UtilMethods.changeDateStringFormat(item.getDate(),"dd/MM/yyyy","dd");
            holder.date_td.setText(monthnamedate);
        } catch (ParseException e) {
            // If parsing fails, the text is cleared so a recycled row does not keep the previous
            // event's day; the error is only printed.
            holder.date_td.setText("");
            e.printStackTrace();
        }


    }

    @Override
    public int getItemCount() {
        if (items != null)
            return items.size();
        else
            return 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView  date_td,heading_td, content_td;
        ImageView app_imgvw;
        LinearLayout full_layout;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            // Only the three text views are looked up here, and they are the only views that
            // showItem touches.
            date_td = itemView.findViewById(R.id.date_td);
            heading_td = itemView.findViewById(R.id.heading_td);
            content_td = itemView.findViewById(R.id.content_td);

        }
    }
}
