/*
 * Connects the video page screen to its layout. bind looks up each required view by its resource
 * id in the given source, casts it to the type the activity's field declares, and stores it on the
 * target. It also attaches debounced click listeners that send taps on fifteen views to the
 * activity's toHomePage method. Every clickable view is also kept in the unbinder that bind
 * returns, so that unbind can later detach those listeners and null the activity's view fields.
 * bind must run before the activity reads any of these fields, and unbind can succeed only once
 * per bind.
 */
package com.nordetra.fsapplication.mvp.ui.activity.index;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.airbnb.lottie.LottieAnimationView;
import com.nordetra.fsapplication.widget.CheckAbleImageView;
import com.nordetra.fsapplication.widget.GestureTopFrameLayout;
import com.nordetra.fsapplication.widget.VideoAdLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.tencent.rtmp.ui.TXCloudVideoView;

/**
 * Typed on T so the same binder serves VideoPageActivity and any subclass of it; every field it
 * writes is assigned directly, so none of them can be private.
 */
public class VideoPageActivity$$ViewBinder<T extends VideoPageActivity> implements ViewBinder<T> {
    /**
     * A separate factory lets a subclass return an unbinder that releases more views. bind calls
     * it first so that click views can be recorded as they are wired.
     */
    protected VideoPageActivity$$ViewBinder.ActivityUnbinder<T> createUnbinder(T target) {
        return new VideoPageActivity$$ViewBinder.ActivityUnbinder<>(target);
    }

