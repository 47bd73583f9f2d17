/*
 * Builds one fresh ApiRequest per server operation, each holding an endpoint under one of three
 * base addresses and the query parameters that operation expects; nothing is sent here. Most
 * builders identify the shop from a User by its sid and prove it with the mobile number and a
 * password transformed by an EncryptUtils, Rc4 or StringUtils helper. The parameter names and the
 * transform differ from one endpoint to another. Callers render the result with toUrl. The class
 * holds no mutable state, so the builders may be called in any order.
 */
package com.dradevik.market.api;

import com.dradevik.market.bean.DishCateBean;
import com.dradevik.market.bean.Ps;
import com.dradevik.market.bean.User;
import com.dradevik.market.util.AppLog;
import com.dradevik.market.util.Base64;
import com.dradevik.market.util.EncryptUtils;
import com.dradevik.market.util.Rc4;
import com.dradevik.market.util.StringUtils;

import java.util.List;

/**
 * 商家服务接口
 */
public class ShopApi {

	/**
	 * Base for the shop configuration, product, order and statistics endpoints; CS_DOMAIN serves
	 * the order-check and shopapp calls, and ADS_DOMAIN serves the ad calls.
	 */
	private static final String SHOP_DOMAIN = "http://shop.platform.example";

	// 客户服务
	private static final String CS_DOMAIN = "http://www.platform.example:9090/dd_op_test";

	// 广告服务
	private static final String ADS_DOMAIN = "http://ads.platform.example:9090/dd_ads";

	/**
	 * Sent as "tid" by the product up/down and order-check builders; getRegionShopRank,
	 * getRegionMgrInfo and the small-ads builders send the user's own tokenId instead.
	 */
	private static final String TID = "YOUR_TOKEN_ID";

	/**
	 * 获取所有商家类型
	 * 
	 * @return
	 */
	public static ApiRequest getAllCategories() {
		ApiRequest api = new ApiRequest();
		// No parameters are added, so toUrl returns this address with no '?'.
		api.url = CS_DOMAIN + "/shopcategory/getall";
		return api;
	}

	/**
	 * 获取shop的基本信息
	 * 
	 * @param shopInfo
	 * @return
	 */
	public static ApiRequest getShopConfig(User shopInfo) {
		ApiRequest api = new ApiRequest();
		// The /shopconf/q, /ud and /ureg builders send credentials as sid, shop_m and s_pw, while
		// most others name them m and p; copy the names from a builder on the same path.
		api.putString("sid", shopInfo.sid);
		api.putString("shop_m", shopInfo.mobile);
		// The stored password is passed through encryptPassword, never sent as stored; a null
		// shopInfo fails with NullPointerException at the first field read.
		api.putString("s_pw", EncryptUtils.encryptPassword(shopInfo.pwd));

		api.url = SHOP_DOMAIN + "/shopconf" + "/q";
		return api;
	}

	public static ApiRequest getOrder(int oid) {
		ApiRequest api = new ApiRequest();
		api.url = SHOP_DOMAIN + "/shop_order/get_one";
		// Only the order id is sent; no shop credentials go with this call.
		api.putInt("order_id", oid);
		return api;
	}

	/**
	 * 设置外送费
	 * 
	 * @param shopInfo
	 * @param baseTakeawayPrice
	 * @return
	 */
	public static ApiRequest setDistributionPrice(User shopInfo,
			float baseTakeawayPrice) {
		ApiRequest api = new ApiRequest();
		// Many setters share /shopconf/upinfo and differ only in the one field they add: dist_p
		// here, and min_p, dp, lbp, category, memo, tel, send_dist or op_time elsewhere.
		api.url = SHOP_DOMAIN + "/shopconf" + "/upinfo";
		api.putString("sid", shopInfo.sid);
		api.putString("m", shopInfo.mobile);
		// Each builder recomputes the transformed password from the stored pwd on every call
		// rather than caching it.
		api.putString("p", EncryptUtils.encryptPassword(shopInfo.pwd));
		// putFloat uses Java's float-to-string form, so 5f becomes "5.0" and 3.5f becomes "3.5".
		api.putFloat("dist_p", baseTakeawayPrice);
		return api;
	}

