/*
 * Displays one common question: the intent's name extra as the question and its answer extra after
 * a 回答: prefix and line break.
 */
package com.quaralia.wssb.actys;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.InjectView;

import com.quaralia.mobileoa.actys.MOABaseActivity;
import com.quaralia.wssb.v6.jiangdu.R;

public class MSBShiXiangQusetionActivity extends MOABaseActivity {


    @InjectView(R.id.question_name)
    TextView tvName;
    @InjectView(R.id.question_answer)
    TextView tvAnswer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.msb_shixiang_qusetionactivity);
        // The title is fixed; only the two text views change with the intent.
        getNbBar().nbTitle.setText("常见问题");
        tvName.setText(getIntent().getStringExtra("name"));
        tvAnswer.setText("回答:\n" + getIntent().getStringExtra("answer"));
    }
}
