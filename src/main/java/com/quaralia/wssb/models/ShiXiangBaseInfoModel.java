package com.quaralia.wssb.models;

/**
 * 事项基本信息, read from the UserArea of the task detail.
 */
public class ShiXiangBaseInfoModel {
    public String TaskName;// 事项名称
    public String OUName;// 办理部门
    public String Item_ID;// 事项编号
    public String PROMISE_DAY;// 承诺时限
    public String CHARGE_FLAG;// 收费情况
}
