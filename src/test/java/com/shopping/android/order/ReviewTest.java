/*
 * Drives one order from cart to review: it buys goods 5 from the account balance, has the shop
 * deliver it, then fills in and submits the review screen. It then checks the order, the goods'
 * stored reviews and the user's review list.
 */
package com.shopping.android.order;

import static com.shopping.android.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.shopping.android.R;
import com.shopping.android.activity.FoodWritingCommentActivity;
import com.shopping.server.CatalogApi;
import com.shopping.server.MineApi;

import org.junit.Test;

import java.math.BigDecimal;

/** Writing the review of a delivered order. */
public class ReviewTest extends OrderTestBase {

    @Test
    public void aReviewLeavesToReviewAndShowsUnderTheGoodsAndInMyReviews() throws Exception {
        addAddress();
        // The balance has to cover the order, which is placed with balance 1 below.
        server.area(MineApi.class).account(user).money = new BigDecimal("100.00");
        post("/api/mine/add_cart.html", "goods_id", "5", "num", "1");
        // Each goods_sku_list entry joins goods id, count and cart id with colons, here taking the
        // single cart row just added.
        post("/api/mine/order_create.html", "balance", "1", "goods_sku_list", "5:1:" + shop.cart(user).get(0).cartId);
        String id = shop.orders.get(0).id;
        shop.deliver(id);

        FoodWritingCommentActivity screen = open(FoodWritingCommentActivity.class,
                new Intent().putExtra("orderid", id));
        // Waits until the review list shows the ordered goods before the screen is read.
        waitFor(() -> texts(screen.findViewById(R.id.comment_recyclerview)).contains("上海青|"));
        assertEquals("订单编号：" + shop.orders.get(0).orderNo, ((TextView) screen.findViewById(R.id.type_tv)).getText().toString());

        ((RatingBar) screen.findViewById(R.id.comment_sj_ratingbar)).setRating(4);
        ((EditText) screen.findViewById(R.id.comment_sj_edit)).setText("很新鲜");
        screen.findViewById(R.id.submit_ok).performClick();
        waitFor(screen::isFinishing);
        assertEquals("4", shop.orders.get(0).status);
        // Reviews are kept per goods id, so the new one is the first under 5. The rating 4 set on
        // the bar comes back as the string 4.0.
        JsonObject review = server.area(CatalogApi.class).reviews.get("5").get(0);
        assertEquals("很新鲜", review.get("content").getAsString());
        assertEquals("4.0", review.get("scores").getAsString());
        assertTrue(post("/api/mine/my_evaluates.html").contains("很新鲜"));
    }
}
