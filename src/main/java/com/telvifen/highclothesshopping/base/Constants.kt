/*
 * Groups the app's shared values into nested singleton objects under one interface: network state
 * codes and the no-network message, intent, permission and request codes, storage key names, the
 * Chinese titles for screens and tabs, event codes, and the server endpoint URLs. Nothing here
 * holds mutable state. The only computation is in API, where server() picks the host and BASE_URL
 * appends the api path with a url query parameter, so nearly every endpoint is that prefix plus a
 * route name. Each nested object is initialized on its first access, and the endpoint objects read
 * BASE_URL from API at that moment.
 */
package com.telvifen.highclothesshopping.base

/**
 * Fields are plain val, not const val, so they are not compile-time constants. They cannot be used
 * as annotation arguments, and Java callers reach them through each object's INSTANCE and its
 * getters.
 */
interface Constants {
    object NET {
        /**
         * The three network codes are distinct (-1, 1 and 0), so each names exactly one state.
         * Code that checks network state should compare against these fields rather than the
         * literals.
         */
        val NETWORK_NONE = -1//没有网络
        val NETWORK_WIFI = 1//wifi
        val NETWORK_MOBILE = 0//移动数据
        val NONETWORK = "当前尚无网络，请稍后再试。"//无网络提示
    }


    object IntentExtra {
        val CONFIRM = "confirm"
        val CONFIRM_ID = 1000
    }

    /**
     * These are key names only; the type and meaning of each stored value are set by whatever code
     * reads and writes under that key.
     */
    object SP {
        val FIRST_OPEN = "FIRST_OPEN"
        val LOGIN = "LOGIN"
        val SEARCH_HISTORY = "Search_History"
        val CARSIZE = "CarSize"
    }

    object HOME {
        val CHOICE = "精选"
        val OCCASION = "场合定制"
        val BRAND = "合作品牌"
        val CAMPAIGN = "活动专题"
    }

    object CollectTitle {
        val COLLECT = "收藏"
    }

    object MINE {
        val MINE = "个人中心"
        val ALL_ORDER = "我的订单"
        val MINE_ADDRESS = "我的地址"
    }

    /**
     * ORDER.ALL and CLOTHESVOUCHER.ALL_VOUCHER hold the same text, as do Address.EDIT and
     * Wardrobe.EDIT, so matching a tab or button by its title cannot tell those pairs apart.
     */
    object ORDER {
        val ALL = "全部"
        val PEND_PAYMENT = "待付款"
        val PEND_SHIPMENT = "待发货"
        val PEND_RECEIVE = "待收货"
        val FINISH = "已完成"
        val CANCELED = "已取消"
    }

    object CLOTHESVOUCHER {
        val CLOTHES_VOUCHER = "服装券"
        val PEND_USE = "待使用"
        val CONFIRMATION = "赠送中"
        val CANR_ECEIVE = "待领取"
        val ALREADY_USE = "已使用"
        val EXPIRED = "已过期"
        val ALL_VOUCHER = "全部"
        val CANUSE_VOUCHER = "可使用卡券"
        val CANNOT_VOUCHER = "不可用卡券"
        val TOBE_CONFIRM = "待确认"
    }

    object SET {
        val SET_TITLE = "设置"
    }

    object GOODSDETAILS {
        val GOODS = "商品"
        val ACUTIONS = "拍卖"
        val DETAILS = "详情"
    }

    object DETAILS {
        val GRAPHIC_DETAILS = "图文详情"
        val SPECIFICATIONS = "规格参数"
    }

    object ConfirmOrder {
        val ConfirmOrder = "确认订单"
    }

    object SelectClothVoucher {
        val SELECT_CLOTH_VOUCHER = "选择服装券"
    }

    object SelectCloth {
        val SELECT_CLOTH = "选衣"
    }

    object PasswordLogin {
        val PASS_LOGIN = "密码登录"
    }

    object PersonCenter {
        val PERSON_CENTER = "个人资料"
    }

    object Permission {
        val CAMERA = 100
    }

    object Address {

        val ADD = "新增"
        val EDIT = "编辑"
        val SAVE = "保存"
    }

