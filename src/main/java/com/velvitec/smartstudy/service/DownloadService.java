/*
 * Downloads a list of images over HTTP into the app's private files folder for one of three kinds
 * of content: question bank, question paper or textbook solution. It keeps a notification up to
 * date while it does so. onHandleIntent copies ids and names from the intent extras into fields,
 * picks a task by the isFrom extra, runs it and blocks until its background work ends. Each task
 * posts an indeterminate "Downloading" notification from its constructor, builds a folder tree
 * from the ids, checks with isInsideFolder that each image lands under that tree, and streams it
 * there with saveToFile. onPostExecute then sends a success flag to the caller's ResultReceiver
 * and swaps the notification for a "Downloaded" one or cancels it. The notificationManager field
 * is set by the update methods and read by the cancel methods, so a cancel before any update does
 * nothing.
 */
package com.velvitec.smartstudy.service;

import android.app.IntentService;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.ResultReceiver;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.velvitec.smartstudy.R;
import com.velvitec.smartstudy.repository.pojo.common.Image;
import com.velvitec.smartstudy.utility.Constant;
import com.velvitec.smartstudy.utility.Logging;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.List;

/**
 * IntentService runs onHandleIntent on a single worker thread, handling queued intents one after
 * another, and stops itself once the queue is empty.
 */
public class DownloadService extends IntentService
{

    /**
     * Result code sent with every ResultReceiver.send from the three tasks; the accompanying
     * Bundle carries a boolean under "progress".
     */
    public static final int UPDATE_PROGRESS = 8344;
    /**
     * Per-intent values copied from the extras in onHandleIntent; the tasks get most of them as
     * constructor arguments, but DownloadSolutionImageTask reads chapterId straight from this
     * field.
     */
    String subjectId, yearId, paperSetId, chapterTopicId, isChapter, subjectName, chapterName, isFrom, paperSetName, exerciseName, chapterId, textBookId, year;
    List<Image> images;
    ResultReceiver receiver;

    /**
     * Set by each update notification method and read by the cancel methods; the launch methods
     * use their own local NotificationManagerCompat instead.
     */
    NotificationManager notificationManager;

    /**
     * Notification ids, one per content kind; update, launch and cancel for a kind all use the
     * same id, so the "Downloaded" notice replaces the "Downloading" one rather than adding a
     * second.
     */
    public int CANCEL_BANK = 1534562;
    public int CANCEL_PAPER = 1111;
    public int CANCEL_SOLUTION = 333;

    public DownloadService()
    {
        // IntentService uses this name for its worker thread.
        super("DownloadService");
    }

    @Override
    protected void onHandleIntent(Intent intent)
    {
        Bundle extras = intent.getExtras();
        if (extras != null)
        {
            // The list must have been put in the extras as a Serializable; the cast is unchecked,
            // so a wrong element type shows up only when a task reads an item.
            images = (List<Image>) extras.getSerializable(Constant.KEY_IMAGES);
            exerciseName = extras.getString(Constant.KEY_EXERCISE_NAME);
            chapterTopicId = extras.getString(Constant.KEY_EXERCISE_ID);
            chapterId = extras.getString(Constant.KEY_CHAPTER_ID);
            subjectId = extras.getString(Constant.KEY_SUBJECT_ID);
            textBookId = extras.getString(Constant.KEY_TEXTBOOK_ID);
            chapterName = extras.getString(Constant.KEY_CHAPTER_NAME);
            paperSetName = extras.getString(Constant.KEY_PAPER_NAME);
            paperSetId = extras.getString(Constant.KEY_PAPER_ID);
            year = extras.getString(Constant.KEY_YEAR);
            yearId = extras.getString(Constant.KEY_YEAR_ID);
            isChapter = extras.getString(Constant.KEY_IS_CHAPTER);
            subjectName = extras.getString(Constant.KEY_SUBJECT_NAME);
            isFrom = extras.getString(Constant.KEY_IS_FROM_DOWNLOAD_OPTION);
            // The caller's ResultReceiver is stored under the plain key "receiver", not a Constant
            // key; every task sends its outcome to it.
            receiver = intent.getParcelableExtra("receiver");
        }
        try
        {
            // Case-insensitive match: "bank" and "paper" pick their tasks, and any other value
            // falls through to the textbook solution download.
            if (isFrom.equalsIgnoreCase("bank"))
            {
                // execute() starts the task's background work and get() blocks this worker thread
                // until doInBackground returns, so the intent is not finished while the download
                // runs. The task's constructor has already posted the "Downloading" notification
                // by this point.
                new DownloadImageTask(images, receiver, chapterId, subjectId, isChapter, chapterName, subjectName).execute().get();
            }
            else if (isFrom.equalsIgnoreCase("paper"))
            {
                new DownloadPaperImageTask(images, receiver, paperSetId, subjectName, paperSetName, year, subjectId, yearId).execute().get();
            }
            else
            {
                new DownloadSolutionImageTask(images, receiver, textBookId, exerciseName, chapterTopicId, subjectName, chapterName).execute().get();
            }


        }
        catch (Exception ex)
        {
            // Exceptions from get(), such as an interruption, and any thrown while choosing a task
            // end up here and are only printed; the tasks report their own download errors through
            // the receiver.
            ex.printStackTrace();
        }
    }

