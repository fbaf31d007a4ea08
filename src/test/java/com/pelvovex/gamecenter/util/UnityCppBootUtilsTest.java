/*
 * Checks that a patch version newer than the app's own gets booted. The test writes the version
 * file in the patch directory, calls boot, and expects a marker file for that version, plus an ABI
 * of arm64-v8a or x86_64.
 */
package com.pelvovex.gamecenter.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileWriter;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UnityCppBootUtilsTest {

    @Test
    public void aNewerPatchIsBootedThroughTheNativeLoader() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File dir = new File(UnityCppBootUtils.getPatchDir(context));
        dir.mkdirs();
        // the app is 1.0.0 (manifest); 1.0.0.1 is newer only by its extra part
        try (FileWriter w = new FileWriter(UnityCppBootUtils.getPatchVersionFile(context))) {
            w.write("1.0.0.1\n");
        }
        UnityCppBootUtils.boot(context);
        File booted = new File(dir, "1.0.0.1.boot");
        assertTrue(booted.exists());
        // The marker holds the package name, a space, then the version's path in the patch
        // directory followed by patch.bin.
        assertEquals(context.getPackageName() + " " + dir + "/1.0.0.1 patch.bin",
                new String(Files.readAllBytes(booted.toPath())).trim());
        assertTrue(UnityCppBootUtils.getArchAbi().matches("arm64-v8a|x86_64"));
    }
}
