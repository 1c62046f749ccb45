/*
 * Plain holder for one desktop item's stored fields, including grid position, spans, intent and
 * icon data; toString prints only id, title, screen, cells and container.
 */
package com.rallario.launcher.desktopdatarecorder;

public final class DesktopItemRecord {

    long id;
    int type;
    long container;
    int screen;
    int cellX;
    int cellY;
    int spanX;
    int spanY;
    String title;
    String intentUri;
    int flags;
    String iconPackage;
    int iconResource;
    String action;
    String data;
    byte[] icon;

    /**
     * Defaults mark an unsaved item: -1 id, container, screen and cells, with a 1x1 span; type,
     * flags and strings stay zero or null.
     */
    DesktopItemRecord() {
        id = -1L;
        container = -1L;
        screen = -1;
        cellX = -1;
        cellY = -1;
        spanX = 1;
        spanY = 1;
    }
    
    /**
     * Sets every field from the arguments except iconPackage, which is always null here.
     */
    public DesktopItemRecord(long id, int type, long container, int screen, int cellX, int cellY,
                             int spanX, int spanY, String title, String intentUri, int flags,
                             String action,String data,byte[] icon,int iconResource) {
        this.id = id;
        this.type = type;
        this.container = container;
        this.screen = screen;
        this.cellX = cellX;
        this.cellY = cellY;
        this.spanX = spanX;
        this.spanY = spanY;
        this.title = title;
        this.intentUri = intentUri;
        this.flags = flags;
        this.action = action;
        this.data = data;
        this.icon = icon;
        this.iconResource = iconResource;
        this.iconPackage = null;

    }

    @Override
    public String toString(){
    	return String.format("id:%d, title:%s, screen:%s, cellx:%s, celly:%s, container:%s", 
    			id, title, screen, cellX, cellY, container);
    }

}
