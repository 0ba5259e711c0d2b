/*
 * Plain data holder of four public string fields for one material entry, with no logic.
 */
package com.quaralia.wssb.models;

public class ShiXiangMatericalModel {
    public String MatericalName;// 材料名称
    public String NECESSITY;// 是否必填
    public String MaterialGuid;// 材料Guid
    public String Template_ASInfoGroupGuid;// 材料上传模板Guid
}
