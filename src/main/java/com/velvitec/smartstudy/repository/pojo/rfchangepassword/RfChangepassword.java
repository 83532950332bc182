package com.velvitec.smartstudy.repository.pojo.rfchangepassword;

import com.velvitec.smartstudy.repository.pojo.FormResult;

/**
 * The change-password answer is a bare FormResult: "EntryStatus" and "Messages".
 */
public class RfChangepassword extends FormResult {

}
