/*
 * Invite-friends screen: it loads the user's profile to show a QR code image, keeps the share text
 * and link, and shares them through ShareUtil when the share label is tapped. initHttpData posts
 * the stored uid and token, saves the returned model under user_data, and fills mEwmImg,
 * share_desc and share_url only when the server sends non-empty values. A second path needs
 * storage permissions and goes through MyShareActivityPermissionsDispatcher, which calls the
 * annotated methods below. That path screenshots the main layout, asks the media scanner to index
 * the file and shares a bitmap of the layout.
 */
package com.shopping.android.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.shopping.android.R;
import com.shopping.android.http.Callback;
import com.shopping.android.http.HttpUtils;
import com.shopping.android.model.mg.UserDataModel;
import com.shopping.android.utils.CommentUtil;
import com.shopping.android.utils.DataSafeUtils;
import com.shopping.android.utils.SPUtil;
import com.shopping.android.utils.ShareUtil;
import com.umeng.socialize.UMShareAPI;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

@RuntimePermissions
public class MyShareActivity extends BaseActivity {


    @BindView(R.id.share_tv)
    TextView shareTv;
    @BindView(R.id.erweima_img)
    ImageView erweimaImg;
    @BindView(R.id.ll_main_share)
    LinearLayout ll_main_share;

    /**
     * QR code image URL from the profile response; it stays empty until a non-empty value arrives.
     */
    String mEwmImg = "";
    private String mUid = "";
    private String mToken = "";
    /**
     * Share text and link. A tap before the profile loads, or with a response lacking them, shares
     * empty strings.
     */
    String share_desc="";
    String share_url="";
    @Override
    protected void initView() {
        setMyTitle("邀请好友");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void initHttpData() {
        showDialog();
        UserDataModel mModel = SPUtil.getUserDataModel();
        if (mModel != null) {
            mUid = mModel.getData().getUid();
            mToken = mModel.getData().getToken();
        }

        Map<String, String> params = new HashMap<>();
        params.put("uid",mUid);
        params.put("token",mToken);

        HttpUtils.POST("/api/mine/my.html",params, UserDataModel.class, new Callback<UserDataModel>() {


            @Override
            public void onSucceed(String json, String code,UserDataModel model) {

                    // The whole response is cached as JSON under user_data before any field is
                    // checked.
                    SPUtil.put("user_data", JSONObject.toJSONString(model));
                    if(!DataSafeUtils.isEmpty(model.getData().getQrcode())) {
                        mEwmImg = model.getData().getQrcode();
                        Glide.with(MyShareActivity.this).load(mEwmImg).into(erweimaImg);
                    }
                if(!DataSafeUtils.isEmpty(model.getData().getShare_desc())){
                    share_desc = model.getData().getShare_desc();
                }if(!DataSafeUtils.isEmpty(model.getData().getShare_url())){
                share_url = model.getData().getShare_url();
            }

            }

            @Override
            public void onOtherStatus(String json, String code) {

            }

            @Override
            public void onFailed(Throwable throwable) {
                dismissDialog();
            }

            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {
                dismissDialog();
            }
        });
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.myshare_layout;
    }


    @OnClick(R.id.share_tv)
    public void onViewClicked() {
        // The first argument is empty and the title is fixed; only the description and link come
        // from the profile.
        ShareUtil.sharecallback(this, "", "邀请好友一起领好礼啦！", share_desc,share_url);
    }

    private boolean checkLoginStatue() {
        // Returns true when a user model is stored; otherwise it opens the login screen with
        // isfrom=share and returns false.
        if (SPUtil.getUserDataModel() == null) {
            //“不能分享因为未登陆！！！”
            Intent intent = new Intent(this, LoginActivity.class);
            intent.putExtra("isfrom", "share");
            startActivity(intent);
            return false;
        } else {
            return true;
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result so the dispatcher can route request code 5 to needsPermission or to
        // one of the denial handlers.
        MyShareActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * 保存图片到图库中
     */
    @NeedsPermission({Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE})
    void needsPermission() {
        String path = CommentUtil.screenShotWholeScreen(ll_main_share);
        // An empty path means the screenshot failed. Otherwise the scan broadcast lets the saved
        // file be picked up by the media library.
        if (!TextUtils.isEmpty(path)) {
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            File file = new File(path);
            Uri uri = Uri.fromFile(file);
            intent.setData(uri);
            this.sendBroadcast(intent);

            // The shared bitmap is drawn again from the view rather than read back from the saved
            // file.
            Bitmap mBitmap = view2Bitmap(ll_main_share);
            ShareUtil.WxBitmapShare(this,mBitmap);
        } else {
            showToast("截图失败");
        }
    }

    @OnShowRationale({Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE})
    void onShowRationale(final PermissionRequest request) {//调用request.proceed()，重新尝试请求权限；调用request.cancel()，取消请求权限。
        new AlertDialog.Builder(this)
                .setMessage("缺少相关权限，可能无法正常使用")
                .setPositiveButton("申请", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        request.proceed();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        request.cancel();
                    }
                })
                .show();
    }

    /**
     * Called by the dispatcher when the user refuses, either in the system prompt or in the
     * rationale dialog.
     */
    @OnPermissionDenied({Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE})
    void onPermissionDenied() {
        Toast.makeText(this, "没有相关权限，部分功能可能无法正常运行", Toast.LENGTH_SHORT).show();
    }

    /**
     * Called when a refusal comes back and no rationale may be shown any more.
     */
    @OnNeverAskAgain({Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE})
    void onNeverAskAgain() {
        Toast.makeText(this, "您已拒绝使用权限，请前往设置中心给应用授予权限", Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes activity results to UMShareAPI so its share flow receives them.
        UMShareAPI.get(this).onActivityResult(requestCode,resultCode,data);
    }
    /**
     * Draws the view into a new ARGB_8888 bitmap of its current size: its background first (or
     * white if it has none), then the view itself. A null view gives null; a view with zero width
     * or height makes Bitmap.createBitmap throw.
     */
    public static Bitmap view2Bitmap(View view) {
        if (view == null) {
            return null;
        }

        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);

        // 获及控件的背景
        Drawable drawable = view.getBackground();
        if (drawable != null) {
            drawable.draw(canvas);
        } else {
            // 绘制白色
            canvas.drawColor(Color.WHITE);
        }
        view.draw(canvas);
        return bitmap;
    }
}
