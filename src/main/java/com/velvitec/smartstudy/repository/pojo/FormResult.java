package com.velvitec.smartstudy.repository.pojo;

/**
 * The "FormResult" object several responses nest; same shape as rfupdateinstitudecode.FormResult.
 */
public class FormResult extends com.velvitec.smartstudy.repository.pojo.rfupdateinstitudecode.FormResult {

}
