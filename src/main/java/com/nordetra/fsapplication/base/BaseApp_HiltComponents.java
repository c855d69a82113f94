/*
 * Declares, as nested abstract types, the chain of scoped injection components for the app and the
 * builder each one uses to create its children. Control passes downward: SingletonC hands out the
 * retained-activity and service builders, ActivityRetainedC hands out the activity builder,
 * ActivityC hands out the fragment and view builders, and FragmentC hands out the
 * view-with-fragment builder. The inject methods of ActivityC and FragmentC each supply the
 * dependencies of one screen class, and the small module interfaces pair every nested Builder with
 * the builder interface it extends. A child component is made by seeding its Builder with the
 * Android object it serves, where it has a seed method, and then calling build.
 */
package com.nordetra.fsapplication.base;

import com.nordetra.fsapplication.mvp.ui.fragment.home.ChannelHomeFragment;
import com.nordetra.fsapplication.mvp.ui.fragment.collect.CollectActivityFragment;
import com.nordetra.fsapplication.mvp.ui.fragment.collect.CollectAtlasFragment;
import com.nordetra.fsapplication.mvp.ui.fragment.collect.CollectShortVideoFragment;
import com.nordetra.fsapplication.mvp.ui.fragment.collect.CollectVideoFragment;
import com.nordetra.fsapplication.mvp.ui.fragment.collect.CollectVideoFragment2;
import com.nordetra.fsapplication.mvp.ui.fragment.live.CommentFragment;
import com.nordetra.fsapplication.mvp.ui.fragment.home.HomeFragment;
import com.nordetra.fsapplication.mvp.ui.fragment.home.HomeTvTabFragment;
import com.nordetra.fsapplication.mvp.ui.fragment.live.LiveCountdownFragment;
import com.nordetra.fsapplication.mvp.ui.fragment.home.LiveFragment;
import com.nordetra.fsapplication.mvp.ui.fragment.collect.LiveSearchFragment;
import com.nordetra.fsapplication.mvp.ui.fragment.home.MinePageFragment;
import com.nordetra.fsapplication.mvp.ui.fragment.collect.SearchAnchorFragment;
import com.nordetra.fsapplication.mvp.ui.fragment.collect.SearchCardFragment;
import com.nordetra.fsapplication.mvp.ui.fragment.recommend.SecondFloorFragment;
import com.nordetra.fsapplication.mvp.ui.fragment.tv.TvChannelFragment;
import com.nordetra.fsapplication.mvp.ui.fragment.tv.TvGridFragment;
import com.nordetra.fsapplication.mvp.ui.fragment.live.ZhiboHostFragment;
import com.nordetra.fsapplication.mvp.ui.fragment.live.ZhiboImFragment;
import com.nordetra.fsapplication.mvp.ui.fragment.live.ZhiboVideoListFragment;
import android.app.Activity;
import android.app.Service;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.nordetra.fsapplication.mvp.ui.activity.LoginActivityX;
import com.nordetra.fsapplication.mvp.ui.activity.LoginActivityXInjector;
import com.nordetra.fsapplication.mvp.ui.activity.LoginSubActivity;
import com.nordetra.fsapplication.mvp.ui.activity.LoginSubActivityInjector;
import com.nordetra.fsapplication.mvp.ui.activity.MainActivity;
import com.nordetra.fsapplication.mvp.ui.activity.MainActivityInjector;
import com.nordetra.fsapplication.mvp.ui.activity.MsgLoginActivity;
import com.nordetra.fsapplication.mvp.ui.activity.MsgLoginActivityInjector;
import com.nordetra.fsapplication.mvp.ui.activity.SearchActivityX;
import com.nordetra.fsapplication.mvp.ui.activity.SearchActivityXInjector;
import com.nordetra.fsapplication.mvp.ui.activity.SplanActivityX;
import com.nordetra.fsapplication.mvp.ui.activity.SplanActivityXInjector;
import com.nordetra.fsapplication.mvp.ui.activity.mine.ImproveActivity;
import com.nordetra.fsapplication.mvp.ui.activity.mine.ImproveActivityComponent;
import com.nordetra.fsapplication.mvp.ui.activity.mine.SettingActivityComponent;
import com.nordetra.fsapplication.mvp.ui.activity.mine.SettingActivityX;
import com.nordetra.fsapplication.mvp.ui.activity.xingmu.DetailAnchorListActivity;
import com.nordetra.fsapplication.mvp.ui.activity.xingmu.DetailAnchorListActivityComponent;
import com.nordetra.fsapplication.mvp.ui.activity.xingmu.DetailArticalActivity;
import com.nordetra.fsapplication.mvp.ui.activity.xingmu.DetailArticalActivityComponent;
import com.nordetra.fsapplication.mvp.ui.activity.xingmu.DetailLiveActivity;
import com.nordetra.fsapplication.mvp.ui.activity.xingmu.DetailLiveActivityComponent;
import com.nordetra.fsapplication.mvp.ui.activity.xingmu.DetailSubscribeActivity;
import com.nordetra.fsapplication.mvp.ui.activity.xingmu.DetailSubscribeActivityComponent;
import com.nordetra.fsapplication.mvp.ui.activity.xingmu.DetailThreeLineActivity;
import com.nordetra.fsapplication.mvp.ui.activity.xingmu.DetailThreeLineActivityComponent;
import com.nordetra.fsapplication.mvp.ui.activity.xingmu.DetailTwoLineActivity;
import com.nordetra.fsapplication.mvp.ui.activity.xingmu.DetailTwoLineActivityComponent;
import com.nordetra.fsapplication.mvp.ui.activity.xingmu.FullScreenPlayerActivity;
import com.nordetra.fsapplication.mvp.ui.activity.xingmu.FullScreenPlayerActivityComponent;
import com.nordetra.fsapplication.mvp.ui.activity.xingmu.InvitationWithPrizeActivity;
import com.nordetra.fsapplication.mvp.ui.activity.xingmu.InvitationWithPrizeActivityComponent;
import com.nordetra.fsapplication.mvp.ui.activity.xingmu.MyLikesActivity;
import com.nordetra.fsapplication.mvp.ui.activity.xingmu.MyLikesActivityComponent;
import com.nordetra.fsapplication.mvp.ui.activity.xingmu.MyShortVideoActivity;
import com.nordetra.fsapplication.mvp.ui.activity.xingmu.MyShortVideoActivityComponent;
import com.nordetra.fsapplication.mvp.ui.activity.xingmu.MySubscribeActivity;
import com.nordetra.fsapplication.mvp.ui.activity.xingmu.MySubscribeActivityComponent;
import com.nordetra.fsapplication.mvp.ui.activity.xingmu.NewsChildActivity;
import com.nordetra.fsapplication.mvp.ui.activity.xingmu.NewsChildActivityComponent;
import com.nordetra.fsapplication.mvp.ui.activity.xingmu.QuestionCategoryActivity;
import com.nordetra.fsapplication.mvp.ui.activity.xingmu.QuestionCategoryActivityComponent;
import com.nordetra.fsapplication.mvp.ui.activity.xingmu.QuestionDetailActivity;
import com.nordetra.fsapplication.mvp.ui.activity.xingmu.QuestionDetailActivityComponent;
import com.nordetra.fsapplication.mvp.ui.activity.xingmu.QuestionHelperActivity;
import com.nordetra.fsapplication.mvp.ui.activity.xingmu.QuestionHelperActivityComponent;
import com.nordetra.fsapplication.mvp.ui.activity.xingmu.QuestionListActivity;
import com.nordetra.fsapplication.mvp.ui.activity.xingmu.QuestionListActivityComponent;
import com.nordetra.fsapplication.mvp.ui.activity.xingmu.SubHomeActivity;
import com.nordetra.fsapplication.mvp.ui.activity.xingmu.SubHomeActivityComponent;
import com.nordetra.fsapplication.mvp.ui.activity.xingmu.SubscribeRecommendActivity;
import com.nordetra.fsapplication.mvp.ui.activity.xingmu.SubscribeRecommendActivityComponent;
import com.nordetra.fsapplication.mvp.ui.activity.xingmu.Tv4kActivity;
import com.nordetra.fsapplication.mvp.ui.activity.xingmu.Tv4kActivityComponent;
import com.nordetra.fsapplication.mvp.ui.activity.xingmu.ZhiboActivityX;
import com.nordetra.fsapplication.mvp.ui.activity.xingmu.ZhiboActivityXComponent;
import com.nordetra.fsapplication.mvp.ui.activity.xingmu.ZhiboActivityXMix;
import com.nordetra.fsapplication.mvp.ui.activity.xingmu.ZhiboActivityXMixComponent;
import com.nordetra.fsapplication.mvp.ui.activity.xingmu.ZhiboActivityXV;
import com.nordetra.fsapplication.mvp.ui.activity.xingmu.ZhiboActivityXVComponent;
import com.nordetra.fsapplication.mvp.ui.activity.xingmu.ZhiboPreActivity;
import com.nordetra.fsapplication.mvp.ui.activity.xingmu.ZhiboPreActivityComponent;
import com.nordetra.fsapplication.mvp.ui.activity.ydcb.MEditHomeActivity;
import com.nordetra.fsapplication.mvp.ui.activity.ydcb.MEditHomeInjector;
import com.nordetra.fsapplication.mvp.ui.fragment.live.CommentFragmentInjector;
import com.nordetra.fsapplication.mvp.ui.fragment.live.ImCommentFragmentInjector;
import com.nordetra.fsapplication.mvp.ui.fragment.live.IntroductionFragmentInjector;
import com.nordetra.fsapplication.mvp.ui.fragment.live.ListFragmentInjector;
import com.nordetra.fsapplication.mvp.ui.fragment.live.VideoFragmentInjector;
import com.nordetra.fsapplication.mvp.ui.fragment.live.VoteFragmentInjector;
import com.nordetra.fsapplication.mvp.ui.fragment.live.ZhiboVoteFragment;
import com.nordetra.fsapplication.mvp.ui.fragment.home.FourTvFragmentInjector;
import com.nordetra.fsapplication.mvp.ui.fragment.home.IndexNewFragmentInjector;
import com.nordetra.fsapplication.mvp.ui.fragment.home.LiveItemFragment;
import com.nordetra.fsapplication.mvp.ui.fragment.home.LiveItemFragmentInjector;
import com.nordetra.fsapplication.mvp.ui.fragment.recommend.MineFragment;
import com.nordetra.fsapplication.mvp.ui.fragment.home.MineFragmentInjector;
import com.nordetra.fsapplication.mvp.ui.fragment.home.NewsChildFragmentInjector;
import com.nordetra.fsapplication.mvp.ui.fragment.home.SecondLiveFragmentInjector;
import com.nordetra.fsapplication.mvp.ui.fragment.tv.LiveTvFragmentComponent;
import com.nordetra.fsapplication.mvp.ui.fragment.tv.Tv4KFragmentComponent;
import com.nordetra.fsapplication.mvp.ui.fragment.tv.TvLibraryActivity;
import com.nordetra.fsapplication.mvp.ui.fragment.tv.TvLibraryActivityComponent;
import com.nordetra.fsapplication.mvp.ui.fragment.collect.MyLikeActionComponent;
import com.nordetra.fsapplication.mvp.ui.fragment.collect.MyLikeAlbumComponent;
import com.nordetra.fsapplication.mvp.ui.fragment.collect.MyLikeAliasComponent;
import com.nordetra.fsapplication.mvp.ui.fragment.collect.MyLikeArticalComponent;
import com.nordetra.fsapplication.mvp.ui.fragment.collect.MyLikeLiveComponent;
import com.nordetra.fsapplication.mvp.ui.fragment.collect.MyLikeShortvideoComponent;
import com.nordetra.fsapplication.mvp.ui.fragment.collect.MyLikeVideoComponent;
import com.nordetra.fsapplication.mvp.ui.fragment.collect.MySearchAnchorComponent;
import com.nordetra.fsapplication.mvp.ui.fragment.collect.SearchAllComponent;
import com.nordetra.fsapplication.mvp.ui.fragment.collect.SearchAllFragment;
import com.nordetra.fsapplication.mvp.ui.fragment.recommend.SubVideoFragmentInjector;
import com.nordetra.fsapplication.mvp.ui.fragment.recommend.SubscribeFragmentInjector;
import com.nordetra.fsapplication.mvp.ui.fragment.recommend.SubscribeRecommendFragment;
import com.nordetra.fsapplication.mvp.ui.fragment.recommend.SubscribeRecommendFragmentInjector;

