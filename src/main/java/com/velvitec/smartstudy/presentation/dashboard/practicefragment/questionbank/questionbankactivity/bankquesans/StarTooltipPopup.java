/*
 * Shows a short text tooltip in a popup window next to an anchor view, and hides it on request.
 * The constructor inflates the tooltip layout once and keeps its text view, so every later show
 * reuses the same content view. showToolTip sets up the window, puts in the message, measures the
 * content and places it at screen coordinates worked out from the anchor. isTooltipShown and
 * dismissTooltip, and the handler on its message code, all act only while the window is showing.
 */
package com.velvitec.smartstudy.presentation.dashboard.practicefragment.questionbank.questionbankactivity.bankquesans;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.velvitec.smartstudy.R;

public class StarTooltipPopup {
    /**
     * Only a message with this what value makes the handler dismiss the window.
     */
    private static final int MSG_DISMISS_TOOLTIP = 100;

    private Context ctx;
    private PopupWindow tipWindow;
    private View contentView;
    private LayoutInflater inflater;
    TextView tooltip_text;

    public StarTooltipPopup(Context ctx) {
        this.ctx = ctx;

        tipWindow = new PopupWindow(ctx);
        inflater = (LayoutInflater) ctx.getSystemService(ctx.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent, so this one view is kept and set as the window content on
        // each show.
        contentView = inflater.inflate(R.layout.tooltip_popup_layout, null);
        tooltip_text = contentView.findViewById(R.id.tooltip_text);

    }


    void showToolTip(View anchor, String message) {
        tipWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        tipWindow.setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
        tipWindow.setOutsideTouchable(true);
        tipWindow.setTouchable(true);
        tipWindow.setFocusable(true);
        // A non-null background lets the popup close on an outside touch on platform versions that
        // need one for that.
        tipWindow.setBackgroundDrawable(new BitmapDrawable());
        tipWindow.setContentView(contentView);

        tooltip_text.setText(message);

        int[] l = new int[2];
        anchor.getLocationOnScreen(l);
        Rect anchorRect = new Rect(l[0], l[1], l[0] + anchor.getWidth(), l[1]
                + anchor.getHeight());

        // Measuring with UNSPECIFIED gives the content's natural size before it is shown, and the
        // width is needed to centre it.
        contentView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

        int contentViewHeight = contentView.getMeasuredHeight();
        int contentViewWidth = contentView.getMeasuredWidth();

        // Now find the best position
        int posx = anchorRect.centerX() - contentViewWidth / 2;
        // Centres the popup on the anchor horizontally and puts its top at the anchor's vertical
        // middle; an anchor at x=100, y=500, 80 wide and 40 high, with content 60 wide, gives posx
        // 140-30=110 and posy 540-20=520.
        int posy = anchorRect.bottom - anchorRect.height() / 2;


        // NO_GRAVITY makes posx and posy absolute screen coordinates, which matches
        // getLocationOnScreen.
        tipWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, posx, posy);

    }


    /**
     * A Handler built without a Looper binds to the looper of the thread that creates this object.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            if (msg.what == MSG_DISMISS_TOOLTIP) {
                if (tipWindow != null && tipWindow.isShowing())
                    tipWindow.dismiss();
            }
        }

        ;
    };

    boolean isTooltipShown() {
        if (tipWindow != null && tipWindow.isShowing())
            return true;
        return false;
    }

    void dismissTooltip() {
        if (tipWindow != null && tipWindow.isShowing())
            tipWindow.dismiss();
    }
}
