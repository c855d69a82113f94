/*
 * Binds the views of a video detail screen to fields of a VideoDetailActivity and later undoes
 * that binding, using Butterknife's Finder, ViewBinder and Unbinder types. bind looks up each view
 * by resource id in source, casts it where the field needs a narrower type, and stores it on the
 * activity. For twelve of those views it also attaches a debounced click listener that forwards to
 * the activity's toHomePage, and it keeps those twelve views in the VideoDetailUnbinder it
 * returns. Calling unbind on that object once nulls every activity field bind set and detaches all
 * twelve listeners.
 */
package com.nordetra.fsapplication.mvp.ui.activity.ydcb.detail;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nordetra.fsapplication.R;

/**
 * The ViewBinder for VideoDetailActivity. T is bounded by VideoDetailActivity, so the same binder
 * also serves its subclasses, and the typed activity gives direct access to the bound fields and
 * to toHomePage.
 */
public class VideoDetailActivity$$ViewBinder<T extends VideoDetailActivity> implements ViewBinder<T> {
  /**
   * bind fills the activity's fields in one pass and returns the Unbinder that reverses it.
   * findRequiredView throws when an id is absent from source, so on a normal return every field
   * here is set and every listener is attached.
   */
  @Override
  @SuppressWarnings("ConstantConditions")
  public Unbinder bind(final Finder finder, final T activity, Object source) {
    // The unbinder is created before any lookup so that each clickable view can be stored in it as
    // soon as it is found.
    VideoDetailUnbinder<T> unbinder = createUnbinder(activity);

    // The view variable is reused for every view that needs both a field and a listener, so each
    // such block must finish its listener before the next lookup overwrites it.
    View view;
    // The quoted description only feeds the error message: findRequiredView uses it when the id is
    // missing, and castView uses it when the view does not match the field's type.
    view = finder.findRequiredView(source, R.id.layout_video_container, "field 'mVideoContainer'");
    activity.mVideoContainer = finder.castView(view, R.id.layout_video_container, "field 'mVideoContainer'");
    // The description names both the field and toHomePage because this single view serves as a
    // field and as a click source.
    view = finder.findRequiredView(source, R.id.tv_expand, "field 'tv_expand' and method 'toHomePage'");
    activity.tv_expand = finder.castView(view, R.id.tv_expand, "field 'tv_expand'");
    // The unbinder keeps its own reference, so clearFields can remove the listener without reading
    // the activity field it is about to null.
    unbinder.tvExpand = view;
    // Butterknife's DebouncingOnClickListener drops a click that arrives while an earlier one is
    // still pending, so a fast double tap reaches doClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        // Every listener in bind calls toHomePage with the clicked view, so that method has to
        // tell the twelve sources apart by v.
        activity.toHomePage(v);
      }
    });
    // This result is assigned without castView, so the target field accepts a plain View.
    activity.img_expand = finder.findRequiredView(source, R.id.img_expand, "field 'img_expand'");
    activity.v_shadow = finder.findRequiredView(source, R.id.v_shadow, "field 'v_shadow'");
    activity.fl_video_ad = finder.castView(finder.findRequiredView(source, R.id.fl_video_ad, "field 'fl_video_ad'"), R.id.fl_video_ad, "field 'fl_video_ad'");
    view = finder.findRequiredView(source, R.id.tv_fun_devices, "field 'tv_fun_devices' and method 'toHomePage'");
    activity.tv_fun_devices = finder.castView(view, R.id.tv_fun_devices, "field 'tv_fun_devices'");
    unbinder.tvFunDevices = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        activity.toHomePage(v);
      }
    });
    activity.tv_dlnaing = finder.castView(finder.findRequiredView(source, R.id.tv_dlnaing, "field 'tv_dlnaing'"), R.id.tv_dlnaing, "field 'tv_dlnaing'");
    activity.tv_web = finder.castView(finder.findRequiredView(source, R.id.tv_web, "field 'tv_web'"), R.id.tv_web, "field 'tv_web'");
    activity.gf_container = finder.castView(finder.findRequiredView(source, R.id.gf_container, "field 'gf_container'"), R.id.gf_container, "field 'gf_container'");
    activity.app_bar_layout = finder.castView(finder.findRequiredView(source, R.id.app_bar_layout, "field 'app_bar_layout'"), R.id.app_bar_layout, "field 'app_bar_layout'");
    activity.tv_video_title = finder.findRequiredView(source, R.id.tv_video_title, "field 'tv_video_title'");
    view = finder.findRequiredView(source, R.id.img_dlna, "field 'img_dlna' and method 'toHomePage'");
    // Unlike tv_expand, img_dlna is stored without a cast, and the same View object goes both to
    // the activity field and to the unbinder.
    activity.img_dlna = view;
    unbinder.imgDlna = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        activity.toHomePage(v);
      }
    });
    view = finder.findRequiredView(source, R.id.img_resolution, "field 'img_resolution' and method 'toHomePage'");
    activity.img_resolution = finder.castView(view, R.id.img_resolution, "field 'img_resolution'");
    unbinder.imgResolution = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        activity.toHomePage(v);
      }
    });
    // The two list fields, rc_video_list and rc_item_list, are cast to their declared types, so a
    // layout that uses another view class for these ids fails here with the field name in the
    // message.
    activity.rc_video_list = finder.castView(finder.findRequiredView(source, R.id.rc_video_list, "field 'rc_video_list'"), R.id.rc_video_list, "field 'rc_video_list'");
    activity.tv_item_title = finder.findRequiredView(source, R.id.tv_item_title, "field 'tv_item_title'");
    activity.rc_item_list = finder.castView(finder.findRequiredView(source, R.id.rc_item_list, "field 'rc_item_list'"), R.id.rc_item_list, "field 'rc_item_list'");
    activity.tv_views = finder.castView(finder.findRequiredView(source, R.id.tv_views, "field 'tv_views'"), R.id.tv_views, "field 'tv_views'");
    activity.tv_create_time = finder.castView(finder.findRequiredView(source, R.id.tv_create_time, "field 'tv_create_time'"), R.id.tv_create_time, "field 'tv_create_time'");
    // mVideoView and the player controls below it take part in no click binding here. Any
    // listeners they have must be set up outside this binder.
    activity.mVideoView = finder.castView(finder.findRequiredView(source, R.id.video_view, "field 'mVideoView'"), R.id.video_view, "field 'mVideoView'");
    activity.mVideoViewShadow = finder.findRequiredView(source, R.id.prepare_shadow, "field 'mVideoViewShadow'");
    activity.lottie_playing = finder.castView(finder.findRequiredView(source, R.id.lottie_playing, "field 'lottie_playing'"), R.id.lottie_playing, "field 'lottie_playing'");
    activity.view_main = finder.castView(finder.findRequiredView(source, R.id.view_main, "field 'view_main'"), R.id.view_main, "field 'view_main'");
    activity.rlParent = finder.castView(finder.findRequiredView(source, R.id.rl_parent, "field 'rlParent'"), R.id.rl_parent, "field 'rlParent'");
    activity.fl_parent = finder.findRequiredView(source, R.id.fl_parent, "field 'fl_parent'");
    activity.mTitle = finder.castView(finder.findRequiredView(source, R.id.title, "field 'mTitle'"), R.id.title, "field 'mTitle'");
    activity.mDesc = finder.castView(finder.findRequiredView(source, R.id.desc, "field 'mDesc'"), R.id.desc, "field 'mDesc'");
    activity.ll_player_end = finder.findRequiredView(source, R.id.ll_player_end, "field 'll_player_end'");
    activity.ll_end_next = finder.findRequiredView(source, R.id.ll_end_next, "field 'll_end_next'");
    activity.img_end_cover = finder.castView(finder.findRequiredView(source, R.id.img_end_cover, "field 'img_end_cover'"), R.id.img_end_cover, "field 'img_end_cover'");
    activity.playCurrentPosition = finder.castView(finder.findRequiredView(source, R.id.play_currentTime, "field 'playCurrentPosition'"), R.id.play_currentTime, "field 'playCurrentPosition'");
    activity.tv_end_title = finder.castView(finder.findRequiredView(source, R.id.tv_end_title, "field 'tv_end_title'"), R.id.tv_end_title, "field 'tv_end_title'");
    activity.tv_end_duration = finder.castView(finder.findRequiredView(source, R.id.tv_end_duration, "field 'tv_end_duration'"), R.id.tv_end_duration, "field 'tv_end_duration'");
    activity.videoDuration = finder.castView(finder.findRequiredView(source, R.id.play_duration, "field 'videoDuration'"), R.id.play_duration, "field 'videoDuration'");
    activity.fullscreenImg = finder.castView(finder.findRequiredView(source, R.id.fullscreen, "field 'fullscreenImg'"), R.id.fullscreen, "field 'fullscreenImg'");
    activity.mLandscapeLock = finder.castView(finder.findRequiredView(source, R.id.iv_landscape_lock, "field 'mLandscapeLock'"), R.id.iv_landscape_lock, "field 'mLandscapeLock'");
    activity.mSeekBar = finder.castView(finder.findRequiredView(source, R.id.seekbar_progress, "field 'mSeekBar'"), R.id.seekbar_progress, "field 'mSeekBar'");
    activity.coverImg = finder.castView(finder.findRequiredView(source, R.id.prepare_img, "field 'coverImg'"), R.id.prepare_img, "field 'coverImg'");
    activity.tipsTv = finder.castView(finder.findRequiredView(source, R.id.tv_tip, "field 'tipsTv'"), R.id.tv_tip, "field 'tipsTv'");
    activity.ll_btns = finder.findRequiredView(source, R.id.ll_btns, "field 'll_btns'");
    activity.tipsBtn1 = finder.castView(finder.findRequiredView(source, R.id.tv_btn1, "field 'tipsBtn1'"), R.id.tv_btn1, "field 'tipsBtn1'");
    // Only the second tip button is wired to toHomePage. tipsBtn1 above is bound as a field with
    // no listener.
    view = finder.findRequiredView(source, R.id.tv_btn2, "field 'tipsBtn2' and method 'toHomePage'");
    activity.tipsBtn2 = finder.castView(view, R.id.tv_btn2, "field 'tipsBtn2'");
    unbinder.tipsBtn2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        activity.toHomePage(v);
      }
    });
    activity.tv_device_name = finder.castView(finder.findRequiredView(source, R.id.tv_device_name, "field 'tv_device_name'"), R.id.tv_device_name, "field 'tv_device_name'");
    activity.backImg = finder.findRequiredView(source, R.id.back, "field 'backImg'");
    activity.playerBottomLayout = finder.castView(finder.findRequiredView(source, R.id.layout_bottom, "field 'playerBottomLayout'"), R.id.layout_bottom, "field 'playerBottomLayout'");
    activity.playerHeadLayout = finder.castView(finder.findRequiredView(source, R.id.layout_top, "field 'playerHeadLayout'"), R.id.layout_top, "field 'playerHeadLayout'");
    activity.playStatus = finder.castView(finder.findRequiredView(source, R.id.start, "field 'playStatus'"), R.id.start, "field 'playStatus'");
    activity.recycleRecomm = finder.castView(finder.findRequiredView(source, R.id.recycle_recomm, "field 'recycleRecomm'"), R.id.recycle_recomm, "field 'recycleRecomm'");
    // img_fun_shutdown and tv_fun_definition are stored uncast and wired, which follows the
    // pattern used for img_dlna.
    view = finder.findRequiredView(source, R.id.img_fun_shutdown, "field 'img_fun_shutdown' and method 'toHomePage'");
    activity.img_fun_shutdown = view;
    unbinder.imgFunShutdown = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        activity.toHomePage(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_fun_definition, "field 'tv_fun_definition' and method 'toHomePage'");
    activity.tv_fun_definition = view;
    unbinder.tvFunDefinition = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        activity.toHomePage(v);
      }
    });
    activity.ll_dlnaing = finder.findRequiredView(source, R.id.ll_dlnaing, "field 'll_dlnaing'");
    activity.vad_layout = finder.castView(finder.findRequiredView(source, R.id.vad_layout, "field 'vad_layout'"), R.id.vad_layout, "field 'vad_layout'");
    activity.rl_vr_PlayView = finder.castView(finder.findRequiredView(source, R.id.rl_vr_PlayView, "field 'rl_vr_PlayView'"), R.id.rl_vr_PlayView, "field 'rl_vr_PlayView'");
    // img_note, tv_more_video, tv_more_item, img_back and ll_end_replay are bound only for their
    // click. The unbinder is the only place they are held, so dropping them from it would leave
    // their listeners attached after unbind.
    view = finder.findRequiredView(source, R.id.img_note, "method 'toHomePage'");
    // The unbinder field names for these click-only views differ from their resource ids. imgClose
    // holds img_note, tvFunStop holds tv_more_video, tvFunOk holds tv_more_item, backButton holds
    // img_back and llEndReload holds ll_end_replay.
    unbinder.imgClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        activity.toHomePage(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_more_video, "method 'toHomePage'");
    unbinder.tvFunStop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        activity.toHomePage(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_more_item, "method 'toHomePage'");
    unbinder.tvFunOk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        activity.toHomePage(v);
      }
    });
    view = finder.findRequiredView(source, R.id.img_back, "method 'toHomePage'");
    unbinder.backButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        activity.toHomePage(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_end_replay, "method 'toHomePage'");
    unbinder.llEndReload = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        activity.toHomePage(v);
      }
    });
    // If a lookup above threw, no unbinder comes back, and any fields and listeners set before the
    // failure stay in place.
    return unbinder;
  }

  /**
   * Subclasses can override this hook to return a VideoDetailUnbinder subclass, for example one
   * that extends clearFields, and bind will fill it the same way.
   */
  protected VideoDetailUnbinder<T> createUnbinder(T target) {
    return new VideoDetailUnbinder<>(target);
  }

  /**
   * Holds the activity plus the twelve views that received listeners. Once unbind has run,
   * activity is null, which marks the bindings as cleared.
   */
  protected static class VideoDetailUnbinder<T extends VideoDetailActivity> implements Unbinder {
    /**
     * A null value means unbind has already run. unbind checks it to reject a second call.
     */
    private T activity;
    /**
     * These package-private fields are written only by bind, one per listener it attaches, and
     * clearFields reads them to detach those listeners.
     */
    View tvExpand;
    View tvFunDevices;
    View imgDlna;
    View imgResolution;
    View tipsBtn2;
    View imgFunShutdown;
    View tvFunDefinition;
    View imgClose;
    View tvFunStop;
    View tvFunOk;
    View backButton;
    View llEndReload;

    /**
     * Only bind, through createUnbinder, creates instances, and it sets the view fields right
     * after construction.
     */
    protected VideoDetailUnbinder(T activity) {
      this.activity = activity;
    }

    /**
     * unbind reverses one bind. It throws IllegalStateException on a second call, because activity
     * is already null by then.
     */
    @Override
    public final void unbind() {
      T target = this.activity;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      // activity is cleared only after clearFields returns. If clearFields throws, the unbinder
      // still counts as bound and unbind can be retried.
      this.activity = null;
    }

    /**
     * clearFields calls setOnClickListener on all twelve stored views, so each one must be
     * non-null, which holds for any unbinder that bind returned. The order of the steps in between
     * does not matter, because no step reads a field that an earlier one cleared.
     */
    protected void clearFields(T target) {
      target.mVideoContainer = null;
      // Passing null removes the debounced listener, so the view no longer holds a reference to
      // the activity through it.
      tvExpand.setOnClickListener(null);
      target.tv_expand = null;
      target.img_expand = null;
      target.v_shadow = null;
      target.fl_video_ad = null;
      tvFunDevices.setOnClickListener(null);
      target.tv_fun_devices = null;
      target.tv_dlnaing = null;
      target.tv_web = null;
      target.gf_container = null;
      target.app_bar_layout = null;
      target.tv_video_title = null;
      imgDlna.setOnClickListener(null);
      target.img_dlna = null;
      imgResolution.setOnClickListener(null);
      target.img_resolution = null;
      target.rc_video_list = null;
      target.tv_item_title = null;
      target.rc_item_list = null;
      target.tv_views = null;
      target.tv_create_time = null;
      // Nulling mVideoView and the other player fields only drops the activity's references.
      // Nothing here stops playback or releases player state.
      target.mVideoView = null;
      target.mVideoViewShadow = null;
      target.lottie_playing = null;
      target.view_main = null;
      target.rlParent = null;
      target.fl_parent = null;
      target.mTitle = null;
      target.mDesc = null;
      target.ll_player_end = null;
      target.ll_end_next = null;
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
      tipsBtn2.setOnClickListener(null);
      target.tipsBtn2 = null;
      target.tv_device_name = null;
      target.backImg = null;
      target.playerBottomLayout = null;
      target.playerHeadLayout = null;
      target.playStatus = null;
      target.recycleRecomm = null;
      imgFunShutdown.setOnClickListener(null);
      target.img_fun_shutdown = null;
      tvFunDefinition.setOnClickListener(null);
      target.tv_fun_definition = null;
      target.ll_dlnaing = null;
      target.vad_layout = null;
      target.rl_vr_PlayView = null;
      // These five views have no activity field, so detaching their listeners is the only cleanup
      // they need. The unbinder still holds its references to all twelve views after this step.
      imgClose.setOnClickListener(null);
      tvFunStop.setOnClickListener(null);
      tvFunOk.setOnClickListener(null);
      backButton.setOnClickListener(null);
      llEndReload.setOnClickListener(null);
    }
  }
}