    /**
     * Question bank Notification methods starts
     **/

    public void updateBankNotification(String subjectName, String chapterName)
    {


        // Both branches fetch the system NotificationManager. On Android O and later the "bank"
        // channel must exist before a notification can be posted to it, so it is created here;
        // creating it again with the same id on later calls does not add a second channel.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O)
        {
            notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        }
        else
        {
            notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            NotificationChannel notificationChannel = new NotificationChannel("bank", "bank", NotificationManager.IMPORTANCE_LOW);
            notificationManager.createNotificationChannel(notificationChannel);
        }

        // The builder's channel id matches the channel created above; versions before O ignore it.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(DownloadService.this, "bank");

        builder.setContentTitle("Question Bank Downloading...")
                .setContentText(subjectName + ">" + chapterName)
                .setSmallIcon(R.drawable.ic_notification);

        // Max 0, progress 0 and indeterminate true show a moving bar with no percentage, because
        // the tasks track neither bytes nor image counts.
        builder.setProgress(0, 0, true);

        // Posting under CANCEL_BANK replaces any earlier bank notification with the same id.
        notificationManager.notify(CANCEL_BANK, builder.build());


    }
    /**
     * Posts the finished notice under the same id as the running one, so it takes its place.
     * setProgress(0, 0, false) removes the bar and setAutoCancel dismisses the notice when tapped.
     * Called from onPostExecute only after a "1" result.
     */
    private void launchBankNotification(String subjectName,String chapterName)
    {
        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(this);
        NotificationCompat.Builder b = new NotificationCompat.Builder(this, "bank");
        b.setSmallIcon(R.drawable.ic_notification);
        b.setProgress(0, 0, false);
        b.setContentTitle("Question bank Downloaded");
        b.setContentText(subjectName + ">" + chapterName);
        b.setAutoCancel(true);
        notificationManager.notify(CANCEL_BANK, b.build());
    }

    /**
     * Removes the bank notification; does nothing while no update call has set notificationManager
     * in this service instance.
     */
    public void cancelBankNotification()
    {
        if (notificationManager != null)
        {
            notificationManager.cancel(CANCEL_BANK);
        }
    }
/**Question bank Notification methods ends**/


    /**Paper Notification methods starts**/

