/*
 * Fetches the videos of one gallery category and passes them to a VideoListIView. getVideoList
 * builds a Retrofit call through ApiClient for the vediogallery endpoint, logs its URL and then
 * runs it asynchronously. Only a 200 reply reaches iView.setRecyclerView, with the reply's result
 * list.
 */
package com.welvera.morgregorian.presenter;

import com.welvera.morgregorian.models.BaseResultArrayList;
import com.welvera.morgregorian.models.VideoListModel;
import com.welvera.morgregorian.retrofit.ApiClient;
import com.welvera.morgregorian.retrofit.ApiInterface;
import com.welvera.morgregorian.view.iView.VideoListIView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VideoListPresenter
{

    private VideoListIView iView;

    public VideoListPresenter(VideoListIView iView){
        this.iView = iView;
    }

    public void getVideoList(String categoryId){

        // Creates a fresh ApiInterface implementation on each call; the request is not sent yet.
        final Call<BaseResultArrayList<VideoListModel>> urlcall = ApiClient.getClient().
                create(ApiInterface.class)
                .getVideoList(categoryId);

        // request() builds the HTTP request without sending it, so the printed URL already
        // contains the cid query, for example ending in vediogallery?cid=3.
        String api_url = urlcall.request().url().toString();
        System.out.println("Retrofit URL : "+api_url);

        // enqueue returns at once and the callbacks run later, after getVideoList has returned.
        urlcall.enqueue(new Callback<BaseResultArrayList<VideoListModel>>() {
            @Override
            public void onResponse(Call<BaseResultArrayList<VideoListModel>> call, Response<BaseResultArrayList<VideoListModel>> response) {

                // Any other status code ends here without notifying the view.
                if(response.code()==200){

                    BaseResultArrayList<VideoListModel> baseModel  = response.body();

                    iView.setRecyclerView(baseModel.getResultlist());


                }

            }

            // Network and conversion errors arrive here, and this handler updates nothing.
            @Override
            public void onFailure(Call<BaseResultArrayList<VideoListModel>> call, Throwable t) {


            }
        });
    }
}
