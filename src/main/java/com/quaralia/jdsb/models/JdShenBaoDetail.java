/*
 * Holds an applicant's details as strings: name, ID number, address, contact person and numbers,
 * email, postal code and note.
 */
package com.quaralia.jdsb.models;

public class JdShenBaoDetail {
	public String ApplyerName;
	public String IDNo;
	public String ApplyerAddress;
	public String LinkUser;
	public String LinkMobile;
	public String ZZJGDM;
	public String ZipCode;
	public String LinkTel;
	public String PIDNo;
	public String LinkFax;
	public String LinkEmail;
	public String Note;
}
