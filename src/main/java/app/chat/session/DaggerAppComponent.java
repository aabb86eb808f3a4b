/*
 * Builds this app's dependency graph as nested components. Builder takes an
 * ApplicationContextModule and creates the root component, whose fourteen provider fields each
 * build one shared object on first get(), chosen by an id in SwitchingProvider. The root hands out
 * service and retained components. A retained component hands out activity components, and those
 * hand out ViewModelBuilder instances whose components create view models and five
 * runtime-argument factories from the root's shared objects. Each child keeps references to its
 * parents and reads their provider fields only when a get() or inject method runs. The usual call
 * order is builder(), applicationContextModule(), build(), retainedComponentBuilder(), and then
 * down to an activity component.
 */
package app.chat.session;

import android.app.Activity;
import android.app.Service;

import androidx.lifecycle.SavedStateHandle;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.LazyClassKeyMap;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.SingleCheck;

import app.analytics.TrackerDispatcher;
import app.billing.UserPropertiesSync;
import app.billing.AnalyticsTracker;
import app.billing.ChatSession;
import app.billing.ClipboardHelper;
import app.billing.DeepLinkHandler;
import app.billing.LocationPermissions;
import app.billing.PermissionFilter;
import app.billing.ServiceBinder;
import app.billing.Syncable;
import app.billing.SubscriptionManager;
import app.chat.contact.CreateGroupChatPresenter;
import app.chat.contact.CreateGroupChatPresenterBindsKey;
import app.chat.contact.CreateGroupChatPresenterKey;
import app.chat.contact.CreateGroupChatPresenterKeyModule;
import app.chat.contact.CreateGroupFlow;
import app.chat.contact.CreateGroupViewModel;
import app.chat.contact.CreateGroupViewModelBindsKey;
import app.chat.contact.CreateGroupViewModelKey;
import app.chat.contact.CreateGroupViewModelKeyModule;
import app.connect.ConnectViewModel;
import app.connect.ConnectViewModelBindsKey;
import app.connect.ConnectViewModelKey;
import app.connect.ConnectViewModelKeyModule;
import app.createpost.CreatePostViewModel;
import app.createpost.CreatePostViewModelBindsKey;
import app.createpost.CreatePostViewModelKey;
import app.createpost.CreatePostViewModelKeyModule;
import app.database.DatabaseProvider;
import app.di.CacheModule;
import app.di.ConfigModule;
import app.di.DataModule;
import app.di.EventModule;
import app.di.MembershipModule;
import app.di.MixpanelModule;
import app.di.NetworkModule;
import app.di.ProfileModule;
import app.di.SessionModule;
import app.di.StartDestinationModule;
import app.di.StorageModule;
import app.ixvitro.IxviTroPresenter;
import app.ixvitro.IxviTroPresenterBindsKey;
import app.ixvitro.IxviTroPresenterKey;
import app.ixvitro.IxviTroPresenterKeyModule;
import app.editprofile.ProfileEditor;
import app.editprofile.ProfileEditorBindsKey;
import app.editprofile.ProfileEditorKey;
import app.editprofile.ProfileEditorKeyModule;
import app.event.view.EventDetailsViewModel;
import app.event.view.EventDetailsViewModelBindsKey;
import app.event.view.EventDetailsViewModelKey;
import app.event.view.EventDetailsViewModelKeyModule;
import app.eventmap.EventsMapViewModel;
import app.eventmap.EventsMapViewModelBindsKey;
import app.eventmap.EventsMapViewModelKey;
import app.eventmap.EventsMapViewModelKeyModule;
import app.events.create.EventFormViewModel;
import app.events.create.EventFormViewModelBindsKey;
import app.events.create.EventFormViewModelKey;
import app.events.create.EventFormViewModelKeyModule;
import app.events.list.EventsViewModel;
import app.events.list.EventsViewModelBindsKey;
import app.events.list.EventsViewModelKey;
import app.events.list.EventsViewModelKeyModule;
import app.groupchat.GroupChatDetailsPresenter;
import app.groupchat.GroupChatDetailsPresenterBindsKey;
import app.groupchat.GroupChatDetailsPresenterKey;
import app.groupchat.GroupChatDetailsPresenterKeyModule;
import app.groupchat.GroupChatFlow;
import app.groupchat.addmembers.GroupMembersViewModel;
import app.groupchat.addmembers.GroupMembersViewModelBindsKey;
import app.groupchat.addmembers.GroupMembersViewModelKey;
import app.groupchat.addmembers.GroupMembersViewModelKeyModule;
import app.login.LoginViewModel;
import app.login.LoginViewModelBindsKey;
import app.login.LoginViewModelKey;
import app.login.LoginViewModelKeyModule;
import app.main.MainViewModel;
import app.main.MainViewModelBindsKey;
import app.main.MainViewModelKey;
import app.main.MainViewModelKeyModule;
import app.model2.Recipient;
import app.model2.WalletInvoice;
import app.nearby.NearbyViewModel;
import app.nearby.NearbyViewModelBindsKey;
import app.nearby.NearbyViewModelKey;
import app.nearby.NearbyViewModelKeyModule;
import app.nolocation.NoLocationViewModel;
import app.nolocation.NoLocationViewModelBindsKey;
import app.nolocation.NoLocationViewModelKey;
import app.nolocation.NoLocationViewModelKeyModule;
import app.ui.common.OnboardingViewModel;
import app.onboarding.OnboardingViewModelBindsKey;
import app.onboarding.OnboardingViewModelKey;
import app.onboarding.OnboardingViewModelKeyModule;
import app.playback.GenerateInvoiceViewModel;
import app.playback.GenerateInvoiceViewModelBindsKey;
import app.playback.GenerateInvoiceViewModelKey;
import app.playback.GenerateInvoiceViewModelKeyModule;
import app.playback.InvoiceViewModel;
import app.playback.InvoiceViewModelBindsKey;
import app.playback.InvoiceViewModelKey;
import app.playback.InvoiceViewModelKeyModule;
import app.settings3.SettingsRepository;
import app.profile.ProfileViewModel;
import app.profile.ProfileViewModelBindsKey;
import app.profile.ProfileViewModelKey;
import app.profile.ProfileViewModelKeyModule;
import app.elvotor.ElvoTorViewModel;
import app.elvotor.ElvoTorViewModelBindsKey;
import app.elvotor.ElvoTorViewModelKey;
import app.elvotor.ElvoTorViewModelKeyModule;
import app.repository.ChatRepository;
import app.chat.MembershipFactory;
import app.search.SearchPresenter;
import app.search.SearchPresenterBindsKey;
import app.search.SearchPresenterKey;
import app.search.SearchPresenterKeyModule;
import app.search.ui.SearchViewModel;
import app.search.ui.SearchViewModelBindsKey;
import app.search.ui.SearchViewModelKey;
import app.search.ui.SearchViewModelKeyModule;
import app.searchaddress.SearchAddressViewModel;
import app.searchaddress.SearchAddressViewModelBindsKey;
import app.searchaddress.SearchAddressViewModelKey;
import app.searchaddress.SearchAddressViewModelKeyModule;
import app.settings.SettingsViewModel;
import app.settings.SettingsViewModelBindsKey;
import app.settings.SettingsViewModelKey;
import app.settings.SettingsViewModelKeyModule;
import app.subscriptions.AccountReadyViewModel;
import app.subscriptions.AccountReadyViewModelBindsKey;
import app.subscriptions.AccountReadyViewModelKey;
import app.subscriptions.AccountReadyViewModelKeyModule;
import app.subscriptions.MembershipAnalytics;
import app.subscriptions.MembershipRepository;
import app.subscriptions.MembershipStatusProvider;
import app.subscriptions.SubscriptionsInfoViewModel;
import app.subscriptions.SubscriptionsInfoViewModelBindsKey;
import app.subscriptions.SubscriptionsInfoViewModelKey;
import app.subscriptions.SubscriptionsInfoViewModelKeyModule;
import app.subscriptions.SubscriptionsPresenter;
import app.subscriptions.SubscriptionsPresenterBindsKey;
import app.subscriptions.SubscriptionsPresenterKey;
import app.subscriptions.SubscriptionsPresenterKeyModule;
import ui.authentication.EmailLoginViewModel;
import app.ui.authentication.EmailLoginViewModelBindsKey;
import app.ui.authentication.EmailLoginViewModelKey;
import app.ui.authentication.EmailLoginViewModelKeyModule;
import ui.authentication.LocationViewModel;
import app.ui.authentication.LocationViewModelBindsKey;
import app.ui.authentication.LocationViewModelKey;
import app.ui.authentication.LocationViewModelKeyModule;
import ui.authentication.WelcomeViewModelImpl;
import app.ui.authentication.WelcomeViewModelBindsKey;
import app.ui.authentication.WelcomeViewModelKey;
import app.ui.authentication.WelcomeViewModelKeyModule;
import app.ui.connections.ConnectionsViewModel;
import app.ui.connections.ConnectionsViewModelBindsKey;
import app.ui.connections.ConnectionsViewModelKey;
import app.ui.connections.ConnectionsViewModelKeyModule;
import app.ui.localfeed.GeofenceViewModel;
import app.ui.localfeed.GeofenceViewModelBindsKey;
import app.ui.localfeed.GeofenceViewModelKey;
import app.ui.localfeed.GeofenceViewModelKeyModule;
import app.wallet.details.WalletTransactionDetailsViewModel;
import app.wallet.details.WalletTransactionDetailsViewModelBindsKey;
import app.wallet.details.WalletTransactionDetailsViewModelKey;
import app.wallet.details.WalletTransactionDetailsViewModelKeyModule;
import app.wallet.send.ScanSearchViewModel;
import app.wallet.send.ScanSearchViewModelBindsKey;
import app.wallet.send.ScanSearchViewModelKey;
import app.wallet.send.ScanSearchViewModelKeyModule;

