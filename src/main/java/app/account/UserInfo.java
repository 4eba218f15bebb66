/*
 * Carries five optional contact strings and passes them between Android components through Parcel.
 * No field is checked for null: the constructors, equals and hashCode all accept null, and CREATOR
 * reads the strings back in write order, so nulls round-trip. The no-argument constructor goes
 * through the mask constructor to build an instance with every field null.
 */
package app.account;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class UserInfo implements Parcelable {
   public static final Parcelable.Creator<UserInfo> CREATOR;
   private final String firstName;
   private final String lastName;
   private final String email;
   private final String address;
   private final String phone;
   
   static {
      CREATOR = new Parcelable.Creator<UserInfo>() {
         @Override
         public UserInfo createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Reads the five strings in writeToParcel order; a field written as null comes back as
            // null.
            return new UserInfo(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString());
         }
         
         @Override
         public UserInfo[] newArray(int size) {
            return new UserInfo[size];
         }
      };
   }
   
   public UserInfo(String firstName, String lastName, String email, String address, String phone) {
      this.firstName = firstName;
      this.lastName = lastName;
      this.email = email;
      this.address = address;
      this.phone = phone;
   }
   
   // Default-arguments constructor: each set mask bit leaves the matching field null
   public UserInfo(String firstName, String lastName, String email, String address, String phone, int mask, DefaultConstructorMarker marker) {
      // Bits map in parameter order, from 1 for firstName up to 16 for phone, and the marker is
      // not read. Example: mask 6 nulls lastName and email and keeps the other three values.
      this((mask & 1) != 0 ? null : firstName, (mask & 2) != 0 ? null : lastName, (mask & 4) != 0 ? null : email, (mask & 8) != 0 ? null : address, (mask & 16) != 0 ? null : phone);
   }
   
   public UserInfo() {
      // Mask 31 is 1 + 2 + 4 + 8 + 16, so every field ends up null.
      this(null, null, null, null, null, 31, null);
   }
   
   public final String getFirstName() {
      return this.firstName;
   }
   
   public final String getLastName() {
      return this.lastName;
   }
   
   public final String getEmail() {
      return this.email;
   }
   
   public final String getAddress() {
      return this.address;
   }
   
   public final String getPhone() {
      return this.phone;
   }
   
   @Override
   public String toString() {
      return "UserInfo(firstName=" + this.firstName + ", lastName=" + this.lastName + ", email=" + this.email + ", address=" + this.address + ", phone=" + this.phone + ")";
   }
   
   @Override
   public int hashCode() {
      String firstName = this.firstName;
      // Each null field contributes 0 before the multiply by 31, so an all-null instance hashes to
      // 0.
      int result = (firstName == null ? 0 : firstName.hashCode()) * 31;
      String lastName = this.lastName;
      result = (result + (lastName == null ? 0 : lastName.hashCode())) * 31;
      String email = this.email;
      result = (result + (email == null ? 0 : email.hashCode())) * 31;
      String address = this.address;
      result = (result + (address == null ? 0 : address.hashCode())) * 31;
      String phone = this.phone;
      return result + (phone != null ? phone.hashCode() : 0);
   }
   
   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      }
      if (!(other instanceof UserInfo)) {
         return false;
      }
      UserInfo userInfo = (UserInfo) other;
      // Two nulls compare equal, so two all-null instances are equal, which matches their shared
      // hash of 0.
      if (!Intrinsics.areEqual(this.firstName, userInfo.firstName)) {
         return false;
      }
      if (!Intrinsics.areEqual(this.lastName, userInfo.lastName)) {
         return false;
      }
      if (!Intrinsics.areEqual(this.email, userInfo.email)) {
         return false;
      }
      if (!Intrinsics.areEqual(this.address, userInfo.address)) {
         return false;
      }
      if (!Intrinsics.areEqual(this.phone, userInfo.phone)) {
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
      // Must stay in the order read by createFromParcel; writeString accepts null, so optional
      // fields need no marker.
      out.writeString(this.firstName);
      out.writeString(this.lastName);
      out.writeString(this.email);
      out.writeString(this.address);
      out.writeString(this.phone);
   }
}
