/*
 * Fetches the user's favorite questions, grouped by subject, from the Retrofit API and shows one
 * row per subject in a vertical RecyclerView through MyQuestionAdapter. initilized builds the API
 * client and Preference, then setMyQuestionData binds the myQuestions list to the adapter.
 * getMyFavoriteQuestionList then refills that same list in place when the response arrives.
 * Tapping a row opens MyFavoriteQuestionDetailsActivity with that subject's questions. Coming back
 * from that activity, or pressing retry, clears the list and runs the fetch again.
 */
package com.velvitec.smartstudy.presentation.dashboard.profilefragment.myfavorite.fragment;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velvitec.smartstudy.R;
import com.velvitec.smartstudy.SplashActivity;
import com.velvitec.smartstudy.database.FireBaseDataController;
import com.velvitec.smartstudy.presentation.dashboard.profilefragment.myfavorite.MyFavoriteQuestionDetailsActivity;
import com.velvitec.smartstudy.presentation.dashboard.profilefragment.myfavorite.adapter.MyFavoriteQuestionListAdapter;
import com.velvitec.smartstudy.presentation.dashboard.profilefragment.myfavorite.adapter.MyQuestionAdapter;
import com.velvitec.smartstudy.repository.ApiClient;
import com.velvitec.smartstudy.repository.pojo.rfcaution.RfCaution;
import com.velvitec.smartstudy.repository.pojo.rffavourite.RfFavourite;
import com.velvitec.smartstudy.repository.pojo.rfmyquestionfavorite.FavoriteQuestion;
import com.velvitec.smartstudy.repository.pojo.rfmyquestionfavorite.LstResult;
import com.velvitec.smartstudy.repository.pojo.rfmyquestionfavorite.RfMyFavoriteQuestion;
import com.velvitec.smartstudy.repository.server.rf.RfApi;
import com.velvitec.smartstudy.utility.Constant;
import com.velvitec.smartstudy.utility.Preference;
import com.velvitec.smartstudy.utility.UnivarsalMethods1;
import com.velvitec.smartstudy.utility.Utility;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import io.reactivex.disposables.Disposable;

import java.io.Serializable;
import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The fragment registers itself as the adapter's row click listener and as the onResponse listener
 * of UnivarsalMethods1, so those callbacks land on this instance.
 */
public class MyFavrouitQuestionFragment extends Fragment implements MyFavoriteQuestionListAdapter.onSeeAnswerClick, UnivarsalMethods1.onResponse, Utility.onRetryButtonClick, MyQuestionAdapter.onRecylerViewClickListner {

    private RecyclerView recyclerView_question;

    private int positionIndex;
    public static boolean isReferce = true;
    ProgressDialog progressDialog;
    RelativeLayout noDataFound;
    RfApi apiInterface;
    Disposable disposable;
    Preference preference;
    MyQuestionAdapter myQuestionAdapter;
    /**
     * The adapter holds this exact list instance, so it must be cleared and refilled, never
     * reassigned, or the adapter would keep showing the old list.
     */
    ArrayList<LstResult> myQuestions;
    /**
     * A new list is assigned to this field for each subject while the response is parsed, so
     * afterwards it holds only the last subject's questions.
     */
    ArrayList<FavoriteQuestion> myQuestioAndAnswers;
    UnivarsalMethods1 univarsalMethods1;

    public MyFavrouitQuestionFragment() {

    }

