/*
 * Shows the board and medium pairs fetched from the server, lets the user pick one, stores the
 * choice in Preference and moves on to ChooseClassActivity. onCreate builds the header and list,
 * then takes one of two paths. If InstitudeCodeActivity.isFromBoard is false, it jumps straight to
 * the class screen using the cached list. Otherwise it loads the list and checks the server's
 * maintenance setting. The fetched list is kept both in boardList and in Preference, and a result
 * code of 3 from the class screen is passed back up and closes this screen too.
 */
package com.velvitec.smartstudy.boardselection.chooseboard;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velvitec.smartstudy.R;
import com.velvitec.smartstudy.generic.InstitudeCodeActivity;
import com.velvitec.smartstudy.presentation.boardselection.chooseboard.ChooseBoardAdapter;
import com.velvitec.smartstudy.presentation.boardselection.chooseclass.ChooseClassActivity;
import com.velvitec.smartstudy.repository.ApiClient;
import com.velvitec.smartstudy.repository.pojo.RfGetSetting;
import com.velvitec.smartstudy.repository.pojo.rfboardmedium.LstBoardMediumInfoMember;
import com.velvitec.smartstudy.repository.pojo.rfboardmedium.RfGetBoardMedium;
import com.velvitec.smartstudy.repository.server.rf.RfApi;
import com.velvitec.smartstudy.repository.server.rf.RfClient;
import com.velvitec.smartstudy.utility.AnalyticsUtil;
import com.velvitec.smartstudy.utility.Preference;
import com.velvitec.smartstudy.utility.Utility;
import com.crashlytics.android.Crashlytics;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChooseBoardActivity extends AppCompatActivity implements ChooseBoardAdapter.onRecyclerViewItemClickListener, Utility.onRetryButtonClick {
    /**
     * Static reference to the most recently created instance, assigned in onCreate.
     */
    public static ChooseBoardActivity chooseBoardActivity;
    private List<LstBoardMediumInfoMember> boardList;
    private ChooseBoardAdapter adapter;
    private ProgressDialog dialog;
    private RecyclerView rvBoard;
    private TextView txtNoData;
    private Preference preference;
    /**
     * A moveStatust of "1" makes the fetch preselect the board already stored in Preference; it
     * defaults to "2" and is replaced by the "editprofile" extra when extras are present.
     */
    private String moveStatust = "2", screenEvent = "Choose Board Screen";
    CompositeDisposable disposable = new CompositeDisposable();
    /**
     * Request code for the class screen, matched again in onActivityResult.
     */
    public int REQUEST_CHOOSEBOARD = 2;

    private View maintenanceView;
    private TextView maintenanceText;

    RfApi apiInterface;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_board);
        apiInterface = ApiClient.getClient().create(RfApi.class);
        AnalyticsUtil.getInstance().trackScreenView(screenEvent);
        preference = Preference.getInstance(this);
        Crashlytics.setUserIdentifier(preference.getUserId());
        Crashlytics.setUserName(preference.getUserName());
        chooseBoardActivity = this;
        // Must run before either branch, because it creates boardList, rvBoard, dialog and the
        // adapter that both paths use.
        inItHeader();
        // The first pass flips the flag and skips the fetch, reusing the board list cached in
        // Preference before opening the class screen; later passes take the else branch and load
        // from the server.
        if (!InstitudeCodeActivity.isFromBoard) {
            InstitudeCodeActivity.isFromBoard = true;
            if (preference.getBoardMediumList() != null && preference.getBoardMediumList().size() > 0) {
                boardList.clear();
                adapter = new ChooseBoardAdapter(this,
                        preference.getBoardMediumList(), preference);
                rvBoard.setAdapter(adapter);
                adapter.setOnItemClickListener(this);
            }
            Intent intent = new Intent(this, ChooseClassActivity.class);
            startActivity(intent);

        } else {
            // The request is queued before getIntentData sets moveStatust, but its callback
            // arrives later on the main thread, so the value set here is the one the callback
            // reads.
            inItUi();
            getIntentData();
            // The task only enqueues the settings call from a background thread; the response is
            // handled in the Retrofit callback.
            new GetServerSetting().execute();
        }
    }

    private void getIntentData() {
        if (getIntent().getExtras() != null) {
            moveStatust = getIntent().getStringExtra("editprofile");
        } else {
            moveStatust = "2";
        }
    }

    private void inItUi() {
        maintenanceView = findViewById(R.id.maintenance_view);
        maintenanceText = maintenanceView.findViewById(R.id.maintenanceText);
        // Without a connection, a retry dialog is shown instead, and onRetryClick repeats the
        // fetch.
        if (Utility.checkInternetConnection(this))
            getBoardMedium(preference.getHeader());
        else
            showAlertInternet();
    }


    private void inItHeader() {
        RelativeLayout toolbarLayout = findViewById(R.id.relative_toolbar);

        TextView tvBoardStep = findViewById(R.id.tv_board_step);
        ImageView imgBack = findViewById(R.id.imgBack);

        tvBoardStep.setText("Step 1 of 2");
        imgBack.setVisibility(View.VISIBLE);
        tvBoardStep.setVisibility(View.VISIBLE);
        TextView tvTitleToolbar = findViewById(R.id.title);
        txtNoData = findViewById(R.id.txtNoData);
        tvTitleToolbar.setText("Board");
        boardList = new ArrayList<>();
        rvBoard = findViewById(R.id.rvBoard);

        dialog = new ProgressDialog(this, R.style.ProgressDialogStyle);

        LinearLayoutManager llm = new LinearLayoutManager(ChooseBoardActivity.this);
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        rvBoard.setLayoutManager(llm);
        rvBoard.setHasFixedSize(true);

        // The adapter is bound to the same boardList object, so members added in the fetch
        // callback appear after notifyDataSetChanged.
        adapter = new ChooseBoardAdapter(ChooseBoardActivity.this, boardList, preference);
        rvBoard.setAdapter(adapter);
        adapter.setOnItemClickListener(this);

        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChooseBoardActivity.this.finish();
            }
        });
    }

    /**
     * call api to get board media to select
     */

    private void getBoardMedium(final String clientHeader) {

        // The dialog cannot be cancelled; only the response or failure callback dismisses it.
        dialog.setMessage("Please wait");
        dialog.show();
        dialog.setCancelable(false);

        apiInterface.getBoardMedium(clientHeader).enqueue(new Callback<RfGetBoardMedium>() {
            @Override
            public void onResponse(@NonNull Call<RfGetBoardMedium> call, @NonNull Response<RfGetBoardMedium> response) {
                RfGetBoardMedium boardMedium = response.body();
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                if (boardMedium != null && boardMedium.getSuccess()) {
                    // Each member's id is its index in the full server list, not in the filtered
                    // list. For example, with three entries where the second is hidden, the kept
                    // members have ids 0 and 2 but sit at positions 0 and 1 in boardList.
                    for (int i = 0; i < boardMedium.getLstBoardMediumInfoMember().size(); i++) {
                        LstBoardMediumInfoMember member = boardMedium.getLstBoardMediumInfoMember().get(i);

                        member.setSelected(false);
                        member.setId(i);
                        member.setSelected(false);
                        member.setId(i);
                        // The comparison is wrapped so that an exception, such as one from a null
                        // moveStatust or board id, leaves the member unselected instead of
                        // stopping the loop.
                        try {
                            if (moveStatust.equals("1")) {
                                if (preference.getBoardId().equals(member.getBoardID())) {
                                    member.setSelected(true);
                                } else {
                                    member.setSelected(false);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // A member is kept only when both its board and its medium are flagged to
                        // be shown in the app.
                        if (boardMedium.getLstBoardMediumInfoMember().get(i).isBoardShowInApp && boardMedium.getLstBoardMediumInfoMember().get(i).isMediumShowInApp)
                            boardList.add(member);
                    }

                    // The empty message is only ever made visible here; nothing in this class
                    // hides it again.
                    if (boardList.size() == 0) {
                        txtNoData.setVisibility(View.VISIBLE);
                    }

                    adapter.notifyDataSetChanged();

                    adapter.setOnItemClickListener(ChooseBoardActivity.this);

                    // The saved list feeds both the shortcut in onCreate and the click handler,
                    // which reads positions from it.
                    preference.setBoardMediumList(boardList);
                    preference.save(ChooseBoardActivity.this);

                } else {
                    // A null body or a false success flag leaves boardList unchanged and only
                    // shows an error snackbar.
                    Utility.showErrorSnackBar(findViewById(android.R.id.content), getResources().getString(R.string.something_wrong));
                }
            }

            @Override
            public void onFailure(@NonNull Call<RfGetBoardMedium> call, @NonNull Throwable t) {
                call.cancel();
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                Utility.showErrorSnackBar(findViewById(android.R.id.content), getResources().getString(R.string.something_wrong));
            }
        });
    }


    @Override
    public void onItemBoardClickListener(View view, int position) {
        // The Preference copy replaces boardList whenever it is non-empty, so position indexes
        // that stored list.
        if (preference.getBoardMediumList().size() > 0) {
            boardList = preference.getBoardMediumList();
        }
        LstBoardMediumInfoMember boardMedium = boardList.get(position);
        Intent intent = new Intent(ChooseBoardActivity.this, ChooseClassActivity.class);
        intent.putExtra("boardId", boardMedium.getBoardID());
        intent.putExtra("mediumId", boardMedium.getMediumID());
        intent.putExtra("boardName", boardMedium.getBoardNameDisp());
        intent.putExtra("mediumName", boardMedium.getMediumName());
        // Passes the edit-profile status on so that the class screen knows which flow it belongs
        // to.
        intent.putExtra("statusmove", moveStatust);
        AnalyticsUtil.getInstance().trackEvent(screenEvent, "Board Selection", boardMedium.getBoardNameDisp() + ", " + boardMedium.getMediumName());
        preference.setBoardId(boardMedium.getBoardID());
        preference.setMediumId(boardMedium.getMediumID());
        // Selection is exclusive: every member is cleared, then only the tapped one is marked. Its
        // id is rewritten from the server index to the list position before the list is saved back
        // to Preference.
        for (LstBoardMediumInfoMember member : boardList) {
            member.setSelected(false);
        }
        boardList.get(position).setSelected(true);
        boardList.get(position).setId(position);
        preference.setBoardMediumList(boardList);
        adapter.notifyDataSetChanged();
        preference.save(ChooseBoardActivity.this);


        // Started for a result so that a result code of 3 from the class screen can close this
        // screen as well.
        startActivityForResult(intent, REQUEST_CHOOSEBOARD);
    }


    @Override
    public void onPause() {
        super.onPause();
        if (disposable != null) {
            disposable.dispose();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Relays result 3 upward with this screen's own starting intent and finishes, so that each
        // screen in the chain closes in turn.
        if (resultCode == 3 && requestCode == REQUEST_CHOOSEBOARD) {
            setResult(3, getIntent());
            finish();
        }
    }

    private void showAlertInternet() {
        Utility.dailogInetrnet(this);
        Utility.setOnRetryClick(this);
    }

    @Override
    public void onRetryClick() {
        // A retry without a connection does nothing, and the dialog is not shown again from here.
        if (Utility.checkInternetConnection(this)) {
            getBoardMedium(preference.getHeader());
        }
    }

    private void getServerSetting() {
        try {
            // The settings request is keyed by the institute id and the last sync date stored in
            // Preference.
            apiInterface.updateVersion(preference.getInstitudeID(),
                    preference.getSyncDate()).enqueue(new Callback<RfGetSetting>() {
                @Override
                public void onResponse(@NonNull Call<RfGetSetting> call, @NonNull Response<RfGetSetting> response) {

                    RfGetSetting getSettingResponse = response.body();

                    // The maintenance overlay appears only when the first settings entry flags
                    // maintenance and RfClient.isMaintenance is also true; an empty or null
                    // settings list leaves the screen as it is.
                    if (getSettingResponse != null && getSettingResponse.getLstSettings() != null && !getSettingResponse.getLstSettings().isEmpty()
                            && getSettingResponse.getLstSettings().get(0).getMainhenanceSmartStudies() && RfClient.isMaintenance) {
                        maintenanceText.setVisibility(View.VISIBLE);
                        String maintenanceMessage = getSettingResponse.getLstSettings().get(0).getMainhenanceDescriptionSmartStudies();

                        // Messages of five characters or fewer are replaced by the default text;
                        // for example, "Down" has four characters, so the fallback sentence is
                        // shown instead.
                        if (maintenanceMessage != null && maintenanceMessage.length() > 5) {
                            maintenanceText.setText(maintenanceMessage);
                        } else {
                            maintenanceText.setText("Sorry for inconvenience, We are on maintenance");
                        }

                        maintenanceView.setVisibility(View.VISIBLE);
                    }

                }


                @Override
                public void onFailure(@NonNull Call<RfGetSetting> call, @NonNull Throwable t) {
                    // A failed settings call changes nothing on screen, and the board list stays
                    // usable.
                    call.cancel();
                }
            });
        } catch (Exception ex) {

        }
    }

    /**
     * Runs getServerSetting off the main thread, and the Retrofit callbacks then update the
     * maintenance views.
     */
    public class GetServerSetting extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... lessons) {
            getServerSetting();
            return null;
        }
    }


}
