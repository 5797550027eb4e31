/*
 * Fetches calendar events for a given month and year and passes the whole BaseResultArrayList
 * wrapper to observers, not just its list. Every outcome posts exactly one value. A 200 posts the
 * server's body, and any other status or a network failure posts a newly constructed wrapper, so
 * observers are called once per request.
 */
package com.welvera.morgregorian.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.welvera.morgregorian.models.BaseResultArrayList;
import com.welvera.morgregorian.models.EventListModel;
import com.welvera.morgregorian.retrofit.ApiClient;
import com.welvera.morgregorian.retrofit.ApiInterface;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EventCalendarViewModel  extends AndroidViewModel {
    public EventCalendarViewModel(@NonNull Application application) {
        super(application);
    }

    public MutableLiveData<BaseResultArrayList<EventListModel>> getEvents(String eventMonth, String eventYear){
        final MutableLiveData<BaseResultArrayList<EventListModel>> liveEvents=new MutableLiveData<>();
        // Month and year are forwarded as strings exactly as given; this class does no validation
        // or formatting of them.
        Call<BaseResultArrayList<EventListModel>>  call = ApiClient.getClient().create(ApiInterface.class).getEventsCalendarData(eventMonth,eventYear);
        String url = call.request().url().toString();
        System.out.println("Retrofit URL : " + url);

        call.enqueue(new Callback<BaseResultArrayList<EventListModel>>() {
            @Override
            public void onResponse(Call<BaseResultArrayList<EventListModel>> call, Response<BaseResultArrayList<EventListModel>> response) {
                if (response.code() == 200) {
                    BaseResultArrayList<EventListModel> list = response.body();
                    liveEvents.postValue(list);
                }else{
                    // A new wrapper is posted instead of null, so observers never receive null
                    // from this method, and a non-200 status looks the same to them as a network
                    // failure.
                    BaseResultArrayList<EventListModel> list=new BaseResultArrayList<>();
                    liveEvents.postValue(list);
                }
            }

            @Override
            public void onFailure(Call<BaseResultArrayList<EventListModel>> call, Throwable t) {
                BaseResultArrayList<EventListModel> list=new BaseResultArrayList<>();
                liveEvents.postValue(list);
            }
        });
        return  liveEvents;
    }
}
