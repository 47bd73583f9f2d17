/*
 * Shows one order's full details and keeps its status history current while the page is open. The
 * detail request goes out through the presenter, and the result comes back through the listener
 * callbacks. A ViewFlipper switches between the content (child 0) and the loading/error panel
 * (child 1). A successful load binds either the group-order layout (order_type 2) or the
 * single-order layout, then starts a main-looper Handler that polls the order status every 30
 * seconds until onDestroy. Each status result replaces the history list and shows or hides the
 * print row according to the latest entry.
 */
package com.dradevik.market.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.dradevik.market.R;
import com.dradevik.market.adapter.OrderDishAdapter;
import com.dradevik.market.adapter.StatusListAdapter;
import com.dradevik.market.api.ApiClient;
import com.dradevik.market.bean.OrderDetailsDishBean;
import com.dradevik.market.bean.OrderDetailsInfo;
import com.dradevik.market.bean.OrderDishInfo;
import com.dradevik.market.bean.OrderInfo;
import com.dradevik.market.bean.StatusInfo;
import com.dradevik.market.bean.User;
import com.dradevik.market.shop.OrderDetailListener;
import com.dradevik.market.shop.OrderDetailPresenter;
import com.dradevik.market.ui.AppData;
import com.dradevik.market.ui.BaseActivity;
import com.dradevik.market.ui.widget.LoadingFrameLayout;
import com.dradevik.market.ui.widget.OnRetryListener;
import com.dradevik.market.ui.widget.RoundedImageView;
import com.dradevik.market.ui.widget.ScrollListView;
import com.dradevik.market.util.AndroidUtils;
import com.dradevik.market.util.AppLog;
import com.dradevik.market.util.NumberFormatUtils;
import com.dradevik.market.util.StringUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

public class OrdersDetailPage extends BaseActivity implements OrderDetailListener{
	
		private LoadingFrameLayout loadingView;
	    private TextView orderIdText;
	    private TextView orderIndexText;
	    private TextView timeText;
	    private TextView firstFlagText;
	    private TextView phoneText;
	    private TextView shortNumText;
	    private TextView addressText;
	    private TextView distanceText;
	    private TextView boxText;
	    private TextView boxMoneyText;
	    private TextView couponText;
	    private TextView couponMoneyText;
	    private TextView appEventText;
	    private TextView eventCutText;
	    private ScrollListView dishList;
	    private TextView totalCountText;
	    private TextView totalMoneyText;
	    private TextView memoText;
	    private TextView reqTimeText;
	    private TextView outsideMoneyText;
	    private Button printButton;
	    private ScrollListView statusList;
	    private RelativeLayout rootLayout;
	    private RelativeLayout appEventLayout;
	    private RelativeLayout outsideLayout;
	    private RelativeLayout boxLayout;
	    private RelativeLayout couponLayout;
	    private ViewFlipper viewFlipper;
	    private RelativeLayout groupOrderRoot;//团餐订单布局
	    private LinearLayout singleOrderRoot;//普通订单布局
	    private TextView payFlagText;
	    
	    private TextView gdPayedMoneyText;
	    private TextView gdNoPayedMoneyText;
	    private TextView gdTotalMoneyText;
	    private TextView gdTotalCountText;
	    private TextView noPayMoneyText;
	    private TextView payMoneyText;
	    private TextView noPayCountText;
	    private TextView payCountText;
	    private LinearLayout noPayRoot;
	    private LinearLayout payRoot;
	    /**
	     * Shared loader used by fillGroupDishes to fetch participant avatars into the rows it
	     * inflates.
	     */
	    private ImageLoader imageLoader = ImageLoader.getInstance();
	    
