/*
 * Connects a personal-center fragment to its layout. The constructor looks up each required view
 * in source and stores the typed ones in the target's fields. It routes clicks on the sign button
 * and eight panel views to one target.setOnClick handler, which can tell them apart by the View it
 * receives. The clickable views are also kept in this object's own fields so that unbind can
 * detach their listeners. unbind can run only once: it clears the target's fields, removes every
 * listener, and then lets the superclass release its own bindings.
 */
package com.evsavo.app.water.ui.module.personal.fragment;

import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evsavo.app.water.R;
import com.evsavo.app.water.base.AppFragment_ViewBinding;
import com.evsavo.app.water.ui.widgets.CustomTopBar;

public class PersonalCenterRiverFragment_ViewBinding extends AppFragment_ViewBinding {
  /**
   * Held until unbind. Null afterwards marks the binding as cleared.
   */
  private PersonalCenterRiverFragment target;

  /**
   * The clickable views are kept here so their listeners can be removed even after the target's
   * fields are nulled.
   */
  private View viewBtSign;

  private View viewFlMyRiver;

  private View viewFlRiverPatrolRecord;

  private View viewFlInstructions;

  private View viewFlComplainSolution;

  private View viewFlRiverInfoStatistics;

  private View viewFlWaitDoThings;

  private View viewFlContacts;

  private View viewFlSetting;

  @UiThread
  public PersonalCenterRiverFragment_ViewBinding(final PersonalCenterRiverFragment target,
      View source) {
    // The superclass binds its own views from the same source before this class binds the rest.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the quoted field, when the id is missing from the
    // layout or the view has another type. A broken layout therefore fails at bind time, not at
    // first use.
    target.customTopBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'customTopBar'", CustomTopBar.class);
    target.mTvRiverName = Utils.findRequiredViewAsType(source, R.id.tv_river_name, "field 'mTvRiverName'", TextView.class);
    target.mTvRiverLevel = Utils.findRequiredViewAsType(source, R.id.tv_river_level, "field 'mTvRiverLevel'", TextView.class);
    target.mTvRespRiver = Utils.findRequiredViewAsType(source, R.id.tv_resp_river_leader, "field 'mTvRespRiver'", TextView.class);
    target.mTvLiaisonMan = Utils.findRequiredViewAsType(source, R.id.tv_liaison_man, "field 'mTvLiaisonMan'", TextView.class);
    target.mTvContactDepart = Utils.findRequiredViewAsType(source, R.id.tv_contact_depart, "field 'mTvContactDepart'", TextView.class);
    target.mTvContactMobile = Utils.findRequiredViewAsType(source, R.id.tv_contact_mobile, "field 'mTvContactMobile'", TextView.class);
    target.mTvAlreadySign = Utils.findRequiredViewAsType(source, R.id.tv_already_sign, "field 'mTvAlreadySign'", TextView.class);
    // The sign button is first found as a plain View and then cast. The one view fills mBtSign and
    // also receives a click listener.
    view = Utils.findRequiredView(source, R.id.bt_sign, "field 'mBtSign' and method 'setOnClick'");
    target.mBtSign = Utils.castView(view, R.id.bt_sign, "field 'mBtSign'", Button.class);
    viewBtSign = view;
    // DebouncingOnClickListener ignores a repeat click that arrives in quick succession, so a
    // double tap does not call setOnClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setOnClick(v);
      }
    });
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    // This panel and the ones after it are bound only for clicks. The fragment has no field for
    // them, so this class holds the only reference.
    view = Utils.findRequiredView(source, R.id.fl_my_river, "method 'setOnClick'");
    viewFlMyRiver = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setOnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_river_patrol_record, "method 'setOnClick'");
    viewFlRiverPatrolRecord = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setOnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_instructions, "method 'setOnClick'");
    viewFlInstructions = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setOnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_complain_solution, "method 'setOnClick'");
    viewFlComplainSolution = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setOnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_river_info_statistics, "method 'setOnClick'");
    viewFlRiverInfoStatistics = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setOnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_wait_do_things, "method 'setOnClick'");
    viewFlWaitDoThings = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setOnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_contacts, "method 'setOnClick'");
    viewFlContacts = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setOnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_setting, "method 'setOnClick'");
    viewFlSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setOnClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    PersonalCenterRiverFragment target = this.target;
    // A second unbind fails here instead of calling into listeners and fields that were already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other step, so any later call to unbind hits the guard above.
    this.target = null;

    target.customTopBar = null;
    target.mTvRiverName = null;
    target.mTvRiverLevel = null;
    target.mTvRespRiver = null;
    target.mTvLiaisonMan = null;
    target.mTvContactDepart = null;
    target.mTvContactMobile = null;
    target.mTvAlreadySign = null;
    target.mBtSign = null;
    target.mSwipeRefreshLayout = null;

    // Removing the listeners means the views no longer hold callbacks that capture the fragment.
    viewBtSign.setOnClickListener(null);
    viewBtSign = null;
    viewFlMyRiver.setOnClickListener(null);
    viewFlMyRiver = null;
    viewFlRiverPatrolRecord.setOnClickListener(null);
    viewFlRiverPatrolRecord = null;
    viewFlInstructions.setOnClickListener(null);
    viewFlInstructions = null;
    viewFlComplainSolution.setOnClickListener(null);
    viewFlComplainSolution = null;
    viewFlRiverInfoStatistics.setOnClickListener(null);
    viewFlRiverInfoStatistics = null;
    viewFlWaitDoThings.setOnClickListener(null);
    viewFlWaitDoThings = null;
    viewFlContacts.setOnClickListener(null);
    viewFlContacts = null;
    viewFlSetting.setOnClickListener(null);
    viewFlSetting = null;

    // The superclass is released last, after this class has cleared everything it set.
    super.unbind();
  }
}
