package com.evsavo.app.water.repository;

import a.a.aa;
import a.a.ac;
import a.a.f.h;
import a.a.y;
import a.a.z;

import com.a.a.f;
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
 * Each public method wraps one ApiService call and passes its response to one of three handlers.
 * The handler is chosen by the response type: RespBase is unwrapped to its data, while RespBase2
 * and RespEmpty are passed on whole. In every case a code other than 200 turns into a
 * BaseException.
 */
public class RiverRepository {

    /**
     * Every request in this class goes through this one instance. It is assigned only in the
     * constructor.
     */
    private ApiService service;

    /**
     * The service is not checked here; a null service fails only when a request method is first
     * called.
     */
    public RiverRepository(ApiService service) {
        this.service = service;
    }

    /**
     * 处理 code message data的数据解析
     */
    private <T>y<T> handleBaseResult(RespBase<T> result){
        // Unwraps a RespBase. Only a code of 200 with usable data hands result.data alone to e.a;
        // every other case hands a BaseException to e.a instead. The full response is logged under
        // http_result1 as soon as this method is called, before any check, so a failed response is
        // logged here and again by JLog.e below.
        JLog.i("http_result1",new f().b(result));
        // Nothing inside a(z) runs until it is invoked. The response is captured, so every
        // invocation checks the same result.
        return y.a(new aa<T>() {
            @Override
            public void a(z<T> e) {
                if (200 == result.code){
                    // Data counts as missing only when it is null or equals the empty string. A
                    // Boolean payload of false is not missing and is passed on as a value. Whether
                    // any other payload type matches depends on that type's own equals.
                    if (result.data==null || result.data.equals("")){
                        // This error always carries code 200 with the message 暂无数据. The error in
                        // the else branch below always carries a code other than 200. So the code
                        // on a BaseException tells an empty success apart from a server failure.
                        BaseException error;
                        if (200 == result.code)
                            error = new BaseException(result.code,"暂无数据");
                        else
                            error = new BaseException(result.code, result.message);
                        JLog.e(error);
                        e.a(error);
                    } else
                        e.a(result.data);
                }else{
                    // The server's own code and message are passed through unchanged.
                    BaseException error = new BaseException(result.code, result.message);
                    JLog.e(error);
                    e.a(error);
                }
                // Reached on both paths, always after exactly one e.a call with either the data or
                // the error.
                e.n_();
            }
        });
    }

    /**
     * 处理 RespBase2 类型的返回结果，成功时返回整个结果
     */
    private <T>y<RespBase2<T>> handleBase2Result(RespBase2<T> result){
        // Unlike handleBaseResult, success hands on the whole RespBase2 and data is never checked.
        // A code of 200 with null data still reaches the caller as a value, so callers must handle
        // a null data field themselves. Logged under http_result2.
        JLog.i("http_result2",new f().b(result));
        return y.a(new aa<RespBase2<T>>() {
            @Override
            public void a(z<RespBase2<T>> e) {
                // Only exactly 200 counts as success; any other code, for example 201, becomes a
                // BaseException.
                if (200 == result.code)
                    e.a(result);
                else{
                    BaseException error = new BaseException(result.code, result.message);
                    JLog.e(error);
                    e.a(error);
                }
                e.n_();
            }
        });
    }

    /**
     * 处理无数据的返回结果
     */
    private y<RespEmpty> handleEmptyResult(RespEmpty result){
        // Same rule as handleBase2Result for responses without a payload: only code and message
        // are examined. Logged under http_result3.
        JLog.i("http_result3",new f().b(result));
        return y.a(new aa<RespEmpty>() {
            @Override
            public void a(z<RespEmpty> e) {
                if (200 == result.code)
                    e.a(result);
                else{
                    BaseException error = new BaseException(result.code, result.message);
                    JLog.e(error);
                    e.a(error);
                }
                e.n_();
            }
        });
    }

    /**
     * 用户登录
     */
    public y<RespLogin> login(String account, String password) {
        // The third argument is always 1 and callers cannot change it. The caller receives
        // RespLogin alone, or a BaseException: code 200 when the login data is null, the server's
        // code otherwise.
        return service.login(account, password, 1)
                .i(new h<RespBase<RespLogin>, ac<RespLogin>>() {
                    @Override
                    public ac<RespLogin> a(RespBase<RespLogin> result) {
                        return handleBaseResult(result);
                    }
                })
                .c(a.a.m.a_2.b())
                .a(a.a.a.b.a_2.a())
                .f(a.a.m.a_2.b());
    }