	/**
	 * 商家加入套餐
	 * 
	 * @param shopInfo
	 * @param pid
	 * @return
	 */
	public static ApiRequest upProduct(User shopInfo, int pid) {
		ApiRequest api = new ApiRequest();
		api.url = SHOP_DOMAIN + "/p/up";
		api.putString("sid", shopInfo.sid);
		// Uses the class-wide TID rather than any value from shopInfo.
		api.putString("tid", TID);
		// downProduct sends the same four keys to /p/down.
		api.putInt("pid", pid);
		api.putString("pw", "");// 加密串
		return api;
	}

	/**
	 * 获取菜品的排名信息
	 * 
	 * @param shopInfo
	 * @param order
	 *            排序方式
	 * @param time
	 *            时间范围
	 * @return
	 */
	public static ApiRequest getProductRanking(User shopInfo, int order,
			int time) {
		ApiRequest api = new ApiRequest();
		api.putString("sid", shopInfo.sid);
		api.putString("m", shopInfo.mobile);
		api.putString("p", EncryptUtils.encryptPassword(shopInfo.pwd));
		api.putInt("order", order);
		// Both order and time go as plain integers with no range check.
		api.putInt("time", time);
		api.url = SHOP_DOMAIN + "/shop_stat/p_ranking";
		return api;
	}

	/**
	 * 添加商品
	 * 
	 * @param shopInfo
	 * @param ps
	 * @param item_id
	 * @param category
	 * 
	 * @return
	 */
	public static ApiRequest addProduct(User shopInfo, Ps ps, int item_id,
			String category) {
		ApiRequest api = new ApiRequest();
		api.url = SHOP_DOMAIN + "/p/p_add";
		// The /p/ product endpoints take the category string under "info" alongside sid; no mobile
		// or password is sent.
		api.putString("info", category);
		api.putString("sid", shopInfo.sid);

		api.putString("pname", ps.name);// 商品名称
		// item_id names the category the product is filed under; the product's own id goes as
		// "pid" in the delete and modify builders.
		api.putInt("item_id", item_id);// 类别id
		api.putString("takeaway_p", ps.p);// 外送服务价格
		api.putString("dinein_p", ps.dinein_p);// 店内服务价格
		api.putString("priority", ps.priority);// 优先级
		api.putString("famous_dish", ps.famous_dish);// 是否是招牌商品
		api.putString("hotlevel", ps.hotlevel);

		return api;
	}

	/**
	 * 删除商品
	 * 
	 * @param shopInfo
	 * @param product
	 * @return
	 */
	public static ApiRequest deleteProduct(User shopInfo, Ps product,
			String category) {
		ApiRequest api = new ApiRequest();
		api.url = SHOP_DOMAIN + "/p/p_down";
		api.putString("info", category);
		api.putString("sid", shopInfo.sid);
		api.putString("pid", product.id);
		return api;
	}

	/**
	 * 更新紧急联系人手机号码
	 * 
	 * @param shopInfo
	 * @param ex_mobile
	 * @return
	 */
	public static ApiRequest updateExMobile(User shopInfo, String ex_mobile) {
		ApiRequest api = new ApiRequest();
		api.putString("ex_m", ex_mobile);
		api.putString("sid", shopInfo.sid);
		api.putString("shop_m", shopInfo.mobile);
		api.putString("s_pw", EncryptUtils.encryptPassword(shopInfo.pwd));

		api.url = SHOP_DOMAIN + "/shopconf" + "/ud";
		return api;
	}

	/**
	 * 菜品类别操作
	 * 
	 * @param shopInfo
	 * @return
	 */
	public static ApiRequest deleteDishItem(User shopInfo, String category,
			DishCateBean dish) {
		ApiRequest api = new ApiRequest();
		api.url = SHOP_DOMAIN + "/p/d_item";
		api.putString("sid", shopInfo.sid);
		api.putString("info", category);
		// Both the numeric id and the current name identify the category being removed.
		api.putInt("item_id", dish.item_id);
		api.putString("name", dish.item_name);
		return api;
	}

	/**
	 * 修改菜品类别名称
	 * 
	 * @param shopInfo
	 * @param category
	 * @param dish
	 *            dish.item_name 为旧类别名称
	 * @param target_item_name
	 *            新类别名称
	 * @return
	 */
	public static ApiRequest modifyDishItem(User shopInfo, String category,
			DishCateBean dish, String target_item_name) {
		ApiRequest api = new ApiRequest();
		api.url = SHOP_DOMAIN + "/p/mod_item";
		api.putString("sid", shopInfo.sid);
		api.putString("info", category);
		// This endpoint takes the category id under "id", while deleteDishItem sends the same
		// value as "item_id".
		api.putInt("id", dish.item_id);
		api.putString("old_name", dish.item_name);
		api.putString("new_name", target_item_name);
		return api;
	}

