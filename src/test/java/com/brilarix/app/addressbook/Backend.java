package com.brilarix.app.addressbook;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.brilarix.app.addressbook.net.NetConstants;
import com.jalnotix.base.environment.EnvironmentConfig;

import java.io.File;
import java.util.function.BooleanSupplier;

import backend.BackendServer;

/** Starts the backend stand-in with the sample data and points the app's environment at it. */
public final class Backend {
    private Backend() {
    }

    public static BackendServer start() {
        BackendServer server = BackendServer.start(new File("stubs/backend/data/sample.json"));
        EnvironmentConfig.INSTANCE.setEnvironment(EnvironmentConfig.CUSTOM, server.baseUrl());
        NetConstants.init(EnvironmentConfig.INSTANCE.getBaseUrl());
        return server;
    }

    /** Runs the main looper until the condition holds (network answers arrive on other threads). */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