    public void updatePaperNotification(String subjectName, String year, String paperSetName)
    {


        // Same pattern as the bank version, with the "paper" channel and the CANCEL_PAPER id; the
        // text joins subject, year and paper set name with " > ".
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O)
        {
            notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        }
        else
        {
            notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            NotificationChannel notificationChannel = new NotificationChannel("paper", "paper", NotificationManager.IMPORTANCE_LOW);
            notificationManager.createNotificationChannel(notificationChannel);
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(DownloadService.this, "paper");

        builder.setContentTitle("Question Paper Downloading...")
                .setContentText("Paper > " + subjectName + " > " + year + " > " + paperSetName)
                .setSmallIcon(R.drawable.ic_notification);

        builder.setProgress(0, 0, true);

        notificationManager.notify(CANCEL_PAPER, builder.build());


    }
    /**
     * Paper counterpart of launchBankNotification; replaces the "Downloading" paper notice under
     * CANCEL_PAPER with an auto-cancelling "Downloaded" one.
     */
    private void launchPaperNotification(String subjectName,String yearName,String paperName)
    {
        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(this);
        NotificationCompat.Builder b = new NotificationCompat.Builder(this, "paper");
        b.setSmallIcon(R.drawable.ic_notification);
        b.setProgress(0, 0, false);
        b.setContentTitle("Question Paper Downloaded");
        b.setContentText("Paper > " + subjectName + " > " + yearName + " > " + paperName);
        b.setAutoCancel(true);
        notificationManager.notify(CANCEL_PAPER, b.build());
    }

    /**
     * Returns the part after the last '/', so "a/b/q1.png" gives "q1.png". With no '/',
     * lastIndexOf is -1 and the whole string comes back; a path ending in '/' gives an empty name.
     */
    private String getImageName(String relativePath)
    {
        int index = relativePath.lastIndexOf('/');
        return relativePath.substring(index + 1, relativePath.length());
    }

    /**
     * Tells whether relative path segments, applied under base, stay inside base once symbolic
     * links and "." or ".." parts are resolved by getCanonicalPath. dirs holds the split relative
     * path whose last element is the file name, so the loop walks only the folder segments and the
     * file itself is checked through fileName. Example: base /f/img/QuestionPaper/3/7/9 with dirs
     * {"x", "..", "..", "q.png"} resolves to /f/img/QuestionPaper/3/7/9/x, then to base itself,
     * then to /f/img/QuestionPaper/3/7, which fails the prefix test, so the method returns false.
     */
    private boolean isInsideFolder(File base, String[] dirs, String fileName) throws IOException
    {
        String baseCanonical = base.getCanonicalPath();
        // Adding the separator keeps a sibling such as /f/img/QuestionPaper/3/7/90 from passing as
        // inside /f/img/QuestionPaper/3/7/9 by a plain prefix match.
        String basePrefix = baseCanonical + File.separator;
        File current = base;
        for (int i = 0; i < dirs.length - 1; i++)
        {
            current = new File(current, dirs[i]);
            String currentPath = current.getCanonicalPath();
            // An intermediate folder may resolve to base itself, for instance after an "x/.."
            // pair, and that is allowed; anything else must sit under basePrefix.
            if (!currentPath.equals(baseCanonical) && !currentPath.startsWith(basePrefix))
            {
                return false;
            }
        }
        // The file must resolve strictly below base, since base itself does not start with
        // basePrefix. getCanonicalPath can throw IOException, which the caller's catch blocks turn
        // into a failed download.
        return new File(current, fileName).getCanonicalPath().startsWith(basePrefix);
    }

    /**
     * Writes the connection's body to file, then closes both streams and the connection. When the
     * read or write fails, the partial file is deleted and the error is thrown on.
     */
    private void saveToFile(HttpURLConnection urlConnection, File file) throws IOException
    {
        // The output file is opened, and so created or truncated, before any byte is read from the
        // connection.
        FileOutputStream fileOutput = new FileOutputStream(file);

        InputStream inputStream = null;
        // Set only after the copy loop finishes, so an exception from read or write leaves it
        // false and the finally block deletes the partial file.
        boolean done = false;

        try
        {
            inputStream = urlConnection.getInputStream();

            // Copies in 1024-byte chunks; read returns -1 at the end of the stream, which ends the
            // loop.
            byte[] buffer = new byte[1024];
            int bufferLength = 0;

            while ((bufferLength = inputStream.read(buffer)) > 0)
            {
                fileOutput.write(buffer, 0, bufferLength);
            }
            done = true;
        }
        finally
        {
            // The output is closed before the delete below, so the file is no longer open when it
            // is removed; disconnect releases the connection whether or not the copy succeeded.
            fileOutput.close();
            if (inputStream != null)
            {
                inputStream.close();
            }
            urlConnection.disconnect();
            if (!done)
            {
                file.delete();
            }
        }
    }

