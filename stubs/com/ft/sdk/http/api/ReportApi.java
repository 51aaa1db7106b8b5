package com.ft.sdk.http.api;

import android.content.Context;
import android.util.Log;

import com.torritor.fx.sdk.core.utils.AppUtil;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the FT game SDK's report client (the SDK is not served): POSTs each report, off the
 * main thread, to the manifest meta-data FT_REPORT_URL.
 */
public class ReportApi {
    private final Context context;

    public ReportApi(Context context) {
        this.context = context.getApplicationContext();
    }

    public void send(String body) {
        String url = AppUtil.getMetaData(context, "FT_REPORT_URL", "");
        new Thread(() -> {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body.getBytes(StandardCharsets.UTF_8));
                }
                Log.i("ReportApi", "report sent: HTTP " + connection.getResponseCode());
                connection.disconnect();
            } catch (Exception e) {
                Log.e("ReportApi", "report failed: " + e);
            }
        }).start();
    }
}
