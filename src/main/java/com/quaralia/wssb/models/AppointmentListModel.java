package com.quaralia.wssb.models;

/**
 * 预约记录. AppointmentTime is "上午" or "下午"; Status is the server's text (e.g. 已预约, 已过期, 已取消).
 */
public class AppointmentListModel {
    public String AppointmentGuid;
    public String TaskName;
    public String AppointmentDate;
    public String AppointmentTime;
    public String Status;
}
