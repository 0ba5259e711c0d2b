/*
 * Registration screen: the user picks a registration type with two tabs, can set a head photo from
 * the camera or from the gallery through a crop step, fills in account and contact fields, and
 * submits. onClick runs the field checks in order, and register builds a Task_userRegister from
 * the fields and starts it. The task reports back through refresh, which hides the loading
 * indicator and closes the screen on success. currentPosition decides RegisterType, and headPath
 * and fileName are written by onActivityResult and read later by register.
 */
package com.quaralia.jdsb.actys;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.quaralia.androidmobile.core.control.ToastUtil;
import com.quaralia.custom.ActionSheet;
import com.quaralia.frame.core.task.BaseTask;
import com.quaralia.jdsb.tasks.Task_userRegister;
import com.quaralia.mobileoa.action.MOACommonAction;
import com.quaralia.mobileoa.actys.MOABaseActivity;
import com.quaralia.wssb.action.MSBCommonAction;
import com.quaralia.wssb.utils.FileUtils;
import com.quaralia.wssb.v6.jiangdu.R;
import com.makeramen.RoundedImageView;

import java.io.File;
import java.io.FileInputStream;

public class JDRegistActivity extends MOABaseActivity implements ActionSheet.MenuItemClickListener, BaseTask.BaseTaskCallBack
{
    /**
     * These request codes route results in onActivityResult, so they must stay distinct from one
     * another.
     */
    private static final int TAKE_PICTURE = 1001;//拍照
    private static final int OpenPhoto_REQUESTCODE = 1002;//打开相册
    private static final int SetPhotoZoomRequestCode = 1003;//图片缩放
    /**
     * An empty headPath means no photo was chosen; register then sends an empty Photo instead of
     * reading a file.
     */
    private String headPath = "";//头像地址
    private String fileName = "";//文件名称

