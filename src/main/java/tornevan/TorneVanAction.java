/*
 * Defines the actions fed into the view model's action relay, which the reducer and the side
 * effects consume. AccountSelected sets the account. LoadTorneVan groups the load trigger,
 * OnExecute, and the result, OnLoaded, which carries the fetched services. The package-private
 * constructor keeps every subclass inside this package.
 */
package tornevan;

import app.account.Account;
import app.account.Service;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public abstract class TorneVanAction {

  TorneVanAction() { }

  public static final class AccountSelected extends TorneVanAction {

    private final Account account;

    public AccountSelected(Account account) {
      super();
      Intrinsics.checkNotNullParameter(account, "account");
      this.account = account;
    }

    public final Account getAccount() {
      return this.account;
    }
  }

  public static abstract class LoadTorneVan extends TorneVanAction {

    /**
     * The private constructor allows only the two nested classes to extend LoadTorneVan.
     */
    private LoadTorneVan() { }

    public static final class OnExecute extends LoadTorneVan {

      /**
       * Carries no data, so one shared instance is used for every load trigger and is the same
       * object each time.
       */
      public static final OnExecute INSTANCE = new OnExecute();

      private OnExecute() {
        super();
      }
    }

    public static final class OnLoaded extends LoadTorneVan {

      private final List<Service> services;

      public OnLoaded(List<Service> services) {
        super();
        Intrinsics.checkNotNullParameter(services, "services");
        // The list is stored as given and becomes the state's services when reduced.
        this.services = services;
      }

      public final List<Service> getServices() {
        return this.services;
      }
    }
  }
}