    /**
     * 上线/下线
     */
    public y<RespEmpty> setStatus(String userBindDeviceId, int status) {
        // Success is judged by code alone, since the response has no payload to check.
        return service.getVerificationCode(userBindDeviceId,status)
                .i(new h<RespEmpty, ac<RespEmpty>>() {
                    @Override
                    public ac<RespEmpty> a(RespEmpty result) {
                        return handleEmptyResult(result);
                    }
                })
                .c(a.a.m.a_2.b())
                .a(a.a.a.b.a_2.a())
                .f(a.a.m.a_2.b());
    }
    /**
     * 巡河记录 提交
     */
    public y<RespEmpty> submitRecord(String riverSectionId, String userBffId, String description){
        // The caller receives the RespEmpty itself on code 200, so nothing beyond code and message
        // is available.
        return service.register(riverSectionId, userBffId, description)
                .i(new h<RespEmpty, ac<RespEmpty>>() {
                    @Override
                    public ac<RespEmpty> a(@a.a.b.f RespEmpty result) {
                        return handleEmptyResult(result);
                    }
                })
                .c(a.a.m.a_2.b())
                .a(a.a.a.b.a_2.a())
                .a(a.a.m.a_2.b());
    }
    /**
     * 巡河记录 更新
     */
    public y<RespEmpty> updateRecord(String riverSectionId, String userBffId, String description){
        return service.resetPassword(riverSectionId, userBffId, description)
                .i(new h<RespEmpty, ac<RespEmpty>>() {
                    @Override
                    public ac<RespEmpty> a(@a.a.b.f RespEmpty result) {
                        return handleEmptyResult(result);
                    }
                })
                .c(a.a.m.a_2.b())
                .a(a.a.a.b.a_2.a())
                .a(a.a.m.a_2.b());
    }

    /**
     * 获取新闻
     */
    public y<RespList<RespNews>> getNewsList(int currentPage, int pageSize){
        // Paging values are passed through unchecked. A page whose data is null arrives as the
        // 暂无数据 error with code 200, not as an empty value.
        return service.getNewsPage(currentPage, pageSize)
                .i(new h<RespBase<RespList<RespNews>>, ac<RespList<RespNews>>>() {
                    @Override
                    public ac<RespList<RespNews>> a(RespBase<RespList<RespNews>> result) {
                        return handleBaseResult(result);
                    }
                })
                .c(a.a.m.a_2.b())
                .a(a.a.a.b.a_2.a())
                .f(a.a.m.a_2.b());
    }

    /**
     * 获取新闻详情
     */
    public y<RespNews> getNews(int id){
        // A null detail arrives as the 暂无数据 error rather than as a null value.
        return service.getNewsById(id)
                .i(new h<RespBase<RespNews>, ac<RespNews>>() {
                    @Override
                    public ac<RespNews> a(RespBase<RespNews> result) {
                        return handleBaseResult(result);
                    }
                })
                .c(a.a.m.a_2.b())
                .a(a.a.a.b.a_2.a())
                .f(a.a.m.a_2.b());
    }

    /**
     * 获取通知
     */
    public y<RespList<RespNews>> getHotNewsList(int currentPage, int pageSize){
        return service.getAnnounceList(currentPage, pageSize)
                .i(new h<RespBase<RespList<RespNews>>, ac<RespList<RespNews>>>() {
                    @Override
                    public ac<RespList<RespNews>> a(RespBase<RespList<RespNews>> result) {
                        return handleBaseResult(result);
                    }
                })
                .c(a.a.m.a_2.b())
                .a(a.a.a.b.a_2.a())
                .f(a.a.m.a_2.b());
    }

    /**
     * 获取通知详情
     */
    public y<RespNews> getHotNews(int id){
        return service.getAnnounceById(id)
                .i(new h<RespBase<RespNews>, ac<RespNews>>() {
                    @Override
                    public ac<RespNews> a(RespBase<RespNews> result) {
                        return handleBaseResult(result);
                    }
                })
                .c(a.a.m.a_2.b())
                .a(a.a.a.b.a_2.a())
                .f(a.a.m.a_2.b());
    }

