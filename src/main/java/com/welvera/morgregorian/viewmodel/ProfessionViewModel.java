/*
 * Fetches the profession list and submits a friend-of-Gregorian record through Retrofit, handing
 * each result to the UI as LiveData. Each method builds its own API proxy and MutableLiveData,
 * logs the request URL, enqueues the call and returns the LiveData at once, before any reply
 * arrives; the callback fills it later with postValue. No state is shared between calls, so each
 * invocation yields a separate LiveData, and every callback branch posts one value.
 */
package com.welvera.morgregorian.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.welvera.morgregorian.models.CommonOutputModel;
import com.welvera.morgregorian.models.FriendGregorianModel;
import com.welvera.morgregorian.models.ProfessionOutputModel;
import com.welvera.morgregorian.retrofit.ApiClient;
import com.welvera.morgregorian.retrofit.ApiInterface;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProfessionViewModel extends AndroidViewModel {

    public ProfessionViewModel(@NonNull Application application) {
        super(application);
    }

    public MutableLiveData<ProfessionOutputModel> getProfessionList() {
        final MutableLiveData<ProfessionOutputModel> serviceOutputMutableLiveData = new MutableLiveData<>();

        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);

        // The Call is only built here; the network request starts at enqueue below.
        Call<ProfessionOutputModel> call = apiInterface.getProfessionList();
        // request() builds the underlying request without sending it, so the full URL can be
        // logged before the call is queued.
        String apiUrl = call.request().url().toString();
        System.out.println("Retrofit URL : " + apiUrl);

        call.enqueue(new Callback<ProfessionOutputModel>() {
            @Override
            public void onResponse(Call<ProfessionOutputModel> call, Response<ProfessionOutputModel> response) {
                // Only an exact 200 counts as success; any other status, including other 2xx
                // codes, takes the fallback path.
                if (response.code() == 200) {
                    ProfessionOutputModel resource = response.body();
                    serviceOutputMutableLiveData.postValue(resource);
                } else {
                    // For a non-200 reply, a new model with status "1" is posted, so observers
                    // still get a value and can check its status.
                    ProfessionOutputModel output = new ProfessionOutputModel();
                    output.setStatus("1");
                    serviceOutputMutableLiveData.postValue(output);
                }
            }

            @Override
            public void onFailure(Call<ProfessionOutputModel> call, Throwable t) {
                // Network or conversion failures post the same status-"1" placeholder as a non-200
                // reply, so observers handle both cases alike.
                ProfessionOutputModel output = new ProfessionOutputModel();
                output.setStatus("1");
                serviceOutputMutableLiveData.postValue(output);
            }
        });

        return serviceOutputMutableLiveData;
    }

    /**
     * Sends the model to the save endpoint and reports the reply the same way as
     * getProfessionList, except that the fallback is a new CommonOutputModel with no status set.
     */
    public MutableLiveData<CommonOutputModel> saveFriendOfGregorian(FriendGregorianModel model) {
        final MutableLiveData<CommonOutputModel> serviceOutputMutableLiveData = new MutableLiveData<>();

        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);

        Call<CommonOutputModel> call = apiInterface.saveFriendsOfGregorian(model);
        String apiUrl = call.request().url().toString();
        System.out.println("Retrofit URL : " + apiUrl);

        call.enqueue(new Callback<CommonOutputModel>() {
            @Override
            public void onResponse(Call<CommonOutputModel> call, Response<CommonOutputModel> response) {
                if (response.code() == 200) {
                    CommonOutputModel resource = response.body();
                    serviceOutputMutableLiveData.postValue(resource);
                } else {
                    CommonOutputModel output = new CommonOutputModel();
                    serviceOutputMutableLiveData.postValue(output);
                }
            }

            @Override
            public void onFailure(Call<CommonOutputModel> call, Throwable t) {
                CommonOutputModel output = new CommonOutputModel();
                serviceOutputMutableLiveData.postValue(output);
            }
        });

        return serviceOutputMutableLiveData;
    }
}
