package app.database.migration;

/**
 * The index name must match idx_package_name in NotificationSchemaCallback.
 */
public final class AddPackageIndexMigration extends b.r.a.a_2 {
    @Override
    public void a(b.s.a.b_2 database) {
        ((b.s.a.a.b_2) database).b.execSQL("CREATE INDEX idx_package_name ON notification(package_name)");
    }
    public AddPackageIndexMigration(int startVersion, int endVersion) { super(startVersion, endVersion); }
}
