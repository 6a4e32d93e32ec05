// Stand-in for the native part of Android's FileBackupHelper, which Robolectric turns into no-ops:
// Robolectric shadows that back up each named file whole as one entity and restore an entity's
// bytes into the named file. No incremental state: every backup is a full one.
package backupservice;

import android.app.backup.BackupDataInputStream;
import android.app.backup.BackupDataOutput;
import android.app.backup.FileBackupHelper;
import android.os.ParcelFileDescriptor;

import java.io.DataInputStream;
import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.Arrays;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;

@Implements(FileBackupHelper.class)
public class ShadowFileBackupHelper {
    @RealObject private FileBackupHelper helper;

    /** Writes the entity into the file of that name in the helper's folder, if the helper names it. */
    @Implementation
    protected void restoreEntity(BackupDataInputStream data) {
        String[] files = ReflectionHelpers.getField(helper, "mFiles");
        File folder = ReflectionHelpers.getField(helper, "mFilesDir");
        if (!Arrays.asList(files).contains(data.getKey())) return;
        try {
            byte[] bytes = new byte[data.size()];
            new DataInputStream(data).readFully(bytes);
            Files.write(new File(folder, data.getKey()).toPath(), bytes);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    @Implements(className = "android.app.backup.FileBackupHelperBase", isInAndroidSdk = false)
    public static class Base {
        /** Writes each file that exists (absolute paths) as one entity under its key. */
        @Implementation
        protected static void performBackup_checked(ParcelFileDescriptor oldState, BackupDataOutput data,
                ParcelFileDescriptor newState, String[] files, String[] keys) {
            try {
                for (int i = 0; i < files.length; i++) {
                    File file = new File(files[i]);
                    if (!file.exists()) continue;
                    byte[] bytes = Files.readAllBytes(file.toPath());
                    data.writeEntityHeader(keys[i], bytes.length);
                    data.writeEntityData(bytes, bytes.length);
                }
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
    }
}
