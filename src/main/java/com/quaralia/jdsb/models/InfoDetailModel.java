/*
 * Holds one information item's detail as strings: title, date, content and attachment count.
 */
package com.quaralia.jdsb.models;

public class InfoDetailModel {
	public String ClientGuid;
	public String InfoContent;
	public String AttachCount;
	public String InfoDate;
	public String Title;
}
