/*
 * Lists an item's materials: the JSON text from the "detail" argument is parsed and handed to
 * MOACommonAction.getListDataFromJson, whose rows from "MatericalList"/"MatericalInfo" back the
 * ListView adapter.
 */
package com.quaralia.wssb.frags;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.quaralia.mobileoa.action.MOACommonAction;
import com.quaralia.mobileoa.actys.MOABaseFragment;
import com.quaralia.resource.R;
import com.quaralia.wssb.adapter.MSBShiXiangMatericalAdapter;
import com.quaralia.wssb.models.ShiXiangMatericalModel;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.List;

public class MSBShiXiangMatericalFragment extends MOABaseFragment implements
		View.OnClickListener {

	private String detail = "";

	private ListView lv;

	private List<ShiXiangMatericalModel> list;

	private MSBShiXiangMatericalAdapter adapter;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Set before setLayout inflates the layout, so views created afterwards can take this
		// theme's styles.
		getActivity().setTheme(R.style.ActionSheetStyleIOS7);
		setLayout(com.quaralia.wssb.v6.jiangdu.R.layout.msb_shixiang_matericalfragment);
		getNbBar().hide();
		detail = getArguments().getString("detail");
		lv = (ListView) findViewById(com.quaralia.wssb.v6.jiangdu.R.id.sx_material_lv);

		setContent();
	}

	private void setContent() {
		// Unlike the base-info tab, the whole reply is handed on; getListDataFromJson takes the
		// list from its "UserArea".
		JsonObject js = new JsonParser().parse(detail).getAsJsonObject();

		list = MOACommonAction.getListDataFromJson(js,
				ShiXiangMatericalModel.class, "MatericalList", "MatericalInfo");
		// The adapter gets the list as returned; nothing in this fragment reloads it.
		adapter = new MSBShiXiangMatericalAdapter(list, getActivity());
		lv.setAdapter(adapter);

	}

	@Override
	public void onClick(View v) {

	}

	private void download() {

	}

}
