/*
 * Registers a new user account with an optional avatar picture. imageClick opens a sheet whose
 * first item takes a photo and whose second picks one from the gallery; gallery images go through
 * a 150×150 square crop. onActivityResult saves the chosen bitmap under a timestamp file name and
 * keeps its path in headPath. registClick checks the form, then register reads that file, encodes
 * it in Base64 and starts Task_userRegister, whose answer in refresh shows success and closes the
 * screen.
 */
package com.quaralia.wssb.actys;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;
import android.widget.Button;
import android.widget.EditText;

import butterknife.InjectView;
import butterknife.OnClick;

import com.quaralia.androidmobile.core.control.ToastUtil;
import com.quaralia.custom.ActionSheet;
import com.quaralia.frame.action.FrmTaskDealFlow;
import com.quaralia.frame.core.task.BaseTask;
import com.quaralia.mobileoa.actys.MOABaseActivity;
import com.quaralia.jdsb.tasks.Task_userRegister;
import com.quaralia.wssb.utils.FileUtils;
import com.quaralia.wssb.v6.jiangdu.R;
import com.google.gson.JsonObject;
import com.makeramen.RoundedImageView;

import java.io.File;
import java.io.FileInputStream;

public class MSBRegistActivity extends MOABaseActivity implements ActionSheet.MenuItemClickListener, BaseTask.BaseTaskCallBack {
    @InjectView(R.id.msb_regist_account)
    EditText accountText;
    @InjectView(R.id.msb_regist_image)
    RoundedImageView imageView;
    @InjectView(R.id.msb_regist_password)
    EditText passwordText;
    @InjectView(R.id.msb_regist_confirm_password)
    EditText confirmPasswordText;
    @InjectView(R.id.msb_regist_btn)
    Button registBtn;


    /**
     * Path of the saved avatar file. It stays empty until a picture is chosen, and empty means no
     * photo content is sent.
     */
    private String headPath = "";
    /**
     * Timestamp name of the saved avatar without extension; register appends ".jpg".
     */
    private String fileName = "";
    /**
     * Request codes that onActivityResult switches on to tell camera, gallery and crop results
     * apart.
     */
    private static final int TAKE_PICTURE = 1001;
    private static final int OpenPhoto_REQUESTCODE = 1002;
    private static final int SetPhotoZoomRequestCode = 1003;

