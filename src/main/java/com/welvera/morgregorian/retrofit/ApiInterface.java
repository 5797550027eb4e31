/*
 * Declares the Retrofit endpoints the app calls; ApiClient's Retrofit instance creates an
 * implementation, as VideoListPresenter does. Each method returns a Call that sends nothing until
 * it is executed or enqueued. Paths are relative and resolve against that client's base URL. GET
 * methods send their arguments as @Query parameters, @FormUrlEncoded methods send @Field form
 * values, and @Body methods send a model converted by the client's converter.
 */
package com.welvera.morgregorian.retrofit;

import com.welvera.morgregorian.models.AboutModel;
import com.welvera.morgregorian.models.BaseResultArrayList;
import com.welvera.morgregorian.models.CommonOutputModel;
import com.welvera.morgregorian.models.CounsellingListModel;
import com.welvera.morgregorian.models.CountryListModel;
import com.welvera.morgregorian.models.CountryServiceOutput;
import com.welvera.morgregorian.models.DailyThoughtModel;
import com.welvera.morgregorian.models.EventListModel;
import com.welvera.morgregorian.models.FeedbackInputModel;
import com.welvera.morgregorian.models.FetchUserOutput;
import com.welvera.morgregorian.models.FriendGregorianModel;
import com.welvera.morgregorian.models.ImageAlbumModel;
import com.welvera.morgregorian.models.LoginServiceOutput;
import com.welvera.morgregorian.models.MediaModel;
import com.welvera.morgregorian.models.NewsListModel;
import com.welvera.morgregorian.models.OurTeamModel;
import com.welvera.morgregorian.models.PrayerRequestOutput;
import com.welvera.morgregorian.models.ProfessionOutputModel;
import com.welvera.morgregorian.models.PublicationModel;
import com.welvera.morgregorian.models.RetreatBookingListItem;
import com.welvera.morgregorian.models.RetreatBookingOutput;
import com.welvera.morgregorian.models.RetreatInputModel;
import com.welvera.morgregorian.models.RetreatOutputModel;
import com.welvera.morgregorian.models.SignUpOutput;
import com.welvera.morgregorian.models.TestimonialModel;
import com.welvera.morgregorian.models.VideoListModel;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ApiInterface {

    /**
     * Credentials go in a form body rather than the URL; the keys emaid and password are sent
     * exactly as written.
     */
    @FormUrlEncoded
    @POST("Userlogin")
    Call<LoginServiceOutput> checkLogin(@Field("emaid")String emailId, @Field("password")String password);

    /**
     * All ten values are sent as form fields, and date and id values are plain strings whose
     * format is left to the caller.
     */
    @FormUrlEncoded
    @POST("userregister")
    Call<SignUpOutput> setSignUp(@Field("fname")String firstName, @Field("lname")String lastName,
                                 @Field("email")String emailId, @Field("gender")String gender,
                                 @Field("password")String password, @Field("countryid")String countryId,
                                 @Field("maritalstatus")String maritalStatus, @Field("DOB")String dateOfBirth,
                                 @Field("mobno")String mobileNo, @Field("profession")String profession );

    /**
     * Takes no parameters; the reply wraps the retreat list together with an int status.
     */
    @GET("retreatlist")
    Call<RetreatOutputModel> getRetreatsAll();

    @GET("getretreat_History")
    Call<BaseResultArrayList<RetreatBookingListItem>> getRetreatList(@Query("loginid")String loginId);

    @GET("getcountry")
    Call<CountryServiceOutput> getCountries();

    /**
     * The query key is serch exactly as written, so renaming it changes the request.
     */
    @GET("Publication")
    Call<BaseResultArrayList<PublicationModel>> getPublicationsList(@Query("serch")String query);

    /**
     * Used by VideoListPresenter with the category id as cid, so "3" yields a URL ending
     * vediogallery?cid=3.
     */
    @GET("vediogallery")
    Call<BaseResultArrayList<VideoListModel>> getVideoList(@Query("cid")String categoryID) ;

    /**
     * The three category calls share MediaModel, and each item carries its nested LastUrlModel.
     */
    @GET("galleryTypesWithLastVedio")
    Call<BaseResultArrayList<MediaModel>> getVideoCategory();

    @GET("galleryTypesWIthlastAudio")
    Call<BaseResultArrayList<MediaModel>> getAudioCategory();

    @GET("galleryTypesWIthlastImage")
    Call<BaseResultArrayList<MediaModel>> getImageCategory();

    /**
     * Sends the registration id, device id and login id as query parameters in the URL of a GET.
     */
    @GET("MGCMSP")
    Call<CommonOutputModel> saveFcmToken(@Query("gcm_regid")String regId,
                                         @Query("imeinumb")String deviceId, @Query("loginid")String loginId);

    @GET("testimonial")
    Call<BaseResultArrayList<TestimonialModel>> getTestimonialsList();

    /**
     * The whole RetreatInputModel, including its individual list, becomes the request body.
     */
    @POST("retreatBooking")
    Call<RetreatBookingOutput> saveRetreat(@Body RetreatInputModel retreatInputModel);

    /**
     * AboutUs, Imagegallery and OurTeam each take a lang query value supplied by the caller.
     */
    @GET("AboutUs")
    Call<BaseResultArrayList<AboutModel>> getAboutUs(@Query("lang")String language);

    /**
     * The query keys are Loginid with a capital L and bookingid, unlike the lowercase loginid used
     * elsewhere.
     */
    @GET("canselretret_All")
    Call<CommonOutputModel> deleteRetreatBooking(@Query("Loginid")String loginId,
                                                 @Query("bookingid")String bookingId);

    /**
     * Month and year are separate string parameters whose format is set by the caller.
     */
    @GET("eventcalender")
    Call<BaseResultArrayList<EventListModel>> getEventsCalendarData(@Query("month")String month,
                                                                    @Query("year")String year);

    @GET("getprofession")
    Call<ProfessionOutputModel> getProfessionList();

    @GET("Imagegallery")
    Call<BaseResultArrayList<ImageAlbumModel>> getImageAlbums(@Query("lang")String language);

    /**
     * Unlike most calls here, loginid and prayertype are ints that Retrofit turns into text, so 12
     * is sent as loginid=12.
     */
    @GET("Prayerrequest_submit")
    Call<PrayerRequestOutput> savePrayerRequest(@Query("loginid")int loginId,
                                                @Query("prayertype")int prayerType,
                                                @Query("msg")String message);

    /**
     * The details come back in a BaseResultArrayList wrapper, so callers read them from its list.
     */
    @GET("getuserDetails")
    Call<BaseResultArrayList<FetchUserOutput>> getUserDetails(@Query("loginid")String loginId);

    /**
     * Takes the same profile fields as setSignUp except email and password, but sends them as URL
     * query parameters on a GET rather than as form fields.
     */
    @GET("updateuserdetails")
    Call<CommonOutputModel> updateProfile(@Query("loginid")String loginId,@Query("fname")String firstName,
                                          @Query("lname")String lastName,
                                          @Query("gender")String gender, @Query("countryid")String countryId,
                                          @Query("maritalstatus")String maritalStatus, @Query("DOB")String dateOfBirth,
                                          @Query("mobno")String mobileNo, @Query("profession")String profession );

    @GET("Councelor")
    Call<BaseResultArrayList<CounsellingListModel>> getCounsellingList();

    @POST("FriendsofGregorian_")
    Call<CommonOutputModel> saveFriendsOfGregorian(@Body FriendGregorianModel friendGregorianModel);

    /**
     * Prayer types come back as CountryListModel items, reusing that model's shape.
     */
    @GET("PrayerType")
    Call<BaseResultArrayList<CountryListModel>> getPrayers();

    @GET("News")
    Call<BaseResultArrayList<NewsListModel>> getNewsList();

    /**
     * Feedback is sent as a converted body, like saveRetreat and saveFriendsOfGregorian.
     */
    @POST("Feedback")
    Call<CommonOutputModel> saveFeedback(@Body FeedbackInputModel feedbackInputModel);

    @GET("Dailythought")
    Call<BaseResultArrayList<DailyThoughtModel>> getDailyThought();

    @GET("OurTeam")
    Call<BaseResultArrayList<OurTeamModel>> getOurTeam(@Query("lang")String language);
}
