package standin;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.AlgorithmParameters;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.security.Signature;
import java.security.spec.ECGenParameterSpec;
import java.security.spec.ECParameterSpec;
import java.security.spec.ECPoint;
import java.security.spec.ECPublicKeySpec;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the sign-in services the app talks to through app.network.ApiService: two services,
 * "alpha" (whose QR sign-in brings the depended service "beta") and "beta", and their user host
 * "biom", each under its own path of one base URL on 127.0.0.1 (a domain is base + "/" + name).
 * Written from the app's calls and models. It keeps users (e-mail and salted password hash, or a
 * public key), hands out salts and checks the SHA256withECDSA signatures over them (P-256 keys as
 * uncompressed points in hex), issues session tokens and APT54 strings, and hands out QR payloads.
 * Endpoints under each domain: GET about/, POST auth/ (classic, QR, or the two APT54 steps, told
 * apart by body), POST apt54/ (the two steps, or a QR's request), GET actor/me (Session-Token
 * header), POST registration/ (QR sign-up), POST signup/ (classic sign-up), GET qr/auth/ and
 * qr/signup/ (a fresh QR payload). Refusals answer 4xx with {"error": ...}.
 */
public final class SignInServer {
    public static final String MAIN = "alpha";
    public static final String DEPENDED = "beta";
    public static final String BIOM = "biom";

    private static final class User {
        String uuid, email, firstName, lastName, passwordSalt, passwordHash, publicKey, apt54;
    }

    private static final class Qr {
        String service, salt;
        boolean signUp;
    }

    private static final class Refusal extends Exception {
        final int status;

