/*
 * Connects ModifyPasswordActivity's three password fields and its submit button to the views in
 * its layout. Button clicks are routed to setOnClick through a debouncing listener. The
 * one-argument constructor uses the window's decor view as the root for the lookups. unbind clears
 * the fields and the listener, and it may run only once.
 */
package com.evsavo.app.water.ui.module.personal.activity;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evsavo.app.water.R;
import com.evsavo.app.water.base.AppActivity_ViewBinding;
import com.evsavo.app.water.ui.widgets.DeleteEditText;

public class ModifyPasswordActivity_ViewBinding extends AppActivity_ViewBinding {
    private ModifyPasswordActivity target;

    private View modifyPasswordView;

    @UiThread
    public ModifyPasswordActivity_ViewBinding(ModifyPasswordActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ModifyPasswordActivity_ViewBinding(final ModifyPasswordActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // findRequiredViewAsType fails if the id is missing or the view has another type. The
        // quoted text names the field in that error.
        target.mEtOld = Utils.findRequiredViewAsType(source, R.id.et_old_password, "field 'mEtOld'", DeleteEditText.class);
        target.mEtNew = Utils.findRequiredViewAsType(source, R.id.et_new_password, "field 'mEtNew'", DeleteEditText.class);
        target.mEtNew2 = Utils.findRequiredViewAsType(source, R.id.et_new_password2, "field 'mEtNew2'", DeleteEditText.class);
        view = Utils.findRequiredView(source, R.id.bt_modify_password, "method 'setOnClick'");
        modifyPasswordView = view;
        // A debouncing listener collapses rapid repeated taps into one call, which keeps a double
        // tap from sending two change requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.setOnClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        ModifyPasswordActivity target = this.target;
        // target is cleared on the first unbind, so any second call stops here with an exception.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEtOld = null;
        target.mEtNew = null;
        target.mEtNew2 = null;

        // Removing the listener drops its reference to the activity.
        modifyPasswordView.setOnClickListener(null);
        modifyPasswordView = null;

        super.unbind();
    }
}
