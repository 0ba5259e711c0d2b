/*
 * Parses the material list of an online-application reply into MatericalDetailModel objects
 * through the shared list parser, using MaterialList as the array and MaterialInfo as each entry's
 * key.
 */
package com.quaralia.wssb.action;

import com.quaralia.mobileoa.action.MOACommonAction;
import com.quaralia.wssb.models.MatericalDetailModel;

import java.util.List;

/**
 * 在线申报
 */
public class MSBShenBaoAction {

    /**
     * 材料列表: UserArea.MaterialList[{MaterialInfo}]; empty when absent.
     */
    public static List<MatericalDetailModel> getMaterialList(Object obj) {
        return MOACommonAction.getListDataFromJson(obj, MatericalDetailModel.class, "MaterialList", "MaterialInfo");
    }
}
