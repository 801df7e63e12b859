/*
 * Shows the address book as a grouped list. The whole book is fetched in one call, with the
 * current search keyword, and the reply arrives as a data object mapping each region key to an
 * array of contacts. groupByRegion adds a synthetic header entry for each region and places that
 * region's contacts after it. The resulting displayContacts order is turned into list items by
 * convertToItems. A ContactCheckEvent expands or collapses one region by changing the isOpen and
 * isAddGrey flags on the shared entries and rebuilding the adapter. Clearing the search box,
 * pressing search or refreshing reloads everything through reloadContacts.
 */
package com.evsavo.app.water.ui.module.personal.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jiongbull.jlog.JLog;
import com.evsavo.app.common.base.adapter.item.ListItem;
import com.evsavo.app.water.R;
import com.evsavo.app.water.base.AbsBaseActivity;
import com.evsavo.app.water.bean.response.personal.RespContacts;
import com.evsavo.app.water.ui.cell.GreyBackgroundItem;
import com.evsavo.app.water.ui.module.personal.adapter2.ContactCell;
import com.evsavo.app.water.ui.module.personal.adapter2.ContactsAreaCell;
import com.evsavo.app.water.ui.module.personal.event.PersonalEvents;
import com.evsavo.app.water.app.AccountManager;
import com.evsavo.app.water.repository.ApiClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;

public class MailListActivity extends AbsBaseActivity<RespContacts> {
  @BindView(R.id.et_mail_list_search)
  EditText mEtSearch;
  @BindView(R.id.tv_mail_list_search)
  TextView mTvSearch;
  /**
   * Filled with the app token in initData2 and sent as the token when fetching contacts.
   */
  private String userToken = "";
  /**
   * Spaces are stripped. The value stays null until the search text first changes, so the first
   * load sends a null keyword.
   */
  private String keyword;
  /**
   * Filled from the response's data keys. Region order afterwards follows HashMap iteration, not
   * the order in the reply.
   */
  private Map<String, List<RespContacts>> contactsByRegion;
  /**
   * parentContacts holds the headers built in groupByRegion, and childContacts holds every contact
   * from all regions.
   */
  private List<RespContacts> parentContacts, childContacts;
  /**
   * displayContacts is the current list order. filteredContacts is a copy of its references used
   * while toggling, so both lists point to the same entries.
   */
  private List<RespContacts> displayContacts, filteredContacts;

  @Override
  protected int getLayoutId() {
    return R.layout.activity_mail_list;
  }

  @Override
  public void initData2() {
    // The token is read once here and reused for every later load and reload.
    userToken = AccountManager.getInstance().getAppToken();
    contactsByRegion = new HashMap<>();
    parentContacts = new ArrayList<>();
    childContacts = new ArrayList<>();
    displayContacts = new ArrayList<>();
    filteredContacts = new ArrayList<>();
    setupSearch();
  }

