/*
 * Fetches the retreats through Retrofit and delivers the whole RetreatOutputModel as LiveData.
 * getRetreatsList returns a new LiveData straight away, and the enqueued callback posts the reply
 * body later, only for a 200 reply.
 */
package com.welvera.morgregorian.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.welvera.morgregorian.models.RetreatOutputModel;
import com.welvera.morgregorian.retrofit.ApiClient;
import com.welvera.morgregorian.retrofit.ApiInterface;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RetreatViewModel extends AndroidViewModel {

    public RetreatViewModel(@NonNull Application application) {
        super(application);
    }


    public MutableLiveData<RetreatOutputModel> getRetreatsList() {
        final MutableLiveData<RetreatOutputModel> retreatOutputModelMutableLiveData = new MutableLiveData<>();

        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);

        // This call takes no arguments, so the request does not depend on the stored user.
        Call<RetreatOutputModel> call = apiInterface.getRetreatsAll();
        String apiUrl = call.request().url().toString();
        System.out.println("Retrofit URL : " + apiUrl);

        call.enqueue(new Callback<RetreatOutputModel>() {
            @Override
            public void onResponse(Call<RetreatOutputModel> call, Response<RetreatOutputModel> response) {
                if (response.code() == 200) {
                    RetreatOutputModel resource = response.body();
                    // The body is posted whole, without unwrapping.
                    retreatOutputModelMutableLiveData.postValue(resource);
                }
            }

            @Override
            public void onFailure(Call<RetreatOutputModel> call, Throwable t) {
            }
        });

        return retreatOutputModelMutableLiveData;
    }
}
