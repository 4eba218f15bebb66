/*
 * Immutable Gson model of a version-one backup file. SerializedName fixes the snake_case keys, so
 * Java fields can be renamed without changing the file format, but changing an annotation value
 * stops older files from being read. Accessors return the stored strings as they are.
 */
package app.backup;

import com.google.gson.annotations.SerializedName;

/**
 * The first file layout: one flat authority with its biom, no config and no services.
 */
public final class BackupModelV1 {

    @SerializedName("uuid")
    private final String uuid;
    @SerializedName("private_key")
    private final String privateKey;
    @SerializedName("public_key")
    private final String publicKey;
    @SerializedName("apt54")
    private final String apt54;
    @SerializedName("biom_uuid")
    private final String biomUuid;

    public BackupModelV1(String uuid, String privateKey, String publicKey, String apt54, String biomUuid) {
        this.uuid = uuid;
        this.privateKey = privateKey;
        this.publicKey = publicKey;
        this.apt54 = apt54;
        this.biomUuid = biomUuid;
    }

    public String uuid() { return uuid; }
    public String privateKey() { return privateKey; }
    public String publicKey() { return publicKey; }
    public String apt54() { return apt54; }
    public String biomUuid() { return biomUuid; }
}
