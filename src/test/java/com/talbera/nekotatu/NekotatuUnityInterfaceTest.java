/*
 * Tests the save, load and restore calls that Unity makes, each run in a fresh activity whose
 * files folder holds save.xml. Restore results are read from the log, where UnitySendMessage and
 * any failure report are written.
 */
package com.talbera.nekotatu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.unity3d.player.UnityPlayer;

import java.io.File;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class NekotatuUnityInterfaceTest {
    @Before
    public void setUp() {
        UnityPlayer.currentActivity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void loadGivesBackTheLastSaveWithLinesJoined() {
        NekotatuUnityInterface.save("first");
        NekotatuUnityInterface.save("<save>\n<level>3</level>\n</save>");
        // Only the last save remains, and its line breaks are removed when it is loaded.
        assertEquals("<save><level>3</level></save>", NekotatuUnityInterface.load());
    }

    @Test
    public void saveThatCannotWriteTheFileFails() {
        // A folder named save.xml stops the file from being written, so save must throw.
        assertTrue(new File(UnityPlayer.currentActivity.getFilesDir(), "save.xml").mkdir());
        assertThrows(RuntimeException.class, () -> NekotatuUnityInterface.save("<save>1</save>"));
    }

    @Test
    public void loadWithNoSaveFileGivesEmptyText() {
        // With no file, load gives the empty string, not null.
        assertEquals("", NekotatuUnityInterface.load());
    }

    private static String logs(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.joining("\n"));
    }

    @Test
    public void restoreBringsTheSaveBackAndTellsUnity() {
        NekotatuUnityInterface.save("<save>7</save>");
        assertTrue(new File(UnityPlayer.currentActivity.getFilesDir(), "save.xml").delete());
        NekotatuUnityInterface.request_restore();
        // Once the file is back, Unity is told through GameDataManager.on_restore with an empty
        // message.
        assertEquals("UnitySendMessage GameDataManager.on_restore(\"\")", logs("UnityPlayer"));
        assertEquals("<save>7</save>", NekotatuUnityInterface.load());
    }

    @Test
    public void restoreWithNoBackupLogsTheFailureAndTellsUnityNothing() {
        NekotatuUnityInterface.request_restore();
        assertEquals("", logs("UnityPlayer"));
        // -1 is what the backup service reports when it holds no backed-up data, and in that case
        // no message reaches Unity.
        assertTrue(logs("unity").contains("[fklog] restore-failed: -1"));
    }
}
