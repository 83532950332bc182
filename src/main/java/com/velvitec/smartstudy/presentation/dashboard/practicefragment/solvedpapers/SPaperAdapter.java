/*
 * Binds solved-paper subjects into rows and decides, for each row, whether to show a price with an
 * add-to-cart control, a "Free" or "Added" badge, or none of these. It then fills the title, the
 * image and a nested horizontal list of that subject's paper sets. onBindViewHolder checks its
 * cases in a fixed order: a non-empty free date in Preference first, then a purchased subject,
 * then the two constructor flags. A CartLocalData is built and checked against the local cart
 * database only in the last, paid branch. setItem is the shared tail of every branch, and it reads
 * the visibilities set before it to decide whether the arrow shows.
 */
package com.velvitec.smartstudy.presentation.dashboard.practicefragment.solvedpapers;

import android.app.Activity;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velvitec.smartstudy.R;
import com.velvitec.smartstudy.database.DatabaseManager;
import com.velvitec.smartstudy.presentation.dashboard.practicefragment.adapter.YearAdapter;
import com.velvitec.smartstudy.presentation.dashboard.practicefragment.model.SolvedPaperModel;
import com.velvitec.smartstudy.presentation.dashboard.practicefragment.payment.cartdetails.model.CartLocalData;
import com.velvitec.smartstudy.repository.pojo.rfpaperyear.ListPaperSetBySubject;
import com.velvitec.smartstudy.utility.Constant;
import com.velvitec.smartstudy.utility.Preference;
import com.velvitec.smartstudy.utility.Utility;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class SPaperAdapter extends RecyclerView.Adapter<SPaperAdapter.DataObjectHolder> {
    /**
     * Used by position in onBindViewHolder; a null list makes getItemCount report 0.
     */
    private List<SolvedPaperModel> mDataArray;
    private Activity context;
    /**
     * setItem replaces this on every bind, so after a bind it holds only the last bound row's
     * paper sets.
     */
    private List<ListPaperSetBySubject> yearList;
    /**
     * setItem also replaces this on every bind; each row gets its own YearAdapter, and this field
     * keeps only the most recent one.
     */
    private YearAdapter adapter;
    private onRecyclerSolutionClickListener mItemClickListener;
    private Preference preference;
    String country;
    /**
     * Both come from the activity; prices and the cart control appear only when both are false.
     */
    private boolean isFree, free;
    DatabaseManager databaseManager;


    /**
     * country is read from Preference once here, so a later country change shows only after a new
     * adapter is built.
     */
    public SPaperAdapter(Activity context, List<SolvedPaperModel> mDataSet, List<ListPaperSetBySubject> yearList, Preference preference,boolean isFree,boolean free) {
        this.context = context;
        this.mDataArray = mDataSet;
        this.yearList = yearList;
        this.preference = preference;
        this.country = preference.getCountry();
        this.isFree = isFree;
        this.free = free;
        databaseManager = DatabaseManager.getInstance(context);
    }

    public void setOnItemClickListener(onRecyclerSolutionClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    @Override
    public DataObjectHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).
                inflate(R.layout.row_solved_paper, parent, false);

        return new DataObjectHolder(view);
    }

    @Override
    public void onBindViewHolder(final DataObjectHolder holder, int position) {
        //setting data
        SolvedPaperModel model = mDataArray.get(position);
        // Rows are recycled and each branch below touches only some views, so every view and the
        // cart data are reset first; without this, a reused row could keep the previous row's
        // badge, price or cart entry.
        holder.tvSellPrice.setVisibility(View.VISIBLE);
        holder.tvActualPrice.setVisibility(View.GONE);
        holder.btnLogin.setVisibility(View.INVISIBLE);
        holder.rlCart.setVisibility(View.VISIBLE);
        holder.imgArrow.setVisibility(View.GONE);
        holder.cartLocalData = null;
        // A non-empty free date wins over every other case: each row shows a green "Free" badge
        // with the cart hidden, while the price, if positive, is still shown.
        if (!preference.getFreeDate().equalsIgnoreCase("")) {
            holder.btnLogin.setVisibility(View.VISIBLE);
            holder.btnLogin.setText("Free");
            holder.btnLogin.setTextColor(context.getResources().getColor(R.color.white));
            holder.btnLogin.setBackgroundResource(R.drawable.rounded_btn_green_filled);
            holder.rlCart.setVisibility(View.GONE);
            if (country.equalsIgnoreCase(Constant.INDIA)) {
                if (model.getPriceInr() > 0) {
                    String priceTxt = context.getString(R.string.Rs)+String.valueOf(model.getPriceInr());
                    holder.tvSellPrice.setText(" " + context.getResources().getString(R.string.dot) + " " + priceTxt);

                    // The struck-through market price appears only when both prices are positive,
                    // the sell price is below the market price, and Utility.CheckDoubleValues
                    // agrees; e.g. a sell price of 199 and a market price of 299 show the Rs
                    // string plus 199, with 299 struck out.
                    if (model.getPriceInrMarket() > 0.0 && model.getPriceInr()>0.0 && model.getPriceInr()< model.getPriceInrMarket()) {

                        if (Utility.CheckDoubleValues(model.getPriceInrMarket(), model.getPriceInr())) {
                            holder.tvActualPrice.setText(Html.fromHtml("<strike>" + context.getString(R.string.Rs) + String.valueOf(model.getPriceInrMarket() + "</strike>")));
                            holder.tvActualPrice.setVisibility(View.VISIBLE);
                        }
                    } else {
                        holder.tvActualPrice.setVisibility(View.GONE);
                    }

                } else {
                    holder.tvSellPrice.setVisibility(View.GONE);

                }
            } else {
                if (model.getPriceUsd() > 0) {
                    String priceTxt = String.valueOf(model.getPriceUsd());
                    holder.tvSellPrice.setText(" " + context.getResources().getString(R.string.dot) + " $" + priceTxt);

                    if (model.getPriceUsdMarket() > 0.0 && model.getPriceUsd()>0.0 && model.getPriceUsd()< model.getPriceUsdMarket()) {
                        if (Utility.CheckDoubleValues(model.getPriceUsdMarket(), model.getPriceUsd())) {
                            holder.tvActualPrice.setText("  " + context.getResources().getString(R.string.dot) + Html.fromHtml("<strike>" + context.getString(R.string.Rs) + String.valueOf(model.getPriceUsdMarket() + "</strike>")));
                            holder.tvActualPrice.setVisibility(View.VISIBLE);
                        }
                    } else {
                        holder.tvActualPrice.setVisibility(View.GONE);
                    }

                } else {
                    holder.tvSellPrice.setVisibility(View.GONE);

                }
            }
            setItem(model, holder);
            return;
        }
        // A bought subject shows no price, button or cart, so setItem will show the arrow for it.
        if (model.isUserBuySubject()) {
            holder.tvSellPrice.setVisibility(View.GONE);
            holder.btnLogin.setVisibility(View.GONE);
            holder.rlCart.setVisibility(View.GONE);
            setItem(model, holder);
            return;
        }

        // The paid branch, taken only when neither flag is set.
        if (!isFree && !free) {
            //setData
            if (country.equalsIgnoreCase(Constant.INDIA)) {
                if (model.getPriceInr() > 0) {
                    String priceTxt = context.getString(R.string.Rs)+String.valueOf(model.getPriceInr());
                        holder.tvSellPrice.setText(" " + context.getResources().getString(R.string.dot) + " " + priceTxt);

                        if (model.getPriceInrMarket() > 0.0 && model.getPriceInr()>0.0 && model.getPriceInr()< model.getPriceInrMarket()) {

                            if (Utility.CheckDoubleValues(model.getPriceInrMarket(), model.getPriceInr())) {
                                holder.tvActualPrice.setText(Html.fromHtml("<strike>" + context.getString(R.string.Rs) + String.valueOf(model.getPriceInrMarket() + "</strike>")));
                                holder.tvActualPrice.setVisibility(View.VISIBLE);
                            }
                        } else {
                            holder.tvActualPrice.setVisibility(View.GONE);
                        }

                    holder.btnLogin.setTextColor(context.getResources().getColor(R.color.oye_green));
                    holder.btnLogin.setText(context.getString(R.string.add_to_cart));
                    holder.btnLogin.setBackgroundResource(R.drawable.bg_add_cart_btn_with_border);
                    // This entry is both the key used by isCartItemExist below and the row
                    // inserted when the cart control is tapped.
                    holder.cartLocalData = new CartLocalData(model.getPriceInr(), Constant.INR, model.getSubName(), model.getSubId(), Constant.VALUE_CART_SOLVED);

                } else {
                    // A price of zero or less makes the row a free badge; cartLocalData stays null
                    // from the reset above when it reaches isCartItemExist.
                    holder.btnLogin.setVisibility(View.VISIBLE);
                    holder.btnLogin.setText("Free");
                    holder.btnLogin.setTextColor(context.getResources().getColor(R.color.white));
                    holder.btnLogin.setBackgroundResource(R.drawable.rounded_btn_green_filled);
                    holder.tvSellPrice.setVisibility(View.GONE);
                    holder.rlCart.setVisibility(View.GONE);

                }
            } else {
                if (model.getPriceUsd() > 0) {
                    String priceTxt = String.valueOf(model.getPriceUsd());
                        holder.btnLogin.setTextColor(context.getResources().getColor(R.color.oye_green));
                        holder.btnLogin.setText(context.getString(R.string.add_to_cart));
                        holder.btnLogin.setBackgroundResource(R.drawable.bg_add_cart_btn_with_border);
                        holder.tvSellPrice.setText(" " + context.getResources().getString(R.string.dot) + " $" + priceTxt);

                        if (model.getPriceUsdMarket() > 0.0 && model.getPriceUsd()>0.0 && model.getPriceUsd() < model.getPriceUsdMarket()) {
                            if (Utility.CheckDoubleValues(model.getPriceUsdMarket(), model.getPriceUsd())) {
                                holder.tvActualPrice.setText("  " + context.getResources().getString(R.string.dot) + Html.fromHtml("<strike>" + context.getString(R.string.Rs) + String.valueOf(model.getPriceUsdMarket() + "</strike>")));

                                holder.tvActualPrice.setVisibility(View.GONE);
                            }
                        } else {
                            holder.tvActualPrice.setVisibility(View.GONE);
                        }
                    holder.cartLocalData = new CartLocalData(model.getPriceUsd(), Constant.USD, model.getSubName(), model.getSubId(), Constant.VALUE_CART_SOLVED);

                } else {
                    holder.btnLogin.setVisibility(View.VISIBLE);
                    holder.btnLogin.setText("Free");
                    holder.btnLogin.setTextColor(context.getResources().getColor(R.color.white));
                    holder.btnLogin.setBackgroundResource(R.drawable.rounded_btn_green_filled);
                    holder.tvSellPrice.setVisibility(View.GONE);
                    holder.rlCart.setVisibility(View.GONE);
                }
            }

            // An item already in the cart swaps the cart control for a green "Added" badge, and no
            // tap handler is attached in this case.
            if (databaseManager.isCartItemExist(holder.cartLocalData)) {
                holder.btnLogin.setVisibility(View.VISIBLE);
                holder.rlCart.setVisibility(View.GONE);
                holder.btnLogin.setText("Added");
                holder.btnLogin.setTextColor(context.getResources().getColor(R.color.white));
                holder.btnLogin.setBackgroundResource(R.drawable.rounded_btn_green_filled);
            } else {
                // A tap adds the item only when there is no free date and the button text is not
                // "Free". notifyDataSetChanged then rebinds every row, so this row comes back as
                // "Added", and the listener then refreshes the cart count.
                holder.rlCart.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!isFree) {
                            if (preference.getFreeDate().equalsIgnoreCase("") && !holder.btnLogin.getText().toString().equalsIgnoreCase("Free")) {
                                databaseManager.insertIntoCart(holder.cartLocalData);
                                notifyDataSetChanged();
                                mItemClickListener.onCartItemAdd();
                            }
                        }
                    }
                });
            }
            setItem(model, holder);
        } else {

            holder.tvSellPrice.setVisibility(View.GONE);
            holder.btnLogin.setVisibility(View.GONE);
            holder.rlCart.setVisibility(View.GONE);
            setItem(model, holder);
        }
    }

    /**
     * Shared by every branch of onBindViewHolder. It sets the title and image, filters the model's
     * paper sets into a fresh list, and picks arrow visibility from the cart and button states the
     * caller already set.
     */
    private void setItem(SolvedPaperModel model, DataObjectHolder holder) {
        //title
        holder.tvSubName.setText(Utility.capitalize(model.getSubName()));

        // The placeholder drawable shows while the image loads and again if loading fails.
        Picasso.get().load(model.getSubImage()).error(R.drawable.ic_subject_placeholder).placeholder(R.drawable.ic_subject_placeholder).into(holder.imgPapers);

        //year
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        holder.rvYears.setLayoutManager(linearLayoutManager);
        holder.rvYears.setNestedScrollingEnabled(false);
        holder.rvYears.setHasFixedSize(true);
        // A new list is built for each bind, so rows never share paper-set entries.
        yearList = new ArrayList<>();
        for (int i = 0; i < model.getYearList().size(); i++) {

            String subId = model.getYearList().get(i).getSubId();
            // Only entries whose subject id matches this row's subject are copied; e.g. 5 entries
            // with 3 matches give the label "3 " plus the years string.
            if (model.getSubId().equals(subId)) {
                String paperSetId = model.getYearList().get(i).getPaperSetId();
                String paperSetName = model.getYearList().get(i).getPaperSetName();
                int paperTotalMarks = model.getYearList().get(i).getPaperTotalMarks();
                String year = model.getYearList().get(i).getYear();
                String yearId = model.getYearList().get(i).getYearId();
                String subjectName = model.getYearList().get(i).getSubjectName();

                ListPaperSetBySubject list = new ListPaperSetBySubject(year, yearId, paperSetId, paperSetName, subId, paperTotalMarks, subjectName);
                yearList.add(list);
            }
        }


        // The label is the same either way; only the arrow differs, and it shows only when both
        // the cart control and the button are hidden, i.e. for purchased rows or when a flag is
        // set.
        if (holder.rlCart.getVisibility() == View.VISIBLE || holder.btnLogin.getVisibility() == View.VISIBLE) {
            holder.tvYearsCount.setText(yearList.size() + " " + context.getResources().getString(R.string.txt_years));
            holder.imgArrow.setVisibility(View.GONE);
        } else {
            holder.tvYearsCount.setText(yearList.size() + " " + context.getResources().getString(R.string.txt_years));
            holder.imgArrow.setVisibility(View.VISIBLE);
        }
        adapter = new YearAdapter(context, yearList, preference);
        holder.rvYears.setAdapter(adapter);
    }

    @Override
    public int getItemCount() {
        if (mDataArray != null)
            return mDataArray.size();
        return 0;
    }

    /**
     * Caches the row's views. cartLocalData is per-row state, written by onBindViewHolder and read
     * by the cart tap handler.
     */
    public class DataObjectHolder extends RecyclerView.ViewHolder {
        private TextView tvSubName, tvYearsCount, tvSellPrice;
        private TextView tvActualPrice;
        private Button btnLogin;
        private RecyclerView rvYears;
        private CircleImageView imgPapers;
        View view;
        private View rlCart;
        private ImageView imgArrow;
        CartLocalData cartLocalData;

        public DataObjectHolder(View itemView) {
            super(itemView);
            view = itemView;
            tvActualPrice = itemView.findViewById(R.id.tvActualPrice);
            tvYearsCount = itemView.findViewById(R.id.tvYearsCount);
            tvSubName = itemView.findViewById(R.id.tvSubName);
            tvSellPrice = itemView.findViewById(R.id.tvSellPrice);
            btnLogin = itemView.findViewById(R.id.btnLogin);
            imgPapers = itemView.findViewById(R.id.imgPapers);
            rvYears = itemView.findViewById(R.id.rvYears);
            rlCart = itemView.findViewById(R.id.rlCart);
            imgArrow = itemView.findViewById(R.id.imgArrow);

            // A tap on the whole row reports the holder's current adapter position, and it is
            // ignored when no listener is set.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mItemClickListener != null)
                        mItemClickListener.onItemSolutionClickListener(view, getAdapterPosition());
                }
            });
        }
    }

    /**
     * SolvedPapersActivity implements this to open a subject's years and to refresh its cart count
     * after an add.
     */
    public interface onRecyclerSolutionClickListener {
        void onItemSolutionClickListener(View view, int position);

        void onCartItemAdd();
    }
}
