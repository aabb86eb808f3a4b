package app.chat.session;

import android.app.Activity;
import android.app.Service;

import androidx.lifecycle.SavedStateHandle;

import app.analytics.TrackerDispatcher;
import app.analytics.AnalyticsSink;
import app.billing.AnalyticsTracker;
import app.billing.ChatSession;
import app.billing.ClipboardHelper;
import app.billing.DeepLinkHandler;
import app.billing.LocationPermissions;
import app.billing.PermissionFilter;
import app.billing.ServiceBinder;
import wallet.receive.SessionCallbacks;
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
import app.di.AnalyticsModule;
import app.di.ApiModule;
import app.di.ClientModule;
import app.di.ConfigModule;
import app.di.ContactsModule;
import app.di.DatabaseModule;
import app.di.DatabaseModule2;
import app.di.FeatureModule;
import app.di.GroupChatModule;
import app.di.LocationModule;
import app.di.ManagementModule;
import app.di.RepositoryModule;
import app.di.RouteModule;
import app.di.SchedulersModule;
import app.di.SettingsModule;
import app.di.SocketModule;
import app.di.StartDestinationModule;
import app.di.SubscriptionModule;
import app.di.TrackerModule;
import app.di.UserModule;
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
import app.routing.Router;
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
import app.subscriptions.NetworkProvider;
import app.subscriptions.RepositoryProvider;
import app.subscriptions.StorageProvider;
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
import ui.authentication.WelcomeViewModel;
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
 * Wires the application, retained, activity, view model and service components. References point
 * only upward: each inner component holds its parents, and no parent keeps a field for its
 * children.
 */
public abstract class DaggerAppComponent {
    public static Builder builder() {
        return new Builder();
    }

    /**
     * build() uses whatever appModule() set last. Calling appModule() again replaces the module,
     * and the built component keeps it for its lifetime.
     */
    public static final class Builder {
        private ta.a_2 appModule;

        private Builder() {
        }

        public Builder appModule(ta.a_2 appModule) {
            this.appModule = (ta.a_2) wa.c_2.b(appModule);
            return this;
        }

        public SearchScreenBase build() {
            wa.c_2.a(appModule, ta.a_2.class);
            return new AppComponentImpl(appModule);
        }
    }

    private static final class AppComponentImpl extends SearchScreenBase {
        private wa.d_2 providerC;
        private wa.d_2 providerD;
        private wa.d_2 providerE;
        private wa.d_2 providerF;
        private wa.d_2 providerG;
        private wa.d_2 providerH;
        private wa.d_2 providerI;
        private wa.d_2 providerJ;
        private wa.d_2 providerK;
        private wa.d_2 providerL;
        private wa.d_2 providerM;
        private wa.d_2 providerN;
        private wa.d_2 providerO;
        private wa.d_2 providerP;
        /**
         * Instance field initialisers run before the constructor body. This reference is therefore
         * already non-null when initialize() passes it into every SwitchingProvider.
         */
        private final AppComponentImpl appComponent = this;
        private final ta.a_2 appModule;

        private AppComponentImpl(ta.a_2 appModuleParam) {
            // Assigned before initialize(). Several SwitchingProvider cases read
            // appComponentImpl.appModule when their get() runs.
            this.appModule = appModuleParam;
            initialize(appModuleParam);
        }

        /**
         * This binding is not held in a provider field. Every call runs SettingsModule.provide
         * again, so each consumer gets the result of a separate call. Consumers include
         * CongratulationsViewModel, GroupInfoViewModel, NearbyViewModel, EmailLoginViewModel,
         * LoginViewModel and each GeofenceViewModel.
         */
        private SettingsRepository getConfig() {
            return SettingsModule.provide(ta.b_2.a(appModule));
        }

        /**
         * Called afresh on each use. Its only caller is SwitchingProvider case 1, when building
         * the binding behind providerC.
         */
        private DatabaseProvider getAuthComponentProvider() {
            return DatabaseModule.provide(ta.b_2.a(appModule));
        }

        /**
         * Assembled on every call from providerN and providerP. This helper and the two below are
         * used only by SubscriptionsPresenter (case 30), so each SubscriptionsPresenter gets the
         * results of separate module calls.
         */
        private RepositoryProvider getRepositoryProvider() {
            return TrackerModule.provide((SubscriptionManager) providerN.get(), (Router) providerP.get());
        }

        private NetworkProvider getNetworkProvider() {
            return SubscriptionModule.provide((SubscriptionManager) providerN.get(), (TrackerDispatcher) providerF.get());
        }

        private StorageProvider getStorageProvider() {
            return ManagementModule.provide((SubscriptionManager) providerN.get());
        }

        @Override
        public void injectApp(App application2) {
        }

        /**
         * Returns a new ServiceBuilder on every call, each bound to this application component.
         */
        @Override
        public qa.c_2 b() {
            return new ServiceBuilder(appComponent);
        }

        /**
         * Returns a new RetainedBuilder on every call. Each RetainedComponentImpl built from one
         * gets its own retainedProvider.
         */
        @Override
        public qa.b_2 c() {
            return new RetainedBuilder(appComponent);
        }

