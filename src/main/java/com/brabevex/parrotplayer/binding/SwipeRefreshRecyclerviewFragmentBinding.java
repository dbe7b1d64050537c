/*
 * Binds the fragment_swiperefreshlayout_with_recyclerview layout, whose root is a
 * SwipeRefreshLayout containing a ParrotRecyclerView. inflate inflates the layout and hands the
 * root to bind. bind looks up only the RecyclerView by id, takes the SwipeRefreshLayout from the
 * root itself, and throws NullPointerException naming recyclerView if it is absent.
 */
package com.brabevex.parrotplayer.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.brabevex.parrotplayer.R;
import com.brabevex.parrotplayer.recyclerview.ParrotRecyclerView;

/**
 * View Binding 을 사용하여 기본 RecyclerView 를 둘둘싼 SwipeRefreshLayout 를 가진 Fragment 를 간편하게 만들도록 도와주는 Binding 클래스
 */
public final class SwipeRefreshRecyclerviewFragmentBinding implements ViewBinding
{
    @NonNull
    private final SwipeRefreshLayout rootView;

    @NonNull
    public final ParrotRecyclerView recyclerView;

    /**
     * The same object as rootView, held under a second name, so callers reach it both as
     * swipeRefreshLayout and through getRoot().
     */
    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;

    private SwipeRefreshRecyclerviewFragmentBinding(@NonNull SwipeRefreshLayout rootView,
                                                    @NonNull ParrotRecyclerView recyclerView,
                                                    @NonNull SwipeRefreshLayout swipeRefreshLayout) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.swipeRefreshLayout = swipeRefreshLayout;
    }

    @Override
    @NonNull
    public SwipeRefreshLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SwipeRefreshRecyclerviewFragmentBinding
    inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    )
    {
        // attachToRoot is false so the inflated SwipeRefreshLayout itself, not the parent, is
        // returned and reaches bind.
        View rootView = inflater.inflate(R.layout.fragment_swiperefreshlayout_with_recyclerview, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    @NonNull
    public static SwipeRefreshRecyclerviewFragmentBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // This is the only id check. A root of another class is not caught here and fails at
            // the cast below with ClassCastException.
            id = R.id.recyclerView;
            ParrotRecyclerView recyclerView = rootView.findViewById(id);
            if (recyclerView == null) {
                break missingId;
            }

            // The root view itself is the SwipeRefreshLayout
            SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) rootView;

            return new SwipeRefreshRecyclerviewFragmentBinding(swipeRefreshLayout,
                    recyclerView, swipeRefreshLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // Only recyclerView can be absent at this point, so the message always carries the
        // resource name of R.id.recyclerView.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
