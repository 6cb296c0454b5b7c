/*
 * Lists the server endpoints the app calls, one constant per operation. Each value is a path that
 * starts with a slash and ends in .html, so it is not a full address on its own and has to be
 * joined to a host before a request is sent. The paths fall under three prefixes: /api/publics for
 * data that does not belong to one user, such as login, categories, goods lists and details,
 * /api/mine for the user's own cart, orders, addresses, favourites and messages, and /api/company
 * for company group buying.
 */
package com.shopping.android.http;

/**
 * The constant names do not always match their paths or comments, so check the path itself before
 * reusing one; ORDERLINE points to order_online.html, and COMPANYADDCART, whose comment says it
 * submits an order, points to add_cart.html.
 */
public interface ConstantUrl {
    /**
     * 系统参数（首页轮播，商城LOGO，管理员电话等）
     */
    String GLOBALPARAM="/api/publics/globalParam.html";
    /**
     * 验证码
     */
    String SEND_SMS_CODE = "/api/publics/sendMsg.html";
    /**
     * 登录
     */
    String USER_LOGIN = "/api/publics/login.html";
    /**
     * 注册
     */
    String USER_REGISTER = "/api/publics/register.html";
    /**
     * 忘记密码
     */
    String FORGET_PWD = "/api/publics/changePwd.html";
    /**
     * 商品列表一级分类
     */
    String TABTWO_CATEGORY = "/api/publics/category.html";
    /**
     * 启动页广告
     */
    String STARTADV = "/api/publics/start_adv.html";
    /**
     * 首页活动列表
     */
    String ADVANCELIST = "/api/publics/advance_list.html";
    /**
     * 鲜月水果推荐列表
     */
    String FRUITLIST = "/api/publics/fruit_list.html";
    /**
     * 限时购列表
     */
    String TIMELYLIST = "/api/publics/timely_list.html";
    /**
     * 组合分类列表（2、3级分类的获取）
     */
    String CATEGORYONE = "/api/publics/category_one.html";
    /**
     * 商品列表
     */
    String GOODSLIST = "/api/publics/goods_list.html";
    /**
     * 企业团购加入
     */
    String COMPANYJOIN = "/api/mine/company_join.html";
    /**
     * 获取首页获取分类城市
     */
    String GETCITY = "/api/publics/getCity.html";
    /**
     * 商品详情
     */
    String GOODSDETAIL = "/api/publics/goods_detail.html";
    /**
     * 商品收藏
     */
    String GOODSCOLLECTION = "/api/mine/goods_collection.html";
    /**
     * 取消商品收藏
     */
    String DELETEGOODSCOLLECTION = "/api/mine/delete_goods_collection.html";
    /**
     * 商品足迹
     */
    String GOODSBROWSE = "/api/mine/goods_browse.html";
    /**
     * 删除商品足迹
     */
    String DELETEGOODSBROWSE = "/api/mine/delete_goods_browse.html";
    /**
     * 购物车添加
     */
    String ADDCART = "/api/mine/add_cart.html";
    /**
     * 购物车提交订单
     */
    String CARTORDER = "/api/mine/cart_order.html";
    /**
     * 立即订单
     */
    String ORDERCREATE = "/api/mine/order_create.html";
    /**
     * 选择地址页面
     */
    String SELECTADDRESS = "/api/mine/select_address.html";
    /**
     * 我的地址列表
     */
    String MYADDRESS = "/api/mine/my_address.html";
    /**
     * 添加地址
     */
    String ADDADDRESS = "/api/mine/add_address.html";
    /**
     * 编辑地址
     */
    String EDITADDRESS = "/api/mine/edit_address.html";
    /**
     * 删除地址
     */
    String DELETEADDRESS = "/api/mine/delete_address.html";
    /**
     * 首页获取商品详情评价列表
     */
    String GOODSEVALUATES = "/api/publics/goods_evaluates.html";
    /**
     * 获取用户个人信息
     */
    String MYCENTERMESSAGE = "/api/mine/my.html";
    /**
     * 修改用户个人信息
     */
    String UPDATECENTER = "/api/mine/center.html";
    /**
     * 获取已购商品列表
     */
    String MYORDERLISTS = "/api/mine/my_order.html";
    /**
     * 获取订单支付页面
     */
    String MYORDERPAY = "/api/mine/order_pay.html";
    /**
     * 订单-在来一单
     */
    String ORDERAGAIN = "/api/mine/order_again.html";
    /**
     * 订单-删除订单
     */
    String ORDERDELETE = "/api/mine/order_delete.html";
    /**
     * 订单-查看拆分订单的物流信息
     */
    String ORDERLINE = "/api/mine/order_online.html";
    /**
     * 订单评价页面信息
     */
    String ORDEREVALUATE = "/api/mine/order_evaluate.html";
    /**
     * 订单评价操作
     */
    String ORDEREVALUATEOP = "/api/mine/order_evaluate_op.html";
    /**
     * 对公开票
     */
    String ADDBALANCE = "/api/mine/addBalance.html";
    /**
     * 我的余额
     */
    String MYBALANCE = "/api/mine/balance.html";
    /**
     * 我的购物车
     */
    String MYCART = "/api/mine/my_cart.html";
    /**
     * 我的购物车编辑数量
     */
    String CARTNUMUPDATE = "/api/mine/cart_num.html";
    /**
     * 我的购物车删除
     */
    String CARTDELETE = "/api/mine/cart_delete.html";
    /**
     * 我的评价列表
     */
    String MYEVALUATES = "/api/mine/my_evaluates.html";
    /**
     * 签到记录列表
     */
    String MYSIGNLIST = "/api/mine/sign_list.html";
    /**
     * 索取签到二维码
     */
    String MYSIGN = "/api/mine/sign.html";
    /**
     * 订单详情
     */
    String MYORDERDETAIL = "/api/mine/order_detail.html";
    /**
     * 关闭订单
     */
    String ORDERCLOSE = "/api/mine/order_close.html";
    /**
     * 企业团购首页
     */
    String COMPANYINDEX = "/api/company/index.html";
    /**
     * 获取购物车数量
     */
    String COMPANYmyCART = "/api/company/my_cart.html";
    /**
     * 删除购物车商品
     */
    String DELETECART = "/api/company/delete_cart.html";
    /**
     * 获取订单列表
     */
    String COMPANYORDERLIST = "/api/company/order_list.html";
    /**
     * 获取订单信息
     */
    String COMPANYADDORDER = "/api/company/add_order.html";
    /**
     * 提交订单
     */
    String COMPANYADDCART = "/api/company/add_cart.html";
    /**
     * 修改订单状态（关闭和确认退货）
     */
    String COMPANYEDITORDER = "/api/company/edit_order.html";
    /**
     * 获取企业团购订单详情
     */
    String COMPANYORDERDETAIL = "/api/company/order_detail.html";
    /**
     * 消息
     */
    String mymessagelist = "/api/mine/message.html";
}
