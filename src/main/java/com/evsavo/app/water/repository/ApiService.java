/*
 * Declares the app's HTTP endpoints as a Retrofit interface; a client such as ApiClient or
 * ApiManager turns it into a proxy whose methods each issue one request relative to the base URL.
 * Observable methods are decoded into the RespBase, RespBase2, RespList or RespEmpty wrappers and
 * run when subscribed. Call<ResponseBody> methods hand back the raw body for the caller to parse,
 * and they must be executed or enqueued. @Query arguments go into the URL query string, and @Field
 * arguments go into a form-encoded POST body. Several endpoints appear twice, once in each style.
 */
package com.evsavo.app.water.repository;

import io.reactivex.annotations.Nullable;
import io.reactivex.Observable;

import com.evsavo.app.water.bean.response.RespBase;
import com.evsavo.app.water.bean.response.RespBase2;
import com.evsavo.app.water.bean.response.RespEmpty;
import com.evsavo.app.water.bean.response.RespList;
import com.evsavo.app.water.bean.response.complain.RespComplainSuggest;
import com.evsavo.app.water.bean.response.complain.RespComplainSuggestion;
import com.evsavo.app.water.bean.response.news.RespNews;
import com.evsavo.app.water.bean.response.personal.RespInstruction;
import com.evsavo.app.water.bean.response.personal.RespInstructionDetail;
import com.evsavo.app.water.bean.response.personal.RespLogin;
import com.evsavo.app.water.bean.response.personal.RespRiverInfoStatics;
import com.evsavo.app.water.bean.response.personal.RespRiverLeaderInfo;
import com.evsavo.app.water.bean.response.personal.RespSecondRiverLeaderInfo;
import com.evsavo.app.water.bean.response.personal.RespSign;
import com.evsavo.app.water.bean.response.personal.RespSuperviseOrder;
import com.evsavo.app.water.bean.response.personal.RespSuperviseOrderDetail;
import com.evsavo.app.water.bean.response.rank.RespRankList;
import com.evsavo.app.water.bean.response.river.RespAllCounty;
import com.evsavo.app.water.bean.response.river.RespPatrolRecord;
import com.evsavo.app.water.bean.response.river.RespPatrolRecordList;
import com.evsavo.app.water.bean.response.river.RespRiverBaseInfo;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.Url;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

public interface ApiService {

    /**
     * Form POST, so name and password travel in the body, not the URL; flag is sent as its decimal
     * string.
     */
    @FormUrlEncoded
    @POST("user/login.do?")
    Observable<RespBase<RespLogin>> login(@Field("name") String name, @Field("password") String password,
                                 @Field("flag") int flag);

    /**
     * Same endpoint as the overload below; this one sends no token and decodes into the RespBase2
     * wrapper.
     */
    @GET("apphome/riverList.do")
    Observable<RespBase2<RespRiverBaseInfo>> getRiverList();

    @GET("apphome/riverList.do")
    Call<ResponseBody> getRiverList(@Query("token") @Nullable String token);

    /**
     * Paged list: currentPage and pageSize go out as query values, and the page arrives as a
     * RespList inside RespBase.
     */
    @GET("patrolRiver/queryAppUserPatrolList.do")
    Observable<RespBase<RespList<RespPatrolRecordList>>> getPatrolListForUser(@Query("token") String token,
                                                                     @Query("currentPage") int currentPage,
                                                                     @Query("pageSize") int pageSize);

    /**
     * Same parameters and result type as getPatrolListForUser, but a separate endpoint path.
     */
    @GET("patrolRiver/queryAppUserPatrolListTwo.do")
    Observable<RespBase<RespList<RespPatrolRecordList>>> getPatrolListTwo(@Query("token") String token,
                                                                 @Query("currentPage") int currentPage,
                                                                 @Query("pageSize") int pageSize);


