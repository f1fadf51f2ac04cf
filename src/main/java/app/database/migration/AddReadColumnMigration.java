package app.database.migration;

/**
 * NOT NULL needs the DEFAULT 0 here, or existing rows would break the constraint.
 */
public final class AddReadColumnMigration extends b.r.a.a_2 {
    @Override
    public void a(b.s.a.b_2 database) {
        ((b.s.a.a.b_2) database).b.execSQL("ALTER TABLE notification ADD COLUMN read INTEGER NOT NULL DEFAULT 0");
    }
    public AddReadColumnMigration(int startVersion, int endVersion) { super(startVersion, endVersion); }
}
