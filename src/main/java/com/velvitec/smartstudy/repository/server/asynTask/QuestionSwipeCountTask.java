/*
 * Off the main thread, turns the JSON array passed as the first argument into quoted question ids
 * and sends them as a plain-text body with the stored header. The local count table is emptied
 * only when the server answers with success true. Errors are logged and leave the stored counts as
 * they were.
 */
package com.velvitec.smartstudy.repository.server.asynTask;

import android.content.Context;
import android.os.AsyncTask;

import com.velvitec.smartstudy.database.QuestionCountDBController;
import com.velvitec.smartstudy.repository.pojo.rfquestionviewcount.RfQuestionSeeCount;
import com.velvitec.smartstudy.repository.server.ServerRepository;
import com.velvitec.smartstudy.utility.Logging;
import com.velvitec.smartstudy.utility.Preference;

import org.json.JSONArray;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Sends the stored question view counts (the JSON of QuestionCountDBController) as the quoted,
 * comma-separated question ids, e.g. 'a','b', and clears the table once the server took them.
 */
public class QuestionSwipeCountTask extends AsyncTask<String, Void, Void> {

    private static final String TAG = "QuestionSwipeCountTask";
    private Context context;

    public QuestionSwipeCountTask(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    protected Void doInBackground(String... json) {
        try {
            JSONArray array = new JSONArray(json[0]);
            String qid = "";
            // Input [{"QuestionID":"7"},{"QuestionID":"9"}] builds '7' and then '7','9', with a
            // comma only between ids.
            for (int i = 0; i < array.length(); i++) {
                if (qid.length() > 0) {
                    qid = qid + ",";
                }
                // An entry without the QuestionID key makes getString throw, so one bad entry
                // cancels the whole send.
                qid = qid + "'" + array.getJSONObject(i).getString("QuestionID") + "'";
            }
            // An empty array sends nothing and leaves the table untouched.
            if (qid.length() == 0) {
                return null;
            }
            RfQuestionSeeCount result = new ServerRepository(context).rfQuestionSeeCount(
                    Preference.getInstance(context).getHeader(), RequestBody.create(MediaType.parse("text/plain"), qid));
            // Checks for a null response and a null flag first, because unboxing a null Boolean
            // would throw.
            if (result != null && result.getSuccess() != null && result.getSuccess()) {
                QuestionCountDBController.getInstance(context).deleteQuestionCount();
            }
        } catch (Exception e) {
            Logging.e(TAG, "" + e.getMessage());
        }
        return null;
    }
}
