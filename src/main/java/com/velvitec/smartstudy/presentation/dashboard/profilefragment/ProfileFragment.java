/*
 * Shows the signed-in user's profile and routes taps to the profile-related screens. When the view
 * is created it binds the views, shows cached institute data, and fetches the profile through
 * Retrofit if the device is online. Otherwise it shows the internet dialog and registers itself as
 * the retry callback. Each successful response is written into the shared Preference store and
 * then shown. The response is also checked for inactive institutes, inactive users and institute
 * mismatches, any of which can open the activation screen. onResume and onActivityResult re-read
 * the stored values, and the lifecycle methods cancel the pending call and dismiss the blocking
 * progress dialog.
 */
package com.velvitec.smartstudy.presentation.dashboard.profilefragment;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.velvitec.smartstudy.BuildConfig;
import com.velvitec.smartstudy.R;
import com.velvitec.smartstudy.SplashActivity;
import com.velvitec.smartstudy.boardselection.chooseboard.ChooseBoardActivity;
import com.velvitec.smartstudy.database.FireBaseDataController;
import com.velvitec.smartstudy.database.NotificationDBController;
import com.velvitec.smartstudy.model.LogOutModel;
import com.velvitec.smartstudy.myassignment.MyAssignMentActivity;
import com.velvitec.smartstudy.presentation.dashboard.HomeTabActivity;
import com.velvitec.smartstudy.presentation.dashboard.feedfragment.notification.NotificationActivity;
import com.velvitec.smartstudy.presentation.dashboard.profilefragment.about.AboutUsActivity;
import com.velvitec.smartstudy.presentation.dashboard.profilefragment.communitystats.CommunityStatsActivity;
import com.velvitec.smartstudy.presentation.dashboard.profilefragment.connectfriend.ConnectFriendTabActivity;
import com.velvitec.smartstudy.presentation.dashboard.profilefragment.editprofile.EditProfileActvitiy;
import com.velvitec.smartstudy.presentation.dashboard.profilefragment.myfavorite.MyFavouriteActivity;
import com.velvitec.smartstudy.presentation.dashboard.profilefragment.needsupport.NeedSupportActivity;
import com.velvitec.smartstudy.presentation.dashboard.profilefragment.purchase.PurchaseActivity;
import com.velvitec.smartstudy.presentation.login.ActivationCodeActivity;
import com.velvitec.smartstudy.presentation.login.TermsWebViewActivity;
import com.velvitec.smartstudy.repository.ApiClient;
import com.velvitec.smartstudy.repository.pojo.rfuserprofile.RfUserProfile;
import com.velvitec.smartstudy.repository.server.rf.RfApi;
import com.velvitec.smartstudy.repository.server.rf.RfClient;
import com.velvitec.smartstudy.utility.AnalyticsUtil;
import com.velvitec.smartstudy.utility.Preference;
import com.velvitec.smartstudy.utility.PreferenceHelper;
import com.velvitec.smartstudy.utility.Utility;
import com.bumptech.glide.Glide;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.disposables.CompositeDisposable;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Receives all row taps through onClick, and retry taps from the internet dialog through
 * onRetryClick once initilized registers it with Utility.
 */
public class ProfileFragment extends Fragment implements View.OnClickListener, Utility.onRetryButtonClick {
    private ImageView im_needsupport;
    /**
     * Static; cleared in onDestroyView so it does not outlive this fragment's view.
     */
    public static CircleImageView im_profile;
    private ImageView im_logo;
    private LinearLayout ll_profile;
    private ImageView im_notification;
    RelativeLayout rrSubscription;
    private RelativeLayout rr_profile;
    private LinearLayout ll_edit_profile;
    private RelativeLayout rr_purches_history, rr_communityStat;
    private RelativeLayout rr_settings;
    private RelativeLayout rr_rate_us;
    private RelativeLayout rr_assignment;
    private RelativeLayout rr_share_oye_examp;
    private RelativeLayout rr_logout;
    private RelativeLayout rr_connect_friend;
    private RelativeLayout rr_myfavorite, rr_needSupport;
    private TextView tx_username, tx_board, tx_class, tx_questionViewCount, tx_changeBord,
            tx_AnsGivenCount, tx_questionAskCount, tx_blockShare;

