/*
 * Room migration that adds a nullable image text column to the notification table, so every
 * existing row gets NULL there. The constructor takes the start and end versions.
 */
package app.database.migration;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class AddImageColumnMigration extends Migration {
    @Override
    public void migrate(SupportSQLiteDatabase database) {
        database.execSQL("ALTER TABLE notification ADD COLUMN image TEXT DEFAULT NULL");
    }
    public AddImageColumnMigration(int startVersion, int endVersion) { super(startVersion, endVersion); }
}
