package com.velvitec.smartstudy.repository.pojo.rfyubtube;

/**
 * Response of a call whose answer the app does not read.
 */
public class RfYubtube {

}
