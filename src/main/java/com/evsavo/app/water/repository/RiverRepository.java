/*
 * Turns calls on an ApiService into RxJava Observables, with one public method for each backend
 * request. Each public method calls one service method and passes the reply through flatMap to one
 * of three private handlers. It then runs the request on the io scheduler and delivers the outcome
 * on the Android main thread. handleBaseResult unwraps a RespBase into its data, while
 * handleBase2Result and handleEmptyResult pass a RespBase2 or RespEmpty on whole. All three
 * handlers log the reply and turn any code other than 200 into a BaseException on the error
 * channel. The only state is the ApiService handed to the constructor, and the public methods do
 * not call one another except getAdviceDetail.
 */
package com.evsavo.app.water.repository;

import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.schedulers.Schedulers;

import com.google.gson.Gson;
import com.jiongbull.jlog.JLog;
import com.evsavo.app.common.base.BaseException;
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

/**
 * Keeps no cache or session. Tokens, ids and paging values come from the caller on every call and
 * are passed straight to the service, so two calls with the same arguments make two independent
 * requests through the same service.
 */
public class RiverRepository {

    /**
     * The source of every request. Only the constructor assigns it, and each public method reads
     * it. Its methods return Observables of the raw response envelopes that the handlers below
     * take apart.
     */
    private ApiService service;

    public RiverRepository(ApiService service) {
        // A null service is stored without complaint. Any later public method then throws a
        // NullPointerException at the moment it is called, before an Observable is returned,
        // rather than reporting through onError.
        this.service = service;
    }

    /**
     * 处理 code message data的数据解析
     */
    private <T>Observable<T> handleBaseResult(RespBase<T> result){
        // Unwraps a RespBase. Only a code of 200 with usable data hands result.data alone to e.onNext;
        // every other case hands a BaseException to e.onError instead. The full response is logged under
        // http_result1 as soon as this method is called, before any check, so a failed response is
        // logged here and again by JLog.e below.
        JLog.i("http_result1",new Gson().toJson(result));
        // Nothing inside subscribe(ObservableEmitter) runs until it is invoked. The response is captured, so every
        // invocation checks the same result.
        return Observable.create(new ObservableOnSubscribe<T>() {
            // The response is already in hand when this runs, so no network work happens here. The
            // method only decides between one onNext and one onError from the fields of result.
            @Override
            public void subscribe(ObservableEmitter<T> e) {
                // Success is judged by the code alone. The message is read only when an error is
                // built, so a 200 reply with an odd message still counts as success.
                if (200 == result.code){
                    // A code-200 reply still fails when data is null or equals the empty string.
                    // The null check matters because RxJava 2 does not accept null in onNext. With
                    // this check, a missing payload reaches subscribers as an error rather than as
                    // a crash inside the emitter. A Boolean or list payload never equals "", so
                    // only null trips this test for those types.
                    if (result.data==null || result.data.equals("")){
                        // Inside the 200 branch the error gets code 200 and the fixed message
                        // 暂无数据. Server failures, by contrast, carry the code and message the
                        // server sent. A subscriber can therefore separate "no data" from a
                        // rejected request by the code inside the BaseException.
                        BaseException error;
                        if (200 == result.code)
                            error = new BaseException(result.code,"暂无数据");
                        else
                            error = new BaseException(result.code, result.message);
                        // The error is logged before it is emitted, so it appears in the log
                        // whatever the subscriber does with it.
                        JLog.e(error);
                        e.onError(error);
                    } else
                        e.onNext(result.data);
                }else{
                    // Any other code is wrapped as it came. For example, a reply with code 500 and
                    // message m becomes BaseException(500, m) and goes to onError. The data field
                    // is never read on this path.
                    BaseException error = new BaseException(result.code, result.message);
                    JLog.e(error);
                    e.onError(error);
                }
                // Reached on both paths, always after exactly one e.onNext or e.onError call with either the data or
                // the error.
                e.onComplete();
            }
        });
    }