    /**
     * The three request codes are 1, 2 and 3, and Permission.CAMERA is 100, so none of the four
     * collide even when one result handler receives all of them.
     */
    object Code {
        val CAMERA_REQUEST_CODE = 0x01
        val ALBUM_REQUEST_CODE = 0x02
        val REQUEST = 0x03
    }

    object Wardrobe {
        val EDIT = "编辑"
        val FINISH = "完成"
        val DEL = "删除"
        val SHOP_CAR = "购物车"
        val PAY = "去结算"
    }

    object ModifyName {
        val MODIFY = "修改用户名"
    }

    object PayWay {
        val PAY_WAY = "选择支付方式"
        val PAY_WAYTO = "收银台"
    }

    object Event {
        /**
         * The three event codes differ from one another, so a receiver can branch on the code
         * alone to tell the three messages apart.
         */
        val NAME_MESSAGE = 11111111
        val PHONE_MESSAGE = 22222222
        val EMAIL_MESSAGE = 33333333
    }

    object API {
        /**
         * Evaluated once, when API is first initialized. With shop.server unset, the default host
         * is used; with it set to S, the prefix becomes S + "/sites/api/?url=". Setting the
         * property after that point changes no endpoint built on BASE_URL. The route travels as
         * the url query value, so Login.LOGIN ends in ?url=user/signin.
         */
        val BASE_URL = server("https://shop.example") + "/sites/api/?url="

        /** The shop server's address: the setting shop.server (such as http://127.0.0.1:8080), by default the given one. */
        fun server(given: String): String = System.getProperty("shop.server") ?: given

        //登录
        object Login {
            //手机号登录
            val LOGIN_CODE_SMS = BASE_URL + "user/mobile_login"
            //发送验证码
            val LOGIN_SMS = BASE_URL + "validate/get"
            //登录
            val LOGIN = BASE_URL + "user/signin"

            //第三方登录
            val OTHER_LOGIN = BASE_URL + "connect/signup"

            val LOGIN_BIND = BASE_URL + "connect/wx/mobile_bind"
            /**
             * LOGIN_BINDSMS resolves to the same URL as Send.SEND_SMS, and LOGIN_BINDNEW resolves
             * to the same URL as Modify.USER_INFO. Changing one of these routes leaves its twin
             * unchanged.
             */
            val LOGIN_BINDSMS = BASE_URL + "shop/captcha/sms"
            val LOGIN_BINDNEW = BASE_URL + "user/bind"
            /**
             * Built from server() directly rather than from BASE_URL, so this route is a path
             * under /app/api, not a url query value. server() is read again when Login is
             * initialized, so this URL follows shop.server as it is set at that moment.
             */
            val LOGIN_WC = server("https://shop.example") + "/app/api/connect/wx/access_token"
        }

        //第三方绑定
        object Bind {
            val OTHER_Bind = BASE_URL + "connect/bind"
        }

        //注册
        object Register {
            val REGISTER_SMS = BASE_URL + "user/userbind"
            //注册
            val REGISTER = BASE_URL + "user/signup"

            //第三方注册
            val OTHER_REGISTER = BASE_URL + "connect/signin"

        }

        //重置密码
        object Reset {
            //重置密码
            val RESET_PASSWORD = BASE_URL + "user/reset_password"
        }

        /**
         * 量体
         */
        object Measure {
            //量体数据列表
            val MEASURE_DATA = BASE_URL + "user/data"
            //量体数据添加
            val MEASURE_DATA_ADD = BASE_URL + "user/data_add"
            //量体数据删除
            val MEASURE_DATA_DEL = BASE_URL + "user/data_del"
            //量体数据详情
            val MEASURE_DATA_DETAIL = BASE_URL + "user/data_detail"
        }

        /**
         * 首页
         */
        object Home {
            //首页数据
            val HOME_DATA = BASE_URL + "home/data"
            //首页商家数据
            val HOME_SELLER_DAtA = BASE_URL + "seller/list"
            //轮播图
            val HOME_LOOP = BASE_URL + "article/home/cycleimage"

