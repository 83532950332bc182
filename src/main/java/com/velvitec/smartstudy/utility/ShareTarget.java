/*
 * Shares an image together with text once Picasso delivers the bitmap. onBitmapLoaded saves the
 * bitmap through Utility.getLocalBitmapUri and sends it with the stored text, using the app name
 * as subject, through a share chooser. onBitmapFailed falls back to a text-only share. The context
 * and text are fixed at construction.
 */
package com.velvitec.smartstudy.utility;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.velvitec.smartstudy.R;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

/**
 * Picasso target that shares the loaded image together with the share text.
 */
class ShareTarget implements Target {

    final Context context;
    final String shareText;

    ShareTarget(Context _context, String _shareText) {
        context = _context;
        shareText = _shareText;
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
        Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
        shareIntent.setType("image/*");
        shareIntent.putExtra(Intent.EXTRA_STREAM, Utility.getLocalBitmapUri(bitmap, context));
        shareIntent.putExtra(Intent.EXTRA_TEXT, shareText);
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.app_name));
        context.startActivity(Intent.createChooser(shareIntent, "Share"));
    }

    @Override
    public void onBitmapFailed(Exception e, Drawable errorDrawable) {
        // A failed load still shares the text and drops only the image.
        Utility.shareByOyeExam(context, shareText);
    }

    @Override
    public void onPrepareLoad(Drawable placeHolderDrawable) {

    }

}
