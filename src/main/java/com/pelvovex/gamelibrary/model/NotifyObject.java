/*
 * One local notification the game schedules: its type (one pending notification a type), texts,
 * the epoch millisecond it fires at, the activity it opens, its icon and its notification id.
 */
package com.pelvovex.gamelibrary.model;

public class NotifyObject {
    public int type;
    public String subText;
    public String title;
    public String content;
    public long firstTime;
    public Class<?> activityClass;
    public int icon;
    public int notifyId;
}
