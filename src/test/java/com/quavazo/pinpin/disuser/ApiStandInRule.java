/*
 * A JUnit rule that starts ApiStandInServer before each test and stops it afterwards. While the
 * server runs, the api.base.url system property holds its address; the property is cleared again
 * on teardown.
 */
package com.quavazo.pinpin.disuser;

import com.melrevia.common.config.AppConfig;
import com.quavazo.pinpin.server.ApiStandInServer;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the API stand-in on a free port of 127.0.0.1 and points the app's server setting at it.
 */
public class ApiStandInRule extends ExternalResource {

    /**
     * Public so that tests can reach the running server.
     */
    public final ApiStandInServer server = new ApiStandInServer();

    @Override
    protected void before() throws Throwable {
        // Set first so that code run during the test finds an application.
        AppConfig.application = RuntimeEnvironment.getApplication();
        // Port 0 lets the system choose a free port, and getPort then supplies the chosen one for
        // the URL.
        server.start(0);
        System.setProperty("api.base.url", "http://127.0.0.1:" + server.getPort());
    }

    @Override
    protected void after() {
        server.stop();
        System.clearProperty("api.base.url");
    }
}
