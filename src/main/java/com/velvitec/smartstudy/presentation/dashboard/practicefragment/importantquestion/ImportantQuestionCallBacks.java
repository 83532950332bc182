/*
 * Callbacks for the important-question screen: a loaded response, a failed load, loaded subjects
 * and a tapped row position.
 */
package com.velvitec.smartstudy.presentation.dashboard.practicefragment.importantquestion;

import com.velvitec.smartstudy.presentation.dashboard.practicefragment.model.ImportantQuestionResponse;

public interface ImportantQuestionCallBacks {
    void onSuccess(ImportantQuestionResponse body);

    void onFail();

    void onSubjectSuccess();

    void onItemClick(int pos);
}
