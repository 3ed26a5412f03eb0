/*
 * Runs under Robolectric to check SDCardHelper. Its cache directory path must end with a slash and
 * exist as a directory. hasSDCard must follow the shadowed external storage state: true when
 * mounted, false once removed.
 */
package org.vv.business;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Environment;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SDCardHelperTest {

    @Test
    public void cacheDirExistsAndEndsInSlash() {
        String dir = SDCardHelper.getCacheDir();
        // The path itself is the failure message, so a failing run shows what was returned.
        assertTrue(dir, dir.endsWith("/"));
        assertTrue(new File(dir).isDirectory());
    }

    @Test
    public void hasSDCardOnlyWhenMounted() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        assertTrue(SDCardHelper.hasSDCard());
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        assertFalse(SDCardHelper.hasSDCard());
    }
}
