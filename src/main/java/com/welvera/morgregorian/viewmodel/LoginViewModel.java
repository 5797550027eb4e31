/*
 * Serves login and sign-up screens: it loads the country list for a picker, checks credentials and
 * registers a new user. Each method builds its Retrofit call, logs its URL, queues it with a
 * callback object and returns a new LiveData straight away, so results arrive only through
 * observers. checkLogin and setSignUpDetails post null on any non-200 status or network failure.
 * getCountriesList posts only on a 200 and stays silent otherwise. The methods share no fields, so
 * each call is independent.
 */
package com.welvera.morgregorian.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.welvera.morgregorian.models.CountryServiceOutput;
import com.welvera.morgregorian.models.LoginServiceOutput;
import com.welvera.morgregorian.models.SignUpOutput;
import com.welvera.morgregorian.retrofit.ApiClient;
import com.welvera.morgregorian.retrofit.ApiInterface;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginViewModel extends AndroidViewModel {
    public LoginViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * This is the same country request the feedback screen makes. A non-200 status or a failure
     * leaves the returned LiveData without a value, so a picker observing it stays empty.
     */
    public MutableLiveData<CountryServiceOutput> getCountriesList(){
        final MutableLiveData<CountryServiceOutput> serviceOutputMutableLiveData=new MutableLiveData<>();
        Call<CountryServiceOutput>  call = ApiClient.getClient().create(ApiInterface.class).getCountries();
        String url = call.request().url().toString();
        System.out.println("Retrofit URL : " + url);

        // The callback is held in a local before enqueueing, which changes nothing about how it
        // runs compared with passing it inline.
        Callback<CountryServiceOutput> callback = new Callback<CountryServiceOutput>() {

            @Override
            public void onResponse(Call<CountryServiceOutput> call, Response<CountryServiceOutput> response) {
                if (response.code() == 200) {
                    CountryServiceOutput output = response.body();
                    serviceOutputMutableLiveData.postValue(output);

                }
            }

            @Override
            public void onFailure(Call<CountryServiceOutput> call, Throwable t) {
            }
        };
        call.enqueue(callback);
        return  serviceOutputMutableLiveData;
    }
    /**
     * Credentials go straight into the call, in the request body. The login output is posted for
     * a 200 status, and null for any other status or a network failure.
     */
    public MutableLiveData<LoginServiceOutput> checkLogin(String userName, String password){
        final MutableLiveData<LoginServiceOutput> serviceOutputMutableLiveData=new MutableLiveData<>();
        Call<LoginServiceOutput>  call = ApiClient.getClient().create(ApiInterface.class).checkLogin(userName,password);
        String url = call.request().url().toString();
        System.out.println("Retrofit URL : " + url);

        Callback<LoginServiceOutput> callback = new Callback<LoginServiceOutput>() {

            @Override
            public void onResponse(Call<LoginServiceOutput> call, Response<LoginServiceOutput> response) {
                if (response.code() == 200) {
                    LoginServiceOutput output = response.body();
                    // The body is posted as received, and the observer must read from
                    // LoginServiceOutput whether the login actually succeeded.
                    serviceOutputMutableLiveData.postValue(output);

                } else {
                    serviceOutputMutableLiveData.postValue(null);
                }
            }

            @Override
            public void onFailure(Call<LoginServiceOutput> call, Throwable t) {
                serviceOutputMutableLiveData.postValue(null);
            }
        };
        call.enqueue(callback);
        return  serviceOutputMutableLiveData;
    }

    /**
     * All six values are strings, including countryId, and are passed through without any checks
     * here.
     */
    public MutableLiveData<SignUpOutput> setSignUpDetails(String firstName, String lastName, String gender, String countryId, String emailId, String password) {
        final MutableLiveData<SignUpOutput> serviceOutputMutableLiveData=new MutableLiveData<>();
        // setSignUp takes the email before the gender and the country after the password, then
        // four fixed literals sent unchanged on every sign-up. For example, gender is the third
        // parameter here but the fourth argument. Reordering either list silently moves values
        // into other fields.
        Call<SignUpOutput>  call = ApiClient.getClient().create(ApiInterface.class).setSignUp(firstName,lastName,emailId,gender,password,countryId,"","01/01/1900","0","1");
        String url = call.request().url().toString();
        System.out.println("Retrofit URL : " + url);

        Callback<SignUpOutput> callback = new Callback<SignUpOutput>() {

            @Override
            public void onResponse(Call<SignUpOutput> call, Response<SignUpOutput> response) {
                // A 200 posts the sign-up output; any other status posts null.
                if (response.code() == 200) {
                    SignUpOutput output = response.body();
                    serviceOutputMutableLiveData.postValue(output);

                } else {
                    serviceOutputMutableLiveData.postValue(null);
                }
            }

            @Override
            public void onFailure(Call<SignUpOutput> call, Throwable t) {
                // Null on failure matches the non-200 branch, so observers cannot distinguish a
                // network error from a rejected request.
                serviceOutputMutableLiveData.postValue(null);
            }
        };
        call.enqueue(callback);
        // Observers attached to this object receive exactly one value per call, since every path
        // posts.
        return  serviceOutputMutableLiveData;
    }
}
