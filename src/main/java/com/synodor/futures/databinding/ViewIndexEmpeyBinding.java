/*
 * Inflates or wraps the view_index_empey layout and exposes its image, scroll container and text
 * children as typed fields. The inflate overloads create the view and hand it to bind. bind checks
 * the three IDs in a fixed order and builds the binding only when all are found.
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

public final class ViewIndexEmpeyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivNoLogin;

  @NonNull
  public final NestedScrollView nsView;

  @NonNull
  public final TextView tvUserNoLogin;

  private ViewIndexEmpeyBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivNoLogin,
      @NonNull NestedScrollView nsView, @NonNull TextView tvUserNoLogin) {
    this.rootView = rootView;
    this.ivNoLogin = ivNoLogin;
    this.nsView = nsView;
    this.tvUserNoLogin = tvUserNoLogin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewIndexEmpeyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewIndexEmpeyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached even if a parent is given, so the result is always the layout's root
    // view, not the parent.
    View root = inflater.inflate(R.layout.view_index_empey, parent, false);
    if (attachToParent) {
      // Only reached when attachToParent is true, which requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewIndexEmpeyBinding bind(@NonNull View rootView) {
    // Records the ID being searched, so a failed lookup reports exactly which required view was
    // absent.
    int id;
    missingId: {
      id = R.id.iv_no_login;
      // findChildViewById searches the views beneath rootView, not rootView itself; a
      // non-ViewGroup root yields null and fails here first.
      ImageView ivNoLogin = ViewBindings.findChildViewById(rootView, id);
      if (ivNoLogin == null) {
        break missingId;
      }

      id = R.id.ns_view;
      NestedScrollView nsView = ViewBindings.findChildViewById(rootView, id);
      if (nsView == null) {
        break missingId;
      }

      id = R.id.tv_user_no_login;
      TextView tvUserNoLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvUserNoLogin == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed; the root must be a LinearLayout for the cast
      // to hold.
      return new ViewIndexEmpeyBinding((LinearLayout) rootView, ivNoLogin, nsView, tvUserNoLogin);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Signals a layout that lacks a required ID, for example after an ID is renamed in XML but not
    // here.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
