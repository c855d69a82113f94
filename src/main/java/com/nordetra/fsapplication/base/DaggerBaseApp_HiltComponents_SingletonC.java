/*
 * Wires the application's dependency graph as nested component objects. The singleton root builds
 * activity-retained components, which build activity components, which build fragment components,
 * which build view-with-fragment components; view and service components come from their own
 * builders. From ProvideModule the root takes two things: a BaseRepository requested afresh for
 * each view model, and a ResponseErrorListenerImpl created once per root and shared. View models
 * are reached through a fragment's or activity's getHiltInternalFactoryFactory, which receives a
 * ViewModelCBuilder; the resulting ViewModelCImpl maps a class-name key to a SwitchingProvider id,
 * and that id picks the constructor path that combines repository and listener. The root must be
 * built with an ApplicationContextModule before any of this runs.
 */
package com.nordetra.fsapplication.base;

import android.app.Activity;
import android.app.Service;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.nordetra.fsapplication.app.ResponseErrorListenerImpl;
import com.nordetra.fsapplication.base.ktui.BaseViewModel_MembersInjector;
import com.nordetra.fsapplication.base.ktui.util.ProvideModule;
import com.nordetra.fsapplication.base.ktui.util.ProvideModule_ProvideResponseErrorListenerImplFactory;
import com.nordetra.fsapplication.base.ktui.util.ProvideModule_ProvideTestRepositoryFactory;
import com.nordetra.fsapplication.mvp.repository.BaseRepository;
import com.nordetra.fsapplication.mvp.ui.activity.LoginActivityX;
import com.nordetra.fsapplication.mvp.ui.activity.LoginSubActivity;
import com.nordetra.fsapplication.mvp.ui.activity.MainActivity;
import com.nordetra.fsapplication.mvp.ui.activity.MsgLoginActivity;
import com.nordetra.fsapplication.mvp.ui.activity.SearchActivityX;
import com.nordetra.fsapplication.mvp.ui.activity.SplanActivityX;
import com.nordetra.fsapplication.mvp.ui.activity.mine.ImproveActivity;
import com.nordetra.fsapplication.mvp.ui.activity.mine.SettingActivityX;
import com.nordetra.fsapplication.mvp.ui.activity.xingmu.DetailAnchorListActivity;
import com.nordetra.fsapplication.mvp.ui.activity.xingmu.DetailArticalActivity;
import com.nordetra.fsapplication.mvp.ui.activity.xingmu.DetailLiveActivity;
import com.nordetra.fsapplication.mvp.ui.activity.xingmu.DetailSubscribeActivity;
import com.nordetra.fsapplication.mvp.ui.activity.xingmu.DetailThreeLineActivity;
import com.nordetra.fsapplication.mvp.ui.activity.xingmu.DetailTwoLineActivity;
import com.nordetra.fsapplication.mvp.ui.activity.xingmu.FullScreenPlayerActivity;
import com.nordetra.fsapplication.mvp.ui.activity.xingmu.InvitationWithPrizeActivity;
import com.nordetra.fsapplication.mvp.ui.activity.xingmu.MyLikesActivity;
import com.nordetra.fsapplication.mvp.ui.activity.xingmu.MyShortVideoActivity;
import com.nordetra.fsapplication.mvp.ui.activity.xingmu.MySubscribeActivity;
import com.nordetra.fsapplication.mvp.ui.activity.xingmu.NewsChildActivity;
import com.nordetra.fsapplication.mvp.ui.activity.xingmu.QuestionCategoryActivity;
import com.nordetra.fsapplication.mvp.ui.activity.xingmu.QuestionDetailActivity;
import com.nordetra.fsapplication.mvp.ui.activity.xingmu.QuestionHelperActivity;
import com.nordetra.fsapplication.mvp.ui.activity.xingmu.QuestionListActivity;
import com.nordetra.fsapplication.mvp.ui.activity.xingmu.SubHomeActivity;
import com.nordetra.fsapplication.mvp.ui.activity.xingmu.SubscribeRecommendActivity;
import com.nordetra.fsapplication.mvp.ui.activity.xingmu.Tv4kActivity;
import com.nordetra.fsapplication.mvp.ui.activity.xingmu.ZhiboActivityX;
import com.nordetra.fsapplication.mvp.ui.activity.xingmu.ZhiboActivityXMix;
import com.nordetra.fsapplication.mvp.ui.activity.xingmu.ZhiboActivityXV;
import com.nordetra.fsapplication.mvp.ui.activity.xingmu.ZhiboPreActivity;
import com.nordetra.fsapplication.mvp.ui.activity.ydcb.MEditHomeActivity;
import com.nordetra.fsapplication.mvp.ui.fragment.tv.TvLibraryActivity;
import com.nordetra.fsapplication.mvp.ui.fragment.home.HomeTvTabFragment;
import com.nordetra.fsapplication.mvp.ui.fragment.home.HomeFragment;
import com.nordetra.fsapplication.mvp.ui.fragment.home.LiveItemFragment;
import com.nordetra.fsapplication.mvp.ui.fragment.home.MinePageFragment;
import com.nordetra.fsapplication.mvp.ui.fragment.home.ChannelHomeFragment;
import com.nordetra.fsapplication.mvp.ui.fragment.home.LiveFragment;
import com.nordetra.fsapplication.mvp.ui.fragment.tv.TvChannelFragment;
import com.nordetra.fsapplication.mvp.ui.fragment.tv.TvGridFragment;
import com.nordetra.fsapplication.mvp.ui.fragment.recommend.MineFragment;
import com.nordetra.fsapplication.mvp.ui.fragment.recommend.SecondFloorFragment;
import com.nordetra.fsapplication.mvp.ui.fragment.recommend.SubscribeRecommendFragment;
import com.nordetra.fsapplication.mvp.ui.fragment.collect.CollectActivityFragment;
import com.nordetra.fsapplication.mvp.ui.fragment.collect.CollectVideoFragment;
import com.nordetra.fsapplication.mvp.ui.fragment.collect.CollectAtlasFragment;
import com.nordetra.fsapplication.mvp.ui.fragment.collect.SearchCardFragment;
import com.nordetra.fsapplication.mvp.ui.fragment.collect.LiveSearchFragment;
import com.nordetra.fsapplication.mvp.ui.fragment.collect.CollectShortVideoFragment;
import com.nordetra.fsapplication.mvp.ui.fragment.collect.CollectVideoFragment2;
import com.nordetra.fsapplication.mvp.ui.fragment.collect.SearchAnchorFragment;
import com.nordetra.fsapplication.mvp.ui.fragment.collect.SearchAllFragment;
import com.nordetra.fsapplication.mvp.ui.fragment.live.CommentFragment;
import com.nordetra.fsapplication.mvp.ui.fragment.live.ZhiboImFragment;
import com.nordetra.fsapplication.mvp.ui.fragment.live.LiveCountdownFragment;
import com.nordetra.fsapplication.mvp.ui.fragment.live.ZhiboHostFragment;
import com.nordetra.fsapplication.mvp.ui.fragment.live.ZhiboVideoListFragment;
import com.nordetra.fsapplication.mvp.ui.fragment.live.ZhiboVoteFragment;
import com.nordetra.fsapplication.mvp.viewmodel.CollectPariseViewModel;
import com.nordetra.fsapplication.mvp.viewmodel.IndexViewModel;
import com.nordetra.fsapplication.mvp.viewmodel.LoginViewModel;
import com.nordetra.fsapplication.mvp.viewmodel.MainViewModel;
import com.nordetra.fsapplication.mvp.viewmodel.MineViewModel;
import com.nordetra.fsapplication.mvp.viewmodel.MobileEditingModel;
import com.nordetra.fsapplication.mvp.viewmodel.PermissionSettingViewModel;
import com.nordetra.fsapplication.mvp.viewmodel.QuestionViewModel;
import com.nordetra.fsapplication.mvp.viewmodel.SearchViewModel;
import com.nordetra.fsapplication.mvp.viewmodel.SettingViewModel;
import com.nordetra.fsapplication.mvp.viewmodel.SplanViewModel;
import com.nordetra.fsapplication.mvp.viewmodel.SubscribeViewModel;
import com.nordetra.fsapplication.mvp.viewmodel.TvViewModel;
import com.nordetra.fsapplication.mvp.viewmodel.VideoPlayerViewModel;
import com.nordetra.fsapplication.mvp.viewmodel.ZhiboImViewModel;
import com.nordetra.fsapplication.mvp.viewmodel.ZhiboViewModel;
import com.nordetra.fsapplication.mvp.viewmodel.CollectPariseViewModelFactory;
import com.nordetra.fsapplication.mvp.viewmodel.IndexViewModelFactory;
import com.nordetra.fsapplication.mvp.viewmodel.LoginViewModelFactory;
import com.nordetra.fsapplication.mvp.viewmodel.MainViewModelFactory;
import com.nordetra.fsapplication.mvp.viewmodel.MineViewModelFactory;
import com.nordetra.fsapplication.mvp.viewmodel.MobileEditingModelFactory;
import com.nordetra.fsapplication.mvp.viewmodel.PermissionSettingViewModelFactory;
import com.nordetra.fsapplication.mvp.viewmodel.QuestionViewModelFactory;
import com.nordetra.fsapplication.mvp.viewmodel.SearchViewModelFactory;
import com.nordetra.fsapplication.mvp.viewmodel.SettingViewModelFactory;
import com.nordetra.fsapplication.mvp.viewmodel.SplanViewModelFactory;
import com.nordetra.fsapplication.mvp.viewmodel.SubscribeViewModelFactory;
import com.nordetra.fsapplication.mvp.viewmodel.TvViewModelFactory;
import com.nordetra.fsapplication.mvp.viewmodel.VideoPlayerViewModelFactory;
import com.nordetra.fsapplication.mvp.viewmodel.ZhiboImViewModelFactory;
import com.nordetra.fsapplication.mvp.viewmodel.ZhiboViewModelFactory;
import com.nordetra.fsapplication.mvp.viewmodel.CollectPariseViewModelNameProvider;
import com.nordetra.fsapplication.mvp.viewmodel.IndexViewModelNameProvider;
import com.nordetra.fsapplication.mvp.viewmodel.LoginViewModelNameProvider;
import com.nordetra.fsapplication.mvp.viewmodel.MainViewModelNameProvider;
import com.nordetra.fsapplication.mvp.viewmodel.MineViewModelNameProvider;
import com.nordetra.fsapplication.mvp.viewmodel.MobileEditingModelNameProvider;
import com.nordetra.fsapplication.mvp.viewmodel.PermissionSettingViewModelNameProvider;
import com.nordetra.fsapplication.mvp.viewmodel.QuestionViewModelNameProvider;
import com.nordetra.fsapplication.mvp.viewmodel.SearchViewModelNameProvider;
import com.nordetra.fsapplication.mvp.viewmodel.SettingViewModelNameProvider;
import com.nordetra.fsapplication.mvp.viewmodel.SplanViewModelNameProvider;
import com.nordetra.fsapplication.mvp.viewmodel.SubscribeViewModelNameProvider;
import com.nordetra.fsapplication.mvp.viewmodel.TvViewModelNameProvider;
import com.nordetra.fsapplication.mvp.viewmodel.VideoPlayerViewModelNameProvider;
import com.nordetra.fsapplication.mvp.viewmodel.ZhiboImViewModelNameProvider;
import com.nordetra.fsapplication.mvp.viewmodel.ZhiboViewModelNameProvider;

