/*
 * Lets the signed-in user edit their nickname and avatar. initView fills the fields from the
 * stored user and prepares a single-image picker. A tap on the avatar first asks for camera and
 * storage permissions, then opens the picker. The chosen jpeg or png is cropped to a square under
 * request code 200, and onActivityResult keeps the cropped file path in imagePath. Confirm checks
 * the nickname length and posts uid, token, the nickname and, when set, the cropped file to the
 * profile endpoint, closing the screen on success; the address and account-safety rows only start
 * other screens.
 */
package com.shopping.android.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.shopping.android.R;
import com.shopping.android.http.Callback;
import com.shopping.android.http.HttpUtils;
import com.shopping.android.http.JsonUtils;
import com.shopping.android.model.mg.UserDataModel;
import com.shopping.android.utils.CommentUtil;
import com.shopping.android.utils.MediaLoader;
import com.shopping.android.utils.SPUtil;
import com.yanzhenjie.album.Action;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumConfig;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.Filter;
import com.yanzhenjie.album.api.ImageMultipleWrapper;
import com.yanzhenjie.album.api.widget.Widget;
import com.yanzhenjie.durban.Controller;
import com.yanzhenjie.durban.Durban;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.RuntimePermissions;

@RuntimePermissions
public class MyselfMessageActivity extends BaseActivity {
    @BindView(R.id.head_img)
    CircleImageView headImg;
    @BindView(R.id.userhead_layout)
    LinearLayout userheadLayout;
    @BindView(R.id.username_edit)
    EditText     usernameEdit;
    @BindView(R.id.phone_edit)
    EditText     phoneEdit;
    @BindView(R.id.adress_layout)
    LinearLayout adressLayout;
    @BindView(R.id.account_Safe_layout)
    LinearLayout accountSafeLayout;
    @BindView(R.id.ok_tv)
    TextView     okTv;

    /**
     * Built once in initImagePicker and reused by every UpdateHeadImg call; it stays null until
     * initView has run.
     */
    private ImageMultipleWrapper imageMultipleWrapper;
    /**
     * Stays empty until a crop succeeds; while it is empty, confirm sends only the nickname and no
     * headpic file.
     */
    private String imagePath = "";
    @Override
    protected int getContentLayoutRes () {
        return  R.layout.myself_message_activity;
    }

    @Override
    protected void initView () {
        //加载用户信息
        final UserDataModel userDataModel = SPUtil.getUserDataModel();
        // With no stored user the fields stay empty, but the picker is still prepared below.
        if (userDataModel != null){
            String nickname = userDataModel.getData().getNickname();
            if (!TextUtils.isEmpty(nickname)){
                usernameEdit.setText(nickname);
            }
            String mobile = userDataModel.getData().getMobile();
            if (!TextUtils.isEmpty(mobile)){
                phoneEdit.setText(mobile);
            }
            if (!TextUtils.isEmpty(userDataModel.getData().getHeadpic())){
                Glide.with(this).load(userDataModel.getData().getHeadpic()).into(headImg);
            }
        }
        initImagePicker();
    }

    @Override
    protected void initHttpData () {

    }

    private void initImagePicker(){
        Widget widget = Widget.newDarkBuilder(this)
                .title("请选择图片")
                .statusBarColor(getResources().getColor(R.color.bottom_menu_tv_color))
                .toolBarColor(getResources().getColor(R.color.bottom_menu_tv_color))
                .navigationBarColor(getResources().getColor(R.color.white))
                .mediaItemCheckSelector(getResources().getColor(R.color.white),getResources().getColor(R.color.bottom_menu_tv_color))
                .bucketItemCheckSelector(getResources().getColor(R.color.white),getResources().getColor(R.color.bottom_menu_tv_color))
                .buttonStyle(Widget.ButtonStyle.newLightBuilder(this).setButtonSelector(getResources().getColor(R.color.white),getResources().getColor(R.color.bottom_menu_tv_color)).build())
                .build();
        // MediaLoader is registered as the album's image loader before the picker wrapper is
        // created below.
        Album.initialize(AlbumConfig.newBuilder(this)
                .setAlbumLoader(new MediaLoader())
                .build());
        // Multiple-choice mode capped by selectCount(1), so the result list holds at most one
        // file; camera(true) also lets the user take a new photo.
        imageMultipleWrapper = Album.image(this)
                .multipleChoice()
                .camera(true)
                .widget(widget)
                .columnCount(3)
                .selectCount(1)
                .filterMimeType(new Filter<String>() {
                    @Override
                    public boolean filter(String value) {
                        // Returning false keeps an item: empty mime types and any type containing
                        // image/jpeg or image/png are kept, while every other type returns true
                        // and, with afterFilterVisibility(false), is left out of the grid.
                        if (TextUtils.isEmpty(value)){
                            return false;
                        }
                        if (value.contains("image/jpeg") || value.contains("image/png")){
                            return  false;
                        }
                        return  true;
                    }
                })
                .afterFilterVisibility(false)
                .onResult(new Action<ArrayList<AlbumFile>>() {
                    @Override
                    public void onAction(@NonNull ArrayList<AlbumFile> mAlbumFiles) {
                        // Only the first file is used, which matches the one-item selection limit.
                        AlbumFile albumFile = mAlbumFiles.get(0);
                        if (albumFile.getMediaType() == AlbumFile.TYPE_IMAGE){
                            String path = albumFile.getPath();
                            // A second check on the path text passes if png, jpg or jpeg appears
                            // anywhere in it, for example /x/a.jpg; otherwise the user is asked to
                            // pick again and nothing is cropped.
                            if (path.contains("png") || path.contains("jpg") || path.contains("jpeg")) {
                                ArrayList<String> list = new ArrayList<>();
                                list.add(path);
                                cutPicture(list);
                            }else{
                                showToast("请重新选择图片");
                            }
                        }
                    }
                }).onCancel(new Action<String>() {
                    @Override
                    public void onAction(@NonNull String result) {

                    }
                });
    }

