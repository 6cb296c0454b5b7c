/*
 * Lets the user rate an order with a star score, a text and up to three photos, then submits the
 * review. It reads the order id and number from the intent and the uid and token from stored user
 * data. initHttpData sends them to load the order's goods, which are shown in a list. Photos are
 * chosen with the Album picker once camera and storage permission is granted. Each photo path goes
 * into mPicList, and a thumbnail is inserted into the photo row at the same time. submitComment
 * uploads the score, the text and the photos, posts "orderdetail_refresh" and closes the screen.
 */
package com.shopping.android.activity;

import android.Manifest;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.shopping.android.R;
import com.shopping.android.customview.dialog.AlertDialog;
import com.shopping.android.http.Callback;
import com.shopping.android.http.HttpUtils;
import com.shopping.android.http.JsonUtils;
import com.shopping.android.model.EventBusModel;
import com.shopping.android.model.mg.UserDataModel;
import com.shopping.android.utils.CommentUtil;
import com.shopping.android.utils.MediaLoader;
import com.shopping.android.utils.SPUtil;
import com.yanzhenjie.album.Action;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumConfig;
import com.yanzhenjie.album.AlbumFile;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

/**
 * 评价订单：星级、文字、最多3张图片
 */
@RuntimePermissions
public class FoodWritingCommentActivity extends BaseActivity {

    @BindView(R.id.comment_sj_ratingbar)
    RatingBar commentSjRatingbar;
    @BindView(R.id.type_tv)
    TextView typeTv;
    @BindView(R.id.comment_sj_edit)
    EditText commentSjEdit;
    @BindView(R.id.submit_ok)
    TextView submitOk;
    @BindView(R.id.comment_recyclerview)
    RecyclerView commentRecyclerview;

    /**
     * The empty defaults mean that without stored user data the requests still go out, with an
     * empty uid and token.
     */
    private String mOrderId = "";
    private String mOrderNo = "";
    private String mUid = "";
    private String mToken = "";

