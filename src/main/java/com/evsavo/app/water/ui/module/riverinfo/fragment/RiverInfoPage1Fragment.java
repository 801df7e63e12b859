/*
 * Builds a river's basic-info page: it takes either a river entity or a river id from the fragment
 * arguments, asks the server for that river's region data, fills the main-river fields, adds one
 * row per child river, centres the AMap view and draws one red polyline per named group of points.
 * Collect state is read from a JSON list of collected river ids kept by AccountManager; toggling
 * it calls the server, then rewrites that list and posts RiverInfoEvents.RefreshCollectEvent. Tab
 * clicks open the complaint screen, send a like or toggle collection, and show a login prompt for
 * account type -1. The MapView receives onCreate, onResume, onPause and onDestroy from the
 * matching fragment callbacks.
 */
package com.evsavo.app.water.ui.module.riverinfo.fragment;

import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.ColorRes;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdate;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.maps2d.model.PolylineOptions;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jiongbull.jlog.JLog;
import com.evsavo.app.common.navigation.ActivityStarter;
import com.evsavo.app.common.prefs.SharedPrefs;
import com.evsavo.app.common.util.MathUtils;
import com.evsavo.app.common.activity.NetworkUtil;
import com.evsavo.app.common.ui.ToastUtils;
import com.evsavo.app.water.R;
import com.evsavo.app.water.app.AccountManager;
import com.evsavo.app.water.app.ApiConfig;
import com.evsavo.app.water.base.AppFragment;
import com.evsavo.app.water.bean.response.RespEmpty;
import com.evsavo.app.water.bean.response.personal.RespUserInfo;
import com.evsavo.app.water.bean.response.river.RespCenterRiver;
import com.evsavo.app.water.bean.response.river.RespMajorRiver;
import com.evsavo.app.water.util2.DialogHelper;
import com.evsavo.app.water.repository.ApiClient;
import com.evsavo.app.water.repository.ApiManager;
import com.evsavo.app.water.ui.dialog.BaseSelectWithTitleDialog;
import com.evsavo.app.water.ui.module.main.event.AccountEvents;
import com.evsavo.app.water.ui.module.personal.activity.LoginActivity;
import com.evsavo.app.water.ui.module.riverinfo.activity.RiverComplainActivity;
import com.evsavo.app.water.ui.module.riverinfo.event.RiverInfoEvents;
import com.evsavo.app.water.ui.module.riverinfo.view.MapContainer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 河湖简介
 */
public class RiverInfoPage1Fragment extends AppFragment {
    /**
     * 河流id
     */
    private String riverId;
    /**
     * 主河流
     */
    private RespMajorRiver majorRiver;

    /**
     * 中心点位
     */
    private RespCenterRiver centerRiver;

    /**
     * Filled from the "majorRiver" array of the response; only its first element is shown.
     */
    private List<RespMajorRiver> majorRivers;
    /**
     * Filled from the "childRivers" array; each element becomes one row in mLlSecondRiver.
     */
    private List<RespMajorRiver> childRivers;
    /**
     * Maps each key of the response's "positions" object to its list of points. The map is never
     * cleared, so a later load replaces lists under the same key and leaves other keys in place.
     */
    private Map<String, List<RespCenterRiver>> riverPositions;

    /**
     * 是否已收藏
     */
    private int collectState = 0;

    @BindView(R.id.map_container)
    MapContainer container;

    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    @BindView(R.id.ll_river_info_basic_info_bottom1)
    LinearLayout mLlMajorBottomLayout;

    @BindView(R.id.tv_river_info_name)
    TextView mTvRiverName;
    @BindView(R.id.tv_river_info_areas)
    TextView mTvRiverAreas;
    @BindView(R.id.tv_river_info_length)
    TextView mTvRiverLength;
    @BindView(R.id.tv_river_info_level)
    TextView mTvRiverLevel;
    @BindView(R.id.tv_river_info_start_position)
    TextView mTvStartPos;
    @BindView(R.id.tv_river_info_end_position)
    TextView mTvEndPos;
    @BindView(R.id.tv_river_info_contact_person)
    TextView mTvContactPeople;
    @BindView(R.id.tv_river_info_contact_department)
    TextView mTvDepartment;
    @BindView(R.id.tv_river_info_execute_river_leader)
    TextView mTvRiverLeader;
    //沿河交警
    @BindView(R.id.tv_river_info_police_leader)
    TextView mTvPoliceLeader;

