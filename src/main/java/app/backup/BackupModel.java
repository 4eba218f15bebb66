/*
 * Holds one backup record as four parts: authority, biom, config and a list of services, each
 * mapped to JSON keys with Gson's @SerializedName. Every type is an immutable value holder whose
 * final fields are set once in the constructor and read through accessors named after the fields.
 * Each constructor throws on null for the fields it treats as required and lets the rest be null.
 * equals and hashCode follow the same split: they compare all fields with nulls equal to each
 * other and hash a null as 0. Biom, Config and each Service carry an authority_uuid next to the
 * authority's own uuid; nothing here checks that they match.
 */
package app.backup;

import app.account.UserInfo;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

public final class BackupModel {

    /**
     * The annotations, not the Java field names, decide the JSON keys, and several differ
     * (private_key, is_default, auth_url).
     */
    @SerializedName("authority")
    private final Authority authority;

    @SerializedName("biom")
    private final Biom biom;

    @SerializedName("config")
    private final Config config;

    @SerializedName("services")
    private final List<Service> services;

    /**
     * All four parts are required; the services list is kept as passed, not copied, and may be
     * empty.
     */
    public BackupModel(
            Authority authority,
            Biom biom,
            Config config,
            List<Service> services
    ) {
        Intrinsics.checkNotNullParameter(authority, "authority");
        Intrinsics.checkNotNullParameter(biom, "biom");
        Intrinsics.checkNotNullParameter(config, "config");
        Intrinsics.checkNotNullParameter(services, "services");
        this.authority = authority;
        this.biom = biom;
        this.config = config;
        this.services = services;
    }

    /**
     * Accessors carry no get prefix; Gson maps the annotated fields, not these methods.
     */
    public Authority authority() { return authority; }

    public Biom biom() { return biom; }

    public Config config() { return config; }

    public List<Service> services() { return services; }

    /**
     * Identity part of the backup: uuid and both keys are required, while apt54, login, password
     * and userInfo may be null.
     */
    public static final class Authority {

        @SerializedName("uuid")
        private final String uuid;
        @SerializedName("private_key")
        private final String privateKey;
        @SerializedName("public_key")
        private final String publicKey;
        @SerializedName("apt54")
        private final String apt54;
        @SerializedName("login")
        private final String login;
        @SerializedName("password")
        private final String password;
        @SerializedName("userInfo")
        private final UserInfo userInfo;

        /**
         * Parameters rawPrivateKey and rawPublicKey fill the fields privateKey and publicKey; the
         * null-check messages use the parameter names.
         */
        public Authority(
                String uuid,
                String rawPrivateKey,
                String rawPublicKey,
                String apt54,
                String login,
                String password,
                UserInfo userInfo
        ) {
            // Only these three are checked; the other four arguments are stored even when null.
            Intrinsics.checkNotNullParameter(uuid, "uuid");
            Intrinsics.checkNotNullParameter(rawPrivateKey, "rawPrivateKey");
            Intrinsics.checkNotNullParameter(rawPublicKey, "rawPublicKey");

            this.uuid = uuid;
            this.privateKey = rawPrivateKey;
            this.publicKey = rawPublicKey;
            this.apt54 = apt54;
            this.login = login;
            this.password = password;
            this.userInfo = userInfo;
        }
        /**
         * Plain accessors; apt54, login, password and userInfo can return null.
         */
        public String apt54() { return apt54; }
        public String login() { return login; }
        public String privateKey() { return privateKey; }
        public String password() { return password; }
        public String publicKey() { return publicKey; }
        public UserInfo userInfo() { return userInfo;}
        public String uuid() { return uuid; }

