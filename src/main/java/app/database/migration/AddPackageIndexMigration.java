/*
 * Room migration that adds a non-unique index, idx_package_name, on notification.package_name. The
 * migrated table then matches the index that NotificationSchemaCallback.validateMigration()
 * expects.
 */
package app.database.migration;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class AddPackageIndexMigration extends Migration {
    @Override
    public void migrate(SupportSQLiteDatabase database) {
        // There is no IF NOT EXISTS, so the index must be absent at the start version or the
        // statement fails.
        database.execSQL("CREATE INDEX idx_package_name ON notification(package_name)");
    }
    public AddPackageIndexMigration(int startVersion, int endVersion) { super(startVersion, endVersion); }
}