	/**
	 * 订单稽核 月
	 * 
	 * @param shopInfo
	 * @param year
	 * @param month
	 * @return
	 */
	public static ApiRequest queryOrderCheckMq(User shopInfo, String year,
			String month) {
		ApiRequest api = new ApiRequest();
		api.putString("sid", shopInfo.sid);
		api.putString("pw", "");// 加密串
		// Year and month are sent as the strings given; no padding or validation happens here.
		api.putString("y", year);
		api.putString("m", month);
		api.putString("tid", TID);
		api.url = CS_DOMAIN + "/ordercheck/mq";
		return api;
	}

	/**
	 * 店铺注册
	 * 
	 * @param shopInfo
	 * @param name
	 * @param ex_mobile
	 * @param ex_tel
	 * @return
	 */
	public static ApiRequest registerShop(User shopInfo, String name,
			String ex_mobile, String ex_tel) {
		ApiRequest api = new ApiRequest();
		// Text fields are URL-encoded by putString, so spaces become '+' and non-ASCII characters
		// become percent-encoded UTF-8 bytes.
		api.putString("name", name);
		api.putString("ex_m", ex_mobile);
		api.putString("ex_btel", ex_tel);
		api.putString("sid", shopInfo.sid);
		api.putString("shop_m", shopInfo.mobile);
		api.putString("s_pw", EncryptUtils.encryptPassword(shopInfo.pwd));
		api.url = SHOP_DOMAIN + "/shopconf" + "/ureg";
		return api;
	}

	/**
	 * 提交菜品类目列表
	 * 
	 * @param shopInfo
	 * @param dishCategory
	 *            菜品分类
	 * @param dishes
	 *            菜品类目列表
	 * @return
	 */
	public static ApiRequest getOrderItems(User shopInfo, String dishCategory,
			List<DishCateBean> dishes) {
		ApiRequest api = new ApiRequest();
		api.url = SHOP_DOMAIN + "/p/orderitems";
		api.putString("sid", shopInfo.sid);
		api.putString("info", dishCategory);
		StringBuilder builder = new StringBuilder();
		// Joins the ids in list order. For example, items 3 and 7 give "3,7,", and the substring
		// then drops the last comma to leave "3,7". putString sends the commas as %2C.
		for (DishCateBean c : dishes) {
			builder.append(c.item_id).append(",");
		}
		// Expects at least one dish: with an empty list the builder is empty and substring(0, -1)
		// throws StringIndexOutOfBoundsException.
		String str = builder.substring(0, builder.length() - 1);
		api.putString("ids", str);
		return api;
	}

	/**
	 * 获取配送方信息
	 * 
	 * @param shopInfo
	 * @return
	 */
	public static ApiRequest getAreaInfo(User shopInfo) {
		ApiRequest api = new ApiRequest();
		// Read counterpart of updateAreaInfo; both use the sid, m and p triple under /shop_area.
		api.putString("sid", shopInfo.sid);
		api.putString("m", shopInfo.mobile);
		api.putString("p", EncryptUtils.encryptPassword(shopInfo.pwd));
		api.url = SHOP_DOMAIN + "/shop_area" + "/area_info";
		return api;
	}

	/**
	 * 商家最低起送价
	 * 
	 * @param shopInfo
	 * @param amin_p
	 *            设置商家最低起送价
	 * @return
	 */
	public static ApiRequest setMinPrice(User shopInfo, float amin_p) {
		ApiRequest api = new ApiRequest();
		api.url = SHOP_DOMAIN + "/shopconf" + "/upinfo";
		api.putString("sid", shopInfo.sid);
		api.putString("m", shopInfo.mobile);
		api.putString("p", EncryptUtils.encryptPassword(shopInfo.pwd));
		// Like the other upinfo fields, min_p carries one value per request; changing several
		// settings takes one request each.
		api.putFloat("min_p", amin_p);
		return api;
	}

	/**
	 * 商家下架套餐
	 * 
	 * @param shopInfo
	 * @param pid
	 * @return
	 */
	public static ApiRequest downProduct(User shopInfo, int pid) {
		ApiRequest api = new ApiRequest();
		api.url = SHOP_DOMAIN + "/p/down";
		api.putString("sid", shopInfo.sid);
		api.putString("tid", TID);
		api.putInt("pid", pid);
		api.putString("pw", "");// 加密密钥
		return api;
	}

