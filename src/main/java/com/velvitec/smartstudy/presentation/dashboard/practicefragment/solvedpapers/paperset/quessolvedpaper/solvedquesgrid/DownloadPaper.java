/*
 * Fetches the download details for one paper set in the background. onHandleIntent copies the auth
 * token, paper set ID, name and result receiver from the intent extras, then starts a
 * downloadPaper task. That task POSTs the ID to the server with a bearer header and reads the body
 * only on a 2xx status. When it completes, it parses the body with Gson and builds a file URL from
 * each returned entry into the task's own fields.
 */
package com.velvitec.smartstudy.presentation.dashboard.practicefragment.solvedpapers.paperset.quessolvedpaper.solvedquesgrid;

import com.velvitec.smartstudy.repository.ApiClient;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.ResultReceiver;

import com.velvitec.smartstudy.repository.pojo.rfpaperdownload.LstResult;
import com.velvitec.smartstudy.repository.pojo.rfpaperdownload.RfPaperDownload;
import com.velvitec.smartstudy.utility.Constant;
import com.velvitec.smartstudy.utility.Utility;
import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;

/**
 * A {@link IntentService} subclass for handling asynchronous task requests in
 * a service on a separate handler thread.
 */
public class DownloadPaper extends IntentService {

    /**
     * Filled from the intent extras on each request; when an intent arrives without extras they
     * keep the values of the previous request, or null on the first.
     */
    String header, paperSetID, paperSetName;
    ResultReceiver receiver;

    public DownloadPaper() {
        super("DownloadPaper");
    }

    @Override
    protected void onHandleIntent(Intent workIntent) {
        Bundle bundle = workIntent.getExtras();
        if (bundle != null) {
            header = bundle.getString("header");
            paperSetID = bundle.getString("paperSetID");
            paperSetName = bundle.getString("paperSetName");
            receiver = workIntent.getParcelableExtra("receiver");
        }
        try {
            // The task copies these three values when it is constructed, so later changes to the
            // service fields do not reach a task that has already started.
            new downloadPaper(header, paperSetID, paperSetName).execute();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * One-shot network task; like any AsyncTask an instance can be executed only once, so each
     * request builds a new one.
     */
    public class downloadPaper extends AsyncTask<String, Void, String> {
        String header, paperSetID, paperSetName;
        Context context;

        public downloadPaper(String header, String paperSetID, String paperSetName) {
            this.header = header;
            this.paperSetID = paperSetID;
            this.paperSetName = paperSetName;
        }

        @Override
        protected String doInBackground(String... urls) {

            // Stays empty when the server answers with a non-2xx status or an IOException is thrown.
            String result = "";

            HttpClient httpclient = new DefaultHttpClient();
            try {

                // The paper set ID travels in the query string, not the request body; a null ID is
                // concatenated as the text "null".
                HttpPost httppost = new HttpPost(ApiClient.HOST + "/api/QuestionPaper/GetPaperSetImage?PaperSetID=" + paperSetID);
                //Set header
                httppost.addHeader("Authorization", "Bearer " + header);

                //Execute HTTP Post Request
                HttpResponse response = httpclient.execute(httppost);
                InputStream inputStream = response.getEntity().getContent();
                // Only a 2xx body is read and handed to parsing. Any other status, including 401,
                // is treated as failure.
                int statusCode = response.getStatusLine().getStatusCode();
                if (statusCode >= 200 && statusCode < 300) {
                    result = Utility.convertStreamToString(inputStream);
                }

            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                // Shutting down the connection manager releases the connection whether the request
                // succeeded, returned an error status or threw.
                httpclient.getConnectionManager().shutdown();
            }
            return result;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            Gson gson = new Gson();
            RfPaperDownload paperDownload = gson.fromJson(result, RfPaperDownload.class);
            // an empty body (unauthorized or failed request) parses to null
            if (paperDownload != null && paperDownload.getFormResult().getEntryStatus()) {
                List<LstResult> paperList = paperDownload.getLstResult();
                // Each entry overwrites paperSetID and paperSetName, so after the loop they hold
                // the last entry's values; an entry with ID 12 and file name ID abc gives HOST +
                // UPLOAD_PAPER_SET + "12/abc".
                for (LstResult data : paperList) {
                    paperSetID = data.getPaperSetID();
                    String paperNameId = data.getFileNameID();
                    paperSetName = ApiClient.HOST + Constant.UPLOAD_PAPER_SET + paperSetID + "/" + paperNameId;
                }
            }
        }
    }
}
