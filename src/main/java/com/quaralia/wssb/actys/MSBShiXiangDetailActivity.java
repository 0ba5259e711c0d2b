/*
 * Shows one item's service guide as four tabs that share one detail JSON string. The first
 * getDetail call requests it through MSBBanShiAction.getSpznSxDetail. refresh(Object) stores the
 * reply in detail, and setItem shows the fragment at index, giving it detail when first added.
 * Later tab clicks move the indicator line, set index and reuse the stored detail without another
 * request. The apply button checks login, applicant type and the web-apply flag in detail before
 * opening the declaration screen.
 */
package com.quaralia.wssb.actys;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.quaralia.frame.action.FrmTaskDealFlow;
import com.quaralia.frame.core.db.service.FrmDBService;
import com.quaralia.frame.core.task.BaseRequestor;
import com.quaralia.frame.core.task.BaseTask;
import com.quaralia.frame.core.utils.ToastUtil;
import com.quaralia.jdsb.actys.JDShenBaoFirstActivity;
import com.quaralia.mobileoa.actys.MOABaseActivity;
import com.quaralia.wssb.action.MSBBanShiAction;
import com.quaralia.wssb.constant.MSBConfigKeys;
import com.quaralia.wssb.frags.MSBShiXiangBaseInfoFragment;
import com.quaralia.wssb.frags.MSBShiXiangConditionFragment;
import com.quaralia.wssb.frags.MSBShiXiangMatericalFragment;
import com.quaralia.wssb.frags.MSBShiXiangQuestionFragment;
import com.quaralia.wssb.v6.jiangdu.R;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/*
 * 事项服务指南界面
 */

@SuppressWarnings("deprecation")
public class MSBShiXiangDetailActivity extends MOABaseActivity implements BaseRequestor.RefreshHandler, BaseTask.BaseTaskCallBack {


    @InjectView(R.id.spzn_sx_jbxx)
    TextView tvjbxx;
    @InjectView(R.id.spzn_sx_line)
    LinearLayout line;
    /**
     * The selected tab. startLineAnim re-enables the old one and disables the new one, so the
     * active tab cannot be clicked again.
     */
    private View CurrentView;
    /**
     * Positions match index: 0 is base info, 1 is materials, 2 is conditions and 3 is common
     * questions, as set by the tab handlers.
     */
    private Fragment[] fragments;


