/*
 * Binds the patrol report screen's views into fields of a PatrolReportActivity and sends clicks on
 * them to two handlers on that activity. The constructor looks up each view by resource id in the
 * source view and fails at bind time if a view is absent or of the wrong type. It keeps every
 * clickable view in its own field so that its listener can be removed later. Six situation labels
 * and the commit button call setOnClick, while thirteen option views call setSituationSelect, so
 * both handlers must tell their sources apart by view id. unbind may run once only, and it clears
 * every bound field and listener.
 */
package com.evsavo.app.water.ui.module.personal.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evsavo.app.water.R;
import com.evsavo.app.water.base.AppActivity_ViewBinding;
import com.evsavo.app.water.ui.widgets.NoScrollGridView;

public class PatrolReportActivity_ViewBinding extends AppActivity_ViewBinding {
  /**
   * Activity whose fields are filled. unbind sets this to null, which also marks the binding as
   * spent, so a second unbind call throws.
   */
  private PatrolReportActivity target;

  /**
   * Clickable views are held here because several of them (the option views and the commit button)
   * have no field on the activity, and unbind needs each one in order to detach its listener.
   */
  private View viewSelect1;

  private View viewSelect2;

  private View viewSelect3;

  private View viewSelect4;

  private View viewSelect5;

  private View viewSelect6;

  /**
   * Option views for the six situations. The first situation has three options and the others have
   * two each. Every option reports to setSituationSelect with the tapped view.
   */
  private View viewSituation1Select1;

  private View viewSituation1Select2;

  private View viewSituation1Select3;

  private View viewSituation2Select1;

  private View viewSituation2Select2;

  private View viewSituation3Select1;

  private View viewSituation3Select2;

  private View viewSituation4Select1;

  private View viewSituation4Select2;

  private View viewSituation5Select1;

  private View viewSituation5Select2;

  private View viewSituation6Select1;

  private View viewSituation6Select2;

  /**
   * Commit button, which reports to setOnClick together with the six situation labels.
   */
  private View viewCommit;

