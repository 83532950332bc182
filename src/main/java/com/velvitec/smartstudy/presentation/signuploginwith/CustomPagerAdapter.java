/*
 * Supplies a ViewPager with one page per image resource, each page an inflated pager_item that
 * shows the image and the caption at the same index. Pages are built and added to the container on
 * demand and removed when the pager drops them.
 */
package com.velvitec.smartstudy.presentation.signuploginwith;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.velvitec.smartstudy.R;

public class CustomPagerAdapter extends PagerAdapter {

    private Context mContext;
    LayoutInflater mLayoutInflater;
    private int[] mResources;
    private String[] data;

    /**
     * The captions array must hold at least as many entries as mResources, because the page count
     * comes from mResources and each page reads data[position].
     */
    public CustomPagerAdapter(Context context,int[] mResources, String[] data) {
        mContext = context;
        mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.mResources = mResources;
        this.data = data;
    }

    @Override
    public int getCount() {
        return mResources.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as the page key, so a plain identity
        // comparison matches a view to its page.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View itemView = mLayoutInflater.inflate(R.layout.pager_item, container, false);
        ImageView imageView = itemView.findViewById(R.id.imageView);
        TextView tvWorkflow = itemView.findViewById(R.id.tvWorkflow);
        imageView.setImageResource(mResources[position]);
        tvWorkflow.setText(data[position]);
        container.addView(itemView);
        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
