/*
 * Binds the reader layout, whose root is a MotionLayout containing a progress card and a
 * ParrotRecyclerView. bind stores the root twice: once as the private root behind getRoot and once
 * as the public motionLayout field. It looks up the progress bar, its CardView and the recycler
 * view by id.
 */
package com.brabevex.parrotplayer.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.viewbinding.ViewBinding;

import com.brabevex.parrotplayer.R;
import com.brabevex.parrotplayer.recyclerview.ParrotRecyclerView;

/**
 * A view binding for the layout resource: R.layout.fragment_reader.
 */
public final class ReaderBinding implements ViewBinding {
  @NonNull
  private final MotionLayout root;

  /**
   * The same object that getRoot returns, assigned from the root cast in bind rather than found by
   * id.
   */
  @NonNull
  public final MotionLayout motionLayout;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final CardView progressLayout;

  @NonNull
  public final ParrotRecyclerView recyclerView;

  private ReaderBinding(@NonNull MotionLayout rootView, @NonNull MotionLayout motionLayout,
      @NonNull ProgressBar progress, @NonNull CardView progressLayout,
      @NonNull ParrotRecyclerView recyclerView) {
    this.root = rootView;
    this.motionLayout = motionLayout;
    this.progress = progress;
    this.progressLayout = progressLayout;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public MotionLayout getRoot() {
    return root;
  }

  @NonNull
  public static ReaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_reader, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReaderBinding bind(@NonNull View rootView) {
    // Looks up each required view; breaks out with the id of the first missing one.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a MotionLayout throws
      // ClassCastException before any missing-view check.
      MotionLayout motionLayout = (MotionLayout) rootView;

      id = R.id.progress;
      ProgressBar progress = rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.progressLayout;
      CardView progressLayout = rootView.findViewById(id);
      if (progressLayout == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      // The id must be on a ParrotRecyclerView or a subclass; a plain RecyclerView with this id
      // would fail the implicit cast of findViewById's result.
      ParrotRecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      return new ReaderBinding((MotionLayout) rootView, motionLayout, progress, progressLayout,
          recyclerView);
    }
    // Only the three looked-up ids can reach this message; motionLayout never can, because it is
    // not looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
