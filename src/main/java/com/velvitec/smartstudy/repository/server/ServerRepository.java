/*
 * Wraps backend endpoints reached through RfClient.getRfApi() in blocking methods. Each method
 * builds one Retrofit Call, runs it with execute() on the caller's thread and logs the response.
 * It returns the parsed body on a 2xx status, or null on any other status or on a caught
 * exception. Callers can detect failure only by the null result, because no error detail is passed
 * back. The only shared state is the Context given to the constructor, which some methods pass to
 * Utility.logout when the server answers 401. Since execute() blocks on network I/O, these methods
 * must be called off the Android main thread.
 */
package com.velvitec.smartstudy.repository.server;

import android.content.Context;
import android.util.Log;

import com.velvitec.smartstudy.model.CautionModel;
import com.velvitec.smartstudy.model.SetPassword;
import com.velvitec.smartstudy.model.SignUpModel;
import com.velvitec.smartstudy.presentation.boardselection.chooseclass.SubmitCourseModel;
import com.velvitec.smartstudy.presentation.dashboard.practicefragment.model.ImportantQuestionRequest;
import com.velvitec.smartstudy.presentation.dashboard.practicefragment.model.ImportantQuestionResponse;
import com.velvitec.smartstudy.presentation.dashboard.practicefragment.payment.cartdetails.model.CouponListResponse;
import com.velvitec.smartstudy.presentation.dashboard.practicefragment.payment.cartdetails.model.InitializePaymentRequest;
import com.velvitec.smartstudy.presentation.dashboard.practicefragment.payment.cartdetails.model.InitializePaymentResponse;
import com.velvitec.smartstudy.presentation.dashboard.practicefragment.payment.cartdetails.model.SendInvoiceResponse;
import com.velvitec.smartstudy.presentation.dashboard.profilefragment.orderhistory.model.OrderListResponse;
import com.velvitec.smartstudy.presentation.dashboard.profilefragment.orderhistory.model.SingleOrderDetailResponse;
import com.velvitec.smartstudy.repository.pojo.ActivationKey;
import com.velvitec.smartstudy.repository.pojo.RfGetSetting;
import com.velvitec.smartstudy.repository.pojo.myfavoritevideo.RfMyFavoriteVideo;
import com.velvitec.smartstudy.repository.pojo.reSysllbabus.RfSyllabus;
import com.velvitec.smartstudy.repository.pojo.rfVideoViewCount.RfVideoViewCount;
import com.velvitec.smartstudy.repository.pojo.rfboardmedium.RfGetBoardMedium;
import com.velvitec.smartstudy.repository.pojo.rfcaution.RfCaution;
import com.velvitec.smartstudy.repository.pojo.rfchangepassword.RfChangepassword;
import com.velvitec.smartstudy.repository.pojo.rfchaptertype.RfChapterType;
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
import com.velvitec.smartstudy.repository.pojo.rfmyquestionfavorite.RfMyFavoriteQuestion;
import com.velvitec.smartstudy.repository.pojo.rfotp.RfOtp;
import com.velvitec.smartstudy.repository.pojo.rfpaperdownload.RfPaperDownload;
import com.velvitec.smartstudy.repository.pojo.rfpapersetold.RfPaperSetOld;
import com.velvitec.smartstudy.repository.pojo.rfpaperyear.RfPaperYear;
import com.velvitec.smartstudy.repository.pojo.rfpopularsearchocr.RfpopularSearch;
import com.velvitec.smartstudy.repository.pojo.rfquestiontype.RfQuestionType;
import com.velvitec.smartstudy.repository.pojo.rfquestionviewcount.RfQuestionSeeCount;
import com.velvitec.smartstudy.repository.pojo.rfrequestbook.RfRequestBook;
import com.velvitec.smartstudy.repository.pojo.rfsamplepaperbysub.RfSamplePaperBySubject;
import com.velvitec.smartstudy.repository.pojo.rfsearch.RfSearch;
import com.velvitec.smartstudy.repository.pojo.rfsignup.RfSignUp;
import com.velvitec.smartstudy.repository.pojo.rfsubmitcourse.RfSubmitCourse;
import com.velvitec.smartstudy.repository.pojo.rftoken.RfToken;
import com.velvitec.smartstudy.repository.pojo.rfupdateinstitudecode.RfUpdateInstitudeCode;
import com.velvitec.smartstudy.repository.pojo.rfupdateprofile.RfUpdateProfile;
import com.velvitec.smartstudy.repository.pojo.rfuserprofile.RfUserProfile;
import com.velvitec.smartstudy.repository.pojo.rfverifyotp.RfVerifyOtp;
import com.velvitec.smartstudy.repository.pojo.rfviewcount.RfViewCount;
import com.velvitec.smartstudy.repository.server.rf.RfClient;
import com.velvitec.smartstudy.utility.Logging;
import com.velvitec.smartstudy.utility.Utility;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.gson.Gson;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Has no caching and no retry, so two calls with the same arguments make two network requests.
 * Apart from the stored context, the methods keep no state between calls.
 */
public class ServerRepository {
    /**
     * Used only as the argument to Utility.logout after a 401. It may be null: in that case the
     * 401 branches skip logout, log the failure and return null.
     */
    private Context mcontext;


    /**
     * Shared log tag for every method, so all request and response lines can be filtered under one
     * tag.
     */
    private static final String TAG = "apicall";

    /**
     * Stores the given context as is. No request is made until one of the methods below is called.
     */
    public ServerRepository(Context context) {
        mcontext = context;

    }

    /**
     * Posts the sign-up model and returns the server's RfSignUp reply. The model's toString is
     * logged before the try block, so a null signUpModel throws NullPointerException before any
     * request is made.
     */
    public RfSignUp rfSignUp(SignUpModel signUpModel) {
        Logging.d(TAG, "rfSignUp params " + signUpModel.toString());
        Call<RfSignUp> call = RfClient.getRfApi().performSignUp(signUpModel);
        Response response;
        try {
            // execute() runs the request synchronously and throws IOException on a connection or
            // timeout failure. The catch below turns that exception into a null result.
            response = call.execute();
            // response.toString() shows the protocol, status code, message and URL, so the status
            // is recorded here even when the body is empty.
            Logging.d(TAG, " SignUpResponse " + response.toString());
            // isSuccessful() holds for status codes 200 through 299. For example, a 201 is
            // returned as success, while a 400 or 500 goes to the else branch. The Response
            // variable is declared raw, which is why body() has to be cast.
            if (response != null && response.isSuccessful()) {
                // The body is turned back into JSON only for this log line. The value returned is
                // the object Retrofit has already parsed.
                Logging.d(TAG, " SignUpResponse " + new Gson().toJson(response.body()));
                // A 2xx reply that has no body, such as a 204, makes body() null. A null result
                // from this line therefore does not always mean the request failed.
                return (RfSignUp) response.body();

            } else {
                // No error body is read on this path, so only the status line logged above records
                // why sign-up failed.
                Logging.d(TAG, " SignUpResponse observableFailed");
            }


        } catch (IOException e) {
            Logging.d(TAG, " SignUpResponse " + e.getMessage());

        }
        // Reached on any non-2xx status or caught IOException. For example, a 409 reply and a
        // timeout both end here with null.
        return null;
    }

    /**
     * Requests an auth token from grantType, userName and password, with a fixed false fourth
     * argument on every call. The log line masks the password but writes the user name in full.
     */
    public RfToken rfToken(String grantType, String userName, String password) {
        Logging.d(TAG, "rfToken params grant_type " + grantType + " userName " + userName + " password ****");
        Call<RfToken> call = RfClient.getRfApi().performToken(grantType, userName, password, false);
        Response response;
        try {
            response = call.execute();
            Logging.d(TAG, " rfToken " + response.toString());
            if (response != null && response.isSuccessful()) {
                Logging.d(TAG, " rfToken " + new Gson().toJson(response.body()));
                return (RfToken) response.body();

            } else {
                Logging.d(TAG, " rfToken observableFailed");
            }


        } catch (IOException e) {
            Logging.d(TAG, " rfToken " + e.getMessage());

        }
        return null;
    }