    @Override
    public void onSeeAnswerClick(View v, int position) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_my_favrouit_question, container, false);
        // Built before initilized so the helper exists by the time any data is loaded.
        univarsalMethods1 = new UnivarsalMethods1(getActivity(), this);
        initilized(view);
        // Creates the shared static controller lazily if it is not already set, so the
        // insertDataActivity call below never runs on null.
        if (SplashActivity.fireBaseDataController == null) {
            SplashActivity.fireBaseDataController = FireBaseDataController.getInstance(getContext());
        }
        SplashActivity.fireBaseDataController.insertDataActivity();

        return view;
    }

    private void initilized(View view) {
        apiInterface = ApiClient.getClient().create(RfApi.class);
        preference = Preference.getInstance(getActivity());
        noDataFound = view.findViewById(R.id.noDataFound);
        recyclerView_question = view.findViewById(R.id.recyclerView_question);
        // A RecyclerView lays out no rows without a layout manager.
        recyclerView_question.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView_question.setHasFixedSize(true);
        // Must run before the fetch, because the response callback writes into myQuestions and
        // notifies myQuestionAdapter.
        setMyQuestionData();
        // The header and the board, medium and class ids come from Preference, while the folder
        // path and image flag are the fixed values "SDCardFolderPath" and false.
        getMyFavoriteQuestionList(preference.getHeader(), preference.getBoardId(), preference.getMediumId(),
                preference.getClassId(),"SDCardFolderPath",false);
    }

    private void setMyQuestionData() {
        myQuestions = new ArrayList<>();
        myQuestionAdapter = new MyQuestionAdapter(getActivity(), myQuestions);
        recyclerView_question.setAdapter(myQuestionAdapter);
        myQuestionAdapter.setOnRecylerViewClickListner(this);
    }

       /**
        * Shows a blocking, non-cancelable dialog and enqueues the call asynchronously, then
        * rebuilds myQuestions from the result. Status codes other than 200 and 401 change nothing
        * on screen, so the list stays as it was.
        */
       private void getMyFavoriteQuestionList(String header, String boardId, String mediumId, String classId,String folderPath,Boolean orginalImage) {
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage(getResources().getString(R.string.pleasewait));
        progressDialog.setCancelable(false);
        progressDialog.show();
        apiInterface.getFavoriteQuestionList(header, boardId, mediumId, classId,folderPath,orginalImage).enqueue(new Callback<RfMyFavoriteQuestion>() {
            @Override
            public void onResponse(Call<RfMyFavoriteQuestion> call, Response<RfMyFavoriteQuestion> response) {
                // Dismissed in both callbacks, so the non-cancelable dialog never stays on screen
                // after the call ends.
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                RfMyFavoriteQuestion rfMyFavoriteQuestion = response.body();
                switch (response.code()) {
                    case 200:
                        // getSuccess is checked for null before its value is used, so a missing
                        // flag counts as failure and shows the empty view instead of throwing on
                        // unboxing.
                        if (rfMyFavoriteQuestion != null && rfMyFavoriteQuestion.getSuccess() != null && rfMyFavoriteQuestion.getSuccess()) {
                            // Clearing before refilling keeps a second successful response from
                            // duplicating every subject.
                            myQuestions.clear();
                            myQuestionAdapter.notifyDataSetChanged();
                            // A successful but empty result list falls to the else branch and
                            // shows the empty view.
                            if(rfMyFavoriteQuestion.getLstResult().size()>0) {
                                for (int i = 0; i < rfMyFavoriteQuestion.getLstResult().size(); i++) {

                                    LstResult lstResult = rfMyFavoriteQuestion.getLstResult().get(i);
                                    // Builds the subject icon URL from the subject id. For id 7
                                    // this gives HOST + UPLOAD +
                                    // "Subject_Syllabus/7/Syllabus_icon_7" + JPG.
                                    lstResult.setImage(ApiClient.HOST + Constant.UPLOAD + "Subject_Syllabus/"
                                            + rfMyFavoriteQuestion.getLstResult().get(i).getSubjectID() + "/Syllabus_icon_"
                                            + rfMyFavoriteQuestion.getLstResult().get(i).getSubjectID() + Constant.JPG);
                                    myQuestioAndAnswers = new ArrayList<>();
                                    // Each question gets its position within its own subject as
                                    // its index, so the third question of any subject gets index
                                    // 2.
                                    for (int j = 0; j < rfMyFavoriteQuestion.getLstResult().get(i).getMyQuestioAndAnswers().size(); j++) {
                                        FavoriteQuestion myQuestioAndAnswersESes = rfMyFavoriteQuestion.getLstResult().get(i).getMyQuestioAndAnswers().get(j);
                                        myQuestioAndAnswersESes.setIndex(j);
                                        myQuestioAndAnswers.add(myQuestioAndAnswersESes);
                                    }
                                    lstResult.setMyQuestioAndAnswers(myQuestioAndAnswers);
                                    myQuestions.add(lstResult);
                                }
                                noDataFound.setVisibility(View.GONE);
                                myQuestionAdapter.notifyDataSetChanged();
                            }else {
                                noDataFound.setVisibility(View.VISIBLE);
                            }
                        }else {
                            noDataFound.setVisibility(View.VISIBLE);
                        }
                        break;
                    case 401:
                        // An unauthorized response hands control to Utility.logout instead of
                        // updating the list.
                        Utility.logout(getActivity());
                        break;
                }
            }

            @Override
            public void onFailure(Call<RfMyFavoriteQuestion> call, Throwable t) {
                // On failure only the dialog is dismissed; the empty view and any rows already
                // shown stay as they were.
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
        });
    }

    @Override
    public void onRetryClick() {
        // The list is cleared without notifying the adapter; the view updates when the response's
        // own notifyDataSetChanged runs.
        myQuestions.clear();
        getMyFavoriteQuestionList(preference.getHeader(), preference.getBoardId(), preference.getMediumId(),
                preference.getClassId(),"SDCardFolderPath",false);
    }

    @Override
    public void onItemClcikListener(View view, int position) {
        Intent intent = new Intent(getActivity(), MyFavoriteQuestionDetailsActivity.class);
        // position indexes myQuestions as shown by the adapter. The cast requires the subject's
        // question list to be Serializable so it can travel as an Intent extra.
        intent.putExtra("favList", (Serializable) myQuestions.get(position).getMyQuestioAndAnswers());
        intent.putExtra("subject", myQuestions.get(position).getSubject());
        // Uses the adapter's request code so onActivityResult can recognize the return from this
        // screen.
        startActivityForResult(intent, MyQuestionAdapter.REQUEST_FOR_ACTIVITY_CODE);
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
            // Reloads whenever this request code comes back, whatever the result code, so changes
            // made in the details screen show up. Any exception during the refresh is printed and
            // swallowed.
            if (requestCode == MyQuestionAdapter.REQUEST_FOR_ACTIVITY_CODE) {
                myQuestions.clear();
                myQuestionAdapter.notifyDataSetChanged();
                getMyFavoriteQuestionList(preference.getHeader(), preference.getBoardId(), preference.getMediumId(),
                        preference.getClassId(),"SDCardFolderPath",false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onItemCaution(View view, int position, String subject, BottomSheetDialog bottomSheetDialog) {
    
    }

    @Override
    public void onItemShareClick(View view, int position, String subject, BottomSheetDialog bottomSheetDialog) {
        
    }

    @Override
    public void onNextCaution(RfCaution rfCaution) {
        
    }

    @Override
    public void onErrorFavourite(RfFavourite rfFavourite, int position) {
        
    }

    @Override
    public void onItemFavouriteClick(View view, int position, CheckBox checkBox) {
        
    }

    @Override
    public void onNextFavourite(RfFavourite rfFavourite, int position) {
        
    }

    @Override
    public void onErrorUnFavourite(RfFavourite rfFavourite, int position) {
        
    }

    @Override
    public void onNextUnFavourite(RfFavourite rfFavourite, int position) {
        
    }

    @Override
    public void onErrorCaution(View view, int postion, String subject, BottomSheetDialog bottomSheetDialog) {
        
    }
}
