/*
 * Binds the activity_post layout, rooted in a LinearLayout, to final fields for the comment
 * EditText and its LinearLayout, a progress bar, a ParrotRecyclerView, the sendComment image, a
 * rounded thumbnail and a toolbar. bind looks the views up in a fixed order, checking divider as
 * well although it is not stored. It throws NullPointerException naming the first id that is
 * missing; inflate runs layout inflation and then bind.
 */
package com.brabevex.parrotplayer.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.appbar.MaterialToolbar;
import androidx.viewbinding.ViewBinding;
import com.brabevex.parrotplayer.R;
import com.brabevex.parrotplayer.recyclerview.ParrotRecyclerView;
import com.makeramen.roundedimageview.RoundedImageView;

public final class PostActivityBinding implements ViewBinding
{
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final EditText comment;

    @NonNull
    public final LinearLayout commentInputLayout;

    @NonNull
    public final ProgressBar progressSendComment;

    @NonNull
    public final ParrotRecyclerView recyclerView;

    @NonNull
    public final ImageView sendComment;

    @NonNull
    public final RoundedImageView thumb;

    @NonNull
    public final MaterialToolbar toolbar;

    // divider is required by the layout but not exposed
    private PostActivityBinding(@NonNull LinearLayout rootView,
                                @NonNull EditText comment,
                                @NonNull LinearLayout commentInputLayout,
                                @NonNull View divider,
                                @NonNull ProgressBar progressSendComment,
                                @NonNull ParrotRecyclerView recyclerView,
                                @NonNull ImageView sendComment,
                                @NonNull RoundedImageView thumb,
                                @NonNull MaterialToolbar toolbar) {
        this.rootView = rootView;
        this.comment = comment;
        this.commentInputLayout = commentInputLayout;
        this.progressSendComment = progressSendComment;
        this.recyclerView = recyclerView;
        this.sendComment = sendComment;
        this.thumb = thumb;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PostActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // The one-argument form inflates with no parent and never attaches.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PostActivityBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent,
                                              boolean attachToParent) {
        // The parent is used only for layout params here; attachToRoot is false so the returned
        // view is the layout's root, which bind needs.
        View root = inflater.inflate(R.layout.activity_post, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PostActivityBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.comment;
            EditText comment = rootView.findViewById(id);
            if (comment == null) {
                break missingId;
            }

            id = R.id.commentInputLayout;
            LinearLayout commentInputLayout = rootView.findViewById(id);
            if (commentInputLayout == null) {
                break missingId;
            }

            id = R.id.divider;
            // Typed as plain View, so any view class with this id passes the check and no cast can
            // fail.
            View divider = rootView.findViewById(id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.progressSendComment;
            ProgressBar progressSendComment = rootView.findViewById(id);
            if (progressSendComment == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            // A view with this id of a class other than ParrotRecyclerView fails the implicit cast
            // with ClassCastException, not the missing-view message.
            ParrotRecyclerView recyclerView = rootView.findViewById(id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.sendComment;
            ImageView sendComment = rootView.findViewById(id);
            if (sendComment == null) {
                break missingId;
            }

            id = R.id.thumb;
            // RoundedImageView comes from the makeramen library, so the layout has to declare that
            // class, or a subclass, for this id.
            RoundedImageView thumb = rootView.findViewById(id);
            if (thumb == null) {
                break missingId;
            }

            id = R.id.toolbar;
            MaterialToolbar toolbar = rootView.findViewById(id);
            if (toolbar == null) {
                break missingId;
            }

            // Arguments follow the constructor's parameter order, divider included. Swapping views
            // of the same type, such as the two LinearLayouts, would still compile.
            return new PostActivityBinding((LinearLayout) rootView, comment, commentInputLayout,
                    divider, progressSendComment, recyclerView, sendComment, thumb, toolbar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // The message names the id from the last assignment before the break, for example
        // com.brabevex.parrotplayer:id/thumb when thumb is the first view not found.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
