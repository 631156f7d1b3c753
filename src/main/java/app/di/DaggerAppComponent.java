/*
 * Wires the app's dependency graph by hand. The top component holds one lazily created, cached
 * Repository and builds two child components on request: one for the main activity and one for the
 * ear-preview fragment. Each child is an inner class so it can read the parent's Repository
 * provider. Each builds an instance provider for its input, an uncached presenter factory and a
 * DoubleCheck-cached presenter. Every builder must receive its single input before build, or build
 * throws.
 */
package app.di;

import app.ear.preview.EarPreviewComponent;
import app.ear.preview.EarPreviewContract;
import app.ear.preview.EarPreviewFragment;
import app.ear.preview.EarPreviewFragment_MembersInjector;
import app.ear.preview.EarPreviewModule;
import app.ear.preview.EarPreviewModule_ProvidePresenterFactory;
import app.ear.preview.EarPreviewModule_ProvideViewFactory;
import app.ear.preview.EarPreviewPresenter;
import app.ear.preview.EarPreviewPresenter_Factory;
import app.ui.main.di.MainActivityComponent;
import app.ui.main.di.MainContract;
import app.ui.main.di.PresenterComponentFactory;
import app.ui.main.di.PresenterFactory;
import app.ui.main.di.PresenterImpl;
import app.ui.main.di.PresenterModule;
import app.ui.main.di.ViewFactory;

import com.evvezo.alk.app.MyApplication;
import com.evvezo.alk.ui.main.MainActivity;

