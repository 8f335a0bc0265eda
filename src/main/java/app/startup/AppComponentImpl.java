/*
 * Builds the application's object graph for Hilt. AppComponentImpl holds the module instances and
 * one Provider per application-wide binding, and ProviderSwitch.get constructs each binding from
 * its integer id by pulling its dependencies from the other providers. From the application, the
 * retained-activity builder leads to ActivityRetainedImpl and then, through FragmentBuilder, to
 * ActivityImpl. ActivityImpl injects MainActivity and gives Hilt the view-model class names
 * together with a ViewModelBuilder. That builder yields a ViewModelImpl whose map ties each class
 * name to a ViewModelProvider, which builds the view model with new use cases. A second chain ends
 * in ServiceBuilder, which injects the messaging service, and static helpers on both component
 * classes assemble the use-case bundles that several constructors share.
 */
package app.startup;

import app.analytics.events.AnalyticsTracker;

import folders.FolderAnalyticsTracker;

import analytics.EventHolder;

import app.soundboard2.SoundboardItem;

import addvoiceanalytics.AddVoiceTracker;

import app.analytics.EventTracker;

import android.app.Activity;
import android.app.Application;
import android.app.Service;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.MapBuilder;

import javax.inject.Provider;

import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import app.desktop.autoconnect.AutoConnectToDesktopUseCase;
import connection.check.CheckConnectionUseCase;
import app.desktop.autoconnect.ConnectToVMDesktopUseCase;
import app.desktop.autoconnect.UseCaseDependencies;
import app.desktop.autoconnect.DisconnectFromVMDesktopUseCase;
import app.desktop.autoconnect.GetStateUseCase;

import errortracking.ErrorReportingHolder;

import app.domain.cache.CacheRepository;
import app.domain.cache.CacheRepositoryImpl;

import app.data.cache.CacheDatasource;

import circlemenu.ApplyGridChangeUseCase;
import circlemenu.CheckGridStateUseCase;
import circlemenu.CircleAroundActionUseCase;
import circlemenu.GridBaseViewModel;
import circlemenu.GridClearUseCase;
import circlemenu.GridDeleteUseCase;
import circlemenu.GridLoadUseCase;
import circlemenu.GridRefreshUseCase;
import circlemenu.GridResetUseCase;
import circlemenu.GridSaveUseCase;
import circlemenu.GridSwitchUseCase;
import circlemenu.LoadVoiceUseCase;
import circlemenu.ShowCircleAroundMuteAllSoundsItemUseCase;
import circlemenu.ShowCircleAroundSelectRandomVoiceItemUseCase;

import vmconnect.EltaBexEventTracker;

import repository.DesktopConnectionApi;
import repository.DesktopConnectionWrapper;

import connection.check.CheckWifiEnabledUseCase;
import connection.check.GetReachableIpUseCase;

import app.parameters.viewmodel.ParametersSettingsViewModel;
import app.parameters.viewmodel.ParametersStateViewModel;
import app.parameters.viewmodel.ParametersViewModel;

import desktopstate.GetMuteMicStateUseCase;
import desktopstate.GetBackgroundSoundStateUseCase;
import desktopstate.GetHearMyVoiceStateUseCase;
import desktopstate.GetMuteSoundEffectsForMeStateUseCase;
import desktopstate.GetVoiceChangerStateUseCase;

import datasource.DatasourceModule;

import app.desktop.repository.DesktopRepository;

import app.data.desktop.DesktopConnectionStore;
import app.data.desktop.DesktopDatasourceApi;
import app.data.desktop.DesktopDatasource;

import app.devtools.DevToolsManager;
import devmanager.DevToolsManagerImpl;

import app.devtools.DesktopActionViewModel;
import app.devtools.DesktopViewModel;
import app.devtools.DevToolsActionViewModel;
import app.devtools.DevToolsMultiViewModel;
import app.devtools.DevToolsStateViewModel;
import app.devtools.DevToolsViewModel;
import app.devtools.ParametersActionViewModel;
import app.devtools.PlatformViewModel;

import dispatch.EventDispatcher;
import dispatch.EventDispatcherImpl;

import app.duration.DurationFormatter;

import errorlog.ConnectionErrorLogger;
import errorlog.ConnectionErrorReporter;

import app.events.EventForwarder;
import app.events.EventSink;

import app.feature.FeatureRepository;
import app.feature.FeatureRepositoryImpl;

import viewmodel.RepositoryViewModel;

import filecache.FileCacheDatasource;

import files.CacheDirectoryModule;

import cache.FileStorage;

import app.params.FlagReader;
import app.params.TertiaryParams;
import app.params.PrimaryParams;
import app.params.SecondaryParams;

import app.folder.viewmodel.FolderBaseViewModel;

import forward.ForwardingDatasource;
import app.forward.ForwardingHandler;

import app.settings.general.GeneralSettingsApi;
import app.settings.general.GeneralSettingsDelegate;


import app.grid.GridRepository;

import analytics.events.GridScreenTracker;

import griditems.GridItemUseCases;
import mapper.RoomGridItemStateMapper;

import app.grid.persistence.SyleRenManager;

import items.CacheModule;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import app.json.DelegatingJsonWriter;
import app.json.JsonEntryWriter;

import mainanalytics.MainTracker;

import mock.MockDesktopDatasource;

import net.syravan.controller.app.VMControllerApplication;
import net.syravan.controller.app.ui.main.MainActivity;
import net.syravan.controller.domain.usecases.desktop.code.DecodeDesktopConnectionQRUseCase;
import net.syravan.controller.framework.modules.pushnotifications.VMFirebaseMessagingService;
import net.syravan.controller.presentation.viewmodel.addaction.AddActionViewModel;
import net.syravan.controller.presentation.viewmodel.addfolder.AddFolderViewModel;
import net.syravan.controller.presentation.viewmodel.addsound.AddSoundViewModel;
import net.syravan.controller.presentation.viewmodel.evvotec.EvvoTecViewModel;
import net.syravan.controller.presentation.viewmodel.addvoice.AddVoiceViewModel;
import net.syravan.controller.presentation.viewmodel.connection.AutoConnectViewModel;
import net.syravan.controller.presentation.viewmodel.eltabex.EltaBexViewModel;
import net.syravan.controller.presentation.viewmodel.dev.DevMenuViewModel;
import net.syravan.controller.presentation.viewmodel.folder.FolderViewModel;
import net.syravan.controller.presentation.viewmodel.getpro.GetProViewModel;
import net.syravan.controller.presentation.viewmodel.grid.MainGridViewModel;
import net.syravan.controller.presentation.viewmodel.obteno.ObteNoViewModel;
import net.syravan.controller.presentation.viewmodel.main.MainViewModel;
import net.syravan.controller.presentation.viewmodel.scanqr.ScanQRViewModel;
import net.syravan.controller.presentation.viewmodel.settings.GeneralSettingsViewModel;
import net.syravan.controller.presentation.viewmodel.settings.SettingsViewModel;
import net.syravan.controller.presentation.viewmodel.soundboard.SoundboardViewModel;

import network.NetworkSource;
import network.NetworkInterfaceSource;

import app.settings.ParametersDatasource;
import app.settings.PreferencesParametersDatasource;

import app.startup2.PlatformStarter;
import app.startup2.AnalyticsModule;
import app.startup2.SettingsModule;
import app.startup2.SettingsPlatformInitializer;

import persist.CachePersistenceModule;

import app.platform.PlatformModule;
import app.platform.PlatformModuleImpl;

import foreground.AppStateSource;
import system.CheckPermissionUseCase;
import system.ShowAppSettingsUseCase;
import system.RequestPermissionUseCase;
import system.GetDeviceIdUseCase;
import url.HandleUrlUseCase;

import preferences.PreferenceStore;
import preferences.PreferenceStoreImpl;

import prefs.PreferenceModule;

import app.pushnotifications.PushNotificationsManager;
import app.pushnotifications.IterablePushNotificationsManager;


import remote.RemoteConfigSourceModule;

import app.remoteconfig.RemoteConfigDatasource;

import app.remoteconfig2.RemoteConfigManager;
import app.remoteconfig2.RemoteConfigSource;

import app.repository.viewmodel.RepositoryQueryModel;

import app.cache.persistence.RoomCachePersistenceManager;

import app.syleren.RoomSyleRenManager;

import app.scanqr.OnboardingExitTracker;

import ui.settings.AnalyticsHolder;
import ui.settings.MenuOptionTracker;


import app.soundboard.viewmodel.SoundboardGridAdapter;

import domain.usecase.GetSoundboardUseCase;
import domain.usecase.GetSoundboardsUseCase;
import domain.usecase.PlaySoundUseCase;
import domain.usecase.RepositoryUseCaseHolder;

import app.statistics.StatisticsDatasource;
import app.statistics.StatisticsDatasourceImpl;

import storage.ContextCacheDirectory;

import app.survey.SurveySender;
import app.survey.SurveySenderApi;

import surveyrepo.SurveyRepository;
import surveyrepo.SurveyRepositoryImpl;

import survey.SendSurveyResponseUseCase;

import usecase.ObserveCountUseCase;
import usecase.ObserveStateUseCase;
import usecase.ShowPricesUseCase;
import usecase.StateUseCase;
import usecase.StopAllSoundsUseCase;
import usecase.ToggleBackgroundSoundUseCase;
import usecase.ToggleHearMyVoiceUseCase;
import usecase.ToggleMuteMicUseCase;
import usecase.ToggleMuteSoundsForMeUseCase;
import usecase.ToggleVoiceChangerUseCase;

import usecase2.CloudFunctionsUseCase;
import usecase2.ObserveVoiceListUseCase;
import usecase2.ObserveVoiceStateUseCase;
import usecase2.SetRandomVoiceUseCase;
import usecase2.SetSelectedVoiceUseCase;
import usecase2.SettingsUseCase;

import websocket.KtorWebsocketConnection;

import wire.PushModule;

/**
 * Application-level component. Apart from appModule, which supplies the Application, the module
 * fields are only passed to Objects.requireNonNull by the binding code and are never called. The
 * Provider fields are the shared entry points that the nested components and the static helpers
 * read.
 */
