/*
 * Shows a bottom sheet with Edit and Delete entries and forwards the tapped entry's view to the
 * FeedEditDeletePopup listener given in the constructor or the setter.
 */
package com.velvitec.smartstudy.utility;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.velvitec.smartstudy.R;

/**
 * The Edit / Delete chooser for a post or comment; the choice goes to the FeedEditDeletePopup.
 */
public class FeedDeleteAndEditPopup {

    private Context context;
    private FeedEditDeletePopup feedEditDeletePopup;

    public FeedDeleteAndEditPopup(Context context, FeedEditDeletePopup feedEditDeletePopup) {
        this.context = context;
        this.feedEditDeletePopup = feedEditDeletePopup;
    }

    public void setFeedEditDeletePopupInterFace(FeedEditDeletePopup feedEditDeletePopup) {
        this.feedEditDeletePopup = feedEditDeletePopup;
    }

    /**
     * Builds a new sheet on each call; the listener field is read when an entry is tapped, so a
     * listener set after show() still receives that tap.
     */
    public void dailogEditDeleteFeed() {
        BottomSheetDialog dialog = new BottomSheetDialog(context);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_feed_edit_delete, null);
        TextView tx_edit = view.findViewById(R.id.tx_edit);
        TextView tx_delete = view.findViewById(R.id.tx_delete);
        tx_edit.setOnClickListener(v -> {
            // The sheet is dismissed before the listener runs, so it is closed whatever the
            // listener does next.
            dialog.dismiss();
            feedEditDeletePopup.onClickfeedEditData(v);
        });
        tx_delete.setOnClickListener(v -> {
            dialog.dismiss();
            feedEditDeletePopup.onClickfeedDeleteData(v);
        });
        dialog.setContentView(view);
        dialog.show();
    }
}
