/*
 * Shows one river section's details: it takes the section id or entity from the fragment
 * arguments, fetches the region data with Retrofit, fills the major-river fields and a list of
 * child-section rows, and draws each coordinate group on an AMap 2D map as a red polyline with a
 * marker. The map instance is set up in initViews and used later by the response callback. Four
 * action tabs open complaint screens, send a like, or toggle a collection. Collected ids are kept
 * as a JSON list in AccountManager and mirrored by collectState, so the tab label, icon and stored
 * list change together.
 */
package com.evsavo.app.water.ui.module.personal.fragment;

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

import com.google.gson.Gson;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.CameraUpdate;
import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.maps2d.model.PolylineOptions;
import com.jiongbull.jlog.JLog;
import com.evsavo.app.common.prefs.SharedPrefs;
import com.evsavo.app.common.navigation.ActivityStarter;
import com.evsavo.app.common.util.MathUtils;
import com.evsavo.app.common.activity.NetworkUtil;
import com.evsavo.app.common.ui.ToastUtils;
import com.evsavo.app.water.R;
import com.evsavo.app.water.app.AccountManager;
import com.evsavo.app.water.base.AppFragment;
import com.evsavo.app.water.bean.response.RespEmpty;
import com.evsavo.app.water.bean.response.personal.RespUserInfo;
import com.evsavo.app.water.bean.response.river.RespCenterRiver;
import com.evsavo.app.water.bean.response.river.RespMajorRiver;
import com.evsavo.app.water.util2.DialogHelper;
import com.evsavo.app.water.repository.ApiClient;
import com.evsavo.app.water.repository.ApiManager;
import com.evsavo.app.water.ui.dialog.BaseSelectWithTitleDialog;
import com.evsavo.app.water.ui.module.personal.activity.LoginActivity;
import com.evsavo.app.water.ui.module.riverinfo.activity.RiverComplainActivity;
import com.evsavo.app.water.ui.module.riverinfo.event.RiverInfoEvents;
import com.evsavo.app.water.ui.module.riverinfo.view.MapContainer;

import retrofit2.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The fragment forwards the MapView lifecycle calls onCreate, onResume, onPause and onDestroy from
 * its own, because the map view does not track the fragment lifecycle by itself.
 */
public class MyRiverInfoPage1Fragment extends AppFragment {