public final class AppComponentImpl extends AppComponent {
    /**
     * Refers to this same object; c() and a() pass it to the builders they create, so every nested
     * component reaches the same provider fields.
     */
    public final AppComponentImpl self;
    /**
     * Null-checked only when the push-notifications manager (ProviderSwitch case 0) is built. The
     * constructor stores every module without checking it, so a null module fails only in the
     * binding that checks it.
     */
    public final PushModule platformModule;
    /**
     * The only module that is actually read:
     * ApplicationContextModule_ProvideApplicationFactory.provideApplication takes the Application
     * from it for every binding here that needs one.
     */
    public final ApplicationContextModule appModule;
    /**
     * Checked by case 1 just before PlatformModuleImpl is constructed.
     */
    public final StorageModule storageModule;
    /**
     * Checked by provideAudioSession on each of its calls, so a null here fails in every binding
     * that needs a PreferenceStore.
     */
    public final PreferenceModule preferenceModule;
    /**
     * Checked by case 2 before DesktopRepository is constructed.
     */
    public final PreferenceModule desktopRepositoryModule;
    /**
     * Checked three times, by cases 3, 4 and 5, one for each desktop datasource built there.
     */
    public final DatasourceModule datasourceModule;
    /**
     * Checked by case 3 just before the websocket connection is created.
     */
    public final DatasourceModule websocketModule;
    /**
     * Checked by case 6 before CacheRepositoryImpl is constructed.
     */
    public final CacheModule cacheRepositoryModule;
    /**
     * Checked by case 7 after the cache directory exists and before FileCacheDatasource is
     * constructed.
     */
    public final PreferenceModule fileCacheModule;
    /**
     * Checked by case 7 before ContextCacheDirectory is created.
     */
    public final CacheDirectoryModule cacheDirectoryModule;
    /**
     * Checked by case 8 before RoomCachePersistenceManager is constructed.
     */
    public final CachePersistenceModule cachePersistenceModule;
    /**
     * Checked by case 9 before PreferencesParametersDatasource is constructed.
     */
    public final CacheDirectoryModule parametersModule;
    /**
     * Checked by case 10, the feature repository.
     */
    public final PushModule remoteConfigModule;
    /**
     * Checked by case 11, the remote-config datasource.
     */
    public final RemoteConfigSourceModule remoteConfigSourceModule;
    /**
     * Checked by case 12, RemoteConfigManager.
     */
    public final CachePersistenceModule remoteConfigManagerModule;
    /**
     * Checked by case 13, RoomSyleRenManager.
     */
    public final DatasourceModule roomGridModule;
    /**
     * Checked by case 14, EventDispatcherImpl.
     */
    public final CacheModule uiStateModule;
    /**
     * Checked by case 15, EventForwarder.
     */
    public final CacheDirectoryModule eventForwardingModule;
    /**
     * Checked by case 16, ForwardingHandler.
     */
    public final PushModule forwardingModule;
    /**
     * Checked by case 17, GridRepository.
     */
    public final DatasourceModule gridModule;
    /**
     * Checked by case 19, DesktopConnectionWrapper.
     */
    public final StorageModule connectionDataModule;
    /**
     * Checked by provideWebSocketClient on every call, so it guards each NetworkSource the
     * component makes.
     */
    public final RemoteConfigSourceModule networkModule;
    /**
     * Checked by case 21, DevToolsManagerImpl.
     */
    public final CacheModule devToolsModule;
    /**
     * Checked by case 23, GeneralSettingsDelegate.
     */
    public final RemoteConfigSourceModule generalSettingsModule;
    /**
     * Checked by case 24, StatisticsDatasourceImpl.
     */
    public final StorageModule statisticsModule;
    /**
     * Checked by case 27, SurveyRepositoryImpl.
     */
    public final PreferenceModule surveyModule;
    /**
     * Checked by case 28, SurveySender.
     */
    public final PreferenceModule surveyRemoteModule;
    /**
     * Checked by case 31, DelegatingJsonWriter.
     */
    public final CachePersistenceModule jsonModule;
    /**
     * Checked by case 32, ConnectionErrorLogger.
     */
    public final StorageModule errorReportingModule;
    /**
     * Id 1, a PlatformModuleImpl over the Application. It is the most widely used binding: cases
     * 0, 18, 28 and 32 read it, and so do several view models and MainActivity injection.
     */
    public Provider<PlatformModule> platformProvider;
    /**
     * Id 0, the IterablePushNotificationsManager, which depends on provider 1 and on a new
     * PreferenceStore.
     */
    public Provider<PushNotificationsManager> datasourceProvider;
    /**
     * Id 3, a DesktopDatasource over a new KtorWebsocketConnection.
     */
    public Provider<DesktopDatasourceApi> defaultDatasourceProvider;
    /**
     * Id 5, the DesktopConnectionStore. Its type is app.data.desktop.DesktopConnectionApi, a
     * different type from the imported repository.DesktopConnectionApi that connectionProvider
     * returns.
     */
    public Provider<app.data.desktop.DesktopConnectionApi> parametersDatasourceProvider;
    /**
     * Id 4, a MockDesktopDatasource that wraps provider 5.
     */
    public Provider<MockDesktopDatasource> mockDatasourceProvider;
    /**
     * Id 8, the RoomCachePersistenceManager; MainActivity also receives it directly.
     */
    public Provider<CacheDatasource> cacheDatasourceProvider;
    /**
     * Id 6, a CacheRepositoryImpl that combines providers 7 and 8.
     */
    public Provider<CacheRepository> cacheRepositoryProvider;
    /**
     * Id 2, the DesktopRepository that combines providers 3, 4 and 6. Most use cases in this file
     * are constructed over it.
     */
    public Provider<DesktopRepository> desktopRepositoryProvider;
    /**
     * Id 9, a PreferencesParametersDatasource read by the settings, flag and parameter objects.
     */
    public Provider<ParametersDatasource> commonDatasourceProvider;
    /**
     * Id 12, a RemoteConfigManager with no dependencies.
     */
    public Provider<RemoteConfigSource> remoteConfigSourceProvider;
    /**
     * Id 11; it combines provider 12 with a new PreferenceStore.
     */
    public Provider<RemoteConfigDatasource> remoteConfigDatasourceProvider;
    /**
     * Id 10, a FeatureRepositoryImpl over provider 11.
     */
    public Provider<FeatureRepository> featureRepositoryProvider;
    /**
     * Id 13, a RoomSyleRenManager over the Application.
     */
    public Provider<SyleRenManager> roomSyleRenProvider;
    /**
     * Id 14, an EventDispatcherImpl; it is the end of the chain 15 → 16 → 14.
     */
    public Provider<EventDispatcher> eventDispatcherProvider;
    /**
     * Id 16, a ForwardingHandler over provider 14.
     */
    public Provider<ForwardingDatasource> forwardingHandlerProvider;
    /**
     * Id 15, an EventForwarder over provider 16; every EventTracker built for the view models
     * receives this sink.
     */
    public Provider<EventSink> eventSinkProvider;
    /**
     * Id 17, a GridRepository over providers 2 and 13, which all grid use cases use.
     */
    public Provider<GridRepository> syleRenProvider;
    /**
     * Id 19, a DesktopConnectionWrapper over providers 5 and 9.
     */
    public Provider<DesktopConnectionApi> connectionProvider;
    /**
     * Id 18, the fully assembled AutoConnectToDesktopUseCase.
     */
    public Provider<AutoConnectToDesktopUseCase> autoConnectProvider;
    /**
     * Id 21, a DevToolsManagerImpl, shared by cases 20, 22, 29 and 30.
     */
    public Provider<DevToolsManager> devToolsManagerProvider;
    /**
     * Id 20, a DevToolsActionViewModel over provider 21.
     */
    public Provider<DevToolsActionViewModel> devToolsActionProvider;
    /**
     * Id 22, which holds a DevToolsViewModel over provider 21.
     */
    public Provider<DevToolsViewModel> cacheProvider;
    /**
     * Id 22 is not this one: id 23 is a GeneralSettingsDelegate over provider 24, handed out
     * wherever GeneralSettingsApi is needed.
     */
    public Provider<GeneralSettingsApi> gridProvider;
    /**
     * Id 24, a StatisticsDatasourceImpl over a new PreferenceStore.
     */
    public Provider<StatisticsDatasource> userProvider;
    /**
     * Id 25, a ShowCircleAroundMuteAllSoundsItemUseCase that takes no arguments.
     */
    public Provider<ShowCircleAroundMuteAllSoundsItemUseCase> surveyProvider;
    /**
     * Id 26, a ShowCircleAroundSelectRandomVoiceItemUseCase that takes no arguments.
     */
    public Provider<ShowCircleAroundSelectRandomVoiceItemUseCase> surveyRemoteProvider;
    /**
     * Id 28, a SurveySender over provider 1.
     */
    public Provider<SurveySenderApi> surveySenderApiProvider;
    /**
     * Id 27, a SurveyRepositoryImpl over provider 28.
     */
    public Provider<SurveyRepository> surveyRepositoryProvider;
    /**
     * Id 29, a DevToolsStateViewModel over provider 21.
     */
    public Provider<DevToolsStateViewModel> devToolsStateProvider;
    /**
     * Id 30, a DevToolsMultiViewModel that combines provider 21 with two view models built inside
     * case 30.
     */
    public Provider<DevToolsMultiViewModel> devToolsMultiProvider;
    /**
     * Id 32, a ConnectionErrorLogger over provider 1.
     */
    public Provider<ConnectionErrorReporter> errorReportingProvider;
    /**
     * Id 31, a DelegatingJsonWriter over provider 32.
     */
    public Provider<JsonEntryWriter> jsonEntryWriterProvider;
    /**
     * Id 7, a FileCacheDatasource over a ContextCacheDirectory.
     */
    public Provider<FileStorage> fileStorageProvider;

    /**
     * Takes the 29 modules in an order that differs from the field order. Many of them share a
     * type, so swapping two same-typed arguments still compiles and only changes which binding
     * null-checks which instance. The constructor stores the modules, then creates one provider
     * for each binding id from 0 to 32.
     */
    public AppComponentImpl(
            ApplicationContextModule appModule,
            PreferenceModule fileCacheModule,
            CachePersistenceModule cachePersistenceModule,
            CacheModule cacheRepositoryModule,
            CacheDirectoryModule parametersModule,
            StorageModule errorReportingModule,
            CachePersistenceModule jsonModule,
            PreferenceModule desktopRepositoryModule,
            DatasourceModule datasourceModule,
            CacheModule devToolsModule,
            PushModule forwardingModule,
            CacheDirectoryModule eventForwardingModule,
            DatasourceModule roomGridModule,
            DatasourceModule gridModule,
            PreferenceModule preferenceModule,
            CacheDirectoryModule cacheDirectoryModule,
            RemoteConfigSourceModule networkModule,
            StorageModule connectionDataModule,
            StorageModule storageModule,
            PushModule platformModule,
            RemoteConfigSourceModule remoteConfigSourceModule,
            PushModule remoteConfigModule,
            CachePersistenceModule remoteConfigManagerModule,
            StorageModule statisticsModule,
            RemoteConfigSourceModule generalSettingsModule,
            PreferenceModule surveyRemoteModule,
            PreferenceModule surveyModule,
            CacheModule uiStateModule,
            DatasourceModule websocketModule) {

        // Set before anything else so that c() and a() can hand out this component through the
        // final field.
        this.self = this;

        this.platformModule = platformModule;
        this.appModule = appModule;
        this.storageModule = storageModule;
        this.preferenceModule = preferenceModule;
        this.desktopRepositoryModule = desktopRepositoryModule;
        this.datasourceModule = datasourceModule;
        this.websocketModule = websocketModule;
        this.cacheRepositoryModule = cacheRepositoryModule;
        this.fileCacheModule = fileCacheModule;
        this.cacheDirectoryModule = cacheDirectoryModule;
        this.cachePersistenceModule = cachePersistenceModule;
        this.parametersModule = parametersModule;
        this.remoteConfigModule = remoteConfigModule;
        this.remoteConfigSourceModule = remoteConfigSourceModule;
        this.remoteConfigManagerModule = remoteConfigManagerModule;
        this.roomGridModule = roomGridModule;
        this.uiStateModule = uiStateModule;
        this.eventForwardingModule = eventForwardingModule;
        this.forwardingModule = forwardingModule;
        this.gridModule = gridModule;
        this.connectionDataModule = connectionDataModule;
        this.networkModule = networkModule;
        this.devToolsModule = devToolsModule;
        this.generalSettingsModule = generalSettingsModule;
        this.statisticsModule = statisticsModule;
        this.surveyModule = surveyModule;
        this.surveyRemoteModule = surveyRemoteModule;
        this.jsonModule = jsonModule;
        this.errorReportingModule = errorReportingModule;

        // Each provider is created for its binding id, see ProviderSwitch.
        this.platformProvider = ScopedProviders.create(this, 1);
        // The assignments do not follow id order, and that is harmless. ProviderSwitch.get looks
        // up dependency providers through this component's fields at the moment it runs, so, for
        // example, creating desktopRepositoryProvider (id 2) after defaultDatasourceProvider (id
        // 3) changes nothing, as long as no get() runs before every field is set.
        this.datasourceProvider = ScopedProviders.create(this, 0);
        this.defaultDatasourceProvider = ScopedProviders.create(this, 3);
        this.parametersDatasourceProvider = ScopedProviders.create(this, 5);
        this.mockDatasourceProvider = ScopedProviders.create(this, 4);
        this.fileStorageProvider = ScopedProviders.create(this, 7);
        this.cacheDatasourceProvider = ScopedProviders.create(this, 8);
        this.cacheRepositoryProvider = ScopedProviders.create(this, 6);
        this.desktopRepositoryProvider = ScopedProviders.create(this, 2);
        this.commonDatasourceProvider = ScopedProviders.create(this, 9);
        this.remoteConfigSourceProvider = ScopedProviders.create(this, 12);
        this.remoteConfigDatasourceProvider = ScopedProviders.create(this, 11);
        this.featureRepositoryProvider = ScopedProviders.create(this, 10);
        this.roomSyleRenProvider = ScopedProviders.create(this, 13);
        this.eventDispatcherProvider = ScopedProviders.create(this, 14);
        this.forwardingHandlerProvider = ScopedProviders.create(this, 16);
        this.eventSinkProvider = ScopedProviders.create(this, 15);
        this.syleRenProvider = ScopedProviders.create(this, 17);
        this.connectionProvider = ScopedProviders.create(this, 19);
        this.autoConnectProvider = ScopedProviders.create(this, 18);
        this.devToolsManagerProvider = ScopedProviders.create(this, 21);
        this.devToolsActionProvider = ScopedProviders.create(this, 20);
        this.cacheProvider = ScopedProviders.create(this, 22);
        this.gridProvider = ScopedProviders.create(this, 23);
        this.userProvider = ScopedProviders.create(this, 24);
        this.surveyProvider = ScopedProviders.create(this, 25);
        this.surveyRemoteProvider = ScopedProviders.create(this, 26);
        this.surveySenderApiProvider = ScopedProviders.create(this, 28);
        this.surveyRepositoryProvider = ScopedProviders.create(this, 27);
        this.devToolsStateProvider = ScopedProviders.create(this, 29);
        this.devToolsMultiProvider = ScopedProviders.create(this, 30);
        this.errorReportingProvider = ScopedProviders.create(this, 32);
        this.jsonEntryWriterProvider = ScopedProviders.create(this, 31);
    }

    /**
     * Fills the application's three injected fields. Getting the push manager runs case 0, which
     * itself asks provider 1 for the platform module. The RepositoryQueryModel is constructed new
     * here around provider 2's repository.
     */
    @Override
    public final void injectApplication(VMControllerApplication app) {
        app.pushNotificationsManager = this.datasourceProvider.get();
        app.platformModule = this.platformProvider.get();
        app.repositoryQueryModel = new RepositoryQueryModel(this.desktopRepositoryProvider.get());
    }

    /**
     * Starts the retained-activity chain: ActivityRetainedBuilder leads to ActivityRetainedImpl,
     * which later provides the activity and view-model components.
     */
    @Override
    public final ActivityRetainedComponentBuilder c() {
        return new ActivityRetainedBuilder(this.self);
    }

    /**
     * Returns the service-side builder. Its class is named ActivityBuilder, and its build() yields
     * a ServiceBuilder, which injects VMFirebaseMessagingService.
     */
    @Override
    public final ServiceComponentBuilder a() {
        return new ActivityBuilder(this.self);
    }

