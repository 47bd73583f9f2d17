/*
 * Turns the server's reply to a client list request into a code, a message and a list of
 * ClientListBean, then hands all three to the owner's listener. The mode fixed at construction
 * picks the callback: 2 means next page, anything else first page. Fields start in the failure
 * state, so a missing response reaches the listener with code 7, the default message and a null
 * list.
 */
package com.dradevik.market.shop;

import com.dradevik.market.api.ApiResponse;
import com.dradevik.market.api.ResultCallback;
import com.dradevik.market.bean.ClientListBean;
import com.dradevik.market.util.ErrorLog;
import com.dradevik.market.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Handles API responses for loading the customer (client) list.
 *
 * Inspects the server response, extracts the list of ClientListBeans,
 * and notifies the corresponding callback based on request mode.
 */
class ClientListLoader implements ResultCallback {
    /**
     * Its listener is read without a null check on every result, so it has to be set before the
     * request returns.
     */
    final CustomerListLoader owner;
    private final int mode;

    int code;
    String message;
    List<ClientListBean> clients;

    ClientListLoader(CustomerListLoader owner, int mode) {
        this.owner  = owner;
        this.mode = mode;
        // 7 is the code used for a missing response or a body that cannot be parsed; starting with
        // it lets the null-response path just call back.
        this.code    = 7;
        this.message = "加载客户列表失败，刷新试试";
        this.clients = null;
    }

    @Override
    public void onResult(ApiResponse response) {
        if (response == null) {
            code = 7;
            switch (mode) {
                case 2:
                    owner.listener.onNextPageLoaded(code, message, clients);
                    break;
                default:
                    owner.listener.onFirstPageLoaded(code, message, clients);
                    break;
            }
        } else {
            code = response.retCode;
            switch (code) {
                case 0: {
                    try {
                        // If "users" is absent, data is null and length() throws, so the catch
                        // reports code 7 rather than an empty list; an empty array gives an empty,
                        // non-null list.
                        JSONArray data = response.json.optJSONArray("users");
                        clients = new ArrayList<>();
                        int n = data.length();
                        for (int i = 0; i < n; i++) {
                            JSONObject item = data.optJSONObject(i);
                            ClientListBean client = new ClientListBean(item);
                            if (client != null)
                                clients.add(client);
                        }
                    } catch (Exception ex) {
                        code = 7;
                        message = "加载客户列表失败，刷新试试";
                        clients = null;
                        ErrorLog.logException(ex);
                    }
                    break;
                }
                case 2:
                    message = "网络信号不好，请稍后再试";
                    break;
                case 4:
                    message = "网络中断，请设置网络环境后再试";
                    break;
                // Other server codes pass through with the server's retMsg, falling back to the
                // default text when that is null or empty.
                default:
                    message = response.retMsg;
                    if (StringUtils.isNullOrEmpty(message)) {
                        message = "加载客户列表失败，刷新试试";
                    }
                    break;
            }

            // Reached for every non-null response, so codes 2 and 4 and server errors arrive with
            // clients still null.
            switch (mode) {
                case 2:
                    owner.listener.onNextPageLoaded(code, message, clients);
                    break;
                default:
                    owner.listener.onFirstPageLoaded(code, message, clients);
                    break;
            }
        }
    }
}