    /**
     * 获取环保信息
     */
    public y<RespList<RespNews>> getTopNewsList(int currentPage, int pageSize){
        return service.getEnvironmentList(currentPage, pageSize)
                .i(new h<RespBase<RespList<RespNews>>, ac<RespList<RespNews>>>() {
                    @Override
                    public ac<RespList<RespNews>> a(RespBase<RespList<RespNews>> result) {
                        return handleBaseResult(result);
                    }
                })
                .c(a.a.m.a_2.b())
                .a(a.a.a.b.a_2.a())
                .f(a.a.m.a_2.b());
    }

    /**
     * 获取环保信息详情
     */
    public y<RespNews> getTopNews(int id){
        return service.getEnvironmentInfo(id)
                .i(new h<RespBase<RespNews>, ac<RespNews>>() {
                    @Override
                    public ac<RespNews> a(RespBase<RespNews> result) {
                        return handleBaseResult(result);
                    }
                })
                .c(a.a.m.a_2.b())
                .a(a.a.a.b.a_2.a())
                .f(a.a.m.a_2.b());
    }

    /**
     * 获取所有的县市区信息
     */
    public y<RespBase2<RespAllCounty>> getAllCounties(){
        // Returns the whole RespBase2, so the county data must be read, and null-checked, by the
        // caller.
        return service.getAllCounty()
                .i(new h<RespBase2<RespAllCounty>, ac<RespBase2<RespAllCounty>>>() {
                    @Override
                    public ac<RespBase2<RespAllCounty>> a(RespBase2<RespAllCounty> result) {
                        return handleBase2Result(result);
                    }
                })
                .c(a.a.m.a_2.b())
                .a(a.a.a.b.a_2.a())
                .f(a.a.m.a_2.b());
    }

    /**
     * 获取每个县市区内所有河流基本信息
     */
    public y<RespBase2<RespRiverBaseInfo>> getRiverBaseInfo(int riverControlUnitId) {
        // The county id is sent unchanged. A 200 response with null data still counts as success
        // here.
        return service.getRiversOfCounty(riverControlUnitId)
                .i(new h<RespBase2<RespRiverBaseInfo>, ac<RespBase2<RespRiverBaseInfo>>>() {
                    @Override
                    public ac<RespBase2<RespRiverBaseInfo>> a(RespBase2<RespRiverBaseInfo> result) {
                        return handleBase2Result(result);
                    }
                })
                .c(a.a.m.a_2.b())
                .a(a.a.a.b.a_2.a())
                .f(a.a.m.a_2.b());
    }

    /**
     * 获取所有河流信息
     */
    public y<RespBase2<RespRiverBaseInfo>> getAllRiverInfo() {
        return service.getRiverList()
                .i(new h<RespBase2<RespRiverBaseInfo>, ac<RespBase2<RespRiverBaseInfo>>>() {
                    @Override
                    public ac<RespBase2<RespRiverBaseInfo>> a(RespBase2<RespRiverBaseInfo> result) {
                        return handleBase2Result(result);
                    }
                })
                .c(a.a.m.a_2.b())
                .a(a.a.a.b.a_2.a())
                .f(a.a.m.a_2.b());
    }


    /**
     * 基础信息-- 某条河流信息
     */
    public y<RespBase2<RespRiverBaseInfo>> getRiverInfo(String riverId, String lat, String lng, String quality){
        // All four position and quality values are sent as strings, unparsed and unchecked.
        return service.findRiverSummary(riverId,lat,lng,quality)
                .i(new h<RespBase2<RespRiverBaseInfo>, ac<RespBase2<RespRiverBaseInfo>>>() {
                    @Override
                    public ac<RespBase2<RespRiverBaseInfo>> a(RespBase2<RespRiverBaseInfo> result) {
                        return handleBase2Result(result);
                    }
                })
                .c(a.a.m.a_2.b())
                .a(a.a.a.b.a_2.a())
                .f(a.a.m.a_2.b());
    }