	/**
	 * 获取商家广告
	 * 
	 * @param shopInfo
	 * @param pno
	 *            pno:页码*
	 * @param psize
	 *            psize:每页数量
	 * @return
	 */
	public static ApiRequest loadShopAds(User shopInfo, int pno, int psize) {
		ApiRequest api = new ApiRequest();
		api.url = ADS_DOMAIN + "/shopapp/loadShopAds";
		api.putString("sid", shopInfo.sid);
		api.putString("m", shopInfo.mobile);
		// Ad endpoints transform the password with Rc4 keyed by the mobile number plus a fixed
		// suffix, not with encryptPassword.
		api.putString("pwd", Rc4.crypt(shopInfo.pwd, shopInfo.mobile
				+ "YOUR_KEY_SUFFIX"));
		// Paging values pass through unchecked as plain integers.
		api.putInt("pno", pno);
		api.putInt("psize", psize);
		// The ad endpoints all send v=1.3, and the geocode endpoints send v=1.0.
		api.putString("v", "1.3");
		return api;
	}

	/**
	 * 修改商品
	 * 
	 * @return
	 */
	public static ApiRequest modifyProduct(User shopInfo, Ps product_new,
			int product_mod_item_id, String category) {
		ApiRequest api = new ApiRequest();
		api.url = SHOP_DOMAIN + "/p/p_mod";
		api.putString("info", category);
		api.putString("sid", shopInfo.sid);
		// Same fields as addProduct plus pid, taken from product_new.id to name the product being
		// changed.
		api.putString("pid", product_new.id);
		api.putString("pname", product_new.name);
		api.putInt("item_id", product_mod_item_id);
		api.putString("takeaway_p", product_new.p); // takeaway_p
		api.putString("dinein_p", product_new.dinein_p);
		api.putString("priority", product_new.priority);
		api.putString("famous_dish", product_new.famous_dish);
		api.putString("hotlevel", product_new.hotlevel);
		return api;
	}

	/**
	 * 更新商家配送信息
	 * 
	 * @param shopInfo
	 * @param area_info
	 * @return
	 */
	public static ApiRequest updateAreaInfo(User shopInfo, String area_info) {
		ApiRequest api = new ApiRequest();
		api.putString("sid", shopInfo.sid);
		api.putString("m", shopInfo.mobile);
		api.putString("p", EncryptUtils.encryptPassword(shopInfo.pwd));
		// area_info is sent as one URL-encoded string; any structure inside it is built by the
		// caller.
		api.putString("area_info", area_info);
		api.url = SHOP_DOMAIN + "/shop_area" + "/area_up";
		return api;
	}

	/**
	 * 订单稽核年月汇总
	 */
	public static ApiRequest queryOrderCheckYmq(User shopInfo, String year,
			String month) {
		ApiRequest api = new ApiRequest();
		api.putString("sid", shopInfo.sid);
		api.putString("tid", TID);
		api.putString("pw", "");// 加密密钥
		api.putString("y", year);// 年
		api.putString("m", month);// 月
		api.url = CS_DOMAIN + "/ordercheck/ymq";
		return api;
	}

	/**
	 * @param mqMainVersion
	 * @param mobile
	 * @return
	 */
	public static ApiRequest checkUpdate(String mqMainVersion, String mobile) {
		ApiRequest api = new ApiRequest();
		api.url = SHOP_DOMAIN + "/getnew";
		api.putString("ver", mqMainVersion);
		api.putInt("t", 95);
		// When StringUtils.isNullOrEmpty reports the mobile as absent, the parameter is left out
		// and only ver and t are sent.
		if (!StringUtils.isNullOrEmpty(mobile)) {
			// Base64 output can contain '+', '/' and '=', which putString then percent-encodes;
			// getBytes uses the platform default charset.
			String encodeMobile = Base64.encode(mobile.getBytes());
			api.putString("mobile", encodeMobile);
		}
		return api;
	}

	/**
	 * 获取广告大类
	 * 
	 * @return
	 */
	public static ApiRequest loadShopAdsCategory() {
		ApiRequest api = new ApiRequest();
		api.url = ADS_DOMAIN + "/shopapp/loadShopAdsCategory";
		api.putString("v", "1.3");
		return api;
	}

