/*
 * Stand-in for PdfViewPager (es.voghdev.pdfviewpager), which no registry here serves.
 */
package es.voghdev.pdfviewpager.library.util;

public class FileUtil {

    private FileUtil() {
    }

    /** The last path segment of url, without query or fragment: the name RemotePDFViewPager saves under. */
    public static String extractFileNameFromURL(String url) {
        String name = url == null ? "" : url;
        int cut = name.indexOf('?');
        if (cut >= 0) name = name.substring(0, cut);
        cut = name.indexOf('#');
        if (cut >= 0) name = name.substring(0, cut);
        return name.substring(name.lastIndexOf('/') + 1);
    }
}
