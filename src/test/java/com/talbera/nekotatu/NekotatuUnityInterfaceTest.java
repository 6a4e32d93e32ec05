package com.talbera.nekotatu;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.unity3d.player.UnityPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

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
        assertEquals("<save><level>3</level></save>", NekotatuUnityInterface.load());
    }

    @Test
    public void loadWithNoSaveFileGivesEmptyText() {
        assertEquals("", NekotatuUnityInterface.load());
    }
}