    /**
     * Request code for the edit-profile screen; onActivityResult refetches the profile for it
     * whenever result data comes back.
     */
    public static int REQUEST_EDIT_PROFILE = 1;
    /**
     * Filled from the latest profile response and forwarded as extras to the edit-profile screen;
     * they stay null until the first response arrives.
     */
    private String stEmail, stphone, stUserName, profileImage, stWhoAreYou, flag, stInstitudeCode, userEndDate, instituteStatus, profileSatus;
    private ProgressDialog progressDialog;
    private Preference preference;
    private PreferenceHelper preferenceHelper;
    private TextView tx_usernameProfile;
    private TextView tx_header;
    Utility utility;
    ProgressBar progress_bar;
    private CompositeDisposable disposable;
    HomeTabActivity homeTabActivity;
    private TextView tx_institudeName;
    TextView tvSubscription;
    private TextView tx_done;
    private RelativeLayout rlOverlay;
    /**
     * False until the first profile response has been handled. After that, later responses prefer
     * the locally stored image URI over the remote link. It is also sent to the edit screen as
     * "isOpenFirstTime".
     */
    boolean firstTimeOpen = false;
    RfApi apiInterface;
    /**
     * Kept so onDestroyView can cancel a request that is still in flight.
     */
    private Call<RfUserProfile> profileCall;

    /**
     * Request code 3 for the board chooser; onActivityResult also requires result code 3 before
     * applying the board change.
     */
    public int REQUESTCHANGE_BOARED=3;

    private String screenEvent = "Profile Screen";
    private TextView notification_count;
    /**
     * Unread notification count read once in initilized and used to drive the badge.
     */
    private int i;

    /**
     * The disposable is replaced with a fresh instance in onActivityResult and onRetryClick, and
     * disposed in onStop and onDestroy.
     */
    public ProfileFragment() {
        disposable = new CompositeDisposable();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mView = inflater.inflate(R.layout.fragment_profile, container, false);
        AnalyticsUtil.getInstance().trackScreenView(screenEvent);
        // Created before initilized because initilized may call getUserProfile at once, and that
        // method needs apiInterface.
        apiInterface = ApiClient.getClient().create(RfApi.class);
        initilized(mView);
        // Creates the shared FireBaseDataController held on SplashActivity if it is still null, so
        // the insertDataActivity call below never runs on a null reference.
        if(SplashActivity.fireBaseDataController==null)
        SplashActivity.fireBaseDataController=FireBaseDataController.getInstance(getActivity());
        SplashActivity.fireBaseDataController.insertDataActivity();
        return mView;
    }


