/*
 * List adapter that shows Facebook notifications as rows with the sender's profile picture, name,
 * formatted time and text. Rows are inflated once and reused through a ViewHolder kept in the view
 * tag. The backing list can be replaced or extended, but the adapter does not signal the change
 * itself, so callers must call notifyDataSetChanged afterwards.
 */
package com.rallario.launcher.facebook;

import android.content.Context;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.rallario.launcher.R;
import com.facebook.widget.ProfilePictureView;

import java.util.ArrayList;
import java.util.List;

public class NotificationAdapter extends BaseAdapter {
	Context context;
	List<FbNotification> notifications;
	LayoutInflater inflater;

	/**
	 * Caches the row's child views so findViewById runs only when a row is first inflated.
	 */
	static class ViewHolder {
		ProfilePictureView photo;
		TextView name;
		TextView time;
		TextView msg;
	}

	public NotificationAdapter(Context cxt, List<FbNotification> notifications) {
		this.context = cxt;
		this.notifications = notifications;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	/**
	 * Appends into the current list, which is the caller's own list object if one was passed in; a
	 * new list is created only when none exists.
	 */
	public void addNotifications(List<FbNotification> newNotifications) {
		if (notifications == null) {
			notifications = new ArrayList<FbNotification>();
		}
		notifications.addAll(newNotifications);
	}

	@Override
	public int getCount() {
		return notifications == null ? 0 : notifications.size();
	}

	@Override
	public Object getItem(int position) {
		return notifications == null ? null : notifications.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Positions serve as ids, so an id refers to a different item once the list is changed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v = convertView;
		ViewHolder vh;
		// A null convertView means no row is available for reuse; otherwise the holder cached in
		// the tag is used.
		if (v == null) {
			v = inflater.inflate(R.layout.notification_item, parent, false);
			vh = new ViewHolder();
			vh.photo = (ProfilePictureView) v.findViewById(R.id.photo);
			vh.name = (TextView) v.findViewById(R.id.name);
			vh.time = (TextView) v.findViewById(R.id.time);
			vh.msg = (TextView) v.findViewById(R.id.message);
			v.setTag(vh);
		} else {
			vh = (ViewHolder) v.getTag();
		}

		FbNotification item = notifications.get(position);
		if (item != null) {
			vh.photo.setProfileId(item.getFromId());
			vh.name.setText(item.getFromName());
			// Created time is in seconds and is multiplied by 1000 for the millisecond API; the
			// long literal keeps the product in long arithmetic.
			String time = DateUtils.formatDateTime(context, item.getCreatedTime() * 1000L,
					DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_ABBREV_ALL
							| DateUtils.FORMAT_SHOW_DATE);
			vh.time.setText(time);
			// Friend requests show a fixed prompt instead of the notification title.
			if (item.getType() == FbNotification.NotificationType.TYPE_FRIEND_REQUEST) {
				vh.msg.setText(context.getString(R.string.tap_see_more_details));
			} else {
				vh.msg.setText(item.getTitle());
			}
		}
		return v;
	}

	public void setNotifications(List<FbNotification> notifications) {
		this.notifications = notifications;
	}
}
