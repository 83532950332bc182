/*
 * Fills a list of exam-analysis subjects; each row shows a name, year and chapter counts, an
 * image, a price and one action button whose label and colour depend on purchase state.
 * onBindViewHolder picks one of three states in order. A stored free date makes every row "Free",
 * the isFree or free flags hide all pricing, and otherwise the row is priced in rupees for India
 * or dollars elsewhere. In that priced case a bought subject gets a "View" button, and an unbought
 * one is checked against the local cart database to show either "Added" or a clickable cart area.
 * Adding to the cart writes through DatabaseManager, rebinds every row and tells the listener
 * through onCartItemAdd.
 */
package com.velvitec.smartstudy.presentation.dashboard.practicefragment.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velvitec.smartstudy.R;
import com.velvitec.smartstudy.database.DatabaseManager;
import com.velvitec.smartstudy.presentation.dashboard.practicefragment.payment.cartdetails.model.CartLocalData;
import com.velvitec.smartstudy.repository.pojo.rfpractice.ExamAnalysis;
import com.velvitec.smartstudy.utility.Constant;
import com.velvitec.smartstudy.utility.Preference;
import com.velvitec.smartstudy.utility.Utility;
import com.squareup.picasso.Picasso;

import java.util.List;

public class SeeAllExamAnalysisAdapter extends RecyclerView.Adapter<SeeAllExamAnalysisAdapter.DataObjectHolder> {

    private onRecyclerSolutionClickListener mItemClickListener;
    private Context context;
    private List<ExamAnalysis> mDataArray;
    /**
     * Compared case-insensitively with Constant.INDIA to choose rupee or dollar pricing; any other
     * value means dollars.
     */
    String country;
    Preference preference;
    /**
     * Either flag being true hides price, button and cart. Only isFree is checked again when the
     * cart area is tapped.
     */
    boolean free;
    boolean isFree;
    /**
     * Backs the cart state: read on each paid bind to choose between "Added" and the cart area,
     * and written when the cart area is tapped.
     */
    DatabaseManager databaseManager;
    public SeeAllExamAnalysisAdapter(Context context, List<ExamAnalysis> list, String country, boolean isFree, boolean free) {
        this.context = context;
        this.mDataArray = list;
        this.country = country;
        this.isFree = isFree;
        preference = Preference.getInstance(context);
        this.free = free;
        databaseManager = DatabaseManager.getInstance(context);
    }

