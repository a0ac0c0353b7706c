package news.onon.a16confide;

import java.lang.reflect.Method;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;
import org.robolectric.internal.bytecode.Sandbox;

import backend.ConfideBackendServer;
import news.onon.a16confide.utils.VolleyHelper;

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

    public static synchronized ConfideBackendServer server() throws Exception {
        if (server == null) {
            server = new ConfideBackendServer();
            server.start();
            Runtime.getRuntime().addShutdownHook(new Thread(server::stop));
        }
        return server;
    }

    /** The runner and the server stay outside the sandbox, so a test's server() is the one the app talks to. */
    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquireClass(LocalBackendRunner.class).doNotAcquirePackage("backend").build();
    }

    @Override
    protected void beforeTest(Sandbox sandbox, FrameworkMethod method, Method bootstrappedMethod) throws Throwable {
        System.setProperty("cos.endpoint", server().cosEndpoint());
        sandbox.bootstrappedClass(Constants.class).getField("apiBaseUrl").set(null, server().baseUrl());
        // A new process gets a new request queue: the old one's answers went to a main looper that
        // Robolectric has since emptied, so identical GETs would wait on them forever.
        java.lang.reflect.Field queue = sandbox.bootstrappedClass(VolleyHelper.class).getField("requestQueue");
        if (queue.get(null) != null) {
            queue.get(null).getClass().getMethod("stop").invoke(queue.get(null));
            queue.set(null, null);
        }
        super.beforeTest(sandbox, method, bootstrappedMethod);
    }
}
