// Stand-in for Room's TableInfo: a table's schema, for checking a migration.
package b.r.b;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public class b_2 {
    public final String a;
    public final Map<String, a_2> b;
    public final Set<b_3> c_4;
    /** May be null when the indices could not be read. */
    public final Set<d_2> d;

    public b_2(String name, Map<String, a_2> columns, Set<b_3> foreignKeys, Set<d_2> indices) {
        this.a = name;
        this.b = Collections.unmodifiableMap(columns);
        this.c_4 = Collections.unmodifiableSet(foreignKeys);
        this.d = indices == null ? null : Collections.unmodifiableSet(indices);
    }

    /** readForeignKeyFieldMappings: the foreign_key_list rows, by id then seq. */
    public static List<c_2> a(Cursor cursor) {
        int idIndex = cursor.getColumnIndex("id");
        int seqIndex = cursor.getColumnIndex("seq");
        int fromIndex = cursor.getColumnIndex("from");
        int toIndex = cursor.getColumnIndex("to");
        List<c_2> result = new ArrayList<>();
        for (int i = 0; i < cursor.getCount(); i++) {
            cursor.moveToPosition(i);
            result.add(new c_2(cursor.getInt(idIndex), cursor.getInt(seqIndex),
                    cursor.getString(fromIndex), cursor.getString(toIndex)));
        }
        Collections.sort(result);
        return result;
    }

    /** readIndex: the index's key columns in order, or null when they can't be read. */
    public static d_2 a(b.s.a.a.b_2 database, String name, boolean unique) {
        Cursor cursor = database.query("SELECT seqno, name, key FROM pragma_index_xinfo(?) ORDER BY seqno",
                new String[]{name});
        try {
            List<String> columns = new ArrayList<>();
            while (cursor.moveToNext()) {
                if (cursor.getInt(2) != 0) {
                    columns.add(cursor.getString(1));
                }
            }
            return columns.isEmpty() ? null : new d_2(name, unique, columns);
        } finally {
            cursor.close();
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof b_2)) return false;
        b_2 other = (b_2) o;
        if (!Objects.equals(a, other.a) || !Objects.equals(b, other.b) || !Objects.equals(c_4, other.c_4)) {
            return false;
        }
        // Indices are only compared when both sides have them.
        return d == null || other.d == null || d.equals(other.d);
    }

    @Override
    public int hashCode() {
        return Objects.hash(a, b, c_4);
    }

    @Override
    public String toString() {
        return "TableInfo{name='" + a + "', columns=" + b + ", foreignKeys=" + c_4 + ", indices=" + d + '}';
    }

    /** Column: the type compares by its SQLite affinity. */
    public static class a_2 {
        public final String name;
        public final String type;
        public final int affinity;
        public final boolean notNull;
        public final int primaryKeyPosition;

        public a_2(String name, String type, boolean notNull, int primaryKeyPosition) {
            this.name = name;
            this.type = type;
            this.notNull = notNull;
            this.primaryKeyPosition = primaryKeyPosition;
            this.affinity = affinity(type);
        }

        /** 1 TEXT, 2 INTEGER, 3 REAL, 4 BLOB, 5 NUMERIC, as SQLite works it out from the type. */
        private static int affinity(String type) {
            if (type == null) return 4;
            String upper = type.toUpperCase(Locale.US);
            if (upper.contains("INT")) return 2;
            if (upper.contains("CHAR") || upper.contains("CLOB") || upper.contains("TEXT")) return 1;
            if (upper.contains("BLOB")) return 4;
            if (upper.contains("REAL") || upper.contains("FLOA") || upper.contains("DOUB")) return 3;
            return 5;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof a_2)) return false;
            a_2 other = (a_2) o;
            return name.equals(other.name) && notNull == other.notNull && affinity == other.affinity
                    && primaryKeyPosition == other.primaryKeyPosition;
        }

        @Override
        public int hashCode() {
            return Objects.hash(name, notNull, affinity, primaryKeyPosition);
        }

        @Override
        public String toString() {
            return "Column{name='" + name + "', type='" + type + "', affinity='" + affinity
                    + "', notNull=" + notNull + ", primaryKeyPosition=" + primaryKeyPosition + '}';
        }
    }

    /** ForeignKey */
    public static class b_3 {
        public final String referenceTable;
        public final String onDelete;
        public final String onUpdate;
        public final List<String> columnNames;
        public final List<String> referenceColumnNames;

        public b_3(String referenceTable, String onDelete, String onUpdate, List<String> columnNames,
                   List<String> referenceColumnNames) {
            this.referenceTable = referenceTable;
            this.onDelete = onDelete;
            this.onUpdate = onUpdate;
            this.columnNames = Collections.unmodifiableList(columnNames);
            this.referenceColumnNames = Collections.unmodifiableList(referenceColumnNames);
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof b_3)) return false;
            b_3 other = (b_3) o;
            return referenceTable.equals(other.referenceTable) && onDelete.equals(other.onDelete)
                    && onUpdate.equals(other.onUpdate) && columnNames.equals(other.columnNames)
                    && referenceColumnNames.equals(other.referenceColumnNames);
        }

        @Override
        public int hashCode() {
            return Objects.hash(referenceTable, onDelete, onUpdate, columnNames, referenceColumnNames);
        }

        @Override
        public String toString() {
            return "ForeignKey{referenceTable='" + referenceTable + "', onDelete='" + onDelete
                    + "', onUpdate='" + onUpdate + "', columnNames=" + columnNames
                    + ", referenceColumnNames=" + referenceColumnNames + '}';
        }
    }

    /** One foreign_key_list row. */
    public static class c_2 implements Comparable<c_2> {
        public final int a;
        public final int b;
        public final String c;
        public final String d;

        public c_2(int id, int sequence, String from, String to) {
            this.a = id;
            this.b = sequence;
            this.c = from;
            this.d = to;
        }

        @Override
        public int compareTo(c_2 other) {
            return a != other.a ? Integer.compare(a, other.a) : Integer.compare(b, other.b);
        }
    }

    /** Index */
    public static class d_2 {
        public final String name;
        public final boolean unique;
        public final List<String> columns;

        public d_2(String name, boolean unique, List<String> columns) {
            this.name = name;
            this.unique = unique;
            this.columns = columns;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof d_2)) return false;
            d_2 other = (d_2) o;
            return unique == other.unique && name.equals(other.name) && columns.equals(other.columns);
        }

        @Override
        public int hashCode() {
            return Objects.hash(name, unique, columns);
        }

        @Override
        public String toString() {
            return "Index{name='" + name + "', unique=" + unique + ", columns=" + columns + '}';
        }
    }
}
