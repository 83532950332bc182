/*
 * Shows the comments of one feed post and lets the user post, edit and delete them. It reads the
 * post id, comment count and list position from the starting intent. It then loads comments page
 * by page into a list that it shares with the RecyclerView adapter. A scroll listener asks for the
 * next page once the last row is visible, and the loading flag blocks a second request until a
 * page arrives. Tapping a comment opens an edit/delete popup and records the position that the
 * popup's callbacks later use. Leaving the screen hands the running comment count back to the
 * caller as the activity result.
 */
package com.velvitec.smartstudy.presentation.dashboard.feedfragment.feedcomment;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velvitec.smartstudy.R;
import com.velvitec.smartstudy.SplashActivity;
import com.velvitec.smartstudy.database.FireBaseDataController;
import com.velvitec.smartstudy.presentation.dashboard.feedfragment.FeedFragment;
import com.velvitec.smartstudy.repository.ApiClient;
import com.velvitec.smartstudy.repository.pojo.rfcomment.RfComment;
import com.velvitec.smartstudy.repository.pojo.rfdeletcomment.RfDeleteComment;
import com.velvitec.smartstudy.repository.pojo.rfgetcomment.GetComment;
import com.velvitec.smartstudy.repository.pojo.rfgetcomment.RfGetComment;
import com.velvitec.smartstudy.repository.server.rf.RfApi;
import com.velvitec.smartstudy.utility.FeedDeleteAndEditPopup;
import com.velvitec.smartstudy.utility.FeedEditDeletePopup;
import com.velvitec.smartstudy.utility.Preference;
import com.velvitec.smartstudy.utility.Utility;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CommentActivity extends AppCompatActivity implements View.OnClickListener, Utility.onRetryButtonClick, FeedEditDeletePopup, FeedCommentAdapter.onRecylerViewClickListner {

    /**
     * Id sent with every send. While editing it holds the edited comment's id; otherwise onClick
     * overwrites it with a fixed constant, so an id left from an earlier edit is not reused.
     */
    String feedcommentID = "";
    LinearLayoutManager linearLayoutManager;
    /**
     * Scroll metrics refreshed in onScrolled and compared to detect that the list bottom has been
     * reached.
     */
    int totalItemCount;
    int pastVisiblesItems;
    int visibleItemCount;
    //Next Page index
    int pageIndex = 1;
    FeedCommentAdapter feedCommentAdapter;
    /**
     * feedDetails is the list the adapter was built with, so changing it and calling
     * notifyDataSetChanged is how rows update.
     */
    List<GetComment> feedDetails, feedDetailsList;
    Context context;
    RfApi apiInterface;
    Disposable disposable;
    ProgressDialog progressDialog;
    Preference preference;
    FeedDeleteAndEditPopup feedDeleteAndEditPopup;
    String stfeedID;
    /**
     * Starts from the intent extra. It goes up by one for each newly posted comment and down by
     * one for each delete, then returns to the caller on exit.
     */
    int commentCount;
    String positionItem;
    private ImageView im_back, im_camera;
    private LinearLayout im_send;
    private TextView tx_header;
    private RecyclerView recycleView_answer;
    private LinearLayout linear_answer;
    private EditText editCommit;
    /**
     * Starts true, so paging by scroll stays off until the first page returns with HTTP 200.
     */
    private boolean loading = true;
    /**
     * True after the edit option is chosen; it stops onClick from replacing feedcommentID before
     * the send.
     */
    private boolean editAndSendQuestion;
    /**
     * False while an edit is pending, so a successful save does not raise commentCount.
     */
    private boolean editClickButton = true;

    /**
     * Position of the last tapped comment, read by the edit and delete popup callbacks.
     */
    int positionitem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_answer);
        //Initilized Component
        initilized();

        // The controller is shared through SplashActivity's static field and is created here if
        // not yet set, so insertDataActivity can run.
        if (SplashActivity.fireBaseDataController == null) {
            SplashActivity.fireBaseDataController = FireBaseDataController.getInstance(getApplicationContext());
        }
        SplashActivity.fireBaseDataController.insertDataActivity();

    }

    /**
     * The adapter is set up before getDataIntent starts the first page load, so the load's
     * callback finds it in place.
     */
    private void initilized() {

        context = this;
        apiInterface = ApiClient.getClient().create(RfApi.class);
        feedDeleteAndEditPopup = new FeedDeleteAndEditPopup(context, this);
        feedDetails = new ArrayList<>();
        feedDetailsList = new ArrayList<>();
        preference = Preference.getInstance(this);
        editCommit = (EditText) findViewById(R.id.editCommit);
        im_send = (LinearLayout) findViewById(R.id.im_send);
        im_camera = (ImageView) findViewById(R.id.im_camera);
        tx_header = (TextView) findViewById(R.id.tvTitleHeader);
        im_back = (ImageView) findViewById(R.id.im_back);
        recycleView_answer = (RecyclerView) findViewById(R.id.recycleView_answer);

        //Visiblity Component
        im_back.setVisibility(View.VISIBLE);
        im_camera.setVisibility(View.GONE);

        //Component Intilized
        tx_header.setText(getResources().getString(R.string.comment));
        //Recycle View
        setRecycleViewData();

        //Intent Data FeedDetails
        getDataIntent();

        //Click Lisner
        onClickLisner();


        recycleView_answer.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Only downward scrolls can trigger paging.
                if (dy > 0) //check for scroll down
                {
                    visibleItemCount = linearLayoutManager.getChildCount();
                    totalItemCount = linearLayoutManager.getItemCount();
                    pastVisiblesItems = linearLayoutManager.findFirstVisibleItemPosition();
                    if (!loading) {
                        // Fires when the visible rows reach the end. For example, with 10 children
                        // shown, the first visible at 40 and a total of 50, the sum 50 >= 50
                        // requests the next page. loading is set first so later scroll events do
                        // not repeat the request.
                        if ((visibleItemCount + pastVisiblesItems) >= totalItemCount) {
                            loading = true;
                            Log.v("firstvisible ", "Last Item Wow !");
                            //Do pagination.. i.e. fetch new data
                            pageIndex++;
                            Log.d(" dFeedFragment ", " pageIndex " + pageIndex);
                            if (Utility.checkInternetConnection(CommentActivity.this)) {
                                getCommentList(preference.getHeader(), stfeedID, String.valueOf(pageIndex));
                            } else {
                                showAlertInternet();
                            }
                        }
                    }
                }
            }
        });
    }

    private void onClickLisner() {
        im_back.setOnClickListener(this);
        im_send.setOnClickListener(this);
        // The popup was already given this activity in its constructor; this also registers it as
        // the edit/delete callback target.
        feedDeleteAndEditPopup.setFeedEditDeletePopupInterFace(this);
    }

    /*
     Set Recycle View  Data
     */
    private void setRecycleViewData() {
        linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycleView_answer.setLayoutManager(linearLayoutManager);
        recycleView_answer.setHasFixedSize(true);
        recycleView_answer.setNestedScrollingEnabled(false);
        feedCommentAdapter = new FeedCommentAdapter(CommentActivity.this, feedDetails);
        recycleView_answer.setAdapter(feedCommentAdapter);
        feedCommentAdapter.setOnRecylerViewClickListner(this);
    }

    /*
      Intent Data From FeedFragment
     */
    private void getDataIntent() {
        // All extras arrive as strings. commentCount must be a decimal integer string, or
        // Integer.valueOf throws NumberFormatException; position is kept as a string and returned
        // unchanged.
        stfeedID = getIntent().getStringExtra("feedID");
        commentCount = Integer.valueOf(getIntent().getStringExtra("commentCount"));
        positionItem = getIntent().getStringExtra("position");
        if (Utility.checkInternetConnection(this)) {
            getCommentList(preference.getHeader(), stfeedID, String.valueOf(pageIndex));
        } else {
            showAlertInternet();
        }
    }

    /*
    All Button Click Lisner
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.im_back:
                Utility.hideSoftKeyboard(this);
                Intent intent1 = new Intent();
                // The count and position go back as strings under the result code FeedFragment
                // defines.
                intent1.putExtra("commentCount", String.valueOf(commentCount));
                intent1.putExtra("positionItem", String.valueOf(positionItem));
                setResult(FeedFragment.REQUEST_CODE_COMMENT_SHARE_TIP, intent1);
                finish();
                break;
            case R.id.im_send:
                // Outside edit mode, the id is reset so the request posts a new comment.
                if (!editAndSendQuestion) {
                    feedcommentID = "00000000-0000-0000-0000-000000000000";
                }
                // An empty "feedImage" part is always sent, so every comment from this screen is
                // text only.
                MultipartBody.Part body1 = MultipartBody.Part.createFormData("feedImage", "");
                RequestBody commentBody = RequestBody.create(MediaType.parse("text/plain"), "" + editCommit.getText().toString());
                RequestBody FeedId1 = RequestBody.create(MediaType.parse("text/plain"), stfeedID);
                RequestBody ID1 = RequestBody.create(MediaType.parse("text/plain"), feedcommentID);
                // The request bodies are built first, but an empty input only shows a toast and
                // sends nothing.
                if (editCommit.getText().length() > 0) {
                    if (Utility.checkInternetConnection(this)) {
                        addComment(preference.getHeader(), body1, commentBody, FeedId1, ID1);
                    } else {
                        showAlertInternet();
                    }
                    // The keyboard is hidden whether or not a connection was found.
                    Utility.hideSoftKeyboard(this);
                } else {
                    Toast.makeText(CommentActivity.this, "Enter text", Toast.LENGTH_SHORT).show();
                }

                break;
        }
    }

    /*
   @ Add Comment API
    */
    private void addComment(String header, MultipartBody.Part feedImage, RequestBody commentQuestion, RequestBody stfeedID, RequestBody stfeedCommentId) {
        // A new non-cancelable dialog is made for each send. Both callbacks dismiss it, and onStop
        // dismisses it and clears it.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please wait");
        progressDialog.setCancelable(false);
        progressDialog.show();
        apiInterface.addComment(header, feedImage, commentQuestion, stfeedID, stfeedCommentId).enqueue(new Callback<RfComment>() {
            @Override
            public void onResponse(Call<RfComment> call, Response<RfComment> response) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                RfComment rfComment = response.body();
                int statusCode = response.code();
                switch (statusCode) {
                    case 200:
                        // On success the list is cleared and reloaded from page 1, so new or
                        // edited text comes from the server. For example, a count of 5 becomes 6
                        // after a new post but stays 5 after an edit. Edit mode then ends.
                        if (rfComment != null && rfComment.getSuccess() != null && rfComment.getSuccess()) {
                            editCommit.setText("");
                            pageIndex = 1;
                            feedDetails.clear();
                            if (editClickButton) {
                                commentCount++;
                            }
                            editClickButton = true;
                            // Next send posts a new comment instead of editing again
                            editAndSendQuestion = false;
                            getCommentList(preference.getHeader(), CommentActivity.this.stfeedID, String.valueOf(pageIndex));
                        } else {
                            Toast.makeText(CommentActivity.this, "" + rfComment.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                        break;
                    // 401 logs the user out and 500 shows an error snackbar. Any other code only
                    // dismisses the dialog.
                    case 401:
                        Utility.logout(CommentActivity.this);
                        break;
                    case 500:
                        Utility.showErrorSnackBar(findViewById(android.R.id.content), getResources().getString(R.string.something_wrong));
                        break;
                }
            }

            @Override
            public void onFailure(Call<RfComment> call, Throwable t) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
        });
    }

    /*
      Get Comment List API
     */
    private void getCommentList(String header, String feedId, String pageIndex) {
        // Appends the returned page to feedDetails. Callers that need a fresh list (a successful
        // send, or a retry) clear it and reset pageIndex first.
        apiInterface.getCommentLsit(header, feedId, pageIndex).enqueue(new Callback<RfGetComment>() {
            @Override
            public void onResponse(Call<RfGetComment> call, Response<RfGetComment> response) {
                RfGetComment rfGetComment = response.body();
                int statusCode = response.code();
                switch (statusCode) {
                    case 200:
                        // Any 200 response re-enables paging, even when the body reports no
                        // success.
                        loading = false;
                        if (rfGetComment != null && rfGetComment.getSuccess() != null && rfGetComment.getSuccess()) {
                            feedDetails.addAll(rfGetComment.getList());
                            feedCommentAdapter.notifyDataSetChanged();
                        }

                        break;
                    case 401:
                        Utility.logout(CommentActivity.this);
                        break;

                }
            }

            @Override
            public void onFailure(Call<RfGetComment> call, Throwable t) {
                // After a failure loading stays true, so scrolling requests nothing more until a
                // retry.
                loading = true;
            }
        });
    }

    @Override
    public void onStop() {
        super.onStop();
        // Setting the field to null lets the later callback checks skip dismissing.
        if (this.progressDialog != null) {
            this.progressDialog.dismiss();
            this.progressDialog = null;
        }
    }

    /*
    * Alert Dialogbox
     */
    private void showAlertInternet() {
        // Shows the no-internet dialog with this activity as the retry listener.
        Utility.dailogInetrnet(this);
        Utility.setOnRetryClick(this);
    }

    @Override
    public void onRetryClick() {
        // A retry does nothing while still offline. Once connected it empties the list and reloads
        // from page 1.
        if (Utility.checkInternetConnection(this)) {
            // retry functionality
            pageIndex = 1;
            feedDetails.clear();
            feedCommentAdapter.notifyDataSetChanged();
            getCommentList(preference.getHeader(), stfeedID, String.valueOf(pageIndex));
        }
    }

    @Override
    public void onBackPressed() {
        // Does the same as the back icon without calling super, so finish happens here after the
        // result is set.
        Intent intent1 = new Intent();
        intent1.putExtra("commentCount", String.valueOf(commentCount));
        intent1.putExtra("positionItem", positionItem);
        setResult(FeedFragment.REQUEST_CODE_COMMENT_SHARE_TIP, intent1);
        finish();
        return;
    }

    @Override
    public void onPause() {
        super.onPause();
        if (disposable != null) {
            disposable.dispose();
        }
    }

    /*
     Edit Feed List PopUp
     */
    @Override
    public void onClickfeedDeleteData(View view) {
        Utility.hideSoftKeyboard(this);
        if (Utility.checkInternetConnection(this)) {
            // Deletes the comment at the position recorded when the popup was opened.
            deleteFeedComment(preference.getHeader(), feedDetails.get(positionitem).getFeedCommentId(), positionitem);
        } else {
            showAlertInternet();
        }
    }

    @Override
    public void onClickfeedEditData(View view) {
        // Puts the tapped comment's text and id into the input and turns on edit mode, so the next
        // send updates that comment without raising the count.
        Utility.showInputMethod(context);
        editCommit.requestFocus();
        editCommit.setText(feedDetails.get(positionitem).getComment());
        feedcommentID = feedDetails.get(positionitem).getFeedCommentId();
        editAndSendQuestion = true;
        editClickButton = false;
    }

    /*
     Comment Item Click Lisner
    */
    @Override
    public void onItemClcikListener(View view, int position) {
        feedDeleteAndEditPopup.dailogEditDeleteFeed();
        // The popup's edit/delete callbacks come from a later user tap and read this stored
        // position.
        positionitem = position;


    }


    /*
      Delete Commnet List API
     */
    private void deleteFeedComment(String header, String commentId, int positionIdex) {
        // On success the item is removed at the index captured when the request started, with no
        // reload. For example, deleting index 2 of 5 rows leaves 4 and lowers commentCount by one.
        apiInterface.deleteCommentList(header, commentId).enqueue(new Callback<RfDeleteComment>() {
            @Override
            public void onResponse(Call<RfDeleteComment> call, Response<RfDeleteComment> response) {
                RfDeleteComment rfDeleteComment = response.body();
                int statusCode = response.code();
                switch (statusCode) {
                    case 200:
                        if (rfDeleteComment != null && rfDeleteComment.getSuccess() != null && rfDeleteComment.getSuccess()) {
                            commentCount--;
                            feedDetails.remove(positionIdex);
                            feedCommentAdapter.notifyDataSetChanged();
                            Utility.showSnackBar(findViewById(android.R.id.content), rfDeleteComment.getMessage());
                        }

                        break;
                    case 401:
                        Utility.logout(CommentActivity.this);
                        break;
                    case 500:
                        Utility.showErrorSnackBar(findViewById(android.R.id.content), getResources().getString(R.string.something_wrong));
                        break;
                }
            }

            // A failed delete shows no message; it only dismisses progressDialog if one is
            // showing.
            @Override
            public void onFailure(Call<RfDeleteComment> call, Throwable t) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
        });
    }

}
