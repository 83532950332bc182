package com.velvitec.smartstudy.presentation.login;

import com.velvitec.smartstudy.repository.pojo.ActivationKey;

/**
 * Outcome of an activation-key check made through ActivationCallBackImpl.
 */
public interface ActivationCallBacks {

    void onSuccess(ActivationKey.Data data);

    void onFail(String message);
}
