/*
 * Declares the Retrofit contract for the app's backend calls. Each method ties one HTTP verb and
 * path to a typed response, and its annotations decide how each argument travels: as a query
 * parameter, a form field, a multipart part, a JSON body or a header. Retrofit builds the
 * implementation, and a returned Call sends nothing until it is executed or enqueued. The
 * interface holds no state, so the caller passes the Authorization value and the board, medium,
 * class and subject ids on every call; where a method takes that header, it is the first argument.
 * Retrofit drops a null query, field, part or header argument instead of sending it.
 */
package com.velvitec.smartstudy.repository.server.rf;

import com.velvitec.smartstudy.model.CautionModel;
import com.velvitec.smartstudy.model.LogOutModel;
import com.velvitec.smartstudy.model.SetPassword;
import com.velvitec.smartstudy.model.SignUpModel;
import com.velvitec.smartstudy.myassignment.model.MyAssignmentDetailsPost;
import com.velvitec.smartstudy.myassignment.model.RequestStudentModel;
import com.velvitec.smartstudy.myassignment.servermodel.SubmitAssignmentResponseModel;
import com.velvitec.smartstudy.presentation.boardselection.chooseclass.SubmitCourseModel;
import com.velvitec.smartstudy.presentation.dashboard.practicefragment.model.ImportantQuestionResponse;
import com.velvitec.smartstudy.presentation.dashboard.practicefragment.payment.cartdetails.model.CouponListResponse;
import com.velvitec.smartstudy.presentation.dashboard.practicefragment.payment.cartdetails.model.GetDefaultDiscountResponse;
import com.velvitec.smartstudy.presentation.dashboard.practicefragment.payment.cartdetails.model.InitializePaymentRequest;
import com.velvitec.smartstudy.presentation.dashboard.practicefragment.payment.cartdetails.model.InitializePaymentResponse;
import com.velvitec.smartstudy.presentation.dashboard.practicefragment.payment.cartdetails.model.SendInvoiceResponse;
import com.velvitec.smartstudy.presentation.dashboard.practicefragment.payment.cartdetails.model.VerifyCouponResponse;
import com.velvitec.smartstudy.presentation.dashboard.practicefragment.samplepaper.model.MarkSolvedModel;
import com.velvitec.smartstudy.presentation.dashboard.profilefragment.orderhistory.model.OrderListResponse;
import com.velvitec.smartstudy.presentation.dashboard.profilefragment.orderhistory.model.SingleOrderDetailResponse;
import com.velvitec.smartstudy.repository.RfSendOtpMsg.RfOtpMsg;
import com.velvitec.smartstudy.repository.pojo.ActivationKey;
import com.velvitec.smartstudy.repository.pojo.RfGetSetting;
import com.velvitec.smartstudy.repository.pojo.myfavoritevideo.RfMyFavoriteVideo;
import com.velvitec.smartstudy.repository.pojo.reSysllbabus.RfSyllabus;
import com.velvitec.smartstudy.repository.pojo.rfVerifyOtpMsg.RfVerifyMsgOtp;
import com.velvitec.smartstudy.repository.pojo.rfVideoViewCount.RfVideoViewCount;
import com.velvitec.smartstudy.repository.pojo.rf_myassigmentdetails.ResponseGetAssignmentSummaryModel;
import com.velvitec.smartstudy.repository.pojo.rfadvertiestment.RfAdvetiesment;
import com.velvitec.smartstudy.repository.pojo.rfboardmedium.RfGetBoardMedium;
import com.velvitec.smartstudy.repository.pojo.rfcaution.RfCaution;
import com.velvitec.smartstudy.repository.pojo.rfchangepassword.RfChangepassword;
import com.velvitec.smartstudy.repository.pojo.rfchapterquestype.RfQuesType;
import com.velvitec.smartstudy.repository.pojo.rfchaptertitle.RfChapterTitle;
import com.velvitec.smartstudy.repository.pojo.rfchaptertype.RfChapterType;
import com.velvitec.smartstudy.repository.pojo.rfcheckupdate.RfCheckForUpdate;
import com.velvitec.smartstudy.repository.pojo.rfclass.RfClass;
import com.velvitec.smartstudy.repository.pojo.rfcomment.RfComment;
import com.velvitec.smartstudy.repository.pojo.rfcommunitystats.RfCommunityStats;
import com.velvitec.smartstudy.repository.pojo.rfcreatefeed.CreateFeed;
import com.velvitec.smartstudy.repository.pojo.rfdeletcomment.RfDeleteComment;
import com.velvitec.smartstudy.repository.pojo.rfdeletefeed.RfDeleteFeed;
import com.velvitec.smartstudy.repository.pojo.rfdeviceregister.RfDeviceRegister;
import com.velvitec.smartstudy.repository.pojo.rffavorite.RfFavoriteVideo;
import com.velvitec.smartstudy.repository.pojo.rffavourite.RfFavourite;
import com.velvitec.smartstudy.repository.pojo.rffeedlistdata.RfFeedListData;
import com.velvitec.smartstudy.repository.pojo.rfgetcomment.RfGetComment;
import com.velvitec.smartstudy.repository.pojo.rfgetgraphdata.RfGetGraphData;
import com.velvitec.smartstudy.repository.pojo.rfinstitudecode.RfInstitudeCode;
import com.velvitec.smartstudy.repository.pojo.rflikedislike.LikedisLike;
import com.velvitec.smartstudy.repository.pojo.rfmarksolved.RfMarkSolved;
import com.velvitec.smartstudy.repository.pojo.rfmyassignment.RfMyAssignMent;
import com.velvitec.smartstudy.repository.pojo.rfmyquestionfavorite.RfMyFavoriteQuestion;
import com.velvitec.smartstudy.repository.pojo.rfotp.RfOtp;
import com.velvitec.smartstudy.repository.pojo.rfpaperdownload.RfPaperDownload;
import com.velvitec.smartstudy.repository.pojo.rfpaperquesans.RfPaperQuesAns;
import com.velvitec.smartstudy.repository.pojo.rfpapersetold.RfPaperSetOld;
import com.velvitec.smartstudy.repository.pojo.rfpapersetquestion.RfPaperSet;
import com.velvitec.smartstudy.repository.pojo.rfpaperyear.RfPaperYear;
import com.velvitec.smartstudy.repository.pojo.rfpopularsearchocr.RfpopularSearch;
import com.velvitec.smartstudy.repository.pojo.rfquestiontype.RfQuestionType;
import com.velvitec.smartstudy.repository.pojo.rfquestionviewcount.RfQuestionSeeCount;
import com.velvitec.smartstudy.repository.pojo.rfrequestbook.RfRequestBook;
import com.velvitec.smartstudy.repository.pojo.rfsamplepaperbysub.RfSamplePaperBySubject;
import com.velvitec.smartstudy.repository.pojo.rfsearch.RfSearch;
import com.velvitec.smartstudy.repository.pojo.rfsignup.RfSignUp;
import com.velvitec.smartstudy.repository.pojo.rfsingledevicelogin.RfSingleDevicelogin;
import com.velvitec.smartstudy.repository.pojo.rfsolutionquesans.RfSolutionQuesAns;
import com.velvitec.smartstudy.repository.pojo.rfstudy.RfStudy;
import com.velvitec.smartstudy.repository.pojo.rfsubmitcourse.RfSubmitCourse;
import com.velvitec.smartstudy.repository.pojo.rftextbookchaptersolution.RfChapterSolution;
import com.velvitec.smartstudy.repository.pojo.rftextbookexercise.RfTbExercise;
import com.velvitec.smartstudy.repository.pojo.rftoken.RfToken;
import com.velvitec.smartstudy.repository.pojo.rfupdateinstitudecode.RfUpdateInstitudeCode;
import com.velvitec.smartstudy.repository.pojo.rfupdateprofile.RfUpdateProfile;
import com.velvitec.smartstudy.repository.pojo.rfuserprofile.RfUserProfile;
import com.velvitec.smartstudy.repository.pojo.rfverifyotp.RfVerifyOtp;
import com.velvitec.smartstudy.repository.pojo.rfvideodetails.RfVideoDetails;
import com.velvitec.smartstudy.repository.pojo.rfviewcount.RfViewCount;
import com.velvitec.smartstudy.repository.pojo.rfyubtube.RfYubtube;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import com.google.gson.JsonObject;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

