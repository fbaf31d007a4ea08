package mkserver;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.junit.rules.ExternalResource;

import java.util.concurrent.Callable;

/** Runs the stand-in MK server for a test, points the SDK at it, and waits on the main looper. */
public class ServerRule extends ExternalResource {
    public MKServer server;

    @Override
    protected void before() throws Throwable {
        server = new MKServer(0, 0, "1001", "login-key");
        server.start();
        System.setProperty("mk.server.url", server.httpUrl());
        System.setProperty("mk.ws.url", server.wsUrl());
    }

    @Override
    protected void after() {
        try {
            server.stop();
        } catch (InterruptedException ignored) {
        }
    }

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    public static void await(Callable<Boolean> condition) throws Exception {
        for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("timed out");
    }

    /** Waits until the screen of that class is started, and gives its intent. */
    public static Intent awaitStarted(Activity from, Class<?> screen) throws Exception {
        final Intent[] found = new Intent[1];
        await(() -> {
            for (Intent i; (i = shadowOf(from).getNextStartedActivity()) != null; ) {
                if (i.getComponent().getClassName().equals(screen.getName())) {
                    found[0] = i;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }
}
