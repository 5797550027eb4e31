/*
 * Loads the publications list through Retrofit and exposes only the inner result list as LiveData.
 * getPublications creates a new LiveData for each call, enqueues the request and returns
 * immediately; the callback posts the list later. Observers are notified only after a 200 reply.
 */
package com.welvera.morgregorian.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.welvera.morgregorian.models.BaseResultArrayList;
import com.welvera.morgregorian.models.PublicationModel;
import com.welvera.morgregorian.retrofit.ApiClient;
import com.welvera.morgregorian.retrofit.ApiInterface;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PublicationViewModel extends AndroidViewModel {

    public PublicationViewModel(@NonNull Application application) {
        super(application);
    }

    public MutableLiveData<List<PublicationModel>> getPublications() {
        final MutableLiveData<List<PublicationModel>> serviceOutputMutableLiveData = new MutableLiveData<>();

        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);

        // The literal "0" is passed straight through as the list endpoint's argument.
        Call<BaseResultArrayList<PublicationModel>> call = apiInterface.getPublicationsList("0");
        String apiUrl = call.request().url().toString();
        System.out.println("Retrofit URL : " + apiUrl);

        call.enqueue(new Callback<BaseResultArrayList<PublicationModel>>() {
            @Override
            public void onResponse(Call<BaseResultArrayList<PublicationModel>> call, Response<BaseResultArrayList<PublicationModel>> response) {
                if (response.code() == 200) {
                    BaseResultArrayList<PublicationModel> resource = response.body();
                    // The wrapper is unwrapped here, so observers see just the list, not the
                    // wrapper's other fields.
                    serviceOutputMutableLiveData.postValue(resource.getResultlist());
                }
            }

            @Override
            public void onFailure(Call<BaseResultArrayList<PublicationModel>> call, Throwable t) {

            }
        });

        return serviceOutputMutableLiveData;
    }
}