    /**
     * Only the token is sent, and the response decodes as RespRiverLeaderInfo.
     */
    @GET("riverbase/findRiverBaseInfoByRiverId.do")
    Observable<RespBase<RespRiverLeaderInfo>> getRiverBaseInfo(@Query("token") String token);

    /**
     * date is sent exactly as the caller formats it; nothing here converts or checks it.
     */
    @GET("patrolRiver/queryPatrolRecordByDate.do")
    Observable<RespBase<RespList<RespPatrolRecord>>> getPatrolRecordsByDate(@Query("date") String date,
                                                                   @Query("riverId") int riverId,
                                                                   @Query("currentPage") int currentPage,
                                                                   @Query("pageSize") int pageSize);

    /**
     * The Java parameter id is sent under the query key patrolId.
     */
    @GET("patrolRiver/queryDetailRecordById.do")
    Observable<RespBase<RespPatrolRecord>> getPatrolRecordDetail(@Query("patrolId") int id);

    /**
     * The whole record is one String query value on a GET; Retrofit URL-encodes it, so the caller
     * must turn the record into that String beforehand.
     */
    @GET("patrolRiver/uploadRecord.do")
    Observable<RespEmpty> uploadPatrolRecord(@Query("token") String token, @Query("record") String record);


    /**
     * Unlike the other advice calls, riverId here is a String, put into the URL as given.
     */
    @GET("advice/queryAdviceOfRiver.do")
    Observable<RespBase<RespList<RespComplainSuggestion>>> getRiverAdvices(@Query("riverId") String id,
                                                                  @Query("currentPage") int currentPage,
                                                                  @Query("pageSize") int pageSize);

    /**
     * Sends only paging values, with no token or river filter.
     */
    @GET("advice/queryAllAdvice.do")
    Observable<RespBase<RespList<RespComplainSuggestion>>> getAllAdvices(@Query("currentPage") int currentPage,
                                                                @Query("pageSize") int pageSize);

    /**
     * This path carries an app/ prefix that the neighbouring advice endpoints lack.
     */
    @GET("app/advice/queryMyAdviceList.do")
    Observable<RespBase<RespList<RespComplainSuggestion>>> getMyAdvices(@Query("token") String token,
                                                               @Query("currentPage") int currentPage,
                                                               @Query("pageSize") int pageSize);

    /**
     * Same token and paging shape as getMyAdvices, but a different endpoint.
     */
    @GET("advice/queryMyAdviceForPeople.do")
    Observable<RespBase<RespList<RespComplainSuggestion>>> getMyAdvicesForPeople(@Query("token") String token,
                                                                        @Query("currentPage") int currentPage,
                                                                        @Query("pageSize") int pageSize);

    /**
     * Decoded detail; getAdviceDetailRaw below calls the same URL with the same adviceId and
     * returns the body unparsed.
     */
    @GET("advice/queryAdviceDetail.do")
    Observable<RespBase<RespComplainSuggest>> getAdviceDetail(@Query("adviceId") int id);

    @GET("advice/queryAdviceDetail.do")
    Call<ResponseBody> getAdviceDetailRaw(@Query("adviceId") int id);

    /**
     * Every field, including free-text title and content and the image value, goes into the query
     * string of a GET. isHideName and isExistImage are Strings, so the caller chooses their
     * literal values.
     */
    @GET("advice/addAdvice.do")
    Observable<RespEmpty> addAdvice(@Query("token") String token,
                           @Query("type") int type,
                           @Query("riverId") int riverId,
                           @Query("isHideName") String isHideName,
                           @Query("name") String name,
                           @Query("title") String title,
                           @Query("content") String content,
                           @Query("UserPhone") String phone,
                           @Query("isExistImage") String isExistImage,
                           @Query("image") String image
    );

