/*
 * Loads the counselling list from the server once per call to getCounsellingList and exposes it as
 * LiveData. The request is queued asynchronously and the empty LiveData is returned at once. Later
 * the callback posts the result list taken out of the BaseResultArrayList wrapper.
 */
package com.welvera.morgregorian.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.welvera.morgregorian.models.BaseResultArrayList;
import com.welvera.morgregorian.models.CounsellingListModel;
import com.welvera.morgregorian.retrofit.ApiClient;
import com.welvera.morgregorian.retrofit.ApiInterface;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CounsellingViewModel  extends AndroidViewModel {
    public CounsellingViewModel(@NonNull Application application) {
        super(application);
    }
    public MutableLiveData<List<CounsellingListModel>> getCounsellingList(){
        final MutableLiveData<List<CounsellingListModel>> liveCounsellingList=new MutableLiveData<>();
        // No language or other parameter is passed to this request.
        Call<BaseResultArrayList<CounsellingListModel>>  call = ApiClient.getClient().create(ApiInterface.class).getCounsellingList();
        String url = call.request().url().toString();
        System.out.println("Retrofit URL : " + url);

        call.enqueue(new Callback<BaseResultArrayList<CounsellingListModel>>() {
            @Override
            public void onResponse(Call<BaseResultArrayList<CounsellingListModel>> call, Response<BaseResultArrayList<CounsellingListModel>> response) {
                // Other statuses post nothing, so the observer is simply never called; a network
                // failure posts null.
                if (response.code() == 200) {
                    BaseResultArrayList<CounsellingListModel> list = response.body();
                    // getResultlist unwraps the server envelope, so observers see the plain list
                    // rather than the wrapper.
                    liveCounsellingList.postValue(list.getResultlist());
                }
            }
            @Override
            public void onFailure(Call<BaseResultArrayList<CounsellingListModel>> call, Throwable t) {
                liveCounsellingList.postValue(null);
            }
        });
        // A new LiveData is made on each call, so each fetch needs its own observer.
        return  liveCounsellingList;
    }
}
