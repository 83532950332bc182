package com.velvitec.smartstudy.repository.pojo.rfviewcount;

/**
 * Response of a call whose answer the app does not read.
 */
public class RfViewCount {

}
