/*
 * Binds one searched order per row: order number, status text and color, item count, total, a
 * shipping-fee note, a row of action buttons built from the order's button list, and a nested list
 * of the order's goods. Taps on the header, status area, body and any goods row open
 * MyOrderDetailActivity with the order id. Each action button goes through sendOperations, which
 * either posts an EventBusModel carrying the order under a tag ending in "_search" or opens the
 * comment screen.
 */
package com.shopping.android.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.shopping.android.R;
import com.shopping.android.activity.FoodWritingCommentActivity;
import com.shopping.android.activity.MyOrderDetailActivity;
import com.shopping.android.model.EventBusModel;
import com.shopping.android.model.FoodMyOrderListVo;
import com.shopping.android.model.TabOneFragmentVO;
import com.shopping.android.utils.ButtonUtils;
import com.shopping.android.utils.CommentUtil;
import com.shopping.android.utils.DataSafeUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MyShoppingOrderSearchAdapter extends BaseQuickAdapter<FoodMyOrderListVo.DataBean.ListBean, BaseViewHolder> {


    /**
     * Replaced on every bind by getFoodItemAdapter, so it holds only the goods adapter of the most
     * recently bound order.
     */
    BaseQuickAdapter<TabOneFragmentVO.DataBean.ListBean, BaseViewHolder> mFoodListAdapter;

    private int mType;
    private Context mContext;

    /**
     * mType is stored from the type argument; mContext is the context used for every Intent, Glide
     * call and dynamically created button.
     */
    public MyShoppingOrderSearchAdapter(Context context, int layoutResId, @Nullable List<FoodMyOrderListVo.DataBean.ListBean> data, int type) {
        super(layoutResId, data);
        mContext = context;
        mType = type;
    }


    @Override
    protected void convert(final BaseViewHolder helper, final FoodMyOrderListVo.DataBean.ListBean item) {
        TextView ordernumber = helper.getView(R.id.order_number);
        TextView ordertype = helper.getView(R.id.order_status_tv);
        RecyclerView food_recyclerView = helper.getView(R.id.food_recyclerView);


        if (!TextUtils.isEmpty(item.getOrder_no())) {
            ordernumber.setText("" + item.getOrder_no());
        }
        if (!TextUtils.isEmpty(item.getStatus_name())) {
            ordertype.setText("" + item.getStatus_name());
        }
        if (!TextUtils.isEmpty(item.getStatus_color())) {
            // parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB" and throws
            // IllegalArgumentException for a string it cannot read.
            ordertype.setTextColor(Color.parseColor(item.getStatus_color()));
        }

        TextView order_food_num = helper.getView(R.id.order_food_num);
        TextView orderallPrise = helper.getView(R.id.orderallPrise);
        if (!TextUtils.isEmpty(item.getAllnum())) {
            // Example: allnum "3" displays "共3件商品".
            order_food_num.setText("共" + item.getAllnum() + "件商品");
        }

        if (!TextUtils.isEmpty(item.getOrder_money())) {
            orderallPrise.setText("￥" + item.getOrder_money());
        }


        //配送免费文案处理
        TextView peisong_free_tv = helper.getView(R.id.peisong_free_tv);
        if (!TextUtils.isEmpty(item.getShipping_money())) {
            // The fee is parsed only to decide visibility, and the note shows the string as
            // received: "3.5" gives "(含运费3.5元)", while "0" or "0.00" hides the note. A non-numeric
            // string makes parseDouble throw NumberFormatException.
            double amount = Double.parseDouble(item.getShipping_money());//运费
            if (amount > 0) {
                peisong_free_tv.setVisibility(View.VISIBLE);
                peisong_free_tv.setText("(含运费" + item.getShipping_money() + "元)");
            } else {
                peisong_free_tv.setVisibility(View.GONE);
            }
        } else {
            peisong_free_tv.setVisibility(View.GONE);
        }

        //多个按钮
        LinearLayout mLinearLayout = helper.getView(R.id.order_status_layout);
        // Holders are recycled, so buttons from a previously bound order are cleared before
        // this order's buttons are added, also for an order without buttons.
        mLinearLayout.removeAllViews();
        // Each entry of order_btn becomes one bordered TextView, appended left to right in list
        // order.
        if (!DataSafeUtils.isEmpty(item.getOrder_btn())) {
            for (int i = 0; i < item.getOrder_btn().size(); i++) {
                addTextView(mLinearLayout, item, item.getOrder_btn().get(i), item.getOrder_id());
            }

        }


        helper.getView(R.id.order_title_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent mintent_order = new Intent(mContext, MyOrderDetailActivity.class);
                mintent_order.putExtra("order_id", item.getOrder_id());
                mContext.startActivity(mintent_order);

            }
        });

        // order_status_layout also holds the action buttons. A tap on a button is handled by that
        // button's own listener, so only taps on the rest of the area reach this one.
        helper.getView(R.id.order_status_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent mintent_order = new Intent(mContext, MyOrderDetailActivity.class);
                mintent_order.putExtra("order_id", item.getOrder_id());
                mContext.startActivity(mintent_order);

            }
        });
        helper.getView(R.id.order_adapter_type_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent mintent_order = new Intent(mContext, MyOrderDetailActivity.class);
                mintent_order.putExtra("order_id", item.getOrder_id());
                mContext.startActivity(mintent_order);
            }
        });


        //进行列表的加载转换
        getFoodItemAdapter(item, food_recyclerView);

    }


    /**
     * 创建列表的adapter
     *
     * @param order
     * @param food_recyclerView
     */
    private void getFoodItemAdapter(final FoodMyOrderListVo.DataBean.ListBean order,
                                    RecyclerView food_recyclerView) {
        // Each goods row shows the name, "x" plus the quantity, the price and an image. Empty text
        // fields leave the row's views as they are, while an empty image falls back to
        // default_img.
        mFoodListAdapter = new BaseQuickAdapter<TabOneFragmentVO.DataBean.ListBean, BaseViewHolder>(R.layout.myorder_foodlist_item, order.getGoods_list()) {
            @Override
            protected void convert(BaseViewHolder helper, TabOneFragmentVO.DataBean.ListBean item) {
                if (!TextUtils.isEmpty(item.getName())) {
                    helper.setText(R.id.food_name, item.getName());
                }
                if (!TextUtils.isEmpty(item.getNum())) {
                    helper.setText(R.id.food_num, "x" + item.getNum());
                }
                if (!TextUtils.isEmpty(item.getPrice())) {
                    helper.setText(R.id.food_newprice, "" + item.getPrice());
                }
                if (!TextUtils.isEmpty(item.getImage())) {
                    Glide.with(mContext).load(item.getImage()).into((ImageView) helper.getView(R.id.food_img));
                } else {
                    Glide.with(mContext).load(R.drawable.default_img).into((ImageView) helper.getView(R.id.food_img));
                }

            }
        };
        food_recyclerView.setAdapter(mFoodListAdapter);

        // A vertical LinearLayoutManager lists the goods top to bottom inside the order card.
        food_recyclerView.setLayoutManager(new LinearLayoutManager(mContext));

        // OnItemClickListener here resolves to the nested type inherited from BaseQuickAdapter,
        // not the same-package interface of that name, because inherited member types shadow
        // package types. Tapping any goods row opens the parent order's detail.
        mFoodListAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent mintent_order = new Intent(mContext, MyOrderDetailActivity.class);
                mintent_order.putExtra("order_id", order.getOrder_id());
                mContext.startActivity(mintent_order);
            }
        });
    }


    /**
     * 添加订单的功能
     *
     * @param item
     * @param order_id
     */
    private void addTextView(LinearLayout layout, final FoodMyOrderListVo.DataBean.ListBean item, final FoodMyOrderListVo.DataBean.ListBean.OperationsBean operationsBean, final String order_id) {
        // Builds one action button: text and text color from the operation, a white fill with a
        // 1-pixel border in the operation's bgcolor, 25dp rounded corners, 12dp horizontal and 5dp
        // vertical padding, and a 10dp right margin separating it from the next button.
        TextView textView = new TextView(mContext);
        // 设置TextView的属性，例如文本内容、样式、宽高等
        textView.setText(operationsBean.getName());
        textView.setTextColor(Color.parseColor(operationsBean.getTxcolor()));
        // With a single float argument setTextSize uses scaled pixels, so this is 14sp.
        textView.setTextSize(14);

        GradientDrawable border = new GradientDrawable();
        border.setStroke(1, Color.parseColor(operationsBean.getBgcolor())); // 设置描边颜色和粗细
        border.setColor(Color.WHITE); // 设置填充色
        // 设置圆角矩形边框
        border.setCornerRadius(CommentUtil.dpToPx(25));
        textView.setBackground(border);


        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        // 在需要设置间距的地方设置边距
        params.setMargins(0, 0, (int) CommentUtil.dpToPx(10), 0);
        // 设置布局参数给TextView
        textView.setLayoutParams(params);
        // 设置内边框
        textView.setPadding((int) CommentUtil.dpToPx(12), (int) CommentUtil.dpToPx(5), (int) CommentUtil.dpToPx(12), (int) CommentUtil.dpToPx(5));
        // 添加TextView到LinearLayout中
        layout.addView(textView);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps that ButtonUtils.isFastDoubleClick reports as rapid repeats are dropped, so
                // the same action is not fired twice.
                if (!ButtonUtils.isFastDoubleClick()) {
                    sendOperations(operationsBean, item, order_id);
                }
            }
        });
    }

    /**
     * 按钮点击的操作事件
     *
     * @param bean
     * @param order
     */
    private void sendOperations(FoodMyOrderListVo.DataBean.ListBean.OperationsBean bean, FoodMyOrderListVo.DataBean.ListBean order, String order_id) {
        // Op ids map as "1" pay now, "2" cancel, "3" delete, "4" review and "5" reorder. Ids 1, 2,
        // 3 and 5 post the whole order under a tag for a subscriber to act on, and any other id
        // does nothing.
        if (bean.getOp_id().equals("1")) {
            //立刻支付
            EventBus.getDefault().post(new EventBusModel("PayNow_search", order));
        } else if (bean.getOp_id().equals("2")) {
            //取消订单
            EventBus.getDefault().post(new EventBusModel("getcancelOrder_search", order));
        } else if (bean.getOp_id().equals("3")) {
            //删除订单
            EventBus.getDefault().post(new EventBusModel("setDelData_search", order));
        } else if (bean.getOp_id().equals("4")) {
            //评价订单
            Intent mintent_order = new Intent(mContext, FoodWritingCommentActivity.class);
            // The comment screen gets the order's id and number under the keys "orderid" and
            // "orderno", unlike the "order_id" key the detail screen receives.
            mintent_order.putExtra("orderid", order.getOrder_id());
            mintent_order.putExtra("orderno", order.getOrder_no());
            mContext.startActivity(mintent_order);
        } else if (bean.getOp_id().equals("5")) {
            //再来一单
            EventBus.getDefault().post(new EventBusModel("getOneMoreOrder_search", order));
        }

    }


}
