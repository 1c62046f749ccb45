/*
 * Typed view of one Graph API feed entry; as a GraphObject each getter reads a property of the
 * entry's JSON, and the nested interface types its author.
 */
package com.rallario.launcher.facebook;

import com.facebook.model.GraphObject;

/**
 * Represents a Graph feed for Facebook
 */
public interface GraphFeed extends GraphObject {
    public String getId();

    public GraphFeedFrom getFrom();

    public String getMessage();

    public String getType();

    public String getStatusType();

    public long getCreatedTime();

    public String getPicture();

    public String  getObjectId();

    interface GraphFeedFrom extends GraphObject {
        public String getId();

        public String getName();
    }
}
