/*
 * Connects MyComplainSuggestActivity's top bar to its layout view, in addition to the bindings
 * made by the parent binding class. The one-argument constructor uses the window's decor view as
 * the root. unbind clears the field, then releases the parent's bindings, and throws if it is
 * called a second time.
 */
package com.evsavo.app.water.ui.module.personal.activity;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.evsavo.app.water.R;
import com.evsavo.app.water.base.AbsBaseActivity_ViewBinding;
import com.evsavo.app.water.ui.widgets.CustomTopBar;

public class MyComplainSuggestActivity_ViewBinding extends AbsBaseActivity_ViewBinding {
    private MyComplainSuggestActivity target;

    @UiThread
    public MyComplainSuggestActivity_ViewBinding(MyComplainSuggestActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyComplainSuggestActivity_ViewBinding(MyComplainSuggestActivity target, View source) {
        super(target, source);

        this.target = target;

        target.customTopBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'customTopBar'", CustomTopBar.class);
    }

    @Override
    public void unbind() {
        MyComplainSuggestActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes a repeated unbind fail at the check above.
        this.target = null;

        target.customTopBar = null;

        // The parent's bindings are released only after this class's own field is cleared.
        super.unbind();
    }
}
