/*
 * Connects SelectSpinnerActivity's gallery field to its GridView and clears it on unbind. Building
 * the binding from the activity alone searches the window decor view, and the lookup requires a
 * GridView with that id. unbind may run only once; a second call throws because the target is
 * already null.
 */
package com.melnebex;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;

import butterknife.Unbinder;

public class SelectSpinnerActivity_ViewBinding implements Unbinder {
  private SelectSpinnerActivity target;

  @UiThread
  public SelectSpinnerActivity_ViewBinding(SelectSpinnerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectSpinnerActivity_ViewBinding(SelectSpinnerActivity target, View source) {
    this.target = target;

    target.mGvGallery = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.gallery, "field 'mGvGallery'", GridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectSpinnerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGvGallery = null;
  }
}
