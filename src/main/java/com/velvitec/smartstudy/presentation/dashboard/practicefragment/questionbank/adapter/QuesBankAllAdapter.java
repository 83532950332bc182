/*
 * Binds a list of question-bank subjects into rows that show the subject name, the chapter and
 * question counts and a price, in INR or USD depending on the country. Each bind first resets the
 * row, then picks one state: a global free period (a non-empty free date in Preference), a subject
 * the user has bought, a free flag passed to the constructor, or a paid subject with an
 * add-to-cart control. Paid rows keep a CartLocalData in their holder. That entry is checked
 * against the DatabaseManager cart, and tapping the cart area inserts it, rebinds every row and
 * notifies the onQuestionClick listener. Row taps send the adapter position to the same listener,
 * which the cart tap calls without a null check, so setOnItemClickListener must run before any
 * cart tap.
 */
package com.velvitec.smartstudy.presentation.dashboard.practicefragment.questionbank.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velvitec.smartstudy.R;
import com.velvitec.smartstudy.database.DatabaseManager;
import com.velvitec.smartstudy.presentation.dashboard.practicefragment.payment.cartdetails.model.CartLocalData;
import com.velvitec.smartstudy.repository.pojo.rfpractice.QuestionBankList;
import com.velvitec.smartstudy.utility.Constant;
import com.velvitec.smartstudy.utility.Preference;
import com.velvitec.smartstudy.utility.Utility;

import java.util.List;

public class QuesBankAllAdapter extends RecyclerView.Adapter<QuesBankAllAdapter.DataObjectHolder> {

    private Context context;
    private List<QuestionBankList> mDataArray;
    /**
     * Holds the constructor's under argument. In binding it makes unbought rows free, and in the
     * cart click handler it blocks inserts.
     */
    private boolean isFree;
    /**
     * Holds the constructor's isFree argument, and is used only in binding to treat unbought rows
     * as free.
     */
    private boolean free;
    private onQuestionClick mItemClickListener;
    DatabaseManager databaseManager;
    /**
     * Compared case-insensitively against Constant.INDIA to choose INR prices; any other value,
     * USD.
     */
    String country;
    Preference preference;

    public class DataObjectHolder extends RecyclerView.ViewHolder {

        private TextView tvChapCount;
        private TextView tvQCount;
        private TextView tvSellPrice;
        private TextView tvActualPrice;
        private LinearLayout linearLayoutSellPrice;
        private Button btnLogin;
        private TextView tvSubName;


        private View rlCart;

        /**
         * Set during bind only for rows with a positive price, and null otherwise. The cart click
         * handler reads it at tap time, so it always reflects this holder's latest bind.
         */
        CartLocalData cartLocalData;
        View view;

