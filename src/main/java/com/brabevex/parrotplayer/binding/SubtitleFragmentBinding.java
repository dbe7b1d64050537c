/*
 * Binds the fragment_subtitle layout, a ConstraintLayout root holding a SubPlayerControlView, a
 * ProgressBar, a RecyclerView and two plain views, to final fields. inflate inflates the layout
 * and passes its root to bind. bind checks divider, playerSubControlls, progress, recyclerView and
 * topPadding in that order and throws NullPointerException naming the first missing id, so a
 * returned instance has all fields non-null.
 */
package com.brabevex.parrotplayer.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.brabevex.parrotplayer.R;
import com.brabevex.parrotplayer.player.SubPlayerControlView;

public final class SubtitleFragmentBinding implements ViewBinding
{
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final SubPlayerControlView playerSubControlls;

    @NonNull
    public final ProgressBar progress;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Typed as plain View, so whichever view class the layout uses for topPadding is accepted.
     */
    @NonNull
    public final View topPadding;

    // divider is required by the layout but not exposed
    private SubtitleFragmentBinding(@NonNull ConstraintLayout rootView,
                                    @NonNull View divider,
                                    @NonNull SubPlayerControlView playerSubControlls,
                                    @NonNull ProgressBar progress,
                                    @NonNull RecyclerView recyclerView,
                                    @NonNull View topPadding) {
        this.rootView = rootView;
        this.playerSubControlls = playerSubControlls;
        this.progress = progress;
        this.recyclerView = recyclerView;
        this.topPadding = topPadding;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SubtitleFragmentBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent,
                                                  boolean attachToParent) {
        // attachToRoot false keeps the return value as the layout's root; the parent, if any, only
        // supplies layout params.
        View root = inflater.inflate(R.layout.fragment_subtitle, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SubtitleFragmentBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // divider is the first check, so a layout that lacks it fails here before the other
            // views are looked up, even though no field keeps it.
            id = R.id.divider;
            View divider = rootView.findViewById(id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.playerSubControlls;
            // The generic findViewById casts to SubPlayerControlView, so a view of another class
            // under this id throws ClassCastException.
            SubPlayerControlView playerSubControlls = rootView.findViewById(id);
            if (playerSubControlls == null) {
                break missingId;
            }

            id = R.id.progress;
            ProgressBar progress = rootView.findViewById(id);
            if (progress == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = rootView.findViewById(id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.topPadding;
            View topPadding = rootView.findViewById(id);
            if (topPadding == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout; a root of a different class throws
            // ClassCastException.
            return new SubtitleFragmentBinding((ConstraintLayout) rootView, divider,
                    playerSubControlls, progress, recyclerView, topPadding);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
