/*
 * Launches MainActivity on a fresh backend and waits until the home screen shows a known listing
 * title. It then prints every visible text and saves a natively rendered PNG of the window. The
 * texts helper also serves the wait, so the same visibility rules decide both.
 */
package com.jalberia.eyb.activity;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalberia.eyb.Backend;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's start (README): the stand-in backend on a free loopback port, MainActivity launched as the launcher
 * launches it, the texts of the visible screen printed and a PNG of it written to target/screenshots/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h1600dp")
public class StartApp {

    @Test
    public void start() throws Exception {
        Backend.fresh();
        MainActivity activity = Backend.launch(new Intent(Intent.ACTION_MAIN)).get();
        // The wait joins the text of the whole window, so the test goes on only after the listing
        // data has arrived and been bound to views.
        Backend.waitFor(() -> String.join("\n", texts(activity.getWindow().getDecorView())).contains("庚申猴 原胶全品"));
        View root = activity.getWindow().getDecorView();
        List<String> texts = texts(root);
        System.out.println("Visible texts: " + texts);
        // Native graphics mode makes draw render real pixels, so the bitmap is a picture of the
        // window at its laid-out size.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The output folder comes from the buildDirectory system property and falls back to
        // target, relative to the working directory.
        File out = new File(System.getProperty("buildDirectory", "target"), "screenshots/start.png");
        out.getParentFile().mkdirs();
        try (FileOutputStream os = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        System.out.println("Screenshot: " + out.getAbsolutePath());
        // Only checks that some bytes were written; the image content is not compared.
        assertTrue(out.length() > 0);
    }

    /**
     * Collects texts depth-first in child order. A view that is not VISIBLE is skipped together
     * with all its descendants, and an empty TextView adds nothing.
     */
    static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) return texts;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }
}