        /**
         * Compares fields in declaration order with Intrinsics.areEqual, which counts two nulls as
         * equal and otherwise calls equals.
         */
        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof Authority)) return false;
            if (!Intrinsics.areEqual(this.uuid, ((Authority) other).uuid)) return false;
            if (!Intrinsics.areEqual(this.privateKey, ((Authority) other).privateKey)) return false;
            if (!Intrinsics.areEqual(this.publicKey, ((Authority) other).publicKey)) return false;
            if (!Intrinsics.areEqual(this.apt54, ((Authority) other).apt54)) return false;
            if (!Intrinsics.areEqual(this.login, ((Authority) other).login)) return false;
            if (!Intrinsics.areEqual(this.password, ((Authority) other).password)) return false;
            if (!Intrinsics.areEqual(this.userInfo, ((Authority) other).userInfo)) return false;
            return true;
        }

        /**
         * Hashes fields in declaration order with a multiplier of 31; int arithmetic wraps on
         * overflow. The first three fields are hashed directly because the constructor forbids
         * null there, and the rest count as 0 when null. Example: with only uuid and keys set, the
         * result is ((h1*31+h2)*31+h3), followed by four more *31 steps that each add 0.
         */
        public int hashCode() {
            int result = this.uuid.hashCode();
            result = 31 * result + this.privateKey.hashCode();
            result = 31 * result + this.publicKey.hashCode();
            result = 31 * result + (this.apt54 == null ? 0 : this.apt54.hashCode());
            result = 31 * result + (this.login == null ? 0 : this.login.hashCode());
            result = 31 * result + (this.password == null ? 0 : this.password.hashCode());
            result = 31 * result + (this.userInfo == null ? 0 : this.userInfo.hashCode());
            return result;
        }

        public String toString() {
            return "Authority(uuid=" + this.uuid + ", rawPrivateKey=" + this.privateKey + ", rawPublicKey=" + this.publicKey + ", apt54=" + this.apt54 + ", login=" + this.login + ", rawPsw=" + this.password + ", userInfo=" + this.userInfo + ")";
        }
    }

    /**
     * Biom part: authorityUuid and uuid are required, and name may be null.
     */
    public static final class Biom {
        @SerializedName("authority_uuid")
        private final String authorityUuid;
        @SerializedName("uuid")
        private final String uuid;
        @SerializedName("name")
        private final String name;

        public Biom(String authorityUUID, String uuid, String name) {
            Intrinsics.checkNotNullParameter(authorityUUID, "authorityUUID");
            Intrinsics.checkNotNullParameter(uuid, "uuid");
            this.authorityUuid = authorityUUID;
            this.uuid = uuid;
            this.name = name;
        }

        /**
         * name() can return null; the two uuid accessors cannot after normal construction.
         */
        public String authorityUuid() { return authorityUuid; }
        public String name() { return name; }
        public String uuid() { return uuid; }

        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof Biom)) return false;
            if (!Intrinsics.areEqual(this.authorityUuid, ((Biom) other).authorityUuid)) return false;
            if (!Intrinsics.areEqual(this.uuid, ((Biom) other).uuid)) return false;
            if (!Intrinsics.areEqual(this.name, ((Biom) other).name)) return false;
            return true;
        }

        /**
         * Example with name null: authorityUuid.hashCode() * 31 + uuid.hashCode(), then * 31 + 0.
         */
        public int hashCode() {
            int result = this.authorityUuid.hashCode();
            result = 31 * result + this.uuid.hashCode();
            result = 31 * result + (this.name == null ? 0 : this.name.hashCode());
            return result;
        }

        /**
         * The label authorityUUID is the constructor parameter name; the JSON key is
         * authority_uuid.
         */
        public String toString() {
            return "Biom(authorityUUID=" + this.authorityUuid + ", uuid=" + this.uuid + ", name=" + this.name + ")";
        }
    }

    /**
     * Only authorityUuid is checked for null; comment may be null, and the two flags are
     * primitives, so they never are.
     */
    public static final class Config {
        @SerializedName("authority_uuid")
        private final String authorityUuid;
        @SerializedName("is_default")
        private final boolean isDefault;
        @SerializedName("comment")
        private final String comment;
        @SerializedName("is_classic")
        private final boolean isClassic;

        public Config(String authorityUUID, boolean isDefault, String comment, boolean isClassic) {
            Intrinsics.checkNotNullParameter(authorityUUID, "authorityUUID");
            this.authorityUuid = authorityUUID;
            this.isDefault = isDefault;
            this.comment = comment;
            this.isClassic = isClassic;
        }

        /**
         * comment() may return null, since the constructor accepts one.
         */
        public String authorityUuid() { return authorityUuid; }
        public String comment() { return comment; }
        public boolean isClassic() { return isClassic; }
        public boolean isDefault() { return isDefault; }

        /**
         * Flags are compared with ==, and strings through Intrinsics.areEqual.
         */
        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof Config)) return false;
            if (!Intrinsics.areEqual(this.authorityUuid, ((Config) other).authorityUuid)) return false;
            if (this.isDefault != ((Config) other).isDefault) return false;
            if (!Intrinsics.areEqual(this.comment, ((Config) other).comment)) return false;
            return this.isClassic == ((Config) other).isClassic;
        }

        /**
         * Booleans hash as 1 for true and 0 for false. Example: isDefault true, comment null and
         * isClassic false give ((a*31+1)*31+0)*31+0, where a is authorityUuid.hashCode().
         */
        public int hashCode() {
            int result = this.authorityUuid.hashCode();
            result = 31 * result + (this.isDefault ? 1 : 0);
            result = 31 * result + (this.comment == null ? 0 : this.comment.hashCode());
            result = 31 * result + (this.isClassic ? 1 : 0);
            return result;
        }

        public String toString() {
            return "Config(authorityUUID=" + this.authorityUuid + ", isDefault=" + this.isDefault + ", comment=" + this.comment + ", isClassic=" + this.isClassic + ")";
        }
    }

    /**
     * One service entry: authorityUuid, uuid, name, domain and token are required; authUrl,
     * aboutUrl and dependsOn may be null.
     */
    public static final class Service {
        @SerializedName("authority_uuid")
        private final String authorityUuid;
        @SerializedName("uuid")
        private final String uuid;
        @SerializedName("name")
        private final String name;
        @SerializedName("domain")
        private final String domain;
        @SerializedName("token")
        private final String token;
        @SerializedName("auth_url")
        private final String authUrl;
        @SerializedName("about_url")
        private final String aboutUrl;
        @SerializedName("dependsOn")
        private final String dependsOn;

        /**
         * Checks run in parameter order, so the first null among these five is the one named in
         * the exception message.
         */
        public Service(String authorityUUID, String uuid, String name, String domain, String token, String authUrl, String aboutUrl, String dependsOn) {
            Intrinsics.checkNotNullParameter(authorityUUID, "authorityUUID");
            Intrinsics.checkNotNullParameter(uuid, "uuid");
            Intrinsics.checkNotNullParameter(name, "name");
            Intrinsics.checkNotNullParameter(domain, "domain");
            Intrinsics.checkNotNullParameter(token, "token");
            this.authorityUuid = authorityUUID;
            this.uuid = uuid;
            this.name = name;
            this.domain = domain;
            this.token = token;
            this.authUrl = authUrl;
            this.aboutUrl = aboutUrl;
            this.dependsOn = dependsOn;
        }

        // Bits 0x20, 0x40 and 0x80 of mask leave authUrl, aboutUrl and dependsOn null.
        public Service(String authorityUUID, String uuid, String name, String domain, String token, String authUrl, String aboutUrl, String dependsOn, int mask, DefaultConstructorMarker marker) {
            // Example: mask 0x60 passes null for authUrl and aboutUrl but keeps dependsOn, while
            // mask 0 passes all three through; other bits have no effect here. The delegated
            // constructor still throws for a null among the first five arguments, whatever the
            // mask.
            this(authorityUUID, uuid, name, domain, token, (mask & 0x20) != 0 ? null : authUrl, (mask & 0x40) != 0 ? null : aboutUrl, (mask & 0x80) != 0 ? null : dependsOn);
        }

        /**
         * authUrl, aboutUrl and dependsOn can return null; the other five are non-null after
         * construction.
         */
        public String aboutUrl() { return aboutUrl; }
        public String authUrl() { return authUrl; }
        public String authorityUuid() { return authorityUuid; }
        public String dependsOn() { return dependsOn; }
        public String domain() { return domain; }
        public String name() { return name; }
        public String token() { return token; }
        public String uuid() { return uuid; }

        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof Service)) return false;
            if (!Intrinsics.areEqual(this.authorityUuid, ((Service) other).authorityUuid)) return false;
            if (!Intrinsics.areEqual(this.uuid, ((Service) other).uuid)) return false;
            if (!Intrinsics.areEqual(this.name, ((Service) other).name)) return false;
            if (!Intrinsics.areEqual(this.domain, ((Service) other).domain)) return false;
            if (!Intrinsics.areEqual(this.token, ((Service) other).token)) return false;
            if (!Intrinsics.areEqual(this.authUrl, ((Service) other).authUrl)) return false;
            if (!Intrinsics.areEqual(this.aboutUrl, ((Service) other).aboutUrl)) return false;
            if (!Intrinsics.areEqual(this.dependsOn, ((Service) other).dependsOn)) return false;
            return true;
        }

        /**
         * The five required fields are hashed directly, and the three optional ones count as 0
         * when null; the eight-step chain wraps on int overflow.
         */
        public int hashCode() {
            int result = this.authorityUuid.hashCode();
            result = 31 * result + this.uuid.hashCode();
            result = 31 * result + this.name.hashCode();
            result = 31 * result + this.domain.hashCode();
            result = 31 * result + this.token.hashCode();
            result = 31 * result + (this.authUrl == null ? 0 : this.authUrl.hashCode());
            result = 31 * result + (this.aboutUrl == null ? 0 : this.aboutUrl.hashCode());
            result = 31 * result + (this.dependsOn == null ? 0 : this.dependsOn.hashCode());
            return result;
        }

        public String toString() {
            return "Service(authorityUUID=" + this.authorityUuid + ", uuid=" + this.uuid + ", name=" + this.name + ", domain=" + this.domain + ", token=" + this.token + ", authUrl=" + this.authUrl + ", aboutUrl=" + this.aboutUrl + ", dependsOn=" + this.dependsOn + ")";
        }
    }

    /**
     * Compares the four parts with their own equals; services match only when both lists hold
     * equal Service values in the same order, as List.equals requires.
     */
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof BackupModel)) return false;
        if (!Intrinsics.areEqual(this.authority, ((BackupModel) other).authority)) return false;
        if (!Intrinsics.areEqual(this.biom, ((BackupModel) other).biom)) return false;
        if (!Intrinsics.areEqual(this.config, ((BackupModel) other).config)) return false;
        if (!Intrinsics.areEqual(this.services, ((BackupModel) other).services)) return false;
        return true;
    }

    /**
     * No null handling is needed here because the constructor rejects null for every part.
     */
    public int hashCode() {
        int result = this.authority.hashCode();
        result = 31 * result + this.biom.hashCode();
        result = 31 * result + this.config.hashCode();
        result = 31 * result + this.services.hashCode();
        return result;
    }

    public String toString() {
        return "BackupModelV3(authority=" + this.authority + ", biom=" + this.biom + ", config=" + this.config + ", services=" + this.services + ")";
    }

}