    @BindView(R.id.ll_second_river)
    LinearLayout mLlSecondRiver;

    @BindView(R.id.map_view)
    public MapView mMapView;

    private AMap aMap;
    private CameraUpdate cameraUpdate;

    @BindView(R.id.scrollView)
    ScrollView scrollView;

    private int unusedFlag;//没有实际用处

    @BindView(R.id.iv_collect)
    ImageView mIvCollect;
    @BindView(R.id.tv_river_info_examination_section_tab4)
    TextView mTvCollect;

    /**
     * Overwritten many times. initViews and the click handlers read it from AccountManager, while
     * loadRiverInfo reads it from SharedPrefs "KEY_APP_TOKEN".
     */
    private String token = "";
    /**
     * 已收藏星标河流列表
     */
    private List<String> collectedIds;
    private String collectedListJson = "";
    /**
     * 在收藏列表中的位置
     */
    private int collectionPosition;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // MapView needs its own onCreate with the saved state before it can render. Here it runs
        // in onActivityCreated, after initViews has already called getMap.
        mMapView.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_river_basic_info;
    }

    @Override
    protected void initViews(View view) {
        super.initViews(view);


        // The token is read again inside the try block, and loadRiverInfo replaces it with the
        // SharedPrefs value.
        token = AccountManager.getInstance().getAppToken();

        try {
            Bundle bundle = getArguments();
            if (bundle != null) {
                // A passed entity takes priority: riverId then comes from it, and KEY_RIVER_ID and
                // KEY_COLLECTION_POSITION are ignored.
                majorRiver = bundle.getParcelable("KEY_ENTITY");
                if (majorRiver == null) {
                    riverId = bundle.getString("KEY_RIVER_ID");
                    collectionPosition = bundle.getInt("KEY_COLLECTION_POSITION");
                } else
                    riverId = majorRiver.riverId;
            }

            mTvContactPeople.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

            // The lists and map are created before loadRiverInfo, because the response callback
            // and the collect check below write into them.
            majorRivers = new ArrayList<>();
            childRivers = new ArrayList<>();
            riverPositions = new HashMap<>();
            collectedIds = new ArrayList<>();

            token = AccountManager.getInstance().getAppToken();

            container.setScrollView(scrollView);

            // Only enqueues the request. The view fields are filled later, in the callback.
            loadRiverInfo();
        } catch (Exception e) {
            // An exception here is only logged, and the refresh, user-info, collect and map setup
            // below still run.
            JLog.e(e);
        }

        setRefreshColors(R.color.colorPrimary, R.color.colorAccent);

        // A pull only turns the indicator on and posts RefreshCollectEvent; this listener makes no
        // request itself. The public showRefreshing(false) is how the spinner is stopped.
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                token = AccountManager.getInstance().getAppToken();
                showRefreshing(true);
                EventBus.getDefault().post(new RiverInfoEvents.RefreshCollectEvent());
            }
        });

        //用户所属河流与当前河流相同时，禁用这两个入口
        String userInfo = SharedPrefs.getInstance().getString("KEY_USER_INFO", "");
        // The stored user JSON carries the river id of the user's own river as an int.
        if (!TextUtils.isEmpty(userInfo)) {
            RespUserInfo userInfoBean = new Gson().fromJson(userInfo, RespUserInfo.class);
            int riverId = userInfoBean.riverId;
            // this.riverId must be a decimal integer string here, because this parseInt is outside
            // the try block. For example, a user river 12 and a page river "12" disable complaint
            // tabs 1 and 2 and grey them out.
            if (!TextUtils.isEmpty(this.riverId) && (Integer.parseInt(this.riverId)) == riverId) {
                mTvSelectTab1.setEnabled(false);
                mTvSelectTab1.setBackgroundColor(getResources().getColor(R.color.bgBase_border));
                mTvSelectTab2.setEnabled(false);
                mTvSelectTab2.setBackgroundColor(getResources().getColor(R.color.bgBase_border));

            }
        }

        //判断该河流是否已收藏
        collectedListJson = AccountManager.getInstance().getCollectRiverList();
        // When no list is stored, collectState stays 0 and the collect label and icon keep their
        // layout defaults.
        if (!TextUtils.isEmpty(collectedListJson)) {
            collectedIds.clear();

            // The decoded list replaces the one created above, so later adds and removes in
            // toggleCollect act on this decoded list.
            collectedIds = new Gson().fromJson(collectedListJson
                    , new TypeToken<List<String>>() {
                    }.getType());

            boolean isCollected = false;
            // Matching is by exact string equality with riverId. For example, stored ["3","12"]
            // and riverId "12" give collected.
            for (String s : collectedIds) {
                if (s.equals(riverId))
                    isCollected = true;
            }

            if (isCollected) {
                collectState = 1;
                mTvCollect.setText("已收藏");
                mIvCollect.setBackground(getResources().getDrawable(R.drawable.ic_collected));
            } else {
                collectState = 0;
                mTvCollect.setText("收藏");
                mIvCollect.setBackground(getResources().getDrawable(R.drawable.ic_collect));

            }

        }

        // run() is called directly rather than start(), so initMap runs on the current thread
        // before initViews returns, and aMap is set before the enqueued response can reach
        // drawRiverPaths.
        new Thread(new Runnable() {
            @Override
            public void run() {
                initMap();
            }
        }).run();

    }


    /**
     * 初始化AMap对象
     */
    private void initMap() {
        // Fetches the AMap instance that drawRiverPaths draws on. This must happen before any
        // response is handled.
        aMap = mMapView.getMap();
        aMap.getUiSettings().setZoomGesturesEnabled(true);
        aMap.getUiSettings().setScrollGesturesEnabled(true);
        aMap.setMapType(AMap.MAP_TYPE_NORMAL);
    }

    /**
     * 刷新状态更改
     *
     * @param animated
     */
    public void showRefreshing(boolean animated) {
        mSwipeRefreshLayout.setRefreshing(animated);
    }

    /**
     * 设置颜色
     *
     * @param colorResIds
     */
    public void setRefreshColors(@ColorRes int... colorResIds) {
        // The null check lets this be called before views are bound without throwing.
        if (mSwipeRefreshLayout != null)
            mSwipeRefreshLayout.setColorSchemeResources(colorResIds);
    }

    /**
     * 下载河流详情
     */
    private void loadRiverInfo() {
        // This load uses the SharedPrefs token rather than the AccountManager one.
        token = SharedPrefs.getInstance().getString("KEY_APP_TOKEN", "");

        Call<ResponseBody> call;

        if (TextUtils.isEmpty(token)) {
            // Without a token, the URL is built by hand with a bare "token" parameter and the
            // river id appended as-is.
            String url = ApiConfig.baseUrl + "riverbase/getRiverRegionById.do" + "?token&riverId=" + riverId;
            call = ApiClient.getInstance().createApi().getByUrl(url);
        } else {
            call = ApiClient.getInstance().createApi().getRiverRegion(token, riverId);
        }

        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // The wait dialog is hidden on both success and failure, before any parsing.
                hideWait();
                try {
                    // Parsing continues only when both the HTTP status and the JSON "code" field
                    // are 200; other codes are dropped silently.
                    if (response.code() == 200) {
                        String content = new String(response.body().bytes());
                        JSONObject object = new JSONObject(content);
                        if (object.getInt("code") == 200) {
                            // A JSON null "data" turns into the text "null", so this check skips
                            // both an empty and a null payload.
                            String data_length = object.get("data").toString();
                            JLog.i("data_length", data_length.length() + "");
                            if (!TextUtils.isEmpty(data_length) && !"null".equals(data_length)) {
                                JSONObject dataObj = object.getJSONObject("data");

                                Gson gson = new Gson();

                                // If the key is missing, majorRivers keeps its previous value,
                                // which is the empty list on the first load, and showMajorRiver
                                // then does nothing.
                                if (dataObj.has("majorRiver")) {
                                    JSONArray majorArr = dataObj.getJSONArray("majorRiver");
                                    majorRivers = gson.fromJson(majorArr.toString(),
                                            new TypeToken<List<RespMajorRiver>>() {
                                            }.getType());

                                }

                                // Child rivers are shown before the main river, so showMajorRiver
                                // already knows whether to hide the bottom block.
                                boolean isHaveChild = false;
                                if (dataObj.has("childRivers")) {
                                    JSONArray childArr = dataObj.getJSONArray("childRivers");
                                    childRivers = gson.fromJson(childArr.toString(),
                                            new TypeToken<List<RespMajorRiver>>() {
                                            }.getType());

                                    isHaveChild = true;

                                    showChildRivers(childRivers);
                                }

                                showMajorRiver(majorRivers, isHaveChild);


                                if (dataObj.has("center")) {
                                    JSONObject centerObj = dataObj.getJSONObject("center");
                                    centerRiver = gson.fromJson(centerObj.toString(),
                                            RespCenterRiver.class);
                                }

                                // Drawing happens only when "positions" exists. centerRiver may
                                // still be null or carried over from an earlier load at this
                                // point.
                                if (dataObj.has("positions")) {
                                    JSONObject positionsObj = dataObj.getJSONObject("positions");

                                    // Each key is parsed into its own list. For example,
                                    // {"A":[p1,p2],"B":[p3]} stores two entries, and
                                    // drawRiverPaths draws two lines.
                                    for (Iterator<String> it = positionsObj.keys(); it.hasNext(); ) {
                                        String key = it.next(); //获得key
                                        JSONArray positionsArr = positionsObj.getJSONArray(key);
                                        List<RespCenterRiver> riverList = gson.fromJson(positionsArr.toString(),
                                                new TypeToken<List<RespCenterRiver>>() {
                                                }.getType());

                                        riverPositions.put(key, riverList);
                                    }

                                    drawRiverPaths(centerRiver, riverPositions);
                                }

                            }
                        }
                    }
                } catch (Exception e) {
                    // Any parse error, such as "data" not being an object or a missing body, stops
                    // the remaining steps of this callback, so later sections stay undrawn.
                    JLog.e(e);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable e) {
                hideWait();
                JLog.e(e);
            }
        });
    }

    /**
     * 绘制主点河流路径
     *
     * @param positions 河流点信息
     */
    private void drawRiverPaths(final RespCenterRiver centerRiver, final Map<String, List<RespCenterRiver>> positions) {
        //设置中心
        if (centerRiver != null) {
            if (Double.valueOf(centerRiver.latitude) != null && Double.valueOf(centerRiver.longitude) != null) {

                // The camera looks at the centre point with zoom 11, tilt 0 and bearing 30.
                cameraUpdate = CameraUpdateFactory.newCameraPosition(
                        new CameraPosition(new LatLng(centerRiver.latitude, centerRiver.longitude), 11, 0, 30)
                );
                aMap.moveCamera(cameraUpdate);

            }
        }

        // As in initViews, run() is called directly, so the lines and markers are added
        // synchronously on the calling thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Lines and markers are only added, never removed, so each load draws again over
                // the old overlays.
                for (Map.Entry<String, List<RespCenterRiver>> entry : positions.entrySet()) {
                    String key = entry.getKey();
                    List<RespCenterRiver> value = entry.getValue();
                    List<LatLng> latLngList = new ArrayList<>();
                    for (RespCenterRiver riverModel : value) {
                        latLngList.add(
                                new LatLng(riverModel.latitude, riverModel.longitude)
                        );
                    }
                    // A section without points draws nothing; the other sections still draw.
                    if (latLngList.isEmpty()) {
                        continue;
                    }

                    // Each non-empty group becomes one red line, 13 pixels wide, through its
                    // points in list order.
                    aMap.addPolyline(new PolylineOptions().width(13f).addAll(latLngList).color(Color.RED));

                    // The marker goes on the group's first point and uses the group key as its
                    // title. For example, group "A" with points p1 and p2 gets a marker at p1
                    // titled "A".
                    LatLng firstPosition = latLngList.get(0);

                    aMap.addMarker(new MarkerOptions()
                            .position(firstPosition)
                            .title(key));
                }
            }
        }).run();

    }

    /**
     * 显示主河流信息，true则有分界点 ，false没有分界点
     *
     * @param isHaveChild
     */
    private void showMajorRiver(List<RespMajorRiver> majorRivers, boolean isHaveChild) {
        try {
            if (majorRivers != null && majorRivers.size() > 0) {

                // When child rivers exist, the main river's bottom block is hidden, and their rows
                // in mLlSecondRiver are shown instead.
                if (isHaveChild)
                    mLlMajorBottomLayout.setVisibility(View.GONE);
                else
                    mLlMajorBottomLayout.setVisibility(View.VISIBLE);


                RespMajorRiver majorRiver = majorRivers.get(0);

                // Stores the shown river so that the complaint tabs pass it to
                // RiverComplainActivity.
                this.majorRiver = majorRivers.get(0);

                // RefreshRiverNameEvent is posted on every load. RefreshTitleEvent is posted only
                // for collection position 0.
                EventBus.getDefault().post(new RiverInfoEvents.RefreshRiverNameEvent(majorRiver.name, collectionPosition));

                if (collectionPosition == 0) {
                    EventBus.getDefault().post(new RiverInfoEvents.RefreshTitleEvent(majorRiver.name, collectionPosition));
                }
                mTvRiverName.setText(majorRiver.name);
                // A length that is null or not a number throws here. The catch below then leaves
                // this field and every later field on the page without their new text.
                mTvRiverLength.setText(
                        MathUtils.divide(Double.parseDouble(majorRiver.length), 1.0, 2) + "km");
                mTvRiverAreas.setText(majorRiver.regins);
                mTvRiverLevel.setText(majorRiver.level);
                mTvStartPos.setText(majorRiver.startName);
                mTvEndPos.setText(majorRiver.endName);
                mTvRiverLeader.setText(majorRiver.executorName);
                mTvPoliceLeader.setText(majorRiver.sherifferName);
                mTvDepartment.setText("");
                mTvContactPeople.setText(majorRiver.contactorName);
            }
        } catch (Exception e) {
            JLog.e(e);
        }
    }

    /**
     * 动态添加分界点的显示
     */
    private void showChildRivers(List<RespMajorRiver> majorRivers) {
        // The size is read once; the list comes from the "childRivers" array of the current
        // response.
        final int length = majorRivers.size();
        // The rows of an earlier load are removed first.
        mLlSecondRiver.removeAllViews();
        for (int i = 0; i < length; i++) {
            // Inflating with a null parent ignores the root layout params of the cell. Each call
            // adds one cell per child river to mLlSecondRiver.
            View secondRiver = LayoutInflater.from(activity).inflate(R.layout.cell_river_info_basic_info3, null);
            TextView mTvSecondRiverName = (TextView) secondRiver.findViewById(R.id.tv_river_info_second_river);
            TextView mTvSecondRiverLeader = (TextView) secondRiver.findViewById(R.id.tv_river_info_second_river_leader);
            TextView mTvContactDepartment = (TextView) secondRiver.findViewById(R.id.tv_river_info_contact_department);
            TextView mTvContactPerson = (TextView) secondRiver.findViewById(R.id.tv_river_info_contact_person);

            // Each row shows the child's responserName as leader and an empty department, unlike
            // the main river, which uses executorName.
            RespMajorRiver majorRiver = majorRivers.get(i);

            mTvSecondRiverName.setText(majorRiver.name);
            mTvSecondRiverLeader.setText(majorRiver.responserName);
            mTvContactDepartment.setText("");
            mTvContactPerson.setText(majorRiver.contactorName);

            mLlSecondRiver.addView(secondRiver);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // AMap's MapView must get the host's resume and pause calls so its rendering starts and
        // stops with the fragment.
        mMapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Frees the map's resources when the fragment is destroyed.
        mMapView.onDestroy();
    }

    /**
     * These tab layouts are bound like the fields above, and initViews disables them when the page
     * river is the user's own river.
     */
    @BindView(R.id.tv_river_info_examination_section_tab_layout1)
    LinearLayout mTvSelectTab1;
    @BindView(R.id.tv_river_info_examination_section_tab_layout2)
    LinearLayout mTvSelectTab2;

    /**
     * 点赞
     */
    private void likeRiver() {
        token = AccountManager.getInstance().getAppToken();

        int accountType = AccountManager.getInstance().getAccountType();
        // && binds tighter than ||, so the request goes ahead whenever riverId is non-empty,
        // whatever the account type. Type 0 or 1 with an empty riverId shows the toast instead.
        if (accountType != 0 && accountType != 1 || !TextUtils.isEmpty(riverId)) {
            showWait("");
            // The like request sends the river id, the device IP from NetworkUtil and the token,
            // and the server's message is shown as a toast.
            addSubscription(ApiManager.getInstance().likeRiver(riverId, NetworkUtil.getIpAddress(activity), token)
                    .subscribeWith(new io.reactivex.observers.DisposableObserver() {
                        @Override
                        public void onNext(Object o) {
                            onResult((RespEmpty) o);
                        }

                        public void onResult(RespEmpty e) {
                            hideWait();
                            ToastUtils.showToast(e.message);
                        }

                        @Override
                        public void onComplete() {
                            hideWait();
                        }

                        @Override
                        public void onError(Throwable e) {
                            hideWait();
                            JLog.e(e);
                            ToastUtils.showToast(ToastUtils.getErrorMessage(e, "点赞失败，请重试"));
                        }
                    }));
        } else {
            ToastUtils.showToast("账号信息失效，请重新登录");
        }
    }

    /**
     * 收藏-取消收藏
     */
    private void toggleCollect() {
        token = AccountManager.getInstance().getAppToken();

        int accountType = AccountManager.getInstance().getAccountType();
        // Same gate as likeRiver. setClickEvent sends account type -1 to the login prompt before
        // this method is reached.
        if (accountType != 0 && accountType != 1 || !TextUtils.isEmpty(riverId)) {
            showWait("");
            // The pre-toggle state goes to the server. For example, state 0 sends "0", and on
            // success the river id is added and the state becomes 1.
            addSubscription(ApiManager.getInstance().collectRiver("" + collectState, riverId, token)
                    .subscribeWith(new io.reactivex.observers.DisposableObserver() {
                        @Override
                        public void onNext(Object o) {
                            onResult((RespEmpty) o);
                        }

                        public void onResult(RespEmpty e) {
                            hideWait();

                            if (collectState == 0) {
                                collectedIds.add(riverId);
                                collectState = 1;
                                mTvCollect.setText("已收藏");
                                mIvCollect.setBackground(RiverInfoPage1Fragment.this.getResources()
                                        .getDrawable(R.drawable.ic_collected));

                            } else {
                                // remove(Object) drops only the first entry equal to riverId.
                                collectedIds.remove(riverId);
                                collectState = 0;
                                mTvCollect.setText("收藏");
                                mIvCollect.setBackground(RiverInfoPage1Fragment.this.getResources()
                                        .getDrawable(R.drawable.ic_collect));

                            }

                            // The updated list is stored only after the server replies, so a
                            // failed call leaves both the stored list and the icon unchanged.
                            AccountManager.getInstance().setCollectRiverList(new Gson().toJson(collectedIds));
                            ToastUtils.showToast(e.message);

                            // Notifies other listeners that the collection changed, the same event
                            // that the pull-to-refresh posts.
                            EventBus.getDefault().post(new RiverInfoEvents.RefreshCollectEvent());
                        }

                        @Override
                        public void onComplete() {
                            hideWait();
                        }

                        @Override
                        public void onError(Throwable e) {
                            hideWait();
                            JLog.e(e);
                            ToastUtils.showToast(ToastUtils.getErrorMessage(e, "收藏失败，请重试"));
                        }
                    }));
        } else {
            ToastUtils.showToast("账号信息失效，请重新登录");
        }
    }

    @OnClick({R.id.tv_river_info_examination_section_tab_layout1, R.id.tv_river_info_examination_section_tab_layout2,
            R.id.tv_river_info_examination_section_tab_layout3, R.id.tv_river_info_examination_section_tab_layout4
    })
    public void setClickEvent(View view) {
        // Read once for the -1 login check. Tabs 1 and 2 read the type again for their own gate.
        int accountType = AccountManager.getInstance().getAccountType();
        switch (view.getId()) {
            case R.id.tv_river_info_examination_section_tab_layout1:
                int accountType2 = AccountManager.getInstance().getAccountType();
                // Account type -1 passes this gate, because it is neither 0 nor 1, and so it
                // reaches the login prompt below.
                if (accountType2 != 0 && accountType2 != 1 || !TextUtils.isEmpty(riverId)) {
                    if (accountType == -1)
                        DialogHelper.showSelectDialog(activity, 1, new BaseSelectWithTitleDialog.TitleClickListener() {
                            @Override
                            public void onCancel(View view) {

                            }

                            @Override
                            public void onSure(View view) {
                                Bundle bd = new Bundle();
                                bd.putInt("KEY_ACCOUNT_TYPE", 1);
                                // Confirming the prompt opens LoginActivity with KEY_ACCOUNT_TYPE
                                // set to 1.
                                ActivityStarter.startActivity(activity, LoginActivity.class, bd);
                            }
                        });
                    else {
                        Bundle bundle = new Bundle();
                        bundle.putInt("KEY_INSTRUCTION_TYPE", 0);
                        // majorRiver is null until either the arguments or a loaded response set
                        // it.
                        bundle.putParcelable("KEY_ENTITY", majorRiver);
                        ActivityStarter.startActivity(activity, RiverComplainActivity.class, bundle);
                    }
                } else
                    ToastUtils.showToast("账号信息失效，请重新登录");
                break;
            case R.id.tv_river_info_examination_section_tab_layout2:
                int accountType3 = AccountManager.getInstance().getAccountType();
                if (accountType3 != 0 && accountType3 != 1 || !TextUtils.isEmpty(riverId)) {
                    if (accountType == -1) {
                        DialogHelper.showSelectDialog(activity, 1, new BaseSelectWithTitleDialog.TitleClickListener() {
                            @Override
                            public void onCancel(View view) {

                            }

                            @Override
                            public void onSure(View view) {
                                Bundle bd = new Bundle();
                                bd.putInt("KEY_ACCOUNT_TYPE", 1);
                                ActivityStarter.startActivity(activity, LoginActivity.class, bd);
                            }
                        });
                    } else {
                        Bundle bundle = new Bundle();
                        // Tab 2 differs from tab 1 only in KEY_INSTRUCTION_TYPE 1 instead of 0.
                        bundle.putInt("KEY_INSTRUCTION_TYPE", 1);
                        bundle.putParcelable("KEY_ENTITY", majorRiver);
                        ActivityStarter.startActivity(activity, RiverComplainActivity.class, bundle);
                    }
                } else
                    ToastUtils.showToast("账号信息失效，请重新登录");
                break;
            case R.id.tv_river_info_examination_section_tab_layout3:
                // Liking skips the -1 login prompt and relies only on likeRiver's own gate.
                likeRiver();
                break;
            case R.id.tv_river_info_examination_section_tab_layout4:
                // Collecting shows the login prompt for type -1 and otherwise calls toggleCollect.
                if (accountType == -1)
                    DialogHelper.showSelectDialog(activity, 1, new BaseSelectWithTitleDialog.TitleClickListener() {
                        @Override
                        public void onCancel(View view) {

                        }

                        @Override
                        public void onSure(View view) {
                            Bundle bd = new Bundle();
                            bd.putInt("KEY_ACCOUNT_TYPE", 1);
                            ActivityStarter.startActivity(activity, LoginActivity.class, bd);
                        }
                    });
                else {
                    toggleCollect();
                }

                break;
            default:
                break;
        }
    }

    /**
     * MAIN delivers this event on the UI thread, and the reload then runs its callback
     * asynchronously.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void logoutEvents(AccountEvents.LogoutEvent event) {
        // Any AccountEvents.LogoutEvent reloads the details, and loadRiverInfo rereads the token
        // first.
        loadRiverInfo();
    }
}
