package com.velvitec.smartstudy.utility;

import android.view.View;

/**
 * Receives the choice made in FeedDeleteAndEditPopup.
 */
public interface FeedEditDeletePopup {
    void onClickfeedDeleteData(View view);

    void onClickfeedEditData(View view);
}
