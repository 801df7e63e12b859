/*
 * Wires the complaint screen's views to fields on RiverComplainActivity and routes clicks on the
 * commit button to its commit method. The constructor looks up every required view, throwing if
 * one is missing, and stores the button so its listener can be removed later. unbind reverses
 * this: it nulls the fields, detaches the listener and then lets the base binding clear its own
 * part.
 */
package com.evsavo.app.water.ui.module.riverinfo.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evsavo.app.water.R;
import com.evsavo.app.water.base.AppActivity_ViewBinding;
import com.evsavo.app.water.ui.widgets.CustomTopBar;
import com.evsavo.app.water.ui.widgets.NoScrollGridView;

public class RiverComplainActivity_ViewBinding extends AppActivity_ViewBinding {
  /**
   * Holds the bound activity until unbind; null afterwards, which is how a second unbind is
   * detected.
   */
  private RiverComplainActivity target;

  /**
   * Kept only so unbind can detach the click listener from the commit button.
   */
  private View viewCommit;

  @UiThread
  public RiverComplainActivity_ViewBinding(RiverComplainActivity target) {
    // Uses the window's decor view as the root for all lookups, so every bound id must be
    // somewhere in the activity's view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RiverComplainActivity_ViewBinding(final RiverComplainActivity target, View source) {
    // The base binding runs first, so the inherited fields are bound before this activity's own
    // views.
    super(target, source);

    this.target = target;

    View view;
    target.customTopBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'customTopBar'", CustomTopBar.class);
    target.mTVRiver = Utils.findRequiredViewAsType(source, R.id.tv_complain_river, "field 'mTVRiver'", TextView.class);
    target.mTVRiverDetail = Utils.findRequiredViewAsType(source, R.id.tv_complain_river_name, "field 'mTVRiverDetail'", TextView.class);
    target.mTVPeopleName = Utils.findRequiredViewAsType(source, R.id.tv_complain_person_name, "field 'mTVPeopleName'", TextView.class);
    target.mEtPeopleName = Utils.findRequiredViewAsType(source, R.id.et_complain_person_name, "field 'mEtPeopleName'", EditText.class);
    target.mTVTheme = Utils.findRequiredViewAsType(source, R.id.tv_complain_person_theme, "field 'mTVTheme'", TextView.class);
    target.mEtTheme = Utils.findRequiredViewAsType(source, R.id.et_complain_person_theme, "field 'mEtTheme'", EditText.class);
    target.mTVContent = Utils.findRequiredViewAsType(source, R.id.tv_complain_person_content, "field 'mTVContent'", TextView.class);
    target.mEtContent = Utils.findRequiredViewAsType(source, R.id.et_complain_person_content, "field 'mEtContent'", EditText.class);
    target.mGridView = Utils.findRequiredViewAsType(source, R.id.grid_view_images, "field 'mGridView'", NoScrollGridView.class);
    target.mTbNickname = Utils.findRequiredViewAsType(source, R.id.tb_nickname, "field 'mTbNickname'", ToggleButton.class);
    view = Utils.findRequiredView(source, R.id.bt_commit, "method 'commit'");
    viewCommit = view;
    // The debouncing listener suppresses rapid repeated taps, so commit is not run twice by a
    // double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.commit(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    RiverComplainActivity target = this.target;
    // A second unbind fails here because target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.customTopBar = null;
    target.mTVRiver = null;
    target.mTVRiverDetail = null;
    target.mTVPeopleName = null;
    target.mEtPeopleName = null;
    target.mTVTheme = null;
    target.mEtTheme = null;
    target.mTVContent = null;
    target.mEtContent = null;
    target.mGridView = null;
    target.mTbNickname = null;

    // Removing the listener drops the anonymous class's reference to the activity, so the button
    // no longer reaches it.
    viewCommit.setOnClickListener(null);
    viewCommit = null;

    super.unbind();
  }
}