public interface RfApi {

    /**
     * The phone number goes in the query string under the key username. This is a POST with no
     * body, so Retrofit sends an empty request body.
     */
    @POST("api/Account/otp_send")
    Call<RfOtp> sendOtp(
            @Query("username") String mobile);

    /**
     * Both values go in the query string, sent in argument order as username then otp. Neither
     * this method nor sendOtp sends an Authorization header.
     */
    @POST("api/Account/verifyotp")
    Call<RfVerifyOtp> verifyOtp(
            @Query("username") String mobile,
            @Query("otp") String otp);

    /**
     * The converter on the Retrofit instance serializes the SignUpModel into the request body, and
     * the reply is parsed as RfSignUp. No Authorization header is sent.
     */
    @POST("api/Account/Signup_New")
    Call<RfSignUp> performSignUp(@Body SignUpModel object);

    @FormUrlEncoded
    @POST("api/Account/Login")
    Call<RfToken> performToken(

            @Field("deviceid") String deviceId,
            @Field("userName") String userName,
            @Field("password") String password,
            @Field("IsOyeExamUser") Boolean isOyeExamUser

    );

    /**
     * Uses the same form encoding as performToken, with the user id in place of the user name and
     * password. The field keys are lowercase deviceid and userid, exactly as written in the
     * annotations.
     */
    @FormUrlEncoded
    @POST("api/Account/CheckSingleDeviceLogin")
    Call<RfSingleDevicelogin> singleDeviceLogin(
            @Field("deviceid") String deviceId,
            @Field("userid") String userId,
            @Field("IsOyeExamUser") Boolean isOyeExamUser
    );

    /**
     * Returns the raw ResponseBody instead of a parsed model, so the caller reads it if needed and
     * must close it to release the connection.
     */
    @POST("api/Account/SignOut")
    Call<ResponseBody> performLogout(@Body LogOutModel object);

    /**
     * Shares the ApplicationVersion path with the no-argument overload below, but sends two query
     * parameters and parses the reply as RfGetSetting.
     */
    @POST("api/Account/ApplicationVersion")
    Call<RfGetSetting> updateVersion(
            @Query("InstituteId") String instituteId,
            @Query("synceddate") String synceddate
    );
    
    /**
     * Hits the same endpoint as the overload above, but with no query parameters, and parses the
     * reply as RfCheckForUpdate. Java picks the overload by argument count, so swapping calls
     * changes which model the reply is read into.
     */
    @POST("api/Account/ApplicationVersion")
    Call<RfCheckForUpdate> updateVersion();


    /**
     * A GET whose only query parameter is the mobile number. Its reply type, RfOtpMsg, is shared
     * with resendOtpMessage.
     */
    @GET("api/Account/otp_send_mobileverification")
    Call<RfOtpMsg> sendOtpMessage(
            @Query("mobile") String mobile
    );

    /**
     * The path has a leading slash, so Retrofit resolves it from the host root and drops any path
     * segments in the base URL, unlike the relative paths beside it. The query order is otp then
     * mobile.
     */
    @GET("/api/Account/verify_mobile_otp")
    Call<RfVerifyMsgOtp> verifyOtpMessage(
            @Query("otp") String otp,
            @Query("mobile") String mobile
    );

    /**
     * Same shape and reply type as sendOtpMessage, sent to a different path.
     */
    @GET("api/Account/otp_resend_mobileverification")
    Call<RfOtpMsg> resendOtpMessage(
            @Query("mobile") String mobile
    );

