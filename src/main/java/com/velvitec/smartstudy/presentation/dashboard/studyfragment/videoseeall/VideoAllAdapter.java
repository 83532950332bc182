/*
 * Binds a list of VideoSeriesModel entries to grid cells, each showing a subject image, the
 * subject name and the video count. getView reuses recycled cells, loads the image with Glide from
 * a path built from the subject ID, and installs a click handler that reports the cell's position
 * to the registered onGridViewClick listener.
 */
package com.velvitec.smartstudy.presentation.dashboard.studyfragment.videoseeall;

import com.velvitec.smartstudy.repository.ApiClient;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvitec.smartstudy.R;
import com.velvitec.smartstudy.presentation.dashboard.studyfragment.videodetail.model.VideoSeriesModel;
import com.velvitec.smartstudy.utility.Constant;
import com.bumptech.glide.Glide;

import java.util.List;

public class VideoAllAdapter extends BaseAdapter {

    private Context context;
    private List<VideoSeriesModel> dataModel;
    private onGridViewClick mCallItemClickListener;

    public VideoAllAdapter(Context context, List<VideoSeriesModel> dataModel) {
        this.context = context;
        this.dataModel = dataModel;
    }

    public void setOnItemClickListener(VideoAllAdapter.onGridViewClick mCallItemClickListener) {
        this.mCallItemClickListener = mCallItemClickListener;
    }

    @Override
    public int getCount() {
        return dataModel.size();
    }

    @Override
    public Object getItem(int i) {
        // Items are not exposed here: any index returns null, so listeners look entries up by
        // position in their own list.
        return null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (view == null) {
            // Inflates only when no recycled view is offered; the null parent means the row's root
            // layout parameters are not applied from the grid.
            view = layoutInflater.inflate(R.layout.row_video, null);
        }
        TextView tvVidSize = view.findViewById(R.id.tvVidSize);
        TextView tvSubName = view.findViewById(R.id.tvSubName);
        ImageView imgVideo = view.findViewById(R.id.imgVideo);
        // getSubjectId must not be null, since the length check below would throw; the
        // empty-string default in VideoSeriesModel prevents that unless a setter stored null.
        VideoSeriesModel subjectsChapterVideoModel = dataModel.get(position);

        // Loads only when the subject id is non-empty. The id appears twice in the path, e.g. "7"
        // gives ".../Subject_Syllabus/7/Syllabus_SpecificImage_7" plus Constant.JPG. A failed load
        // shows ic_workflow_dummy, as does an empty id.
        if (subjectsChapterVideoModel.getSubjectId().length() > 0)
            Glide.with(context).load(ApiClient.HOST + Constant.UPLOAD + "Subject_Syllabus/" + subjectsChapterVideoModel.getSubjectId() + "/Syllabus_SpecificImage_" + subjectsChapterVideoModel.getSubjectId() + Constant.JPG).error(R.drawable.ic_workflow_dummy).into(imgVideo);
        else
            Glide.with(context).load((String) null).error(R.drawable.ic_workflow_dummy).into(imgVideo);
        tvSubName.setText(subjectsChapterVideoModel.getSubjectName());
        // VideoCount is already a string; String.valueOf turns null into the text "null" instead
        // of throwing.
        tvVidSize.setText(String.valueOf(subjectsChapterVideoModel.getVideoCount()));
        // A new listener is attached on every bind so a recycled cell reports its current
        // position, not the one it was first built for.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps before setOnItemClickListener is called are ignored.
                if (mCallItemClickListener != null) {
                    mCallItemClickListener.onItemGridClickListener(view, position);
                }
            }
        });
        return view;
    }

    /**
     * Interface for all grid view item click
     */
    public interface onGridViewClick {
        public void onItemGridClickListener(View v, int position);
    }
}
