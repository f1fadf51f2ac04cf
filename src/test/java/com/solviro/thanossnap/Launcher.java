/*
 * Runs the app once under Robolectric and records what it shows. Host.start grants access and
 * registers the monitor, three notifications from other packages are posted, and MainActivity is
 * launched with its main looper drained. The window is then captured as a PNG and the text of each
 * visible TextView is printed, including any dialog still showing. It asserts nothing; the image
 * file and the printed lines are its output.
 */
package com.solviro.thanossnap;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solviro.thanossnap.service.NotificationMonitor1113;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start: runs the app in its host, Robolectric. It does the host's part (Host), launches
 * MainActivity and saves what shows to target/screen.png. Run with `mvn -q -Pstart test`.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher {
    @Test
    public void start() throws Exception {
        NotificationMonitor1113 service = Host.start(true);
        Host.post(service, "com.example.mail", 1, "New mail", "Lunch at noon?");
        Host.post(service, "com.example.chat", 2, "Ann", "See you soon");
        Host.post(service, "com.example.news", 3, "Headlines", "Today's top stories");

        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Host.idle();

        // The class's NATIVE graphics mode makes Robolectric draw real pixels, which this capture
        // relies on.
        Bitmap screen = android.app.ActivityThread.currentActivityThread().getInstrumentation()
                .getUiAutomation().takeScreenshot();
        // The relative path resolves against the working directory. FileOutputStream throws if the
        // target folder does not exist.
        File file = new File("target/screen.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            screen.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved " + file.getAbsolutePath());
        printTexts(activity.getWindow().getDecorView());
        // getLatestDialog returns null when no dialog was ever shown, hence the check.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            printTexts(dialog.getWindow().getDecorView());
        }
    }

    /**
     * Walks the view tree depth first and prints each shown TextView, including subclasses such as
     * Button, at any depth below the given view.
     */
    private static void printTexts(View view) {
        if (view instanceof TextView && view.isShown()) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