import tvprogram.library.module.tv.program.ui.fragment.ProgramFragmentInjector;
import tvprogram.library.module.tv.program.ui.fragment.TvProgramItemFragment;

import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.internal.GeneratedComponent;

import java.util.Map;

/**
 * Hilt component hierarchy of the application and the modules binding their builders.
 */
public final class BaseApp_HiltComponents {
  /**
   * The private constructor keeps this type a pure namespace: nothing creates an instance of it,
   * and every nested type is static, so none of them needs an enclosing instance.
   */
  private BaseApp_HiltComponents() {
  }

  /**
   * Each module binds one nested Builder to the interface that Builder extends. The parameter and
   * return types must stay paired: ActivityRetainedC.Builder extends dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder, so it can be
   * bound as one. Changing a Builder's extends clause without changing its module breaks the
   * binding.
   */
  abstract interface ActivityRetainedCBuilderModule {
    /**
     * Taking the concrete nested Builder and returning its supertype maps requests for
     * ActivityRetainedComponentBuilder onto ActivityRetainedC.Builder. Code that asks for the
     * supertype then never has to name the nested type.
     */
    dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder bind(ActivityRetainedC.Builder builder);
  }

  /**
   * Pairs ActivityC.Builder with ActivityComponentBuilder, the same type that
   * ActivityRetainedC.activityComponentBuilder returns. The activity builder handed out by the
   * retained component is therefore this nested Builder.
   */
  abstract interface ActivityCBuilderModule {
    dagger.hilt.android.internal.builders.ActivityComponentBuilder bind(ActivityC.Builder builder);
  }