    /**
     * Same endpoint as addAdvice, but it sends no UserPhone parameter and returns the raw body.
     */
    @GET("advice/addAdvice.do")
    Call<ResponseBody> addAdviceRaw(@Query("token") String token,
                                    @Query("type") int type,
                                    @Query("riverId") int riverId,
                                    @Query("isHideName") String isHideName,
                                    @Query("name") String name,
                                    @Query("title") String title,
                                    @Query("content") String content,
                                    @Query("isExistImage") String isExistImage,
                                    @Query("image") String image
    );

    /**
     * Every argument, including the image value and the dealer contact, is sent as a query string
     * on a GET.
     */
    @GET("advice/dealWithAdvice.do")
    Observable<RespEmpty> dealWithAdvice(@Query("token") String token,
                                @Query("adviceId") int adviceId,
                                @Query("content") String content,
                                @Query("dealImage") String dealImage,
                                @Query("dealer") String dealer,
                                @Query("dealerPhone") String dealerPhone
    );


    /**
     * token may be null, in which case only riverId reaches the URL.
     */
    @GET("riverbase/getRiverRegionById.do")
    Call<ResponseBody> getRiverRegion(@Query("token") @Nullable String token, @Query("riverId") String riverId);


    @Multipart
    @POST("upload/uploadImage.do")
    Call<ResponseBody> uploadImage(@Part MultipartBody.Part file);

    /**
     * The Java parameter infoId is sent under the key newsId.
     */
    @GET("news/queryNewsByNewsId.do?")
    Observable<RespBase<RespNews>> getNewsById(@Query("newsId") int infoId);

    /**
     * Same RespBase<RespList<RespNews>> shape as the announce and environment lists, so all three
     * decode into the same types.
     */
    @GET("news/queryNews.do?")
    Observable<RespBase<RespList<RespNews>>> getNewsPage(@Query("currentPage") int currentPage,
                                                @Query("pageSize") int pageSize);

    /*
    *
    *
    * NEWS    ANNOUNCE
    *
    *
    * */
    @GET("announce/queryAnnounceById.do?")
    Observable<RespBase<RespNews>> getAnnounceById(@Query("id") int infoId);

    /**
     * Announcements also decode into RespNews, in the same way as getNewsPage.
     */
    @GET("announce/queryAnnounceList.do?")
    Observable<RespBase<RespList<RespNews>>> getAnnounceList(@Query("currentPage") int currentPage,
                                                    @Query("pageSize") int pageSize);


    /**
     * The query key is id, while the Java name is infoId; the item decodes as RespNews.
     */
    @GET("environmentProtect/queryInfoForApps.do")
    Observable<RespBase<RespNews>> getEnvironmentInfo(@Query("id") int infoId);

    /**
     * Paged like getNewsPage, but from the environmentProtect path.
     */
    @GET("environmentProtect/queryListForApps.do?")
    Observable<RespBase<RespList<RespNews>>> getEnvironmentList(@Query("currentPage") int currentPage,
                                                       @Query("pageSize") int pageSize);

    /**
     * sortField and sortType are integer codes passed through unchanged, and a null riverName is
     * left out of the URL.
     */
    @GET("riverRank/riverRankListForApp.do")
    Observable<RespBase2<RespRankList>> getRiverRank(@Query("sortField") int sortField, @Query("sortType") int sortType, @Query("riverName") @Nullable String riverName);


    /**
     * The action is carried by a GET that sends only the token.
     */
    @GET("sign/addSignByMobile.do")
    Observable<RespEmpty> signIn(@Query("token") String token);


    /**
     * Form POST, so none of the three values appear in the URL.
     */
    @FormUrlEncoded
    @POST("user/register.do?")
    Observable<RespEmpty> register(
            @Field("phone") String phone, @Field("password") String password,
            @Field("code") String code);


    /**
     * type is an integer passed through unchanged, and the result carries only the RespEmpty
     * wrapper.
     */
    @GET("verificate/getVerification.do")
    Observable<RespEmpty> getVerificationCode(@Query("phone") String phone, @Query("type") int type);

