/*
 * Binds the home screen layout. The channel button (slot 1) and root LinearLayout (slot 0) are
 * bound directly, the fragment_home_title_bar include (slot 2) is kept as a contained binding, and
 * the tab bar, pager, loading layout and status-bar view are found by id. Only clickViewModel
 * takes part in rebinding. Its setter sets bit 0x1, and executeBindings, under mask 0x5, attaches
 * the view model's onClickMineChannel command to the button and forwards the same view model to
 * the title bar binding. No observable field is registered.
 */
package com.telvalix.shrmt.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.telvalix.shrmt.R;

public class FragmentHomeBindingImpl extends FragmentHomeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Eight slots. The root (slot 0) contains the title-bar include, whose binding lands in
        // slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0, 
            new String[] {"fragment_home_title_bar"},
            new int[] {2},
            new int[] {R.layout.fragment_home_title_bar});
        sViewsWithIds = new SparseIntArray();
        // These five views carry ids but no binding tags, so they are found by id into slots 3 to
        // 7.
        sViewsWithIds.put(R.id.view_status_bar, 3);
        sViewsWithIds.put(R.id.xLoadingLayout, 4);
        sViewsWithIds.put(R.id.rl_tab, 5);
        sViewsWithIds.put(R.id.tabLayout, 6);
        sViewsWithIds.put(R.id.viewPager, 7);
    }
    // views
    @NonNull
    private final com.telvalix.shrmt.databinding.FragmentHomeTitleBarBinding fragmentHomeTitleBarBinding;

    public FragmentHomeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentHomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observed local fields: nothing here calls updateRegistration, which matches the
        // onFieldChange that always returns false.
        super(bindingComponent, root, 0
            , (com.qmuiteam.qmui.alpha.QMUIAlphaImageButton) bindings[1]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[0]
            , (com.telvalix.shrmt.android.ui.home.widget.HomeChannelTabLayout) bindings[6]
            , (androidx.viewpager.widget.ViewPager) bindings[7]
            , (android.view.View) bindings[3]
            , (com.telvalix.common.widget.view.XLoadingLayout) bindings[4]
            );
        // Only the tagged views, the button and the root, have their lookup tags cleared.
        this.ivClickChannel.setTag(null);
        this.fragmentHomeTitleBarBinding = (com.telvalix.shrmt.databinding.FragmentHomeTitleBarBinding) bindings[2];
        setContainedBinding(this.fragmentHomeTitleBarBinding);
        this.rootView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 together with 0x1 makes up mask 0x5, so a full invalidation rebinds the
                // button and the title bar.
                mDirtyFlags = 0x4L;
        }
        fragmentHomeTitleBarBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the title bar binding counts as this binding's pending work, because it
        // runs inside this binding's pass.
        if (fragmentHomeTitleBarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any id other than these two is reported back as not set by returning false.
        if (15 == variableId) {
            setClickViewModel((com.telvalix.shrmt.android.ui.home.HomeFragment.ClickViewModel) variable);
        }
        else if (23 == variableId) {
            setViewModel((com.telvalix.shrmt.android.ui.home.channel.HomeMineChannelViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setClickViewModel(@Nullable com.telvalix.shrmt.android.ui.home.HomeFragment.ClickViewModel ClickViewModel) {
        this.mClickViewModel = ClickViewModel;
        synchronized(this) {
            // Bit 0x1 lies in mask 0x5, so the next pass rebinds the button command and the title
            // bar variable.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }
    public void setViewModel(@Nullable com.telvalix.shrmt.android.ui.home.channel.HomeMineChannelViewModel ViewModel) {
        // Stores the value without setting a dirty bit or requesting a rebind. executeBindings
        // never reads mViewModel, so no bound view depends on it.
        this.mViewModel = ViewModel;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        fragmentHomeTitleBarBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are registered (local field count 0), so there is never an observed change to
        // handle.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Reading and clearing under the lock keeps a setter called during the pass from
            // losing its bit.
            mDirtyFlags = 0;
        }
        com.telvalix.shrmt.android.ui.home.HomeFragment.ClickViewModel clickViewModel = mClickViewModel;
        com.telvalix.mvvm.binding.command.BindingCommand clickViewModelOnClickMineChannel = null;

        // Example: after setClickViewModel, dirtyFlags is 0x1 and 0x1 & 0x5 = 0x1, so the command
        // is read. A null view model leaves the command null, and it is passed on as null.
        if ((dirtyFlags & 0x5L) != 0) {
                if (clickViewModel != null) {
                    // read clickViewModel.onClickMineChannel
                    clickViewModelOnClickMineChannel = clickViewModel.onClickMineChannel;
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // The final false is passed unchanged to the shared click adapter.
            com.telvalix.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.ivClickChannel, clickViewModelOnClickMineChannel, false);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // Sets the view model on the title bar before that binding's work runs on the next
            // line, so the title bar binds the new value in this same pass.
            this.fragmentHomeTitleBarBinding.setClickViewModel(clickViewModel);
        }
        executeBindingsOn(fragmentHomeTitleBarBinding);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): clickViewModel
        flag 2 (0x4L): invalidateAll
    flag mapping end*/
}