  /**
   * Pairs ViewC.Builder with ViewComponentBuilder, the return type of
   * ActivityC.viewComponentBuilder. Both ends must name the same builder interface for the view
   * component to be reachable from an activity.
   */
  abstract interface ViewCBuilderModule {
    dagger.hilt.android.internal.builders.ViewComponentBuilder bind(ViewC.Builder builder);
  }

  /**
   * Pairs FragmentC.Builder with FragmentComponentBuilder, which
   * ActivityC.fragmentComponentBuilder returns, so a fragment's component is created from its host
   * activity's component.
   */
  abstract interface FragmentCBuilderModule {
    dagger.hilt.android.internal.builders.FragmentComponentBuilder bind(FragmentC.Builder builder);
  }

  /**
   * The return type here must stay fully qualified. The bare name ViewWithFragmentComponent is imported from dagger.hilt.android.components and
   * names a different type than dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder.
   */
  abstract interface ViewWithFragmentCBuilderModule {
    dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder bind(ViewWithFragmentC.Builder builder);
  }

  abstract interface ViewModelCBuilderModule {
    /**
     * The bound Builder's only seed method is savedStateHandle, so each ViewModelC built through
     * this pairing starts from one SavedStateHandle.
     */
    dagger.hilt.android.internal.builders.ViewModelComponentBuilder bind(ViewModelC.Builder builder);
  }