    // Builds the application-wide binding that belongs to the given id.
    public static final class ProviderSwitch<T> implements Provider<T> {
        /**
         * Used in every case to read module fields and the other providers at the time get() runs.
         */
        public final AppComponentImpl appComponent;
        /**
         * Fixed at creation; get() switches on it on every call, so one ProviderSwitch always
         * builds the same kind of object.
         */
        public final int id;

        public ProviderSwitch(AppComponentImpl appComponent, int id) {
            this.appComponent = appComponent;
            this.id = id;
        }

        /**
         * Each case reads the module for its binding, gets its dependencies from other providers
         * or helper methods, null-checks them and constructs the result. ProviderSwitch stores
         * nothing itself, so each call runs its case again and returns a newly constructed object.
         */
        @Override
        public final T get() {
            AppComponentImpl component;
            // Kept in a local so that the AssertionError after the switch reports the id that
            // matched no case.
            int index = id;

            switch (index) {
                // Builds the push-notifications manager. Fetching platformProvider here means that
                // a request for this binding also reaches provider 1. prefs is a new
                // PreferenceStoreImpl from provideAudioSession, not an instance shared with other
                // bindings.
                case 0:
                    component = appComponent;
                    PushModule platformModule = component.platformModule;
                    Application app = ApplicationContextModule_ProvideApplicationFactory.provideApplication(component.appModule);
                    PlatformModule platform = appComponent.platformProvider.get();
                    PreferenceStore prefs = AppComponentImpl.provideAudioSession(appComponent);

                    // Throws NullPointerException if the component was built with a null
                    // PushModule in this position. The module plays no other part in the
                    // construction.
                    Objects.requireNonNull(platformModule);
                    // Kotlin's Intrinsics check throws an exception naming "platformModule" if
                    // provider 1 returned null, before the manager is constructed.
                    Intrinsics.checkNotNullParameter(platform, "platformModule");

                    return (T) new IterablePushNotificationsManager(app, platform, prefs);

                // Builds PlatformModuleImpl from the Application alone; storageModule is only
                // null-checked.
                case 1:
                    component = appComponent;
                    StorageModule storageModule = component.storageModule;
                    Application application = ApplicationContextModule_ProvideApplicationFactory.provideApplication(component.appModule);

                    Objects.requireNonNull(storageModule);

                    return (T) new PlatformModuleImpl(application);

                // Builds DesktopRepository, the node most other bindings reach. A call that runs
                // this case goes through providers 3 and 4 (which calls 5) and provider 6 (which
                // calls 7 and 8), so six other bindings are involved before the repository is
                // constructed.
                case 2:
                    component = appComponent;
                    PreferenceModule desktopRepositoryModule = component.desktopRepositoryModule;
                    DesktopDatasourceApi defaultDatasource = component.defaultDatasourceProvider.get();
                    MockDesktopDatasource mockDatasource = appComponent.mockDatasourceProvider.get();
                    CacheRepository cacheRepository = appComponent.cacheRepositoryProvider.get();

                    // All three dependencies are fetched before any of these checks, so a null
                    // from any of them fails here, under its parameter name, before
                    // DesktopRepository is constructed.
                    Objects.requireNonNull(desktopRepositoryModule);
                    Intrinsics.checkNotNullParameter(defaultDatasource, "defaultDatasource");
                    Intrinsics.checkNotNullParameter(mockDatasource, "mockDatasource");
                    Intrinsics.checkNotNullParameter(cacheRepository, "cacheRepository");

                    return (T) new DesktopRepository(defaultDatasource, mockDatasource, cacheRepository);

                // Both datasourceModule and websocketModule are only null-checked. The websocket
                // connection is created with no arguments and passed to DesktopDatasource.
                case 3:
                    component = appComponent;
                    DatasourceModule datasourceModule = component.datasourceModule;

                    Objects.requireNonNull(component.websocketModule);
                    KtorWebsocketConnection websocketConnection = new KtorWebsocketConnection();
                    Objects.requireNonNull(datasourceModule);

                    return (T) new DesktopDatasource(websocketConnection);

                // Wraps provider 5's DesktopConnectionStore. datasourceModule is checked again
                // here, as in cases 3 and 5.
                case 4:
                    component = appComponent;
                    DatasourceModule mockDatasourceModule = component.datasourceModule;
                    app.data.desktop.DesktopConnectionApi parametersDatasource = component.parametersDatasourceProvider.get();

                    Objects.requireNonNull(mockDatasourceModule);
                    Intrinsics.checkNotNullParameter(parametersDatasource, "parametersDatasource");

                    return (T) new MockDesktopDatasource(parametersDatasource);

                // Builds a DesktopConnectionStore over a new PreferenceStore from
                // provideAudioSession. Provider 4 and provider 19 both read this binding.
                case 5:
                    component = appComponent;
                    DatasourceModule parametersDatasourceModule = component.datasourceModule;
                    PreferenceStore audioSession = AppComponentImpl.provideAudioSession(component);

                    Objects.requireNonNull(parametersDatasourceModule);

                    return (T) new DesktopConnectionStore(audioSession);

                // Combines the file cache from provider 7 with the Room persistence manager from
                // provider 8. The checks label them "datasource" and "persistenceManager", which
                // are the names used in any failure message.
                case 6:
                    component = appComponent;
                    CacheModule cacheRepositoryModule = component.cacheRepositoryModule;
                    FileStorage storage = component.fileStorageProvider.get();
                    CacheDatasource cacheDatasource = appComponent.cacheDatasourceProvider.get();

                    Objects.requireNonNull(cacheRepositoryModule);
                    Intrinsics.checkNotNullParameter(storage, "datasource");
                    Intrinsics.checkNotNullParameter(cacheDatasource, "persistenceManager");

                    return (T) new CacheRepositoryImpl(storage, cacheDatasource);

                // Builds the directory and the file cache in two steps, checking each module just
                // before the object it belongs to: cacheDirectoryModule before
                // ContextCacheDirectory, and fileCacheModule before FileCacheDatasource.
                case 7:
                    component = appComponent;
                    PreferenceModule fileCacheModule = component.fileCacheModule;
                    CacheDirectoryModule cacheDirModule = component.cacheDirectoryModule;
                    Application appCtx = ApplicationContextModule_ProvideApplicationFactory.provideApplication(component.appModule);

                    Objects.requireNonNull(cacheDirModule);
                    ContextCacheDirectory cacheDir = new ContextCacheDirectory(appCtx);

                    Objects.requireNonNull(fileCacheModule);

                    return (T) new FileCacheDatasource(cacheDir);

                // Builds the Room persistence manager from the Application. Provider 6 and
                // MainActivity injection both reach this binding.
                case 8:
                    component = appComponent;
                    CachePersistenceModule cachePersistenceModule = component.cachePersistenceModule;
                    Application appContext = ApplicationContextModule_ProvideApplicationFactory.provideApplication(component.appModule);

                    Objects.requireNonNull(cachePersistenceModule);

                    return (T) new RoomCachePersistenceManager(appContext);

                // Builds the parameters datasource over a new PreferenceStore. The settings
                // objects, flag readers and the connection wrapper all read it through
                // commonDatasourceProvider.
                case 9:
                    component = appComponent;
                    CacheDirectoryModule parametersModule2 = component.parametersModule;
                    PreferenceStore audioPrefs = AppComponentImpl.provideAudioSession(component);

                    Objects.requireNonNull(parametersModule2);

                    return (T) new PreferencesParametersDatasource(audioPrefs);

                // FeatureRepositoryImpl reads from provider 11, which in turn calls provider 12,
                // so a feature-repository request goes through the chain 10 → 11 → 12.
                case 10:
                    component = appComponent;
                    PushModule remoteConfigModule2 = component.remoteConfigModule;
                    RemoteConfigDatasource configSource = component.remoteConfigDatasourceProvider.get();

                    Objects.requireNonNull(remoteConfigModule2);
                    Intrinsics.checkNotNullParameter(configSource, "datasource");

                    return (T) new FeatureRepositoryImpl(configSource);

                // Pairs the remote-config source with a new PreferenceStore. Only the source is
                // null-checked, because provideAudioSession always returns a newly constructed
                // store.
                case 11:
                    component = appComponent;
                    RemoteConfigSourceModule remoteConfigSourceModuleInner = component.remoteConfigSourceModule;
                    RemoteConfigSource remoteConfigManager = component.remoteConfigSourceProvider.get();
                    PreferenceStore audioSessionPrefs = AppComponentImpl.provideAudioSession(appComponent);

                    Objects.requireNonNull(remoteConfigSourceModuleInner);
                    Intrinsics.checkNotNullParameter(remoteConfigManager, "manager");

                    return (T) new RemoteConfigDatasource(remoteConfigManager, audioSessionPrefs);

                // Has no dependencies: RemoteConfigManager is constructed with no arguments once
                // its module passes the null check.
                case 12:
                    component = appComponent;
                    CachePersistenceModule remoteConfigManagerModule = component.remoteConfigManagerModule;

                    Objects.requireNonNull(remoteConfigManagerModule);

                    return (T) new RemoteConfigManager();

                // Builds the Room manager from the Application; GridRepository (case 17) and
                // MainActivity use it.
                case 13:
                    component = appComponent;
                    DatasourceModule roomGridModule = component.roomGridModule;
                    Application roomApp = ApplicationContextModule_ProvideApplicationFactory.provideApplication(component.appModule);

                    Objects.requireNonNull(roomGridModule);

                    return (T) new RoomSyleRenManager(roomApp);

                // EventDispatcherImpl takes no arguments; only uiStateModule is checked.
                case 14:
                    component = appComponent;
                    CacheModule uiStateModuleInner = component.uiStateModule;

                    Objects.requireNonNull(uiStateModuleInner);

                    return (T) new EventDispatcherImpl();

                // Wraps the ForwardingHandler from provider 16, so getting the event sink reaches
                // providers 16 and 14.
                case 15:
                    component = appComponent;
                    CacheDirectoryModule eventForwardingModuleInner = component.eventForwardingModule;
                    ForwardingDatasource forwardingHandler = component.forwardingHandlerProvider.get();

                    Objects.requireNonNull(eventForwardingModuleInner);
                    Intrinsics.checkNotNullParameter(forwardingHandler, "datasource");

                    return (T) new EventForwarder(forwardingHandler);

                // Wraps the dispatcher from provider 14; the check names it "eventDispatcher".
                case 16:
                    component = appComponent;
                    PushModule forwardingModuleInner = component.forwardingModule;
                    EventDispatcher eventDispatcher = component.eventDispatcherProvider.get();

                    Objects.requireNonNull(forwardingModuleInner);
                    Intrinsics.checkNotNullParameter(eventDispatcher, "eventDispatcher");

                    return (T) new ForwardingHandler(eventDispatcher);

                // GridRepository combines the desktop repository with the Room manager from
                // provider 13. Every grid use case in the view models is built on this binding.
                case 17:
                    component = appComponent;
                    DatasourceModule gridModuleInner = component.gridModule;
                    DesktopRepository desktopRepo = component.desktopRepositoryProvider.get();
                    SyleRenManager syleRenMgr = appComponent.roomSyleRenProvider.get();

                    Objects.requireNonNull(gridModuleInner);
                    Intrinsics.checkNotNullParameter(desktopRepo, "desktopRepository");
                    Intrinsics.checkNotNullParameter(syleRenMgr, "syleRen");

                    return (T) new GridRepository(desktopRepo, syleRenMgr);

                // Assembles the auto-connect use case from seven parts. The desktop repository is
                // fetched twice, once as a direct argument and once inside the disconnect use
                // case. The connection wrapper from provider 19 goes inside
                // ParametersStateViewModel. No module is checked in this case.
                case 18:
                    component = appComponent;
                    DesktopRepository mainRepo = component.desktopRepositoryProvider.get();
                    DesktopRepository subRepo = component.desktopRepositoryProvider.get();
                    DisconnectFromVMDesktopUseCase disconnectUseCase = new DisconnectFromVMDesktopUseCase(subRepo);
                    DesktopConnectionApi connectionApi = component.connectionProvider.get();
                    ParametersStateViewModel paramsViewModel = new ParametersStateViewModel(connectionApi);

                    // provideDesktopDatasource, provideWebSocketClient and provideAudioUseCases
                    // construct new objects on every call. This use case therefore gets its own
                    // NetworkSource for the Wi-Fi check, and provideAudioUseCases makes a second
                    // one for the reachable-IP use case.
                    GetStateUseCase getStateUseCase = AppComponentImpl.provideDesktopDatasource(component);
                    NetworkSource networkClient = component.provideWebSocketClient();
                    CheckWifiEnabledUseCase checkWifiUseCase = new CheckWifiEnabledUseCase(networkClient);
                    GetReachableIpUseCase getReachableIpUseCase = AppComponentImpl.provideAudioUseCases(component);
                    PlatformModule platformModuleInner = component.platformProvider.get();
                    // AppStateSource is built over the platform module from provider 1 and passed
                    // last to the use case.
                    AppStateSource platformError = new AppStateSource(platformModuleInner);

                    return (T) new AutoConnectToDesktopUseCase(mainRepo, disconnectUseCase, paramsViewModel, getStateUseCase, checkWifiUseCase, getReachableIpUseCase, platformError);

                // Joins the connection store from provider 5 with the parameters datasource from
                // provider 9. Each of the two was constructed over its own PreferenceStore from
                // provideAudioSession.
                case 19:
                    component = appComponent;
                    StorageModule connectionDataModuleInner = component.connectionDataModule;
                    app.data.desktop.DesktopConnectionApi datasourceA = component.parametersDatasourceProvider.get();
                    ParametersDatasource datasourceB = component.commonDatasourceProvider.get();

                    Objects.requireNonNull(connectionDataModuleInner);
                    Intrinsics.checkNotNullParameter(datasourceA, "connDatasource");
                    Intrinsics.checkNotNullParameter(datasourceB, "commonDatasource");

                    return (T) new DesktopConnectionWrapper(datasourceA, datasourceB);

                // No module check here; the only dependency is provider 21, which cases 22, 29 and
                // 30 also read.
                case 20:
                    component = appComponent;
                    DevToolsManager devToolsManagerLocal = component.devToolsManagerProvider.get();

                    return (T) new DevToolsActionViewModel(devToolsManagerLocal);

                // Builds the dev-tools manager from the Application after checking devToolsModule.
                case 21:
                    component = appComponent;
                    CacheModule devToolsModuleInner = component.devToolsModule;
                    Application devToolsApp = ApplicationContextModule_ProvideApplicationFactory.provideApplication(component.appModule);

                    Objects.requireNonNull(devToolsModuleInner);

                    return (T) new DevToolsManagerImpl(devToolsApp);

                // Wraps provider 21 without a module check; view models 7 and 12 receive it
                // through cacheProvider.
                case 22:
                    component = appComponent;
                    DevToolsManager devToolsManagerViewModel = component.devToolsManagerProvider.get();

                    return (T) new DevToolsViewModel(devToolsManagerViewModel);

                // GeneralSettingsDelegate is built over the statistics datasource from provider
                // 24. This GeneralSettingsApi is what gridProvider hands to the grid, circle-menu
                // and main-screen code.
                case 23:
                    component = appComponent;
                    RemoteConfigSourceModule generalSettingsModuleInner = component.generalSettingsModule;
                    StatisticsDatasource statsDatasource = component.userProvider.get();

                    Objects.requireNonNull(generalSettingsModuleInner);
                    Intrinsics.checkNotNullParameter(statsDatasource, "datasource");

                    return (T) new GeneralSettingsDelegate(statsDatasource);

                // StatisticsDatasourceImpl over a new PreferenceStore, after statisticsModule is
                // checked.
                case 24:
                    component = appComponent;
                    StorageModule statsModule = component.statisticsModule;
                    PreferenceStore statsPrefs = AppComponentImpl.provideAudioSession(component);

                    Objects.requireNonNull(statsModule);

                    return (T) new StatisticsDatasourceImpl(statsPrefs);

                // Neither this use case nor the next takes arguments or checks a module; both feed
                // the circle-menu bundle and the grid-item state mapper.
                case 25:
                    return (T) new ShowCircleAroundMuteAllSoundsItemUseCase();

                case 26:
                    return (T) new ShowCircleAroundSelectRandomVoiceItemUseCase();

                // SurveyRepositoryImpl wraps provider 28, so a repository request also reaches
                // provider 1 through SurveySender.
                case 27:
                    component = appComponent;
                    PreferenceModule surveyModuleInner = component.surveyModule;
                    SurveySenderApi surveySender = component.surveySenderApiProvider.get();

                    Objects.requireNonNull(surveyModuleInner);
                    Intrinsics.checkNotNullParameter(surveySender, "surveyDatasource");

                    return (T) new SurveyRepositoryImpl(surveySender);

                // SurveySender needs only the platform module; the check names it
                // "platformModule".
                case 28:
                    component = appComponent;
                    PreferenceModule providerSurveyRemoteModule = component.surveyRemoteModule;
                    PlatformModule providerPlatformModule = component.platformProvider.get();

                    Objects.requireNonNull(providerSurveyRemoteModule);
                    Intrinsics.checkNotNullParameter(providerPlatformModule, "platformModule");

                    return (T) new SurveySender(providerPlatformModule);

                // A third view model over the dev-tools manager from provider 21, built with no
                // module check.
                case 29:
                    component = appComponent;
                    DevToolsManager devToolsManagerForState = component.devToolsManagerProvider.get();

                    return (T) new DevToolsStateViewModel(devToolsManagerForState);

                // Combines the dev-tools manager with two view models built here:
                // DesktopActionViewModel over the desktop repository, and
                // app.devtools.ParametersViewModel over the connection wrapper. The fully
                // qualified name separates it from the imported
                // app.parameters.viewmodel.ParametersViewModel.
                case 30:
                    component = appComponent;
                    DevToolsManager devToolsManagerForMulti = component.devToolsManagerProvider.get();
                    DesktopRepository desktopRepoForMulti = component.desktopRepositoryProvider.get();
                    DesktopActionViewModel desktopActionVM = new DesktopActionViewModel(desktopRepoForMulti);
                    DesktopConnectionApi connApiForMulti = component.connectionProvider.get();
                    app.devtools.ParametersViewModel paramsVM = new app.devtools.ParametersViewModel(connApiForMulti);

                    return (T) new DevToolsMultiViewModel(devToolsManagerForMulti, desktopActionVM, paramsVM);

                // DelegatingJsonWriter wraps the ConnectionErrorReporter from provider 32, so the
                // writer also reaches provider 1.
                case 31:
                    component = appComponent;
                    CachePersistenceModule jsonModuleForWriter = component.jsonModule;
                    ConnectionErrorReporter errorReporter = component.errorReportingProvider.get();

                    Objects.requireNonNull(jsonModuleForWriter);
                    Intrinsics.checkNotNullParameter(errorReporter, "datasource");

                    return (T) new DelegatingJsonWriter(errorReporter);

                // ConnectionErrorLogger is built over the platform module after
                // errorReportingModule is checked.
                case 32:
                    component = appComponent;
                    StorageModule errorModuleForReporting = component.errorReportingModule;
                    PlatformModule platformForReporting = component.platformProvider.get();

                    Objects.requireNonNull(errorModuleForReporting);
                    Intrinsics.checkNotNullParameter(platformForReporting, "platformModule");

                    return (T) new ConnectionErrorLogger(platformForReporting);
            }

            // Reached only for an id outside 0 to 32. For example, a ProviderSwitch created with
            // id 33 throws AssertionError(33) on get().
            throw new AssertionError(index);
        }
    }