import chatui.ChatViewModel;
import chatui.ChatViewModelBindsKey;
import chatui.ChatViewModelKey;
import chatui.ChatViewModelKeyModule;
import chatui.GroupInfoViewModel;
import chatui.GroupInfoViewModelBindsKey;
import chatui.GroupInfoViewModelKey;
import chatui.GroupInfoViewModelKeyModule;

import com.quanotra.App;
import com.quanotra.MainActivity;
import com.quanotra.services.CustomFirebaseMessagingService;

import composables.CongratulationsViewModel;
import composables.CongratulationsViewModelBindsKey;
import composables.CongratulationsViewModelKey;
import composables.CongratulationsViewModelKeyModule;

import java.util.Map;

import notifications.NotificationPermissionViewModel;
import notifications.NotificationPermissionViewModelBindsKey;
import notifications.NotificationPermissionViewModelKey;
import notifications.NotificationPermissionViewModelKeyModule;

import wallet.WalletViewModel;
import wallet.WalletViewModelBindsKey;
import wallet.WalletViewModelKey;
import wallet.WalletViewModelKeyModule;
import wallet.receive.ReceiveViewModel;
import wallet.receive.ReceiveViewModelBindsKey;
import wallet.receive.ReceiveViewModelKey;
import wallet.receive.ReceiveViewModelKeyModule;

/**
 * Holds only the static entry point; every component and builder type is a nested class reached
 * from builder().
 */
public abstract class DaggerAppComponent {
    /**
     * Returns a new Builder with no module set. Each call is independent, so separate builders
     * produce separate root components.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * build() uses whatever applicationContextModule() set last. Calling it again replaces the module,
     * and the built component keeps it for its lifetime.
     */
    public static final class Builder {
        /**
         * Null until applicationContextModule() is called; build() refuses to proceed while it is
         * still null.
         */
        private ApplicationContextModule appModule;

        /**
         * Private, so builder() is the only way to obtain a Builder.
         */
        private Builder() {
        }

        public Builder applicationContextModule(ApplicationContextModule appModule) {
            // checkNotNull throws NullPointerException on a null argument, so a null module is
            // rejected here rather than at build() time. Once set, the field never goes back to
            // null.
            this.appModule = (ApplicationContextModule) Preconditions.checkNotNull(appModule);
            return this;
        }

        public SearchScreenBase build() {
            // Throws IllegalStateException naming ApplicationContextModule when
            // applicationContextModule() was never called, and nothing is constructed in that
            // case.
            Preconditions.checkBuilderRequirement(appModule, ApplicationContextModule.class);
            // Each build() creates a new AppComponentImpl with its own providers. Building twice
            // therefore yields two independent sets of app-wide objects, even from the same
            // module.
            return new AppComponentImpl(appModule);
        }
    }

    /**
     * Root component. It holds one cached provider per app-wide binding and creates the builders
     * for service and retained components; every other component reads these provider fields
     * directly.
     */
    private static final class AppComponentImpl extends SearchScreenBase {
        /**
         * Cached provider for id 1, read by its users as ChatRepository. Most view models and the
         * app bindings with ids 0, 2, 4, 11 and 12 depend on it, so its first get() often happens
         * as a side effect of another binding.
         */
        private Provider providerC;
        /**
         * Id 0, read as DeepLinkHandler; building it first builds providerC.
         */
        private Provider providerD;
        /**
         * Id 4, read as AnalyticsTracker; needs the context and providerC.
         */
        private Provider providerE;
        /**
         * Id 3, read as TrackerDispatcher and passed to most view models; building it first builds
         * providerE.
         */
        private Provider providerF;
        /**
         * Id 2, read as ChatSession; needs providerC and providerF, and is also handed to the
         * messaging service.
         */
        private Provider providerG;
        /**
         * Id 5, read as GroupChatFlow; comes from ConfigModule.provide() with no context.
         */
        private Provider providerH;
        /**
         * Id 6, read as LocationPermissions.
         */
        private Provider providerI;
        /**
         * Id 7, read as CreateGroupFlow; comes from StartDestinationModule.provide() with no
         * context.
         */
        private Provider providerJ;
        /**
         * Id 8, read as Syncable.
         */
        private Provider providerK;
        /**
         * Id 9, read as PermissionFilter; only EmailLoginViewModel uses it.
         */
        private Provider providerL;
        /**
         * Id 10, read as ClipboardHelper.
         */
        private Provider providerM;
        /**
         * Id 11, read as SubscriptionManager; also feeds the three membership helper methods
         * below.
         */
        private Provider providerN;
        /**
         * Id 12, read as UserPropertiesSync; needs providerE and providerC, and only
         * LoginViewModel uses it.
         */
        private Provider providerO;
        /**
         * Id 13, read as MembershipFactory; only getRepositoryProvider() uses it.
         */
        private Provider providerP;
        /**
         * Self-reference handed to every SwitchingProvider and child builder, through which they
         * read the provider fields above.
         */
        private final AppComponentImpl appComponent = this;
        /**
         * Read each time a binding needs the Android context; it is never replaced after
         * construction.
         */
        private final ApplicationContextModule appModule;

        private AppComponentImpl(ApplicationContextModule appModuleParam) {
            this.appModule = appModuleParam;
            // initialize() only wraps providers and calls no get(), so constructing the component
            // runs no module code. The first binding is built on the first get().
            initialize(appModuleParam);
        }

        /**
         * Not cached: each call runs providePreferences again with the application context. It is
         * called afresh for every CongratulationsViewModel, GroupInfoViewModel, NearbyViewModel,
         * EmailLoginViewModel and LoginViewModel, and for every GeofenceViewModel made through its
         * factory.
         */
        private SettingsRepository getConfig() {
            return DataModule.INSTANCE.providePreferences(ApplicationContextModule_ProvideContextFactory.provideContext(appModule));
        }

        /**
         * Its only caller is id 1 behind the DoubleCheck in providerC, so it runs at most once per
         * root component.
         */
        private DatabaseProvider getAuthComponentProvider() {
            return DataModule.INSTANCE.provideDatabaseDriverFactory(ApplicationContextModule_ProvideContextFactory.provideContext(appModule));
        }

        /**
         * Not cached; each call passes the shared SubscriptionManager and MembershipFactory to the
         * module again. Only SubscriptionsPresenter (id 30) uses it.
         */
        private MembershipRepository getRepositoryProvider() {
            return MembershipModule.INSTANCE.provideMembershipRepository((SubscriptionManager) providerN.get(), (MembershipFactory) providerP.get());
        }

        /**
         * Not cached; combines the shared SubscriptionManager with the shared TrackerDispatcher,
         * once for each SubscriptionsPresenter.
         */
        private MembershipAnalytics getNetworkProvider() {
            return MembershipModule.INSTANCE.provideMembershipAnalytics((SubscriptionManager) providerN.get(), (TrackerDispatcher) providerF.get());
        }

        /**
         * Not cached; wraps only the shared SubscriptionManager. All three membership helpers
         * built for one SubscriptionsPresenter therefore see the same manager instance.
         */
        private MembershipStatusProvider getStorageProvider() {
            return MembershipModule.INSTANCE.provideMembershipStatusProvider((SubscriptionManager) providerN.get());
        }

        /**
         * The body is empty, so injecting the application sets nothing on it and triggers no
         * binding.
         */
        @Override
        public void inject(App application2) {
        }

        @Override
        public ServiceComponentBuilder serviceComponentBuilder() {
            // Returns a new builder on every call; service(Service) must be called on it before
            // build().
            return new ServiceBuilder(appComponent);
        }

