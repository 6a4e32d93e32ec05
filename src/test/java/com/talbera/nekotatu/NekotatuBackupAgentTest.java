/*
 * Checks that the backup agent's copy of save.xml can be restored. onBackup writes into
 * Robolectric's data output, and the first entity written is fed back through onRestore after the
 * file is deleted. The file must then come back byte for byte.
 */
package com.talbera.nekotatu;

import static org.junit.Assert.assertEquals;

import android.app.backup.BackupDataOutput;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.BackupDataEntity;
import org.robolectric.shadows.BackupDataInputBuilder;
import org.robolectric.shadows.ShadowBackupDataOutput;

@RunWith(RobolectricTestRunner.class)
public class NekotatuBackupAgentTest {
    @Test
    public void backupThenRestoreIntoAnEmptyFolderGivesTheSaveFileBack() throws Exception {
        NekotatuBackupAgent agent = Robolectric.buildBackupAgent(NekotatuBackupAgent.class).create().get();
        File save = new File(agent.getFilesDir(), "save.xml");
        // The newline checks that restore keeps the bytes exactly as written.
        Files.write(save.toPath(), "<save>\n1</save>".getBytes());
        File stateFile = new File(agent.getCacheDir(), "state");
        ParcelFileDescriptor state = ParcelFileDescriptor.open(stateFile,
                ParcelFileDescriptor.MODE_READ_WRITE | ParcelFileDescriptor.MODE_CREATE);
        BackupDataOutput data = new BackupDataOutput(state.getFileDescriptor());
        // A null old state stands for no earlier backup.
        agent.onBackup(null, data, state);
        BackupDataEntity entity = Shadow.<ShadowBackupDataOutput>extract(data).getEntities().get(0);
        // The key is the helper's prefix, then a colon, then the file name.
        assertEquals("filesbackup:save.xml", entity.key());

        save.delete();
        agent.onRestore(BackupDataInputBuilder.newBuilder().addEntity(entity).build(), 0, state);
        assertEquals("<save>\n1</save>", new String(Files.readAllBytes(save.toPath())));
    }
}
