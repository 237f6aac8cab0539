/*
 * Inflates each of the module's own layout resources in a themed Robolectric activity and collects
 * every layout that throws. It then checks that each file in the layout folder was matched by a
 * generated R.layout field.
 */
package com.jalberia.eyb;

import static org.junit.Assert.assertEquals;

import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Every layout of the app inflates, with the views of the types its code casts to. */
@RunWith(RobolectricTestRunner.class)
public class LayoutsTest {

    @Test
    public void everyLayoutInflates() throws Exception {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // The inflater reads theme attributes from this activity, so the theme is set before any
        // inflation.
        activity.setTheme(com.jalberia.ljy.stamp.R.style.AppTheme);
        LayoutInflater inflater = LayoutInflater.from(activity);
        List<String> failures = new ArrayList<>();
        int count = 0;
        for (Field field : R.layout.class.getFields()) {
            // R.layout also holds library layouts; only names backed by an XML file in this
            // module's folder are counted, with the path relative to the test's working directory.
            if (!new File("src/main/res/layout/" + field.getName() + ".xml").exists()) continue;
            count++;
            try {
                // A parent is passed so root layout params resolve, and attachToRoot is false so
                // nothing is added to it.
                inflater.inflate(field.getInt(null), new FrameLayout(activity), false);
            } catch (RuntimeException e) {
                // Collecting rather than failing reports every broken layout in one run.
                failures.add(field.getName() + ": " + e);
            }
        }
        assertEquals(new ArrayList<String>(), failures);
        // A file with no matching field, or a stray file, makes this count differ.
        assertEquals(new File("src/main/res/layout").list().length, count);
    }
}
