/*
 * Hosts a view pager with one RiverInfoFragment per river and keeps the top bar title in step with
 * the visible page. On start it shows one empty-id page and then asks the server for the river
 * list. A reply with collected rivers gives one page per collected id; otherwise the first major
 * river gives a single page. Every path ends in setupViewPager, which builds a new adapter over
 * the shared riverIds map. EventBus handlers update titles or reset and refetch after collection
 * changes, login or logout.
 */
package com.evsavo.app.water.ui.module.riverinfo.fragment;

import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.google.gson.Gson;
import com.jiongbull.jlog.JLog;
import com.evsavo.app.common.navigation.ActivityStarter;
import com.evsavo.app.common.prefs.SharedPrefs;
import com.evsavo.app.common.ui.ToastUtils;
import com.evsavo.app.water.R;
import com.evsavo.app.water.app.AccountManager;
import com.evsavo.app.water.base.AppFragment;
import com.evsavo.app.water.bean.response.river.RespMajorRiver;
import com.evsavo.app.water.repository.ApiClient;
import com.evsavo.app.water.ui.module.main.event.AccountEvents;
import com.evsavo.app.water.ui.module.riverinfo.activity.RiverSearchActivity;
import com.evsavo.app.water.ui.module.riverinfo.adapter.RiverInfoPagerAdapter;
import com.evsavo.app.water.ui.module.riverinfo.event.RiverInfoEvents;
import com.evsavo.app.water.ui.widgets.CustomTopBar;
import com.evsavo.app.water.ui.widgets.NoScrollViewPager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;

