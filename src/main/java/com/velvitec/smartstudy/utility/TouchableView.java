package com.velvitec.smartstudy.utility;

import android.app.Activity;
import android.content.Intent;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;

import com.velvitec.smartstudy.presentation.dashboard.practicefragment.payment.CartDetailsActivity;

/**
 * Makes a view draggable and opens CartDetailsActivity on a tap. The constructor registers this as
 * the view's touch listener and takes the display size once.
 */
public class TouchableView implements View.OnTouchListener {
    float dX, dY;
    int screenW, screenH;
    Activity activity;
    // Position of 'initial' view stored when action down occurs
    float x,y;
    // To store the last action performed by the user
    int lastAction;
    View view;
    String screenEvent;

    public TouchableView(Activity activity, View view, String screenEvent) {
        this.activity = activity;
        this.view = view;
        this.screenEvent=screenEvent;
        view.setOnTouchListener(this);
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        screenW = metrics.widthPixels;
        screenH = metrics.heightPixels;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                //depending upon the distance of view position when touched and pointer used to touch view we change the parent position
                dX = view.getX() - event.getRawX();
                dY = view.getY() - event.getRawY();
                //storing the position of initial touch
                x=event.getRawX();
                y=event.getRawY();

                lastAction = MotionEvent.ACTION_DOWN;

                break;

            case MotionEvent.ACTION_MOVE:
                // Each axis follows only while the pointer stays inside raw-pixel margins of the
                // display size taken at construction. The margins are 150 px from the left, right
                // and bottom and 200 px from the top. Outside them that axis stops while the other
                // can still move.
                if ((event.getRawX() > 150) && (event.getRawX() < screenW - 150))
                    view.setX(event.getRawX() + dX);
                if ((event.getRawY() > 200) && (event.getRawY() < screenH - 150))
                    view.setY(event.getRawY() + dY);
                lastAction = MotionEvent.ACTION_MOVE;
                break;

            case MotionEvent.ACTION_UP:
                // a release close to the initial touch counts as a tap
                if ((x-event.getRawX() < 8.0f && x-event.getRawX() > -8.0f) && (y-event.getRawY() < 8.0f && y-event.getRawY() > -8.0f) ) {
                    // Both axes must stay strictly within 8 px. A drag that ends back near its
                    // start also counts as a tap.
                    Intent intent = new Intent(activity, CartDetailsActivity.class);
                    AnalyticsUtil.getInstance().trackEvent(screenEvent,"Floating Icon",null);
                    // SINGLE_TOP reuses the cart screen if it is already on top instead of
                    // stacking a second one.
                    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    activity.startActivity(intent);
                }
                break;

            default:
                // Other actions, such as cancel or extra pointers, are left unconsumed.
                return false;
        }
        // Consuming ACTION_DOWN is what lets the following move and up events arrive here.
        return true;
    }
}
