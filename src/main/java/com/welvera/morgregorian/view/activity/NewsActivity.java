/*
 * Lists news items in a vertical RecyclerView fed by NewsViewModel.getNewsList. The progress
 * indicator is shown during onCreate and hidden when the first list arrives. Each emission,
 * including later ones, replaces the adapter's data.
 */
package com.welvera.morgregorian.view.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welvera.morgregorian.R;
import com.welvera.morgregorian.adapter.NewsListAdapter;
import com.welvera.morgregorian.models.NewsListModel;
import com.welvera.morgregorian.viewmodel.NewsViewModel;

import java.util.List;

public class NewsActivity extends DrawerLayoutActivity {

    Activity activity;

    RecyclerView news_listview;

    NewsListAdapter newsListAdapter;
    NewsViewModel newsViewModel;

    LiveData<List<NewsListModel>> listLiveData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View convertView = inflater.inflate(R.layout.activity_news, null, false);
        root_layout.addView(convertView, 0);

        showProgress();

        top_title_td.setText(getResources().getString(R.string.news));

        activity = this;
        news_listview = convertView.findViewById(R.id.news_listview);

        newsViewModel = ViewModelProviders.of(this).get(NewsViewModel.class);

        listLiveData = newsViewModel.getNewsList();
        // The adapter is assigned only after this call. Registering the observer first still
        // works, because LiveData does not deliver until the activity reaches the started state.
        listLiveData.observe(this, new Observer<List<NewsListModel>>() {
            @Override
            public void onChanged(List<NewsListModel> dataList) {

                // The list is passed on as received, null included, with no filtering.
                newsListAdapter.setDataList(dataList);

                dismissProgress();
            }
        });

        // The initial data is the LiveData's current value, which is null when nothing has loaded
        // yet.
        newsListAdapter = new NewsListAdapter(listLiveData.getValue(), activity);

        news_listview.setLayoutManager(new LinearLayoutManager(this));
        news_listview.setAdapter(newsListAdapter);
    }
}