    /**
     * Views are looked up in a fixed order. The first missing view or wrong type makes Finder
     * throw an IllegalStateException naming the field from the description string; earlier fields
     * stay set and no unbinder is returned.
     */
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        // The unbinder exists before any lookup so that each click view can be stored in it right
        // after its listener is attached.
        VideoPageActivity$$ViewBinder.ActivityUnbinder<T> unbinder = this.createUnbinder(target);
        // findRequiredView resolves the id against source, and castView narrows the result to the
        // field's declared type; the description string is only used in the error message if
        // either step fails.
        target.mVideoContainer = (ViewGroup)finder.castView((View)finder.findRequiredView(source, 2131298964, "field 'mVideoContainer'"), 2131298964, "field 'mVideoContainer'");
        // The shared local holds this view because it is needed three times: for the field, for
        // the unbinder's record and for attaching the listener. The description names both the
        // field and the toHomePage handler.
        View view = (View)finder.findRequiredView(source, 2131298661, "field 'tv_expand' and method 'toHomePage'");
        target.tv_expand = (TextView)finder.castView(view, 2131298661, "field 'tv_expand'");
        // Recording the view here lets releaseViews remove the listener even after the activity's
        // field for it has been nulled.
        unbinder.view2131298661 = view;
        // Each listener is an anonymous class that captures target, so it keeps the activity
        // reachable from the view until releaseViews sets the listener to null.
        // DebouncingOnClickListener ignores further clicks, on this view or any other debounced
        // view, until the re-enabling runnable it posts has run.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // toHomePage receives the clicked view, which is its only clue to which of the
                // fifteen wired views was tapped.
                target.toHomePage(p0);
            }
        });
        // Fields declared as plain View need no castView step, so the found view is stored as it
        // is.
        target.img_expand = (View)finder.findRequiredView(source, 2131297211, "field 'img_expand'");
        target.v_shadow = (View)finder.findRequiredView(source, 2131298940, "field 'v_shadow'");
        target.fl_video_ad = (FrameLayout)finder.castView((View)finder.findRequiredView(source, 2131296980, "field 'fl_video_ad'"), 2131296980, "field 'fl_video_ad'");
        // The local is reassigned here. The previous click view is already held by the unbinder
        // and by its own field, so nothing is lost.
        view = (View)finder.findRequiredView(source, 2131298674, "field 'tv_fun_devices' and method 'toHomePage'");
        target.tv_fun_devices = (TextView)finder.castView(view, 2131298674, "field 'tv_fun_devices'");
        unbinder.view2131298674 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toHomePage(p0);
            }
        });
        target.tv_dlnaing = (TextView)finder.castView((View)finder.findRequiredView(source, 2131298654, "field 'tv_dlnaing'"), 2131298654, "field 'tv_dlnaing'");
        target.tv_web = (TextView)finder.castView((View)finder.findRequiredView(source, 2131298868, "field 'tv_web'"), 2131298868, "field 'tv_web'");
        target.gf_container = (GestureTopFrameLayout)finder.castView((View)finder.findRequiredView(source, 2131296956, "field 'gf_container'"), 2131296956, "field 'gf_container'");
        target.app_bar_layout = (AppBarLayout)finder.castView((View)finder.findRequiredView(source, 2131296410, "field 'app_bar_layout'"), 2131296410, "field 'app_bar_layout'");
        target.tv_video_title = (View)finder.findRequiredView(source, 2131298860, "field 'tv_video_title'");
        // img_dlna is stored without castView, so its field accepts any View while it still gets a
        // click listener and an unbinder record.
        view = (View)finder.findRequiredView(source, 2131297206, "field 'img_dlna' and method 'toHomePage'");
        target.img_dlna = view;
        unbinder.view2131297206 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toHomePage(p0);
            }
        });
        target.tv_location = (TextView)finder.castView((View)finder.findRequiredView(source, 2131298718, "field 'tv_location'"), 2131298718, "field 'tv_location'");
        // img_resolution is cast to CheckAbleImageView. If the layout holds another view type
        // under this id, castView throws and binding stops at this point.
        view = (View)finder.findRequiredView(source, 2131297236, "field 'img_resolution' and method 'toHomePage'");
        target.img_resolution = (CheckAbleImageView)finder.castView(view, 2131297236, "field 'img_resolution'");
        unbinder.view2131297236 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toHomePage(p0);
            }
        });
        // Only the lookup happens for this list; the binder sets no adapter or layout manager on
        // it or on the other RecyclerViews bound below.
        target.rc_video_list = (RecyclerView)finder.castView((View)finder.findRequiredView(source, 2131298018, "field 'rc_video_list'"), 2131298018, "field 'rc_video_list'");
        target.tv_item_title = (View)finder.findRequiredView(source, 2131298701, "field 'tv_item_title'");
        target.rc_item_list = (RecyclerView)finder.castView((View)finder.findRequiredView(source, 2131298013, "field 'rc_item_list'"), 2131298013, "field 'rc_item_list'");
        target.tv_views = (TextView)finder.castView((View)finder.findRequiredView(source, 2131298861, "field 'tv_views'"), 2131298861, "field 'tv_views'");
        target.tv_create_time = (TextView)finder.castView((View)finder.findRequiredView(source, 2131298641, "field 'tv_create_time'"), 2131298641, "field 'tv_create_time'");
        target.tvIpAddress = (TextView)finder.castView((View)finder.findRequiredView(source, 2131298559, "field 'tvIpAddress'"), 2131298559, "field 'tvIpAddress'");
        view = (View)finder.findRequiredView(source, 2131298832, "field 'tv_tag' and method 'toHomePage'");
        target.tv_tag = (TextView)finder.castView(view, 2131298832, "field 'tv_tag'");
        unbinder.view2131298832 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toHomePage(p0);
            }
        });
        // mVideoView is cast to the TXCloudVideoView player surface class. The binder only stores
        // it and does not attach a player to it.
        target.mVideoView = (TXCloudVideoView)finder.castView((View)finder.findRequiredView(source, 2131298995, "field 'mVideoView'"), 2131298995, "field 'mVideoView'");
        target.mVideoViewShadow = (View)finder.findRequiredView(source, 2131299000, "field 'mVideoViewShadow'");
        target.lottie_playing = (LottieAnimationView)finder.castView((View)finder.findRequiredView(source, 2131297607, "field 'lottie_playing'"), 2131297607, "field 'lottie_playing'");
        target.view_main = (NestedScrollView)finder.castView((View)finder.findRequiredView(source, 2131299017, "field 'view_main'"), 2131299017, "field 'view_main'");
        target.mCoin = (RelativeLayout)finder.castView((View)finder.findRequiredView(source, 2131298122, "field 'mCoin'"), 2131298122, "field 'mCoin'");
        target.rlParent = (ViewGroup)finder.castView((View)finder.findRequiredView(source, 2131297544, "field 'rlParent'"), 2131297544, "field 'rlParent'");
        target.fl_parent = (View)finder.findRequiredView(source, 2131296969, "field 'fl_parent'");
        target.mTitle = (TextView)finder.castView((View)finder.findRequiredView(source, 2131298838, "field 'mTitle'"), 2131298838, "field 'mTitle'");
        // mName follows the same pattern as tv_expand: the view is cast for the field, recorded in
        // the unbinder and given a toHomePage listener.
        view = (View)finder.findRequiredView(source, 2131298746, "field 'mName' and method 'toHomePage'");
        target.mName = (TextView)finder.castView(view, 2131298746, "field 'mName'");
        unbinder.view2131298746 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toHomePage(p0);
            }
        });
        target.mAttention = (TextView)finder.castView((View)finder.findRequiredView(source, 2131298591, "field 'mAttention'"), 2131298591, "field 'mAttention'");
        target.mDesc = (TextView)finder.castView((View)finder.findRequiredView(source, 2131298650, "field 'mDesc'"), 2131298650, "field 'mDesc'");
        target.ll_player_end = (View)finder.findRequiredView(source, 2131297547, "field 'll_player_end'");
        target.ll_end_next = (View)finder.findRequiredView(source, 2131297511, "field 'll_end_next'");
        // mImage is cast to ImageView for the field, while the unbinder keeps it as a plain View
        // because it only needs it to clear the listener.
        view = (View)finder.findRequiredView(source, 2131297376, "field 'mImage' and method 'toHomePage'");
        target.mImage = (ImageView)finder.castView(view, 2131297376, "field 'mImage'");
        unbinder.view2131297376 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toHomePage(p0);
            }
        });
        target.img_end_cover = (ImageView)finder.castView((View)finder.findRequiredView(source, 2131297210, "field 'img_end_cover'"), 2131297210, "field 'img_end_cover'");
        target.playCurrentPosition = (TextView)finder.castView((View)finder.findRequiredView(source, 2131297836, "field 'playCurrentPosition'"), 2131297836, "field 'playCurrentPosition'");
        target.tv_end_title = (TextView)finder.castView((View)finder.findRequiredView(source, 2131298659, "field 'tv_end_title'"), 2131298659, "field 'tv_end_title'");
        target.tv_end_duration = (TextView)finder.castView((View)finder.findRequiredView(source, 2131298658, "field 'tv_end_duration'"), 2131298658, "field 'tv_end_duration'");
        target.videoDuration = (TextView)finder.castView((View)finder.findRequiredView(source, 2131298955, "field 'videoDuration'"), 2131298955, "field 'videoDuration'");
        target.fullscreenImg = (ImageView)finder.castView((View)finder.findRequiredView(source, 2131297340, "field 'fullscreenImg'"), 2131297340, "field 'fullscreenImg'");
        target.mLandscapeLock = (ImageView)finder.castView((View)finder.findRequiredView(source, 2131298974, "field 'mLandscapeLock'"), 2131298974, "field 'mLandscapeLock'");
        // mSeekBar is only found and cast here; the binder attaches no change listener to it.
        target.mSeekBar = (SeekBar)finder.castView((View)finder.findRequiredView(source, 2131297929, "field 'mSeekBar'"), 2131297929, "field 'mSeekBar'");
        target.coverImg = (ImageView)finder.castView((View)finder.findRequiredView(source, 2131299081, "field 'coverImg'"), 2131299081, "field 'coverImg'");
        target.tipsTv = (TextView)finder.castView((View)finder.findRequiredView(source, 2131298493, "field 'tipsTv'"), 2131298493, "field 'tipsTv'");
        target.ll_btns = (View)finder.findRequiredView(source, 2131297489, "field 'll_btns'");
        target.tipsBtn1 = (TextView)finder.castView((View)finder.findRequiredView(source, 2131298491, "field 'tipsBtn1'"), 2131298491, "field 'tipsBtn1'");
        // Only the second tips button is clickable through this binder; tipsBtn1 above is bound as
        // a field without a listener.
        view = (View)finder.findRequiredView(source, 2131298492, "field 'tipsBtn2' and method 'toHomePage'");
        target.tipsBtn2 = (TextView)finder.castView(view, 2131298492, "field 'tipsBtn2'");
        unbinder.view2131298492 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toHomePage(p0);
            }
        });
        target.tv_device_name = (TextView)finder.castView((View)finder.findRequiredView(source, 2131298652, "field 'tv_device_name'"), 2131298652, "field 'tv_device_name'");
        // backImg is stored as a field only; no listener is attached to it here.
        target.backImg = (View)finder.findRequiredView(source, 2131296445, "field 'backImg'");
        target.playerBottomLayout = (ViewGroup)finder.castView((View)finder.findRequiredView(source, 2131296954, "field 'playerBottomLayout'"), 2131296954, "field 'playerBottomLayout'");
        target.playerHeadLayout = (ViewGroup)finder.castView((View)finder.findRequiredView(source, 2131296961, "field 'playerHeadLayout'"), 2131296961, "field 'playerHeadLayout'");
        target.playStatus = (ImageView)finder.castView((View)finder.findRequiredView(source, 2131297841, "field 'playStatus'"), 2131297841, "field 'playStatus'");
        target.recycleRecomm = (RecyclerView)finder.castView((View)finder.findRequiredView(source, 2131298004, "field 'recycleRecomm'"), 2131298004, "field 'recycleRecomm'");
        target.rewardLv = (View)finder.findRequiredView(source, 2131297561, "field 'rewardLv'");
        target.rewardTv = (TextView)finder.castView((View)finder.findRequiredView(source, 2131298113, "field 'rewardTv'"), 2131298113, "field 'rewardTv'");
        target.rewardRv = (RecyclerView)finder.castView((View)finder.findRequiredView(source, 2131298050, "field 'rewardRv'"), 2131298050, "field 'rewardRv'");
        target.rewardLayout = (View)finder.findRequiredView(source, 2131298111, "field 'rewardLayout'");
        // img_fun_shutdown and tv_fun_definition are typed as View in the activity, so each is
        // assigned straight after lookup while still being wired to toHomePage.
        view = (View)finder.findRequiredView(source, 2131297213, "field 'img_fun_shutdown' and method 'toHomePage'");
        target.img_fun_shutdown = view;
        unbinder.view2131297213 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toHomePage(p0);
            }
        });
        view = (View)finder.findRequiredView(source, 2131298673, "field 'tv_fun_definition' and method 'toHomePage'");
        target.tv_fun_definition = view;
        unbinder.view2131298673 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toHomePage(p0);
            }
        });
        target.ll_dlnaing = (View)finder.findRequiredView(source, 2131297508, "field 'll_dlnaing'");
        // vad_layout is cast to VideoAdLayout, so a different view under this id makes bind throw
        // here.
        target.vad_layout = (VideoAdLayout)finder.castView((View)finder.findRequiredView(source, 2131298946, "field 'vad_layout'"), 2131298946, "field 'vad_layout'");
        target.rl_vr_PlayView = (RelativeLayout)finder.castView((View)finder.findRequiredView(source, 2131298161, "field 'rl_vr_PlayView'"), 2131298161, "field 'rl_vr_PlayView'");
        target.ll_creators = (LinearLayout)finder.castView((View)finder.findRequiredView(source, 2131297504, "field 'll_creators'"), 2131297504, "field 'll_creators'");
        target.rc_creators = (RecyclerView)finder.castView((View)finder.findRequiredView(source, 2131298009, "field 'rc_creators'"), 2131298009, "field 'rc_creators'");
        // From here on, five views are looked up only to attach the toHomePage listener. None is
        // stored on the activity, so the unbinder field is the binder's only reference to each.
        view = (View)finder.findRequiredView(source, 2131297223, "method 'toHomePage'");
        unbinder.view2131297223 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toHomePage(p0);
            }
        });
        // As above, this view gets only a listener, and the description string names the method
        // alone.
        view = (View)finder.findRequiredView(source, 2131298732, "method 'toHomePage'");
        unbinder.view2131298732 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toHomePage(p0);
            }
        });
        view = (View)finder.findRequiredView(source, 2131298733, "method 'toHomePage'");
        unbinder.view2131298733 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toHomePage(p0);
            }
        });
        view = (View)finder.findRequiredView(source, 2131296446, "method 'toHomePage'");
        unbinder.view2131296446 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toHomePage(p0);
            }
        });
        view = (View)finder.findRequiredView(source, 2131297512, "method 'toHomePage'");
        unbinder.view2131297512 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toHomePage(p0);
            }
        });
        // Returning the unbinder hands it to the caller. Until unbind is called on it, the fifteen
        // listeners keep their captured references to the activity.
        return unbinder;
    }

    /**
     * Holds the activity and every view that received a click listener, so that unbind can undo
     * bind exactly once.
     */
    protected static class ActivityUnbinder<T extends VideoPageActivity> implements Unbinder {
        /**
         * Non-null from construction until unbind; null afterwards marks the bindings as cleared.
         */
        private T target;
        /**
         * Each of these fields holds the view whose id appears in its name and is set during bind.
         * There are fifteen, one per attached listener.
         */
        View view2131298661;
        View view2131298674;
        View view2131297206;
        View view2131297236;
        View view2131298832;
        View view2131298746;
        View view2131297376;

        View view2131298492;
        View view2131297213;

        View view2131298673;
        View view2131297223;
        View view2131298732;
        View view2131298733;
        View view2131296446;

        View view2131297512;

        /**
         * target must be the activity that bind is about to fill. The same instance is later
         * passed to releaseViews.
         */
        protected ActivityUnbinder(T target) {
            this.target = target;
        }

        /**
         * Releases views first and then drops target. A second call therefore finds target null
         * and throws instead of clearing an activity twice.
         */
        @Override
        public final void unbind() {
            if (this.target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            } else {
                // releaseViews needs the target that is still set; clearing target first would
                // make it write through a null reference.
                this.releaseViews(this.target);
                this.target = null;
            }
        }

        /**
         * Protected so a subclass unbinder can extend it. An override that skips this version
         * would leave all fifteen listeners, and their captured activity, in place.
         */
        protected void releaseViews(T target) {
            // After this, any read of these fields in the activity sees null, so code that runs
            // after unbind must not assume the views are still bound.
            target.mVideoContainer = null;
            // The listener is removed through the unbinder's own reference because the activity
            // field for this view is nulled on the next line.
            this.view2131298661.setOnClickListener(null);
            target.tv_expand = null;
            target.img_expand = null;
            target.v_shadow = null;
            target.fl_video_ad = null;
            this.view2131298674.setOnClickListener(null);
            target.tv_fun_devices = null;
            target.tv_dlnaing = null;
            target.tv_web = null;
            target.gf_container = null;
            target.app_bar_layout = null;
            target.tv_video_title = null;
            // Listener removal and field clearing come in pairs for each click view, in the same
            // order bind wired them.
            this.view2131297206.setOnClickListener(null);
            target.img_dlna = null;
            target.tv_location = null;
            this.view2131297236.setOnClickListener(null);
            target.img_resolution = null;
            target.rc_video_list = null;
            target.tv_item_title = null;
            target.rc_item_list = null;
            target.tv_views = null;
            target.tv_create_time = null;
            target.tvIpAddress = null;
            this.view2131298832.setOnClickListener(null);
            target.tv_tag = null;
            target.mVideoView = null;
            target.mVideoViewShadow = null;
            target.lottie_playing = null;
            target.view_main = null;
            target.mCoin = null;
            target.rlParent = null;
            target.fl_parent = null;
            target.mTitle = null;
            this.view2131298746.setOnClickListener(null);
            target.mName = null;
            target.mAttention = null;
            target.mDesc = null;
            target.ll_player_end = null;
            target.ll_end_next = null;
            this.view2131297376.setOnClickListener(null);
            target.mImage = null;
            target.img_end_cover = null;
            target.playCurrentPosition = null;
            target.tv_end_title = null;
            target.tv_end_duration = null;
            target.videoDuration = null;
            target.fullscreenImg = null;
            target.mLandscapeLock = null;
            target.mSeekBar = null;
            target.coverImg = null;
            target.tipsTv = null;
            target.ll_btns = null;
            target.tipsBtn1 = null;
            this.view2131298492.setOnClickListener(null);
            target.tipsBtn2 = null;
            target.tv_device_name = null;
            target.backImg = null;
            target.playerBottomLayout = null;
            target.playerHeadLayout = null;
            target.playStatus = null;
            target.recycleRecomm = null;
            target.rewardLv = null;
            target.rewardTv = null;
            target.rewardRv = null;
            target.rewardLayout = null;
            this.view2131297213.setOnClickListener(null);
            target.img_fun_shutdown = null;
            this.view2131298673.setOnClickListener(null);
            target.tv_fun_definition = null;
            target.ll_dlnaing = null;
            target.vad_layout = null;
            target.rl_vr_PlayView = null;
            target.ll_creators = null;
            target.rc_creators = null;
            // These five views have no activity field, so clearing their listener is the only
            // cleanup they get.
            this.view2131297223.setOnClickListener(null);
            this.view2131298732.setOnClickListener(null);
            this.view2131298733.setOnClickListener(null);
            this.view2131296446.setOnClickListener(null);

            // This removes the last of the fifteen listeners. After it, none of the binder's
            // listeners is still attached to a view, so the views no longer reach the activity
            // through them.
            this.view2131297512.setOnClickListener(null);
        }
    }
}