    /**
     * Binds every view and sets the header and logo. It then starts the profile fetch or shows the
     * offline dialog, sets the notification badge, and applies the first-run overlay.
     */
    private void initilized(View mView) {
        utility = new Utility(getActivity());
        progress_bar = new ProgressBar(getActivity());
        preference = Preference.getInstance(getActivity());
        preferenceHelper = PreferenceHelper.getInstance(getActivity());
        rr_assignment = mView.findViewById(R.id.rr_assignment);
        rr_rate_us = mView.findViewById(R.id.rr_rate_us);
        rr_logout = mView.findViewById(R.id.rr_logout);
        rr_communityStat = mView.findViewById(R.id.rr_communityStat);
        rr_share_oye_examp = mView.findViewById(R.id.rr_share_oye_examp);
        tx_changeBord = mView.findViewById(R.id.tx_changeBord);
        rr_settings = mView.findViewById(R.id.rr_settings);
        rr_needSupport = mView.findViewById(R.id.rr_needSupport);
        rr_purches_history = mView.findViewById(R.id.rr_purches_history);
        rlOverlay = mView.findViewById(R.id.rlOverlay);
        tx_done = mView.findViewById(R.id.tx_done);
        rr_connect_friend = mView.findViewById(R.id.rr_connect_friend);
        rr_myfavorite = mView.findViewById(R.id.rr_myfavorite);
        im_notification = mView.findViewById(R.id.im_notification);
        rr_profile = mView.findViewById(R.id.rr_profile);
        ll_edit_profile = mView.findViewById(R.id.ll_edit_profile);
        tx_header = mView.findViewById(R.id.tvTitleHeader);
        tx_usernameProfile = mView.findViewById(R.id.tx_usernameProfile);
        tx_username = mView.findViewById(R.id.tx_username);
        tx_board = mView.findViewById(R.id.tx_board);
        tx_class = mView.findViewById(R.id.tx_class);
        tx_questionViewCount = mView.findViewById(R.id.tx_questionViewCount);
        tx_AnsGivenCount = mView.findViewById(R.id.tx_AnsGivenCount);
        tx_questionAskCount = mView.findViewById(R.id.tx_questionAskCount);
        tx_blockShare = mView.findViewById(R.id.tx_blockShare);
        ll_profile = mView.findViewById(R.id.ll_profile);
        im_profile = mView.findViewById(R.id.im_profiles);
        im_logo = mView.findViewById(R.id.im_logo);
        im_needsupport = mView.findViewById(R.id.im_needsupport);
        tx_institudeName = mView.findViewById(R.id.tx_institudeName);
        tvSubscription = mView.findViewById(R.id.tvSubscription);
        rrSubscription = mView.findViewById(R.id.rrSubscription);

        im_logo.setVisibility(View.VISIBLE);
        im_notification.setVisibility(View.VISIBLE);
        im_needsupport.setVisibility(View.VISIBLE);

        tx_header.setText(getResources().getString(R.string.profile));
        // The host activity must be a HomeTabActivity; any other host makes this cast throw
        // ClassCastException.
        homeTabActivity = (HomeTabActivity) getActivity();
        // For the two package names checked here, the logo comes from the stored app icon path
        // when online and that path is non-empty; otherwise the launcher icon is used.
        if (homeTabActivity.getPackageName().equalsIgnoreCase("com.velvitec.cdci")) {
            if (Utility.checkInternetConnection(getContext()) && preference.getAppIconImagePath() != null && !preference.getAppIconImagePath().isEmpty())
                Picasso.get().load("" + preference.getAppIconImagePath()).into(im_logo);
            else
                im_logo.setImageDrawable(getResources().getDrawable(R.mipmap.ic_launcher));
        }


        if (homeTabActivity.getPackageName().equalsIgnoreCase("com.velvitec.smartstudy")) {
            if (Utility.checkInternetConnection(getContext()) && preference.getAppIconImagePath() != null && !preference.getAppIconImagePath().isEmpty())
                Picasso.get().load("" + preference.getAppIconImagePath()).into(im_logo);
            else
                im_logo.setImageDrawable(getResources().getDrawable(R.mipmap.ic_launcher));
        }


        // Shows the cached institute name right away; a successful response replaces it with the
        // server value.
        tx_institudeName.setText(preference.getInstituteName());
        setOnClickLisner();

        // The stored header is passed to the profile request. When offline, this fragment becomes
        // the retry callback, so onRetryClick can start the fetch later.
        if (Utility.checkInternetConnection(getActivity()))
            getUserProfile(preference.getHeader());
        else {
            Utility.dailogInetrnet(getActivity());
            Utility.setOnRetryClick(this);

        }

        notification_count = mView.findViewById(R.id.notification_count);

        // A count of 3, for example, shows "3" on the badge; a count of zero or less hides the
        // badge.
        i = NotificationDBController.getInstance(getActivity()).getUnreadNotificationCount();
        if (i > 0) {
            notification_count.setText(i + "");
            notification_count.setVisibility(View.VISIBLE);
        } else
            notification_count.setVisibility(View.GONE);

        // Must run after rlOverlay is bound above, because it changes that view's visibility.
        checkProfileScreenAppGuide();


    }

    /**
     * The overlay stays visible on every creation until the preference flag is set, which happens
     * only by tapping the overlay or its done text in onClick.
     */
    private void checkProfileScreenAppGuide() {

            if (!preference.isIsprofileScreen()) {
                rlOverlay.setVisibility(View.VISIBLE);
            } else {
                rlOverlay.setVisibility(View.GONE);
            }
    }

