/*
 * Caches chapter and video-series listings in four SQLite tables through DBHelper and rebuilds the
 * same model objects from them. Chapter data goes to chapter_video, one row per subject and
 * chapter, and to chapter_video_list, one row per video. Series data goes to series_video_table,
 * keyed by subject, chapter and group code, and to series_video_list. Each insert method checks
 * for a matching row first, so data already stored is skipped, with videos matched by videoURLID
 * alone. Readers query the parent table, then the video table once per parent row. The update
 * methods write per-video counters and flags to both video tables, and every method catches and
 * prints its own exceptions.
 */
package com.velvitec.smartstudy.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.velvitec.smartstudy.repository.pojo.rfchaptertitle.ListVideoURLInfomemberTitle;
import com.velvitec.smartstudy.repository.pojo.rfchaptertitle.ListVideosListBySubjectTitle;
import com.velvitec.smartstudy.repository.pojo.rfvideodetails.ListVideoURLInfomember;
import com.velvitec.smartstudy.repository.pojo.rfvideodetails.ListVideosListBySubject;
import com.velvitec.smartstudy.utility.Logging;

import java.util.ArrayList;
import java.util.List;

public class VideoDBController implements DBConstant{

    /**
     * Process-wide single instance, created lazily by getInstance and reused for every later call.
     */
    private static VideoDBController instance = null;
    /**
     * Context kept from the first getInstance call and handed to DBHelper.getInstance on every
     * database operation.
     */
    private Context context = null;
    /**
     * Prefix used for the console and Logging output of this class.
     */
    String TAG = "StudyDBController ";

    private VideoDBController(Context context) {
        this.context = context;
    }

    /**
     * Only the first call's context is stored. Later calls return the existing instance and ignore
     * the context they pass.
     */
    public static VideoDBController getInstance(Context context) {
        if (instance == null)
            instance = new VideoDBController(context);
        return instance;
    }

