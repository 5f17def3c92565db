/*
 * Feedback screen where the user types text, picks a category and attaches cropped images that are
 * uploaded one by one before the text is sent. Tapping the grid's add cell opens the gallery
 * (request 110), and the picked image goes to a system crop activity (request 112) whose output
 * file is added to the grid right away. When cropping succeeds, that item is queued in pendingPics
 * and its file is uploaded. showPicUrl pairs each returned URL with the oldest queued item, and
 * onClick sends the text along with every URL collected in picPaths.
 */
package com.briraria.app.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.briraria.app.R;
import com.briraria.app.adapter.GridViewPicAdapter;
import com.briraria.app.app.BaseSwipeBackTitleActivity;
import com.briraria.app.bean.GridPicitemBean;
import com.briraria.app.controller.UploadPicControlContract;
import com.briraria.app.controller.UserOperateContract;
import com.briraria.app.controller.presenter.UploadPicControlPresenter;
import com.briraria.app.controller.presenter.UserOperateControlPresenter;
import com.briraria.app.tools.CheckUITextEmpty;
import com.briraria.app.tools.DensityUtil;
import com.briraria.app.ui.GridViewForScrollView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MineFeedBackActivity extends BaseSwipeBackTitleActivity implements UserOperateContract.FeedBackView, UploadPicControlContract.View, View.OnClickListener {
    @BindView(R.id.afb_commintTypeRoot)
    public RadioGroup TypeRoot;

    @BindView(R.id.afb_commintContent)
    public EditText commintContent;

    @BindView(R.id.afb_commintFeedback)
    public TextView commintFeedback;

    @BindView(R.id.afb_picGv)
    public GridViewForScrollView picGv;

    /**
     * Category code 1, 2 or 3 from the radio buttons; 2 matches afb_checkRb, which registerEvent
     * checks first.
     */
    private int feedbackType = 2;

    private UserOperateContract.Presenter userOperatePresenter = null;
    private UploadPicControlContract.Presenter uploadPicPresenter = null;
    private Uri cropUri;
    /**
     * Items shown in the grid and passed to the adapter; each change here is followed by
     * notifyDataSetChanged.
     */
    private List<GridPicitemBean> picItems = new ArrayList<>();
    /**
     * Uploaded image URLs in arrival order; this list becomes the array sent with the feedback.
     */
    private ArrayList<String> picPaths = new ArrayList<>();
    /**
     * Items whose upload has not answered yet, oldest first; showPicUrl takes from the front.
     */
    private List<GridPicitemBean> pendingPics = new ArrayList<>();
    /**
     * Links a grid item to its uploaded URL, so removing the item can also drop that URL from
     * picPaths.
     */
    private Map<GridPicitemBean, String> picUrls = new HashMap<>();
    private GridViewPicAdapter picAdapter = null;

    @Override
    public void initData() {
        userOperatePresenter = new UserOperateControlPresenter(this);
        uploadPicPresenter = new UploadPicControlPresenter(this);
    }

    /**
     * Creates an empty time-named .png in the app's external Downloads directory and points
     * cropUri at it. It then builds a 1:1 crop intent with a 200dp square output written to that
     * file instead of being returned in the intent. The file is added to the grid before cropping
     * starts, so request 112 takes the last grid item. If the file can't be created, null is
     * returned.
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

            GridPicitemBean picbean = new GridPicitemBean(file.getPath());
            picItems.add(picbean);
            picAdapter.notifyDataSetChanged();

            return intent;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Closes with the top_out exit animation and no enter animation.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, R.anim.top_out);
    }

    @Override
    public void initView(View view) {
        super.initStateView(this);
        picAdapter = new GridViewPicAdapter(this, picItems)
                .setOnItemClickListener(new GridViewPicAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        // A position at or past the end of picItems is the add cell and opens the
                        // gallery; any other position removes that picture. An item whose upload
                        // hasn't answered yet has no URL, so picPaths stays unchanged.
                        if (position >= picItems.size()) {
                            Intent gallery =
                                    new Intent(
                                            Intent.ACTION_PICK,
                                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                            startActivityForResult(gallery, 110);
                        } else {
                            // Removes the item and then its URL mapping; picPaths.remove drops the
                            // first equal string.
                            String url = picUrls.remove(picItems.remove(position));
                            if (url != null) {
                                picPaths.remove(url);
                            }
                            picAdapter.notifyDataSetChanged();
                        }
                    }
                });
        picGv.setAdapter(picAdapter);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 110: {
                    // data.getData() is the URI chosen in the gallery, and buildCropIntent also
                    // adds the new grid item.
                    startActivityForResult(
                            buildCropIntent(data.getData()),
                            112);
                    break;
                }
                case 112: {
                    // The item just added by buildCropIntent is the last one in picItems; it is
                    // queued before the upload so showPicUrl can match the answer to it.
                    pendingPics.add(picItems.get(picItems.size() - 1));
                    uploadPicPresenter.uploadPic(cropUri);
                    break;
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.inflateContent(R.layout.activity_feed_back);
        super.setTitle(R.string.feedback);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (userOperatePresenter != null) {
            userOperatePresenter.stop();
        }
    }

    @Override
    public void registerEvent(View view) {
        TypeRoot.check(R.id.afb_checkRb);
        TypeRoot.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.afb_checkRba) {
                    feedbackType = 1;
                } else if (checkedId == R.id.afb_checkRb) {
                    feedbackType = 2;
                } else if (checkedId == R.id.afb_checkRbb) {
                    feedbackType = 3;
                }
            }
        });

        commintFeedback.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.afb_commintFeedback) {
            EditText[] contents = new EditText[]{commintContent};
            // Sending is refused while the text field is empty; pictures are optional.
            if (CheckUITextEmpty.isAnyEmpty(contents)) {
                super.showMessage("请输入宝贵意见!");
                return;
            }
            String[] images = new String[picPaths.size()];
            String[] paths = picPaths.toArray(images);
            userOperatePresenter.sendCommentWithImages(commintContent.getText().toString(), paths);
        }
    }

    @Override
    public void showFeedbackSuccess() {
        finish();
    }

    @Override
    public void showPicUrl(String url) {
        // URLs are matched to queued items in order: after picking A and then B, pendingPics is
        // [A, B] and the first URL goes to A. If A was removed from the grid in the meantime, its
        // URL is dropped. With nothing queued, the URL is still kept in picPaths.
        GridPicitemBean bean = pendingPics.isEmpty() ? null : pendingPics.remove(0);
        if (bean == null || picItems.contains(bean)) {
            if (bean != null) {
                picUrls.put(bean, url);
            }
            picPaths.add(url);
        }
    }
}
