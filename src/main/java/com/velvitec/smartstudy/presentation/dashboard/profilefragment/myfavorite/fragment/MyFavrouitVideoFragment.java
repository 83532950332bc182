/*
 * Loads the user's favorite videos from the Retrofit API into a GridView, and opens
 * MyFavoriteVideoDetailsActivity for a tapped video, passing the video's fields as Intent extras.
 * initilized builds the API client and Preference, and setVideoDataList binds myFavrouitVideos to
 * the adapter and installs the click handler. myFavoriteVideo then appends the response into that
 * shared list. Retry and the return from the details screen clear the list and fetch again.
 */
package com.velvitec.smartstudy.presentation.dashboard.profilefragment.myfavorite.fragment;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import com.velvitec.smartstudy.R;
import com.velvitec.smartstudy.SplashActivity;
import com.velvitec.smartstudy.database.FireBaseDataController;
import com.velvitec.smartstudy.presentation.dashboard.profilefragment.myfavorite.MyFavoriteVideoDetailsActivity;
import com.velvitec.smartstudy.presentation.dashboard.profilefragment.myfavorite.adapter.MyFavrouitVideoAdapter;
import com.velvitec.smartstudy.repository.ApiClient;
import com.velvitec.smartstudy.repository.pojo.myfavoritevideo.MyFavouriteVideo;
import com.velvitec.smartstudy.repository.pojo.myfavoritevideo.RfMyFavoriteVideo;
import com.velvitec.smartstudy.repository.server.rf.RfApi;
import com.velvitec.smartstudy.utility.Preference;
import com.velvitec.smartstudy.utility.Utility;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyFavrouitVideoFragment extends Fragment implements  Utility.onRetryButtonClick {
    private GridView gridViewVideo;
    /**
     * Must equal the literal 1 given to startActivityForResult in the click handler, because
     * onActivityResult compares the returned code against this field.
     */
    public static int VIDEO_RESOURCE_CODE = 1;
    RfApi apiInterface;
    ProgressDialog progressDialog;
    MyFavrouitVideoAdapter myFavrouitVideoAdapter;
    ArrayList<MyFavouriteVideo> myFavrouitVideos;
    Disposable disposable;
    Preference preference;
    private RelativeLayout noDataFound;
    boolean referceStatus = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle
            savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_my_favrouit_video, container, false);
        initilized(view);
        // Same lazy setup of the shared controller as in the question list, so insertDataActivity
        // is never called on null.
        if (SplashActivity.fireBaseDataController == null) {
            SplashActivity.fireBaseDataController = FireBaseDataController.getInstance(getActivity());
        }
        SplashActivity.fireBaseDataController.insertDataActivity();

        return view;
    }

    private void initilized(View view) {
        apiInterface = ApiClient.getClient().create(RfApi.class);
        preference = Preference.getInstance(getActivity());

        gridViewVideo = (GridView) view.findViewById(R.id.gridViewVideo);
        noDataFound = view.findViewById(R.id.noDataFound);
        // Binds the list and adapter before the fetch, because the response callback appends to
        // myFavrouitVideos and notifies the adapter.
        setVideoDataList();
        myFavoriteVideo(preference.getHeader(), preference.getBoardId(), preference.getMediumId(), preference.getClassId());
    }

    private void setVideoDataList() {
        myFavrouitVideos = new ArrayList<>();
        myFavrouitVideoAdapter = new MyFavrouitVideoAdapter(getActivity(), myFavrouitVideos);
        gridViewVideo.setAdapter(myFavrouitVideoAdapter);
        // position indexes myFavrouitVideos, which is the list the adapter was built with.
        gridViewVideo.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view1, int position, long id) {
                referceStatus = true;
                String titile = null, path = null, viewCount = null, likeCount = null,
                        dislikeCount = null, likeStatus = null, disLikeStatus = null, dec = null, viewcountYubtube = null, likecountYubtube = null, dislikecountYubtube = null;
                Intent intent;
                intent = new Intent(getActivity(), MyFavoriteVideoDetailsActivity.class);
                titile = myFavrouitVideos.get(position).getVideoTitle();
                path = myFavrouitVideos.get(position).getVideoURLPath();
                // Counts and flags are turned into Strings here, so the details activity has to
                // read them back as String extras, not numbers or booleans.
                likeCount = String.valueOf(myFavrouitVideos.get(position).getLikeCount());
                viewCount = String.valueOf(myFavrouitVideos.get(position).getViewCount());
                dislikeCount = String.valueOf(myFavrouitVideos.get(position).getDisLikeCount());
                likeStatus = String.valueOf(myFavrouitVideos.get(position).getIsLikedByCurrentUser());
                disLikeStatus = String.valueOf(myFavrouitVideos.get(position).getIsDisLikedByCurrentUser());
                dec = String.valueOf(myFavrouitVideos.get(position).getDescription());
                // Concatenating with "" gives the same String conversion as String.valueOf.
                viewcountYubtube = myFavrouitVideos.get(position).getYoutubeViewCount() + "";
                likecountYubtube = myFavrouitVideos.get(position).getYoutubeLikeCount() + "";
                dislikecountYubtube = myFavrouitVideos.get(position).getYoutubeDislikeCount() + "";
                intent.putExtra("titile", titile);
                intent.putExtra("path", path);
                // The video id is the only value passed without converting it to a String first.
                intent.putExtra("videoID", myFavrouitVideos.get(position).getVideoURLID());
                intent.putExtra("viewCount", viewCount);
                intent.putExtra("likeCount", likeCount);
                intent.putExtra("dislikeCount", dislikeCount);
                intent.putExtra("likeStatus", likeStatus);
                intent.putExtra("dislikeStatus", disLikeStatus);
                intent.putExtra("dec", dec);
                intent.putExtra("viewcountYubtube", viewcountYubtube);
                intent.putExtra("likecountYubtube", likecountYubtube);
                intent.putExtra("dislikecountYubtube", dislikecountYubtube);

                startActivityForResult(intent, 1);
            }
        });
    }

    /**
     * Appends results without clearing first, so callers must clear myFavrouitVideos before
     * calling to avoid duplicates; retry and the activity-result path both do.
     */
    public void myFavoriteVideo(String header, String boardId, String mediumId, String classId) {


        apiInterface.rfMyFavoriteVideo(header, boardId, mediumId, classId).enqueue(new Callback<RfMyFavoriteVideo>() {
            @Override
            public void onResponse(Call<RfMyFavoriteVideo> call, Response<RfMyFavoriteVideo> response) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                RfMyFavoriteVideo rfMyFavoriteVideo = response.body();
                switch (response.code()) {
                    case 200:
                        // Data must be non-null and non-empty before the success flag is checked.
                        // If data is present but success is false, nothing is added and the empty
                        // view keeps its current visibility.
                        if (rfMyFavoriteVideo != null && rfMyFavoriteVideo.getData() != null && rfMyFavoriteVideo.getData().size() > 0) {
                            if (rfMyFavoriteVideo != null && rfMyFavoriteVideo.getSuccess() != null && rfMyFavoriteVideo.getSuccess()) {
                                for (MyFavouriteVideo myFavouriteVideo : rfMyFavoriteVideo.getData()) {
                                    myFavrouitVideos.add(myFavouriteVideo);
                                }
                                noDataFound.setVisibility(View.GONE);
                                myFavrouitVideoAdapter.notifyDataSetChanged();
                            }
                        }else {
                            // A null body, null data or an empty list shows the empty view.
                            noDataFound.setVisibility(View.VISIBLE);
                        }
                        break;
                    case 401:
                        // An unauthorized response goes to Utility.logout; other status codes
                        // leave the screen unchanged.
                        Utility.logout(getActivity());
                        break;
                }
            }

            @Override
            public void onFailure(Call<RfMyFavoriteVideo> call, Throwable t) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                // On a network failure the empty view is shown, but rows already in the grid are
                // left in place.
                noDataFound.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void onRetryClick() {
        // Clears the list without notifying the adapter; the response's notifyDataSetChanged
        // redraws the grid once new data arrives.
        myFavrouitVideos.clear();
        myFavoriteVideo(preference.getHeader(), preference.getBoardId(),
                preference.getMediumId(), preference.getClassId());

    }

    @Override
    public void onPause() {
        super.onPause();
        if (disposable != null) {
            disposable.dispose();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            super.onActivityResult(requestCode, resultCode, data);
            // Reloads whatever the result code is. The grid is cleared and notified first, so it
            // is empty while the new request runs, and any exception is printed and swallowed.
            if (requestCode == VIDEO_RESOURCE_CODE) {
                myFavrouitVideos.clear();
                myFavrouitVideoAdapter.notifyDataSetChanged();
                myFavoriteVideo(preference.getHeader(), preference.getBoardId(), preference.getMediumId(),
                        preference.getClassId());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
