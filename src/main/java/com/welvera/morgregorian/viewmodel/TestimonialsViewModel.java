/*
 * Loads testimonials through Retrofit and exposes just the list inside the response wrapper as
 * LiveData. getTestimonialList creates a fresh LiveData on each call, enqueues the request and
 * returns without waiting. Observers receive a list only after a 200 reply, so a caller wanting
 * fresh data calls the method again and observes the new LiveData.
 */
package com.welvera.morgregorian.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.welvera.morgregorian.models.BaseResultArrayList;
import com.welvera.morgregorian.models.TestimonialModel;
import com.welvera.morgregorian.retrofit.ApiClient;
import com.welvera.morgregorian.retrofit.ApiInterface;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TestimonialsViewModel extends AndroidViewModel {

    public TestimonialsViewModel(@NonNull Application application) {
        super(application);
    }


    public MutableLiveData<List<TestimonialModel>> getTestimonialList() {
        final MutableLiveData<List<TestimonialModel>> testimonialModelMutableLiveData = new MutableLiveData<>();

        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);

        Call<BaseResultArrayList<TestimonialModel>> call = apiInterface.getTestimonialsList();
        String apiUrl = call.request().url().toString();
        // The URL is printed before the request is sent, so it appears in the log even when the
        // call later fails.
        System.out.println("Retrofit URL : " + apiUrl);

        call.enqueue(new Callback<BaseResultArrayList<TestimonialModel>>() {
            @Override
            public void onResponse(Call<BaseResultArrayList<TestimonialModel>> call, Response<BaseResultArrayList<TestimonialModel>> response) {
                if (response.code() == 200) {
                    BaseResultArrayList<TestimonialModel> resource = response.body();
                    // Only the wrapper's result list reaches observers.
                    testimonialModelMutableLiveData.postValue(resource.getResultlist());
                }
            }

            @Override
            public void onFailure(Call<BaseResultArrayList<TestimonialModel>> call, Throwable t) {
            }
        });

        return testimonialModelMutableLiveData;
    }
}
