/*
 * Inflates every layout resource declared in R.layout under Robolectric and fails with the list of
 * those that throw. Reflection over the public static fields of the generated R.layout class
 * yields each resource id, and all failures are collected before the single assertion so that one
 * run reports every broken layout.
 */
package com.zenvatix;

import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Every layout of R.layout inflates, custom views included, so no screen fails on setContentView
 * or in an adapter.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LayoutsTest {

    @Test
    public void everyLayoutInflates() throws Exception {
        LayoutInflater inflater = LayoutInflater.from(RuntimeEnvironment.getApplication());
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        List<String> failed = new ArrayList<>();
        for (Field field : R.layout.class.getFields()) {
            try {
                // With attachToRoot false, the parent only supplies LayoutParams for the root view
                // and nothing is added to it, so one FrameLayout serves every layout.
                inflater.inflate(field.getInt(null), parent, false);
            } catch (RuntimeException | LinkageError e) {
                failed.add(field.getName() + " (" + e + ")");
            }
        }
        assertTrue("layouts that fail to inflate: " + failed, failed.isEmpty());
    }
}