	/**
	 * 商家30天统计
	 * @param shopInfo
	 * @return
	 */
	public static ApiRequest getDays30Stats(User shopInfo) {
		// Same sid, m and p credential triple as getShopInfo and getItems; only the path differs.
		ApiRequest api = new ApiRequest();
		api.putString("sid", shopInfo.sid);
		api.putString("m", shopInfo.mobile);
		api.putString("p", EncryptUtils.encryptPassword(shopInfo.pwd));
		api.url = SHOP_DOMAIN + "/shop_stat" + "/days30";
		return api;
	}

	/**
	 * 商家配送价格
	 * @param shopInfo
	 * @param delivery_price
	 * @return
	 */
	public static ApiRequest setDeliveryPrice(User shopInfo, float delivery_price) {
		ApiRequest api = new ApiRequest();
		api.url = SHOP_DOMAIN + "/shopconf" + "/upinfo";
		api.putString("sid", shopInfo.sid);
		api.putString("m", shopInfo.mobile);
		api.putString("p", EncryptUtils.encryptPassword(shopInfo.pwd));
		// dp goes through the same upinfo endpoint as dist_p, min_p and lbp, each under its own
		// key.
		api.putFloat("dp", delivery_price);
		return api;
	}

	/**
	 * 删除广告
	 * 
	 * @param shopInfo
	 * @param current
	 */
	public static ApiRequest discardShopAd(User shopInfo, int current) {
		// id is the ad being discarded; the Rc4 key and the v value match loadShopAds.
		ApiRequest api = new ApiRequest();
		api.url = ADS_DOMAIN + "/shopapp/discardShopAds";
		api.putString("sid", shopInfo.sid);
		api.putString("m", shopInfo.mobile);
		api.putString("pwd", Rc4.crypt(shopInfo.pwd, shopInfo.mobile
				+ "YOUR_KEY_SUFFIX"));
		api.putInt("id", current);
		api.putString("v", "1.3");
		return api;
	}

	/**
	 * 获取评论
	 * 
	 * @param shopInfo
	 * @return
	 */
	public static ApiRequest getComments(User shopInfo, int count, int page) {
		ApiRequest api = new ApiRequest();
		api.url = SHOP_DOMAIN + "/shopserv/recv_comments";
		api.putString("sid", shopInfo.sid);
		// Unlike most builders, this one passes the mobile through StringUtils.reverseAndEncode
		// instead of sending it as stored.
		api.putString("m", StringUtils.reverseAndEncode(shopInfo.mobile));
		api.putString("p", EncryptUtils.encryptPassword(shopInfo.pwd));
		// count and page form the paging pair here; getShopUsers sends the same pair but fills
		// count from its size argument.
		api.putInt("count", count);
		api.putInt("page", page);
		return api;
	}

	/**
	 * 订单稽核 年
	 * 
	 * @param shopInfo
	 * @param year
	 * @return
	 */
	public static ApiRequest queryOrderCheckYq(User shopInfo, String year) {
		ApiRequest api = new ApiRequest();
		api.putString("sid", shopInfo.sid);
		api.putString("pw", "");// 加密内容
		api.putString("y", year);// 年
		api.putString("tid", TID);
		api.url = CS_DOMAIN + "/ordercheck/yq";
		return api;
	}

	/**
	 * 店铺动态添加类别
	 * 
	 * @param shopInfo
	 * @param category
	 * @param dishItemName
	 * @return
	 */
	public static ApiRequest addItemByName(User shopInfo, String category,
			String dishItemName) {
		ApiRequest api = new ApiRequest();
		api.url = SHOP_DOMAIN + "/p/add_item";
		api.putString("sid", shopInfo.sid);
		api.putString("info", category);
		api.putString("name", dishItemName);
		return api;
	}

	/**
	 * 区域商家排名
	 * 
	 * @param shopInfo
	 */
	public static ApiRequest getRegionShopRank(User shopInfo) {
		ApiRequest api = new ApiRequest();
		api.putString("sid", shopInfo.sid);
		// Uses the user's tokenId, not the class-wide TID used by the other order-check builders.
		api.putString("tid", shopInfo.tokenId);
		api.putString("pw", "");// 加密密钥
		api.url = CS_DOMAIN + "/ordercheck/getRegionShopRank";
		return api;
	}