        public DataObjectHolder(View itemView) {
            super(itemView);
            view = itemView;
            tvSubName = itemView.findViewById(R.id.tvSubName);
            tvChapCount = (TextView) itemView.findViewById(R.id.tvChapCount);
            tvQCount = (TextView) itemView.findViewById(R.id.tvQCount);
            tvSellPrice = (TextView) itemView.findViewById(R.id.tvSellPrice);
            tvActualPrice = (TextView) itemView.findViewById(R.id.tvActualPrice);
            linearLayoutSellPrice = (LinearLayout) itemView.findViewById(R.id.linearLayoutSellPrice);
            btnLogin = (Button) itemView.findViewById(R.id.btnLogin);

            rlCart = itemView.findViewById(R.id.rlCart);


            // The position is read when the click happens, not when the holder is built, so it
            // stays correct after rows move; RecyclerView reports NO_POSITION for a holder that is
            // not bound.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mItemClickListener != null) {
                        mItemClickListener.onItemClick(view, getAdapterPosition());
                    }
                }
            });
        }
    }

    /**
     * The list is kept by reference and is not copied, so changes made to it outside the adapter
     * show up after a notify call.
     */
    public QuesBankAllAdapter(Context context, List<QuestionBankList> mDataset, String country, boolean under, boolean isFree) {
        this.context = context;
        this.country = country;
        mDataArray = mDataset;

        this.isFree = under;
        this.free = isFree;
        preference = Preference.getInstance(context);
        databaseManager = DatabaseManager.getInstance(context);
    }

    public void setOnItemClickListener(final onQuestionClick mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    @Override
    public DataObjectHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated against the parent for layout params, but attachToRoot is false
        // because RecyclerView attaches rows itself.
        View view = LayoutInflater.from(context)
                .inflate(R.layout.row_q_bank_all, parent, false);
        return new DataObjectHolder(view);
    }

    @Override
    public void onBindViewHolder(final DataObjectHolder holder, int position) {

        final QuestionBankList questionBankList = mDataArray.get(position);
        // Holders are reused, so visibility and cart data are reset before every bind; without
        // this reset, a recycled row could keep a hidden price, a visible struck price or an old
        // cart entry.
        holder.tvSellPrice.setVisibility(View.VISIBLE);
        holder.btnLogin.setVisibility(View.INVISIBLE);
        holder.rlCart.setVisibility(View.VISIBLE);
        holder.tvActualPrice.setVisibility(View.GONE);
        holder.cartLocalData = null;
        // A non-empty free date means a global free period. Every row gets a green Free button and
        // no cart area, yet the price and struck market price are still shown.
        if (!preference.getFreeDate().equalsIgnoreCase("")) {

            holder.btnLogin.setVisibility(View.VISIBLE);
            holder.btnLogin.setText("Free");
            holder.btnLogin.setTextColor(context.getResources().getColor(R.color.white));
            holder.btnLogin.setBackgroundResource(R.drawable.rounded_btn_green_filled);
            holder.rlCart.setVisibility(View.GONE);

            if (country.equalsIgnoreCase(Constant.INDIA)) {
                if (questionBankList.getPriceInr() > 0) {
                    holder.tvSellPrice.setText(context.getString(R.string.Rs) + questionBankList.getPriceInr());
                    // The market price is shown struck through only when it is positive and the
                    // sell price lies strictly between 0 and it; for example, price 199 with
                    // market 499 shows the R.string.Rs prefix plus 199 and a struck 499. If
                    // CheckDoubleValues returns false, tvActualPrice stays GONE from the reset.
                    if (questionBankList.getINR_PaperSetMarket() > 0 && (questionBankList.getPriceInr() > 0 && questionBankList.getPriceInr() < questionBankList.getINR_PaperSetMarket())) {
                        if (Utility.CheckDoubleValues(questionBankList.getINR_PaperSetMarket(), questionBankList.getPriceInr())) {
                            holder.tvActualPrice.setText(Html.fromHtml("<strike>" + context.getString(R.string.Rs) + String.valueOf(questionBankList.getINR_PaperSetMarket() + "</strike>")));
                            holder.tvActualPrice.setVisibility(View.VISIBLE);
                        }
                    } else {
                        holder.tvActualPrice.setVisibility(View.GONE);
                    }
                } else {
                    holder.tvSellPrice.setVisibility(View.GONE);
                }
            } else {
                if (questionBankList.getPriceUsd() > 0) {
                    holder.tvSellPrice.setText("$" + questionBankList.getPriceUsd());
                    if (questionBankList.getUSD_PaperSetMarket() > 0 && (questionBankList.getPriceUsd() > 0 && questionBankList.getPriceUsd() < questionBankList.getUSD_PaperSetMarket())) {
                        if (Utility.CheckDoubleValues(questionBankList.getUSD_PaperSetMarket(), questionBankList.getPriceUsd())) {
                            holder.tvActualPrice.setText(Html.fromHtml("<strike>" + "$" + String.valueOf(questionBankList.getUSD_PaperSetMarket() + "</strike>")));
                            holder.tvActualPrice.setVisibility(View.VISIBLE);
                        }
                    } else {
                        holder.tvActualPrice.setVisibility(View.GONE);
                    }
                } else {
                    holder.tvSellPrice.setVisibility(View.GONE);
                }
            }
            holder.tvSubName.setText(Utility.capitalize(questionBankList.getSubName()));
            // With 12 chapters and 340 questions this reads "12 Chapters", then the R.string.dot
            // separator, then "340 Questions".
            holder.tvChapCount.setText(questionBankList.getChapCount() + " Chapters " + context.getResources().getString(R.string.dot) + " " + questionBankList.getTotalQues() + " Questions");

        } else {

            // A bought subject shows only its name and counts, with no price, button or cart area,
            // and it is never checked against the cart.
            if (questionBankList.isUserBuySubject()) {
                holder.tvSellPrice.setVisibility(View.GONE);
                holder.btnLogin.setVisibility(View.GONE);
                holder.rlCart.setVisibility(View.GONE);
                holder.tvSubName.setText(Utility.capitalize(questionBankList.getSubName()));
                holder.tvChapCount.setText(questionBankList.getChapCount() + " Chapters " + context.getResources().getString(R.string.dot) + " " + questionBankList.getTotalQues() + " Questions");
            } else if (isFree || free) {

                holder.tvSellPrice.setVisibility(View.GONE);
                holder.btnLogin.setVisibility(View.GONE);
                holder.rlCart.setVisibility(View.GONE);
                holder.tvSubName.setText(Utility.capitalize(questionBankList.getSubName()));
                holder.tvChapCount.setText(questionBankList.getChapCount() + " Chapters " + context.getResources().getString(R.string.dot) + " " + questionBankList.getTotalQues() + " Questions");

            } else {
                // In this paid path the button keeps INVISIBLE from the reset, so rlCart remains
                // the visible control for adding to the cart.
                if (country.equalsIgnoreCase(Constant.INDIA)) {
                    if (questionBankList.getPriceInr() > 0) {

                        if (questionBankList.getINR_PaperSetMarket() > 0 && (questionBankList.getPriceInr() > 0 && questionBankList.getPriceInr() < questionBankList.getINR_PaperSetMarket())) {
                            if (Utility.CheckDoubleValues(questionBankList.getINR_PaperSetMarket(), questionBankList.getPriceInr())) {
                                holder.tvActualPrice.setText(Html.fromHtml("<strike>" + context.getString(R.string.Rs) + String.valueOf(questionBankList.getINR_PaperSetMarket() + "</strike>")));
                                holder.tvActualPrice.setVisibility(View.VISIBLE);
                            }

                        } else {
                            holder.tvActualPrice.setVisibility(View.GONE);
                        }

                        holder.tvSellPrice.setText(context.getString(R.string.Rs) + questionBankList.getPriceInr());

                        holder.btnLogin.setTextColor(context.getResources().getColor(R.color.oye_green));
                        holder.btnLogin.setText(context.getString(R.string.add_to_cart));
                        holder.btnLogin.setBackgroundResource(R.drawable.bg_add_cart_btn_with_border);


                        // The cart entry holds the INR price and currency, the subject name and
                        // id, and the question-bank cart type. The cart lookup and the insert on
                        // tap both use it.
                        holder.cartLocalData = new CartLocalData(questionBankList.getPriceInr(), Constant.INR, questionBankList.getSubName(), questionBankList.getSubQuesID(), Constant.VALUE_CART_QUESTION_BANK);

                    } else {

                        // A price of zero or less shows a green Free button and hides the price
                        // and cart area; holder.cartLocalData stays null from the reset.
                        holder.btnLogin.setVisibility(View.VISIBLE);
                        holder.btnLogin.setText("Free");
                        holder.btnLogin.setTextColor(context.getResources().getColor(R.color.white));
                        holder.btnLogin.setBackgroundResource(R.drawable.rounded_btn_green_filled);
                        holder.tvSellPrice.setVisibility(View.GONE);
                        holder.rlCart.setVisibility(View.GONE);
                    }

                } else {
                    if (questionBankList.getPriceUsd() > 0) {

                        holder.btnLogin.setTextColor(context.getResources().getColor(R.color.oye_green));
                        holder.btnLogin.setText(context.getString(R.string.add_to_cart));
                        holder.btnLogin.setBackgroundResource(R.drawable.bg_add_cart_btn_with_border);

                        holder.tvSellPrice.setText("$" + questionBankList.getPriceUsd());

                        if (questionBankList.getUSD_PaperSetMarket() > 0 && (questionBankList.getPriceUsd() > 0 && questionBankList.getPriceUsd() < questionBankList.getUSD_PaperSetMarket())) {
                            if (Utility.CheckDoubleValues(questionBankList.getUSD_PaperSetMarket(), questionBankList.getPriceUsd()))

                            {
                                holder.tvActualPrice.setText(Html.fromHtml("<strike>" + "$" + String.valueOf(questionBankList.getUSD_PaperSetMarket() + "</strike>")));
                                holder.tvActualPrice.setVisibility(View.VISIBLE);
                            }
                        } else {
                            holder.tvActualPrice.setVisibility(View.GONE);
                        }

                        // Same entry as the INR path, but built from the USD price and
                        // Constant.USD.
                        holder.cartLocalData = new CartLocalData(questionBankList.getPriceUsd(), Constant.USD, questionBankList.getSubName(), questionBankList.getSubQuesID(), Constant.VALUE_CART_QUESTION_BANK);
                    } else {
                        holder.btnLogin.setVisibility(View.VISIBLE);
                        holder.btnLogin.setText("Free");
                        holder.btnLogin.setTextColor(context.getResources().getColor(R.color.white));
                        holder.btnLogin.setBackgroundResource(R.drawable.rounded_btn_green_filled);
                        holder.tvSellPrice.setVisibility(View.GONE);
                        holder.rlCart.setVisibility(View.GONE);
                    }
                }


                // This runs for every row that reaches the paid branch, including rows priced as
                // free. A match switches the row to a green Added button and hides the cart area,
                // so the same subject cannot be tapped in twice.
                if (databaseManager.isCartItemExist((holder.cartLocalData))) {
                    holder.btnLogin.setVisibility(View.VISIBLE);
                    holder.rlCart.setVisibility(View.GONE);
                    holder.btnLogin.setText("Added");
                    holder.btnLogin.setTextColor(context.getResources().getColor(R.color.white));
                    holder.btnLogin.setBackgroundResource(R.drawable.rounded_btn_green_filled);
                } else {


                    // The handler checks its conditions again when tapped, not when bound: the
                    // under flag must be false, no free date may be set, and the button text must
                    // not be Free.
                    holder.rlCart.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!isFree && preference.getFreeDate().equalsIgnoreCase("")) {
                                if (!holder.btnLogin.getText().toString().equalsIgnoreCase("Free")) {
                                    databaseManager.insertIntoCart(holder.cartLocalData);
                                    // Rebinding all rows makes this row pass the cart lookup again
                                    // and show Added; the listener is then told so it can update
                                    // any cart count it shows.
                                    notifyDataSetChanged();
                                    mItemClickListener.onCartItemAdd();
                                }
                            }
                        }
                    });


                }
                holder.tvSubName.setText(Utility.capitalize(questionBankList.getSubName()));
                holder.tvChapCount.setText(questionBankList.getChapCount() + " Chapters " + context.getResources().getString(R.string.dot) + " " + questionBankList.getTotalQues() + " Questions");

            }
        }
    }

    /**
     * A null list gives zero rows instead of throwing.
     */
    @Override
    public int getItemCount() {
        {
            if (mDataArray != null) {
                return mDataArray.size();
            } else return 0;
        }
    }

    /**
     * Callbacks for this adapter: onItemClick fires on a row tap with the current adapter
     * position, and onCartItemAdd fires after an item has been inserted into the cart and the rows
     * refreshed.
     */
    public interface onQuestionClick {
        void onItemClick(View view, int position);

        void onCartItemAdd();
    }
}
