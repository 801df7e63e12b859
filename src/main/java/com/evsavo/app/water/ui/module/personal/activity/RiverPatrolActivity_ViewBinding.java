/*
 * Connects the patrol report button of `RiverPatrolActivity` to its `setOnClick` method. The
 * constructor finds the button by id and gives it a debouncing click listener. It also keeps a
 * reference to the button, so that `unbind` can remove the listener and drop the reference before
 * the base binding unbinds.
 */
package com.evsavo.app.water.ui.module.personal.activity;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evsavo.app.water.R;
import com.evsavo.app.water.base.AbsBaseActivity_ViewBinding;

public class RiverPatrolActivity_ViewBinding extends AbsBaseActivity_ViewBinding {
    private RiverPatrolActivity target;

    /**
     * Kept only so that `unbind` can detach the click listener from the same button.
     */
    private View patrolReportView;

    @UiThread
    public RiverPatrolActivity_ViewBinding(RiverPatrolActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RiverPatrolActivity_ViewBinding(final RiverPatrolActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.bt_patrol_report, "method 'setOnClick'");
        this.patrolReportView = view;

        // `DebouncingOnClickListener` filters rapid repeated clicks before forwarding one to
        // `setOnClick`.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.setOnClick(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        RiverPatrolActivity target = this.target;

        // A second `unbind` fails here, because the target is already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        // Removing the listener stops the button from calling back into an activity whose bindings
        // have been released.
        this.patrolReportView.setOnClickListener(null);
        this.patrolReportView = null;

        super.unbind();
    }
}
