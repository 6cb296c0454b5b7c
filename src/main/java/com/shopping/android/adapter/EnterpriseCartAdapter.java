/*
 * Binds each enterprise cart entry to a row holding a name, unit, selection checkbox image,
 * quantity field and remark field, and keeps the entry in step with what the user does. Tapping
 * the checkbox flips the entry's is_selected flag between "1" and "0", copies both fields into the
 * entry and reports it through OnGoodsSelectedListener.onGoodsSelected. Each edit of either field
 * is written back into the entry and reported through onGoodsUpdata with the quantity, remark and
 * goods id, so a listener must be set before the user can type. Because rows are recycled, each
 * field's watcher is kept in the view's tag and removed before the field is refilled.
 */
package com.shopping.android.adapter;

import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.shopping.android.R;
import com.shopping.android.model.EnterPriseCartVO;
import com.shopping.android.utils.DataSafeUtils;

import java.util.List;

public class EnterpriseCartAdapter extends BaseQuickAdapter<EnterPriseCartVO.DataBean, BaseViewHolder> {
    private TextView tvChoiseText;
    //选择事件监听
    private OnGoodsSelectedListener onGoodsSelectedListener;

    public void setOnGoodsSelectedListener(OnGoodsSelectedListener onGoodsSelectedListener) {
        this.onGoodsSelectedListener = onGoodsSelectedListener;
    }

    private int index = -1;// 设置没有被选中过的状态

    public EnterpriseCartAdapter(int layoutResId, @Nullable List<EnterPriseCartVO.DataBean> data, TextView tvChoiseText) {
        super(layoutResId, data);
        this.tvChoiseText = tvChoiseText;
    }


