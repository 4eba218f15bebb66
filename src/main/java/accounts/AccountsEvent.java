/*
 * Base type for the view model's one-off events; the private constructor admits only nested
 * subclasses.
 */
package accounts;

public abstract class AccountsEvent {
   private AccountsEvent() {
   }
}