    /**
     * The nMonth argument is sent under the key t_time.
     */
    @GET("sign/selectsign.do")
    Observable<RespBase<RespList<RespSign>>> getSignRecords(@Query("token") String token,
                                                   @Query("t_time") String nMonth,
                                                   @Query("currentPage") int currentPage,
                                                   @Query("pageSize") int pageSize);


    /**
     * The answer is a Boolean inside RespBase, not a list or object.
     */
    @GET("sign/queryIsSign.do")
    Observable<RespBase<Boolean>> queryIsSign(@Query("token") String token);



    /********************************
     *
     * 工单管理 和 交办处理等
     *
     *********************************/
    @GET("unexpectedEvent/queryAllAssignOfRiverByStatus.do")
    Observable<RespBase<RespList<RespSuperviseOrder>>> getSuperviseOrders(@Query("token") String token,
                                                                 @Query("status") int status,
                                                                 @Query("currentPage") int currentPage,
                                                                 @Query("pageSize") int pageSize);

    /**
     * Needs both the token and the assignId of the order to fetch.
     */
    @GET("unexpectedEvent/queryAssignByAssignId.do")
    Observable<RespBase<RespSuperviseOrderDetail>> getAssignDetail(@Query("token") String token,
                                                          @Query("assignId") int assignId);


    /**
     * The updated assignment travels as one String query value that the caller prepares.
     */
    @GET("unexpectedEvent/updateAssign.do")
    Observable<RespEmpty> updateAssign(@Query("token") String token, @Query("assign") String assign);


    /********************************
     *
     * 指示传达
     *
     *********************************/
    @GET("instructions/getBriefList.do")
    Observable<RespBase<RespList<RespInstruction>>> getInstructionBriefs(@Query("token") String token,
                                                                @Query("type") int type,
                                                                @Query("page") int page,
                                                                @Query("size") int size);

    /**
     * getInstructionBriefs above sends its paging as page and size, unlike the other paged calls,
     * which use currentPage and pageSize.
     */
    @GET("instructions/getInstructDetailById.do")
    Observable<RespBase<RespInstructionDetail>> getInstructionDetail(@Query("token") String token,
                                                            @Query("id") int id);

    /**
     * receiveId is a String, not an int, and is sent as given.
     */
    @GET("instructions/insertInstruct.do")
    Observable<RespEmpty> insertInstruct(@Query("token") String token,
                                @Query("receiveId") String receiveId,
                                @Query("content") String content);

    /**
     * id is a String here, although getInstructionDetail takes an int id.
     */
    @GET("instructions/updateFeedBackById.do")
    Observable<RespEmpty> updateFeedback(@Query("token") String token,
                                @Query("id") String id,
                                @Query("content") String content);

    /**
     * Decodes into RespBase2, the wrapper also used by the river list, rank, county and statistics
     * calls.
     */
    @GET("riverbase/queryForInstructAddress.do")
    Observable<RespBase2<RespSecondRiverLeaderInfo>> getInstructAddress(@Query("token") String token);
    /**
     * 河长相关
     */


    @GET("riverbase/riverPublicPositions.do")
    Call<ResponseBody> getRiverPublicPositions(@Query("token") String token);
    /**
     *
     * interaction with riverDetail
     *
     */


    @GET("zero/pubRiverDetail.do")
    Call<ResponseBody> getPublicRiverDetail(@Query("token") String token, @Query("riverId") String id);

    /**
     * The Java parameter imei is sent under the key machineCode.
     */
    @GET("riverbase/thumbRiver.do")
    Observable<RespEmpty> thumbRiver(@Query("riverId") String riverId,
                            @Query("machineCode") String imei,
                            @Query("token") String token);


    /**
     * All three values are Strings passed as query parameters, and the body is returned raw.
     */
    @GET("riverbase/findPublicRiverMonitor.do")
    Call<ResponseBody> getPublicMonitor(@Query("riverId") String riverId,
                                        @Query("monitorId") String monitorId,
                                        @Query("token") String token);

