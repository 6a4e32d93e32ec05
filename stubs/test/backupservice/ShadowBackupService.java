// Stand-in for Android's backup service, which does not run under Robolectric (and since Android 9
// refuses an app's own restore request): a Robolectric shadow of BackupManager. dataChanged() backs
// the app up at once through the backup agent that the manifest names and keeps that data set;
// requestRestore() restores it through a new instance of that agent. No transport, no schedule.
package backupservice;

import android.app.Application;
import android.app.backup.BackupAgent;
import android.app.backup.BackupDataOutput;
import android.app.backup.BackupManager;
import android.app.backup.RestoreObserver;
import android.os.ParcelFileDescriptor;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.BackupDataEntity;
import org.robolectric.shadows.BackupDataInputBuilder;
import org.robolectric.shadows.ShadowBackupDataOutput;
import org.robolectric.shadows.ShadowBackupManager;

@Implements(BackupManager.class)
public class ShadowBackupService extends ShadowBackupManager {
    private static final String TAG = "BackupService";
    /** The last data set backed up, per app (a new one for each test). */
    private static final Map<Application, List<BackupDataEntity>> dataSets = new WeakHashMap<>();

    @Override
    @Implementation
    protected void dataChanged() {
        super.dataChanged();
        Application app = RuntimeEnvironment.getApplication();
        try (ParcelFileDescriptor newState = newState(app)) {
            BackupDataOutput data = new BackupDataOutput(newState.getFileDescriptor());
            agent(app).onBackup(null, data, newState);
            dataSets.put(app, Shadow.<ShadowBackupDataOutput>extract(data).getEntities());
        } catch (IOException | ReflectiveOperationException | RuntimeException e) {
            Log.e(TAG, "backup failed", e);
        }
    }

    /** Tells the observer 0 once the kept data set is restored, else an error code. */
    @Implementation
    protected int requestRestore(RestoreObserver observer) {
        Application app = RuntimeEnvironment.getApplication();
        List<BackupDataEntity> dataSet = dataSets.get(app);
        int result = -1;
        if (dataSet != null) {
            BackupDataInputBuilder data = BackupDataInputBuilder.newBuilder();
            dataSet.forEach(data::addEntity);
            try (ParcelFileDescriptor newState = newState(app)) {
                // The manifest gives no versionCode, so the app's version is 0.
                agent(app).onRestore(data.build(), 0, newState);
                result = 0;
            } catch (IOException | ReflectiveOperationException | RuntimeException e) {
                Log.e(TAG, "restore failed", e);
                result = BackupManager.ERROR_AGENT_FAILURE;
            }
        }
        observer.restoreFinished(result);
        return result;
    }

    private static BackupAgent agent(Application app) throws ReflectiveOperationException {
        Class<?> type = Class.forName(app.getApplicationInfo().backupAgentName);
        return Robolectric.buildBackupAgent(type.asSubclass(BackupAgent.class)).create().get();
    }

    private static ParcelFileDescriptor newState(Application app) throws IOException {
        return ParcelFileDescriptor.open(new File(app.getCacheDir(), "backup-state"),
                ParcelFileDescriptor.MODE_READ_WRITE | ParcelFileDescriptor.MODE_CREATE | ParcelFileDescriptor.MODE_TRUNCATE);
    }
}
