/*
 * Provides the app's read-only SQLite database, shipped in assets as status.db. createDataBase
 * must run before openDataBase: it copies the asset to the app's database path unless a file is
 * already there, and openDataBase then opens that path read-only and keeps the handle so close can
 * release it.
 */
package day.inc.all.attitude.status;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class DataBaseHelper {

	private static String DB_NAME = "status.db";

	private Context myContext;
	private SQLiteDatabase myDataBase;

	public DataBaseHelper(Context context) {
		this.myContext = context;
	}

	// Copies the database shipped in assets on first start
	public void createDataBase() throws IOException {
		File dbFile = myContext.getDatabasePath(DB_NAME);
		// Any file already at the path counts as installed, so a changed asset is not copied over
		// it.
		if (dbFile.exists()) {
			return;
		}
		dbFile.getParentFile().mkdirs();

		InputStream myInput = myContext.getAssets().open(DB_NAME);
		// written beside it and moved into place whole, so a broken copy is never taken for the database
		File tmpFile = new File(dbFile.getPath() + ".tmp");
		OutputStream myOutput = new FileOutputStream(tmpFile);
		byte[] buffer = new byte[1024];
		int length;
		while ((length = myInput.read(buffer)) > 0) {
			myOutput.write(buffer, 0, length);
		}
		myOutput.close();
		myInput.close();
		if (!tmpFile.renameTo(dbFile)) {
			throw new IOException("Could not move " + tmpFile + " to " + dbFile);
		}
	}

	public SQLiteDatabase openDataBase() throws SQLException {
		myDataBase = SQLiteDatabase.openDatabase(
				myContext.getDatabasePath(DB_NAME).getPath(), null,
				SQLiteDatabase.OPEN_READONLY);
		return myDataBase;
	}

	public void close() {
		// Does nothing when openDataBase was never called.
		if (myDataBase != null) {
			myDataBase.close();
		}
	}
}