import tvprogram.library.module.tv.program.ui.fragment.TvProgramItemFragment;

import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.MapBuilder;
import dagger.internal.MemoizedSentinel;
import dagger.internal.Preconditions;
import dagger.internal.SetBuilder;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

/**
 * The root component. Every child builder below receives this instance as singletonC, which is how
 * view models reach baseRepository() and the shared listener. The suppressed warnings cover the
 * raw SetBuilder and MapBuilder values and the unchecked casts to T in SwitchingProvider.
 */
@SuppressWarnings({"rawtypes", "unchecked", "deprecation"})
public final class DaggerBaseApp_HiltComponents_SingletonC extends BaseApp_HiltComponents.SingletonC {
  // Nested classes read this through singletonC.applicationContextModule. baseRepository() takes
  // the context from it, and each provideFactory and getHiltInternalFactoryFactory takes the
  // application from it, so all of them derive from the one module passed to the Builder.
  private final ApplicationContextModule applicationContextModule;

  // Source of both the repository and the error listener. It is never null here, because
  // Builder.build substitutes a new ProvideModule when none was set.
  private final ProvideModule provideModule;

  // Holds a MemoizedSentinel instance until responseErrorListenerImpl() first runs, then the listener. It is
  // volatile so every thread sees the replacement.
  private volatile Object responseErrorListenerImpl = new MemoizedSentinel();

  // Private, so Builder.build is the only way in. It stores the modules and creates nothing else:
  // the listener waits until the first view model asks for it, and a repository is requested only
  // when a view model is constructed.
  private DaggerBaseApp_HiltComponents_SingletonC(ApplicationContextModule applicationContextModuleParam,
      ProvideModule provideModuleParam) {
    this.applicationContextModule = applicationContextModuleParam;
    this.provideModule = provideModuleParam;

  }

  // Each call yields a separate Builder, and each build() a separate component with its own
  // listener slot, so two roots never share a ResponseErrorListenerImpl.
  public static Builder builder() {
    return new Builder();
  }

  @Override
  public void injectBaseApp(BaseApp baseApp) {
  }

  // ServiceCBuilder takes no reference to this component, so a ServiceCImpl built from it has no
  // path to the repository or listener. A new builder is returned on every call.
  @Override
  public ServiceComponentBuilder serviceComponentBuilder() {
    return new ServiceCBuilder();
  }

  // Passes this root down so everything built beneath the retained component resolves view models
  // against the same listener. Each build() on the returned builder yields a new
  // ActivityRetainedCImpl with its own lifecycle slot.
  @Override
  public dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder retainedComponentBuilder() {
    return new ActivityRetainedCBuilder(this);
  }

