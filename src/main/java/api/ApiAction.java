/*
 * Names pairs of action and target strings for API requests through the ApiActionType enum.
 */
package api;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class ApiAction {
   public static enum ApiActionType {
      GET_BIOM_UUID("ACTION_GET_BIOM_UUID", "BIOM_UUID"),
      GET_APT54("ACTION_GET_APT54", "APT54"),
      UPDATE_APT54("ACTION_UPDATE_APT54", "APT54"),
      /**
       * GET_SESSIONS and GET_DOMAINS share one action string and differ only in target, so a
       * lookup by action alone cannot tell them apart.
       */
      GET_SESSIONS("ACTION_SIGN_IN", "SESSION_TOKEN"),
      GET_DOMAINS("ACTION_SIGN_IN", "DOMAINS");

      private final String action;
      private final String target;

      private ApiActionType(String action, String target) {
         this.action = action;
         this.target = target;
      }

      public final String getAction() {
         return this.action;
      }

      public final String getTarget() {
         return this.target;
      }
   }

   /**
    * Has only a private constructor and a marker-taking one that delegates to it.
    */
   protected static final class Placeholder {
      private Placeholder() {
      }

      public Placeholder(DefaultConstructorMarker marker) {
         this();
      }
   }

   static {
      new Placeholder((DefaultConstructorMarker)null);
   }
}