	/**
	 * 商家起送价
	 * 
	 * @param shopInfo
	 * @param low_base_price
	 * @return
	 */
	public static ApiRequest setLowBasePrice(User shopInfo, float low_base_price) {
		ApiRequest api = new ApiRequest();
		api.url = SHOP_DOMAIN + "/shopconf" + "/upinfo";
		api.putString("sid", shopInfo.sid);
		api.putString("m", shopInfo.mobile);
		api.putString("p", EncryptUtils.encryptPassword(shopInfo.pwd));
		api.putFloat("lbp", low_base_price);
		return api;
	}

	/**
	 * 轮询某笔订单的状态
	 * 
	 * @param shopInfo
	 * @param soid
	 * @return
	 */
	public static ApiRequest getOrderStatus(User shopInfo, int soid) {
		ApiRequest api = new ApiRequest();
		api.url = SHOP_DOMAIN + "/order/so_status";
		api.putString("sid", shopInfo.sid);
		// Sent under "oid" although the argument is named soid; the password key here is "pw", not
		// "p".
		api.putInt("oid", soid);// 订单ID
		api.putString("m", shopInfo.mobile);
		api.putString("pw", EncryptUtils.encryptPassword(shopInfo.pwd));// 密码
		return api;
	}

	/***
	 * 顾客信息
	 * 
	 * @return
	 */
	public static ApiRequest getShopUsers(User user, int page, int size) {
		ApiRequest api = new ApiRequest();
		api.url = SHOP_DOMAIN + "/shopuser" + "/getall";
		api.putString("sid", user.sid);
		api.putString("m", user.mobile);
		api.putString("p", EncryptUtils.encryptPassword(user.pwd));
		api.putInt("page", page);
		api.putInt("count", size);
		// isall is always 1 from this builder.
		api.putInt("isall", 1);
		return api;
	}

	/**
	 * 设置商家分类
	 * 
	 * @param user
	 * @param text
	 * @return
	 */
	public static ApiRequest setCategory(User user, String text) {
		ApiRequest api = new ApiRequest();
		api.url = SHOP_DOMAIN + "/shopconf" + "/upinfo";
		api.putString("sid", user.sid);
		api.putString("m", user.mobile);
		api.putString("p", EncryptUtils.encryptPassword(user.pwd));
		api.putString("category", text);
		return api;
	}

	/**
	 * 获取商家所有分类和对应的菜品
	 * 
	 * @return
	 */
	public static ApiRequest getItems(User shopInfo) {
		ApiRequest api = new ApiRequest();
		api.url = SHOP_DOMAIN + "/p/getitems";
		api.putString("sid", shopInfo.sid);
		api.putString("m", shopInfo.mobile);
		api.putString("p", EncryptUtils.encryptPassword(shopInfo.pwd));
		return api;
	}

	/**
	 * 打印
	 * 
	 * @param shopInfo
	 * @param oid
	 * @return
	 */
	public static ApiRequest printOrder(User shopInfo, int oid) {
		ApiRequest api = new ApiRequest();
		api.url = SHOP_DOMAIN + "/shoporder/print";
		api.putString("sid", shopInfo.sid);
		api.putString("m", shopInfo.mobile);
		api.putString("p", EncryptUtils.encryptPassword(shopInfo.pwd));
		api.putInt("oid", oid);// 订单ID
		// t is fixed at 1 for every print request.
		api.putInt("t", 1);
		return api;
	}

	/**
	 * 设置店铺公告信息Memo
	 * 
	 * @param user
	 * @param msg
	 *            公告内容
	 * @return
	 */
	public static ApiRequest setMemo(User user, String msg) {
		ApiRequest api = new ApiRequest();
		api.url = SHOP_DOMAIN + "/shopconf" + "/upinfo";
		api.putString("sid", user.sid);
		api.putString("m", user.mobile);
		api.putString("p", EncryptUtils.encryptPassword(user.pwd));
		api.putString("memo", msg);
		return api;
	}

	/**
	 * 获取商家所有商品
	 * 
	 * @param shopInfo
	 * @return
	 */
	public static ApiRequest getAllProducts(User shopInfo) {
		ApiRequest api = new ApiRequest();
		api.url = SHOP_DOMAIN + "/p/p_getall";
		api.putString("sid", shopInfo.sid);
		api.putString("m", shopInfo.mobile);
		api.putString("p", EncryptUtils.encryptPassword(shopInfo.pwd));
		return api;
	}