    /**
     * Rewires the subscription row on each resume, because the end date and licence key may have
     * changed on another screen.
     */
    @Override
    public void onResume() {
        super.onResume();

        // The row opens subscription details only if converDateToTimeStamp accepts the stored end
        // date and a non-empty activation key is stored. In every other case it opens the
        // activation code screen, and only when online.
        if (Utility.converDateToTimeStamp(preference.getUserEndDate()) && preference.getActvationKey() != null && !preference.getActvationKey().isEmpty() && preference.getActvationKey().length() >= 1) {
            rrSubscription.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(getActivity(), SubscriptionDetailsActivity.class);
                    startActivity(intent);
                }
            });
        } else {
            rrSubscription.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (Utility.checkInternetConnection(getActivity())) {
                        Intent intent = new Intent(getActivity(), ActivationCodeActivity.class);
                        // The isFromProfile extra tells the activation screen it was opened from
                        // this row; the login path in onResponse uses a different extra.
                        intent.putExtra("isFromProfile", true);
                        startActivity(intent);
                    } else
                        Utility.showErrorSnackBar(getActivity().findViewById(android.R.id.content), getResources().getString(R.string.check_internet));
                }
            });
        }




        // ActivationCodeActivity.toProfile is a static flag. When it equals 1 and the device is
        // online, the institute name and logo are reloaded from preferences. The flag is then
        // reset to 0, so this refresh happens only once per activation.
        if(Utility.checkInternetConnection(getActivity())&&ActivationCodeActivity.toProfile==1) {
            tx_institudeName.setText(preference.getInstituteName());



            if (Utility.checkInternetConnection(getContext()) && preference.getAppIconImagePath() != null && !preference.getAppIconImagePath().isEmpty())
                Picasso.get().load("" + preference.getAppIconImagePath()).into(im_logo);
            else
                im_logo.setImageDrawable(getResources().getDrawable(R.mipmap.ic_launcher));
            ActivationCodeActivity.toProfile=0;
        }


    }


    /**
     * Every listener here is this fragment, so all these taps are handled by the single switch in
     * onClick.
     */
    private void setOnClickLisner() {
        ll_edit_profile.setOnClickListener(ProfileFragment.this);
        rr_myfavorite.setOnClickListener(ProfileFragment.this);
        rr_connect_friend.setOnClickListener(ProfileFragment.this);
        rr_purches_history.setOnClickListener(ProfileFragment.this);
        rr_settings.setOnClickListener(this);
        rr_share_oye_examp.setOnClickListener(this);
        rr_rate_us.setOnClickListener(this);
        im_notification.setOnClickListener(this);
        rr_logout.setOnClickListener(this);
        tx_changeBord.setOnClickListener(this);
        rr_needSupport.setOnClickListener(this);
        tx_done.setOnClickListener(this);
        rlOverlay.setOnClickListener(this);
        rr_communityStat.setOnClickListener(this);
        im_needsupport.setOnClickListener(this);
        rr_assignment.setOnClickListener(this);

    }


    @Override
    public void onClick(View view) {
        // The switch on view ids has no default branch, so taps on ids not listed here do nothing.
        switch (view.getId()) {
            case R.id.im_notification:
            case R.id.notification_count:

                // Tapping the icon hides the badge even if nothing opens; the notification screen
                // opens only when the local notification list has at least one entry.
                notification_count.setVisibility(View.GONE);
                AnalyticsUtil.getInstance().trackEvent(screenEvent,"Notification Button",null);
                if (NotificationDBController.getInstance(getActivity()).getNotificationList().size() > 0)
                    startActivity(new Intent(getActivity(), NotificationActivity.class));
                break;
            case R.id.rr_connect_friend:
                AnalyticsUtil.getInstance().trackEvent(screenEvent,"Connected Friends Botton",null);
                startActivity(new Intent(getActivity(), ConnectFriendTabActivity.class));
                break;
            case R.id.rr_myfavorite:
                AnalyticsUtil.getInstance().trackEvent(screenEvent,"Profile Favorite",null);
                startActivity(new Intent(getActivity(), MyFavouriteActivity.class));
                break;
            case R.id.rr_purches_history:
                AnalyticsUtil.getInstance().trackEvent(screenEvent,"Purchase History",null);
                startActivity(new Intent(getActivity(), PurchaseActivity.class));
                break;
            case R.id.tx_changeBord:
                AnalyticsUtil.getInstance().trackEvent(screenEvent,"Change Board Class",null);
                // The "editprofile" extra set to "1" marks this as a change from the profile. The
                // result comes back under REQUESTCHANGE_BOARED and is applied only when the result
                // code is 3.
                Intent intent2 = new Intent(getActivity(), ChooseBoardActivity.class);
                intent2.putExtra("editprofile", "1");
                startActivityForResult(intent2,REQUESTCHANGE_BOARED);
                break;
            case R.id.ll_edit_profile:
                AnalyticsUtil.getInstance().trackEvent(screenEvent,"Profile Edit",null);
                // Forwards the fields cached from the last profile response. If no response has
                // arrived yet, these extras are null and isOpenFirstTime is false.
                Intent intent = new Intent(getActivity(), EditProfileActvitiy.class);
                intent.putExtra("email", stEmail);
                intent.putExtra("phone", stphone);
                intent.putExtra("name", stUserName);
                intent.putExtra("profileIamge", profileImage);
                intent.putExtra("whoType", stWhoAreYou);
                intent.putExtra("flag", flag);
                intent.putExtra("isOpenFirstTime", firstTimeOpen);
                startActivityForResult(intent, REQUEST_EDIT_PROFILE);
                break;
            case R.id.rr_logout:
                AnalyticsUtil.getInstance().trackEvent(screenEvent,"Notification Click",null);
                // Builds the logout request from the stored user id and device id, then hands it
                // to Utility.logoutApi with the flag set to true.
                LogOutModel logOutModel=new LogOutModel(preference.getUserId(),preference.getDeviceID());
                utility.logoutApi(logOutModel,true);
                break;
            case R.id.rr_share_oye_examp:
                AnalyticsUtil.getInstance().trackEvent(screenEvent,"Profile Share App",null);
                // Shares a title built from the stored preferences, with an empty second text
                // argument.
                Utility.shareContent(getActivity(), Utility.getShareProfileTitle(Preference.getInstance(getContext())), "");
                break;
            case R.id.rr_rate_us:
                AnalyticsUtil.getInstance().trackEvent(screenEvent,"Profile Rate App",null);
                RateUsOnGooglePlay();
                break;
            case R.id.im_needsupport:
                Intent intent1 = new Intent(getActivity(), TermsWebViewActivity.class);
                 intent1.putExtra("url", getResources().getString(R.string.faq));
                startActivity(intent1);
                break;
            case R.id.rr_needSupport:
                startActivity(new Intent(getActivity(), NeedSupportActivity.class));
                break;
            case R.id.rr_communityStat:
                startActivity(new Intent(getActivity(), CommunityStatsActivity.class));
                break;
            case R.id.rr_settings:
                startActivity(new Intent(getActivity(), AboutUsActivity.class));
                break;
            // Tapping the overlay or its done text does the same thing: it hides the overlay and
            // saves the flag, so checkProfileScreenAppGuide keeps it hidden on later creations.
            case R.id.rlOverlay:
                rlOverlay.setVisibility(View.GONE);
                    preference.setIsprofileScreen(true);
                preference.save(getActivity());
                break;
            case R.id.rr_assignment:
                startActivity(new Intent(getActivity(), MyAssignMentActivity.class));
                break;
            case R.id.tx_done:
                rlOverlay.setVisibility(View.GONE);
                    preference.setIsprofileScreen(true);
                preference.save(getActivity());
                break;


        }
    }


    /**
     * Opens the link stored in the playstore_link string resource with an ACTION_VIEW intent.
     */
    private void RateUsOnGooglePlay() {
        String marketLink = getResources().getString(R.string.playstore_link);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(marketLink));
        startActivity(intent);
    }

    /**
     * Shows a progress dialog that the user cannot cancel, then enqueues the request; Retrofit
     * delivers the callbacks on the main thread on Android. Each call replaces profileCall and
     * progressDialog, so only the newest request can be cancelled from onDestroyView.
     */
    private void getUserProfile(String header) {
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getResources().getString(R.string.pleasewait));
        progressDialog.show();
        profileCall = apiInterface.getUserProfile(header);
        profileCall.enqueue(new Callback<RfUserProfile>() {
            @Override
            public void onResponse(Call<RfUserProfile> call, Response<RfUserProfile> response) {
                // The body is null for unsuccessful HTTP responses. The dialog is dismissed before
                // the null check, so an early return still clears it.
                RfUserProfile userProfile = response.body();
                progressDialog.dismiss();
                if (userProfile == null) return;
                if (userProfile != null && userProfile.getSuccess() != null && userProfile.getSuccess()) {
                    // When RfClient.checkUserEndDate is on and the profile status is 2, the
                    // inactive-user dialog is shown with "1". The method returns before anything
                    // is stored or shown.
                    if (userProfile != null && userProfile.getData() != null && RfClient.checkUserEndDate && userProfile.getData().getProfileStatus() == 2) {
                        Utility.dialogUserInactive(getActivity(), "1");

                        return;
                    }
                    profileImage = userProfile.getData().getProfileImageLink();
                    userEndDate = userProfile.getData().getUserEndDateText();
                    profileSatus = String.valueOf(userProfile.getData().getProfileStatus());

                    stEmail = userProfile.getData().getEmailID();
                    stphone = userProfile.getData().getMobile();
                    stUserName = userProfile.getData().getName();
                    stWhoAreYou = String.valueOf(userProfile.getData().getWhoAreYou());
                    flag = String.valueOf(userProfile.getData().getFlag());
                    tx_institudeName.setText(userProfile.getData().getInstituteName());
                    preference.setInstitudeID(userProfile.getData().getInstituteID());
                    preference.setInstitudeEmail(userProfile.getData().getInstituteEmailID());
                    preference.setInstitudePhone(userProfile.getData().getInstituteMobileNo());
                    preference.setInstituteName(userProfile.getData().getInstituteName());
                    preference.setInstituteMobileNo(userProfile.getData().getInstituteMobileNo());

                    // Only a non-empty institute code overwrites the stored one, so an empty or
                    // null value keeps the code already saved.
                    try {
                        stInstitudeCode = userProfile.getData().getInstituteCode();

                        if (stInstitudeCode != null && stInstitudeCode.length() > 0) {

                            preference.setInstituteCode(stInstitudeCode);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    preference.setActvationDate(userProfile.getData().getActivationDate());
                    preference.setUserEndDate(userProfile.getData().getUserEndDateText());
                    preference.setInstituteUserID(userProfile.getData().getInstituteUserID());
                    preference.setAppIconImagePath(userProfile.getData().getAppIconImagePath());
                    preference.setActvationKey(userProfile.getData().getLicenceKey());

                    instituteStatus = String.valueOf(userProfile.getData().getInstituteStatus());
                    preference.setUserName(Utility.camelCase(stUserName));
                    preference.setClassName(Utility.toTitleCase(userProfile.getData().getClassNameDisp()));
                    preference.setBoardName(Utility.toTitleCase(userProfile.getData().getBoardNameDisp()));
                    preference.setMediumName(Utility.toTitleCase(userProfile.getData().getMediumNameDisp()));
                    preference.setStAnswerGivenCount("" + userProfile.getData().getAnswerGivenCount());
                    preference.setStTotalView("" + userProfile.getData().getTotalView());
                    preference.setStQuestionsAskedCount("" + userProfile.getData().getQuestionsAskedCount());
                    preference.setStBlogsShareCount("" + userProfile.getData().getBlogsShareCount());
                    preference.setBoardId(userProfile.getData().getBoardID());
                    preference.setClassId(userProfile.getData().getClassID());
                    preference.setMediumId(userProfile.getData().getMediumID());
                    preference.setAppSreachIconImagePath(userProfile.getData().getAppSreachIconImagePath());
                    preference.setSplashScreenImagePath(userProfile.getData().getSplashScreenImagePath());
                    // Marks the splash image as not loaded, alongside the new splash and branding
                    // paths stored here.
                    preference.setSplashLoaded(false);
                    preference.setAppBrandingImagePath(userProfile.getData().getAppBrandingImagePath());

                    preference.setUserId(userProfile.getData().getUserID());
                    preference.setInstituteUserID(userProfile.getData().getInstituteUserID());
                    preference.setFreeTrialDays(String.valueOf(userProfile.getData().getFreeTrialDays()));
                    // A null licence key is stored as an empty string. The later subscription
                    // checks then treat it as no key, which sends the row to the activation
                    // screen.
                    if (userProfile.getData().getLicenceKey() != null)
                        preference.setActvationKey(userProfile.getData().getLicenceKey());
                    else
                        preference.setActvationKey("");


                    // A single save persists all the setters above; anything set after this line
                    // needs its own save.
                    preference.save(getActivity());


                    instituteStatus = String.valueOf(userProfile.getData().getInstituteStatus());

                    // The text views show the same transformed values just written to preferences,
                    // so this screen and the stored values match.
                    tx_username.setText(Utility.camelCase(stUserName));
                    tx_class.setText(Utility.toTitleCase(userProfile.getData().getClassNameDisp()));
                    tx_board.setText(Utility.toTitleCase(userProfile.getData().getBoardNameDisp()));

                    tx_AnsGivenCount.setText("" + userProfile.getData().getAnswerGivenCount());
                    tx_questionViewCount.setText("" + userProfile.getData().getTotalView());
                    tx_questionAskCount.setText("" +userProfile.getData().getQuestionsAskedCount());
                    tx_blockShare.setText("" + userProfile.getData().getBlogsShareCount());

                    // Uses the app icon path that was just stored, so a logo change from the
                    // server shows up without reopening the screen.
                    if (Utility.checkInternetConnection(getContext()) && preference.getAppIconImagePath() != null && !preference.getAppIconImagePath().isEmpty())
                        Picasso.get().load("" + preference.getAppIconImagePath()).into(im_logo);
                    else
                        im_logo.setImageDrawable(getResources().getDrawable(R.mipmap.ic_launcher));


                    // Repeats the onResume routing with the end date and key from this response,
                    // so the row is correct before the next resume.
                    if (Utility.converDateToTimeStamp(preference.getUserEndDate()) && preference.getActvationKey() != null && !preference.getActvationKey().isEmpty() && preference.getActvationKey().length() >= 1) {
                        rrSubscription.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent = new Intent(getActivity(), SubscriptionDetailsActivity.class);
                                startActivity(intent);
                            }
                        });
                    } else {
                        rrSubscription.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (Utility.checkInternetConnection(getActivity())) {
                                    Intent intent = new Intent(getActivity(), ActivationCodeActivity.class);
                                    intent.putExtra("isFromProfile", true);
                                    startActivity(intent);
                                } else
                                    Utility.showErrorSnackBar(getActivity().findViewById(android.R.id.content), getResources().getString(R.string.check_internet));
                            }
                        });
                    }

                } else {
                    // Shown when success is false or missing; the institute checks and image
                    // handling below still run afterwards.
                    Utility.showErrorSnackBar(getActivity().findViewById(android.R.id.content), getResources().getString(R.string.something_wrong));
                }


                // The status checks run only when data is present and its institute ID differs
                // from the fixed string compared here.
                if (userProfile.getData() != null && !userProfile.getData().getInstituteID().equalsIgnoreCase("00000000-0000-0000-0000-000000000000")) {

                    // Checking if the user is valid for a single institute
                    if (RfClient.validForSingleInstitute && !userProfile.getData().getInstituteID().equalsIgnoreCase(preference.getInstituteUserID())) {
                        Utility.dialogUserInactive(getActivity(), "2");
                        preference.setUserToken(null);
                        preference.setSuccessInstitudeCode(false);
                        preference.save(getActivity());
                        return;
                    }


                    // This local instituteStatus shadows the field of the same name; both hold the
                    // same value taken from this response.
                    String stProfileStatus = String.valueOf(userProfile.getData().getProfileStatus());
                    String instituteStatus = String.valueOf(userProfile.getData().getInstituteStatus());
                    preference.setInstitudePhone(userProfile.getData().getInstituteMobileNo());
                    preference.save(getActivity());

                    // Checks the end date taken from this response; the next branch uses a false
                    // result to treat the user as inactive.
                    boolean checkConverDateToTimeStamp = Utility.converDateToTimeStamp(userEndDate);

                    // INACTIVE:
                    if (instituteStatus != null && instituteStatus.equals("2")) {
                        Utility.dialogInstituteInactive(getActivity());
                    }

                    // USER INACTIVE:
                    else if (RfClient.checkUserEndDate && (stProfileStatus.equals("2") || !checkConverDateToTimeStamp)) {
                        Intent intent = new Intent(getActivity(), ActivationCodeActivity.class);
                        intent.putExtra("isFromLogin", true);
                        startActivity(intent);
                    }

                    // Checking if the user is valid for a single institute
                    else if (RfClient.validForSingleInstitute && !userProfile.getData().getInstituteID().equalsIgnoreCase(preference.getInstituteUserID())) {
                        Intent intent = new Intent(getActivity(), ActivationCodeActivity.class);
                        startActivity(intent);
                    }

                }


                // With a non-empty image link, the first response with no stored local URI loads
                // the remote link through Glide. Later responses, or a stored URI, use the local
                // URI, and Glide loads the link if that attempt throws. Without a link, the
                // initials layout is shown with the first character of the name.
                if (profileImage != null && profileImage.length() > 0) {

                    if (!firstTimeOpen && preference.getUriProfileImage() == null) {
                        Glide.with(getActivity()).load(profileImage).into(im_profile);
                    } else {
                        try {
                            im_profile.setImageURI(Uri.parse(preference.getUriProfileImage()));

                        } catch (Exception ex) {
                            ex.printStackTrace();
                            Glide.with(getActivity()).load(profileImage).into(im_profile);
                        }

                    }

                    ll_profile.setVisibility(View.GONE);
                } else {
                    ll_profile.setVisibility(View.VISIBLE);
                    tx_usernameProfile.setText(Utility.getFirstCharcterName(stUserName));
                }
                // Set only after a response has been handled this far, so a response that returned
                // early leaves it unchanged.
                firstTimeOpen = true;


            }

            @Override
            public void onFailure(Call<RfUserProfile> call, Throwable t) {
                call.cancel();
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
        });

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Replaces the disposable that onStop may have disposed while the started activity was in
        // front.
        disposable = new CompositeDisposable();
        if (requestCode == REQUEST_EDIT_PROFILE) {
            // Any returned data triggers a refetch whatever the result code is; a null intent
            // leaves the screen unchanged.
            if (data != null) {
                getUserProfile(preference.getHeader());
            }
        } else if (requestCode == REQUESTCHANGE_BOARED && resultCode == 3) {

                // Board and class are read back from preferences rather than from the result
                // intent, and are title-cased as in onResponse.
                tx_board.setText(Utility.toTitleCase(preference.getBoardName()));
                tx_class.setText(Utility.toTitleCase(preference.getClassName()));

                try {

                    // Clears the stored syllabus list and resets the three sync stamps to the same
                    // fixed value. Any exception is only logged, so the board labels above stay
                    // updated even if this part fails.
                    preference.setSyllabusArrayList(null);
                    preference.setSyncStudy("01/01/1970 00:00:00");
                    preference.setSyncChapterList("01/01/1970 00:00:00");
                    preference.setSyncPractice("01/01/1970 00:00:00");

                    preference.save(homeTabActivity);



                } catch (Exception e) {
                    e.printStackTrace();
                }

        }
    }


    @Override
    public void onRetryClick() {
        if (Utility.checkInternetConnection(getActivity())) {
            disposable = new CompositeDisposable();
            getUserProfile(preference.getHeader());
        }
    }

    /**
     * The dialog is dismissed here as well as in the callbacks, so it is not left showing over a
     * stopped screen.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (disposable != null) {
            disposable.dispose();
        }

        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Cancelling the call lets its callback run onFailure, which only dismisses the dialog.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (profileCall != null) {
            profileCall.cancel();
        }
        im_profile = null;
    }

    /**
     * Repeats the onStop cleanup; both steps are guarded, so running them twice does no harm.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        if (disposable != null) {
            disposable.dispose();
        }

        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Shows the upgrade dialog only when the stored update version is positive and above this
     * build's VERSION_CODE; a stored 25 against a build of 24, for example, shows it.
     */
    private void showAppUpgrade() {

        PreferenceHelper preferenceHelper = PreferenceHelper.getInstance(getActivity());
        if (preferenceHelper.getUpdateVersionNumber() > 0 && preferenceHelper.getUpdateVersionNumber() > BuildConfig.VERSION_CODE) {
            Utility.showAppUpgradeDialog(getActivity());
        }
    }


}
