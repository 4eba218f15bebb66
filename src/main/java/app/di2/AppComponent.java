/*
 * Wires the App's dependency graph and sends each screen's injection to its own subcomponent.
 * factory().create(app) rejects a null App. The constructor then runs initialize, which assigns
 * the application-wide providers in dependency order and caches the database, repository, remote
 * API, cipher, both mappers, transfer service, Gson, QR parser and language DAO with DoubleCheck.
 * inject(app) gives the App a DispatchingAndroidInjector whose map goes from a screen or dialog
 * class to a provider of that class's subcomponent factory. When a registered screen is injected,
 * its factory builds an inner subcomponent that reads the outer provider fields, sets the screen's
 * injector and, except in the four dialog subcomponents, hands it a ViewModelFactory keyed by view
 * model class.
 */
package app.di2;

import accountdashboard.presentation.AccountDashboardViewModel;
import accountdashboard.presentation.AuthViewModelProvider;
import accountdashboard.presentation.SignUpViewModel;
import accountdashboard.presentation.SignUpViewModelProvider;

import accounts.AccountsViewModel;
import accounts.AccountsViewModel_Factory;
import app.accounts.AccountsNavigator;

import accounts2.AccountsFragment;

import app.accountdashboard.ui.AccountDashboardFragment;
import app.accountdashboard.ui.AccountDetailsFragment;
import app.accountdashboard.ui.AccountSettingsFragment;
import app.accountdashboard.ui.RegistrationFragment;

import app.tornevan.TorneVanFragment;

import app.navigation.Navigator;

import app.callback.ConfigCallback;
import app.callback.KeyCallback;
import app.callback.ServiceCallback;

import app.clipboard.ClipboardCopier;

import app.contract.ContractHolder;

import app.crypto.AesCipher;

import app.di.DefaultConfig;
import app.di.DefaultConfigProvider;
import app.di.SignUpInfoFragment;

import app.di.activity.ViewModelInjector;

import dagger.android.AndroidInjector;
import dagger.android.DaggerApplication_MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;

import app.di.clipboard.ClipboardCopierFactory;

import dagger.internal.InstanceFactory;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;
import dagger.internal.DoubleCheck;

import app.di.language.LanguageDaoFactory;

import dagger.android.support.DaggerAppCompatActivity_MembersInjector;
import dagger.android.support.DaggerDialogFragment_MembersInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import app.di.models.ModelSubcomponent;

import app.di.subcomponents.NavigatorFactory;
import app.di.subcomponents.FragmentSubcomponent;
import app.di.subcomponents.RegistrationFragmentSubcomponent;
import app.di.subcomponents.ViewSubcomponent;
import app.di.subcomponents.WorkerSubcomponent;

import app.di.viewmodels.ExportAccountInteractorFactory;
import app.di.viewmodels.ViewModelSubcomponent;

import app.di.widgets.ImportAccountInteractorFactory;
import app.di.widgets.WidgetSubcomponent;

import app.di3.QrParserFactory;

import app.di4.DeleteAccountInteractorFactory;
import app.di4.AddAccountInteractorFactory;
import app.di4.ChangeDefaultAccountInteractorFactory;
import app.di4.LocalDatabaseFactory;
import app.di4.LocalRepositoryFactory;

import app.dialog.ConfirmDialog;
import app.dialog.EditDialog;
import app.dialog.InfoDialog;

import app.export.ExportAccountViewModel;
import app.export.ExportAccountViewModelFactory;

import app.export.domain.ExportAccountInteractor;

import app.factory.AccountToBackupMapperFactory;
import app.factory.AccountTransferServiceFactory;
import app.factory.AesCipherFactory;
import app.factory.BackupToAccountMapperFactory;

import app.fragments.ViewModelFragment;

import app.deleteaccount.DeleteAccountInteractor;
import app.interactor.AddAccountInteractor;
import app.interactor.ChangeDefaultAccountInteractor;

import app.language.LanguageDao;

import app.mapper.AccountToBackupMapper;
import app.mapper.BackupToAccountMapper;

import app.navigation.AccountNavigation;
import app.navigation.AccountNavigatorProvider;

import app.network.ApiService;

import app.qr.QrParser;

import app.scanner.ScanStatusFragment;
import app.scanner.ScanStatusViewModel;
import app.scanner.ScanStatusViewModelFactory;

import com.google.gson.Gson;

import app.signup.AccountSyncer;
import app.signup.ClassicAuthorization;
import app.signup.ServiceAuthorizer;
import app.signup.ServiceAuthorizerFactory;
import app.signup.SignUpInteractor;

import app.repository.LocalRepository;

import app.ui2.MainActivityFieldSetter;
import app.ui2.MainPresenter;
import app.ui2.MainPresenterFactory;
import app.ui2.ShareActivitySetters;

import app.viewmodel.FactoryBinder;

import app.welcome.WelcomeFragment;

import ecosystem54.android.feature.welcome.presentation.WelcomeViewModel;
import ecosystem54.android.feature.welcome.presentation.WelcomeViewModelFactory;

import tornevan.TorneVanViewModel;
import tornevan.TorneVanViewModelFactory;

import account.transfer.AccountTransferService;

import di.SignUpInteractorFactory;
import di.ClassicAuthorizationFactory;
import di.RemoteApiFactory;
import di.AccountSyncerFactory;
import di.GsonFactory;

import feature.importaccount.ImportAccountViewModel;
import feature.importaccount.ImportAccountViewModelFactory;

import feature.importaccount.ImportAccountDialog;
import feature.importaccount.dialog.ImportAccountDialogInjector;

import feature.importaccount.domain.ImportAccountInteractor;

import ecosystem54.android.App;
import ecosystem54.android.domain.storage_local.database.LocalDatabase;
import ecosystem54.android.ui.MainActivity;
import ecosystem54.android.ui.ShareActivity;

import javax.inject.Provider;

import androidx.lifecycle.ViewModel;

import java.util.Collections;
import java.util.Map;

import ui.EventViewModel;
import ui.EventViewModelFactory;
import ui.InternetErrorFragment;

import scanner.ScannerFragment;
import scanner.ScannerViewModel;
import scanner.ScannerViewModelFactory;

/**
 * Root component. It is created once per App through factory(), holds the application-wide
 * providers, and gives every registered screen or dialog a dispatching injector and, for most of
 * them, a ViewModel factory.
 */
public final class AppComponent implements AppInjector {
  /**
   * This field and the others through shareActivityInjectorProvider each hold a provider whose
   * get() builds a new subcomponent factory. The factory type in the field's declaration decides
   * which screen class the field can serve. The field's name does not. Here KeyCallback.Factory
   * pairs with InfoDialog.
   */
  private Provider<KeyCallback.Factory> infoDialogInjectorProvider;

  /**
   * Typed by ServiceCallback.Factory, whose create takes an EditDialog and returns an
   * EditDialogSubcomponentImpl.
   */
  private Provider<ServiceCallback.Factory> editDialogInjectorProvider;

  /**
   * Typed by ConfigCallback.Factory, whose create takes a ConfirmDialog and returns a
   * ConfirmDialogSubcomponentImpl.
   */
  private Provider<ConfigCallback.Factory> confirmDialogInjectorProvider;

  /**
   * Its factory, WorkerSubcomponentFactory, builds a WorkerSubcomponentImpl for an
   * AccountDashboardFragment.
   */
  private Provider<WorkerSubcomponent.Factory> accountDashboardFragmentInjectorProvider;

  /**
   * Its factory, ViewSubcomponentFactory, builds a ViewSubcomponentImpl for an
   * AccountDetailsFragment.
   */
  private Provider<ViewSubcomponent.Factory> accountDetailsFragmentInjectorProvider;

  /**
   * Its factory builds a RegistrationFragmentSubcomponentImpl for a RegistrationFragment.
   */
  private Provider<RegistrationFragmentSubcomponent.Factory> registrationFragmentInjectorProvider;

  /**
   * Its factory, FragmentSubcomponentFactory, builds a FragmentSubcomponentImpl for an
   * AccountSettingsFragment.
   */
  private Provider<FragmentSubcomponent.Factory> accountSettingsFragmentInjectorProvider;

  /**
   * Typed by AccountNavigation.Factory, which serves AccountsFragment through
   * AccountsFragmentSubcomponentFactory.
   */
  private Provider<AccountNavigation.Factory> accountsFragmentInjectorProvider;

  /**
   * Typed by ContractHolder.Factory, which serves TorneVanFragment through
   * TorneVanFragmentSubcomponentFactory.
   */
  private Provider<ContractHolder.Factory> torneVanFragmentInjectorProvider;

  /**
   * Its factory, ViewModelSubcomponentFactory, serves ViewModelFragment.
   */
  private Provider<ViewModelSubcomponent.Factory> viewModelFragmentInjectorProvider;

  /**
   * Typed by ModelSubcomponent.Factory, which serves ImportAccountDialog through
   * ModelSubcomponentFactory.
   */
  private Provider<ModelSubcomponent.Factory> importAccountDialogInjectorProvider;

  /**
   * Typed by WidgetSubcomponent.Factory, which serves WelcomeFragment.
   */
  private Provider<WidgetSubcomponent.Factory> welcomeFragmentInjectorProvider;

  /**
   * Typed by ProcessorSubcomponent.Factory, which serves InternetErrorFragment.
   */
  private Provider<ProcessorSubcomponent.Factory> internetErrorFragmentInjectorProvider;

  /**
   * Typed by ScreenSubcomponent.Factory, which serves ScanStatusFragment.
   */
  private Provider<ScreenSubcomponent.Factory> scanStatusFragmentInjectorProvider;

  /**
   * Typed by ControllerSubcomponent.Factory, which serves SignUpInfoFragment.
   */
  private Provider<ControllerSubcomponent.Factory> signUpInfoFragmentInjectorProvider;

  /**
   * Typed by ScannerSubcomponent.Factory, which serves ScannerFragment.
   */
  private Provider<ScannerSubcomponent.Factory> scannerFragmentInjectorProvider;

  /**
   * The factory serves MainActivity. Unlike the fragment factories, the subcomponent it builds
   * also sets the activity's LanguageDao.
   */
  private Provider<MainActivitySubcomponent.Factory> mainActivityInjectorProvider;

  /**
   * The factory serves ShareActivity. The subcomponent it builds also sets four extra fields on
   * the activity.
   */
  private Provider<ShareActivitySubcomponent.Factory> shareActivityInjectorProvider;

  /**
   * Holds the single App given to AppComponentFactory.create, so every get() returns that same
   * object. The clipboard, navigator, accounts navigator, database, export, import, main presenter
   * and language DAO providers all start from it.
   */
  private Provider<App> appProvider;

  /**
   * Not wrapped in DoubleCheck, so nothing in this component caches what it returns. The dashboard
   * and TorneVan view model providers read it.
   */
  private Provider<ClipboardCopier> clipboardCopierProvider;

  /**
   * Read by the dashboard view model provider in each subcomponent and by the WelcomeViewModel
   * provider built in each viewModelProviders() call.
   */
  private Provider<Navigator> navigatorProvider;

  /**
   * Cached, so however many times the repository factory calls get(), it sees one LocalDatabase
   * per component. The repository is its only reader here.
   */
  private Provider<LocalDatabase> databaseProvider;

  /**
   * The cached LocalRepository. Nearly every interactor, view model provider and activity setter
   * in this component reads it, so all screens injected from one component share one repository
   * object.
   */
  private Provider<LocalRepository> localRepositoryProvider;

  /**
   * Left as the bare factory object. The add interactor, the accounts view model and the cast in
   * the delete-interactor line all receive this same provider.
   */
  private Provider<ChangeDefaultAccountInteractor> changeDefaultAccountInteractorProvider;

  /**
   * Its only reader is the AccountDashboardViewModel provider in each subcomponent.
   */
  private Provider<DeleteAccountInteractor> deleteAccountInteractorProvider;

  /**
   * The cached remote API. The syncer, authorizer, classic authorization and sign-up providers
   * read it, and so do the serviceAuthorizer, classicAuthorization and accountSyncer methods. All
   * of them therefore share one instance.
   */
  private Provider<ApiService> apiServiceProvider;

  /**
   * Feeds the dashboard view model provider. ShareActivity does not use it and receives its syncer
   * from accountSyncer() instead.
   */
  private Provider<AccountSyncer> accountSyncerProvider;

  /**
   * Passed to both ClassicAuthorizationFactory and SignUpInteractorFactory. The import dialog does
   * not read it and takes a new object from addAccountInteractor() instead.
   */
  private Provider<AddAccountInteractor> addAccountInteractorProvider;

  /**
   * Read only inside initialize, where the classic authorization line casts it back to
   * ServiceAuthorizerFactory.
   */
  private Provider<ServiceAuthorizer> serviceAuthorizerProvider;

  /**
   * Read by the sign-up and scanner view model providers, and cast back to
   * ClassicAuthorizationFactory for the sign-up interactor.
   */
  private Provider<ClassicAuthorization> classicAuthorizationProvider;

  /**
   * Paired with classicAuthorizationProvider in both the sign-up and scanner view model providers.
   */
  private Provider<SignUpInteractor> signUpInteractorProvider;

  /**
   * Its only reader is AccountsViewModel_Factory.
   */
  private Provider<AccountsNavigator> accountsNavigatorProvider;

  /**
   * Cached cipher built with no inputs. Its only reader is the transfer service factory.
   */
  private Provider<AesCipher> aesCipherProvider;

  /**
   * Cached, built with no inputs, and read only by the transfer service factory.
   */
  private Provider<AccountToBackupMapper> accountToBackupMapperProvider;

  /**
   * Cached, built with no inputs, and read only by the transfer service factory.
   */
  private Provider<BackupToAccountMapper> backupToAccountMapperProvider;

  /**
   * Cached, so the export interactor and the import dialog both reach one AccountTransferService
   * built over the cached cipher and the two mappers.
   */
  private Provider<AccountTransferService> accountTransferServiceProvider;

