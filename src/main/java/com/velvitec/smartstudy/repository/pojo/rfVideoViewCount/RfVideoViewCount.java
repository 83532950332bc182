package com.velvitec.smartstudy.repository.pojo.rfVideoViewCount;

/**
 * Response of a call whose answer the app does not read.
 */
public class RfVideoViewCount {

}