  abstract interface ServiceCBuilderModule {
    /**
     * Pairs ServiceC.Builder with ServiceComponentBuilder, the return type of
     * SingletonC.serviceComponentBuilder.
     */
    dagger.hilt.android.internal.builders.ServiceComponentBuilder bind(ServiceC.Builder builder);
  }

  public abstract static class ActivityC implements LoginActivityXInjector, LoginSubActivityInjector, MainActivityInjector, MsgLoginActivityInjector, SearchActivityXInjector, SplanActivityXInjector, ImproveActivityComponent, SettingActivityComponent, DetailAnchorListActivityComponent, DetailArticalActivityComponent, DetailLiveActivityComponent, DetailSubscribeActivityComponent, DetailThreeLineActivityComponent, DetailTwoLineActivityComponent, FullScreenPlayerActivityComponent, InvitationWithPrizeActivityComponent, MyLikesActivityComponent, MyShortVideoActivityComponent, MySubscribeActivityComponent, NewsChildActivityComponent, QuestionCategoryActivityComponent, QuestionDetailActivityComponent, QuestionHelperActivityComponent, QuestionListActivityComponent, SubHomeActivityComponent, SubscribeRecommendActivityComponent, Tv4kActivityComponent, ZhiboActivityXMixComponent, ZhiboActivityXVComponent, ZhiboActivityXComponent, ZhiboPreActivityComponent, MEditHomeInjector, TvLibraryActivityComponent, dagger.hilt.android.components.ActivityComponent, dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.ActivityEntryPoint, dagger.hilt.android.internal.managers.FragmentComponentManager.FragmentComponentBuilderEntryPoint, GeneratedComponent {
    /**
     * Returns dagger.hilt.android.internal.builders.FragmentComponentBuilder, the type FragmentC.Builder extends. This match of return type to
     * builder type is what places FragmentC under ActivityC.
     */
    @Override
    public abstract dagger.hilt.android.internal.builders.FragmentComponentBuilder fragmentComponentBuilder();