    /**
     * Passed to the task and returned as taskID in refresh, where it selects the success branch.
     */
    private final static int TaskId_Register = 1; //注册
    /**
     * 0 for the 个人 tab and 1 for the 企业 tab; register maps it to RegisterType.
     */
    private int currentPosition;
    /**
     * The tab that is currently selected; startLineAnim re-enables it before moving the selection.
     */
    private View currentView;
    @InjectView(R.id.jd_regist_image)
    RoundedImageView jdRegistImage;
    @InjectView(R.id.jd_regist_gr_tv)
    TextView jdRegistGrTv;
    @InjectView(R.id.jd_regist_qy_tv)
    TextView jdRegistQyTv;
    @InjectView(R.id.jd_regist_line)
    LinearLayout jdRegistLine;
    @InjectView(R.id.jd_regist_et)
    EditText jdRegistEt;
    @InjectView(R.id.jd_regist_psd)
    EditText jdRegistPsd;
    @InjectView(R.id.jd_regist_psd_comfirm)
    EditText jdRegistPsdComfirm;
    @InjectView(R.id.jd_regist_name)
    EditText jdRegistName;
    @InjectView(R.id.jd_regist_phone)
    EditText jdRegistPhone;
    @InjectView(R.id.jd_regist_mobile)
    EditText jdRegistMobile;
    @InjectView(R.id.jd_regist_mail)
    EditText jdRegistMail;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // 修改ActionSheet样式
        setTheme(com.quaralia.resource.R.style.ActionSheetStyleIOS7);
        setLayout(R.layout.activity_jdregist);
        getNbBar().setNBTitle("注册");
        // Both steps start on the first tab: position 0 and currentView pointing at that tab.
        initLocalData();
        initView();
    }

    private void initView()
    {
        currentView = jdRegistGrTv;
    }

    private void initLocalData()
    {
        currentPosition = 0;
    }

    /**
     * 事件处理
     * 
     * @param v
     */
    @OnClick({R.id.jd_regist_image,R.id.jd_regist_gr_tv,R.id.jd_regist_qy_tv,R.id.jd_regist_btn})
    public void onClick(View v)
    {
        // The four ids here match those wired to this method by the injector.
        switch (v.getId())
        {
            case R.id.jd_regist_image:
                ActionSheet menuView = new ActionSheet(JDRegistActivity.this);
                menuView.setCancelButtonTitle("取消");// before add items
                menuView.addItems("拍照", "本地相册");
                menuView.setItemClickListener(JDRegistActivity.this);
                menuView.setCancelableOnTouchMenuOutside(true);
                menuView.showMenu();
                break;
            case R.id.jd_regist_gr_tv:
                // The position check skips the animation and state change when the tab that is
                // already selected is clicked again.
                if (currentPosition != 0) {
                    startLineAnim(jdRegistLine, v);
                    currentPosition = 0;
                }
                break;
            case R.id.jd_regist_qy_tv:
                if (currentPosition != 1) {
                    startLineAnim(jdRegistLine, v);
                    currentPosition = 1;
                }
                break;
            case R.id.jd_regist_btn:
                // Checks run in order and only the first failure shows a toast; for example an
                // account of "ab" passes the empty check but stops at the length check.
                if (TextUtils.isEmpty(jdRegistEt.getText())) {
                    ToastUtil.toastShort(JDRegistActivity.this, "登录账号不能为空!");
                }
                else if (jdRegistEt.getText().toString().length() < 3) {
                    ToastUtil.toastShort(JDRegistActivity.this, "账号不能小于3位!");
                }
                else if (TextUtils.isEmpty(jdRegistPsd.getText())) {
                    ToastUtil.toastShort(JDRegistActivity.this, "密码不能为空!");
                }
                else if (jdRegistPsd.getText().toString().length() < 6) {
                    ToastUtil.toastShort(JDRegistActivity.this, "密码不能小于6位!");
                }
                else if (TextUtils.isEmpty(jdRegistPsdComfirm.getText())) {
                    ToastUtil.toastShort(JDRegistActivity.this, "确认密码不能为空!");
                }
                else if (!jdRegistPsd.getText().toString().equals(jdRegistPsdComfirm.getText().toString())) {
                    ToastUtil.toastShort(JDRegistActivity.this, "两次密码不一样!");
                }
                else if (TextUtils.isEmpty(jdRegistName.getText())) {
                    ToastUtil.toastShort(JDRegistActivity.this, "显示名称不能为空");
                }
                else if (TextUtils.isEmpty(jdRegistPhone.getText())) {
                    ToastUtil.toastShort(JDRegistActivity.this, "联系号码不能为空");
                }
                else if (TextUtils.isEmpty(jdRegistMobile.getText())) {
                    ToastUtil.toastShort(JDRegistActivity.this, "手机号不能为空");
                }
                else if (!MSBCommonAction.IsMobilePhone(jdRegistMobile.getText().toString())) {
                    ToastUtil.toastShort(JDRegistActivity.this, "手机号不正确");
                }
                else if (TextUtils.isEmpty(jdRegistMail.getText())) {
                    ToastUtil.toastShort(JDRegistActivity.this, "邮箱不能为空");
                }
                else if (!MSBCommonAction.checkEmail(jdRegistMail.getText().toString())) {
                    ToastUtil.toastShort(JDRegistActivity.this, "邮箱格式不正确");
                }
                else
                    try
                    {
                        register();
                    }
                    catch (Exception e)
                    {
                        hideLoading();
                        ToastUtil.toastWorning(JDRegistActivity.this, "图像存在问题!");
                        e.printStackTrace();
                    }
                break;
        }
    }

    /**
     * 菜单选项
     * 
     * @param itemPosition
     */
    @Override
    public void onItemClick(int itemPosition)
    {
        // Positions follow the order passed to addItems: 0 is the camera and 1 is the gallery; any
        // other value does nothing.
        switch (itemPosition) {
            case 0: //拍照
                photo();
                break;
            case 1: //本地相册
                openpic();
                break;
        }
    }

    /**
     * 打开相册
     */
    private void openpic()
    {
        // The picked image is not used directly: its result comes back under OpenPhoto_REQUESTCODE
        // and is sent on to the crop step.
        Intent picIntent = new Intent(Intent.ACTION_PICK, null);
        picIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(picIntent, OpenPhoto_REQUESTCODE);
    }

    /**
     * 拍照
     */
    public void photo()
    {
        // No output location is given, so the camera returns only a small bitmap in the "data"
        // extra, which onActivityResult reads.
        Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        startActivityForResult(openCameraIntent, TAKE_PICTURE);
    }

    /**
     * 注册
     */
    private void register() throws Exception
    {
        // Shown before the task is built; refresh or the catch in onClick hides it again.
        showLoading();
        Task_userRegister task = new Task_userRegister(TaskId_Register, this);
        task.UserName = jdRegistEt.getText().toString();//用户名
        task.Password = jdRegistPsd.getText().toString();
        // Photo is either empty or the Base64 text of the saved file at headPath.
        task.Photo = headPath.equals("") ? headPath : encodeBase64File(headPath);//照片
        // For example, currentPosition 1 gives "3" and 0 gives "1".
        task.RegisterType = currentPosition == 0 ? "1" : "3";//1：个人3：企业
        // With a photo this is the millisecond string set in onActivityResult plus ".jpg"; with no
        // photo it is just ".jpg".
        task.PhotoName = fileName + ".jpg";//照片名称
        task.Tel = jdRegistPhone.getText().toString();//联系电话
        task.Mobile = jdRegistMobile.getText().toString();//手机号
        task.Email = jdRegistMail.getText().toString();//邮箱
        task.LoginUser = jdRegistName.getText().toString();//显示名称
        task.start();
    }

    /**
     * 切换动画
     * 
     * @param target
     * @param button
     */
    public void startLineAnim(View target, View button)
    {
        // Swapping the enabled state makes the selected tab unclickable and the previous one
        // clickable again.
        currentView.setEnabled(true);
        button.setEnabled(false);
        currentView = button;

        // The line slides its translationX from its current x to the clicked tab's x, taking 300
        // ms as set below.
        ObjectAnimator anim = ObjectAnimator.ofFloat(target, "translationX", target.getX(), button.getX());

        AnimatorSet animSet = new AnimatorSet();
        animSet.setDuration(300);
        animSet.playTogether(anim);
        animSet.start();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // The request code decides how the returned intent is read.
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case TAKE_PICTURE:
                if (resultCode == RESULT_OK) {//将拍摄的照片显示出来      
                    Bitmap bmp;
                    // A fresh millisecond-based name is used for each photo, and the same name
                    // later becomes PhotoName.
                    fileName = String.valueOf(System.currentTimeMillis());//照片名称
                    bmp = (Bitmap) data.getExtras().get("data");
                    // saveBitmap returns the saved file's path, which register later reads and
                    // encodes.
                    String path = FileUtils.saveBitmap(bmp, fileName);
                    jdRegistImage.setImageBitmap(bmp);
                    headPath = path;//保存path
                }
                break;
            case OpenPhoto_REQUESTCODE:
                // Only the presence of data is checked here, not resultCode.
                if (data != null) {
                    // The gallery image is passed to the crop step, and its result comes back
                    // under SetPhotoZoomRequestCode.
                    startPhotoZoom(data.getData());
                }
                break;
            //上传图片缩放完成后返回数据
            case SetPhotoZoomRequestCode:
                if (data != null) {
                    // The crop intent asked for return-data, so the cropped bitmap arrives in the
                    // "data" extra.
                    Bitmap zImage = (Bitmap) data.getExtras().get("data");
                    fileName = String.valueOf(System.currentTimeMillis());
                    String path = FileUtils.saveBitmap(zImage, fileName);//保存缩放后的图片
                    jdRegistImage.setImageBitmap(zImage);
                    headPath = path;
                }
                break;
        }

    }

    /**
     * 图片缩放
     * 
     * @param fileUri
     */
    public void startPhotoZoom(Uri fileUri)
    {
        // Asks the system crop action for a square 150 by 150 image returned inline rather than as
        // a file.
        Intent picIntent = new Intent();
        picIntent.setAction("com.android.camera.action.CROP");
        picIntent.setDataAndType(fileUri, "image/*");
        picIntent.putExtra("crop", "true");

        //下面这个比例是输出的宽高比
        picIntent.putExtra("aspectX", 1);
        picIntent.putExtra("aspectY", 1);

        picIntent.putExtra("outputX", 150);
        picIntent.putExtra("outputY", 150);
        picIntent.putExtra("scale", true);//是否保留比例  

        // With return-data the bitmap travels in the result extras, which is what the
        // SetPhotoZoomRequestCode branch reads.
        picIntent.putExtra("return-data", true);
        picIntent.putExtra("noFaceDetection", true); // no face detection  
        startActivityForResult(picIntent, SetPhotoZoomRequestCode);//设置裁减请求码

    }

    /**
     * 将图片转换成base64文件
     * 
     * @param filePath
     * @return
     * @throws Exception
     */
    private String encodeBase64File(String filePath) throws Exception
    {
        // The buffer is sized from file.length() cast to int. Base64 turns every 3 bytes into 4
        // chars, and DEFAULT adds line breaks.
        File file = new File(filePath);
        FileInputStream inFile = new FileInputStream(file);
        // The whole file is read into one array, so the Base64 text grows with the size of the
        // saved photo.
        byte[] buffer = new byte[(int) file.length()];
        inFile.read(buffer);
        inFile.close();
        return Base64.encodeToString(buffer, Base64.DEFAULT);
    }

    /**
     * Callback from BaseTask; the loading indicator is hidden first, whatever the outcome.
     */
    @Override
    public void refresh(int taskID, Object obj)
    {
        hideLoading();
        // Only when MOACommonAction.checkReturn accepts obj does the task id decide what happens
        // next.
        if (MOACommonAction.checkReturn(obj, true, JDRegistActivity.this)) {
            switch (taskID) {
                case TaskId_Register:
                    ToastUtil.toastShort(JDRegistActivity.this, "注册成功!");
                    // Closing the screen returns the user to the previous activity after a
                    // successful registration.
                    JDRegistActivity.this.finish();
                    break;
            }
        }
    }
}
