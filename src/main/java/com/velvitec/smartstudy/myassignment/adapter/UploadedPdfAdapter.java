/*
 * Lists the PDFs chosen for upload as icons, with a remove button on each. The icon depends only
 * on the row's position and cycles through four drawables. The adapter never changes
 * pdfFileListArrayList itself. Remove and open taps hand the position to the listener, which must
 * edit the list and notify.
 */
package com.velvitec.smartstudy.myassignment.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velvitec.smartstudy.R;
import com.velvitec.smartstudy.myassignment.model.ShowUploadedPdfModel;

import java.util.ArrayList;

public class UploadedPdfAdapter extends RecyclerView.Adapter<UploadedPdfAdapter.StudentDetailsPdfAdapterVH> {

    private Context context;

    /**
     * Target for both remove and open taps. It is null until setPDFItemClickListener is called.
     */
    private OnPDFItemClickListener onSummaryPDFItemClickListener;
    private ArrayList<ShowUploadedPdfModel> pdfFileListArrayList;


    /**
     * The caller's list is stored directly and read for the item count.
     */
    public UploadedPdfAdapter(Context context, ArrayList<ShowUploadedPdfModel> pdfFileListArrayList) {
        this.context = context;
        this.pdfFileListArrayList = pdfFileListArrayList;
    }

    public interface OnPDFItemClickListener {
        void onRemovePDFItemClickedListener(int position);

        void onPDFItemClickedListener(int position);
    }

    @NonNull
    @Override
    public UploadedPdfAdapter.StudentDetailsPdfAdapterVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.adapter_item_student_details_pdf, parent, false);
        return new StudentDetailsPdfAdapterVH(view);
    }

    @Override
    public void onBindViewHolder(@NonNull UploadedPdfAdapter.StudentDetailsPdfAdapterVH holder, int position) {

        ShowUploadedPdfModel showUploadedPdfModel = pdfFileListArrayList.get(position);

        // The icon is chosen from the position alone, not from anything in the model.
        setIcon(position, holder.pdfIconImg);
    }

    @Override
    public int getItemCount() {
        // The number of rows is the list size, and the icon pattern repeats every four rows.
        return pdfFileListArrayList.size();
    }

    class StudentDetailsPdfAdapterVH extends RecyclerView.ViewHolder {

        ImageView removeIcon, pdfIconImg;

        StudentDetailsPdfAdapterVH(View itemView) {
            super(itemView);

            removeIcon = itemView.findViewById(R.id.removeIcon);
            pdfIconImg = itemView.findViewById(R.id.pdfIconImg);

            removeIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onSummaryPDFItemClickListener != null) {
                        // Drops taps on holders that are detached or pending removal, when
                        // getAdapterPosition is NO_POSITION.
                        if (getAdapterPosition() != RecyclerView.NO_POSITION) {
                            onSummaryPDFItemClickListener.onRemovePDFItemClickedListener(getAdapterPosition());
                        }
                    }
                }
            });
            pdfIconImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onSummaryPDFItemClickListener != null) {
                        // The open tap uses the same guard, so the listener only gets valid
                        // positions.
                        if (getAdapterPosition() != RecyclerView.NO_POSITION) {
                            onSummaryPDFItemClickListener.onPDFItemClickedListener(getAdapterPosition());
                        }
                    }
                }
            });
        }

    }

    /**
     * Replacing the listener affects existing rows too, since the field is read at tap time.
     */
    public void setPDFItemClickListener(OnPDFItemClickListener onSummaryPDFItemClickListener) {
        this.onSummaryPDFItemClickListener = onSummaryPDFItemClickListener;
    }

    /**
     * Example: position 5 gives 5 % 4 = 1, so ic_pdf_icon2, and position 8 gives 0, so
     * ic_pdf_icon. A negative position gives a negative remainder, so no case matches and the view
     * stays cleared.
     */
    public void setIcon(int pos, ImageView fileImg) {
        // Clears the recycled view first, so that if no case matches it shows nothing rather than
        // another row's icon.
        fileImg.setImageDrawable(null);
        fileImg.setImageBitmap(null);
        switch (pos % 4) {
            case 0:
                fileImg.setImageResource(R.drawable.ic_pdf_icon);
                break;

            case 1:
                fileImg.setImageResource(R.drawable.ic_pdf_icon2);
                break;

            case 2:
                fileImg.setImageResource(R.drawable.ic_pdf_icon3);
                break;

            case 3:
                fileImg.setImageResource(R.drawable.ic_pdf_icon4);
                break;
        }
    }

}
