/*
 * Room migration that adds the read column as a non-null integer. DEFAULT 0 is what lets SQLite
 * add a NOT NULL column to a filled table, and every existing row gets 0.
 */
package app.database.migration;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class AddReadColumnMigration extends Migration {
    @Override
    public void migrate(SupportSQLiteDatabase database) {
        database.execSQL("ALTER TABLE notification ADD COLUMN read INTEGER NOT NULL DEFAULT 0");
    }
    public AddReadColumnMigration(int startVersion, int endVersion) { super(startVersion, endVersion); }
}