    /**
     * Per-view-model component. It keeps no instances: each ViewModelProvider.get() constructs its
     * view model, and nearly every use case inside it, anew. For the repositories and other
     * long-lived objects it goes back to AppComponentImpl's providers.
     */
    public static final class ViewModelImpl extends AppViewModelComponent {
        /**
         * Every provider and helper in this class reads the application-wide bindings through this
         * field.
         */
        public final AppComponentImpl appComponent;
        /**
         * One provider per view model, with ids 0 to 16 in the same order as the keys in a().
         * Changing an id here changes which case of ViewModelProvider.get runs for that class
         * name.
         */
        public ViewModelProvider addActionProvider;
        public ViewModelProvider addFolderProvider;
        public ViewModelProvider addSoundProvider;
        public ViewModelProvider evvoTecProvider;
        public ViewModelProvider addVoiceProvider;
        public ViewModelProvider autoConnectProvider;
        public ViewModelProvider eltaBexProvider;
        public ViewModelProvider devMenuProvider;
        public ViewModelProvider folderProvider;
        public ViewModelProvider generalSettingsProvider;
        public ViewModelProvider getProProvider;
        public ViewModelProvider obteNoProvider;
        public ViewModelProvider mainGridProvider;
        public ViewModelProvider mainProvider;
        public ViewModelProvider scanQRProvider;
        public ViewModelProvider settingsProvider;
        public ViewModelProvider soundboardProvider;

        /**
         * Creates all 17 providers at once. Creating one constructs nothing, because the work
         * happens in ViewModelProvider.get.
         */
        public ViewModelImpl(AppComponentImpl appComponent, ActivityRetainedImpl activityRetainedImpl) {
            this.appComponent = appComponent;
            this.addActionProvider = new ViewModelProvider<>(appComponent, this, 0);
            this.addFolderProvider = new ViewModelProvider<>(appComponent, this, 1);
            this.addSoundProvider = new ViewModelProvider<>(appComponent, this, 2);
            this.evvoTecProvider = new ViewModelProvider<>(appComponent, this, 3);
            this.addVoiceProvider = new ViewModelProvider<>(appComponent, this, 4);
            this.autoConnectProvider = new ViewModelProvider<>(appComponent, this, 5);
            this.eltaBexProvider = new ViewModelProvider<>(appComponent, this, 6);
            this.devMenuProvider = new ViewModelProvider<>(appComponent, this, 7);
            this.folderProvider = new ViewModelProvider<>(appComponent, this, 8);
            this.generalSettingsProvider = new ViewModelProvider<>(appComponent, this, 9);
            this.getProProvider = new ViewModelProvider<>(appComponent, this, 10);
            this.obteNoProvider = new ViewModelProvider<>(appComponent, this, 11);
            this.mainGridProvider = new ViewModelProvider<>(appComponent, this, 12);
            this.mainProvider = new ViewModelProvider<>(appComponent, this, 13);
            this.scanQRProvider = new ViewModelProvider<>(appComponent, this, 14);
            this.settingsProvider = new ViewModelProvider<>(appComponent, this, 15);
            this.soundboardProvider = new ViewModelProvider<>(appComponent, this, 16);
        }

        /**
         * Maps each view model's fully qualified class name to its provider. The names must match
         * the set returned by ActivityImpl.c() entry for entry. A name present in one list but not
         * the other leaves either a view model Hilt expects without a provider, or a provider it
         * never asks for.
         */
        @Override
        public final Map<String, Provider<ViewModel>> a() {
            // 17 is the number of entries put below and is passed as the expected size.
            MapBuilder<String, Provider<ViewModel>> builder = MapBuilder.newMapBuilder(17);
            builder.put("net.syravan.controller.presentation.viewmodel.addaction.AddActionViewModel", this.addActionProvider);
            builder.put("net.syravan.controller.presentation.viewmodel.addfolder.AddFolderViewModel", this.addFolderProvider);
            builder.put("net.syravan.controller.presentation.viewmodel.addsound.AddSoundViewModel", this.addSoundProvider);
            builder.put("net.syravan.controller.presentation.viewmodel.evvotec.EvvoTecViewModel", this.evvoTecProvider);
            builder.put("net.syravan.controller.presentation.viewmodel.addvoice.AddVoiceViewModel", this.addVoiceProvider);
            builder.put("net.syravan.controller.presentation.viewmodel.connection.AutoConnectViewModel", this.autoConnectProvider);
            builder.put("net.syravan.controller.presentation.viewmodel.eltabex.EltaBexViewModel", this.eltaBexProvider);
            builder.put("net.syravan.controller.presentation.viewmodel.dev.DevMenuViewModel", this.devMenuProvider);
            builder.put("net.syravan.controller.presentation.viewmodel.folder.FolderViewModel", this.folderProvider);
            builder.put("net.syravan.controller.presentation.viewmodel.settings.GeneralSettingsViewModel", this.generalSettingsProvider);
            builder.put("net.syravan.controller.presentation.viewmodel.getpro.GetProViewModel", this.getProProvider);
            builder.put("net.syravan.controller.presentation.viewmodel.obteno.ObteNoViewModel", this.obteNoProvider);
            builder.put("net.syravan.controller.presentation.viewmodel.grid.MainGridViewModel", this.mainGridProvider);
            builder.put("net.syravan.controller.presentation.viewmodel.main.MainViewModel", this.mainProvider);
            builder.put("net.syravan.controller.presentation.viewmodel.scanqr.ScanQRViewModel", this.scanQRProvider);
            builder.put("net.syravan.controller.presentation.viewmodel.settings.SettingsViewModel", this.settingsProvider);
            builder.put("net.syravan.controller.presentation.viewmodel.soundboard.SoundboardViewModel", this.soundboardProvider);

            return builder.build();
        }

        /**
         * Returns a new GetSoundboardsUseCase over the desktop repository on each call. View
         * models 2, 3, 7, 8, 12 and 16 use it; case 16 calls it twice.
         */
        public final GetSoundboardsUseCase provideGridRepository() {
            DesktopRepository datasource = this.appComponent.desktopRepositoryProvider.get();
            return new GetSoundboardsUseCase(datasource);
        }

        /**
         * Returns a new ObserveVoiceStateUseCase on each call. Cases 7, 8, 12 and 16 use it,
         * mostly for the trackers that also take soundboards.
         */
        public final ObserveVoiceStateUseCase provideDesktopRepository() {
            DesktopRepository datasource = this.appComponent.desktopRepositoryProvider.get();
            return new ObserveVoiceStateUseCase(datasource);
        }

        /**
         * Builds the EventTracker that every view model except DevMenuViewModel (case 7) wraps in
         * its own tracker type. It combines the shared event sink and desktop repository with a
         * new PreferenceStore. A new tracker is returned on each call, so no two view models share
         * one.
         */
        public final EventTracker provideViewModelDeps() {
            EventSink gateway = this.appComponent.eventSinkProvider.get();
            PreferenceStore prefs = AppComponentImpl.provideAudioSession(this.appComponent);
            DesktopRepository desktopRepo = this.appComponent.desktopRepositoryProvider.get();
            return new EventTracker(gateway, prefs, desktopRepo);
        }