  // No field caches this result. Every view model construction calls provideTestRepository again,
  // with the value ApplicationContextModule_ProvideContextFactory.provideContext derives from applicationContextModule. Whether those calls share one
  // repository is decided inside ProvideModule.
  private BaseRepository baseRepository() {
    return ProvideModule_ProvideTestRepositoryFactory.provideTestRepository(provideModule, ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
  }

  // Lazily creates the listener once, guarded by double-checked locking on the sentinel.
  private ResponseErrorListenerImpl responseErrorListenerImpl() {
    // Reading the volatile field once into a local keeps the common path, after the listener
    // exists, to a single volatile read with no lock.
    Object local = responseErrorListenerImpl;
    if (local instanceof MemoizedSentinel) {
      // The lock is the MemoizedSentinel object read just above, not this component. Callers contend for it
      // only until the first listener is stored.
      synchronized (local) {
        local = responseErrorListenerImpl;
        if (local instanceof MemoizedSentinel) {
          // Reached only while the field still holds the sentinel under the lock. A second thread
          // that waited on the lock re-reads the field, finds the stored listener and skips this
          // call, so racing threads do not each build their own listener.
          local = ProvideModule_ProvideResponseErrorListenerImplFactory.provideResponseErrorListenerImpl(provideModule);
          // DoubleCheck.reentrantCheck receives the old field value and the new listener before the field is overwritten,
          // so keep this call ahead of the assignment.
          DoubleCheck.reentrantCheck(responseErrorListenerImpl, local);
          responseErrorListenerImpl = local;
        }
      }
    }
    // The cast holds because the field is private and this method is the only place that replaces
    // the MemoizedSentinel value, always with provideResponseErrorListenerImpl's result.
    return (ResponseErrorListenerImpl) local;
  }

  // Typical use is builder().applicationContextModule(module).build(), with provideModule
  // optional. Setters may be called in any order, since nothing is checked until build().
  public static final class Builder {
    private ApplicationContextModule applicationContextModule;

    private ProvideModule provideModule;

    /**
     * Private, so builders come only from the static builder() method.
     */
    private Builder() {
    }

    /**
     * Each setter runs its argument through Preconditions.checkNotNull before storing it. Calling a setter twice keeps
     * the last value.
     */
    public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
      this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
      return this;
    }

    public Builder provideModule(ProvideModule provideModule) {
      this.provideModule = Preconditions.checkNotNull(provideModule);
      return this;
    }

    /**
     * Only provideModule falls back to a default, a new ProvideModule. applicationContextModule
     * has no default here and is handed to Preconditions.checkBuilderRequirement together with ApplicationContextModule.class before the component is
     * created.
     */
    public BaseApp_HiltComponents.SingletonC build() {
      Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
      if (provideModule == null) {
        this.provideModule = new ProvideModule();
      }
      return new DaggerBaseApp_HiltComponents_SingletonC(applicationContextModule, provideModule);
    }
  }

  // Obtained from FragmentCImpl.viewWithFragmentComponentBuilder. view(View) must be called before
  // build(), and the builder keeps only the last view passed.
  private static final class ViewWithFragmentCBuilder implements BaseApp_HiltComponents.ViewWithFragmentC.Builder {
    private View view;

    @Override
    public ViewWithFragmentCBuilder view(View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public BaseApp_HiltComponents.ViewWithFragmentC build() {
      // Without a prior view() call the field is still null and checkBuilderRequirement throws,
      // naming View.class, instead of building.
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewWithFragmentCImpl(view);
    }
  }

  private static final class ViewWithFragmentCImpl extends BaseApp_HiltComponents.ViewWithFragmentC {
    private ViewWithFragmentCImpl(View viewParam) {
    }
  }

  // Carries both the root and the owning activity's component, because the fragment's view model
  // factory reuses the activity's key set and default factory set.
  private static final class FragmentCBuilder implements BaseApp_HiltComponents.FragmentC.Builder {
    private final DaggerBaseApp_HiltComponents_SingletonC singletonC;

    private final ActivityCImpl activityCImpl;

    /**
     * Null until fragment(Fragment) is called. The setter rejects null through
     * Preconditions.checkNotNull, so a null here at build() only means the setter was skipped.
     */
    private Fragment fragment;

    private FragmentCBuilder(DaggerBaseApp_HiltComponents_SingletonC singletonC,
        ActivityCImpl activityCImpl) {
      this.singletonC = singletonC;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public FragmentCBuilder fragment(Fragment fragment) {
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    @Override
    public BaseApp_HiltComponents.FragmentC build() {
      // Throws when fragment() was never called. Otherwise the stored fragment becomes the owner
      // passed to provideFactory.
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      return new FragmentCImpl(singletonC, activityCImpl, fragment);
    }
  }

  // One instance per fragment component. It keeps the fragment because provideFactory needs it,
  // and reaches the activity-level sets through activityCImpl.
  private static final class FragmentCImpl extends BaseApp_HiltComponents.FragmentC {
    private final DaggerBaseApp_HiltComponents_SingletonC singletonC;

    private final ActivityCImpl activityCImpl;

    /**
     * Read only by provideFactory, where it becomes the owner of the fragment's default factory.
     */
    private final Fragment fragment;

    private FragmentCImpl(DaggerBaseApp_HiltComponents_SingletonC singletonC,
        ActivityCImpl activityCImpl, Fragment fragmentParam) {
      this.singletonC = singletonC;
      this.activityCImpl = activityCImpl;
      this.fragment = fragmentParam;

    }

    @Override
    public void injectTvProgramItemFragment(TvProgramItemFragment fragment) {
    }

    @Override
    public void injectFourTvFragment(HomeTvTabFragment fragment) {
    }

    @Override
    public void injectIndexNewFragment(HomeFragment fragment) {
    }

    @Override
    public void injectLiveItemFragment(LiveItemFragment fragment) {
    }

    @Override
    public void injectMineFragment(MinePageFragment fragment) {
    }

    @Override
    public void injectNewsChildFragment(ChannelHomeFragment fragment) {
    }

    @Override
    public void injectSecondLiveFragment(LiveFragment fragment) {
    }

    @Override
    public void injectLiveTvFragment(TvChannelFragment fragment) {
    }

    @Override
    public void injectTv4KFragment(TvGridFragment fragment) {
    }

    @Override
    public void injectSubVideoFragment(MineFragment fragment) {
    }

    @Override
    public void injectSubscribeFragment(SecondFloorFragment fragment) {
    }

    @Override
    public void injectSubscribeRecommendFragment(SubscribeRecommendFragment fragment) {
    }

    @Override
    public void injectMyLikeActionFragment(CollectActivityFragment fragment) {
    }

    @Override
    public void injectMyLikeVideoFragment(CollectVideoFragment2 fragment) {
    }

    @Override
    public void injectMyLikeAlbumFragment(CollectVideoFragment fragment) {
    }

    @Override
    public void injectMyLikeArticalFragment(SearchCardFragment fragment) {
    }

    @Override
    public void injectMyLikeLiveFragment(LiveSearchFragment fragment) {
    }

    @Override
    public void injectMyLikeShortvideoFragment(CollectShortVideoFragment fragment) {
    }

    @Override
    public void injectMyLikeAliasFragment(CollectAtlasFragment fragment) {
    }

    @Override
    public void injectMySearchAnchorFragment(SearchAnchorFragment fragment) {
    }

    @Override
    public void injectSearchAllFragment(SearchAllFragment fragment) {
    }

    @Override
    public void injectZhiboCommetFragment(CommentFragment fragment) {
    }

    @Override
    public void injectZhiboImCommetFragment(ZhiboImFragment fragment) {
    }

    @Override
    public void injectZhiboIntroductionFragment(LiveCountdownFragment fragment) {
    }

    @Override
    public void injectZhiboListFragment(ZhiboHostFragment fragment) {
    }

    @Override
    public void injectZhiboVideoFragment(ZhiboVideoListFragment fragment) {
    }

    @Override
    public void injectZhiboVoteFragment(ZhiboVoteFragment fragment) {
    }

    /**
     * Fresh builder per call, not linked to this fragment or its activity.
     */
    @Override
    public dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
      return new ViewWithFragmentCBuilder();
    }

    @Override
    public dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // Matches the activity version except in the last argument, which here is the fragment's own
      // default factory set and there an empty set. The other inputs are shared: the activity's
      // key set, a new ViewModelCBuilder over the same root, and the activity's default factory
      // set. A fragment therefore sees the same sixteen view model names as its activity.
      return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonC.applicationContextModule), activityCImpl.keySetSetOfString(), new ViewModelCBuilder(singletonC), activityCImpl.defaultActivityViewModelFactorySetOfViewModelProviderFactory(), defaultFragmentViewModelFactorySetOfViewModelProviderFactory());
    }

