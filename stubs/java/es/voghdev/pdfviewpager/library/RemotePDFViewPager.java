/*
 * Stand-in for PdfViewPager (es.voghdev.pdfviewpager), which no registry here serves.
 * Downloads the remote PDF (through the PRDownloader stand-in, i.e. OkHttp) into the cache
 * directory under FileUtil.extractFileNameFromURL(url) and reports to the listener on the main
 * thread: onProgressUpdate(bytes, total), then onSuccess(url, destinationPath) or onFailure(e).
 * The caller then sets a PDFPagerAdapter on it.
 */
package es.voghdev.pdfviewpager.library;

import android.content.Context;

import androidx.viewpager.widget.ViewPager;

import com.downloader.Error;
import com.downloader.OnDownloadListener;
import com.downloader.PRDownloader;

import java.io.File;

import es.voghdev.pdfviewpager.library.remote.DownloadFile;
import es.voghdev.pdfviewpager.library.util.FileUtil;

public class RemotePDFViewPager extends ViewPager {

    public RemotePDFViewPager(Context context, final String url, final DownloadFile.Listener listener) {
        super(context);
        final File destination = new File(context.getCacheDir(), FileUtil.extractFileNameFromURL(url));
        PRDownloader.download(url, destination.getParent(), destination.getName())
                .build()
                .setOnProgressListener(progress -> listener.onProgressUpdate(
                        (int) progress.currentBytes, (int) progress.totalBytes))
                .start(new OnDownloadListener() {
                    @Override
                    public void onDownloadComplete() {
                        listener.onSuccess(url, destination.getAbsolutePath());
                    }

                    @Override
                    public void onError(Error error) {
                        listener.onFailure(new Exception(error.toString()));
                    }
                });
    }
}