        // Application-wide bindings, each created once on first use.
        private void initialize(ta.a_2 appModuleParam) {
            // The ids do not follow field order: providerC is id 1 and providerD is id 0. Each
            // field has to keep the id whose case yields the type its consumers cast to. For
            // example, every consumer casts providerC.get() to ChatRepository, so case 1 must
            // return one. A mismatch shows up only as a ClassCastException at the first consumer
            // that reads it.
            this.providerC = wa.a_2.b(new SwitchingProvider(appComponent, 1));
            this.providerD = wa.a_2.b(new SwitchingProvider(appComponent, 0));
            this.providerE = wa.a_2.b(new SwitchingProvider(appComponent, 4));
            this.providerF = wa.a_2.b(new SwitchingProvider(appComponent, 3));
            this.providerG = wa.a_2.b(new SwitchingProvider(appComponent, 2));
            this.providerH = wa.a_2.b(new SwitchingProvider(appComponent, 5));
            this.providerI = wa.a_2.b(new SwitchingProvider(appComponent, 6));
            this.providerJ = wa.a_2.b(new SwitchingProvider(appComponent, 7));
            this.providerK = wa.a_2.b(new SwitchingProvider(appComponent, 8));
            this.providerL = wa.a_2.b(new SwitchingProvider(appComponent, 9));
            this.providerM = wa.a_2.b(new SwitchingProvider(appComponent, 10));
            // Read by LoginViewModel (case 24), SettingsViewModel (case 28) and all three
            // subscription helpers above, so a change to what case 11 returns reaches every one of
            // them.
            this.providerN = wa.a_2.b(new SwitchingProvider(appComponent, 11));
            this.providerO = wa.a_2.b(new SwitchingProvider(appComponent, 12));
            // Each field is assigned after the fields its case reads: providerC before providerD,
            // providerE before providerF, providerF before providerG. SwitchingProvider reads
            // these fields only inside get(), so what actually matters is that all of them are
            // assigned before the first get().
            this.providerP = wa.a_2.b(new SwitchingProvider(appComponent, 13));
        }

        // Creates the application binding selected by id.
        private static final class SwitchingProvider implements wa.d_2 {
            private final AppComponentImpl appComponentImpl;
            private final int id;

            SwitchingProvider(AppComponentImpl appComponentImpl2, int i) {
                this.appComponentImpl = appComponentImpl2;
                this.id = i;
            }

            @Override
            public Object get() {
                // Cases depend on each other. Case 0 reads providerC (case 1), case 3 reads
                // providerE (case 4), case 2 reads providerC and providerF, and case 12 reads
                // providerE and providerC. No case reaches its own provider, directly or through
                // another. Keep it that way when adding a case.
                switch (this.id) {
                    case 0:
                        return RepositoryModule.provide(ta.b_2.a(this.appComponentImpl.appModule), (ChatRepository) this.appComponentImpl.providerC.get());
                    case 1:
                        return DatabaseModule2.provide(this.appComponentImpl.getAuthComponentProvider(), SchedulersModule.provide());
                    case 2:
                        return ApiModule.provide(ta.b_2.a(this.appComponentImpl.appModule), (ChatRepository) this.appComponentImpl.providerC.get(), (TrackerDispatcher) this.appComponentImpl.providerF.get());
                    case 3:
                        return AnalyticsModule.provide((AnalyticsTracker) this.appComponentImpl.providerE.get());
                    case 4:
                        return ContactsModule.provide(ta.b_2.a(this.appComponentImpl.appModule), (ChatRepository) this.appComponentImpl.providerC.get());
                    case 5:
                        return ConfigModule.provide();
                    case 6:
                        return ClientModule.provide(ta.b_2.a(this.appComponentImpl.appModule));
                    case 7:
                        return StartDestinationModule.provide();
                    case 8:
                        return LocationModule.provide(ta.b_2.a(this.appComponentImpl.appModule));
                    case 9:
                        return FeatureModule.provide(ta.b_2.a(this.appComponentImpl.appModule));
                    case 10:
                        return SocketModule.provide(ta.b_2.a(this.appComponentImpl.appModule));
                    case 11:
                        return GroupChatModule.provide(ta.b_2.a(this.appComponentImpl.appModule), (ChatRepository) this.appComponentImpl.providerC.get());
                    case 12:
                        return UserModule.provide(ta.b_2.a(this.appComponentImpl.appModule), (AnalyticsTracker) this.appComponentImpl.providerE.get(), (ChatRepository) this.appComponentImpl.providerC.get());
                    case 13:
                        return RouteModule.provide();
                    default:
                        // Reached only when a provider was built with an id that no case covers.
                        // It fails at the first get(), not when the provider is constructed, so a
                        // new binding needs both an initialize() line and a matching case.
                        throw new AssertionError(this.id);
                }
            }
        }
    }