    private BaseQuickAdapter<JSONObject, BaseViewHolder> mGoodsAdapter;
    List<JSONObject> mGoodsList = new ArrayList<>();
    //已选图片路径
    ArrayList<String> mPicList = new ArrayList<>();
    /**
     * The row of photo thumbnails; its last child stays in place, and new thumbnails are inserted
     * in front of it.
     */
    private LinearLayout mPicLayout;
    private ImageView mAddPicImg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.food_writing_comment_activity;
    }

    @Override
    protected void initView() {
        setMyTitle("评价");
        mOrderId = getIntent().getStringExtra("orderid");
        mOrderNo = getIntent().getStringExtra("orderno");
        // The number from the intent is shown at once and is replaced if the server returns an
        // order_no.
        if (!TextUtils.isEmpty(mOrderNo)) {
            typeTv.setText("订单编号：" + mOrderNo);
        }
        UserDataModel userDataModel = SPUtil.getUserDataModel();
        if (userDataModel != null) {
            mUid = userDataModel.getData().getUid();
            mToken = userDataModel.getData().getToken();
        }
        mGoodsAdapter = new BaseQuickAdapter<JSONObject, BaseViewHolder>(R.layout.writing_comment_goods_item, mGoodsList) {
            @Override
            protected void convert(BaseViewHolder helper, JSONObject item) {
                helper.setText(R.id.writing_goods_name, "" + item.getString("goods_name"));
                if (!TextUtils.isEmpty(item.getString("image"))) {
                    Glide.with(mContext).load(item.getString("image")).into((ImageView) helper.getView(R.id.writing_goods_img));
                }
            }
        };
        commentRecyclerview.setAdapter(mGoodsAdapter);
        commentRecyclerview.setLayoutManager(new LinearLayoutManager(this));

        mPicLayout = findViewById(R.id.comment_pic_layout);
        mAddPicImg = findViewById(R.id.comment_add_pic);
        mAddPicImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Runs choisePicData only after camera and storage permission is granted, showing
                // showPicRationale first when needed.
                FoodWritingCommentActivityPermissionsDispatcher.choisePicDataWithPermissionCheck(FoodWritingCommentActivity.this);
            }
        });
        submitOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitComment();
            }
        });
    }

    @Override
    protected void initHttpData() {
        // The loading dialog is closed by onFailed or onFinish.
        showDialog();
        Map<String, String> map = new HashMap<>();
        map.put("uid", mUid);
        map.put("token", mToken);
        map.put("order_id", "" + mOrderId);
        HttpUtils.POST("/api/mine/order_evaluate.html", map, new Callback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSucceed(String json, String code, Object o) {
                JSONObject data = JSONObject.parseObject(json).getJSONObject("data");
                // A reply without a "data" object leaves the goods list empty and the intent's
                // order number in place.
                if (data == null) {
                    return;
                }
                if (!TextUtils.isEmpty(data.getString("order_no"))) {
                    mOrderNo = data.getString("order_no");
                    typeTv.setText("订单编号：" + mOrderNo);
                }
                JSONArray goods = data.getJSONArray("goods_list");
                // Each goods entry is copied into a new list that replaces the adapter's data;
                // without "goods_list" the list keeps what it had.
                if (goods != null) {
                    List<JSONObject> list = new ArrayList<>();
                    for (int i = 0; i < goods.size(); i++) {
                        list.add(goods.getJSONObject(i));
                    }
                    mGoodsAdapter.setNewData(list);
                }
            }

            @Override
            public void onOtherStatus(String json, String code) {
                // A non-success status shows the server's "msg" field as a toast.
                showToast(JsonUtils.getSinglePara(json, "msg"));
            }

            @Override
            public void onFailed(Throwable e) {
                dismissDialog();
            }

            @Override
            public void onFinish() {
                dismissDialog();
            }
        });
    }

    private void submitComment() {
        // The cast cuts off half stars, so 3.5 is sent as 3, and a lone half star becomes 0 and is
        // rejected below.
        int scores = (int) commentSjRatingbar.getRating();
        if (scores <= 0) {
            showToast("请选择评分");
            return;
        }
        String content = commentSjEdit.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            showToast("请输入评价内容");
            return;
        }
        showDialog();
        Map<String, String> textContent = new HashMap<>();
        textContent.put("uid", mUid);
        textContent.put("token", mToken);
        textContent.put("order_id", "" + mOrderId);
        textContent.put("scores", "" + scores);
        textContent.put("content", content);
        Map<String, String> fileContent = new HashMap<>();
        // Photos are keyed by their position in mPicList; with two photos, the keys are img0 and
        // img1.
        for (int i = 0; i < mPicList.size(); i++) {
            fileContent.put("img" + i, mPicList.get(i));
        }
        HttpUtils.POST_WHITH_UPLOAD("/api/mine/order_evaluate_op.html", textContent, fileContent, new HashMap<String, String>(), false, null, new Callback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSucceed(String json, String code, Object o) {
                showToast(JsonUtils.getSinglePara(json, "msg"));
                //订单列表刷新
                EventBus.getDefault().post(new EventBusModel("orderdetail_refresh"));
                removeActivity(FoodWritingCommentActivity.this);
            }

            @Override
            public void onOtherStatus(String json, String code) {
                showToast(JsonUtils.getSinglePara(json, "msg"));
            }

            @Override
            public void onFailed(Throwable e) {
                dismissDialog();
            }

            @Override
            public void onFinish() {
                dismissDialog();
            }
        });
    }

    /**
     * 选择图片，最多3张
     */
    @NeedsPermission({Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void choisePicData() {
        // This check stops the picker from opening once three photos are held.
        if (mPicList.size() >= 3) {
            showToast("最多选择3张图片");
            return;
        }
        // The picker is set up again on each open, with MediaLoader as its image loader.
        Album.initialize(AlbumConfig.newBuilder(this)
                .setAlbumLoader(new MediaLoader())
                .build());
        Album.image(this)
                .multipleChoice()
                .camera(true)
                .columnCount(3)
                .selectCount(3 - mPicList.size())
                .onResult(new Action<ArrayList<AlbumFile>>() {
                    @Override
                    public void onAction(@NonNull ArrayList<AlbumFile> result) {
                        for (AlbumFile albumFile : result) {
                            // Only images are kept from the result.
                            if (albumFile.getMediaType() == AlbumFile.TYPE_IMAGE) {
                                addPicture(albumFile.getPath());
                            }
                        }
                    }
                })
                .start();
    }

    private void addPicture(String path) {
        // mPicList and the thumbnail row are updated together, so the upload sends what the user
        // sees.
        mPicList.add(path);
        ImageView imageView = new ImageView(this);
        // Each thumbnail is a 70 dp square with a 10 dp gap to its right, converted to pixels for
        // this screen.
        int size = CommentUtil.dip2px(this, 70);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
        lp.rightMargin = CommentUtil.dip2px(this, 10);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // 加在添加按钮之前
        mPicLayout.addView(imageView, mPicLayout.getChildCount() - 1, lp);
        Glide.with(this).load(path).into(imageView);
        // When the third photo arrives, the add button is hidden, matching the guard in
        // choisePicData.
        if (mPicList.size() >= 3) {
            mAddPicImg.setVisibility(View.GONE);
        }
    }

    @OnShowRationale({Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void showPicRationale(final PermissionRequest request) {
        new AlertDialog(this).builder()
                .setTitle("权限申请")
                .setMsg("选择图片需要相机和存储权限")
                .setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        request.cancel();
                    }
                })
                .setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        request.proceed();
                    }
                }).show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding the result lets the dispatcher run choisePicData once the permissions are
        // granted.
        FoodWritingCommentActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }
}