    /**
     * The static headers are sent on every call, and the SetPassword object is serialized into the
     * body. No Authorization header is sent, and the reply reuses the RfOtp type.
     */
    @Headers({"Accept: application/json", "Content-type: application/json"})
    @POST("api/Account/SetPassword")
    Call<RfOtp> resetPassword(@Body SetPassword object);

    /**
     * The token string is placed verbatim in the Authorization header, so the caller must pass the
     * complete header value. A null token leaves the header out. The leading slash makes the path
     * resolve from the host root.
     */
    @Headers({"Accept: application/json", "Content-type: application/json"})
    @GET("/api/BoardMasters/GetBoardMedium")
    Call<RfGetBoardMedium> getBoardMedium(@Header("Authorization") String token);

    /**
     * A POST with no body; the board and medium ids travel as query parameters. The leading slash
     * makes this path resolve from the host root rather than under the base URL's path.
     */
    @Headers({"Accept: application/json", "Content-type: application/json"})
    @POST("/api/BoardMasters/GetClass")
    Call<RfClass> getClass(
            @Header("Authorization") String token,
            @Query("BoardID") String boardId,
            @Query("MediumID") String mediumId);

    /**
     * Multipart request. The unnamed image part carries its own name and filename headers inside
     * MultipartBody.Part, and each RequestBody is sent under the given part name with its own
     * content type. A null argument leaves that part out, so profile fields can be sent without an
     * image.
     */
    @Headers("Accept: application/json")
    @Multipart
    @POST("api/Account/UpdateUserProfile")
    Call<RfUpdateProfile> updateUserProfile(
            @Header("Authorization") String token,
            @Part MultipartBody.Part image,
            @Part("BoardID") RequestBody boardID,
            @Part("MediumID") RequestBody mediumId,
            @Part("ClassID") RequestBody classId,
            @Part("WhoAreYou") RequestBody whoAreYou,
            @Part("Name") RequestBody name,
            @Part("Mobile") RequestBody mobile
    );

    /**
     * Three string ids select the syllabus; all of them go in the query string of a POST that has
     * no body.
     */
    @Headers({"Accept: application/json", "Content-type: application/json"})
    @POST("api/syllabus/list")
    Call<RfSyllabus> getSyllabusList(
            @Header("Authorization") String token,
            @Query("BoardID") String boardId,
            @Query("MediumID") String mediumId,
            @Query("ClassID") String classId

    );

    /**
     * IsDownload is written as true or false in the URL. PageIndex and LastSyncedDate are plain
     * strings, so the caller formats them, and any null argument leaves that key out of the URL.
     */
    @Headers({"Accept: application/json", "Content-type: application/json"})
    @POST("api/QuestionBank/GetQuestionBankQuestionTypeUpdate")
    Call<RfQuesType> getQuesTypeAns(
            @Header("Authorization") String token,
            @Query("BoardID") String boardId,
            @Query("MediumID") String mediumId,
            @Query("ClassID") String classId,
            @Query("SubjectID") String subjectId,
            @Query("QuestionType") String questionType,
            @Query("SDCardFolderPath") String sDCardFolderPath,
            @Query("IsDownload") Boolean isDownload,
            @Query("PageIndex") String pageIndex,
            @Query("LastSyncedDate") String lastSyncedDate

    );



    /**
     * LastSyncedDate is sent verbatim as a string, so its format is set entirely by the caller.
     */
    @Headers({"Accept: application/json", "Content-type: application/json"})
    @POST("api/study/list")
    Call<RfStudy> getStudyList(
            @Header("Authorization") String token,
            @Query("BoardID") String boardId,
            @Query("MediumID") String mediumId,
            @Query("ClassID") String classID,
            @Query("LastSyncedDate") String lastSyncedDate
    );

    /**
     * The four ids narrow the query to one subject; the reply is parsed as RfChapterType.
     */
    @Headers({"Accept: application/json", "Content-type: application/json"})
    @POST("api/QuestionBank/GetQuestionBank_ChapterId")
    Call<RfChapterType> getChapterList(
            @Header("Authorization") String token,
            @Query("BoardID") String boardId,
            @Query("MediumID") String mediumId,
            @Query("ClassID") String classId,
            @Query("SubjectID") String subjectId
    );

    /**
     * Parses into the same RfQuesType as getQuesTypeAns, but is keyed by ChapterID instead of
     * QuestionType and uses a different path. The same model class therefore reads both replies.
     */
    @Headers({"Accept: application/json", "Content-type: application/json"})
    @POST("api/QuestionBank/GetQuestionBankUpdate")
    Call<RfQuesType> getChapterQuesAns(
            @Header("Authorization") String token,
            @Query("BoardID") String boardId,
            @Query("MediumID") String mediumId,
            @Query("ClassID") String classId,
            @Query("SubjectID") String subjectId,
            @Query("ChapterID") String chapterId,
            @Query("SDCardFolderPath") String sDCardFolderPath,
            @Query("IsDownload") Boolean isDownload,
            @Query("PageIndex") String pageIndex,
            @Query("LastSyncedDate") String lastSyncedDate
    );

    /**
     * The query key is spelled ExcerciseID in the annotation. Renaming the Java parameter changes
     * nothing on the wire, but editing the annotation string changes the key that is sent.
     */
    @Headers({"Accept: application/json", "Content-type: application/json"})
    @POST("api/TextBookChapterTopic/questionlist")
    Call<RfSolutionQuesAns> getQuesAnswer(
            @Header("Authorization") String token,
            @Query("ChapterID") String chapterId,
            @Query("ExcerciseID") String excerciseId,
            @Query("SDCardFolderPath") String sDCardFolderPath,
            @Query("IsDownload") Boolean isDownload,
            @Query("LastSyncedDate") String lastSyncedDate
    );