        Refusal(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    private final Gson gson = new Gson();
    private final SecureRandom random = new SecureRandom();
    private final Map<String, String> serviceUuids = new HashMap<>();
    private final Map<String, User> usersByUuid = new HashMap<>();
    private final Map<String, User> usersByEmail = new HashMap<>();
    private final Map<String, User> usersByApt54 = new HashMap<>();
    private final Map<String, String[]> sessions = new HashMap<>();
    private final Map<String, Qr> qrs = new HashMap<>();
    private final Map<String, String> salts = new HashMap<>();
    private final HttpServer server;
    private final ExecutorService executor = Executors.newCachedThreadPool();

    private SignInServer(int port) throws IOException {
        for (String name : new String[]{MAIN, DEPENDED, BIOM}) {
            serviceUuids.put(name, UUID.randomUUID().toString());
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.setExecutor(executor);
    }

    /** Starts serving on 127.0.0.1; port 0 takes a free one. */
    public static SignInServer start(int port) throws IOException {
        SignInServer signInServer = new SignInServer(port);
        signInServer.server.start();
        return signInServer;
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /** The domain of a service or of the biom, as the app stores it: scheme, host, port, path. */
    public String domain(String name) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/" + name;
    }

    /** A user who signs in with e-mail and password, as classic sign-up makes one. */
    public synchronized String addUser(String email, String password, String firstName, String lastName) {
        try {
            return classicUser(email, password, firstName, lastName).uuid;
        } catch (Refusal refusal) {
            throw new IllegalStateException(refusal.getMessage());
        }
    }

    public synchronized String publicKeyOf(String uuid) {
        User user = usersByUuid.get(uuid);
        return user == null ? null : user.publicKey;
    }

    /** A fresh QR payload of the service, for sign-in or for sign-up, as its web page shows it. */
    public synchronized String qrPayload(String service, boolean signUp) {
        JsonObject payload = qr(service, signUp);
        if (!signUp && MAIN.equals(service)) {
            JsonObject depended = new JsonObject();
            depended.add(DEPENDED, qr(DEPENDED, false));
            payload.add("depended_services", depended);
        }
        return payload.toString();
    }

    private void handle(HttpExchange exchange) throws IOException {
        int status = 200;
        String answer;
        try {
            String[] path = exchange.getRequestURI().getPath().substring(1).split("/", 2);
            if (path.length < 2 || !serviceUuids.containsKey(path[0])) {
                throw new Refusal(404, "Unknown service");
            }
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            synchronized (this) {
                answer = answer(path[0], path[1], exchange.getRequestMethod(), body,
                        exchange.getRequestHeaders().getFirst("Session-Token"));
            }
        } catch (Refusal refusal) {
            status = refusal.status;
            JsonObject error = new JsonObject();
            error.addProperty("error", refusal.getMessage());
            answer = error.toString();
        } catch (RuntimeException e) {
            status = 400;
            answer = "{\"error\":\"Malformed request\"}";
        }
        byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private String answer(String service, String endpoint, String method, String body, String sessionToken) throws Refusal {
        if ("GET".equals(method)) {
            switch (endpoint) {
                case "about/": return about(service).toString();
                case "actor/me": return actorMe(service, sessionToken).toString();
                case "qr/auth/": return qrPayload(service, false);
                case "qr/signup/": return qrPayload(service, true);
            }
        } else if ("POST".equals(method)) {
            JsonObject request = JsonParser.parseString(body).getAsJsonObject();
            switch (endpoint) {
                case "auth/": return auth(service, request).toString();
                case "apt54/": return apt54(service, request).toString();
                case "registration/": return registerKey(service, request).toString();
                case "signup/": return registerClassic(request).toString();
            }
        }
        throw new Refusal(404, "Unknown endpoint");
    }

    private JsonObject about(String service) {
        JsonObject about = new JsonObject();
        about.addProperty("service_name", service);
        about.addProperty("service_uuid", serviceUuids.get(service));
        about.addProperty("service_domain", domain(service));
        about.addProperty("biom_name", BIOM);
        about.addProperty("biom_uuid", serviceUuids.get(BIOM));
        about.addProperty("biom_domain", domain(BIOM));
        return about;
    }

    private JsonObject auth(String service, JsonObject request) throws Refusal {
        if (request.has("qr_token")) {
            User user = userOfApt54(request);
            JsonObject answer = qrSession(service, user, request);
            if (request.has("depended_services") && request.get("depended_services").isJsonObject()) {
                JsonObject depended = new JsonObject();
                for (Map.Entry<String, JsonElement> entry : request.getAsJsonObject("depended_services").entrySet()) {
                    depended.add(entry.getKey(), qrSession(null, user, entry.getValue().getAsJsonObject()));
                }
                answer.add("depended_services", depended);
            }
            answer.addProperty("apt54", user.apt54);
            return answer;
        }
        if (request.has("step")) {
            User user = userOfApt54(request);
            String key = "auth " + service + " " + user.uuid;
            if (request.get("step").getAsInt() == 1) {
                return saltAnswer(key);
            }
            checkSignature(user.publicKey, salts.remove(key), text(request, "signed_salt"));
            JsonObject answer = session(service, user);
            answer.addProperty("apt54", user.apt54);
            return answer;
        }
        User user = usersByEmail.get(text(request, "email"));
        if (user == null || user.passwordHash == null
                || !user.passwordHash.equals(hash(user.passwordSalt, text(request, "password")))) {
            throw new Refusal(401, "Wrong e-mail or password");
        }
        return session(service, user);
    }

    private JsonObject apt54(String service, JsonObject request) throws Refusal {
        User user = usersByUuid.get(text(request, "uuid"));
        if (user == null || user.publicKey == null) {
            throw new Refusal(401, "Unknown key");
        }
        String salt;
        if (request.has("qr_token")) {
            Qr qr = qrs.get(text(request, "qr_token"));
            if (qr == null || !qr.service.equals(service)) {
                throw new Refusal(401, "Unknown QR token");
            }
            salt = qr.salt;
        } else if (request.get("step").getAsInt() == 1) {
            return saltAnswer("apt54 " + user.uuid);
        } else {
            salt = salts.remove("apt54 " + user.uuid);
        }
        checkSignature(user.publicKey, salt, text(request, "signed_salt"));
        usersByApt54.remove(user.apt54);
        JsonObject apt54 = new JsonObject();
        JsonObject userData = actor(user);
        userData.addProperty("pub_key", user.publicKey);
        apt54.add("user_data", userData);
        apt54.addProperty("issued", System.currentTimeMillis());
        apt54.addProperty("nonce", randomHex(8));
        user.apt54 = apt54.toString();
        usersByApt54.put(user.apt54, user);
        JsonObject answer = new JsonObject();
        answer.addProperty("apt54", user.apt54);
        return answer;
    }

    private JsonObject actorMe(String service, String sessionToken) throws Refusal {
        String[] session = sessionToken == null ? null : sessions.get(sessionToken);
        if (session == null || !session[1].equals(service)) {
            throw new Refusal(401, "Unknown session");
        }
        JsonObject answer = new JsonObject();
        answer.add("actor", actor(usersByUuid.get(session[0])));
        return answer;
    }

    private JsonObject registerKey(String service, JsonObject request) throws Refusal {
        Qr qr = qrs.get(text(request, "qr_token"));
        if (qr == null || !qr.signUp || !qr.service.equals(service)) {
            throw new Refusal(401, "Unknown QR token");
        }
        checkSignature(text(request, "pub_key"), qr.salt, text(request, "signed_salt"));
        qrs.remove(text(request, "qr_token"));
        JsonObject uinfo = request.getAsJsonObject("uinfo");
        User user = newUser(text(uinfo, "email"), text(uinfo, "first_name"), text(uinfo, "last_name"));
        user.publicKey = text(request, "pub_key");
        return userAnswer(user);
    }

    private JsonObject registerClassic(JsonObject request) throws Refusal {
        String password = text(request, "password");
        if (password == null || password.isEmpty() || !password.equals(text(request, "password_confirmation"))) {
            throw new Refusal(400, "The passwords differ");
        }
        JsonObject uinfo = request.getAsJsonObject("uinfo");
        return userAnswer(classicUser(text(request, "email"), password, text(uinfo, "first_name"), text(uinfo, "last_name")));
    }

    private User classicUser(String email, String password, String firstName, String lastName) throws Refusal {
        User user = newUser(email, firstName, lastName);
        user.passwordSalt = randomHex(16);
        user.passwordHash = hash(user.passwordSalt, password);
        return user;
    }

    private User newUser(String email, String firstName, String lastName) throws Refusal {
        if (email == null || email.isEmpty() || usersByEmail.containsKey(email)) {
            throw new Refusal(409, "The e-mail is taken or missing");
        }
        User user = new User();
        user.uuid = UUID.randomUUID().toString();
        user.email = email;
        user.firstName = firstName;
        user.lastName = lastName;
        usersByUuid.put(user.uuid, user);
        usersByEmail.put(email, user);
        return user;
    }

    private JsonObject qr(String service, boolean signUp) {
        Qr qr = new Qr();
        qr.service = service;
        qr.salt = randomHex(16);
        qr.signUp = signUp;
        String token = randomHex(16);
        qrs.put(token, qr);
        JsonObject payload = new JsonObject();
        payload.addProperty("qr_token", token);
        payload.addProperty("salt", qr.salt);
        payload.addProperty("about_url", domain(service) + "/about/");
        if (signUp) {
            payload.addProperty("registration_url", domain(service) + "/registration/");
        }
        payload.addProperty("apt54_url", domain(service) + "/apt54/");
        payload.addProperty("authentication_url", domain(service) + "/auth/");
        return payload;
    }

    /** A session with the QR's service; a null service takes the QR of any service. */
    private JsonObject qrSession(String service, User user, JsonObject request) throws Refusal {
        Qr qr = qrs.get(text(request, "qr_token"));
        if (qr == null || qr.signUp || (service != null && !qr.service.equals(service))) {
            throw new Refusal(401, "Unknown QR token");
        }
        checkSignature(user.publicKey, qr.salt, text(request, "signed_salt"));
        qrs.remove(text(request, "qr_token"));
        return session(qr.service, user);
    }

    private User userOfApt54(JsonObject request) throws Refusal {
        User user = usersByApt54.get(text(request, "apt54"));
        if (user == null) {
            throw new Refusal(401, "Unknown APT54");
        }
        return user;
    }

    private JsonObject session(String service, User user) {
        String token = randomHex(32);
        sessions.put(token, new String[]{user.uuid, service});
        JsonObject answer = new JsonObject();
        answer.addProperty("session_token", token);
        return answer;
    }

    private JsonObject saltAnswer(String key) {
        String salt = randomHex(16);
        salts.put(key, salt);
        JsonObject answer = new JsonObject();
        answer.addProperty("salt", salt);
        return answer;
    }

    private JsonObject userAnswer(User user) {
        JsonObject answer = new JsonObject();
        answer.add("user", actor(user));
        return answer;
    }

    private static JsonObject actor(User user) {
        JsonObject uinfo = new JsonObject();
        uinfo.addProperty("first_name", user.firstName);
        uinfo.addProperty("last_name", user.lastName);
        uinfo.addProperty("email", user.email);
        JsonObject actor = new JsonObject();
        actor.addProperty("uuid", user.uuid);
        actor.add("uinfo", uinfo);
        return actor;
    }

    private static String text(JsonObject object, String name) {
        JsonElement element = object.get(name);
        return element == null || element.isJsonNull() ? null : element.getAsString();
    }

    /** Refuses unless the hex DER signature over the UTF-8 text verifies with the public point. */
    private static void checkSignature(String publicKeyHex, String text, String signatureHex) throws Refusal {
        try {
            byte[] point = HexFormat.of().parseHex(publicKeyHex);
            AlgorithmParameters parameters = AlgorithmParameters.getInstance("EC");
            parameters.init(new ECGenParameterSpec("secp256r1"));
            ECPoint w = new ECPoint(new BigInteger(1, Arrays.copyOfRange(point, 1, 33)),
                    new BigInteger(1, Arrays.copyOfRange(point, 33, 65)));
            Signature signature = Signature.getInstance("SHA256withECDSA");
            signature.initVerify(KeyFactory.getInstance("EC").generatePublic(
                    new ECPublicKeySpec(w, parameters.getParameterSpec(ECParameterSpec.class))));
            signature.update(text.getBytes(StandardCharsets.UTF_8));
            if (point.length == 65 && point[0] == 4 && signature.verify(HexFormat.of().parseHex(signatureHex))) {
                return;
            }
        } catch (GeneralSecurityException | RuntimeException e) {
            // a malformed key, salt or signature is refused below
        }
        throw new Refusal(401, "Wrong signature");
    }

    private static String hash(String salt, String password) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            return HexFormat.of().formatHex(digest.digest((salt + password).getBytes(StandardCharsets.UTF_8)));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private String randomHex(int bytes) {
        byte[] value = new byte[bytes];
        random.nextBytes(value);
        return HexFormat.of().formatHex(value);
    }

    /** Serves until stopped: java -cp ... standin.SignInServer [port], port 8054 by default. */
    public static void main(String[] args) throws IOException {
        SignInServer signInServer = start(args.length > 0 ? Integer.parseInt(args[0]) : 8054);
        System.out.println("Sign-in stand-in: services " + signInServer.domain(MAIN) + " and "
                + signInServer.domain(DEPENDED) + ", biom " + signInServer.domain(BIOM));
        System.out.println("QR payloads: " + signInServer.domain(MAIN) + "/qr/auth/ and " + signInServer.domain(MAIN) + "/qr/signup/");
    }
}
