/*
 * Binds the fragment_select_video layout, a ConstraintLayout root with a FrameLayout container, a
 * RecyclerView and a ViewStub, to final fields. inflate inflates the layout and hands its root to
 * bind. bind checks the three ids in order and throws NullPointerException naming the first one
 * that is missing.
 */
package com.brabevex.parrotplayer.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.brabevex.parrotplayer.R;

public final class SelectVideoFragmentBinding implements ViewBinding
{
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout guideFragmentContainer;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * A ViewStub removes itself from the tree when inflated, so this reference stays the stub
     * object and does not point at the inflated content.
     */
    @NonNull
    public final ViewStub stubRequestPerm;

    private SelectVideoFragmentBinding(@NonNull ConstraintLayout rootView,
                                       @NonNull FrameLayout guideFragmentContainer,
                                       @NonNull RecyclerView recyclerView,
                                       @NonNull ViewStub stubRequestPerm) {
        this.rootView = rootView;
        this.guideFragmentContainer = guideFragmentContainer;
        this.recyclerView = recyclerView;
        this.stubRequestPerm = stubRequestPerm;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SelectVideoFragmentBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent,
                                                     boolean attachToParent) {
        // Inflates without attaching, so the layout's own root, not the parent, reaches bind.
        View root = inflater.inflate(R.layout.fragment_select_video, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SelectVideoFragmentBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.guideFragmentContainer;
            FrameLayout guideFragmentContainer = rootView.findViewById(id);
            if (guideFragmentContainer == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = rootView.findViewById(id);
            if (recyclerView == null) {
                break missingId;
            }

            // The stub is looked up as a ViewStub, so bind needs a root on which the stub has not
            // yet been inflated; once inflated, the stub is no longer in the tree.
            id = R.id.stubRequestPerm;
            ViewStub stubRequestPerm = rootView.findViewById(id);
            if (stubRequestPerm == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout, and any other root class throws
            // ClassCastException here.
            return new SelectVideoFragmentBinding((ConstraintLayout) rootView,
                    guideFragmentContainer, recyclerView, stubRequestPerm);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
