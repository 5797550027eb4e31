/*
 * Supports prayer requests. getPrayersList fetches CountryListModel entries and passes the whole
 * BaseResultArrayList to observers, and savePrayerRequest submits a request text for the stored
 * user. Each method queues its call, returns a new LiveData at once and posts the server body only
 * for a 200. Other statuses and network failures post nothing. The two methods share no state.
 */
package com.welvera.morgregorian.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.welvera.morgregorian.models.BaseResultArrayList;
import com.welvera.morgregorian.models.CountryListModel;
import com.welvera.morgregorian.models.PrayerRequestOutput;
import com.welvera.morgregorian.retrofit.ApiClient;
import com.welvera.morgregorian.retrofit.ApiInterface;
import com.welvera.morgregorian.utils.preference.PreferenceManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PrayerRequestViewModel extends AndroidViewModel {
    public PrayerRequestViewModel(@NonNull Application application) {
        super(application);
    }
    public MutableLiveData<BaseResultArrayList<CountryListModel>> getPrayersList() {
        final MutableLiveData<BaseResultArrayList<CountryListModel>> serviceOutputMutableLiveData = new MutableLiveData<>();
        // The whole wrapper is posted rather than the unwrapped list, so observers receive
        // BaseResultArrayList and not a plain list.
        Call<BaseResultArrayList<CountryListModel>> call = ApiClient.getClient().create(ApiInterface.class).getPrayers();
        String url = call.request().url().toString();
        System.out.println("Retrofit URL : " + url);
        call.enqueue(new Callback<BaseResultArrayList<CountryListModel>>() {
            @Override
            public void onResponse(Call<BaseResultArrayList<CountryListModel>> call, Response<BaseResultArrayList<CountryListModel>> response) {
                if (response.code() == 200) {
                    BaseResultArrayList<CountryListModel> list = response.body();
                    serviceOutputMutableLiveData.postValue(list);
                }
            }

            @Override
            public void onFailure(Call<BaseResultArrayList<CountryListModel>> call, Throwable t) {
            }
        });
        return serviceOutputMutableLiveData;
    }

    public MutableLiveData<PrayerRequestOutput> savePrayerRequest(String req, int type) {
        final MutableLiveData<PrayerRequestOutput> serviceOutputMutableLiveData = new MutableLiveData<>();
        // The stored user id is parsed to an int before the call is built, so a missing or
        // non-numeric id throws NumberFormatException right here, before any request is queued.
        // The method's parameters arrive as (req, type) but are sent as (user id, type, req).
        Call<PrayerRequestOutput> call = ApiClient.getClient().create(ApiInterface.class).savePrayerRequest(Integer.parseInt(PreferenceManager.getInstance().getUserId()),type,req);
        String url = call.request().url().toString();
        System.out.println("Retrofit URL : " + url);
        call.enqueue(new Callback<PrayerRequestOutput>() {
            @Override
            public void onResponse(Call<PrayerRequestOutput> call, Response<PrayerRequestOutput> response) {
                if (response.code() == 200) {
                    PrayerRequestOutput output = response.body();
                    // The output is posted as received, and the observer must read from it whether
                    // the request succeeded.
                    serviceOutputMutableLiveData.postValue(output);
                }
            }

            @Override
            public void onFailure(Call<PrayerRequestOutput> call, Throwable t) {

            }
        });
        return serviceOutputMutableLiveData;
    }

}