    /**
     * 获取默认所在区域所在区市的河流信息
     */
    public y<RespBase2<RespRiverBaseInfo>> getDefaultRiverInfo() {
        return service.getAllRiverOfCounty()
                .i(new h<RespBase2<RespRiverBaseInfo>, ac<RespBase2<RespRiverBaseInfo>>>() {
                    @Override
                    public ac<RespBase2<RespRiverBaseInfo>> a(RespBase2<RespRiverBaseInfo> result) {
                        return handleBase2Result(result);
                    }
                })
                .c(a.a.m.a_2.b())
                .a(a.a.a.b.a_2.a())
                .f(a.a.m.a_2.b());
    }
    /**
     * 获取某条河流某月的巡河记录
     */
    public y<RespList<RespPatrolRecord>> getPatrolRecords(String riverSectionId, int year, int month){
        // The last argument is always 10; callers choose only the section, year and month.
        return service.getPatrolRecordsByDate(riverSectionId, year, month, 10)
                .i(new h<RespBase<RespList<RespPatrolRecord>>, ac<RespList<RespPatrolRecord>>>() {
                @Override
                public ac<RespList<RespPatrolRecord>> a(RespBase<RespList<RespPatrolRecord>> result) {
                    return handleBaseResult(result);
                }
            })
                .c(a.a.m.a_2.b())
                .a(a.a.a.b.a_2.a())
                .f(a.a.m.a_2.b());
    }
    /**
     * 查看 巡河记录详情
     */
    public y<RespPatrolRecord> getPatrolRecord(int id) {
        return service.getPatrolRecordDetail(id)
                .i(new h<RespBase<RespPatrolRecord>, ac<RespPatrolRecord>>() {
                    @Override
                    public ac<RespPatrolRecord> a(RespBase<RespPatrolRecord> result) {
                        return handleBaseResult(result);
                    }
                })
                .c(a.a.m.a_2.b())
                .a(a.a.a.b.a_2.a())
                .f(a.a.m.a_2.b());
    }
    /**
     * 获取 某条河流所有的举报 投诉
     */
    public y<RespList<RespComplainSuggestion>> getComplainSuggestions(String id, int currentPage, int pageSize) {
        // Only code 200 with non-null data yields a list. A missing list comes back as the
        // code-200 error.
        return service.getRiverAdvices(id,currentPage, pageSize)
                .i(new h<RespBase<RespList<RespComplainSuggestion>>, ac<RespList<RespComplainSuggestion>>>() {
                    @Override
                    public ac<RespList<RespComplainSuggestion>> a(RespBase<RespList<RespComplainSuggestion>> result) {
                        return handleBaseResult(result);
                    }
                })
                .c(a.a.m.a_2.b())
                .a(a.a.a.b.a_2.a())
                .f(a.a.m.a_2.b());
    }
    /**
     * 提交巡河记录
     */
    public y<RespEmpty> submitPatrolRecord(String record, int isIvo, int hasDynamic, String filePath, String keywords, String riverSectionId, String userBindDeviceId,
                                           String sbUsername,String longitude, String latitude) {

        // The argument order differs from this method's parameter order: riverSectionId and
        // userBindDeviceId are sent before filePath and keywords. Keep this mapping in step if
        // either list is reordered.
        return service.addAdvice(record, isIvo, hasDynamic, riverSectionId, userBindDeviceId, filePath, keywords, sbUsername, longitude, latitude)
                .i(new h<RespEmpty, ac<RespEmpty>>() {

                    @Override
                    public ac<RespEmpty> a(RespEmpty result) {
                        return handleEmptyResult(result);
                    }
                })
                .c(a.a.m.a_2.b())
                .a(a.a.a.b.a_2.a())
                .f(a.a.m.a_2.b());
    }
    /**
     * 取消收藏
     */
    public y<RespEmpty> removeRecord(String riverSectionId, String userBffId, String userId){
        return service.collectRiver(riverSectionId, userBffId, userId)
                .i(new h<RespEmpty, ac<RespEmpty>>() {
                    @Override
                    public ac<RespEmpty> a(@a.a.b.f RespEmpty result) {
                        return handleEmptyResult(result);
                    }
                })
                .c(a.a.m.a_2.b())
                .a(a.a.a.b.a_2.a())
                .f(a.a.m.a_2.b());
    }
    /**
     * 点赞
     */
    public y<RespEmpty> approveRecord(String riverSectionId, String userBffId, String userId){
        // Success depends only on code 200; the server's message is not surfaced on success.
        return service.thumbRiver(riverSectionId, userBffId, userId)
                .i(new h<RespEmpty, ac<RespEmpty>>() {
                    @Override
                    public ac<RespEmpty> a(RespEmpty result) {
                        return handleEmptyResult(result);
                    }
                })
                .c(a.a.m.a_2.b())
                .a(a.a.a.b.a_2.a())
                .f(a.a.m.a_2.b());
    }