    /**
     * Paper counterpart of cancelBankNotification; does nothing while notificationManager is still
     * null.
     */
    public void cancelPaperNotification()
    {
        if (notificationManager != null)
        {
            notificationManager.cancel(CANCEL_PAPER);
        }
    }




    /**Paper Notification ends**/

    /**Solution Notification methods starts**/

    public void updateSolutionNotification(String exerciseName, String subjectName, String chapterName){
        // Same pattern as the other update methods, using the "solution" channel and
        // CANCEL_SOLUTION. The text lists subject, chapter and exercise in that order, although
        // the parameters put exerciseName first.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        } else {
            notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            NotificationChannel notificationChannel = new NotificationChannel("solution", "solution", NotificationManager.IMPORTANCE_LOW);
            notificationManager.createNotificationChannel(notificationChannel);
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(DownloadService.this, "solution");

        builder.setContentTitle("TextBook Solution Downloading...")
                .setContentText("TextBook Solution > " + subjectName + " > " + chapterName + " > " + exerciseName)
                .setSmallIcon(R.drawable.ic_notification);

        builder.setProgress(0, 0, true);

        notificationManager.notify(CANCEL_SOLUTION, builder.build());

    }
    /**
     * Solution counterpart of launchBankNotification, posted under CANCEL_SOLUTION only after a
     * "1" result.
     */
    private void launchSolutionNotification(String exerciseName, String subjectName, String chapterName)
    {
        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(this);
        NotificationCompat.Builder b = new NotificationCompat.Builder(this, "solution");
        b.setSmallIcon(R.drawable.ic_notification);
        b.setProgress(0, 0, false);
        b.setContentTitle("TextBook Solution Downloaded");
        b.setContentText("TextBook Solution > " + subjectName + " > " + chapterName + " > " + exerciseName);
        b.setAutoCancel(true);
        notificationManager.notify(CANCEL_SOLUTION, b.build());
    }

    /**
     * Solution counterpart of cancelBankNotification.
     */
    public void cancelSolutionNotification(){
        if (notificationManager != null) {
            notificationManager.cancel(CANCEL_SOLUTION);
        }
    }

    /**Solution Notification methods ends**/



    /**
     * Solution Image Download Task start
     */

    private class DownloadSolutionImageTask extends AsyncTask<String, Void, String>
    {

        /**
         * Task-local copies of the values it needs; chapterId alone comes from the service field
         * rather than a parameter.
         */
        ResultReceiver receiver;
        List<Image> images;
        String textBookId, exerciseName, chapterTopicId, subjectName,chapterName, chapterId;

        public DownloadSolutionImageTask(List<Image> images, ResultReceiver receiver, String textBookId, String exerciseName, String chapterTopicId, String subjectName, String chapterName)
        {
            this.images = images;
            this.receiver = receiver;
            this.textBookId = textBookId;
            this.exerciseName = exerciseName;
            this.chapterTopicId = chapterTopicId;
            this.subjectName = subjectName;
            this.chapterName = chapterName;
            // chapterId is not a constructor parameter; it is read from the outer service field
            // that onHandleIntent set from KEY_CHAPTER_ID just before this task was built.
            this.chapterId = DownloadService.this.chapterId;
            // The "Downloading" notice appears as soon as the task is constructed, before
            // execute() is called.
            updateSolutionNotification(exerciseName,subjectName,chapterName);
        }

        @Override
        protected void onPreExecute()
        {
            super.onPreExecute();
        }

