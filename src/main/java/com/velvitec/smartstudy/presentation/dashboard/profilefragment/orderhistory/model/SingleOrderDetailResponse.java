package com.velvitec.smartstudy.presentation.dashboard.profilefragment.orderhistory.model;

/**
 * Response of a call whose answer the app does not read.
 */
public class SingleOrderDetailResponse {

}