        @Override
        public ActivityRetainedComponentBuilder retainedComponentBuilder() {
            // Returns a new builder on every call; savedStateHandleHolder() must be called on it
            // before build(), and each build() makes a separate retained component.
            return new RetainedBuilder(appComponent);
        }

        // Application-wide bindings, each created once on first use.
        private void initialize(ApplicationContextModule appModuleParam) {
            // Assignment order does not follow id order, and need not, because a SwitchingProvider
            // reads the other fields only inside get(), which nothing calls during initialize().
            // Calling get() on any provider before all fourteen are assigned would hit a null
            // field.
            this.providerC = DoubleCheck.provider(new SwitchingProvider(appComponent, 1));
            // DoubleCheck builds the value once under a lock and returns that same object from
            // then on, even when several threads call get() at once.
            this.providerD = DoubleCheck.provider(new SwitchingProvider(appComponent, 0));
            this.providerE = DoubleCheck.provider(new SwitchingProvider(appComponent, 4));
            // Worked chain for the first providerF.get(): id 3 calls providerE.get(), id 4 calls
            // providerC.get(), and id 1 runs provideSdk with getAuthComponentProvider(). Each
            // result is then cached, so a later providerF.get() returns at once.
            this.providerF = DoubleCheck.provider(new SwitchingProvider(appComponent, 3));
            this.providerG = DoubleCheck.provider(new SwitchingProvider(appComponent, 2));
            this.providerH = DoubleCheck.provider(new SwitchingProvider(appComponent, 5));
            this.providerI = DoubleCheck.provider(new SwitchingProvider(appComponent, 6));
            this.providerJ = DoubleCheck.provider(new SwitchingProvider(appComponent, 7));
            this.providerK = DoubleCheck.provider(new SwitchingProvider(appComponent, 8));
            this.providerL = DoubleCheck.provider(new SwitchingProvider(appComponent, 9));
            this.providerM = DoubleCheck.provider(new SwitchingProvider(appComponent, 10));
            this.providerN = DoubleCheck.provider(new SwitchingProvider(appComponent, 11));
            this.providerO = DoubleCheck.provider(new SwitchingProvider(appComponent, 12));
            this.providerP = DoubleCheck.provider(new SwitchingProvider(appComponent, 13));
        }

        // Creates the application binding selected by id.
        private static final class SwitchingProvider implements Provider {
            /**
             * The component whose provider fields the cases read.
             */
            private final AppComponentImpl appComponentImpl;
            /**
             * Fixed at construction; it alone picks the switch case, so two providers given the
             * same id would each build their own copy of that binding.
             */
            private final int id;

            SwitchingProvider(AppComponentImpl appComponentImpl2, int i) {
                this.appComponentImpl = appComponentImpl2;
                this.id = i;
            }

            @Override
            public Object get() {
                // Returns Object, and callers cast it to the type they expect, so a mismatch shows
                // up as ClassCastException at the caller, not here.
                switch (this.id) {
                    case 0:
                        // Needs providerC, so the first providerD.get() may also create the
                        // ChatRepository.
                        return StorageModule.INSTANCE.provideStorageManager(ApplicationContextModule_ProvideContextFactory.provideContext(this.appComponentImpl.appModule), (ChatRepository) this.appComponentImpl.providerC.get());
                    case 1:
                        // Reads no other provider, which makes id 1 the end of every dependency
                        // chain here.
                        return DataModule.INSTANCE.provideSdk(this.appComponentImpl.getAuthComponentProvider(), DataModule.INSTANCE.provideEnvironment());
                    case 2:
                        // Needs both providerC and providerF; through providerF this pulls in
                        // providerE as well.
                        return EventModule.INSTANCE.provideEventTracker(ApplicationContextModule_ProvideContextFactory.provideContext(this.appComponentImpl.appModule), (ChatRepository) this.appComponentImpl.providerC.get(), (TrackerDispatcher) this.appComponentImpl.providerF.get());
                    case 3:
                        // Built from the value of providerE, so the two stay paired for the
                        // component's lifetime.
                        return MixpanelModule.INSTANCE.provideTracking((AnalyticsTracker) this.appComponentImpl.providerE.get());
                    case 4:
                        return MixpanelModule.INSTANCE.provideMixpanelTracker(ApplicationContextModule_ProvideContextFactory.provideContext(this.appComponentImpl.appModule), (ChatRepository) this.appComponentImpl.providerC.get());
                    case 5:
                        // Static call; needs neither the context nor another provider.
                        return ConfigModule.provide();
                    case 6:
                        // Ids 6, 8, 9 and 10 each need only the application context.
                        return ProfileModule.INSTANCE.provideProfileManager(ApplicationContextModule_ProvideContextFactory.provideContext(this.appComponentImpl.appModule));
                    case 7:
                        // Like id 5, a static call with no context or dependencies.
                        return StartDestinationModule.provide();
                    case 8:
                        return NetworkModule.INSTANCE.provideNetworkClient(ApplicationContextModule_ProvideContextFactory.provideContext(this.appComponentImpl.appModule));
                    case 9:
                        return CacheModule.INSTANCE.provideCacheManager(ApplicationContextModule_ProvideContextFactory.provideContext(this.appComponentImpl.appModule));
                    case 10:
                        return SessionModule.INSTANCE.provideSessionStore(ApplicationContextModule_ProvideContextFactory.provideContext(this.appComponentImpl.appModule));
                    case 11:
                        // Needs the context and providerC.
                        return MembershipModule.INSTANCE.provideMembershipManager(ApplicationContextModule_ProvideContextFactory.provideContext(this.appComponentImpl.appModule), (ChatRepository) this.appComponentImpl.providerC.get());
                    case 12:
                        // Needs providerE and providerC as well as the context.
                        return MixpanelModule.INSTANCE.provideMixpanelController(ApplicationContextModule_ProvideContextFactory.provideContext(this.appComponentImpl.appModule), (AnalyticsTracker) this.appComponentImpl.providerE.get(), (ChatRepository) this.appComponentImpl.providerC.get());
                    case 13:
                        // Takes no arguments at all.
                        return MembershipModule.INSTANCE.provideMembershipMapper();
                    default:
                        // Only ids 0–13 are created in initialize(). Any other id fails on its
                        // first get(), not when the provider is built.
                        throw new AssertionError(this.id);
                }
            }
        }
    }

    /**
     * build() passes both viewModelStore and savedStateRegistry to the new component, so the two setters
     * are meant to be called before it. The component shares this builder's app and retained
     * components.
     */
    private static final class ViewModelBuilder implements ViewModelComponentBuilder {
        /**
         * The SavedStateHandle passed to savedStateHandle(); null until then.
         */
        private SavedStateHandle viewModelStore;
        /**
         * The ViewModelLifecycle passed to viewModelLifecycle(); null until then.
         */
        private ViewModelLifecycle savedStateRegistry;
        private final AppComponentImpl appComponentImpl;
        private final RetainedComponentImpl retainedComponentImpl;

        /**
         * Created by ActivityComponentImpl, which passes its own parents, so the view models share
         * that activity's app and retained components.
         */
        private ViewModelBuilder(AppComponentImpl appComponentImpl2, RetainedComponentImpl retainedComponentImpl2) {
            this.appComponentImpl = appComponentImpl2;
            this.retainedComponentImpl = retainedComponentImpl2;
        }

        @Override
        public ViewModelBuilder savedStateHandle(SavedStateHandle viewModelStoreParam) {
            // A null argument is rejected here with NullPointerException, and a second call
            // replaces the earlier handle.
            this.viewModelStore = (SavedStateHandle) Preconditions.checkNotNull(viewModelStoreParam);
            return this;
        }

        @Override
        public ViewModelBuilder viewModelLifecycle(ViewModelLifecycle savedStateRegistry2) {
            // Same rule as savedStateHandle(): a null argument is rejected, and a later call
            // overrides the earlier value.
            this.savedStateRegistry = (ViewModelLifecycle) Preconditions.checkNotNull(savedStateRegistry2);
            return this;
        }

        @Override
        public FormBase build() {
            // The handle is checked first, so if both setters were skipped, the
            // IllegalStateException names SavedStateHandle.
            Preconditions.checkBuilderRequirement(this.viewModelStore, SavedStateHandle.class);
            Preconditions.checkBuilderRequirement(this.savedStateRegistry, ViewModelLifecycle.class);
            // Every build() yields a new component with its own providers and factory caches, even
            // from the same builder.
            return new ViewModelComponentImpl(this.appComponentImpl, this.retainedComponentImpl, this.viewModelStore, this.savedStateRegistry);
        }
    }