    /**
     * 获取河长排行榜
     */
    public y<RespBase2<RespRankList>> getRankList(int currentPage, int pageSize, String countyName) {
        // countyName is sent unchanged. The whole RespBase2 comes back, including the case where
        // data is null.
        return service.getRiverRank(currentPage,pageSize,countyName)
                .i(new h<RespBase2<RespRankList>, ac<RespBase2<RespRankList>>>() {
                    @Override
                    public ac<RespBase2<RespRankList>> a(RespBase2<RespRankList> result) {
                        return handleBase2Result(result);
                    }
                })
                .c(a.a.m.a_2.b())
                .a(a.a.a.b.a_2.a())
                .f(a.a.m.a_2.b());

    }

    /**
     * 根据消息类型获取投诉告发列表
     */
    public y<RespList<RespComplainSuggestion>> getComplainSuggestionsByType(int adviceRefId, int currentPage) {
        // Only the type and page number are sent; this call takes no page size.
        return service.getAllAdvices(adviceRefId,currentPage)
                .i(new h<RespBase<RespList<RespComplainSuggestion>>, ac<RespList<RespComplainSuggestion>>>() {
                    @Override
                    public ac<RespList<RespComplainSuggestion>> a(RespBase<RespList<RespComplainSuggestion>> result) {
                        return handleBaseResult(result);
                    }
                })
                .c(a.a.m.a_2.b())
                .a(a.a.a.b.a_2.a())
                .f(a.a.m.a_2.b());
    }

    /**
     * 获取一级领导信息
     */
    public y<RespRiverLeaderInfo> getRiverLeaderInfo(String riverId) {
        // The RespRiverLeaderInfo is unwrapped from RespBase; a null result becomes the code-200
        // error.
        return service.getRiverBaseInfo(riverId)
                .i(new h<RespBase<RespRiverLeaderInfo>, ac<RespRiverLeaderInfo>>() {
                    @Override
                    public ac<RespRiverLeaderInfo> a(RespBase<RespRiverLeaderInfo> result) {
                        return handleBaseResult(result);
                    }
                })
                .c(a.a.m.a_2.b())
                .a(a.a.a.b.a_2.a())
                .f(a.a.m.a_2.b());
    }

    /**
     * 获取二级领导信息
     */
    public y<RespBase2<RespSecondRiverLeaderInfo>> getSecondRiverLeaderInfo(String riverSectionId) {
        // Unlike getRiverLeaderInfo, the whole RespBase2 is returned here, so data is not checked.
        return service.getInstructAddress(riverSectionId)
                .i(new h<RespBase2<RespSecondRiverLeaderInfo>, ac<RespBase2<RespSecondRiverLeaderInfo>>>() {
                    @Override
                    public ac<RespBase2<RespSecondRiverLeaderInfo>> a(RespBase2<RespSecondRiverLeaderInfo> result) {
                        return handleBase2Result(result);
                    }
                })
                .c(a.a.m.a_2.b())
                .a(a.a.a.b.a_2.a())
                .f(a.a.m.a_2.b());
    }

    /**
     * 获取督办单
     */
    public y<RespList<RespSuperviseOrder>> getSuperviseOrders(String id, int adviceRefId, int pageNo, int pageSize) {

        // All four values are forwarded in the same order as this method's parameters.
        return service.getSuperviseOrders(id,adviceRefId,pageNo,pageSize)
                .i(new h<RespBase<RespList<RespSuperviseOrder>>, ac<RespList<RespSuperviseOrder>>>() {
                    @Override
                    public ac<RespList<RespSuperviseOrder>> a(RespBase<RespList<RespSuperviseOrder>> result) {
                        return handleBaseResult(result);
                    }
                })
                .c(a.a.m.a_2.b())
                .a(a.a.a.b.a_2.a())
                .f(a.a.m.a_2.b());
    }

    /**
     * 获取督办单详情
     */
    public y<RespSuperviseOrderDetail> getSuperviseOrderDetail(String id, int adviceRefId) {
        return service.getAssignDetail(id,adviceRefId)
                .i(new h<RespBase<RespSuperviseOrderDetail>, ac<RespSuperviseOrderDetail>>() {
                    @Override
                    public ac<RespSuperviseOrderDetail> a(RespBase<RespSuperviseOrderDetail> result) {
                        return handleBaseResult(result);
                    }
                })
                .c(a.a.m.a_2.b())
                .a(a.a.a.b.a_2.a())
                .f(a.a.m.a_2.b());
    }

