/*
 * A plain main method runs the Start test through JUnitCore, so the Robolectric runner sets up the
 * Android environment on the host. The test builds MainActivity against a fresh server and waits
 * for its tab group to fill. It then lays the window out by hand, walks the view tree for visible
 * texts and draws the whole tree into a bitmap. main prints each failure's trace and turns the
 * result into exit status 0 or 1.
 */
package com.peltavan.fenqi;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.peltavan.fenqi.app.App;
import com.peltavan.fenqi.server.StandInServer;
import com.peltavan.fenqi.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * The host's part of the start: Robolectric stands in for the phone. It starts the stand-in
 * server, points the app at it, opens the launcher screen, prints the texts it shows and writes a
 * PNG of it (target/main-screen.png).
 */
public class AppLauncher {

    public static void main(String[] args) {
        Result result = new JUnitCore().run(Start.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public static class Start {

        @Test
        public void start() throws Exception {
            // Integer.getInteger returns the default 0 when the system property "port" is absent
            // or is not a number, e.g. -Dport=8080 gives 8080.
            StandInServer server = new StandInServer().start(Integer.getInteger("port", 0));
            System.out.println("stand-in server at " + server.baseUrl());
            App.getConfig().setBaseUrl(server.baseUrl());
            MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            final ViewGroup tabs = (ViewGroup) activity.findViewById(R.id.group);
            // The tabs are added only after the menu request answers, so the main looper runs
            // until the group has a child. waitFor fails the test after ten seconds.
            AppTestBase.waitFor(() -> tabs.getChildCount() > 0);
            View root = activity.getWindow().getDecorView();
            // Measure and layout are done by hand at 1080×1920 so the drawn view fills the bitmap
            // created below at the same size.
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 1920);
            System.out.println("---- " + activity.getClass().getSimpleName() + " shows ----");
            printTexts(root);
            Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            // FileOutputStream does not create the target directory; if the directory is missing,
            // it throws and the test fails.
            try (OutputStream out = new FileOutputStream("target/main-screen.png")) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("screen written to target/main-screen.png");
            server.stop();
        }

        private static void printTexts(View view) {
            // isShown is false when this view or any ancestor is not visible, so hidden subtrees
            // are skipped whole.
            if (!view.isShown()) {
                return;
            }
            // Buttons and edit fields extend TextView, so their texts print too; empty texts are
            // left out.
            if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
                System.out.println(((TextView) view).getText());
            }
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    printTexts(((ViewGroup) view).getChildAt(i));
                }
            }
        }
    }
}
