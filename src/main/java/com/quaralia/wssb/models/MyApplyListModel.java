/*
 * One row of the user's project list; Status is the server's display text.
 */
package com.quaralia.wssb.models;

/**
 * 我的办件 (AuditProject/GetMyProjectList: ProjectList[{ProjectInfo}]).
 */
public class MyApplyListModel {
    public String ProjectGuid;
    public String TaskName;
    public String ApplyDate;
    public String Status;// 编辑中、网上预审退回、已提交 ...
}
