/*
 * Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout.footer.ClassicsFooter): the
 * text footer shown under the content while it is pulled up or loading. Only the members the app
 * calls, plus the state calls its SmartRefreshLayout makes.
 */
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class ClassicsFooter extends TextView {

    private boolean noMoreData;

    public ClassicsFooter(Context context) {
        this(context, null);
    }

    public ClassicsFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setTextColor(Color.parseColor("#666666"));
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        setMinHeight((int) (50 * context.getResources().getDisplayMetrics().density));
        setText("上拉加载更多");
        setVisibility(INVISIBLE);
    }

    /** Called by the layout while the content is pulled up; ready means a release will load. */
    public void onPulling(boolean ready) {
        if (!noMoreData) {
            setText(ready ? "释放立即加载" : "上拉加载更多");
        }
    }

    public void onLoading() {
        setText("正在加载...");
    }

    /** Shows how the load ended; returns the time in ms the result stays shown. */
    public int onFinish(RefreshLayout refreshLayout, boolean success) {
        if (!noMoreData) {
            setText(success ? "加载完成" : "加载失败");
        }
        return 0;
    }

    public void setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
        setText(noMoreData ? "没有更多数据了" : "上拉加载更多");
    }
}