    /**
     * One instance is built per ViewModelBuilder.build() call. Providers 0–36 construct a new view
     * model on every get(), because nothing wraps them. Providers 37–41 produce factories that
     * take runtime arguments.
     */
    private static final class ViewModelComponentImpl extends FormBase {
        /**
         * Read by every ViewModelProvider case for the shared app bindings.
         */
        private final AppComponentImpl appComponentImpl;
        private final RetainedComponentImpl retainedComponentImpl;
        private final ViewModelComponentImpl viewModelComponentImpl = this;
        private Provider accountReadyViewModel;
        private Provider chatViewModel;
        private Provider congratulationsViewModel;
        private Provider connectViewModel;
        private Provider connectionsViewModel;
        private Provider groupInfoViewModel;
        private Provider createGroupChatPresenter;
        private Provider ixviTroPresenter;
        private Provider profileEditor;
        private Provider searchPresenter;
        private Provider eventFormViewModel;
        private Provider eventsViewModel;
        private Provider eventDetailsViewModel;
        private Provider eventsMapViewModel;
        private Provider groupMembersViewModel;
        private Provider groupChatDetailsPresenter;
        private Provider chatSessionViewModel;
        private Provider mainViewModel;
        private Provider nearbyViewModel;
        private Provider noLocationViewModel;
        private Provider notificationPermissionViewModel;
        private Provider emailLoginViewModel;
        private Provider profileViewModel;
        private Provider elvoTorViewModel;
        private Provider loginViewModel;
        private Provider searchAddressViewModel;
        private Provider searchViewModel;
        private Provider createGroupViewModel;
        private Provider settingsViewModel;
        private Provider locationViewModel;
        private Provider subscriptionsPresenter;
        private Provider subscriptionsInfoViewModel;
        private Provider onboardingViewModel;
        private Provider generateInvoiceViewModel;
        private Provider receiveViewModel;
        private Provider walletViewModel;
        private Provider welcomeViewModel;
        /**
         * These five fields are wrapped in SingleCheck in initializeSecond(), so each holds at
         * most one factory object per component.
         */
        private Provider createPostFactory;
        private Provider geofenceFactory;
        private Provider generateInvoiceFactory;
        private Provider scanSearchFactory;
        private Provider walletTransactionFactory;

        /**
         * Takes the SavedStateHandle and ViewModelLifecycle from ViewModelBuilder.build(), which
         * has already checked that both are non-null.
         */
        private ViewModelComponentImpl(AppComponentImpl appComponentImpl2, RetainedComponentImpl retainedComponentImpl2, SavedStateHandle viewModelStore, ViewModelLifecycle savedStateRegistry) {
            this.appComponentImpl = appComponentImpl2;
            this.retainedComponentImpl = retainedComponentImpl2;
            // The two steps only create provider objects and call no get(), so no view model or
            // factory exists yet when construction ends. Ids 0–24 are set first and 25–41 second.
            initializeFirst(viewModelStore, savedStateRegistry);
            // This must run in the constructor as well. getHiltViewModelAssistedMap() calls get() on the factory fields
            // assigned here, and they would still be null otherwise.
            initializeSecond(viewModelStore, savedStateRegistry);
        }

        // View model providers keyed by class name.
        @Override
        public Map getHiltViewModelMap() {
            // Builds a new map on each call. Its values are the unwrapped providers from
            // initializeFirst() and initializeSecond(), so looking up a class and calling get()
            // builds a fresh view model every time. The expected size of 37 matches the 37
            // entries.
            return LazyClassKeyMap.of(MapBuilder.<String, Provider>newMapBuilder(37)
                    .put(AccountReadyViewModelBindsKey.lazyClassKeyName, this.accountReadyViewModel)
                    .put(ChatViewModelBindsKey.lazyClassKeyName, this.chatViewModel)
                    .put(CongratulationsViewModelBindsKey.lazyClassKeyName, this.congratulationsViewModel)
                    .put(ConnectViewModelBindsKey.lazyClassKeyName, this.connectViewModel)
                    .put(ConnectionsViewModelBindsKey.lazyClassKeyName, this.connectionsViewModel)
                    .put(GroupInfoViewModelBindsKey.lazyClassKeyName, this.groupInfoViewModel)
                    .put(CreateGroupChatPresenterBindsKey.lazyClassKeyName, this.createGroupChatPresenter)
                    .put(IxviTroPresenterBindsKey.lazyClassKeyName, this.ixviTroPresenter)
                    .put(ProfileEditorBindsKey.lazyClassKeyName, this.profileEditor)
                    .put(SearchPresenterBindsKey.lazyClassKeyName, this.searchPresenter)
                    .put(EventFormViewModelBindsKey.lazyClassKeyName, this.eventFormViewModel)
                    .put(EventsViewModelBindsKey.lazyClassKeyName, this.eventsViewModel)
                    .put(EventDetailsViewModelBindsKey.lazyClassKeyName, this.eventDetailsViewModel)
                    .put(EventsMapViewModelBindsKey.lazyClassKeyName, this.eventsMapViewModel)
                    .put(GroupMembersViewModelBindsKey.lazyClassKeyName, this.groupMembersViewModel)
                    .put(GroupChatDetailsPresenterBindsKey.lazyClassKeyName, this.groupChatDetailsPresenter)
                    .put(ChatSessionViewModelBindsKey.lazyClassKeyName, this.chatSessionViewModel)
                    .put(MainViewModelBindsKey.lazyClassKeyName, this.mainViewModel)
                    .put(NearbyViewModelBindsKey.lazyClassKeyName, this.nearbyViewModel)
                    .put(NoLocationViewModelBindsKey.lazyClassKeyName, this.noLocationViewModel)
                    .put(NotificationPermissionViewModelBindsKey.lazyClassKeyName, this.notificationPermissionViewModel)
                    .put(EmailLoginViewModelBindsKey.lazyClassKeyName, this.emailLoginViewModel)
                    .put(ProfileViewModelBindsKey.lazyClassKeyName, this.profileViewModel)
                    .put(ElvoTorViewModelBindsKey.lazyClassKeyName, this.elvoTorViewModel)
                    .put(LoginViewModelBindsKey.lazyClassKeyName, this.loginViewModel)
                    .put(SearchAddressViewModelBindsKey.lazyClassKeyName, this.searchAddressViewModel)
                    .put(SearchViewModelBindsKey.lazyClassKeyName, this.searchViewModel)
                    .put(CreateGroupViewModelBindsKey.lazyClassKeyName, this.createGroupViewModel)
                    .put(SettingsViewModelBindsKey.lazyClassKeyName, this.settingsViewModel)
                    .put(LocationViewModelBindsKey.lazyClassKeyName, this.locationViewModel)
                    .put(SubscriptionsPresenterBindsKey.lazyClassKeyName, this.subscriptionsPresenter)
                    .put(SubscriptionsInfoViewModelBindsKey.lazyClassKeyName, this.subscriptionsInfoViewModel)
                    .put(OnboardingViewModelBindsKey.lazyClassKeyName, this.onboardingViewModel)
                    .put(GenerateInvoiceViewModelBindsKey.lazyClassKeyName, this.generateInvoiceViewModel)
                    .put(ReceiveViewModelBindsKey.lazyClassKeyName, this.receiveViewModel)
                    .put(WalletViewModelBindsKey.lazyClassKeyName, this.walletViewModel)
                    .put(WelcomeViewModelBindsKey.lazyClassKeyName, this.welcomeViewModel)
                    .build());
        }

        // Factories for view models that take runtime arguments.
        @Override
        public Map getHiltViewModelAssistedMap() {
            // Unlike getHiltViewModelMap(), this calls get() while building the map. Each call therefore holds
            // the factory objects for ids 37–41, not their providers.
            return LazyClassKeyMap.of(MapBuilder.<String, Object>newMapBuilder(5).put(CreatePostViewModelBindsKey.lazyClassKeyName, this.createPostFactory.get())
                    .put(GeofenceViewModelBindsKey.lazyClassKeyName, this.geofenceFactory.get())
                    .put(InvoiceViewModelBindsKey.lazyClassKeyName, this.generateInvoiceFactory.get())
                    .put(ScanSearchViewModelBindsKey.lazyClassKeyName, this.scanSearchFactory.get())
                    .put(WalletTransactionDetailsViewModelBindsKey.lazyClassKeyName, this.walletTransactionFactory.get()).build());
        }

