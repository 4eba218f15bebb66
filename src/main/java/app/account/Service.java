/*
 * Holds one service record, with seven final fields and two URL fields that can be rewritten, and
 * moves it between Android components through Parcel. CREATOR rebuilds an instance by reading nine
 * values in the order writeToParcel writes them, so the two must change together. Every field
 * except dependsOn is checked for null on construction. The resolve methods repair authUrl and
 * aboutUrl from domain and store the result, so later equals and hashCode calls see the repaired
 * value.
 */
package app.account;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class Service implements Parcelable {
   public static final Parcelable.Creator<Service> CREATOR;
   private final String authorityUUID;
   private final String uuid;
   private final String name;
   private final String domain;
   private final String token;
   private final long lastTokenUpdateTime;
   /**
    * Not final: resolveAuthUrl overwrites it when it is empty or contains "/about/".
    */
   private String authUrl;
   private String aboutUrl;
   /**
    * May be null; Parcel.writeString accepts null and readString returns it, so a null survives
    * the parcel round trip.
    */
   private final String dependsOn;
   
   static {
      CREATOR = new Parcelable.Creator<Service>() {
         @Override
         public Service createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Reads five strings, then the long update time, then authUrl, aboutUrl and dependsOn.
            // A null read for any field but dependsOn makes the constructor's checks throw.
            return new Service(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readLong(), parcel.readString(), parcel.readString(), parcel.readString());
         }
         
         @Override
         public Service[] newArray(int size) {
            return new Service[size];
         }
      };
   }
   
   /**
    * dependsOn is the only String argument not passed to Intrinsics.checkNotNullParameter, and hashCode gives it the only
    * null branch.
    */
   public Service(String authorityUUID, String uuid, String name, String domain, String token, long lastTokenUpdateTime, String authUrl, String aboutUrl, String dependsOn) {
      Intrinsics.checkNotNullParameter(authorityUUID, "authorityUUID");
      Intrinsics.checkNotNullParameter(uuid, "uuid");
      Intrinsics.checkNotNullParameter(name, "name");
      Intrinsics.checkNotNullParameter(domain, "domain");
      Intrinsics.checkNotNullParameter(token, "token");
      Intrinsics.checkNotNullParameter(authUrl, "authUrl");
      Intrinsics.checkNotNullParameter(aboutUrl, "aboutUrl");
      this.authorityUUID = authorityUUID;
      this.uuid = uuid;
      this.name = name;
      this.domain = domain;
      this.token = token;
      this.lastTokenUpdateTime = lastTokenUpdateTime;
      this.authUrl = authUrl;
      this.aboutUrl = aboutUrl;
      this.dependsOn = dependsOn;
   }
   
   // Default-arguments constructor: bit 256 of the mask leaves dependsOn unset
   public Service(String authorityUUID, String uuid, String name, String domain, String token, long lastTokenUpdateTime, String authUrl, String aboutUrl, String dependsOn, int mask, DefaultConstructorMarker marker) {
      // The marker and every other mask bit are ignored, so callers must still supply the other
      // eight values. Example: mask 256 with dependsOn "x" yields dependsOn null.
      this(authorityUUID, uuid, name, domain, token, lastTokenUpdateTime, authUrl, aboutUrl, (mask & 256) != 0 ? null : dependsOn);
   }
   
   public final boolean isExpired() {
      // The token counts as expired only when the current wall-clock milliseconds minus the stored
      // time is strictly greater than 1209000. Example: stored 1000 and now 1210000 gives 1209000,
      // which is not expired; one millisecond later it is.
      return System.currentTimeMillis() - this.lastTokenUpdateTime > 1209000L;
   }
   
   public final String getAuthorityUUID() {
      return this.authorityUUID;
   }
   
   public final String getUuid() {
      return this.uuid;
   }
   
   public final String getName() {
      return this.name;
   }
   
   public final String getDomain() {
      return this.domain;
   }
   
   public final String getToken() {
      return this.token;
   }
   
   public final long getLastTokenUpdateTime() {
      return this.lastTokenUpdateTime;
   }
   
   public final String getAuthUrl() {
      return this.authUrl;
   }
   
   public final String getAboutUrl() {
      return this.aboutUrl;
   }
   
   public final String getDependsOn() {
      return this.dependsOn;
   }
   
   // Falls back to domain + "/auth/" when the stored URL is empty or points at the about page
   public final String resolveAuthUrl() {
      String url;
      if (this.authUrl.length() != 0 && !kotlin.text.StringsKt.contains(this.authUrl, "/about/", false)) {
         url = this.authUrl;
      } else {
         url = Intrinsics.stringPlus(this.domain, "/auth/");
         // Storing the fallback changes this object, so equals and hashCode can differ before and
         // after the first call.
         this.authUrl = url;
      }
      return url;
   }
   
   // Falls back to domain + "/about/" when the stored URL is empty or points at the auth page
   public final String resolveAboutUrl() {
      String url;
      if (this.aboutUrl.length() != 0 && !kotlin.text.StringsKt.contains(this.aboutUrl, "/auth/", false)) {
         url = this.aboutUrl;
      } else {
         url = Intrinsics.stringPlus(this.domain, "/about/");
         this.aboutUrl = url;
      }
      return url;
   }
   
   public final Service copy(String authorityUUID, String uuid, String name, String domain, String token, long lastTokenUpdateTime, String authUrl, String aboutUrl, String dependsOn) {
      Intrinsics.checkNotNullParameter(authorityUUID, "authorityUUID");
      Intrinsics.checkNotNullParameter(uuid, "uuid");
      Intrinsics.checkNotNullParameter(name, "name");
      Intrinsics.checkNotNullParameter(domain, "domain");
      Intrinsics.checkNotNullParameter(token, "token");
      Intrinsics.checkNotNullParameter(authUrl, "authUrl");
      Intrinsics.checkNotNullParameter(aboutUrl, "aboutUrl");
      // Reads no field of this object; copyDefault is what supplies the source values.
      return new Service(authorityUUID, uuid, name, domain, token, lastTokenUpdateTime, authUrl, aboutUrl, dependsOn);
   }
   
   // Copies the service, taking every field whose mask bit is set from the source
   public static Service copyDefault(Service service, String authorityUUID, String uuid, String name, String domain, String token, long lastTokenUpdateTime, String authUrl, String aboutUrl, String dependsOn, int mask, Object marker) {
      // Bits 1 through 256 map, doubling, to the nine parameters in order, and marker is not read.
      // Example: mask 48 (16 + 32) keeps the source token and update time, and mask 511 yields a
      // copy equal to service.
      if ((mask & 1) != 0) {
         authorityUUID = service.authorityUUID;
      }

      if ((mask & 2) != 0) {
         uuid = service.uuid;
      }

      if ((mask & 4) != 0) {
         name = service.name;
      }

      if ((mask & 8) != 0) {
         domain = service.domain;
      }

      if ((mask & 16) != 0) {
         token = service.token;
      }

      if ((mask & 32) != 0) {
         lastTokenUpdateTime = service.lastTokenUpdateTime;
      }

      if ((mask & 64) != 0) {
         authUrl = service.authUrl;
      }

      if ((mask & 128) != 0) {
         aboutUrl = service.aboutUrl;
      }

      if ((mask & 256) != 0) {
         dependsOn = service.dependsOn;
      }

      return service.copy(authorityUUID, uuid, name, domain, token, lastTokenUpdateTime, authUrl, aboutUrl, dependsOn);
   }
   
   @Override
   public String toString() {
      return "Service(authorityUUID=" + this.authorityUUID + ", uuid=" + this.uuid + ", name=" + this.name + ", domain=" + this.domain + ", token=" + this.token + ", lastTokenUpdateTime=" + this.lastTokenUpdateTime + ", authUrl=" + this.authUrl + ", aboutUrl=" + this.aboutUrl + ", dependsOn=" + this.dependsOn + ")";
   }
   
   @Override
   public int hashCode() {
      // Folds the eight non-null fields with multiplier 31 in declaration order, hashing the long
      // through Long.hashCode; int overflow wraps.
      int result = (((((((this.authorityUUID.hashCode() * 31 + this.uuid.hashCode()) * 31 + this.name.hashCode()) * 31 + this.domain.hashCode()) * 31
            + this.token.hashCode()) * 31 + Long.hashCode(this.lastTokenUpdateTime)) * 31 + this.authUrl.hashCode()) * 31 + this.aboutUrl.hashCode()) * 31;
      String dependsOn = this.dependsOn;
      // A null dependsOn contributes 0, in line with equals, which treats two nulls as equal.
      return result + (dependsOn == null ? 0 : dependsOn.hashCode());
   }
   
   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      }
      if (!(other instanceof Service)) {
         return false;
      }
      Service service = (Service) other;
      // The first mismatch returns false. Intrinsics.areEqual is null-safe, which only matters for
      // dependsOn.
      if (!Intrinsics.areEqual(this.authorityUUID, service.authorityUUID)) {
         return false;
      }
      if (!Intrinsics.areEqual(this.uuid, service.uuid)) {
         return false;
      }
      if (!Intrinsics.areEqual(this.name, service.name)) {
         return false;
      }
      if (!Intrinsics.areEqual(this.domain, service.domain)) {
         return false;
      }
      if (!Intrinsics.areEqual(this.token, service.token)) {
         return false;
      }
      if (this.lastTokenUpdateTime != service.lastTokenUpdateTime) {
         return false;
      }
      if (!Intrinsics.areEqual(this.authUrl, service.authUrl)) {
         return false;
      }
      if (!Intrinsics.areEqual(this.aboutUrl, service.aboutUrl)) {
         return false;
      }
      if (!Intrinsics.areEqual(this.dependsOn, service.dependsOn)) {
         return false;
      }
      return true;
   }
   
   @Override
   public int describeContents() {
      return 0;
   }
   
   @Override
   public void writeToParcel(Parcel out, int flags) {
      Intrinsics.checkNotNullParameter(out, "out");
      // Must stay in the order read by createFromParcel; flags is not read.
      out.writeString(this.authorityUUID);
      out.writeString(this.uuid);
      out.writeString(this.name);
      out.writeString(this.domain);
      out.writeString(this.token);
      out.writeLong(this.lastTokenUpdateTime);
      out.writeString(this.authUrl);
      out.writeString(this.aboutUrl);
      out.writeString(this.dependsOn);
   }
}
