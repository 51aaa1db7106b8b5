/*
 * Everything runs in one Robolectric test method. main hands the class to JUnitCore so the runner
 * can build the Android sandbox, then turns the result into exit code 0 or 1. The activity, its
 * status TextView and a running toast count are shared by all taps. After every tap the main
 * looper is idled, so posted callbacks and dialog answers have landed before anything is printed.
 */
package com.ft.demo;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.shj.duoyou.R;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;

/**
 * Starts the demo app under Robolectric from its manifest, acts out the taps given in -Dtaps (a
 * button id, back, ok or cancel), prints the status text and new toasts, and saves
 * target/demo.png. Run: mvn -q test-compile exec:exec@demo -Dtaps=login_btn,ok
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DemoStart {

  public static void main(String[] args) {
    System.exit(JUnitCore.runClasses(DemoStart.class).wasSuccessful() ? 0 : 1);
  }

  @Test
  public void start() throws Exception {
    MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    TextView status = activity.findViewById(R.id.tv);
    int toasts = 0;
    // Runs work posted to the main looper during startup before the first status is printed;
    // FTGameSDK, for one, delivers its init result that way.
    shadowOf(Looper.getMainLooper()).idle();
    System.out.println("status: " + status.getText());
    // The default empty property splits into one empty string, which the isEmpty check skips, so
    // no taps run; an empty entry between two commas is skipped the same way.
    for (String tap : System.getProperty("taps", "").split(",")) {
      if (tap.isEmpty()) {
        continue;
      } else if (tap.equals("back")) {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
      } else if (tap.equals("ok") || tap.equals("cancel")) {
        // Uses the dialog shown most recently; if no dialog has been shown, this is null and the
        // tap throws.
        ShadowAlertDialog.getLatestAlertDialog()
            .getButton(tap.equals("ok") ? AlertDialog.BUTTON_POSITIVE : AlertDialog.BUTTON_NEGATIVE).performClick();
      } else {
        // An unknown name resolves to id 0 and finds no view, so the click throws and the run ends
        // with exit code 1.
        activity.findViewById(activity.getResources().getIdentifier(tap, "id", activity.getPackageName()))
            .performClick();
      }
      shadowOf(Looper.getMainLooper()).idle();
      System.out.println(tap + " -> status: " + status.getText());
      // Comparing with the last count seen prints each new toast once; if one tap shows several
      // toasts, only the latest text is printed.
      if (ShadowToast.shownToastCount() > toasts) {
        toasts = ShadowToast.shownToastCount();
        System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
      }
    }
    View screen = activity.getWindow().getDecorView();
    Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
    screen.draw(new Canvas(bitmap));
    // The path is relative to the working directory, and FileOutputStream does not create the
    // target folder, so that folder must already exist.
    try (FileOutputStream out = new FileOutputStream("target/demo.png")) {
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    System.out.println("screenshot: target/demo.png");
  }
}
