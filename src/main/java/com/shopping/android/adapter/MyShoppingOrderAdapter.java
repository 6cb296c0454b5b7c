/*
 * Renders the user's order list. Each order row shows the order number, status text and colour,
 * item count, total and any shipping charge, then nests a vertical list of its goods and a row of
 * action buttons built from the order's order_btn entries. Taps on the title, the button strip,
 * the type area or any goods row open MyOrderDetailActivity with the order id. Action buttons
 * dispatch by op_id in sendOperations: most post an EventBusModel carrying the order and the
 * constructor's type so the hosting screen does the work, while review opens
 * FoodWritingCommentActivity directly.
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

public class MyShoppingOrderAdapter extends BaseQuickAdapter<FoodMyOrderListVo.DataBean.ListBean,BaseViewHolder>{

    /**
     * Context supplied by the constructor; used for intents, for Glide and by the inner goods
     * list.
     */
    private Context mContext;
    /**
     * Replaced on every bind by getFoodItemAdapter, so it only refers to the goods adapter of the
     * most recently bound order.
     */
    BaseQuickAdapter<TabOneFragmentVO.DataBean.ListBean,BaseViewHolder> mFoodListAdapter;
    /**
     * Constructor value forwarded unchanged in every posted EventBusModel, so subscribers receive
     * it alongside the order.
     */
    private int mType;

    public MyShoppingOrderAdapter(Context context,int layoutResId, @Nullable List<FoodMyOrderListVo.DataBean.ListBean> data,int type) {
        super(layoutResId, data);
        this.mContext = context;
        this.mType = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, FoodMyOrderListVo.DataBean.ListBean item) {
        TextView order_number = helper.getView(R.id.order_number);
        TextView order_status_tv = helper.getView(R.id.order_status_tv);
        RecyclerView food_recyclerView = helper.getView(R.id.food_recyclerView);
        if (!TextUtils.isEmpty(item.getOrder_no())){
            order_number.setText(""+item.getOrder_no());
        }

        if (!TextUtils.isEmpty(item.getStatus_name())){
            order_status_tv.setText(""+item.getStatus_name());
        }

        // status_color is passed to Color.parseColor, so the server string must be a colour form
        // it accepts, such as "#FF6600".
        if (!TextUtils.isEmpty(item.getStatus_color())){
            order_status_tv.setTextColor(Color.parseColor(item.getStatus_color()));
        }

        TextView order_food_num = helper.getView(R.id.order_food_num);
        TextView orderallPrise = helper.getView(R.id.orderallPrise);

        if (!TextUtils.isEmpty(item.getAllnum())){
            order_food_num.setText("共"+item.getAllnum()+"件商品");
        }

        if (!TextUtils.isEmpty(item.getOrder_money())){
            orderallPrise.setText("￥"+item.getOrder_money());
        }

        TextView peisong_free_tv = helper.getView(R.id.peisong_free_tv);

        // The shipping note appears only for a positive amount: "8.5" gives "(含运费8.5元)", while
        // "0", a negative value or an empty string hides it, so a reused row never keeps a stale
        // note.
        if (!TextUtils.isEmpty(item.getShipping_money())){
            if (Double.parseDouble(item.getShipping_money())>0){
                peisong_free_tv.setVisibility(View.VISIBLE);
                peisong_free_tv.setText("(含运费" + item.getShipping_money()+"元)");
            }else{
                peisong_free_tv.setVisibility(View.GONE);
            }
        }else{
            peisong_free_tv.setVisibility(View.GONE);
        }

        LinearLayout linearLayout = helper.getView(R.id.order_status_layout);
        // Rows are recycled, so buttons from the previous order are cleared before rebuilding,
        // also for an order without buttons.
        linearLayout.removeAllViews();
        if (!DataSafeUtils.isEmpty(item.getOrder_btn())){
            // One button per order_btn entry, added left to right in list order.
            for (int i = 0; i < item.getOrder_btn().size(); i++) {
                addTextView(linearLayout,item,item.getOrder_btn().get(i),item.getOrder_id());
            }
        }

        helper.getView(R.id.order_title_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext,MyOrderDetailActivity.class);
                intent.putExtra("order_id",item.getOrder_id());
                mContext.startActivity(intent);
            }
        });

        // The strip also opens the detail page when tapped outside its buttons; each button has
        // its own listener for its action.
        helper.getView(R.id.order_status_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext,MyOrderDetailActivity.class);
                intent.putExtra("order_id",item.getOrder_id());
                mContext.startActivity(intent);
            }
        });

        helper.getView(R.id.order_adapter_type_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(mContext,MyOrderDetailActivity.class);
                intent.putExtra("order_id",item.getOrder_id());
                mContext.startActivity(intent);
            }
        });

        // Rebuilt on every bind so the nested list always shows this order's goods.
        getFoodItemAdapter(item,food_recyclerView);

    }

    /**
     * Creates a fresh adapter over the order's goods_list that binds each entry's name, its
     * quantity prefixed with x, its price and its image. When no image URL is given it falls back
     * to the default_img drawable, so reused image views are always overwritten.
     */
    private void getFoodItemAdapter(FoodMyOrderListVo.DataBean.ListBean item, RecyclerView recyclerView) {
        mFoodListAdapter = new BaseQuickAdapter<TabOneFragmentVO.DataBean.ListBean, BaseViewHolder>(R.layout.myorder_foodlist_item,item.getGoods_list()) {
            @Override
            protected void convert(BaseViewHolder helper, TabOneFragmentVO.DataBean.ListBean item) {

                if (!TextUtils.isEmpty(item.getName())){
                    helper.setText(R.id.food_name,item.getName());
                }

                if (!TextUtils.isEmpty(item.getNum())){
                    helper.setText(R.id.food_num,"x"+item.getNum());
                }

                if (!TextUtils.isEmpty(item.getPrice())){
                    helper.setText(R.id.food_newprice,""+item.getPrice());
                }

                if (!TextUtils.isEmpty(item.getImage())){
                    Glide.with(mContext).load(item.getImage()).into((ImageView) helper.getView(R.id.food_img));
                }else{
                    Glide.with(mContext).load(R.drawable.default_img).into((ImageView) helper.getView(R.id.food_img));
                }
            }
        };

        recyclerView.setAdapter(mFoodListAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // Inside onItemClick, item is the outer order captured by this method, not a goods entry,
        // so any goods row opens the same order.
        mFoodListAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                /**
                 * 点击进入订单详情页面
                 */
                Intent intent = new Intent(mContext,MyOrderDetailActivity.class);
                intent.putExtra("order_id",item.getOrder_id());
                mContext.startActivity(intent);
            }
        });
    }

    /**
     * Builds one outlined pill button: text colour from txcolor, a 1-pixel stroke in bgcolor over
     * a white fill, 25dp corner radius, 12dp by 5dp padding and a 10dp gap to its right. Both
     * colour strings go through Color.parseColor and must be valid.
     */
    private void addTextView(final LinearLayout linearLayout, final FoodMyOrderListVo.DataBean.ListBean item, final FoodMyOrderListVo.DataBean.ListBean.OperationsBean operationsBean, final String order_id) {
        TextView textView = new TextView(mContext);
        textView.setText(operationsBean.getName());
        textView.setTextColor(Color.parseColor(operationsBean.getTxcolor()));
        textView.setTextSize(14);
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setStroke(1,Color.parseColor(operationsBean.getBgcolor()));
        gradientDrawable.setColor(Color.WHITE);
        gradientDrawable.setCornerRadius(CommentUtil.dpToPx(25f));
        textView.setBackground(gradientDrawable);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0,0, (int) CommentUtil.dpToPx(10),0);
        textView.setLayoutParams(layoutParams);
        textView.setPadding((int) CommentUtil.dpToPx(12), (int) CommentUtil.dpToPx(5),(int) CommentUtil.dpToPx(12),(int) CommentUtil.dpToPx(5));
        linearLayout.addView(textView);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps that the no-argument ButtonUtils.isFastDoubleClick flags are ignored before
                // dispatching.
                if (!ButtonUtils.isFastDoubleClick()){
                    sendOperations(operationsBean,item,order_id);
                }
            }
        });
    }

    /**
     * op_id is compared as a string, and ids other than "1" to "5" match no branch, so the tap
     * does nothing. Events carry the order and mType; id "4" instead starts the review screen with
     * orderid and orderno extras.
     */
    private void sendOperations(FoodMyOrderListVo.DataBean.ListBean.OperationsBean operationsBean, FoodMyOrderListVo.DataBean.ListBean item, String order_id) {
        if (operationsBean.getOp_id().equals("1")){ //立即支付
            EventBus.getDefault().post(new EventBusModel("PayNow",item,mType));
        }else if (operationsBean.getOp_id().equals("2")){ //取消订单
            EventBus.getDefault().post(new EventBusModel("getcancelOrder",item,mType));
        }else if (operationsBean.getOp_id().equals("3")){ //删除订单
            EventBus.getDefault().post(new EventBusModel("setDelData",item,mType));
        }else if (operationsBean.getOp_id().equals("4")){//评论
            Intent intent = new Intent(mContext,FoodWritingCommentActivity.class);
            intent.putExtra("orderid",item.getOrder_id());
            intent.putExtra("orderno",item.getOrder_no());
            mContext.startActivity(intent);
        }else if (operationsBean.getOp_id().equals("5")){ //再来一单
            EventBus.getDefault().post(new EventBusModel("getOneMoreOrder",item,mType));
        }
    }
}
