package iplay.mobiletracker.callerid.livemap;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import org.robolectric.shadows.ShadowContentResolver;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Test helper: serves rows given by a test (the phone's contacts or call log) under an authority,
 * as the host's own providers would, with the columns that a query asks for.
 */
public class PhoneRows extends ContentProvider {
	private final List<String> columns;
	private final List<Object[]> rows = new ArrayList<Object[]>();

	private PhoneRows(String... columns) {
		this.columns = Arrays.asList(columns);
	}

	public static PhoneRows serve(String authority, String... columns) {
		PhoneRows rows = new PhoneRows(columns);
		ShadowContentResolver.registerProviderInternal(authority, rows);
		return rows;
	}

	/** Contacts with a display name, number and number type. */
	public static PhoneRows contacts() {
		return serve("com.android.contacts", "display_name", "data1", "data2");
	}

	public PhoneRows add(Object... row) {
		rows.add(row);
		return this;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
		String[] names = projection == null ? columns.toArray(new String[0]) : projection;
		MatrixCursor cursor = new MatrixCursor(names);
		for (Object[] row : rows) {
			Object[] values = new Object[names.length];
			for (int i = 0; i < names.length; i++) {
				values[i] = row[columns.indexOf(names[i])];
			}
			cursor.addRow(values);
		}
		return cursor;
	}

	@Override
	public boolean onCreate() {
		return true;
	}

	@Override
	public String getType(Uri uri) {
		return null;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		return null;
	}

	@Override
	public int delete(Uri uri, String selection, String[] args) {
		return 0;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] args) {
		return 0;
	}
}