    /**
     * Four ids select one subject's sample papers; the reply is parsed as RfSamplePaperBySubject.
     */
    @Headers({"Accept: application/json", "Content-type: application/json"})
    @POST("api/SamplePaper/list_by_subject")
    Call<RfSamplePaperBySubject> getSamplePapersBySubject(
            @Header("Authorization") String token,
            @Query("BoardID") String boardId,
            @Query("MediumID") String mediumId,
            @Query("ClassID") String classId,
            @Query("SubjectID") String subjectId
    );

    /**
     * The second argument is sent as PaperSetID.
     */
    @Headers({"Accept: application/json", "Content-type: application/json"})
    @POST("api/QuestionPaper/GetPaperSetOnlineOffline")
    Call<RfPaperSetOld> getSolvedPaperOld(
            @Header("Authorization") String token,
            @Query("PaperSetID") String paperSetId,
            @Query("FolderPath") String folderPath,
            @Query("IsDownload") Boolean isDownload
    );

    /**
     * Takes the same four ids as getSamplePapersBySubject; the reply from GetBoardPatternData is
     * parsed as RfGetGraphData.
     */
    @Headers({"Accept: application/json", "Content-type: application/json"})
    @POST("api/QuestionPaper/GetBoardPatternData")
    Call<RfGetGraphData> rfgetGraphData(
            @Header("Authorization") String token,
            @Query("BoardID") String boardId,
            @Query("MediumID") String mediumId,
            @Query("ClassID") String classId,
            @Query("SubjectID") String subjectId
    );


    /**
     * Four ids select the subject, and the reply is parsed as RfPaperYear.
     */
    @Headers({"Accept: application/json", "Content-type: application/json"})
    @POST("api/Practice/GetPaperBySubjectId")
    Call<RfPaperYear> getPaperYear(
            @Header("Authorization") String token,
            @Query("BoardID") String boardId,
            @Query("MediumID") String mediumId,
            @Query("ClassID") String classId,
            @Query("SubjectID") String subjectId
    );

    /**
     * Adds YearId and PaperSetID to the four subject ids, plus the download and sync parameters.
     * The reply is parsed as RfPaperSet.
     */
    @Headers({"Accept: application/json", "Content-type: application/json"})
    @POST("api/Practice/GetQuestionByYearId")
    Call<RfPaperSet> getPaperSetQues(
            @Header("Authorization") String token,
            @Query("BoardID") String boardId,
            @Query("MediumID") String mediumId,
            @Query("ClassID") String classId,
            @Query("SubjectID") String subjectId,
            @Query("YearId") String yearId,
            @Query("PaperSetID") String paperSetId,
            @Query("SDCardFolderPath") String sDCardFolderPath,
            @Query("IsDownload") Boolean isDownload,
            @Query("LastSyncedDate") String lastSyncedDate
    );

    /**
     * Sends the same ten query parameters to the same GetQuestionByPaperSet path as
     * getSamplePaperSetQues; only the response type, RfPaperQuesAns, differs.
     */
    @Headers({"Accept: application/json", "Content-type: application/json"})
    @POST("api/Practice/GetQuestionByPaperSet")
    Call<RfPaperQuesAns> getPaperSetQuesAns(
            @Header("Authorization") String token,
            @Query("BoardID") String boardId,
            @Query("MediumID") String mediumId,
            @Query("ClassID") String classId,
            @Query("SubjectID") String subjectId,
            @Query("YearId") String yearId,
            @Query("PaperSetID") String paperSetId,
            @Query("SDCardFolderPath") String sDCardFolderPath,
            @Query("IsDownload") Boolean isDownload,
            @Query("LastSyncedDate") String lastSyncedDate
    );

    /**
     * Same path and parameters as getPaperSetQuesAns, but the body is parsed as
     * RfSamplePaperBySubject. The method a caller chooses decides which model the same reply is
     * mapped into.
     */
    @Headers({"Accept: application/json", "Content-type: application/json"})
    @POST("api/Practice/GetQuestionByPaperSet")
    Call<RfSamplePaperBySubject> getSamplePaperSetQues(
            @Header("Authorization") String token,
            @Query("BoardID") String boardId,
            @Query("MediumID") String mediumId,
            @Query("ClassID") String classId,
            @Query("SubjectID") String subjectId,
            @Query("YearId") String yearId,
            @Query("PaperSetID") String paperSetId,
            @Query("SDCardFolderPath") String sDCardFolderPath,
            @Query("IsDownload") Boolean isDownload,
            @Query("LastSyncedDate") String lastSyncedDate
    );


    /**
     * Four subject ids in the query string; the reply is parsed as RfQuestionType.
     */
    @Headers({"Accept: application/json", "Content-type: application/json"})
    @POST("api/QuestionBank/GetQuestionBank_QuestionType")
    Call<RfQuestionType> getQuestionType(
            @Header("Authorization") String token,
            @Query("BoardID") String boardId,
            @Query("MediumID") String mediumId,
            @Query("ClassID") String classId,
            @Query("SubjectID") String subjectId
    );

    /**
     * All four values are multipart text parts, not query parameters, so the caller wraps each one
     * in a RequestBody. Only Accept is fixed here, because Retrofit sets the multipart content
     * type and its boundary itself.
     */
    @Headers("Accept: application/json")
    @Multipart
    @POST("api/feed/userfeedlist")
    Call<RfCommunityStats> getCommunityStatsList(
            @Header("Authorization") String token,
            @Part("BoardID") RequestBody boardId,
            @Part("MediumID") RequestBody mediumId,
            @Part("ClassID") RequestBody classId,
            @Part("PageIndex") RequestBody pageIndex
    );

    /**
     * A GET whose page key is lowercase pageIndex, unlike PageIndex in most other methods. Keys
     * are sent exactly as written.
     */
    @Headers({"Accept: application/json", "Content-type: application/json"})
    @GET("api/feed/commentlist")
    Call<RfGetComment> getCommentLsit(
            @Header("Authorization") String token,
            @Query("FeedId") String FeedId,
            @Query("pageIndex") String pageIndex
    );

