/*
 * Loads media category lists and image albums for display. getMediaCategoryList chooses one of
 * three category requests using the integer constants declared here, and getImageCategoryList
 * fetches albums for the user's stored language. Both return a new LiveData at once and post the
 * unwrapped result list on a 200. On other statuses and on failures the album request posts null,
 * while the category request posts nothing.
 */
package com.welvera.morgregorian.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.welvera.morgregorian.models.BaseResultArrayList;
import com.welvera.morgregorian.models.ImageAlbumModel;
import com.welvera.morgregorian.models.MediaModel;
import com.welvera.morgregorian.retrofit.ApiClient;
import com.welvera.morgregorian.retrofit.ApiInterface;
import com.welvera.morgregorian.utils.preference.PreferenceManager;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MediaViewModel extends  AndroidViewModel{
    /**
     * These are selector values for getMediaCategoryList, compared only by equality; callers
     * should pass these constants rather than raw numbers.
     */
    public static final int audio=302,video=203;
    public static final int image=895;
    public MediaViewModel(@NonNull Application application) {
        super(application);
    }

    public MutableLiveData<List<MediaModel>> getMediaCategoryList(int items){
        final MutableLiveData<List<MediaModel>> listMediaModel=new MutableLiveData<>();
        ApiInterface apiInterface=ApiClient.getClient().create(ApiInterface.class);
        Call<BaseResultArrayList<MediaModel>> call ;
        // Any value that matches neither audio nor video, including image or an unexpected number,
        // falls through to the image category request. For example, passing 0 fetches image
        // categories.
        if(items==audio){
            call=apiInterface.getAudioCategory();
        }else if(items==video){
            call=apiInterface.getVideoCategory();
        }else {
            call=apiInterface.getImageCategory();
        }
        String url = call.request().url().toString();
        System.out.println("Retrofit URL : " + url);

        call.enqueue(new Callback<BaseResultArrayList<MediaModel>>() {
            @Override
            public void onResponse(Call<BaseResultArrayList<MediaModel>> call, Response<BaseResultArrayList<MediaModel>> response) {
                if (response.code() == 200) {
                    BaseResultArrayList<MediaModel> list = response.body();
                    listMediaModel.postValue(list.getResultlist());
                }
            }
            @Override
            public void onFailure(Call<BaseResultArrayList<MediaModel>> call, Throwable t) {
            }
        });
        return  listMediaModel;
    }

    public MutableLiveData<List<ImageAlbumModel>> getImageCategoryList(){
        final MutableLiveData<List<ImageAlbumModel>> listMediaModel=new MutableLiveData<>();
        Call<BaseResultArrayList<ImageAlbumModel>> call ;
        // The language is read when the request is built, so switching language needs a fresh call
        // to update the albums.
        call=ApiClient.getClient().create(ApiInterface.class).getImageAlbums(PreferenceManager.getInstance().getUserLanguage());

        String url = call.request().url().toString();
        System.out.println("Retrofit URL : " + url);

        call.enqueue(new Callback<BaseResultArrayList<ImageAlbumModel>>() {
            @Override
            public void onResponse(Call<BaseResultArrayList<ImageAlbumModel>> call, Response<BaseResultArrayList<ImageAlbumModel>> response) {
                if (response.code() == 200) {
                    BaseResultArrayList<ImageAlbumModel> list = response.body();
                    listMediaModel.postValue(list.getResultlist());
                }else{
                    // Null is posted here and in onFailure, so observers must check for null
                    // before using the list.
                    listMediaModel.postValue(null);
                }
            }
            @Override
            public void onFailure(Call<BaseResultArrayList<ImageAlbumModel>> call, Throwable t) {
                listMediaModel.postValue(null);
            }
        });
        return  listMediaModel;
    }
}
