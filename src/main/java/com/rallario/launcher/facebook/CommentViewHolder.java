/*
 * Caches the four views of one comment row. CommentAdapter.getView stores it as the row's tag, so
 * recycled rows skip the view lookups.
 */
package com.rallario.launcher.facebook;

import android.widget.TextView;

import com.facebook.widget.ProfilePictureView;

class CommentViewHolder {
    ProfilePictureView photo;
    TextView name;
    TextView time;
    TextView msg;
}
