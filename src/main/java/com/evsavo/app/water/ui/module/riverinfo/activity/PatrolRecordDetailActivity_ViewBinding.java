/*
 * Wires PatrolRecordDetailActivity's bound fields to views: the constructor looks up each view id
 * under a source view and stores it in the matching field, and unbind clears them again. The base
 * AppActivity_ViewBinding is constructed first and unbound last, so its bindings enclose these.
 */
package com.evsavo.app.water.ui.module.riverinfo.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.evsavo.app.water.R;
import com.evsavo.app.water.base.AppActivity_ViewBinding;

public class PatrolRecordDetailActivity_ViewBinding extends AppActivity_ViewBinding {
    private PatrolRecordDetailActivity target;
    @UiThread
    public PatrolRecordDetailActivity_ViewBinding(PatrolRecordDetailActivity target) {
        // Uses the window's decor view as the root, so every id is searched across the whole
        // activity layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PatrolRecordDetailActivity_ViewBinding(PatrolRecordDetailActivity target, View source) {
        super(target, source);
        this.target = target;
        // findRequiredViewAsType throws an exception naming the field if the id is missing or the
        // view has another type, so a layout that drops one of these ids fails when the binding is
        // created.
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_patrol_river_name, "field 'mTvName'", TextView.class);
        target.mTvPeople = Utils.findRequiredViewAsType(source, R.id.tv_patrol_river_people, "field 'mTvPeople'", TextView.class);
        target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_patrol_river_time, "field 'mTvTime'", TextView.class);
        target.mTvSituation1 = Utils.findRequiredViewAsType(source, R.id.tv_patrol_record_situation1_result, "field 'mTvSituation1'", TextView.class);
        target.mTvSituation2 = Utils.findRequiredViewAsType(source, R.id.tv_patrol_record_situation2_result, "field 'mTvSituation2'", TextView.class);
        target.mTvSituation3 = Utils.findRequiredViewAsType(source, R.id.tv_patrol_record_situation3_result, "field 'mTvSituation3'", TextView.class);
        target.mTvSituation4 = Utils.findRequiredViewAsType(source, R.id.tv_patrol_record_situation4_result, "field 'mTvSituation4'", TextView.class);
        target.mTvSituation5 = Utils.findRequiredViewAsType(source, R.id.tv_patrol_record_situation5_result, "field 'mTvSituation5'", TextView.class);
        target.mTvSituation6 = Utils.findRequiredViewAsType(source, R.id.tv_patrol_record_situation6_result, "field 'mTvSituation6'", TextView.class);
        target.mEtProblem = Utils.findRequiredViewAsType(source, R.id.et_patrol_record_problem, "field 'mEtProblem'", EditText.class);
        target.mEtMethod = Utils.findRequiredViewAsType(source, R.id.et_patrol_record_solute_method, "field 'mEtMethod'", EditText.class);
        target.mRvImages = Utils.findRequiredViewAsType(source, R.id.images_recyclerView, "field 'mRvImages'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        final PatrolRecordDetailActivity target = this.target;
        // A second unbind on the same binding throws, because target is nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        // After this the activity's view fields are null, so any code touching them must run
        // before unbind.
        target.mTvName = null;
        target.mTvPeople = null;
        target.mTvTime = null;
        target.mTvSituation1 = null;
        target.mTvSituation2 = null;
        target.mTvSituation3 = null;
        target.mTvSituation4 = null;
        target.mTvSituation5 = null;
        target.mTvSituation6 = null;
        target.mEtProblem = null;
        target.mEtMethod = null;
        target.mRvImages = null;
        // Base bindings are released only after this class's own fields.
        super.unbind();
    }
}
