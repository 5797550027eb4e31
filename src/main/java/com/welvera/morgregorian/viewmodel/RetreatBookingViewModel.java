/*
 * Reads, creates and deletes the current user's retreat bookings through Retrofit, returning each
 * result as LiveData. Every method builds its own API proxy and MutableLiveData, enqueues the call
 * and returns the LiveData before the reply arrives; the callback fills it with postValue. The
 * list and delete calls read the user id from PreferenceManager when the call is built, so they
 * use whichever user is stored at that moment. In all three methods only a 200 reply posts a
 * value.
 */
package com.welvera.morgregorian.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.welvera.morgregorian.models.BaseResultArrayList;
import com.welvera.morgregorian.models.CommonOutputModel;
import com.welvera.morgregorian.models.RetreatBookingListItem;
import com.welvera.morgregorian.models.RetreatBookingOutput;
import com.welvera.morgregorian.models.RetreatInputModel;
import com.welvera.morgregorian.retrofit.ApiClient;
import com.welvera.morgregorian.retrofit.ApiInterface;
import com.welvera.morgregorian.utils.preference.PreferenceManager;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RetreatBookingViewModel extends AndroidViewModel {

    public RetreatBookingViewModel(@NonNull Application application) {
        super(application);
    }


    /*Getting list of retreat which user has already booked*/
    public MutableLiveData<List<RetreatBookingListItem>> getRetreatsList() {
        final MutableLiveData<List<RetreatBookingListItem>> serviceOutputMutableLiveData = new MutableLiveData<>();

        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);

        // The user id is read once, here; a later change in preferences does not alter a call
        // already built.
        Call<BaseResultArrayList<RetreatBookingListItem>> call = apiInterface.getRetreatList(PreferenceManager.getInstance().getUserId());
        String apiUrl = call.request().url().toString();
        System.out.println("Retrofit URL : " + apiUrl);

        call.enqueue(new Callback<BaseResultArrayList<RetreatBookingListItem>>() {
            @Override
            public void onResponse(Call<BaseResultArrayList<RetreatBookingListItem>> call, Response<BaseResultArrayList<RetreatBookingListItem>> response) {
                if (response.code() == 200) {
                    BaseResultArrayList<RetreatBookingListItem> resource = response.body();
                    // Only the wrapper's result list is posted; the rest of the wrapper is
                    // dropped.
                    serviceOutputMutableLiveData.postValue(resource.getResultlist());
                }
            }

            @Override
            public void onFailure(Call<BaseResultArrayList<RetreatBookingListItem>> call, Throwable t) {
            }
        });

        return serviceOutputMutableLiveData;
    }


    /**
     * Sends the booking input to the save endpoint and posts the server's RetreatBookingOutput
     * unchanged on a 200 reply. This method adds no stored user id of its own, unlike the list and
     * delete calls.
     */
    public MutableLiveData<RetreatBookingOutput> saveRetreatBooking(RetreatInputModel retreatInputModel) {
        final MutableLiveData<RetreatBookingOutput> serviceOutputMutableLiveData = new MutableLiveData<>();

        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);

        Call<RetreatBookingOutput> call = apiInterface.saveRetreat(retreatInputModel);
        String apiUrl = call.request().url().toString();
        System.out.println("Retrofit URL : " + apiUrl);

        call.enqueue(new Callback<RetreatBookingOutput>() {
            @Override
            public void onResponse(Call<RetreatBookingOutput> call, Response<RetreatBookingOutput> response) {
                if (response.code() == 200) {
                    RetreatBookingOutput resource = response.body();
                    serviceOutputMutableLiveData.postValue(resource);
                }
            }

            @Override
            public void onFailure(Call<RetreatBookingOutput> call, Throwable t) {
            }
        });

        return serviceOutputMutableLiveData;
    }

    /*Deleting whole retreat*/

    public MutableLiveData<CommonOutputModel> deleteFullRetreat(String retreatId) {
        final MutableLiveData<CommonOutputModel> deleteMutableLiveData = new MutableLiveData<>();

        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);

        // Both the stored user id and the given retreatId go into the delete request; observers
        // get the server's CommonOutputModel only on a 200 reply.
        Call<CommonOutputModel> call = apiInterface.deleteRetreatBooking(PreferenceManager.getInstance().getUserId(), retreatId);
        String apiUrl = call.request().url().toString();
        System.out.println("Retrofit URL : " + apiUrl);

        call.enqueue(new Callback<CommonOutputModel>() {
            @Override
            public void onResponse(Call<CommonOutputModel> call, Response<CommonOutputModel> response) {
                if (response.code() == 200) {
                    CommonOutputModel resource = response.body();
                    deleteMutableLiveData.postValue(resource);
                }
            }

            @Override
            public void onFailure(Call<CommonOutputModel> call, Throwable t) {
            }
        });

        return deleteMutableLiveData;
    }
}