    /**
     * Three ids in the query string; the reply is parsed as RfMyFavoriteVideo.
     */
    @Headers({"Accept: application/json", "Content-type: application/json"})
    @POST("api/video/favouritelist")
    Call<RfMyFavoriteVideo> rfMyFavoriteVideo(
            @Header("Authorization") String token,
            @Query("BoardID") String boardId,
            @Query("MediumID") String mediumId,
            @Query("ClassID") String classId
    );


    /**
     * Adds InstituteID and LastSyncedDate to the usual board, medium, class and subject ids.
     */
    @Headers({"Accept: application/json", "Content-type: application/json"})
    @POST("api/video/bysubject")
    Call<RfChapterTitle> rfGetChapterList(
            @Header("Authorization") String token,
            @Query("InstituteID") String instituteId,
            @Query("BoardID") String boardId,
            @Query("MediumID") String mediumId,
            @Query("ClassID") String classId,
            @Query("SubjectID") String subjectId,
            @Query("LastSyncedDate") String lastSyncedDate
    );


    /**
     * The query key ChepterID is sent exactly as spelled in the annotation, next to InstituteID,
     * SubjectID and LastSyncedDate.
     */
    @Headers({"Accept: application/json", "Content-type: application/json"})
    @POST("api/video/byseries")
    Call<RfVideoDetails> rfGetVideoDetailsSeries(
            @Header("Authorization") String token,
            @Query("InstituteID") String instituteId,
            @Query("ChepterID") String chepterId,
            @Query("SubjectID") String subjectId,
            @Query("LastSyncedDate") String lastSyncedDate
    );

    /**
     * The MarkSolvedModel is serialized into the request body, and the token goes in the header.
     */
    @Headers({"Accept: application/json", "Content-type: application/json"})
    @POST("api/samplepaper/marksolve")
    Call<RfMarkSolved> markAsSolved(
        @Header("Authorization") String token,
        @Body MarkSolvedModel markSolvedModel);

    /**
     * The Integer questionType is written as its decimal string, so 2 becomes QuestionType=2; a
     * null Integer leaves the key out.
     */
    @Headers({"Accept: application/json", "Content-type: application/json"})
    @POST("api/QuestionPaper/MarkFavoriteQuestion")
    Call<RfFavourite> markFavorite(
            @Header("Authorization") String token,
            @Query("QuestionID") String questionId,
            @Query("QuestionType") Integer questionType
    );

    /**
     * Takes the same arguments as markFavorite and returns the same RfFavourite type, but posts to
     * a different path.
     */
    @Headers({"Accept: application/json", "Content-type: application/json"})
    @POST("api/QuestionPaper/UnMarkFavoriteQuestions")
    Call<RfFavourite> unMarkFavourite(
            @Header("Authorization") String token,
            @Query("QuestionID") String questionId,
            @Query("QuestionType") Integer questionType
    );

    /**
     * The CautionModel is serialized into the request body, and the reply is parsed as RfCaution.
     */
    @Headers({"Accept: application/json", "Content-type: application/json"})
    @POST("api/QuestionPaper/QuestionCaution")
    Call<RfCaution> postCaution(
    @Header("Authorization") String token,
    @Body CautionModel cautionModel);

    /**
     * Three ids plus SDCardFolderPath and IsDownload, all in the query string.
     */
    @Headers({"Accept: application/json", "Content-type: application/json"})
    @POST("api/QuestionPaper/favorite_question_list")
    Call<RfMyFavoriteQuestion> getFavoriteQuestionList(
            @Header("Authorization") String token,
            @Query("BoardID") String boardId,
            @Query("MediumID") String mediumId,
            @Query("ClassID") String classId,
            @Query("SDCardFolderPath") String sDCardFolderPath,
            @Query("IsDownload") Boolean isDownload
    );

    /**
     * The relative path youtube/v3/videos resolves under whatever base URL the Retrofit instance
     * uses. The API key, part list and video id are all query parameters, in argument order key,
     * part, id, and no Authorization header is sent.
     */
    @Headers("Content-type: application/json")
    @GET("youtube/v3/videos")
    Call<RfYubtube> getYubtubeViewCountAndLikDisLikeCount(
            @Query("key") String key,
            @Query("part") String part,
            @Query("id") String id
    );


    /**
     * Book and subject names travel in the query string, so Retrofit URL-encodes spaces and other
     * reserved characters in them.
     */
    @Headers({"Accept: application/json", "Content-type: application/json"})
    @POST("api/bookrequest/add")
    Call<RfRequestBook> requestBook(
            @Header("Authorization") String token,
            @Query("BookName") String bookName,
            @Query("SubjectName") String subjectName
    );


    /**
     * The RequestStudentModel is serialized into the request body; the reply is parsed as
     * RfMyAssignMent.
     */
    @Headers({"Accept: application/json", "Content-type: application/json"})
    @POST("api/homework/get_homework_by_student")
    Call<RfMyAssignMent> getMyAssignMentList(
            @Header("Authorization") String token,
            @Body RequestStudentModel studentModel
    );

    /**
     * No static headers here. Three named text parts are followed by the list, and each
     * MultipartBody.Part in the list is added as its own part, so one request can carry several
     * files. An empty list adds none.
     */
    @Multipart
    @POST("api/homework/submit_homework")
    Call<SubmitAssignmentResponseModel> submitAssignment(
            @Header("Authorization") String token,
            @Part("EAExamAssignStudentMappingID") RequestBody eAExamAssignStudentMappingID,
            @Part("EAExamAssignID") RequestBody eAExamAssignID,
            @Part("HomeworkSubmissionID") RequestBody homeworkSubmissionID,
            @Part()List<MultipartBody.Part> File
    );

