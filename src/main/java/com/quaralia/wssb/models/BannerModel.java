/*
 * One home-page carousel picture: its caption and image address.
 */
package com.quaralia.wssb.models;

/**
 * 首页轮播图
 */
public class BannerModel {
    public String PicTitle;
    public String PicUrl;
}
