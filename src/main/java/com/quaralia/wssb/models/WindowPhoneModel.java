package com.quaralia.wssb.models;

/**
 * 窗口电话. Tel may hold several numbers split by spaces; sortLetters is the capital first letter
 * of the name's pinyin ("#" for others), set by the screen, not by the server.
 */
public class WindowPhoneModel {
	public String WindowName;
	public String WindowNo;
	public String Tel;
	public String WaitNum;
	public String sortLetters;
}
