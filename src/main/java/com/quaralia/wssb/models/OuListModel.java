package com.quaralia.wssb.models;

/**
 * 部门: name and guid.
 */
public class OuListModel {
    public String OUName;
    public String OUGuid;
}