    /**
     * Asks the server to send a one-time code to the given email and returns its RfOtp reply. Here
     * the email is logged in full, unlike in verifyOtp.
     */
    public RfOtp sendOtp(String email) {
        Logging.d(TAG, "sendOtp params email " + email);
        Call<RfOtp> call = RfClient.getRfApi().sendOtp(email);
        Response response;
        try {
            response = call.execute();
            Logging.d(TAG, " sendOtp " + response.toString());
            if (response != null && response.isSuccessful()) {
                Logging.d(TAG, " sendOtp " + new Gson().toJson(response.body()));
                return (RfOtp) response.body();

            } else {
                Logging.d(TAG, " sendOtp observableFailed");
            }


        } catch (IOException e) {
            Logging.d(TAG, " sendOtp " + e.getMessage());

        }
        return null;
    }

    /**
     * Submits an email and code pair; both values are masked in the log. If the server rejects a
     * code with a non-2xx status, the result is null, the same as for a network failure.
     */
    public RfVerifyOtp verifyOtp(String email, String otp) {
        Logging.d(TAG, "verifyOtp params email **** otp ****");
        Call<RfVerifyOtp> call = RfClient.getRfApi().verifyOtp(email, otp);
        Response response;
        try {
            response = call.execute();
            Logging.d(TAG, " verifyOtp " + response.toString());
            if (response != null && response.isSuccessful()) {
                Logging.d(TAG, " verifyOtp " + new Gson().toJson(response.body()));
                return (RfVerifyOtp) response.body();

            } else {
                Logging.d(TAG, " verifyOtp observableFailed");
            }


        } catch (IOException e) {
            Logging.d(TAG, " verifyOtp " + e.getMessage());

        }
        return null;
    }

    /**
     * Sends the SetPassword model and reuses RfOtp as the reply type. The model's toString is
     * logged outside the try, so a null argument throws before any request.
     */
    public RfOtp resetPassword(SetPassword setPassword) {
        Logging.d(TAG, "resetPassword params SetPassword " + setPassword.toString());
        Call<RfOtp> call = RfClient.getRfApi().resetPassword(setPassword);
        Response response;
        try {
            response = call.execute();
            Logging.d(TAG, " resetPassword " + response.toString());
            if (response != null && response.isSuccessful()) {
                Logging.d(TAG, " resetPassword " + new Gson().toJson(response.body()));
                return (RfOtp) response.body();

            } else {
                Logging.d(TAG, " resetPassword observableFailed");
            }


        } catch (IOException e) {
            Logging.d(TAG, " resetPassword " + e.getMessage());

        }
        return null;
    }

    /**
     * Fetches the profile, using header as the authorization value. The failure branch checks the
     * status code; other failure codes are only logged.
     */
    public RfUserProfile getUserProfile(String header) {
        Logging.d(TAG, "getUserProfile params auth " + header);
        Call<RfUserProfile> call = RfClient.getRfApi().getUserProfile(header);
        Response response;
        try {
            response = call.execute();
            Logging.d(TAG, " getUserProfile " + response.toString());
            if (response != null && response.isSuccessful()) {
                Logging.d(TAG, " getUserProfile " + new Gson().toJson(response.body()));
                return (RfUserProfile) response.body();

            } else {
                Logging.d(TAG, " getUserProfile observableFailed");
                // For example, a 401 with a non-null context calls logout and the method then
                // returns null. A 403 or 500 skips this block and also yields null. The null check
                // keeps a repository built with a null context from throwing here.
                if (response.code() == 401) {
                    if (mcontext != null)
                        Utility.logout(mcontext);
                }
            }


        } catch (IOException e) {
            Logging.d(TAG, " getUserProfile " + e.getMessage());

        }
        return null;
    }

    /**
     * Loads the board and medium choices under the auth header. A 401 gets no special handling
     * here and simply returns null.
     */
    public RfGetBoardMedium getBoardMedium(String header) {
        Logging.d(TAG, "getBoardMedium params auth " + header);
        Call<RfGetBoardMedium> call = RfClient.getRfApi().getBoardMedium(header);
        Response response;
        try {
            response = call.execute();
            Logging.d(TAG, " getBoardMedium " + response.toString());
            if (response != null && response.isSuccessful()) {
                Logging.d(TAG, " getBoardMedium " + new Gson().toJson(response.body()));
                return (RfGetBoardMedium) response.body();

            } else {
                Logging.d(TAG, " getBoardMedium observableFailed");
            }


        } catch (IOException e) {
            Logging.d(TAG, " getBoardMedium " + e.getMessage());

        }
        return null;
    }

    /**
     * Takes three Strings, so it overloads rather than overrides Object.getClass(), which is
     * final. A call to getClass() with no arguments still returns the Java Class. boardId and
     * mediumId are forwarded unchanged to the API call.
     */
    public RfClass getClass(String auth, String boardId, String mediumId) {
        Logging.d(TAG, "getClass params auth " + auth + " boardId " + boardId + " mediumId " + mediumId);
        Call<RfClass> call = RfClient.getRfApi().getClass(auth, boardId, mediumId);
        Response response;
        try {
            response = call.execute();
            Logging.d(TAG, " getClass " + response.toString());
            if (response != null && response.isSuccessful()) {
                Logging.d(TAG, " getClass " + new Gson().toJson(response.body()));
                return (RfClass) response.body();

            } else {
                Logging.d(TAG, " getClass observableFailed");
            }


        } catch (IOException e) {
            Logging.d(TAG, " getClass " + e.getMessage());

        }
        return null;
    }

    /**
     * Sends the course selection under the auth header and returns RfSubmitCourse. The model's
     * toString is logged first, so submitCourseModel must not be null.
     */
    public RfSubmitCourse updateCourse(String auth, SubmitCourseModel submitCourseModel) {
        Logging.d(TAG, "updateCourse params auth " + auth + " SubmitCourseModel " + submitCourseModel.toString());
        Call<RfSubmitCourse> call = RfClient.getRfApi().updateCourse(auth, submitCourseModel);
        Response response;
        try {
            response = call.execute();
            Logging.d(TAG, " updateCourse " + response.toString());
            if (response != null && response.isSuccessful()) {
                Logging.d(TAG, " updateCourse " + new Gson().toJson(response.body()));
                return (RfSubmitCourse) response.body();

            } else {
                Logging.d(TAG, " updateCourse observableFailed");
            }


        } catch (IOException e) {
            Logging.d(TAG, " updateCourse " + e.getMessage());

        }
        return null;
    }

    /**
     * Sends searchText, with token as the auth value, and returns RfSearch. There is no null check
     * on response before isSuccessful(), unlike the methods above.
     */
    public RfSearch rfSearchQuestion(String token, String boardId, String mediumId, String classId, String searchText) {
        Logging.d(TAG, "rfSearchQuestion params boardId " + boardId + " mediumId " + mediumId + " classId " + classId + " searchText " + searchText);
        Call<RfSearch> call = RfClient.getRfApi().getSearchQuestionResult(token, searchText);
        Response response;
        try {
            response = call.execute();
            Logging.d(TAG, " rfSearchQuestion " + response.toString());
            if (response.isSuccessful()) {
                Logging.d(TAG, " rfSearchQuestion " + new Gson().toJson(response.body()));
                return (RfSearch) response.body();

            } else {
                // On failure the raw error text is read and logged. ResponseBody.string() consumes
                // the body, so it can be read only once. A 401 then calls logout, as in
                // getUserProfile.
                Logging.d(TAG, " rfSearchQuestion " + response.errorBody().string());
                if (response.code() == 401) {
                    if (mcontext != null)
                        Utility.logout(mcontext);
                }
            }


        } catch (IOException e) {
            // Reached for network failures and also for a failure while reading the error body,
            // since string() throws IOException too. Unchecked exceptions are not caught and reach
            // the caller.
            Logging.d(TAG, " rfSearchQuestion " + e.getMessage());

        }
        return null;
    }

