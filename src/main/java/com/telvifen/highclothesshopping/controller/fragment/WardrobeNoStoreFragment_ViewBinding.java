/*
 * Connects a wardrobe fragment to the views of its layout and lets it detach from them again. The
 * constructor finds each view by id in source, casts it to the field's type and stores it in the
 * fragment. Four of those views also get a click listener that forwards to the fragment's single
 * click method, and each of the four is also kept in a field of this class. unbind reverses all of
 * this and may run only once, after the constructor.
 */
package com.telvifen.highclothesshopping.controller.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvifen.highclothesshopping.R;

public class WardrobeNoStoreFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields this binding fills; it is set to null by unbind, and that null is how a
   * second unbind call is caught.
   */
  private WardrobeNoStoreFragment target;

  /**
   * Holds the tv_wardrobenostore_edit view only so that unbind can remove the click listener set
   * on it.
   */
  private View view2131297259;

  /**
   * Holds the all_checkBox_nostore view so unbind can remove its click listener.
   */
  private View view2131296311;

  /**
   * Holds the tv_togo_shop view so unbind can remove its click listener.
   */
  private View view2131297241;

  /**
   * Holds the ll_wardrobenostore_empty_nologin view so unbind can remove its click listener.
   */
  private View view2131296711;

  /**
   * Runs on the UI thread, because it reads views and sets listeners. Every lookup is a required
   * one, so an id missing from source makes binding fail. The quoted text names the field, and the
   * method if there is one, for that failure's message.
   */
  @UiThread
  public WardrobeNoStoreFragment_ViewBinding(final WardrobeNoStoreFragment target, View source) {
    this.target = target;

    View view;
    target.mTextViewTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'mTextViewTitleName'", TextView.class);
    // A view that both fills a field and takes a click listener is found once without a type, then
    // cast. The untyped reference is what this class keeps.
    view = Utils.findRequiredView(source, R.id.tv_wardrobenostore_edit, "field 'mTextViewEdit' and method 'click'");
    target.mTextViewEdit = Utils.castView(view, R.id.tv_wardrobenostore_edit, "field 'mTextViewEdit'", TextView.class);
    view2131297259 = view;
    // The debouncing listener stops a quick double tap from reaching click twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four listeners call the same click method, so the fragment must tell the sources
        // apart by the view it is passed.
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.all_checkBox_nostore, "field 'mCheckBoxNoStore' and method 'click'");
    target.mCheckBoxNoStore = Utils.castView(view, R.id.all_checkBox_nostore, "field 'mCheckBoxNoStore'", CheckBox.class);
    view2131296311 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.mTextViewPrice = Utils.findRequiredViewAsType(source, R.id.tv_nosotre_price, "field 'mTextViewPrice'", TextView.class);
    target.mTextViewResult = Utils.findRequiredViewAsType(source, R.id.tv_wardrobe_nosotre_result, "field 'mTextViewResult'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_togo_shop, "field 'mTextViewshop' and method 'click'");
    target.mTextViewshop = Utils.castView(view, R.id.tv_togo_shop, "field 'mTextViewshop'", TextView.class);
    view2131297241 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.mRecyclerViewWardNoStore = Utils.findRequiredViewAsType(source, R.id.rl_wardrobe_nostore, "field 'mRecyclerViewWardNoStore'", RecyclerView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mImageViewOther = Utils.findRequiredViewAsType(source, R.id.iv_title_other, "field 'mImageViewOther'", ImageView.class);
    target.mImageViewLeftBack = Utils.findRequiredViewAsType(source, R.id.iv_title_iamgeview, "field 'mImageViewLeftBack'", ImageView.class);
    target.mLinearLayoutEmpty = Utils.findRequiredViewAsType(source, R.id.ll_wardrobenostore_empty, "field 'mLinearLayoutEmpty'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_wardrobenostore_empty_nologin, "field 'mLinearLayoutEmptynologin' and method 'click'");
    target.mLinearLayoutEmptynologin = Utils.castView(view, R.id.ll_wardrobenostore_empty_nologin, "field 'mLinearLayoutEmptynologin'", LinearLayout.class);
    view2131296711 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.mLinearLayoutAll = Utils.findRequiredViewAsType(source, R.id.ll_wardrobenostore_all, "field 'mLinearLayoutAll'", LinearLayout.class);
    target.mLinearLayoutBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'mLinearLayoutBottom'", LinearLayout.class);
  }

  /**
   * Clears every field set in the constructor and detaches the four click listeners, so the
   * fragment no longer holds views after they are gone.
   */
  @Override
  @CallSuper
  public void unbind() {
    WardrobeNoStoreFragment target = this.target;
    // A second call finds target already null and throws instead of clearing anything again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before the fragment's own fields, so the guard above already applies if
    // a later step fails.
    this.target = null;

    target.mTextViewTitleName = null;
    target.mTextViewEdit = null;
    target.mCheckBoxNoStore = null;
    target.mTextViewPrice = null;
    target.mTextViewResult = null;
    target.mTextViewshop = null;
    target.mRecyclerViewWardNoStore = null;
    target.mToolbar = null;
    target.mImageViewOther = null;
    target.mImageViewLeftBack = null;
    target.mLinearLayoutEmpty = null;
    target.mLinearLayoutEmptynologin = null;
    target.mLinearLayoutAll = null;
    target.mLinearLayoutBottom = null;

    // Removes each listener before dropping the reference, because each anonymous listener holds
    // the fragment.
    view2131297259.setOnClickListener(null);
    view2131297259 = null;
    view2131296311.setOnClickListener(null);
    view2131296311 = null;
    view2131297241.setOnClickListener(null);
    view2131297241 = null;
    view2131296711.setOnClickListener(null);
    view2131296711 = null;
  }
}
