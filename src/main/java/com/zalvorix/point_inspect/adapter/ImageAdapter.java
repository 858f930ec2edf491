/*
 * Shows a grid of photos in which position 0 is always an add button, so whatever item is stored
 * there is never drawn. Every later item is a URL loaded with Glide, and only those rows show a
 * delete icon, whose clicks go to the child click listener.
 */
package com.zalvorix.point_inspect.adapter;

import com.bumptech.glide.Glide;
import com.chad.recycler.BaseQuickAdapter;
import com.chad.recycler.BaseViewHolder;
import com.zalvorix.library.view.RatioImageView;
import com.zalvorix.point_inspect.R;

public class ImageAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public ImageAdapter() {
        super(R.layout.item_image);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // 第一项为添加按钮
        boolean isFirstPosition = helper.getLayoutPosition() == 0;
        helper.setVisible(R.id.iv_delete, !isFirstPosition)
                .addOnClickListener(R.id.iv_delete);
        RatioImageView imageView = helper.getView(R.id.iv_photo);
        if (isFirstPosition) {
            imageView.setImageResource(R.drawable.ic_add_theme);
        } else {
            Glide.with(mContext).load(item).into(imageView);
        }
    }
}
