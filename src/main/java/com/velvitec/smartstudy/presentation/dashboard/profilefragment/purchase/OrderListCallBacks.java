/*
 * Callback for an order-list request: onSuccess receives the parsed response, onError carries no
 * detail.
 */
package com.velvitec.smartstudy.presentation.dashboard.profilefragment.purchase;

import com.velvitec.smartstudy.presentation.dashboard.profilefragment.orderhistory.model.OrderListResponse;

public interface OrderListCallBacks {
    void onSuccess(OrderListResponse result);

    void onError();
}
