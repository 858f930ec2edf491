/*
 * Shows the images of one handling step as thumbnails that cannot be edited. It reuses the
 * item_image layout, hides its delete icon on every item and loads each FileInfo URL with Glide.
 */
package com.zalvorix.point_inspect.adapter;

import com.bumptech.glide.Glide;
import com.chad.recycler.BaseQuickAdapter;
import com.chad.recycler.BaseViewHolder;
import com.zalvorix.library.view.RatioImageView;
import com.zalvorix.point_inspect.R;
import com.zalvorix.point_inspect.bean.FileInfo;

public class OrderImageAdapter extends BaseQuickAdapter<FileInfo, BaseViewHolder> {

    public OrderImageAdapter() {
        super(R.layout.item_image);
    }

    @Override
    protected void convert(BaseViewHolder helper, FileInfo item) {
        RatioImageView imageView = helper.getView(R.id.iv_photo);
        helper.setVisible(R.id.iv_delete, false);
        Glide.with(mContext).load(item.url).into(imageView);
    }
}