    /**
     * Stores each chapter once in chapter_video and each of its videos once in chapter_video_list,
     * skipping rows that the exists-checks already find. An exception outside the per-video try,
     * such as a null list or a null getVideoListModels(), stops the whole call, but rows inserted
     * before it remain.
     */
    public void insertChapterByVideo(List<ListVideosListBySubjectTitle> list){
        System.out.println(TAG+"getTextBookSolutionList()");
        // A video that throws, for example a null count reaching intValue(), is skipped. Rows
        // already inserted stay, and the remaining chapters and videos are still processed.
        try {
            // Both ContentValues are reused across iterations. Every key is put again before each
            // insert, so a row carries only the current item's values, never leftovers from the
            // previous one.
            ContentValues values=  new ContentValues();
            ContentValues videolist=  new ContentValues();
            for (int i = 0; i < list.size();i++) {
                values.put("video_chapter_id", list.get(i).getChapterID());
                values.put("video_chapter",list.get(i).getChapName());
                values.put("chapter_subject_id",list.get(i).getSubjectID());
                // The chapter row is matched on subject id and chapter id. An existing chapter is
                // not rewritten, but its videos are still walked below.
                if (!isChapterByVideoExist(list.get(i))) {
                    DBHelper.getInstance(context).insert("chapter_video", values);
                }
                // Videos are handled even when their chapter row was skipped, so new videos of a
                // known chapter are still added.
                for (int j = 0 ; j<list.get(i).getVideoListModels().size() ; j++){
                    try {
                    // The check runs before any value is put, so an already stored video costs
                    // only one query and leaves videolist as the previous video left it.
                    if (!isVideoExist(list.get(i).getVideoListModels().get(j))) {
                        videolist.put("boardID", list.get(i).getVideoListModels().get(j).getBoardID());
                        videolist.put("mediumID", list.get(i).getVideoListModels().get(j).getMediumID());
                        videolist.put("VideoMasterID", list.get(i).getVideoListModels().get(j).getVideoMasterID());
                        videolist.put("classID", list.get(i).getVideoListModels().get(j).getClassID());
                        videolist.put("subjectID", list.get(i).getVideoListModels().get(j).getSubjectID());
                        videolist.put("chapterID", list.get(i).getVideoListModels().get(j).getChapterID());
                        videolist.put("videoGroupID", list.get(i).getVideoListModels().get(j).getGetVideoURLID());
                        videolist.put("videoTitle", list.get(i).getVideoListModels().get(j).getVideoTitle());
                        videolist.put("description", list.get(i).getVideoListModels().get(j).getDescription());
                        videolist.put("videoURLPath", list.get(i).getVideoListModels().get(j).getVideoURLPath());
                        videolist.put("videoURLID", list.get(i).getVideoListModels().get(j).getGetVideoURLID());
                        videolist.put("videoCount", list.get(i).getVideoListModels().get(j).getVideoCount());
                        videolist.put("SubjectName", list.get(i).getVideoListModels().get(j).getSubjectName());
                        videolist.put("viewCount", list.get(i).getVideoListModels().get(j).getViewCount());
                        // intValue() unboxes the count, so a null count throws here, before insert
                        // is reached, and this video gets no row.
                        videolist.put("likeCount", list.get(i).getVideoListModels().get(j).getLikeCount().intValue());
                        videolist.put("disLikeCount", list.get(i).getVideoListModels().get(j).getDisLikeCount().intValue());
                        videolist.put("isLikedByCurrentUser", list.get(i).getVideoListModels().get(j).getIsLikeCurrentUserStatus().intValue());
                        videolist.put("disDisLikedByCurrentUser", list.get(i).getVideoListModels().get(j).getIsDisLikeCurrentUserStatus().intValue());
                        videolist.put("isFavouriteByCurrentUser", list.get(i).getVideoListModels().get(j).getFavoritStatusDatabase());
                        videolist.put("video_chapter",list.get(i).getVideoListModels().get(j).getChapterName());
                        videolist.put("viewCountYubtube",list.get(i).getVideoListModels().get(j).getYoutubeViewCount());
                        videolist.put("likeCountYubtube",list.get(i).getVideoListModels().get(j).getYoutubeLikeCount().intValue());
                        videolist.put("disLikeCountYubtube",list.get(i).getVideoListModels().get(j).getYoutubeDislikeCount().intValue());
                        DBHelper.getInstance(context).insert("chapter_video_list", videolist);
                    }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * True when chapter_video already has a row with this subject id and chapter id. Any
     * exception, including a null model, gives false, which lets the caller insert the chapter.
     */
    public boolean isChapterByVideoExist(ListVideosListBySubjectTitle listModel) {
        Logging.d(TAG, "isQuesPaperAlreadyExist()");
        boolean status = false;
        try {
            Cursor c = DBHelper.getInstance(context).selectAllWhere("chapter_video", "chapter_subject_id = ? and video_chapter_id = ?", new String[]{listModel.getSubjectID(), listModel.getChapterID()});
            // One row is enough; the cursor is not read further.
            if (c.moveToNext()) {
                status = true;
            }
            c.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return status;
    }

    /**
     * True when chapter_video_list already holds a row with this video's videoURLID, whatever its
     * chapter. An exception gives false.
     */
    public boolean isVideoExist(ListVideoURLInfomemberTitle infomember) {
        Logging.d(TAG, "isQuesPaperAlreadyExist()");
        boolean status = false;
        try {
            Cursor c = DBHelper.getInstance(context).selectAllWhere("chapter_video_list", "videoURLID = ?", new String[]{infomember.getGetVideoURLID()});
            if (c.moveToNext()) {
                status = true;
            }
            c.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return status;
    }

    /**
     * Returns the chapters stored for a subject, each carrying its videos. An empty result or any
     * failure returns the list built so far, possibly empty.
     */
    public ArrayList<ListVideosListBySubjectTitle> getVideoListByChapter(String chaptersubjectid){
        ArrayList<ListVideosListBySubjectTitle> list = new ArrayList<>();
        try {
            Cursor c = DBHelper.getInstance(context).selectAllWhere("chapter_video","chapter_subject_id = ? ",new String[] {chaptersubjectid});
            // getCount() > 0 guards the do-while, which would otherwise read a row before checking
            // the cursor has one. With zero rows the list stays empty.
            if (c.getCount() > 0 && c.moveToFirst()){
                do {
                    ListVideosListBySubjectTitle model = new ListVideosListBySubjectTitle();
                    model.setChapterID(c.getString(c.getColumnIndex("video_chapter_id")));
                    model.setChapName(c.getString(c.getColumnIndex("video_chapter")));
                    // The nested query filters videos by chapterID alone, so each chapter model
                    // gets every cached video with that chapter id.
                    model.setVideoListModels(getVideoListByChapterData(c.getString(c.getColumnIndex("video_chapter_id"))));
                    list.add(model);
                }while (c.moveToNext());
            }
            c.close();
        }catch (Exception e){
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Rebuilds the video models of one chapter from chapter_video_list. If a row fails to parse,
     * the catch returns the models completed before it and closes the cursor.
     */
    public ArrayList<ListVideoURLInfomemberTitle> getVideoListByChapterData(String chapterID){
        ArrayList<ListVideoURLInfomemberTitle> list = new ArrayList<>();
        Cursor c = null;
        try {
            c = DBHelper.getInstance(context).selectAllWhere("chapter_video_list","chapterID = ? ",new String[] {chapterID});
            if (c.getCount() > 0 && c.moveToFirst()){
                do {
                    ListVideoURLInfomemberTitle model = new ListVideoURLInfomemberTitle();
                    model.setChapterID(c.getString(c.getColumnIndex("chapterID")));
                    model.setBoardID(c.getString(c.getColumnIndex("boardID")));
                    model.setMediumID(c.getString(c.getColumnIndex("mediumID")));
                    model.setClassID(c.getString(c.getColumnIndex("classID")));
                    model.setVideoMasterID(c.getString(c.getColumnIndex("VideoMasterID")));
                    model.setSubjectID(c.getString(c.getColumnIndex("subjectID")));
                    model.setChapterName(c.getString(c.getColumnIndex("video_chapter")));
                    model.setVideoURLPath(c.getString(c.getColumnIndex("videoURLPath")));
                    model.setGetVideoURLID(c.getString(c.getColumnIndex("videoURLID")));
                    model.setVideoTitle(c.getString(c.getColumnIndex("videoTitle")));
                    model.setDescription(c.getString(c.getColumnIndex("description")));
                    // Counts were stored as integers and come back through getString; SQLite
                    // renders an integer 12 as "12", which parseInt turns back into 12. A null or
                    // non-numeric value throws NumberFormatException and ends the loop.
                    model.setViewCount(Integer.parseInt(c.getString(c.getColumnIndex("viewCount"))));
                    model.setLikeCount(Integer.parseInt(c.getString(c.getColumnIndex("likeCount"))));
                    model.setDisLikeCount(Integer.parseInt(c.getString(c.getColumnIndex("disLikeCount"))));
                    model.setIsLikeCurrentUserStatus(Integer.parseInt(c.getString(c.getColumnIndex("isLikedByCurrentUser"))));
                    model.setIsDisLikeCurrentUserStatus(Integer.parseInt(c.getString(c.getColumnIndex("disDisLikedByCurrentUser"))));
                    // The favourite flag is stored and read back as text, unlike the like and
                    // dislike flags, which are parsed to int.
                    model.setFavoritStatusDatabase(c.getString(c.getColumnIndex("isFavouriteByCurrentUser")));
                    model.setYoutubeViewCount(Integer.parseInt(c.getString(c.getColumnIndex("viewCountYubtube"))));
                    model.setYoutubeLikeCount(Integer.parseInt(c.getString(c.getColumnIndex("likeCountYubtube"))));
                    model.setYoutubeDislikeCount(Integer.parseInt(c.getString(c.getColumnIndex("disLikeCountYubtube"))));
                    list.add(model);
                }while (c.moveToNext());
            }
            // The cursor is closed on the normal path here and on the failure path in the catch
            // below.
            c.close();
        }catch (Exception e){
            e.printStackTrace();
            if (c != null) c.close();
        }
        return list;
    }



    /**
     * Same steps as insertChapterByVideo, for series data. Each item gives one series_video_table
     * row keyed by subject, chapter and group, and its videos go to series_video_list. The reused
     * ContentValues and the skipping of a video that throws apply here too.
     */
    public void insertSeriesChapterByVideo(List<ListVideosListBySubject> list){
        // Any exception outside the per-video try, such as a null getVideoSeriesModels(), ends the
        // whole call with earlier inserts kept.
        try {
            ContentValues values=  new ContentValues();
            ContentValues videolist=  new ContentValues();
            for (int i = 0; i < list.size();i++) {
                values.put("video_chapter_id", list.get(i).getVideoSeriesChapterID());
                values.put("series_name",list.get(i).getVideoSeriesName());
                // The group code is part of the series row's key, so one chapter of one subject
                // can hold several series rows.
                values.put("groubID",list.get(i).getVideoGroupCode());
                values.put("chapter_subject_id",list.get(i).getVideoSeriesSubjectID());
                // Matched on subject id, chapter id and group code together; a series row
                // differing in any of them is inserted.
                if (!isMainChapterByVideoExist(list.get(i))) {
                    DBHelper.getInstance(context).insert("series_video_table", values);
                }
                for (int j = 0 ; j<list.get(i).getVideoSeriesModels().size() ; j++){
                    try {
                    // Videos are deduplicated by videoURLID across the whole series_video_list
                    // table, not per series.
                    if (!isMainVideoExist(list.get(i).getVideoSeriesModels().get(j))) {
                        videolist.put("boardID", list.get(i).getVideoSeriesModels().get(j).getBoardID());
                        videolist.put("mediumID", list.get(i).getVideoSeriesModels().get(j).getMediumID());
                        videolist.put("VideoMasterID", list.get(i).getVideoSeriesModels().get(j).getVideoMasterID());
                        videolist.put("classID", list.get(i).getVideoSeriesModels().get(j).getClassID());
                        videolist.put("subjectID", list.get(i).getVideoSeriesModels().get(j).getSubjectId());
                        videolist.put("chapterID", list.get(i).getVideoSeriesModels().get(j).getChapterID());
                        videolist.put("videoGroupID", list.get(i).getVideoSeriesModels().get(j).getGetVideoURLID());
                        videolist.put("videoTitle", list.get(i).getVideoSeriesModels().get(j).getVideoTitle());
                        videolist.put("description", list.get(i).getVideoSeriesModels().get(j).getDescription());
                        videolist.put("videoURLPath", list.get(i).getVideoSeriesModels().get(j).getVideoURLPath());
                        videolist.put("videoURLID", list.get(i).getVideoSeriesModels().get(j).getGetVideoURLID());
                        videolist.put("videoCount", list.get(i).getVideoSeriesModels().get(j).getVideoCount());
                        videolist.put("SubjectName", list.get(i).getVideoSeriesModels().get(j).getSubjectName());
                        videolist.put("viewCount", list.get(i).getVideoSeriesModels().get(j).getViewCount());
                        videolist.put("likeCount", list.get(i).getVideoSeriesModels().get(j).getLikeCount().intValue());
                        videolist.put("disLikeCount", list.get(i).getVideoSeriesModels().get(j).getDisLikeCount().intValue());
                        // These flags arrive as strings and are parsed with Integer.valueOf. A
                        // non-numeric value throws and that video is skipped.
                        videolist.put("isLikedByCurrentUser", Integer.valueOf(list.get(i).getVideoSeriesModels().get(j).getIsLikeCurrentUserStatus()));
                        videolist.put("disDisLikedByCurrentUser", Integer.valueOf(list.get(i).getVideoSeriesModels().get(j).getIsDisLikeCurrentUserStatus()));
                        videolist.put("isFavouriteByCurrentUser", list.get(i).getVideoSeriesModels().get(j).getFavoritStatusDatabase());
                        videolist.put("chapterName",list.get(i).getVideoSeriesModels().get(j).getChapterName());
                        // The group name stored here is what getSeriesVideoListByChapterData
                        // filters on when it loads a series' videos.
                        videolist.put("videoSeriesName",list.get(i).getVideoSeriesModels().get(j).getVideoGroupName());
                        // The series table uses the ...Youtube column names, while
                        // chapter_video_list uses ...Yubtube; each reader uses its own table's
                        // spelling.
                        videolist.put("viewCountYoutube",list.get(i).getVideoSeriesModels().get(j).getYoutubeViewCount());
                        videolist.put("likeCountYoutube",list.get(i).getVideoSeriesModels().get(j).getYoutubeLikeCount().intValue());
                        videolist.put("disLikeCountYoutube",list.get(i).getVideoSeriesModels().get(j).getYoutubeDislikeCount().intValue());
                        DBHelper.getInstance(context).insert("series_video_list", videolist);
                    }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * True when series_video_table already has a row with this subject id, chapter id and group
     * code. Any exception gives false.
     */
    public boolean isMainChapterByVideoExist(ListVideosListBySubject infomember) {
        Logging.d(TAG, "isQuesPaperAlreadyExist()");
        boolean status = false;
        try {
            Cursor c = DBHelper.getInstance(context).selectAllWhere("series_video_table", "chapter_subject_id = ? and video_chapter_id = ? and groubID = ?", new String[]{infomember.getVideoSeriesSubjectID(), infomember.getVideoSeriesChapterID(), infomember.getVideoGroupCode()});
            if (c.moveToNext()) {
                status = true;
            }
            c.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return status;
    }

    /**
     * True when series_video_list already has a row with this videoURLID. Any exception gives
     * false, so the caller inserts.
     */
    public boolean isMainVideoExist(ListVideoURLInfomember infomember) {
        Logging.d(TAG, "isQuesPaperAlreadyExist()");
        boolean status = false;
        try {
            Cursor c = DBHelper.getInstance(context).selectAllWhere("series_video_list", "videoURLID = ?", new String[]{infomember.getGetVideoURLID()});
            if (c.moveToNext()) {
                status = true;
            }
            c.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return status;
    }

    /**
     * Returns the series rows stored for one chapter and subject, each with its videos. On an
     * empty cursor or a failure, the list built so far is returned.
     */
    public ArrayList<ListVideosListBySubject> getSeriesVideoListByChapter(String chapterID, String subjectId){
        ArrayList<ListVideosListBySubject> list = new ArrayList<>();
        try {
            Cursor c = DBHelper.getInstance(context).selectAllWhere("series_video_table","video_chapter_id = ?AND chapter_subject_id = ?",new String[] {chapterID, subjectId});
            if (c.getCount() > 0 && c.moveToFirst()){
                do {
                    ListVideosListBySubject model = new ListVideosListBySubject();
                    model.setVideoSeriesSubjectID(c.getString(c.getColumnIndex("chapter_subject_id")));
                    model.setVideoGroupCode(c.getString(c.getColumnIndex("groubID")));
                    // Chapter id and series name are read before the nested query, which uses them
                    // as its filter.
                    String chapterid = c.getString(c.getColumnIndex("video_chapter_id"));
                    String series = c.getString(c.getColumnIndex("series_name"));
                    model.setVideoSeriesName(series);
                    // A video shows under this series only when its stored videoSeriesName equals
                    // this row's series_name; the group code plays no part in the match.
                    model.setVideoSeriesModels(getSeriesVideoListByChapterData(chapterid, series));
                    list.add(model);
                }while (c.moveToNext());
            }
            c.close();
        }catch (Exception e){
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Loads the videos of one series in one chapter, matching chapterID and videoSeriesName. Parse
     * failures end the loop, return the models completed so far and close the cursor.
     */
    public ArrayList<ListVideoURLInfomember> getSeriesVideoListByChapterData(String chapterID, String videoSeriesName){
        ArrayList<ListVideoURLInfomember> list = new ArrayList<>();
        Cursor c = null;
        try {
            c = DBHelper.getInstance(context).selectAllWhere("series_video_list","chapterID = ? AND videoSeriesName = ?",new String[] {chapterID, videoSeriesName});
            if (c.getCount() > 0 && c.moveToFirst()){
                do {
                    ListVideoURLInfomember model = new ListVideoURLInfomember();
                    model.setChapterID(c.getString(c.getColumnIndex("chapterID")));
                    model.setBoardID(c.getString(c.getColumnIndex("boardID")));
                    model.setMediumID(c.getString(c.getColumnIndex("mediumID")));
                    model.setVideoMasterID(c.getString(c.getColumnIndex("VideoMasterID")));
                    model.setClassID(c.getString(c.getColumnIndex("classID")));
                    model.setSubjectId(c.getString(c.getColumnIndex("subjectID")));
                    model.setChapterName(c.getString(c.getColumnIndex("chapterName")));
                    model.setVideoURLPath(c.getString(c.getColumnIndex("videoURLPath")));
                    model.setGetVideoURLID(c.getString(c.getColumnIndex("videoURLID")));
                    model.setVideoTitle(c.getString(c.getColumnIndex("videoTitle")));
                    model.setDescription(c.getString(c.getColumnIndex("description")));
                    // videoCount is parsed here, so a row whose videoCount is null or not numeric
                    // ends the loop at this point.
                    model.setVideoCount(Integer.parseInt(c.getString(c.getColumnIndex("videoCount"))));
                    model.setViewCount(Integer.parseInt(c.getString(c.getColumnIndex("viewCount"))));
                    model.setLikeCount(Integer.parseInt(c.getString(c.getColumnIndex("likeCount"))));
                    model.setDisLikeCount(Integer.parseInt(c.getString(c.getColumnIndex("disLikeCount"))));
                    // Series like and dislike flags are handed back as the raw column string,
                    // though insertSeriesChapterByVideo stored them as integers.
                    model.setIsLikeCurrentUserStatus(c.getString(c.getColumnIndex("isLikedByCurrentUser")));
                    model.setIsDisLikeCurrentUserStatus(c.getString(c.getColumnIndex("disDisLikedByCurrentUser")));
                    model.setFavoritStatusDatabase(c.getString(c.getColumnIndex("isFavouriteByCurrentUser")));
                    model.setVideoGroupName(c.getString(c.getColumnIndex("videoSeriesName")));
                    model.setYoutubeViewCount(Integer.parseInt(c.getString(c.getColumnIndex("viewCountYoutube"))));
                    model.setYoutubeLikeCount(Integer.parseInt(c.getString(c.getColumnIndex("likeCountYoutube"))));
                    model.setYoutubeDislikeCount(Integer.parseInt(c.getString(c.getColumnIndex("disLikeCountYoutube"))));
                    list.add(model);
                }while (c.moveToNext());
            }
            c.close();
        }catch (Exception e){
            e.printStackTrace();
            if (c != null) c.close();
        }
        return list;
    }

    /**
     * The cached series video with this videoURLID, or null when it is not stored.
     */
    public ListVideoURLInfomember getVideoPostionbyID(String videoID) {
        // Stays null when no row matches or when the query throws.
        ListVideoURLInfomember model = null;
        try {
            Cursor c = DBHelper.getInstance(context).selectAllWhere("series_video_list", "videoURLID = ?", new String[]{videoID});
            // Only the first matching row is read. Since inserts skip a videoURLID already in the
            // table, normally there is at most one.
            if (c.moveToFirst()) {
                model = new ListVideoURLInfomember();
                // Only chapter id, video id, title and URL path are filled; the other fields keep
                // whatever the model's constructor leaves.
                model.setChapterID(c.getString(c.getColumnIndex("chapterID")));
                model.setGetVideoURLID(c.getString(c.getColumnIndex("videoURLID")));
                model.setVideoTitle(c.getString(c.getColumnIndex("videoTitle")));
                model.setVideoURLPath(c.getString(c.getColumnIndex("videoURLPath")));
            }
            c.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return model;
    }

    /**
     * Writes the new like and dislike counts and the current user's flags to the row with this
     * videoURLID in both video tables. A table without that video matches no row and stays
     * unchanged.
     */
    public void updateLikeDislike(int likeCount, int disLikeCount, String videoID,int isLikedbyCurrentUser,int isDisLikedbyCurrentUser) {
        try {
            ContentValues cv = new ContentValues();
            cv.put("likeCount", likeCount);
            cv.put("disLikeCount", disLikeCount);
            cv.put("isLikedByCurrentUser", isLikedbyCurrentUser);
            cv.put("disDisLikedByCurrentUser", isDisLikedbyCurrentUser);

            // The series table is updated first. If this call throws, the catch skips the chapter
            // table update too.
            DBHelper.getInstance(context).update("series_video_list", cv, "videoURLID = ?", new String[]{videoID});

            // A separate ContentValues is built for the second table with the same four values.
            ContentValues cv1 = new ContentValues();
            cv1.put("likeCount", likeCount);
            cv1.put("disLikeCount", disLikeCount);
            cv1.put("isLikedByCurrentUser", isLikedbyCurrentUser);
            cv1.put("disDisLikedByCurrentUser", isDisLikedbyCurrentUser);

            DBHelper.getInstance(context).update("chapter_video_list", cv1, "videoURLID = ?", new String[]{videoID});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets only the like count and the current user's like flag in both video tables; the dislike
     * columns keep their stored values.
     */
    public void updateLike(int likeCount, String videoID,int isLikedbyCurrentUser) {
        try {
            ContentValues cv = new ContentValues();
            cv.put("likeCount", likeCount);
            cv.put("isLikedByCurrentUser", isLikedbyCurrentUser);
            DBHelper.getInstance(context).update("series_video_list", cv, "videoURLID = ?", new String[]{videoID});

            ContentValues cv1 = new ContentValues();
            cv1.put("likeCount", likeCount);
            cv1.put("isLikedByCurrentUser", isLikedbyCurrentUser);
            DBHelper.getInstance(context).update("chapter_video_list", cv1, "videoURLID = ?", new String[]{videoID});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets only the dislike count and the current user's dislike flag in both video tables; the
     * like columns are untouched.
     */
    public void updateDisLike(int disLikeCount, String videoID,int isDisLikedbyCurrentUser) {
        try {
            ContentValues cv = new ContentValues();
            cv.put("disLikeCount", disLikeCount);
            cv.put("disDisLikedByCurrentUser", isDisLikedbyCurrentUser);
            DBHelper.getInstance(context).update("series_video_list", cv, "videoURLID = ?", new String[]{videoID});
            ContentValues cv1 = new ContentValues();

            cv1.put("disLikeCount", disLikeCount);
            cv1.put("disDisLikedByCurrentUser", isDisLikedbyCurrentUser);

            DBHelper.getInstance(context).update("chapter_video_list", cv1, "videoURLID = ?", new String[]{videoID});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets the stored view count for this video in both tables. The value replaces the old count;
     * nothing is added to it.
     */
    public void updateViews(int viewCount, String videoID) {
        try {
            ContentValues cv = new ContentValues();
            ContentValues cv1 = new ContentValues();
            cv.put("viewCount", viewCount);
            DBHelper.getInstance(context).update("series_video_list", cv, "videoURLID = ?", new String[]{videoID});
            cv1.put("viewCount", viewCount);
            DBHelper.getInstance(context).update("chapter_video_list", cv1, "videoURLID = ?", new String[]{videoID});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores the favourite status as the given string in both tables, matching how insert and read
     * treat that column as text.
     */
    public void favoriteStatus(String favoriteStatus, String videoID) {
        try {
            ContentValues cv = new ContentValues();
            cv.put("isFavouriteByCurrentUser", favoriteStatus);
            DBHelper.getInstance(context).update("series_video_list", cv, "videoURLID = ?", new String[]{videoID});
            ContentValues cv1 = new ContentValues();
            cv1.put("isFavouriteByCurrentUser", favoriteStatus);
            DBHelper.getInstance(context).update("chapter_video_list", cv1, "videoURLID = ?", new String[]{videoID});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes a subject's cached chapter rows and chapter videos. The series tables are not
     * touched.
     */
    public void deletSubjectVideo( String subjectID){
        try {
            // chapter_video is matched on chapter_subject_id and chapter_video_list on its own
            // subjectID column.
            DBHelper.getInstance(context).deleteWhere("chapter_video", "chapter_subject_id = ?", new String[]{subjectID});
            // If the first delete throws, this one is skipped and the subject's videos remain.
            DBHelper.getInstance(context).deleteWhere("chapter_video_list", "subjectID = ?", new String[]{subjectID});
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Writes the given string into the videoCount column of every chapter_video_list row of the
     * subject. series_video_list is not changed.
     */
    public  void updateVideoCount(String videoCount, String subjectID){
        try {
            ContentValues data=  new ContentValues();
            // The count is stored as text, while insertChapterByVideo writes it with whatever type
            // getVideoCount returns.
            data.put("videoCount", videoCount);

            DBHelper.getInstance(context).update("chapter_video_list", data, "subjectID = ?", new String[]{subjectID});
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