    /********************************
     *
     * PUBLIC
     *
     *********************************/

    @FormUrlEncoded
    @POST("user/mobileLogin.do")
    Call<ResponseBody> mobileLogin(@Field("name") String name, @Field("password") String password,
                                   @Field("flag") int flag);

    /**
     * Unlike most calls, the token goes in the form body, not the query string.
     */
    @FormUrlEncoded
    @POST("user/updatePassword.do")
    Observable<RespEmpty> updatePassword(@Field("oldPassword") String oldPassword,
                                @Field("newPassword") String newPassword,
                                @Field("token") String token);

    /**
     * newPass is sent under the lower-case key newpass.
     */
    @FormUrlEncoded
    @POST("user/forgetPasswordInMobile.do")
    Observable<RespEmpty> resetPassword(@Field("phone") String phone,
                               @Field("code") String code,
                               @Field("newpass") String newPass);

    /**
     * Four String filters, each sent as given; any that is null is left out of the URL.
     */
    @GET("riverbase/findRiverSummaryByInfo.do")
    Observable<RespBase2<RespRiverBaseInfo>> findRiverSummary(@Query("token") String token,
                                                     @Query("content") String content,
                                                     @Query("level") String level,
                                                     @Query("regionId") String regionId);


    /**
     * Feedback text and contact details are sent as query values on a GET.
     */
    @GET("app/feedback/addFeedback.do")
    Observable<RespEmpty> addFeedback(@Query("token") String token, @Query("content") String content,
                             @Query("contactInfo") String contactInfo, @Query("contactName") String contactName);

    /**
     * The state argument is sent under the key type, and a null token is omitted.
     */
    @GET("riverbase/collectRiver.do")
    Observable<RespEmpty> collectRiver(@Query("type") String state, @Query("riverId") String riverId, @Query("token") @Nullable String token);

    /**
     * key is sent as given, and the body is returned unparsed.
     */
    @GET("addressbook/querylist.do")
    Call<ResponseBody> queryAddressBook(@Query("token") String token, @Query("key") String key);

    /**
     * The relative path already ends in a bare token key, so this call sends that key with no
     * value, whereas getRiverPublicPositions supplies one.
     */
    @GET("riverbase/riverPublicPositions.do?token")
    Call<ResponseBody> getPublicPositionsRaw();

    /**
     * Takes no parameters; the county list decodes into RespBase2<RespAllCounty>.
     */
    @GET("waterQuality/getAllCounty.do")
    Observable<RespBase2<RespAllCounty>> getAllCounty();

    /**
     * Same path as getRiversOfCounty, but without countyId.
     */
    @GET("waterQuality/getAllRiverOfCounty.do")
    Observable<RespBase2<RespRiverBaseInfo>> getAllRiverOfCounty();

    /**
     * countyId is the only filter and is sent as an int.
     */
    @GET("waterQuality/getAllRiverOfCounty.do?")
    Observable<RespBase2<RespRiverBaseInfo>> getRiversOfCounty(@Query("countyId") int countyId);

    @GET
    Call<ResponseBody> getByUrl(@Url String url);


    /*************
     *
     * 四个统计接口
     *
     **************/

    @GET("riverway/rivernumsum.do")
    Observable<RespBase2<RespRiverInfoStatics>> getRiverNumSummary(@Query("token") String token);

    /**
     * The four summary calls share one token-only signature and the
     * RespBase2<RespRiverInfoStatics> result; they differ only in path.
     */
    @GET("riverway/riverlevelsum.do")
    Observable<RespBase2<RespRiverInfoStatics>> getRiverLevelSummary(@Query("token") String token);

    @GET("riverway/riverquality.do")
    Observable<RespBase2<RespRiverInfoStatics>> getRiverQualitySummary(@Query("token") String token);

    @GET("riverway/rivermonitorvalid.do")
    Observable<RespBase2<RespRiverInfoStatics>> getRiverMonitorValid(@Query("token") String token);


}
