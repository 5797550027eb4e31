/*
 * Loads team member entries for the user's stored language and delivers them through a LiveData
 * made per call. Only a 200 posts the unwrapped list; other statuses and network failures post
 * nothing.
 */
package com.welvera.morgregorian.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.welvera.morgregorian.models.BaseResultArrayList;
import com.welvera.morgregorian.models.OurTeamModel;
import com.welvera.morgregorian.retrofit.ApiClient;
import com.welvera.morgregorian.retrofit.ApiInterface;
import com.welvera.morgregorian.utils.preference.PreferenceManager;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OurTeamViewModel  extends AndroidViewModel {
    public OurTeamViewModel(@NonNull Application application) {
        super(application);
    }
    public MutableLiveData<List<OurTeamModel>> getOurTeams(){
        final MutableLiveData<List<OurTeamModel>> liveOurTeam=new MutableLiveData<>();
       // The language preference is read each time getOurTeams runs, so a changed setting applies
       // from the next call onward.
       Call<BaseResultArrayList<OurTeamModel>>  call = ApiClient.getClient().create(ApiInterface.class).getOurTeam(PreferenceManager.getInstance().getUserLanguage());
        String url = call.request().url().toString();
        System.out.println("Retrofit URL : " + url);

        call.enqueue(new Callback<BaseResultArrayList<OurTeamModel>>() {
            @Override
            public void onResponse(Call<BaseResultArrayList<OurTeamModel>> call, Response<BaseResultArrayList<OurTeamModel>> response) {
                if (response.code() == 200) {
                    BaseResultArrayList<OurTeamModel> list = response.body();
                    // Observers receive the list inside the wrapper, not the wrapper itself,
                    // unlike the event calendar, which passes the whole BaseResultArrayList.
                    liveOurTeam.postValue(list.getResultlist());
                }
            }
            @Override
            public void onFailure(Call<BaseResultArrayList<OurTeamModel>> call, Throwable t) {
            }
        });
        // Each call returns a separate LiveData.
        return  liveOurTeam;
    }
}