        /**
         * Returns "1" when the loop finishes without an exception, and "Error while downloading
         * record." when any image fails; onPostExecute checks only for "1".
         */
        @Override
        protected String doInBackground(String... urls)
        {
            try
            {
                // An empty list cancels the "Downloading" notice here but still falls through to
                // return "1", so onPostExecute reports success and posts the "Downloaded" notice.
                if (images.size() > 0)
                {
                    // Images are fetched one at a time. The first failure jumps to a catch block
                    // and the remaining images are not tried, while files already saved stay on
                    // disk.
                    for (int count = 0; count < images.size(); count++)
                    {
                        String imagePath = images.get(count).getImagePath();
                        URL url = new URL("http://" + imagePath);
                        HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
                        urlConnection.setRequestMethod("GET");
                        urlConnection.setReadTimeout(20000);
                        urlConnection.setConnectTimeout(20000);
                        // The connection is opened before the target path is checked, so a skipped
                        // image is still connected and then closed by the disconnect in the else
                        // branch below.
                        urlConnection.connect();

                        File dir, file;
                        String path;

                        // Root folder for all downloaded images, under the app's private files
                        // directory; its name comes from the img_path string resource.
                        path = getFilesDir().getPath() + "/" + getString(R.string.img_path);
                        dir = new File(path);
                        if (!dir.exists())
                        {
                            dir.mkdirs();
                        }
                        // An empty .nomedia file tells the Android media scanner to skip this
                        // folder, so these images stay out of gallery listings.
                        File nomedia = new File(dir, ".nomedia");
                        if (!nomedia.exists())
                        {
                            nomedia.createNewFile();
                        }
                        // The tree is built one level at a time: TextBookSolutions, then the
                        // textbook id, chapter id and topic id, each created if missing. For ids
                        // 4, 12 and 30 the target ends as
                        // filesDir/img_path/TextBookSolutions/4/12/30.
                        path += "/TextBookSolutions";
                        dir = new File(path);
                        if (!dir.exists())
                        {
                            dir.mkdirs();
                        }
                        path += "/" + textBookId;
                        dir = new File(path);
                        if (!dir.exists())
                        {
                            dir.mkdirs();
                        }
                        path += "/" + chapterId;
                        dir = new File(path);
                        if (!dir.exists())
                        {
                            dir.mkdirs();
                        }
                        path += "/" + chapterTopicId;
                        dir = new File(path);
                        if (!dir.exists())
                        {
                            dir.mkdirs();
                        }

                        // Removes the fixed host prefix wherever it occurs, leaving the
                        // server-side folders and file name, which are recreated under the id
                        // folder. Example: the prefix followed by "uploads/sol/q1.png" gives
                        // "uploads/sol/q1.png", saved as
                        // .../TextBookSolutions/4/12/30/uploads/sol/q1.png.
                        String relativePath = imagePath.replace("media.studyhost.example/", "");

                        // images whose path holds encoded spaces are skipped
                        if (!relativePath.contains("%20") && isInsideFolder(new File(path), relativePath.split("/"), getImageName(imagePath)))
                        {
                            // Reached only when isInsideFolder confirmed that every segment stays
                            // under the id folder, so the loop below can append the segments to
                            // path directly.
                            String[] imgPaths = relativePath.split("/");

                            // Walks every segment except the last, which is the file name; each
                            // one is created under the current path and then appended, so path
                            // ends as the image's own folder.
                            for (int i = 0; i < imgPaths.length - 1; i++)
                            {
                                dir = new File(path, imgPaths[i]);
                                if (!dir.exists())
                                {
                                    dir.mkdirs();
                                }
                                path += "/" + imgPaths[i];
                            }

                            // Taken from the full imagePath, whose last segment is the same as
                            // that of relativePath.
                            String imageName = getImageName(imagePath);

                            file = new File(path, imageName);

                            // createNewFile returns false when the file already exists; either way
                            // saveToFile below opens it for writing and replaces any earlier
                            // content.
                            if (file.createNewFile())
                            {
                                file.createNewFile();
                            }


                            // saveToFile disconnects the connection itself and deletes the file if
                            // the copy fails, then rethrows into the catch blocks below.
                            saveToFile(urlConnection, file);
                        }
                        else
                        {
                            // A skipped image closes its connection here and the loop moves on; it
                            // does not count as a failure.
                            urlConnection.disconnect();
                        }
                    }
                }
                else
                {
                    cancelSolutionNotification();
                }
            }
            catch (FileNotFoundException fe)
            {
                // The narrower IOException subclasses are listed before catch (Exception), as Java
                // requires; the digit prefixed to each log message tells which branch ran.
                fe.printStackTrace();
                cancelSolutionNotification();
                Logging.e("exception", "1" + fe.getMessage());
                return "Error while downloading record.";
            }
            catch (IllegalStateException iste)
            {
                // This branch and the next two do not cancel the notice themselves; onPostExecute
                // cancels it for any result other than "1".
                iste.printStackTrace();
                Logging.e("exception", "2" + iste.getMessage());
                return "Error while downloading record.";
            }
            catch (UnknownHostException uke)
            {
                uke.printStackTrace();
                Logging.e("exception", "3" + uke.getMessage());
                return "Error while downloading record.";
            }
            catch (SocketTimeoutException ste)
            {
                ste.printStackTrace();
                Logging.e("exception", "4" + ste.getMessage());
                return "Error while downloading record.";
            }
            catch (Exception e)
            {
                e.printStackTrace();
                cancelSolutionNotification();
                Logging.e("exception", "5" + e.getMessage());
                return "Error while downloading record.";
            }
            // Reached after every image was saved or skipped, or after an empty list.
            return "1";
        }

