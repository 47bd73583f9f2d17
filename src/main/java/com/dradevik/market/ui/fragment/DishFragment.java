/*
 * Shows a list of hot dishes that can be sorted and filtered by date through two dropdown menus
 * built from string-array resources. onCreateView binds the views, and setupViews then fills the
 * menus, the adapter, the current user and the request object. onStart attaches the click, retry
 * and menu listeners, which are separate classes in this package that read and write the
 * package-visible fields sortIndex, dateIndex, currentUser and biz. The first load waits until the
 * hosting activity calls perform. Answers arrive in onHotDishes, which swaps the loading view for
 * the list or shows an error.
 */
package com.dradevik.market.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.dradevik.market.R;
import com.dradevik.market.adapter.HotDishListAdapter;
import com.dradevik.market.bean.HotDishBean;
import com.dradevik.market.bean.User;
import com.dradevik.market.shop.HotDishBiz;
import com.dradevik.market.shop.HotDishListener;
import com.dradevik.market.ui.AppData;
import com.dradevik.market.ui.BaseFragment;
import com.dradevik.market.ui.activity.ActionCallback;
import com.dradevik.market.ui.activity.SalesStatisticsActivity;
import com.dradevik.market.ui.widget.CateDropdown;
import com.dradevik.market.ui.widget.LoadingFrameLayout;
import com.dradevik.market.util.AndroidUtils;
import com.dradevik.market.util.AppLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DishFragment extends BaseFragment implements View.OnClickListener, HotDishListener, ActionCallback {

    /**
     * Created in setupViews with this fragment as its listener; the select and retry listeners
     * call it directly.
     */
    HotDishBiz biz ;
    
    /**
     * Taken from AppData in setupViews; when it is null, perform and the select listeners send no
     * request.
     */
    User currentUser ;
    
    private HotDishListAdapter adapter ;
    
    private ListView listView ;
    
    private RelativeLayout sortRoot, dateRoot ;
    
    Button sortButton, dateButton ;
    
    private View sortFlag, dateFlag ;
    
    private ImageView sortArrow, dateArrow ;
    
    private CateDropdown sortMenu ;
    
    private CateDropdown dateMenu ;
    
    LoadingFrameLayout loadingView ;
    
    // dateIndex is one-based: it points at dateItems.get(dateIndex - 1)
    int sortIndex = 0, dateIndex = 3 ;
    /**
     * Set by the first perform call so later calls do not load again, even when that first call
     * had no user to request for.
     */
    private boolean requested ;

    ArrayList<String> sortItems, dateItems ;
    
    private void setupViews(){
        showView(loadingView);
        loadingView.showLoading("加载热门菜品中...");
        
        String[] sortTips = this.getResources().getStringArray(R.array.hot_dish_sort_tips);
        
        String[] dateTips = this.getResources().getStringArray(R.array.hot_dish_date_tips);

        // The guard makes sure sortTips[0] and dateTips[2], used below as default labels, exist;
        // on bad resources a toast shows and the activity closes.
        if (sortTips == null || sortTips.length < 2
                || dateTips == null || dateTips.length < 3) {
            AndroidUtils.showToast(getActivity(), "数据异常，请联系示例科技解决");
            getActivity().finish();
            return ;
        }
        
        sortItems = new ArrayList<String>(Arrays.asList(sortTips));
        dateItems = new ArrayList<String>(Arrays.asList(dateTips));
        
        sortMenu = new CateDropdown(getActivity(), sortItems);
        dateMenu = new CateDropdown(getActivity(), dateItems);
        
        sortButton.setText(sortTips[0]);
        // Index 2 matches the initial dateIndex of 3, since dateIndex is one-based.
        dateButton.setText(dateTips[2]);
       
        adapter = new HotDishListAdapter();
        // The adapter starts with an empty list so the ListView has an adapter before any data
        // arrives.
        adapter.addItems(new ArrayList<HotDishBean>(), false);
        listView.setAdapter(adapter);
        currentUser = AppData.instance.getCurrentUser();
        biz = new HotDishBiz(this);
    }

    /**
     * The null checks cover the early return in setupViews, where the menus are never built.
     */
    private void dismissPopups(){
        if (sortMenu != null && sortMenu.isShowing()) {
            sortMenu.dismiss();
        }
        if (dateMenu != null && dateMenu.isShowing()) {
            dateMenu.dismiss();
        }
    }
    
    /**
     * The fragment registers itself with the activity in onStart; only the first call here sends a
     * request.
     */
    @Override
    public void perform() {
        if (!requested) {
            if (currentUser != null) {
                biz.requestHotDishes(currentUser, sortIndex, dateIndex);
            }
            requested = true;
        }
    }

    /**
     * A positive err is a failure: the loading view shows the message and a hint naming the
     * current date label, dateItems.get(dateIndex - 1), so index 3 names the third label. On
     * success a non-empty list replaces the adapter's items and hides the loading view. An empty
     * or null list shows an empty-state error instead.
     */
    @Override
    public void onHotDishes(int err, String msg, List<HotDishBean> list) {
        if (err > 0) {
            showView(loadingView);
            loadingView.showError(msg, String.format("可点击“刷新重试”重新加载%s热门菜品数据", dateItems.get(dateIndex - 1)));
        }else {
            if (list != null && list.size() > 0) {
                hideView(loadingView);
                adapter.clearItems();
                adapter.addItems(list, true);
            }else {
                loadingView.showError("还没有热门菜品", "可点击“刷新重试”重新加载");
            }
        }
    }

    /**
     * The row and its button open the same menu. The chosen side turns orange and shows its flag
     * and down arrow, and the other side is reset, before the dropdown opens under its row.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_hot_dish_select_date_root:
            case R.id.btn_hot_dish_select_date:
                dateButton.setTextColor(getActivity().getResources().getColor(R.color.orange));
                sortButton.setTextColor(getActivity().
                        getResources().getColor(R.color.gray_333));
                dateArrow.setImageResource(R.drawable.pull_down_down);
                sortArrow.setImageResource(R.drawable.pull_down_up);
                showView(dateFlag);
                hideView(sortFlag);
                dateMenu.showAsDropDown(dateRoot);
                break;
            case R.id.rl_hot_dish_select_sort_root:
            case R.id.btn_hot_dish_select_sort:
                sortButton.setTextColor(getActivity().getResources().getColor(R.color.orange));
                dateButton.setTextColor(getActivity().getResources().getColor(R.color.gray_333));
                sortArrow.setImageResource(R.drawable.pull_down_down);
                dateArrow.setImageResource(R.drawable.pull_down_up);
                showView(sortFlag);
                hideView(dateFlag);
                sortMenu.showAsDropDown(sortRoot);
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.sales_hot_dish_page, null);
        listView = (ListView) v.findViewById(R.id.lv_hot_dish_list);
        
        sortButton = (Button) v.findViewById(R.id.btn_hot_dish_select_sort);
        dateButton = (Button) v.findViewById(R.id.btn_hot_dish_select_date);
        
        dateRoot = (RelativeLayout) v.findViewById(R.id.rl_hot_dish_select_date_root);
        sortRoot = (RelativeLayout) v.findViewById(R.id.rl_hot_dish_select_sort_root);
        
        dateFlag = v.findViewById(R.id.view_hot_dish_select_date_flag);
        sortFlag = v.findViewById(R.id.view_hot_dish_select_sort_flag);
        
        dateArrow = (ImageView) v.findViewById(R.id.img_hot_dish_select_date);
        sortArrow = (ImageView) v.findViewById(R.id.img_hot_dish_select_sort);
        // Both selection flags start hidden; onClick shows one at a time.
        hideView(dateFlag);
        hideView(sortFlag);
        
        loadingView = (LoadingFrameLayout) v.findViewById(R.id.hot_dish_loadingView);
        
        // setupViews uses loadingView, the buttons and the list bound above, so it runs last.
        setupViews();
        AppLog.info("========onCreateView=====");
        return v;
    }
    
    @Override
    public void onDestroy() {
        super.onDestroy();
        AppLog.error("======onDestroy======");
    }
    
    @Override
    public void onDestroyView() {
        // Any open menu is closed before the base class tears the view down, so none stays
        // showing.
        dismissPopups();
        super.onDestroyView();
        AppLog.error("======onDestroyView======");
    }

    /**
     * Listeners are attached each time the fragment starts. sortMenu and dateMenu come from
     * setupViews, so onCreateView must have completed before this runs.
     */
    @Override
    public void onStart() {
        super.onStart();
        sortRoot.setOnClickListener(this);
        dateRoot.setOnClickListener(this);
        sortButton.setOnClickListener(this);
        dateButton.setOnClickListener(this);
        ((SalesStatisticsActivity) getActivity()).setDishTabListener(this);
        // Retry repeats the request with the current user, sort index and date index.
        loadingView.setRetryListener(new DishRetryListener(this));
        
        sortMenu.setTextCallback(new SortSelectListener(this));
        
        dateMenu.setTextCallback(new DateSelectListener(this));
        
    }
}
