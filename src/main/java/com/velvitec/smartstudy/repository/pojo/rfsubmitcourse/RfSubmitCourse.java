package com.velvitec.smartstudy.repository.pojo.rfsubmitcourse;

import com.velvitec.smartstudy.repository.pojo.rfuserprofile.RfUserProfile;

/**
 * The same answer as RfUserProfile: "success" and the updated profile under "data".
 */
public class RfSubmitCourse extends RfUserProfile {
}
