/*
 * Binds each SamplePaper to a row showing its subject, paper count, price and a cart button,
 * choosing one of four display modes per row. If a free-trial date is stored, every row shows as
 * Free with prices but no cart. A bought subject shows neither price nor cart, and the isFree or
 * free flags hide them as well. Otherwise the row shows the price for its country and, when
 * priced, a cart item that can be added while it is not already in the cart. Each bind resets
 * visibility first because holders are reused, and row taps and cart additions go back through
 * onRecyclerViewItemClickListener.
 */
package com.velvitec.smartstudy.presentation.dashboard.practicefragment.samplepaper.adpater;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velvitec.smartstudy.R;
import com.velvitec.smartstudy.database.DatabaseManager;
import com.velvitec.smartstudy.presentation.dashboard.practicefragment.payment.cartdetails.model.CartLocalData;
import com.velvitec.smartstudy.repository.pojo.rfpractice.SamplePaper;
import com.velvitec.smartstudy.utility.Constant;
import com.velvitec.smartstudy.utility.Preference;
import com.velvitec.smartstudy.utility.Utility;

import java.util.List;

public class SamplePaperAllAdapter extends RecyclerView.Adapter<SamplePaperAllAdapter.DataObjectHolder> {

    private Context context;
    /**
     * The same list object the activity owns; getItemCount reads its size on each call.
     */
    private List<SamplePaper> mDataArray;
    String country;
    private onRecyclerViewItemClickListener mItemClickListener;
    /**
     * Copied once from the activity at construction and not updated afterwards.
     */
    private boolean isFree, free;
    /**
     * Decides which cart type an INR row's CartLocalData gets.
     */
    private String inputType;
    /**
     * preference supplies the free-trial date at both bind and click time. databaseManager answers
     * whether an item is already in the cart and stores new cart items.
     */
    Preference preference;
    DatabaseManager databaseManager;

    public SamplePaperAllAdapter(Context context, List<SamplePaper> mDataArray, String country, boolean isFree,boolean free, String inputType) {
        this.context = context;
        this.country = country;
        this.mDataArray = mDataArray;
        this.isFree = isFree;
        this.free = free;
        this.inputType = inputType;
        preference = Preference.getInstance(context);
        databaseManager = DatabaseManager.getInstance(context);

    }