        /**
         * Assigns ids 0–24; initializeSecond() continues at 25, so the ids run without gaps
         * through 41.
         */
        private void initializeFirst(SavedStateHandle viewModelStore, ViewModelLifecycle savedStateRegistry) {
            // Ids 0–36 follow the field order and the entry order in getHiltViewModelMap(). Only the id decides
            // which case in ViewModelProvider.get() runs. A field given the wrong id yields a
            // different view model type, with no error raised here.
            this.accountReadyViewModel = new ViewModelProvider(this.appComponentImpl, this.retainedComponentImpl, this.viewModelComponentImpl, 0);
            this.chatViewModel = new ViewModelProvider(this.appComponentImpl, this.retainedComponentImpl, this.viewModelComponentImpl, 1);
            this.congratulationsViewModel = new ViewModelProvider(this.appComponentImpl, this.retainedComponentImpl, this.viewModelComponentImpl, 2);
            this.connectViewModel = new ViewModelProvider(this.appComponentImpl, this.retainedComponentImpl, this.viewModelComponentImpl, 3);
            this.connectionsViewModel = new ViewModelProvider(this.appComponentImpl, this.retainedComponentImpl, this.viewModelComponentImpl, 4);
            this.groupInfoViewModel = new ViewModelProvider(this.appComponentImpl, this.retainedComponentImpl, this.viewModelComponentImpl, 5);
            this.createGroupChatPresenter = new ViewModelProvider(this.appComponentImpl, this.retainedComponentImpl, this.viewModelComponentImpl, 6);
            this.ixviTroPresenter = new ViewModelProvider(this.appComponentImpl, this.retainedComponentImpl, this.viewModelComponentImpl, 7);
            this.profileEditor = new ViewModelProvider(this.appComponentImpl, this.retainedComponentImpl, this.viewModelComponentImpl, 8);
            this.searchPresenter = new ViewModelProvider(this.appComponentImpl, this.retainedComponentImpl, this.viewModelComponentImpl, 9);
            this.eventFormViewModel = new ViewModelProvider(this.appComponentImpl, this.retainedComponentImpl, this.viewModelComponentImpl, 10);
            this.eventsViewModel = new ViewModelProvider(this.appComponentImpl, this.retainedComponentImpl, this.viewModelComponentImpl, 11);
            this.eventDetailsViewModel = new ViewModelProvider(this.appComponentImpl, this.retainedComponentImpl, this.viewModelComponentImpl, 12);
            this.eventsMapViewModel = new ViewModelProvider(this.appComponentImpl, this.retainedComponentImpl, this.viewModelComponentImpl, 13);
            this.groupMembersViewModel = new ViewModelProvider(this.appComponentImpl, this.retainedComponentImpl, this.viewModelComponentImpl, 14);
            this.groupChatDetailsPresenter = new ViewModelProvider(this.appComponentImpl, this.retainedComponentImpl, this.viewModelComponentImpl, 15);
            this.chatSessionViewModel = new ViewModelProvider(this.appComponentImpl, this.retainedComponentImpl, this.viewModelComponentImpl, 16);
            this.mainViewModel = new ViewModelProvider(this.appComponentImpl, this.retainedComponentImpl, this.viewModelComponentImpl, 17);
            this.nearbyViewModel = new ViewModelProvider(this.appComponentImpl, this.retainedComponentImpl, this.viewModelComponentImpl, 18);
            this.noLocationViewModel = new ViewModelProvider(this.appComponentImpl, this.retainedComponentImpl, this.viewModelComponentImpl, 19);
            this.notificationPermissionViewModel = new ViewModelProvider(this.appComponentImpl, this.retainedComponentImpl, this.viewModelComponentImpl, 20);
            this.emailLoginViewModel = new ViewModelProvider(this.appComponentImpl, this.retainedComponentImpl, this.viewModelComponentImpl, 21);
            this.profileViewModel = new ViewModelProvider(this.appComponentImpl, this.retainedComponentImpl, this.viewModelComponentImpl, 22);
            this.elvoTorViewModel = new ViewModelProvider(this.appComponentImpl, this.retainedComponentImpl, this.viewModelComponentImpl, 23);
            this.loginViewModel = new ViewModelProvider(this.appComponentImpl, this.retainedComponentImpl, this.viewModelComponentImpl, 24);
        }

        /**
         * Plain providers for ids 25–36, then SingleCheck-wrapped providers for the five factories
         * at 37–41.
         */
        private void initializeSecond(SavedStateHandle viewModelStore, ViewModelLifecycle savedStateRegistry) {
            this.searchAddressViewModel = new ViewModelProvider(this.appComponentImpl, this.retainedComponentImpl, this.viewModelComponentImpl, 25);
            this.searchViewModel = new ViewModelProvider(this.appComponentImpl, this.retainedComponentImpl, this.viewModelComponentImpl, 26);
            this.createGroupViewModel = new ViewModelProvider(this.appComponentImpl, this.retainedComponentImpl, this.viewModelComponentImpl, 27);
            this.settingsViewModel = new ViewModelProvider(this.appComponentImpl, this.retainedComponentImpl, this.viewModelComponentImpl, 28);
            this.locationViewModel = new ViewModelProvider(this.appComponentImpl, this.retainedComponentImpl, this.viewModelComponentImpl, 29);
            this.subscriptionsPresenter = new ViewModelProvider(this.appComponentImpl, this.retainedComponentImpl, this.viewModelComponentImpl, 30);
            this.subscriptionsInfoViewModel = new ViewModelProvider(this.appComponentImpl, this.retainedComponentImpl, this.viewModelComponentImpl, 31);
            this.onboardingViewModel = new ViewModelProvider(this.appComponentImpl, this.retainedComponentImpl, this.viewModelComponentImpl, 32);
            this.generateInvoiceViewModel = new ViewModelProvider(this.appComponentImpl, this.retainedComponentImpl, this.viewModelComponentImpl, 33);
            this.receiveViewModel = new ViewModelProvider(this.appComponentImpl, this.retainedComponentImpl, this.viewModelComponentImpl, 34);
            this.walletViewModel = new ViewModelProvider(this.appComponentImpl, this.retainedComponentImpl, this.viewModelComponentImpl, 35);
            this.welcomeViewModel = new ViewModelProvider(this.appComponentImpl, this.retainedComponentImpl, this.viewModelComponentImpl, 36);
            // SingleCheck keeps the first factory returned and hands it back on later get() calls.
            // It takes no lock, so simultaneous first calls can each build a factory before one is
            // kept.
            this.createPostFactory = SingleCheck.provider(new ViewModelProvider(this.appComponentImpl, this.retainedComponentImpl, this.viewModelComponentImpl, 37));
            this.geofenceFactory = SingleCheck.provider(new ViewModelProvider(this.appComponentImpl, this.retainedComponentImpl, this.viewModelComponentImpl, 38));
            // Despite the field name, id 39 builds an InvoiceViewModel.Factory, keyed under
            // InvoiceViewModelBindsKey in getHiltViewModelAssistedMap(). GenerateInvoiceViewModel is a different binding, id
            // 33, and is held in generateInvoiceViewModel.
            this.generateInvoiceFactory = SingleCheck.provider(new ViewModelProvider(this.appComponentImpl, this.retainedComponentImpl, this.viewModelComponentImpl, 39));
            // Id 40 yields a ScanSearchViewModel.ViewModelFactory, keyed under
            // ScanSearchViewModelBindsKey.
            this.scanSearchFactory = SingleCheck.provider(new ViewModelProvider(this.appComponentImpl, this.retainedComponentImpl, this.viewModelComponentImpl, 40));
            // Id 41 yields a WalletTransactionDetailsViewModel.Factory, keyed under
            // WalletTransactionDetailsViewModelBindsKey.
            this.walletTransactionFactory = SingleCheck.provider(new ViewModelProvider(this.appComponentImpl, this.retainedComponentImpl, this.viewModelComponentImpl, 41));
        }

        // Creates the view model (or view model factory) selected by id.
        private static final class ViewModelProvider implements Provider {
            /**
             * The source of every shared binding the cases pass in.
             */
            private final AppComponentImpl appComponentImpl;
            private final RetainedComponentImpl retainedComponentImpl;
            private final ViewModelComponentImpl viewModelComponentImpl;
            /**
             * Chooses the case in get(); set once by initializeFirst() or initializeSecond().
             */
            private final int id;

            ViewModelProvider(AppComponentImpl appComponentImpl, RetainedComponentImpl retainedComponentImpl, ViewModelComponentImpl viewModelComponentImpl2, int i) {
                this.appComponentImpl = appComponentImpl;
                this.retainedComponentImpl = retainedComponentImpl;
                this.viewModelComponentImpl = viewModelComponentImpl2;
                this.id = i;
            }

