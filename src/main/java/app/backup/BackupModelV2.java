/*
 * Immutable Gson model of a version-two backup file. Its key fields use camel case where
 * BackupModelV1 uses snake case (privateKey against private_key), so one JSON text cannot fill the
 * key fields of both classes, and the reader has to pick the class that matches the file.
 * Accessors hand back the stored values.
 */
package app.backup;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The second file layout: the flat authority of the first one under camel-case keys, with its
 * services.
 */
public final class BackupModelV2 {

    @SerializedName("uuid")
    private final String uuid;
    @SerializedName("privateKey")
    private final String privateKey;
    @SerializedName("publicKey")
    private final String publicKey;
    @SerializedName("apt54")
    private final String apt54;
    @SerializedName("biomUuid")
    private final String biomUuid;
    /**
     * The list reference is stored as passed, with no copy, so a caller that still holds it can
     * change what services() reports.
     */
    @SerializedName("services")
    private final List<BackupModel.Service> services;

    public BackupModelV2(String uuid, String privateKey, String publicKey, String apt54, String biomUuid, List<BackupModel.Service> services) {
        this.uuid = uuid;
        this.privateKey = privateKey;
        this.publicKey = publicKey;
        this.apt54 = apt54;
        this.biomUuid = biomUuid;
        this.services = services;
    }

    public String uuid() { return uuid; }
    public String privateKey() { return privateKey; }
    public String publicKey() { return publicKey; }
    public String apt54() { return apt54; }
    public String biomUuid() { return biomUuid; }
    public List<BackupModel.Service> services() { return services; }
}