	    private OrderDetailPresenter presenter;
	    private OrderDishAdapter dishAdapter;
	    private StatusListAdapter statusAdapter;
	    /**
	     * Built in loadIntentData with the default user icon for loading, empty URI and failure,
	     * cached in memory and on disk; stays null if the intent data was missing.
	     */
	    private DisplayImageOptions displayOptions;
	    /**
	     * Sends a print request for the current order; the outcome arrives later in onPrintResult.
	     */
	    View.OnClickListener printClickListener = new View.OnClickListener() {//打印
			
			@Override
			public void onClick(View v) {
				submitOrderAction();
			}
		};
	    /**
	     * Each run queries the status once and then re-posts itself 30 * 1000 = 30000 ms later, so
	     * polling repeats until stopHeartbeat removes it.
	     */
	    Runnable heartbeatTask = new Runnable() {//心跳
			
			@Override
			public void run() {
				queryOrderStatus();
				handler.postDelayed(this, 30 * 1000l);
			}
		};
	    /**
	     * Copied from the intent's order in loadIntentData; orderId keys every presenter call,
	     * while orderIndex is only displayed.
	     */
	    int orderId;
	    private int orderIndex;
	    User user;
	    /**
	     * Created only when the intent data is valid, so the heartbeat methods check it for null.
	     */
	    Handler handler;
	    
	    
		public void back(View v){
			finish();
		}
		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.order_list_detail_page);
			bindViews();
			loadIntentData();
			bindListeners();
		}
		
		/**
		 * Buckets dishes by their mobile value in a HashMap, so the order of the groups follows
		 * hash iteration rather than input order, while the dishes inside a group keep their input
		 * order. The first dish of each group supplies the avatar, mobile and nickname. For
		 * example, A(m1), B(m2), C(m1) gives two beans, [A, C] and [B]. Null or empty input
		 * returns null, which fillGroupDishes treats as nothing to add.
		 */
		private List<OrderDetailsDishBean> groupDishesByMobile(List<OrderDishInfo> items){//根据用户的电话分组订单
			if(items != null && !items.isEmpty()){
				List<OrderDetailsDishBean> beans = new ArrayList<OrderDetailsDishBean>();
				Map<String, List<OrderDishInfo>> map = new HashMap<String, List<OrderDishInfo>>();
				
				for(OrderDishInfo dish:items){
					if(map.containsKey(dish.mobile)){
						map.get(dish.mobile).add(dish);
					}else{
						List<OrderDishInfo> tmp = new ArrayList<OrderDishInfo>();
						tmp.add(dish);
						map.put(dish.mobile, tmp);
					}
				}
				Set<Entry<String, List<OrderDishInfo>>> entrySet = map.entrySet();
				
				for(Entry<String, List<OrderDishInfo>> entry:entrySet){
					List<OrderDishInfo> val = entry.getValue();
					if(val != null && !val.isEmpty()){
						OrderDetailsDishBean bean = new OrderDetailsDishBean();
						bean.items = val;
						OrderDishInfo info = val.get(0);
						bean.avatar = info.avatar;
						bean.mobile = info.mobile;
						bean.nickName = info.nickname;
						beans.add(bean);
					}
				}
				return beans;
			}
			return null;
		}

		/**
		 * Resolves every view field once; all later binding methods rely on these being set.
		 */
		private void bindViews(){
			loadingView = (LoadingFrameLayout)findView(R.id.order_details_loadingview);
			orderIdText = (TextView)findView(R.id.tv_order_detail_orderId);
			orderIndexText = (TextView)findView(R.id.tv_order_detail_orderIndex);
			timeText = (TextView)findView(R.id.tv_order_detail_time);
			firstFlagText = (TextView)findView(R.id.tv_order_detail_isFirst);
			phoneText = (TextView)findView(R.id.tv_order_detail_phone);
			shortNumText = (TextView)findView(R.id.tv_order_detail_shortNum);
			addressText = (TextView)findView(R.id.tv_order_detail_addr);
			distanceText = (TextView)findView(R.id.tv_order_detail_distance);
			boxText = (TextView)findView(R.id.tv_order_detail_box);
			boxMoneyText = (TextView)findView(R.id.tv_order_detail_boxMoney);
			couponText = (TextView)findView(R.id.tv_order_detail_coupon);
			couponMoneyText = (TextView)findView(R.id.tv_order_detail_couponMoney);
			appEventText = (TextView)findView(R.id.tv_order_detail_appEvent);
			eventCutText = (TextView)findView(R.id.tv_order_detail_eventCut);
			totalCountText = (TextView)findView(R.id.tv_order_detail_totalCount);
			totalMoneyText = (TextView)findView(R.id.tv_order_detail_totalMoney);
			memoText = (TextView)findView(R.id.tv_order_detail_memo);
			reqTimeText = (TextView)findView(R.id.tv_order_detail_reqTime);
			outsideMoneyText = (TextView)findView(R.id.tv_order_detail_outsideMoney);
			rootLayout = (RelativeLayout)findView(R.id.ll_order_detail_root);
			printButton = (Button)findView(R.id.btn_order_detail_print);
			
			dishList = (ScrollListView)findView(R.id.lv_order_detail_dish);
			statusList = (ScrollListView)findView(R.id.lv_order_detail_status);
			
			outsideLayout = (RelativeLayout)findView(R.id.rl_order_detail_outside);
			boxLayout = (RelativeLayout)findView(R.id.rl_order_detail_box);
			couponLayout = (RelativeLayout)findView(R.id.rl_order_detail_coupon);
			appEventLayout = (RelativeLayout)findView(R.id.rl_order_detail_appEvent);
			viewFlipper = (ViewFlipper)findView(R.id.order_details_viewflipper);
			groupOrderRoot = (RelativeLayout)findView(R.id.ll_order_details_gd_order_root);
			singleOrderRoot = (LinearLayout)findView(R.id.ll_order_detials_single_order_root);
			payFlagText = (TextView)findView(R.id.tv_order_detals_pay_flag);
			
			gdTotalCountText = (TextView)findView(R.id.tv_order_details_gd_total_count);
		    gdTotalMoneyText = (TextView)findView(R.id.tv_order_details_gd_total_money);
		    gdPayedMoneyText = (TextView)findView(R.id.tv_order_details_gd_payed_money);
		    gdNoPayedMoneyText = (TextView)findView(R.id.tv_order_details_gd_no_payed_money);
		    
		    payCountText = (TextView)findView(R.id.tv_order_details_pay_count);
		    payMoneyText = (TextView)findView(R.id.tv_order_details_pay_money);
		    noPayCountText = (TextView)findView(R.id.tv_order_details_no_pay_count);
		    noPayMoneyText = (TextView)findView(R.id.tv_order_details_no_pay_money);
		    
		    noPayRoot = (LinearLayout)findView(R.id.ll_order_details_gd_no_pay_root);
		    payRoot = (LinearLayout)findView(R.id.ll_order_details_gd_pay_root);
		}
		/**
		 * Inflates one card per participant and appends it to parent without clearing parent
		 * first. Each card shows the default icon until a non-empty avatar URL loads. Each dish
		 * row shows price times count: for example, price 12.5 with 2 portions displays 25.
		 */
		private void fillGroupDishes(LinearLayout parent,List<OrderDetailsDishBean> beans){
			if(beans != null){
				for(OrderDetailsDishBean bean:beans){
					View view = LayoutInflater.from(this).inflate(R.layout.item_order_details_group_dinner, null);
					RoundedImageView icon = (RoundedImageView)view.findViewById(R.id.img_order_details_gd_icon);
					TextView name = (TextView)view.findViewById(R.id.tv_order_details_gd_name);
					TextView phone = (TextView)view.findViewById(R.id.tv_order_details_gd_tel);
					LinearLayout root = (LinearLayout)view.findViewById(R.id.ll_order_details_gd_root);
					
					icon.setImageResource(R.drawable.defualt_user_icon);
					if(!StringUtils.isNullOrEmpty(bean.avatar)){
						imageLoader.displayImage(bean.avatar, icon, displayOptions);
					}
					
					name.setText(bean.nickName);
					phone.setText(bean.mobile);
					List<OrderDishInfo> infos = bean.items;
					if(infos != null && !infos.isEmpty()){
						// Clears whatever rows the inflated card already holds, so it contains
						// only this participant's dishes.
						root.removeAllViews();
						for(OrderDishInfo info:infos){
							View dishView = LayoutInflater.from(this).inflate(R.layout.item_view_order_details_gd, null);
							TextView dishName = (TextView)dishView.findViewById(R.id.tv_order_details_gd_dish_name);
							TextView dishCount = (TextView)dishView.findViewById(R.id.tv_order_details_gd_dish_count);
							TextView dishMoney = (TextView)dishView.findViewById(R.id.tv_order_details_gd_dish_money);
							dishName.setText(info.name);
							dishCount.setText(info.counts+"");
							dishMoney.setText(NumberFormatUtils.formatDecimal(info.price * info.counts));
							root.addView(dishView);
						}
						
					}
					parent.addView(view);
				}
			}
		}
		/**
		 * Fills the header fields shared by both order types, then hands the dishes to the group
		 * or single binder; it requires details.orderInfo to be non-null, which onOrderDetails
		 * checks.
		 */
		private void bindOrderDetails(OrderDetailsInfo details){
			OrderInfo info = details.orderInfo;
			orderIdText.setText("订单号：" + info.orderid);
			orderIndexText.setText(orderIndex+"");
			timeText.setText(info.ordertime);
			// The first-order flag is shown only when is_first reads as true.
			firstFlagText.setVisibility(Boolean.valueOf(info.is_first)?View.VISIBLE:View.GONE);
			phoneText.setText(info.user_mobile);
			if(!StringUtils.isNullOrEmpty(info.btel)){
				shortNumText.setText(info.btel);
			}else{
				shortNumText.setText("无");
				// With no short number, a gray placeholder is shown instead.
				shortNumText.setTextColor(getResources().getColor(R.color.gray_333));
			}
			addressText.setText(info.address);
			distanceText.setText(info.dist+"");
			
			List<OrderDishInfo> items = details.items;
			// Without dish data the page closes, and the memo, expected time and status history
			// are never bound.
			if(items == null){
				AppLog.error("数据异常，没拿到菜品信息，退出");
				finish();
			}else{
				// Only order_type 2 takes the group layout; every other value is treated as a
				// single order.
				if(info.order_type == 2){
					bindGroupOrder(items,info);
				}else{
					bindSingleOrder(items,info);
				}
				
				
				if(!StringUtils.isNullOrEmpty(info.memo)){//备注
					memoText.setText(info.memo);
				}else{
					memoText.setText("无");
				}
				if(!StringUtils.isNullOrEmpty(info.ex_time)){//期望送达时间
					// ex_time has its seconds removed and is inserted into the localized format
					// string.
					reqTimeText.setText(String.format(getString(R.string.tv_order_detail_extime), StringUtils.removeSeconds(info.ex_time)));
				}else{
					reqTimeText.setText("无");
				}
				
				List<StatusInfo> statuses = details.his_status;
				// An empty or missing history leaves the status list empty and the print row as
				// the layout defines it.
				if(statuses != null && !statuses.isEmpty()){
					showStatus(statuses);
				}
			}
		}
		/**
		 * The error message shares child 1 with the loading state. The retry listener is replaced
		 * on each call, and a retry re-requests the details through loadOrder.
		 */
		private void showError(String msg){
			if(viewFlipper.getDisplayedChild() != 1){
				viewFlipper.setDisplayedChild(1);
			}
			loadingView.showError(msg, "可点击“刷新重试”重新加载订单详情");
			loadingView.setRetryListener(new OnRetryListener() {
				
				@Override
				public void onRetry() {
					loadOrder();
				}
			});
		}
		private void showContent(){
			if(viewFlipper.getDisplayedChild() != 0){
				viewFlipper.setDisplayedChild(0);
			}
		}
		private void showLoading(){
			if(viewFlipper.getDisplayedChild() != 1){
				viewFlipper.setDisplayedChild(1);
			}
			loadingView.showLoading("加载订单详情中...");
		}
		/**
		 * Counts portions, skipping null entries, and spreads the box fee (lbp) evenly over them.
		 * For example, lbp 6 over 3 portions gives 2 per portion, and the box row then shows 2 per
		 * portion with ￥6 in total. With no portions or no positive lbp, the box row is hidden.
		 */
		private void bindSingleOrder(List<OrderDishInfo> infos, OrderInfo orderInfo){
			showSingleLayout();
			double boxPrice = 0;
			dishAdapter = new OrderDishAdapter();
			dishAdapter.addItems(infos, false);
			dishList.setAdapter(dishAdapter);
			int totalCount = 0;
			if(infos != null && infos.size() > 0){
				for(OrderDishInfo info:infos){
					if(info != null){
						totalCount += info.counts;
					}
				}
			}
			if(totalCount > 0 && orderInfo.lbp > 0){
				boxPrice = orderInfo.lbp/totalCount;
			}
			if(boxPrice > 0){//餐盒费
				setVisibleLayout(boxLayout);
				boxText.setText(String.format(getString(R.string.tv_order_detail_box), boxPrice));
				boxMoneyText.setText("￥" + orderInfo.lbp);
			}else{
				setGoneLayout(boxLayout);
			}
			// A delivery fee (dp) of exactly 0 hides the delivery row.
			if(orderInfo.dp == 0){//配送费
				setGoneLayout(outsideLayout);
			}else{
				setVisibleLayout(outsideLayout);
				outsideMoneyText.setText("￥" + NumberFormatUtils.formatDecimal(orderInfo.dp));
			}
			// The coupon row is hidden when st is 0 or sc is the two-character text of two single
			// quotes. Because || short-circuits, sc is read only when st is nonzero and must be
			// non-null then.
			if(orderInfo.st == 0 || orderInfo.sc.equals("''")){//优惠券
				setGoneLayout(couponLayout);
			}else{
				setVisibleLayout(couponLayout);
				couponMoneyText.setText("￥" + orderInfo.st);
				couponText.setText(orderInfo.sc);
			}
			// The app-event row is always hidden for single orders.
			setGoneLayout(appEventLayout);//隐藏app活动
			totalCountText.setText("共" + totalCount + "份");//菜品总数
			totalMoneyText.setText("￥ " + NumberFormatUtils.formatDecimal(orderInfo.total_price));//菜品总价
			// The paid flag appears only for pay_status 1.
			payFlagText.setVisibility(orderInfo.pay_status == 1 ? View.VISIBLE : View.GONE);//支付状态
		}
		private void showGroupLayout(){//团餐订单展示
			setGoneLayout(singleOrderRoot);
			setVisibleLayout(groupOrderRoot);
		}
		private void showSingleLayout(){//单人订单展示
			setVisibleLayout(singleOrderRoot);
			setGoneLayout(groupOrderRoot);//隐藏团餐数据展示
		}
		/**
		 * Splits dishes into paid (pay_status 1) and unpaid (anything else) and sums portions and
		 * price times count for each side. The per-portion box fee is added to the header totals
		 * but not to the section totals. For example, paid 2 × 10, unpaid 1 × 8 and lbp 6 give 3
		 * portions and a box fee of 2 each, so the header shows paid 24 and unpaid 10 and the
		 * sections show 20 and 8. The grand total comes from info.op, not from these sums.
		 */
		private void bindGroupOrder(List<OrderDishInfo> infos, OrderInfo info){//团餐信息绑定
			// The group marker icon is drawn to the right of the order time, and only on this
			// path.
			timeText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_tuan, 0);
			showGroupLayout();
			double paymoney = 0;
			double nopaymoney = 0;
			int paycount = 0;
			int nopaycount = 0;
			int totalCount = 0;
			double boxPrice = 0;
			List<OrderDishInfo> payDishes = new ArrayList<OrderDishInfo>();
			List<OrderDishInfo> noPayDishes = new ArrayList<OrderDishInfo>();
			
			// infos is non-null here because bindOrderDetails checked it; null entries are
			// skipped.
			for(OrderDishInfo dish:infos){
				if(dish != null){
					totalCount += dish.counts;
					if(dish.pay_status == 1){
						paycount += dish.counts;
						paymoney += dish.counts * dish.price;
						payDishes.add(dish);
					}else{
						nopaycount += dish.counts;
						nopaymoney += dish.counts * dish.price;
						noPayDishes.add(dish);
					}
				}
			}
			if(info.lbp >0 && totalCount > 0){//餐盒费
				boxPrice = info.lbp / totalCount;
			}
			gdTotalCountText.setText(totalCount + "份");//总份数
			gdTotalMoneyText.setText(NumberFormatUtils.formatDecimal(info.op));//总价
			//已付款金额  餐盒费 + ∑已付款的菜品单项金额
			gdPayedMoneyText.setText(NumberFormatUtils.formatDecimal(paymoney + paycount * boxPrice));
			gdNoPayedMoneyText.setText(NumberFormatUtils.formatDecimal(nopaymoney + nopaycount * boxPrice));
			
			noPayCountText.setText("共 " + nopaycount + " 份");//未付款份数
			noPayMoneyText.setText(NumberFormatUtils.formatDecimal(nopaymoney));//未付款金额
			payCountText.setText("共 " + paycount + " 份");//已付款份数
			payMoneyText.setText(NumberFormatUtils.formatDecimal(paymoney));//已付款金额
			
			List<OrderDetailsDishBean> payDishBeans = groupDishesByMobile(payDishes);//根据电话号码对订单进行分组
			fillGroupDishes(payRoot, payDishBeans);//填充布局
			
			List<OrderDetailsDishBean> noPayDishBeans = groupDishesByMobile(noPayDishes);//根据电话号码对订单进行分组
			fillGroupDishes(noPayRoot, noPayDishBeans);//填充布局
		}
		/**
		 * statusAdapter must already exist (created in loadIntentData); the whole history is
		 * replaced rather than appended.
		 */
		private void showStatus(List<StatusInfo> items){
			updateActionVisibility(items);//更新主按钮状态
			statusAdapter.clearItems();
			statusAdapter.addItems(items, true);
		}
		private void updateActionVisibility(List<StatusInfo> items){//主按钮展示
			if(items != null && !items.isEmpty()){
				// The last entry of the history is taken as the current status. The print row is
				// shown only when its label equals 已接单. An empty or null list leaves the row as it was.
				int lastStatus = items.get(items.size() - 1).status;
				String status = StringUtils.getOrderStatusSuffix(lastStatus);
				if("已接单".equals(status)){
					setVisibleLayout(rootLayout);
				}else{
					setGoneLayout(rootLayout);
				}
			}
		}

		/**
		 * Requires a Parcelable "orderInfo" extra and a logged-in user; otherwise the page logs
		 * and finishes. showLoading runs before the check, so the loading panel is visible even on
		 * that path. On success it sets up the image options, handler, status adapter and
		 * presenter, then starts the first load.
		 */
		private void loadIntentData(){
			showLoading();
			user = AppData.instance.getCurrentUser();
			OrderInfo orderInfo = getIntent().getParcelableExtra("orderInfo");
			if(orderInfo != null && user != null){
				displayOptions = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.defualt_user_icon)
				.showImageForEmptyUri(R.drawable.defualt_user_icon)
				.showImageOnFail(R.drawable.defualt_user_icon).cacheInMemory(true).cacheOnDisk(true).considerExifParams(true).build();
				orderId = orderInfo.orderid;
				orderIndex = orderInfo.orderIndex;
				handler = new Handler(getMainLooper());
				statusAdapter = new StatusListAdapter();
				// Seeding with an empty list gives the status list an adapter before the first
				// status arrives.
				statusAdapter.addItems(new ArrayList<StatusInfo>(), false);
				statusList.setAdapter(statusAdapter);
				presenter = new OrderDetailPresenter(this);
				loadOrder();
				return;
			}
			AppLog.info("数据异常，退出");
			finish();
		}
		/**
		 * Used both for the first load and for retry from the error panel; each call shows the
		 * loading state again.
		 */
		final void loadOrder(){
			showLoading();
			presenter.loadOrderDetails(orderId);
		}
		/**
		 * The status query also passes the user, unlike the detail load, which needs only orderId.
		 */
		final void queryOrderStatus(){
			presenter.loadOrderStatus(orderId, user);
		}
		final void submitOrderAction(){
			presenter.printOrder(orderId, user);
		}
		private void bindListeners(){
			printButton.setOnClickListener(printClickListener);
		}
		/**
		 * Code 0 confirms that reprinting has started. 10013 and 10014 get the printer-offline and
		 * out-of-paper toasts, shown with the application context. Any other code is turned into
		 * text by ApiClient.getErrorMessage.
		 */
		@Override
		public void onPrintResult(int code) {
			switch(code){
			case 0:
				AndroidUtils.showToast(this, "操作成功，正在重新打印订单");
				break;
			case 10013:
				AndroidUtils.showToast(AppData.instance, "打印机离线");
				break;
			case 10014:
				AndroidUtils.showToast(AppData.instance, "打印机缺纸");
				break;
			default:
				String msg = ApiClient.getErrorMessage(code);
				AndroidUtils.showToast(this, msg);
				break;
			}
		}
		/**
		 * Queries once immediately and schedules the first delayed run; from then on heartbeatTask
		 * re-posts itself, giving one query every 30 seconds.
		 */
		private void startHeartbeat(){
			queryOrderStatus();
			if(handler != null && heartbeatTask != null){
				handler.postDelayed(heartbeatTask, 30 * 1000l);
				AppLog.error("------------------>获取订单状态 心跳开启");
			}
		}
		/**
		 * removeCallbacks drops any pending run of heartbeatTask, which ends the self-reposting
		 * loop.
		 */
		private void stopHeartbeat(){
			if(handler != null && heartbeatTask != null){
				handler.removeCallbacks(heartbeatTask);
				AppLog.error("------------------>获取订单状态 心跳停止");
			}
		}
		@Override
		public void onOrderDetails(int code, OrderDetailsInfo details) {
			switch(code){
			case 0://成功
				if(details != null && details.orderInfo != null){
					showContent();
					bindOrderDetails(details);
					startHeartbeat();
				}else{
					showError("抱歉，找不到该订单的详情信息");
				}
				break;
			default:
				String msg = ApiClient.getErrorMessage(code);
				showError(msg);
				AndroidUtils.showToast(this, msg);
				break;
			}
		}
		@Override
		public void onOrderStatus(int code, List<StatusInfo> items) {
			switch(code){
			case 0:
				if(items != null){
					showStatus(items);
				}
				break;
			default:
				break;
			}
		}
		@Override
		protected void onDestroy() {
			super.onDestroy();
			AppLog.info("------------------>OrderDetailPage 销毁");
			stopHeartbeat();
		}
}
