package com.shopping.android.company;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.shopping.android.utils.SPUtil;
import com.shopping.server.BackendServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

/**
 * Shared steps of the enterprise-purchase tests: a logged-in account (through the server's login
 * and SPUtil, as the login screen stores it), form posts to the server, and rows of a list.
 */
final class CompanySteps {

    private CompanySteps() {
    }

    /** Posts name/value pairs to the server and returns the answer's text. */
    static String post(BackendServer server, String path, String... pairs) throws IOException {
        StringBuilder form = new StringBuilder();
        for (int i = 0; i < pairs.length; i += 2) {
            form.append(i == 0 ? "" : "&").append(pairs[i]).append('=').append(URLEncoder.encode(pairs[i + 1], "UTF-8"));
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(form.toString().getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            in.transferTo(body);
            return body.toString("UTF-8");
        }
    }

    /** A new account, logged in as the app stores it; company "1" approves it as a company. */
    static BackendServer.User login(BackendServer server, String isCompany) throws IOException {
        BackendServer.User user = server.addUser("13800000010", "123456");
        user.isCompany = isCompany;
        SPUtil.put("global_para", post(server, "/api/publics/globalParam.html"));
        SPUtil.put("user_data", post(server, "/api/publics/login.html", "phone", user.phone, "password", "123456"));
        return user;
    }

    /** The list laid out, so that its rows exist. */
    static RecyclerView laidOut(View list) {
        RecyclerView recyclerView = (RecyclerView) list;
        recyclerView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        recyclerView.layout(0, 0, 1080, 1920);
        return recyclerView;
    }

    static View row(View list, int position) {
        return laidOut(list).findViewHolderForAdapterPosition(position).itemView;
    }

    static int rows(View list) {
        return ((RecyclerView) list).getAdapter().getItemCount();
    }

    /** A tap, then the main looper idles (ButterKnife's click handlers take one tap per loop). */
    static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets delayed posts (such as a close after one second) run. */
    static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
