/*
 * Connects MainActivity's annotated fields and click handler to the views in its layout, and
 * undoes that wiring on unbind. The one-argument constructor searches the activity's window decor
 * view. Each id is resolved as a required view of the stated type, so a missing view fails when
 * binding happens. unbind clears the fields and the start button's listener and may run only once.
 */
package com.melnebex;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  private View btnStartView;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // The start button view is kept in btnStartView so that unbind can remove the listener
    // installed here.
    view = butterknife.internal.Utils.findRequiredView(source, R.id.btn_start, "field 'mBtnStart' and method 'spinOnClick'");
    target.mBtnStart = butterknife.internal.Utils.castView(view, R.id.btn_start, "field 'mBtnStart'", Button.class);
    btnStartView = view;
    // The debouncing listener suppresses rapid repeat clicks, then casts the clicked view back to
    // Button before calling spinOnClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.spinOnClick(butterknife.internal.Utils.<Button>castParam(p0, "doClick", 0, "spinOnClick", 0));
      }
    });
    target.mIvSpinner = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.spinner, "field 'mIvSpinner'", ImageView.class);
    target.mTvNoiseLevel = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.noiseLevel, "field 'mTvNoiseLevel'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A second call throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnStart = null;
    target.mIvSpinner = null;
    target.mTvNoiseLevel = null;

    btnStartView.setOnClickListener(null);
    btnStartView = null;
  }
}
