/*
 * Fetches the about-us entries for the user's stored language and hands them to the UI through
 * LiveData. Each call to getAboutUs builds a new request and a new LiveData, so observers attached
 * to an earlier call get nothing from a later one. Results are delivered with postValue, which may
 * be called from any thread.
 */
package com.welvera.morgregorian.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.welvera.morgregorian.models.AboutModel;
import com.welvera.morgregorian.models.BaseResultArrayList;
import com.welvera.morgregorian.retrofit.ApiClient;
import com.welvera.morgregorian.retrofit.ApiInterface;
import com.welvera.morgregorian.utils.preference.PreferenceManager;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AboutUsViewModel extends AndroidViewModel {
    Application application;
    private List<AboutModel> aboutModels = new ArrayList<>();

    public AboutUsViewModel(@NonNull Application application) {
        super(application);
        this.application = application;
    }

    public MutableLiveData<List<AboutModel>> getAboutUs() {
        final MutableLiveData<List<AboutModel>> liveAboutUs = new MutableLiveData<>();
        // The language is read from PreferenceManager when the request is built, so a language
        // change only takes effect on the next call to getAboutUs.
        Call<BaseResultArrayList<AboutModel>> call = ApiClient.getClient().create(ApiInterface.class).getAboutUs(PreferenceManager.getInstance().getUserLanguage());
        // The request is built here only to log its URL to standard output; enqueue below still
        // sends the same call.
        String url = call.request().url().toString();
        System.out.println("Retrofit URL : " + url);

        call.enqueue(new Callback<BaseResultArrayList<AboutModel>>() {
            @Override
            public void onResponse(Call<BaseResultArrayList<AboutModel>> call, Response<BaseResultArrayList<AboutModel>> response) {
                // Only an exact 200 posts the list. Any other status leaves the returned LiveData
                // without a value; a network failure posts an empty list.
                if (response.code() == 200) {
                    BaseResultArrayList<AboutModel> list = response.body();
                    liveAboutUs.postValue(list.getResultlist());
                }
            }

            @Override
            public void onFailure(Call<BaseResultArrayList<AboutModel>> call, Throwable t) {
                liveAboutUs.postValue(new ArrayList<>());
            }
        });
        // This is returned before the request completes and the value arrives later, so callers
        // must observe it rather than read getValue straight away.
        return liveAboutUs;
    }

}