            /**
             * Same URL as SelectFlow.SELECT_FLOW_TOP_SHOP_LIST. Likewise, goods/list is repeated
             * in Classif, SelectFlow and SearchResult, and user/collect/list in Collect and
             * CollectAPI, so a route change must be made in every copy.
             */
            val HOME_SELLER = BASE_URL + "goods/seller/store_list"

             val INTEGRAL= BASE_URL+"user/point_logs"
            //会员详情
             val HYXQ= BASE_URL+"user/rank/rank_info"
            //会员来源
            val RANKSOURCE= BASE_URL+"user/rank/sources_list"
            //兑换明细
            val RANKTO= BASE_URL+"user/rank/converts_list"
            //兑换豆
            val BEANSUSE= BASE_URL+"user/rank/convert_bonus"
            //豆兑换明细
            val BEANSUSELIST= BASE_URL+"user/rank/bonus_list"
        }

        //试衣数据
        object Classif {
            //商品列表
            val TRIES_DATA = BASE_URL + "goods/list"

        }

        /**
         * 地址切换
         */
        object Address {
            //地址列表
            val ADDRESS_ALL = BASE_URL + "address/list"
            //默认
            val ADDRESS_DEFAULT = BASE_URL + "address/setDefault"
            //地址新增
            val ADDRESS_ADD_NEW = BASE_URL + "address/add_v1"
            /**
             * ADDRESS_ADD and ADDRESS_UPDATE are routes separate from the _v1 ones above them.
             * Each constant yields its own URL, and the caller decides which endpoint it hits.
             */
            val ADDRESS_ADD = BASE_URL + "address/add"
            //修改地址
            val ADDRESS_UPDATE_NEW = BASE_URL + "address/update_v1"
            val ADDRESS_UPDATE = BASE_URL + "address/update"
            //删除地址
            val ADDRESS_DELETE = BASE_URL + "address/delete"
            //省市地区
            val ADDRESS_AREA = BASE_URL + "order/area"
        }

        //商品
        object Goods {
            //商品详情
            val GOODS = BASE_URL + "goods/detail"
            //加入购物车
            val GOODS_ADD = BASE_URL + "cart/create"
            val GOODS_Image=BASE_URL+"goods/desc"
            val GOODS_STOCK=BASE_URL+"goods/stock"

        }

        /**
         * Checkout spans three separate routes here, checkOrder, order_fee and done, and any order
         * in which they are called is left to the callers. ORDER_DETAILC sits under clothing_cust
         * rather than under order.
         */
        object CartList {
            //删除购物车商品
            val DEL_GOODS = BASE_URL + "cart/delete"
            //购物车列表
            val CART_LIST = BASE_URL + "cart/list"
            //购物车更新选项
            val CART_CHECKED = BASE_URL + "cart/checked"
            //购物车确认订单
            val CART_CHECKED_ORDER = BASE_URL + "flow/checkOrder"
            //购物车确认订单信息
            val CART_CHECKED_ORDER_FEE = BASE_URL + "flow/order_fee"
            //生成订单
            val PAY_DONE = BASE_URL + "flow/done"
            //订单详情
            val ORDER_DETAIL = BASE_URL + "order/detail"
            //订单详情数据
            val ORDER_DETAILC = BASE_URL + "clothing_cust/order_detail"
            //更新购物车
            val CART_UPDATE = BASE_URL + "cart/update"
            //直接购买
            val GOODS_PAY = BASE_URL + "flow/shortcut"
        }

        object Order {
            //全部订单
            val ALL_ORDER = BASE_URL + "order/list_v2"
            //订单取消
            val ORDER_CANCEL = BASE_URL + "order/cancel"
            //删除订单
            val ORDER_DEL = BASE_URL + "order/del"
            //订单提交支付
            val ORDER_PAY = BASE_URL + "order/pay"
            //确认收货
            val ORDER_RECEIVE=BASE_URL+"order/affirmReceived"
        }

        /**
         * 用户更新信息
         */
        object Modify {
            //用户信息详情
            val USER_INFO_Q = BASE_URL + "user/info"
            //用户更新信息
            val USER_UPDATE = BASE_URL + "user/update"
            //个人资料修改
            val USER_INFO = BASE_URL + "user/bind"
        }

