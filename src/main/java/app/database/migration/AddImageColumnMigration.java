package app.database.migration;

/**
 * Adds a nullable image column, so existing rows simply get NULL.
 */
public final class AddImageColumnMigration extends b.r.a.a_2 {
    @Override
    public void a(b.s.a.b_2 database) {
        ((b.s.a.a.b_2) database).b.execSQL("ALTER TABLE notification ADD COLUMN image TEXT DEFAULT NULL");
    }
    public AddImageColumnMigration(int startVersion, int endVersion) { super(startVersion, endVersion); }
}
