/*
 * Lets the user search rivers by name, level and county, showing the results in a list and the
 * river routes on a map. initData2 fetches the county list, route positions and an initial river
 * list; each search reloads the list using the current keyword, levelCode, regionId and token.
 * Route positions come from a raw JSON call and are drawn as red polylines with a start marker.
 * Filter dialogs and the keyboard's search action change one criterion and then call loadRivers
 * again. The map view's lifecycle is forwarded from the activity's.
 */
package com.evsavo.app.water.ui.module.riverinfo.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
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
import com.evsavo.app.common.base.adapter.item.ListItem;
import com.evsavo.app.common.ui.ToastUtils;
import com.evsavo.app.water.R;
import com.evsavo.app.water.app.AccountManager;
import com.evsavo.app.water.base.AbsBaseActivity;
import com.evsavo.app.water.bean.response.RespBase2;
import com.evsavo.app.water.bean.response.river.RespAllCounty;
import com.evsavo.app.water.bean.response.river.RespCenterRiver;
import com.evsavo.app.water.bean.response.river.RespRiverBaseInfo;
import com.evsavo.app.water.repository.ApiClient;
import com.evsavo.app.water.repository.ApiManager;
import com.evsavo.app.water.ui.dialog.SelectAreaDialog;
import com.evsavo.app.water.ui.module.riverinfo.adapter2.RiverSearchAdapter;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 搜索 Activity
 */
public class RiverSearchActivity extends AbsBaseActivity<RespRiverBaseInfo> {

  @BindView(R.id.et_river_search)
  EditText                          mEtSearch;

  @BindView(R.id.tv_river_search_level)
  TextView                          mTvLevel;

  @BindView(R.id.tv_river_search_area)
  TextView                          mTvArea;

  @BindView(R.id.tv_river_search)
  TextView                          mTvSearch;

  @BindView(R.id.map_view)
  MapView                           mapView;

  // 地图属性
  private AMap                               aMap;
  private CameraUpdate                       cameraUpdate;
  /**
   * Route key mapped to its ordered points; filled from the "positions" JSON object and then
   * drawn.
   */
  private Map<String, List<RespCenterRiver>> riverPositions;
  private RespCenterRiver                    centerRiver;

  /**
   * Filled by loadCounties; the area dialog lists these after a leading "no limit" entry, so
   * dialog position n maps to index n - 1.
   */
  private List<RespAllCounty>                counties;
  private List<RespRiverBaseInfo>            riverList;

  private String                             countyName;
  /**
   * An empty regionId or levelCode means no filter for that criterion in searchRivers.
   */
  private String                             regionId   = "";
  private String                             levelCode  = "";
  private String                             keyword    = "";
  private String                             token      = "";

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // mapView is used right after super.onCreate, so it must already be bound by then; the saved
    // state is passed on so the map can restore itself.
    mapView.onCreate(savedInstanceState);