    /**
     * 更新督办状态为已查看
     */
    public y<RespEmpty> confirmSuperviseOrder(String id, String assignRefId) {
        // The result carries no payload; code 200 alone means the update was accepted.
        return service.updateAssign(id,assignRefId)
                .i(new h<RespEmpty, ac<RespEmpty>>() {
                    @Override
                    public ac<RespEmpty> a(RespEmpty result) {
                        return handleEmptyResult(result);
                    }
                })
                .c(a.a.m.a_2.b())
                .a(a.a.a.b.a_2.a())
                .c(a.a.m.a_2.b());
    }

    /**
     * 获取巡河记录列表
     */
    public y<RespList<RespPatrolRecordList>> getPatrolRecordLists(String id, int assignRefId, int pageNo){
        // A missing list arrives as the 暂无数据 error with code 200.
        return service.getPatrolListTwo(id,assignRefId,pageNo)
                .i(new h<RespBase<RespList<RespPatrolRecordList>>, ac<RespList<RespPatrolRecordList>>>() {
                    @Override
                    public ac<RespList<RespPatrolRecordList>> a(RespBase<RespList<RespPatrolRecordList>> result) {
                        return handleBaseResult(result);
                    }
                })
                .c(a.a.m.a_2.b())
                .a(a.a.a.b.a_2.a())
                .f(a.a.m.a_2.b());
    }

    /**
     * 上传巡河记录
     */
    public y<RespEmpty> finishSuperviseOrder(String subUserId, String patrolRecordId){
        return service.uploadPatrolRecord(subUserId,patrolRecordId)
                .i(new h<RespEmpty, ac<RespEmpty>>() {
                    @Override
                    public ac<RespEmpty> a(RespEmpty result) {
                        return handleEmptyResult(result);
                    }
                })
                .c(a.a.m.a_2.b())
                .a(a.a.a.b.a_2.a())
                .c(a.a.m.a_2.b());
    }

    /**
     * 获取指令列表
     */
    public y<RespList<RespInstruction>> getInstructions(String userId, int sbFeedback, int pageNo, int status){
        // The four values are forwarded in parameter order; a null list arrives as the code-200
        // error.
        return service.getInstructionBriefs(userId,sbFeedback,pageNo,status)
                .i(new h<RespBase<RespList<RespInstruction>>, ac<RespList<RespInstruction>>>() {
                    @Override
                    public ac<RespList<RespInstruction>> a(RespBase<RespList<RespInstruction>> result) {
                        return handleBaseResult(result);
                    }
                })
                .c(a.a.m.a_2.b())
                .a(a.a.a.b.a_2.a())
                .c(a.a.m.a_2.b());
    }

    /**
     * 获取指令详情
     */
    public y<RespInstructionDetail> getInstructionDetail(String instructId,int userId){
        // instructId is a String and userId an int here, unlike modifyInstruction, where userId is
        // a String.
        return service.getInstructionDetail(instructId,userId)
                .i(new h<RespBase<RespInstructionDetail>, ac<RespInstructionDetail>>() {
                    @Override
                    public ac<RespInstructionDetail> a(RespBase<RespInstructionDetail> result) {
                        return handleBaseResult(result);
                    }
                })
                .c(a.a.m.a_2.b())
                .a(a.a.a.b.a_2.a())
                .f(a.a.m.a_2.b());
    }

    /**
     * 上传反馈意见
     */
    public y<RespEmpty> modifyInstruction(String feedback, String instructId, String userId){
        // Only code and message are checked, because the response carries no payload.
        return service.insertInstruct(feedback,instructId,userId)
                .i(new h<RespEmpty, ac<RespEmpty>>() {
                    @Override
                    public ac<RespEmpty> a(@a.a.b.f RespEmpty result) {
                        return handleEmptyResult(result);
                    }
                })
                .c(a.a.m.a_2.b())
                .a(a.a.a.b.a_2.a())
                .f(a.a.m.a_2.b());
    }

    /**
     * 删除指令
     */
    public y<RespEmpty> removeInstruction(String instructId, String instructId1, String userId){
        return service.updateFeedback(instructId, instructId1, userId)
                .i(new h<RespEmpty, ac<RespEmpty>>() {
                    @Override
                    public ac<RespEmpty> a(@a.a.b.f RespEmpty result) {
                        return handleEmptyResult(result);
                    }
                })
                .c(a.a.m.a_2.b())
                .a(a.a.a.b.a_2.a())
                .f(a.a.m.a_2.b());
    }