            @Override
            public Object get() {
                // Cases 0 to 36 each call a constructor, so every get() returns a new view model,
                // while its arguments come from the root's cached providers. For example, two
                // get() calls on accountReadyViewModel give two AccountReadyViewModel objects that
                // share one ChatRepository.
                switch (this.id) {
                    case 0:
                        return new AccountReadyViewModel((ChatRepository) this.appComponentImpl.providerC.get());
                    case 1:
                        // The first ChatViewModel may trigger creation of providerG, which itself
                        // builds providerC and providerF if they are not cached yet.
                        return new ChatViewModel((ChatSession) this.appComponentImpl.providerG.get(), (GroupChatFlow) this.appComponentImpl.providerH.get(), (ChatRepository) this.appComponentImpl.providerC.get(), (TrackerDispatcher) this.appComponentImpl.providerF.get());
                    case 2:
                        return new CongratulationsViewModel((ChatRepository) this.appComponentImpl.providerC.get(), this.appComponentImpl.getConfig(), (TrackerDispatcher) this.appComponentImpl.providerF.get());
                    case 3:
                        return new ConnectViewModel((ChatRepository) this.appComponentImpl.providerC.get(), (TrackerDispatcher) this.appComponentImpl.providerF.get());
                    case 4:
                        return new ConnectionsViewModel((ChatRepository) this.appComponentImpl.providerC.get());
                    case 5:
                        // Takes seven arguments: six from cached providers and one fresh
                        // SettingsRepository from getConfig().
                        return new GroupInfoViewModel((DeepLinkHandler) this.appComponentImpl.providerD.get(), (GroupChatFlow) this.appComponentImpl.providerH.get(), (LocationPermissions) this.appComponentImpl.providerI.get(), (ChatSession) this.appComponentImpl.providerG.get(), (ChatRepository) this.appComponentImpl.providerC.get(), this.appComponentImpl.getConfig(), (TrackerDispatcher) this.appComponentImpl.providerF.get());
                    case 6:
                        return new CreateGroupChatPresenter((ChatRepository) this.appComponentImpl.providerC.get(), (CreateGroupFlow) this.appComponentImpl.providerJ.get(), (TrackerDispatcher) this.appComponentImpl.providerF.get());
                    case 7:
                        return new IxviTroPresenter((GroupChatFlow) this.appComponentImpl.providerH.get(), (TrackerDispatcher) this.appComponentImpl.providerF.get());
                    case 8:
                        return new ProfileEditor((ChatRepository) this.appComponentImpl.providerC.get(), (TrackerDispatcher) this.appComponentImpl.providerF.get());
                    case 9:
                        return new SearchPresenter((TrackerDispatcher) this.appComponentImpl.providerF.get());
                    case 10:
                        return new EventFormViewModel((ChatRepository) this.appComponentImpl.providerC.get(), (DeepLinkHandler) this.appComponentImpl.providerD.get(), (TrackerDispatcher) this.appComponentImpl.providerF.get());
                    case 11:
                        // One of six view models, with ids 11, 16, 18, 24, 26 and 29, that receive
                        // the shared Syncable from providerK.
                        return new EventsViewModel((ChatRepository) this.appComponentImpl.providerC.get(), (DeepLinkHandler) this.appComponentImpl.providerD.get(), (Syncable) this.appComponentImpl.providerK.get(), (LocationPermissions) this.appComponentImpl.providerI.get(), (TrackerDispatcher) this.appComponentImpl.providerF.get());
                    case 12:
                        return new EventDetailsViewModel((ChatRepository) this.appComponentImpl.providerC.get(), (ChatSession) this.appComponentImpl.providerG.get(), (DeepLinkHandler) this.appComponentImpl.providerD.get(), (TrackerDispatcher) this.appComponentImpl.providerF.get());
                    case 13:
                        return new EventsMapViewModel((ChatRepository) this.appComponentImpl.providerC.get());
                    case 14:
                        return new GroupMembersViewModel((ChatRepository) this.appComponentImpl.providerC.get(), (GroupChatFlow) this.appComponentImpl.providerH.get(), (TrackerDispatcher) this.appComponentImpl.providerF.get());
                    case 15:
                        return new GroupChatDetailsPresenter((ChatRepository) this.appComponentImpl.providerC.get(), (DeepLinkHandler) this.appComponentImpl.providerD.get(), (GroupChatFlow) this.appComponentImpl.providerH.get(), (TrackerDispatcher) this.appComponentImpl.providerF.get());
                    case 16:
                        return new ChatSessionViewModel((ChatSession) this.appComponentImpl.providerG.get(), (Syncable) this.appComponentImpl.providerK.get(), (ChatRepository) this.appComponentImpl.providerC.get());
                    case 17:
                        return new MainViewModel((ChatRepository) this.appComponentImpl.providerC.get(), (TrackerDispatcher) this.appComponentImpl.providerF.get(), (ChatSession) this.appComponentImpl.providerG.get(), (DeepLinkHandler) this.appComponentImpl.providerD.get());
                    case 18:
                        // Takes six arguments, including a fresh getConfig() result for each
                        // instance.
                        return new NearbyViewModel((ChatRepository) this.appComponentImpl.providerC.get(), (DeepLinkHandler) this.appComponentImpl.providerD.get(), (Syncable) this.appComponentImpl.providerK.get(), (LocationPermissions) this.appComponentImpl.providerI.get(), this.appComponentImpl.getConfig(), (TrackerDispatcher) this.appComponentImpl.providerF.get());
                    case 19:
                        return new NoLocationViewModel((TrackerDispatcher) this.appComponentImpl.providerF.get());
                    case 20:
                        return new NotificationPermissionViewModel((TrackerDispatcher) this.appComponentImpl.providerF.get());
                    case 21:
                        // The only view model that receives providerL, the PermissionFilter.
                        return new EmailLoginViewModel((ChatRepository) this.appComponentImpl.providerC.get(), (PermissionFilter) this.appComponentImpl.providerL.get(), (TrackerDispatcher) this.appComponentImpl.providerF.get(), this.appComponentImpl.getConfig());
                    case 22:
                        return new ProfileViewModel((ChatRepository) this.appComponentImpl.providerC.get(), (ClipboardHelper) this.appComponentImpl.providerM.get(), (DeepLinkHandler) this.appComponentImpl.providerD.get(), (TrackerDispatcher) this.appComponentImpl.providerF.get());
                    case 23:
                        return new ElvoTorViewModel((ChatRepository) this.appComponentImpl.providerC.get(), (ClipboardHelper) this.appComponentImpl.providerM.get(), (TrackerDispatcher) this.appComponentImpl.providerF.get());
                    case 24:
                        // Pulls in providerN and providerO. Building providerO for the first time
                        // also builds providerE and providerC.
                        return new LoginViewModel((ChatRepository) this.appComponentImpl.providerC.get(), (SubscriptionManager) this.appComponentImpl.providerN.get(), (ChatSession) this.appComponentImpl.providerG.get(), (UserPropertiesSync) this.appComponentImpl.providerO.get(), this.appComponentImpl.getConfig(), (Syncable) this.appComponentImpl.providerK.get());
                    case 25:
                        return new SearchAddressViewModel((ChatRepository) this.appComponentImpl.providerC.get());
                    case 26:
                        return new SearchViewModel((ChatRepository) this.appComponentImpl.providerC.get(), (DeepLinkHandler) this.appComponentImpl.providerD.get(), (Syncable) this.appComponentImpl.providerK.get(), (LocationPermissions) this.appComponentImpl.providerI.get(), (TrackerDispatcher) this.appComponentImpl.providerF.get());
                    case 27:
                        return new CreateGroupViewModel((ChatRepository) this.appComponentImpl.providerC.get(), (CreateGroupFlow) this.appComponentImpl.providerJ.get(), (TrackerDispatcher) this.appComponentImpl.providerF.get());
                    case 28:
                        return new SettingsViewModel((ChatRepository) this.appComponentImpl.providerC.get(), (SubscriptionManager) this.appComponentImpl.providerN.get(), (LocationPermissions) this.appComponentImpl.providerI.get(), (TrackerDispatcher) this.appComponentImpl.providerF.get());
                    case 29:
                        return new LocationViewModel((Syncable) this.appComponentImpl.providerK.get(), (TrackerDispatcher) this.appComponentImpl.providerF.get());
                    case 30:
                        // Three arguments come from uncached helper methods, so each
                        // SubscriptionsPresenter gets new membership helpers built around the one
                        // shared SubscriptionManager.
                        return new SubscriptionsPresenter((ChatRepository) this.appComponentImpl.providerC.get(), this.appComponentImpl.getRepositoryProvider(), this.appComponentImpl.getNetworkProvider(), this.appComponentImpl.getStorageProvider(), (TrackerDispatcher) this.appComponentImpl.providerF.get());
                    case 31:
                        return new SubscriptionsInfoViewModel((TrackerDispatcher) this.appComponentImpl.providerF.get());
                    case 32:
                        return new OnboardingViewModel((TrackerDispatcher) this.appComponentImpl.providerF.get());
                    case 33:
                        return new GenerateInvoiceViewModel((ChatRepository) this.appComponentImpl.providerC.get(), (TrackerDispatcher) this.appComponentImpl.providerF.get());
                    case 34:
                        return new ReceiveViewModel((ChatRepository) this.appComponentImpl.providerC.get(), (ClipboardHelper) this.appComponentImpl.providerM.get(), (TrackerDispatcher) this.appComponentImpl.providerF.get());
                    case 35:
                        return new WalletViewModel((ChatRepository) this.appComponentImpl.providerC.get(), (ClipboardHelper) this.appComponentImpl.providerM.get(), (TrackerDispatcher) this.appComponentImpl.providerF.get());
                    case 36:
                        return new WelcomeViewModelImpl((TrackerDispatcher) this.appComponentImpl.providerF.get());
                    case 37:
                        // Returns an anonymous factory instead of a view model. It reads providerC
                        // inside create(), not when the factory is made, and because providerC is
                        // cached, every create() passes the same ChatRepository. For example,
                        // create("a", "b") builds a CreatePostViewModel with contactId "a" and
                        // source "b".
                        return new CreatePostViewModel.Factory() {
                            @Override
                            public CreatePostViewModel create(String contactId, String source) {
                                return new CreatePostViewModel(contactId, source, (ChatRepository) appComponentImpl.providerC.get());
                            }
                        };
                    case 38:
                        return new GeofenceViewModel.Factory() {
                            @Override
                            public GeofenceViewModel create(String placeId) {
                                // Each create() also calls getConfig(), so every GeofenceViewModel
                                // gets its own SettingsRepository from the module.
                                return new GeofenceViewModel(placeId, (ChatRepository) appComponentImpl.providerC.get(), appComponentImpl.getConfig(), (TrackerDispatcher) appComponentImpl.providerF.get());
                            }
                        };
                    case 39:
                        return new InvoiceViewModel.Factory() {
                            @Override
                            public InvoiceViewModel create(WalletInvoice invoice) {
                                // The WalletInvoice argument goes first into the constructor; this
                                // factory needs no ChatRepository.
                                return new InvoiceViewModel(invoice, (ClipboardHelper) appComponentImpl.providerM.get(), (TrackerDispatcher) appComponentImpl.providerF.get());
                            }
                        };
                    case 40:
                        // The recipient passed to create() goes first, followed by the shared
                        // ChatRepository and TrackerDispatcher.
                        return new ScanSearchViewModel.ViewModelFactory() {
                            @Override
                            public ScanSearchViewModel create(Recipient recipient) {
                                return new ScanSearchViewModel(recipient, (ChatRepository) appComponentImpl.providerC.get(), (TrackerDispatcher) appComponentImpl.providerF.get());
                            }
                        };
                    case 41:
                        return new WalletTransactionDetailsViewModel.Factory() {
                            @Override
                            public WalletTransactionDetailsViewModel create(String uriOfStatus) {
                                // The string passed to create() is handed unchanged to the view
                                // model's constructor.
                                return new WalletTransactionDetailsViewModel(uriOfStatus, (ChatRepository) appComponentImpl.providerC.get(), (TrackerDispatcher) appComponentImpl.providerF.get());
                            }
                        };
                    default:
                        // Reached only for ids outside 0–41. The fields above use only ids in that
                        // range, so this fires only if a field is given an id that has no case.
                        throw new AssertionError(this.id);
                }
            }
        }
    }

