/*
 * Inflates or wraps the view_index_error layout and exposes four children, including a refresh
 * text and a content container, as typed fields. inflate creates the view unattached, adds it to
 * the parent on request, and delegates to bind. bind resolves the four IDs in order, stops at the
 * first one not found and throws with its resource name.
 */
package com.synodor.futures.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.synodor.futures.R;

public final class ViewIndexErrorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivErrorImage;

  @NonNull
  public final LinearLayout llErrorContent;

  @NonNull
  public final NestedScrollView nsErrorView;

  @NonNull
  public final TextView tvRefresh;

  private ViewIndexErrorBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivErrorImage,
      @NonNull LinearLayout llErrorContent, @NonNull NestedScrollView nsErrorView,
      @NonNull TextView tvRefresh) {
    this.rootView = rootView;
    this.ivErrorImage = ivErrorImage;
    this.llErrorContent = llErrorContent;
    this.nsErrorView = nsErrorView;
    this.tvRefresh = tvRefresh;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewIndexErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewIndexErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is deliberately false here so that bind always receives the inflated root
    // rather than the parent.
    View root = inflater.inflate(R.layout.view_index_error, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must not be null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewIndexErrorBinding bind(@NonNull View rootView) {
    // Updated before each lookup so that, after a break, it still holds the ID that failed.
    int id;
    missingId: {
      id = R.id.iv_error_image;
      ImageView ivErrorImage = ViewBindings.findChildViewById(rootView, id);
      if (ivErrorImage == null) {
        break missingId;
      }

      // Although the same type as the root, this is a separate child found by ID; the root itself
      // is never matched by this lookup.
      id = R.id.ll_error_content;
      LinearLayout llErrorContent = ViewBindings.findChildViewById(rootView, id);
      if (llErrorContent == null) {
        break missingId;
      }

      id = R.id.ns_error_view;
      NestedScrollView nsErrorView = ViewBindings.findChildViewById(rootView, id);
      if (nsErrorView == null) {
        break missingId;
      }

      id = R.id.tv_refresh;
      // The last check; if tv_refresh is absent, the error message names it even though the
      // earlier three were found.
      TextView tvRefresh = ViewBindings.findChildViewById(rootView, id);
      if (tvRefresh == null) {
        break missingId;
      }

      // The cast to LinearLayout depends on the layout's root element type; a different root
      // throws ClassCastException.
      return new ViewIndexErrorBinding((LinearLayout) rootView, ivErrorImage, llErrorContent,
          nsErrorView, tvRefresh);
    }
    // Converts the ID to its resource name for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
