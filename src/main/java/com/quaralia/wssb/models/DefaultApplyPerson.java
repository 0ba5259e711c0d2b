/*
 * Plain holder of public string fields for a default applicant, with no logic.
 */
package com.quaralia.wssb.models;

public class DefaultApplyPerson {
    public String ROWGUID;
    public String CONTACTPHONE;
    public String IDNUMBER;
    public String DEPTADDRESS;
    public String CONTACTPOSTCODE;
    public String ClientName;
}
