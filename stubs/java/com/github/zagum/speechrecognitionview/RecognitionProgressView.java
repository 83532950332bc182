/*
 * Stand-in for SpeechRecognitionView (com.github.zagum.speechrecognitionview), which no
 * registry here serves. Written from this app's callers: a View of coloured bars (one per
 * colour) that becomes the SpeechRecognizer's listener, passes every callback on to the
 * listener set with setRecognitionListener, and moves its bars with the voice level while
 * playing (a gentle idle wave when there is no sound).
 */
package com.github.zagum.speechrecognitionview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.SystemClock;
import android.speech.RecognitionListener;
import android.speech.SpeechRecognizer;
import android.util.AttributeSet;
import android.view.View;

public class RecognitionProgressView extends View implements RecognitionListener {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private RecognitionListener recognitionListener;
    private int[] colors = {Color.GRAY, Color.GRAY, Color.GRAY, Color.GRAY, Color.GRAY};
    private int[] barMaxHeightsDp = {30, 30, 30, 30, 30};
    private int circleRadiusDp = 5;
    private int spacingDp = 5;
    private int idleAmplitudeDp = 3;
    private boolean playing;
    private float level;

    public RecognitionProgressView(Context context) {
        super(context);
    }

    public RecognitionProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSpeechRecognizer(SpeechRecognizer recognizer) {
        recognizer.setRecognitionListener(this);
    }

    public void setRecognitionListener(RecognitionListener listener) {
        recognitionListener = listener;
    }

    public void setColors(int[] colors) {
        if (colors != null && colors.length > 0) this.colors = colors.clone();
    }

    public void setBarMaxHeightsInDp(int[] heights) {
        if (heights != null && heights.length > 0) barMaxHeightsDp = heights.clone();
    }

    public void setCircleRadiusInDp(int radius) {
        circleRadiusDp = radius;
    }

    public void setSpacingInDp(int spacing) {
        spacingDp = spacing;
    }

    public void setIdleStateAmplitudeInDp(int amplitude) {
        idleAmplitudeDp = amplitude;
    }

    public void play() {
        playing = true;
        invalidate();
    }

    public void stop() {
        playing = false;
        level = 0f;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float density = getResources().getDisplayMetrics().density;
        float radius = circleRadiusDp * density;
        float step = 2 * radius + spacingDp * density;
        // One bar is drawn per colour here, so the bar count follows the colors array, while the
        // library always draws five bars.
        int count = colors.length;
        float x = (getWidth() - (count * step - spacingDp * density)) / 2f + radius;
        float cy = getHeight() / 2f;
        double t = SystemClock.uptimeMillis() / 150.0;
        for (int i = 0; i < count; i++) {
            float maxHalf = barMaxHeightsDp[i % barMaxHeightsDp.length] * density / 2f;
            float half = radius;
            if (playing) {
                float idle = (float) (idleAmplitudeDp * density * (1 + Math.sin(t + i)) / 2);
                half = Math.min(maxHalf, radius + Math.max(idle, level * (maxHalf - radius)));
            }
            paint.setColor(colors[i]);
            canvas.drawRoundRect(x - radius, cy - half, x + radius, cy + half, radius, radius, paint);
            x += step;
        }
        if (playing) {
            postInvalidateOnAnimation();
        }
    }

    @Override
    public void onReadyForSpeech(Bundle params) {
        if (recognitionListener != null) recognitionListener.onReadyForSpeech(params);
    }

    @Override
    public void onBeginningOfSpeech() {
        if (recognitionListener != null) recognitionListener.onBeginningOfSpeech();
    }

    @Override
    public void onRmsChanged(float rmsdB) {
        // The recognizer reports roughly -2..10 dB.
        level = Math.max(0f, Math.min(1f, (rmsdB + 2f) / 12f));
        if (recognitionListener != null) recognitionListener.onRmsChanged(rmsdB);
    }

    @Override
    public void onBufferReceived(byte[] buffer) {
        if (recognitionListener != null) recognitionListener.onBufferReceived(buffer);
    }

    @Override
    public void onEndOfSpeech() {
        // At end of speech the bars here only fall back to the idle wave, whereas the library
        // starts its own end-of-speech animation.
        level = 0f;
        if (recognitionListener != null) recognitionListener.onEndOfSpeech();
    }

    @Override
    public void onError(int error) {
        if (recognitionListener != null) recognitionListener.onError(error);
    }

    @Override
    public void onResults(Bundle results) {
        if (recognitionListener != null) recognitionListener.onResults(results);
    }

    @Override
    public void onPartialResults(Bundle partialResults) {
        if (recognitionListener != null) recognitionListener.onPartialResults(partialResults);
    }

    @Override
    public void onEvent(int eventType, Bundle params) {
        if (recognitionListener != null) recognitionListener.onEvent(eventType, params);
    }
}