    /**
     * Needed before any cart tap, since onCartItemAdd is called on this listener without a null
     * check.
     */
    public void setonItemSubjectClickListener(onRecyclerSolutionClickListener onItemClickListener) {
        this.mItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public DataObjectHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.row_see_all_examanalysis, parent, false);
        return new DataObjectHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final DataObjectHolder holder, int position) {
        final ExamAnalysis model = mDataArray.get(position);

        // Holders are recycled, so every view state the branches below may change is reset here
        // first. A branch that leaves a view alone gets these defaults; for example, the
        // struck-out price stays hidden when CheckDoubleValues returns false.
        holder.tvSellPrice.setVisibility(View.VISIBLE);
        holder.tvActualPrice.setVisibility(View.GONE);
        holder.btnLogin.setVisibility(View.GONE);
        holder.rlCart.setVisibility(View.VISIBLE);
        // Cleared so a recycled holder never carries the previous row's cart entry; it stays null
        // for rows priced at zero or less.
        holder.cartLocalData=null;
        holder.tvSubName.setText(Utility.capitalize(model.getSubName()));
        // For example, a year count of 5 and a chapter count of 12 give "5 Years  . 12 Chapter".
        holder.tvYearCount.setText(model.getYearCount() + " Years  . " + model.getChapterCount() + " Chapter");
        Picasso.get()
                .load(model.getImgAnalysis())
                .error(R.drawable.ic_video_placeholder)
                .placeholder(R.drawable.ic_video_placeholder).into(holder.imgAnalysis);

        // A non-empty free date in preferences overrides everything else: each row gets a green
        // "Free" button and no cart area. The purchase and cart checks are never reached here,
        // because they sit inside the final else.
        if (!preference.getFreeDate().equalsIgnoreCase("")){
            holder.btnLogin.setVisibility(View.VISIBLE);
            holder.btnLogin.setText("Free");
            holder.btnLogin.setTextColor(context.getResources().getColor(R.color.white));
            holder.btnLogin.setBackgroundResource(R.drawable.rounded_btn_green_filled);
            holder.rlCart.setVisibility(View.GONE);

            if (country.equalsIgnoreCase(Constant.INDIA)) {
                if (model.getPriceInr() > 0) {
                holder.tvSellPrice.setText(context.getString(R.string.Rs) + model.getPriceInr());
            } else {
                // INVISIBLE keeps the empty price's layout space, unlike GONE.
                holder.tvSellPrice.setVisibility(View.INVISIBLE);
            }} else {
                if (model.getPriceUsd() > 0) {
                holder.tvSellPrice.setText("$" + model.getPriceUsd());
            } else {
                holder.tvSellPrice.setVisibility(View.INVISIBLE);
            }
        }}else if (isFree || free) {
            holder.tvSellPrice.setVisibility(View.GONE);
            holder.btnLogin.setVisibility(View.GONE);
            holder.rlCart.setVisibility(View.GONE);
        }else {
            if (country.equalsIgnoreCase(Constant.INDIA)) {
                if (model.getPriceInr() > 0) {
                    holder.tvSellPrice.setText(context.getString(R.string.Rs) + model.getPriceInr());
                    // The market price is shown struck out only when both prices are positive, the
                    // sell price is lower, and CheckDoubleValues accepts the pair. For example,
                    // 499 with a market price of 799 adds a struck 799 beside it, while 799
                    // against 499 hides it.
                    if (model.getINR_PaperSetMarket() > 0.0 && model.getPriceInr() > 0.0
                            && model.getPriceInr() < model.getINR_PaperSetMarket()) {
                        if (Utility.CheckDoubleValues(model.getINR_PaperSetMarket(), model.getPriceInr())) {
                            holder.tvActualPrice.setText(Html.fromHtml("<strike>" + context.getString(R.string.Rs) + String.valueOf(model.getINR_PaperSetMarket() + "</strike>")));
                            holder.tvActualPrice.setVisibility(View.VISIBLE);
                        }
                    } else {
                        holder.tvActualPrice.setVisibility(View.GONE);
                    }
                    holder.btnLogin.setTextColor(context.getResources().getColor(R.color.oye_green));
                    holder.btnLogin.setText(context.getString(R.string.add_to_cart));
                    holder.btnLogin.setBackgroundResource(R.drawable.bg_add_cart_btn_with_border);
                    // The cart entry holds price, currency, name and subject id under the
                    // exam-analysis column; the cart lookup and insert below both use it.
                    holder.cartLocalData = new CartLocalData(model.getPriceInr(), Constant.INR, model.getSubName(), model.getSubId(), Constant.COLUMN_CART_EXAM_ANALYSIS);
                } else {
                    holder.btnLogin.setVisibility(View.VISIBLE);
                    holder.btnLogin.setText("Free");
                    holder.btnLogin.setTextColor(context.getResources().getColor(R.color.white));
                    holder.btnLogin.setBackgroundResource(R.drawable.rounded_btn_green_filled);
                    holder.tvSellPrice.setVisibility(View.INVISIBLE);
                    holder.rlCart.setVisibility(View.GONE);
                }
            } else {
                // Mirrors the rupee branch with the USD price, the USD market price and
                // Constant.USD.
                if (model.getPriceUsd() > 0) {
                    holder.btnLogin.setTextColor(context.getResources().getColor(R.color.oye_green));
                    holder.btnLogin.setText(context.getString(R.string.add_to_cart));
                    holder.btnLogin.setBackgroundResource(R.drawable.bg_add_cart_btn_with_border);
                    holder.tvSellPrice.setText("$" + model.getPriceUsd());
                    if (model.getUSD_PaperSetMarket() > 0.0 && model.getPriceUsd() > 0.0
                            && model.getPriceUsd() <
                            model.getUSD_PaperSetMarket()) {
                        if (Utility.CheckDoubleValues(model.getUSD_PaperSetMarket(),
                                model.getPriceUsd())) {
                            holder.tvActualPrice.setText(Html.fromHtml("<strike>" + "$" + String.valueOf(model.getUSD_PaperSetMarket() + "</strike>")));
                            holder.tvActualPrice.setVisibility(View.VISIBLE);
                        }
                    } else {
                        holder.tvActualPrice.setVisibility(View.GONE);
                    }

                    holder.cartLocalData = new CartLocalData(model.getPriceUsd(), Constant.USD, model.getSubName(), model.getSubId(), Constant.COLUMN_CART_EXAM_ANALYSIS);
                } else {
                    holder.btnLogin.setVisibility(View.VISIBLE);
                    holder.btnLogin.setText("Free");
                    holder.btnLogin.setTextColor(context.getResources().getColor(R.color.white));
                    holder.btnLogin.setBackgroundResource(R.drawable.rounded_btn_green_filled);
                    holder.tvSellPrice.setVisibility(View.INVISIBLE);
                    holder.rlCart.setVisibility(View.GONE);
                }
            }


        // A bought subject keeps its price visible and swaps the cart area for a "View" button. It
        // still builds the cart entry, then returns early so the cart lookup below is skipped.
        if (model.isUserBuySubject()) {
            holder.tvSellPrice.setVisibility(View.VISIBLE);
            holder.btnLogin.setVisibility(View.VISIBLE);
            holder.rlCart.setVisibility(View.GONE);
            holder.btnLogin.setTextColor(context.getResources().getColor(R.color.oye_green));
            holder.btnLogin.setText("View");
            holder.btnLogin.setBackgroundResource(R.drawable.bg_add_cart_btn_with_border);

            if (country.equalsIgnoreCase(Constant.INDIA)) {
                holder.tvSellPrice.setText(context.getString(R.string.Rs) + model.getPriceInr());
                if (model.getINR_PaperSetMarket() > 0.0 && model.getPriceInr() > 0.0 && model.getPriceInr() <
                        model.getINR_PaperSetMarket()) {
                    if (Utility.CheckDoubleValues(model.getINR_PaperSetMarket(), model.getPriceInr())) {
                        holder.tvActualPrice.setText(Html.fromHtml("<strike>" + context.getString(R.string.Rs) + String.valueOf(model.getINR_PaperSetMarket() + "</strike>")));
                        holder.tvActualPrice.setVisibility(View.VISIBLE);
                    }
                } else {
                    holder.tvActualPrice.setVisibility(View.GONE);
                }
                holder.cartLocalData = new CartLocalData(model.getPriceInr(), Constant.INR, model.getSubName(), model.getSubId(), Constant.COLUMN_CART_EXAM_ANALYSIS);
                // The price text was already written above even when zero or less, so the slot is
                // blanked afterwards.
                if (model.getPriceInr() <= 0) {
                    holder.tvSellPrice.setVisibility(View.INVISIBLE);
                }
            } else {
                holder.tvSellPrice.setText("$" + model.getPriceUsd());
                if (model.getUSD_PaperSetMarket() > 0.0 && model.getPriceUsd() > 0.0 && model.getPriceUsd() < model.getUSD_PaperSetMarket()) {
                    if (Utility.CheckDoubleValues(model.getUSD_PaperSetMarket(), model.getPriceUsd())) {
                        holder.tvActualPrice.setText(Html.fromHtml("<strike>" + "$" + String.valueOf(model.getUSD_PaperSetMarket() + "</strike>")));
                        holder.tvActualPrice.setVisibility(View.VISIBLE);
                    }
                } else {
                    holder.tvActualPrice.setVisibility(View.GONE);
                }
                holder.cartLocalData = new CartLocalData(model.getPriceUsd(), Constant.USD, model.getSubName(), model.getSubId(), Constant.COLUMN_CART_EXAM_ANALYSIS);
                if (model.getPriceUsd() <= 0) {
                    holder.tvSellPrice.setVisibility(View.INVISIBLE);
                }

            }holder.btnLogin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Routes the View button to the row's own click handler, so the listener
                    // receives onItemSubjectClickListener with this row's position.
                    holder.itemView.performClick();
                }
            });
            return;
        }

        // Looks up the entry built above in the local cart; a match replaces the cart area with a
        // green "Added" button.
        if (databaseManager.isCartItemExist(holder.cartLocalData)) {
            holder.btnLogin.setVisibility(View.VISIBLE);
            holder.rlCart.setVisibility(View.GONE);
            holder.btnLogin.setText("Added");
            holder.btnLogin.setTextColor(context.getResources().getColor(R.color.white));
            holder.btnLogin.setBackgroundResource(R.drawable.rounded_btn_green_filled);
        } else {
            // The cart listener is attached only to rows not yet in the cart.
            holder.rlCart.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Rechecks the state at tap time: nothing is added when isFree is set, a free
                    // date is stored, or the button reads "Free".
                    if (!isFree && preference.getFreeDate().equalsIgnoreCase("") && !holder.btnLogin.getText().toString().equalsIgnoreCase("Free")) {
                        databaseManager.insertIntoCart(holder.cartLocalData);
                        // Rebinding every row turns this one into "Added", because the cart lookup
                        // now finds its entry; the listener is told afterwards.
                        notifyDataSetChanged();
                        mItemClickListener.onCartItemAdd();
                    }
                }
            });
        }}

    }

    @Override
    public int getItemCount() {
        return mDataArray.size();
    }

    /**
     * Holds the row's views and the cart entry built for its current binding. A tap on the whole
     * row reports the adapter position when a listener is set.
     */
    public class DataObjectHolder extends RecyclerView.ViewHolder {
        View view;
        private TextView tvSubName, tvYearCount, tvSellPrice, tvActualPrice;
        private ImageView imgAnalysis;
        private Button btnLogin;
        private View rlCart;
        private CartLocalData cartLocalData;
        public DataObjectHolder(@NonNull View itemView) {
            super(itemView);
            view = itemView;
            tvSubName = itemView.findViewById(R.id.tvSubName);
            tvYearCount = itemView.findViewById(R.id.tvYearCount);
            tvSellPrice = itemView.findViewById(R.id.tvSellPrice);
            tvActualPrice = itemView.findViewById(R.id.tvActualPrice);
            imgAnalysis = itemView.findViewById(R.id.imgAnalysis);
            btnLogin = itemView.findViewById(R.id.btnLogin);
            rlCart = itemView.findViewById(R.id.rlCart);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mItemClickListener != null) {
                        mItemClickListener.onItemSubjectClickListener(v, getAdapterPosition());
                    }
                }
            });
        }
    }

    /**
     * Two callbacks: a row or View-button tap with its position, and a notice after a subject is
     * added to the cart.
     */
    public interface onRecyclerSolutionClickListener {
        void onItemSubjectClickListener(View view, int position);
        void onCartItemAdd();
    }
}
