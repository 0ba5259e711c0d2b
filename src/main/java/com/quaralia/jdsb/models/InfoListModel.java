/*
 * Holds one information list entry: its identifier, title and date, as strings.
 */
package com.quaralia.jdsb.models;

public class InfoListModel {
	public String InfoGuid;
	public String Title;
	public String InfoDate;
}