    /**
     * Declared by DefaultViewModelFactories.ActivityEntryPoint. It is the hook through which an
     * activity's default ViewModel factory obtains its internal factory from this component.
     */
    @Override
    public abstract dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory();

    /**
     * The inject methods are sorted by method name in plain character order, which puts MEditHome
     * before Main, not in the order of the implements list. Their order has no effect on behavior.
     * Each takes the activity instance whose dependencies are being supplied.
     */
    @Override
    public abstract void injectDetailAnchorListActivity(DetailAnchorListActivity activity);

    @Override
    public abstract void injectDetailArticalActivity(DetailArticalActivity activity);

    @Override
    public abstract void injectDetailLiveActivity(DetailLiveActivity activity);

    @Override
    public abstract void injectDetailSubscribeActivity(DetailSubscribeActivity activity);

    @Override
    public abstract void injectDetailThreeLineActivity(DetailThreeLineActivity activity);

    @Override
    public abstract void injectDetailTwoLineActivity(DetailTwoLineActivity activity);

    @Override
    public abstract void injectFullScreenPlayerActivity(FullScreenPlayerActivity activity);

    @Override
    public abstract void injectImproveActivity(ImproveActivity activity);

    @Override
    public abstract void injectInvitationWithPrizeActivity(InvitationWithPrizeActivity activity);

    @Override
    public abstract void injectLoginActivityX(LoginActivityX activity);

    @Override
    public abstract void injectLoginSubActivity(LoginSubActivity activity);

    /**
     * Declared by MEditHomeInjector, whose name differs from the activity class. The interface
     * that declares a method, not the method's name, decides where it comes from.
     */
    @Override
    public abstract void injectMEditHomeActivity(MEditHomeActivity activity);

    @Override
    public abstract void injectMainActivity(MainActivity activity);

    @Override
    public abstract void injectMsgLoginActivity(MsgLoginActivity activity);

    @Override
    public abstract void injectMyLikesActivity(MyLikesActivity activity);

    @Override
    public abstract void injectMyShortVideoActivity(MyShortVideoActivity activity);

    @Override
    public abstract void injectMySubscribeActivity(MySubscribeActivity activity);

    @Override
    public abstract void injectNewsChildActivity(NewsChildActivity activity);

    @Override
    public abstract void injectQuestionCategoryActivity(QuestionCategoryActivity activity);

    @Override
    public abstract void injectQuestionDetailActivity(QuestionDetailActivity activity);

    @Override
    public abstract void injectQuestionHelperActivity(QuestionHelperActivity activity);

    @Override
    public abstract void injectQuestionListActivity(QuestionListActivity activity);

    @Override
    public abstract void injectSearchActivityX(SearchActivityX activity);

    /**
     * Declared by SettingActivityComponent and taking SettingActivityX, so the interface name and
     * the parameter's class name need not agree.
     */
    @Override
    public abstract void injectSettingActivityX(SettingActivityX activity);

    @Override
    public abstract void injectSplanActivityX(SplanActivityX activity);

    @Override
    public abstract void injectSubHomeActivity(SubHomeActivity activity);

    @Override
    public abstract void injectSubscribeRecommendActivity(SubscribeRecommendActivity activity);

    @Override
    public abstract void injectTv4kActivity(Tv4kActivity activity);

    /**
     * TvLibraryActivity and its TvLibraryActivityComponent live in the fragment.tv package yet are
     * injected here at activity level. The component an inject method lands in follows the
     * implements list, not the package.
     */
    @Override
    public abstract void injectTvLibraryActivity(TvLibraryActivity activity);

    @Override
    public abstract void injectZhiboActivityX(ZhiboActivityX activity);