	/**
	 * 设置商家电话
	 * 
	 * @return
	 */
	public static ApiRequest setTel(User shopInfo, String tel) {
		ApiRequest api = new ApiRequest();
		api.url = SHOP_DOMAIN + "/shopconf" + "/upinfo";
		api.putString("sid", shopInfo.sid);
		api.putString("m", shopInfo.mobile);
		api.putString("p", EncryptUtils.encryptPassword(shopInfo.pwd));
		// tel is URL-encoded, so a leading '+' reaches the server as %2B.
		api.putString("tel", tel);
		return api;
	}

	/**
	 * 设置打印机的配置信息
	 * 
	 * @return
	 */
	public static ApiRequest setPrintNum(User shopInfo, int printCount) {
		ApiRequest api = new ApiRequest();
		api.url = SHOP_DOMAIN + "/shopconf" + "/up";
		api.putString("sid", shopInfo.sid);
		// Resends the current bound shop's pip, optime and interval alongside the new pnum.
		// getCurrentBindShop is called once per field and must not return null.
		api.putString("pip", shopInfo.getCurrentBindShop().pip);
		api.putString("optime", shopInfo.getCurrentBindShop().optime);
		api.putString("interval", shopInfo.getCurrentBindShop().interval);
		api.putInt("pnum", printCount);
		return api;
	}

	/**
	 * 获取商家的详情信息
	 * 
	 * @param user
	 * @return
	 */
	public static ApiRequest getShopInfo(User user) {
		ApiRequest api = new ApiRequest();
		api.url = SHOP_DOMAIN + "/shopconf" + "/getinfo";
		api.putString("sid", user.sid);
		api.putString("m", user.mobile);
		api.putString("p", EncryptUtils.encryptPassword(user.pwd));
		return api;
	}

	/**
	 * 设置配送距离
	 * 
	 * @return
	 */
	public static ApiRequest setSendDist(User user, String send_dist) {
		ApiRequest api = new ApiRequest();
		api.url = SHOP_DOMAIN + "/shopconf" + "/upinfo";
		api.putString("sid", user.sid);
		api.putString("m", user.mobile);
		api.putString("p", EncryptUtils.encryptPassword(user.pwd));
		// send_dist is taken as a string, unlike the float price setters, so no number formatting
		// is applied.
		api.putString("send_dist", send_dist);
		return api;
	}

	/**
	 * 获取区部的信息
	 * 
	 * @param shopInfo
	 * @return
	 */
	public static ApiRequest getRegionMgrInfo(User shopInfo) {
		ApiRequest api = new ApiRequest();
		api.url = CS_DOMAIN + "/shopapp/getRegionMgrInfo";
		// Authenticates with tokenId and sid only; no mobile or password is sent.
		api.putString("tid", shopInfo.tokenId);
		api.putString("sid", shopInfo.sid);
		return api;
	}

	/**
	 * 设置商家营业时间
	 * 
	 * @param user
	 * @param time
	 *            营业时间
	 * @return
	 */
	public static ApiRequest setOpTime(User user, String time) {
		ApiRequest api = new ApiRequest();
		api.url = SHOP_DOMAIN + "/shopconf" + "/upinfo";
		api.putString("sid", user.sid);
		api.putString("m", user.mobile);
		api.putString("p", EncryptUtils.encryptPassword(user.pwd));
		// op_time is passed through as the caller formats it.
		api.putString("op_time", time);
		return api;
	}

	/**
	 * 通过店铺的手机号码获取会话
	 * 
	 * @param user
	 * @return
	 */
	public static ApiRequest getShopSession(User user) {
		ApiRequest api = new ApiRequest();
		api.url = SHOP_DOMAIN + "/s/get";
		// The session lookup transforms the mobile with reverseAndEncodeString and keys Rc4 on the
		// StringBuilder from extractDateDigits(mobile) plus a fixed suffix.
		api.putString("m", StringUtils.reverseAndEncodeString(user.mobile));
		api.putString("p", Rc4.crypt(user.pwd,
				StringUtils.extractDateDigits(user.mobile).append("YOUR_SESSION_KEY_SUFFIX")
						.toString()));
		return api;
	}

	/**
	 * 推送商圈消息
	 * 
	 * @param user
	 * @param message
	 * 
	 * @return
	 */
	public static ApiRequest pushSmallAds(User user, String message) {
		ApiRequest api = new ApiRequest();
		api.url = CS_DOMAIN + "/shopapp/pushSmallAds";
		api.putString("sid", user.sid);
		// Small-ads calls identify the shop by sid and the user's tokenId, with the message sent
		// URL-encoded under "ads".
		api.putString("tid", user.tokenId);
		api.putString("ads", message);
		return api;
	}