public class RiverInfoContainerFragment extends AppFragment {
  /**
   * Filled only when the server returns majorRiver instead of collectedRiver.
   */
  private List<RespMajorRiver> majorRivers;
  @BindView(R.id.top_bar)
  CustomTopBar mCustomTopBar;
  @BindView(R.id.noScrollViewPager)
  NoScrollViewPager mViewPager;
  /**
   * Keys are pager positions from 0 upward. The adapter reads this same map object, so every
   * change to it must be followed by setupViewPager to take effect.
   */
  private Map<Integer, String> riverIds;
  /**
   * Holds titles by pager position. onPageSelected reads it, and refreshRiverName fills it as
   * child pages report their names.
   */
  private Map<Integer, String> titles;
  /**
   * Compared with event positions so a title only replaces the top bar text when it belongs to the
   * page on screen.
   */
  private int currentPage;
  private String token;

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_river_info_container;
  }

  @Override
  protected void initViews(View view) {
    token = AccountManager.getInstance().getAppToken();
    majorRivers = new ArrayList<>();
    riverIds = new HashMap<>();
    titles = new HashMap<>();
    // A one-page placeholder is shown at once so the pager has an adapter before the network reply
    // arrives.
    showDefaultPages();
    loadRiverIds();
  }

  private void loadRiverIds() {
    // The token is read again from shared preferences on every load, so a reload after login or
    // logout uses the current value.
    token = SharedPrefs.getInstance().getString("KEY_APP_TOKEN", null);
    final Call<ResponseBody> call;
    // Without a token the list request is still sent, with a null token.
    if (TextUtils.isEmpty(token)) {
      call = ApiClient.getInstance().createApi().getRiverList(null);
    } else {
      call = ApiClient.getInstance().createApi().getRiverList(token);
    }
    call.enqueue(new Callback<ResponseBody>() {
      @Override
      public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        try {
          ResponseBody body = response.body();
          // Both the HTTP status and the code field in the JSON body must be 200. Any other value
          // falls back to the single default page.
          if (200 == response.code()) {
            if (body != null) {
              String s = new String(response.body().bytes());
              JSONObject jsonObject = new JSONObject(s);
              int code = jsonObject.getInt("code");
              if (code == 200) {
                // A JSON null data field fails this string check and also falls back to the
                // default page.
                if (!"null".equals(jsonObject.get("data").toString())) {
                  jsonObject = jsonObject.getJSONObject("data");
                  Gson gson = new Gson();
                  // collectedRiver is checked before majorRiver. If data has neither key, the
                  // pager is left unchanged.
                  if (jsonObject.has("collectedRiver")) {
                    JSONArray datasArray = jsonObject
                        .getJSONArray("collectedRiver");
                    riverIds.clear();
                    titles.clear();
                    List<String> ids = new ArrayList<>();
                    // For example, ["r1","r2"] gives riverIds {0:"r1",1:"r2"} and titles
                    // {0:"",1:""}, so the pager shows two pages.
                    for (int i = 0; i < datasArray.length(); i++) {
                      // The cast assumes each array entry is a JSON string. Any other type throws
                      // and ends up in the catch below.
                      String riverId = (String) datasArray.get(i);
                      riverIds.put(i, riverId);
                      titles.put(i, "");
                      ids.add(riverId);
                    }
                    // The collected ids are saved to the account as a JSON array string, and an
                    // empty result is saved as "[]".
                    if (ids.size() > 0) {
                      AccountManager.getInstance().setCollectRiverList(new Gson().toJson(ids));
                    } else {
                      AccountManager.getInstance().setCollectRiverList("[]");
                    }
                    setupViewPager();
                  } else if (jsonObject.has("majorRiver")) {
                    JSONArray datasArray = jsonObject
                        .getJSONArray("majorRiver");
                    // The whole array is parsed, but only its first element is used below.
                    majorRivers = gson.fromJson(datasArray.toString(),
                        new com.google.gson.reflect.TypeToken<List<RespMajorRiver>>() {
                        }.getType());
                    riverIds.clear();
                    titles.clear();
                    // Only the first major river becomes a page; none gives one page with an
                    // empty id, as showDefaultPages does.
                    riverIds.put(0, majorRivers.isEmpty() ? "" : majorRivers.get(0).riverId);
                    titles.put(0, "");
                    setupViewPager();
                  }
                } else {
                  showDefaultPages();
                }
              } else {
                showDefaultPages();
              }
            } else {
              showDefaultPages();
            }
          } else {
            showDefaultPages();
          }
        } catch (Exception e) {
          // A parse or read failure is only logged. The pager keeps whatever pages it had before
          // this reply.
          JLog.e(e);
        }
      }

      @Override
      public void onFailure(Call<ResponseBody> call, Throwable t) {
        // The toast shows a message derived from the error, or the fixed fallback text, and then
        // the default page replaces the current ones.
        ToastUtils.showToast(ToastUtils.getErrorMessage(t, "数据获取失败"));
        showDefaultPages();
      }
    });
  }

  private void showDefaultPages() {
    // Leaves exactly one page whose id is the empty string. titles is not cleared, so entries from
    // earlier loads stay in it.
    riverIds.clear();
    riverIds.put(0, "");
    titles.put(0, "");
    setupViewPager();
  }

  private void setupViewPager() {
    // A new adapter is built on each call, so pages and fragments from the previous river list are
    // replaced.
    RiverInfoPagerAdapter adapter = new RiverInfoPagerAdapter(getChildFragmentManager(), this.riverIds);
    mViewPager.setAdapter(adapter);
    mViewPager.setOffscreenPageLimit(1);
    // Selection resets to the first page after every reload.
    mViewPager.setCurrentItem(0);
    // Each call adds one more page change listener to the same pager.
    mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

      }

      @Override
      public void onPageSelected(int position) {
        // The title comes from the titles map. A position with no entry leaves the top bar text
        // unchanged.
        for (Map.Entry<Integer, String> integerStringEntry : titles.entrySet()) {
          if (position == integerStringEntry.getKey()) {
            String value = integerStringEntry.getValue();
            mCustomTopBar.setTitle(value);
          }
        }
        // currentPage changes only through this listener or a reset, so event handlers compare
        // against the last selected page.
        currentPage = position;
      }

      @Override
      public void onPageScrollStateChanged(int state) {

      }
    });
  }

  @Override
  protected void onRightClick() {
    // The top bar's right button opens the river search screen.
    ActivityStarter.startActivity(activity, RiverSearchActivity.class);
  }

  /**
   * The handler runs on the main thread, so it can update the top bar directly.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void refreshRiverName(RiverInfoEvents.RefreshRiverNameEvent refreshRiverNameEvent) {
    int position = refreshRiverNameEvent.position;
    String riverName = refreshRiverNameEvent.riverName;
    // The title is shown only if that page is on screen. It is always stored, so selecting that
    // page later shows it.
    if (currentPage == position) {
      mCustomTopBar.setTitle(riverName);
    }
    titles.put(position, riverName);
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void refreshCollect(RiverInfoEvents.RefreshCollectEvent refreshCollectEvent) {
    // The title and page index are reset before the reload, because the new list may have other
    // rivers at each position.
    mCustomTopBar.setTitle("");
    currentPage = 0;
    loadRiverIds();
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void logoutEvents(AccountEvents.LogoutEvent event) {
    mCustomTopBar.setTitle("");
    currentPage = 0;
    loadRiverIds();
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void refreshTitle(RiverInfoEvents.RefreshTitleEvent refreshTitleEvent) {
    int position = refreshTitleEvent.position;
    // This title is shown but not stored, so leaving the page and coming back shows the value from
    // titles instead.
    if (currentPage == position) {
      mCustomTopBar.setTitle(refreshTitleEvent.title);
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void loginSuccess(AccountEvents.LoginEvent event) {
    // The pages are reset to one empty-id entry, but setupViewPager is not called until
    // loadRiverIds gets a reply.
    riverIds.clear();
    riverIds.put(0, "");
    titles.put(0, "");
    loadRiverIds();
  }
}
