/*
 * Shows a swipeable pager of images taken from the JSON array in extra "p0", starting at index
 * "p1" when it is given. Each page is an ImageView loaded by Glide from a local path or a web
 * address. A page listener keeps an "n/total" counter in step with the page shown.
 */
package com.zalvorix.point_inspect.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.zalvorix.library.base.BaseTitleActivity;
import com.zalvorix.point_inspect.R;

import java.util.List;

/**
 * 说明：查看图片。p0 为图片路径或网址的 JSON 数组，p1（可选）为开始显示的序号。
 */
public class ImageActivity extends BaseTitleActivity {

    /**
     * Parsed once in onInit; its size is both the page count and the total in the counter.
     */
    private List<String> images;
    private TextView tvIndex;

    @Override
    protected void onInit(Bundle savedInstanceState) {
        bindContentView(R.layout.activity_image);
        setTitleBarColor(Color.WHITE);
        setUpIcon(R.mipmap.ic_arrow_left_dark);
        setTitleTextColor(ContextCompat.getColor(mContext, R.color.colorDark));
        setTitle("图片");
        images = JSON.parseArray(getIntent().getStringExtra("p0"), String.class);
        tvIndex = findViewById(R.id.tv_index);
        ViewPager viewPager = findViewById(R.id.view_pager);
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return images.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the ImageView itself as the page key, so a page matches
                // only its own view.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView imageView = new ImageView(mContext);
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                // 本地路径或网址
                Glide.with(mActivity).load(images.get(position)).into(imageView);
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // The pager calls this for pages it drops, and removing the view frees that page's
                // image.
                container.removeView((View) object);
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndex(position);
            }
        });
        // The start index defaults to 0 when "p1" is absent.
        int index = getIntent().getIntExtra("p1", 0);
        viewPager.setCurrentItem(index);
        // Called directly because the listener fires only on a page change, so starting on page 0
        // would otherwise leave the counter blank.
        showIndex(index);
    }

    // 显示 "2/5"
    private void showIndex(int position) {
        // Position 1 of 5 images shows "2/5".
        tvIndex.setText((position + 1) + "/" + images.size());
    }
}
