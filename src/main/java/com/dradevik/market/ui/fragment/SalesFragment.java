/*
 * Shows the sales page: a store ranking in the business area, the current month's totals, and four
 * swipeable charts of recent daily sales. initData creates SalesRankBiz with this fragment as its
 * callback. reloadData then fires three requests: the ranking at once, and the other two through
 * tasks posted 400 and 1000 ms later. Each callback sets its status field to 1 or 0 and calls
 * showLoadingState, which waits until all three statuses are known and then shows the content or a
 * retry error. Swipes reach the charts through SalesTouchInterceptor and SalesFlingListener, which
 * read package-visible fields here.
 */
package com.dradevik.market.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.dradevik.market.R;
import com.dradevik.market.adapter.SalesRankListAdapter;
import com.dradevik.market.bean.BusinessAreaBean;
import com.dradevik.market.bean.SalesCurMonthBean;
import com.dradevik.market.bean.SalesDay30Bean;
import com.dradevik.market.bean.SalesRankBean;
import com.dradevik.market.bean.User;
import com.dradevik.market.shop.SalesDataCallback;
import com.dradevik.market.shop.SalesRankBiz;
import com.dradevik.market.ui.AppData;
import com.dradevik.market.ui.BaseFragment;
import com.dradevik.market.ui.activity.SalesStatisticsActivity;
import com.dradevik.market.ui.activity.SalesStatisticsMonthListActivity;
import com.dradevik.market.ui.activity.TouchInterceptor;
import com.dradevik.market.ui.widget.LoadingFrameLayout;
import com.dradevik.market.ui.widget.SalesChartView;
import com.dradevik.market.ui.widget.ScrollListView;
import com.dradevik.market.util.AndroidUtils;
import com.dradevik.market.util.ErrorLog;
import com.dradevik.market.util.AppLog;
import com.dradevik.market.util.NumberFormatUtils;
import com.dradevik.market.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class SalesFragment extends BaseFragment implements
        View.OnClickListener, SalesDataCallback {

    /**
     * Created in initData; the posted tasks call its month and recent-sales requests.
     */
    SalesRankBiz biz;

    /**
     * Read once in initData; a null user closes the activity before anything else is set up.
     */
    User currentUser;
    
    GestureDetector gestureDetector ;
    
    private TouchInterceptor touchInterceptor ;

    private ScrollListView rankList;

    private LoadingFrameLayout loadingView;

    private SalesRankListAdapter rankAdapter;

    private List<SalesRankBean> rankItems;

    private TextView rankTitle;

    private RelativeLayout monthSalesLayout;

    private TextView monthSalesDate;

    private TextView monthSalesCount;

    private TextView monthSalesTotal;

    private TextView monthSalesDueDate;

    /**
     * Holds the four chart pages that SalesFlingListener steps through.
     */
    ViewFlipper tableFlipper;

    private TextView payMoneyText, noPayMoneyText;

    private TextView myRankOrder, myRankName, myRankCount, myRankTotal;
    
    private TextView noRankDataText ;
    
    private LinearLayout myRankRoot ;

    private LinearLayout chartRoot;

    /**
     * The first and last pages. The fling listener compares the current view with these to stop at
     * the ends, and chartOne's measured height sets the swipe zone.
     */
    SalesChartView chartOne, chartFour;

    private SalesChartView chartTwo;

    private SalesChartView chartThree;
    
    /**
     * -1 means no answer yet, 0 failed and 1 succeeded; reloadData resets all three to -1.
     */
    private int rankStatus = -1, monthStatus = -1, dayStatus = -1 ;
    // The message of a failed request, kept until all three have reported back
    private String failMessage;

    /**
     * The first chart's slice of the daily list; the fling listener reads it to tell whether the
     * charts have data.
     */
    List<SalesDay30Bean> recentSales ;

    /**
     * Shows the loading view, then builds the request object, adapter, date labels and gesture
     * handling before the first load. With no user it closes the activity and returns early,
     * leaving biz and the rest unset.
     */
    private void initData() {
        showView(loadingView);
        loadingView.showLoading("加载中...");

        currentUser = AppData.instance.getCurrentUser();
        
        if (currentUser == null) {
            AppLog.info("数据异常，退出");
            getActivity().finish();
            return;
        }

        biz = new SalesRankBiz(this);
        
        rankAdapter = new SalesRankListAdapter();
        rankItems = new ArrayList<SalesRankBean>();
        rankAdapter.addItems(rankItems, false);
        rankList.setAdapter(rankAdapter);
        
        // The year and month strings are kept in fields because MonthSalesTask sends them with its
        // request.
        currentYear = StringUtils.formatCurrentDate("yyyy");
        currentMonth = StringUtils.formatCurrentDate("MM");
        String currentDate = StringUtils.formatCurrentDate("dd");
        monthSalesDate.setText(currentYear + "年" + currentMonth + "月");
        monthSalesDueDate.setText(String.format("【截止%1$s日】", currentDate));
        
        gestureDetector = new GestureDetector(getActivity(), new SalesFlingListener(this)) ;
        // The interceptor is registered with the activity and passes touches in the chart zone to
        // gestureDetector.
        touchInterceptor = new SalesTouchInterceptor(this);
        ((SalesStatisticsActivity)getActivity()).addTouchListener(touchInterceptor );

        // The month panel and charts stay hidden until showLoadingState sees three successful
        // answers.
        hideView(monthSalesLayout);
        hideView(chartRoot);
        
        reloadData();
    }
    
    /**
     * Only codes 222 and 111 lead to logout: a toast asks for a new login, and LogoutTask runs one
     * second later.
     */
    private void handleAccountError(int err){
        if (err == 222 
                || err == 111) {
            AndroidUtils.showToast(AppData.instance, "帐号信息错误，请重新登录");
            postDelayed(new LogoutTask(this), 1000);
        }
    }
    
    private Handler handler ;
    String currentYear, currentMonth ;
    /**
     * The Handler is made on first use, bound to the calling thread's looper, and shared by all
     * delayed tasks.
     */
    private void postDelayed(Runnable runnable, long delayMillis){
        if (handler == null) {
            handler = new Handler();
        }
        handler.postDelayed(runnable, delayMillis);
    }
    
    // Acts only once all three requests have reported back
    private void showLoadingState(String errorMsg){
        // Any non-empty message is stored, including one that comes with a successful answer, and
        // a later message replaces an earlier one.
        if (!StringUtils.isNullOrEmpty(errorMsg)) {
            failMessage = errorMsg;
        }
        if (rankStatus == -1 || monthStatus == -1 || dayStatus == -1) {
            return ;
        }
        
        // Content is shown only when all three loads succeeded. Otherwise the error of a failed
        // request appears.
        if (rankStatus == 1 && monthStatus == 1 && dayStatus == 1) {
            hideView(loadingView);
            showView(monthSalesLayout);
            showView(chartRoot);
        } else {
            showView(loadingView);
            // The error and retry listener are set only when the retry control is not already
            // showing.
            if (!loadingView.isRetryVisible()) {
                loadingView.showError(failMessage, "可点击“刷新重试”重新加载");
                loadingView.setRetryListener(new SalesRetryListener(this));
            }
          
        }
    }
    
    /**
     * Resets the three statuses and the stored message. It then starts the ranking request at once
     * and posts the recent-sales task after 400 ms and the month task after 1000 ms.
     * SalesRetryListener calls this again for a retry.
     */
    final void reloadData(){
        rankStatus = monthStatus = dayStatus = -1;
        failMessage = null;
        if (currentUser != null) {
            biz.requestSalesRank(currentUser);
        }
        
        postDelayed(new MonthSalesTask(this), 1000);
        
        postDelayed(new RecentSalesTask(this), 400);
    }

    /**
     * Looks up every view used later; it must run before initData, which writes into several of
     * them.
     */
    private void bindViews(View v) {
        rankList = (ScrollListView) v.findViewById(R.id.lv_rank_list);
        rankTitle = (TextView) v.findViewById(R.id.tv_rank_list_title);
        monthSalesLayout = (RelativeLayout) v
                .findViewById(R.id.rl_month_sales_layout);
        monthSalesDate = (TextView) v.findViewById(R.id.tv_month_sales_date);
        monthSalesCount = (TextView) v.findViewById(R.id.tv_month_sales_count);
        monthSalesTotal = (TextView) v.findViewById(R.id.tv_month_sales_total);
        monthSalesDueDate = (TextView) v
                .findViewById(R.id.tv_month_sales_due_date);
        tableFlipper = (ViewFlipper) v
                .findViewById(R.id.sales_table_viewFlipper);
        loadingView = (LoadingFrameLayout) v
                .findViewById(R.id.sales_table_loadingView);
        chartOne = (SalesChartView) v.findViewById(R.id.chart_view_one);
        chartTwo = (SalesChartView) v.findViewById(R.id.chart_view_two);
        chartThree = (SalesChartView) v.findViewById(R.id.chart_view_three);
        chartFour = (SalesChartView) v.findViewById(R.id.chart_view_four);
        chartRoot = (LinearLayout) v.findViewById(R.id.ll_chart_root);

        payMoneyText = (TextView) v
                .findViewById(R.id.tv_month_sales_pay_money);
        
        noPayMoneyText = (TextView) v
                .findViewById(R.id.tv_month_sales_no_pay_money);

        myRankOrder = (TextView) v.findViewById(R.id.tv_rank_myself_order);

        myRankName = (TextView) v.findViewById(R.id.tv_rank_myself_name);

        myRankCount = (TextView) v.findViewById(R.id.tv_rank_myself_count);

        myRankTotal = (TextView) v.findViewById(R.id.tv_rank_myself_total);

        myRankRoot = (LinearLayout) v.findViewById(R.id.ll_rank_myself_root);

        noRankDataText = (TextView) v.findViewById(R.id.tv_rank_myselft_no_data);
        
    }

    /**
     * On failure the status becomes 0 and, except for codes 2, 4 and 333, the server message is
     * replaced by a fixed one before the toast. The ranking list shows at most the first three
     * entries. With three or fewer entries, the own store is the entry named 本店; otherwise it is
     * the last entry. The own-store row shows when one is found, and the no-data text shows
     * otherwise.
     */
    @Override
    public void onBusinessAreaLoaded(int err, String msg,
            BusinessAreaBean business) {
        if (err > 0) {
            handleAccountError(err);
            rankStatus = 0;
            if (err != 2 && err != 4
                    && err != 333) {
                msg = "获取当前商圈销售排行数据失败";
            }
            AndroidUtils.showToast(getActivity(), msg);
        } else {
            rankStatus = 1;
        }
        
        SalesRankBean myself = null;
        if (business != null && business.data != null && business.data.size() > 0) {
            rankItems.clear() ;
            if (business.data.size() <= 3) {
                rankItems.addAll(business.data);
                for (SalesRankBean rank : business.data) {
                    if (rank.sname.equals("本店")) {
                        myself = rank ;
                        break ;
                    }
                }
            } else {
                // With five entries, for example, entries 0 to 2 are listed and entry 4 is treated
                // as this store.
                rankItems.addAll(business.data.subList(0, 3));
                myself = business.data.get(business.data.size() -1);
            }
            rankAdapter.clearItems();
            rankAdapter.addItems(rankItems, true);

            // The title format receives the area name and the top value from the response.
            rankTitle.setText(String.format(
                    getActivity().getString(R.string.tv_sales_rank_details),
                    business.rname, business.top));
            
            if (myself != null) {
                showView(myRankRoot);
                hideView(noRankDataText);
                myRankOrder.setText(String.format(
                        getString(R.string.tv_sales_rank_order), myself.rank));
                myRankName.setText("本店");
                myRankCount.setText(myself.pno + "");
                String total = NumberFormatUtils.formatDecimal(myself.sa);
                myRankTotal.setText(total);
            }
            
        }
        
        if (business == null || myself == null) {
            showView(noRankDataText);
            hideView(myRankRoot);
        }
        // The message passed here, possibly replaced above, is the one showLoadingState can show
        // as the error.
        showLoadingState(msg);
    }
    @Override
    public void onSalesCurMonthLoaded(int err, String msg, SalesCurMonthBean bean) {
        if (err > 0) {
            handleAccountError(err);
            monthStatus = 0;
            if (err != 2 && err != 4
                    && err != 333) {
                msg = "获取当前月销售统计数据失败";
            }
            AndroidUtils.showToast(getActivity(), msg);
        } else {
            monthStatus = 1;
        }
        if (bean != null) {
            String monthCount = bean.allSales + "";
            monthSalesCount.setText(monthCount);
            String monthTotal = NumberFormatUtils.formatDecimal(bean.allPrice) ;
            monthSalesTotal.setText(monthTotal);
            
            String payMoney = NumberFormatUtils.formatDecimal(bean.o_tp) ;
            payMoneyText.setText(payMoney);
            
            String noPayMoney = NumberFormatUtils.formatDecimal(bean.of_tp);
            noPayMoneyText.setText(noPayMoney);
        }
        showLoadingState(msg);
        
    }

    @Override
    public void onSalesDay30Loaded(int err, String msg, List<SalesDay30Bean> list) {
        if (err > 0) {
            handleAccountError(err);
            dayStatus = 0;
            if (err != 2 && err != 4
                    && err != 333) {
                msg = "获取最近30天销量数据失败";
            }
            AndroidUtils.showToast(getActivity(), msg);
        } else {
            dayStatus = 1;
        }
        
        if (list != null && list.size() > 0) {
            try {
                // max is the largest product_num over the whole list, so every chart receives the
                // same maximum.
                int max = 0 ;
                for (int i = 0;i < list.size(); i ++) {
                    if (list.get(i).product_num > max) {
                        max = list.get(i).product_num ;
                    }
                }
                
                // Split the days into up to four chart pages
                int defaultCount = list.size() / 4 + 1;
                // Each page takes size/4 + 1 items. For 30 days that is 8, giving items 0-7, 8-15,
                // 16-23 and 24-29.
                recentSales = list.subList(0, defaultCount);
                List<SalesDay30Bean> op = list.subList(defaultCount, defaultCount * 2);
                List<SalesDay30Bean> fp = null;
                List<SalesDay30Bean> tp;
                // When three pages already reach the end, the third takes the rest and fp stays
                // null. For example, 3 items give one item per page and no fourth page.
                if (defaultCount * 3 >= list.size()) {
                    tp = list.subList(defaultCount * 2, list.size());
                } else {
                    tp = list.subList(defaultCount * 2, defaultCount * 3);
                    fp = list.subList(defaultCount * 3, list.size());
                }
                
                chartOne.setData(max, recentSales);
                chartTwo.setData(max, op);
                chartThree.setData(max, tp);
                // chartFour receives null when the list fits into three pages.
                chartFour.setData(max, fp);
            } catch (Exception e) {
                ErrorLog.logException(e);
            }
            
        } 
        
        showLoadingState(msg);
    }

    @Override
    public void onClick(View v) {
        // Tapping the month panel opens the monthly list screen.
        switch (v.getId()) {
            case R.id.rl_month_sales_layout:
                Intent intent = new Intent(getActivity(),SalesStatisticsMonthListActivity.class);
                getActivity().startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.sales_table_page, null);
        // bindViews runs first because initData writes to the views it looks up.
        bindViews(v);
        initData();
        return v;
    }
    
    @Override
    public void onDestroy() {
        AppLog.error("======onDestroy======");
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        AppLog.error("======onDestroyView======");
        super.onDestroyView();
    }
    
    @Override
    public void onStart() {
        super.onStart();
        // The month panel becomes clickable only once the fragment starts.
        monthSalesLayout.setOnClickListener(this);
    }
}
