/*
 * Sends a like or unlike for one post, then updates that post's row in the caller's list from the
 * server's reply message and passes the whole list to the registered listener. The row is picked
 * by position from feedDataList, and counts are kept as decimal strings that are parsed, changed
 * by one and written back. Nothing changes unless the reply is HTTP 200 with success true and
 * gridtype is question; a failed call is only logged.
 */
package com.velvitec.smartstudy.utility;

import android.app.Activity;

import com.velvitec.smartstudy.presentation.dashboard.feedfragment.model.FeedData;
import com.velvitec.smartstudy.repository.ApiClient;
import com.velvitec.smartstudy.repository.pojo.rflikedislike.LikedisLike;
import com.velvitec.smartstudy.repository.server.rf.RfApi;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Likes or dislikes a feed post for the community screens and hands the updated rows back
 * through CommunitLikeDisLikeInterFace. The counts follow the server's message, as in the feed.
 */
public class LikeDisLikeMethod {

    private Activity activity;
    private RfApi apiInterface;
    private CommunitLikeDisLikeInterFace communitLikeDisLikeInterFace;

    /**
     * Receives the same list object that was passed to likeDisLike, after its row was changed in
     * place.
     */
    public interface CommunitLikeDisLikeInterFace {
        void likeDislikeCommontMenthod(ArrayList<FeedData> feedDataArrayList);
    }

    public LikeDisLikeMethod(Activity activity) {
        this.activity = activity;
        apiInterface = ApiClient.getClient().create(RfApi.class);
    }

    public void setFeedcommunityDataList(CommunitLikeDisLikeInterFace communitLikeDisLikeInterFace) {
        this.communitLikeDisLikeInterFace = communitLikeDisLikeInterFace;
    }

    public void likeDisLike(String header, String feedId, String likeType, boolean isLike, int position, String gridtype, ArrayList<FeedData> feedDataList) {
        apiInterface.LikeDisLike(header, feedId, likeType, isLike).enqueue(new Callback<LikedisLike>() {
            @Override
            public void onResponse(Call<LikedisLike> call, Response<LikedisLike> response) {
                LikedisLike list = response.body();
                if (response.code() == 200 && list != null && list.getSuccess() != null && list.getSuccess()
                        && gridtype.equals("question")) {
                    FeedData feedData = feedDataList.get(position);
                    if (list.getMessage().equals("Liked Successfully.")) {
                        if (feedData.getUnLikeCurretUser().equals("1")) {
                            // Switching from unlike to like moves the user's vote: with likeCount
                            // "4", unLikeCount "2" and unLikeCurretUser "1", the row ends with
                            // likeCount "5", unLikeCount "1", the liked flag "1" and the unliked
                            // flag "0".
                            feedData.setUnLikeCount((Integer.valueOf(feedData.getUnLikeCount()) - 1) + "");
                        }
                        feedData.setLikebyCurrentUser("1");
                        feedData.setUnLikeCurretUser("0");
                        feedData.setLikeCount((Integer.valueOf(feedData.getLikeCount()) + 1) + "");
                    }
                    // Only this message is compared ignoring case; it mirrors the branch above,
                    // taking one from likeCount only if the user had liked the post.
                    if (list.getMessage().equalsIgnoreCase("Unliked Successfully.")) {
                        if (feedData.getLikebyCurrentUser().equals("1")) {
                            feedData.setLikeCount((Integer.valueOf(feedData.getLikeCount()) - 1) + "");
                        }
                        feedData.setLikebyCurrentUser("0");
                        feedData.setUnLikeCurretUser("1");
                        feedData.setUnLikeCount((Integer.valueOf(feedData.getUnLikeCount()) + 1) + "");
                    }
                    // The already messages change no counts; they only bring the flags back in
                    // line with the server and, just below, show the message as an error snack
                    // bar.
                    if (list.getMessage().equals("Already Unliked.")) {
                        feedData.setLikebyCurrentUser("0");
                        feedData.setUnLikeCurretUser("1");
                    }
                    if (list.getMessage().equals("Already Liked.")) {
                        feedData.setLikebyCurrentUser("1");
                        feedData.setUnLikeCurretUser("0");
                    }
                    if (list.getMessage().equals("Already Liked.") || list.getMessage().equals("Already Unliked.")) {
                        Utility.showErrorSnackBar(activity.findViewById(android.R.id.content), list.getMessage());
                    }
                    // The listener is optional; without it the row is still updated in place.
                    if (communitLikeDisLikeInterFace != null) {
                        communitLikeDisLikeInterFace.likeDislikeCommontMenthod(feedDataList);
                    }
                }
            }

            @Override
            public void onFailure(Call<LikedisLike> call, Throwable t) {
                // On failure the list and the listener are left untouched.
                Logging.e("LikeDisLikeMethod", "" + t.getMessage());
            }
        });
    }
}
