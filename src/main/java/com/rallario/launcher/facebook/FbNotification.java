/*
 * Plain data holder for one notification row, filled field by field through setters with no
 * checks. The type separates friend requests from other notifications. Sender and recipient ids
 * and names, title, message and creation time are kept as given.
 */
package com.rallario.launcher.facebook;

/**
 * One row of the notification tab: a friend request or a notification.
 */
public class FbNotification {

    /**
     * The two kinds of row; a new instance has a null type until setType is called.
     */
    public enum NotificationType {
        TYPE_FRIEND_REQUEST, TYPE_NOTIFICATION
    }

    /** Unix seconds. */
    private long createdTime;
    private String fromId;
    private String fromName;
    private String toId;
    private String toName;
    private NotificationType type;
    private String title;
    private String msg;

    public long getCreatedTime() {
        return createdTime;
    }

    public void setCreatedTime(long createdTime) {
        this.createdTime = createdTime;
    }

    public String getFromId() {
        return fromId;
    }

    public void setFromId(String fromId) {
        this.fromId = fromId;
    }

    public String getFromName() {
        return fromName;
    }

    public void setFromName(String fromName) {
        this.fromName = fromName;
    }

    public void setToId(String toId) {
        this.toId = toId;
    }

    public void setToName(String toName) {
        this.toName = toName;
    }

    public NotificationType getType() {
        return type;
    }

    public void setType(NotificationType type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