    /**
     * The MyAssignmentDetailsPost object becomes the request body, and the reply is parsed as
     * ResponseGetAssignmentSummaryModel.
     */
    @Headers({"Accept: application/json", "Content-type: application/json"})
    @POST("api/homework/get_homework_detail")
    Call<ResponseGetAssignmentSummaryModel> GetAssignmentDetails(
            @Header("Authorization") String token,
            @Body MyAssignmentDetailsPost myAssignmentDetailsPost
    );

    /**
     * The InitializePaymentRequest is serialized into the body, and the reply is parsed as
     * InitializePaymentResponse.
     */
    @Headers({"Accept: application/json", "Content-type: application/json"})
    @POST("api/order/IntializePayment")
    Call<InitializePaymentResponse> rfInitializePayment(
            @Header("Authorization") String token,
            @Body InitializePaymentRequest initializePaymentRequest
    );

    /**
     * The leading slash makes this path resolve from the host root. Three ids are sent in the
     * query string.
     */
    @Headers({"Accept: application/json", "Content-type: application/json"})
    @POST("/api/festivalcouponcode/list")
    Call<CouponListResponse> rfGetPaymentCouponlist(
            @Header("Authorization") String token,
            @Query("BoardID") String boardId,
            @Query("MediumID") String mediumId,
            @Query("ClassID") String classId
    );
    /**
     * Query keys follow argument position, not the Java parameter names: after the token, the
     * first string is sent as InstituteId, the second as ClassId and the third as synceddate. So
     * ("5", "10", "s", ...) yields InstituteId=5&ClassId=10&synceddate=s.
     */
    @Headers({"Accept: application/json", "Content-type: application/json"})
    @POST("api/PaymentDefaultDiscount/list")
    Call<GetDefaultDiscountResponse> rfDefaultDiscount(
            @Header("Authorization") String token,
            @Query("InstituteId") String boardId,
            @Query("ClassId") String mediumId,
            @Query("synceddate") String classId,
            @Query("deviceid") String deviceid,
            @Query("IsOyeExamUser") Boolean IsOyeExamUser
    );
    /**
     * The cart value is a String, so the caller formats the amount; it is sent under the key
     * cartvalue together with the coupon code and type.
     */
    @Headers({"Accept: application/json", "Content-type: application/json"})
    @POST("api/FestivalCouponCode/apply_coupon")
    Call<VerifyCouponResponse> rfVerifyCouponList(
            @Header("Authorization") String token,
            @Query("CouponCode") String couponCode,
            @Query("CouponType") String couponType,
            @Query("cartvalue") String value
    );

    /**
     * The one-argument overload posts to validatelicencekey with no token, and its leading slash
     * makes the path resolve from the host root.
     */
    @Headers({"Accept: application/json", "Content-type: application/json"})
    @POST("/api/student/validatelicencekey")
    Call<ActivationKey> verifyActivationCode(
            @Query("activationkey") String activationkey
    );

    /**
     * The two-argument overload posts to subscribe with an Authorization header. Java picks it
     * whenever a token is passed, so the argument count alone decides which endpoint is hit.
     */
    @Headers({"Accept: application/json", "Content-type: application/json"})
    @POST("/api/student/subscribe")
    Call<ActivationKey> verifyActivationCode(
            @Header("Authorization") String token,
                @Query("activationkey") String activationkey
    );

    /**
     * PageIndex is an Integer here, unlike the String page keys elsewhere; a null value omits it.
     */
    @Headers({"Accept: application/json", "Content-type: application/json"})
    @POST("api/order/orderhistory")
    Call<OrderListResponse> getOrderList(
            @Header("Authorization") String token,
            @Query("BoardID") String boardId,
            @Query("MediumID") String mediumId,
            @Query("ClassID") String classId,
            @Query("PageIndex") Integer pageindex
    );
    /**
     * The single string is sent as oyeordernumber, whatever the Java parameter is called.
     */
    @Headers({"Accept: application/json", "Content-type: application/json"})
    @POST("api/order/oye_order_numberbyseries")
    Call<SingleOrderDetailResponse> rfOrderDetail(
            @Header("Authorization") String token,
            @Query("oyeordernumber") String boardId
    );

    /**
     * Uses the lowercase pageIndex key next to three ids in the query string.
     */
    @Headers({"Accept: application/json", "Content-type: application/json"})
    @POST("api/ocr/popular/list")
    Call<RfpopularSearch> rfPopularSearch(
            @Header("Authorization") String token,
            @Query("BoardID") String boardId,
            @Query("MediumID") String mediumId,
            @Query("ClassID") String classId,
            @Query("pageIndex") String pageIndex
    );
    /**
     * Multipart request with a single text part, QuestionID. The header parameter is named
     * Authorization but works like the token argument of the other methods.
     */
    @Headers("Accept: application/json")
    @Multipart
    @POST("api/TextBookChapterTopic/viewscount")
    Call<RfQuestionSeeCount> rfQuestionSeeCount(
        @Header("Authorization") String Authorization,
        @Part("QuestionID") RequestBody requestBody
    );

    /**
     * Adds TextBookID and LastSyncedDate to the board, medium and class ids.
     */
    @Headers({"Accept: application/json", "Content-type: application/json"})
    @POST("api/TextBookChapterTopic/chapterlist")
    Call<RfChapterSolution> getChapterTbSolution(
            @Header("Authorization") String Authorization,
            @Query("BoardID") String boardId,
            @Query("MediumID") String mediumId,
            @Query("ClassID") String classId,
            @Query("TextBookID") String textbookId,
            @Query("LastSyncedDate") String lastSyncedDate
    );