        /**
         * Bundles ten desktop-repository use cases, each built over its own get() of provider 2.
         * It adds the two no-argument circle-menu use cases from providers 25 and 26, and the
         * general settings from provider 23. Cases 8, 12 and 16 each call it once.
         */
        public static CircleAroundActionUseCase provideMainUseCases(ViewModelImpl impl) {
            DesktopRepository datasourceA = impl.appComponent.desktopRepositoryProvider.get();
            SetSelectedVoiceUseCase voiceUseCase = new SetSelectedVoiceUseCase(datasourceA);

            DesktopRepository datasourceB = impl.appComponent.desktopRepositoryProvider.get();
            StateUseCase stateUseCase = new StateUseCase(datasourceB);

            DesktopRepository datasourceC = impl.appComponent.desktopRepositoryProvider.get();
            ToggleMuteMicUseCase muteMicUseCase = new ToggleMuteMicUseCase(datasourceC);

            DesktopRepository datasourceD = impl.appComponent.desktopRepositoryProvider.get();
            ToggleHearMyVoiceUseCase hearMyVoiceUseCase = new ToggleHearMyVoiceUseCase(datasourceD);

            DesktopRepository datasourceE = impl.appComponent.desktopRepositoryProvider.get();
            ToggleVoiceChangerUseCase voiceChangerUseCase = new ToggleVoiceChangerUseCase(datasourceE);

            DesktopRepository datasourceF = impl.appComponent.desktopRepositoryProvider.get();
            ToggleBackgroundSoundUseCase bgSoundUseCase = new ToggleBackgroundSoundUseCase(datasourceF);

            DesktopRepository datasourceG = impl.appComponent.desktopRepositoryProvider.get();
            StopAllSoundsUseCase stopAllSoundsUseCase = new StopAllSoundsUseCase(datasourceG);

            DesktopRepository datasourceH = impl.appComponent.desktopRepositoryProvider.get();
            ToggleMuteSoundsForMeUseCase muteSoundsForMeUseCase = new ToggleMuteSoundsForMeUseCase(datasourceH);

            DesktopRepository datasourceI = impl.appComponent.desktopRepositoryProvider.get();
            SetRandomVoiceUseCase setRandomVoiceUseCase = new SetRandomVoiceUseCase(datasourceI);

            DesktopRepository datasourceJ = impl.appComponent.desktopRepositoryProvider.get();
            PlaySoundUseCase playSoundUseCase = new PlaySoundUseCase(datasourceJ);

            ShowCircleAroundMuteAllSoundsItemUseCase muteAllSoundsItemUseCase = impl.appComponent.surveyProvider.get();
            ShowCircleAroundSelectRandomVoiceItemUseCase selectRandomVoiceItemUseCase = impl.appComponent.surveyRemoteProvider.get();
            GeneralSettingsApi generalSettings = impl.appComponent.gridProvider.get();

            // Arguments go in the order they were built: voice selection first, then state, the
            // five toggles, stop-all, random voice and play sound, the two circle-menu items, and
            // general settings last.
            return new CircleAroundActionUseCase(
                    voiceUseCase,
                    stateUseCase,
                    muteMicUseCase,
                    hearMyVoiceUseCase,
                    voiceChangerUseCase,
                    bgSoundUseCase,
                    stopAllSoundsUseCase,
                    muteSoundsForMeUseCase,
                    setRandomVoiceUseCase,
                    playSoundUseCase,
                    muteAllSoundsItemUseCase,
                    selectRandomVoiceItemUseCase,
                    generalSettings
            );
        }

        /**
         * Returns a new CheckGridStateUseCase over the grid repository and general settings;
         * ApplyGridChangeUseCase below takes the same two inputs.
         */
        public static CheckGridStateUseCase provideFolderEditUseCase(ViewModelImpl impl) {
            GridRepository gridRepository = impl.appComponent.syleRenProvider.get();
            GeneralSettingsApi generalSettings = impl.appComponent.gridProvider.get();
            return new CheckGridStateUseCase(gridRepository, generalSettings);
        }

        /**
         * Builds SettingsPlatformInitializer from an app.startup2 SettingsModule over the
         * parameters datasource, together with the platform module. A new one is built on each
         * call, for cases 8, 12 and 16.
         */
        public static SettingsPlatformInitializer provideWebsocketUseCase(ViewModelImpl impl) {
            ParametersDatasource parametersDatasource = impl.appComponent.commonDatasourceProvider.get();
            SettingsModule tertiaryParams = new SettingsModule(parametersDatasource);

            PlatformModule platform = impl.appComponent.platformProvider.get();
            return new SettingsPlatformInitializer(tertiaryParams, platform);
        }

        /**
         * Returns a new ApplyGridChangeUseCase over the same two inputs as
         * provideFolderEditUseCase.
         */
        public static ApplyGridChangeUseCase provideSettingsUseCase(ViewModelImpl impl) {
            GridRepository gridRepository = impl.appComponent.syleRenProvider.get();
            GeneralSettingsApi generalSettings = impl.appComponent.gridProvider.get();
            return new ApplyGridChangeUseCase(gridRepository, generalSettings);
        }

        /**
         * Returns a new ObserveStateUseCase over the desktop repository; cases 2, 3, 4, 7, 12 and
         * 13 take one.
         */
        public static ObserveStateUseCase provideAddSoundUseCase(ViewModelImpl impl) {
            DesktopRepository datasource = impl.appComponent.desktopRepositoryProvider.get();
            return new ObserveStateUseCase(datasource);
        }

        /**
         * Returns a new GridSaveUseCase over the grid repository from provider 17.
         */
        public static GridSaveUseCase provideFolderUseCase(ViewModelImpl impl) {
            GridRepository gridRepository = impl.appComponent.syleRenProvider.get();
            return new GridSaveUseCase(gridRepository);
        }

        /**
         * Returns a new ObserveCountUseCase over the desktop repository; cases 4, 7 and 12 use it.
         */
        public static ObserveCountUseCase provideAddVoiceUseCase(ViewModelImpl impl) {
            DesktopRepository datasource = impl.appComponent.desktopRepositoryProvider.get();
            return new ObserveCountUseCase(datasource);
        }

        /**
         * Returns a new FlagReader over the connection wrapper from provider 19; cases 7, 8, 12
         * and 16 take one.
         */
        public static FlagReader provideAudioStateUseCase(ViewModelImpl impl) {
            DesktopConnectionApi connectionApi = impl.appComponent.connectionProvider.get();
            return new FlagReader(connectionApi);
        }

        /**
         * Returns a new TertiaryParams over the parameters datasource from provider 9, for the
         * same four view models as FlagReader.
         */
        public static TertiaryParams provideAudioPlayerUseCase(ViewModelImpl impl) {
            ParametersDatasource parametersDatasource = impl.appComponent.commonDatasourceProvider.get();
            return new TertiaryParams(parametersDatasource);
        }

        /**
         * Returns a new GridLoadUseCase over the grid repository.
         */
        public static GridLoadUseCase provideSoundUseCase(ViewModelImpl impl) {
            GridRepository gridRepository = impl.appComponent.syleRenProvider.get();
            return new GridLoadUseCase(gridRepository);
        }

        /**
         * Returns a new GridDeleteUseCase over the grid repository.
         */
        public static GridDeleteUseCase provideSoundboardUseCase(ViewModelImpl impl) {
            GridRepository gridRepository = impl.appComponent.syleRenProvider.get();
            return new GridDeleteUseCase(gridRepository);
        }

        // Builds the view model that belongs to the given id.
        public static final class ViewModelProvider<T> implements Provider<T> {
            /**
             * Used by cases that read the application-wide providers directly, such as 5 and 7,
             * instead of going through viewModelImpl.
             */
            public final AppComponentImpl appComponent;
            /**
             * Gives access to the instance helper methods, such as provideViewModelDeps, and is
             * the argument passed to the static helpers.
             */
            public final ViewModelImpl viewModelImpl;
            /**
             * An id from 0 to 16, set by the ViewModelImpl constructor in the same order as the
             * class names in ViewModelImpl.a().
             */
            public final int id;

            public ViewModelProvider(AppComponentImpl appComponent, ViewModelImpl viewModelImpl, int id) {
                this.appComponent = appComponent;
                this.viewModelImpl = viewModelImpl;
                this.id = id;
            }

