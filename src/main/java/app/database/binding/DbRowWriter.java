/*
 * Writes one object of type T using the given SQLiteDatabase.
 */
package app.database.binding;

import android.database.sqlite.SQLiteDatabase;

public interface DbRowWriter<T> {

	public void write(SQLiteDatabase db, T obj);

}