    @Override
    public abstract void injectZhiboActivityXMix(ZhiboActivityXMix activity);

    @Override
    public abstract void injectZhiboActivityXV(ZhiboActivityXV activity);

    @Override
    public abstract void injectZhiboPreActivity(ZhiboPreActivity activity);

    /**
     * Returns dagger.hilt.android.internal.builders.ViewComponentBuilder, the type ViewC.Builder extends, so views are built as children of an
     * activity.
     */
    public abstract dagger.hilt.android.internal.builders.ViewComponentBuilder viewComponentBuilder();

    /**
     * build() returns dagger.hilt.android.components.ActivityComponent, one of ActivityC's own supertypes. Every nested Builder follows
     * this pattern: it builds the type its enclosing component implements.
     */
    interface Builder extends dagger.hilt.android.internal.builders.ActivityComponentBuilder {
      /**
       * Seeds the builder with the Activity and returns the builder itself, typed as the
       * interface, so the call chains as activity(a).build().
       */
      @Override
      dagger.hilt.android.internal.builders.ActivityComponentBuilder activity(Activity activity);

      /**
       * Returns ActivityComponent, one of ActivityC's supertypes. A caller holding only this type
       * must cast to an injector interface such as MainActivityInjector to reach an inject method.
       */
      @Override
      dagger.hilt.android.components.ActivityComponent build();
    }
  }

  /**
   * The view component declares no inject or entry-point methods here. It exists so a View can be
   * given a component scoped under ActivityC.
   */
  public abstract static class ViewC implements dagger.hilt.android.components.ViewComponent, GeneratedComponent {
    interface Builder extends dagger.hilt.android.internal.builders.ViewComponentBuilder {
      dagger.hilt.android.components.ViewComponent build();

      /**
       * Seeds with the View being served and returns the builder, so the call chains into build().
       */
      dagger.hilt.android.internal.builders.ViewComponentBuilder view(View view);
    }
  }

  /**
   * FragmentC mirrors ActivityC one level down. Each injector interface in this list declares one
   * fragment inject method, and FragmentEntryPoint contributes getHiltInternalFactoryFactory.
   * Nothing in this declaration names the parent; the link comes only from ActivityC's builder
   * method.
   */
  public abstract static class FragmentC implements ProgramFragmentInjector, FourTvFragmentInjector, IndexNewFragmentInjector, LiveItemFragmentInjector, MineFragmentInjector, NewsChildFragmentInjector, SecondLiveFragmentInjector, MyLikeActionComponent, MyLikeAlbumComponent, MyLikeAliasComponent, MyLikeArticalComponent, MyLikeLiveComponent, MyLikeShortvideoComponent, MyLikeVideoComponent, MySearchAnchorComponent, SearchAllComponent, SubVideoFragmentInjector, SubscribeFragmentInjector, SubscribeRecommendFragmentInjector, LiveTvFragmentComponent, Tv4KFragmentComponent, CommentFragmentInjector, ImCommentFragmentInjector, IntroductionFragmentInjector, ListFragmentInjector, VideoFragmentInjector, VoteFragmentInjector, dagger.hilt.android.components.FragmentComponent, dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.FragmentEntryPoint, GeneratedComponent {
    /**
     * The same factory hook as in ActivityC, but declared through FragmentEntryPoint. A fragment's
     * default ViewModel factory therefore reaches its factory through the fragment's own
     * component.
     */
    @Override
    public abstract dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory();

    @Override
    public abstract void injectFourTvFragment(HomeTvTabFragment fragment);

    /**
     * injectIndexNewFragment takes HomeFragment. The parameter type, not the method name, decides
     * which fragment the method can receive.
     */
    @Override
    public abstract void injectIndexNewFragment(HomeFragment fragment);

    @Override
    public abstract void injectLiveItemFragment(LiveItemFragment fragment);

    @Override
    public abstract void injectLiveTvFragment(TvChannelFragment fragment);

    @Override
    public abstract void injectMineFragment(MinePageFragment fragment);

    @Override
    public abstract void injectMyLikeActionFragment(CollectActivityFragment fragment);

    @Override
    public abstract void injectMyLikeAlbumFragment(CollectVideoFragment fragment);

    @Override
    public abstract void injectMyLikeAliasFragment(CollectAtlasFragment fragment);

