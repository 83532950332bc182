/*
 * Lists the sample papers or worksheets for one subject in two sections, institute papers and the
 * others, and opens the paper the user taps. onCreateView reads the subject id, subject name and
 * module type from the fragment arguments. Each onResume calls setDataList, which rebuilds the
 * list from the local database, sorts every row into one of two child lists by its institute flag,
 * and wraps each non-empty list in a headed parent model for the two-level adapter. A tap checks
 * purchase state and offline availability, then starts the PDF screen or the instruction screen.
 * The tapped paper stays in model, so a later permission result with code 111 can queue that
 * paper's answer PDF for download.
 */
package com.velvitec.smartstudy.presentation.dashboard.practicefragment.samplepaper.samplepaperactivity.bysmaplepaper;

import static com.velvitec.smartstudy.utility.Constant.KEY_SAMPLE_PAPER;
import static com.velvitec.smartstudy.utility.Constant.KEY_SAMPLE_PAPER_ID;
import static com.velvitec.smartstudy.utility.Constant.KEY_SAMPLE_PAPER_NAME;
import static com.velvitec.smartstudy.utility.Constant.KEY_SAMPLE_PAPER_QUESTION_COUNT;
import static com.velvitec.smartstudy.utility.Constant.KEY_SAMPLE_PAPER_SOLVED;
import static com.velvitec.smartstudy.utility.Constant.KEY_SAMPLE_PAPER_STATUS;
import static com.velvitec.smartstudy.utility.Constant.KEY_SAMPLE_PAPER_URL;
import static com.velvitec.smartstudy.utility.Constant.KEY_SAMPLE_WORKSHEET_URL;
import static com.velvitec.smartstudy.utility.Constant.KEY_SUBJECT_ID;
import static com.velvitec.smartstudy.utility.Constant.KEY_SUBJECT_NAME;
import static com.velvitec.smartstudy.utility.Constant.KEY_TYPE;
import static com.velvitec.smartstudy.utility.Constant.KEY_WORKSHEET;
import static com.velvitec.smartstudy.utility.Constant.KEY_WORKSHEET_OR_SAMPLE_PAPER;
import static com.velvitec.smartstudy.utility.Constant.TOPPER_ANS_PDF_SAMPLE;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.velvitec.smartstudy.R;
import com.velvitec.smartstudy.SplashActivity;
import com.velvitec.smartstudy.database.DownloadDataDBController;
import com.velvitec.smartstudy.database.FireBaseDataController;
import com.velvitec.smartstudy.database.SamplePaperDBController;
import com.velvitec.smartstudy.model.DownloadDataModel;
import com.velvitec.smartstudy.presentation.dashboard.practicefragment.samplepaper.samplepaperactivity.InstructionActivity;
import com.velvitec.smartstudy.presentation.dashboard.practicefragment.samplepaper.samplepaperactivity.SamplePDFActivity;
import com.velvitec.smartstudy.presentation.dashboard.practicefragment.samplepaper.samplepaperactivity.SamplePaperActivity;
import com.velvitec.smartstudy.repository.pojo.rfsamplepaperbysub.SamplePaperMainModel;
import com.velvitec.smartstudy.repository.pojo.rfsamplepaperbysub.Samplepaper;
import com.velvitec.smartstudy.service.DownloadDataService;
import com.velvitec.smartstudy.utility.CustomLinearLayoutManager;
import com.velvitec.smartstudy.utility.Preference;
import com.velvitec.smartstudy.utility.Utility;

import java.io.File;
import java.util.ArrayList;

/**
 * Acts as both the adapter's click listener and the retry listener for the no-internet dialog.
 */
