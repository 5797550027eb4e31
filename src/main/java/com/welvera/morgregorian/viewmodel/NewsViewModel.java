/*
 * Fetches the news list and exposes it as a LiveData created fresh on each getNewsList call. The
 * request carries no parameters. On a 200 the callback posts the list taken out of the
 * BaseResultArrayList wrapper; on any other status or a network failure it posts nothing, leaving
 * observers without a value.
 */
package com.welvera.morgregorian.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.welvera.morgregorian.models.BaseResultArrayList;
import com.welvera.morgregorian.models.NewsListModel;
import com.welvera.morgregorian.retrofit.ApiClient;
import com.welvera.morgregorian.retrofit.ApiInterface;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NewsViewModel  extends AndroidViewModel {
    public NewsViewModel(@NonNull Application application) {
        super(application);
    }
    public MutableLiveData<List<NewsListModel>> getNewsList(){
        final MutableLiveData<List<NewsListModel>> listNewsModel=new MutableLiveData<>();
        // A new API interface instance is created from ApiClient's client on every call.
        Call<BaseResultArrayList<NewsListModel>>  call = ApiClient.getClient().create(ApiInterface.class).getNewsList();
        String url = call.request().url().toString();
        System.out.println("Retrofit URL : " + url);

        call.enqueue(new Callback<BaseResultArrayList<NewsListModel>>() {
            @Override
            public void onResponse(Call<BaseResultArrayList<NewsListModel>> call, Response<BaseResultArrayList<NewsListModel>> response) {
                if (response.code() == 200) {
                    BaseResultArrayList<NewsListModel> list = response.body();
                    listNewsModel.postValue(list.getResultlist());
                }
            }
            @Override
            public void onFailure(Call<BaseResultArrayList<NewsListModel>> call, Throwable t) {
            }
        });
        // This is returned before the response arrives, so read it by observing, not through
        // getValue right after the call.
        return  listNewsModel;
    }
}