    // aMap is obtained once here and reused by drawRiverRoutes.
    aMap = mapView.getMap();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    mapView.onDestroy();
  }

  @Override
  protected void onResume() {
    super.onResume();
    mapView.onResume();
  }

  @Override
  protected void onPause() {
    super.onPause();
    mapView.onPause();
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_river_search;
  }

  @Override
  public void initData2() {
    // The lists and map are created before any load starts, because the network callbacks write
    // into them.
    counties = new ArrayList<>();
    riverList = new ArrayList<>();
    riverPositions = new HashMap<>();

    // setupSearch runs first because it sets token, which loadRiverCenter and loadRivers both
    // send.
    setupSearch();
    loadCounties();
    loadRivers();
  }

  /**
   * 配置一些搜索策略
   */
  private void setupSearch() {
    // The account's app token. When it is empty, default route positions are
    // requested instead of per-area ones.
    token = AccountManager.getInstance().getAppToken();

    // 加载河流中点
    loadRiverCenter();

    // Only afterTextChanged does work: it keeps keyword up to date while the user types.
    mEtSearch.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

      }

      @Override
      public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

      }

      @Override
      public void afterTextChanged(Editable editable) {
        // Every space is removed, not just the ends, so " Yang tze " becomes "Yangtze".
        keyword = editable.toString().replaceAll(" ", "").trim();
        // The search label is shown only while the keyword is empty, and hidden once text is
        // entered.
        if (TextUtils.isEmpty(keyword)) {
          mTvSearch.setVisibility(View.VISIBLE);
        } else {
          mTvSearch.setVisibility(View.GONE);
        }
      }
    });

    mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the keyboard's search action triggers a search; an empty keyword shows a prompt and
        // sends no request.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
          if (TextUtils.isEmpty(keyword)) {
            ToastUtils.showToast("请输入河流名称");
          } else {
            loadRivers();
          }
        }
        // Returning false lets the system carry on with its default handling of the editor action.
        return false;
      }
    });
  }

  /**
   * 加载河流中心点及河流坐标
   */
  private void loadRiverCenter() {
    // Without a token the public endpoint is used; with one, the token is sent to the endpoint for
    // its routes.
    Call<ResponseBody> request = TextUtils.isEmpty(token) ? ApiClient.getInstance().createApi().getPublicPositionsRaw()
        : ApiClient.getInstance().createApi().getRiverPublicPositions(token);

    request.enqueue(new Callback<ResponseBody>() {
      @Override
      public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        try {
          ResponseBody body = response.body();
          // Non-200 HTTP replies and empty bodies are dropped with no message; network failures
          // below are ignored as well.
          if (HttpURLConnection.HTTP_OK != response.code() || body == null) {
            return;
          }
          String result = new String(response.body().bytes());

          JSONObject obj = new JSONObject(result);

          // The reply's own code must be 200, and data must not be the JSON null, before anything
          // is parsed.
          if (obj.getInt("code") == 200 && !"null".equals(obj.get("data").toString())) {
            // 获取json的data对象
            JSONObject dataObj = obj.getJSONObject("data");
            // center and positions are each optional; a missing center leaves centerRiver
            // unchanged, and then the camera is not moved.
            Gson gson = new Gson();

            if (dataObj.has("center")) {
              JSONObject center = dataObj.getJSONObject("center");

              centerRiver = gson.fromJson(center.toString(), RespCenterRiver.class);
            }

            if (dataObj.has("positions")) {
              JSONObject positions = dataObj.getJSONObject("positions");

              // Each key of the positions object names one route, and its array is parsed into an
              // ordered point list.
              Iterator<String> it = positions.keys();
              while (it.hasNext()) {
                String key = it.next();

                List<RespCenterRiver> dataList = gson.fromJson(positions.getJSONArray(key).toString(),
                    new TypeToken<List<RespCenterRiver>>() {
                    }.getType());
                riverPositions.put(key, dataList);

              }

              // Drawing happens only when positions is present; any parse or drawing exception is
              // caught below and logged.
              drawRiverRoutes(centerRiver, riverPositions);
            }
          }
        } catch (Exception e) {
          JLog.e(e);
        }
      }

      @Override
      public void onFailure(Call<ResponseBody> call, Throwable t) {
      }
    });

  }

  /**
   * 绘制河流坐标
   *
   * @param center
   * @param positions
   */
  private void drawRiverRoutes(final RespCenterRiver center, final Map<String, List<RespCenterRiver>> positions) {
    // The camera moves only when there is a center: zoom 11, tilt 0 and bearing 30.
    if (center != null && Double.valueOf(center.latitude) != null && Double.valueOf(center.longitude) != null) {
      cameraUpdate = CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(center.latitude, center.longitude) // 中心点
          , 11      // 缩放级别
          , 0       // 俯仰角度
          , 30));   // 偏离角度
      aMap.moveCamera(cameraUpdate);
    }

    Runnable painter = new Runnable() {
      @Override
      public void run() {
        // In the loop header, positions is still the method parameter; inside the body it is
        // shadowed by the local LatLng list.
        for (Map.Entry<String, List<RespCenterRiver>> entry : positions.entrySet()) {
          String key = entry.getKey();
          List<RespCenterRiver> river = entry.getValue();
          List<LatLng> positions = new ArrayList<>();

          for (RespCenterRiver it : river) {
            positions.add(new LatLng(it.latitude, it.longitude));
          }

          // Each route is drawn as a 13-pixel opaque red polyline through its points, in list
          // order.
          aMap.addPolyline(new PolylineOptions().width(13f).addAll(positions).color(0xffff0000));

          // 绘制 Marker
          LatLng startPoint = positions.get(0);
          // The route's first point gets a marker whose title is the route's key.
          aMap.addMarker(new MarkerOptions().position(startPoint).title(key));
        }
      }
    };

    Thread t = new Thread(painter);
    t.run();
  }

  @Override
  public void onRefreshData() {
    // Clearing the text also fires afterTextChanged, which resets keyword; level and area filters
    // are kept for the reload.
    mEtSearch.setText("");
    mTvSearch.setVisibility(View.VISIBLE);
    keyword = "";
    loadRivers();
  }

  @Override
  public void loadMore() {
  }

  @Override
  protected List<ListItem> convertToItems(List<RespRiverBaseInfo> data) {
    // Each river is wrapped in its own RiverSearchAdapter list item, in the server's order.
    List<ListItem> items = new ArrayList<>();

    for (int i = 0; i < data.size(); i++) {
      items.add(new RiverSearchAdapter(data.get(i), activity));
    }

    return items;
  }

  private void loadCounties() {
    addSubscription(ApiManager.getInstance().getAllCounties().subscribeWith(new io.reactivex.observers.DisposableObserver() {
      @Override
      public void onNext(Object o) {
        onResult((RespBase2<RespAllCounty>) o);
      }

      public void onResult(RespBase2<RespAllCounty> resultList) {
        // The county list is replaced entirely on each result; errors are ignored, so the area
        // dialog stays empty if this load fails.
        counties.clear();
        counties.addAll(resultList.data);
      }

      @Override
      public void onComplete() {

      }

      @Override
      public void onError(Throwable e) {

      }
    }));
  }

  private void loadRivers() {
    // The wait dialog is dismissed on result, completion or error, so it is closed whichever way
    // the request ends.
    showWait("");

    addSubscription(ApiManager.getInstance().searchRivers(token, keyword, levelCode, regionId).subscribeWith(new io.reactivex.observers.DisposableObserver() {
      @Override
      public void onNext(Object o) {
        onResult((RespBase2<RespRiverBaseInfo>) o);
      }

      public void onResult(RespBase2<RespRiverBaseInfo> resultList) {
        dismissWaitDialog();

        // An empty result shows the "no river data for this area" message instead of rebinding the
        // list.
        if (resultList.data.size() == 0) {
          showEmptyMessage("该地区暂无河流数据");
        } else {
          // A non-empty result replaces both riverList and the adapter's items before bindBase
          // shows the new data.
          riverList.clear();
          riverList.addAll(resultList.data);

          adapter.clear();
          bindBase(resultList);
        }
      }

      @Override
      public void onComplete() {
        dismissWaitDialog();
      }

      @Override
      public void onError(Throwable e) {
        dismissWaitDialog();
        // Errors go to the base class's error view rather than a toast.
        showErrorView(e);
      }
    }));
  }

  @OnClick({R.id.rl_river_search_level, R.id.rl_river_search_area})
  public void setOnClick(View view) {
    switch (view.getId()) {
      case R.id.rl_river_search_level:

        // Select levelCode
        new SelectAreaDialog(activity, R.style.dialog_transparent, null, 0, new SelectAreaDialog.AreaSelectListener() {
          @Override
          public void onSelected(int position) {
            // Position 0 clears the level filter; positions 1 to 4 map to codes "0" to "3", so
            // choosing 2 ("市级") sets levelCode "1". Any other position keeps the old filter but
            // still reloads.
            switch (position) {
              case 0:
                mTvLevel.setText("所有河道");
                levelCode = "";
                break;
              case 1:
                mTvLevel.setText("省级");
                levelCode = "0";
                break;
              case 2:
                mTvLevel.setText("市级");
                levelCode = "1";
                break;
              case 3:
                mTvLevel.setText("区县");
                levelCode = "2";
                break;
              case 4:
                mTvLevel.setText("街道、镇级");
                levelCode = "3";
                break;
              default:
                break;
            }

            loadRivers();
          }
        }).show();

        break;
      case R.id.rl_river_search_area:

        // Select regionId
        new SelectAreaDialog(activity, R.style.dialog_transparent, counties, 1, new SelectAreaDialog.AreaSelectListener() {
          @Override
          public void onSelected(int position) {
            // Position 0 is "不限" and clears the region; position 3, for example, uses
            // counties.get(2).
            if (position == 0) {

              mTvArea.setText("不限");
              regionId = "";

            } else {

              countyName = counties.get(position - 1).regionName;
              // A blank county name leaves the previous label showing, but the regionId is still
              // updated.
              if (!TextUtils.isEmpty(countyName)) {
                mTvArea.setText(countyName);
              }

              // The numeric regionId is turned into a String, which is the form searchRivers
              // receives.
              regionId = counties.get(position - 1).regionId + "";
            }

            loadRivers();
          }
        }).show();

        break;
    }
  }
}
