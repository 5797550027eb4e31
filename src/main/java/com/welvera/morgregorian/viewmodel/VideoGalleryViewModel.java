/*
 * Loads the video list through Retrofit and delivers the list inside the response wrapper as
 * LiveData. getVideoList makes a new LiveData on each call, enqueues the request and returns at
 * once; the callback posts later. Every callback branch posts one value, so observers receive
 * exactly one result per call and must treat null as no data.
 */
package com.welvera.morgregorian.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.welvera.morgregorian.models.BaseResultArrayList;
import com.welvera.morgregorian.models.VideoListModel;
import com.welvera.morgregorian.retrofit.ApiClient;
import com.welvera.morgregorian.retrofit.ApiInterface;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VideoGalleryViewModel extends AndroidViewModel {

    public VideoGalleryViewModel(@NonNull Application application) {
        super(application);
    }

    public MutableLiveData<List<VideoListModel>> getVideoList() {
        final MutableLiveData<List<VideoListModel>> listVideos = new MutableLiveData<>();

        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);

        // The literal "5" is passed straight through as the endpoint's argument; changing it
        // changes what the request asks for.
        Call<BaseResultArrayList<VideoListModel>> call = apiInterface.getVideoList("5");
        String apiUrl = call.request().url().toString();
        System.out.println("Retrofit URL : " + apiUrl);

        call.enqueue(new Callback<BaseResultArrayList<VideoListModel>>() {
            @Override
            public void onResponse(Call<BaseResultArrayList<VideoListModel>> call, Response<BaseResultArrayList<VideoListModel>> response) {
                // A 200 reply posts the inner result list; any other status posts null.
                if (response.code() == 200) {
                    BaseResultArrayList<VideoListModel> videoListModelBaseResultArrayList = response.body();
                    // Only the inner list is posted; the wrapper itself is dropped.
                    listVideos.postValue(videoListModelBaseResultArrayList.getResultlist());
                } else {
                    listVideos.postValue(null);
                }
            }

            @Override
            public void onFailure(Call<BaseResultArrayList<VideoListModel>> call, Throwable t) {
                // A transport or conversion failure also posts null, so observers cannot tell it
                // apart from a non-200 reply.
                listVideos.postValue(null);
            }
        });

        return listVideos;
    }
}
