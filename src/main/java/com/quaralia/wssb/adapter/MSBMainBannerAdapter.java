/*
 * Pager adapter for a carousel that seems to have no end. For a non-empty list it reports
 * Integer.MAX_VALUE pages, and each page maps its position into the list with a modulo, so the
 * banners repeat in order. Each page is a new ImageView whose picture ImageLoader loads from
 * PicUrl. destroyItem removes that view again.
 */
package com.quaralia.wssb.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.quaralia.wssb.models.BannerModel;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 首页轮播图适配: the page count runs on past the list, a page shows banner position % size.
 */
public class MSBMainBannerAdapter extends PagerAdapter {

    private Context context;
    private List<BannerModel> list;

    public MSBMainBannerAdapter(Context context, List<BannerModel> list, ViewPager viewPager) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // An empty list gives zero pages, which also keeps instantiateItem from computing position
        // % 0.
        return list.size() == 0 ? 0 : Integer.MAX_VALUE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The object returned by instantiateItem is the page's view itself.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView iv = new ImageView(context);
        iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // With 3 banners, page 7 shows list item 1, since 7 % 3 = 1.
        ImageLoader.getInstance().displayImage(list.get(position % list.size()).PicUrl, iv);
        container.addView(iv);
        return iv;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the same ImageView that instantiateItem added.
        container.removeView((View) object);
    }
}
