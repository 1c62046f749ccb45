/*
 * Mutable holder for one news-feed entry and for the users it names. Fields start at Java defaults
 * (null, 0, false) until their setters run, and nothing is checked or copied. FeedAdapter reads
 * the poster, time, message, tagged friends, place and picture URL to build a row. It flips liked
 * after a like request succeeds.
 */
package com.rallario.launcher.facebook;

import java.util.List;

/**
 * One news-feed entry as FacebookFeedFilter keeps it and FeedAdapter shows it.
 */
public class FeedItem {

    /**
     * The poster of an entry, or a friend tagged in it.
     */
    public static class User {
        /**
         * Both fields stay null until set; FeedAdapter shows the poster's id as a profile picture
         * and the name as text.
         */
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    private String id;
    /**
     * FeedAdapter reads this with no null check, so it must be set on every entry that is shown.
     */
    private User from;
    /** Unix seconds. */
    private long createdTime;
    private String msg;
    private String picUrl;
    /** The tagged friends; null when the entry has no with_tags. */
    private List<User> with;
    private String place;
    /**
     * Starts false; it decides whether the row offers like or unlike, and it changes only after a
     * successful request.
     */
    private boolean liked;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public User getFrom() {
        return from;
    }

    public void setFrom(User from) {
        this.from = from;
    }

    public long getCreatedTime() {
        return createdTime;
    }

    public void setCreatedTime(long createdTime) {
        this.createdTime = createdTime;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public List<User> getWith() {
        return with;
    }

    /**
     * The list is kept as given; an empty list is treated like null, since no "with" text is
     * shown.
     */
    public void setWith(List<User> with) {
        this.with = with;
    }

    public String getPlace() {
        return place;
    }

    public void setPlace(String place) {
        this.place = place;
    }

    public boolean isLiked() {
        return liked;
    }

    public void setLiked(boolean liked) {
        this.liked = liked;
    }
}