    /**
     * 处理 RespBase2 类型的返回结果，成功时返回整个结果
     */
    private <T>Observable<RespBase2<T>> handleBase2Result(RespBase2<T> result){
        // The reply is logged under the tag http_result2 before any check, so every RespBase2
        // reply appears in the log, failed or not. The tag shows which of the three handlers
        // processed it.
        JLog.i("http_result2",new Gson().toJson(result));
        // Unlike handleBaseResult, nothing is unwrapped. On code 200 the whole envelope is
        // emitted, with its code, message and data, even when data is null. Every subscriber of a
        // RespBase2 method must therefore test data itself before using it.
        return Observable.create(new ObservableOnSubscribe<RespBase2<T>>() {
            @Override
            public void subscribe(ObservableEmitter<RespBase2<T>> e) {
                // Only the exact value 200 is a success. Any other code, including other values in
                // the 2xx range, goes to the error branch.
                if (200 == result.code)
                    e.onNext(result);
                else{
                    // The error has the same shape as in handleBaseResult: the server's code and
                    // message wrapped in a BaseException and logged once through JLog.e.
                    BaseException error = new BaseException(result.code, result.message);
                    JLog.e(error);
                    e.onError(error);
                }
                // After onError the emitter is already terminated and ignores this call. A
                // subscriber therefore sees either one item followed by completion, or the error
                // alone, never both.
                e.onComplete();
            }
        });
    }

    /**
     * 处理无数据的返回结果
     */
    private Observable<RespEmpty> handleEmptyResult(RespEmpty result){
        // The tag http_result3 marks replies that carry no payload. Like the other handlers, this
        // logs the whole reply before checking the code.
        JLog.i("http_result3",new Gson().toJson(result));
        // A RespEmpty has nothing to unwrap, so on code 200 the response object itself is the
        // single item. Its arrival is the signal that the request succeeded.
        return Observable.create(new ObservableOnSubscribe<RespEmpty>() {
            @Override
            public void subscribe(ObservableEmitter<RespEmpty> e) {
                // Same rule as handleBase2Result: code 200 alone decides, and no other field of
                // the reply is inspected.
                if (200 == result.code)
                    e.onNext(result);
                else{
                    // A non-200 code becomes a BaseException carrying the server's code and
                    // message, logged before it is emitted.
                    BaseException error = new BaseException(result.code, result.message);
                    JLog.e(error);
                    e.onError(error);
                }
                e.onComplete();
            }
        });
    }