    /**
     * Fetches one page of order history filtered by board, medium and class. page is forwarded
     * unchanged and no paging state is kept here, so the caller must track which page to ask for
     * next. Its log lines use the text rfStudy.
     */
    public OrderListResponse rfOrderList(String auth, String boardId, String mediumId, String classId, int page) {
        Logging.d(TAG, "rfStudy params boardId " + boardId + " mediumId " + mediumId + " classId " + classId + " header " + auth);
        Call<OrderListResponse> call = RfClient.getRfApi().getOrderList(auth, boardId, mediumId, classId, page);
        Response response;

        try {
            response = call.execute();
            Logging.d(TAG, " rfStudy " + response.toString());
            if (response.isSuccessful()) {
                Logging.d(TAG, " rfStudy " + new Gson().toJson(response.body()));
                return (OrderListResponse) response.body();

            } else {
                // A non-2xx reply returns null without logout, even for a 401, unlike
                // rfSearchQuestion.
                Logging.d(TAG, " rfStudy " + response.errorBody().string());

            }


        } catch (IOException e) {
            Logging.d(TAG, " rfStudy " + e.getMessage());

        }


        return null;
    }

    /**
     * Lists payment coupons for the given board, medium and class under the auth header. Failures
     * log the server's error body but never call logout.
     */
    public CouponListResponse getPaymentCouponlist(String auth, String boardId, String mediumId, String classId) {
        Logging.d(TAG, "rfGetPaymentCouponlist params boardId " + boardId + " mediumId " + mediumId + " classId " + classId + " header " + auth);
        Call<CouponListResponse> call = RfClient.getRfApi().rfGetPaymentCouponlist(auth, boardId, mediumId, classId);
        Response response;

        try {
            response = call.execute();
            Logging.d(TAG, " rfGetPaymentCouponlist " + response.toString());
            if (response.isSuccessful()) {
                Logging.d(TAG, " rfGetPaymentCouponlist " + new Gson().toJson(response.body()));
                return (CouponListResponse) response.body();

            } else {
                Logging.d(TAG, " rfGetPaymentCouponlist " + response.errorBody().string());

            }


        } catch (IOException e) {
            Logging.d(TAG, " rfGetPaymentCouponlist " + e.getMessage());

        }


        return null;
    }

    /**
     * Sends only the activation code, with no auth header argument and no parameter log line. Its
     * log lines reuse the rfGetPaymentCouponlist label, so search for that label to follow this
     * call.
     */
    public ActivationKey verifyActivationCode(String activationCode) {

        Call<ActivationKey> call = RfClient.getRfApi().verifyActivationCode(activationCode);
        Response response;

        try {
            response = call.execute();
            Logging.d(TAG, " rfGetPaymentCouponlist " + response.toString());
            if (response.isSuccessful()) {
                Logging.d(TAG, " rfGetPaymentCouponlist " + new Gson().toJson(response.body()));
                return (ActivationKey) response.body();

            } else {
                Logging.d(TAG, " rfGetPaymentCouponlist " + response.errorBody().string());

            }


        } catch (IOException e) {
            Logging.d(TAG, " rfGetPaymentCouponlist " + e.getMessage());

        }


        return null;
    }

    /**
     * Marks a question as favourite, forwarding favorType as an int. It returns RfFavourite, the
     * same type unMarkFavourite returns, so both replies can be handled by one code path.
     */
    public RfFavourite markFavorite(String header, String questionId, int favorType) {
        Logging.d(TAG, "markFavorite params header " + header + " questionId " + questionId + " questionType " + favorType);
        Call<RfFavourite> call = RfClient.getRfApi().markFavorite(header, questionId, favorType);
        Response response;

        try {
            response = call.execute();
            Logging.d(TAG, " markFavorite " + response.toString());
            if (response.isSuccessful()) {
                Logging.d(TAG, " markFavorite" + new Gson().toJson(response.body()));
                return (RfFavourite) response.body();

            } else {
                Logging.d(TAG, " markFavorite " + response.errorBody().string());

            }


        } catch (IOException e) {
            Logging.d(TAG, " markFavorite " + e.getMessage());

        }


        return null;

    }

    /**
     * Reverses a favourite by id and question type, forwarding both unchanged. Like markFavorite,
     * it logs the error body on failure and never calls logout.
     */
    public RfFavourite unMarkFavourite(String header, String favoriteId, int questionType) {
        Logging.d(TAG, "unMarkFavourite params header " + header + " questionId " + favoriteId + " questionType " + questionType);
        Call<RfFavourite> call = RfClient.getRfApi().unMarkFavourite(header, favoriteId, questionType);
        Response response;

        try {
            response = call.execute();
            Logging.d(TAG, " unMarkFavourite " + response.toString());
            if (response.isSuccessful()) {
                Logging.d(TAG, " unMarkFavourite" + new Gson().toJson(response.body()));
                return (RfFavourite) response.body();

            } else {
                Logging.d(TAG, " unMarkFavourite " + response.errorBody().string());

            }


        } catch (IOException e) {
            Logging.d(TAG, " unMarkFavourite " + e.getMessage());

        }


        return null;
    }

    /**
     * Fetches a page of community feed entries. Every filter arrives as a RequestBody already
     * built by the caller, and pageBody carries the page. Log lines use the rfSyllabusList label.
     */
    public RfFeedListData rffeed(String auth, RequestBody boardId, RequestBody mediumId, RequestBody classId, RequestBody subjectId, RequestBody filterType, RequestBody filterId, RequestBody pageBody) {
        Logging.d(TAG, "getPracticeList params header " + auth + " boardId " + boardId + " mediumId " + mediumId + " classId " + classId);
        // Builds a fixed plain-text part on each call and sends it as the last argument. Its text
        // is the same on every call, whatever the other filters are.
        RequestBody coumunity = RequestBody.create(MediaType.parse("text/plain"), "00000000-0000-0000-0000-000000000000");

        Call<RfFeedListData> call = RfClient.getRfApi().getFeedList(auth, boardId, mediumId, classId, subjectId, filterType, filterId, pageBody, coumunity);
        Response response;
        try {
            response = call.execute();
            Logging.d(TAG, " rfSyllabusList " + response.toString());
            if (response.isSuccessful()) {
                Logging.d(TAG, " rfSyllabusList " + new Gson().toJson(response.body()));
                return (RfFeedListData) response.body();

            } else {
                Logging.d(TAG, " rfSyllabusList " + response.errorBody().string());
                if (response.code() == 401) {
                    if (mcontext != null)
                        Utility.logout(mcontext);
                }

            }


        } catch (Exception e) {
            // The catch takes any Exception, so unlike the IOException-only methods, unchecked
            // errors raised while executing or logging also end as null.
            Logging.d(TAG, " rfSyllabusList " + e.getMessage());

        }

        return null;
    }

    //rfCommunityStatsList

