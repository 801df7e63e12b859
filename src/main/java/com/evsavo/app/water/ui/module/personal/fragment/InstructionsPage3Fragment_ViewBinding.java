/*
 * Connects the send button of InstructionsPage3Fragment to its setOnClick handler, on top of the
 * bindings made by the base class. The constructor finds the required view, keeps a reference to
 * it and attaches a debouncing listener that forwards the clicked view. unbind detaches that
 * listener and drops both references before the base unbind.
 */
package com.evsavo.app.water.ui.module.personal.fragment;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evsavo.app.water.R;
import com.evsavo.app.water.base.AbsBaseFragment_ViewBinding;

public class InstructionsPage3Fragment_ViewBinding extends AbsBaseFragment_ViewBinding {

    private InstructionsPage3Fragment target;
    private View sendInstructionView;

    @UiThread
    public InstructionsPage3Fragment_ViewBinding(final InstructionsPage3Fragment target, View source) {
        super(target, source);
        this.target = target;
        View view;
        // findRequiredView throws if the layout has no such view, and the description string goes
        // into its message.
        view = Utils.findRequiredView(source, R.id.bt_send_instruction, "method 'setOnClick'");
        sendInstructionView = view;
        // The debouncing listener ignores rapid repeat clicks, so a double tap does not start the
        // send screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.setOnClick(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        // A null target means unbind already ran, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;
        sendInstructionView.setOnClickListener(null);
        sendInstructionView = null;
        super.unbind();
    }
}