            /**
             * Every case constructs and returns a new view model, and nothing is cached here.
             * Keeping one instance per screen is therefore up to whoever calls get().
             */
            @Override
            public final T get() {
                switch (id) {
                    // AddActionViewModel needs only analytics: a new EventTracker wrapped in an
                    // AnalyticsTracker.
                    case 0: {
                        EventTracker eventTracker = viewModelImpl.provideViewModelDeps();
                        AnalyticsTracker tracker = new AnalyticsTracker(eventTracker);
                        return (T) new AddActionViewModel(tracker);
                    }
                    // Folder creation takes a FolderAnalyticsTracker and a GridClearUseCase over
                    // the grid repository from provider 17.
                    case 1: {
                        EventTracker eventTracker = viewModelImpl.provideViewModelDeps();
                        FolderAnalyticsTracker tracker = new FolderAnalyticsTracker(eventTracker);
                        GridRepository gridRepository = viewModelImpl.appComponent.syleRenProvider.get();
                        GridClearUseCase gridSaveUseCase = new GridClearUseCase(gridRepository);
                        return (T) new AddFolderViewModel(tracker, gridSaveUseCase);
                    }
                    // AddSoundViewModel gets soundboard listing, single-soundboard lookup and
                    // state observation, all over the desktop repository, plus an EventHolder
                    // tracker.
                    case 2: {
                        GetSoundboardsUseCase getSoundboardsUseCase = viewModelImpl.provideGridRepository();
                        DesktopRepository desktopRepository = viewModelImpl.appComponent.desktopRepositoryProvider.get();
                        GetSoundboardUseCase getSoundboardUseCase = new GetSoundboardUseCase(desktopRepository);
                        ObserveStateUseCase observeStateUseCase = ViewModelImpl.provideAddSoundUseCase(viewModelImpl);
                        EventTracker eventTracker = viewModelImpl.provideViewModelDeps();
                        EventHolder tracker = new EventHolder(eventTracker);
                        return (T) new AddSoundViewModel(getSoundboardsUseCase, getSoundboardUseCase, observeStateUseCase, tracker);
                    }
                    // EvvoTecViewModel shares the soundboard-listing and state inputs with case 2
                    // but takes a SoundboardItem as its tracker.
                    case 3: {
                        GetSoundboardsUseCase getSoundboardsUseCase = viewModelImpl.provideGridRepository();
                        ObserveStateUseCase observeStateUseCase = ViewModelImpl.provideAddSoundUseCase(viewModelImpl);
                        EventTracker eventTracker = viewModelImpl.provideViewModelDeps();
                        SoundboardItem tracker = new SoundboardItem(eventTracker);
                        return (T) new EvvoTecViewModel(getSoundboardsUseCase, observeStateUseCase, tracker);
                    }
                    // AddVoiceViewModel combines voice-list, state and count observation with a
                    // new DurationFormatter and an AddVoiceTracker.
                    case 4: {
                        DesktopRepository desktopRepository = viewModelImpl.appComponent.desktopRepositoryProvider.get();
                        ObserveVoiceListUseCase observeVoiceListUseCase = new ObserveVoiceListUseCase(desktopRepository);
                        ObserveStateUseCase observeStateUseCase = ViewModelImpl.provideAddSoundUseCase(viewModelImpl);
                        ObserveCountUseCase observeCountUseCase = ViewModelImpl.provideAddVoiceUseCase(viewModelImpl);
                        DurationFormatter durationFormatter = new DurationFormatter();
                        EventTracker eventTracker = viewModelImpl.provideViewModelDeps();
                        AddVoiceTracker tracker = new AddVoiceTracker(eventTracker);
                        return (T) new AddVoiceViewModel(observeVoiceListUseCase, observeStateUseCase, observeCountUseCase, durationFormatter, tracker);
                    }
                    // Takes the auto-connect use case from application-level provider 18, so its
                    // whole dependency set comes from ProviderSwitch case 18 rather than being
                    // built here.
                    case 5: {
                        AutoConnectToDesktopUseCase autoConnectUseCase = appComponent.autoConnectProvider.get();
                        EventTracker eventTracker = viewModelImpl.provideViewModelDeps();
                        ErrorReportingHolder tracker = new ErrorReportingHolder(eventTracker);
                        return (T) new AutoConnectViewModel(autoConnectUseCase, tracker);
                    }
                    // Three platform use cases, each built over its own get() of provider 1, are
                    // passed to EltaBexViewModel with an EltaBexEventTracker.
                    case 6: {
                        PlatformModule infoPlatform = viewModelImpl.appComponent.platformProvider.get();
                        CheckPermissionUseCase connectInfoUseCase = new CheckPermissionUseCase(infoPlatform);
                        PlatformModule sharePlatform = viewModelImpl.appComponent.platformProvider.get();
                        RequestPermissionUseCase connectShareUseCase = new RequestPermissionUseCase(sharePlatform);
                        PlatformModule linkPlatform = viewModelImpl.appComponent.platformProvider.get();
                        ShowAppSettingsUseCase connectLinkUseCase = new ShowAppSettingsUseCase(linkPlatform);
                        EventTracker eventTracker = viewModelImpl.provideViewModelDeps();
                        EltaBexEventTracker tracker = new EltaBexEventTracker(eventTracker);
                        return (T) new EltaBexViewModel(connectInfoUseCase, connectShareUseCase, connectLinkUseCase, tracker);
                    }
                    // DevMenuViewModel takes 24 arguments and is the only case that does not call
                    // provideViewModelDeps. Its state use cases and helper view models are built
                    // here over separate get() calls of the desktop repository. Other inputs come
                    // straight from providers 20, 22, 4, 17, 0, 19 and 23.
                    case 7: {
                        DevToolsActionViewModel devToolsActionViewModel = appComponent.devToolsActionProvider.get();
                        // Argument order matters: the five state use cases reach the constructor
                        // as hear-my-voice, voice-changer, background-sound, mute-mic and
                        // mute-sound-effects, in that order.
                        GetHearMyVoiceStateUseCase isDisconnectedUseCase = new GetHearMyVoiceStateUseCase(viewModelImpl.appComponent.desktopRepositoryProvider.get());
                        GetVoiceChangerStateUseCase isSoundboardUserUseCase = new GetVoiceChangerStateUseCase(viewModelImpl.appComponent.desktopRepositoryProvider.get());
                        GetBackgroundSoundStateUseCase isConnectionLostUseCase = new GetBackgroundSoundStateUseCase(viewModelImpl.appComponent.desktopRepositoryProvider.get());
                        GetMuteMicStateUseCase isConnectedUseCase = new GetMuteMicStateUseCase(viewModelImpl.appComponent.desktopRepositoryProvider.get());
                        GetMuteSoundEffectsForMeStateUseCase isSoundboardUseCase = new GetMuteSoundEffectsForMeStateUseCase(viewModelImpl.appComponent.desktopRepositoryProvider.get());
                        ObserveStateUseCase observeStateUseCase = ViewModelImpl.provideAddSoundUseCase(viewModelImpl);
                        ObserveVoiceStateUseCase observeVoiceStateUseCase = viewModelImpl.provideDesktopRepository();
                        ObserveVoiceListUseCase observeVoiceListUseCase = new ObserveVoiceListUseCase(viewModelImpl.appComponent.desktopRepositoryProvider.get());
                        GetSoundboardsUseCase getSoundboardsUseCase = viewModelImpl.provideGridRepository();
                        ObserveCountUseCase observeCountUseCase = ViewModelImpl.provideAddVoiceUseCase(viewModelImpl);
                        DesktopViewModel desktopViewModel = new DesktopViewModel(appComponent.desktopRepositoryProvider.get());
                        DesktopActionViewModel desktopActionViewModel = new DesktopActionViewModel(viewModelImpl.appComponent.desktopRepositoryProvider.get());
                        // ParametersActionViewModel and the later ParametersStateViewModel wrap
                        // the connection wrapper, not the raw datasources from providers 5 and 9.
                        ParametersActionViewModel parametersActionViewModel = new ParametersActionViewModel(viewModelImpl.appComponent.connectionProvider.get());
                        DevToolsViewModel devToolsViewModel = appComponent.cacheProvider.get();
                        MockDesktopDatasource mockDatasource = appComponent.mockDatasourceProvider.get();
                        GridRepository gridRepository = appComponent.syleRenProvider.get();
                        FlagReader flagReader = ViewModelImpl.provideAudioStateUseCase(viewModelImpl);
                        TertiaryParams syleRenUseCase = ViewModelImpl.provideAudioPlayerUseCase(viewModelImpl);
                        PushNotificationsManager pushNotificationsManager = appComponent.datasourceProvider.get();
                        // GetDeviceIdUseCase and the new RepositoryQueryModel are built here; the
                        // injected application also builds its own RepositoryQueryModel in
                        // injectApplication.
                        GetDeviceIdUseCase devPlatformUseCase = new GetDeviceIdUseCase(viewModelImpl.appComponent.platformProvider.get());
                        RepositoryQueryModel repositoryQueryModel = new RepositoryQueryModel(appComponent.desktopRepositoryProvider.get());
                        DesktopConnectionApi connectionApi = appComponent.connectionProvider.get();
                        GeneralSettingsApi generalSettings = appComponent.gridProvider.get();
                        return (T) new DevMenuViewModel(devToolsActionViewModel, isDisconnectedUseCase, isSoundboardUserUseCase,
                                isConnectionLostUseCase, isConnectedUseCase, isSoundboardUseCase, observeStateUseCase,
                                observeVoiceStateUseCase, observeVoiceListUseCase, getSoundboardsUseCase, observeCountUseCase,
                                desktopViewModel, desktopActionViewModel, parametersActionViewModel, devToolsViewModel,
                                mockDatasource, gridRepository, flagReader, syleRenUseCase, pushNotificationsManager,
                                devPlatformUseCase, repositoryQueryModel, connectionApi, generalSettings);
                    }
                    // FolderViewModel takes 14 arguments, most of them from the static helpers.
                    // GridSwitchUseCase and GridResetUseCase are the two grid use cases built
                    // inline over provider 17. The tracker is a FolderBaseViewModel over the
                    // EventTracker, soundboard listing and voice state.
                    case 8: {
                        CheckGridStateUseCase gridLoadUseCase = ViewModelImpl.provideFolderEditUseCase(viewModelImpl);
                        ApplyGridChangeUseCase gridRefreshUseCase = ViewModelImpl.provideSettingsUseCase(viewModelImpl);
                        GridLoadUseCase gridResetUseCase = ViewModelImpl.provideSoundUseCase(viewModelImpl);
                        GridSaveUseCase gridNextUseCase = ViewModelImpl.provideFolderUseCase(viewModelImpl);
                        SettingsPlatformInitializer websocketUseCase = ViewModelImpl.provideWebsocketUseCase(viewModelImpl);
                        GridDeleteUseCase gridSwitchUseCase = ViewModelImpl.provideSoundboardUseCase(viewModelImpl);
                        GridSwitchUseCase gridClearUseCase = new GridSwitchUseCase(viewModelImpl.appComponent.syleRenProvider.get());
                        GridResetUseCase applyGridChangeUseCase = new GridResetUseCase(viewModelImpl.appComponent.syleRenProvider.get());
                        CircleAroundActionUseCase circleAroundActionUseCase = ViewModelImpl.provideMainUseCases(viewModelImpl);
                        // These two helpers are static on AppComponentImpl and take the
                        // application component, not viewModelImpl.
                        RoomGridItemStateMapper gridItemStateMapper = AppComponentImpl.provideDesktopUseCases(appComponent);
                        GridItemUseCases gridItemUseCases = AppComponentImpl.provideConnectionUseCases(appComponent);
                        FlagReader flagReader = ViewModelImpl.provideAudioStateUseCase(viewModelImpl);
                        TertiaryParams syleRenUseCase = ViewModelImpl.provideAudioPlayerUseCase(viewModelImpl);
                        EventTracker eventTracker = viewModelImpl.provideViewModelDeps();
                        GetSoundboardsUseCase getSoundboardsUseCase = viewModelImpl.provideGridRepository();
                        ObserveVoiceStateUseCase observeVoiceStateUseCase = viewModelImpl.provideDesktopRepository();
                        FolderBaseViewModel tracker = new FolderBaseViewModel(eventTracker, getSoundboardsUseCase, observeVoiceStateUseCase);
                        return (T) new FolderViewModel(gridLoadUseCase, gridRefreshUseCase, gridResetUseCase, gridNextUseCase,
                                websocketUseCase, gridSwitchUseCase, gridClearUseCase, applyGridChangeUseCase,
                                circleAroundActionUseCase, gridItemStateMapper, gridItemUseCases, flagReader,
                                syleRenUseCase, tracker);
                    }
                    // GeneralSettingsViewModel takes three app.startup2 settings objects, each
                    // over its own get() of the parameters datasource. app.startup2.StorageModule
                    // is written out in full because the unqualified StorageModule in this file is
                    // the module type used by the component's fields.
                    case 9: {
                        SettingsModule tertiaryParams = new SettingsModule(viewModelImpl.appComponent.commonDatasourceProvider.get());
                        app.startup2.StorageModule secondaryParams = new app.startup2.StorageModule(viewModelImpl.appComponent.commonDatasourceProvider.get());
                        AnalyticsModule primaryParams = new AnalyticsModule(viewModelImpl.appComponent.commonDatasourceProvider.get());
                        ParametersDatasource parametersDatasource = viewModelImpl.appComponent.commonDatasourceProvider.get();
                        PlatformModule platformModule = viewModelImpl.appComponent.platformProvider.get();
                        // PlatformStarter combines the parameters datasource with the platform
                        // module; it is the only one of the four settings objects that needs the
                        // platform.
                        PlatformStarter platformParams = new PlatformStarter(parametersDatasource, platformModule);
                        DisconnectFromVMDesktopUseCase disconnectUseCase = new DisconnectFromVMDesktopUseCase(appComponent.desktopRepositoryProvider.get());
                        // This ParametersViewModel is the imported app.parameters.viewmodel class,
                        // built over the connection wrapper from provider 19.
                        ParametersViewModel parametersSettings = new ParametersViewModel(viewModelImpl.appComponent.connectionProvider.get());
                        EventTracker eventTracker = viewModelImpl.provideViewModelDeps();
                        AnalyticsHolder tracker = new AnalyticsHolder(eventTracker);
                        return (T) new GeneralSettingsViewModel(tertiaryParams, secondaryParams, primaryParams, platformParams,
                                disconnectUseCase, parametersSettings, tracker);
                    }
                    // GetProViewModel takes a ShowPricesUseCase over the desktop repository and an
                    // AnalyticsHolder, the same tracker type as in case 9.
                    case 10: {
                        ShowPricesUseCase showPricesUseCase = new ShowPricesUseCase(viewModelImpl.appComponent.desktopRepositoryProvider.get());
                        EventTracker eventTracker = viewModelImpl.provideViewModelDeps();
                        AnalyticsHolder tracker = new AnalyticsHolder(eventTracker);
                        return (T) new GetProViewModel(showPricesUseCase, tracker);
                    }
                    // For survey submission, SendSurveyResponseUseCase combines the survey
                    // repository from provider 27 with a CloudFunctionsUseCase over the feature
                    // repository from provider 10. The tracker is rating.EventTracker, a separate
                    // class that wraps the app.analytics EventTracker.
                    case 11: {
                        SurveyRepository surveyRepository = viewModelImpl.appComponent.surveyRepositoryProvider.get();
                        FeatureRepository featureRepository = viewModelImpl.appComponent.featureRepositoryProvider.get();
                        CloudFunctionsUseCase cloudFunctionsUseCase = new CloudFunctionsUseCase(featureRepository);
                        SendSurveyResponseUseCase sendSurveyResponseUseCase = new SendSurveyResponseUseCase(surveyRepository, cloudFunctionsUseCase);
                        EventTracker eventTracker = viewModelImpl.provideViewModelDeps();
                        rating.EventTracker tracker = new rating.EventTracker(eventTracker);
                        return (T) new ObteNoViewModel(sendSurveyResponseUseCase, tracker);
                    }
                    // MainGridViewModel takes 21 arguments. It shares the helper-built grid,
                    // circle-menu and item use cases with cases 8 and 16, and adds state, count,
                    // duration and dev-tools inputs. GridRefreshUseCase is the only grid use case
                    // built inline here.
                    case 12: {
                        GetStateUseCase getStateUseCase = AppComponentImpl.provideDesktopDatasource(appComponent);
                        ParametersViewModel parametersSettings = new ParametersViewModel(viewModelImpl.appComponent.connectionProvider.get());
                        ObserveStateUseCase observeStateUseCase = ViewModelImpl.provideAddSoundUseCase(viewModelImpl);
                        ObserveCountUseCase observeCountUseCase = ViewModelImpl.provideAddVoiceUseCase(viewModelImpl);
                        GridRefreshUseCase gridDeleteUseCase = new GridRefreshUseCase(viewModelImpl.appComponent.syleRenProvider.get());
                        CheckGridStateUseCase gridLoadUseCase = ViewModelImpl.provideFolderEditUseCase(viewModelImpl);
                        ApplyGridChangeUseCase gridRefreshUseCase = ViewModelImpl.provideSettingsUseCase(viewModelImpl);
                        GridLoadUseCase gridResetUseCase = ViewModelImpl.provideSoundUseCase(viewModelImpl);
                        GridSaveUseCase gridNextUseCase = ViewModelImpl.provideFolderUseCase(viewModelImpl);
                        SettingsPlatformInitializer websocketUseCase = ViewModelImpl.provideWebsocketUseCase(viewModelImpl);
                        GridDeleteUseCase gridSwitchUseCase = ViewModelImpl.provideSoundboardUseCase(viewModelImpl);
                        CircleAroundActionUseCase circleAroundActionUseCase = ViewModelImpl.provideMainUseCases(viewModelImpl);
                        RoomGridItemStateMapper gridItemStateMapper = AppComponentImpl.provideDesktopUseCases(appComponent);
                        GridItemUseCases gridItemUseCases = AppComponentImpl.provideConnectionUseCases(appComponent);
                        FlagReader flagReader = ViewModelImpl.provideAudioStateUseCase(viewModelImpl);
                        TertiaryParams syleRenUseCase = ViewModelImpl.provideAudioPlayerUseCase(viewModelImpl);
                        // circlemenu.ParametersViewModel is the third ParametersViewModel class in
                        // this file, again built over the connection wrapper.
                        circlemenu.ParametersViewModel checkGridStateUseCase = new circlemenu.ParametersViewModel(viewModelImpl.appComponent.connectionProvider.get());
                        DurationFormatter durationFormatter = new DurationFormatter();
                        // Both dev-tools objects come from application-level providers 22 and 20,
                        // so they go through the same ProviderSwitch cases that the dev menu uses.
                        DevToolsViewModel devToolsViewModel = appComponent.cacheProvider.get();
                        DevToolsActionViewModel devToolsActionViewModel = appComponent.devToolsActionProvider.get();
                        EventTracker eventTracker = viewModelImpl.provideViewModelDeps();
                        GetSoundboardsUseCase getSoundboardsUseCase = viewModelImpl.provideGridRepository();
                        ObserveVoiceStateUseCase observeVoiceStateUseCase = viewModelImpl.provideDesktopRepository();
                        GridScreenTracker tracker = new GridScreenTracker(eventTracker, getSoundboardsUseCase, observeVoiceStateUseCase);
                        return (T) new MainGridViewModel(getStateUseCase, parametersSettings, observeStateUseCase,
                                observeCountUseCase, gridDeleteUseCase, gridLoadUseCase, gridRefreshUseCase, gridResetUseCase,
                                gridNextUseCase, websocketUseCase, gridSwitchUseCase, circleAroundActionUseCase,
                                gridItemStateMapper, gridItemUseCases, flagReader, syleRenUseCase,
                                checkGridStateUseCase, durationFormatter, devToolsViewModel, devToolsActionViewModel, tracker);
                    }
                    // MainViewModel takes the dev-tools state and multi view models from providers
                    // 29 and 30, plus a RepositoryViewModel over the feature repository and a
                    // MainTracker. It also reads general settings and the connection wrapper
                    // directly.
                    case 13: {
                        DevToolsStateViewModel devToolsStateViewModel = appComponent.devToolsStateProvider.get();
                        DevToolsMultiViewModel devToolsMultiViewModel = appComponent.devToolsMultiProvider.get();
                        ParametersStateViewModel parametersState = new ParametersStateViewModel(appComponent.connectionProvider.get());
                        RepositoryViewModel featureFlagsUseCase = new RepositoryViewModel(viewModelImpl.appComponent.featureRepositoryProvider.get());
                        EventTracker eventTracker = viewModelImpl.provideViewModelDeps();
                        MainTracker tracker = new MainTracker(eventTracker);
                        ObserveStateUseCase observeStateUseCase = ViewModelImpl.provideAddSoundUseCase(viewModelImpl);
                        GeneralSettingsApi generalSettings = appComponent.gridProvider.get();
                        DesktopConnectionApi connectionApi = appComponent.connectionProvider.get();
                        return (T) new MainViewModel(devToolsStateViewModel, devToolsMultiViewModel, parametersState,
                                featureFlagsUseCase, tracker, observeStateUseCase, generalSettings, connectionApi);
                    }
                    // ScanQRViewModel creates three separate NetworkSource objects, because
                    // provideWebSocketClient makes a new one per call: one here for the Wi-Fi
                    // check, one inside provideAudioUseCases, and one for
                    // ConnectToVMDesktopUseCase.
                    case 14: {
                        DecodeDesktopConnectionQRUseCase decodeUseCase = new DecodeDesktopConnectionQRUseCase();
                        NetworkSource networkSource = appComponent.provideWebSocketClient();
                        CheckWifiEnabledUseCase checkWifiUseCase = new CheckWifiEnabledUseCase(networkSource);
                        GetReachableIpUseCase getReachableIpUseCase = AppComponentImpl.provideAudioUseCases(appComponent);
                        CheckConnectionUseCase desktopCheckUseCase = new CheckConnectionUseCase(viewModelImpl.appComponent.desktopRepositoryProvider.get());
                        ParametersSettingsViewModel parametersViewModel = new ParametersSettingsViewModel(viewModelImpl.appComponent.connectionProvider.get());
                        DesktopActionViewModel desktopActionViewModel = new DesktopActionViewModel(viewModelImpl.appComponent.desktopRepositoryProvider.get());
                        ParametersActionViewModel parametersActionViewModel = new ParametersActionViewModel(viewModelImpl.appComponent.connectionProvider.get());
                        PlatformViewModel platformViewModel = new PlatformViewModel(appComponent.platformProvider.get());
                        // PrimaryParams and SecondaryParams each get their own get() of the
                        // parameters datasource, the same binding that MainActivity's
                        // PrimaryParams reads.
                        PrimaryParams setFlagUseCase = new PrimaryParams(viewModelImpl.appComponent.commonDatasourceProvider.get());
                        SecondaryParams setSyleRenUseCase = new SecondaryParams(viewModelImpl.appComponent.commonDatasourceProvider.get());
                        JsonEntryWriter jsonEntryWriter = viewModelImpl.appComponent.jsonEntryWriterProvider.get();
                        FeatureRepository featureRepository = viewModelImpl.appComponent.featureRepositoryProvider.get();
                        CloudFunctionsUseCase cloudFunctionsUseCase = new CloudFunctionsUseCase(featureRepository);
                        // UseCaseDependencies pairs the JSON entry writer from provider 31, which
                        // reaches the error logger in provider 32, with a CloudFunctionsUseCase
                        // over the feature repository.
                        UseCaseDependencies connectUseCase = new UseCaseDependencies(jsonEntryWriter, cloudFunctionsUseCase);
                        NetworkSource connectionNetworkSource = viewModelImpl.appComponent.provideWebSocketClient();
                        ConnectToVMDesktopUseCase checkConnectionUseCase = new ConnectToVMDesktopUseCase(connectionNetworkSource);
                        EventTracker eventTracker = viewModelImpl.provideViewModelDeps();
                        OnboardingExitTracker tracker = new OnboardingExitTracker(eventTracker);
                        HandleUrlUseCase scanPlatformUseCase = new HandleUrlUseCase(viewModelImpl.appComponent.platformProvider.get());
                        return (T) new ScanQRViewModel(decodeUseCase, checkWifiUseCase, getReachableIpUseCase,
                                desktopCheckUseCase, parametersViewModel, desktopActionViewModel, parametersActionViewModel,
                                platformViewModel, setFlagUseCase, setSyleRenUseCase, connectUseCase,
                                checkConnectionUseCase, tracker, scanPlatformUseCase);
                    }
                    // SettingsViewModel needs only the desktop state, through a new
                    // GetStateUseCase, and a MenuOptionTracker.
                    case 15: {
                        GetStateUseCase getStateUseCase = AppComponentImpl.provideDesktopDatasource(appComponent);
                        EventTracker eventTracker = viewModelImpl.provideViewModelDeps();
                        MenuOptionTracker tracker = new MenuOptionTracker(eventTracker);
                        return (T) new SettingsViewModel(getStateUseCase, tracker);
                    }
                    // SoundboardViewModel shares the grid helpers with cases 8 and 12. It calls
                    // provideGridRepository twice, once for the view model and once for its
                    // SoundboardGridAdapter tracker, so the two hold different
                    // GetSoundboardsUseCase objects.
                    case 16: {
                        GetSoundboardUseCase getSoundboardUseCase = new GetSoundboardUseCase(viewModelImpl.appComponent.desktopRepositoryProvider.get());
                        GetSoundboardsUseCase getSoundboardsUseCase = viewModelImpl.provideGridRepository();
                        CheckGridStateUseCase gridLoadUseCase = ViewModelImpl.provideFolderEditUseCase(viewModelImpl);
                        ApplyGridChangeUseCase gridRefreshUseCase = ViewModelImpl.provideSettingsUseCase(viewModelImpl);
                        GridLoadUseCase gridResetUseCase = ViewModelImpl.provideSoundUseCase(viewModelImpl);
                        GridSaveUseCase gridNextUseCase = ViewModelImpl.provideFolderUseCase(viewModelImpl);
                        SettingsPlatformInitializer websocketUseCase = ViewModelImpl.provideWebsocketUseCase(viewModelImpl);
                        GridDeleteUseCase gridSwitchUseCase = ViewModelImpl.provideSoundboardUseCase(viewModelImpl);
                        CircleAroundActionUseCase circleAroundActionUseCase = ViewModelImpl.provideMainUseCases(viewModelImpl);
                        RoomGridItemStateMapper gridItemStateMapper = AppComponentImpl.provideDesktopUseCases(appComponent);
                        GridItemUseCases gridItemUseCases = AppComponentImpl.provideConnectionUseCases(appComponent);
                        FlagReader flagReader = ViewModelImpl.provideAudioStateUseCase(viewModelImpl);
                        TertiaryParams syleRenUseCase = ViewModelImpl.provideAudioPlayerUseCase(viewModelImpl);
                        EventTracker eventTracker = viewModelImpl.provideViewModelDeps();
                        GetSoundboardsUseCase trackerSoundboardsUseCase = viewModelImpl.provideGridRepository();
                        ObserveVoiceStateUseCase observeVoiceStateUseCase = viewModelImpl.provideDesktopRepository();
                        SoundboardGridAdapter tracker = new SoundboardGridAdapter(eventTracker, trackerSoundboardsUseCase, observeVoiceStateUseCase);
                        return (T) new SoundboardViewModel(getSoundboardUseCase, getSoundboardsUseCase, gridLoadUseCase,
                                gridRefreshUseCase, gridResetUseCase, gridNextUseCase, websocketUseCase, gridSwitchUseCase,
                                circleAroundActionUseCase, gridItemStateMapper, gridItemUseCases, flagReader,
                                syleRenUseCase, tracker);
                    }
                    // An id outside 0 to 16 lands here; for example, id 17 throws
                    // AssertionError(17). The ViewModelImpl constructor only creates ids 0 to 16.
                    default:
                        throw new AssertionError(id);
                }
            }
        }
    }

