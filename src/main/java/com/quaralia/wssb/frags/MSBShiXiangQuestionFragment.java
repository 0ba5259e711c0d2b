/*
 * Lists the frequently asked questions of an item and opens a separate screen for the one tapped.
 * setContent turns the "detail" argument into models held in list, the adapter shows them, and
 * onItemClick reads the same list by position to pass the question and answer on.
 */
package com.quaralia.wssb.frags;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.quaralia.mobileoa.action.MOACommonAction;
import com.quaralia.mobileoa.actys.MOABaseFragment;
import com.quaralia.wssb.actys.MSBShiXiangQusetionActivity;
import com.quaralia.wssb.adapter.MSBShiXiangQuestionAdapter;
import com.quaralia.wssb.models.ShiXiangQuestionModel;
import com.quaralia.wssb.v6.jiangdu.R;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.List;

public class MSBShiXiangQuestionFragment extends MOABaseFragment implements
		AdapterView.OnItemClickListener {

	private String detail = "";

	private ListView lv;

	private List<ShiXiangQuestionModel> list;

	private MSBShiXiangQuestionAdapter adapter;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		setLayout(R.layout.msb_shixiang_questionfragment);
		getNbBar().hide();

		detail = getArguments().getString("detail");
		lv = (ListView) findViewById(R.id.sx_question_lv);
		lv.setOnItemClickListener(this);
		setContent();
	}

	private void setContent() {
		// Throws when detail is not a JSON object.
		JsonObject js = new JsonParser().parse(detail).getAsJsonObject();

		// FAQ rows are read from "TaskFAQList" / "TaskFAQInfo" under the detail's "UserArea".
		list = MOACommonAction.getListDataFromJson(js,
				ShiXiangQuestionModel.class, "TaskFAQList", "TaskFAQInfo");
		adapter = new MSBShiXiangQuestionAdapter(list, getActivity());
		lv.setAdapter(adapter);

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = new Intent(getActivity(),
				MSBShiXiangQusetionActivity.class);
		// No header or footer is added to this ListView, so position indexes list directly; the
		// question goes under the extra "name" and the answer under "answer".
		intent.putExtra("name", list.get(position).Question);
		intent.putExtra("answer", list.get(position).Answer);
		startActivity(intent);
	}

}