    /**
     * 用户登录
     */
    public Observable<RespLogin> login(String account, String password) {
        // The third argument is always 1, so callers choose only the account and password. This
        // chain sets the pattern that most methods below repeat. subscribeOn(io) makes the request
        // away from the main thread. observeOn(mainThread) delivers onNext and onError where views
        // may be touched. unsubscribeOn(io) moves disposal off the main thread.
        return service.login(account, password, 1)
                .flatMap(new Function<RespBase<RespLogin>, ObservableSource<RespLogin>>() {
                    @Override
                    public ObservableSource<RespLogin> apply(RespBase<RespLogin> result) {
                        // A failed login comes back as a BaseException with the server's code and
                        // message. A 200 reply without a RespLogin comes back as the 暂无数据 error
                        // instead of a null item.
                        return handleBaseResult(result);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io());
    }

    /**
     * 获取验证码
     */
    public Observable<RespEmpty> getVerifyCode(String phone, int type) {
        // phone and type are forwarded as given, with no format check here. On success the
        // RespEmpty itself is the item, and its arrival is the only result.
        return service.getVerificationCode(phone,type)
                .flatMap(new Function<RespEmpty, ObservableSource<RespEmpty>>() {
                    @Override
                    public ObservableSource<RespEmpty> apply(RespEmpty result) {
                        return handleEmptyResult(result);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io());
    }
    /**
     * 注册
     */
    public Observable<RespEmpty> register(String phone, String password, String code){
        // Arguments reach the service in declared order: phone, then password, then code. Any code
        // other than 200 surfaces as a BaseException.
        return service.register(phone, password, code)
                .flatMap(new Function<RespEmpty, ObservableSource<RespEmpty>>() {
                    @Override
                    public ObservableSource<RespEmpty> apply(@NonNull RespEmpty result) {
                        return handleEmptyResult(result);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io());
    }
    /**
     * 重置密码
     */
    public Observable<RespEmpty> resetPassword(String phone, String code, String newPass){
        // Arguments are passed in declared order: phone, code, newPass. This puts the code second,
        // whereas register sends it last, so the two calls are not interchangeable.
        return service.resetPassword(phone, code, newPass)
                .flatMap(new Function<RespEmpty, ObservableSource<RespEmpty>>() {
                    @Override
                    public ObservableSource<RespEmpty> apply(@NonNull RespEmpty result) {
                        return handleEmptyResult(result);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io());
    }

    /**
     * 获取新闻
     */
    public Observable<RespList<RespNews>> getNewsList(int currentPage, int pageSize){
        // Paging values go to the service unchecked. The item is the unwrapped RespList. A page
        // answered with null data ends in the 暂无数据 error, not an empty list, so a paging caller
        // must treat that error as the end of the data.
        return service.getNewsPage(currentPage, pageSize)
                .flatMap(new Function<RespBase<RespList<RespNews>>, ObservableSource<RespList<RespNews>>>() {
                    @Override
                    public ObservableSource<RespList<RespNews>> apply(RespBase<RespList<RespNews>> result) {
                        return handleBaseResult(result);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io());
    }

    /**
     * 获取新闻详情
     */
    public Observable<RespNews> getNewsDetail(int id){
        // Unwraps a single RespNews by id. The notice and knowledge detail methods below have the
        // same shape and differ only in the service call.
        return service.getNewsById(id)
                .flatMap(new Function<RespBase<RespNews>, ObservableSource<RespNews>>() {
                    @Override
                    public ObservableSource<RespNews> apply(RespBase<RespNews> result) {
                        return handleBaseResult(result);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io());
    }

    /**
     * 获取通知
     */
    public Observable<RespList<RespNews>> getNoticeList(int currentPage, int pageSize){
        // Same paging and error handling as getNewsList, but the service call is getAnnounceList.
        // The items reuse the RespNews type.
        return service.getAnnounceList(currentPage, pageSize)
                .flatMap(new Function<RespBase<RespList<RespNews>>, ObservableSource<RespList<RespNews>>>() {
                    @Override
                    public ObservableSource<RespList<RespNews>> apply(RespBase<RespList<RespNews>> result) {
                        return handleBaseResult(result);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io());
    }

    /**
     * 获取通知详情
     */
    public Observable<RespNews> getNoticeDetail(int id){
        // Same as getNewsDetail except that the service call is getAnnounceById. A null item again
        // becomes 暂无数据.
        return service.getAnnounceById(id)
                .flatMap(new Function<RespBase<RespNews>, ObservableSource<RespNews>>() {
                    @Override
                    public ObservableSource<RespNews> apply(RespBase<RespNews> result) {
                        return handleBaseResult(result);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io());
    }

    /**
     * 获取环保信息
     */
    public Observable<RespList<RespNews>> getKnowledgeList(int currentPage, int pageSize){
        // The list comes from service.getEnvironmentList. Like getNewsList, it unwraps a RespList
        // of RespNews and reports null data as 暂无数据.
        return service.getEnvironmentList(currentPage, pageSize)
                .flatMap(new Function<RespBase<RespList<RespNews>>, ObservableSource<RespList<RespNews>>>() {
                    @Override
                    public ObservableSource<RespList<RespNews>> apply(RespBase<RespList<RespNews>> result) {
                        return handleBaseResult(result);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io());
    }

    /**
     * 获取环保信息详情
     */
    public Observable<RespNews> getKnowledgeDetail(int id){
        // A single item from service.getEnvironmentInfo, unwrapped by handleBaseResult like the
        // other detail methods.
        return service.getEnvironmentInfo(id)
                .flatMap(new Function<RespBase<RespNews>, ObservableSource<RespNews>>() {
                    @Override
                    public ObservableSource<RespNews> apply(RespBase<RespNews> result) {
                        return handleBaseResult(result);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io());
    }

    /**
     * 获取所有的县市区信息
     */
    public Observable<RespBase2<RespAllCounty>> getAllCounties(){
        // Takes no arguments. It emits the whole RespBase2 rather than the data, so the subscriber
        // reads data itself and must allow for it being null on a code-200 reply.
        return service.getAllCounty()
                .flatMap(new Function<RespBase2<RespAllCounty>, ObservableSource<RespBase2<RespAllCounty>>>() {
                    @Override
                    public ObservableSource<RespBase2<RespAllCounty>> apply(RespBase2<RespAllCounty> result) {
                        return handleBase2Result(result);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io());
    }

    /**
     * 获取每个县市区内所有河流基本信息
     */
    public Observable<RespBase2<RespRiverBaseInfo>> getRiverBaseInfo(int countyId) {
        // countyId is forwarded as an int. RespBase2 handling is the same as getAllCounties: only
        // a non-200 code becomes an error.
        return service.getRiversOfCounty(countyId)
                .flatMap(new Function<RespBase2<RespRiverBaseInfo>, ObservableSource<RespBase2<RespRiverBaseInfo>>>() {
                    @Override
                    public ObservableSource<RespBase2<RespRiverBaseInfo>> apply(RespBase2<RespRiverBaseInfo> result) {
                        return handleBase2Result(result);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io());
    }

    /**
     * 获取所有河流信息
     */
    public Observable<RespBase2<RespRiverBaseInfo>> getAllRiverInfo() {
        // Same result type and handling as getRiverBaseInfo, but with no filter argument.
        return service.getRiverList()
                .flatMap(new Function<RespBase2<RespRiverBaseInfo>, ObservableSource<RespBase2<RespRiverBaseInfo>>>() {
                    @Override
                    public ObservableSource<RespBase2<RespRiverBaseInfo>> apply(RespBase2<RespRiverBaseInfo> result) {
                        return handleBase2Result(result);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io());
    }


    /**
     * 基础信息-- 某条河流信息
     */
    public Observable<RespBase2<RespRiverBaseInfo>> searchRivers(String token, String content, String level, String regionId){
        // All four values are sent as strings, unparsed and unchecked.
        return service.findRiverSummary(token,content,level,regionId)
                .flatMap(new Function<RespBase2<RespRiverBaseInfo>, ObservableSource<RespBase2<RespRiverBaseInfo>>>() {
                    @Override
                    public ObservableSource<RespBase2<RespRiverBaseInfo>> apply(RespBase2<RespRiverBaseInfo> result) {
                        // A code-200 reply is emitted whatever its data holds. An empty search
                        // result therefore reaches the subscriber as an item, not as an error.
                        return handleBase2Result(result);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io());
    }

    /**
     * 获取默认所在区域所在区市的河流信息
     */
    public Observable<RespBase2<RespRiverBaseInfo>> getDefaultRiverInfo() {
        // Takes no county argument, unlike getRiverBaseInfo. Which county is meant is left
        // entirely to service.getAllRiverOfCounty.
        return service.getAllRiverOfCounty()
                .flatMap(new Function<RespBase2<RespRiverBaseInfo>, ObservableSource<RespBase2<RespRiverBaseInfo>>>() {
                    @Override
                    public ObservableSource<RespBase2<RespRiverBaseInfo>> apply(RespBase2<RespRiverBaseInfo> result) {
                        return handleBase2Result(result);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io());
    }
    /**
     * 获取某条河流某月的巡河记录
     */
    public Observable<RespList<RespPatrolRecord>> getPatrolRecords(String date, int riverId, int currentPage){
        // The page size is always 10; callers choose only the date, river and page.
        return service.getPatrolRecordsByDate(date, riverId, currentPage, 10)
                .flatMap(new Function<RespBase<RespList<RespPatrolRecord>>, ObservableSource<RespList<RespPatrolRecord>>>() {
                @Override
                public ObservableSource<RespList<RespPatrolRecord>> apply(RespBase<RespList<RespPatrolRecord>> result) {
                    // If the server answers with null data, the subscriber gets the 暂无数据 error
                    // instead of an empty page. Paging code built on this method has to read that
                    // error as "nothing for this date".
                    return handleBaseResult(result);
                }
            })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io());
    }
    /**
     * 查看 巡河记录详情
     */
    public Observable<RespPatrolRecord> getPatrolRecordDetail(int id) {
        // The id is forwarded as an int. The record is unwrapped, and a missing record becomes
        // 暂无数据.
        return service.getPatrolRecordDetail(id)
                .flatMap(new Function<RespBase<RespPatrolRecord>, ObservableSource<RespPatrolRecord>>() {
                    @Override
                    public ObservableSource<RespPatrolRecord> apply(RespBase<RespPatrolRecord> result) {
                        return handleBaseResult(result);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io());
    }
    /**
     * 获取 某条河流所有的举报 投诉
     */
    public Observable<RespList<RespComplainSuggestion>> getComplainSuggestions(String id, int currentPage, int pageSize) {
        // The river id is a String while the paging values are ints.
        // getComplainSuggestionList(String, int, int) further down calls the same getRiverAdvices
        // with the same arguments, so the two methods return the same result for the same input.
        return service.getRiverAdvices(id,currentPage, pageSize)
                .flatMap(new Function<RespBase<RespList<RespComplainSuggestion>>, ObservableSource<RespList<RespComplainSuggestion>>>() {
                    @Override
                    public ObservableSource<RespList<RespComplainSuggestion>> apply(RespBase<RespList<RespComplainSuggestion>> result) {
                        return handleBaseResult(result);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io());
    }
    /**
     * 提交投诉建议
     */
    public Observable<RespEmpty> addAdvice(String token, int type, int riverId, String title, String content, String isHideName, String name,
                                           String phone,String isExistImage, String image) {

        // The argument order differs from this method's parameter order: isHideName and name are
        // sent before title and content. Keep this mapping in step if
        // either list is reordered.
        return service.addAdvice(token, type, riverId, isHideName, name, title, content, phone, isExistImage, image)
                .flatMap(new Function<RespEmpty, ObservableSource<RespEmpty>>() {

                    // isHideName and isExistImage are Strings, not booleans, and are forwarded as
                    // given. Whatever image holds is sent unchanged; this method neither reads
                    // files nor encodes anything.
                    @Override
                    public ObservableSource<RespEmpty> apply(RespEmpty result) {
                        return handleEmptyResult(result);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io());
    }
    /**
     * 收藏/取消收藏
     */
    public Observable<RespEmpty> collectRiver(String state, String riverId, String token){
        // One call serves both collecting and cancelling. state is forwarded as given, and its
        // value is not checked here. Note that riverId is a String, unlike the int riverId in
        // addAdvice.
        return service.collectRiver(state, riverId, token)
                .flatMap(new Function<RespEmpty, ObservableSource<RespEmpty>>() {
                    @Override
                    public ObservableSource<RespEmpty> apply(@NonNull RespEmpty result) {
                        return handleEmptyResult(result);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io());
    }
    /**
     * 点赞
     */
    public Observable<RespEmpty> likeRiver(String riverId, String imei, String token){
        // Sends riverId, imei and token in that order. imei is not derived here and has to be
        // supplied by the caller.
        return service.thumbRiver(riverId, imei, token)
                .flatMap(new Function<RespEmpty, ObservableSource<RespEmpty>>() {
                    @Override
                    public ObservableSource<RespEmpty> apply(RespEmpty result) {
                        return handleEmptyResult(result);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io());
    }

    /**
     * 获取河长排行榜
     */
    public Observable<RespBase2<RespRankList>> getRankList(int sortField, int sortType, String riverName) {
        // riverName is sent unchanged. The whole RespBase2 comes back, including the case where
        // data is null.
        return service.getRiverRank(sortField,sortType,riverName)
                .flatMap(new Function<RespBase2<RespRankList>, ObservableSource<RespBase2<RespRankList>>>() {
                    @Override
                    public ObservableSource<RespBase2<RespRankList>> apply(RespBase2<RespRankList> result) {
                        // sortField and sortType are ints forwarded as given. Only a non-200 code
                        // produces an error, so null data is the one extra case a subscriber must
                        // test.
                        return handleBase2Result(result);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io());

    }

    /**
     * 获取全部投诉建议
     */
    public Observable<RespList<RespComplainSuggestion>> getComplainSuggestionList(int currentPage, int pageSize) {
        // Overloads getComplainSuggestionList(String, int, int) further down. Java picks this
        // version when the first argument is an int, and it calls getAllAdvices rather than one
        // river's list.
        return service.getAllAdvices(currentPage,pageSize)
                .flatMap(new Function<RespBase<RespList<RespComplainSuggestion>>, ObservableSource<RespList<RespComplainSuggestion>>>() {
                    @Override
                    public ObservableSource<RespList<RespComplainSuggestion>> apply(RespBase<RespList<RespComplainSuggestion>> result) {
                        return handleBaseResult(result);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io());
    }

    /**
     * 获取一级领导信息
     */
    public Observable<RespRiverLeaderInfo> getRiverLeaderInfo(String token) {
        // Unwrapped through handleBaseResult, unlike getSecondLeaders, which keeps the RespBase2
        // envelope. A null RespRiverLeaderInfo becomes the 暂无数据 error.
        return service.getRiverBaseInfo(token)
                .flatMap(new Function<RespBase<RespRiverLeaderInfo>, ObservableSource<RespRiverLeaderInfo>>() {
                    @Override
                    public ObservableSource<RespRiverLeaderInfo> apply(RespBase<RespRiverLeaderInfo> result) {
                        return handleBaseResult(result);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io());
    }

    /**
     * 获取二级领导信息
     */
    public Observable<RespBase2<RespSecondRiverLeaderInfo>> getSecondLeaders(String token) {
        // The data comes from service.getInstructAddress. On code 200 the whole RespBase2 is
        // emitted, with data left unchecked.
        return service.getInstructAddress(token)
                .flatMap(new Function<RespBase2<RespSecondRiverLeaderInfo>, ObservableSource<RespBase2<RespSecondRiverLeaderInfo>>>() {
                    @Override
                    public ObservableSource<RespBase2<RespSecondRiverLeaderInfo>> apply(RespBase2<RespSecondRiverLeaderInfo> result) {
                        return handleBase2Result(result);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io());
    }

    /**
     * 获取督办单
     */
    public Observable<RespList<RespSuperviseOrder>> getSuperviseOrderList(String token, int status, int pageNo, int pageSize) {

        // status, pageNo and pageSize are forwarded as ints without checks. The unwrapped RespList
        // is the item, and null data becomes 暂无数据.
        return service.getSuperviseOrders(token,status,pageNo,pageSize)
                .flatMap(new Function<RespBase<RespList<RespSuperviseOrder>>, ObservableSource<RespList<RespSuperviseOrder>>>() {
                    @Override
                    public ObservableSource<RespList<RespSuperviseOrder>> apply(RespBase<RespList<RespSuperviseOrder>> result) {
                        return handleBaseResult(result);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io());
    }

    /**
     * 获取督办单详情
     */
    public Observable<RespSuperviseOrderDetail> getSuperviseOrderDetail(String token, int assignId) {
        // assignId travels as an int together with the token. The detail is unwrapped, so a
        // missing detail arrives as an error, not as null.
        return service.getAssignDetail(token,assignId)
                .flatMap(new Function<RespBase<RespSuperviseOrderDetail>, ObservableSource<RespSuperviseOrderDetail>>() {
                    @Override
                    public ObservableSource<RespSuperviseOrderDetail> apply(RespBase<RespSuperviseOrderDetail> result) {
                        return handleBaseResult(result);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io());
    }

    /**
     * 更新督办状态为已查看
     */
    public Observable<RespEmpty> putSuperviseOrder(String token, String assign) {
        // assign is a String here, whereas getSuperviseOrderDetail takes assignId as an int.
        // Success emits the RespEmpty.
        return service.updateAssign(token,assign)
                .flatMap(new Function<RespEmpty, ObservableSource<RespEmpty>>() {
                    @Override
                    public ObservableSource<RespEmpty> apply(RespEmpty result) {
                        return handleEmptyResult(result);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    /**
     * 获取巡河记录列表
     */
    public Observable<RespList<RespPatrolRecordList>> getPatrolRecordList(String token, int currentPage, int pageSize){
        // Unlike getPatrolRecords, the caller sets the page size, and the list is selected by
        // token rather than by river and date.
        return service.getPatrolListTwo(token,currentPage,pageSize)
                .flatMap(new Function<RespBase<RespList<RespPatrolRecordList>>, ObservableSource<RespList<RespPatrolRecordList>>>() {
                    @Override
                    public ObservableSource<RespList<RespPatrolRecordList>> apply(RespBase<RespList<RespPatrolRecordList>> result) {
                        return handleBaseResult(result);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io());
    }

    /**
     * 上传巡河记录
     */
    public Observable<RespEmpty> uploadPatrolRecord(String token, String record){
        // The record is sent as a single String. This method neither builds nor checks its
        // contents, and a non-200 reply becomes a BaseException.
        return service.uploadPatrolRecord(token,record)
                .flatMap(new Function<RespEmpty, ObservableSource<RespEmpty>>() {
                    @Override
                    public ObservableSource<RespEmpty> apply(RespEmpty result) {
                        return handleEmptyResult(result);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    /**
     * 获取指令列表
     */
    public Observable<RespList<RespInstruction>> getInstructionList(String token, int type, int page, int size){
        // type, page and size are forwarded as ints. The unwrapped RespList is emitted, and null
        // data becomes 暂无数据.
        return service.getInstructionBriefs(token,type,page,size)
                .flatMap(new Function<RespBase<RespList<RespInstruction>>, ObservableSource<RespList<RespInstruction>>>() {
                    @Override
                    public ObservableSource<RespList<RespInstruction>> apply(RespBase<RespList<RespInstruction>> result) {
                        return handleBaseResult(result);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    /**
     * 获取指令详情
     */
    public Observable<RespInstructionDetail> getInstructionDetail(String token,int id){
        // The instruction id is an int here, unlike the String ids sendInstruction and
        // submitInstructionFeedback take.
        return service.getInstructionDetail(token,id)
                .flatMap(new Function<RespBase<RespInstructionDetail>, ObservableSource<RespInstructionDetail>>() {
                    @Override
                    public ObservableSource<RespInstructionDetail> apply(RespBase<RespInstructionDetail> result) {
                        // A null RespInstructionDetail reaches the subscriber as the 暂无数据 error,
                        // never as a null item.
                        return handleBaseResult(result);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io());
    }

    /**
     * 发送指示
     */
    public Observable<RespEmpty> sendInstruction(String token, String receiveId, String content){
        // receiveId and content are forwarded as given. Success emits the RespEmpty, and any other
        // code becomes a BaseException.
        return service.insertInstruct(token,receiveId,content)
                .flatMap(new Function<RespEmpty, ObservableSource<RespEmpty>>() {
                    @Override
                    public ObservableSource<RespEmpty> apply(@NonNull RespEmpty result) {
                        return handleEmptyResult(result);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io());
    }

    /**
     * 提交指示反馈
     */
    public Observable<RespEmpty> submitInstructionFeedback(String token, String id, String content){
        // The id is a String, as in sendInstruction. Arguments go in declared order: token, id,
        // content.
        return service.updateFeedback(token, id, content)
                .flatMap(new Function<RespEmpty, ObservableSource<RespEmpty>>() {
                    @Override
                    public ObservableSource<RespEmpty> apply(@NonNull RespEmpty result) {
                        return handleEmptyResult(result);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io());
    }

    /**
     * 提交督办件
     */
    public Observable<RespEmpty> dealWithAdvice(String token, int adviceId, String content, String dealImage, String dealer, String dealerPhone){
        // adviceId is the only int among the six values; all are forwarded in parameter order.
        return service.dealWithAdvice(token,adviceId,content,dealImage,dealer,dealerPhone)
                .flatMap(new Function<RespEmpty, ObservableSource<RespEmpty>>() {
                    @Override
                    public ObservableSource<RespEmpty> apply(RespEmpty result) {
                        // dealImage is a String passed through untouched. This method does not
                        // read or upload any image data, and success is judged by code 200 alone.
                        return handleEmptyResult(result);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    /**
     * 签到
     */
    public Observable<RespEmpty> signIn(String token){
        // Only the token is sent. A repeated call is sent like any other, and the server's code
        // decides the outcome, with non-200 codes mapped to a BaseException.
        return service.signIn(token)
                .flatMap(new Function<RespEmpty, ObservableSource<RespEmpty>>() {
                    @Override
                    public ObservableSource<RespEmpty> apply(RespEmpty result) {
                        return handleEmptyResult(result);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io());
    }

    /**
     * 是否签到
     */
    public Observable<Boolean> getSignStatus(String token){
        return service.queryIsSign(token)
                .flatMap(new Function<RespBase<Boolean>, ObservableSource<Boolean>>() {
                    @Override
                    public ObservableSource<Boolean> apply(@NonNull RespBase<Boolean> result) {
                        // A RespBase<Boolean> is unwrapped. A null Boolean becomes the 暂无数据 error
                        // rather than false, so subscribers get either true, false or that error.
                        // A Boolean never equals "", so only null reaches the error branch on a
                        // code-200 reply.
                        return handleBaseResult(result);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io());
    }

    /**
     * 获取签到记录
     */
    public Observable<RespList<RespSign>> getSignRecords(String token, String yearMonth, int currentPage){
        // yearMonth is the year and month joined by "-". The page size is always 10.
        return service.getSignRecords(token,yearMonth,currentPage,10)
                .flatMap(new Function<RespBase<RespList<RespSign>>, ObservableSource<RespList<RespSign>>>() {
                    @Override
                    public ObservableSource<RespList<RespSign>> apply(RespBase<RespList<RespSign>> result) {
                        // If the server answers null data for the requested month, the subscriber
                        // receives 暂无数据 instead of an empty page.
                        return handleBaseResult(result);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io());
    }

    /**
     * 获取主页统计数据
     */
    public Observable<RespBase2<RespRiverInfoStatics>> getRegionRiverStatistics(String token){
        // The four statistics methods all emit RespBase2<RespRiverInfoStatics> and differ only in
        // the service call that fills it. This one uses getRiverNumSummary.
        return service.getRiverNumSummary(token)
                .flatMap(new Function<RespBase2<RespRiverInfoStatics>, ObservableSource<RespBase2<RespRiverInfoStatics>>>() {
                    @Override
                    public ObservableSource<RespBase2<RespRiverInfoStatics>> apply(RespBase2<RespRiverInfoStatics> result) {
                        return handleBase2Result(result);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io());
    }
    /**
     * 按照河流年级分类统计
     */
    public Observable<RespBase2<RespRiverInfoStatics>> getLevelRiverStatistics(String token){
        // Same handling as getRegionRiverStatistics: success is code 200 alone, and data is not checked.
        return service.getRiverLevelSummary(token)
                .flatMap(new Function<RespBase2<RespRiverInfoStatics>, ObservableSource<RespBase2<RespRiverInfoStatics>>>() {
                    @Override
                    public ObservableSource<RespBase2<RespRiverInfoStatics>> apply(RespBase2<RespRiverInfoStatics> result) {
                        return handleBase2Result(result);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io());
    }

    /**
     * 按照河流的水质情况分类
     */
    public Observable<RespBase2<RespRiverInfoStatics>> getWaterQualityStatistics(String token){
        // The figures come from service.getRiverQualitySummary. A null data on code 200 is emitted
        // like any other item.
        return service.getRiverQualitySummary(token)
                .flatMap(new Function<RespBase2<RespRiverInfoStatics>, ObservableSource<RespBase2<RespRiverInfoStatics>>>() {
                    @Override
                    public ObservableSource<RespBase2<RespRiverInfoStatics>> apply(RespBase2<RespRiverInfoStatics> result) {
                        return handleBase2Result(result);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io());
    }

    /**
     * 按照辖区范围
     */
    public Observable<RespBase2<RespRiverInfoStatics>> getPassRateStatistics(String token){
        // The figures come from service.getRiverMonitorValid. The envelope handling is the same as
        // in the other statistics methods.
        return service.getRiverMonitorValid(token)
                .flatMap(new Function<RespBase2<RespRiverInfoStatics>, ObservableSource<RespBase2<RespRiverInfoStatics>>>() {
                    @Override
                    public ObservableSource<RespBase2<RespRiverInfoStatics>> apply(RespBase2<RespRiverInfoStatics> result) {
                        return handleBase2Result(result);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io());
    }

    /**
     * 提交意见反馈
     */
    public Observable<RespEmpty> submitFeedback(String token, String content, String contactInfo, String contactName){
        // content, contactInfo and contactName are forwarded as given, with no checks here.
        // Success emits the RespEmpty.
        return service.addFeedback(token, content, contactInfo, contactName)
                .flatMap(new Function<RespEmpty, ObservableSource<RespEmpty>>() {
                    @Override
                    public ObservableSource<RespEmpty> apply(RespEmpty result) {
                        return handleEmptyResult(result);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io());
    }

    /**
     * 获取我的投诉建议
     */
    public Observable<RespList<RespComplainSuggestion>> getMyComplainSuggestions(String token, int currentPage, int pageSize) {
        // Selected by token, whereas getComplainSuggestionList(String, ...) is selected by river
        // id. Both emit the unwrapped RespList and map null data to 暂无数据.
        return service.getMyAdvicesForPeople(token,currentPage,pageSize)
                .flatMap(new Function<RespBase<RespList<RespComplainSuggestion>>, ObservableSource<RespList<RespComplainSuggestion>>>() {
                    @Override
                    public ObservableSource<RespList<RespComplainSuggestion>> apply(RespBase<RespList<RespComplainSuggestion>> result) {
                        return handleBaseResult(result);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io());
    }

    /**
     * 获取历史投诉建议
     */
    public Observable<RespList<RespComplainSuggestion>> getComplainSuggestionList(String riverId, int currentPage, int pageSize) {
        // Same service call and arguments as getComplainSuggestions, so the two methods give the
        // same result for the same river id and page.
        return service.getRiverAdvices(riverId,currentPage,pageSize)
                .flatMap(new Function<RespBase<RespList<RespComplainSuggestion>>, ObservableSource<RespList<RespComplainSuggestion>>>() {
                    @Override
                    public ObservableSource<RespList<RespComplainSuggestion>> apply(RespBase<RespList<RespComplainSuggestion>> result) {
                        return handleBaseResult(result);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io());
    }

    /**
     * 请求历史投诉建议详情
     */
    public Observable<RespComplainSuggest> getComplainSuggestDetail(int adviceId) {
        // adviceId is sent as an int. A null detail arrives as the 暂无数据 error.
        return service.getAdviceDetail(adviceId)
                .flatMap(new Function<RespBase<RespComplainSuggest>, ObservableSource<RespComplainSuggest>>() {
                    @Override
                    public ObservableSource<RespComplainSuggest> apply(RespBase<RespComplainSuggest> result) {
                        return handleBaseResult(result);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io());
    }

    /**
     * 请求投诉建议详情
     */
    public Observable<RespComplainSuggest> getAdviceDetail(int adviceId) {
        // Delegates to getComplainSuggestDetail, so both names share one service call, scheduler
        // chain and error handling. Any change made there applies here too.
        return getComplainSuggestDetail(adviceId);
    }

    /**
     * 修改密码
     */
    public Observable<RespEmpty> modifyPassword(String oldPassword, String newPassword, String token){
        // Arguments go in declared order: old password, new password, token. A wrong old password
        // can only be reported through the server's non-200 code, as a BaseException.
        return service.updatePassword(oldPassword, newPassword, token)
                .flatMap(new Function<RespEmpty, ObservableSource<RespEmpty>>() {
                    @Override
                    public ObservableSource<RespEmpty> apply(@NonNull RespEmpty result) {
                        return handleEmptyResult(result);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io());
    }

}