public class SamplePaperTypeFragment extends Fragment implements SamplePaperTypeAdapter.onChapterClick, Utility.onRetryButtonClick {
    private RecyclerView rvChapter;
    private SamplePaperTypeAdapter samplePaperTypeAdapter;
    private String subjectId;
    private String subName;
    private String typeModule;
    private Preference preference;
    /**
     * Parent rows handed to the adapter, at most two: the institute section first, then the other
     * section.
     */
    private ArrayList<SamplePaperMainModel> chapterListMain;
    /**
     * Copies of rows whose institute flag is true, tagged with worksheet type 1.
     */
    private ArrayList<Samplepaper> chapterListChild1;
    /**
     * Copies of rows whose institute flag is false, tagged with worksheet type 2.
     */
    private ArrayList<Samplepaper> chapterListChild2;
    /**
     * Raw rows from the database query, replaced on every rebuild.
     */
    private ArrayList<Samplepaper> chapterList;
    /**
     * Last tapped paper, read later by onRequestPermissionsResult; it stays null until the first
     * tap that gets past the purchase check.
     */
    Samplepaper model;
    DownloadDataDBController downloadDataDBController;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sample_paper_list, container, false);
        // Used only to queue answer PDF downloads after the permission result.
        downloadDataDBController = DownloadDataDBController.getInstance(getContext());
        inItUi(view);
        // Creates the shared controller if no other code has set the static field yet;
        // insertDataActivity then runs every time the view is created.
        if (SplashActivity.fireBaseDataController == null) {
            SplashActivity.fireBaseDataController = FireBaseDataController.getInstance(getActivity());
        }
        SplashActivity.fireBaseDataController.insertDataActivity();
        return view;
    }

    private void inItUi(View view) {
        rvChapter = view.findViewById(R.id.rvChapter);
        preference = Preference.getInstance(getActivity());
        chapterListMain = new ArrayList<>();
        chapterListChild1 = new ArrayList<>();
        chapterListChild2 = new ArrayList<>();
        // When the arguments are absent, subjectId and typeModule stay null. setDataList calls
        // typeModule.equals, so callers are expected to supply KEY_WORKSHEET_OR_SAMPLE_PAPER.
        Bundle bundle = this.getArguments();
        if (bundle != null) {
            subjectId = bundle.getString(KEY_SUBJECT_ID);
            subName = bundle.getString(KEY_SUBJECT_NAME);
            typeModule = bundle.getString(KEY_WORKSHEET_OR_SAMPLE_PAPER);
        }
    }

    /**
     * All three lists are cleared first because this runs on every onResume; without the clears,
     * each return to the fragment would add the same papers again.
     */
    private void setDataList() {
        chapterListMain.clear();
        chapterListChild1.clear();
        chapterListChild2.clear();
        CustomLinearLayoutManager customLinearLayoutManager = new CustomLinearLayoutManager(getActivity());
        customLinearLayoutManager.setOrientation(RecyclerView.VERTICAL);

        rvChapter.setLayoutManager(customLinearLayoutManager);
        rvChapter.setHasFixedSize(true);
        // Rows are filtered by both the subject and the module type, sample paper or worksheet.
        chapterList = SamplePaperDBController.getInstance(getActivity()).getChapterTypeList(subjectId, typeModule);
        for (int i = 0; i < chapterList.size(); i++) {
            // Each row is copied field by field into a fresh object rather than reused. For
            // example, rows with institute flags true, false, true put rows 0 and 2 into the first
            // child list and row 1 into the second, which gives two sections.
            if (chapterList.get(i).getInstitutePaper()) {
                Samplepaper model = new Samplepaper();
                model.setSubjectId(chapterList.get(i).getSubjectId());
                model.setQuesCount(chapterList.get(i).getQuesCount());
                model.setTotalMarks(chapterList.get(i).getTotalMarks());
                model.setAnsPdfStatus(chapterList.get(i).getAnsPdfStatus());
                model.setPassingMarks(chapterList.get(i).getPassingMarks());
                model.setChapterCount(chapterList.get(i).getChapterCount());
                model.setSamplePaperId(chapterList.get(i).getSamplePaperId());
                model.setSolved(chapterList.get(i).getSolved());
                model.setDownloaded(chapterList.get(i).isDownloaded());
                model.setSamplePaperName(chapterList.get(i).getSamplePaperName());
                model.setPaperCode(chapterList.get(i).getPaperCode());
                model.setSamplePaperPdfPath(chapterList.get(i).getSamplePaperPdfPath());
                model.setAnswerpdf(chapterList.get(i).getAnswerpdf());
                model.setDuration(chapterList.get(i).getDuration());
                model.setTypeModule(chapterList.get(i).getTypeModule());
                model.setTypeWorksheetSamplePaper(1);
                model.setInstitutePaper(true);
                chapterListChild1.add(model);
            } else {


                Samplepaper model = new Samplepaper();
                model.setSubjectId(chapterList.get(i).getSubjectId());
                model.setQuesCount(chapterList.get(i).getQuesCount());
                model.setTotalMarks(chapterList.get(i).getTotalMarks());
                model.setAnsPdfStatus(chapterList.get(i).getAnsPdfStatus());
                model.setPassingMarks(chapterList.get(i).getPassingMarks());
                model.setChapterCount(chapterList.get(i).getChapterCount());
                model.setSamplePaperId(chapterList.get(i).getSamplePaperId());
                model.setSolved(chapterList.get(i).getSolved());
                model.setDownloaded(chapterList.get(i).isDownloaded());
                model.setSamplePaperName(chapterList.get(i).getSamplePaperName());
                model.setPaperCode(chapterList.get(i).getPaperCode());
                model.setSamplePaperPdfPath(chapterList.get(i).getSamplePaperPdfPath());
                model.setAnswerpdf(chapterList.get(i).getAnswerpdf());
                model.setDuration(chapterList.get(i).getDuration());
                model.setTypeModule(chapterList.get(i).getTypeModule());
                model.setTypeWorksheetSamplePaper(2);
                model.setInstitutePaper(false);
                chapterListChild2.add(model);
            }

        }


        // A section is added only when its list is non-empty. If there are no institute papers,
        // the other section sits at parent position 0. If typeModule matches neither constant, the
        // header is left unset.
        if (chapterListChild1.size() > 0 && chapterListChild1 != null) {
            SamplePaperMainModel model = new SamplePaperMainModel();
            if (typeModule.equals(KEY_SAMPLE_PAPER)) {
                model.setHeader(getResources().getString(R.string.institude_sample_paper));
            } else if (typeModule.equals(KEY_WORKSHEET)) {
                model.setHeader(getResources().getString(R.string.institude_worksheet));

            }

            // Marker 1 identifies the institute section; the other section uses 2.
            model.setInstitudePaperAndSmartStudyApp(1);

            model.setSamplepaperArrayList(chapterListChild1);
            chapterListMain.add(model);
        }

        if (chapterListChild2.size() > 0 && chapterListChild2 != null) {
            SamplePaperMainModel model = new SamplePaperMainModel();
            if (typeModule.equals(KEY_SAMPLE_PAPER)) {
                model.setHeader(getResources().getString(R.string.smartstudy_sample_paper));
            } else if (typeModule.equals(KEY_WORKSHEET)) {
                model.setHeader(getResources().getString(R.string.smartstudy_worksheet));

            }

            model.setInstitudePaperAndSmartStudyApp(2);
            model.setSamplepaperArrayList(chapterListChild2);
            chapterListMain.add(model);
        }
        // A new adapter is built on each rebuild, and the listener is attached to it, so taps come
        // back to onItemClick as section and row indices into chapterListMain.
        samplePaperTypeAdapter = new SamplePaperTypeAdapter(getActivity(), chapterListMain);
        rvChapter.setAdapter(samplePaperTypeAdapter);
        samplePaperTypeAdapter.notifyDataSetChanged();
        samplePaperTypeAdapter.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(View view, int parentPosition, int childPosition) {
        // The tap is blocked only when all four conditions hold: the subject is not free, it has
        // not been bought, its price is not 0, and the stored free date is empty. For example,
        // with isFree false, isBuySubject false and price 0, the paper still opens because the
        // price is zero.
        if (!SamplePaperActivity.isFree && !SamplePaperActivity.isBuySubject && SamplePaperActivity.subjectPrice != 0 && preference.getFreeDate().equalsIgnoreCase("")) {
            Utility.showErrorSnackBar(view, "Buy now to see the Sample Paper");
        } else {
            Samplepaper model1 = chapterListMain.get(parentPosition).getSamplepaperArrayList().get(childPosition);
            // Kept so the permission callback knows which paper's answer PDF to fetch.
            model = model1;
            // Cached copy at filesDir/img_path/samplePaper/<id>.pdf. Without internet, the paper
            // can still open if this file exists; the no-internet dialog shows only when both the
            // connection and the file are missing.
            File fileSamplePaper = new File(requireContext().getFilesDir().getPath() + "/" + getString(R.string.img_path) + "/samplePaper/" + model1.getSamplePaperId() + ".pdf");
            if (!Utility.checkInternetConnection(getContext()) && !fileSamplePaper.exists()) {
                showAlertInternet();
            } else {
                Intent intent;
                // The stored preference flag picks the target screen. When set, the PDF screen
                // opens directly with status "1". Otherwise the instruction screen opens and gets
                // no status extra.
                if (preference.isSamplePaperActivtyStarted()) {
                    intent = new Intent(getActivity(), SamplePDFActivity.class);
                    intent.putExtra(KEY_SAMPLE_PAPER_STATUS, "1");
                } else {
                    intent = new Intent(getActivity(), InstructionActivity.class);
                }

                intent.putExtra(KEY_SUBJECT_ID, subjectId);
                intent.putExtra(KEY_SUBJECT_NAME, subName);
                // Every detail is read again from chapterListMain using the same two indices, so
                // they match model1.
                intent.putExtra(KEY_SAMPLE_PAPER_ID, chapterListMain.get(parentPosition).getSamplepaperArrayList().get(childPosition).getSamplePaperId());
                intent.putExtra(KEY_SAMPLE_PAPER_SOLVED, chapterListMain.get(parentPosition).getSamplepaperArrayList().get(childPosition).getSolved());
                intent.putExtra(KEY_SAMPLE_PAPER_QUESTION_COUNT, chapterListMain.get(parentPosition).getSamplepaperArrayList().get(childPosition).getQuesCount());
                intent.putExtra(KEY_SAMPLE_PAPER_NAME, chapterListMain.get(parentPosition).getSamplepaperArrayList().get(childPosition).getSamplePaperName());
                intent.putExtra(KEY_SAMPLE_PAPER_URL, chapterListMain.get(parentPosition).getSamplepaperArrayList().get(childPosition).getSamplePaperPdfPath());
                intent.putExtra(KEY_SAMPLE_WORKSHEET_URL, chapterListMain.get(parentPosition).getSamplepaperArrayList().get(childPosition).getAnswerpdf());
                intent.putExtra(KEY_WORKSHEET_OR_SAMPLE_PAPER, typeModule);
                // KEY_TYPE carries the paper's institute flag as a boolean.
                intent.putExtra(KEY_TYPE, chapterListMain.get(parentPosition).getSamplepaperArrayList().get(childPosition).getInstitutePaper());
                startActivity(intent);
            }
        }

    }

    /**
     * Shows the no-internet dialog and registers this fragment as its retry listener, so a retry
     * lands in onRetryClick.
     */
    private void showAlertInternet() {
        Utility.dailogInetrnet(getContext());
        Utility.setOnRetryClick(this);
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebuilding here refreshes the list from the database each time the fragment returns to
        // the foreground.
        setDataList();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Continues for request 111 when a paper has been tapped and the result is either empty or
        // grants the first permission.
        if (requestCode == 111) {
            if (model != null && (grantResults.length == 0 || grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                // The answer file shares the paper's folder and uses the name <id>ans.pdf; nothing
                // happens if it is already stored.
                File file = new File(requireContext().getFilesDir().getPath() + "/" + getString(R.string.img_path) + "/samplePaper/" + model.getSamplePaperId() + "ans.pdf");
                if (!file.exists()) {
                    if (Utility.checkInternetConnection(getContext())) {
                        DownloadDataModel downloadDataModel = new DownloadDataModel();
                        downloadDataModel.setType(TOPPER_ANS_PDF_SAMPLE);
                        downloadDataModel.setId(model.getSamplePaperId());
                        downloadDataModel.setTitle(model.getSamplePaperName());
                        if (model.getAnswerpdf() != null && model.getAnswerpdf().length() > 1) {
                            if (model.getAnswerpdf().contains("http")) {
                                downloadDataModel.setDownloadPath(model.getAnswerpdf());
                            } else {
                                downloadDataModel.setDownloadPath("http://" + model.getAnswerpdf());
                            }
                            downloadDataDBController.insertData(downloadDataModel);
                        }
                        // The service is started whenever its static queueRunning counter reads 0,
                        // even if no row was inserted above.
                        if (DownloadDataService.queueRunning == 0) {
                            Intent intent = new Intent(getActivity(), DownloadDataService.class);
                            getActivity().startService(intent);
                        }
                    } else {
                        // Offline: the message is shown on the activity's root content view, and
                        // nothing is queued.
                        Utility.showErrorSnackBar(getActivity().findViewById(android.R.id.content), getString(R.string.check_internet));
                    }
                }
            }


        }
    }

    /**
     * Retry callback registered in showAlertInternet; its body is empty, so a retry starts no
     * action here.
     */
    @Override
    public void onRetryClick() {

    }




}
