package com.welvera.morgregorian.utils;

import android.provider.Settings;

import com.google.firebase.iid.FirebaseInstanceId;
import com.welvera.morgregorian.MorGregorianApp;
import com.welvera.morgregorian.models.CommonOutputModel;
import com.welvera.morgregorian.retrofit.ApiClient;
import com.welvera.morgregorian.retrofit.ApiInterface;
import com.welvera.morgregorian.utils.preference.PreferenceManager;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Date conversions and the push token registration.
 */
public class UtilMethods {

    public static String changeDateFormat(Date date, String pattern) {
        return new SimpleDateFormat(pattern).format(date);
    }

    public static String changeDateStringFormat(String date, String fromPattern, String toPattern) throws ParseException {
        return changeDateFormat(new SimpleDateFormat(fromPattern).parse(date), toPattern);
    }

    /**
     * The API's "dd/MM/yyyy" date as shown on the date cards, e.g. "05 Mar 2027". A date that
     * does not parse is returned as it is.
     */
    public static String changeDateString(String date) {
        try {
            return changeDateStringFormat(date, "dd/MM/yyyy", "dd MMM yyyy");
        } catch (ParseException e) {
            return date;
        }
    }

    /**
     * Null when the text does not parse with the pattern.
     */
    public static Date convertToDateFormat(String date, String pattern) {
        try {
            return new SimpleDateFormat(pattern).parse(date);
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * Sends the device's push token with its device id and the stored user id. The answer is not
     * used.
     */
    public static void setFirebaseInstance() {
        String token = FirebaseInstanceId.getInstance().getToken();
        String deviceId = Settings.Secure.getString(MorGregorianApp.getContext().getContentResolver(),
                Settings.Secure.ANDROID_ID);
        ApiClient.getClient().create(ApiInterface.class)
                .saveFcmToken(token, deviceId, PreferenceManager.getInstance().getUserId())
                .enqueue(new Callback<CommonOutputModel>() {
                    @Override
                    public void onResponse(Call<CommonOutputModel> call, Response<CommonOutputModel> response) {
                    }

                    @Override
                    public void onFailure(Call<CommonOutputModel> call, Throwable t) {
                    }
                });
    }
}
