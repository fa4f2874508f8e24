/*
 * Adds one interceptor to Robolectric's own list. The interceptor matches System.exit by class and
 * name and routes each call to a static method that throws instead, with the status in the
 * message: exit(0) gives "System.exit(0)".
 */
package com.cocos.game;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.util.ArrayList;
import java.util.Collection;

import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.Interceptor;
import org.robolectric.internal.bytecode.MethodRef;
import org.robolectric.internal.bytecode.MethodSignature;
import org.robolectric.util.Function;

/**
 * Turns System.exit in the instrumented packages into a SecurityException, so that a test sees the
 * process being ended without the test JVM ending.
 */
public class ExitInterceptingRunner extends RobolectricTestRunner {
    public ExitInterceptingRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected Collection<Interceptor> findInterceptors() {
        // Copies the defaults into a new list, so adding the interceptor keeps every built-in
        // interception in place.
        Collection<Interceptor> interceptors = new ArrayList<>(super.findInterceptors());
        interceptors.add(new ExitInterceptor());
        return interceptors;
    }

    /** Robolectric builds it again inside the sandbox, through this public constructor. */
    public static class ExitInterceptor extends Interceptor {
        public ExitInterceptor() {
            // MethodRef names only the class and method, which System.exit's single int form
            // satisfies.
            super(new MethodRef(System.class, "exit"));
        }

        public static void exit(int status) {
            // Throwing unwinds the caller, so code after its exit call does not run; tests catch
            // this with assertThrows.
            throw new SecurityException("System.exit(" + status + ")");
        }

        @Override
        public Function<Object, Object> handle(MethodSignature methodSignature) {
            return (theClass, value, params) -> {
                // params[0] is the boxed int status; the return below is never reached because
                // exit always throws.
                exit((Integer) params[0]);
                return null;
            };
        }

        @Override
        public MethodHandle getMethodHandle(String methodName, MethodType type)
                throws NoSuchMethodException, IllegalAccessException {
            // Finds exit with whatever type is asked for, which must be (int)void to resolve;
            // methodName is not consulted.
            return MethodHandles.lookup().findStatic(ExitInterceptor.class, "exit", type);
        }
    }
}
