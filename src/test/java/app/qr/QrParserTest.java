/*
 * Feeds JSON QR payloads to QrParser and reads the Single it returns. A payload without a
 * registration URL becomes Auth, and one with it becomes SignUp with nested depended services. Bad
 * input fails through the Single instead of throwing.
 */
package app.qr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import org.junit.Test;

public class QrParserTest {
    private final QrParser parser = new QrParser(new Gson());

    /**
     * AUTH is left unclosed so tests can append more fields or just the closing brace. Calling
     * replace on it yields variants with a changed token or a dropped field.
     */
    private static final String AUTH = "{\"qr_token\":\"t\",\"salt\":\"s\",\"about_url\":\"http://h/about/\","
            + "\"apt54_url\":\"http://h/apt54/\",\"authentication_url\":\"http://h/auth/\"";

    @Test
    public void authCodeWithoutRegistrationUrl() {
        QrAuthInfo.Auth auth = (QrAuthInfo.Auth) parser.parse(AUTH + "}").blockingGet();
        assertEquals("t", auth.getQrToken());
        assertEquals("http://h/auth/", auth.getAuthenticationUrl());
        assertTrue(auth.getDependedServices().isEmpty());
    }

    @Test
    public void signUpCodeWithDependedService() {
        QrAuthInfo.SignUp signUp = (QrAuthInfo.SignUp) parser.parse(AUTH
                + ",\"registration_url\":\"http://h/registration/\",\"depended_services\":{\"d\":"
                + AUTH.replace("\"t\"", "\"t2\"") + "}}}").blockingGet();
        assertEquals("http://h/registration/", signUp.getRegistrationUrl());
        QrAuthInfo.Auth depended = signUp.getDependedServices().get("d");
        assertEquals("t2", depended.getQrToken());
        // A nested service is parsed as Auth with no depended_services key of its own, so this
        // returns null, while a top-level Auth returns an empty map.
        assertNull(depended.getDependedServices());
    }

    @Test
    public void errorsComeThroughTheSingle() {
        parser.parse(AUTH.replace("\"salt\":\"s\",", "") + "}").test()
                .assertError(e -> e.getMessage().startsWith("Salt not present"));
        // A depended service that lacks its qr_token surfaces as a NullPointerException through
        // the Single.
        parser.parse(AUTH + ",\"depended_services\":{\"d\":" + AUTH.replace("\"qr_token\":\"t\",", "") + "}}}")
                .test().assertError(NullPointerException.class);
        parser.parse("not a code").test().assertError(Throwable.class);
        parser.parse("").test().assertError(Throwable.class);
    }
}