  private void setupSearch() {
    mEtSearch.addTextChangedListener(new TextWatcher() {

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        // All spaces are removed, not only the outer ones; for example, " a b " becomes "ab".
        keyword = s.toString().replaceAll(" ", "").trim();
        // Clearing the box reloads the full list. Typing text only hides the hint; the query runs
        // when the search key is pressed.
        if (TextUtils.isEmpty(keyword)) {
          mTvSearch.setVisibility(View.VISIBLE);
          reloadContacts();
        } else {
          mTvSearch.setVisibility(View.GONE);
        }
      }
    });
    mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
          if (TextUtils.isEmpty(keyword)) {
            showToast("请输入要搜索的内容");
          } else {
            reloadContacts();
          }
        }
        // Returning false lets the IME's default handling of the action go on.
        return false;
      }
    });
    // 搜索内容为空时加载全部
    loadContacts();
  }

  @Override
  public void onRefreshData() {
    reloadContacts();
  }

  private void reloadContacts() {
    // All five collections must be emptied, because groupByRegion only adds to the lists and a
    // reload would otherwise list each contact twice.
    contactsByRegion.clear();
    parentContacts.clear();
    childContacts.clear();
    displayContacts.clear();
    filteredContacts.clear();
    loadContacts();
  }

  /**
   * The whole address book arrives in one response, so there is nothing to page.
   */
  @Override
  public void loadMore() {

  }

  @Override
  protected List<ListItem> convertToItems(List<RespContacts> data) {
    List<ListItem> items = new ArrayList<>();
    ListItem item;
    // Headers are always shown. Contacts are shown only while isOpen is true. A grey separator
    // follows any shown entry whose isAddGrey is set.
    for (int i = 0; i < data.size(); i++) {
      RespContacts contacts = data.get(i);
      if (contacts.isParent) {
        item = new ContactsAreaCell(contacts, activity);
        items.add(item);
        if (contacts.isAddGrey) {
          items.add(new GreyBackgroundItem());
        }
      } else if (contacts.isOpen) {
        item = new ContactCell(contacts, activity);
        items.add(item);
        if (contacts.isAddGrey) {
          items.add(new GreyBackgroundItem());
        }
      }
    }
    return items;
  }

  /**
   * 加载通讯录数据
   */
  private void loadContacts() {
    showWait("");
    ApiClient.getInstance().createApi().queryAddressBook(userToken, keyword)
        .enqueue(new Callback<ResponseBody>() {
          @Override
          public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
            dismissWaitDialog();
            try {
              if (response.code() == 200) {
                String json = new String(response.body().bytes());
                // A missing or non-object data key throws and ends in the catch, which shows the
                // request-error message.
                JSONObject jo = new JSONObject(json).getJSONObject("data");
                if (jo != null) {
                  contactsByRegion.clear();
                  for (Iterator<String> iterator = jo.keys(); iterator.hasNext(); ) {
                    String key = iterator.next();
                    JSONArray jsonArray = jo.getJSONArray(key);
                    // Each region's array is parsed by Gson into its own list and stored under
                    // that region's key.
                    List<RespContacts> mData = new Gson()
                        .fromJson(jsonArray.toString(), new TypeToken<List<RespContacts>>() {

                        }.getType());
                    contactsByRegion.put(key, mData);
                  }

                  // An empty data object leaves the map empty and shows the no-contacts message
                  // instead of a list.
                  if (contactsByRegion != null && contactsByRegion.size() > 0) {// 数据不为空，走分组显示
                    groupByRegion(contactsByRegion);
                  } else {
                    showEmptyWithMessage("暂无通讯录数据");
                  }
                }

              } else {
                showEmptyWithMessage("暂无通讯录数据");
              }
            } catch (Exception e) {
              JLog.e(e);
              showEmptyWithMessage("数据请求异常");
            }
          }

          @Override
          public void onFailure(Call<ResponseBody> call, Throwable t) {
            dismissWaitDialog();
            showErrorTip(t);
          }
        });
  }

  private void groupByRegion(Map<String, List<RespContacts>> contactsByRegion) {
    for (Map.Entry<String, List<RespContacts>> entry : contactsByRegion.entrySet()) {
      List<RespContacts> mData = entry.getValue();
      if (mData != null && mData.size() > 0) {
        RespContacts parent = new RespContacts();
        // The header copies its region id and name from the region's first contact. It starts open
        // with a grey separator, and childCount records the number of contacts.
        parent.region_id = mData.get(0).region_id;
        parent.region = mData.get(0).region;
        parent.isParent = true;
        parent.isOpen = true;
        parent.isAddGrey = true;
        parent.childCount = mData.size();
        parentContacts.add(parent);// parentContacts代表父布局
        // Only the final contact is flagged; for a region of 3 contacts, only the one at index 2
        // gets isLastPosition.
        for (int j = 0; j < mData.size(); j++) {
          if (j == mData.size() - 1) {
            mData.get(mData.size() - 1).isLastPosition = true;
          }
        }
        childContacts.addAll(mData);
      }
    }
    // Contacts are matched to their header by an equal region_id, so each header is followed by
    // all contacts from its region.
    for (RespContacts contacts : parentContacts) {
      displayContacts.add(contacts);// 添加父布局
      for (RespContacts child : childContacts) {// 遍历子布局
        if (contacts.region_id == child.region_id) {// 同一区域的子布局放在父布局之后
          displayContacts.add(child);
        }
      }
    }
    // The adapter's items are fully replaced, not appended to.
    adapter.clear();
    adapter.addAll(convertToItems(displayContacts));
  }

  /**
   * When selected is true, the region is expanded: its contacts become visible, only the last one
   * keeps a grey separator, and the header loses its own. When selected is false, every contact in
   * the region is hidden and the header gets the separator; for example, a region with 3 contacts
   * then shows just the header and one grey row. The flags are changed on the same entries
   * displayContacts holds.
   */
  private void toggleRegion(RespContacts contacts, boolean selected) {
    filteredContacts.clear();
    filteredContacts.addAll(displayContacts);
    int region_id = contacts.region_id;
    int regionId;
    for (RespContacts child : filteredContacts) {
      regionId = child.region_id;
      boolean contactParent = child.isParent;
      if (regionId == region_id && !contactParent) {
        if (selected) {
          child.isOpen = true;
          if (child.isLastPosition) {
            child.isAddGrey = true;
          } else {
            child.isAddGrey = false;
          }
        } else {// 折叠布局，除了父布局之外，其他全部折叠，包括最后一条数据
          child.isOpen = false;
        }
      } else if (contactParent && regionId == region_id) {// 单独折叠、展开父布局
        if (selected) {
          child.isAddGrey = false;
        } else {
          child.isAddGrey = true;
        }
      }
    }
    adapter.clear();
    adapter.addAll(convertToItems(filteredContacts));
    displayContacts.clear();
    displayContacts.addAll(filteredContacts);
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void setContactsEvent(PersonalEvents.ContactCheckEvent event) {
    // The event arrives on the main thread, so the adapter can be rebuilt directly.
    toggleRegion(event.contact, event.selected);
  }

}