    public RfCommunityStats rfCommunityStatsList(String auth, RequestBody boardId, RequestBody mediumId, RequestBody classId, RequestBody subjectId) {
        // Loads community statistics for the board, medium, class and subject parts. The first log
        // line reuses the getPracticeList label from rffeed. Any Exception ends in null, and a 401
        // calls logout.
        Logging.d(TAG, "getPracticeList params header " + auth + " boardId " + boardId + " mediumId " + mediumId + " classId " + classId);
        Call<RfCommunityStats> call = RfClient.getRfApi().getCommunityStatsList(auth, boardId, mediumId, classId, subjectId);
        Response response;
        try {
            response = call.execute();
            Logging.d(TAG, " rfCommunitystatsList " + response.toString());
            if (response.isSuccessful()) {
                Logging.d(TAG, " rfCommunitystatsList " + new Gson().toJson(response.body()));
                return (RfCommunityStats) response.body();

            } else {
                Logging.d(TAG, " rfCommunitystatsList " + response.errorBody().string());
                if (response.code() == 401) {
                    if (mcontext != null)
                        Utility.logout(mcontext);
                }

            }


        } catch (Exception e) {
            Logging.d(TAG, " rfCommunitystatsList " + e.getMessage());

        }

        return null;
    }

    /**
     * Uploads a new feed post as a multipart request, with photo as the file part and the other
     * values as text parts. The RequestBody values appear in the log through their toString, which
     * shows object identities rather than the text they carry.
     */
    public CreateFeed rfcreateFeedQuestion(String auth, MultipartBody.Part photo, RequestBody boardId, RequestBody mediumId, RequestBody classId, RequestBody subjectId, RequestBody feedContent, RequestBody feedType, RequestBody fileType) {

        Logging.d(TAG, "rfcreateFeedQuestion params header " + auth + " boardId " + boardId + " mediumId " + mediumId + " classId " + classId + " subjectID " + subjectId + " feedContent " + feedContent + " feedID " + feedType);
        Call<CreateFeed> call = RfClient.getRfApi().createFeedQuestion(auth, photo, boardId, mediumId, classId, subjectId, feedContent, feedType, fileType);
        Response response;

        try {
            response = call.execute();
            Logging.d(TAG, " rfcreateFeedQuestion " + response.toString());
            if (response.isSuccessful()) {
                Logging.d(TAG, " rfcreateFeedQuestion " + new Gson().toJson(response.body()));
                return (CreateFeed) response.body();

            } else {
                Logging.d(TAG, " rfcreateFeedQuestion " + response.errorBody().string());
                if (response.code() == 401) {
                    if (mcontext != null)
                        Utility.logout(mcontext);
                }

            }


        } catch (IOException e) {
            // Only IOException is caught here, so an unchecked exception thrown in the try block
            // reaches the caller.
            Logging.d(TAG, " rfcreateFeedQuestion " + e.getMessage());

        }

        return null;
    }

    /**
     * Fetches the syllabus for board, medium and class. It catches any Exception, and a 401 here
     * is only logged, with no logout.
     */
    public RfSyllabus rfSyllabusList(String auth, String boardId, String mediumId, String classId) {
        Logging.d(TAG, "rfSyllabusList params header " + auth + " boardId " + boardId + " mediumId " + mediumId + " classId " + classId);
        Call<RfSyllabus> call = RfClient.getRfApi().getSyllabusList(auth, boardId, mediumId, classId);
        Response response;
        try {
            response = call.execute();
            Logging.d(TAG, " rfSyllabusList " + response.toString());
            if (response.isSuccessful()) {
                Logging.d(TAG, " rfSyllabusList " + new Gson().toJson(response.body()));
                return (RfSyllabus) response.body();

            } else {
                Logging.d(TAG, " rfSyllabusList " + response.errorBody().string());

            }


        } catch (Exception e) {
            Logging.d(TAG, " rfSyllabusList " + e.getMessage());

        }

        return null;
    }

    /**
     * Sends a like or dislike on a feed item; likeType is a String and isLike a boolean, both
     * forwarded unchanged. rfLikeDisLikeVideo has the same shape but calls a separate video
     * endpoint.
     */
    public LikedisLike rfLikeDisLike(String header, String feedId, String likeType, boolean isLike) {
        Logging.d(TAG, "rfLikeDisLike params header " + header + " feedId " + feedId + " likeType " + likeType + " isLike " + isLike);
        Call<LikedisLike> call = RfClient.getRfApi().LikeDisLike(header, feedId, likeType, isLike);
        Response response;

        try {
            response = call.execute();
            Logging.d(TAG, " rfLikeDisLike " + response.toString());
            if (response.isSuccessful()) {
                Logging.d(TAG, " rfLikeDisLike " + new Gson().toJson(response.body()));
                return (LikedisLike) response.body();

            } else {
                Logging.d(TAG, " rfLikeDisLike " + response.errorBody().string());

            }


        } catch (IOException e) {
            Logging.d(TAG, " rfLikeDisLike " + e.getMessage());

        }


        return null;
    }

    /**
     * add the commnet
     **/

    public RfComment rfAddComment(String auth, MultipartBody.Part photo, RequestBody feedId, RequestBody comment, RequestBody fileType) {
        // Posts a comment as multipart, with photo as the attachment part and feedId, comment and
        // fileType as text parts. No parameters are logged before the call, only the response.
        Call<RfComment> call = RfClient.getRfApi().addComment(auth, photo, feedId, comment, fileType);
        Response response;

        try {
            response = call.execute();
            Logging.d(TAG, " AddComment " + response.toString());
            if (response.isSuccessful()) {
                Logging.d(TAG, " AddComment " + new Gson().toJson(response.body()));
                return (RfComment) response.body();

            } else {
                Logging.d(TAG, " AddComment " + response.errorBody().string());
                if (response.code() == 401) {
                    if (mcontext != null)
                        Utility.logout(mcontext);
                }

            }


        } catch (IOException e) {
            Logging.d(TAG, " AddComment " + e.getMessage());

        }


        return null;
    }

    /**
     * Get Comment list
     **/

    public RfGetComment rfGetComment(String auth, String feedId, String pageIndex) {
        // Fetches one page of comments for a feed. pageIndex is a String here, whereas rfOrderList
        // takes an int page.
        Logging.d(TAG, "rfGetComment params header " + auth + " feedId " + feedId + " pageIndex " + pageIndex);

        Call<RfGetComment> call = RfClient.getRfApi().getCommentLsit(auth, feedId, pageIndex);
        Response response;

        try {
            response = call.execute();
            Logging.d(TAG, " rfGetComment " + response.toString());
            if (response.isSuccessful()) {
                Logging.d(TAG, "rfGetComment " + new Gson().toJson(response.body()));
                return (RfGetComment) response.body();

            } else {
                Logging.d(TAG, "rfGetComment " + response.errorBody().string());
                if (response.code() == 401) {
                    if (mcontext != null)
                        Utility.logout(mcontext);
                }

            }


        } catch (IOException e) {
            Logging.d(TAG, "rfGetComment " + e.getMessage());

        } catch (Exception e) {
            // This second clause handles everything that is not an IOException. Java requires the
            // narrower IOException clause to come first, so swapping the two would not compile.
            Logging.d(TAG, "vivek " + e.getMessage());
        }


        return null;
    }

    /**
     * Reports a view of one feed item by id and returns RfViewCount. Failures only log the error
     * body.
     */
    public RfViewCount rfViewCount(String auth, String feedId) {
        Logging.d(TAG, "rfViewCount params header " + auth + " feedId " + feedId);

        Call<RfViewCount> call = RfClient.getRfApi().rfViewCount(auth, feedId);
        Response response;

        try {
            response = call.execute();
            Logging.d(TAG, " rfViewCount " + response.toString());
            if (response.isSuccessful()) {
                Logging.d(TAG, " rfViewCount " + new Gson().toJson(response.body()));
                return (RfViewCount) response.body();

            } else {
                Logging.d(TAG, " rfViewCount " + response.errorBody().string());

            }


        } catch (IOException e) {
            Logging.d(TAG, " rfViewCount " + e.getMessage());

        }


        return null;

    }