    @Override
    protected void convert(BaseViewHolder helper, final EnterPriseCartVO.DataBean item) {
        final EditText mFoodNum = helper.getView(R.id.cart_food_num);
        final EditText mFoodRemark = helper.getView(R.id.cart_beizhu_edit);
        final ImageView mFoodCheckBox = helper.getView(R.id.cart_choise_img);
        if (!TextUtils.isEmpty(item.getGoods_name())) {
            helper.setText(R.id.cart_food_name_tv, item.getGoods_name());
        }
        if (!TextUtils.isEmpty(item.getGoods_unit())) {
            helper.setText(R.id.cart_food_type, item.getGoods_unit());
        } else {
            // An empty unit falls back to the default unit text "斤", so a recycled row never shows
            // the previous item's unit.
            helper.setText(R.id.cart_food_type, "斤");
        }
        // "1" shows the selected image and "0" the normal one; any other value leaves the image
        // the recycled view already had.
        if (item.getIs_selected().equals("1")) { //初始化数据
            mFoodCheckBox.setImageResource(R.drawable.check_select);
        } else if (item.getIs_selected().equals("0")) {
            mFoodCheckBox.setImageResource(R.drawable.check_normal);
        }
        mFoodCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set the tap does nothing: neither the flag nor the image
                // changes.
                if (onGoodsSelectedListener != null) {
                    if (item.getIs_selected().equals("1")) {
                        item.setIs_selected("0");
                        mFoodCheckBox.setImageResource(R.drawable.check_normal);
                    } else if (item.getIs_selected().equals("0")) {
                        mFoodCheckBox.setImageResource(R.drawable.check_select);
                        item.setIs_selected("1");
                    }
                    // The typed remark and quantity are copied into the item first, so the
                    // listener receives the row's current text and not the values from the last
                    // bind.
                    item.setBeizhu(mFoodRemark.getText().toString().trim());
                    item.setFoodnum(mFoodNum.getText().toString().trim());
                    onGoodsSelectedListener.onGoodsSelected(item, helper.getLayoutPosition());
                }
            }
        });
        // Both helpers detach the watcher left by an earlier bind of this view before refilling
        // their field, so their setText calls don't write this item's text into the item the
        // recycled row showed before.
        getFoodnum(mFoodNum, item, mFoodCheckBox);
        getFoodRemark(mFoodRemark, item, mFoodCheckBox);
    }

    private void getFoodRemark(final EditText text, final EnterPriseCartVO.DataBean food, final ImageView checkBox) {
        // The tag holds the watcher attached by the previous bind of this view; removing it keeps
        // the setText below from reporting the old item's remark as an edit.
        if (text.getTag() instanceof TextWatcher) {
            text.removeTextChangedListener((TextWatcher) text.getTag());
        }
        if (!DataSafeUtils.isEmpty(food.getBeizhu())) {
            text.setText(food.getBeizhu());
        } else {
            text.setText("");
        }
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(final Editable s) {
                food.setBeizhu(s.toString());
                // Reports the quantity already stored in the item together with the new remark, so
                // the listener always gets both values for this goods id.
                onGoodsSelectedListener.onGoodsUpdata(food.getFoodnum(), s.toString(), food.getGoods_id());
            }

        };
        text.addTextChangedListener(watcher);
        // Storing the watcher in the tag is what lets the next bind of this view find and remove
        // it.
        text.setTag(watcher);
    }

    private void getFoodnum(final EditText mFoodNum, final EnterPriseCartVO.DataBean food, final ImageView checkBox) {
        if (mFoodNum.getTag() instanceof TextWatcher) {
            mFoodNum.removeTextChangedListener((TextWatcher) mFoodNum.getTag());
        }
        if (!DataSafeUtils.isEmpty(food.getFoodnum())) {
            mFoodNum.setText(food.getFoodnum());
        } else {
            mFoodNum.setText("");
        }

        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Keeps at most one digit after the point: for "2.35" indexOf is 1 and 4 - 1 - 1 =
                // 2 > 1, so the text becomes "2.3" and the cursor moves to its end; the setText
                // call runs this watcher again on the shortened text.
                if (s.toString().contains(".")) {//判断是否有小数点
                    if (s.length() - 1 - s.toString().indexOf(".") > 1) {
                        s = s.toString().subSequence(0, s.toString().indexOf(".") + 2);
                        mFoodNum.setText(s);
                        mFoodNum.setSelection(s.length());
                    }
                }
                // A lone "." becomes "0." with the cursor after both characters.
                if (s.toString().trim().substring(0).equals(".")) {
                    s = "0" + s;
                    mFoodNum.setText(s);
                    mFoodNum.setSelection(2);
                }
                // A leading zero may only be followed by a point: "05" is cut back to "0" with the
                // cursor after it, while "0.5" stays.
                if (s.toString().startsWith("0")
                        && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        mFoodNum.setText(s.subSequence(0, 1));
                        mFoodNum.setSelection(1);
                        return;
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The same rules are applied again to decide the value stored in the item, e.g.
                // "2.35" is stored as "2.3"; a number with one decimal such as "2.5" as typed.
                if (s.toString().contains(".")) {//判断是否有小数点
                    food.setFoodnum("" + s.toString());
                    if (s.length() - 1 - s.toString().indexOf(".") > 1) {
                        food.setFoodnum("" + s.toString().subSequence(0, s.toString().indexOf(".") + 2));
                    }
                    if (s.toString().trim().substring(0).equals(".")) {
                        food.setFoodnum("0" + s);
                    }
                    // Inside this branch only text such as "01.5", a zero followed by a digit
                    // before the point, reaches here and is stored as "0".
                    if (s.toString().startsWith("0")
                            && s.toString().trim().length() > 1) {
                        if (!s.toString().substring(1, 2).equals(".")) {
                            food.setFoodnum("" + s.subSequence(0, 1));
                        }
                    }
                } else {
                    // Text with no point, an empty field included, is stored unchanged.
                    food.setFoodnum("" + s.toString());
                }
                Log.v("logger", food.getFoodnum() + "-------food.getFoodnum()----3-");
                // Every change reports the stored quantity with the item's trimmed remark and
                // goods id; the remark must be non-null here because it is trimmed without a
                // check.
                onGoodsSelectedListener.onGoodsUpdata("" + food.getFoodnum(), food.getBeizhu().toString().trim(), food.getGoods_id());
            }
        };
        mFoodNum.addTextChangedListener(watcher);
        mFoodNum.setTag(watcher);
    }


    // 设置选择框监听,当选择按钮变化时,调用onGoodsSelectedListener的选择监听
    public interface OnGoodsSelectedListener {
        /**
         * Called after a checkbox tap has flipped is_selected, with the row's layout position at
         * the time of the tap.
         */
        public void onGoodsSelected(EnterPriseCartVO.DataBean menuFood, int position);

        /**
         * Called on every change to either field of a row, with the quantity and remark as stored
         * in the item after the change.
         */
        public void onGoodsUpdata(String num, String remark, String goodsId);
    }

    //小数位限制
    private static final int DECIMAL_DIGITS = 1;// 小数的位数

    // 输入过滤,限制输入为小数点后DECIMAL_DIGITS位或者更少
    InputFilter lengthfilter = new InputFilter() {

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // An empty source is a deletion, so it is accepted; returning null keeps the change as
            // typed.
            if ("".equals(source.toString())) {
                return null;
            }
            String[] ss = dest.toString().split("//.");
            if (ss.length > 1) {
                int cutCount = ss[1].length() + 1 - DECIMAL_DIGITS;

                // Since DECIMAL_DIGITS is 1, cutCount equals the length of the second split part;
                // when positive, that many characters are dropped from the end of the inserted
                // text, otherwise null accepts it.
                if (cutCount > 0) {
                    return source.subSequence(start, end - cutCount);
                }

            }
            return null;
        }
    };
}
