/*
 * Turns a Graph API feed list into FeedItem objects, keeping only status and photo posts. For each
 * kept post it copies author, id, time and message, switches the picture URL to its _n variant,
 * collects tagged users, reads the place name, and notes whether userId is among the likes. A post
 * that throws while being read is logged and skipped, so the remaining posts are still processed.
 * A null list gives an empty result.
 */
package com.rallario.launcher.facebook;

import com.rallario.launcher.facebook.FeedItem.User;
import com.facebook.model.GraphObjectList;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Filters the feeds before they are returned.
 */
public class FacebookFeedFilter {
    // Status
    public static final String STATUS_TYPE_STATUS_UPDATE = "mobile_status_update";
    public static final String STATUS_TYPE_ADDED_PHOTO = "added_photos";
    private static final String FILTER_COL_STATUS_TYPE = "status_type";
    // only keep the following types of feeds
    public static final String TYPE_STATUS = "status";
    public static final String TYPE_PHOTO = "photo";
    private static final String FILTER_COL_TYPE = "type";

    public static List<FeedItem> filterFeed(GraphObjectList<GraphFeed> feedList, String userId) {
        List<FeedItem> result = new ArrayList<FeedItem>();
        if (feedList != null) {
            for (int i = 0; i < feedList.size(); i++) {
                try {
                    GraphFeed feed = feedList.get(i);
                    String statusType = feed.getStatusType();
                    final String type = feed.getType();
                    // Type matching ignores case, so Status and PHOTO also pass.
                    if ((TYPE_STATUS.equalsIgnoreCase(type) || TYPE_PHOTO.equalsIgnoreCase(type))) {

                        FeedItem item = new FeedItem();
                        User from = new User();
                        from.setId(feed.getFrom().getId());
                        from.setName(feed.getFrom().getName());
                        item.setFrom(from);
                        item.setId(feed.getId());
                        item.setCreatedTime(feed.getCreatedTime());

                        if (feed.getPicture() != null) {
                            String picUrl = feed.getPicture();

                            // Swap the small picture suffix for the normal one
                            final int dotPlace = picUrl.lastIndexOf(".");
                            // Example: a/b_s.jpg splits into the prefix a/b_s and the extension
                            // .jpg, then becomes a/b_n.jpg. A URL with no dot makes substring
                            // throw, and the whole post is skipped.
                            String prefix = picUrl.substring(0, dotPlace);
                            String ext = picUrl.substring(dotPlace);
                            if (prefix.endsWith("_s")) {
                                picUrl = prefix.substring(0, prefix.length() - 2) + "_n" + ext;
                            }
                            item.setPicUrl(picUrl);
                        }
                        JSONObject feedObj = feed.getInnerJSONObject();

                        item.setMsg(feed.getMessage());

                        // with stays null when the post has no tags, so FeedItem receives null
                        // rather than an empty list.
                        JSONArray withTags = null;
                        List<User> with = null;
                        if (feedObj.has("with_tags")) {
                            with = new ArrayList<User>();
                            withTags = feedObj.getJSONObject("with_tags").getJSONArray("data");
                            for (int j = 0; j < withTags.length(); j++) {
                                User user = new User();
                                user.setId(withTags.getJSONObject(j).getString("id"));
                                user.setName(withTags.getJSONObject(j).getString("name"));
                                with.add(user);
                            }
                        }
                        item.setWith(with);

                        // A place without a name leaves the item's place unset.
                        if (feedObj.has("place")) {
                            JSONObject place = feedObj.getJSONObject("place");
                            if (place.has("name")) {
                                item.setPlace(place.getString("name"));
                            }

                        }
                        // Only the likes present in this payload are scanned. The first id equal
                        // to userId marks the item liked and ends the scan.
                        if (feedObj.has("likes")) {
                            JSONArray likes = feedObj.getJSONObject("likes").getJSONArray("data");
                            for (int j = 0; j < likes.length(); j++) {
                                if (likes.getJSONObject(j).getString("id").equals(userId)) {
                                    item.setLiked(true);
                                    break;
                                }
                            }
                        }

                        // An item is kept if at least one of message, picture URL or place is
                        // non-empty. For example, a photo post with a picture but no text is kept,
                        // while a status with none of the three is dropped.
                        if (!(item.getMsg() == null || "".equals(item.getMsg()))
                                || !(item.getPicUrl() == null || "".equals(item.getPicUrl()))
                                || !(item.getPlace() == null || "".equals(item.getPlace()))) {
                            result.add(item);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return result;
    }
}
