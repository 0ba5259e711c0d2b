package com.quaralia.jdsb.models;

/**
 * Holds a place name with its longitude and latitude, all as strings.
 */
public class JDLocationModel {
	public String OUName;
	public String Longitude;
	public String Latitude;
}