    private void cutPicture(ArrayList<String> images){
        // Starts the cropper for the picked paths; the result comes back through onActivityResult
        // under request code 200, which must match the check there.
        Durban.with(MyselfMessageActivity.this)
                .title("裁剪")
                .statusBarColor(ContextCompat.getColor(this, R.color.bottom_menu_tv_color))
                .toolBarColor(ContextCompat.getColor(this, R.color.bottom_menu_tv_color))
                .navigationBarColor(ContextCompat.getColor(this, R.color.white))
                .inputImagePaths(images)
                .outputDirectory(CommentUtil.getAppRootPath(this).getAbsolutePath() + "/shoppingmall/")
                .maxWidthHeight((int) CommentUtil.dpToPx(500), (int) CommentUtil.dpToPx(500))
                .aspectRatio(1.0f, 1.0f)
                .compressFormat(Durban.COMPRESS_JPEG)
                .compressQuality(90)
                .gesture(Durban.GESTURE_ALL)
                .controller(Controller.newBuilder()
                        .enable(false)
                        .rotation(true)
                        .rotationTitle(true)
                        .scale(true)
                        .scaleTitle(true)
                        .build())
                .requestCode(200)
                .start();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results with other request codes are left to the superclass call above.
        if (requestCode == 200) {
            try {
                // Result paths are parsed before resultCode is checked; a null or empty list does
                // nothing, and any exception while parsing or loading leaves imagePath as it was.
                ArrayList<String> imgs = Durban.parseResult(data);
                if (imgs != null && imgs.size() > 0) {
                    String croppedPath = imgs.get(0);
                    if (resultCode == RESULT_OK){//裁剪成功
                        Glide.with(this).load(croppedPath).into(headImg);
                        // Only a successful crop replaces imagePath, so a failed retry keeps the
                        // previous cropped file for upload.
                        imagePath = croppedPath;
                    }else{
                        showToast("裁剪失败,请重试");
                    }
                }
            }catch (Exception e){
            }
        }
    }

    @Override
    protected void onCreate (@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated fields and click handlers to this activity after the base onCreate.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.head_img, R.id.userhead_layout, R.id.adress_layout, R.id.account_Safe_layout,R.id.ok_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Both the avatar image and its row open the picker through the generated permission
            // check rather than calling UpdateHeadImg directly.
            case R.id.userhead_layout:
            case R.id.head_img:
                MyselfMessageActivityPermissionsDispatcher.UpdateHeadImgWithPermissionCheck(this);
                break;
            case R.id.adress_layout:
                Intent intent = new Intent(this,MyAddressListActivity.class);
                intent.putExtra("id","1");
                startActivity(intent);
                break;
            case R.id.account_Safe_layout:
                startActivity(SafeSettingActivity.class);
                break;
            case R.id.ok_tv:
                // Length is measured after trimming, so "  abcdefghi " counts 9 characters and is
                // rejected with a toast, while an empty name passes this check.
                if (usernameEdit.getText().toString().trim().length() > 8){
                    Toast.makeText(this, "昵称最多8个字符", Toast.LENGTH_SHORT).show();
                    return;
                }
                changeHeadOrNickName(usernameEdit.getText().toString().trim(),imagePath);
                break;
        }
    }

    //修改昵称和头像
    private void changeHeadOrNickName(String name,String img){
        // The dialog is shown only with a stored user and is closed only by the request
        // callbacks.
        final UserDataModel userDataModel = SPUtil.getUserDataModel();
        if (userDataModel != null){
            showDialog();
            UserDataModel.DataBean data = userDataModel.getData();
            // uid and token come from the stored user; the nickname is the trimmed text passed in
            // from onViewClicked.
            Map<String, String> textContent = new HashMap<>();
            textContent.put("uid", data.getUid());
            textContent.put("token", data.getToken());
            textContent.put("nickname", name);//昵称

            Map<String, String> fileContent = new HashMap<>();
            // The headpic file part is added only after a successful crop, so an unchanged avatar
            // posts the text fields alone.
            if (!TextUtils.isEmpty(img)) {
                fileContent.put("headpic", img);//头像
            }
            HttpUtils.POST_WHITH_UPLOAD("/api/mine/center.html", textContent, fileContent,new HashMap<String, String>(), false, null, new Callback() {
                @Override
                public void onStart() {

                }

                @Override
                public void onSucceed(String json, String code, Object data) {
                    String msg = JsonUtils.getSinglePara(json, "msg");
                    showToast(msg);
                    // The server's msg field is shown before the screen is removed.
                    removeActivity(MyselfMessageActivity.this);
                }

                @Override
                public void onOtherStatus(String json, String code) {
                    // Other status codes only show the server's msg and leave the screen open, so
                    // the user can edit and try again.
                    String msg = JsonUtils.getSinglePara(json, "msg");
                    showToast(msg);
                }

                @Override
                public void onFailed(Throwable ex) {
                    dismissDialog();
                }

                @Override
                public void onFinish() {
                    dismissDialog();
                }
            });
        }
    }

    /**
     * Reached only through the dispatcher once camera and both storage permissions are granted; it
     * does nothing if initView has not yet built the picker.
     */
    @NeedsPermission({Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void UpdateHeadImg() {
        if (imageMultipleWrapper != null){
            imageMultipleWrapper.start();
        }
    }

    @SuppressLint("NeedOnRequestPermissionsResult")
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the results to the generated dispatcher, which reopens the picker only for its
        // own request code and only when every permission was granted.
        MyselfMessageActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }
}
