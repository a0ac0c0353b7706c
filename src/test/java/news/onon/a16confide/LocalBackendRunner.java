package news.onon.a16confide;

import java.lang.reflect.Method;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.Sandbox;

import backend.ConfideBackendServer;

/**
 * Robolectric with the backend stand-in: the server runs on 127.0.0.1 (one per JVM), and before
 * Robolectric builds ConfideApplication from the manifest, Constants.apiBaseUrl (read once when
 * UrlProviderTool loads) and the System property cos.endpoint point at it.
 */
public class LocalBackendRunner extends RobolectricTestRunner {
    private static ConfideBackendServer server;

    public LocalBackendRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    static synchronized String baseUrl() throws Exception {
        if (server == null) {
            server = new ConfideBackendServer();
            server.start();
            Runtime.getRuntime().addShutdownHook(new Thread(server::stop));
        }
        String base = server.baseUrl();
        return base.endsWith("/") ? base : base + "/";
    }

    @Override
    protected void beforeTest(Sandbox sandbox, FrameworkMethod method, Method bootstrappedMethod) throws Throwable {
        String base = baseUrl();
        System.setProperty("cos.endpoint", base);
        sandbox.bootstrappedClass(Constants.class).getField("apiBaseUrl").set(null, base);
        super.beforeTest(sandbox, method, bootstrappedMethod);
    }
}
