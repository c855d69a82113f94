/*
 * Tests the MVVM building blocks the sub-app's screens use, plus its shared Retrofit client, under
 * Robolectric with a plain Application. BindingCommand and SingleLiveEvent are checked on their
 * own. BaseHttpSubscriber's LiveData receives a success and a failure envelope through a lifecycle
 * owner that startedOwner keeps in STARTED. The Retrofit test runs a local JDK HttpServer that
 * records the headers each request carries. It also resets the client singleton's headers in
 * finally.
 */
package com.telvalix.mvvm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import com.sun.net.httpserver.HttpServer;
import com.telvalix.mvvm.base.BaseHttpSubscriber;
import com.telvalix.mvvm.base.ResponseResult;
import com.telvalix.mvvm.binding.command.BindingCommand;
import com.telvalix.mvvm.bus.event.SingleLiveEvent;
import com.telvalix.shrmt.android.net.RetrofitClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Flowable;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.GET;

/** The MVVM module the sub-app's screens rest on, and the sub-app's Retrofit client. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MvvmCoreTest {

    /** A lifecycle owner that is started, so LiveData delivers to it. */
    private static LifecycleOwner startedOwner() {
        // The one-element array lets the lambda return a registry that is built after it, because
        // LifecycleRegistry's constructor needs the owner.
        final LifecycleRegistry[] registry = new LifecycleRegistry[1];
        LifecycleOwner owner = () -> registry[0];
        registry[0] = new LifecycleRegistry(owner);
        // LiveData only delivers to active observers, so without STARTED none of the lists below
        // would receive anything.
        registry[0].setCurrentState(Lifecycle.State.STARTED);
        return owner;
    }

    @Test
    public void commandsRunTheirActionOrHandOnTheValue() {
        int[] calls = {0};
        new BindingCommand(() -> calls[0]++).execute();
        assertEquals(1, calls[0]);
        List<String> got = new ArrayList<>();
        // The typed form hands the executed value to the consumer, so got ends as ["x"].
        new BindingCommand<String>(got::add).execute("x");
        assertEquals(Collections.singletonList("x"), got);
    }

    @Test
    public void singleLiveEventDeliversEachValueOnce() {
        SingleLiveEvent<String> event = new SingleLiveEvent<>();
        List<String> first = new ArrayList<>();
        List<String> second = new ArrayList<>();
        LifecycleOwner owner = startedOwner();
        event.observe(owner, first::add);
        event.setValue("a");
        // This observer is added after "a" was set; the test expects it not to get that old value
        // replayed.
        event.observe(owner, second::add);
        assertEquals(Collections.singletonList("a"), first);
        assertTrue("a late observer does not get the old value", second.isEmpty());
        event.setValue("b");
        // first already holds "a", and "b" must reach just one of the two observers, so the sizes
        // add up to 1 + 1 = 2.
        assertEquals("each value reaches one observer once", 2, first.size() + second.size());
    }

    @Test
    public void subscriberHandsOnTheEnvelopeAndMarksFailures() {
        LifecycleOwner owner = startedOwner();
        BaseHttpSubscriber<String> ok = new BaseHttpSubscriber<>();
        List<ResponseResult<String>> results = new ArrayList<>();
        ok.get().observe(owner, results::add);
        Flowable.just(new ResponseResult<>(200, "ok", "data")).subscribe(ok);
        BaseHttpSubscriber<String> failing = new BaseHttpSubscriber<>();
        failing.get().observe(owner, results::add);
        Flowable.<ResponseResult<String>>error(new RuntimeException("offline")).subscribe(failing);
        // Drains anything posted to the main looper, so both envelopes have arrived before the
        // asserts, success first.
        ShadowLooper.idleMainLooper();
        assertEquals(2, results.size());
        assertTrue(results.get(0).isSuccess());
        assertEquals("data", results.get(0).getData());
        assertFalse(results.get(1).isSuccess());
        // A stream error is expected to arrive as a failed envelope flagged as a request-end code,
        // carrying the exception's message.
        assertTrue(results.get(1).isRequestEndCode());
        assertEquals("offline", results.get(1).getMsg());
    }

    interface Ping {
        @GET("ping")
        Call<ResponseBody> ping();
    }

    @Test
    public void retrofitClientSendsTheSharedAndTheServiceHeaders() throws Exception {
        Map<String, String> seen = new HashMap<>();
        // Port 0 lets the OS pick a free port, read back from getAddress(); backlog 0 takes the
        // system default.
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/ping", exchange -> {
            seen.put("token", exchange.getRequestHeaders().getFirst("token"));
            seen.put("extra", exchange.getRequestHeaders().getFirst("extra"));
            // A length of -1 sends the 200 with no body.
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();
        try {
            String base = "http://localhost:" + server.getAddress().getPort() + "/";
            // The client is a singleton, so the token put here would outlive this test unless it
            // is cleared.
            RetrofitClient client = RetrofitClient.getInstance();
            client.putHeader("token", "t1");
            Map<String, String> extra = new HashMap<>();
            extra.put("extra", "e1");
            assertEquals(200, client.getRetrofit(base, extra).create(Ping.class).ping().execute().code());
            assertEquals("t1", seen.get("token"));
            assertEquals("e1", seen.get("extra"));
            client.clearHeader();
            // The handler stores getFirst's result again, which is null once the header is no
            // longer sent.
            client.getRetrofit(base).create(Ping.class).ping().execute();
            assertEquals(null, seen.get("token"));
        } finally {
            // Clears again so a failed assert cannot leave the token on the shared client for
            // later tests.
            RetrofitClient.getInstance().clearHeader();
            server.stop(0);
        }
    }
}
