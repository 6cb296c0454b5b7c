package com.shopping.android.order;

import com.shopping.android.ScreenTest;
import com.shopping.android.TestSupport;
import com.shopping.server.ShopApi;

import org.junit.Before;

/** Shared start for the cart and order tests: the global parameters stored, a logged-in buyer. */
public abstract class OrderTestBase extends ScreenTest {

    protected ShopApi shop;

    @Before
    public void logIn() throws Exception {
        shop = server.area(ShopApi.class);
        storeGlobalParams();
        user = TestSupport.accountLoggedIn(server, "13800000008", "secret8");
    }

    /** A buyer with a default address; returns nothing, the address is the server's. */
    protected void addAddress() throws Exception {
        post("/api/mine/add_address.html", "name", "张三", "mobile", "13900000000", "province_id", "北京市",
                "city_id", "北京市", "district_id", "朝阳区", "address", "朝阳区建国路88号", "door", "3单元501", "lng", "116.4", "lat", "39.9");
    }

    /** An order of goods 1 (x2) made from the cart, not paid; returns its id. */
    protected String unpaidOrder() throws Exception {
        addAddress();
        post("/api/mine/add_cart.html", "goods_id", "1", "num", "2");
        post("/api/mine/order_create.html", "balance", "0", "goods_sku_list", "1:2:" + shop.cart(user).get(0).cartId);
        return shop.orders.get(0).id;
    }
}