    /**
     * Collects the Activity for one activity component; created by
     * RetainedComponentImpl.activityComponentBuilder() with that component's parents.
     */
    private static final class ActivityBuilder implements ActivityComponentBuilder {
        /**
         * Null until activity() is called.
         */
        private Activity activity;
        private final AppComponentImpl appComponentImpl;
        private final RetainedComponentImpl retainedComponentImpl;

        private ActivityBuilder(AppComponentImpl appComponentImpl2, RetainedComponentImpl retainedComponentImpl2) {
            this.appComponentImpl = appComponentImpl2;
            this.retainedComponentImpl = retainedComponentImpl2;
        }

        @Override
        public ActivityBuilder activity(Activity activity2) {
            // A null argument is rejected with NullPointerException, and a second call replaces
            // the activity.
            this.activity = (Activity) Preconditions.checkNotNull(activity2);
            return this;
        }

        @Override
        public MainActivityBase build() {
            // Throws IllegalStateException naming Activity if activity() was never called.
            Preconditions.checkBuilderRequirement(this.activity, Activity.class);
            // Creates a new activity component on each build(), each sharing this builder's
            // retained component.
            return new ActivityComponentImpl(this.appComponentImpl, this.retainedComponentImpl, this.activity);
        }
    }

    /**
     * Per-activity component. It injects MainActivity and supplies the view model keys and
     * ViewModelBuilder instances for that activity.
     */
    private static final class ActivityComponentImpl extends MainActivityBase {
        private final ActivityComponentImpl activityComponent = this;
        private final AppComponentImpl appComponentImpl;
        private final RetainedComponentImpl retainedComponentImpl;

        private ActivityComponentImpl(AppComponentImpl appComponentImpl2, RetainedComponentImpl retainedComponentImpl2, Activity activity) {
            this.appComponentImpl = appComponentImpl2;
            this.retainedComponentImpl = retainedComponentImpl2;
        }

        /**
         * Delegates to injectActivity() and ignores its return value.
         */
        @Override
        public void inject(MainActivity mainActivity) {
            injectActivity(mainActivity);
        }

        private MainActivity injectActivity(MainActivity mainActivity) {
            // Gets the cached DeepLinkHandler from providerD. On the very first call this also
            // builds providerC, since id 0 needs it.
            MainActivityViewModelInjector.injectViewModel(mainActivity, (DeepLinkHandler) this.appComponentImpl.providerD.get());
            return mainActivity;
        }

