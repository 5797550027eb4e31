/*
 * Lists news items in a RecyclerView, each row showing a headline from getNews and body text from
 * getContent. The list is held by reference; setDataList swaps it and redraws every row.
 */
package com.welvera.morgregorian.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welvera.morgregorian.R;
import com.welvera.morgregorian.models.NewsListModel;

import java.util.ArrayList;
import java.util.List;

public class NewsListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<NewsListModel> items = new ArrayList<NewsListModel>();

    Activity activity;


    public List<NewsListModel> getDataList() {
        return items;
    }

    public NewsListAdapter(List<NewsListModel> items, Activity activity) {
        this.items = items;
        this.activity = activity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.news_list_item, parent, false);
        return new ViewHolder(view);
    }


    public void setDataList(List<NewsListModel> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        showItem((ViewHolder) holder, position);
    }


    /**
     * Only sets text and attaches no listeners, so a recycled holder just has its two TextViews
     * overwritten.
     */
    private void showItem(ViewHolder holder, int position) {
        NewsListModel model = items.get(position);

        holder.news_content.setText(model.getContent());
        holder.news_title.setText(model.getNews());

    }


    @Override
    public int getItemCount() {
        // A null list is treated as empty, which covers a null passed to the constructor or to
        // setDataList.
        if (items != null) {
            return items.size();
        }
        return 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView news_title, news_content;

        public ViewHolder(View itemView) {
            super(itemView);
            news_title = itemView.findViewById(R.id.news_title);
            news_content = itemView.findViewById(R.id.news_content);



        }
    }


}
