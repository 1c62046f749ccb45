/*
 * Binds a list of FeedItem entries to feed rows, reusing row views through a ViewHolder kept in
 * each view's tag. Each bind fills every field, so a recycled row never keeps an older entry's
 * text, picture or label. The like and comment buttons get new listeners on every bind, tied to
 * that row's item. Like and unlike requests go through the owning activity, and the item is
 * changed only when the request succeeds.
 */
package com.rallario.launcher.facebook;

import android.content.Intent;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.facebook.Request;
import com.facebook.Response;
import com.facebook.model.GraphUser;
import com.facebook.widget.ProfilePictureView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.rallario.launcher.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The news feed list of FacebookActivity. Each row shows the poster, time, text, tagged friends,
 * place and picture of one item, and lets the user like/unlike it or open its comments.
 */
public class FeedAdapter extends BaseAdapter {
    final FacebookActivity activity;
    final LayoutInflater inflater;
    /**
     * The constructor keeps the list it is given, not a copy, so addGraphFeeds appends to that
     * same list.
     */
    List<FeedItem> feeds;

    static class ViewHolder {
        ProfilePictureView photo;
        TextView name;
        TextView time;
        TextView msg;
        TextView detail;
        ContentImageView picture;
        TextView likeBtn;
        TextView commentBtn;
    }

    public FeedAdapter(FacebookActivity activity, List<FeedItem> feeds) {
        this.activity = activity;
        this.feeds = feeds == null ? new ArrayList<FeedItem>() : feeds;
        this.inflater = activity.getLayoutInflater();
    }

    /**
     * Replaces the items (a pull-down reload).
     */
    public void setGraphFeeds(List<FeedItem> feeds) {
        // Neither this method nor addGraphFeeds calls notifyDataSetChanged; the caller must do it
        // before the list shows the change.
        this.feeds = feeds == null ? new ArrayList<FeedItem>() : feeds;
    }

    /**
     * Appends an older page.
     */
    public void addGraphFeeds(List<FeedItem> feeds) {
        if (feeds != null) {
            this.feeds.addAll(feeds);
        }
    }

    @Override
    public int getCount() {
        return feeds.size();
    }

    @Override
    public Object getItem(int position) {
        return feeds.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is the id, so ids move when items are replaced or added.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // A new row is inflated only when there is no view to reuse; otherwise its holder comes
        // back from the tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.fb_feed_list_item, parent, false);
            holder = new ViewHolder();
            holder.photo = (ProfilePictureView) convertView.findViewById(R.id.photo);
            holder.name = (TextView) convertView.findViewById(R.id.name);
            holder.time = (TextView) convertView.findViewById(R.id.time);
            holder.msg = (TextView) convertView.findViewById(R.id.msg);
            holder.detail = (TextView) convertView.findViewById(R.id.detail);
            holder.picture = (ContentImageView) convertView.findViewById(R.id.picture);
            holder.likeBtn = (TextView) convertView.findViewById(R.id.like_btn);
            holder.commentBtn = (TextView) convertView.findViewById(R.id.comment_btn);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final FeedItem item = feeds.get(position);
        // getFrom() is used with no null check, so every entry shown needs a poster set.
        holder.photo.setProfileId(item.getFrom().getId());
        holder.name.setText(item.getFrom().getName());
        // created_time is in Unix seconds (date_format=U).
        holder.time.setText(DateUtils.formatDateTime(activity, item.getCreatedTime() * 1000L,
                DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL));
        holder.msg.setText(item.getMsg());
        // A null or empty message hides the text view, so no blank line is left.
        holder.msg.setVisibility(TextUtils.isEmpty(item.getMsg()) ? View.GONE : View.VISIBLE);

        // "with A, B at Place", in the words the composer uses.
        List<String> details = new ArrayList<String>();
        // The tagged-friend part is added only when the list is non-null and has at least one
        // name.
        if (item.getWith() != null && !item.getWith().isEmpty()) {
            List<String> names = new ArrayList<String>();
            for (FeedItem.User user : item.getWith()) {
                names.add(user.getName());
            }
            details.add("with " + TextUtils.join(", ", names));
        }
        if (!TextUtils.isEmpty(item.getPlace())) {
            details.add("at " + item.getPlace());
        }
        // With only a place the line reads "at Place"; with neither part, details is empty, the
        // text is "" and the view is gone.
        holder.detail.setText(TextUtils.join(" ", details));
        holder.detail.setVisibility(details.isEmpty() ? View.GONE : View.VISIBLE);

        // The old drawable is cleared first, so a reused row doesn't show the previous entry's
        // picture while the new one loads or when this entry has none.
        holder.picture.setImageDrawable(null);
        if (TextUtils.isEmpty(item.getPicUrl())) {
            holder.picture.setVisibility(View.GONE);
        } else {
            holder.picture.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().displayImage(item.getPicUrl(), holder.picture);
        }

        // The label offers the opposite of the current state: a liked item shows unlike.
        holder.likeBtn.setText(item.isLiked() ? R.string.fb_unlike : R.string.fb_like);
        holder.likeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The new state is read at click time, not at bind time, so it follows any change
                // made since the row was bound.
                final boolean like = !item.isLiked();
                Request.Callback callback = new Request.Callback() {
                    @Override
                    public void onCompleted(Response response) {
                        // Only a response without an error changes the item; on failure the label
                        // stays as it was.
                        if (response.getError() == null) {
                            item.setLiked(like);
                            notifyDataSetChanged();
                        }
                    }
                };
                if (like) {
                    activity.likeFeed(item.getId(), callback);
                } else {
                    activity.unlikeFeed(item.getId(), callback);
                }
            }
        });
        holder.commentBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // name and uid are the current user's: a posted comment is shown under them.
                GraphUser user = activity.getGraphUser();
                // The comment screen gets the feed id, plus the current user's name and id; both
                // are null when the activity has no user.
                Intent intent = new Intent(activity, FacebookCommentActivity.class);
                intent.putExtra("feed_id", item.getId());
                intent.putExtra("name", user == null ? null : user.getName());
                intent.putExtra("uid", user == null ? null : user.getId());
                activity.startActivity(intent);
            }
        });
        return convertView;
    }
}