    /**
     * injectMyLikeArticalFragment takes SearchCardFragment, and injectMyLikeLiveFragment below
     * takes LiveSearchFragment. Changing either parameter type has to match its MyLike interface.
     */
    @Override
    public abstract void injectMyLikeArticalFragment(SearchCardFragment fragment);

    @Override
    public abstract void injectMyLikeLiveFragment(LiveSearchFragment fragment);

    @Override
    public abstract void injectMyLikeShortvideoFragment(CollectShortVideoFragment fragment);

    @Override
    public abstract void injectMyLikeVideoFragment(CollectVideoFragment2 fragment);

    @Override
    public abstract void injectMySearchAnchorFragment(SearchAnchorFragment fragment);

    /**
     * injectNewsChildFragment takes ChannelHomeFragment at fragment level, while NewsChildActivity
     * has its own separate inject method in ActivityC.
     */
    @Override
    public abstract void injectNewsChildFragment(ChannelHomeFragment fragment);

    @Override
    public abstract void injectSearchAllFragment(SearchAllFragment fragment);

    @Override
    public abstract void injectSecondLiveFragment(LiveFragment fragment);

    /**
     * injectSubVideoFragment takes MineFragment, and the imported MineFragment is the one in the
     * recommend package. MineFragmentInjector, in contrast, is imported from the home package, and
     * its injectMineFragment takes MinePageFragment.
     */
    @Override
    public abstract void injectSubVideoFragment(MineFragment fragment);

    /**
     * injectSubscribeFragment takes SecondFloorFragment. The subscribe-named method and interface
     * apply to that class.
     */
    @Override
    public abstract void injectSubscribeFragment(SecondFloorFragment fragment);

    @Override
    public abstract void injectSubscribeRecommendFragment(SubscribeRecommendFragment fragment);

    @Override
    public abstract void injectTv4KFragment(TvGridFragment fragment);

    /**
     * TvProgramItemFragment and ProgramFragmentInjector are imported from the tvprogram.library
     * package. A fragment outside the app's own package is therefore injected through this same
     * FragmentC.
     */
    @Override
    public abstract void injectTvProgramItemFragment(TvProgramItemFragment fragment);

    /**
     * The Zhibo inject methods each take a live-package fragment whose class name differs from the
     * method name. For example, injectZhiboIntroductionFragment takes LiveCountdownFragment, and
     * injectZhiboListFragment takes ZhiboHostFragment.
     */
    @Override
    public abstract void injectZhiboCommetFragment(CommentFragment fragment);

    @Override
    public abstract void injectZhiboImCommetFragment(ZhiboImFragment fragment);

    @Override
    public abstract void injectZhiboIntroductionFragment(LiveCountdownFragment fragment);

    @Override
    public abstract void injectZhiboListFragment(ZhiboHostFragment fragment);

    @Override
    public abstract void injectZhiboVideoFragment(ZhiboVideoListFragment fragment);

    @Override
    public abstract void injectZhiboVoteFragment(ZhiboVoteFragment fragment);

    /**
     * Returns dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder, the type ViewWithFragmentC.Builder extends. Views created this way
     * hang under a fragment rather than an activity.
     */
    public abstract dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder();

    /**
     * The fragment builder is seeded through fragment(...) and finished with build(). build()
     * returns the FragmentComponent supertype, not FragmentC itself.
     */
    interface Builder extends dagger.hilt.android.internal.builders.FragmentComponentBuilder {
      @Override
      dagger.hilt.android.components.FragmentComponent build();

      /**
       * Returns the builder typed as FragmentComponentBuilder, matching the supertype's signature,
       * so builder.fragment(f).build() type-checks.
       */
      @Override
      dagger.hilt.android.internal.builders.FragmentComponentBuilder fragment(Fragment fragment);
    }
  }

  /**
   * Here ViewWithFragmentComponent is the imported dagger.hilt.android.components.ViewWithFragmentComponent. Its Builder extends the separate dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder, and
   * build() returns the bare ViewWithFragmentComponent.
   */
  public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent, GeneratedComponent {
    /**
     * Like ViewC.Builder, this builder is seeded with a View. Which of the two builders supplies a
     * View's component decides whether that component sits under a fragment or under an activity.
     */
    interface Builder extends dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder {
      ViewWithFragmentComponent build();

      dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder view(View view);
    }
  }

