package cn.jalrobex.slb;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import cn.jalrobex.slb.api.Api;
import cn.jalrobex.slb.bean.UserInfo;
import cn.jalrobex.slb.config.SLBAppCache;

import com.google.gson.Gson;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import server.StandInServer;

/**
 * Starts the app: mvn -B -q test -Dtest=AppStart -Dtest.quiet=false
 * [-Dslb.store=DIR] [-Dslb.user=FILE.json] [-Dslb.png=PATH].
 * Runs the server stand-in on 127.0.0.1 (answers from the store folder DIR, if given), caches the
 * user in FILE.json (a UserInfo, e.g. src/test/resources/start-user.json) as login does and lets the
 * server answer its user_info, launches LaucherActivity, follows it to the screen
 * the app settles on, draws that screen to PATH (default target/start.png) and prints its text.
 * Not a test: Surefire's default patterns leave it out of mvn test.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class AppStart {

    @Test
    public void start() throws Exception {
        String storeProperty = System.getProperty("slb.store");
        File store = storeProperty == null ? null : new File(storeProperty);
        // Started before the base URL is set, because url() is read from the running server.
        StandInServer server = new StandInServer(store).start(0);
        try {
            Api.setBaseUrl(server.url());
            String userFile = System.getProperty("slb.user");
            if (userFile != null) {
                String json = new String(Files.readAllBytes(new File(userFile).toPath()), StandardCharsets.UTF_8);
                UserInfo user = new Gson().fromJson(json, UserInfo.class);
                // As LoginCodeActivity does after a login.
                SLBAppCache.getInstance().setUToken(user.getUtoken());
                SLBAppCache.getInstance().setCurUserInfo(user);
                // The server knows the logged-in user (a store's own user_info answer wins).
                server.put("/slb.php?mod=login&act=user_info", json);
            }

            Activity screen = StartFlow.launch();
            // Let the screen's first requests come back, and follow a screen their answers open.
            StartFlow.waitFor(1500, () -> false);
            // Followed a second time because answers that arrive during the wait can start another
            // screen.
            screen = StartFlow.follow(screen);

            // A relative path resolves against the working directory of the mvn run.
            File png = new File(System.getProperty("slb.png", "target/start.png"));
            draw(screen, png);
            System.out.println("server: " + server.url() + (store == null ? "" : " store " + store.getAbsolutePath()));
            for (StandInServer.Call call : server.requests()) {
                System.out.println("request: " + call);
            }
            System.out.println("screen: " + screen.getClass().getName());
            // The text is read after draw, because draw lays the decor out at 1080×1920 and
            // getGlobalVisibleRect depends on that layout.
            for (String line : StartFlow.visibleText(screen.getWindow().getDecorView())) {
                System.out.println("  " + line);
            }
            System.out.println("picture: " + png.getAbsolutePath());
        } finally {
            server.shutdown();
            Api.setBaseUrl(null);
        }
    }

    /**
     * Lays the window out at the full screen size and writes it to png, creating png's folder when
     * needed.
     */
    private static void draw(Activity screen, File png) throws Exception {
        View decor = screen.getWindow().getDecorView();
        // The screen of the qualifiers above.
        int width = 1080;
        int height = 1920;
        decor.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // getAbsoluteFile gives a bare name such as "start.png" a parent folder to create.
        File dir = png.getAbsoluteFile().getParentFile();
        if (dir != null) {
            dir.mkdirs();
        }
        try (OutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