    /**
     * c() passes both viewModelStore and savedStateRegistry to the new component, so a() and b()
     * are meant to be called before it. The component shares this builder's app and retained
     * components.
     */
    private static final class ViewModelBuilder implements qa.d_2 {
        private SavedStateHandle viewModelStore;
        private na.c_2 savedStateRegistry;
        private final AppComponentImpl appComponentImpl;
        private final RetainedComponentImpl retainedComponentImpl;

        private ViewModelBuilder(AppComponentImpl appComponentImpl2, RetainedComponentImpl retainedComponentImpl2) {
            this.appComponentImpl = appComponentImpl2;
            this.retainedComponentImpl = retainedComponentImpl2;
        }

        @Override
        public ViewModelBuilder a(SavedStateHandle viewModelStoreParam) {
            this.viewModelStore = (SavedStateHandle) wa.c_2.b(viewModelStoreParam);
            return this;
        }

        @Override
        public ViewModelBuilder b(na.c_2 savedStateRegistry2) {
            this.savedStateRegistry = (na.c_2) wa.c_2.b(savedStateRegistry2);
            return this;
        }

        @Override
        public FormBase c() {
            wa.c_2.a(this.viewModelStore, SavedStateHandle.class);
            wa.c_2.a(this.savedStateRegistry, na.c_2.class);
            return new ViewModelComponentImpl(this.appComponentImpl, this.retainedComponentImpl, this.viewModelStore, this.savedStateRegistry);
        }
    }

    /**
     * One instance is built per ViewModelBuilder.c() call. Providers 0–36 construct a new view
     * model on every get(), because nothing wraps them. Providers 37–41 produce factories that
     * take runtime arguments.
     */
    private static final class ViewModelComponentImpl extends FormBase {
        private final AppComponentImpl appComponentImpl;
        private final RetainedComponentImpl retainedComponentImpl;
        /**
         * Set before the constructor body runs, so initializeFirst() and initializeSecond() hand a
         * non-null component to every ViewModelProvider.
         */
        private final ViewModelComponentImpl viewModelComponentImpl = this;
        private wa.d_2 accountReadyViewModel;
        private wa.d_2 chatViewModel;
        private wa.d_2 congratulationsViewModel;
        private wa.d_2 connectViewModel;
        private wa.d_2 connectionsViewModel;
        private wa.d_2 groupInfoViewModel;
        private wa.d_2 createGroupChatPresenter;
        private wa.d_2 ixviTroPresenter;
        private wa.d_2 profileEditor;
        private wa.d_2 searchPresenter;
        private wa.d_2 eventFormViewModel;
        private wa.d_2 eventsViewModel;
        private wa.d_2 eventDetailsViewModel;
        private wa.d_2 eventsMapViewModel;
        private wa.d_2 groupMembersViewModel;
        private wa.d_2 groupChatDetailsPresenter;
        private wa.d_2 chatSessionViewModel;
        private wa.d_2 mainViewModel;
        private wa.d_2 nearbyViewModel;
        private wa.d_2 noLocationViewModel;
        private wa.d_2 notificationPermissionViewModel;
        private wa.d_2 emailLoginViewModel;
        private wa.d_2 profileViewModel;
        private wa.d_2 elvoTorViewModel;
        private wa.d_2 loginViewModel;
        private wa.d_2 searchAddressViewModel;
        private wa.d_2 searchViewModel;
        private wa.d_2 createGroupViewModel;
        private wa.d_2 settingsViewModel;
        private wa.d_2 locationViewModel;
        private wa.d_2 subscriptionsPresenter;
        private wa.d_2 subscriptionsInfoViewModel;
        private wa.d_2 onboardingViewModel;
        private wa.d_2 generateInvoiceViewModel;
        private wa.d_2 receiveViewModel;
        private wa.d_2 walletViewModel;
        private wa.d_2 welcomeViewModel;
        private wa.d_2 createPostFactory;
        private wa.d_2 geofenceFactory;
        private wa.d_2 generateInvoiceFactory;
        private wa.d_2 scanSearchFactory;
        private wa.d_2 walletTransactionFactory;

        private ViewModelComponentImpl(AppComponentImpl appComponentImpl2, RetainedComponentImpl retainedComponentImpl2, SavedStateHandle viewModelStore, na.c_2 savedStateRegistry) {
            this.appComponentImpl = appComponentImpl2;
            this.retainedComponentImpl = retainedComponentImpl2;
            initializeFirst(viewModelStore, savedStateRegistry);
            // This must run in the constructor as well. b() calls get() on the factory fields
            // assigned here, and they would still be null otherwise.
            initializeSecond(viewModelStore, savedStateRegistry);
        }