    /**
     * 提交督办件
     */
    public y<RespEmpty> submitSuperviseOrder(String adviceId, int advices, String checked, String opinion, String attachment, String remark){
        // advices is the only int among the six values; all are forwarded in parameter order.
        return service.dealWithAdvice(adviceId,advices,checked,opinion,attachment,remark)
                .i(new h<RespEmpty, ac<RespEmpty>>() {
                    @Override
                    public ac<RespEmpty> a(RespEmpty result) {
                        return handleEmptyResult(result);
                    }
                })
                .c(a.a.m.a_2.b())
                .a(a.a.a.b.a_2.a())
                .c(a.a.m.a_2.b());
    }

    /**
     * 退出登录
     */
    public y<RespEmpty> signOut(String signId){
        return service.signIn(signId)
                .i(new h<RespEmpty, ac<RespEmpty>>() {
                    @Override
                    public ac<RespEmpty> a(RespEmpty result) {
                        return handleEmptyResult(result);
                    }
                })
                .c(a.a.m.a_2.b())
                .a(a.a.a.b.a_2.a())
                .f(a.a.m.a_2.b());
    }

    /**
     * 是否签到
     */
    public y<Boolean> getSignStatus(String signId){
        // A false sign status still arrives as a value. Only a null status becomes the 暂无数据 error
        // with code 200.
        return service.queryIsSign(signId)
                .i(new h<RespBase<Boolean>, ac<Boolean>>() {
                    @Override
                    public ac<Boolean> a(@a.a.b.f RespBase<Boolean> result) {
                        return handleBaseResult(result);
                    }
                })
                .c(a.a.m.a_2.b())
                .a(a.a.a.b.a_2.a())
                .f(a.a.m.a_2.b());
    }

    /**
     * 获取登录记录
     */
    public y<RespList<RespSign>> getSignRecords(String userId, String year, int month){
        // year is a String while month is an int. The last argument is always 10.
        return service.getSignRecords(userId,year,month,10)
                .i(new h<RespBase<RespList<RespSign>>, ac<RespList<RespSign>>>() {
                    @Override
                    public ac<RespList<RespSign>> a(RespBase<RespList<RespSign>> result) {
                        return handleBaseResult(result);
                    }
                })
                .c(a.a.m.a_2.b())
                .a(a.a.a.b.a_2.a())
                .f(a.a.m.a_2.b());
    }

    /**
     * 获取主页统计数据
     */
    public y<RespBase2<RespRiverInfoStatics>> getRiverStatics(String userId){
        // Returns the whole RespBase2; the statistics in data may be null even on success.
        return service.getRiverNumSummary(userId)
                .i(new h<RespBase2<RespRiverInfoStatics>, ac<RespBase2<RespRiverInfoStatics>>>() {
                    @Override
                    public ac<RespBase2<RespRiverInfoStatics>> a(RespBase2<RespRiverInfoStatics> result) {
                        return handleBase2Result(result);
                    }
                })
                .c(a.a.m.a_2.b())
                .a(a.a.a.b.a_2.a())
                .f(a.a.m.a_2.b());
    }
    /**
     * 按照河流年级分类统计
     */
    public y<RespBase2<RespRiverInfoStatics>> getRiverStaticsByYear(String userId){
        // Same handling as getRiverStatics: success is code 200 alone, and data is not checked.
        return service.getRiverLevelSummary(userId)
                .i(new h<RespBase2<RespRiverInfoStatics>, ac<RespBase2<RespRiverInfoStatics>>>() {
                    @Override
                    public ac<RespBase2<RespRiverInfoStatics>> a(RespBase2<RespRiverInfoStatics> result) {
                        return handleBase2Result(result);
                    }
                })
                .c(a.a.m.a_2.b())
                .a(a.a.a.b.a_2.a())
                .f(a.a.m.a_2.b());
    }