    /**
     * Sends the old, new and confirm passwords exactly as given; all three are masked in the log.
     * No check that the new and confirm values match is made here.
     */
    public RfChangepassword rfChangepassword(String auth, String oldPassword, String newPaaword, String confirmPassword) {
        Logging.d(TAG, "rfChangepassword params header " + auth + " oldpassword **** newpassword **** confirmpassword ****");

        Call<RfChangepassword> call = RfClient.getRfApi().changePassword(auth, oldPassword, newPaaword, confirmPassword);
        Response response;

        try {
            response = call.execute();
            Logging.d(TAG, " rfChangepassword " + response.toString());
            if (response != null && response.isSuccessful()) {
                Logging.d(TAG, " rfChangepassword " + new Gson().toJson(response.body()));
                return (RfChangepassword) response.body();

            } else {
                Logging.d(TAG, " rfChangepassword observableFailed");

            }


        } catch (IOException e) {
            Logging.d(TAG, " rfChangepassword " + e.getMessage());

        }

        return null;
    }

    /**
     * Sends a file part together with the name, phone, parent name, board, medium and class text
     * parts in one multipart call, and calls logout on a 401. No arguments are logged before the
     * call.
     */
    public RfUpdateProfile rfUpdateUserProfile(String header, MultipartBody.Part file, RequestBody userName, RequestBody phoneNo, RequestBody parentName, RequestBody boardId, RequestBody mediumId, RequestBody classId) {
        Call<RfUpdateProfile> call = RfClient.getRfApi().updateUserProfile(header, file, userName, phoneNo, parentName, boardId, mediumId, classId);
        Response response;

        try {
            response = call.execute();
            Logging.d(TAG, " rfUpdateUserProfile " + response.toString());
            if (response.isSuccessful()) {
                Logging.d(TAG, " rfUpdateUserProfile " + new Gson().toJson(response.body()));
                return (RfUpdateProfile) response.body();

            } else {
                Logging.d(TAG, " rfUpdateUserProfile " + response.errorBody().string());
                if (response.code() == 401) {
                    if (mcontext != null)
                        Utility.logout(mcontext);
                }

            }


        } catch (IOException e) {
            Logging.d(TAG, " rfUpdateUserProfile " + e.getMessage());

        }


        return null;
    }

    /**
     * LikeDisLikeVideo
     **/

    public LikedisLike rfLikeDisLikeVideo(String header, String feedId, String likeType, boolean isLike) {
        // Same request shape and failure handling as rfLikeDisLike, but sent through
        // LikeDisLikeVideo. The log labels the id as videoId.
        Logging.d(TAG, "rfLikeDisLikeVideo params header " + header + " videoId " + feedId + " likeType " + likeType + " isLike " + isLike);
        Call<LikedisLike> call = RfClient.getRfApi().LikeDisLikeVideo(header, feedId, likeType, isLike);
        Response response;

        try {
            response = call.execute();
            Logging.d(TAG, " rfLikeDisLikeVideo " + response.toString());
            if (response.isSuccessful()) {
                Logging.d(TAG, " rfLikeDisLikeVideo " + new Gson().toJson(response.body()));
                return (LikedisLike) response.body();

            } else {
                Logging.d(TAG, " rfLikeDisLikeVideo " + response.errorBody().string());

            }


        } catch (IOException e) {
            Logging.d(TAG, " rfLikeDisLikeVideo " + e.getMessage());

        }


        return null;
    }

    /**
     * FavouriteVideo
     **/

    public RfFavoriteVideo rfFavouriteVideo(String header, String videoId, String likeType) {
        // Marks a video as favourite. The third argument is named likeType but logged as
        // resourceType, and it is forwarded unchanged.
        Logging.d(TAG, "rfFavouriteVideo params header " + header + " videoId " + videoId + " resourceType " + likeType);
        Call<RfFavoriteVideo> call = RfClient.getRfApi().rfFavoriteVideo(header, videoId, likeType);
        Response response;

        try {
            response = call.execute();
            Logging.d(TAG, " rfFavouriteVideo " + response.toString());
            if (response.isSuccessful()) {
                Logging.d(TAG, " rfFavouriteVideo " + new Gson().toJson(response.body()));
                return (RfFavoriteVideo) response.body();

            } else {
                Logging.d(TAG, " rfFavouriteVideo " + response.errorBody().string());

            }


        } catch (IOException e) {
            Logging.d(TAG, " rfFavouriteVideo " + e.getMessage());

        }


        return null;
    }

    // Get paper by years
    public RfPaperYear getPaperYear(String header, String boardId, String mediumId, String classId, String subjectId) {
        // Lists paper years for one subject of a board, medium and class. A 401 calls logout.
        Logging.d(TAG, "getPaperYear params header " + header + " boardId " + boardId + " mediumId " + mediumId + " classId " + classId + " subjectId " + subjectId);
        Call<RfPaperYear> call = RfClient.getRfApi().getPaperYear(header, boardId, mediumId, classId, subjectId);
        Response response;
        try {
            response = call.execute();
            Logging.d(TAG, " getPaperYear " + response.toString());
            if (response.isSuccessful()) {
                Logging.d(TAG, " getPaperYear " + new Gson().toJson(response.body()));
                return (RfPaperYear) response.body();

            } else {
                Logging.d(TAG, " getPaperYear " + response.errorBody().string());
                if (response.code() == 401) {
                    if (mcontext != null)
                        Utility.logout(mcontext);
                }

            }

        } catch (IOException e) {
            Logging.d(TAG, " getPaperYear " + e.getMessage());

        }

        return null;

    }

    // Get important questions
    public ImportantQuestionResponse getImpQues(String header, RequestBody boardId, RequestBody mediumId, RequestBody classId, RequestBody subjectId, RequestBody filterType) {
        // Sends the filters as multipart text parts and returns ImportantQuestionResponse. Its log
        // lines reuse the getPaperYear label, so search for that label to trace this call.
        Logging.d(TAG, "getPaperYear params header " + header + " boardId " + boardId + " mediumId " + mediumId + " classId " + classId + " subjectId " + subjectId);
        ImportantQuestionRequest request = new ImportantQuestionRequest();
        Call<ImportantQuestionResponse> call = RfClient.getRfApi().getImpQues(header, boardId, mediumId, classId, subjectId, filterType);
        Response response;
        try {
            response = call.execute();
            Logging.d(TAG, " getPaperYear " + response.toString());
            if (response.isSuccessful()) {
                Logging.d(TAG, " getPaperYear " + new Gson().toJson(response.body()));
                return (ImportantQuestionResponse) response.body();

            } else {
                Logging.d(TAG, " getPaperYear " + response.errorBody().string());
                if (response.code() == 401) {
                    if (mcontext != null)
                        Utility.logout(mcontext);
                }

            }

        } catch (IOException e) {
            Logging.d(TAG, " getPaperYear " + e.getMessage());

        }

        return null;

    }
/// download paper

    public RfPaperDownload downloadPaper(String header, String paperSetId) {


        // Requests one paper set by id and returns RfPaperDownload. On failure the error body is
        // logged and a 401 gets no logout.
        Logging.d(TAG, "downloadPaper params header " + header + " paperSetId " + paperSetId);
        Call<RfPaperDownload> call = RfClient.getRfApi().downloadPaper(header, paperSetId);
        Response response;

        try {
            response = call.execute();
            Logging.d(TAG, " downloadPaper " + response.toString());
            if (response.isSuccessful()) {
                Logging.d(TAG, " downloadPaper " + new Gson().toJson(response.body()));
                return (RfPaperDownload) response.body();

            } else {
                Logging.d(TAG, " downloadPaper " + response.errorBody().string());

            }


        } catch (IOException e) {
            Logging.d(TAG, " downloadPaper " + e.getMessage());

        }


        return null;
    }

