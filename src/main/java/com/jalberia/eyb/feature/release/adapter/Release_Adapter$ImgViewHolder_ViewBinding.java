/*
 * Binds the three views of an image grid cell into Release_Adapter.ImgViewHolder with Butter
 * Knife's required-view lookups, and clears them again on unbind.
 */
package com.jalberia.eyb.feature.release.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalberia.eyb.R;

public class Release_Adapter$ImgViewHolder_ViewBinding implements Unbinder {
  private Release_Adapter.ImgViewHolder target;

  @UiThread
  public Release_Adapter$ImgViewHolder_ViewBinding(Release_Adapter.ImgViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails with an exception if the id is missing from the inflated layout or the
    // view has another type, so the holder fields are not left null after binding.
    target.img = Utils.findRequiredViewAsType(source, R.id.item, "field 'img'", ImageView.class);
    target.img_delete = Utils.findRequiredViewAsType(source, R.id.img_delete_grid, "field 'img_delete'", ImageView.class);
    target.tv_cover = Utils.findRequiredViewAsType(source, R.id.tv_cover_imgselector_item, "field 'tv_cover'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Release_Adapter.ImgViewHolder target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img = null;
    target.img_delete = null;
    target.tv_cover = null;
  }
}
