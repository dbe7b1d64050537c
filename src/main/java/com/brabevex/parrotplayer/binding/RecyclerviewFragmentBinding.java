/*
 * Binds the fragment_recyclerview layout, a FrameLayout root around one ParrotRecyclerView, so
 * callers get both from a single inflate call. bind throws NullPointerException with the id's name
 * when the RecyclerView is absent.
 */
package com.brabevex.parrotplayer.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brabevex.parrotplayer.R;
import com.brabevex.parrotplayer.recyclerview.ParrotRecyclerView;

/**
 * View Binding 을 사용하여 기본 RecyclerView 를 가진 Fragment 를 간편하게 만들도록 도와주는 Binding 클래스
 */
public final class RecyclerviewFragmentBinding implements ViewBinding
{
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ParrotRecyclerView recyclerView;

    private RecyclerviewFragmentBinding(@NonNull FrameLayout rootView,
                                        @NonNull ParrotRecyclerView recyclerView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RecyclerviewFragmentBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent,
                                                      boolean attachToParent) {
        // Only this three-argument inflate exists, so callers always choose a parent and whether
        // to attach. attachToParent set to true with a null parent throws NullPointerException.
        View root = inflater.inflate(R.layout.fragment_recyclerview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RecyclerviewFragmentBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.recyclerView;
            // The lookup returns a plain View and the null check happens before the cast. A
            // missing id therefore gives the named NullPointerException, while a view of the wrong
            // class gives ClassCastException on the cast.
            View view = rootView.findViewById(id);
            if (view == null) {
                break missingId;
            }
            ParrotRecyclerView recyclerView = (ParrotRecyclerView) view;

            // The root must be a FrameLayout; otherwise the cast throws ClassCastException.
            return new RecyclerviewFragmentBinding((FrameLayout) rootView, recyclerView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