    private int index = 0;
    private String TaskGuid = "";
    /**
     * Empty until the first detail reply arrives; getDetail uses that to choose between fetching
     * and showing.
     */
    private String detail = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.msb_shixiang_detailactivity);
        getNbBar().nbTitle.setText("事项服务指南");

        TaskGuid = getIntent().getStringExtra("TaskGuid");

        // The base-info tab starts as current, matching index 0.
        CurrentView = tvjbxx;

        fragments = new Fragment[]{
                new MSBShiXiangBaseInfoFragment(),
                new MSBShiXiangMatericalFragment(),
                new MSBShiXiangConditionFragment(),
                new MSBShiXiangQuestionFragment()

        };
        // index is still 0, so the first reply ends by showing base info.
        getDetail();
    }

    @OnClick(R.id.spzn_sx_jbxx)
    public void onClickJbxx(View v) {
        startLineAnim(line, v);
        // If no reply has arrived yet, getDetail fetches; otherwise it switches fragments at once.
        index = 0;
        getDetail();
    }


    @OnClick(R.id.spzn_sx_sbcl)
    public void onClickSbcl(View v) {
        startLineAnim(line, v);
        index = 1;
        getDetail();

    }

    @OnClick(R.id.spzn_sx_sbtj)
    public void onClickSbtj(View v) {
        startLineAnim(line, v);
        index = 2;
        getDetail();

    }

    @OnClick(R.id.spzn_sx_cjwt)
    public void onClickCjwt(View v) {
        startLineAnim(line, v);
        index = 3;
        getDetail();
    }

    @OnClick(R.id.spzn_sx_zx)
    public void onClickZX(View v) {
        Intent intent = new Intent();
        intent.setClass(getActivity(), MSBWebActivity.class);
        intent.putExtra("title", "咨询投诉");
        intent.putExtra("url","http://www.county-portal.example/bsdt/zxzx.asp#zxzx");
        startActivity(intent);

    }
    @OnClick(R.id.spzn_sx_sb)
    public void onClickSB() {
        // Any config value other than "1" sends the user to log in instead of applying.
        if (!FrmDBService.getConfigValue(MSBConfigKeys.isLogin).equals("1")) {
            Intent intent = new Intent(this, MSBLoginActivity.class);
            startActivity(intent);
        } else {
            if(detail==null||detail.isEmpty()){
                ToastUtil.toastShort(this, "数据存在错误");
                return;
            }
            // Reads UserArea from the stored detail JSON; the check above covers a click that
            // comes before the reply.
            JsonObject jsonObject = new JsonParser().parse(detail).getAsJsonObject().getAsJsonObject("UserArea");
            String APPLYERTYPE = jsonObject.get("APPLYERTYPE").getAsString();
            if (APPLYERTYPE.isEmpty()||FrmDBService.getConfigValue(MSBConfigKeys.RegisterType).isEmpty()) {
                ToastUtil.toastShort(this, "数据存在错误");
                return;
            }else {
                // Each 2 in APPLYERTYPE becomes 3 before the substring test. For example, "12"
                // becomes "13", so a RegisterType of "3" passes and "2" fails.
                if(!APPLYERTYPE.replace("2","3").contains(FrmDBService.getConfigValue(MSBConfigKeys.RegisterType))){
                    ToastUtil.toastShort(this, "当前用户不能申报此事项");
                    return;
                }
            }
            String WEBAPPLYTYPE = jsonObject.get("WEBAPPLYTYPE").getAsString();

            // A WEBAPPLYTYPE of "0" or empty blocks applying; any other value opens
            // JDShenBaoFirstActivity with the item guid and applicant type.
            if (WEBAPPLYTYPE.equals("0")||WEBAPPLYTYPE.isEmpty()) {
                ToastUtil.toastShort(this, "此事项不能申报");
                return;
            }else {
                Intent intent = new Intent(this, JDShenBaoFirstActivity.class);
                intent.putExtra("TaskGuid", TaskGuid);
                intent.putExtra("APPLYERTYPE", jsonObject.get("APPLYERTYPE").getAsString());

                startActivity(intent);
            }

        }


    }


    @Override
    public void refresh(final Object o) {
        hideLoading();

        new FrmTaskDealFlow(this, (JsonObject) o, new FrmTaskDealFlow.BusinessOperation() {
            @Override
            public void deal() {
                detail = o.toString();
                setItem();

            }
        }, null, null, null).dealFlow();
    }

    private void getDetail() {
        if (detail.equals("")) {
            showLoading();
            MSBBanShiAction.getSpznSxDetail(this, TaskGuid);
        } else {
            setItem();
        }
    }


    public void startLineAnim(View line, View tab) {
        CurrentView.setEnabled(true);
        tab.setEnabled(false);
        CurrentView = tab;
        // Slides the line's translationX from its current x to the tab's x over 300 ms.
        ObjectAnimator anim1 = ObjectAnimator.ofFloat(line, "translationX", line.getX(), tab.getX());
        AnimatorSet animSet = new AnimatorSet();
        animSet.setDuration(300);
        animSet.playTogether(anim1);
        animSet.start();
    }

    private void setItem() {
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        Fragment tabFragment = fragments[index];
        // Each tab is tagged by its class name, so it is added once and later only shown.
        Fragment fragment = getFragmentManager().findFragmentByTag(tabFragment.getClass().getName());
        if (fragment == null) {
            //传递详情数据
            Bundle b = new Bundle();
            b.putString("detail", detail);
            tabFragment.setArguments(b);
            // The detail argument is set only on first add; a fragment already added keeps the
            // arguments it got then.
            ft.add(R.id.spzn_sx_frgContent, tabFragment, tabFragment.getClass().getName());
        } else {
            ft.show(fragment);
        }
        // Every other tab already added is hidden in the same transaction, so only the fragment at
        // index stays visible.
        for (int i = 0; i < (fragments.length); i++) {

            if (i != index) {
                Fragment otherFragment = getFragmentManager().findFragmentByTag(fragments[i].getClass().getName());
                if (otherFragment != null) {
                    ft.hide(otherFragment);
                }
            }
        }

        ft.commit();
    }

    @Override
    public void refresh(final int taskId, final Object obj) {
        hideLoading();
        new FrmTaskDealFlow(this, (JsonObject) obj, new FrmTaskDealFlow.BusinessOperation() {
            @Override
            public void deal() {
                switch (taskId) {
                    case 1:
                        ToastUtil.toastShort(getActivity(), "收藏成功");
                        break;
                }

            }
        }, null, null, null).dealFlow();


    }
}