    public void setOnItemClickListener(onRecyclerViewItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    @Override
    public DataObjectHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.row_sample_paper_all, parent, false);
        return new DataObjectHolder(view);
    }

    @Override
    public void onBindViewHolder(DataObjectHolder holder, int position) {

        final SamplePaper samplePaper = mDataArray.get(position);

        holder. tvSubName.setText(Utility.toTitleCase(samplePaper.getSubjectName()));
        holder. tvChapCount.setText(samplePaper.getSamplePaperCount()+ "" );

        // Zero or one gives the singular label, so a count of 0 reads "0 Paper".
        if(samplePaper.getSamplePaperCount()<= 1){
            holder.tvPaper.setText("Paper");
        }else{
            holder.tvPaper.setText("Papers");
        }

        // Holders are recycled, so every bind first restores defaults: price shown, struck price
        // hidden, button invisible, cart icon visible and no cart item. Each branch below changes
        // only what it needs.
        holder.tvSellPrice.setVisibility(View.VISIBLE);
        holder.tvActualPrice.setVisibility(View.GONE);
        holder.btnLogin.setVisibility(View.INVISIBLE);
        holder.rlCart.setVisibility(View.VISIBLE);
        holder.cartLocalData = null;


        // Any non-empty free-trial date puts every row in Free mode. The green Free label replaces
        // the cart icon, and prices still show when above zero.
        if (!preference.getFreeDate().equalsIgnoreCase("")) {
            holder.btnLogin.setVisibility(View.VISIBLE);
            holder.btnLogin.setText("Free");
            holder.btnLogin.setTextColor(context.getResources().getColor(R.color.white));
            holder.btnLogin.setBackgroundResource(R.drawable.rounded_btn_green_filled);
            holder.rlCart.setVisibility(View.GONE);

            if (country.equalsIgnoreCase(Constant.INDIA)) {
                if (samplePaper.getiNRSamplePaper() > 0) {
                    holder.tvSellPrice.setText(context.getString(R.string.dot) + " " + context.getString(R.string.Rs) +String.valueOf(samplePaper.getiNRSamplePaper()));
                    // The struck market price appears only when both prices are above zero, the
                    // selling price is lower and Utility.CheckDoubleValues accepts the pair. For
                    // example, selling 199 against market 299 passes the range checks, while 299
                    // against 199 does not. If CheckDoubleValues rejects the pair, the view stays
                    // hidden from the reset.
                    if (samplePaper.getINR_PaperSetMarket() > 0 && samplePaper.getiNRSamplePaper()>0 && samplePaper.getiNRSamplePaper()<samplePaper.getINR_PaperSetMarket()) {
                        if(Utility.CheckDoubleValues(samplePaper.getINR_PaperSetMarket(),samplePaper.getiNRSamplePaper())) {
                            holder.tvActualPrice.setText(
                                    Html.fromHtml("<strike>" + context.getString(R.string.Rs)
                                            + String.valueOf(samplePaper.getINR_PaperSetMarket()) + "</strike>"));
                            holder.tvActualPrice.setVisibility(View.VISIBLE);
                        }
                    } else
                        holder.tvActualPrice.setVisibility(View.GONE);

                } else {
                    // A zero INR price hides the price line, leaving only the Free label.
                    holder.tvSellPrice.setVisibility(View.GONE);

                }
            } else  {
                if (samplePaper.getuSDSamplePaper() > 0) {
                    holder.tvSellPrice.setText(context.getString(R.string.dot) + " " + "$" +  String.valueOf(samplePaper.getuSDSamplePaper()));
                    if (samplePaper.getUSD_PaperSetMarket() > 0 && samplePaper.getuSDSamplePaper()>0 && samplePaper.getuSDSamplePaper()<samplePaper.getUSD_PaperSetMarket()) {
                        if(Utility.CheckDoubleValues(samplePaper.getUSD_PaperSetMarket(),samplePaper.getuSDSamplePaper())){
                            // Unlike the INR line, the USD struck price is prefixed with spaces
                            // and the dot string.
                            holder.tvActualPrice.setText("  " +context.getResources().getString(R.string.dot)+
                                    Html.fromHtml("<strike>" + "$"
                                            + String.valueOf(samplePaper.getUSD_PaperSetMarket()) + "</strike>"));
                            holder.tvActualPrice.setVisibility(View.VISIBLE);
                        }
                    }
                    else
                        holder.tvActualPrice.setVisibility(View.GONE);

                } else {
                    holder.tvSellPrice.setVisibility(View.GONE);

                }
            }

            // Free-trial rows stop here, so no purchase check, cart item or cart listener is set
            // for them.
            return;
        }


        // A bought subject shows no price, button or cart icon.
        if (samplePaper.getUserBuySubject()) {
            holder.tvSellPrice.setVisibility(View.GONE);
            holder.btnLogin.setVisibility(View.GONE);
            holder.rlCart.setVisibility(View.GONE);
        } else {

            if (isFree||free) {
                holder.tvSellPrice.setVisibility(View.GONE);
                holder.btnLogin.setVisibility(View.GONE);
                holder.rlCart.setVisibility(View.GONE);

            } else {
                if (country.equalsIgnoreCase(Constant.INDIA)) {
                    if (samplePaper.getiNRSamplePaper() > 0) {
                        holder.tvSellPrice.setText(context.getString(R.string.dot) + " " + context.getString(R.string.Rs) + String.valueOf(samplePaper.getiNRSamplePaper()));
                        if (samplePaper.getINR_PaperSetMarket() > 0 && samplePaper.getiNRSamplePaper()>0 && samplePaper.getiNRSamplePaper()<samplePaper.getINR_PaperSetMarket()) {
                            if(Utility.CheckDoubleValues(samplePaper.getINR_PaperSetMarket(),samplePaper.getiNRSamplePaper())) {
                                holder.tvActualPrice.setText(Html.fromHtml("<strike>" + context.getString(R.string.Rs) + String.valueOf(samplePaper.getINR_PaperSetMarket()) + "</strike>"));
                                holder.tvActualPrice.setVisibility(View.VISIBLE);
                            }
                        } else
                            holder.tvActualPrice.setVisibility(View.GONE);
                        // The button gets the Add to cart style but stays invisible from the
                        // reset. It only becomes visible below, when the item is already in the
                        // cart.
                        holder.btnLogin.setTextColor(context.getResources().getColor(R.color.oye_green));
                        holder.btnLogin.setText(context.getString(R.string.add_to_cart));
                        holder.btnLogin.setBackgroundResource(R.drawable.bg_add_cart_btn_with_border);
                        // The cart item type follows inputType (sample paper or worksheet); any
                        // other value leaves cartLocalData null.
                        if (inputType.equals(Constant.KEY_SAMPLE_PAPER))
                            holder.cartLocalData = new CartLocalData(samplePaper.getiNRSamplePaper(), Constant.INR, samplePaper.getSubjectName(), samplePaper.getSubjectID(), Constant.VALUE_CART_SAMPLE_PAPER);
                        else if (inputType.equals(Constant.KEY_WORKSHEET))
                            holder.cartLocalData = new CartLocalData(samplePaper.getiNRSamplePaper(), Constant.INR, samplePaper.getSubjectName(), samplePaper.getSubjectID(), Constant.VALUE_CART_WORKSHEET);

                    } else {
                        // A zero price makes the row Free: a green label, no price line and no
                        // cart icon.
                        holder.btnLogin.setVisibility(View.VISIBLE);
                        holder.btnLogin.setText("Free");
                        holder.btnLogin.setTextColor(context.getResources().getColor(R.color.white));
                        holder.btnLogin.setBackgroundResource(R.drawable.rounded_btn_green_filled);
                        holder.tvSellPrice.setVisibility(View.GONE);
                        holder.rlCart.setVisibility(View.GONE);

                    }
                } else  {
                    if (samplePaper.getuSDSamplePaper() > 0) {
                        holder.btnLogin.setTextColor(context.getResources().getColor(R.color.oye_green));
                        holder.btnLogin.setText(context.getString(R.string.add_to_cart));
                        holder.btnLogin.setBackgroundResource(R.drawable.bg_add_cart_btn_with_border);

                        holder.tvSellPrice.setText(context.getString(R.string.dot) + " " + "$" +  String.valueOf(samplePaper.getuSDSamplePaper()));
                        if (samplePaper.getUSD_PaperSetMarket() > 0 && samplePaper.getuSDSamplePaper()>0 && samplePaper.getuSDSamplePaper()<samplePaper.getUSD_PaperSetMarket()) {
                            if(Utility.CheckDoubleValues(samplePaper.getUSD_PaperSetMarket(),samplePaper.getuSDSamplePaper())){
                                holder.tvActualPrice.setText("  " +context.getResources().getString(R.string.dot)+
                                        Html.fromHtml("<strike>" + "$"
                                                + String.valueOf(samplePaper.getUSD_PaperSetMarket()) + "</strike>"));
                                holder.tvActualPrice.setVisibility(View.VISIBLE);
                            }
                        }
                        else
                            holder.tvActualPrice.setVisibility(View.GONE);
                        // USD rows are tagged with the sample-paper cart type whatever inputType
                        // is.
                        holder.cartLocalData = new CartLocalData(samplePaper.getuSDSamplePaper(), Constant.USD, samplePaper.getSubjectName(), samplePaper.getSubjectID(), Constant.VALUE_CART_SAMPLE_PAPER);
                    } else {
                        holder.btnLogin.setVisibility(View.VISIBLE);
                        holder.btnLogin.setText("Free");
                        holder.btnLogin.setTextColor(context.getResources().getColor(R.color.white));
                        holder.btnLogin.setBackgroundResource(R.drawable.rounded_btn_green_filled);
                        holder.tvSellPrice.setVisibility(View.GONE);
                        holder.rlCart.setVisibility(View.GONE);

                    }

                }
                // The cartLocalData built above is the key for this lookup. An item already in the
                // cart shows the green Added label in place of the cart icon and gets no click
                // listener.
                if (databaseManager.isCartItemExist(holder.cartLocalData)) {
                    holder.btnLogin.setVisibility(View.VISIBLE);
                    holder.rlCart.setVisibility(View.GONE);
                    holder.btnLogin.setText("Added");
                    holder.btnLogin.setTextColor(context.getResources().getColor(R.color.white));
                    holder.btnLogin.setBackgroundResource(R.drawable.rounded_btn_green_filled);

                } else {
                    holder.rlCart.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The conditions are checked again at click time, and the label check
                            // skips rows marked Free. After inserting, the whole list is rebound
                            // so this row turns into Added. The callback then lets the activity
                            // refresh its cart count.
                            if (!isFree && preference.getFreeDate().equalsIgnoreCase("")) {
                                if (!holder.btnLogin.getText().toString().equalsIgnoreCase("Free")) {
                                    // add into database
                                    databaseManager.insertIntoCart(holder.cartLocalData);
                                    notifyDataSetChanged();
                                    mItemClickListener.onCartItemAdd();
                                }
                            }
                        }
                    });
                }
            }
        }

    }

    @Override
    public int getItemCount() {
        return mDataArray.size();
    }

    /**
     * Caches the row views. cartLocalData holds the item from the latest bind and is what the cart
     * click inserts.
     */
    public class DataObjectHolder extends RecyclerView.ViewHolder
    {
        View view;
        private TextView tvSubName, tvChapCount, tvSellPrice,tvActualPrice,tvQCount;
        private View rlCart;
        private Button btnLogin;
        CartLocalData cartLocalData;

        private TextView tvPaper;

        public DataObjectHolder(final View itemView) {
            super(itemView);
            this.view = itemView;
            tvSubName = itemView.findViewById(R.id.tvSubName);
            tvChapCount = itemView.findViewById(R.id.tvChapCount);
            tvQCount = itemView.findViewById(R.id.tvQCount);
            tvSellPrice = itemView.findViewById(R.id.tvSellPrice);
            tvActualPrice = itemView.findViewById(R.id.tvActualPrice);
            btnLogin = itemView.findViewById(R.id.btnLogin);
            rlCart = itemView.findViewById(R.id.rlCart);
            tvPaper=itemView.findViewById(R.id.tvPaper);

            // One listener is set per holder at creation. The position is read at click time, so
            // it follows the row's current place in the adapter.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mItemClickListener != null) {
                        mItemClickListener.onItemClickListener(v, getAdapterPosition());
                    }
                }
            });
        }
    }

    /**
     * Implemented by SamplePaperAllActivity: row taps open the paper screen, and cart additions
     * refresh its cart count.
     */
    public interface onRecyclerViewItemClickListener {
        void onItemClickListener(View v, int position);

        void onCartItemAdd();
    }
}