    /**
     * Activity component builder returned by ActivityRetainedImpl.a(). It is used as activity(...)
     * followed by build(), and build() yields an ActivityImpl tied to the same application and
     * retained components.
     */
    public static final class FragmentBuilder implements ActivityComponentBuilder {
        public Activity hostActivity;
        public final AppComponentImpl appComponent;
        public final ActivityRetainedImpl activityRetainedImpl;

        public FragmentBuilder(AppComponentImpl appComponent, ActivityRetainedImpl activityRetainedImpl) {
            this.appComponent = appComponent;
            this.activityRetainedImpl = activityRetainedImpl;
        }

        /**
         * Returns this so that build() can be chained after it.
         */
        @Override
        public FragmentBuilder activity(Activity activity) {
            this.hostActivity = activity;
            return this;
        }

        /**
         * Each call returns a new ActivityImpl sharing the stored application and retained
         * components.
         */
        @Override
        public ActivityComponent build() {
            return new ActivityImpl(this.appComponent, this.activityRetainedImpl);
        }

    }

    /**
     * View-model component builder. Each build() returns a new ViewModelImpl, so a view model
     * requested through it gets a new set of ViewModelProviders.
     */
    public static final class ViewModelBuilder implements ViewModelComponentBuilder {
        public SavedStateHandle lifecycleOwner;
        public final AppComponentImpl appComponent;
        public final ActivityRetainedImpl activityRetainedImpl;

        public ViewModelBuilder(AppComponentImpl appComponent, ActivityRetainedImpl activityRetainedImpl) {
            this.appComponent = appComponent;
            this.activityRetainedImpl = activityRetainedImpl;
        }

        /**
         * Returns this so that the remaining builder calls can be chained.
         */
        @Override
        public ViewModelBuilder savedStateHandle(SavedStateHandle handle) {
            this.lifecycleOwner = handle;
            return this;
        }

        /**
         * No view model binding is scoped to the view model's lifecycle, so it is not kept.
         */
        @Override
        public ViewModelBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
            return this;
        }

