/*
 * Reads and updates the stored user's profile through Retrofit, returning each result as LiveData.
 * Both methods take the user id from PreferenceManager, create a new LiveData, enqueue the call
 * and return before the reply. Every branch of both callbacks posts one value: the server's data
 * when the reply passes its status check, otherwise a placeholder. The two checks differ: a fetch
 * accepts body status "0", an update accepts body status "1".
 */
package com.welvera.morgregorian.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.welvera.morgregorian.models.BaseResultArrayList;
import com.welvera.morgregorian.models.CommonOutputModel;
import com.welvera.morgregorian.models.FetchUserOutput;
import com.welvera.morgregorian.retrofit.ApiClient;
import com.welvera.morgregorian.retrofit.ApiInterface;
import com.welvera.morgregorian.utils.preference.PreferenceManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UpdateProfieViewModel extends AndroidViewModel {

    public UpdateProfieViewModel(@NonNull Application application) {
        super(application);
    }

    /*Getting user details*/

    public MutableLiveData<FetchUserOutput> getUserDetails() {
        final MutableLiveData<FetchUserOutput> outputMutableLiveData = new MutableLiveData<>();

        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);

        // The profile endpoint answers with a wrapped list; only its first element is delivered to
        // observers.
        Call<BaseResultArrayList<FetchUserOutput>> call = apiInterface.getUserDetails(PreferenceManager.getInstance().getUserId());
        String apiUrl = call.request().url().toString();
        System.out.println("Retrofit URL : " + apiUrl);

        call.enqueue(new Callback<BaseResultArrayList<FetchUserOutput>>() {
            @Override
            public void onResponse(Call<BaseResultArrayList<FetchUserOutput>> call, Response<BaseResultArrayList<FetchUserOutput>> response) {
                if (response.code() == 200) {
                    // Status "0" in the body is treated as success here; a 200 reply with any
                    // other status falls through to the placeholder.
                    if (response.body().getStatus().equalsIgnoreCase("0")) {
                        BaseResultArrayList<FetchUserOutput> resource = response.body();
                        outputMutableLiveData.postValue(resource.getResultlist().get(0));
                    } else {
                        // Every fallback path posts a new FetchUserOutput with id "0". Observers
                        // can check that id to see that no profile was loaded.
                        FetchUserOutput output = new FetchUserOutput();
                        output.setId("0");
                        outputMutableLiveData.postValue(output);
                    }

                } else {
                    FetchUserOutput output = new FetchUserOutput();
                    output.setId("0");
                    outputMutableLiveData.postValue(output);
                }
            }

            @Override
            public void onFailure(Call<BaseResultArrayList<FetchUserOutput>> call, Throwable t) {
                FetchUserOutput output = new FetchUserOutput();
                output.setId("0");
                outputMutableLiveData.postValue(output);
            }
        });

        return outputMutableLiveData;
    }

    /*Updating user details*/

    public MutableLiveData<CommonOutputModel> saveUserDetails(String firstName, String lastName, String gender, String countryId, String maritalStatus, String dateOfBirth, String mobileNo, String profession) {
        final MutableLiveData<CommonOutputModel> commonOutputModelMutableLiveData = new MutableLiveData<>();

        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);

        // The stored user id is sent along with the eight profile fields, in the order
        // updateProfile takes them.
        Call<CommonOutputModel> call = apiInterface.updateProfile(PreferenceManager.getInstance().getUserId(), firstName, lastName, gender, countryId, maritalStatus, dateOfBirth, mobileNo, profession);
        String apiUrl = call.request().url().toString();
        System.out.println("Retrofit URL : " + apiUrl);

        call.enqueue(new Callback<CommonOutputModel>() {
            @Override
            public void onResponse(Call<CommonOutputModel> call, Response<CommonOutputModel> response) {
                if (response.code() == 200) {
                    // Here success is status "1", the opposite of the fetch above; a 200 reply
                    // with another status posts an empty CommonOutputModel instead of the server's
                    // body.
                    if (response.body().getStatus().equalsIgnoreCase("1")) {
                        CommonOutputModel resource = response.body();
                        commonOutputModelMutableLiveData.postValue(resource);
                    } else {
                        CommonOutputModel resource = new CommonOutputModel();
                        commonOutputModelMutableLiveData.postValue(resource);
                    }
                } else {
                    CommonOutputModel resource = new CommonOutputModel();
                    commonOutputModelMutableLiveData.postValue(resource);
                }
            }

            @Override
            public void onFailure(Call<CommonOutputModel> call, Throwable t) {
                // Transport failures post the same empty CommonOutputModel, so observers see one
                // shape for every unsuccessful outcome.
                CommonOutputModel resource = new CommonOutputModel();
                commonOutputModelMutableLiveData.postValue(resource);
            }
        });

        return commonOutputModelMutableLiveData;
    }
}
