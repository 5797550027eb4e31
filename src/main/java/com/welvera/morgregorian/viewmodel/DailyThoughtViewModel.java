/*
 * Requests the daily thought entries and delivers them through a LiveData created per call.
 * getDailythought queues the call and returns right away. The callback then posts either the
 * unwrapped list on a 200 or null when the request fails, so observers have to handle a null
 * value.
 */
package com.welvera.morgregorian.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.welvera.morgregorian.models.BaseResultArrayList;
import com.welvera.morgregorian.models.DailyThoughtModel;
import com.welvera.morgregorian.retrofit.ApiClient;
import com.welvera.morgregorian.retrofit.ApiInterface;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DailyThoughtViewModel  extends AndroidViewModel {
    public DailyThoughtViewModel(@NonNull Application application) {
        super(application);
    }

    public MutableLiveData<List<DailyThoughtModel>> getDailythought(){
        final MutableLiveData<List<DailyThoughtModel>> liveDailyThought=new MutableLiveData<>();

        // The request carries no per-user or per-language value from this class.
        Call<BaseResultArrayList<DailyThoughtModel>>  call = ApiClient.getClient().create(ApiInterface.class).getDailyThought();
        String url = call.request().url().toString();
        // This only logs the resolved URL to standard output and has no effect on the call.
        System.out.println("Retrofit URL : " + url);

        call.enqueue(new Callback<BaseResultArrayList<DailyThoughtModel>>() {
            @Override
            public void onResponse(Call<BaseResultArrayList<DailyThoughtModel>> call, Response<BaseResultArrayList<DailyThoughtModel>> response) {
                // Only a 200 posts the unwrapped result list. Another status leaves observers with
                // no value; a network failure posts null.
                if (response.code() == 200) {
                    BaseResultArrayList<DailyThoughtModel> list = response.body();
                    liveDailyThought.postValue(list.getResultlist());
                }
            }
            @Override
            public void onFailure(Call<BaseResultArrayList<DailyThoughtModel>> call, Throwable t) {
                liveDailyThought.postValue(null);
            }
        });
        // Observers must be attached to this returned object; a second call to getDailythought
        // produces a separate LiveData.
        return  liveDailyThought;
    }

}