import app.mvp.presenter.LifecycleCallback;
import app.mvp.view.ActivityMembersInjector;
import app.mvp.view.FragmentMembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerAppComponent implements AppComponent {
  /**
   * DoubleCheck-wrapped, so MyApplication and every ear-preview fragment injected through this
   * component receive the same Repository; the main presenter factory is handed this same
   * provider.
   */
  private Provider<Repository> spDataProvider;

  /**
   * Only reached from AppComponentBuilder.build, after the application requirement has been
   * checked.
   */
  private DaggerAppComponent(AppModule appModuleParam, MyApplication myApplicationParam) {

    initialize(appModuleParam, myApplicationParam);

  }

  public static AppComponent.Builder builder() {
    return new AppComponentBuilder();
  }

  /**
   * DoubleCheck makes AppModule.provideSpData run lazily on the first get and reuses its result
   * for this component's lifetime; nothing is created during construction.
   */
  private void initialize(final AppModule appModuleParam, final MyApplication myApplicationParam) {
    this.spDataProvider = DoubleCheck.provider(SpDataFactory.create(appModuleParam));
  }

  @Override
  public void inject(MyApplication mApplication) {
    injectMyApplication(mApplication);
  }

  /**
   * Returns the same instance after setting its spData field; if nothing has asked for the
   * Repository yet, this call creates it.
   */
  private MyApplication injectMyApplication(MyApplication instance) {
    MyApplicationInjector.injectSpData(instance, spDataProvider.get());
    return instance;
  }

  @Override
  public MainActivityComponent.Builder mainActivityComponentBuilder() {
    return new MainActivityComponentBuilder();
  }

  @Override
  public EarPreviewComponent.Builder detailComponentBuilder() {
    return new DetailComponentBuilder();
  }

  /**
   * Static so it can be created before any component exists; callers obtain it through builder().
   */
  public static final class AppComponentBuilder implements AppComponent.Builder {
    private MyApplication myApplication;

    private AppComponentBuilder() {
    }

    @Override
    public AppComponentBuilder application(MyApplication myApplication) {
      // Null is rejected here, at the call, rather than later at build.
      this.myApplication = Preconditions.checkNotNull(myApplication);
      return this;
    }

    @Override
    public AppComponent build() {
      // Throws if application was never called, so a component can't exist without its
      // MyApplication binding.
      Preconditions.checkBuilderRequirement(myApplication, MyApplication.class);
      // Each build creates its own AppModule and DoubleCheck, so two components built this way
      // hold separate Repository instances.
      return new DaggerAppComponent(new AppModule(), myApplication);
    }
  }

  /**
   * Non-static so the component it builds can reach the enclosing component's spDataProvider.
   */
  public final class MainActivityComponentBuilder implements MainActivityComponent.Builder {
    private MainContract.View2 view;

    private MainActivityComponentBuilder() {
    }

    @Override
    public MainActivityComponentBuilder module(MainContract.View2 module) {
      this.view = Preconditions.checkNotNull(module);
      return this;
    }

    @Override
    public MainActivityComponent build() {
      // Fails if module was never called with a view.
      Preconditions.checkBuilderRequirement(view, MainContract.View2.class);
      // Callers supply only the view; the PresenterModule is created fresh for each child
      // component.
      return new MainActivityComponentImpl(new PresenterModule(), view);
    }
  }

  public final class MainActivityComponentImpl implements MainActivityComponent {
    private Provider<MainContract.View2> viewProvider;

    private Provider<PresenterImpl> presenterImplProvider;

    private Provider<MainContract.Presenter> providePresenterProvider;

    private final PresenterModule presenterModule;

    /**
     * Not cached: each call goes through ViewFactory.provideView again, always with the single
     * cached presenter.
     */
    private LifecycleCallback provideHelper() {
      return ViewFactory.provideView(presenterModule, providePresenterProvider.get());
    }

    /**
     * Order matters because each provider is built from the one before it: the view provider feeds
     * PresenterFactory, whose provider feeds PresenterComponentFactory. Only the outer provider is
     * DoubleCheck-wrapped, so the presenter is resolved once and then reused.
     */
    private void initialize(final PresenterModule presenterModuleParam,
        final MainContract.View2 viewParam) {
      this.viewProvider = InstanceFactory.create(viewParam);
      this.presenterImplProvider = PresenterFactory.create(viewProvider, spDataProvider);
      this.providePresenterProvider = DoubleCheck.provider(PresenterComponentFactory.create(presenterModuleParam, presenterImplProvider));

    }

    @Override
    public void inject(MainActivity mainActivity) {
      injectMainActivity(mainActivity);
    }

    /**
     * The presenter is fetched first; provideHelper then reads the same cached presenter, so the
     * activity's presenter field and its callback share one instance.
     */
    private MainActivity injectMainActivity(MainActivity instance) {
      ActivityMembersInjector.injectPresenter(instance, providePresenterProvider.get());
      ActivityMembersInjector.injectLifecycleCallback(instance, provideHelper());
      return instance;
    }

    /**
     * The module is kept in a field because provideHelper needs it after construction, while
     * initialize works from the parameters.
     */
    private MainActivityComponentImpl(PresenterModule presenterModuleParam,
        MainContract.View2 viewParam) {
      this.presenterModule = presenterModuleParam;
      initialize(presenterModuleParam, viewParam);
    }
  }

  /**
   * Inner class for the same reason as MainActivityComponentBuilder: the component it builds reads
   * the parent's Repository.
   */
  public final class DetailComponentBuilder implements EarPreviewComponent.Builder {
    private EarPreviewContract.EarPreviewArgs args;

    private DetailComponentBuilder() {
    }

    @Override
    public DetailComponentBuilder module(EarPreviewContract.EarPreviewArgs module) {
      this.args = Preconditions.checkNotNull(module);
      return this;
    }

    @Override
    public EarPreviewComponent build() {
      // Build fails unless module was called with non-null args.
      Preconditions.checkBuilderRequirement(args, EarPreviewContract.EarPreviewArgs.class);
      return new DetailComponentImpl(new EarPreviewModule(), args);
    }
  }

  public final class DetailComponentImpl implements EarPreviewComponent {
    private Provider<EarPreviewContract.EarPreviewArgs> argsProvider;

    private Provider<EarPreviewPresenter> earPreviewPresenterProvider;

    private Provider<EarPreviewContract.EarPreviewPresenterContract> provideViewProvider;

    private final EarPreviewModule earPreviewModule;

    /**
     * Each call passes the single cached EarPreviewPresenterContract to
     * EarPreviewModule_ProvidePresenterFactory.proxyProvidePresenter to get a LifecycleCallback;
     * the result is not cached.
     */
    private LifecycleCallback provideHelper() {
      return EarPreviewModule_ProvidePresenterFactory.proxyProvidePresenter(earPreviewModule,provideViewProvider.get());
    }

    /**
     * Same chain as the main component: an instance provider for the args, then an uncached
     * EarPreviewPresenter factory, then a DoubleCheck-cached contract provider, so the fragment's
     * presenter and callback wrap one presenter.
     */
    private void initialize(final EarPreviewModule earPreviewModuleParam,
        final EarPreviewContract.EarPreviewArgs argsParam) {
      this.argsProvider = InstanceFactory.create(argsParam);
      this.earPreviewPresenterProvider = EarPreviewPresenter_Factory.create(argsProvider);
      this.provideViewProvider = DoubleCheck.provider(EarPreviewModule_ProvideViewFactory.create(earPreviewModuleParam, earPreviewPresenterProvider));

    }

    @Override
    public void inject(EarPreviewFragment detailFragment) {
      injectEarPreviewFragment(detailFragment);
    }

    /**
     * The Repository comes from the enclosing component, so it is the same instance MyApplication
     * received.
     */
    private EarPreviewFragment injectEarPreviewFragment(EarPreviewFragment instance) {
      FragmentMembersInjector.injectPresenter(instance, provideViewProvider.get());
      FragmentMembersInjector.injectLifecycleCallback(instance, provideHelper());
      EarPreviewFragment_MembersInjector.injectSpData(instance, DaggerAppComponent.this.spDataProvider.get());
      return instance;
    }

    private DetailComponentImpl(EarPreviewModule earPreviewModuleParam,
        EarPreviewContract.EarPreviewArgs argsParam) {
      this.earPreviewModule = earPreviewModuleParam;
      initialize(earPreviewModuleParam, argsParam);
    }
  }
}
