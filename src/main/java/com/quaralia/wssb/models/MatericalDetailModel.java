package com.quaralia.wssb.models;

/**
 * 申报材料实例 (AuditProject/GetMaterialList: MaterialList[{MaterialInfo}]).
 */
public class MatericalDetailModel {
    public String MaterialInstanceGuid;// 材料实例Guid
    public String ClientGuid;// 附件所属Guid
    public String MaterialName;// 材料名称
    public String Necessity;// "必要" 或其他
    public String AttachCount;// 已上传附件数
}