        /**
         * 手机验证码
         */
        object Send {
            //短信验证码
            val SEND_SMS = BASE_URL + "shop/captcha/sms"
            //邮箱验证
            val SEND_Email = BASE_URL + "shop/captcha/mail"
        }

        /**
         * 验证
         */
        object Validate {
            //忘记密码
            val FORGET_PASSWORD = BASE_URL + "user/forget_password"
            //忘记密码新
            val BIND_FORGET_PASSWORD = BASE_URL + "validate/forget_password"
            //绑定邮箱手机
            val BIND = BASE_URL + "validate/bind"
            //用户隐私
            val AGREEMENT = server("https://shop.example") + "/sites/activity"

        }

        /**
         * 我的收藏
         */
        object Collect {
            //收藏列表
            val COLLECT = BASE_URL + "user/collect/list"
        }

        /**
         * 我的卡券
         */
        object Voucher {
            //卡券列表
            val VOUCHER = BASE_URL + "user/bonus"

            /**
             * Sharing a voucher and confirming the share use different route roots, user/ and
             * bonus/, so they do not move together if one root changes.
             */
            val VOUCHER_SHARE = BASE_URL + "user/bonus_share"
            //确认赠送
            val VOUCHER_SHARE_CONFIRM = BASE_URL + "bonus/share_confirm"
        }

        /**
         * 选品
         */
        object SelectFlow {
            //选品列表 我的
            val SELECT_FLOW_LIST_C = BASE_URL + "goods/list"
            //选品列表 首页
            val SELECT_FLOW_LIST = BASE_URL + "goods/list_app"
            //选品首页
            val SELECT_FLOW_TOP_LIST = BASE_URL + "goods/category"
            //选品店铺列表
            val SELECT_FLOW_TOP_SHOP_LIST = BASE_URL + "goods/seller/store_list"
        }


        /**
         * 搜索结果
         */
        object SearchResult {
            //商品列表
            val RESULT = BASE_URL + "goods/list"
            //店铺商品列表
            val STORE_RESULT = BASE_URL + "goods/store_goods"
        }


        /**
         * 支付成功
         */
        object PaySuccess {
            //猜你喜欢界面接口
            val SUGGEST = BASE_URL + "goods/suggestlist"
            //商城邀请
            val INVITE = BASE_URL + "invite/user"
            //邀请列表
            val INVITELIST = BASE_URL + "user/invite_list"
        }

        /**
         * 操作收藏数据
         */
        object CollectAPI {
            //新增收藏
            val COLLECT_CREATE = BASE_URL + "user/collect/create"
            //删除收藏
            val COLLECT_DELETE = BASE_URL + "user/collect/delete"
            //查询收藏
            val COLLECT_LIST = BASE_URL + "user/collect/list"
        }

        /**
         * These routes share the clothing_cust root, which CartList.ORDER_DETAILC also uses.
         */
        object Clothing {
            val CATEGORY = BASE_URL + "clothing_cust/category"
            val OPTION = BASE_URL + "clothing_cust/option"
            val ORDER = BASE_URL + "clothing_cust/order"
            val RECEIVE_TYPE = BASE_URL + "clothing_cust/receive_type"
        }

        /**
         * Like the other endpoint objects, JDHome and Auction are initialized on first access and
         * take whatever BASE_URL API has already computed.
         */
        object JDHome {
            val JD_HOME_DATA = BASE_URL + "jd/home_data"
            val JD_MALL_CATEGORY = BASE_URL + "jd/category"
            val JD_MALL_ITEMS = BASE_URL + "jd/items"
        }

        object Auction {
            val AUCTION_HOME = BASE_URL + "auction/home"
            val AUCTION_LIST_MENU = BASE_URL + "auction/list_menu"
            val AUCTION_LIST = BASE_URL + "auction/list"
            val AUCTION_BAIL = BASE_URL + "auction/bail"
            val AUCTION_BIDDING = BASE_URL + "auction/bidding"
            val AUCTION_DETAIL = BASE_URL + "auction/detail"
        }


    }

    /**
     * Declares an empty companion, so Constants.Companion exists as an object but holds no values;
     * all the constants live in the nested objects above.
     */
    companion object
}
