/*
 * Maps the two operation tab buttons to pager pages 0 and 1, storing the page in currentPage
 * before moving the pager there.
 */
package com.dradevik.market.ui.activity;

import com.dradevik.market.R;
import com.dradevik.market.ui.widget.NestRadioGroup;
import com.dradevik.market.ui.widget.OnNestCheckedListener;

class OperationActivityTabListener implements OnNestCheckedListener {
    final OperationActivity operationActivity;
    OperationActivityTabListener(final OperationActivity activity) {
        this.operationActivity= activity;
    }

    @Override
    public void onGroupChecked(NestRadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.btn_operation_client_list:
                // Switching to the client list tab first hides the comment fragment's reply input.
                this.operationActivity.commentFragment.hideReplyInput();
                operationActivity.currentPage = 0;
                this.operationActivity.viewPager.setCurrentItem(operationActivity.currentPage);
                break;
            // Opening the comment page leaves the reply input as it is; any other checked id
            // changes nothing.
            case R.id.btn_operation_top_comment:
                this.operationActivity.currentPage = 1;
                this.operationActivity.viewPager.setCurrentItem(operationActivity.currentPage);
        }

    }
}
