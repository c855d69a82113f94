/*
 * Binds one home "featured" list item layout to a HomeFeaturedItemViewModel. It binds three icon
 * images from the view model's image URL list, click commands for those icons and for a "more"
 * image, and a title from the module name. Observable-field listeners, setViewModel and
 * invalidateAll only set bits in mDirtyFlags and request a rebind. executeBindings then reads and
 * clears those bits and refreshes only the views whose mask matches. Listener slot 0 watches the
 * image list and slot 1 watches the module name; both are re-registered on each matching pass.
 */
package com.telvalix.shrmt.databinding;

import android.view.View;

import com.telvalix.shrmt.R;
import com.telvalix.shrmt.android.ui.binding.image.ViewAdapter;

 public class ItemHomeStyleContentFeatured7BindingImpl extends com.telvalix.shrmt.databinding.ItemHomeStyleContentFeatured7Binding  {

  // 动态绑定运行环境：检测多个变量的变化状态（位标记）
 private long mDirtyFlags = -1L;
 // include 布局信息（本布局没有）
 private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
 // 视图 ID 与绑定数组下标的映射
 private static final android.util.SparseIntArray sViewsWithIds;
  // View(id = root)
 private final android.widget.LinearLayout mboundView0;
 private final com.telvalix.common.widget.XTextView mboundView1;
 private final android.widget.ImageView mboundView2;

 
 static {
    sIncludes = null;

    // The two ID-only views take slots 6 and 7, after the tagged views in slots 0 to 5. The array
    // size of 8 passed to mapBindings must therefore cover index 7.
    sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.llyt_click_more, 6);
        sViewsWithIds.put(R.id.iv_icon_1, 7);

   }
 /**
   * 构造器聚合器，把本类和根布局绑定在一起
   */
  public ItemHomeStyleContentFeatured7BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
 private ItemHomeStyleContentFeatured7BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 2 is the number of observable listener slots. It matches the updateRegistration ids 0
    // and 1 used in executeBindings.
    super(bindingComponent, root, 2
      , (android.widget.ImageView) bindings[7]
      , (android.widget.ImageView) bindings[3]
      , (android.widget.ImageView) bindings[4]
      , (android.widget.ImageView) bindings[5]
      , (android.widget.LinearLayout) bindings[6]
      );
        // mapBindings used these tags to find the views; clearing them leaves each view's tag
        // unset after binding.
        this.ivIcon2.setTag(null);
        this.ivIcon3.setTag(null);
        this.ivIcon4.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.telvalix.common.widget.XTextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
         invalidateAll();// View实例化完成，调用该方法，重新渲染视图
    }

 @Override
 public void invalidateAll() { // 刷新所有动态数据
      synchronized(this) {
            // Assigning 0x8 instead of OR-ing it in still works, because every mask in
            // executeBindings contains 0x8, so each group is refreshed.
            mDirtyFlags = 0x8L;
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
    // Any other variable id returns false, so a caller setting variables generically can tell that
    // this layout has no such variable.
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
        // 0x4 is part of all three masks (0xd, 0xc, 0xe), so a new view model refreshes the
        // images, the commands and the title together.
        mDirtyFlags |= 0x4L;
      }
      notifyPropertyChanged(23); // View 通知 UI 数据更新
      super.requestRebind();
    }

 @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { // 中间方法，调用变量变更方法
    // localFieldId is the slot given to updateRegistration: 0 for the image list, 1 for the module
    // name. Any other slot returns false and causes no rebind.
    switch (localFieldId) { // 由执行 ViewModel 变量的 ObservableField 变化触发
      case 0 :
        return onChangeViewModelFieldImgUrlList((androidx.databinding.ObservableField<java.util.List<java.lang.String>>) object, fieldId); // Item 0 -- (fieldId = 0) -> ViewModel.fieldImgUrlList
      case 1 :
        return onChangeViewModelModuleName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId); // Item 1 -- (fieldId = 0) -> ViewModel.moduleName
    }
    return false;
  }
    private boolean onChangeViewModelFieldImgUrlList(androidx.databinding.ObservableField<java.util.List<java.lang.String>> ViewModelFieldImgUrlList, int fieldId) {
        // Only fieldId 0, a change of the whole field value, marks the list dirty. Other ids
        // return false and are ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelModuleName(androidx.databinding.ObservableField<java.lang.String> ViewModelModuleName, int fieldId) {
      if (fieldId == 0) {
          synchronized(this) {
               mDirtyFlags |= 0x2L;
           }
           return true;
       }
       return false;
   }

 @Override
    protected void executeBindings() {
      long dirtyFlags = 0;
        // Flags are copied and zeroed under the lock. A change that arrives during this pass
        // therefore sets fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags; // 获取 dirtyFlag 标志
            mDirtyFlags = 0L;
        }
        
            com.telvalix.shrmt.android.ui.home.featured.HomeFeaturedItemViewModel viewModel = mViewModel;
            com.telvalix.mvvm.binding.command.BindingCommand<java.lang.Integer> viewModelOnClickWeb = null;
            com.telvalix.mvvm.binding.command.BindingCommand viewModelOnClickMore = null;
            java.lang.String moduleNameGet = null;
            androidx.databinding.ObservableField<java.lang.String> viewModelModuleName = null;
            androidx.databinding.ObservableField<java.util.List<java.lang.String>> viewModelFieldImgUrlList = null;
            java.util.List<java.lang.String> viewModelFieldImgUrlListGet = null;

            // 获取 ViewModel 变量
        if ((dirtyFlags & 0xfL) != 0) {
                        // 0xd is 0x1, 0x4 and 0x8 combined. The list is re-read only for its own
                        // change, a new view model, or a full refresh, never for a module name
                        // change.
                        if ((dirtyFlags & 0xdL) != 0) {
                        if (viewModel != null) {
                            // 获取 ViewModel#fieldImgUrlList ObservableField 变量实例
                            viewModelFieldImgUrlList = viewModel.fieldImgUrlList;
                        }
                            // This runs even when the field is null. Slot 0 then stops following a
                            // field of an earlier view model, whose later changes no longer mark
                            // this binding dirty.
                            updateRegistration(0, viewModelFieldImgUrlList);
                        if (viewModelFieldImgUrlList != null) {
                            // 获取 ViewModel#fieldImgUrlList ObservableField 变量值
                            viewModelFieldImgUrlListGet = viewModelFieldImgUrlList.get();
                        }
                    }
                        // 0xc is 0x4 and 0x8 only, because the two commands are plain fields with
                        // no listener. They are re-read only when the view model is replaced or
                        // everything is invalidated.
                        if ((dirtyFlags & 0xcL) != 0) {
                        if (viewModel != null) {
                            // 获取 ViewModel#onClickWeb BindingCommand<Integer> 变量实例
                            viewModelOnClickWeb = viewModel.onClickWeb;
                            // 获取 ViewModel#onClickMore BindingCommand 变量实例
                            viewModelOnClickMore = viewModel.onClickMore;
                        }
                    }
                        // 0xe is 0x2, 0x4 and 0x8 combined, so a change in the image list alone
                        // never touches the title.
                        if ((dirtyFlags & 0xeL) != 0) {
                        if (viewModel != null) {
                            // 获取 ViewModel#moduleName ObservableField 变量实例
                            viewModelModuleName = viewModel.moduleName;
                        }
                            // Slot 1 is re-pointed at the current moduleName field in the same way
                            // as slot 0 above.
                            updateRegistration(1, viewModelModuleName);
                        if (viewModelModuleName != null) {
                            // 获取 ViewModel#moduleName ObservableField 变量值
                            moduleNameGet = viewModelModuleName.get();
                        }
                    }
         }
         // Example: a moduleName change leaves dirtyFlags at 0x2. 0x2 & 0xd and 0x2 & 0xc are both
         // 0, so the icons and click handlers are skipped and only the title block at the end
         // runs.
         if ((dirtyFlags & 0xdL) != 0) {

                    // 执行占位图
                    ViewAdapter.setPlaceholderImageUri(this.ivIcon2, viewModelFieldImgUrlListGet, 0, R.drawable.icon_placeholder_xiao_tu_94, "fillet", 5);
                    // Each icon reads a fixed position in the same list, 0, 1 and 2 in turn, with
                    // the same placeholder drawable and the same trailing "fillet", 5 arguments.
                    ViewAdapter.setPlaceholderImageUri(this.ivIcon3, viewModelFieldImgUrlListGet, 1, R.drawable.icon_placeholder_xiao_tu_94, "fillet", 5);
                    ViewAdapter.setPlaceholderImageUri(this.ivIcon4, viewModelFieldImgUrlListGet, 2, R.drawable.icon_placeholder_xiao_tu_94, "fillet", 5);
            }
        if ((dirtyFlags & 0xcL) != 0) {

                    // All three icons share the one onClickWeb command. Each is bound with its own
                    // index, 0 to 2, the same index as its image above.
                    com.telvalix.shrmt.android.ui.binding.view.ViewAdapter.onClick(this.ivIcon2, viewModelOnClickWeb, 0);
                    com.telvalix.shrmt.android.ui.binding.view.ViewAdapter.onClick(this.ivIcon3, viewModelOnClickWeb, 1);
                    com.telvalix.shrmt.android.ui.binding.view.ViewAdapter.onClick(this.ivIcon4, viewModelOnClickWeb, 2);
                    // mboundView2 is the tagged image in slot 2. It is bound to onClickMore, not
                    // to onClickWeb.
                    com.telvalix.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView2, viewModelOnClickMore, false);
            }
        if ((dirtyFlags & 0xeL) != 0) {

                    // The title goes through selectedStatus with the module name string, which is
                    // null when the view model or its field is null.
                    com.telvalix.shrmt.android.ui.binding.textview.ViewAdapter.selectedStatus(this.mboundView1, moduleNameGet);
            }
    }
}