        @Override
        protected void onPostExecute(String result)   // result holds the return value of doInBackground() i.e. string object
        {
            Bundle b = new Bundle();
            // The receiver gets true under "progress" only for the "1" result, and false for the
            // error message.
            b.putBoolean("progress", "1".equals(result));
            // Sent with UPDATE_PROGRESS as the result code; receiver comes from the intent's
            // "receiver" extra and must be non-null here.
            receiver.send(UPDATE_PROGRESS, b);
            if ("1".equals(result))
            {
                // Uses the same id as the "Downloading" notice, so this replaces it.
                launchSolutionNotification(exerciseName, subjectName, chapterName);
            }
            else
            {
                cancelSolutionNotification();
            }
        }
    }


    /**
     * Paper image download task started
     */

    private class DownloadPaperImageTask extends AsyncTask<String, Void, String>
    {
        /**
         * The three ids only build the folder path; subjectName, year and paperSetName only fill
         * the notification text.
         */
        String paperSetId, subject_id, year_id, year, subjectName, paperSetName;
        List<Image> images;
        ResultReceiver receiver;

        /**
         * Posts the paper "Downloading" notice at construction, as the solution task does.
         */
        public DownloadPaperImageTask(List<Image> images, ResultReceiver receiver, String paperSetId, String subjectName, String paperSetName, String year, String subject_id, String year_id)
        {
            this.images = images;
            this.receiver = receiver;
            this.paperSetId = paperSetId;
            this.subjectName = subjectName;
            this.paperSetName = paperSetName;
            this.year = year;
            this.subject_id = subject_id;
            this.year_id = year_id;
            updatePaperNotification(subjectName, year, paperSetName);
        }