  /**
   * ViewModel component, seeded with a SavedStateHandle through its Builder. No component in this
   * file returns its builder type dagger.hilt.android.internal.builders.ViewModelComponentBuilder. Only ViewModelCBuilderModule binds it.
   */
  public abstract static class ViewModelC implements dagger.hilt.android.components.ViewModelComponent, dagger.hilt.android.internal.lifecycle.HiltViewModelFactory.ViewModelFactoriesEntryPoint, GeneratedComponent {
    /**
     * Returns providers rather than ViewModel instances, keyed by String. A ViewModel is created
     * only when its provider's get is called, and Map.get returns null for a key with no entry.
     */
    @Override
    public abstract Map<String, javax.inject.Provider<ViewModel>> getHiltViewModelMap();

    interface Builder extends dagger.hilt.android.internal.builders.ViewModelComponentBuilder {
      /**
       * Builds the ViewModelComponent supertype. It is called after savedStateHandle has seeded
       * the builder.
       */
      @Override
      dagger.hilt.android.components.ViewModelComponent build();

      /**
       * Seeds the component with the SavedStateHandle of the ViewModel being created. It returns
       * the builder interface, so the call chains into build().
       */
      @Override
      dagger.hilt.android.internal.builders.ViewModelComponentBuilder savedStateHandle(SavedStateHandle handle);
    }
  }

  /**
   * Sits between SingletonC and ActivityC, and outlives individual Activity instances, following
   * Hilt's retained-activity scope. Its two entry points supply activityComponentBuilder and
   * getActivityRetainedLifecycle. Every ActivityC is therefore created through one of these
   * components.
   */
  public abstract static class ActivityRetainedC implements dagger.hilt.android.components.ActivityRetainedComponent, dagger.hilt.android.internal.managers.ActivityComponentManager.ActivityComponentBuilderEntryPoint, dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint, GeneratedComponent {
    /**
     * Returns dagger.hilt.android.internal.builders.ActivityComponentBuilder, the type ActivityC.Builder extends. ActivityC is therefore built from
     * this component, not directly from SingletonC.
     */
    @Override
    public abstract dagger.hilt.android.internal.builders.ActivityComponentBuilder activityComponentBuilder();

    /**
     * Exposes the ActivityRetainedLifecycle of this component, the object through which code can
     * register to hear when the retained scope is cleared.
     */
    @Override
    public abstract dagger.hilt.android.ActivityRetainedLifecycle getActivityRetainedLifecycle();

    /**
     * The retained builder has no seed method: build() alone produces the component, so no
     * Activity is bound into this scope by its builder.
     */
    interface Builder extends dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder {
      @Override
      dagger.hilt.android.components.ActivityRetainedComponent build();
    }
  }

  /**
   * Services get their own component directly below SingletonC, with no activity in between. It
   * declares no inject methods in this file.
   */
  public abstract static class ServiceC implements dagger.hilt.android.components.ServiceComponent, GeneratedComponent {
    interface Builder extends dagger.hilt.android.internal.builders.ServiceComponentBuilder {
      dagger.hilt.android.components.ServiceComponent build();

      /**
       * Seeds with the Service being served and returns the builder, so the call chains into
       * build().
       */
      dagger.hilt.android.internal.builders.ServiceComponentBuilder service(Service service);
    }
  }

  /**
   * The root of the hierarchy. Its application inject method comes from BaseApp_GeneratedInjector
   * and is not redeclared here, and its retained-component builder method comes from
   * ActivityRetainedComponentBuilderEntryPoint. Every other component here is reached downward
   * from this one, except ViewModelC, which is reached only through its module pairing.
   */
  public abstract static class SingletonC implements BaseApp_GeneratedInjector, dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint, GeneratedComponent {
    /**
     * Returns dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder, the type ActivityRetainedC.Builder extends.
     */
    @Override
    public abstract dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder retainedComponentBuilder();

    /**
     * Returns dagger.hilt.android.internal.builders.ServiceComponentBuilder, the type ServiceC.Builder extends. Services hang directly under the
     * root, not under an activity.
     */
    public abstract dagger.hilt.android.internal.builders.ServiceComponentBuilder serviceComponentBuilder();
  }
}
