/*
 * Supplies ViewPager pages for a list of banners: each page inflates a row layout, loads the
 * banner image into it with Glide, and opens ShowSocialPageActivity with the banner's URL when
 * tapped. This adapter adds its pages to the container and removes them again, and the page view
 * itself is the key object the pager matches in isViewFromObject.
 */
package com.velvitec.smartstudy.presentation.dashboard.studyfragment.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.velvitec.smartstudy.R;
import com.velvitec.smartstudy.presentation.dashboard.profilefragment.about.ShowSocialPageActivity;
import com.velvitec.smartstudy.repository.pojo.rfadvertiestment.Advetiesment;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;

public class AdvatiesmentAdapter extends PagerAdapter {
    private Context mContext;
    LayoutInflater mLayoutInflater;
    ArrayList<Advetiesment> adetimentModels;


    public AdvatiesmentAdapter(Context context, ArrayList<Advetiesment> adetimentModels) {
        this.mContext = context;
        this.adetimentModels = adetimentModels;
        // With a null context the constructor stops before getting the inflater, so
        // instantiateItem, which uses it, needs an adapter built with a non-null context.
        if (mContext == null) {
            return;
        }
        mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }

    @Override
    public int getCount() {
        return adetimentModels.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the inflated view itself, so the pager's key and the page are
        // the same object and an identity check is enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View itemView = mLayoutInflater.inflate(R.layout.row_advestiment, container, false);
        RoundedImageView imageView = itemView.findViewById(R.id.imageView);
        // DiskCacheStrategy.ALL lets Glide keep both the downloaded data and the decoded result on
        // disk, so pages recreated while swiping can reload from cache.
        Glide.with(mContext).load(adetimentModels.get(position).getBannerImage()).diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView);
        container.addView(itemView);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, ShowSocialPageActivity.class);
                intent.putExtra("url", adetimentModels.get(position).getURLPath());
                mContext.startActivity(intent);
            }
        });
        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
