package cn.jalrobex.slb.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import cn.jalrobex.slb.bean.RejectReasonBean;
import cn.jalrobex.slb.bean.UserInfo;
import cn.jalrobex.slb.config.SLBAppCache;
import cn.jalrobex.slb.response.BaseCallBack;

import com.jalrobex.common.baseapp.BaseApplication;
import com.jalrobex.common.basebean.BaseRespose;
import com.jalrobex.common.basebean.MessageEvent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import retrofit2.Call;
import server.StandInServer;

/** Requests through Api, BaseCallBack and RequestUtils against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class ApiTest {
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = new StandInServer().start();
        Api.setBaseUrl(server.url());
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
        // The base url is reset after shutdown so the next test points Api at its own server.
        Api.setBaseUrl(null);
    }

    /** What a BaseCallBack was handed: the envelope, or the failure. */
    private static class Outcome<T> {
        final AtomicReference<T> response = new AtomicReference<>();
        final AtomicReference<Throwable> failure = new AtomicReference<>();
        /**
         * done is set only after the value is stored, so once await sees done, response or failure
         * already holds what arrived.
         */
        volatile boolean done;

        BaseCallBack<T> callback() {
            return new BaseCallBack<T>() {
                @Override
                public void onBaseResponse(Call<T> call, T r) {
                    // Calling super first keeps BaseCallBack's own handling of the envelope, which
                    // the errid-402 test relies on to refresh the token.
                    super.onBaseResponse(call, r);
                    response.set(r);
                    done = true;
                }

                @Override
                public void onFailure(Call<T> call, Throwable t) {
                    super.onFailure(call, t);
                    failure.set(t);
                    done = true;
                }
            };
        }
    }

    /**
     * Each round idles the main looper so callbacks posted there run, then sleeps 10 ms; after 10
     * s it stops and fails.
     */
    private static void await(java.util.function.BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // The condition is checked again because the loop may have ended on its deadline rather
        // than on success.
        assertTrue("no callback", done.getAsBoolean());
    }

    /**
     * mod and act match the key that the tests give to put, and phone is the value that
     * loginParsesUserAndSendsItsQuery expects in the query of a POST.
     */
    private static HashMap<String, String> loginParams() {
        HashMap<String, String> params = new HashMap<>();
        params.put("mod", "member");
        params.put("act", "login");
        params.put("phone", "13800000000");
        return params;
    }

    @Test
    public void loginParsesUserAndSendsItsQuery() throws Exception {
        server.put("/slb.php?mod=member&act=login",
                "{\"account\":\"u100\",\"phone\":\"13800000000\",\"type\":3,\"utoken\":\"tk\"}");
        Outcome<BaseRespose<UserInfo>> outcome = new Outcome<>();

        Api.getHost().login(loginParams()).enqueue(outcome.callback());
        await(() -> outcome.done);

        BaseRespose<UserInfo> response = outcome.response.get();
        assertTrue(response.success());
        assertEquals("u100", response.data.getAccount());
        assertEquals(3, response.data.getType());
        StandInServer.Call sent = server.last("/slb.php");
        assertEquals("POST", sent.method);
        assertEquals("13800000000", sent.query.get("phone"));
    }

    @Test
    public void failingErridReachesTheCallbackWithItsMessage() throws Exception {
        // An errid other than success still comes back as an envelope, so it reaches
        // onBaseResponse with success false, its message and null data, not onFailure.
        server.putError("/slb.php?mod=member&act=login", 1, "密码错误");
        Outcome<BaseRespose<UserInfo>> outcome = new Outcome<>();

        Api.getHost().login(loginParams()).enqueue(outcome.callback());
        await(() -> outcome.done);

        BaseRespose<UserInfo> response = outcome.response.get();
        assertFalse(response.success());
        assertEquals("密码错误", response.message);
        assertNull(response.data);
    }

    /** Receives the token-refreshed event (code 30) that BaseCallBack's refresh posts. */
    public static class RetrySubscriber {
        final AtomicReference<MessageEvent> event = new AtomicReference<>();

        @Subscribe
        public void onMessageEvent(MessageEvent e) {
            // Only code 30 is kept, so other events on the default bus do not satisfy the wait.
            if (e.code == 30) {
                event.set(e);
            }
        }
    }

    @Test
    public void errid402RefreshesTokenAndNamesTheCallerForItsRetry() throws Exception {
        // The 402 answer makes BaseCallBack call changeToken, store token-2 and post a code-30
        // event whose message names this test class as the caller.
        server.putError("/slb.php?mod=member&act=login", 402, "检测到多设备登录");
        server.put("/api/Usertoken/changeToken", "{\"utoken\":\"token-2\"}");
        RetrySubscriber subscriber = new RetrySubscriber();
        EventBus.getDefault().register(subscriber);
        try {
            Outcome<BaseRespose<UserInfo>> outcome = new Outcome<>();
            Api.getHost().login(loginParams()).enqueue(outcome.callback());
            await(() -> subscriber.event.get() != null);

            assertTrue(subscriber.event.get().message.contains(ApiTest.class.getName()));
            assertEquals("token-2", SLBAppCache.getInstance().getUToken());
            Api.getHost().login(loginParams()).enqueue(new Outcome<BaseRespose<UserInfo>>().callback());
            // Three requests: the first login, the changeToken call and this second login.
            await(() -> server.requests().size() == 3);
            assertEquals("token-2", server.last("/slb.php").headers.get("utoken"));
        } finally {
            // Unregistering in finally keeps the subscriber off the shared default bus even when
            // an assertion fails.
            EventBus.getDefault().unregister(subscriber);
        }
    }

    @Test
    public void brokenConnectionReachesOnFailure() throws Exception {
        // The server is stopped before the request, so the connection fails and only failure is
        // set.
        server.shutdown();
        Outcome<BaseRespose<UserInfo>> outcome = new Outcome<>();

        Api.getHost().login(loginParams()).enqueue(outcome.callback());
        await(() -> outcome.done);

        assertNull(outcome.response.get());
        assertNotNull(outcome.failure.get());
    }

    @Test
    public void listDataParsesIntoTypedBeans() throws Exception {
        // The data array is parsed into RejectReasonBean elements, read here by index.
        server.put("/api/Driverpreorder/rejectReason", "[{\"reason\":\"车辆故障\"},{\"reason\":\"距离太远\"}]");
        Outcome<BaseRespose<List<RejectReasonBean>>> outcome = new Outcome<>();

        Api.getDefault(5).requestRejectReason().enqueue(outcome.callback());
        await(() -> outcome.done);

        List<RejectReasonBean> reasons = outcome.response.get().data;
        assertEquals(2, reasons.size());
        assertEquals("距离太远", reasons.get(1).getReason());
    }

    @Test
    public void requestUtilsPostsFormFieldsAndReportsUnknownPathAsError() throws Exception {
        AtomicReference<BaseRespose<Object>> got = new AtomicReference<>();
        Map<String, String> params = new HashMap<>();
        params.put("mineid", "m7");
        // A null value is sent as an empty form field, as the last assertion shows.
        params.put("userid", null);

        RequestUtils.getInstance().post(Api.getDefault(5), RequestUtils.REQUEST_MINE_BUSINESSVERIFY, params,
                new RequestUtils.OnRequestListener<Object>() {
                    @Override
                    public void onRequestResponse(BaseRespose<Object> response) {
                        got.set(response);
                    }

                    // Left empty, so an error here ends the wait only through await's 10 s
                    // failure.
                    @Override
                    public void onRequestError(String error) {
                    }
                });
        await(() -> got.get() != null);

        // A path with no answer put on the server comes back as an envelope carrying
        // ERRID_UNKNOWN_PATH, delivered to onRequestResponse.
        assertEquals(StandInServer.ERRID_UNKNOWN_PATH, got.get().errid);
        StandInServer.Call sent = server.last(RequestUtils.REQUEST_MINE_BUSINESSVERIFY);
        assertEquals("m7", sent.fields.get("mineid"));
        assertEquals("", sent.fields.get("userid"));
    }
}
