/*
 * Binds the item_home_style_content_featured_8 layout to a HomeFeaturedItemViewModel. The only
 * dynamic part is the click command on one image. Every other view in the layout is looked up by
 * id and left as it was inflated. setViewModel and invalidateAll set bits in mDirtyFlags and
 * request a rebind, and executeBindings clears those bits and binds onClickMore. No observable
 * fields are registered, so only a new view model or a full invalidate updates this item.
 */
package com.telvalix.shrmt.databinding;

import android.view.View;

import com.telvalix.shrmt.R;

 public class ItemHomeStyleContentFeatured8BindingImpl extends com.telvalix.shrmt.databinding.ItemHomeStyleContentFeatured8Binding  {

  // 动态绑定运行环境（位标记告知运行环境该布局需要更新数据）
 private long mDirtyFlags = -1L;
 // include 布局信息（本布局没有）
 private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
 // 视图 ID 与绑定数组下标的映射
 private static final android.util.SparseIntArray sViewsWithIds;
  // View(id = root)
 private final android.widget.FrameLayout mboundView0;
 private final android.widget.LinearLayout mboundView1;
 private final android.widget.ImageView mboundView2;

 
 static {
    sIncludes = null;

    // Twelve ID-only views fill slots 3 to 14, after the three tagged views in slots 0 to 2. The
    // size of 15 passed to mapBindings must reach index 14.
    sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.llyt_click_more, 3);
        sViewsWithIds.put(R.id.iv_icon_1, 4);
        sViewsWithIds.put(R.id.rl_1, 5);
        sViewsWithIds.put(R.id.llyt_title_bar_1, 6);
        sViewsWithIds.put(R.id.iv_icon_2, 7);
        sViewsWithIds.put(R.id.tv_value_1, 8);
        sViewsWithIds.put(R.id.tv_value_2, 9);
        sViewsWithIds.put(R.id.rl_2, 10);
        sViewsWithIds.put(R.id.llyt_title_bar_2, 11);
        sViewsWithIds.put(R.id.iv_icon_3, 12);
        sViewsWithIds.put(R.id.tv_value_3, 13);
        sViewsWithIds.put(R.id.tv_value_4, 14);

   }
 /**
   * 构造器聚合器，把本类和根布局绑定在一起
   */
  public ItemHomeStyleContentFeatured8BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
  }
 private ItemHomeStyleContentFeatured8BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 0 means no observable listener slots, which is why onFieldChange below has nothing to
    // handle.
    super(bindingComponent, root, 0
      , (android.widget.ImageView) bindings[4]
      , (android.widget.ImageView) bindings[7]
      , (android.widget.ImageView) bindings[12]
      , (android.widget.LinearLayout) bindings[3]
      , (android.widget.LinearLayout) bindings[6]
      , (android.widget.LinearLayout) bindings[11]
      , (android.widget.RelativeLayout) bindings[5]
      , (android.widget.RelativeLayout) bindings[10]
      , (android.widget.TextView) bindings[8]
      , (com.telvalix.common.widget.XTextView) bindings[9]
      , (android.widget.TextView) bindings[13]
      , (com.telvalix.common.widget.XTextView) bindings[14]
      );
        // The root is a FrameLayout here. The tags on the three tagged views are cleared once
        // mapBindings has found them.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
         invalidateAll();// View实例化完成，调用该方法，重新渲染视图
    }

 @Override
 public void invalidateAll() { // 刷新所有动态数据
      synchronized(this) {
            // 0x2 alone satisfies the 0x3 mask in executeBindings, so a full refresh rebinds the
            // click command.
            mDirtyFlags = 0x2L;
      }
      requestRebind();
    }

 @Override
    public boolean hasPendingBindings() {
      synchronized(this) {
        if (mDirtyFlags != 0) {
        return true;
        }
      }
      return false;
  }

 @Override
 public boolean setVariable(int variableId, Object variable) { // variableId 为 BR 中的变量编号

  boolean variableSet = true;
    // Only the viewModel id is handled; any other id returns false.
    if (23 == variableId) { // viewModel
      setViewModel((com.telvalix.shrmt.android.ui.home.featured.HomeFeaturedItemViewModel) variable);
    }else {
      variableSet = false;
    }
      return variableSet;
  }

 @Override
 public void setViewModel(com.telvalix.shrmt.android.ui.home.featured.HomeFeaturedItemViewModel viewModel) {
      this.mViewModel = viewModel;
      synchronized(this) {
        // Example: setViewModel(null) leaves flags at 0x1. executeBindings then reads no command
        // and passes null for mboundView2's click binding.
        mDirtyFlags |= 0x1L;
      }
      notifyPropertyChanged(23); // View 通知 UI 数据更新
      super.requestRebind();
    }

 @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { // 本布局没有被观察的字段
        // With zero listener slots, no field change can reach this binding, so it always reports
        // false.
        return false;
    }
 @Override
    protected void executeBindings() {
      long dirtyFlags = 0;
        // Snapshot and reset under the lock, so a setViewModel that runs during the pass sets
        // fresh bits for a later pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags; // 获取 dirtyFlag 标志
            mDirtyFlags = 0L;
        }
        
            com.telvalix.mvvm.binding.command.BindingCommand viewModelOnClickMore = null;
            com.telvalix.shrmt.android.ui.home.featured.HomeFeaturedItemViewModel viewModel = mViewModel;

            // 获取 ViewModel 变量
        if ((dirtyFlags & 0x3L) != 0) {
                        if (viewModel != null) {
                            // 获取 ViewModel#onClickMore BindingCommand 变量实例
                            viewModelOnClickMore = viewModel.onClickMore;
                        }
                    }
         if ((dirtyFlags & 0x3L) != 0) {

                    // Only the tagged image in slot 2 gets a command. The title bars, icons and
                    // text views keep what the layout defines.
                    com.telvalix.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView2, viewModelOnClickMore, false);
            }
    }
}
