/*
 * Inflates or wraps the view_move_loading layout, whose root is a FrameLayout, and exposes its
 * scroll container, UILoadingBar and message text as typed fields. inflate creates the view
 * unattached, optionally adds it to the parent, then delegates to bind. bind checks the three IDs
 * in order and throws naming the first one not found.
 */
package com.synodor.futures.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evvovik.android.stock.style.empty.UILoadingBar;
import com.synodor.futures.R;

public final class ViewMoveLoadingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final NestedScrollView nsLoadingView;

  @NonNull
  public final UILoadingBar pbLoading;

  @NonNull
  public final TextView textViewMessage;

  private ViewMoveLoadingBinding(@NonNull FrameLayout rootView,
      @NonNull NestedScrollView nsLoadingView, @NonNull UILoadingBar pbLoading,
      @NonNull TextView textViewMessage) {
    this.rootView = rootView;
    this.nsLoadingView = nsLoadingView;
    this.pbLoading = pbLoading;
    this.textViewMessage = textViewMessage;
  }

  /**
   * Returns the FrameLayout root, which is the view to add to a hierarchy or show.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMoveLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMoveLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so root is this layout's root and the optional attach below
    // stays explicit.
    View root = inflater.inflate(R.layout.view_move_loading, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMoveLoadingBinding bind(@NonNull View rootView) {
    // Tracks the ID under lookup so the failure path can report it.
    int id;
    missingId: {
      id = R.id.ns_loading_view;
      NestedScrollView nsLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (nsLoadingView == null) {
        break missingId;
      }

      id = R.id.pbLoading;
      // The generic lookup is typed by the variable; a view with this ID that is not a
      // UILoadingBar throws ClassCastException here.
      UILoadingBar pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.textViewMessage;
      TextView textViewMessage = ViewBindings.findChildViewById(rootView, id);
      if (textViewMessage == null) {
        break missingId;
      }

      // Built only when every required child exists; the root must be a FrameLayout for the cast.
      return new ViewMoveLoadingBinding((FrameLayout) rootView, nsLoadingView, pbLoading,
          textViewMessage);
    }
    // Reached only through a break, with id holding the missing view's ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