    /**
     * 按照河流的水质情况分类
     */
    public y<RespBase2<RespRiverInfoStatics>> getRiverStaticsByMonth(String userId){
        return service.getRiverQualitySummary(userId)
                .i(new h<RespBase2<RespRiverInfoStatics>, ac<RespBase2<RespRiverInfoStatics>>>() {
                    @Override
                    public ac<RespBase2<RespRiverInfoStatics>> a(RespBase2<RespRiverInfoStatics> result) {
                        return handleBase2Result(result);
                    }
                })
                .c(a.a.m.a_2.b())
                .a(a.a.a.b.a_2.a())
                .f(a.a.m.a_2.b());
    }

    /**
     * 按照辖区范围
     */
    public y<RespBase2<RespRiverInfoStatics>> getRiverStaticsByArea(String userId){
        return service.getRiverMonitorValid(userId)
                .i(new h<RespBase2<RespRiverInfoStatics>, ac<RespBase2<RespRiverInfoStatics>>>() {
                    @Override
                    public ac<RespBase2<RespRiverInfoStatics>> a(RespBase2<RespRiverInfoStatics> result) {
                        return handleBase2Result(result);
                    }
                })
                .c(a.a.m.a_2.b())
                .a(a.a.a.b.a_2.a())
                .f(a.a.m.a_2.b());
    }

    /**
     * 更新意见反馈
     */
    public y<RespEmpty> updateRiverLeader(String info, String password, String phone, String verifyCode){
        return service.addFeedback(info, password, phone, verifyCode)
                .i(new h<RespEmpty, ac<RespEmpty>>() {
                    @Override
                    public ac<RespEmpty> a(RespEmpty result) {
                        return handleEmptyResult(result);
                    }
                })
                .c(a.a.m.a_2.b())
                .a(a.a.a.b.a_2.a())
                .f(a.a.m.a_2.b());
    }

    /**
     * 获取历史投诉建议
     */
    public y<RespList<RespComplainSuggestion>> getComplainSuggestionsByStatus(String userId, int status, int pageSize) {
        // The three values are forwarded in parameter order; a null list becomes the code-200
        // error.
        return service.getMyAdvicesForPeople(userId,status,pageSize)
                .i(new h<RespBase<RespList<RespComplainSuggestion>>, ac<RespList<RespComplainSuggestion>>>() {
                    @Override
                    public ac<RespList<RespComplainSuggestion>> a(RespBase<RespList<RespComplainSuggestion>> result) {
                        return handleBaseResult(result);
                    }
                })
                .c(a.a.m.a_2.b())
                .a(a.a.a.b.a_2.a())
                .f(a.a.m.a_2.b());
    }

    /**
     * 获取历史投诉建议
     */
    public y<RespList<RespComplainSuggestion>> getComplainSuggestionsByLevel(String userId, int status, int pageSize) {
        return service.getRiverAdvices(userId,status,pageSize)
                .i(new h<RespBase<RespList<RespComplainSuggestion>>, ac<RespList<RespComplainSuggestion>>>() {
                    @Override
                    public ac<RespList<RespComplainSuggestion>> a(RespBase<RespList<RespComplainSuggestion>> result) {
                        return handleBaseResult(result);
                    }
                })
                .c(a.a.m.a_2.b())
                .a(a.a.a.b.a_2.a())
                .f(a.a.m.a_2.b());
    }

    /**
     * 请求历史投诉建议详情
     */
    public y<RespComplainSuggest> getComplainSuggestDetail(int historyId) {
        // historyId is sent as an int. A null detail arrives as the 暂无数据 error.
        return service.getAdviceDetail(historyId)
                .i(new h<RespBase<RespComplainSuggest>, ac<RespComplainSuggest>>() {
                    @Override
                    public ac<RespComplainSuggest> a(RespBase<RespComplainSuggest> result) {
                        return handleBaseResult(result);
                    }
                })
                .c(a.a.m.a_2.b())
                .a(a.a.a.b.a_2.a())
                .f(a.a.m.a_2.b());
    }

    /**
     * 修改密码
     */
    public y<RespEmpty> updateComplainSuggest(String userName, String newPassword, String verifyCode){
        // The response carries no payload, so success is known only from code 200.
        return service.updatePassword(userName, newPassword, verifyCode)
                .i(new h<RespEmpty, ac<RespEmpty>>() {
                    @Override
                    public ac<RespEmpty> a(@a.a.b.f RespEmpty result) {
                        return handleEmptyResult(result);
                    }
                })
                .c(a.a.m.a_2.b())
                .a(a.a.a.b.a_2.a())
                .f(a.a.m.a_2.b());
    }

}