        @Override
        public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
            // Each call creates a new ViewModelBuilder and rebuilds the key map from getViewModelKeys(). Both
            // share this activity component's app and retained components.
            return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), new ViewModelBuilder(this.appComponentImpl, this.retainedComponentImpl));
        }

        @Override
        public ViewModelComponentBuilder getViewModelComponentBuilder() {
            // Returns a new, empty builder each time; both its setters must be called before
            // build().
            return new ViewModelBuilder(this.appComponentImpl, this.retainedComponentImpl);
        }

        // Keys of every view model this activity can create.
        @Override
        public Map getViewModelKeys() {
            // The 42 keys are the 37 in ViewModelComponentImpl.getHiltViewModelMap() plus the 5 factory keys in its
            // getHiltViewModelAssistedMap() (CreatePost, Geofence, Invoice, ScanSearch, WalletTransactionDetails). A new
            // view model needs an entry here, using its Key class, and one in
            // ViewModelComponentImpl, using its BindsKey class.
            return LazyClassKeyMap.of(MapBuilder.<String, Boolean>newMapBuilder(42)
                    .put(AccountReadyViewModelKey.lazyClassKeyName, AccountReadyViewModelKeyModule.provide())
                    .put(ChatViewModelKey.lazyClassKeyName, ChatViewModelKeyModule.provide())
                    .put(CongratulationsViewModelKey.lazyClassKeyName, CongratulationsViewModelKeyModule.provide())
                    .put(ConnectViewModelKey.lazyClassKeyName, ConnectViewModelKeyModule.provide())
                    .put(ConnectionsViewModelKey.lazyClassKeyName, ConnectionsViewModelKeyModule.provide())
                    .put(GroupInfoViewModelKey.lazyClassKeyName, GroupInfoViewModelKeyModule.provide())
                    .put(CreateGroupChatPresenterKey.lazyClassKeyName, CreateGroupChatPresenterKeyModule.provide())
                    .put(CreatePostViewModelKey.lazyClassKeyName, CreatePostViewModelKeyModule.provide())
                    .put(IxviTroPresenterKey.lazyClassKeyName, IxviTroPresenterKeyModule.provide())
                    .put(ProfileEditorKey.lazyClassKeyName, ProfileEditorKeyModule.provide())
                    .put(SearchPresenterKey.lazyClassKeyName, SearchPresenterKeyModule.provide())
                    .put(EventFormViewModelKey.lazyClassKeyName, EventFormViewModelKeyModule.provide())
                    .put(EventsViewModelKey.lazyClassKeyName, EventsViewModelKeyModule.provide())
                    .put(EventDetailsViewModelKey.lazyClassKeyName, EventDetailsViewModelKeyModule.provide())
                    .put(EventsMapViewModelKey.lazyClassKeyName, EventsMapViewModelKeyModule.provide())
                    .put(GroupMembersViewModelKey.lazyClassKeyName, GroupMembersViewModelKeyModule.provide())
                    .put(GroupChatDetailsPresenterKey.lazyClassKeyName, GroupChatDetailsPresenterKeyModule.provide())
                    .put(GeofenceViewModelKey.lazyClassKeyName, GeofenceViewModelKeyModule.provide())
                    .put(ChatSessionViewModelKey.lazyClassKeyName, ChatSessionViewModelKeyModule.provide())
                    .put(MainViewModelKey.lazyClassKeyName, MainViewModelKeyModule.provide())
                    .put(NearbyViewModelKey.lazyClassKeyName, NearbyViewModelKeyModule.provide())
                    .put(NoLocationViewModelKey.lazyClassKeyName, NoLocationViewModelKeyModule.provide())
                    .put(NotificationPermissionViewModelKey.lazyClassKeyName, NotificationPermissionViewModelKeyModule.provide())
                    .put(EmailLoginViewModelKey.lazyClassKeyName, EmailLoginViewModelKeyModule.provide())
                    .put(ProfileViewModelKey.lazyClassKeyName, ProfileViewModelKeyModule.provide())
                    .put(ElvoTorViewModelKey.lazyClassKeyName, ElvoTorViewModelKeyModule.provide())
                    .put(LoginViewModelKey.lazyClassKeyName, LoginViewModelKeyModule.provide())
                    .put(SearchAddressViewModelKey.lazyClassKeyName, SearchAddressViewModelKeyModule.provide())
                    .put(SearchViewModelKey.lazyClassKeyName, SearchViewModelKeyModule.provide())
                    .put(CreateGroupViewModelKey.lazyClassKeyName, CreateGroupViewModelKeyModule.provide())
                    .put(SettingsViewModelKey.lazyClassKeyName, SettingsViewModelKeyModule.provide())
                    .put(LocationViewModelKey.lazyClassKeyName, LocationViewModelKeyModule.provide())
                    .put(SubscriptionsPresenterKey.lazyClassKeyName, SubscriptionsPresenterKeyModule.provide())
                    .put(SubscriptionsInfoViewModelKey.lazyClassKeyName, SubscriptionsInfoViewModelKeyModule.provide())
                    .put(OnboardingViewModelKey.lazyClassKeyName, OnboardingViewModelKeyModule.provide())
                    .put(GenerateInvoiceViewModelKey.lazyClassKeyName, GenerateInvoiceViewModelKeyModule.provide())
                    .put(InvoiceViewModelKey.lazyClassKeyName, InvoiceViewModelKeyModule.provide())
                    .put(ReceiveViewModelKey.lazyClassKeyName, ReceiveViewModelKeyModule.provide())
                    .put(ScanSearchViewModelKey.lazyClassKeyName, ScanSearchViewModelKeyModule.provide())
                    .put(WalletTransactionDetailsViewModelKey.lazyClassKeyName, WalletTransactionDetailsViewModelKeyModule.provide())
                    .put(WalletViewModelKey.lazyClassKeyName, WalletViewModelKeyModule.provide())
                    .put(WelcomeViewModelKey.lazyClassKeyName, WelcomeViewModelKeyModule.provide())
                    .build());
        }
    }

    /**
     * Collects the Service for one service component; made by the root's
     * serviceComponentBuilder().
     */
    private static final class ServiceBuilder implements ServiceComponentBuilder {
        /**
         * Null until service() is called, which build() checks.
         */
        private Service service;
        private final AppComponentImpl appComponentImpl;

        private ServiceBuilder(AppComponentImpl appComponentImpl2) {
            this.appComponentImpl = appComponentImpl2;
        }

        /**
         * service(Service) has to be called first, because this.service is passed straight to the new
         * component.
         */
        @Override
        public ViewBase build() {
            Preconditions.checkBuilderRequirement(this.service, Service.class);
            // Creates a new component on each build(); it shares the root component but no
            // retained component.
            return new MessagingServiceComponentImpl(this.appComponentImpl, this.service);
        }

        @Override
        public ServiceBuilder service(Service service2) {
            // A null argument is rejected with NullPointerException, and a second call replaces
            // the service.
            this.service = (Service) Preconditions.checkNotNull(service2);
            return this;
        }
    }

    /**
     * Service component with no providers of its own; every binding it injects comes from the root
     * component.
     */
    private static final class MessagingServiceComponentImpl extends ViewBase {
        private final MessagingServiceComponentImpl messagingServiceComponent = this;
        private final AppComponentImpl appComponentImpl;

        private MessagingServiceComponentImpl(AppComponentImpl appComponentImpl2, Service service) {
            this.appComponentImpl = appComponentImpl2;
        }

        @Override
        public void inject(CustomFirebaseMessagingService customFirebaseMessagingService) {
            // Delegates to injectService() and ignores its return value.
            injectService(customFirebaseMessagingService);
        }

        private CustomFirebaseMessagingService injectService(CustomFirebaseMessagingService customFirebaseMessagingService) {
            // Passes the root's cached ChatSession, the same instance the view models receive, so
            // the messaging service and the screens share one session object. First use may also
            // build providerC and providerF.
            ServiceBinder.setHandler(customFirebaseMessagingService, (ChatSession) this.appComponentImpl.providerG.get());
            return customFirebaseMessagingService;
        }
    }

    /**
     * Collects the SavedStateHandleHolder for one retained component; created by the root's
     * retainedComponentBuilder().
     */
    private static final class RetainedBuilder implements ActivityRetainedComponentBuilder {
        /**
         * Null until savedStateHandleHolder() is called.
         */
        private SavedStateHandleHolder retainedComponent;
        private final AppComponentImpl appComponentImpl;

        private RetainedBuilder(AppComponentImpl appComponentImpl2) {
            this.appComponentImpl = appComponentImpl2;
        }

        @Override
        public ScreenBase build() {
            // Throws IllegalStateException naming SavedStateHandleHolder when the setter was
            // skipped.
            Preconditions.checkBuilderRequirement(this.retainedComponent, SavedStateHandleHolder.class);
            // Each build() makes a new retained component with its own lifecycle provider, so
            // lifecycles are not shared between builds.
            return new RetainedComponentImpl(this.appComponentImpl, this.retainedComponent);
        }

        @Override
        public RetainedBuilder savedStateHandleHolder(SavedStateHandleHolder retainedComponentParam) {
            // A null argument is rejected with NullPointerException, and a later call replaces the
            // earlier holder.
            this.retainedComponent = (SavedStateHandleHolder) Preconditions.checkNotNull(retainedComponentParam);
            return this;
        }
    }

    /**
     * One instance per RetainedBuilder.build() call. Every ActivityBuilder from activityComponentBuilder() shares it, and so
     * does every ViewModelBuilder made through those activity components.
     */
    private static final class RetainedComponentImpl extends ScreenBase {
        /**
         * DoubleCheck-wrapped provider for id 0, so this retained component has one lifecycle
         * object.
         */
        private Provider retainedProvider;
        private final RetainedComponentImpl retainedComponentImpl = this;
        /**
         * The root component, passed down to the activity builders this component creates.
         */
        private final AppComponentImpl appComponentImpl;

        private RetainedComponentImpl(AppComponentImpl appComponentImpl2, SavedStateHandleHolder retainedComponentParam) {
            this.appComponentImpl = appComponentImpl2;
            // Only wraps the provider; the lifecycle object itself is created on the first
            // getActivityRetainedLifecycle() call.
            initialize(retainedComponentParam);
        }

        @Override
        public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
            // The cast is unchecked until runtime. If the provider's result is not an ActivityRetainedLifecycle, this
            // throws ClassCastException here.
            return (ActivityRetainedLifecycle) this.retainedProvider.get();
        }

        @Override
        public ActivityComponentBuilder activityComponentBuilder() {
            // Returns a new builder on each call and passes this retained component, so every
            // activity built from it shares the same lifecycle provider.
            return new ActivityBuilder(this.appComponentImpl, this.retainedComponentImpl);
        }

        private void initialize(SavedStateHandleHolder retainedComponentParam) {
            // Id 0 is the only binding here. Wrapping it in DoubleCheck makes repeated
            // getActivityRetainedLifecycle() calls return the same object.
            this.retainedProvider = DoubleCheck.provider(new RetainedProvider(this.appComponentImpl, this.retainedComponentImpl, 0));
        }

        /**
         * Uses the same id-switch pattern as SwitchingProvider, but with a single id.
         */
        private static final class RetainedProvider implements Provider {
            private final AppComponentImpl appComponentImpl;
            private final RetainedComponentImpl retainedComponentImpl;
            private final int id;

            RetainedProvider(AppComponentImpl appComponentImpl, RetainedComponentImpl retainedComponentImpl2, int i) {
                this.appComponentImpl = appComponentImpl;
                this.retainedComponentImpl = retainedComponentImpl2;
                this.id = i;
            }

            @Override
            public Object get() {
                // Id 0 delegates to the library's retained-lifecycle module.
                if (this.id == 0) {
                    return ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();
                }
                // Any id other than 0 fails here on get(); initialize() only ever passes 0.
                throw new AssertionError(this.id);
            }
        }
    }
}