        /**
         * Passes on only the two components; the new ViewModelImpl builds its 17 providers in its
         * constructor.
         */
        @Override
        public ViewModelComponent build() {
            return new ViewModelImpl(this.appComponent, this.activityRetainedImpl);
        }

    }

    /**
     * Service component whose only member is field injection of the messaging service.
     */
    public static final class ServiceBuilder extends AppServiceComponent {
        public final AppComponentImpl appComponent;

        public ServiceBuilder(AppComponentImpl appComponent) {
            this.appComponent = appComponent;
        }

        /**
         * Sets two fields: a PreferenceStore newly made by provideAudioSession, and the push
         * manager from provider 0. This store is a different object from the one built inside
         * provider 0's manager.
         */
        @Override
        public final void injectMessagingService(VMFirebaseMessagingService service) {
            PreferenceStore prefs = AppComponentImpl.provideAudioSession(this.appComponent);
            service.preferenceStore = prefs;

            PushNotificationsManager manager = this.appComponent.datasourceProvider.get();
            service.pushNotificationsManager = manager;
        }
    }

    /**
     * Service component builder, reached through AppComponentImpl.a(); build() returns a
     * ServiceBuilder.
     */
    public static final class ActivityBuilder implements ServiceComponentBuilder {
        public final AppComponentImpl appComponent;

        public ActivityBuilder(AppComponentImpl appComponent) {
            this.appComponent = appComponent;
        }

        /**
         * The service component needs nothing of the service itself.
         */
        @Override
        public ActivityBuilder service(Service service) {
            return this;
        }

        /**
         * Each call returns a new ServiceBuilder over the same application component.
         */
        @Override
        public ServiceComponent build() {
            return new ServiceBuilder(this.appComponent);
        }
    }

    /**
     * Retained-activity builder returned by AppComponentImpl.c().
     */
    public static final class ActivityRetainedBuilder implements ActivityRetainedComponentBuilder {
        public final AppComponentImpl appComponent;

        public ActivityRetainedBuilder(AppComponentImpl appComponent) {
            this.appComponent = appComponent;
        }

        /**
         * No binding reads the activity's saved state, so the holder is not kept.
         */
        @Override
        public ActivityRetainedBuilder savedStateHandleHolder(SavedStateHandleHolder holder) {
            return this;
        }

        /**
         * Each call returns a new ActivityRetainedImpl, which creates its own lifecycle holder.
         */
        @Override
        public ActivityRetainedComponent build() {
            return new ActivityRetainedImpl(this.appComponent);
        }

    }

    /**
     * Retained-activity component: it holds one lifecycle object and hands out activity builders
     * that point back to itself.
     */
    public static final class ActivityRetainedImpl extends AppActivityRetainedComponent {
        public final AppComponentImpl appComponent;
        /**
         * Passed to every FragmentBuilder so that activity and view-model components can refer to
         * this retained component.
         */
        public final ActivityRetainedImpl selfRef;
        /**
         * Raw Provider, so b() casts the value it returns.
         */
        public Provider cachedComponent;

        public ActivityRetainedImpl(AppComponentImpl appComponent) {
            this.selfRef = this;
            this.appComponent = appComponent;
            // DoubleCheck.provider wraps ActivityRetainedProvider so that the first get() creates
            // the RetainedLifecycleImpl and later calls, including concurrent ones, return that
            // same object.
            this.cachedComponent = DoubleCheck.provider(new ActivityRetainedImpl.ActivityRetainedProvider<>());
        }

        /**
         * Each call returns a new FragmentBuilder that shares this retained component.
         */
        @Override
        public final ActivityComponentBuilder a() {
            return new FragmentBuilder(this.appComponent, this.selfRef);
        }

        /**
         * Returns the same RetainedLifecycleImpl on every call for this component, because of the
         * DoubleCheck wrapper around the provider.
         */
        @Override
        public final ActivityRetainedLifecycle b() {
            return (ActivityRetainedLifecycle) this.cachedComponent.get();
        }

        /**
         * Makes a new RetainedLifecycleImpl on each call; only the DoubleCheck around it limits it
         * to one per component.
         */
        public static final class ActivityRetainedProvider<T> implements Provider<T> {
            @Override
            public final T get() {
                return (T) new RetainedLifecycleImpl();
            }
        }
    }

    /**
     * Builds the grid-item state mapper for cases 8, 12 and 16. It uses a new GridBaseViewModel,
     * the voice-state use case and five state use cases, each over its own desktop-repository
     * get(). It adds the two no-argument circle-menu use cases from providers 25 and 26.
     */
    public static RoomGridItemStateMapper provideDesktopUseCases(AppComponentImpl appComponent) {
        // Fails with NullPointerException on a null component before any use case is constructed.
        Objects.requireNonNull(appComponent);
        GridBaseViewModel baseViewModel = new GridBaseViewModel();
        ObserveVoiceStateUseCase voiceStateUseCase = new ObserveVoiceStateUseCase(appComponent.desktopRepositoryProvider.get());
        GetMuteMicStateUseCase isConnectedUseCase = new GetMuteMicStateUseCase(appComponent.desktopRepositoryProvider.get());
        GetBackgroundSoundStateUseCase isConnectionLostUseCase = new GetBackgroundSoundStateUseCase(appComponent.desktopRepositoryProvider.get());
        GetHearMyVoiceStateUseCase isDisconnectedUseCase = new GetHearMyVoiceStateUseCase(appComponent.desktopRepositoryProvider.get());
        GetMuteSoundEffectsForMeStateUseCase isSoundboardUseCase = new GetMuteSoundEffectsForMeStateUseCase(appComponent.desktopRepositoryProvider.get());
        GetVoiceChangerStateUseCase isSoundboardUserUseCase = new GetVoiceChangerStateUseCase(appComponent.desktopRepositoryProvider.get());

        // The five state use cases are passed as mute-mic, background-sound, hear-my-voice,
        // mute-sound-effects and voice-changer, which differs from the order used in
        // DevMenuViewModel.
        return new RoomGridItemStateMapper(
                baseViewModel,
                voiceStateUseCase,
                isConnectedUseCase,
                isConnectionLostUseCase,
                isDisconnectedUseCase,
                isSoundboardUseCase,
                isSoundboardUserUseCase,
                appComponent.surveyProvider.get(),
                appComponent.surveyRemoteProvider.get()
        );
    }

    /**
     * Bundles six item use cases for the grid screens. Five are built over the desktop repository,
     * each with its own get(). LoadVoiceUseCase uses the grid repository from provider 17 and the
     * general settings from provider 23.
     */
    public static GridItemUseCases provideConnectionUseCases(AppComponentImpl appComponent) {
        DesktopRepository desktopDatasource = appComponent.desktopRepositoryProvider.get();
        SettingsUseCase settingsUseCase = new SettingsUseCase(desktopDatasource);

        DesktopRepository datasource = appComponent.desktopRepositoryProvider.get();
        GetSoundboardUseCase getSoundboardUseCase = new GetSoundboardUseCase(datasource);

        DesktopRepository repositoryDatasource = appComponent.desktopRepositoryProvider.get();
        RepositoryUseCaseHolder repositoryUseCaseHolder = new RepositoryUseCaseHolder(repositoryDatasource);

        LoadVoiceUseCase loadVoiceUseCase = new LoadVoiceUseCase(
                appComponent.syleRenProvider.get(),
                appComponent.gridProvider.get()
        );

        DesktopRepository stateDatasource = appComponent.desktopRepositoryProvider.get();
        ObserveStateUseCase observeStateUseCase = new ObserveStateUseCase(stateDatasource);

        DesktopRepository cloudDatasource = appComponent.desktopRepositoryProvider.get();
        CloudFunctionsUseCase cloudFunctionsUseCase = new CloudFunctionsUseCase(cloudDatasource);

        return new GridItemUseCases(
                settingsUseCase,
                getSoundboardUseCase,
                repositoryUseCaseHolder,
                loadVoiceUseCase,
                observeStateUseCase,
                cloudFunctionsUseCase
        );
    }

    /**
     * Returns a new PreferenceStoreImpl over the Application on every call. Cases 0, 5, 9, 11 and
     * 24, provideViewModelDeps and ServiceBuilder therefore each receive their own store object.
     * preferenceModule is only null-checked.
     */
    public static PreferenceStore provideAudioSession(AppComponentImpl appComponent) {
        PreferenceModule module = appComponent.preferenceModule;
        Application app = ApplicationContextModule_ProvideApplicationFactory.provideApplication(appComponent.appModule);
        Objects.requireNonNull(module);
        return new PreferenceStoreImpl(app);
    }

    /**
     * Returns a new GetStateUseCase over the desktop repository; used by case 18 and by view
     * models 12 and 15.
     */
    public static GetStateUseCase provideDesktopDatasource(AppComponentImpl appComponent) {
        DesktopRepository datasource = appComponent.desktopRepositoryProvider.get();
        return new GetStateUseCase(datasource);
    }

    /**
     * Builds a GetReachableIpUseCase from a new NetworkSource, a DesktopViewModel over the desktop
     * repository and a PlatformViewModel over the platform module. Used by case 18 and
     * ScanQRViewModel.
     */
    public static GetReachableIpUseCase provideAudioUseCases(AppComponentImpl appComponent) {
        NetworkSource networkSource = appComponent.provideWebSocketClient();
        DesktopViewModel desktopViewModel = new DesktopViewModel(appComponent.desktopRepositoryProvider.get());
        PlatformViewModel platformViewModel = new PlatformViewModel(appComponent.platformProvider.get());
        return new GetReachableIpUseCase(
                networkSource,
                desktopViewModel,
                platformViewModel
        );
    }

    /**
     * An instance method, unlike the static helpers around it, because it reads this component's
     * networkModule and appModule. It returns a new NetworkInterfaceSource over the Application on
     * each call.
     */
    public final NetworkSource provideWebSocketClient() {
        RemoteConfigSourceModule networkModule = this.networkModule;
        Application application = ApplicationContextModule_ProvideApplicationFactory.provideApplication(this.appModule);
        Objects.requireNonNull(networkModule);
        return new NetworkInterfaceSource(application);
    }

    /**
     * Activity component. It injects MainActivity and supplies Hilt with the view-model names and
     * builder that lead to ViewModelImpl.
     */
    public static final class ActivityImpl extends AppActivityComponent {
        public final AppComponentImpl appComponent;
        public final ActivityRetainedImpl activityRetainedImpl;

        public ActivityImpl(AppComponentImpl appComponent, ActivityRetainedImpl activityRetainedImpl) {
            this.appComponent = appComponent;
            this.activityRetainedImpl = activityRetainedImpl;
        }

        /**
         * Lists the same 17 class names as ViewModelImpl.a(), in the same order. Adding a view
         * model means adding its name to both lists.
         */
        @Override
        public final Set<String> c() {
            ArrayList set = new ArrayList(17);
            set.add("net.syravan.controller.presentation.viewmodel.addaction.AddActionViewModel");
            set.add("net.syravan.controller.presentation.viewmodel.addfolder.AddFolderViewModel");
            set.add("net.syravan.controller.presentation.viewmodel.addsound.AddSoundViewModel");
            set.add("net.syravan.controller.presentation.viewmodel.evvotec.EvvoTecViewModel");
            set.add("net.syravan.controller.presentation.viewmodel.addvoice.AddVoiceViewModel");
            set.add("net.syravan.controller.presentation.viewmodel.connection.AutoConnectViewModel");
            set.add("net.syravan.controller.presentation.viewmodel.eltabex.EltaBexViewModel");
            set.add("net.syravan.controller.presentation.viewmodel.dev.DevMenuViewModel");
            set.add("net.syravan.controller.presentation.viewmodel.folder.FolderViewModel");
            set.add("net.syravan.controller.presentation.viewmodel.settings.GeneralSettingsViewModel");
            set.add("net.syravan.controller.presentation.viewmodel.getpro.GetProViewModel");
            set.add("net.syravan.controller.presentation.viewmodel.obteno.ObteNoViewModel");
            set.add("net.syravan.controller.presentation.viewmodel.grid.MainGridViewModel");
            set.add("net.syravan.controller.presentation.viewmodel.main.MainViewModel");
            set.add("net.syravan.controller.presentation.viewmodel.scanqr.ScanQRViewModel");
            set.add("net.syravan.controller.presentation.viewmodel.settings.SettingsViewModel");
            set.add("net.syravan.controller.presentation.viewmodel.soundboard.SoundboardViewModel");

            // With 17 entries, neither the empty branch nor the single-element branch applies: the
            // list is copied into a HashSet and wrapped as unmodifiable. A duplicated name would
            // collapse to one entry in that set.
            return (Set) (set.isEmpty() ? Collections.emptySet() :
                    set.size() == 1 ? Collections.singleton(set.get(0)) :
                            Collections.unmodifiableSet(new HashSet(set)));
        }

        /**
         * Each call returns a new ViewModelBuilder over the same application and retained
         * components.
         */
        @Override
        public final ViewModelComponentBuilder d() {
            return new ViewModelBuilder(this.appComponent, this.activityRetainedImpl);
        }

        /**
         * Calls c() for the class names, passes them through viewModelKeys, and hands the result
         * together with a new ViewModelBuilder to Hilt's InternalFactoryFactory.
         */
        @Override
        public final DefaultViewModelFactories.InternalFactoryFactory a() {
            Set<String> viewModelClasses = c();
            ViewModelBuilder builder = new ViewModelBuilder(this.appComponent, this.activityRetainedImpl);
            return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(viewModelKeys(viewModelClasses), builder);
        }

        /**
         * Sets nine fields on MainActivity. Four objects are constructed here: PrimaryParams over
         * the parameters datasource, SettingsUseCase and RepositoryUseCaseHolder over the feature
         * repository, and RepositoryQueryModel over the desktop repository. The other five come
         * straight from providers 0, 1, 13, 8 and 14.
         */
        @Override
        public final void injectMainActivity(MainActivity activity) {
            PrimaryParams primaryParams = new PrimaryParams(this.appComponent.commonDatasourceProvider.get());
            activity.getSleepModeUseCase = primaryParams;

            PushNotificationsManager manager = this.appComponent.datasourceProvider.get();
            activity.pushNotificationsManager = manager;

            // SettingsUseCase and the RepositoryUseCaseHolder below are built over the feature
            // repository here, while provideConnectionUseCases builds the same two types over the
            // desktop repository.
            SettingsUseCase settingsUseCase = new SettingsUseCase(this.appComponent.featureRepositoryProvider.get());
            activity.settingsUseCase = settingsUseCase;

            RepositoryUseCaseHolder repositoryUseCaseHolder = new RepositoryUseCaseHolder(this.appComponent.featureRepositoryProvider.get());
            activity.destroyRemoteConfigUseCase = repositoryUseCaseHolder;

            PlatformModule platformModule = this.appComponent.platformProvider.get();
            activity.platformModule = platformModule;

            SyleRenManager syleRen = this.appComponent.roomSyleRenProvider.get();
            activity.syleRenManager = syleRen;

            CacheDatasource cachePersistence = this.appComponent.cacheDatasourceProvider.get();
            activity.cachePersistenceManager = cachePersistence;

            EventDispatcher dispatcher = this.appComponent.eventDispatcherProvider.get();
            activity.eventDispatcher = dispatcher;

            RepositoryQueryModel queryModel = new RepositoryQueryModel(this.appComponent.desktopRepositoryProvider.get());
            activity.repositoryQueryModel = queryModel;
        }
    }
}