    /**
     * Wraps one factory in an immutable single-element set. Every call builds a new factory
     * through provideFactory rather than reusing one.
     */
    private Set<ViewModelProvider.Factory> defaultFragmentViewModelFactorySetOfViewModelProviderFactory(
        ) {
      return Collections.<ViewModelProvider.Factory>singleton(provideFactory());
    }

    /**
     * Built from the fragment, the application taken from the root's module, and an empty map, so
     * this androidx.hilt factory is given no view model entries of its own.
     */
    private ViewModelProvider.Factory provideFactory() {
      return androidx.hilt.lifecycle.ViewModelFactoryModules_FragmentModule_ProvideFactoryFactory.provideFactory(fragment, dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonC.applicationContextModule), Collections.emptyMap());
    }
  }

  // Handed out by ActivityCImpl.viewComponentBuilder. Like the view-with-fragment builder, it
  // needs view() before build().
  private static final class ViewCBuilder implements BaseApp_HiltComponents.ViewC.Builder {
    private View view;

    @Override
    public ViewCBuilder view(View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public BaseApp_HiltComponents.ViewC build() {
      // A missing view() call makes this throw, naming View.class, instead of building a
      // ViewCImpl.
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewCImpl(view);
    }
  }

  private static final class ViewCImpl extends BaseApp_HiltComponents.ViewC {
    private ViewCImpl(View viewParam) {
    }
  }

  // Created by ActivityRetainedCImpl.activityComponentBuilder with the root only; the retained
  // component itself is not passed on.
  private static final class ActivityCBuilder implements BaseApp_HiltComponents.ActivityC.Builder {
    private final DaggerBaseApp_HiltComponents_SingletonC singletonC;

    private Activity activity;

    private ActivityCBuilder(DaggerBaseApp_HiltComponents_SingletonC singletonC) {
      this.singletonC = singletonC;
    }

    @Override
    public ActivityCBuilder activity(Activity activity) {
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public BaseApp_HiltComponents.ActivityC build() {
      // activity() must come first; otherwise this throws, naming Activity.class.
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      return new ActivityCImpl(singletonC, activity);
    }
  }

  // One per activity. Holds the root for the application and repository, and the activity for
  // provideFactory.
  private static final class ActivityCImpl extends BaseApp_HiltComponents.ActivityC {
    private final DaggerBaseApp_HiltComponents_SingletonC singletonC;

    /**
     * The owner handed to the androidx.hilt activity factory in provideFactory.
     */
    private final Activity activity;

    /**
     * Same object as this. It is stored in a field so fragmentComponentBuilder can hand the
     * activity component to FragmentCBuilder, through which fragments call keySetSetOfString and
     * the activity's default factory set.
     */
    private final ActivityCImpl activityCImpl = this;

    private ActivityCImpl(DaggerBaseApp_HiltComponents_SingletonC singletonC, Activity activityParam) {
      this.singletonC = singletonC;
      this.activity = activityParam;

    }

    @Override
    public void injectMainActivity(MainActivity activity) {
    }

    @Override
    public void injectLoginActivityX(LoginActivityX activity) {
    }

    @Override
    public void injectSearchActivityX(SearchActivityX activity) {
    }

    @Override
    public void injectSplanActivityX(SplanActivityX activity) {
    }

    @Override
    public void injectSettingActivityX(SettingActivityX activity) {
    }

    @Override
    public void injectZhiboActivityX(ZhiboActivityX activity) {
    }

    @Override
    public void injectZhiboActivityXV(ZhiboActivityXV activity) {
    }

    @Override
    public void injectZhiboActivityXMix(ZhiboActivityXMix activity) {
    }

    @Override
    public void injectDetailArticalActivity(DetailArticalActivity activity) {
    }

    @Override
    public void injectDetailAnchorListActivity(DetailAnchorListActivity activity) {
    }

    @Override
    public void injectDetailSubscribeActivity(DetailSubscribeActivity activity) {
    }

    @Override
    public void injectDetailLiveActivity(DetailLiveActivity activity) {
    }

    @Override
    public void injectDetailTwoLineActivity(DetailTwoLineActivity activity) {
    }

    @Override
    public void injectDetailThreeLineActivity(DetailThreeLineActivity activity) {
    }

    @Override
    public void injectNewsChildActivity(NewsChildActivity activity) {
    }

    @Override
    public void injectMySubscribeActivity(MySubscribeActivity activity) {
    }

    @Override
    public void injectMyShortVideoActivity(MyShortVideoActivity activity) {
    }

    @Override
    public void injectMyLikesActivity(MyLikesActivity activity) {
    }

    @Override
    public void injectLoginSubActivity(LoginSubActivity activity) {
    }

    @Override
    public void injectMsgLoginActivity(MsgLoginActivity activity) {
    }

    @Override
    public void injectSubHomeActivity(SubHomeActivity activity) {
    }

    @Override
    public void injectTv4kActivity(Tv4kActivity activity) {
    }

    @Override
    public void injectTvLibraryActivity(TvLibraryActivity activity) {
    }

    @Override
    public void injectFullScreenPlayerActivity(FullScreenPlayerActivity activity) {
    }

    @Override
    public void injectMEditHomeActivity(MEditHomeActivity activity) {
    }

    @Override
    public void injectImproveActivity(ImproveActivity activity) {
    }

    @Override
    public void injectInvitationWithPrizeActivity(InvitationWithPrizeActivity activity) {
    }

    @Override
    public void injectQuestionListActivity(QuestionListActivity activity) {
    }

    @Override
    public void injectQuestionDetailActivity(QuestionDetailActivity activity) {
    }

    @Override
    public void injectQuestionHelperActivity(QuestionHelperActivity activity) {
    }

    @Override
    public void injectQuestionCategoryActivity(QuestionCategoryActivity activity) {
    }

    @Override
    public void injectSubscribeRecommendActivity(SubscribeRecommendActivity activity) {
    }

    @Override
    public void injectZhiboPreActivity(ZhiboPreActivity activity) {
    }

    /**
     * A new builder per call, tied to this activity component, so every fragment built through it
     * shares this activity's view model keys.
     */
    @Override
    public dagger.hilt.android.internal.builders.FragmentComponentBuilder fragmentComponentBuilder() {
      return new FragmentCBuilder(singletonC, activityCImpl);
    }

    /**
     * The returned builder carries no reference to this activity component or the root.
     */
    @Override
    public dagger.hilt.android.internal.builders.ViewComponentBuilder viewComponentBuilder() {
      return new ViewCBuilder();
    }

    @Override
    public dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // Passes Collections.emptySet() where the fragment version passes its fragment factory set,
      // because this component holds no fragment to build one from.
      return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonC.applicationContextModule), keySetSetOfString(), new ViewModelCBuilder(singletonC), defaultActivityViewModelFactorySetOfViewModelProviderFactory(), Collections.emptySet());
    }

    /**
     * These names and the keys of getHiltViewModelMap must describe the same sixteen classes. The
     * 16 passed to SetBuilder.newSetBuilder matches the number of names added.
     */
    private Set<String> keySetSetOfString() {
      SetBuilder keys = SetBuilder.newSetBuilder(16);
      keys.add(CollectPariseViewModelNameProvider.provideClassName());
      keys.add(IndexViewModelNameProvider.provideClassName());
      keys.add(LoginViewModelNameProvider.provideClassName());
      keys.add(MainViewModelNameProvider.provideClassName());
      keys.add(MineViewModelNameProvider.provideClassName());
      keys.add(MobileEditingModelNameProvider.provideClassName());
      keys.add(PermissionSettingViewModelNameProvider.provideClassName());
      keys.add(QuestionViewModelNameProvider.provideClassName());
      keys.add(SearchViewModelNameProvider.provideClassName());
      keys.add(SettingViewModelNameProvider.provideClassName());
      keys.add(SplanViewModelNameProvider.provideClassName());
      keys.add(SubscribeViewModelNameProvider.provideClassName());
      keys.add(TvViewModelNameProvider.provideClassName());
      keys.add(VideoPlayerViewModelNameProvider.provideClassName());
      keys.add(ZhiboImViewModelNameProvider.provideClassName());
      keys.add(ZhiboViewModelNameProvider.provideClassName());
      // Built fresh on every call, so each getHiltInternalFactoryFactory call, at activity or
      // fragment level, gets its own set.
      return keys.build();
    }

    /**
     * Single-element set around a new activity-scoped factory. It is called once from this class's
     * getHiltInternalFactoryFactory and once from each fragment's.
     */
    private Set<ViewModelProvider.Factory> defaultActivityViewModelFactorySetOfViewModelProviderFactory(
        ) {
      return Collections.<ViewModelProvider.Factory>singleton(provideFactory());
    }

    /**
     * Example: one getHiltInternalFactoryFactory call on a fragment calls this once through
     * defaultActivityViewModelFactorySetOfViewModelProviderFactory and calls the fragment's own
     * provideFactory once. Two separate androidx.hilt factories come back, one built around the
     * activity and one around the fragment.
     */
    private ViewModelProvider.Factory provideFactory() {
      return androidx.hilt.lifecycle.ViewModelFactoryModules_ActivityModule_ProvideFactoryFactory.provideFactory(activity, dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonC.applicationContextModule), Collections.emptyMap());
    }
  }

  // A new one goes into every InternalFactoryFactory. It holds the root so the ViewModelCImpl it
  // builds can reach the repository and listener.
  private static final class ViewModelCBuilder implements BaseApp_HiltComponents.ViewModelC.Builder {
    private final DaggerBaseApp_HiltComponents_SingletonC singletonC;

    /**
     * Must be set through savedStateHandle() before build(), which checks it.
     */
    private SavedStateHandle savedStateHandle;

    private ViewModelCBuilder(DaggerBaseApp_HiltComponents_SingletonC singletonC) {
      this.singletonC = singletonC;
    }

    @Override
    public ViewModelCBuilder savedStateHandle(SavedStateHandle handle) {
      this.savedStateHandle = Preconditions.checkNotNull(handle);
      return this;
    }

    @Override
    public BaseApp_HiltComponents.ViewModelC build() {
      // Throws, naming SavedStateHandle.class, when savedStateHandle() was not called first.
      Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      return new ViewModelCImpl(singletonC, savedStateHandle);
    }
  }

  // One instance per build() of ViewModelCBuilder. Its provider fields are filled lazily and
  // reused by later getHiltViewModelMap calls on this instance, while every get() on a provider
  // constructs a new view model.
  private static final class ViewModelCImpl extends BaseApp_HiltComponents.ViewModelC {
    private final DaggerBaseApp_HiltComponents_SingletonC singletonC;

    /**
     * Same object as this, passed to each SwitchingProvider so get() can call back into the
     * private constructor methods.
     */
    private final ViewModelCImpl viewModelCImpl = this;

    /**
     * Each of the sixteen provider fields starts null and is set by its matching provider method.
     * No lock guards them: two threads racing may each create a SwitchingProvider and the last
     * write stays, but both carry the same id and route to the same method.
     */
    private volatile javax.inject.Provider<CollectPariseViewModel> collectPariseViewModelProvider;

    private volatile javax.inject.Provider<IndexViewModel> indexViewModelProvider;

    private volatile javax.inject.Provider<LoginViewModel> loginViewModelProvider;

    private volatile javax.inject.Provider<MainViewModel> mainViewModelProvider;

    private volatile javax.inject.Provider<MineViewModel> mineViewModelProvider;

    private volatile javax.inject.Provider<MobileEditingModel> mobileEditingModelProvider;

    private volatile javax.inject.Provider<PermissionSettingViewModel> permissionSettingViewModelProvider;

    private volatile javax.inject.Provider<QuestionViewModel> questionViewModelProvider;

    private volatile javax.inject.Provider<SearchViewModel> searchViewModelProvider;

    private volatile javax.inject.Provider<SettingViewModel> settingViewModelProvider;

    private volatile javax.inject.Provider<SplanViewModel> splanViewModelProvider;

    private volatile javax.inject.Provider<SubscribeViewModel> subscribeViewModelProvider;

    private volatile javax.inject.Provider<TvViewModel> tvViewModelProvider;

    private volatile javax.inject.Provider<VideoPlayerViewModel> videoPlayerViewModelProvider;

    private volatile javax.inject.Provider<ZhiboImViewModel> zhiboImViewModelProvider;

    private volatile javax.inject.Provider<ZhiboViewModel> zhiboViewModelProvider;

    private ViewModelCImpl(DaggerBaseApp_HiltComponents_SingletonC singletonC,
        SavedStateHandle savedStateHandleParam) {
      this.singletonC = singletonC;

    }

    /**
     * Each call constructs a new CollectPariseViewModel with a repository taken from the root at
     * that moment, then passes it through injectCollectPariseViewModel before returning. The other
     * fifteen constructor methods follow the same two steps.
     */
    private CollectPariseViewModel collectPariseViewModel() {
      return injectCollectPariseViewModel(CollectPariseViewModelFactory.newInstance(singletonC.baseRepository()));
    }

    /**
     * The id 0 given here must match case 0 in SwitchingProvider.get. A mismatch would hand the
     * map a provider that builds a different class from the one its key names.
     */
    private javax.inject.Provider<CollectPariseViewModel> collectPariseViewModelProvider() {
      javax.inject.Provider<CollectPariseViewModel> local = collectPariseViewModelProvider;
      if (local == null) {
        local = new SwitchingProvider<>(viewModelCImpl, 0);
        collectPariseViewModelProvider = local;
      }
      return local;
    }

    /**
     * Same shape as collectPariseViewModel; the resulting IndexViewModel is reached through id 1.
     */
    private IndexViewModel indexViewModel() {
      return injectIndexViewModel(IndexViewModelFactory.newInstance(singletonC.baseRepository()));
    }

    private javax.inject.Provider<IndexViewModel> indexViewModelProvider() {
      javax.inject.Provider<IndexViewModel> local = indexViewModelProvider;
      if (local == null) {
        local = new SwitchingProvider<>(viewModelCImpl, 1);
        indexViewModelProvider = local;
      }
      return local;
    }

    private LoginViewModel loginViewModel() {
      return injectLoginViewModel(LoginViewModelFactory.newInstance(singletonC.baseRepository()));
    }

    private javax.inject.Provider<LoginViewModel> loginViewModelProvider() {
      javax.inject.Provider<LoginViewModel> local = loginViewModelProvider;
      if (local == null) {
        local = new SwitchingProvider<>(viewModelCImpl, 2);
        loginViewModelProvider = local;
      }
      return local;
    }

    private MainViewModel mainViewModel() {
      return injectMainViewModel(MainViewModelFactory.newInstance(singletonC.baseRepository()));
    }

    private javax.inject.Provider<MainViewModel> mainViewModelProvider() {
      javax.inject.Provider<MainViewModel> local = mainViewModelProvider;
      if (local == null) {
        local = new SwitchingProvider<>(viewModelCImpl, 3);
        mainViewModelProvider = local;
      }
      return local;
    }

    private MineViewModel mineViewModel() {
      return injectMineViewModel(MineViewModelFactory.newInstance(singletonC.baseRepository()));
    }

    private javax.inject.Provider<MineViewModel> mineViewModelProvider() {
      javax.inject.Provider<MineViewModel> local = mineViewModelProvider;
      if (local == null) {
        local = new SwitchingProvider<>(viewModelCImpl, 4);
        mineViewModelProvider = local;
      }
      return local;
    }

    /**
     * The type here is MobileEditingModel, without the ViewModel suffix. Its key string, id 5 and
     * name provider all use that same name.
     */
    private MobileEditingModel mobileEditingModel() {
      return injectMobileEditingModel(MobileEditingModelFactory.newInstance(singletonC.baseRepository()));
    }

    private javax.inject.Provider<MobileEditingModel> mobileEditingModelProvider() {
      javax.inject.Provider<MobileEditingModel> local = mobileEditingModelProvider;
      if (local == null) {
        local = new SwitchingProvider<>(viewModelCImpl, 5);
        mobileEditingModelProvider = local;
      }
      return local;
    }

    private PermissionSettingViewModel permissionSettingViewModel() {
      return injectPermissionSettingViewModel(PermissionSettingViewModelFactory.newInstance(singletonC.baseRepository()));
    }

    private javax.inject.Provider<PermissionSettingViewModel> permissionSettingViewModelProvider() {
      javax.inject.Provider<PermissionSettingViewModel> local = permissionSettingViewModelProvider;
      if (local == null) {
        local = new SwitchingProvider<>(viewModelCImpl, 6);
        permissionSettingViewModelProvider = local;
      }
      return local;
    }

    private QuestionViewModel questionViewModel() {
      return injectQuestionViewModel(QuestionViewModelFactory.newInstance(singletonC.baseRepository()));
    }

    private javax.inject.Provider<QuestionViewModel> questionViewModelProvider() {
      javax.inject.Provider<QuestionViewModel> local = questionViewModelProvider;
      if (local == null) {
        local = new SwitchingProvider<>(viewModelCImpl, 7);
        questionViewModelProvider = local;
      }
      return local;
    }

    private SearchViewModel searchViewModel() {
      return injectSearchViewModel(SearchViewModelFactory.newInstance(singletonC.baseRepository()));
    }

    private javax.inject.Provider<SearchViewModel> searchViewModelProvider() {
      javax.inject.Provider<SearchViewModel> local = searchViewModelProvider;
      if (local == null) {
        local = new SwitchingProvider<>(viewModelCImpl, 8);
        searchViewModelProvider = local;
      }
      return local;
    }

    private SettingViewModel settingViewModel() {
      return injectSettingViewModel(SettingViewModelFactory.newInstance(singletonC.baseRepository()));
    }

    private javax.inject.Provider<SettingViewModel> settingViewModelProvider() {
      javax.inject.Provider<SettingViewModel> local = settingViewModelProvider;
      if (local == null) {
        local = new SwitchingProvider<>(viewModelCImpl, 9);
        settingViewModelProvider = local;
      }
      return local;
    }

    private SplanViewModel splanViewModel() {
      return injectSplanViewModel(SplanViewModelFactory.newInstance(singletonC.baseRepository()));
    }

    private javax.inject.Provider<SplanViewModel> splanViewModelProvider() {
      javax.inject.Provider<SplanViewModel> local = splanViewModelProvider;
      if (local == null) {
        local = new SwitchingProvider<>(viewModelCImpl, 10);
        splanViewModelProvider = local;
      }
      return local;
    }

    private SubscribeViewModel subscribeViewModel() {
      return injectSubscribeViewModel(SubscribeViewModelFactory.newInstance(singletonC.baseRepository()));
    }

    private javax.inject.Provider<SubscribeViewModel> subscribeViewModelProvider() {
      javax.inject.Provider<SubscribeViewModel> local = subscribeViewModelProvider;
      if (local == null) {
        local = new SwitchingProvider<>(viewModelCImpl, 11);
        subscribeViewModelProvider = local;
      }
      return local;
    }

    private TvViewModel tvViewModel() {
      return injectTvViewModel(TvViewModelFactory.newInstance(singletonC.baseRepository()));
    }

    private javax.inject.Provider<TvViewModel> tvViewModelProvider() {
      javax.inject.Provider<TvViewModel> local = tvViewModelProvider;
      if (local == null) {
        local = new SwitchingProvider<>(viewModelCImpl, 12);
        tvViewModelProvider = local;
      }
      return local;
    }

    private VideoPlayerViewModel videoPlayerViewModel() {
      return injectVideoPlayerViewModel(VideoPlayerViewModelFactory.newInstance(singletonC.baseRepository()));
    }

    private javax.inject.Provider<VideoPlayerViewModel> videoPlayerViewModelProvider() {
      javax.inject.Provider<VideoPlayerViewModel> local = videoPlayerViewModelProvider;
      if (local == null) {
        local = new SwitchingProvider<>(viewModelCImpl, 13);
        videoPlayerViewModelProvider = local;
      }
      return local;
    }

    private ZhiboImViewModel zhiboImViewModel() {
      return injectZhiboImViewModel(ZhiboImViewModelFactory.newInstance(singletonC.baseRepository()));
    }

    private javax.inject.Provider<ZhiboImViewModel> zhiboImViewModelProvider() {
      javax.inject.Provider<ZhiboImViewModel> local = zhiboImViewModelProvider;
      if (local == null) {
        local = new SwitchingProvider<>(viewModelCImpl, 14);
        zhiboImViewModelProvider = local;
      }
      return local;
    }

    /**
     * Last of the sixteen constructor methods, reached through id 15.
     */
    private ZhiboViewModel zhiboViewModel() {
      return injectZhiboViewModel(ZhiboViewModelFactory.newInstance(singletonC.baseRepository()));
    }

    private javax.inject.Provider<ZhiboViewModel> zhiboViewModelProvider() {
      javax.inject.Provider<ZhiboViewModel> local = zhiboViewModelProvider;
      if (local == null) {
        // 15 is the highest id, and SwitchingProvider.get throws for anything beyond it.
        local = new SwitchingProvider<>(viewModelCImpl, 15);
        zhiboViewModelProvider = local;
      }
      return local;
    }

    /**
     * Sets the error handler after construction rather than through the constructor. Each of the
     * sixteen inject methods asks the memoized singletonC.responseErrorListenerImpl(), so every
     * view model built from one root holds the same ResponseErrorListenerImpl. The first view
     * model created triggers the listener's construction.
     */
    private CollectPariseViewModel injectCollectPariseViewModel(CollectPariseViewModel model) {
      BaseViewModel_MembersInjector.injectErrorHandler(model, singletonC.responseErrorListenerImpl());
      return model;
    }

    private IndexViewModel injectIndexViewModel(IndexViewModel model) {
      BaseViewModel_MembersInjector.injectErrorHandler(model, singletonC.responseErrorListenerImpl());
      return model;
    }

    private LoginViewModel injectLoginViewModel(LoginViewModel model) {
      BaseViewModel_MembersInjector.injectErrorHandler(model, singletonC.responseErrorListenerImpl());
      return model;
    }

    private MainViewModel injectMainViewModel(MainViewModel model) {
      BaseViewModel_MembersInjector.injectErrorHandler(model, singletonC.responseErrorListenerImpl());
      return model;
    }

    private MineViewModel injectMineViewModel(MineViewModel model) {
      BaseViewModel_MembersInjector.injectErrorHandler(model, singletonC.responseErrorListenerImpl());
      return model;
    }

    private MobileEditingModel injectMobileEditingModel(MobileEditingModel model) {
      BaseViewModel_MembersInjector.injectErrorHandler(model, singletonC.responseErrorListenerImpl());
      return model;
    }

    private PermissionSettingViewModel injectPermissionSettingViewModel(PermissionSettingViewModel model) {
      BaseViewModel_MembersInjector.injectErrorHandler(model, singletonC.responseErrorListenerImpl());
      return model;
    }

    private QuestionViewModel injectQuestionViewModel(QuestionViewModel model) {
      BaseViewModel_MembersInjector.injectErrorHandler(model, singletonC.responseErrorListenerImpl());
      return model;
    }

    private SearchViewModel injectSearchViewModel(SearchViewModel model) {
      BaseViewModel_MembersInjector.injectErrorHandler(model, singletonC.responseErrorListenerImpl());
      return model;
    }

    private SettingViewModel injectSettingViewModel(SettingViewModel model) {
      BaseViewModel_MembersInjector.injectErrorHandler(model, singletonC.responseErrorListenerImpl());
      return model;
    }

    private SplanViewModel injectSplanViewModel(SplanViewModel model) {
      BaseViewModel_MembersInjector.injectErrorHandler(model, singletonC.responseErrorListenerImpl());
      return model;
    }

    private SubscribeViewModel injectSubscribeViewModel(SubscribeViewModel model) {
      BaseViewModel_MembersInjector.injectErrorHandler(model, singletonC.responseErrorListenerImpl());
      return model;
    }

    private TvViewModel injectTvViewModel(TvViewModel model) {
      BaseViewModel_MembersInjector.injectErrorHandler(model, singletonC.responseErrorListenerImpl());
      return model;
    }

    private VideoPlayerViewModel injectVideoPlayerViewModel(VideoPlayerViewModel model) {
      BaseViewModel_MembersInjector.injectErrorHandler(model, singletonC.responseErrorListenerImpl());
      return model;
    }

    private ZhiboImViewModel injectZhiboImViewModel(ZhiboImViewModel model) {
      BaseViewModel_MembersInjector.injectErrorHandler(model, singletonC.responseErrorListenerImpl());
      return model;
    }

    /**
     * Returns the same object it was given, which lets zhiboViewModel() wrap construction and
     * injection in one expression.
     */
    private ZhiboViewModel injectZhiboViewModel(ZhiboViewModel model) {
      BaseViewModel_MembersInjector.injectErrorHandler(model, singletonC.responseErrorListenerImpl());
      return model;
    }

    /**
     * Returns a new map on each call. The provider values come from the cached fields, so repeated
     * calls on one ViewModelCImpl reuse the same SwitchingProvider objects.
     */
    @Override
    public Map<String, javax.inject.Provider<ViewModel>> getHiltViewModelMap() {
      // The 16 passed to MapBuilder.newMapBuilder matches the sixteen entries below. Keys are fully qualified class
      // names written as literals, so moving or renaming a view model class means editing its
      // string here too, or the map keeps listing it under the old name.
      MapBuilder viewModelMap = MapBuilder.newMapBuilder(16);
      // Example: a lookup under this key yields the provider with id 0. Its get() runs case 0,
      // which builds a CollectPariseViewModel with a repository and the shared listener.
      viewModelMap.put("com.nordetra.fsapplication.mvp.viewmodel.CollectPariseViewModel", collectPariseViewModelProvider());
      viewModelMap.put("com.nordetra.fsapplication.mvp.viewmodel.IndexViewModel", indexViewModelProvider());
      viewModelMap.put("com.nordetra.fsapplication.mvp.viewmodel.LoginViewModel", loginViewModelProvider());
      viewModelMap.put("com.nordetra.fsapplication.mvp.viewmodel.MainViewModel", mainViewModelProvider());
      viewModelMap.put("com.nordetra.fsapplication.mvp.viewmodel.MineViewModel", mineViewModelProvider());
      viewModelMap.put("com.nordetra.fsapplication.mvp.viewmodel.MobileEditingModel", mobileEditingModelProvider());
      viewModelMap.put("com.nordetra.fsapplication.mvp.viewmodel.PermissionSettingViewModel", permissionSettingViewModelProvider());
      viewModelMap.put("com.nordetra.fsapplication.mvp.viewmodel.QuestionViewModel", questionViewModelProvider());
      viewModelMap.put("com.nordetra.fsapplication.mvp.viewmodel.SearchViewModel", searchViewModelProvider());
      viewModelMap.put("com.nordetra.fsapplication.mvp.viewmodel.SettingViewModel", settingViewModelProvider());
      viewModelMap.put("com.nordetra.fsapplication.mvp.viewmodel.SplanViewModel", splanViewModelProvider());
      viewModelMap.put("com.nordetra.fsapplication.mvp.viewmodel.SubscribeViewModel", subscribeViewModelProvider());
      viewModelMap.put("com.nordetra.fsapplication.mvp.viewmodel.TvViewModel", tvViewModelProvider());
      viewModelMap.put("com.nordetra.fsapplication.mvp.viewmodel.VideoPlayerViewModel", videoPlayerViewModelProvider());
      viewModelMap.put("com.nordetra.fsapplication.mvp.viewmodel.ZhiboImViewModel", zhiboImViewModelProvider());
      viewModelMap.put("com.nordetra.fsapplication.mvp.viewmodel.ZhiboViewModel", zhiboViewModelProvider());
      return viewModelMap.build();
    }

    /**
     * A single class serves all sixteen view models by dispatching on id. It caches nothing, so
     * each get() returns a freshly built instance.
     */
    private static final class SwitchingProvider<T> implements javax.inject.Provider<T> {
      private final ViewModelCImpl viewModelCImpl;

      /**
       * Fixed at construction. It is set only by the sixteen provider methods, with values 0 to
       * 15.
       */
      private final int id;

      SwitchingProvider(ViewModelCImpl viewModelCImpl, int id) {
        this.viewModelCImpl = viewModelCImpl;
        this.id = id;
      }

      /**
       * The unchecked cast to T holds only while each id matches its provider's type. For
       * instance, the provider typed Provider<IndexViewModel> is created with id 1, and case 1
       * returns an IndexViewModel.
       */
      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // The trailing comment on each case names the class that case builds. The order 0 to 15
        // follows the key order in getHiltViewModelMap and keySetSetOfString.
        switch (id) {
          case 0: // com.nordetra.fsapplication.mvp.viewmodel.CollectPariseViewModel 
          return (T) viewModelCImpl.collectPariseViewModel();

          case 1: // com.nordetra.fsapplication.mvp.viewmodel.IndexViewModel 
          return (T) viewModelCImpl.indexViewModel();

          case 2: // com.nordetra.fsapplication.mvp.viewmodel.LoginViewModel 
          return (T) viewModelCImpl.loginViewModel();

          case 3: // com.nordetra.fsapplication.mvp.viewmodel.MainViewModel 
          return (T) viewModelCImpl.mainViewModel();

          case 4: // com.nordetra.fsapplication.mvp.viewmodel.MineViewModel 
          return (T) viewModelCImpl.mineViewModel();

          case 5: // com.nordetra.fsapplication.mvp.viewmodel.MobileEditingModel 
          return (T) viewModelCImpl.mobileEditingModel();

          case 6: // com.nordetra.fsapplication.mvp.viewmodel.PermissionSettingViewModel 
          return (T) viewModelCImpl.permissionSettingViewModel();

          case 7: // com.nordetra.fsapplication.mvp.viewmodel.QuestionViewModel 
          return (T) viewModelCImpl.questionViewModel();

          case 8: // com.nordetra.fsapplication.mvp.viewmodel.SearchViewModel 
          return (T) viewModelCImpl.searchViewModel();

          case 9: // com.nordetra.fsapplication.mvp.viewmodel.SettingViewModel 
          return (T) viewModelCImpl.settingViewModel();

          case 10: // com.nordetra.fsapplication.mvp.viewmodel.SplanViewModel 
          return (T) viewModelCImpl.splanViewModel();

          case 11: // com.nordetra.fsapplication.mvp.viewmodel.SubscribeViewModel 
          return (T) viewModelCImpl.subscribeViewModel();

          case 12: // com.nordetra.fsapplication.mvp.viewmodel.TvViewModel 
          return (T) viewModelCImpl.tvViewModel();

          case 13: // com.nordetra.fsapplication.mvp.viewmodel.VideoPlayerViewModel 
          return (T) viewModelCImpl.videoPlayerViewModel();

          case 14: // com.nordetra.fsapplication.mvp.viewmodel.ZhiboImViewModel 
          return (T) viewModelCImpl.zhiboImViewModel();

          case 15: // com.nordetra.fsapplication.mvp.viewmodel.ZhiboViewModel 
          return (T) viewModelCImpl.zhiboViewModel();

          // Any id outside 0 to 15 throws an AssertionError carrying the id. Adding a view model
          // therefore takes a new case, a constructor and provider method pair, a map entry and a
          // key set entry.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  // Needs no input, so build() can be called directly.
  private static final class ActivityRetainedCBuilder implements BaseApp_HiltComponents.ActivityRetainedC.Builder {
    private final DaggerBaseApp_HiltComponents_SingletonC singletonC;

    private ActivityRetainedCBuilder(DaggerBaseApp_HiltComponents_SingletonC singletonC) {
      this.singletonC = singletonC;
    }

    @Override
    public BaseApp_HiltComponents.ActivityRetainedC build() {
      // Each build() yields a separate retained component with its own lifecycle slot.
      return new ActivityRetainedCImpl(singletonC);
    }
  }

  // Sits between the root and the activity components. Its only state of its own is the memoized
  // lifecycle.
  private static final class ActivityRetainedCImpl extends BaseApp_HiltComponents.ActivityRetainedC {
    private final DaggerBaseApp_HiltComponents_SingletonC singletonC;

    /**
     * Starts as a MemoizedSentinel instance and is replaced once by the value from dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_Lifecycle_Factory.newInstance(). Each
     * ActivityRetainedCImpl holds its own value.
     */
    private volatile Object lifecycle = new MemoizedSentinel();

    private ActivityRetainedCImpl(DaggerBaseApp_HiltComponents_SingletonC singletonC) {
      this.singletonC = singletonC;

    }

    /**
     * Passes the root, not this retained component, so activity components built from it hold no
     * reference to this lifecycle.
     */
    @Override
    public dagger.hilt.android.internal.builders.ActivityComponentBuilder activityComponentBuilder() {
      return new ActivityCBuilder(singletonC);
    }

    @Override
    public dagger.hilt.android.ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      // The cast relies on lifecycle() returning the value from dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_Lifecycle_Factory.newInstance() once the first
      // call has run.
      return (dagger.hilt.android.ActivityRetainedLifecycle) lifecycle();
    }

    // Lazily creates the retained lifecycle once, guarded by double-checked locking on the sentinel.
    private Object lifecycle() {
      // A single volatile read on the common path, as in the root's listener method.
      Object local = lifecycle;
      if (local instanceof MemoizedSentinel) {
        synchronized (local) {
          // Re-read under the lock because another thread may already have replaced the MemoizedSentinel value
          // while this one waited.
          local = lifecycle;
          if (local instanceof MemoizedSentinel) {
            local = dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_Lifecycle_Factory.newInstance();
            // DoubleCheck.reentrantCheck sees the old and new values before the field is overwritten, the same order as
            // in the singleton's listener.
            DoubleCheck.reentrantCheck(lifecycle, local);
            lifecycle = local;
          }
        }
      }
      return (Object) local;
    }
  }

  // Returned fresh by the root's serviceComponentBuilder, and needs service() before build().
  private static final class ServiceCBuilder implements BaseApp_HiltComponents.ServiceC.Builder {
    private Service service;

    @Override
    public ServiceCBuilder service(Service service) {
      this.service = Preconditions.checkNotNull(service);
      return this;
    }

    @Override
    public BaseApp_HiltComponents.ServiceC build() {
      // Throws, naming Service.class, when service() was skipped.
      Preconditions.checkBuilderRequirement(service, Service.class);
      return new ServiceCImpl(service);
    }
  }

  private static final class ServiceCImpl extends BaseApp_HiltComponents.ServiceC {
    private ServiceCImpl(Service serviceParam) {
    }
  }
}