    /**
     * rfVideoViewCount
     **/

    public RfVideoViewCount rfVideoViewCount(String auth, String videoId) {
        // Video counterpart of rfViewCount: reports a view by video id and returns
        // RfVideoViewCount, with the same log-only failure handling.
        Logging.d(TAG, "rfVideoViewCount params header " + auth + " videoId " + videoId);

        Call<RfVideoViewCount> call = RfClient.getRfApi().rfVideoViewCount(auth, videoId);
        Response response;

        try {
            response = call.execute();
            Logging.d(TAG, " rfVideoViewCount " + response.toString());
            if (response.isSuccessful()) {
                Logging.d(TAG, " rfVideoViewCount " + new Gson().toJson(response.body()));
                return (RfVideoViewCount) response.body();

            } else {
                Logging.d(TAG, " rfVideoViewCount " + response.errorBody().string());

            }


        } catch (IOException e) {
            Logging.d(TAG, " rfVideoViewCount " + e.getMessage());

        }


        return null;

    }

    /**
     * Fetches graph data for a subject under board, medium and class. A 401 calls logout.
     */
    public RfGetGraphData rfGetGraphData(String header, String boardId, String mediumId, String classId, String subjectId) {
        Logging.d(TAG, "rfGetGraphData params header " + header + " boardId " + boardId + " mediumId " + mediumId + " classId " + classId + " subjectId " + subjectId);
        Call<RfGetGraphData> call = RfClient.getRfApi().rfgetGraphData(header, boardId, mediumId, classId, subjectId);
        Response response;
        try {
            response = call.execute();
            Logging.d(TAG, " rfGetGraphData " + response.toString());
            if (response.isSuccessful()) {
                Logging.d(TAG, " rfGetGraphData " + new Gson().toJson(response.body()));
                return (RfGetGraphData) response.body();

            } else {
                Logging.d(TAG, "rfGetGraphData " + response.errorBody().string());
                if (response.code() == 401) {
                    if (mcontext != null)
                        Utility.logout(mcontext);
                }

            }

        } catch (IOException e) {
            Logging.d(TAG, "rfGetGraphData " + e.getMessage());

        }

        return null;

    }

    /**
     * Returns the chapter list for the subject. The argument order header, board, medium, class,
     * subject is shared by getPaperYear, rfGetGraphData, getQuestionType, getSamplePapersBySubject
     * and rfpopularSearch.
     */
    public RfChapterType getChapterList(String header, String boardId, String mediumId, String classId, String subjectId) {
        Logging.d(TAG, "getChapterList params header " + header + " boardId " + boardId + " mediumId " + mediumId + " classId " + classId + " subjectId " + subjectId);
        Call<RfChapterType> call = RfClient.getRfApi().getChapterList(header, boardId, mediumId, classId, subjectId);
        Response response;
        try {
            response = call.execute();
            Logging.d(TAG, " getChapterList " + response.toString());
            if (response.isSuccessful()) {
                Logging.d(TAG, " getChapterList " + new Gson().toJson(response.body()));
                return (RfChapterType) response.body();

            } else {
                Logging.d(TAG, " getChapterList " + response.errorBody().string());
                if (response.code() == 401) {
                    if (mcontext != null)
                        Utility.logout(mcontext);
                }

            }

        } catch (IOException e) {
            Logging.d(TAG, " getChapterList " + e.getMessage());

        }

        return null;

    }

    /**
     * Same arguments as getChapterList but returns RfQuestionType, and a 401 only logs without
     * calling logout.
     */
    public RfQuestionType getQuestionType(String header, String boardId, String mediumId, String classId, String subjectId) {
        Logging.d(TAG, "getQuestionType params header " + header + " boardId " + boardId + " mediumId " + mediumId + " classId " + classId + " subjectId " + subjectId);
        Call<RfQuestionType> call = RfClient.getRfApi().getQuestionType(header, boardId, mediumId, classId, subjectId);
        Response response;
        try {
            response = call.execute();
            Logging.d(TAG, " getQuestionType " + response.toString());
            if (response.isSuccessful()) {
                Logging.d(TAG, " getQuestionType " + new Gson().toJson(response.body()));
                return (RfQuestionType) response.body();

            } else {
                Logging.d(TAG, " getQuestionType " + response.errorBody().string());

            }

        } catch (IOException e) {
            Logging.d(TAG, " getQuestionType " + e.getMessage());

        }

        return null;

    }

    /**
     * Submits a book request by book name and subject name. A 401 calls logout.
     */
    public RfRequestBook requestBook(String header, String bookName, String subjectName) {
        Logging.d(TAG, "requestBook params header " + header + " bookName " + bookName + " subjectName " + subjectName);
        Call<RfRequestBook> call = RfClient.getRfApi().requestBook(header, bookName, subjectName);
        Response response;

        try {
            response = call.execute();
            Logging.d(TAG, " requestBook " + response.toString());
            if (response.isSuccessful()) {
                Logging.d(TAG, " requestBook " + new Gson().toJson(response.body()));
                return (RfRequestBook) response.body();

            } else {
                Logging.d(TAG, " requestBook " + response.errorBody().string());
                if (response.code() == 401) {
                    if (mcontext != null)
                        Utility.logout(mcontext);
                }

            }


        } catch (IOException e) {
            Logging.d(TAG, " requestBook " + e.getMessage());

        }


        return null;
    }

    /**
     * Takes subject and class ids plus a boxed Boolean flag, which is forwarded without unboxing,
     * so a null flag does not throw here. No parameter line is logged.
     */
    public RfPaperSetOld getSolvedPaperOld(String header, String subjectId, String classId, Boolean isnotSolved) {

        Call<RfPaperSetOld> call = RfClient.getRfApi().getSolvedPaperOld(header, subjectId, classId, isnotSolved);
        Response response;
        try {
            response = call.execute();
            Logging.d(TAG, " PaperOld " + response.toString());
            if (response.isSuccessful()) {
                Logging.d(TAG, " PaperOld " + new Gson().toJson(response.body()));
                return (RfPaperSetOld) response.body();

            } else {
                Logging.d(TAG, " PaperOld " + response.errorBody().string());
            }

        } catch (IOException e) {
            Logging.d(TAG, " PaperOld " + e.getMessage());

        }
        return null;

    }


    /**
     * Registers this device for push messages. The second request argument is the Firebase
     * instance token read at call time from FirebaseInstanceId.getInstance().getToken(), which is
     * null until Firebase has issued a token. deviceModel and deviceOSVersion are forwarded.
     */
    public RfDeviceRegister registerFCMToken(String auth, String deviceId, String deviceModel, String deviceOSVersion) {
        Logging.d(TAG, "registerFCMToken params header " + auth + " deviceId " + deviceId + " deviceModel " + deviceModel + " deviceOSVersion " + deviceOSVersion);
        Call<RfDeviceRegister> call = RfClient.getRfApi().deviceRegister(auth, FirebaseInstanceId.getInstance().getToken(), deviceModel, deviceOSVersion);
        Response response;
        try {
            response = call.execute();
            // From here this method logs with android.util.Log directly, not with the Logging
            // helper used by most other methods.
            Log.d(TAG, " registerFCMToken " + response.toString());
            if (response.isSuccessful()) {
                Log.d(TAG, " registerFCMToken " + new Gson().toJson(response.body()));
                return (RfDeviceRegister) response.body();

            } else {
                Log.d(TAG, " registerFCMToken observableFailed");
            }


        } catch (IOException e) {
            Log.d(TAG, " registerFCMToken " + e.getMessage());

        }
        return null;
    }

