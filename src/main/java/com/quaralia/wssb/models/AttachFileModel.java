package com.quaralia.wssb.models;

/**
 * 附件 (Attach/GetAttachList: AttachList[{AttachInfo}]); LocalPath only for uploads.
 */
public class AttachFileModel {
    public String AttachGuid;
    public String AttachFileName;
    public String AttachURL;// 下载地址
    public String LocalPath;
}
