/*
 * Backs the comment list with a JSONArray of Graph API comment objects and draws each one through
 * a recycled CommentViewHolder. The activity either replaces the array with setComments after a
 * load or merges comments in with addComments. Neither method calls notifyDataSetChanged, so the
 * activity calls it after each change. A null array counts as an empty list.
 */
package com.rallario.launcher.facebook;

import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.rallario.launcher.R;
import com.facebook.widget.ProfilePictureView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CommentAdapter extends BaseAdapter {

    LayoutInflater inflater;

    FacebookCommentActivity context;
    JSONArray commentList;

    public CommentAdapter(FacebookCommentActivity context, JSONArray list) {
        this.context = context;
        this.commentList = list;
        this.inflater = context.getLayoutInflater();
    }

    /**
     * Merges cmtList into the current array. With insertHead, the existing entries are shifted
     * right by cmtList's length and the new ones are written at the front; otherwise they are
     * appended. Example: current [a,b] and new [x] with insertHead: b moves to index 2, a moves to
     * index 1, and x is written at index 0, giving [x,a,b]. A null cmtList is ignored, and if
     * there is no array yet, cmtList itself is adopted.
     */
    public void addComments(JSONArray cmtList, boolean insertHead) {
        if (cmtList == null) {
            return;
        }
        if (commentList == null) {
            commentList = cmtList;
        } else {
            try {
                if (insertHead) {
                    int n = cmtList.length();
                    // The shift runs from the end so that no element is overwritten before it has
                    // been copied to its new slot.
                    for (int i = commentList.length() - 1; i >= 0; i--) {
                        commentList.put(i + n, commentList.get(i));
                    }
                    for (int i = 0; i < cmtList.length(); i++) {
                        commentList.put(i, cmtList.getJSONObject(i));
                    }
                } else {
                    for (int i = 0; i < cmtList.length(); i++) {
                        commentList.put(cmtList.getJSONObject(i));
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    public int getCount() {
        return commentList == null ? 0 : commentList.length();
    }

    @Override
    public Object getItem(int position) {
        JSONObject object = null;
        try {
            if (commentList != null) {
                object = commentList.getJSONObject(position);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        CommentViewHolder holder;

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.comment_item, null);
            holder = new CommentViewHolder();
            holder.photo = (ProfilePictureView)convertView.findViewById(R.id.photo);
            holder.name = ((TextView)convertView.findViewById(R.id.name));
            holder.time = ((TextView)convertView.findViewById(R.id.time));
            holder.msg = (TextView)convertView.findViewById(R.id.msg);
            convertView.setTag(holder);
        } else {
            holder = (CommentViewHolder)convertView.getTag();
        }

        try {
            // A parse failure anywhere in this block is logged below. The row is then returned
            // with whatever text the recycled view already held.
            JSONObject feed = commentList.getJSONObject(position);
            if (feed == null) {
                return convertView;
            }
            holder.photo.setProfileId(feed.getJSONObject("from").getString("id"));
            holder.name.setText(feed.getJSONObject("from").getString("name"));
            // created_time is in Unix seconds, because the activity requests date_format U and
            // stamps its local posts the same way. It is scaled to milliseconds for DateUtils; for
            // example, 1000 becomes 1000000.
            long t = feed.getLong("created_time") * 1000;
            String time = DateUtils.formatDateTime(context, t, DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
            holder.time.setText(time);
            holder.msg.setText(feed.getString("message"));

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return convertView;
    }

    /**
     * Replaces the whole array. Unlike addComments, a null argument is accepted here and empties
     * the list.
     */
    public void setComments(JSONArray commentList) {
        this.commentList = commentList;
    }
}