  @UiThread
  public PatrolReportActivity_ViewBinding(PatrolReportActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PatrolReportActivity_ViewBinding(final PatrolReportActivity target, View source) {
    // The base class binding runs first, before any of this screen's lookups.
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws IllegalStateException, naming the quoted field, if the id is
    // missing or the view is not a TextView. A layout change therefore fails here, not later as a
    // null field.
    target.mTvRiverName = Utils.findRequiredViewAsType(source, R.id.tv_patrol_river_name, "field 'mTvRiverName'", TextView.class);
    View view;
    // One lookup serves both the field and the click binding. The description names both uses, so
    // an error for a missing view reports each of them.
    view = Utils.findRequiredView(source, R.id.tv_patrol_record_situation1_select, "field 'mTvSelect1' and method 'setOnClick'");
    // castView checks the already-found view against TextView and throws with the field
    // description on a mismatch.
    target.mTvSelect1 = Utils.castView(view, R.id.tv_patrol_record_situation1_select, "field 'mTvSelect1'", TextView.class);
    // Kept so that unbind can clear this view's listener.
    viewSelect1 = view;
    // ButterKnife's DebouncingOnClickListener shares one enabled flag across all its instances and
    // re-enables it on the next main-thread pass. A rapid second tap on any bound view in this
    // class is therefore dropped rather than calling a handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setOnClick(v);
      }
    });
    // The container paired with each label is bound as a field only and gets no click handler
    // here.
    target.mLlSelect1 = Utils.findRequiredViewAsType(source, R.id.ll_patrol_record_situation1_select, "field 'mLlSelect1'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_patrol_record_situation2_select, "field 'mTvSelect2' and method 'setOnClick'");
    target.mTvSelect2 = Utils.castView(view, R.id.tv_patrol_record_situation2_select, "field 'mTvSelect2'", TextView.class);
    viewSelect2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setOnClick(v);
      }
    });
    target.mLlSelect2 = Utils.findRequiredViewAsType(source, R.id.ll_patrol_record_situation2_select, "field 'mLlSelect2'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_patrol_record_situation3_select, "field 'mTvSelect3' and method 'setOnClick'");
    target.mTvSelect3 = Utils.castView(view, R.id.tv_patrol_record_situation3_select, "field 'mTvSelect3'", TextView.class);
    viewSelect3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setOnClick(v);
      }
    });
    target.mLlSelect3 = Utils.findRequiredViewAsType(source, R.id.ll_patrol_record_situation3_select, "field 'mLlSelect3'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_patrol_record_situation4_select, "field 'mTvSelect4' and method 'setOnClick'");
    target.mTvSelect4 = Utils.castView(view, R.id.tv_patrol_record_situation4_select, "field 'mTvSelect4'", TextView.class);
    viewSelect4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setOnClick(v);
      }
    });
    target.mLlSelect4 = Utils.findRequiredViewAsType(source, R.id.ll_patrol_record_situation4_select, "field 'mLlSelect4'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_patrol_record_situation5_select, "field 'mTvSelect5' and method 'setOnClick'");
    target.mTvSelect5 = Utils.castView(view, R.id.tv_patrol_record_situation5_select, "field 'mTvSelect5'", TextView.class);
    viewSelect5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setOnClick(v);
      }
    });
    target.mLlSelect5 = Utils.findRequiredViewAsType(source, R.id.ll_patrol_record_situation5_select, "field 'mLlSelect5'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_patrol_record_situation6_select, "field 'mTvSelect6' and method 'setOnClick'");
    target.mTvSelect6 = Utils.castView(view, R.id.tv_patrol_record_situation6_select, "field 'mTvSelect6'", TextView.class);
    viewSelect6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setOnClick(v);
      }
    });
    target.mLlSelect6 = Utils.findRequiredViewAsType(source, R.id.ll_patrol_record_situation6_select, "field 'mLlSelect6'", LinearLayout.class);
    // The two text inputs and the image grid are plain field bindings with no listener, so unbind
    // only sets them to null.
    target.mEtProblem = Utils.findRequiredViewAsType(source, R.id.et_patrol_record_problem, "field 'mEtProblem'", EditText.class);
    target.mEtDealWithWay = Utils.findRequiredViewAsType(source, R.id.et_patrol_record_dealWith_way, "field 'mEtDealWithWay'", EditText.class);
    target.mGridView = Utils.findRequiredViewAsType(source, R.id.grid_view_images, "field 'mGridView'", NoScrollGridView.class);
    // Option views are found without a cast and are not stored on the activity. Only this class
    // keeps a reference to them, for unbind.
    view = Utils.findRequiredView(source, R.id.tv_patrol_record_situation1_select1, "method 'setSituationSelect'");
    viewSituation1Select1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setSituationSelect(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_patrol_record_situation1_select2, "method 'setSituationSelect'");
    viewSituation1Select2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setSituationSelect(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_patrol_record_situation1_select3, "method 'setSituationSelect'");
    viewSituation1Select3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setSituationSelect(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_patrol_record_situation2_select1, "method 'setSituationSelect'");
    viewSituation2Select1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setSituationSelect(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_patrol_record_situation2_select2, "method 'setSituationSelect'");
    viewSituation2Select2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setSituationSelect(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_patrol_record_situation3_select1, "method 'setSituationSelect'");
    viewSituation3Select1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setSituationSelect(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_patrol_record_situation3_select2, "method 'setSituationSelect'");
    viewSituation3Select2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setSituationSelect(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_patrol_record_situation4_select1, "method 'setSituationSelect'");
    viewSituation4Select1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setSituationSelect(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_patrol_record_situation4_select2, "method 'setSituationSelect'");
    viewSituation4Select2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setSituationSelect(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_patrol_record_situation5_select1, "method 'setSituationSelect'");
    viewSituation5Select1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setSituationSelect(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_patrol_record_situation5_select2, "method 'setSituationSelect'");
    viewSituation5Select2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setSituationSelect(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_patrol_record_situation6_select1, "method 'setSituationSelect'");
    viewSituation6Select1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setSituationSelect(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_patrol_record_situation6_select2, "method 'setSituationSelect'");
    viewSituation6Select2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setSituationSelect(v);
      }
    });
    // The commit button shares setOnClick with the six situation labels, so that handler must
    // branch on R.id.bt_commit to submit.
    view = Utils.findRequiredView(source, R.id.bt_commit, "method 'setOnClick'");
    viewCommit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setOnClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied to a local so that the field can be cleared straight away. A repeated
    // call then finds null and throws instead of clearing twice.
    PatrolReportActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these fields are null the activity no longer holds its views, and any later use of them
    // in the activity hits null.
    target.mTvRiverName = null;
    target.mTvSelect1 = null;
    target.mLlSelect1 = null;
    target.mTvSelect2 = null;
    target.mLlSelect2 = null;
    target.mTvSelect3 = null;
    target.mLlSelect3 = null;
    target.mTvSelect4 = null;
    target.mLlSelect4 = null;
    target.mTvSelect5 = null;
    target.mLlSelect5 = null;
    target.mTvSelect6 = null;
    target.mLlSelect6 = null;
    target.mEtProblem = null;
    target.mEtDealWithWay = null;
    target.mGridView = null;

    // Each listener is removed before its reference is dropped, so a click after unbind cannot
    // reach the activity through these handlers.
    viewSelect1.setOnClickListener(null);
    viewSelect1 = null;
    viewSelect2.setOnClickListener(null);
    viewSelect2 = null;
    viewSelect3.setOnClickListener(null);
    viewSelect3 = null;
    viewSelect4.setOnClickListener(null);
    viewSelect4 = null;
    viewSelect5.setOnClickListener(null);
    viewSelect5 = null;
    viewSelect6.setOnClickListener(null);
    viewSelect6 = null;
    viewSituation1Select1.setOnClickListener(null);
    viewSituation1Select1 = null;
    viewSituation1Select2.setOnClickListener(null);
    viewSituation1Select2 = null;
    viewSituation1Select3.setOnClickListener(null);
    viewSituation1Select3 = null;
    viewSituation2Select1.setOnClickListener(null);
    viewSituation2Select1 = null;
    viewSituation2Select2.setOnClickListener(null);
    viewSituation2Select2 = null;
    viewSituation3Select1.setOnClickListener(null);
    viewSituation3Select1 = null;
    viewSituation3Select2.setOnClickListener(null);
    viewSituation3Select2 = null;
    viewSituation4Select1.setOnClickListener(null);
    viewSituation4Select1 = null;
    viewSituation4Select2.setOnClickListener(null);
    viewSituation4Select2 = null;
    viewSituation5Select1.setOnClickListener(null);
    viewSituation5Select1 = null;
    viewSituation5Select2.setOnClickListener(null);
    viewSituation5Select2 = null;
    viewSituation6Select1.setOnClickListener(null);
    viewSituation6Select1 = null;
    viewSituation6Select2.setOnClickListener(null);
    viewSituation6Select2 = null;
    viewCommit.setOnClickListener(null);
    viewCommit = null;

    // The base class unbind runs last, after this screen's own fields and listeners are cleared.
    super.unbind();
  }
}