  /**
   * Not cached. It is built from the App and the cached transfer service and read by
   * ExportAccountViewModelFactory.
   */
  private Provider<ExportAccountInteractor> exportAccountInteractorProvider;

  /**
   * Built from the App provider alone and read by ImportAccountViewModelFactory.
   */
  private Provider<ImportAccountInteractor> importAccountInteractorProvider;

  /**
   * Cached Gson. QrParserFactory is its only reader.
   */
  private Provider<Gson> gsonProvider;

  /**
   * Passed to ScannerViewModelFactory in every subcomponent that has view model providers.
   */
  private Provider<QrParser> qrParserProvider;

  /**
   * Cached, so every MainActivity injection from this component receives the same LanguageDao
   * object.
   */
  private Provider<LanguageDao> languageDaoProvider;

  /**
   * Private, so the only way to build one is AppComponentFactory.create, which checks the App for
   * null first.
   */
  private AppComponent(App app) {
    // Every provider field is assigned before the constructor returns. No subcomponent can exist
    // before then, so none of them reads a null field.
    initialize(app);
  }

  /**
   * Builds a new dispatching injector for this call, stores it on the App and hands back the same
   * App.
   */
  private App injectApp(App instance) {
    // The injector keeps the provider map built at this moment. The subcomponent factories inside
    // it are made only when a screen is later injected.
    DaggerApplication_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjector());
    return instance;
  }

  /**
   * The order of the application-level assignments matters. Each create call receives the provider
   * objects as they are at that moment, so a field must be assigned before any line that passes it
   * on. For example, databaseProvider feeds localRepositoryProvider, which is then passed on by eight later
   * lines here. Moving the localRepositoryProvider line above the databaseProvider line would hand null to
   * LocalRepositoryFactory. The eighteen anonymous subcomponent providers only name their factory
   * classes, so their order among themselves is free.
   */
  private void initialize(final App appInstance) {
    // The dispatching injector calls get() when a ConfirmDialog is injected. Each call allocates a
    // new ConfirmDialogSubcomponentFactory, which declares no fields of its own.
    this.confirmDialogInjectorProvider = new Provider<ConfigCallback.Factory>() {
      @Override
      public ConfigCallback.Factory get() {
        return new ConfirmDialogSubcomponentFactory();
      }
    };
    // get() returns a new EditDialogSubcomponentFactory for each EditDialog injection.
    this.editDialogInjectorProvider = new Provider<ServiceCallback.Factory>() {
      @Override
      public ServiceCallback.Factory get() {
        return new EditDialogSubcomponentFactory();
      }
    };
    // get() returns a new InfoDialogSubcomponentFactory for each InfoDialog injection.
    this.infoDialogInjectorProvider = new Provider<KeyCallback.Factory>() {
      @Override
      public KeyCallback.Factory get() {
        return new InfoDialogSubcomponentFactory();
      }
    };
    // Pairs WorkerSubcomponent.Factory with WorkerSubcomponentFactory, whose create takes an
    // AccountDashboardFragment.
    this.accountDashboardFragmentInjectorProvider = new Provider<WorkerSubcomponent.Factory>() {
      @Override
      public WorkerSubcomponent.Factory get() {
        return new WorkerSubcomponentFactory();
      }
    };
    // Pairs ViewSubcomponent.Factory with ViewSubcomponentFactory, whose create takes an
    // AccountDetailsFragment.
    this.accountDetailsFragmentInjectorProvider = new Provider<ViewSubcomponent.Factory>() {
      @Override
      public ViewSubcomponent.Factory get() {
        return new ViewSubcomponentFactory();
      }
    };
    // get() returns a new RegistrationFragmentSubcomponentFactory each time.
    this.registrationFragmentInjectorProvider = new Provider<RegistrationFragmentSubcomponent.Factory>() {
      @Override
      public RegistrationFragmentSubcomponent.Factory get() {
        return new RegistrationFragmentSubcomponentFactory();
      }
    };
    // Pairs FragmentSubcomponent.Factory with FragmentSubcomponentFactory, whose create takes an
    // AccountSettingsFragment.
    this.accountSettingsFragmentInjectorProvider = new Provider<FragmentSubcomponent.Factory>() {
      @Override
      public FragmentSubcomponent.Factory get() {
        return new FragmentSubcomponentFactory();
      }
    };
    // Pairs AccountNavigation.Factory with AccountsFragmentSubcomponentFactory, whose create takes
    // an AccountsFragment.
    this.accountsFragmentInjectorProvider = new Provider<AccountNavigation.Factory>() {
      @Override
      public AccountNavigation.Factory get() {
        return new AccountsFragmentSubcomponentFactory();
      }
    };
    // Pairs ContractHolder.Factory with TorneVanFragmentSubcomponentFactory.
    this.torneVanFragmentInjectorProvider = new Provider<ContractHolder.Factory>() {
      @Override
      public ContractHolder.Factory get() {
        return new TorneVanFragmentSubcomponentFactory();
      }
    };
    // Pairs ViewModelSubcomponent.Factory with ViewModelSubcomponentFactory, whose create takes a
    // ViewModelFragment.
    this.viewModelFragmentInjectorProvider = new Provider<ViewModelSubcomponent.Factory>() {
      @Override
      public ViewModelSubcomponent.Factory get() {
        return new ViewModelSubcomponentFactory();
      }
    };
    // Pairs ModelSubcomponent.Factory with ModelSubcomponentFactory, whose create takes an
    // ImportAccountDialog.
    this.importAccountDialogInjectorProvider = new Provider<ModelSubcomponent.Factory>() {
      @Override
      public ModelSubcomponent.Factory get() {
        return new ModelSubcomponentFactory();
      }
    };
    // Pairs WidgetSubcomponent.Factory with WidgetSubcomponentFactory, whose create takes a
    // WelcomeFragment.
    this.welcomeFragmentInjectorProvider = new Provider<WidgetSubcomponent.Factory>() {
      @Override
      public WidgetSubcomponent.Factory get() {
        return new WidgetSubcomponentFactory();
      }
    };
    // Pairs ProcessorSubcomponent.Factory with ProcessorSubcomponentFactory, whose create takes an
    // InternetErrorFragment.
    this.internetErrorFragmentInjectorProvider = new Provider<ProcessorSubcomponent.Factory>() {
      @Override
      public ProcessorSubcomponent.Factory get() {
        return new ProcessorSubcomponentFactory();
      }
    };
    // Pairs ScreenSubcomponent.Factory with ScreenSubcomponentFactory, whose create takes a
    // ScanStatusFragment.
    this.scanStatusFragmentInjectorProvider = new Provider<ScreenSubcomponent.Factory>() {
      @Override
      public ScreenSubcomponent.Factory get() {
        return new ScreenSubcomponentFactory();
      }
    };
    // Pairs ControllerSubcomponent.Factory with ControllerSubcomponentFactory, whose create takes
    // a SignUpInfoFragment.
    this.signUpInfoFragmentInjectorProvider = new Provider<ControllerSubcomponent.Factory>() {
      @Override
      public ControllerSubcomponent.Factory get() {
        return new ControllerSubcomponentFactory();
      }
    };
    // Pairs ScannerSubcomponent.Factory with ScannerSubcomponentFactory, whose create takes a
    // ScannerFragment.
    this.scannerFragmentInjectorProvider = new Provider<ScannerSubcomponent.Factory>() {
      @Override
      public ScannerSubcomponent.Factory get() {
        return new ScannerSubcomponentFactory();
      }
    };
    // get() returns a new MainActivitySubcomponentFactory for each MainActivity injection.
    this.mainActivityInjectorProvider = new Provider<MainActivitySubcomponent.Factory>() {
      @Override
      public MainActivitySubcomponent.Factory get() {
        return new MainActivitySubcomponentFactory();
      }
    };
    // get() returns a new ShareActivitySubcomponentFactory for each ShareActivity injection.
    this.shareActivityInjectorProvider = new Provider<ShareActivitySubcomponent.Factory>() {
      @Override
      public ShareActivitySubcomponent.Factory get() {
        return new ShareActivitySubcomponentFactory();
      }
    };
    // From here on, DoubleCheck wraps the database, repository, remote API, cipher, both backup
    // mappers, transfer service, settings, QR parser and language DAO. The use-case, interactor,
    // clipboard, auth and navigator providers are passed on unwrapped.
    this.appProvider = InstanceFactory.create(appInstance);
    // Its only input is the App provider assigned just above, so this line can come first among
    // the application providers.
    this.clipboardCopierProvider = ClipboardCopierFactory.create(appProvider);
    // The raw Provider cast drops the type argument, so the App provider is accepted where
    // NavigatorFactory declares another element type. Nothing is converted: the factory receives the
    // same provider object. The navigator and import-interactor lines below do the same.
    this.navigatorProvider = NavigatorFactory.create((Provider) appProvider);
    // With the DoubleCheck wrap, the first get() builds the database and later calls return that
    // same object.
    this.databaseProvider = DoubleCheck.provider(LocalDatabaseFactory.create(appProvider));
    // Reads the cached database provider assigned one line up. The first get() on the repository
    // therefore triggers the first get() on the database.
    this.localRepositoryProvider = DoubleCheck.provider(LocalRepositoryFactory.create(databaseProvider));
    // Left unwrapped on purpose. The add interactor, the accounts view model and the cast on the
    // next statement all need this exact provider object.
    this.changeDefaultAccountInteractorProvider = ChangeDefaultAccountInteractorFactory.create(localRepositoryProvider);
    // The cast needs changeDefaultAccountInteractorProvider to still hold the exact object that
    // ChangeDefaultAccountInteractorFactory.create returned two lines up. If that field is wrapped
    // in DoubleCheck or assigned from another factory, this line throws ClassCastException
    // while the component is being built.
    this.deleteAccountInteractorProvider = DeleteAccountInteractorFactory.create(localRepositoryProvider, (ChangeDefaultAccountInteractorFactory) changeDefaultAccountInteractorProvider);
    // RemoteApiFactory.create takes no arguments. The only ordering rule is that this line stays
    // above the syncer line, which is the first to read it.
    this.apiServiceProvider = DoubleCheck.provider(RemoteApiFactory.create());
    // Needs the repository and remote API fields already set. It sits after both, so neither is
    // null when passed.
    this.accountSyncerProvider = AccountSyncerFactory.create(localRepositoryProvider, apiServiceProvider);
    // Reads the unwrapped change-default provider directly, without the cast the delete-interactor
    // line uses.
    this.addAccountInteractorProvider = AddAccountInteractorFactory.create(localRepositoryProvider, changeDefaultAccountInteractorProvider);
    // Assigned before the classic authorization statement because that statement both passes and
    // casts this field.
    this.serviceAuthorizerProvider = ServiceAuthorizerFactory.create(apiServiceProvider, localRepositoryProvider);
    // Same rule as the DeleteAccountInteractor line. serviceAuthorizerProvider must stay the unwrapped object
    // from ServiceAuthorizerFactory.create, or this cast fails during construction.
    this.classicAuthorizationProvider = ClassicAuthorizationFactory.create(localRepositoryProvider, apiServiceProvider, addAccountInteractorProvider, (ServiceAuthorizerFactory) serviceAuthorizerProvider);
    // classicAuthorizationProvider must remain the bare ClassicAuthorizationFactory instance for this cast to hold.
    this.signUpInteractorProvider = SignUpInteractorFactory.create(apiServiceProvider, addAccountInteractorProvider, (ClassicAuthorizationFactory) classicAuthorizationProvider);
    // Receives the same App provider object that NavigatorFactory got two groups up.
    this.accountsNavigatorProvider = AccountNavigatorProvider.create((Provider) appProvider);
    // The cached cipher takes no inputs. The transfer service below is cached too, so the cipher's
    // get() is reached once through it.
    this.aesCipherProvider = DoubleCheck.provider(AesCipherFactory.create());
    // No inputs and cached, so the transfer service always sees one mapper instance.
    this.accountToBackupMapperProvider = DoubleCheck.provider(AccountToBackupMapperFactory.create());
    // No inputs and cached, like the mapper above.
    this.backupToAccountMapperProvider = DoubleCheck.provider(BackupToAccountMapperFactory.create());
    // Reads the three fields assigned on the three lines just above. Moving it higher would pass a
    // null provider to AccountTransferServiceFactory.
    this.accountTransferServiceProvider = DoubleCheck.provider(AccountTransferServiceFactory.create(aesCipherProvider, accountToBackupMapperProvider, backupToAccountMapperProvider));
    // Not cached itself, but every export interactor it yields is built over the one cached
    // transfer service.
    this.exportAccountInteractorProvider = ExportAccountInteractorFactory.create(appProvider, accountTransferServiceProvider);
    // Only the App provider goes in, through a raw cast like the navigator lines.
    this.importAccountInteractorProvider = ImportAccountInteractorFactory.create((Provider) appProvider);
    // Must stay above the QR parser assignment that reads it.
    this.gsonProvider = DoubleCheck.provider(GsonFactory.create());
    // qrParserProvider yields a QrParser built over the scoped Gson. It is separate from the
    // remote API in the apiServiceProvider field, and only the scanner view model uses it.
    this.qrParserProvider = DoubleCheck.provider(QrParserFactory.create(gsonProvider));
    // The last assignment. Nothing later in initialize reads it, so it could move anywhere after
    // appProvider.
    this.languageDaoProvider = DoubleCheck.provider(LanguageDaoFactory.create(appProvider));
  }

  /**
   * Maps each injectable screen or dialog class to the provider of its subcomponent factory. The
   * builder is sized for the 17 entries put below, so a change to the key set should change that
   * count too. A class that is not a key here gets no factory from this map.
   */
  private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> buildInjectorMap() {
    // Worked example: injecting a ScannerFragment looks up ScannerFragment.class, finds
    // scannerFragmentInjectorProvider, calls get() to receive a ScannerSubcomponentFactory, and
    // that factory builds the subcomponent. Each (Provider) cast only erases the factory's exact
    // type so it fits the map's value type. The object stays the same.
    return MapBuilder.<Class<?>, Provider<AndroidInjector.Factory<?>>>newMapBuilder(17).put(ConfirmDialog.class, (Provider) confirmDialogInjectorProvider).put(EditDialog.class, (Provider) editDialogInjectorProvider).put(InfoDialog.class, (Provider) infoDialogInjectorProvider).put(AccountDetailsFragment.class, (Provider) accountDetailsFragmentInjectorProvider).put(RegistrationFragment.class, (Provider) registrationFragmentInjectorProvider).put(AccountSettingsFragment.class, (Provider) accountSettingsFragmentInjectorProvider).put(AccountsFragment.class, (Provider) accountsFragmentInjectorProvider).put(TorneVanFragment.class, (Provider) torneVanFragmentInjectorProvider).put(ViewModelFragment.class, (Provider) viewModelFragmentInjectorProvider).put(ImportAccountDialog.class, (Provider) importAccountDialogInjectorProvider).put(WelcomeFragment.class, (Provider) welcomeFragmentInjectorProvider).put(InternetErrorFragment.class, (Provider) internetErrorFragmentInjectorProvider).put(ScanStatusFragment.class, (Provider) scanStatusFragmentInjectorProvider).put(SignUpInfoFragment.class, (Provider) signUpInfoFragmentInjectorProvider).put(ScannerFragment.class, (Provider) scannerFragmentInjectorProvider).put(MainActivity.class, (Provider) mainActivityInjectorProvider).put(ShareActivity.class, (Provider) shareActivityInjectorProvider).build();
  }

  /**
   * Each call builds a new ServiceAuthorizer from the remote API and the repository, without going
   * through the serviceAuthorizerProvider field.
   */
  private ServiceAuthorizer serviceAuthorizer() {
    // Calls the constructor directly instead of ServiceAuthorizerFactory. Both arguments are
    // cached, so two calls give different authorizers that share one API and one repository.
    return new ServiceAuthorizer(apiServiceProvider.get(), localRepositoryProvider.get());
  }

  /**
   * Each call returns a new ClassicAuthorization. It gets the repository and remote API from the
   * scoped fields, plus a new AddAccountInteractor and a new ServiceAuthorizer from the sibling methods.
   */
  private ClassicAuthorization classicAuthorization() {
    // Arguments are evaluated left to right. Worked count: one call makes four objects, namely
    // this ClassicAuthorization, an AddAccountInteractor, the ChangeDefaultAccountInteractor built
    // inside it, and a ServiceAuthorizer. The repository and API are the shared cached ones.
    return ClassicAuthorizationFactory.newInstance(localRepositoryProvider.get(), apiServiceProvider.get(), addAccountInteractor(), serviceAuthorizer());
  }

  /**
   * Each call returns a new AddAccountInteractor, built with a new
   * ChangeDefaultAccountInteractor from changeDefaultAccountInteractor().
   */
  private AddAccountInteractor addAccountInteractor() {
    // Both classicAuthorization() and the import dialog reach this method, and each call triggers
    // one more changeDefaultAccountInteractor() call.
    return AddAccountInteractorFactory.newInstance(localRepositoryProvider.get(), changeDefaultAccountInteractor());
  }

  /**
   * Each call returns a new AccountSyncer.
   */
  private AccountSyncer accountSyncer() {
    // Used only by ShareActivity injection. The dashboard view model reads accountSyncerProvider
    // instead.
    return AccountSyncerFactory.newInstance(localRepositoryProvider.get(), apiServiceProvider.get());
  }

  /**
   * Each call returns a new ChangeDefaultAccountInteractor.
   */
  private ChangeDefaultAccountInteractor changeDefaultAccountInteractor() {
    // The innermost of the new-object helpers. It reads only the cached repository.
    return ChangeDefaultAccountInteractorFactory.newInstance(localRepositoryProvider.get());
  }

  /**
   * This runs on every injection, including the App's own. Each call rebuilds the 17-entry map and
   * a new DispatchingAndroidInjector, and the second map passed in is always empty.
   */
  private DispatchingAndroidInjector<Object> dispatchingAndroidInjector() {
    // Called by injectApp and by every inject helper in the inner classes.
    // dispatchingAndroidInjector names the outer method because none of those classes declares
    // one. The second argument is the map keyed by class name, and it is left empty.
    return DispatchingAndroidInjector_Factory.newInstance(buildInjectorMap(), Collections.emptyMap());
  }

  /**
   * Callers use factory().create(app) and then inject(app). The component does not keep the
   * factory.
   */
  public static AppInjector.Factory factory() {
    // Each call returns a new AppComponentFactory. It declares no fields, so every one behaves
    // alike.
    return new AppComponentFactory();
  }

  /**
   * The App's injection point. It forwards to injectApp, which sets only the dispatching injector.
   */
  @Override
  public void inject(App app) {
    injectApp(app);
  }

  /**
   * Static nested class, so it can exist before any component does. Its create is the only caller
   * of the private constructor.
   */
  private static final class AppComponentFactory implements AppInjector.Factory {
    @Override
    public AppInjector create(App app) {
      // A null App ends construction here with NullPointerException, before InstanceFactory or any
      // other provider is made.
      Preconditions.checkNotNull(app);
      // Construction runs initialize fully, so the returned component is ready for inject(app).
      return new AppComponent(app);
    }
  }

  /**
   * Created by RegistrationFragmentSubcomponentFactory for a RegistrationFragment. Its eight providers are
   * built from the parent's fields when it is constructed. Each instance gets new unscoped view
   * model providers but shares the parent's scoped objects.
   */
  private final class RegistrationFragmentSubcomponentImpl implements RegistrationFragmentSubcomponent {
    /**
     * The eight provider fields here are set once in initialize and reused by every
     * viewModelProviders() call on this instance.
     */
    private Provider<AccountDashboardViewModel> accountDashboardViewModelProvider;

    private Provider<SignUpViewModel> signUpViewModelProvider;

    private Provider<AccountsViewModel> accountsViewModelProvider;

    private Provider<TorneVanViewModel> torneVanViewModelProvider;

    private Provider<ExportAccountViewModel> exportAccountViewModelProvider;

    private Provider<ImportAccountViewModel> importAccountViewModelProvider;

    /**
     * Built from the classic authorization, sign-up and QR parser providers of the outer
     * component.
     */
    private Provider<ScannerViewModel> scannerViewModelProvider;

    /**
     * MainPresenter is keyed into the ViewModel map like the view models, and its provider reads
     * the App and the repository.
     */
    private Provider<MainPresenter> mainPresenterProvider;

    /**
     * The fragment is handed on to initialize, but none of the providers built there reads it.
     */
    private RegistrationFragmentSubcomponentImpl(RegistrationFragment fragment) {
      initialize(fragment);

    }

    /**
     * The fields read here belong to the outer component and were all assigned by its initialize,
     * which ran before any factory could create this subcomponent.
     */
    private void initialize(final RegistrationFragment fragment) {
      // The fields passed here are, in order, the ClipboardCopier, Navigator, LocalRepository,
      // DeleteAccountInteractor and AccountSyncer providers.
      this.accountDashboardViewModelProvider = AuthViewModelProvider.create(AppComponent.this.clipboardCopierProvider, AppComponent.this.navigatorProvider, AppComponent.this.localRepositoryProvider, AppComponent.this.deleteAccountInteractorProvider, AppComponent.this.accountSyncerProvider);
      // classicAuthorizationProvider and signUpInteractorProvider here are the ClassicAuthorization and SignUpInteractor
      // provider fields, not the outer methods of the same types.
      this.signUpViewModelProvider = SignUpViewModelProvider.create(AppComponent.this.classicAuthorizationProvider, AppComponent.this.signUpInteractorProvider);
      // changeDefaultAccountInteractorProvider supplies ChangeDefaultAccountInteractor, and accountsNavigatorProvider
      // supplies the AccountsNavigator.
      this.accountsViewModelProvider = AccountsViewModel_Factory.create(AppComponent.this.localRepositoryProvider, AppComponent.this.changeDefaultAccountInteractorProvider, AppComponent.this.accountsNavigatorProvider);
      // The TorneVan view model takes only the repository and the clipboard, with no interactor.
      this.torneVanViewModelProvider = TorneVanViewModelFactory.create(AppComponent.this.localRepositoryProvider, AppComponent.this.clipboardCopierProvider);
      // Export reads the unwrapped export interactor provider, which is built over the cached
      // transfer service.
      this.exportAccountViewModelProvider = ExportAccountViewModelFactory.create(AppComponent.this.exportAccountInteractorProvider);
      // Import reads the import interactor provider, which was built from the App alone.
      this.importAccountViewModelProvider = ImportAccountViewModelFactory.create(AppComponent.this.importAccountInteractorProvider);
      // The scanner view model takes the same two authorization providers as sign-up, plus the
      // QrParser from qrParserProvider.
      this.scannerViewModelProvider = ScannerViewModelFactory.create(AppComponent.this.classicAuthorizationProvider, AppComponent.this.signUpInteractorProvider, AppComponent.this.qrParserProvider);
      // The presenter reads the App provider and the cached repository.
      this.mainPresenterProvider = MainPresenterFactory.create(AppComponent.this.appProvider, AppComponent.this.localRepositoryProvider);
    }

    /**
     * The dispatching injector calls this right after RegistrationFragmentSubcomponentFactory
     * creates this subcomponent.
     */
    @Override
    public void inject(RegistrationFragment fragment) {
      injectRegistrationFragment(fragment);
    }

    /**
     * Sets the fragment's injector and its ViewModel factory, then returns the same fragment.
     */
    private RegistrationFragment injectRegistrationFragment(RegistrationFragment instance) {
      // A new dispatching injector is built for this fragment too, over the same 17-entry key set
      // the App received.
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjector());
      // A fresh factory is built over a fresh map, so two RegistrationFragment injections never
      // share a ViewModelFactory object.
      FactoryBinder.setFactory(instance, viewModelFactory());
      return instance;
    }

    /**
     * Each call wraps a newly built twelve-entry map.
     */
    private ViewModelFactory viewModelFactory() {
      return new ViewModelFactory(viewModelProviders());
    }

    /**
     * The twelve entries match the builder size. The EventViewModel and ScanStatusViewModel
     * providers are created anew each time this map is built. DefaultConfig is keyed here and
     * comes from DefaultConfigProvider.getInstance(). A class missing from the keys gets no
     * provider from this map.
     */
    private Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModelProviders() {
      // Worked example: a lookup for ScannerViewModel.class returns scannerViewModelProvider,
      // whose inputs are the outer classic authorization, sign-up and QR parser providers. A
      // lookup for WelcomeViewModel.class returns a provider built right here from the navigator
      // provider.
      return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(12).put(AccountDashboardViewModel.class, (Provider) accountDashboardViewModelProvider).put(SignUpViewModel.class, (Provider) signUpViewModelProvider).put(AccountsViewModel.class, (Provider) accountsViewModelProvider).put(TorneVanViewModel.class, (Provider) torneVanViewModelProvider).put(ExportAccountViewModel.class, (Provider) exportAccountViewModelProvider).put(ImportAccountViewModel.class, (Provider) importAccountViewModelProvider).put(EventViewModel.class, (Provider) EventViewModelFactory.create()).put(ScanStatusViewModel.class, (Provider) ScanStatusViewModelFactory.create()).put(DefaultConfig.class, (Provider) DefaultConfigProvider.getInstance()).put(ScannerViewModel.class, (Provider) scannerViewModelProvider).put(MainPresenter.class, (Provider) mainPresenterProvider).put(WelcomeViewModel.class, (Provider) WelcomeViewModelFactory.create(AppComponent.this.navigatorProvider)).build();
    }
  }

  /**
   * Created by FragmentSubcomponentFactory for an AccountSettingsFragment. Its wiring is the same as
   * the RegistrationFragment subcomponent, with the same twelve-entry ViewModel map.
   */
  private final class FragmentSubcomponentImpl implements FragmentSubcomponent {
    /**
     * Each new instance creates its own eight providers. Their inputs are outer fields, so the
     * cached repository, API, cipher and QR parser are shared by every subcomponent.
     */
    private Provider<AccountDashboardViewModel> accountDashboardViewModelProvider;

    private Provider<SignUpViewModel> signUpViewModelProvider;

    private Provider<AccountsViewModel> accountsViewModelProvider;

    private Provider<TorneVanViewModel> torneVanViewModelProvider;

    private Provider<ExportAccountViewModel> exportAccountViewModelProvider;

    private Provider<ImportAccountViewModel> importAccountViewModelProvider;

    private Provider<ScannerViewModel> scannerViewModelProvider;

    private Provider<MainPresenter> mainPresenterProvider;

    /**
     * The AccountSettingsFragment is handed on to initialize, but none of the providers built
     * there reads it.
     */
    private FragmentSubcomponentImpl(AccountSettingsFragment fragment) {
      initialize(fragment);

    }

    /**
     * Same inputs, in the same order, as RegistrationFragmentSubcomponentImpl.initialize.
     */
    private void initialize(final AccountSettingsFragment fragment) {
      // The dashboard view model reads the clipboard, navigator, repository, delete interactor and
      // syncer providers.
      this.accountDashboardViewModelProvider = AuthViewModelProvider.create(AppComponent.this.clipboardCopierProvider, AppComponent.this.navigatorProvider, AppComponent.this.localRepositoryProvider, AppComponent.this.deleteAccountInteractorProvider, AppComponent.this.accountSyncerProvider);
      this.signUpViewModelProvider = SignUpViewModelProvider.create(AppComponent.this.classicAuthorizationProvider, AppComponent.this.signUpInteractorProvider);
      this.accountsViewModelProvider = AccountsViewModel_Factory.create(AppComponent.this.localRepositoryProvider, AppComponent.this.changeDefaultAccountInteractorProvider, AppComponent.this.accountsNavigatorProvider);
      this.torneVanViewModelProvider = TorneVanViewModelFactory.create(AppComponent.this.localRepositoryProvider, AppComponent.this.clipboardCopierProvider);
      this.exportAccountViewModelProvider = ExportAccountViewModelFactory.create(AppComponent.this.exportAccountInteractorProvider);
      this.importAccountViewModelProvider = ImportAccountViewModelFactory.create(AppComponent.this.importAccountInteractorProvider);
      // The scanner view model is the only one here that reads the QR parser.
      this.scannerViewModelProvider = ScannerViewModelFactory.create(AppComponent.this.classicAuthorizationProvider, AppComponent.this.signUpInteractorProvider, AppComponent.this.qrParserProvider);
      this.mainPresenterProvider = MainPresenterFactory.create(AppComponent.this.appProvider, AppComponent.this.localRepositoryProvider);
    }

    /**
     * Reached after FragmentSubcomponentFactory.create has checked the fragment for null.
     */
    @Override
    public void inject(AccountSettingsFragment fragment) {
      injectAccountSettingsFragment(fragment);
    }

    /**
     * Sets the injector and then the ViewModel factory on the settings fragment, and returns it.
     */
    private AccountSettingsFragment injectAccountSettingsFragment(AccountSettingsFragment instance) {
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjector());
      // FactoryBinder receives a new factory on each call, built over a map rebuilt for this
      // injection.
      FactoryBinder.setFactory(instance, viewModelFactory());
      return instance;
    }

    /**
     * Each call wraps a newly built map.
     */
    private ViewModelFactory viewModelFactory() {
      return new ViewModelFactory(viewModelProviders());
    }

    /**
     * Rebuilt on every call. Eight of the twelve providers are this instance's fields, and the
     * other four come from calls made while the map is built.
     */
    private Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModelProviders() {
      return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(12).put(AccountDashboardViewModel.class, (Provider) accountDashboardViewModelProvider).put(SignUpViewModel.class, (Provider) signUpViewModelProvider).put(AccountsViewModel.class, (Provider) accountsViewModelProvider).put(TorneVanViewModel.class, (Provider) torneVanViewModelProvider).put(ExportAccountViewModel.class, (Provider) exportAccountViewModelProvider).put(ImportAccountViewModel.class, (Provider) importAccountViewModelProvider).put(EventViewModel.class, (Provider) EventViewModelFactory.create()).put(ScanStatusViewModel.class, (Provider) ScanStatusViewModelFactory.create()).put(DefaultConfig.class, (Provider) DefaultConfigProvider.getInstance()).put(ScannerViewModel.class, (Provider) scannerViewModelProvider).put(MainPresenter.class, (Provider) mainPresenterProvider).put(WelcomeViewModel.class, (Provider) WelcomeViewModelFactory.create(AppComponent.this.navigatorProvider)).build();
    }
  }

  /**
   * Built by WorkerSubcomponentFactory for an AccountDashboardFragment. It holds the same eight
   * view model providers as the other fragment subcomponents and puts them into a new twelve-entry
   * map on each injection.
   */
  private final class WorkerSubcomponentImpl implements WorkerSubcomponent {
    private Provider<AccountDashboardViewModel> accountDashboardViewModelProvider;

    private Provider<SignUpViewModel> signUpViewModelProvider;

    private Provider<AccountsViewModel> accountsViewModelProvider;

    private Provider<TorneVanViewModel> torneVanViewModelProvider;

    private Provider<ExportAccountViewModel> exportAccountViewModelProvider;

    private Provider<ImportAccountViewModel> importAccountViewModelProvider;

    private Provider<ScannerViewModel> scannerViewModelProvider;

    private Provider<MainPresenter> mainPresenterProvider;

    /**
     * The AccountDashboardFragment is handed on to initialize, but no provider reads it.
     */
    private WorkerSubcomponentImpl(AccountDashboardFragment fragment) {
      initialize(fragment);

    }

    /**
     * Every provider built here draws only on outer fields, so this subcomponent holds no state of
     * its own beyond these eight references.
     */
    private void initialize(final AccountDashboardFragment fragment) {
      this.accountDashboardViewModelProvider = AuthViewModelProvider.create(AppComponent.this.clipboardCopierProvider, AppComponent.this.navigatorProvider, AppComponent.this.localRepositoryProvider, AppComponent.this.deleteAccountInteractorProvider, AppComponent.this.accountSyncerProvider);
      this.signUpViewModelProvider = SignUpViewModelProvider.create(AppComponent.this.classicAuthorizationProvider, AppComponent.this.signUpInteractorProvider);
      this.accountsViewModelProvider = AccountsViewModel_Factory.create(AppComponent.this.localRepositoryProvider, AppComponent.this.changeDefaultAccountInteractorProvider, AppComponent.this.accountsNavigatorProvider);
      this.torneVanViewModelProvider = TorneVanViewModelFactory.create(AppComponent.this.localRepositoryProvider, AppComponent.this.clipboardCopierProvider);
      this.exportAccountViewModelProvider = ExportAccountViewModelFactory.create(AppComponent.this.exportAccountInteractorProvider);
      this.importAccountViewModelProvider = ImportAccountViewModelFactory.create(AppComponent.this.importAccountInteractorProvider);
      this.scannerViewModelProvider = ScannerViewModelFactory.create(AppComponent.this.classicAuthorizationProvider, AppComponent.this.signUpInteractorProvider, AppComponent.this.qrParserProvider);
      this.mainPresenterProvider = MainPresenterFactory.create(AppComponent.this.appProvider, AppComponent.this.localRepositoryProvider);
    }

    /**
     * Called by whatever obtains this subcomponent from WorkerSubcomponentFactory.
     */
    @Override
    public void inject(AccountDashboardFragment fragment) {
      injectAccountDashboardFragment(fragment);
    }

    /**
     * Sets the injector and the ViewModel factory on the dashboard fragment, and returns it.
     */
    private AccountDashboardFragment injectAccountDashboardFragment(
        AccountDashboardFragment instance) {
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjector());
      FactoryBinder.setFactory(instance, viewModelFactory());
      return instance;
    }

    /**
     * Each call wraps a newly built map.
     */
    private ViewModelFactory viewModelFactory() {
      return new ViewModelFactory(viewModelProviders());
    }

    /**
     * Same twelve keys as the other subcomponents. The EventViewModel, ScanStatusViewModel and
     * WelcomeViewModel providers are created anew in each call.
     */
    private Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModelProviders() {
      return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(12).put(AccountDashboardViewModel.class, (Provider) accountDashboardViewModelProvider).put(SignUpViewModel.class, (Provider) signUpViewModelProvider).put(AccountsViewModel.class, (Provider) accountsViewModelProvider).put(TorneVanViewModel.class, (Provider) torneVanViewModelProvider).put(ExportAccountViewModel.class, (Provider) exportAccountViewModelProvider).put(ImportAccountViewModel.class, (Provider) importAccountViewModelProvider).put(EventViewModel.class, (Provider) EventViewModelFactory.create()).put(ScanStatusViewModel.class, (Provider) ScanStatusViewModelFactory.create()).put(DefaultConfig.class, (Provider) DefaultConfigProvider.getInstance()).put(ScannerViewModel.class, (Provider) scannerViewModelProvider).put(MainPresenter.class, (Provider) mainPresenterProvider).put(WelcomeViewModel.class, (Provider) WelcomeViewModelFactory.create(AppComponent.this.navigatorProvider)).build();
    }
  }

  /**
   * Subcomponent for MainActivity. It has the same view model wiring as the fragments, but it uses
   * DaggerAppCompatActivity_MembersInjector and ViewModelInjector instead of the fragment helpers.
   */
  private final class MainActivitySubcomponentImpl implements MainActivitySubcomponent {
    /**
     * These eight fields are set once per MainActivity subcomponent. A new activity instance gets
     * a new subcomponent and so a new set of providers.
     */
    private Provider<AccountDashboardViewModel> accountDashboardViewModelProvider;

    private Provider<SignUpViewModel> signUpViewModelProvider;

    private Provider<AccountsViewModel> accountsViewModelProvider;

    private Provider<TorneVanViewModel> torneVanViewModelProvider;

    private Provider<ExportAccountViewModel> exportAccountViewModelProvider;

    private Provider<ImportAccountViewModel> importAccountViewModelProvider;

    private Provider<ScannerViewModel> scannerViewModelProvider;

    private Provider<MainPresenter> mainPresenterProvider;

    /**
     * The activity is handed on to initialize, but none of the providers built there reads it.
     */
    private MainActivitySubcomponentImpl(MainActivity activity) {
      initialize(activity);

    }

    /**
     * Same provider wiring as the fragment subcomponents.
     */
    private void initialize(final MainActivity activity) {
      this.accountDashboardViewModelProvider = AuthViewModelProvider.create(AppComponent.this.clipboardCopierProvider, AppComponent.this.navigatorProvider, AppComponent.this.localRepositoryProvider, AppComponent.this.deleteAccountInteractorProvider, AppComponent.this.accountSyncerProvider);
      this.signUpViewModelProvider = SignUpViewModelProvider.create(AppComponent.this.classicAuthorizationProvider, AppComponent.this.signUpInteractorProvider);
      this.accountsViewModelProvider = AccountsViewModel_Factory.create(AppComponent.this.localRepositoryProvider, AppComponent.this.changeDefaultAccountInteractorProvider, AppComponent.this.accountsNavigatorProvider);
      this.torneVanViewModelProvider = TorneVanViewModelFactory.create(AppComponent.this.localRepositoryProvider, AppComponent.this.clipboardCopierProvider);
      this.exportAccountViewModelProvider = ExportAccountViewModelFactory.create(AppComponent.this.exportAccountInteractorProvider);
      this.importAccountViewModelProvider = ImportAccountViewModelFactory.create(AppComponent.this.importAccountInteractorProvider);
      this.scannerViewModelProvider = ScannerViewModelFactory.create(AppComponent.this.classicAuthorizationProvider, AppComponent.this.signUpInteractorProvider, AppComponent.this.qrParserProvider);
      this.mainPresenterProvider = MainPresenterFactory.create(AppComponent.this.appProvider, AppComponent.this.localRepositoryProvider);
    }

    /**
     * Reached after MainActivitySubcomponentFactory.create has checked the activity for null.
     */
    @Override
    public void inject(MainActivity activity) {
      injectMainActivity(activity);
    }

    /**
     * The LanguageDao comes from the scoped languageDaoProvider field. It is set after the injector and
     * the ViewModel factory, and this is the only reader of that field.
     */
    private MainActivity injectMainActivity(MainActivity instance) {
      // Uses the AppCompat activity member injector rather than the fragment helper.
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjector());
      // The factory handed over wraps a map rebuilt for this call. A recreated MainActivity gets a
      // new factory, but the same cached repository sits behind its providers.
      ViewModelInjector.inject(instance, viewModelFactory());
      MainActivityFieldSetter.setLanguageDao(instance, AppComponent.this.languageDaoProvider.get());
      return instance;
    }

    /**
     * Each call wraps a newly built map.
     */
    private ViewModelFactory viewModelFactory() {
      return new ViewModelFactory(viewModelProviders());
    }

    /**
     * Like every other subcomponent's map, a key missing here leaves the factory with no provider
     * for that class.
     */
    private Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModelProviders() {
      return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(12).put(AccountDashboardViewModel.class, (Provider) accountDashboardViewModelProvider).put(SignUpViewModel.class, (Provider) signUpViewModelProvider).put(AccountsViewModel.class, (Provider) accountsViewModelProvider).put(TorneVanViewModel.class, (Provider) torneVanViewModelProvider).put(ExportAccountViewModel.class, (Provider) exportAccountViewModelProvider).put(ImportAccountViewModel.class, (Provider) importAccountViewModelProvider).put(EventViewModel.class, (Provider) EventViewModelFactory.create()).put(ScanStatusViewModel.class, (Provider) ScanStatusViewModelFactory.create()).put(DefaultConfig.class, (Provider) DefaultConfigProvider.getInstance()).put(ScannerViewModel.class, (Provider) scannerViewModelProvider).put(MainPresenter.class, (Provider) mainPresenterProvider).put(WelcomeViewModel.class, (Provider) WelcomeViewModelFactory.create(AppComponent.this.navigatorProvider)).build();
    }
  }

  /**
   * Created for a ViewModelFragment, which is registered under viewModelFragmentInjectorProvider.
   */
  private final class ViewModelSubcomponentImpl implements ViewModelSubcomponent {
    /**
     * Set once per ViewModelFragment subcomponent and read by each viewModelProviders() call.
     */
    private Provider<AccountDashboardViewModel> accountDashboardViewModelProvider;

    private Provider<SignUpViewModel> signUpViewModelProvider;

    private Provider<AccountsViewModel> accountsViewModelProvider;

    private Provider<TorneVanViewModel> torneVanViewModelProvider;

    private Provider<ExportAccountViewModel> exportAccountViewModelProvider;

    private Provider<ImportAccountViewModel> importAccountViewModelProvider;

    private Provider<ScannerViewModel> scannerViewModelProvider;

    private Provider<MainPresenter> mainPresenterProvider;

    /**
     * The ViewModelFragment is handed on to initialize, but none of the providers built there
     * reads it.
     */
    private ViewModelSubcomponentImpl(ViewModelFragment fragment) {
      initialize(fragment);

    }

    /**
     * Same provider wiring as the other fragment subcomponents, all drawn from outer fields.
     */
    private void initialize(final ViewModelFragment fragment) {
      this.accountDashboardViewModelProvider = AuthViewModelProvider.create(AppComponent.this.clipboardCopierProvider, AppComponent.this.navigatorProvider, AppComponent.this.localRepositoryProvider, AppComponent.this.deleteAccountInteractorProvider, AppComponent.this.accountSyncerProvider);
      this.signUpViewModelProvider = SignUpViewModelProvider.create(AppComponent.this.classicAuthorizationProvider, AppComponent.this.signUpInteractorProvider);
      this.accountsViewModelProvider = AccountsViewModel_Factory.create(AppComponent.this.localRepositoryProvider, AppComponent.this.changeDefaultAccountInteractorProvider, AppComponent.this.accountsNavigatorProvider);
      this.torneVanViewModelProvider = TorneVanViewModelFactory.create(AppComponent.this.localRepositoryProvider, AppComponent.this.clipboardCopierProvider);
      this.exportAccountViewModelProvider = ExportAccountViewModelFactory.create(AppComponent.this.exportAccountInteractorProvider);
      this.importAccountViewModelProvider = ImportAccountViewModelFactory.create(AppComponent.this.importAccountInteractorProvider);
      this.scannerViewModelProvider = ScannerViewModelFactory.create(AppComponent.this.classicAuthorizationProvider, AppComponent.this.signUpInteractorProvider, AppComponent.this.qrParserProvider);
      this.mainPresenterProvider = MainPresenterFactory.create(AppComponent.this.appProvider, AppComponent.this.localRepositoryProvider);
    }

    /**
     * Reached after ViewModelSubcomponentFactory.create has checked the fragment for null.
     */
    @Override
    public void inject(ViewModelFragment fragment) {
      injectViewModelFragment(fragment);
    }

    /**
     * Sets the injector and then the ViewModel factory, and returns the fragment.
     */
    private ViewModelFragment injectViewModelFragment(ViewModelFragment instance) {
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjector());
      FactoryBinder.setFactory(instance, viewModelFactory());
      return instance;
    }

    /**
     * Each call wraps a newly built map.
     */
    private ViewModelFactory viewModelFactory() {
      return new ViewModelFactory(viewModelProviders());
    }

    /**
     * The DefaultConfig provider is the one value in the map whose provider comes from a static
     * getInstance() call instead of a create() or a field.
     */
    private Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModelProviders() {
      return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(12).put(AccountDashboardViewModel.class, (Provider) accountDashboardViewModelProvider).put(SignUpViewModel.class, (Provider) signUpViewModelProvider).put(AccountsViewModel.class, (Provider) accountsViewModelProvider).put(TorneVanViewModel.class, (Provider) torneVanViewModelProvider).put(ExportAccountViewModel.class, (Provider) exportAccountViewModelProvider).put(ImportAccountViewModel.class, (Provider) importAccountViewModelProvider).put(EventViewModel.class, (Provider) EventViewModelFactory.create()).put(ScanStatusViewModel.class, (Provider) ScanStatusViewModelFactory.create()).put(DefaultConfig.class, (Provider) DefaultConfigProvider.getInstance()).put(ScannerViewModel.class, (Provider) scannerViewModelProvider).put(MainPresenter.class, (Provider) mainPresenterProvider).put(WelcomeViewModel.class, (Provider) WelcomeViewModelFactory.create(AppComponent.this.navigatorProvider)).build();
    }
  }

  /**
   * Created for an AccountDetailsFragment, which is registered under accountDetailsFragmentInjectorProvider.
   */
  private final class ViewSubcomponentImpl implements ViewSubcomponent {
    /**
     * Set once per AccountDetailsFragment subcomponent and read by each viewModelProviders() call.
     */
    private Provider<AccountDashboardViewModel> accountDashboardViewModelProvider;

    private Provider<SignUpViewModel> signUpViewModelProvider;

    private Provider<AccountsViewModel> accountsViewModelProvider;

    private Provider<TorneVanViewModel> torneVanViewModelProvider;

    private Provider<ExportAccountViewModel> exportAccountViewModelProvider;

    private Provider<ImportAccountViewModel> importAccountViewModelProvider;

    private Provider<ScannerViewModel> scannerViewModelProvider;

    private Provider<MainPresenter> mainPresenterProvider;

    /**
     * The AccountDetailsFragment is handed on to initialize, but no provider reads it.
     */
    private ViewSubcomponentImpl(AccountDetailsFragment fragment) {
      initialize(fragment);

    }

    /**
     * Same provider wiring as the other fragment subcomponents.
     */
    private void initialize(final AccountDetailsFragment fragment) {
      this.accountDashboardViewModelProvider = AuthViewModelProvider.create(AppComponent.this.clipboardCopierProvider, AppComponent.this.navigatorProvider, AppComponent.this.localRepositoryProvider, AppComponent.this.deleteAccountInteractorProvider, AppComponent.this.accountSyncerProvider);
      this.signUpViewModelProvider = SignUpViewModelProvider.create(AppComponent.this.classicAuthorizationProvider, AppComponent.this.signUpInteractorProvider);
      this.accountsViewModelProvider = AccountsViewModel_Factory.create(AppComponent.this.localRepositoryProvider, AppComponent.this.changeDefaultAccountInteractorProvider, AppComponent.this.accountsNavigatorProvider);
      this.torneVanViewModelProvider = TorneVanViewModelFactory.create(AppComponent.this.localRepositoryProvider, AppComponent.this.clipboardCopierProvider);
      this.exportAccountViewModelProvider = ExportAccountViewModelFactory.create(AppComponent.this.exportAccountInteractorProvider);
      this.importAccountViewModelProvider = ImportAccountViewModelFactory.create(AppComponent.this.importAccountInteractorProvider);
      this.scannerViewModelProvider = ScannerViewModelFactory.create(AppComponent.this.classicAuthorizationProvider, AppComponent.this.signUpInteractorProvider, AppComponent.this.qrParserProvider);
      this.mainPresenterProvider = MainPresenterFactory.create(AppComponent.this.appProvider, AppComponent.this.localRepositoryProvider);
    }

    /**
     * Reached after ViewSubcomponentFactory.create has checked the fragment for null.
     */
    @Override
    public void inject(AccountDetailsFragment fragment) {
      injectAccountDetailsFragment(fragment);
    }

    /**
     * Sets the injector and then the ViewModel factory, and returns the fragment.
     */
    private AccountDetailsFragment injectAccountDetailsFragment(AccountDetailsFragment instance) {
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjector());
      FactoryBinder.setFactory(instance, viewModelFactory());
      return instance;
    }

    /**
     * Each call wraps a newly built map.
     */
    private ViewModelFactory viewModelFactory() {
      return new ViewModelFactory(viewModelProviders());
    }

    /**
     * Worked example: a lookup for AccountsViewModel.class returns accountsViewModelProvider,
     * which reads the repository, the change-default provider and the accounts navigator from the
     * outer fields.
     */
    private Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModelProviders() {
      return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(12).put(AccountDashboardViewModel.class, (Provider) accountDashboardViewModelProvider).put(SignUpViewModel.class, (Provider) signUpViewModelProvider).put(AccountsViewModel.class, (Provider) accountsViewModelProvider).put(TorneVanViewModel.class, (Provider) torneVanViewModelProvider).put(ExportAccountViewModel.class, (Provider) exportAccountViewModelProvider).put(ImportAccountViewModel.class, (Provider) importAccountViewModelProvider).put(EventViewModel.class, (Provider) EventViewModelFactory.create()).put(ScanStatusViewModel.class, (Provider) ScanStatusViewModelFactory.create()).put(DefaultConfig.class, (Provider) DefaultConfigProvider.getInstance()).put(ScannerViewModel.class, (Provider) scannerViewModelProvider).put(MainPresenter.class, (Provider) mainPresenterProvider).put(WelcomeViewModel.class, (Provider) WelcomeViewModelFactory.create(AppComponent.this.navigatorProvider)).build();
    }
  }

  /**
   * Subcomponent for EditDialog with no fields. It sets only the dispatching injector and hands
   * over no ViewModel factory.
   */
  private final class EditDialogSubcomponentImpl implements ServiceCallback {
    /**
     * The dialog passed to the factory is not stored. inject receives it again.
     */
    private EditDialogSubcomponentImpl(EditDialog dialog) {
    }

    @Override
    public void inject(EditDialog dialog) {
      injectEditDialog(dialog);
    }

    private EditDialog injectEditDialog(EditDialog instance) {
      // Uses the dialog-fragment member injector rather than the fragment one.
      DaggerDialogFragment_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjector());
      return instance;
    }
  }

  /**
   * Registered under welcomeFragmentInjectorProvider for WelcomeFragment. Like every factory here, it
   * checks the argument for null before building the subcomponent.
   */
  private final class WidgetSubcomponentFactory implements WidgetSubcomponent.Factory {
    /**
     * Called with the WelcomeFragment being injected.
     */
    @Override
    public WidgetSubcomponent create(WelcomeFragment fragment) {
      // A null fragment throws NullPointerException here, before any provider is built.
      Preconditions.checkNotNull(fragment);
      return new WidgetSubcomponentImpl(fragment);
    }
  }

  /**
   * Registered under torneVanFragmentInjectorProvider for TorneVanFragment.
   */
  private final class TorneVanFragmentSubcomponentFactory implements ContractHolder.Factory {
    /**
     * Called with the TorneVanFragment being injected.
     */
    @Override
    public ContractHolder create(TorneVanFragment fragment) {
      // A null fragment stops creation here with NullPointerException.
      Preconditions.checkNotNull(fragment);
      return new TorneVanFragmentSubcomponentImpl(fragment);
    }
  }

  /**
   * Created for an TorneVanFragment, whose view model gets the LocalRepository and
   * ClipboardCopier providers.
   */
  private final class TorneVanFragmentSubcomponentImpl implements ContractHolder {
    /**
     * Holds all eight view model providers, not only the TorneVan one, so this fragment can ask
     * its factory for any of the twelve keys.
     */
    private Provider<AccountDashboardViewModel> accountDashboardViewModelProvider;

    private Provider<SignUpViewModel> signUpViewModelProvider;

    private Provider<AccountsViewModel> accountsViewModelProvider;

    private Provider<TorneVanViewModel> torneVanViewModelProvider;

    private Provider<ExportAccountViewModel> exportAccountViewModelProvider;

    private Provider<ImportAccountViewModel> importAccountViewModelProvider;

    private Provider<ScannerViewModel> scannerViewModelProvider;

    private Provider<MainPresenter> mainPresenterProvider;

    /**
     * The TorneVanFragment is handed on to initialize, but no provider reads it.
     */
    private TorneVanFragmentSubcomponentImpl(TorneVanFragment fragment) {
      initialize(fragment);

    }

    /**
     * Same provider wiring as the other fragment subcomponents.
     */
    private void initialize(final TorneVanFragment fragment) {
      this.accountDashboardViewModelProvider = AuthViewModelProvider.create(AppComponent.this.clipboardCopierProvider, AppComponent.this.navigatorProvider, AppComponent.this.localRepositoryProvider, AppComponent.this.deleteAccountInteractorProvider, AppComponent.this.accountSyncerProvider);
      this.signUpViewModelProvider = SignUpViewModelProvider.create(AppComponent.this.classicAuthorizationProvider, AppComponent.this.signUpInteractorProvider);
      this.accountsViewModelProvider = AccountsViewModel_Factory.create(AppComponent.this.localRepositoryProvider, AppComponent.this.changeDefaultAccountInteractorProvider, AppComponent.this.accountsNavigatorProvider);
      this.torneVanViewModelProvider = TorneVanViewModelFactory.create(AppComponent.this.localRepositoryProvider, AppComponent.this.clipboardCopierProvider);
      this.exportAccountViewModelProvider = ExportAccountViewModelFactory.create(AppComponent.this.exportAccountInteractorProvider);
      this.importAccountViewModelProvider = ImportAccountViewModelFactory.create(AppComponent.this.importAccountInteractorProvider);
      this.scannerViewModelProvider = ScannerViewModelFactory.create(AppComponent.this.classicAuthorizationProvider, AppComponent.this.signUpInteractorProvider, AppComponent.this.qrParserProvider);
      this.mainPresenterProvider = MainPresenterFactory.create(AppComponent.this.appProvider, AppComponent.this.localRepositoryProvider);
    }

    /**
     * Reached after TorneVanFragmentSubcomponentFactory.create has checked the fragment for null.
     */
    @Override
    public void inject(TorneVanFragment fragment) {
      injectTorneVanFragment(fragment);
    }

    /**
     * Sets the injector and then the ViewModel factory, and returns the fragment.
     */
    private TorneVanFragment injectTorneVanFragment(
        TorneVanFragment instance) {
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjector());
      FactoryBinder.setFactory(instance, viewModelFactory());
      return instance;
    }

    /**
     * Each call wraps a newly built map.
     */
    private ViewModelFactory viewModelFactory() {
      return new ViewModelFactory(viewModelProviders());
    }

    /**
     * Worked example: a lookup for TorneVanViewModel.class returns torneVanViewModelProvider,
     * built in initialize from the repository and clipboard providers.
     */
    private Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModelProviders() {
      return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(12).put(AccountDashboardViewModel.class, (Provider) accountDashboardViewModelProvider).put(SignUpViewModel.class, (Provider) signUpViewModelProvider).put(AccountsViewModel.class, (Provider) accountsViewModelProvider).put(TorneVanViewModel.class, (Provider) torneVanViewModelProvider).put(ExportAccountViewModel.class, (Provider) exportAccountViewModelProvider).put(ImportAccountViewModel.class, (Provider) importAccountViewModelProvider).put(EventViewModel.class, (Provider) EventViewModelFactory.create()).put(ScanStatusViewModel.class, (Provider) ScanStatusViewModelFactory.create()).put(DefaultConfig.class, (Provider) DefaultConfigProvider.getInstance()).put(ScannerViewModel.class, (Provider) scannerViewModelProvider).put(MainPresenter.class, (Provider) mainPresenterProvider).put(WelcomeViewModel.class, (Provider) WelcomeViewModelFactory.create(AppComponent.this.navigatorProvider)).build();
    }
  }

  /**
   * Built by ShareActivitySubcomponentFactory for a ShareActivity. Alongside the usual eight view
   * model providers, its inject step sets a repository and three new authorization objects on the
   * activity.
   */
  private final class ShareActivitySubcomponentImpl implements ShareActivitySubcomponent {
    private Provider<AccountDashboardViewModel> accountDashboardViewModelProvider;

    private Provider<SignUpViewModel> signUpViewModelProvider;

    private Provider<AccountsViewModel> accountsViewModelProvider;

    private Provider<TorneVanViewModel> torneVanViewModelProvider;

    private Provider<ExportAccountViewModel> exportAccountViewModelProvider;

    private Provider<ImportAccountViewModel> importAccountViewModelProvider;

    private Provider<ScannerViewModel> scannerViewModelProvider;

    private Provider<MainPresenter> mainPresenterProvider;

    /**
     * The ShareActivity is handed on to initialize, but none of the providers built there reads
     * it.
     */
    private ShareActivitySubcomponentImpl(ShareActivity activity) {
      initialize(activity);

    }

    /**
     * Same provider wiring as the fragment subcomponents.
     */
    private void initialize(final ShareActivity activity) {
      this.accountDashboardViewModelProvider = AuthViewModelProvider.create(AppComponent.this.clipboardCopierProvider, AppComponent.this.navigatorProvider, AppComponent.this.localRepositoryProvider, AppComponent.this.deleteAccountInteractorProvider, AppComponent.this.accountSyncerProvider);
      this.signUpViewModelProvider = SignUpViewModelProvider.create(AppComponent.this.classicAuthorizationProvider, AppComponent.this.signUpInteractorProvider);
      this.accountsViewModelProvider = AccountsViewModel_Factory.create(AppComponent.this.localRepositoryProvider, AppComponent.this.changeDefaultAccountInteractorProvider, AppComponent.this.accountsNavigatorProvider);
      this.torneVanViewModelProvider = TorneVanViewModelFactory.create(AppComponent.this.localRepositoryProvider, AppComponent.this.clipboardCopierProvider);
      this.exportAccountViewModelProvider = ExportAccountViewModelFactory.create(AppComponent.this.exportAccountInteractorProvider);
      this.importAccountViewModelProvider = ImportAccountViewModelFactory.create(AppComponent.this.importAccountInteractorProvider);
      this.scannerViewModelProvider = ScannerViewModelFactory.create(AppComponent.this.classicAuthorizationProvider, AppComponent.this.signUpInteractorProvider, AppComponent.this.qrParserProvider);
      this.mainPresenterProvider = MainPresenterFactory.create(AppComponent.this.appProvider, AppComponent.this.localRepositoryProvider);
    }

    /**
     * Reached after ShareActivitySubcomponentFactory.create has checked the activity for null.
     */
    @Override
    public void inject(ShareActivity activity) {
      injectShareActivity(activity);
    }

    /**
     * The order is activity injector, then ViewModel factory, then four setters. Only the
     * repository comes from a field. The update interactor (AccountSyncer), sign-in interactor (ServiceAuthorizer)
     * and classic authorization (ClassicAuthorization) come from the outer methods, so each ShareActivity
     * gets new objects. These calls resolve to AppComponent methods because this class declares
     * none with those names.
     */
    private ShareActivity injectShareActivity(ShareActivity instance) {
      // Uses the AppCompat activity member injector, as MainActivity does.
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjector());
      ViewModelInjector.inject(instance, viewModelFactory());
      // The cached repository, so it is the same object the view model providers read.
      ShareActivitySetters.setLocalRepository(instance, AppComponent.this.localRepositoryProvider.get());
      // Worked example: this line makes one new AccountSyncer. The next line makes one
      // ServiceAuthorizer, and classicAuthorization() makes a second one along with an
      // AddAccountInteractor and a ChangeDefaultAccountInteractor. The sign-in interactor set here
      // and the one inside the classic authorization are therefore different objects.
      ShareActivitySetters.setUpdateAPT54UnderHoodInteractor(instance, accountSyncer());
      ShareActivitySetters.setSignInInteractor(instance, serviceAuthorizer());
      ShareActivitySetters.setClassicAuthorization(instance, classicAuthorization());
      return instance;
    }

    /**
     * Each call wraps a newly built map.
     */
    private ViewModelFactory viewModelFactory() {
      return new ViewModelFactory(viewModelProviders());
    }

    /**
     * Same twelve keys as MainActivity's map. The activity-only setters above add no entries here.
     */
    private Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModelProviders() {
      return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(12).put(AccountDashboardViewModel.class, (Provider) accountDashboardViewModelProvider).put(SignUpViewModel.class, (Provider) signUpViewModelProvider).put(AccountsViewModel.class, (Provider) accountsViewModelProvider).put(TorneVanViewModel.class, (Provider) torneVanViewModelProvider).put(ExportAccountViewModel.class, (Provider) exportAccountViewModelProvider).put(ImportAccountViewModel.class, (Provider) importAccountViewModelProvider).put(EventViewModel.class, (Provider) EventViewModelFactory.create()).put(ScanStatusViewModel.class, (Provider) ScanStatusViewModelFactory.create()).put(DefaultConfig.class, (Provider) DefaultConfigProvider.getInstance()).put(ScannerViewModel.class, (Provider) scannerViewModelProvider).put(MainPresenter.class, (Provider) mainPresenterProvider).put(WelcomeViewModel.class, (Provider) WelcomeViewModelFactory.create(AppComponent.this.navigatorProvider)).build();
    }
  }

  /**
   * Registered under signUpInfoFragmentInjectorProvider for SignUpInfoFragment.
   */
  private final class ControllerSubcomponentFactory implements ControllerSubcomponent.Factory {
    /**
     * Called with the SignUpInfoFragment being injected.
     */
    @Override
    public ControllerSubcomponent create(SignUpInfoFragment fragment) {
      // A null fragment stops creation here with NullPointerException.
      Preconditions.checkNotNull(fragment);
      return new ControllerSubcomponentImpl(fragment);
    }
  }

  /**
   * Subcomponent for ConfirmDialog with no fields. It sets only the dispatching injector.
   */
  private final class ConfirmDialogSubcomponentImpl implements ConfigCallback {
    /**
     * The dialog passed to the factory is not stored. inject receives it again.
     */
    private ConfirmDialogSubcomponentImpl(ConfirmDialog dialog) {
    }

    @Override
    public void inject(ConfirmDialog dialog) {
      injectConfirmDialog(dialog);
    }

    private ConfirmDialog injectConfirmDialog(ConfirmDialog instance) {
      // Uses the dialog-fragment member injector, and no ViewModel factory is set.
      DaggerDialogFragment_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjector());
      return instance;
    }
  }

  /**
   * Registered under mainActivityInjectorProvider for MainActivity.
   */
  private final class MainActivitySubcomponentFactory implements MainActivitySubcomponent.Factory {
    @Override
    public MainActivitySubcomponent create(MainActivity activity) {
      // A null activity throws NullPointerException here, before the eight providers are built.
      Preconditions.checkNotNull(activity);
      return new MainActivitySubcomponentImpl(activity);
    }
  }

  /**
   * Registered under shareActivityInjectorProvider for ShareActivity.
   */
  private final class ShareActivitySubcomponentFactory implements ShareActivitySubcomponent.Factory {
    @Override
    public ShareActivitySubcomponent create(ShareActivity activity) {
      // A null activity throws NullPointerException here, before any provider is built.
      Preconditions.checkNotNull(activity);
      return new ShareActivitySubcomponentImpl(activity);
    }
  }

  /**
   * Registered under editDialogInjectorProvider for EditDialog.
   */
  private final class EditDialogSubcomponentFactory implements ServiceCallback.Factory {
    @Override
    public ServiceCallback create(EditDialog dialog) {
      // A null dialog throws NullPointerException here.
      Preconditions.checkNotNull(dialog);
      return new EditDialogSubcomponentImpl(dialog);
    }
  }

  /**
   * Registered under confirmDialogInjectorProvider for ConfirmDialog.
   */
  private final class ConfirmDialogSubcomponentFactory implements ConfigCallback.Factory {
    @Override
    public ConfigCallback create(ConfirmDialog dialog) {
      // A null dialog throws NullPointerException here.
      Preconditions.checkNotNull(dialog);
      return new ConfirmDialogSubcomponentImpl(dialog);
    }
  }

  /**
   * Built by ControllerSubcomponentFactory for a SignUpInfoFragment, with the same eight view
   * model providers as the other fragment subcomponents.
   */
  private final class ControllerSubcomponentImpl implements ControllerSubcomponent {
    private Provider<AccountDashboardViewModel> accountDashboardViewModelProvider;

    private Provider<SignUpViewModel> signUpViewModelProvider;

    private Provider<AccountsViewModel> accountsViewModelProvider;

    private Provider<TorneVanViewModel> torneVanViewModelProvider;

    private Provider<ExportAccountViewModel> exportAccountViewModelProvider;

    private Provider<ImportAccountViewModel> importAccountViewModelProvider;

    private Provider<ScannerViewModel> scannerViewModelProvider;

    private Provider<MainPresenter> mainPresenterProvider;

    /**
     * The SignUpInfoFragment is handed on to initialize, but no provider reads it.
     */
    private ControllerSubcomponentImpl(SignUpInfoFragment fragment) {
      initialize(fragment);

    }

    /**
     * Same provider wiring as the other fragment subcomponents.
     */
    private void initialize(final SignUpInfoFragment fragment) {
      this.accountDashboardViewModelProvider = AuthViewModelProvider.create(AppComponent.this.clipboardCopierProvider, AppComponent.this.navigatorProvider, AppComponent.this.localRepositoryProvider, AppComponent.this.deleteAccountInteractorProvider, AppComponent.this.accountSyncerProvider);
      // Worked example: the sign-up view model reads the unwrapped classic authorization provider,
      // whose get() goes through ClassicAuthorizationFactory over the cached API and repository.
      this.signUpViewModelProvider = SignUpViewModelProvider.create(AppComponent.this.classicAuthorizationProvider, AppComponent.this.signUpInteractorProvider);
      this.accountsViewModelProvider = AccountsViewModel_Factory.create(AppComponent.this.localRepositoryProvider, AppComponent.this.changeDefaultAccountInteractorProvider, AppComponent.this.accountsNavigatorProvider);
      this.torneVanViewModelProvider = TorneVanViewModelFactory.create(AppComponent.this.localRepositoryProvider, AppComponent.this.clipboardCopierProvider);
      this.exportAccountViewModelProvider = ExportAccountViewModelFactory.create(AppComponent.this.exportAccountInteractorProvider);
      this.importAccountViewModelProvider = ImportAccountViewModelFactory.create(AppComponent.this.importAccountInteractorProvider);
      this.scannerViewModelProvider = ScannerViewModelFactory.create(AppComponent.this.classicAuthorizationProvider, AppComponent.this.signUpInteractorProvider, AppComponent.this.qrParserProvider);
      this.mainPresenterProvider = MainPresenterFactory.create(AppComponent.this.appProvider, AppComponent.this.localRepositoryProvider);
    }

    /**
     * Reached after ControllerSubcomponentFactory.create has checked the fragment for null.
     */
    @Override
    public void inject(SignUpInfoFragment fragment) {
      injectSignUpInfoFragment(fragment);
    }

    /**
     * Sets the injector and then the ViewModel factory, and returns the fragment.
     */
    private SignUpInfoFragment injectSignUpInfoFragment(SignUpInfoFragment instance) {
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjector());
      FactoryBinder.setFactory(instance, viewModelFactory());
      return instance;
    }

    /**
     * Each call wraps a newly built map.
     */
    private ViewModelFactory viewModelFactory() {
      return new ViewModelFactory(viewModelProviders());
    }

    /**
     * Same twelve keys as the other fragment subcomponents.
     */
    private Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModelProviders() {
      return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(12).put(AccountDashboardViewModel.class, (Provider) accountDashboardViewModelProvider).put(SignUpViewModel.class, (Provider) signUpViewModelProvider).put(AccountsViewModel.class, (Provider) accountsViewModelProvider).put(TorneVanViewModel.class, (Provider) torneVanViewModelProvider).put(ExportAccountViewModel.class, (Provider) exportAccountViewModelProvider).put(ImportAccountViewModel.class, (Provider) importAccountViewModelProvider).put(EventViewModel.class, (Provider) EventViewModelFactory.create()).put(ScanStatusViewModel.class, (Provider) ScanStatusViewModelFactory.create()).put(DefaultConfig.class, (Provider) DefaultConfigProvider.getInstance()).put(ScannerViewModel.class, (Provider) scannerViewModelProvider).put(MainPresenter.class, (Provider) mainPresenterProvider).put(WelcomeViewModel.class, (Provider) WelcomeViewModelFactory.create(AppComponent.this.navigatorProvider)).build();
    }
  }

  /**
   * Registered under accountsFragmentInjectorProvider for AccountsFragment.
   */
  private final class AccountsFragmentSubcomponentFactory implements AccountNavigation.Factory {
    @Override
    public AccountNavigation create(AccountsFragment fragment) {
      // A null fragment throws NullPointerException here.
      Preconditions.checkNotNull(fragment);
      return new AccountsFragmentSubcomponentImpl(fragment);
    }
  }

  /**
   * Registered under accountDetailsFragmentInjectorProvider for AccountDetailsFragment.
   */
  private final class ViewSubcomponentFactory implements ViewSubcomponent.Factory {
    @Override
    public ViewSubcomponent create(AccountDetailsFragment fragment) {
      // A null fragment throws NullPointerException here.
      Preconditions.checkNotNull(fragment);
      return new ViewSubcomponentImpl(fragment);
    }
  }

  /**
   * Registered under registrationFragmentInjectorProvider for RegistrationFragment, and it builds
   * RegistrationFragmentSubcomponentImpl.
   */
  private final class RegistrationFragmentSubcomponentFactory implements RegistrationFragmentSubcomponent.Factory {
    @Override
    public RegistrationFragmentSubcomponent create(RegistrationFragment fragment) {
      // A null fragment throws NullPointerException here.
      Preconditions.checkNotNull(fragment);
      return new RegistrationFragmentSubcomponentImpl(fragment);
    }
  }

  /**
   * Registered under accountDashboardFragmentInjectorProvider for AccountDashboardFragment.
   */
  private final class WorkerSubcomponentFactory implements WorkerSubcomponent.Factory {
    @Override
    public WorkerSubcomponent create(AccountDashboardFragment fragment) {
      // A null fragment throws NullPointerException here.
      Preconditions.checkNotNull(fragment);
      return new WorkerSubcomponentImpl(fragment);
    }
  }

  /**
   * Registered under accountSettingsFragmentInjectorProvider for AccountSettingsFragment, and it builds
   * FragmentSubcomponentImpl.
   */
  private final class FragmentSubcomponentFactory implements FragmentSubcomponent.Factory {
    @Override
    public FragmentSubcomponent create(AccountSettingsFragment fragment) {
      // A null fragment throws NullPointerException here.
      Preconditions.checkNotNull(fragment);
      return new FragmentSubcomponentImpl(fragment);
    }
  }

  /**
   * Subcomponent for InfoDialog with no fields. It sets only the dispatching injector.
   */
  private final class InfoDialogSubcomponentImpl implements KeyCallback {
    /**
     * The dialog passed to the factory is not stored. inject receives it again.
     */
    private InfoDialogSubcomponentImpl(InfoDialog dialog) {
    }

    @Override
    public void inject(InfoDialog dialog) {
      injectInfoDialog(dialog);
    }

    private InfoDialog injectInfoDialog(InfoDialog instance) {
      // Uses the dialog-fragment member injector, and no ViewModel factory is set.
      DaggerDialogFragment_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjector());
      return instance;
    }
  }

  /**
   * Registered under infoDialogInjectorProvider for InfoDialog.
   */
  private final class InfoDialogSubcomponentFactory implements KeyCallback.Factory {
    @Override
    public KeyCallback create(InfoDialog dialog) {
      // A null dialog throws NullPointerException here.
      Preconditions.checkNotNull(dialog);
      return new InfoDialogSubcomponentImpl(dialog);
    }
  }

  /**
   * Built by AccountsFragmentSubcomponentFactory for an AccountsFragment, with the same eight view
   * model providers as the other fragment subcomponents.
   */
  private final class AccountsFragmentSubcomponentImpl implements AccountNavigation {
    private Provider<AccountDashboardViewModel> accountDashboardViewModelProvider;

    private Provider<SignUpViewModel> signUpViewModelProvider;

    private Provider<AccountsViewModel> accountsViewModelProvider;

    private Provider<TorneVanViewModel> torneVanViewModelProvider;

    private Provider<ExportAccountViewModel> exportAccountViewModelProvider;

    private Provider<ImportAccountViewModel> importAccountViewModelProvider;

    private Provider<ScannerViewModel> scannerViewModelProvider;

    private Provider<MainPresenter> mainPresenterProvider;

    /**
     * The AccountsFragment is handed on to initialize, but no provider reads it.
     */
    private AccountsFragmentSubcomponentImpl(AccountsFragment fragment) {
      initialize(fragment);

    }

    /**
     * Same provider wiring as the other fragment subcomponents.
     */
    private void initialize(final AccountsFragment fragment) {
      this.accountDashboardViewModelProvider = AuthViewModelProvider.create(AppComponent.this.clipboardCopierProvider, AppComponent.this.navigatorProvider, AppComponent.this.localRepositoryProvider, AppComponent.this.deleteAccountInteractorProvider, AppComponent.this.accountSyncerProvider);
      this.signUpViewModelProvider = SignUpViewModelProvider.create(AppComponent.this.classicAuthorizationProvider, AppComponent.this.signUpInteractorProvider);
      // The accounts view model is the only reader of the accounts navigator provider.
      this.accountsViewModelProvider = AccountsViewModel_Factory.create(AppComponent.this.localRepositoryProvider, AppComponent.this.changeDefaultAccountInteractorProvider, AppComponent.this.accountsNavigatorProvider);
      this.torneVanViewModelProvider = TorneVanViewModelFactory.create(AppComponent.this.localRepositoryProvider, AppComponent.this.clipboardCopierProvider);
      this.exportAccountViewModelProvider = ExportAccountViewModelFactory.create(AppComponent.this.exportAccountInteractorProvider);
      this.importAccountViewModelProvider = ImportAccountViewModelFactory.create(AppComponent.this.importAccountInteractorProvider);
      this.scannerViewModelProvider = ScannerViewModelFactory.create(AppComponent.this.classicAuthorizationProvider, AppComponent.this.signUpInteractorProvider, AppComponent.this.qrParserProvider);
      this.mainPresenterProvider = MainPresenterFactory.create(AppComponent.this.appProvider, AppComponent.this.localRepositoryProvider);
    }

    /**
     * Reached after AccountsFragmentSubcomponentFactory.create has checked the fragment for null.
     */
    @Override
    public void inject(AccountsFragment fragment) {
      injectAccountsFragment(fragment);
    }

    /**
     * Sets the injector and then the ViewModel factory, and returns the fragment.
     */
    private AccountsFragment injectAccountsFragment(AccountsFragment instance) {
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjector());
      FactoryBinder.setFactory(instance, viewModelFactory());
      return instance;
    }

    /**
     * Each call wraps a newly built map.
     */
    private ViewModelFactory viewModelFactory() {
      return new ViewModelFactory(viewModelProviders());
    }

    /**
     * Same twelve keys as the other fragment subcomponents.
     */
    private Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModelProviders() {
      return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(12).put(AccountDashboardViewModel.class, (Provider) accountDashboardViewModelProvider).put(SignUpViewModel.class, (Provider) signUpViewModelProvider).put(AccountsViewModel.class, (Provider) accountsViewModelProvider).put(TorneVanViewModel.class, (Provider) torneVanViewModelProvider).put(ExportAccountViewModel.class, (Provider) exportAccountViewModelProvider).put(ImportAccountViewModel.class, (Provider) importAccountViewModelProvider).put(EventViewModel.class, (Provider) EventViewModelFactory.create()).put(ScanStatusViewModel.class, (Provider) ScanStatusViewModelFactory.create()).put(DefaultConfig.class, (Provider) DefaultConfigProvider.getInstance()).put(ScannerViewModel.class, (Provider) scannerViewModelProvider).put(MainPresenter.class, (Provider) mainPresenterProvider).put(WelcomeViewModel.class, (Provider) WelcomeViewModelFactory.create(AppComponent.this.navigatorProvider)).build();
    }
  }

  /**
   * Registered under importAccountDialogInjectorProvider for ImportAccountDialog.
   */
  private final class ModelSubcomponentFactory implements ModelSubcomponent.Factory {
    @Override
    public ModelSubcomponent create(ImportAccountDialog dialog) {
      // A null dialog throws NullPointerException here, before the subcomponent is built.
      Preconditions.checkNotNull(dialog);
      return new ModelSubcomponentImpl(dialog);
    }
  }

  /**
   * Subcomponent for ImportAccountDialog. It has no provider fields and instead sets four
   * collaborators directly on the dialog.
   */
  private final class ModelSubcomponentImpl implements ModelSubcomponent {
    /**
     * The dialog passed to the factory is not stored. inject receives it again.
     */
    private ModelSubcomponentImpl(ImportAccountDialog dialog) {
    }

    @Override
    public void inject(ImportAccountDialog dialog) {
      injectImportAccountDialog(dialog);
    }

    /**
     * The names resolve to the outer component. In order, the dialog receives the LocalRepository
     * field, a new ChangeDefaultAccountInteractor, a new AddAccountInteractor and the
     * scoped AccountTransferService. The handler is built with its own interactor, separate from
     * the one injected just before it.
     */
    private ImportAccountDialog injectImportAccountDialog(ImportAccountDialog instance) {
      // The injector is set first. The four setters that follow fill the dialog's own fields.
      DaggerDialogFragment_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjector());
      // Reads the cached repository, the same object the import interactor's view model path
      // reaches.
      ImportAccountDialogInjector.injectLocalRepository(instance, localRepositoryProvider.get());
      ImportAccountDialogInjector.injectChangeDefaultAccountInteractor(instance, changeDefaultAccountInteractor());
      // Worked example: addAccountInteractor() calls changeDefaultAccountInteractor() once more.
      // After the previous line and this one, the dialog therefore holds two distinct
      // ChangeDefaultAccountInteractor objects over one repository.
      ImportAccountDialogInjector.injectAddAccountInteractor(instance, addAccountInteractor());
      // The cached transfer service, the same instance that sits behind every export interactor.
      ImportAccountDialogInjector.injectAccountTransferService(instance, accountTransferServiceProvider.get());
      return instance;
    }
  }

  /**
   * Registered under viewModelFragmentInjectorProvider for ViewModelFragment.
   */
  private final class ViewModelSubcomponentFactory implements ViewModelSubcomponent.Factory {
    @Override
    public ViewModelSubcomponent create(ViewModelFragment fragment) {
      // A null fragment throws NullPointerException here.
      Preconditions.checkNotNull(fragment);
      return new ViewModelSubcomponentImpl(fragment);
    }
  }

  /**
   * Built by ScreenSubcomponentFactory for a ScanStatusFragment, with the same eight view model
   * providers as the other fragment subcomponents.
   */
  private final class ScreenSubcomponentImpl implements ScreenSubcomponent {
    private Provider<AccountDashboardViewModel> accountDashboardViewModelProvider;

    private Provider<SignUpViewModel> signUpViewModelProvider;

    private Provider<AccountsViewModel> accountsViewModelProvider;

    private Provider<TorneVanViewModel> torneVanViewModelProvider;

    private Provider<ExportAccountViewModel> exportAccountViewModelProvider;

    private Provider<ImportAccountViewModel> importAccountViewModelProvider;

    private Provider<ScannerViewModel> scannerViewModelProvider;

    private Provider<MainPresenter> mainPresenterProvider;

    /**
     * The ScanStatusFragment is handed on to initialize, but no provider reads it.
     */
    private ScreenSubcomponentImpl(ScanStatusFragment fragment) {
      initialize(fragment);

    }

    /**
     * Same provider wiring as the other fragment subcomponents.
     */
    private void initialize(final ScanStatusFragment fragment) {
      this.accountDashboardViewModelProvider = AuthViewModelProvider.create(AppComponent.this.clipboardCopierProvider, AppComponent.this.navigatorProvider, AppComponent.this.localRepositoryProvider, AppComponent.this.deleteAccountInteractorProvider, AppComponent.this.accountSyncerProvider);
      this.signUpViewModelProvider = SignUpViewModelProvider.create(AppComponent.this.classicAuthorizationProvider, AppComponent.this.signUpInteractorProvider);
      this.accountsViewModelProvider = AccountsViewModel_Factory.create(AppComponent.this.localRepositoryProvider, AppComponent.this.changeDefaultAccountInteractorProvider, AppComponent.this.accountsNavigatorProvider);
      this.torneVanViewModelProvider = TorneVanViewModelFactory.create(AppComponent.this.localRepositoryProvider, AppComponent.this.clipboardCopierProvider);
      this.exportAccountViewModelProvider = ExportAccountViewModelFactory.create(AppComponent.this.exportAccountInteractorProvider);
      this.importAccountViewModelProvider = ImportAccountViewModelFactory.create(AppComponent.this.importAccountInteractorProvider);
      this.scannerViewModelProvider = ScannerViewModelFactory.create(AppComponent.this.classicAuthorizationProvider, AppComponent.this.signUpInteractorProvider, AppComponent.this.qrParserProvider);
      this.mainPresenterProvider = MainPresenterFactory.create(AppComponent.this.appProvider, AppComponent.this.localRepositoryProvider);
    }

    /**
     * Reached after ScreenSubcomponentFactory.create has checked the fragment for null.
     */
    @Override
    public void inject(ScanStatusFragment fragment) {
      injectScanStatusFragment(fragment);
    }

    /**
     * Sets the injector and then the ViewModel factory, and returns the fragment.
     */
    private ScanStatusFragment injectScanStatusFragment(ScanStatusFragment instance) {
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjector());
      FactoryBinder.setFactory(instance, viewModelFactory());
      return instance;
    }

    /**
     * Each call wraps a newly built map.
     */
    private ViewModelFactory viewModelFactory() {
      return new ViewModelFactory(viewModelProviders());
    }

    /**
     * The ScanStatusViewModel provider is not a field. It is created anew each time this map is
     * built.
     */
    private Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModelProviders() {
      return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(12).put(AccountDashboardViewModel.class, (Provider) accountDashboardViewModelProvider).put(SignUpViewModel.class, (Provider) signUpViewModelProvider).put(AccountsViewModel.class, (Provider) accountsViewModelProvider).put(TorneVanViewModel.class, (Provider) torneVanViewModelProvider).put(ExportAccountViewModel.class, (Provider) exportAccountViewModelProvider).put(ImportAccountViewModel.class, (Provider) importAccountViewModelProvider).put(EventViewModel.class, (Provider) EventViewModelFactory.create()).put(ScanStatusViewModel.class, (Provider) ScanStatusViewModelFactory.create()).put(DefaultConfig.class, (Provider) DefaultConfigProvider.getInstance()).put(ScannerViewModel.class, (Provider) scannerViewModelProvider).put(MainPresenter.class, (Provider) mainPresenterProvider).put(WelcomeViewModel.class, (Provider) WelcomeViewModelFactory.create(AppComponent.this.navigatorProvider)).build();
    }
  }

  /**
   * Created for an InternetErrorFragment, which is registered under internetErrorFragmentInjectorProvider.
   */
  private final class ProcessorSubcomponentImpl implements ProcessorSubcomponent {
    /**
     * Set once per InternetErrorFragment subcomponent and read by each viewModelProviders() call.
     */
    private Provider<AccountDashboardViewModel> accountDashboardViewModelProvider;

    private Provider<SignUpViewModel> signUpViewModelProvider;

    private Provider<AccountsViewModel> accountsViewModelProvider;

    private Provider<TorneVanViewModel> torneVanViewModelProvider;

    private Provider<ExportAccountViewModel> exportAccountViewModelProvider;

    private Provider<ImportAccountViewModel> importAccountViewModelProvider;

    private Provider<ScannerViewModel> scannerViewModelProvider;

    private Provider<MainPresenter> mainPresenterProvider;

    /**
     * The InternetErrorFragment is handed on to initialize, but no provider reads it.
     */
    private ProcessorSubcomponentImpl(InternetErrorFragment fragment) {
      initialize(fragment);

    }

    /**
     * Same provider wiring as the other fragment subcomponents.
     */
    private void initialize(final InternetErrorFragment fragment) {
      this.accountDashboardViewModelProvider = AuthViewModelProvider.create(AppComponent.this.clipboardCopierProvider, AppComponent.this.navigatorProvider, AppComponent.this.localRepositoryProvider, AppComponent.this.deleteAccountInteractorProvider, AppComponent.this.accountSyncerProvider);
      this.signUpViewModelProvider = SignUpViewModelProvider.create(AppComponent.this.classicAuthorizationProvider, AppComponent.this.signUpInteractorProvider);
      this.accountsViewModelProvider = AccountsViewModel_Factory.create(AppComponent.this.localRepositoryProvider, AppComponent.this.changeDefaultAccountInteractorProvider, AppComponent.this.accountsNavigatorProvider);
      this.torneVanViewModelProvider = TorneVanViewModelFactory.create(AppComponent.this.localRepositoryProvider, AppComponent.this.clipboardCopierProvider);
      this.exportAccountViewModelProvider = ExportAccountViewModelFactory.create(AppComponent.this.exportAccountInteractorProvider);
      this.importAccountViewModelProvider = ImportAccountViewModelFactory.create(AppComponent.this.importAccountInteractorProvider);
      this.scannerViewModelProvider = ScannerViewModelFactory.create(AppComponent.this.classicAuthorizationProvider, AppComponent.this.signUpInteractorProvider, AppComponent.this.qrParserProvider);
      this.mainPresenterProvider = MainPresenterFactory.create(AppComponent.this.appProvider, AppComponent.this.localRepositoryProvider);
    }

    /**
     * Reached after ProcessorSubcomponentFactory.create has checked the fragment for null.
     */
    @Override
    public void inject(InternetErrorFragment fragment) {
      injectInternetErrorFragment(fragment);
    }

    /**
     * Sets the injector and then the ViewModel factory, and returns the fragment.
     */
    private InternetErrorFragment injectInternetErrorFragment(InternetErrorFragment instance) {
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjector());
      FactoryBinder.setFactory(instance, viewModelFactory());
      return instance;
    }

    /**
     * Each call wraps a newly built map.
     */
    private ViewModelFactory viewModelFactory() {
      return new ViewModelFactory(viewModelProviders());
    }

    /**
     * Same twelve keys as the other fragment subcomponents.
     */
    private Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModelProviders() {
      return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(12).put(AccountDashboardViewModel.class, (Provider) accountDashboardViewModelProvider).put(SignUpViewModel.class, (Provider) signUpViewModelProvider).put(AccountsViewModel.class, (Provider) accountsViewModelProvider).put(TorneVanViewModel.class, (Provider) torneVanViewModelProvider).put(ExportAccountViewModel.class, (Provider) exportAccountViewModelProvider).put(ImportAccountViewModel.class, (Provider) importAccountViewModelProvider).put(EventViewModel.class, (Provider) EventViewModelFactory.create()).put(ScanStatusViewModel.class, (Provider) ScanStatusViewModelFactory.create()).put(DefaultConfig.class, (Provider) DefaultConfigProvider.getInstance()).put(ScannerViewModel.class, (Provider) scannerViewModelProvider).put(MainPresenter.class, (Provider) mainPresenterProvider).put(WelcomeViewModel.class, (Provider) WelcomeViewModelFactory.create(AppComponent.this.navigatorProvider)).build();
    }
  }

  /**
   * Registered under scannerFragmentInjectorProvider for ScannerFragment.
   */
  private final class ScannerSubcomponentFactory implements ScannerSubcomponent.Factory {
    @Override
    public ScannerSubcomponent create(ScannerFragment fragment) {
      // A null fragment throws NullPointerException here.
      Preconditions.checkNotNull(fragment);
      return new ScannerSubcomponentImpl(fragment);
    }
  }

  /**
   * Registered under internetErrorFragmentInjectorProvider for InternetErrorFragment.
   */
  private final class ProcessorSubcomponentFactory implements ProcessorSubcomponent.Factory {
    @Override
    public ProcessorSubcomponent create(InternetErrorFragment fragment) {
      // A null fragment throws NullPointerException here.
      Preconditions.checkNotNull(fragment);
      return new ProcessorSubcomponentImpl(fragment);
    }
  }

  /**
   * Built by ScannerSubcomponentFactory for a ScannerFragment, with the same eight view model
   * providers as the other fragment subcomponents.
   */
  private final class ScannerSubcomponentImpl implements ScannerSubcomponent {
    private Provider<AccountDashboardViewModel> accountDashboardViewModelProvider;

    private Provider<SignUpViewModel> signUpViewModelProvider;

    private Provider<AccountsViewModel> accountsViewModelProvider;

    private Provider<TorneVanViewModel> torneVanViewModelProvider;

    private Provider<ExportAccountViewModel> exportAccountViewModelProvider;

    private Provider<ImportAccountViewModel> importAccountViewModelProvider;

    private Provider<ScannerViewModel> scannerViewModelProvider;

    private Provider<MainPresenter> mainPresenterProvider;

    /**
     * The ScannerFragment is handed on to initialize, but no provider reads it.
     */
    private ScannerSubcomponentImpl(ScannerFragment fragment) {
      initialize(fragment);

    }

    /**
     * Same provider wiring as the other fragment subcomponents.
     */
    private void initialize(final ScannerFragment fragment) {
      this.accountDashboardViewModelProvider = AuthViewModelProvider.create(AppComponent.this.clipboardCopierProvider, AppComponent.this.navigatorProvider, AppComponent.this.localRepositoryProvider, AppComponent.this.deleteAccountInteractorProvider, AppComponent.this.accountSyncerProvider);
      this.signUpViewModelProvider = SignUpViewModelProvider.create(AppComponent.this.classicAuthorizationProvider, AppComponent.this.signUpInteractorProvider);
      this.accountsViewModelProvider = AccountsViewModel_Factory.create(AppComponent.this.localRepositoryProvider, AppComponent.this.changeDefaultAccountInteractorProvider, AppComponent.this.accountsNavigatorProvider);
      this.torneVanViewModelProvider = TorneVanViewModelFactory.create(AppComponent.this.localRepositoryProvider, AppComponent.this.clipboardCopierProvider);
      this.exportAccountViewModelProvider = ExportAccountViewModelFactory.create(AppComponent.this.exportAccountInteractorProvider);
      this.importAccountViewModelProvider = ImportAccountViewModelFactory.create(AppComponent.this.importAccountInteractorProvider);
      // The scanner view model's QR parser is cached. Every ScannerViewModel from any subcomponent
      // therefore receives the same parser and the same Gson behind it.
      this.scannerViewModelProvider = ScannerViewModelFactory.create(AppComponent.this.classicAuthorizationProvider, AppComponent.this.signUpInteractorProvider, AppComponent.this.qrParserProvider);
      this.mainPresenterProvider = MainPresenterFactory.create(AppComponent.this.appProvider, AppComponent.this.localRepositoryProvider);
    }

    /**
     * Reached after ScannerSubcomponentFactory.create has checked the fragment for null.
     */
    @Override
    public void inject(ScannerFragment fragment) {
      injectScannerFragment(fragment);
    }

    /**
     * Sets the injector and then the ViewModel factory, and returns the fragment.
     */
    private ScannerFragment injectScannerFragment(ScannerFragment instance) {
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjector());
      FactoryBinder.setFactory(instance, viewModelFactory());
      return instance;
    }

    /**
     * Each call wraps a newly built map.
     */
    private ViewModelFactory viewModelFactory() {
      return new ViewModelFactory(viewModelProviders());
    }

    /**
     * Same twelve keys as the other fragment subcomponents.
     */
    private Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModelProviders() {
      return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(12).put(AccountDashboardViewModel.class, (Provider) accountDashboardViewModelProvider).put(SignUpViewModel.class, (Provider) signUpViewModelProvider).put(AccountsViewModel.class, (Provider) accountsViewModelProvider).put(TorneVanViewModel.class, (Provider) torneVanViewModelProvider).put(ExportAccountViewModel.class, (Provider) exportAccountViewModelProvider).put(ImportAccountViewModel.class, (Provider) importAccountViewModelProvider).put(EventViewModel.class, (Provider) EventViewModelFactory.create()).put(ScanStatusViewModel.class, (Provider) ScanStatusViewModelFactory.create()).put(DefaultConfig.class, (Provider) DefaultConfigProvider.getInstance()).put(ScannerViewModel.class, (Provider) scannerViewModelProvider).put(MainPresenter.class, (Provider) mainPresenterProvider).put(WelcomeViewModel.class, (Provider) WelcomeViewModelFactory.create(AppComponent.this.navigatorProvider)).build();
    }
  }

  /**
   * Registered under scanStatusFragmentInjectorProvider for ScanStatusFragment.
   */
  private final class ScreenSubcomponentFactory implements ScreenSubcomponent.Factory {
    @Override
    public ScreenSubcomponent create(ScanStatusFragment fragment) {
      // A null fragment throws NullPointerException here.
      Preconditions.checkNotNull(fragment);
      return new ScreenSubcomponentImpl(fragment);
    }
  }

  /**
   * Built by WidgetSubcomponentFactory for a WelcomeFragment, with the same eight view model
   * providers as the other fragment subcomponents.
   */
  private final class WidgetSubcomponentImpl implements WidgetSubcomponent {
    private Provider<AccountDashboardViewModel> accountDashboardViewModelProvider;

    private Provider<SignUpViewModel> signUpViewModelProvider;

    private Provider<AccountsViewModel> accountsViewModelProvider;

    private Provider<TorneVanViewModel> torneVanViewModelProvider;

    private Provider<ExportAccountViewModel> exportAccountViewModelProvider;

    private Provider<ImportAccountViewModel> importAccountViewModelProvider;

    private Provider<ScannerViewModel> scannerViewModelProvider;

    private Provider<MainPresenter> mainPresenterProvider;

    /**
     * The WelcomeFragment is handed on to initialize, but no provider reads it.
     */
    private WidgetSubcomponentImpl(WelcomeFragment fragment) {
      initialize(fragment);

    }

    /**
     * Same provider wiring as the other fragment subcomponents. The WelcomeViewModel provider is
     * built in viewModelProviders() instead of here.
     */
    private void initialize(final WelcomeFragment fragment) {
      this.accountDashboardViewModelProvider = AuthViewModelProvider.create(AppComponent.this.clipboardCopierProvider, AppComponent.this.navigatorProvider, AppComponent.this.localRepositoryProvider, AppComponent.this.deleteAccountInteractorProvider, AppComponent.this.accountSyncerProvider);
      this.signUpViewModelProvider = SignUpViewModelProvider.create(AppComponent.this.classicAuthorizationProvider, AppComponent.this.signUpInteractorProvider);
      this.accountsViewModelProvider = AccountsViewModel_Factory.create(AppComponent.this.localRepositoryProvider, AppComponent.this.changeDefaultAccountInteractorProvider, AppComponent.this.accountsNavigatorProvider);
      this.torneVanViewModelProvider = TorneVanViewModelFactory.create(AppComponent.this.localRepositoryProvider, AppComponent.this.clipboardCopierProvider);
      this.exportAccountViewModelProvider = ExportAccountViewModelFactory.create(AppComponent.this.exportAccountInteractorProvider);
      this.importAccountViewModelProvider = ImportAccountViewModelFactory.create(AppComponent.this.importAccountInteractorProvider);
      this.scannerViewModelProvider = ScannerViewModelFactory.create(AppComponent.this.classicAuthorizationProvider, AppComponent.this.signUpInteractorProvider, AppComponent.this.qrParserProvider);
      this.mainPresenterProvider = MainPresenterFactory.create(AppComponent.this.appProvider, AppComponent.this.localRepositoryProvider);
    }

    /**
     * Reached after WidgetSubcomponentFactory.create has checked the fragment for null.
     */
    @Override
    public void inject(WelcomeFragment fragment) {
      injectWelcomeFragment(fragment);
    }

    /**
     * Sets the injector and then the ViewModel factory, and returns the fragment.
     */
    private WelcomeFragment injectWelcomeFragment(WelcomeFragment instance) {
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjector());
      FactoryBinder.setFactory(instance, viewModelFactory());
      return instance;
    }

    /**
     * Each call wraps a newly built map.
     */
    private ViewModelFactory viewModelFactory() {
      return new ViewModelFactory(viewModelProviders());
    }

    /**
     * Worked example: a lookup for WelcomeViewModel.class returns a provider made during this call
     * from the outer navigator provider, so each injection gets its own provider object.
     */
    private Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModelProviders() {
      return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(12).put(AccountDashboardViewModel.class, (Provider) accountDashboardViewModelProvider).put(SignUpViewModel.class, (Provider) signUpViewModelProvider).put(AccountsViewModel.class, (Provider) accountsViewModelProvider).put(TorneVanViewModel.class, (Provider) torneVanViewModelProvider).put(ExportAccountViewModel.class, (Provider) exportAccountViewModelProvider).put(ImportAccountViewModel.class, (Provider) importAccountViewModelProvider).put(EventViewModel.class, (Provider) EventViewModelFactory.create()).put(ScanStatusViewModel.class, (Provider) ScanStatusViewModelFactory.create()).put(DefaultConfig.class, (Provider) DefaultConfigProvider.getInstance()).put(ScannerViewModel.class, (Provider) scannerViewModelProvider).put(MainPresenter.class, (Provider) mainPresenterProvider).put(WelcomeViewModel.class, (Provider) WelcomeViewModelFactory.create(AppComponent.this.navigatorProvider)).build();
    }
  }
}