        // View model providers keyed by class name.
        @Override
        public Map a() {
            // The argument matches the 37 entries that follow. The values are the providers
            // themselves, so no view model is created until a caller invokes get() on an entry.
            return wa.b_2.a(a7.w_2.d(37)
                    .f(AccountReadyViewModelBindsKey.lazyClassKeyName, this.accountReadyViewModel)
                    .f(ChatViewModelBindsKey.lazyClassKeyName, this.chatViewModel)
                    .f(CongratulationsViewModelBindsKey.lazyClassKeyName, this.congratulationsViewModel)
                    .f(ConnectViewModelBindsKey.lazyClassKeyName, this.connectViewModel)
                    .f(ConnectionsViewModelBindsKey.lazyClassKeyName, this.connectionsViewModel)
                    .f(GroupInfoViewModelBindsKey.lazyClassKeyName, this.groupInfoViewModel)
                    .f(CreateGroupChatPresenterBindsKey.lazyClassKeyName, this.createGroupChatPresenter)
                    .f(IxviTroPresenterBindsKey.lazyClassKeyName, this.ixviTroPresenter)
                    .f(ProfileEditorBindsKey.lazyClassKeyName, this.profileEditor)
                    .f(SearchPresenterBindsKey.lazyClassKeyName, this.searchPresenter)
                    .f(EventFormViewModelBindsKey.lazyClassKeyName, this.eventFormViewModel)
                    .f(EventsViewModelBindsKey.lazyClassKeyName, this.eventsViewModel)
                    .f(EventDetailsViewModelBindsKey.lazyClassKeyName, this.eventDetailsViewModel)
                    .f(EventsMapViewModelBindsKey.lazyClassKeyName, this.eventsMapViewModel)
                    .f(GroupMembersViewModelBindsKey.lazyClassKeyName, this.groupMembersViewModel)
                    .f(GroupChatDetailsPresenterBindsKey.lazyClassKeyName, this.groupChatDetailsPresenter)
                    .f(ChatSessionViewModelBindsKey.lazyClassKeyName, this.chatSessionViewModel)
                    .f(MainViewModelBindsKey.lazyClassKeyName, this.mainViewModel)
                    .f(NearbyViewModelBindsKey.lazyClassKeyName, this.nearbyViewModel)
                    .f(NoLocationViewModelBindsKey.lazyClassKeyName, this.noLocationViewModel)
                    .f(NotificationPermissionViewModelBindsKey.lazyClassKeyName, this.notificationPermissionViewModel)
                    .f(EmailLoginViewModelBindsKey.lazyClassKeyName, this.emailLoginViewModel)
                    .f(ProfileViewModelBindsKey.lazyClassKeyName, this.profileViewModel)
                    .f(ElvoTorViewModelBindsKey.lazyClassKeyName, this.elvoTorViewModel)
                    .f(LoginViewModelBindsKey.lazyClassKeyName, this.loginViewModel)
                    .f(SearchAddressViewModelBindsKey.lazyClassKeyName, this.searchAddressViewModel)
                    .f(SearchViewModelBindsKey.lazyClassKeyName, this.searchViewModel)
                    .f(CreateGroupViewModelBindsKey.lazyClassKeyName, this.createGroupViewModel)
                    .f(SettingsViewModelBindsKey.lazyClassKeyName, this.settingsViewModel)
                    .f(LocationViewModelBindsKey.lazyClassKeyName, this.locationViewModel)
                    .f(SubscriptionsPresenterBindsKey.lazyClassKeyName, this.subscriptionsPresenter)
                    .f(SubscriptionsInfoViewModelBindsKey.lazyClassKeyName, this.subscriptionsInfoViewModel)
                    .f(OnboardingViewModelBindsKey.lazyClassKeyName, this.onboardingViewModel)
                    .f(GenerateInvoiceViewModelBindsKey.lazyClassKeyName, this.generateInvoiceViewModel)
                    .f(ReceiveViewModelBindsKey.lazyClassKeyName, this.receiveViewModel)
                    .f(WalletViewModelBindsKey.lazyClassKeyName, this.walletViewModel)
                    .f(WelcomeViewModelBindsKey.lazyClassKeyName, this.welcomeViewModel)
                    .a());
        }

        // Factories for view models that take runtime arguments.
        @Override
        public Map b() {
            // Unlike a(), this calls get() while building the map. Each b() call therefore holds
            // the factory objects for ids 37–41, not their providers.
            return wa.b_2.a(a7.w_2.p(CreatePostViewModelBindsKey.lazyClassKeyName, this.createPostFactory.get(),
                    GeofenceViewModelBindsKey.lazyClassKeyName, this.geofenceFactory.get(),
                    InvoiceViewModelBindsKey.lazyClassKeyName, this.generateInvoiceFactory.get(),
                    ScanSearchViewModelBindsKey.lazyClassKeyName, this.scanSearchFactory.get(),
                    WalletTransactionDetailsViewModelBindsKey.lazyClassKeyName, this.walletTransactionFactory.get()));
        }