    private static final int TaskId_Register=1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.msb_regist_activity);
        setTheme(com.quaralia.resource.R.style.ActionSheetStyleIOS7);

        getNbBar().hide();
    }

    @OnClick(R.id.msb_regist_image)
    public void imageClick() {
        ActionSheet menuView = new ActionSheet(this);
        menuView.setCancelButtonTitle("取消");// before add items
        menuView.addItems("拍照", "本地相册");
        menuView.setItemClickListener(this);
        menuView.setCancelableOnTouchMenuOutside(true);
        menuView.showMenu();
    }

    @OnClick(R.id.msb_regist_btn)
    public void registClick() {
        // Checks run in order and only the first failure is shown: the account is required and
        // needs at least 3 characters, the password is required and needs at least 6, and the
        // confirmation is required and must equal the password. E.g. a 2-character account is
        // refused even if the passwords also differ.
        if (TextUtils.isEmpty(accountText.getText())) {
            ToastUtil.toastShort(this, "登录账号不能为空!");
        } else if (accountText.getText().toString().length() < 3) {
            ToastUtil.toastShort(this, "账号不能小于3位!");
        } else if (TextUtils.isEmpty(passwordText.getText())) {
            ToastUtil.toastShort(this, "密码不能为空!");
        } else if (passwordText.getText().toString().length() < 6) {
            ToastUtil.toastShort(this, "密码不能小于6位!");
        } else if (TextUtils.isEmpty(confirmPasswordText.getText())) {
            ToastUtil.toastShort(this, "确认密码不能为空!");
        } else if (!passwordText.getText().toString().equals(confirmPasswordText.getText().toString())) {
            ToastUtil.toastShort(this, "两次密码不一样!");
        }
        else {
           // Any exception from register, such as a failure reading the avatar file, closes the
           // loading dialog that register opened and shows an image error toast.
           try{
               register();
           }
           catch (Exception e){
               hideLoading();
               ToastUtil.toastWorning(this, "图像存在问题!");
               e.printStackTrace();
           }
        }
    }

    @Override
    public void onItemClick(int index) {
        // Index 0 is the first sheet item (take photo) and index 1 the second (gallery); any other
        // index does nothing.
        switch (index) {
            case 0:
                photo();
                break;
            case 1:
                openpic();
                break;
            default:
                break;
        }
    }

    private void openpic() {
        // 打开手机中的相册
        Intent innerIntent = new Intent(Intent.ACTION_PICK, null);
        innerIntent.setDataAndType(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(innerIntent, OpenPhoto_REQUESTCODE);
    }

    public void photo() {
        Intent openCameraIntent = new Intent(
                MediaStore.ACTION_IMAGE_CAPTURE);
        startActivityForResult(openCameraIntent, TAKE_PICTURE);
    }

    private void register() throws Exception {
        showLoading();
        Task_userRegister task=new Task_userRegister(TaskId_Register,this);
        task.UserName=accountText.getText().toString();
        task.Password=passwordText.getText().toString();
        // With no avatar chosen, the empty path is sent as the photo; otherwise the file's bytes
        // are sent as Base64 text.
        task.Photo=headPath.equals("")?headPath:encodeBase64File(headPath);
        task.PhotoName=fileName+".jpg";
        task.start();
    }



    @Override
    public void refresh(final int taskId, Object obj) {
        hideLoading();
        new FrmTaskDealFlow(this, (JsonObject) obj,
                new FrmTaskDealFlow.BusinessOperation() {
                    @Override
                    public void deal() {
                        switch (taskId) {
                            case TaskId_Register:
                                ToastUtil.toastShort(MSBRegistActivity.this, "注册成功!");
                                finish();
                                break;
                            default:
                                break;
                        }
                    }
                }, null, null, null).dealFlow();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case TAKE_PICTURE:
                // A camera result is kept only when it is RESULT_OK; its bitmap comes in the
                // "data" extra and is saved and shown.
                if (resultCode == RESULT_OK) {
                    fileName=String.valueOf(System.currentTimeMillis());
                    Bitmap bm =(Bitmap) data.getExtras().get("data");
                    String path = FileUtils.saveBitmap(bm, fileName);
                    imageView.setImageBitmap(bm);
                    headPath = path;
                }
                break;
            case OpenPhoto_REQUESTCODE:
                // Gallery and crop results are checked for data instead of the result code. A
                // picked image is not used directly but is sent to the crop step first.
                if (data != null) {
                    startPhotoZoom(data.getData());
                }
                break;
            case SetPhotoZoomRequestCode:
                if (data != null) {
                    // The cropped bitmap comes in the "data" extra, which return-data set to true
                    // asks for; it is then saved and shown like a camera photo.
                    Bitmap bm =(Bitmap) data.getExtras().get("data");
                    fileName=String.valueOf(System.currentTimeMillis());
                    String path = FileUtils.saveBitmap(bm, fileName);
                    imageView.setImageBitmap(bm);
                    headPath = path;
                }
                break;
            default:
                break;
        }

    }

    /**
     * Asks an image cropper for a 1:1 crop scaled to 150×150 and returned inline; the result comes
     * back under SetPhotoZoomRequestCode.
     */
    public void startPhotoZoom(Uri uri) {
        Intent intent = new Intent();
        intent.setAction("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        // crop为true是设置在开启的intent中设置显示的view可以剪裁
        intent.putExtra("crop", "true");

        // aspectX aspectY 是宽高的比例
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);

        // outputX outputY 是裁剪图片宽高
        intent.putExtra("outputX", 150);
        intent.putExtra("outputY", 150);
        intent.putExtra("scale", true);
        intent.putExtra("return-data", true);
        intent.putExtra("noFaceDetection", true); // no face detection

        startActivityForResult(intent, SetPhotoZoomRequestCode);
    }

    private String encodeBase64File(String path) throws Exception {
        File file = new File(path);
        FileInputStream inputFile = new FileInputStream(file);
        // The buffer is sized to the whole file, with the length cast to int, so the file is held
        // in memory at once.
        byte[] buffer = new byte[(int) file.length()];
        inputFile.read(buffer);
        inputFile.close();
        // Base64.DEFAULT splits the output into lines with newline characters.
        return Base64.encodeToString(buffer, Base64.DEFAULT);
    }
}