	/**
	 * 移除商圈信息
	 * 
	 * @param user
	 * 
	 * @return
	 */
	public static ApiRequest dropSmallAds(User user) {
		ApiRequest api = new ApiRequest();
		api.url = CS_DOMAIN + "/shopapp/dropSmallAds";
		api.putString("sid", user.sid);
		// dropSmallAds and loadSmallAds send only sid and tokenId; pushSmallAds also adds the
		// message.
		api.putString("tid", user.tokenId);
		return api;
	}

	/**
	 * 加载该店的商圈信息
	 * 
	 * @param user
	 * 
	 * @return
	 */
	public static ApiRequest loadSmallAds(User user) {
		ApiRequest api = new ApiRequest();
		api.url = CS_DOMAIN + "/shopapp/loadSmallAds";
		api.putString("sid", user.sid);
		api.putString("tid", user.tokenId);
		return api;
	}

	/**
	 * 获取商家订单信息
	 * 
	 * @return
	 */
	public static ApiRequest getShopOrders(User user) {
		ApiRequest api = new ApiRequest();
		api.url = SHOP_DOMAIN + "/shop_order/gets";
		// This endpoint reads the shop id under "shopid" rather than "sid", and no credentials are
		// sent.
		api.putString("shopid", user.sid);
		return api;
	}

	/**
	 * 加载店铺地理位置
	 * 
	 * @param user
	 * @return
	 */
	public static ApiRequest loadShopGeoCode(User user) {
		ApiRequest api = new ApiRequest();
		api.url = CS_DOMAIN + "/shopapp/loadShopGeoCode";
		api.putString("sid", user.sid);// 用户SID
		// The password is transformed by User.getDDRc4Pwd, given the same mobile-plus-suffix key
		// string that the ad builders pass to Rc4.crypt.
		api.putString("pwd", user.getDDRc4Pwd(user.mobile + "YOUR_KEY_SUFFIX"));// 加密后的用户登录密码
		api.putString("m", user.mobile);
		api.putString("v", "1.0");
		// Logs only api.url, which holds the path without any query parameters, since toUrl is not
		// called here.
		AppLog.debug("http --getLoadShopLoactionDianRequest----> "
				+ api.url);
		return api;
	}

	/**
	 * 修正店铺地理位置
	 * 
	 * @param user
	 * @param lng
	 * @param lat
	 * @return
	 */
	public static ApiRequest correctShopGeoCode(User user, double lng,
			double lat) {
		ApiRequest api = new ApiRequest();
		api.url = CS_DOMAIN + "/shopapp/correctShopGeoCode";
		api.putString("sid", user.sid);// 用户SID
		api.putString(
				"pwd",
				user.getDDRc4Pwd(user.mobile + "YOUR_KEY_SUFFIX"));
		api.putString("m", user.mobile);
		// putDouble uses Double.toString, so 116.397 stays "116.397", but magnitudes below 0.001
		// switch to forms like "1.0E-4".
		api.putDouble("lng", lng);
		api.putDouble("lat", lat);
		api.putString("v", "1.0");
		AppLog.debug("http --getCommitShopLoactionDianRequest----> "
				+ api.url);
		return api;
	}

	public static ApiRequest verifyShopLogin(String mobile, String shop_pwd) {
		ApiRequest api = new ApiRequest();
		api.url = SHOP_DOMAIN + "/su/v";
		// The mobile is Base64-encoded and then URL-encoded by putString, so a '=' pad reaches the
		// server as %3D.
		api.putString("m", Base64.encode(mobile.getBytes()));// base64+url
		api.putString("pw", EncryptUtils.encryptPassword(shop_pwd));
		return api;
	}

	public static ApiRequest getShopByMobile(String mobile) {
		ApiRequest api = new ApiRequest();
		api.url = SHOP_DOMAIN + "/su" + "/getp";
		// The mobile is sent as given, with only putString's URL encoding and no credentials.
		api.putString("m", mobile);
		return api;
	}

	public static ApiRequest getToken() {
		ApiRequest api = new ApiRequest();
		api.url = SHOP_DOMAIN + "/p/get_token";
		// The only parameter is a fixed application key under "q"; no user data is involved.
		api.putString("q", "YOUR_APP_KEY");
		return api;
	}

}
