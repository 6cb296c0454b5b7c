/*
 * Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout.SmartRefreshLayout): a layout
 * around one content view. Pulling the content down from its top refreshes, pulling it up from its
 * end loads more; the listeners are called on release past the trigger height. Only the members the
 * app calls.
 */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private static final int DRAG_NONE = 0;
    private static final int DRAG_DOWN = 1;
    private static final int DRAG_UP = 2;

    private final int touchSlop;
    private final float density;
    private float dragRate = 0.5f;
    private int reboundDuration = 300;
    private float headerHeightDp = 60;
    private float headerMaxDragRate = 2.5f;
    private float headerTriggerRate = 1.0f;
    private boolean enableRefresh = true;
    private boolean enableLoadMore = true;
    private boolean noMoreData;
    private boolean refreshing;
    private boolean loading;

    private OnRefreshLoadMoreListener refreshLoadMoreListener;
    private OnLoadMoreListener loadMoreListener;

    private View content;
    private TextView header;
    private ClassicsFooter footer;
    private float startY;
    private int dragMode = DRAG_NONE;
    private float offset;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        density = context.getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof ClassicsFooter) {
                footer = (ClassicsFooter) child;
            } else if (content == null) {
                content = child;
            }
        }
        header = new TextView(getContext());
        header.setGravity(Gravity.CENTER);
        header.setTextColor(Color.parseColor("#666666"));
        header.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        header.setVisibility(INVISIBLE);
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, headerHeightPx(), Gravity.TOP));
        if (footer == null) {
            footer = new ClassicsFooter(getContext());
            addView(footer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        } else {
            LayoutParams lp = (LayoutParams) footer.getLayoutParams();
            lp.gravity = Gravity.BOTTOM;
            footer.setLayoutParams(lp);
        }
    }

    private int headerHeightPx() {
        return (int) (headerHeightDp * density);
    }

    private int footerHeightPx() {
        return footer.getHeight() > 0 ? footer.getHeight() : footer.getMinHeight();
    }

    // ---- touch: a vertical drag on the content ----

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            startY = ev.getY();
            dragMode = DRAG_NONE;
            return false;
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && dragMode == DRAG_NONE) {
            dragMode = detectDrag(ev.getY() - startY);
        }
        return dragMode != DRAG_NONE;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startY = ev.getY();
                dragMode = DRAG_NONE;
                return enableRefresh || enableLoadMore;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - startY;
                if (dragMode == DRAG_NONE) {
                    dragMode = detectDrag(dy);
                }
                if (dragMode == DRAG_DOWN) {
                    float max = headerHeightPx() * headerMaxDragRate;
                    moveTo(Math.max(0, Math.min(dy * dragRate, max)));
                    header.setText(offset >= headerHeightPx() * headerTriggerRate ? "释放立即刷新" : "下拉刷新");
                } else if (dragMode == DRAG_UP) {
                    moveTo(Math.min(0, Math.max(dy * dragRate, -footerHeightPx() * 2)));
                    footer.onPulling(-offset >= footerHeightPx());
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                release();
                dragMode = DRAG_NONE;
                return true;
        }
        return super.onTouchEvent(ev);
    }

    private int detectDrag(float dy) {
        if (content == null || refreshing || loading) {
            return DRAG_NONE;
        }
        if (dy > touchSlop && enableRefresh && !content.canScrollVertically(-1)) {
            header.setVisibility(VISIBLE);
            return DRAG_DOWN;
        }
        if (dy < -touchSlop && enableLoadMore && !content.canScrollVertically(1)) {
            footer.setVisibility(VISIBLE);
            return DRAG_UP;
        }
        return DRAG_NONE;
    }

    private void release() {
        if (dragMode == DRAG_DOWN && offset >= headerHeightPx() * headerTriggerRate) {
            refreshing = true;
            header.setText("正在刷新...");
            animateTo(headerHeightPx());
            // With no refresh listener, this stub finishes the refresh after reboundDuration ms
            // (300 by default). SmartRefreshLayout itself finishes such a refresh after about
            // three seconds.
            if (refreshLoadMoreListener != null) {
                refreshLoadMoreListener.onRefresh(this);
            } else {
                // Nobody listens for a refresh: the header goes back by itself.
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        finishRefresh();
                    }
                }, reboundDuration);
            }
        } else if (dragMode == DRAG_UP && -offset >= footerHeightPx() && !noMoreData) {
            loading = true;
            footer.onLoading();
            animateTo(-footerHeightPx());
            if (loadMoreListener != null) {
                loadMoreListener.onLoadMore(this);
            } else if (refreshLoadMoreListener != null) {
                refreshLoadMoreListener.onLoadMore(this);
            }
        } else if (dragMode != DRAG_NONE) {
            animateTo(0);
        }
    }

    private void moveTo(float y) {
        offset = y;
        content.setTranslationY(y);
        header.setTranslationY(y - headerHeightPx());
    }

    private void animateTo(float y) {
        offset = y;
        content.animate().translationY(y).setDuration(reboundDuration).start();
        header.animate().translationY(y - headerHeightPx()).setDuration(reboundDuration).start();
        if (y == 0) {
            if (!refreshing) {
                header.setVisibility(INVISIBLE);
            }
            if (!loading) {
                footer.setVisibility(INVISIBLE);
            }
        }
    }

    // ---- settings ----

    public SmartRefreshLayout setDragRate(float rate) {
        this.dragRate = rate;
        return this;
    }

    public SmartRefreshLayout setReboundDuration(int duration) {
        this.reboundDuration = duration;
        return this;
    }

    /** Header height in dp; a pull of at least this (times the trigger rate) refreshes. */
    public SmartRefreshLayout setHeaderHeight(float heightDp) {
        this.headerHeightDp = heightDp;
        if (header != null) {
            header.getLayoutParams().height = headerHeightPx();
            header.requestLayout();
        }
        return this;
    }

    public SmartRefreshLayout setHeaderMaxDragRate(float rate) {
        this.headerMaxDragRate = rate;
        return this;
    }

    public SmartRefreshLayout setHeaderTriggerRate(float rate) {
        this.headerTriggerRate = rate;
        return this;
    }

    public SmartRefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        this.refreshLoadMoreListener = listener;
        return this;
    }

    public SmartRefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        this.loadMoreListener = listener;
        return this;
    }

    // ---- RefreshLayout ----

    public SmartRefreshLayout finishRefresh() {
        if (refreshing) {
            refreshing = false;
            animateTo(0);
        }
        return this;
    }

    public SmartRefreshLayout finishLoadMore() {
        if (loading) {
            loading = false;
            animateTo(0);
        }
        return this;
    }

    public SmartRefreshLayout finishLoadMoreWithNoMoreData() {
        finishLoadMore();
        return setNoMoreData(true);
    }

    public SmartRefreshLayout setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
        if (footer != null) {
            footer.setNoMoreData(noMoreData);
        }
        return this;
    }

    public SmartRefreshLayout setEnableLoadMore(boolean enabled) {
        this.enableLoadMore = enabled;
        return this;
    }

    public SmartRefreshLayout setEnableRefresh(boolean enabled) {
        this.enableRefresh = enabled;
        return this;
    }
}
