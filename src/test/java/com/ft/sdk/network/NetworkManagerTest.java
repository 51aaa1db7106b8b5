/*
 * Checks that role reports leave the device as HTTP POST bodies only after NetworkManager has been
 * initialized with InitParams(100). setUp clears both singletons, starts an HTTP server on a free
 * local port, and writes its URL into the FT_REPORT_URL manifest meta-data at run time. The
 * server's /report handler queues each request body. Bodies arrive on the server's own thread, so
 * tests block on the queue with a timeout.
 */
package com.ft.sdk.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.ft.demo.MainActivity;
import com.ft.sdk.msdk.FTGameSDK;
import com.ft.sdk.msdk.model.init.InitParams;
import com.shj.duoyou.R;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/** Reports reach FT_REPORT_URL, pointed at a server on this machine. */
@RunWith(RobolectricTestRunner.class)
public class NetworkManagerTest {
  private final BlockingQueue<String> received = new LinkedBlockingQueue<>();
  private HttpServer server;
  private Application app;

  @Before
  public void setUp() throws Exception {
    ReflectionHelpers.setStaticField(FTGameSDK.class, "instance", null);
    NetworkManager.instance = null;
    server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
    server.createContext("/report", exchange -> {
      received.add(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
      // A length of -1 sends the 200 headers with no response body.
      exchange.sendResponseHeaders(200, -1);
      exchange.close();
    });
    server.start();
    app = RuntimeEnvironment.getApplication();
    shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData
        .putString("FT_REPORT_URL", "http://127.0.0.1:" + server.getAddress().getPort() + "/report");
  }

  @After
  public void tearDown() {
    server.stop(0);
  }

  @Test
  public void theFourRoleUploadsReachTheReportUrl() throws Exception {
    MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    // Runs FTGameSDK's posted init, which calls NetworkManager.init with InitParams(100); without
    // it the clicks would report before init.
    shadowOf(Looper.getMainLooper()).idle();
    for (int id : new int[] {R.id.upload_roleinfo_btn, R.id.upload_create_btn, R.id.upload_upgrade_btn,
        R.id.upload_fix_btn}) {
      activity.findViewById(id).performClick();
      String body = received.poll(10, TimeUnit.SECONDS);
      assertTrue(String.valueOf(body), body != null && body.contains("\"roleId\":\"10000"));
    }
  }

  @Test
  public void reportsAreDroppedBeforeInitAndWithoutUsesdk100() throws Exception {
    NetworkManager manager = NetworkManager.getInstance();
    manager.report("before init");
    manager.init(app, new InitParams(1));
    manager.report("usesdk 1");
    manager.init(app, new InitParams(100));
    manager.report("usesdk 100");
    assertEquals("usesdk 100", received.poll(10, TimeUnit.SECONDS));
    // Waits for any late delivery of the two reports that must be dropped; the queue must still be
    // empty afterwards.
    Thread.sleep(300);
    assertEquals(List.of(), List.copyOf(received));
  }
}