        private void initializeFirst(SavedStateHandle viewModelStore, na.c_2 savedStateRegistry) {
            // Ids 0–36 follow the field order and the entry order in a(). Only the id decides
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

        private void initializeSecond(SavedStateHandle viewModelStore, na.c_2 savedStateRegistry) {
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
            this.createPostFactory = wa.e_2.a(new ViewModelProvider(this.appComponentImpl, this.retainedComponentImpl, this.viewModelComponentImpl, 37));
            this.geofenceFactory = wa.e_2.a(new ViewModelProvider(this.appComponentImpl, this.retainedComponentImpl, this.viewModelComponentImpl, 38));
            // Despite the field name, id 39 builds an InvoiceViewModel.Factory, keyed under
            // InvoiceViewModelBindsKey in b(). GenerateInvoiceViewModel is a different binding, id
            // 33, and is held in generateInvoiceViewModel.
            this.generateInvoiceFactory = wa.e_2.a(new ViewModelProvider(this.appComponentImpl, this.retainedComponentImpl, this.viewModelComponentImpl, 39));
            this.scanSearchFactory = wa.e_2.a(new ViewModelProvider(this.appComponentImpl, this.retainedComponentImpl, this.viewModelComponentImpl, 40));
            this.walletTransactionFactory = wa.e_2.a(new ViewModelProvider(this.appComponentImpl, this.retainedComponentImpl, this.viewModelComponentImpl, 41));
        }

        // Creates the view model (or view model factory) selected by id.
        private static final class ViewModelProvider implements wa.d_2 {
            private final AppComponentImpl appComponentImpl;
            private final RetainedComponentImpl retainedComponentImpl;
            private final ViewModelComponentImpl viewModelComponentImpl;
            private final int id;

            ViewModelProvider(AppComponentImpl appComponentImpl, RetainedComponentImpl retainedComponentImpl, ViewModelComponentImpl viewModelComponentImpl2, int i) {
                this.appComponentImpl = appComponentImpl;
                this.retainedComponentImpl = retainedComponentImpl;
                this.viewModelComponentImpl = viewModelComponentImpl2;
                this.id = i;
            }

            @Override
            public Object get() {
                // Each case reads the application providers at the moment get() runs, so a view
                // model receives whatever those providers return then.
                switch (this.id) {
                    case 0:
                        return new AccountReadyViewModel((ChatRepository) this.appComponentImpl.providerC.get());
                    case 1:
                        return new ChatViewModel((ChatSession) this.appComponentImpl.providerG.get(), (GroupChatFlow) this.appComponentImpl.providerH.get(), (ChatRepository) this.appComponentImpl.providerC.get(), (TrackerDispatcher) this.appComponentImpl.providerF.get());
                    case 2:
                        return new CongratulationsViewModel((ChatRepository) this.appComponentImpl.providerC.get(), this.appComponentImpl.getConfig(), (TrackerDispatcher) this.appComponentImpl.providerF.get());
                    case 3:
                        return new ConnectViewModel((ChatRepository) this.appComponentImpl.providerC.get(), (TrackerDispatcher) this.appComponentImpl.providerF.get());
                    case 4:
                        return new ConnectionsViewModel((ChatRepository) this.appComponentImpl.providerC.get());
                    case 5:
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
                        return new EventsViewModel((ChatRepository) this.appComponentImpl.providerC.get(), (DeepLinkHandler) this.appComponentImpl.providerD.get(), (SessionCallbacks) this.appComponentImpl.providerK.get(), (LocationPermissions) this.appComponentImpl.providerI.get(), (TrackerDispatcher) this.appComponentImpl.providerF.get());
                    case 12:
                        return new EventDetailsViewModel((ChatRepository) this.appComponentImpl.providerC.get(), (ChatSession) this.appComponentImpl.providerG.get(), (DeepLinkHandler) this.appComponentImpl.providerD.get(), (TrackerDispatcher) this.appComponentImpl.providerF.get());
                    case 13:
                        return new EventsMapViewModel((ChatRepository) this.appComponentImpl.providerC.get());
                    case 14:
                        return new GroupMembersViewModel((ChatRepository) this.appComponentImpl.providerC.get(), (GroupChatFlow) this.appComponentImpl.providerH.get(), (TrackerDispatcher) this.appComponentImpl.providerF.get());
                    case 15:
                        return new GroupChatDetailsPresenter((ChatRepository) this.appComponentImpl.providerC.get(), (DeepLinkHandler) this.appComponentImpl.providerD.get(), (GroupChatFlow) this.appComponentImpl.providerH.get(), (TrackerDispatcher) this.appComponentImpl.providerF.get());
                    case 16:
                        return new ChatSessionViewModel((ChatSession) this.appComponentImpl.providerG.get(), (SessionCallbacks) this.appComponentImpl.providerK.get(), (ChatRepository) this.appComponentImpl.providerC.get());
                    case 17:
                        return new MainViewModel((ChatRepository) this.appComponentImpl.providerC.get(), (TrackerDispatcher) this.appComponentImpl.providerF.get(), (ChatSession) this.appComponentImpl.providerG.get(), (DeepLinkHandler) this.appComponentImpl.providerD.get());
                    case 18:
                        return new NearbyViewModel((ChatRepository) this.appComponentImpl.providerC.get(), (DeepLinkHandler) this.appComponentImpl.providerD.get(), (SessionCallbacks) this.appComponentImpl.providerK.get(), (LocationPermissions) this.appComponentImpl.providerI.get(), this.appComponentImpl.getConfig(), (TrackerDispatcher) this.appComponentImpl.providerF.get());
                    case 19:
                        return new NoLocationViewModel((TrackerDispatcher) this.appComponentImpl.providerF.get());
                    case 20:
                        return new NotificationPermissionViewModel((TrackerDispatcher) this.appComponentImpl.providerF.get());
                    case 21:
                        return new EmailLoginViewModel((ChatRepository) this.appComponentImpl.providerC.get(), (PermissionFilter) this.appComponentImpl.providerL.get(), (TrackerDispatcher) this.appComponentImpl.providerF.get(), this.appComponentImpl.getConfig());
                    case 22:
                        return new ProfileViewModel((ChatRepository) this.appComponentImpl.providerC.get(), (ClipboardHelper) this.appComponentImpl.providerM.get(), (DeepLinkHandler) this.appComponentImpl.providerD.get(), (TrackerDispatcher) this.appComponentImpl.providerF.get());
                    case 23:
                        return new ElvoTorViewModel((ChatRepository) this.appComponentImpl.providerC.get(), (ClipboardHelper) this.appComponentImpl.providerM.get(), (TrackerDispatcher) this.appComponentImpl.providerF.get());
                    case 24:
                        return new LoginViewModel((ChatRepository) this.appComponentImpl.providerC.get(), (SubscriptionManager) this.appComponentImpl.providerN.get(), (ChatSession) this.appComponentImpl.providerG.get(), (AnalyticsSink) this.appComponentImpl.providerO.get(), this.appComponentImpl.getConfig(), (SessionCallbacks) this.appComponentImpl.providerK.get());
                    case 25:
                        return new SearchAddressViewModel((ChatRepository) this.appComponentImpl.providerC.get());
                    case 26:
                        return new SearchViewModel((ChatRepository) this.appComponentImpl.providerC.get(), (DeepLinkHandler) this.appComponentImpl.providerD.get(), (SessionCallbacks) this.appComponentImpl.providerK.get(), (LocationPermissions) this.appComponentImpl.providerI.get(), (TrackerDispatcher) this.appComponentImpl.providerF.get());
                    case 27:
                        return new CreateGroupViewModel((ChatRepository) this.appComponentImpl.providerC.get(), (CreateGroupFlow) this.appComponentImpl.providerJ.get(), (TrackerDispatcher) this.appComponentImpl.providerF.get());
                    case 28:
                        return new SettingsViewModel((ChatRepository) this.appComponentImpl.providerC.get(), (SubscriptionManager) this.appComponentImpl.providerN.get(), (LocationPermissions) this.appComponentImpl.providerI.get(), (TrackerDispatcher) this.appComponentImpl.providerF.get());
                    case 29:
                        return new LocationViewModel((SessionCallbacks) this.appComponentImpl.providerK.get(), (TrackerDispatcher) this.appComponentImpl.providerF.get());
                    case 30:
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
                        return new WelcomeViewModel((TrackerDispatcher) this.appComponentImpl.providerF.get());
                    case 37:
                        // Each factory reads the application providers only when create() is
                        // called, not when the factory is made; the same holds for the four
                        // factories below. The caller supplies contactId and source.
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
                                return new GeofenceViewModel(placeId, (ChatRepository) appComponentImpl.providerC.get(), appComponentImpl.getConfig(), (TrackerDispatcher) appComponentImpl.providerF.get());
                            }
                        };
                    case 39:
                        return new InvoiceViewModel.Factory() {
                            @Override
                            public InvoiceViewModel create(WalletInvoice invoice) {
                                return new InvoiceViewModel(invoice, (ClipboardHelper) appComponentImpl.providerM.get(), (TrackerDispatcher) appComponentImpl.providerF.get());
                            }
                        };
                    case 40:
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
                                return new WalletTransactionDetailsViewModel(uriOfStatus, (ChatRepository) appComponentImpl.providerC.get(), (TrackerDispatcher) appComponentImpl.providerF.get());
                            }
                        };
                    default:
                        throw new AssertionError(this.id);
                }
            }
        }
    }

    private static final class ActivityBuilder implements qa.a_2 {
        private Activity activity;
        private final AppComponentImpl appComponentImpl;
        private final RetainedComponentImpl retainedComponentImpl;

        private ActivityBuilder(AppComponentImpl appComponentImpl2, RetainedComponentImpl retainedComponentImpl2) {
            this.appComponentImpl = appComponentImpl2;
            this.retainedComponentImpl = retainedComponentImpl2;
        }

        @Override
        public ActivityBuilder a(Activity activity2) {
            this.activity = (Activity) wa.c_2.b(activity2);
            return this;
        }

        @Override
        public MainActivityBase c() {
            wa.c_2.a(this.activity, Activity.class);
            return new ActivityComponentImpl(this.appComponentImpl, this.retainedComponentImpl, this.activity);
        }
    }

    private static final class ActivityComponentImpl extends MainActivityBase {
        private final ActivityComponentImpl activityComponent = this;
        private final AppComponentImpl appComponentImpl;
        private final RetainedComponentImpl retainedComponentImpl;

        private ActivityComponentImpl(AppComponentImpl appComponentImpl2, RetainedComponentImpl retainedComponentImpl2, Activity activity) {
            this.appComponentImpl = appComponentImpl2;
            this.retainedComponentImpl = retainedComponentImpl2;
        }

        @Override
        public void injectMainActivity(MainActivity mainActivity) {
            injectActivity(mainActivity);
        }

        private MainActivity injectActivity(MainActivity mainActivity) {
            // MainActivity receives its DeepLinkHandler through providerD, the same provider the
            // view models read.
            MainActivityViewModelInjector.injectViewModel(mainActivity, (DeepLinkHandler) this.appComponentImpl.providerD.get());
            return mainActivity;
        }

        @Override
        public ra.a_2.b_2 a() {
            // Each call creates a new ViewModelBuilder and rebuilds the key map from b(). Both
            // share this activity component's app and retained components.
            return ra.b_2.a(b(), new ViewModelBuilder(this.appComponentImpl, this.retainedComponentImpl));
        }

        @Override
        public qa.d_2 d() {
            return new ViewModelBuilder(this.appComponentImpl, this.retainedComponentImpl);
        }

        // Keys of every view model this activity can create.
        @Override
        public Map b() {
            // The 42 keys are the 37 in ViewModelComponentImpl.a() plus the 5 factory keys in its
            // b() (CreatePost, Geofence, Invoice, ScanSearch, WalletTransactionDetails). A new
            // view model needs an entry here, using its Key class, and one in
            // ViewModelComponentImpl, using its BindsKey class.
            return wa.b_2.a(a7.w_2.d(42)
                    .f(AccountReadyViewModelKey.lazyClassKeyName, AccountReadyViewModelKeyModule.provide())
                    .f(ChatViewModelKey.lazyClassKeyName, ChatViewModelKeyModule.provide())
                    .f(CongratulationsViewModelKey.lazyClassKeyName, CongratulationsViewModelKeyModule.provide())
                    .f(ConnectViewModelKey.lazyClassKeyName, ConnectViewModelKeyModule.provide())
                    .f(ConnectionsViewModelKey.lazyClassKeyName, ConnectionsViewModelKeyModule.provide())
                    .f(GroupInfoViewModelKey.lazyClassKeyName, GroupInfoViewModelKeyModule.provide())
                    .f(CreateGroupChatPresenterKey.lazyClassKeyName, CreateGroupChatPresenterKeyModule.provide())
                    .f(CreatePostViewModelKey.lazyClassKeyName, CreatePostViewModelKeyModule.provide())
                    .f(IxviTroPresenterKey.lazyClassKeyName, IxviTroPresenterKeyModule.provide())
                    .f(ProfileEditorKey.lazyClassKeyName, ProfileEditorKeyModule.provide())
                    .f(SearchPresenterKey.lazyClassKeyName, SearchPresenterKeyModule.provide())
                    .f(EventFormViewModelKey.lazyClassKeyName, EventFormViewModelKeyModule.provide())
                    .f(EventsViewModelKey.lazyClassKeyName, EventsViewModelKeyModule.provide())
                    .f(EventDetailsViewModelKey.lazyClassKeyName, EventDetailsViewModelKeyModule.provide())
                    .f(EventsMapViewModelKey.lazyClassKeyName, EventsMapViewModelKeyModule.provide())
                    .f(GroupMembersViewModelKey.lazyClassKeyName, GroupMembersViewModelKeyModule.provide())
                    .f(GroupChatDetailsPresenterKey.lazyClassKeyName, GroupChatDetailsPresenterKeyModule.provide())
                    .f(GeofenceViewModelKey.lazyClassKeyName, GeofenceViewModelKeyModule.provide())
                    .f(ChatSessionViewModelKey.lazyClassKeyName, ChatSessionViewModelKeyModule.provide())
                    .f(MainViewModelKey.lazyClassKeyName, MainViewModelKeyModule.provide())
                    .f(NearbyViewModelKey.lazyClassKeyName, NearbyViewModelKeyModule.provide())
                    .f(NoLocationViewModelKey.lazyClassKeyName, NoLocationViewModelKeyModule.provide())
                    .f(NotificationPermissionViewModelKey.lazyClassKeyName, NotificationPermissionViewModelKeyModule.provide())
                    .f(EmailLoginViewModelKey.lazyClassKeyName, EmailLoginViewModelKeyModule.provide())
                    .f(ProfileViewModelKey.lazyClassKeyName, ProfileViewModelKeyModule.provide())
                    .f(ElvoTorViewModelKey.lazyClassKeyName, ElvoTorViewModelKeyModule.provide())
                    .f(LoginViewModelKey.lazyClassKeyName, LoginViewModelKeyModule.provide())
                    .f(SearchAddressViewModelKey.lazyClassKeyName, SearchAddressViewModelKeyModule.provide())
                    .f(SearchViewModelKey.lazyClassKeyName, SearchViewModelKeyModule.provide())
                    .f(CreateGroupViewModelKey.lazyClassKeyName, CreateGroupViewModelKeyModule.provide())
                    .f(SettingsViewModelKey.lazyClassKeyName, SettingsViewModelKeyModule.provide())
                    .f(LocationViewModelKey.lazyClassKeyName, LocationViewModelKeyModule.provide())
                    .f(SubscriptionsPresenterKey.lazyClassKeyName, SubscriptionsPresenterKeyModule.provide())
                    .f(SubscriptionsInfoViewModelKey.lazyClassKeyName, SubscriptionsInfoViewModelKeyModule.provide())
                    .f(OnboardingViewModelKey.lazyClassKeyName, OnboardingViewModelKeyModule.provide())
                    .f(GenerateInvoiceViewModelKey.lazyClassKeyName, GenerateInvoiceViewModelKeyModule.provide())
                    .f(InvoiceViewModelKey.lazyClassKeyName, InvoiceViewModelKeyModule.provide())
                    .f(ReceiveViewModelKey.lazyClassKeyName, ReceiveViewModelKeyModule.provide())
                    .f(ScanSearchViewModelKey.lazyClassKeyName, ScanSearchViewModelKeyModule.provide())
                    .f(WalletTransactionDetailsViewModelKey.lazyClassKeyName, WalletTransactionDetailsViewModelKeyModule.provide())
                    .f(WalletViewModelKey.lazyClassKeyName, WalletViewModelKeyModule.provide())
                    .f(WelcomeViewModelKey.lazyClassKeyName, WelcomeViewModelKeyModule.provide())
                    .a());
        }
    }

    private static final class ServiceBuilder implements qa.c_2 {
        private Service service;
        private final AppComponentImpl appComponentImpl;

        private ServiceBuilder(AppComponentImpl appComponentImpl2) {
            this.appComponentImpl = appComponentImpl2;
        }

        /**
         * a(Service) has to be called first, because this.service is passed straight to the new
         * component.
         */
        @Override
        public ViewBase c() {
            wa.c_2.a(this.service, Service.class);
            return new MessagingServiceComponentImpl(this.appComponentImpl, this.service);
        }

        @Override
        public ServiceBuilder a(Service service2) {
            this.service = (Service) wa.c_2.b(service2);
            return this;
        }
    }

    private static final class MessagingServiceComponentImpl extends ViewBase {
        private final MessagingServiceComponentImpl messagingServiceComponent = this;
        private final AppComponentImpl appComponentImpl;

        private MessagingServiceComponentImpl(AppComponentImpl appComponentImpl2, Service service) {
            this.appComponentImpl = appComponentImpl2;
        }

        @Override
        public void injectCustomFirebaseMessagingService(CustomFirebaseMessagingService customFirebaseMessagingService) {
            injectService(customFirebaseMessagingService);
        }

        private CustomFirebaseMessagingService injectService(CustomFirebaseMessagingService customFirebaseMessagingService) {
            // ChatSession comes from providerG, the provider behind every ChatSession handed to
            // view models.
            ServiceBinder.inject(customFirebaseMessagingService, (ChatSession) this.appComponentImpl.providerG.get());
            return customFirebaseMessagingService;
        }
    }

    private static final class RetainedBuilder implements qa.b_2 {
        private sa.f_2 retainedComponent;
        private final AppComponentImpl appComponentImpl;

        private RetainedBuilder(AppComponentImpl appComponentImpl2) {
            this.appComponentImpl = appComponentImpl2;
        }

        @Override
        public ScreenBase c() {
            wa.c_2.a(this.retainedComponent, sa.f_2.class);
            return new RetainedComponentImpl(this.appComponentImpl, this.retainedComponent);
        }

        @Override
        public RetainedBuilder a(sa.f_2 retainedComponentParam) {
            this.retainedComponent = (sa.f_2) wa.c_2.b(retainedComponentParam);
            return this;
        }
    }

    /**
     * One instance per RetainedBuilder.c() call. Every ActivityBuilder from a() shares it, and so
     * does every ViewModelBuilder made through those activity components.
     */
    private static final class RetainedComponentImpl extends ScreenBase {
        private wa.d_2 retainedProvider;
        private final RetainedComponentImpl retainedComponentImpl = this;
        private final AppComponentImpl appComponentImpl;

        private RetainedComponentImpl(AppComponentImpl appComponentImpl2, sa.f_2 retainedComponentParam) {
            this.appComponentImpl = appComponentImpl2;
            initialize(retainedComponentParam);
        }

        @Override
        public na.a_2 b() {
            // The cast is unchecked until runtime. If the provider's result is not an na.a_2, this
            // throws ClassCastException here.
            return (na.a_2) this.retainedProvider.get();
        }

        @Override
        public qa.a_2 a() {
            return new ActivityBuilder(this.appComponentImpl, this.retainedComponentImpl);
        }

        private void initialize(sa.f_2 retainedComponentParam) {
            this.retainedProvider = wa.a_2.b(new RetainedProvider(this.appComponentImpl, this.retainedComponentImpl, 0));
        }

        private static final class RetainedProvider implements wa.d_2 {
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
                // Id 0 is the only retained binding. Any other id fails at get() rather than at
                // construction.
                if (this.id == 0) {
                    return sa.c_2.a();
                }
                throw new AssertionError(this.id);
            }
        }
    }
}