    // get Favourite video list

    public RfMyFavoriteVideo rfMyFavoriteVideo(String auth, String boardId, String mediumId, String classId) {


        // Fetches favourite videos for board, medium and class. It catches any Exception and calls
        // logout on a 401.
        Call<RfMyFavoriteVideo> call = RfClient.getRfApi().rfMyFavoriteVideo(auth, boardId, mediumId, classId);
        Response response;
        try {
            response = call.execute();
            Log.d(TAG, " rfFavoriteVideo " + response.toString());
            if (response.isSuccessful()) {
                Log.d(TAG, " rfFavoriteVideo " + new Gson().toJson(response.body()));
                return (RfMyFavoriteVideo) response.body();

            } else {
                Log.d(TAG, " rfFavoriteVideo observableFailed");
                if (response.code() == 401) {
                    if (mcontext != null)
                        Utility.logout(mcontext);
                }
            }


        } catch (Exception e) {
            Log.d(TAG, " rfFavoriteVideo " + e.getMessage());

        }
        return null;
    }

    /**
     * Lists questions for a subject, forwarding the boxed isFavourite flag unchanged. subjectId
     * and isFavourite are sent but left out of the log line.
     */
    public RfMyFavoriteQuestion rfMyFavoriteQuestionList(String auth, String boardId, String mediumId, String classId, String subjectId, Boolean isFavourite) {
        Logging.d(TAG, "rfMyFavoriteQuestion " + auth + " boardId " + boardId + " mediumId " + mediumId + " classId " + classId);
        Call<RfMyFavoriteQuestion> call = RfClient.getRfApi().getFavoriteQuestionList(auth, boardId, mediumId, classId, subjectId, isFavourite);
        Response response;
        try {
            response = call.execute();
            Logging.d(TAG, " rfMyFavoriteQuestion " + response.toString());
            if (response.isSuccessful()) {
                Logging.d(TAG, " rfMyFavoriteQuestion " + new Gson().toJson(response.body()));
                return (RfMyFavoriteQuestion) response.body();

            } else {
                Logging.d(TAG, " rfMyFavoriteQuestion " + response.errorBody().string());
                if (response.code() == 401) {
                    if (mcontext != null)
                        Utility.logout(mcontext);
                }

            }


        } catch (IOException e) {
            Logging.d(TAG, " rfMyFavoriteQuestion " + e.getMessage());

        }

        return null;
    }


    /**
     * Posts a CautionModel under the auth header. The model's toString is logged outside the try,
     * so a null model throws NullPointerException before the request.
     */
    public RfCaution postCaution(String auth, CautionModel cautionModel) {
        Logging.d(TAG, "caution model" + cautionModel.toString());
        Call<RfCaution> call = RfClient.getRfApi().postCaution(auth, cautionModel);
        Response response;
        try {
            response = call.execute();
            Log.d(TAG, " Caution " + response.toString());
            if (response.isSuccessful()) {
                Log.d(TAG, " Caution " + new Gson().toJson(response.body()));
                return (RfCaution) response.body();

            } else {
                Log.d(TAG, " Caution observableFailed");
            }


        } catch (Exception e) {
            Log.d(TAG, " Caution " + e.getMessage());

        }
        return null;
    }

    /**
     * Fetches popular searches for a subject under board, medium and class. It catches any
     * Exception and calls logout on a 401.
     */
    public RfpopularSearch rfpopularSearch(String auth, String boardId, String mediumId, String classId, String subjectId) {

        Call<RfpopularSearch> call = RfClient.getRfApi().rfPopularSearch(auth, boardId, mediumId, classId, subjectId);
        Response response;
        try {
            response = call.execute();
            Log.d(TAG, " rfpopularSearch " + response.toString());
            if (response.isSuccessful()) {
                Log.d(TAG, " rfpopularSearch " + new Gson().toJson(response.body()));
                return (RfpopularSearch) response.body();

            } else {
                Log.d(TAG, " rfpopularSearch observableFailed");
                if (response.code() == 401) {
                    if (mcontext != null)
                        Utility.logout(mcontext);
                }
            }


        } catch (Exception e) {
            Log.d(TAG, " rfpopularSearch " + e.getMessage());

        }
        return null;
    }

    /**
     * The only method here with no parameters: it fetches RfGetSetting with no auth header and
     * turns any Exception into null.
     */
    public RfGetSetting rfgetSetting() {
        Call<RfGetSetting> call = RfClient.getRfApi().rfGetSetting();
        Response response;

        try {
            response = call.execute();
            Log.d(TAG, " rfgetSetting " + response.toString());
            if (response.isSuccessful()) {
                Log.d(TAG, " rfgetSetting " + new Gson().toJson(response.body()));
                return (RfGetSetting) response.body();
            } else {
                Log.d(TAG, " rfgetSetting observableFailed");
            }


        } catch (Exception ex) {
            Log.d(TAG, " rfgetSetting " + ex.getMessage());
        }
        return null;
    }

    /**
     * Sends a single RequestBody built by the caller as the payload. Its content type and contents
     * are set by the caller, not here.
     */
    public RfQuestionSeeCount rfQuestionSeeCount(String auth, RequestBody parms) {
        Call<RfQuestionSeeCount> call = RfClient.getRfApi().rfQuestionSeeCount(auth, parms);
        Response response;

        try {
            response = call.execute();
            Logging.d(TAG, " rfQuestionSeeCount " + response.toString());
            if (response.isSuccessful()) {
                Logging.d(TAG, " rfQuestionSeeCount " + new Gson().toJson(response.body()));
                return (RfQuestionSeeCount) response.body();

            } else {
                Logging.d(TAG, " rfQuestionSeeCount " + response.errorBody().string());

            }


        } catch (Exception e) {
            Logging.d(TAG, " rfQuestionSeeCount " + e.getMessage());

        }


        return null;
    }


    /**
     * Fetches one order by id. Its log lines reuse the getVerifyCouponList and
     * rfGetPaymentCouponlist labels, as rfSendInvoice and rfInitializePayment do.
     */
    public SingleOrderDetailResponse rfOrderDetail(String auth, String id) {
        Call<SingleOrderDetailResponse> call = RfClient.getRfApi().rfOrderDetail(auth, id);
        Response response;

        try {
            response = call.execute();
            Logging.d(TAG, " getVerifyCouponList " + response.toString());
            if (response.isSuccessful()) {
                Logging.d(TAG, " rfGetPaymentCouponlist " + new Gson().toJson(response.body()));
                return (SingleOrderDetailResponse) response.body();
            } else {
                Logging.d(TAG, " getVerifyCouponList " + response.errorBody().string());
            }


        } catch (IOException e) {
            Logging.d(TAG, " getVerifyCouponList " + e.getMessage());

        }


        return null;
    }

    /**
     * Asks for the invoice of the order with the given id and returns SendInvoiceResponse. A 401
     * gets no logout here.
     */
    public SendInvoiceResponse rfSendInvoice(String auth, String id) {
        Call<SendInvoiceResponse> call = RfClient.getRfApi().rfSendInvoice(auth, id);
        Response response;

        try {
            response = call.execute();
            Logging.d(TAG, " getVerifyCouponList " + response.toString());
            if (response.isSuccessful()) {
                Logging.d(TAG, " rfGetPaymentCouponlist " + new Gson().toJson(response.body()));
                return (SendInvoiceResponse) response.body();
            } else {
                Logging.d(TAG, " getVerifyCouponList " + response.errorBody().string());
            }


        } catch (IOException e) {
            Logging.d(TAG, " getVerifyCouponList " + e.getMessage());

        }


        return null;
    }


