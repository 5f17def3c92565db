/*
 * Profile screen that loads the user's details and lets them replace the avatar and edit nickname,
 * signature, job and email. initView creates both presenters and starts loading, and showUserInfo
 * fills the rows. A header tap offers gallery (request 110) or camera, and request 111 crops a
 * fixed camera file. Either image goes through a system crop (request 112); the cropped file at
 * cropUri is uploaded, showPicUrl forwards the returned path to uploadPicPath, and showHeadPic
 * shows the URL and posts it on EventBus. The other rows open ChangeOtherInfoActivity with request
 * codes 2 to 5, and the returned text updates the matching row.
 */
package com.briraria.app.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.github.nukc.stateview.StateView;
import com.briraria.app.R;
import com.briraria.app.app.BaseSwipeBackTitleActivity;
import com.briraria.app.bean.UserAvaterBean;
import com.briraria.app.bean.UserInfoBean;
import com.briraria.app.controller.UploadPicControlContract;
import com.briraria.app.controller.UserInfoControlContract;
import com.briraria.app.controller.presenter.UploadPicControlPresenter;
import com.briraria.app.controller.presenter.UserInfoControlPresenter;
import com.briraria.app.tools.DensityUtil;
import com.briraria.app.tools.HC_Screen;
import com.briraria.app.tools.PermissionTool;
import com.briraria.app.tools.SystemUtils;
import com.briraria.app.ui.GlideApp;
import com.briraria.app.ui.ImageDIalog;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.IOException;

import org.greenrobot.eventbus.EventBus;

