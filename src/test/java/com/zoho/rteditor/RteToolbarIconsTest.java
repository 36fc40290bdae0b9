package com.zoho.rteditor;

import static org.junit.Assert.assertNotNull;

import android.app.Application;

import androidx.core.content.ContextCompat;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import unnamed.RteIconProvider;

/**
 * The rich-text editor's resources: every toolbar icon the editor's icon set names (through the
 * editor's R) loads from the app's resources.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class RteToolbarIconsTest {

    @Test
    public void everyToolbarIconLoads() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        RteIconProvider icons = new RteIconProvider();
        for (Field field : RteIconProvider.class.getFields()) {
            int id = field.getInt(icons);
            assertNotNull(field.getName(), ContextCompat.getDrawable(app, id));
        }
    }
}