    /**
     * Starts a payment from an InitializePaymentRequest. The request is logged as JSON through
     * Gson before sending, and a 401 calls logout.
     */
    public InitializePaymentResponse rfInitializePayment(String auth, InitializePaymentRequest request) {
        Logging.d(TAG, "rfSignUp params " + new Gson().toJson(request));
        Call<InitializePaymentResponse> call = RfClient.getRfApi().rfInitializePayment(auth, request);
        Response response;

        try {
            response = call.execute();
            Logging.d(TAG, " getVerifyCouponList " + response.toString());
            if (response.isSuccessful()) {
                Logging.d(TAG, " rfGetPaymentCouponlist " + new Gson().toJson(response.body()));
                return (InitializePaymentResponse) response.body();
            } else {
                Logging.d(TAG, " getVerifyCouponList " + response.errorBody().string());
                if (response.code() == 401) {
                    if (mcontext != null)
                        Utility.logout(mcontext);
                }
            }


        } catch (IOException e) {
            Logging.d(TAG, " getVerifyCouponList " + e.getMessage());

        }


        return null;
    }

    /**
     * Takes the same arguments as getQuestionType and uses the same log labels, but returns
     * RfSamplePaperBySubject.
     */
    public RfSamplePaperBySubject getSamplePapersBySubject(String header, String boardId, String mediumId, String classId, String subjectId) {
        Logging.d(TAG, "getQuestionType params header " + header + " boardId " + boardId + " mediumId " + mediumId + " classId " + classId + " subjectId " + subjectId);
        Call<RfSamplePaperBySubject> call = RfClient.getRfApi().getSamplePapersBySubject(header, boardId, mediumId, classId, subjectId);
        Response response;
        try {
            response = call.execute();
            Logging.d(TAG, " getQuestionType " + response.toString());
            if (response.isSuccessful()) {
                Logging.d(TAG, " getQuestionType " + new Gson().toJson(response.body()));
                return (RfSamplePaperBySubject) response.body();
            } else {
                Logging.d(TAG, " getQuestionType " + response.errorBody().string());

            }

        } catch (IOException e) {
            Logging.d(TAG, " getQuestionType " + e.getMessage());

        }

        return null;
    }


    /**
     * Sends the institute id and code under the header. The second catch takes any unchecked
     * exception, so every failure ends with null.
     */
    public RfUpdateInstitudeCode rfUpdateInstitudeCode(String header, String instituteId, String instituteCode) {
        Call<RfUpdateInstitudeCode> call = RfClient.getRfApi().upDateInstitudeCode(header, instituteId, instituteCode);
        Response response;
        try {
            response = call.execute();
            Logging.d(TAG, " rfUpdateInstitudeCode " + response.toString());
            if (response.isSuccessful()) {
                Logging.d(TAG, "rfUpdateInstitudeCode " + new Gson().toJson(response.body()));
                return (RfUpdateInstitudeCode) response.body();

            } else {
                Logging.d(TAG, "rfUpdateInstitudeCode " + response.errorBody().string());
            }


        } catch (IOException e) {
            Logging.d(TAG, "rfUpdateInstitudeCode " + e.getMessage());

        } catch (Exception e) {
            Logging.d(TAG, "rfUpdateInstitudeCode " + e.getMessage());

        }

        return null;
    }

    /**
     * Fetches institute code data using only the auth header, and turns any Exception into null.
     */
    public RfInstitudeCode rfInstitudeCode(String header) {
        Call<RfInstitudeCode> call = RfClient.getRfApi().rfInstitudeCode(header);
        Response response;
        try {
            response = call.execute();
            Logging.d(TAG, " rfRfInstitudeCodet " + response.toString());
            if (response.isSuccessful()) {
                Logging.d(TAG, " rfRfInstitudeCode " + new Gson().toJson(response.body()));
                return (RfInstitudeCode) response.body();

            } else {
                Logging.d(TAG, " rfRfInstitudeCode " + response.errorBody().string());
            }


        } catch (Exception e) {
            Logging.d(TAG, " rfRfInstitudeCode " + e.getMessage());

        }

        return null;
    }


    /**
     * Deletes a feed by id and returns RfDeleteFeed. The three delete methods below all use
     * RfDeleteComment as their reply type.
     */
    public RfDeleteFeed rfDeleteFeed(String auth, String feedId) {
        Call<RfDeleteFeed> call = RfClient.getRfApi().deleteFeedList(auth, feedId);
        Response response;

        try {
            response = call.execute();
            Logging.d(TAG, " deletFeed " + response.toString());
            if (response.isSuccessful()) {
                Logging.d(TAG, " deletFeed " + new Gson().toJson(response.body()));
                return (RfDeleteFeed) response.body();

            } else {
                Logging.d(TAG, " deletFeed " + response.errorBody().string());
                if (response.code() == 401) {
                    if (mcontext != null)
                        Utility.logout(mcontext);
                }

            }


        } catch (IOException e) {
            Logging.d(TAG, " deletFeed " + e.getMessage());

        }


        return null;
    }


    /**
     * Deletes one comment by id. A 401 calls logout.
     */
    public RfDeleteComment rfDeleteFeedComment(String auth, String commentId) {
        Call<RfDeleteComment> call = RfClient.getRfApi().deleteCommentList(auth, commentId);
        Response response;

        try {
            response = call.execute();
            Logging.d(TAG, " deletFeedcomment " + response.toString());
            if (response.isSuccessful()) {
                Logging.d(TAG, " deletFeedcomment " + new Gson().toJson(response.body()));
                return (RfDeleteComment) response.body();

            } else {
                Logging.d(TAG, " deletFeedcomment " + response.errorBody().string());
                if (response.code() == 401) {
                    if (mcontext != null)
                        Utility.logout(mcontext);
                }

            }


        } catch (IOException e) {
            Logging.d(TAG, " deletFeedcomment " + e.getMessage());

        }


        return null;
    }

    /**
     * Deletes an image attached to a feed, forwarding imageId to deleteFeedImage. A 401 calls
     * logout.
     */
    public RfDeleteComment rfDeleteFeedImage(String auth, String imageId) {
        Call<RfDeleteComment> call = RfClient.getRfApi().deleteFeedImage(auth, imageId);
        Response response;

        try {
            response = call.execute();
            Logging.d(TAG, " deletFeedImage " + response.toString());
            if (response.isSuccessful()) {
                Logging.d(TAG, " deletFeedImaget " + new Gson().toJson(response.body()));
                return (RfDeleteComment) response.body();

            } else {
                Logging.d(TAG, " deletFeedImage " + response.errorBody().string());
                if (response.code() == 401) {
                    if (mcontext != null)
                        Utility.logout(mcontext);
                }

            }


        } catch (IOException e) {
            Logging.d(TAG, " deletFeedImaget " + e.getMessage());

        }


        return null;
    }

    /**
     * Deletes an image attached to a comment, following the same flow as rfDeleteFeedImage but
     * calling deleteFeedCommentImage.
     */
    public RfDeleteComment rfDeleteFeedCommentImage(String auth, String imageId) {
        Call<RfDeleteComment> call = RfClient.getRfApi().deleteFeedCommentImage(auth, imageId);
        Response response;

        try {
            response = call.execute();
            Logging.d(TAG, " deletCommentImage " + response.toString());
            if (response.isSuccessful()) {
                Logging.d(TAG, " deletCommentImage " + new Gson().toJson(response.body()));
                return (RfDeleteComment) response.body();

            } else {
                Logging.d(TAG, " deletCommentImage " + response.errorBody().string());
                if (response.code() == 401) {
                    if (mcontext != null)
                        Utility.logout(mcontext);
                }

            }


        } catch (IOException e) {
            Logging.d(TAG, " deletCommentImage " + e.getMessage());

        }


        return null;
    }


}
