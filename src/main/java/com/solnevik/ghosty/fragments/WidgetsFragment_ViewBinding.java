/*
 * Connects WidgetsFragment's progress bar, recycler and install button to their views, and routes
 * button clicks to onInstall. unbind reverses all of this once.
 */
package com.solnevik.ghosty.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnevik.ghosty.R;

public class WidgetsFragment_ViewBinding implements Unbinder {
  private WidgetsFragment target;

  private View mFabView;

  @UiThread
  public WidgetsFragment_ViewBinding(final WidgetsFragment target, View source) {
    this.target = target;

    target.mProgress = Utils.findRequiredViewAsType(source, R.id.widgets_progress, "field 'mProgress'", ProgressBar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.widgets_recycler, "field 'mRecyclerView'", RecyclerView.class);
    // A missing view makes ButterKnife's required-view lookups throw, so a layout without these
    // ids fails when the binding is built.
    View view = Utils.findRequiredView(source, R.id.fab_install_assets, "field 'mFab' and method 'onInstall'");
    target.mFab = Utils.castView(view, R.id.fab_install_assets, "field 'mFab'", FloatingActionButton.class);
    mFabView = view;
    // DebouncingOnClickListener drops rapid repeated clicks, so onInstall is not called twice for
    // a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onInstall();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WidgetsFragment target = this.target;
    // Clearing target turns a second unbind call into this exception instead of a silent no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProgress = null;
    target.mRecyclerView = null;
    target.mFab = null;

    mFabView.setOnClickListener(null);
    mFabView = null;
  }
}
