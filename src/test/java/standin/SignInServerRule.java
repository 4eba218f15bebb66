/*
 * Each test gets its own SignInServer instance, started before the test and stopped after it.
 * server() returns null outside that span.
 */
package standin;

import org.junit.rules.ExternalResource;

/** Runs the sign-in stand-in on a free port of 127.0.0.1 for each test. */
public class SignInServerRule extends ExternalResource {
    private SignInServer server;

    @Override
    protected void before() throws Throwable {
        // The port passed to start is 0.
        server = SignInServer.start(0);
    }

    @Override
    protected void after() {
        server.stop();
    }

    public SignInServer server() {
        return server;
    }
}
