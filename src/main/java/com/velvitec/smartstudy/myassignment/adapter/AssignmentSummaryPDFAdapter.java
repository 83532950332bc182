/*
 * Shows an assignment summary's attached PDFs as icons and reports which one was tapped. What a
 * row shows depends only on its position: setIcon cycles through four icon drawables. Taps on the
 * icon go to a listener that receives the position and maps it back to the caller's list.
 */
package com.velvitec.smartstudy.myassignment.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.velvitec.smartstudy.R;
import com.velvitec.smartstudy.repository.pojo.rf_myassigmentdetails.ResponseGetAssignmentSummaryModel;

import java.util.List;

public class AssignmentSummaryPDFAdapter extends RecyclerView.Adapter<AssignmentSummaryPDFAdapter.AssignmentSummaryPDFAdapterVH> {
    /**
     * Held by reference, not copied. getItemCount and every bind read it directly, so changes need
     * a notify call on this adapter.
     */
    private List<ResponseGetAssignmentSummaryModel.PdfFileList> pdfFileListArrayList;
    private Context context;
    private OnSummaryPDFItemClickListener onSummaryPDFItemClickListener;

    public AssignmentSummaryPDFAdapter(Context context, List<ResponseGetAssignmentSummaryModel.PdfFileList> pdfFileListArrayList) {
        this.context = context;
        this.pdfFileListArrayList = pdfFileListArrayList;

    }

    @Override
    public AssignmentSummaryPDFAdapterVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_item_assignment_summary_pdf, parent, false);
        return new AssignmentSummaryPDFAdapterVH(view);
    }

    @Override
    public void onBindViewHolder(final AssignmentSummaryPDFAdapterVH holder, final int position) {

        ResponseGetAssignmentSummaryModel.PdfFileList pdf=pdfFileListArrayList.get(position);


        // The icon is chosen from the position, not from the PDF item, so the same list order
        // always gives the same icon sequence.
        setIcon(position,holder.pdfIconImg);



    }

    @Override
    public int getItemCount() {
        return pdfFileListArrayList.size();
    }


    class AssignmentSummaryPDFAdapterVH extends RecyclerView.ViewHolder {

        ImageView pdfIconImg,removeIcon;

        AssignmentSummaryPDFAdapterVH(View view) {
            super(view);
            pdfIconImg = view.findViewById(R.id.pdfIconImg);

            // Only the icon reacts to taps. A tap while the row has no adapter position
            // (RecyclerView.NO_POSITION) is dropped rather than passed on as -1.
            pdfIconImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onSummaryPDFItemClickListener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {

                        onSummaryPDFItemClickListener.onPDFItemClickedListener(getAdapterPosition());

                    }
                }
            });

        }
    }

    /**
     * The click handler reads this field at tap time, so the listener can be set or replaced after
     * binding; null turns taps off.
     */
    public void setPDFItemClickListener(OnSummaryPDFItemClickListener listener) {
        this.onSummaryPDFItemClickListener = listener;
    }

    public interface OnSummaryPDFItemClickListener {
        void onPDFItemClickedListener(int position);
    }

    /**
     * Picks one of four drawables by position modulo 4. For example, position 5 gives index 1 and
     * so ic_pdf_icon2, and position 8 gives index 0. For a negative position the remainder is
     * negative, no case matches, and the image stays cleared.
     */
    public void setIcon(int position, ImageView imageView) {
        int IconIndex = position % 4;

        // Both the drawable and the bitmap are cleared first, so nothing from a recycled row
        // remains before the new icon is set.
        imageView.setImageDrawable(null);
        imageView.setImageBitmap(null);
        switch (IconIndex) {
            case 0:
                imageView.setImageResource(R.drawable.ic_pdf_icon);
                break;
            case 1:
                imageView.setImageResource(R.drawable.ic_pdf_icon2);
                break;
            case 2:
                imageView.setImageResource(R.drawable.ic_pdf_icon3);
                break;

            case 3:
                imageView.setImageResource(R.drawable.ic_pdf_icon4);
                break;
        }

    }
}