    @BindView(R.id.map_view)
    public MapView mMapView;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.map_container)
    MapContainer container;
    @BindView(R.id.ll_river_info_basic_info_bottom1)
    LinearLayout mLlMajorBottomLayout;
    @BindView(R.id.tv_river_info_examination_section_tab_layout1)
    LinearLayout mTvSelectTab1;
    @BindView(R.id.tv_river_info_examination_section_tab_layout2)
    LinearLayout mTvSelectTab2;
    @BindView(R.id.tv_river_info_examination_section_tab4)
    TextView mTvCollect;
    @BindView(R.id.iv_collect)
    ImageView mIvCollect;
    @BindView(R.id.tv_river_info_length)
    TextView mTvRiverLength;
    @BindView(R.id.tv_river_info_areas)
    TextView mTvRiverAreas;
    @BindView(R.id.tv_river_info_start_position)
    TextView mTvStartPos;
    @BindView(R.id.tv_river_info_end_position)
    TextView mTvEndPos;
    @BindView(R.id.tv_river_info_execute_river_leader)
    TextView mTvRiverLeader;
    @BindView(R.id.tv_river_info_police_leader)
    TextView mTvPoliceLeader;
    @BindView(R.id.tv_river_info_contact_department)
    TextView mTvDepartment;
    @BindView(R.id.tv_river_info_contact_person)
    TextView mTvContactPeople;
    @BindView(R.id.ll_second_river)
    LinearLayout mLlSecondRiver;
    @BindView(R.id.tv_river_info_name)
    TextView mTvRiverName;
    @BindView(R.id.tv_river_info_level)
    TextView mTvRiverLevel;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Set by initMap and used by showRiverMap to move the camera and add polylines and markers.
     */
    private com.amap.api.maps2d.AMap aMap;
    private CameraUpdate cameraUpdate;
    /**
     * Camera target taken from the response's center object; it stays null when the response has
     * none, and then the camera is not moved.
     */
    private RespCenterRiver riverCenter;
    /**
     * Keys are the names of the coordinate groups in the response's positions object; each value
     * is the ordered point list of one polyline, and the key becomes its marker title.
     */
    private Map<String, List<RespCenterRiver>> riverPositions;
    private List<RespMajorRiver> majorRivers;
    private List<RespMajorRiver> childRivers;
    /**
     * Comes from the KEY_ENTITY argument, or is replaced by the first major river of the response;
     * it is the entity handed to the complaint screen.
     */
    private RespMajorRiver majorRiver;

    private int pageIndex;
    /**
     * Section id used for every request, and compared with the user's own river id and with the
     * collected ids.
     */
    private String riverId;

    private int collectionPosition;

    /**
     * Is 1 when riverId is in collectedIds and 0 otherwise; collectRiver sends the current value
     * and flips it only after the server accepts.
     */
    private int collectState = 0;
    private String token = "";
    /**
     * Parsed from the JSON string in AccountManager, and written back as JSON after each
     * successful collect or uncollect.
     */
    private List<String> collectedIds;
    private String collectedJson = "";


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The MapView must receive onCreate with the saved state before its map is drawn.
        mMapView.onCreate(savedInstanceState);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_river_basic_info;
    }


    @Override
    protected void initViews(View contentView) {
        super.initViews(contentView);
        token = AccountManager.getInstance().getAppToken();
        try {
            Bundle bundle = getArguments();
            if (bundle != null) {
                // A parcelled entity takes priority; its riverId is used and the KEY_RIVER_ID and
                // KEY_COLLECTION_POSITION arguments are ignored.
                majorRiver = bundle.getParcelable("KEY_ENTITY");

                if (majorRiver == null) {
                    riverId = bundle.getString("KEY_RIVER_ID");
                    collectionPosition = bundle.getInt("KEY_COLLECTION_POSITION");
                } else {
                    riverId = majorRiver.riverId;
                }
            }

            // Sets the underline flag on the contact-person text.
            mTvContactPeople.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); // 下划线
            majorRivers = new ArrayList();
            childRivers = new ArrayList<>();
            riverPositions = new HashMap<>();
            collectedIds = new ArrayList<>();
            token = AccountManager.getInstance().getAppToken();
            container.setScrollView(scrollView);
            // The request is only queued here; its response arrives later, after initMap has set
            // aMap.
            loadRiverInfo();
        } catch (Exception ex) {
            JLog.e(ex);
        }
        setColorSchemes(R.color.colorPrimary, R.color.colorAccent);
        // A pull only re-reads the token and then clears the refresh indicator at once; nothing is
        // reloaded.
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                token = AccountManager.getInstance().getAppToken();
                setRefreshState(true);
                setRefreshState(false);
            }
        });

        // 当前河段为用户所属河段时，禁用前两个选项
        String userJson = SharedPrefs.getInstance().getString("KEY_USER_INFO", "");
        if (!TextUtils.isEmpty(userJson)) {
            int userRiverId = new Gson().fromJson(userJson, RespUserInfo.class).riverId;
            // Example: if the stored user JSON has riverId 12 and this section's id is "12", tabs
            // 1 and 2 are disabled and greyed out.
            if (!TextUtils.isEmpty(riverId) && Integer.parseInt(riverId) == userRiverId) {
                mTvSelectTab1.setEnabled(false);
                mTvSelectTab1.setBackgroundColor(getResources().getColor(R.color.bgBase_border));
                mTvSelectTab2.setEnabled(false);
                mTvSelectTab2.setBackgroundColor(getResources().getColor(R.color.bgBase_border));
            }
        }

        collectedJson = AccountManager.getInstance().getCollectRiverList();

        // With no stored list, collectState keeps its default of 0 and the label and icon keep
        // their layout defaults.
        if (!TextUtils.isEmpty(collectedJson)) {
            collectedIds = new Gson().fromJson(collectedJson, new com.google.gson.reflect.TypeToken<List<String>>() {
            }.getType());
            boolean isCollected = false;
            // Every entry is checked with no early exit, so duplicates in the stored list make no
            // difference.
            for (String res : collectedIds) {
                if (res.equals(riverId)) {
                    isCollected = true;
                }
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

        // Thread.run executes the Runnable on the calling thread, so initMap finishes before
        // initViews returns.
        new Thread(new Runnable() {
            @Override
            public void run() {
                initMap();
            }
        }).run();
    }


    /**
     * Shows the swipe indicator for true and hides it for false.
     */
    public void setRefreshState(boolean state) {
        mSwipeRefreshLayout.setRefreshing(state);
    }

    /**
     * The null check lets this be called before the refresh layout is bound.
     */
    public void setColorSchemes(@ColorRes int... colorResIds) {
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setColorSchemeResources(colorResIds);
        }
    }

    /**
     * 初始化地图
     */
    private void initMap() {
        // Zoom and scroll gestures are turned on explicitly for this map.
        aMap = mMapView.getMap();
        aMap.getUiSettings().setZoomGesturesEnabled(true);
        aMap.getUiSettings().setScrollGesturesEnabled(true);
        aMap.setMapType(1);
    }


    /**
     * 加载河段基本信息
     */
    private void loadRiverInfo() {
        ApiClient.getInstance().createApi().getRiverRegion(token, riverId).enqueue(new retrofit2.Callback<ResponseBody>() {
            @Override
            public void onResponse(retrofit2.Call<ResponseBody> call, Response<ResponseBody> response) {
                hideWait();

                try {
                    // Two checks must both pass: the HTTP status and the code field inside the
                    // JSON body. Any other case ends without changes to the screen.
                    if (response.code() == 200) {
                        String bodyString = new String(response.body().bytes());
                        JSONObject rootObject = new JSONObject(bodyString);
                        int statusCode = rootObject.getInt("code");
                        // JSONObject.get throws a JSONException when the data key is missing; the
                        // catch below logs it.
                        if (statusCode == 200 && rootObject.get("data") != null) {
                            JSONObject dataObject = rootObject.getJSONObject("data");
                            Gson gson = new Gson();

                            // 主要河道
                            if (dataObject.has("majorRiver")) {
                                JSONArray majorRiverJsonArray = dataObject.getJSONArray("majorRiver");
                                majorRivers = gson.fromJson(majorRiverJsonArray.toString(), new com.google.gson.reflect.TypeToken<List<RespMajorRiver>>() {
                                }.getType());
                            }

                            // 是否有下级河段
                            boolean hasChildRiver = false;
                            if (dataObject.has("childRivers")) {
                                JSONArray childRiversJsonArray = dataObject.getJSONArray("childRivers");
                                childRivers = gson.fromJson(childRiversJsonArray.toString(), new com.google.gson.reflect.TypeToken<List<RespMajorRiver>>() {
                                }.getType());
                                // Child rows are drawn before the major river, and their presence
                                // hides the major river's bottom block.
                                hasChildRiver = true;
                                showChildRivers(childRivers);
                            }
                            showMajorRiver(majorRivers, hasChildRiver);

                            // 中心点
                            if (dataObject.has("center")) {
                                JSONObject centerObject = dataObject.getJSONObject("center");
                                riverCenter = gson.fromJson(centerObject.toString(), RespCenterRiver.class);
                            }

                            // 所有坐标组
                            if (dataObject.has("positions")) {
                                JSONObject positionsObject = dataObject.getJSONObject("positions");
                                // Keys come back in the JSON object's own iteration order. Putting
                                // a key that already exists replaces the earlier point list.
                                Iterator iterator = positionsObject.keys();
                                while (iterator.hasNext()) { // 获取坐标，并放入坐标组
                                    String key = (String) iterator.next();
                                    JSONArray valueJsonArray = positionsObject.getJSONArray(key);
                                    List<RespCenterRiver> values = gson.fromJson(valueJsonArray.toString(), new com.google.gson.reflect.TypeToken<List<RespCenterRiver>>() {
                                    }.getType());
                                    riverPositions.put(key, values);
                                }
                                // The map is drawn only when positions are present; the center
                                // alone does not move the camera.
                                showRiverMap(riverCenter, riverPositions);
                            }
                        }
                    }
                } catch (Exception ex) {
                    JLog.e(ex);
                }
            }

            @Override
            public void onFailure(retrofit2.Call<ResponseBody> call, Throwable t) {
                // The wait indicator is hidden on both success and failure paths.
                hideWait();
                JLog.e(t);
            }
        });
    }


    /**
     * 显示河段地图
     */
    private void showRiverMap(RespCenterRiver riverCenter, Map<String, List<RespCenterRiver>> positions) {
        if (riverCenter != null) {
            if (Double.valueOf(riverCenter.latitude) != null && Double.valueOf(riverCenter.longitude) != null) {
                // The AMap CameraPosition arguments are target, zoom 11, tilt 0 and bearing 30
                // degrees.
                cameraUpdate = com.amap.api.maps2d.CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(riverCenter.latitude, riverCenter.longitude), 11, 0, 30));
                aMap.moveCamera(cameraUpdate);
            }
        }

        // 画出所有河段
        new Thread(new Runnable() {
            @Override
            public void run() {
                // 遍历map中的key
                for (Map.Entry<String, List<RespCenterRiver>> entry : positions.entrySet()) {
                    String markerKey = entry.getKey();
                    List<RespCenterRiver> markerPositions = entry.getValue();
                    // 画出每段河道
                    List<LatLng> points = new ArrayList<>();
                    for (RespCenterRiver centerRiver : markerPositions) {
                        points.add(new LatLng(centerRiver.latitude, centerRiver.longitude));
                    }
                    // A section without points draws nothing; the other sections still draw.
                    if (points.isEmpty()) {
                        continue;
                    }
                    // Example: a group "A" with points p0, p1 and p2 becomes one red polyline of
                    // width 13 through all three points, with a marker titled "A" at p0.
                    aMap.addPolyline(new PolylineOptions()
                            .width(13.0F)
                            .addAll(points)
                            .color(Color.RED));

                    // 添加河段坐标
                    LatLng riverPosition = points.get(0);
                    aMap.addMarker(new MarkerOptions()
                            .position(riverPosition)
                            .title(markerKey));
                }
            }
        }).run();
    }


    /**
     * 显示主要河段内容
     */
    private void showMajorRiver(List<RespMajorRiver> majorRivers, boolean hasChildRiver) {
        try {
            // A null or empty list leaves every field as it was, and majorRiver keeps the value
            // from the arguments.
            if (majorRivers != null && majorRivers.size() > 0) {

                if (hasChildRiver) {
                    mLlMajorBottomLayout.setVisibility(View.GONE);
                } else {
                    mLlMajorBottomLayout.setVisibility(View.VISIBLE);
                }

                RespMajorRiver majorRiver = majorRivers.get(0);
                // Only the first entry is shown. It also replaces the argument entity that the
                // complaint tabs send.
                this.majorRiver = majorRivers.get(0);

                mTvRiverName.setText(majorRiver.name);
                // The length arrives as a string. A non-numeric value makes parseDouble throw, the
                // catch logs it, and the fields after the name stay unset.
                mTvRiverLength.setText(MathUtils.divide(Double.parseDouble(majorRiver.length), 1.0, 2) + "km");
                mTvRiverAreas.setText(majorRiver.regins);

                mTvRiverLevel.setText(majorRiver.level);
                mTvStartPos.setText(majorRiver.startName);
                mTvEndPos.setText(majorRiver.endName);

                mTvRiverLeader.setText(majorRiver.executorName);
                mTvPoliceLeader.setText(majorRiver.sherifferName);
                // The department field is always cleared here; no response field fills it.
                mTvDepartment.setText("");
                mTvContactPeople.setText(majorRiver.contactorName);
            }
        } catch (Exception ex) {
            JLog.e(ex);
        }
    }

    /**
     * 显示下级河段内容
     */
    private void showChildRivers(List<RespMajorRiver> childRivers) {
        // The rows of an earlier load are removed first.
        mLlSecondRiver.removeAllViews();
        for (int i = 0; i < childRivers.size(); i++) {
            // Inflating with a null parent means the cell root's layout_* attributes are not
            // applied.
            View cellView = LayoutInflater.from(activity).inflate(R.layout.cell_river_info_basic_info3, null);
            TextView mTvSecondRiver = cellView.findViewById(R.id.tv_river_info_second_river);
            TextView mTvSecondRiverLeader = cellView.findViewById(R.id.tv_river_info_second_river_leader);
            TextView mTvContactDepartment = cellView.findViewById(R.id.tv_river_info_contact_department);
            TextView mTvContactPerson = cellView.findViewById(R.id.tv_river_info_contact_person);

            RespMajorRiver childRiver = childRivers.get(i);

            // Each child section gets one cell showing its name, responsible person and contact
            // person; the department text is always blank.
            mTvSecondRiver.setText(childRiver.name);
            mTvSecondRiverLeader.setText(childRiver.responserName);
            mTvContactDepartment.setText("");
            mTvContactPerson.setText(childRiver.contactorName);

            mLlSecondRiver.addView(cellView);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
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
        mMapView.onDestroy();
    }

    @OnClick({R.id.tv_river_info_examination_section_tab_layout1,
            R.id.tv_river_info_examination_section_tab_layout2,
            R.id.tv_river_info_examination_section_tab_layout3, R.id.tv_river_info_examination_section_tab_layout4})
    public void setClickEvent(View view) {
        // The value -1 is treated as not logged in; tabs 1, 2 and 4 then show a dialog whose
        // confirm button opens LoginActivity with account type 1.
        int accountType = AccountManager.getInstance().getAccountType();
        switch (view.getId()) {
            case R.id.tv_river_info_examination_section_tab_layout1:
                int type = AccountManager.getInstance().getAccountType();
                // For account types 0 and 1, an empty riverId ends the click with a re-login toast
                // before any screen opens.
                if (type == 0 || type == 1) {
                    if (TextUtils.isEmpty(riverId)) {
                        ToastUtils.showToast("账号信息失效，请重新登录");
                        return;
                    }
                }
                if (accountType == -1) {
                    DialogHelper.showSelectDialog(activity, 1, new BaseSelectWithTitleDialog.TitleClickListener() {
                        @Override
                        public void onSure(View v) {
                            Bundle b1 = new Bundle();
                            b1.putInt("KEY_ACCOUNT_TYPE", 1);
                            ActivityStarter.startActivity(activity, LoginActivity.class, b1);
                        }

                        @Override
                        public void onCancel(View v) {

                        }
                    });

                } else {
                    Bundle bundle = new Bundle();
                    // The complaint screen receives instruction type 0 from this tab, and type 1
                    // from the second tab, along with the current majorRiver.
                    bundle.putInt("KEY_INSTRUCTION_TYPE", 0);
                    bundle.putParcelable("KEY_ENTITY", majorRiver);
                    ActivityStarter.startActivity(activity, RiverComplainActivity.class, bundle);


                }

                break;
            case R.id.tv_river_info_examination_section_tab_layout2:
                int type2 = AccountManager.getInstance().getAccountType();
                if (type2 == 0 || type2 == 1) {
                    if (TextUtils.isEmpty(riverId)) {
                        ToastUtils.showToast("账号信息失效，请重新登录");
                        return;
                    }
                }
                if (accountType == -1) {
                    DialogHelper.showSelectDialog(activity, 1, new BaseSelectWithTitleDialog.TitleClickListener() {
                        @Override
                        public void onSure(View v) {
                            Bundle b1 = new Bundle();
                            b1.putInt("KEY_ACCOUNT_TYPE", 1);
                            ActivityStarter.startActivity(activity, LoginActivity.class, b1);
                        }

                        @Override
                        public void onCancel(View v) {

                        }
                    });

                } else {
                    Bundle bundle2 = new Bundle();
                    bundle2.putInt("KEY_INSTRUCTION_TYPE", 1);
                    bundle2.putParcelable("KEY_ENTITY", majorRiver);
                    ActivityStarter.startActivity(activity, RiverComplainActivity.class, bundle2);
                }

                break;
            case R.id.tv_river_info_examination_section_tab_layout3:
                // Liking has no logged-in check here; likeRiver does only the empty-riverId check.
                likeRiver();
                break;
            case R.id.tv_river_info_examination_section_tab_layout4:

                if (accountType == -1) {
                    DialogHelper.showSelectDialog(activity, 1, new BaseSelectWithTitleDialog.TitleClickListener() {
                        @Override
                        public void onSure(View v) {
                            Bundle b1 = new Bundle();
                            b1.putInt("KEY_ACCOUNT_TYPE", 1);
                            ActivityStarter.startActivity(activity, LoginActivity.class, b1);
                        }

                        @Override
                        public void onCancel(View v) {

                        }
                    });

                } else {
                    // A collection toggle needs an account, unlike the like tab.
                    collectRiver();
                }
                break;
            default:
                break;
        }
    }


    private void likeRiver() {
        // The token is re-read so the request uses the current login.
        token = AccountManager.getInstance().getAppToken();
        int accountType = AccountManager.getInstance().getAccountType();
        if (TextUtils.isEmpty(riverId) && (accountType == 0 || accountType == 1)) {
            ToastUtils.showToast("账号信息失效，请重新登录");
            return;
        }
        showWait("");
        addSubscription(
                ApiManager.getInstance().likeRiver(riverId, NetworkUtil.getIpAddress(activity), token)
                        .subscribeWith(new io.reactivex.observers.DisposableObserver<RespEmpty>() {
                            @Override
                            public void onNext(RespEmpty respEmpty) {
                                hideWait();
                                // On success the server's message is shown as the toast.
                                ToastUtils.showToast(respEmpty.message);
                            }

                            @Override
                            public void onComplete() {
                                hideWait();
                            }

                            @Override
                            public void onError(Throwable e) {
                                hideWait();
                                JLog.e(e);
                                // The failure toast shows the error's message, or the given
                                // fallback text when ToastUtils finds none.
                                ToastUtils.showToast(ToastUtils.getErrorMessage(e, "点赞失败，请重试"));
                            }
                        })
        );
    }

    private void collectRiver() {
        token = AccountManager.getInstance().getAppToken();
        int accountType = AccountManager.getInstance().getAccountType();
        if ((accountType == 0 || accountType == 1) && TextUtils.isEmpty(riverId)) {
            ToastUtils.showToast("账号信息失效，请重新登录");
            return;
        }
        showWait("");
        // Sends the state before the toggle. Example: collectState 0 sends "0"; on success the id
        // is added, the state becomes 1, and the tab shows the collected label and icon.
        addSubscription(
                ApiManager.getInstance().collectRiver(collectState + "", riverId, token)
                        .subscribeWith(new io.reactivex.observers.DisposableObserver<RespEmpty>() {
                            @Override
                            public void onNext(RespEmpty respEmpty) {
                                hideWait();
                                if (collectState == 0) {
                                    collectedIds.add(riverId);
                                    collectState = 1;
                                    mTvCollect.setText("已收藏");
                                    mIvCollect.setBackground(getResources().getDrawable(R.drawable.ic_collected));
                                } else  {
                                    // List.remove with a String removes the first equal entry,
                                    // which is this section's id.
                                    collectedIds.remove(riverId);
                                    collectState = 0;
                                    mTvCollect.setText("收藏");
                                    mIvCollect.setBackground(getResources().getDrawable(R.drawable.ic_collect));
                                }
                                // The list is saved before the event is posted, so screens
                                // handling RefreshCollectEvent read the updated list.
                                AccountManager.getInstance().setCollectRiverList(new Gson().toJson(collectedIds));
                                ToastUtils.showToast(respEmpty.message);
                                org.greenrobot.eventbus.EventBus.getDefault().post(new RiverInfoEvents.RefreshCollectEvent());
                            }

                            @Override
                            public void onComplete() {
                                hideWait();
                            }

                            @Override
                            public void onError(Throwable e) {
                                // On error collectState, the label and the stored list are left
                                // unchanged, so the next tap sends the same state again.
                                hideWait();
                                JLog.e(e);
                                ToastUtils.showToast(ToastUtils.getErrorMessage(e, "收藏失败，请重试"));
                            }
                        })
        );
    }
}
