/*
 * Stand-in for PdfViewPager (es.voghdev.pdfviewpager), which no registry here serves.
 * Only the listener this app implements.
 */
package es.voghdev.pdfviewpager.library.remote;

public interface DownloadFile {

    interface Listener {
        void onSuccess(String url, String destinationPath);

        void onFailure(Exception e);

        void onProgressUpdate(int progress, int total);
    }
}
