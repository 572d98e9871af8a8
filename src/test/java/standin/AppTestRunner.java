package standin;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.Sandbox;

import java.lang.reflect.Method;

/**
 * Robolectric runs many tests in one sandbox, where the app's per-process singletons would outlive
 * the application they were built for: this runner ends that "process" before each test's
 * application is created (see {@link ProcessReset}).
 */
public class AppTestRunner extends RobolectricTestRunner {
    public AppTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected void beforeTest(Sandbox sandbox, FrameworkMethod method, Method bootstrappedMethod) throws Throwable {
        sandbox.bootstrappedClass(ProcessReset.class).getMethod("run").invoke(null);
        super.beforeTest(sandbox, method, bootstrappedMethod);
    }
}
