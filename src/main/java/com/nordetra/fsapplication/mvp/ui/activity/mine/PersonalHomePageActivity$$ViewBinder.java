/*
 * Wires the personal home page activity to its layout. bind looks up each view by a numeric
 * resource id, stores it in the activity's fields, and gives each clickable view a debouncing
 * click listener that forwards to the activity's single onViewClick handler. The views that got
 * listeners are also kept in a ViewUnbinder, which bind returns. Calling unbind on it later
 * removes those listeners and nulls each activity field bind filled in. bind must run before the
 * activity reads any of these fields, and unbind may run only once.
 */
package com.nordetra.fsapplication.mvp.ui.activity.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.nordetra.fsapplication.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Generic over subclasses of the activity so one binder serves them too; it holds no state of its
 * own, and all per-binding state lives in the returned ViewUnbinder.
 */
public class PersonalHomePageActivity$$ViewBinder<T extends PersonalHomePageActivity> implements ViewBinder<T> {
    /**
     * Each lookup uses findRequiredView, which throws if the id is absent from source, so a layout
     * missing any of these views fails here rather than later with a null field. The string
     * argument only names the field or method in that error message. target is final because each
     * anonymous listener captures it.
     */
    public Unbinder bind(Finder finder, final T target, Object source) {
        // Created first so each clickable view can be recorded on it as soon as it is found.
        ViewUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // Fields declared as plain View need no cast; typed fields go through castView, which
        // reports the named field if the view turns out to have a different class.
        view = (View) finder.findRequiredView(source, 2131298628, "field 'tv_coin_text' and method 'onViewClick'");
        target.tv_coin_text = view;
        unbinder.tvCoinTextView = view;
        // DebouncingOnClickListener ignores further clicks on any such listener until a posted
        // re-enable task runs on the main thread, so a quick double tap cannot trigger onViewClick
        // twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, 2131298593, "field 'tv_attention_text' and method 'onViewClick'");
        target.tv_attention_text = view;
        unbinder.tvAttentionTextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, 2131298664, "field 'tv_fans_text' and method 'onViewClick'");
        target.tv_fans_text = view;
        unbinder.tvFansTextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        // Display-only view: bound to a field with no listener, so the unbinder keeps no reference
        // to it.
        target.mStatus = (View) finder.findRequiredView(source, 2131299026, "field 'mStatus'");
        view = (View) finder.findRequiredView(source, 2131298808, "field 'tvSendMessage' and method 'onViewClick'");
        target.tvSendMessage = view;
        unbinder.sendMessageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        // findRequiredView and castView are chained so a wrong view class is reported with this
        // field's name.
        target.mTotal = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, 2131297576, "field 'mTotal'"), 2131297576, "field 'mTotal'");
        target.magicIndicator = (MagicIndicator) finder.castView((View) finder.findRequiredView(source, 2131297268, "field 'magicIndicator'"), 2131297268, "field 'magicIndicator'");
        // The same view goes to the typed field after a cast and to the unbinder uncast, since the
        // unbinder only needs a View to clear its listener.
        view = (View) finder.findRequiredView(source, 2131297325, "field 'mBack' and method 'onViewClick'");
        target.mBack = (ImageView) finder.castView(view, 2131297325, "field 'mBack'");
        unbinder.backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, 2131297326, "field 'mBack1' and method 'onViewClick'");
        target.mBack1 = view;
        unbinder.backView1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, 2131298656, "field 'mEdit' and method 'onViewClick'");
        target.mEdit = view;
        unbinder.editView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        target.mAttention = (TextView) finder.castView((View) finder.findRequiredView(source, 2131298591, "field 'mAttention'"), 2131298591, "field 'mAttention'");
        target.img_attention_plus = (View) finder.findRequiredView(source, 2131297188, "field 'img_attention_plus'");
        view = (View) finder.findRequiredView(source, 2131296426, "field 'mCancelAttention' and method 'onViewClick'");
        target.mCancelAttention = view;
        unbinder.cancelAttentionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        target.mUserImage = (ImageView) finder.castView((View) finder.findRequiredView(source, 2131297377, "field 'mUserImage'"), 2131297377, "field 'mUserImage'");
        target.mUserName = (TextView) finder.castView((View) finder.findRequiredView(source, 2131298853, "field 'mUserName'"), 2131298853, "field 'mUserName'");
        target.mUserName1 = (TextView) finder.castView((View) finder.findRequiredView(source, 2131298854, "field 'mUserName1'"), 2131298854, "field 'mUserName1'");
        view = (View) finder.findRequiredView(source, 2131298627, "field 'tv_coin_num' and method 'onViewClick'");
        target.tv_coin_num = (TextView) finder.castView(view, 2131298627, "field 'tv_coin_num'");
        unbinder.tvCoinNumView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, 2131298592, "field 'tv_attention_num' and method 'onViewClick'");
        target.tv_attention_num = (TextView) finder.castView(view, 2131298592, "field 'tv_attention_num'");
        unbinder.tvAttentionNumView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, 2131298663, "field 'tv_fans_num' and method 'onViewClick'");
        target.tv_fans_num = (TextView) finder.castView(view, 2131298663, "field 'tv_fans_num'");
        unbinder.tvFansNumView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, 2131297337, "field 'mEditImage' and method 'onViewClick'");
        target.mEditImage = (ImageView) finder.castView(view, 2131297337, "field 'mEditImage'");
        unbinder.editImageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        target.mViewPager = (ViewPager) finder.castView((View) finder.findRequiredView(source, 2131297798, "field 'mViewPager'"), 2131297798, "field 'mViewPager'");
        target.title_layout = (View) finder.findRequiredView(source, 2131298514, "field 'title_layout'");
        target.app_bar_layout = (AppBarLayout) finder.castView((View) finder.findRequiredView(source, 2131296410, "field 'app_bar_layout'"), 2131296410, "field 'app_bar_layout'");
        // Uses the R.id constant instead of a literal; the lookup behaves the same.
        target.toolbar = (View) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.userImg = (ImageView) finder.castView((View) finder.findRequiredView(source, 2131297378, "field 'userImg'"), 2131297378, "field 'userImg'");
        target.mUserGender1 = (ImageView) finder.castView((View) finder.findRequiredView(source, 2131298910, "field 'mUserGender1'"), 2131298910, "field 'mUserGender1'");
        target.level_edit = (TextView) finder.castView((View) finder.findRequiredView(source, 2131297420, "field 'level_edit'"), 2131297420, "field 'level_edit'");
        target.level_edit1 = (TextView) finder.castView((View) finder.findRequiredView(source, 2131297421, "field 'level_edit1'"), 2131297421, "field 'level_edit1'");
        target.tvIpAddress = (TextView) finder.castView((View) finder.findRequiredView(source, 2131298559, "field 'tvIpAddress'"), 2131298559, "field 'tvIpAddress'");
        target.mCollapsingToolbarLayout = (CollapsingToolbarLayout) finder.castView((View) finder.findRequiredView(source, 2131296661, "field 'mCollapsingToolbarLayout'"), 2131296661, "field 'mCollapsingToolbarLayout'");
        // This view has no field on the activity, only a click binding, so the unbinder's
        // walletView is the sole reference to it and onViewClick must tell it apart by its id.
        view = (View) finder.findRequiredView(source, 2131298611, "method 'onViewClick'");
        unbinder.walletView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        // The caller must keep this object to call unbind later.
        return unbinder;
    }

    /**
     * Protected hook so a subclass binder can return its own ViewUnbinder subtype.
     */
    protected ViewUnbinder<T> createUnbinder(T target) {
        return new ViewUnbinder<>(target);
    }

    /**
     * Holds the activity until unbind, plus the views whose listeners must be cleared; its
     * package-private fields are written directly by bind.
     */
    protected static class ViewUnbinder<T extends PersonalHomePageActivity> implements Unbinder {
        /**
         * Set to null by unbind; that null is how a second unbind is detected.
         */
        private T activity;
        View backView;
        View backView1;
        View cancelAttentionView;
        View editImageView;
        View editView;
        View sendMessageView;
        View tvAttentionNumView;
        View tvAttentionTextView;
        View tvCoinNumView;
        View tvCoinTextView;
        View tvFansNumView;
        View tvFansTextView;
        View walletView;

        /**
         * Reverses bind: for each clickable view the listener is removed before the activity field
         * is nulled, and display-only views just have their field nulled. walletView has its
         * listener cleared but no activity field to null. Called only from unbind, with a non-null
         * target.
         */
        protected void releaseViews(T target) {
            this.tvCoinTextView.setOnClickListener(null);
            target.tv_coin_text = null;
            this.tvAttentionTextView.setOnClickListener(null);
            target.tv_attention_text = null;
            this.tvFansTextView.setOnClickListener(null);
            target.tv_fans_text = null;
            target.mStatus = null;
            this.sendMessageView.setOnClickListener(null);
            target.tvSendMessage = null;
            target.mTotal = null;
            target.magicIndicator = null;
            this.backView.setOnClickListener(null);
            target.mBack = null;
            this.backView1.setOnClickListener(null);
            target.mBack1 = null;
            this.editView.setOnClickListener(null);
            target.mEdit = null;
            target.mAttention = null;
            target.img_attention_plus = null;
            this.cancelAttentionView.setOnClickListener(null);
            target.mCancelAttention = null;
            target.mUserImage = null;
            target.mUserName = null;
            target.mUserName1 = null;
            this.tvCoinNumView.setOnClickListener(null);
            target.tv_coin_num = null;
            this.tvAttentionNumView.setOnClickListener(null);
            target.tv_attention_num = null;
            this.tvFansNumView.setOnClickListener(null);
            target.tv_fans_num = null;
            this.editImageView.setOnClickListener(null);
            target.mEditImage = null;
            target.mViewPager = null;
            target.title_layout = null;
            target.app_bar_layout = null;
            target.toolbar = null;
            target.userImg = null;
            target.mUserGender1 = null;
            target.level_edit = null;
            target.level_edit1 = null;
            target.tvIpAddress = null;
            target.mCollapsingToolbarLayout = null;
            this.walletView.setOnClickListener(null);
        }

        protected ViewUnbinder(T target) {
            this.activity = target;
        }

        /**
         * final so subclasses cannot skip the double-unbind check; they override releaseViews
         * instead.
         */
        public final void unbind() {
            T target = this.activity;
            if (target == null) {
                // A second unbind fails loudly instead of touching fields that were already
                // nulled.
                throw new IllegalStateException("Bindings already cleared.");
            }
            releaseViews(target);
            // Drops the activity reference so this unbinder no longer keeps it reachable.
            this.activity = null;
        }
    }
}