public class MinePersonalActivity extends BaseSwipeBackTitleActivity implements UserInfoControlContract.UserInfoView, UploadPicControlContract.View,
        UploadPicControlContract.HeadView, View.OnClickListener {

    @BindView(R.id.amp_headerRoot)
    public ConstraintLayout headerRoot;

    @BindView(R.id.amp_nickNameRoot)
    public ConstraintLayout nickNameRoot;

    @BindView(R.id.amp_signRoot)
    public ConstraintLayout signRoot;

    @BindView(R.id.amp_jobRoot)
    public ConstraintLayout jobRoot;

    @BindView(R.id.amp_emailRoot)
    public ConstraintLayout emailRoot;

    @BindView(R.id.amp_headerIv)
    public CircleImageView headerIv;

    @BindView(R.id.amp_nickNameTv)
    public TextView nickNameTv;

    @BindView(R.id.amp_signTv)
    public TextView signTv;

    @BindView(R.id.amp_jobTv)
    public TextView jobTv;

    @BindView(R.id.amp_emailTv)
    public TextView emailTv;

    private UserInfoControlContract.Presenter userInfoPresenter = null;
    private UploadPicControlContract.Presenter uploadPicPresenter = null;
    /**
     * File the current crop writes to; both crop builders set it and request 112 reads it, so only
     * the latest crop is uploaded.
     */
    private Uri cropUri;

    @Override
    public void initData() {

    }

    @NonNull
    private Intent buildCropIntentForFile(String path, String file) {
        try {
            // Any file of the same name is deleted and recreated, so the cropper writes into an
            // empty file.
            File output = new File(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getPath(), System.currentTimeMillis() + ".png");
            if (output.exists()) {
                output.delete();
            }
            output.createNewFile();
            Intent intent = new Intent("com.android.camera.action.CROP");
            File cameraFile = new File(path, file);
            Uri uri = null;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                uri = FileProvider.getUriForFile(this,
                        "com.briraria.app.fileProvider", cameraFile);

            } else {
                uri = Uri.fromFile(cameraFile);

            }
            cropUri = Uri.fromFile(output);

            intent.putExtra("crop", true);
            intent.putExtra("aspectX", 1);
            intent.putExtra("aspectY", 1);
            intent.putExtra("outputX", DensityUtil.dp2px(this, 200));
            intent.putExtra("outputY", DensityUtil.dp2px(this, 200));
            intent.putExtra("scale", true);
            intent.putExtra("return-data", false);
            if (uri != null) {
                intent.setDataAndType(uri, "image/*");
            }
            if (cropUri != null) {
                intent.putExtra("output", cropUri);
            }
            intent.putExtra("noFaceDetection", true); // no face detection
            intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
            return intent;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Same crop setup for a URI picked from the gallery, which is passed to the cropper unchanged.
     */
    @NonNull
    private Intent buildCropIntent(Uri uri) {
        try {
            Intent intent = new Intent("com.android.camera.action.CROP");
            File file = new File(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getPath(), System.currentTimeMillis() + ".png");
            if (file.exists()) {
                file.delete();
            }
            file.createNewFile();
            cropUri = Uri.fromFile(file);

            intent.putExtra("crop", true);
            intent.putExtra("aspectX", 1);
            intent.putExtra("aspectY", 1);
            intent.putExtra("outputX", DensityUtil.dp2px(this, 200));
            intent.putExtra("outputY", DensityUtil.dp2px(this, 200));
            intent.putExtra("scale", true);
            intent.putExtra("return-data", false);
            if (uri != null) {
                intent.setDataAndType(uri, "image/*");
            }
            if (cropUri != null) {
                intent.putExtra("output", cropUri);
            }
            intent.putExtra("noFaceDetection", true); // no face detection
            intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());

            return intent;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Exits with the top_out animation and no enter animation.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, R.anim.top_out);
    }

    @Override
    public void initView(View view) {
        HC_Screen.setViewSize(headerIv, 90, 90);
        // The retry listener reads userInfoPresenter only when clicked, so assigning that field a
        // few lines below is in time.
        super.initStateViewWithViewRetry(view, new StateView.OnRetryClickListener() {
            @Override
            public void onRetryClick() {
                userInfoPresenter.loadUserInfoData(true);
            }
        });
        userInfoPresenter = new UserInfoControlPresenter(this);
        uploadPicPresenter = new UploadPicControlPresenter(this, this);
        userInfoPresenter.loadUserInfoData(true);
    }

    @Override
    public void showHeadPic(String url) {
        // headerIv is null once the bindings are cleared, so a late upload result only skips the
        // image; the avatar event is still posted, tagged 1 with the URL.
        if (headerIv != null) {
            GlideApp.with(this).load(url).placeholder(R.drawable.profile_avatr_default).into(headerIv);
        }
        EventBus.getDefault().post(new UserAvaterBean(1, url));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 110: {
                    startActivityForResult(
                            buildCropIntent(data.getData()),
                            112);
                    break;
                }
                // Request 111 does not read data; it crops the fixed file output.png in the
                // external cache directory.
                case 111: {
                    startActivityForResult(
                            buildCropIntentForFile(getExternalCacheDir().getPath(), "output.png"),
                            112);
                    break;
                }
                // cropUri points at the file made by whichever builder ran last.
                case 112: {
                    uploadPicPresenter.uploadPic(cropUri);
                    break;
                }
                // Nickname and signature changes update the row and post a UserInfoBean with id
                // -10000 carrying only the changed field; job and email only update their rows.
                case 2: {
                    nickNameTv.setText(data.getStringExtra("result"));

                    UserInfoBean bean = new UserInfoBean();
                    bean.setId(-10000);
                    bean.setDisplay_name(data.getStringExtra("result"));
                    EventBus.getDefault().post(bean);
                    break;
                }
                case 3: {
                    signTv.setText(data.getStringExtra("result"));

                    UserInfoBean bean = new UserInfoBean();
                    bean.setId(-10000);
                    bean.setUser_sign(data.getStringExtra("result"));
                    EventBus.getDefault().post(bean);
                    break;
                }
                case 4: {
                    jobTv.setText(data.getStringExtra("result"));
                    break;
                }
                case 5: {
                    emailTv.setText(data.getStringExtra("result"));
                    break;
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.amp_headerRoot) {
            ImageDIalog imageDIalog = new ImageDIalog(this, new ImageDIalog.OnClickback() {
                @Override
                public void onCodeSelected(int code) {
                    // Choosing the gallery starts ACTION_PICK on external images, which is
                    // answered as request 110.
                    if (ImageDIalog.GALLERY_CODE == code) {
                        Intent gallery =
                                new Intent(
                                        Intent.ACTION_PICK,
                                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        startActivityForResult(gallery, 110);
                    } else if (ImageDIalog.CAMERA_CODE == code) {
                        // When checkPermission returns false, handling ends here and no photo is
                        // taken.
                        if (!PermissionTool.checkPermission(MinePersonalActivity.this)) {
                            return;
                        }
                        SystemUtils.takePhoto(MinePersonalActivity.this);
                    }
                }
            });
            imageDIalog.show();
        } else {
            // Any other clicked view opens the text editor: tip is the label, key names the field,
            // and the current text is passed under that same key. The request code (2 to 5) tells
            // onActivityResult which row to update. An unmatched id leaves it at 0, which
            // onActivityResult does not handle.
            Intent intent = new Intent(this, ChangeOtherInfoActivity.class);
            int result = 0;
            switch (view.getId()) {
                case R.id.amp_nickNameRoot: {
                    intent.putExtra("tip", "昵称");
                    intent.putExtra("key", "display_name");
                    intent.putExtra("display_name", nickNameTv.getText().toString());
                    result = 2;
                    break;
                }
                case R.id.amp_signRoot: {
                    intent.putExtra("tip", "签名");
                    intent.putExtra("key", "sign");
                    intent.putExtra("sign", signTv.getText().toString());
                    result = 3;
                    break;
                }
                case R.id.amp_jobRoot: {
                    intent.putExtra("tip", "职业");
                    intent.putExtra("key", "occu");
                    intent.putExtra("occu", jobTv.getText().toString());
                    result = 4;
                    break;
                }
                case R.id.amp_emailRoot: {
                    intent.putExtra("tip", "邮箱");
                    intent.putExtra("key", "email");
                    intent.putExtra("email", emailTv.getText().toString());
                    result = 5;
                    break;
                }
            }
            // Started for a result so the edited text comes back in the "result" extra.
            startActivityForResult(intent, result);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.inflateContent(R.layout.activity_mine_personal);
        super.setTitle(R.string.personalinfo);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (userInfoPresenter != null) {
            userInfoPresenter.stop();
            userInfoPresenter = null;
        }
        if (uploadPicPresenter != null) {
            uploadPicPresenter.stop();
            uploadPicPresenter = null;
        }
    }

    @Override
    public void registerEvent(View view) {
        // All five rows route their clicks to onClick, which tells them apart by view id.
        super.initOnClickEvent(this);
        super.bindClickViews(headerRoot, signRoot, nickNameRoot, jobRoot, emailRoot);
    }

    @Override
    public void showPicUrl(String picPath) {
        // The path returned by the upload is passed on to uploadPicPath for the next step.
        uploadPicPresenter.uploadPicPath(picPath);
    }

    @Override
    public void showUserInfo(UserInfoBean result) {
        // Each optional field falls back when it is null or empty: the default avatar drawable, or
        // placeholder text for signature, job and email. The nickname is set as given.
        if (result.getUser_avatar() != null && !result.getUser_avatar().equals("")) {
            GlideApp.with(this).load(result.getUser_avatar()).placeholder(R.drawable.profile_avatr_default).into(headerIv);
        } else {
            GlideApp.with(this).load(R.drawable.profile_avatr_default).into(headerIv);
        }

        nickNameTv.setText(result.getDisplay_name());
        if (result.getUser_sign() != null && !result.getUser_sign().equals("")) {
            signTv.setText(result.getUser_sign());
        } else {
            signTv.setText("未设置");
        }

        if (result.getUser_occu() != null && !result.getUser_occu().equals("")) {
            jobTv.setText(result.getUser_occu());
        } else {
            jobTv.setText("未设置");
        }

        if (result.getUser_email() != null && !result.getUser_email().equals("")) {
            emailTv.setText(result.getUser_email());
        } else {
            emailTv.setText("未填写");
        }
    }
}