    /**
     * Adds ChapterID to the textbook query, so exercises are listed within one chapter.
     */
    @Headers({"Accept: application/json", "Content-type: application/json"})
    @POST("api/TextBookChapterTopic/excerciselist")
    Call<RfTbExercise> getTopicSolution(
            @Header("Authorization") String Authorization,
            @Query("BoardID") String boardId,
            @Query("MediumID") String mediumId,
            @Query("ClassID") String classId,
            @Query("TextBookID") String textbookId,
            @Query("ChapterID") String chapterId,
            @Query("LastSyncedDate") String lastSyncedDate
    );

    /**
     * Only the token is sent; the POST has an empty body.
     */
    @Headers({"Accept: application/json", "Content-type: application/json"})
    @POST("api/Account/UserProfile")
    Call<RfUserProfile> getUserProfile(
            @Header("Authorization") String Authorization
    );

    /**
     * Multipart request whose unnamed file part comes first and may be null, so text-only feed
     * content can be sent. The seven named parts follow as RequestBody values.
     */
    @Headers("Accept: application/json")
    @Multipart
    @POST("api/feed/add")
    Call<CreateFeed> createFeedQuestion(
            @Header("Authorization") String token,
            @Part MultipartBody.Part profile_pic,
            @Part("BoardID") RequestBody boardID,
            @Part("MediumID") RequestBody mediumId,
            @Part("ClassID") RequestBody classId,
            @Part("SubjectID") RequestBody subjectId,
            @Part("FeedContent") RequestBody feedContent,
            @Part("FeedTypeId") RequestBody FeedTypeId,
            @Part("FeedId") RequestBody FeedId
    );


    /**
     * The FeedId goes in the query string of a bodiless POST.
     */
    @Headers({"Accept: application/json", "Content-type: application/json"})
    @POST("api/feed/delete")
    Call<RfDeleteFeed> deleteFeedList(
            @Header("Authorization") String token,
            @Query("FeedId") String FeedId
    );

    /**
     * The FeedCommentId goes in the query string; the reply is parsed as RfDeleteComment.
     */
    @Headers({"Accept: application/json", "Content-type: application/json"})
    @POST("api/feed/deletecomment")
    Call<RfDeleteComment> deleteCommentList(
            @Header("Authorization") String token,
            @Query("FeedCommentId") String FeedCommentId
    );

    /**
     * Reuses RfDeleteComment as the reply type, here for the image attached to a feed.
     */
    @Headers({"Accept: application/json", "Content-type: application/json"})
    @POST("api/Feed/deletefeedimage")
    Call<RfDeleteComment> deleteFeedImage(
            @Header("Authorization") String token,
            @Query("FeedId") String FeedId
    );
    /**
     * The path's uppercase API segment is sent exactly as written. The reply type is shared with
     * the other delete calls.
     */
    @Headers({"Accept: application/json", "Content-type: application/json"})
    @POST("API/Feed/deletefeedcommentimage")
    Call<RfDeleteComment> deleteFeedCommentImage(
            @Header("Authorization") String token,
            @Query("FeedCommentId") String FeedCommentId
    );

    /**
     * The FeedId goes in the query string; the reply is parsed as RfViewCount.
     */
    @Headers({"Accept: application/json", "Content-type: application/json"})
    @POST("api/feed/viewcounts")
    Call<RfViewCount> rfViewCount(
            @Header("Authorization") String token,
            @Query("FeedId") String FeedId
    );

    /**
     * VideoUrlID goes in the query string; the reply is parsed as RfVideoViewCount.
     */
    @Headers({"Accept: application/json", "Content-type: application/json"})
    @POST("api/video/viewcount")
    Call<RfVideoViewCount> rfVideoViewCount(
            @Header("Authorization") String token,
            @Query("VideoUrlID") String VideoUrlID
    );

    /**
     * The video id is sent under the key ResourceId, alongside the FavouriteResourceType string.
     */
    @Headers({"Accept: application/json", "Content-type: application/json"})
    @POST("api/video/addfavourite")
    Call<RfFavoriteVideo> rfFavoriteVideo(
            @Header("Authorization") String token,
            @Query("ResourceId") String videoUrlId,
            @Query("FavouriteResourceType") String resourceType
    );

    /**
     * Multipart request whose unnamed file part may be null; Answer, FeedId and FeedCommentId are
     * sent as named text parts.
     */
    @Headers("Accept: application/json")
    @Multipart
    @POST("api/feed/addcomment")
    Call<RfComment> addComment(
            @Header("Authorization") String token,
            @Part MultipartBody.Part profile_pic,
            @Part("Answer") RequestBody Answer,
            @Part("FeedId") RequestBody FeedId,
            @Part("FeedCommentId") RequestBody FeedCommentId
    );

    /**
     * IsLiked is a primitive boolean, so it is always sent as true or false and can never be
     * dropped the way a null Boolean would be.
     */
    @Headers({"Accept: application/json", "Content-type: application/json"})
    @POST("api/video/addlikedislike")
    Call<LikedisLike> LikeDisLikeVideo(
            @Header("Authorization") String token,
            @Query("ResourceId") String ResourceId,
            @Query("LikeDislikeResourceType") String LikeDislikeResourceType,
            @Query("IsLiked") boolean IsLiked
    );

    /**
     * Same keys as LikeDisLikeVideo, but written as form fields in the body rather than in the
     * query string. IsLiked is primitive here too, so the field is always present.
     */
    @FormUrlEncoded
    @Headers("Accept: application/json")
    @POST("api/feed/addlikedislike")
    Call<LikedisLike> LikeDisLike(
            @Header("Authorization") String token,
            @Field("ResourceId") String ResourceId,
            @Field("LikeDislikeResourceType") String LikeDislikeResourceType,
            @Field("IsLiked") boolean IsLiked
    );

    /**
     * A GET with no token and no static headers. The reply is parsed as RfGetSetting, the same
     * type as the two-argument updateVersion.
     */
    @GET("api/Settings/list")
    Call<RfGetSetting> rfGetSetting();

