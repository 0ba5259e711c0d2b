/*
 * Holds one project's processing details as strings, such as status, task name, apply date,
 * material count and applicant name.
 */
package com.quaralia.jdsb.models;

public class JdBanJianDetail {
	public String ProjectGuid;
	public String ProjectStatus;
	public String TaskName;
	public String ApplyDate;
	public String FLOWSN;
	public String SpareTime;
	public String MaterialCount;
	public String Opnion;
	public String BanwanDate;
	public String Status;
	public String ApplyerName;
	public String Project_MYD;
}
