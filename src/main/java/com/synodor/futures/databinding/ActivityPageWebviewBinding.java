/*
 * Binds the webview page layout to three children held as fields: two FrameLayouts and a plain
 * View. Inflation and binding follow the same route as the other bindings: inflate calls bind.
 * bind resolves fl_parent_view, il_title_bar and ll_content_view in that order, and any absent one
 * aborts with an exception naming it.
 */
package com.synodor.futures.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.synodor.futures.R;

public final class ActivityPageWebviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flParentView;

  @NonNull
  public final View ilTitleBar;

  @NonNull
  public final FrameLayout llContentView;

  private ActivityPageWebviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flParentView, @NonNull View ilTitleBar,
      @NonNull FrameLayout llContentView) {
    this.rootView = rootView;
    this.flParentView = flParentView;
    this.ilTitleBar = ilTitleBar;
    this.llContentView = llContentView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPageWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPageWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching is done by addView below and requires
    // a non-null parent.
    View root = inflater.inflate(R.layout.activity_page_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPageWebviewBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported.
    int id;
    missingId: {
      id = R.id.fl_parent_view;
      FrameLayout flParentView = ViewBindings.findChildViewById(rootView, id);
      if (flParentView == null) {
        break missingId;
      }

      id = R.id.il_title_bar;
      // Any view type satisfies this lookup, since the target is declared as View.
      View ilTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (ilTitleBar == null) {
        break missingId;
      }

      id = R.id.ll_content_view;
      FrameLayout llContentView = ViewBindings.findChildViewById(rootView, id);
      if (llContentView == null) {
        break missingId;
      }

      // Built only after all three lookups succeed; the root must be a ConstraintLayout for the
      // cast.
      return new ActivityPageWebviewBinding((ConstraintLayout) rootView, flParentView, ilTitleBar,
          llContentView);
    }
    // getResourceName turns the numeric ID held in id into its readable package:type/name form for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
