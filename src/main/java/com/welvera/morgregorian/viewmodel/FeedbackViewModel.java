/*
 * Backs a feedback screen with two independent requests: one loads the country list and the other
 * submits a FeedbackInputModel. Each method creates its own request and LiveData, queues the call
 * and returns immediately. The callback posts the server's body when the status is exactly 200.
 * The two methods share no state, so they can be called in any order.
 */
package com.welvera.morgregorian.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.welvera.morgregorian.models.CommonOutputModel;
import com.welvera.morgregorian.models.CountryServiceOutput;
import com.welvera.morgregorian.models.FeedbackInputModel;
import com.welvera.morgregorian.retrofit.ApiClient;
import com.welvera.morgregorian.retrofit.ApiInterface;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FeedbackViewModel extends AndroidViewModel {
    public FeedbackViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * The country output is posted only on a 200; other statuses and network failures post
     * nothing, so an observer may never be called.
     */
    public MutableLiveData<CountryServiceOutput> getCountriesList() {
        final MutableLiveData<CountryServiceOutput> serviceOutputMutableLiveData = new MutableLiveData<>();

        Call<CountryServiceOutput> call = ApiClient.getClient().create(ApiInterface.class).getCountries();
        String url = call.request().url().toString();
        System.out.println("Retrofit URL : " + url);
        call.enqueue(new Callback<CountryServiceOutput>() {
            @Override
            public void onResponse(Call<CountryServiceOutput> call, Response<CountryServiceOutput> response) {
                if (response.code() == 200) {
                    CountryServiceOutput output = response.body();
                    serviceOutputMutableLiveData.postValue(output);
                }
            }
            @Override
            public void onFailure(Call<CountryServiceOutput> call, Throwable t) {

            }
        });
        return serviceOutputMutableLiveData;
    }

    public MutableLiveData<CommonOutputModel> saveFeedback(FeedbackInputModel model) {
        final MutableLiveData<CommonOutputModel> commonOutputModelMutableLiveData = new MutableLiveData<>();

        // The input model is handed to the API interface unchanged; how it is encoded into the
        // request depends on the ApiInterface declaration.
        Call<CommonOutputModel> call = ApiClient.getClient().create(ApiInterface.class).saveFeedback(model);
        String url = call.request().url().toString();
        System.out.println("Retrofit URL : " + url);
        call.enqueue(new Callback<CommonOutputModel>() {
            @Override
            public void onResponse(Call<CommonOutputModel> call, Response<CommonOutputModel> response) {
                // The posted value is the server's reply. A non-200 status gives the caller no
                // result at all; a network failure posts an output without a status.
                if (response.code() == 200) {
                    CommonOutputModel output = response.body();
                    commonOutputModelMutableLiveData.postValue(output);
                }

            }
            @Override
            public void onFailure(Call<CommonOutputModel> call, Throwable t) {
                // Because this object is non-null, a null check alone cannot detect the failure;
                // observers need to inspect its fields.
                commonOutputModelMutableLiveData.postValue(new CommonOutputModel());
            }
        });
        return commonOutputModelMutableLiveData;
    }
}