        @Override
        protected void onPreExecute()
        {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... urls)
        {
            try
            {
                if (images.size() > 0)
                {
                    for (int count = 0; count < images.size(); count++)
                    {
                        String imagePath = images.get(count).getImagePath();
                        URL url = new URL("http://" + imagePath);
                        HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
                        urlConnection.setRequestMethod("GET");
                        urlConnection.setReadTimeout(20000);
                        urlConnection.setConnectTimeout(20000);
                        urlConnection.connect();

                        File dir, file;
                        String path;

                        path = getFilesDir().getPath() + "/" + getString(R.string.img_path);
                        dir = new File(path);
                        if (!dir.exists())
                        {
                            dir.mkdirs();
                        }
                        File nomedia = new File(dir, ".nomedia");
                        if (!nomedia.exists())
                        {
                            nomedia.createNewFile();
                        }
                        // Target folder is filesDir/img_path/QuestionPaper, then subject id, year
                        // id and paper set id, created one level at a time; image sub-folders from
                        // the relative path go below it.
                        path += "/QuestionPaper";
                        dir = new File(path);
                        if (!dir.exists())
                        {
                            dir.mkdirs();
                        }
                        path += "/" + subject_id;
                        dir = new File(path);
                        if (!dir.exists())
                        {
                            dir.mkdirs();
                        }
                        path += "/" + year_id;
                        dir = new File(path);
                        if (!dir.exists())
                        {
                            dir.mkdirs();
                        }
                        path += "/" + paperSetId;
                        dir = new File(path);
                        if (!dir.exists())
                        {
                            dir.mkdirs();
                        }

                        String relativePath = imagePath.replace("media.studyhost.example/", "");

                        // Same rule as in the solution task: paths with "%20" or segments that
                        // would leave the paper set folder are skipped, and their connection is
                        // closed.
                        if (!relativePath.contains("%20") && isInsideFolder(new File(path), relativePath.split("/"), getImageName(imagePath)))
                        {
                            String[] imgPaths = relativePath.split("/");

                            for (int i = 0; i < imgPaths.length - 1; i++)
                            {
                                dir = new File(path, imgPaths[i]);
                                if (!dir.exists())
                                {
                                    dir.mkdirs();
                                }
                                path += "/" + imgPaths[i];
                            }

                            String imageName = getImageName(imagePath);

                            file = new File(path, imageName);

                            if (file.createNewFile())
                            {
                                file.createNewFile();
                            }


                            saveToFile(urlConnection, file);
                        }
                        else
                        {
                            urlConnection.disconnect();
                        }
                    }
                }
                else
                {
                    // As in the solution task, an empty list cancels the notice and still returns
                    // "1", so a "Downloaded" notice follows.
                    cancelPaperNotification();
                }
            }
            catch (FileNotFoundException fe)
            {
                fe.printStackTrace();
                // Unlike the other two tasks, every catch branch here cancels the paper notice at
                // once; onPostExecute cancels it again for the error result.
                cancelPaperNotification();
                Logging.e("exception", "1" + fe.getMessage());
                return "Error while downloading record.";
            }
            catch (IllegalStateException iste)
            {
                iste.printStackTrace();
                cancelPaperNotification();
                Logging.e("exception", "2" + iste.getMessage());
                return "Error while downloading record.";
            }
            catch (UnknownHostException uke)
            {
                uke.printStackTrace();
                cancelPaperNotification();
                Logging.e("exception", "3" + uke.getMessage());
                return "Error while downloading record.";
            }
            catch (SocketTimeoutException ste)
            {
                ste.printStackTrace();
                cancelPaperNotification();
                Logging.e("exception", "4" + ste.getMessage());
                return "Error while downloading record.";
            }
            catch (Exception e)
            {
                e.printStackTrace();
                cancelPaperNotification();
                Logging.e("exception", "5" + e.getMessage());
                return "Error while downloading record.";
            }
            return "1";
        }

        @Override
        protected void onPostExecute(String result)   // result holds the return value of doInBackground() i.e. string object
        {
            Bundle b = new Bundle();
            b.putBoolean("progress", "1".equals(result));
            receiver.send(UPDATE_PROGRESS, b);
            if ("1".equals(result))
            {
                // Replaces the "Downloading" paper notice under CANCEL_PAPER.
                launchPaperNotification(subjectName, year, paperSetName);
            }
            else
            {
                cancelPaperNotification();
            }
        }
    }

    /**
     * Question bank image download task started
     */
    private class DownloadImageTask extends AsyncTask<String, Void, String>
    {
        /**
         * isChapter picks the top folder in doInBackground and must be non-null there, since
         * equals is called on it.
         */
        ResultReceiver receiver;
        List<Image> images;
        String chapterId, subjectId, isChapter, chapterName, subjectName;

        public DownloadImageTask(List<Image> images, ResultReceiver receiver, String chapterId, String subjectId, String isChapter, String chapterName, String subjectName)
        {
            this.images = images;
            this.receiver = receiver;
            this.chapterId = chapterId;
            this.subjectId = subjectId;
            this.isChapter = isChapter;
            this.chapterName = chapterName;
            this.subjectName = subjectName;
            // Posts the bank "Downloading" notice at construction.
            updateBankNotification(subjectName,chapterName);

        }

