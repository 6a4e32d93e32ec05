/*
 * Backs up and restores the game's private save file through Android's backup framework, using a
 * FileBackupHelper registered under a fixed key. Backup and restore both run while holding
 * NekotatuUnityInterface.g_lock, the same monitor that save and load take, so the file is not read
 * or written in the middle of a transfer.
 */
package com.talbera.nekotatu;

import android.app.backup.BackupAgentHelper;
import android.app.backup.BackupDataInput;
import android.app.backup.BackupDataOutput;
import android.app.backup.FileBackupHelper;
import android.os.ParcelFileDescriptor;

import java.io.IOException;

public class NekotatuBackupAgent extends BackupAgentHelper {
	/**
	 * save and load use this same private file name, so changing it here moves both.
	 */
	static final String GAME_DATA = "save.xml";
	static final String FILES_BACKUP_KEY = "filesbackup";

	@Override
	public void onCreate() {
		NekotatuUnityInterface.debug_print("create-backup-agent");
		// Allocate a helper
		FileBackupHelper helper = new FileBackupHelper(this, GAME_DATA);

		// Add the helper to this agent
		addHelper(FILES_BACKUP_KEY, helper);
	}

    @Override
    public void onBackup(ParcelFileDescriptor oldState, BackupDataOutput data, ParcelFileDescriptor newState) throws IOException {
        NekotatuUnityInterface.debug_print("on-backup");
        // セーブファイルが上書きされないように
        synchronized (NekotatuUnityInterface.g_lock) {
            // The helper reads the file while the lock is held, so a concurrent save waits.
            super.onBackup(oldState, data, newState);
        }
    }

    @Override
    public void onRestore(BackupDataInput data, int appVersionCode, ParcelFileDescriptor newState) throws IOException {
        NekotatuUnityInterface.debug_print("on-restore");
        // セーブファイルが上書きされないように
        synchronized (NekotatuUnityInterface.g_lock) {
            super.onRestore(data, appVersionCode, newState);
        }
    }
}
