/*
 * Gives Unity static calls to keep game state as one private file, read it back and ask Android's
 * backup service for a restore. save and load touch the file only inside g_lock, which the backup
 * agent also takes. After writing, save tells BackupManager that data changed so the framework can
 * schedule a backup. request_restore reports success back to Unity by sending on_restore to the
 * GameDataManager object, and it only logs failures.
 */
package com.talbera.nekotatu;

import android.app.backup.BackupManager;
import android.app.backup.RestoreObserver;
import android.content.Context;
import android.util.Log;

import com.unity3d.player.UnityPlayer;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;

public class NekotatuUnityInterface {
	
    /**
     * Shared monitor that serialises file access with NekotatuBackupAgent.
     */
    public static Object g_lock = new Object();
    
    public static void debug_print(String format, Object... args) {
    	// format is a String.format pattern, so a literal percent sign must be written as %%.
    	Log.d("unity", "[fklog] " + String.format(format, args));
    }
    
	//セーブデータを保存する
	public static void save(String string) {
		debug_print("call-save");
	    FileOutputStream fos = null;
	      try {
	    	  synchronized (g_lock) {
		        // MODE_PRIVATE replaces any earlier contents instead of appending.
		        fos = UnityPlayer.currentActivity.openFileOutput(NekotatuBackupAgent.GAME_DATA, Context.MODE_PRIVATE);
		        // Android's default charset is UTF-8, which matches the decoder in load.
		        fos.write(string.getBytes());
	    	  }
	        new BackupManager(UnityPlayer.currentActivity).dataChanged();
	      } catch (FileNotFoundException e) {
	        // Write failures reach the caller as unchecked exceptions.
	        throw new RuntimeException(e);
	      } catch (IOException e) {
	        throw new RuntimeException(e);
	      } finally {
	        if (fos != null) {
	          try {
	            fos.close();
	          } catch (IOException e) {}
	        }
	      }
	}

	//セーブデータをロードする
	public static String load() {
		debug_print("call-load");
		// A missing file or a read error leaves this empty string as the result.
		String data = "";
	       FileInputStream fis = null;
	        try {
	        	synchronized (g_lock) {
		            fis = UnityPlayer.currentActivity.openFileInput(NekotatuBackupAgent.GAME_DATA);
		            StringBuilder sb = new StringBuilder();
		            BufferedReader br = new BufferedReader(new InputStreamReader(fis, "UTF-8"));
		            String readStr = "";
		            // readLine strips line breaks, so stored "a\nb" comes back as "ab".
		            while ((readStr = br.readLine()) != null) {
		                sb.append(readStr);
		            }
		            data = sb.toString();
		 		}
	        } catch (FileNotFoundException e) {
	            e.printStackTrace();
	        } catch (UnsupportedEncodingException e) {
	            e.printStackTrace();
	        } catch (IOException e) {
	            e.printStackTrace();
	        } finally {
	            try {
	                if (fis != null) {
	                    fis.close();
	                }
	            } catch (IOException e) {
	            	e.printStackTrace();
	            }
	        }
	        return data;
	}
	
	public static void request_restore() {
		debug_print("request-restore");
		//リストア
		BackupManager bman = new BackupManager(UnityPlayer.currentActivity);
		bman.requestRestore(new RestoreObserver(){
		    @Override
		    public void restoreFinished(int error) {
		        super.restoreFinished(error);
		        // 0 means success, so the Unity object re-reads its data.
		        if(error == 0){
		        	UnityPlayer.UnitySendMessage(
		        			"GameDataManager",
		        			"on_restore",
		        			"");
		        }
		        else{
		        	// Nonzero codes are only logged, and Unity gets no message.
		        	debug_print("restore-failed: %d", error);
		        }
		    }
		});
	}
}