        @Override
        protected String doInBackground(String... urls)
        {
            try
            {
                if (images.size() > 0)
                {
                    for (int count = 0; count < images.size(); count++)
                    {
                        String imagePath = images.get(count).getImagePath();
                        // Logs each image path before it is fetched; only this task does so.
                        Logging.d("apicall", "image path: " + imagePath);
                        URL url = new URL("http://" + imagePath);
                        HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
                        urlConnection.setRequestMethod("GET");
                        urlConnection.setReadTimeout(20000);
                        urlConnection.setConnectTimeout(20000);
                        urlConnection.connect();

                        File dir, file;
                        String path;

                        path = getFilesDir().getPath() + "/" + getString(R.string.img_path);
                        dir = new File(path);
                        if (!dir.exists())
                        {
                            dir.mkdirs();
                        }
                        File nomedia = new File(dir, ".nomedia");
                        if (!nomedia.exists())
                        {
                            nomedia.createNewFile();
                        }

                        // isChapter "1" selects ChapterType and any other value QuestionType. Both
                        // then add subject id and chapter id, giving for example
                        // filesDir/img_path/ChapterType/5/12 for subject 5 and chapter 12.
                        if (isChapter.equals("1"))
                        {
                            path += "/ChapterType";
                            dir = new File(path);
                            if (!dir.exists())
                            {
                                dir.mkdirs();
                            }
                        }
                        else
                        {
                            path += "/QuestionType";
                            dir = new File(path);
                            if (!dir.exists())
                            {
                                dir.mkdirs();
                            }
                        }

                        path += "/" + subjectId;
                        dir = new File(path);
                        if (!dir.exists())
                        {
                            dir.mkdirs();
                        }

                        path += "/" + chapterId;
                        dir = new File(path);
                        if (!dir.exists())
                        {
                            dir.mkdirs();
                        }

                        String relativePath = imagePath.replace("media.studyhost.example/", "");

                        // Same skip rule as in the other tasks, checked against the chapter
                        // folder.
                        if (!relativePath.contains("%20") && isInsideFolder(new File(path), relativePath.split("/"), getImageName(imagePath)))
                        {
                            String[] imgPaths = relativePath.split("/");

                            for (int i = 0; i < imgPaths.length - 1; i++)
                            {
                                dir = new File(path, imgPaths[i]);
                                if (!dir.exists())
                                {
                                    dir.mkdirs();
                                }
                                path += "/" + imgPaths[i];
                            }

                            String imageName = getImageName(imagePath);

                            file = new File(path, imageName);

                            if (file.createNewFile())
                            {
                                file.createNewFile();
                            }


                            saveToFile(urlConnection, file);
                        }
                        else
                        {
                            urlConnection.disconnect();
                        }
                    }
                }
                else
                {
                    // An empty list cancels the notice but still returns "1", so onPostExecute
                    // posts the bank "Downloaded" notice.
                    cancelBankNotification();
                }
            }
            catch (FileNotFoundException fe)
            {
                fe.printStackTrace();
                cancelBankNotification();
                Logging.e("exception", "1" + fe.getMessage());
                return "Error while downloading record.";
            }
            catch (IllegalStateException iste)
            {
                // As in the solution task, this branch and the next two leave the notice to
                // onPostExecute, which cancels it for the error result.
                iste.printStackTrace();
                Logging.e("exception", "2" + iste.getMessage());
                return "Error while downloading record.";
            }
            catch (UnknownHostException uke)
            {
                uke.printStackTrace();
                Logging.e("exception", "3" + uke.getMessage());
                return "Error while downloading record.";
            }
            catch (SocketTimeoutException ste)
            {
                ste.printStackTrace();
                Logging.e("exception", "4" + ste.getMessage());
                return "Error while downloading record.";
            }
            catch (Exception e)
            {
                e.printStackTrace();
                cancelBankNotification();
                Logging.e("exception", "5" + e.getMessage());
                return "Error while downloading record.";
            }
            return "1";
        }

        @Override
        protected void onPostExecute(String result)   // result holds the return value of doInBackground() i.e. string object
        {
            Bundle b = new Bundle();
            b.putBoolean("progress", "1".equals(result));
            // Sends false under "progress" for any error, and true only for "1".
            receiver.send(UPDATE_PROGRESS, b);
            if ("1".equals(result))
            {
                launchBankNotification(subjectName,chapterName);
            }
            else
            {
                cancelBankNotification();
            }
        }
    }
}
