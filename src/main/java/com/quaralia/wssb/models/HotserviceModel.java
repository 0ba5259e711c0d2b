/*
 * One hot task entry: its guid, short name and picture address.
 */
package com.quaralia.wssb.models;

/**
 * 热门事项
 */
public class HotserviceModel {
    public String TaskGuid;
    public String TaskShortName;
    public String TaskPicUrl;
}