    @FormUrlEncoded
    @Headers({"Accept: application/x-www-form-urlencoded", "Content-type: application/x-www-form-urlencoded"})
    @POST("api/Account/ChangePassword")
    Call<RfChangepassword> changePassword(
        @Header("Authorization") String token,
        @Field("OldPassword") String oldPassword,
        @Field("NewPassword") String newPassword,
        @Field("ConfirmPassword") String confirmPassword
    );

    /**
     * No token and no static headers; the code goes in the instituteCode query parameter.
     */
    @POST("api/institute/verifycode")
    Call<RfInstitudeCode> rfInstitudeCode(
            @Query("instituteCode") String instituteCode
    );

    /**
     * A GET that declares a JSON content type but has no body; the trial-day count is passed as a
     * string.
     */
    @Headers({"Accept: application/json", "Content-type: application/json"})
    @GET("api/Account/updateuserinstitutedetails")
    Call<RfUpdateInstitudeCode> upDateInstitudeCode(
            @Header("Authorization") String token,
            @Query("InstituteID") String InstituteID,
            @Query("InstituteFreeTrailDays") String InstituteFreeTrailDays
    );

    /**
     * Three device fields are form-encoded in the body, with the token in the header.
     */
    @FormUrlEncoded
    @Headers({"Accept: application/x-www-form-urlencoded", "Content-type: application/x-www-form-urlencoded"})
    @POST("api/Account/DeviceRegisterV2")
    Call<RfDeviceRegister> deviceRegister(
            @Header("Authorization") String token,
            @Field("DeviceID") String DeviceID,
            @Field("DeviceModel") String DeviceModel,
            @Field("DeviceOSVersion") String DeviceOSVersion
    );

    /**
     * The OrderNumber goes in the query string; the reply is parsed as SendInvoiceResponse.
     */
    @Headers({"Accept: application/json", "Content-type: application/json"})
    @POST("api/order/SendInvoice")
    Call<SendInvoiceResponse> rfSendInvoice(
            @Header("Authorization") String token,
            @Query("OrderNumber") String OrderNumber
    );

    /**
     * The PaperSetID goes in the query string; the reply is parsed as RfPaperDownload.
     */
    @Headers({"Accept: application/json", "Content-type: application/json"})
    @POST("api/QuestionPaper/GetPaperSetImage")
    Call<RfPaperDownload> downloadPaper(
            @Header("Authorization") String token,
            @Query("PaperSetID") String paperSetId
    );

    /**
     * Leading slash, so this resolves from the host root. The argument order is part, id, key,
     * which differs from getYubtubeViewCountAndLikDisLikeCount (key, part, id). The body is read
     * as a JsonObject.
     */
    @GET("/youtube/v3/videos")
    Call<JsonObject> getvideoStatus(
           @Query("part") String part,
           @Query("id") String id,
           @Query("key") String key

    );

    /**
     * Adds AppType and InstituteId to the board, medium and class ids, all as query parameters.
     */
    @Headers({"Accept: application/json", "Content-type: application/json"})
    @POST("api/seasonalengagement/list")
    Call<RfAdvetiesment> getAdvetiesmentList(
            @Header("Authorization") String token,
            @Query("BoardID") String boardId,
            @Query("MediumID") String mediumId,
            @Query("ClassID") String classId,
            @Query("AppType") String appType,
            @Query("InstituteId") String instituteId
    );

    /**
     * Eight multipart text parts, each wrapped by the caller in a RequestBody; a null value drops
     * its part, so filters such as DateFilter can be left unset.
     */
    @Headers("Accept: application/json")
    @Multipart
    @POST("api/feed/list")
    Call<RfFeedListData> getFeedList(
            @Header("Authorization") String token,
            @Part("BoardID") RequestBody boardId,
            @Part("MediumID") RequestBody mediumId,
            @Part("ClassID") RequestBody classId,
            @Part("FeedTypeID") RequestBody feedTypeId,
            @Part("SubjectID") RequestBody subjectId,
            @Part("DateFilter") RequestBody dateFilter,
            @Part("PageIndex") RequestBody pageIndex,
            @Part("InstituteID") RequestBody instituteId
    );

    /**
     * Five multipart text parts select the subject and page; the reply is parsed as
     * ImportantQuestionResponse.
     */
    @Headers("Accept: application/json")
    @Multipart
    @POST("api/ImportantQuestion/list")
    Call<ImportantQuestionResponse> getImpQues(
            @Header("Authorization") String token,
            @Part("BoardID") RequestBody boardId,
            @Part("MediumID") RequestBody mediumId,
            @Part("ClassID") RequestBody classId,
            @Part("SubjectID") RequestBody subjectId,
            @Part("PageIndex") RequestBody pageIndex
    );

    /**
     * Returns the raw ResponseBody, so the caller parses it and must close it.
     */
    @Headers({"Accept: application/json", "Content-type: application/json"})
    @POST("api/Practice/list")
    Call<ResponseBody> getPracticeList(
            @Header("Authorization") String token,
            @Query("BoardID") String boardId,
            @Query("MediumID") String mediumId,
            @Query("ClassID") String classId,
            @Query("InstituteID") String instituteId,
            @Query("LastSyncedDate") String lastSyncedDate
    );

    /**
     * The search text goes in the query string, so Retrofit URL-encodes it and the whole text
     * becomes part of the URL.
     */
    @Headers({"Accept: application/json", "Content-type: application/json"})
    @POST("api/ocr/list")
    Call<RfSearch> getSearchQuestionResult(
            @Header("Authorization") String token,
            @Query("text") String text
    );

    /**
     * The SubmitCourseModel is serialized into the request body, and the reply is parsed as
     * RfSubmitCourse.
     */
    @Headers({"Accept: application/json", "Content-type: application/json"})
    @POST("api/Account/UpdateUserCourse")
    Call<RfSubmitCourse> updateCourse(
            @Header("Authorization") String token,
            @Body SubmitCourseModel submitCourseModel
    );
}
