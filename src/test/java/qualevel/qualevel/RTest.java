/*
 * Checks, under Robolectric, that the generated R class matches the app's packaged resources. Each
 * test reads every public static int field of an R nested class by reflection, with a null
 * receiver, and resolves it through one shared Resources instance. The tests cover resource names,
 * layouts and ids, strings, string arrays and drawables.
 */
package qualevel.qualevel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final Resources resources = context.getResources();

    @Test
    public void everyFieldNamesTheResourceOfItsTypeAndName() throws Exception {
        for (Class<?> type : R.class.getDeclaredClasses()) {
            for (Field field : type.getFields()) {
                // getResourceName returns the form "package:type/entry", so the text after the
                // colon and before the slash is compared with the nested class's simple name.
                String name = resources.getResourceName(field.getInt(null));
                int slash = name.indexOf('/');
                // Dots are replaced only from the slash onward, so the package part keeps its
                // dots; for example "qualevel.qualevel:style/Theme.App" becomes
                // ".../style/Theme_App" and matches a field named Theme_App.
                assertEquals("qualevel.qualevel:" + type.getSimpleName() + "/" + field.getName(),
                        name.substring(0, slash) + name.substring(slash).replace('.', '_'));
            }
        }
    }

    @Test
    public void everyLayoutInflatesAndEveryIdIsOnOneOfTheirViews() throws Exception {
        LayoutInflater inflater = LayoutInflater.from(context);
        List<View> roots = new ArrayList<>();
        for (Field field : R.layout.class.getFields()) {
            // The throwaway FrameLayout only supplies layout params; attachToRoot false returns
            // the layout's own root.
            roots.add(inflater.inflate(field.getInt(null), new FrameLayout(context), false));
        }
        for (Field field : R.id.class.getFields()) {
            boolean found = false;
            for (View root : roots) {
                // The |= keeps found true once any root contains the id.
                found |= root.findViewById(field.getInt(null)) != null;
            }
            assertTrue(field.getName(), found);
        }
    }

    @Test
    public void everyStringArrayAndDrawableResolves() throws Exception {
        for (Field field : R.string.class.getFields()) {
            assertTrue(field.getName(), resources.getString(field.getInt(null)).length() > 0);
        }
        for (Field field : R.array.class.getFields()) {
            assertTrue(field.getName(), resources.getStringArray(field.getInt(null)).length > 0);
        }
        for (Field field : R.drawable.class.getFields()) {
            // A null theme resolves the drawable without theme attributes.
            assertNotNull(field.getName(), resources.getDrawable(field.getInt(null), null));
        }
    }
}
