// Stand-in for Room's TableInfo: a table's schema, for checking a migration.
package androidx.room.util;

import android.database.Cursor;

import androidx.sqlite.db.SupportSQLiteDatabase;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public class TableInfo {
    public final String name;
    public final Map<String, Column> columns;
    public final Set<ForeignKey> foreignKeys;
    /** May be null when the indices could not be read. */
    public final Set<Index> indices;

    public TableInfo(String name, Map<String, Column> columns, Set<ForeignKey> foreignKeys, Set<Index> indices) {
        this.name = name;
        this.columns = Collections.unmodifiableMap(columns);
        this.foreignKeys = Collections.unmodifiableSet(foreignKeys);
        this.indices = indices == null ? null : Collections.unmodifiableSet(indices);
    }

    /** The table as it is in the database. */
    public static TableInfo read(SupportSQLiteDatabase database, String tableName) {
        Map<String, Column> columns = readColumns(database, tableName);
        Set<ForeignKey> foreignKeys = readForeignKeys(database, tableName);
        Set<Index> indices = readIndices(database, tableName);
        return new TableInfo(tableName, columns, foreignKeys, indices);
    }

    private static Map<String, Column> readColumns(SupportSQLiteDatabase database, String tableName) {
        Cursor cursor = database.query("PRAGMA table_info(`" + tableName + "`)");
        Map<String, Column> columns = new HashMap<>();
        try {
            // A missing table yields no columns.
            if (cursor.getColumnCount() > 0) {
                int nameIndex = cursor.getColumnIndex("name");
                int typeIndex = cursor.getColumnIndex("type");
                int notNullIndex = cursor.getColumnIndex("notnull");
                int primaryKeyIndex = cursor.getColumnIndex("pk");
                while (cursor.moveToNext()) {
                    String name = cursor.getString(nameIndex);
                    String type = cursor.getString(typeIndex);
                    boolean notNull = cursor.getInt(notNullIndex) != 0;
                    // pk is 0 for non-key columns, otherwise the column's 1-based position in the
                    // primary key.
                    int primaryKeyPosition = cursor.getInt(primaryKeyIndex);
                    columns.put(name, new Column(name, type, notNull, primaryKeyPosition));
                }
            }
        } finally {
            cursor.close();
        }
        return columns;
    }

    private static Set<ForeignKey> readForeignKeys(SupportSQLiteDatabase database, String tableName) {
        Set<ForeignKey> foreignKeys = new HashSet<>();
        Cursor cursor = database.query("PRAGMA foreign_key_list(`" + tableName + "`)");
        try {
            int idIndex = cursor.getColumnIndex("id");
            int seqIndex = cursor.getColumnIndex("seq");
            int tableIndex = cursor.getColumnIndex("table");
            int onDeleteIndex = cursor.getColumnIndex("on_delete");
            int onUpdateIndex = cursor.getColumnIndex("on_update");
            List<ForeignKeyWithSequence> mappings = readForeignKeyFieldMappings(cursor);
            int count = cursor.getCount();
            for (int i = 0; i < count; i++) {
                cursor.moveToPosition(i);
                // A multi-column key spans several rows. Only the seq 0 row starts a key, and its
                // column pairs are gathered by id.
                if (cursor.getInt(seqIndex) == 0) {
                    int id = cursor.getInt(idIndex);
                    List<String> fromColumns = new ArrayList<>();
                    List<String> toColumns = new ArrayList<>();
                    for (ForeignKeyWithSequence mapping : mappings) {
                        if (mapping.mId == id) {
                            fromColumns.add(mapping.mFrom);
                            toColumns.add(mapping.mTo);
                        }
                    }
                    foreignKeys.add(new ForeignKey(cursor.getString(tableIndex),
                            cursor.getString(onDeleteIndex), cursor.getString(onUpdateIndex),
                            fromColumns, toColumns));
                }
            }
        } finally {
            cursor.close();
        }
        return foreignKeys;
    }

    /** The foreign_key_list rows, by id then seq. */
    private static List<ForeignKeyWithSequence> readForeignKeyFieldMappings(Cursor cursor) {
        int idIndex = cursor.getColumnIndex("id");
        int seqIndex = cursor.getColumnIndex("seq");
        int fromIndex = cursor.getColumnIndex("from");
        int toIndex = cursor.getColumnIndex("to");
        List<ForeignKeyWithSequence> result = new ArrayList<>();
        for (int i = 0; i < cursor.getCount(); i++) {
            cursor.moveToPosition(i);
            result.add(new ForeignKeyWithSequence(cursor.getInt(idIndex), cursor.getInt(seqIndex),
                    cursor.getString(fromIndex), cursor.getString(toIndex)));
        }
        Collections.sort(result);
        return result;
    }

    /** Indices made by CREATE INDEX; null when one of them can't be read, so a partial set is never compared. */
    private static Set<Index> readIndices(SupportSQLiteDatabase database, String tableName) {
        Cursor cursor = database.query("PRAGMA index_list(`" + tableName + "`)");
        try {
            int nameIndex = cursor.getColumnIndex("name");
            int originIndex = cursor.getColumnIndex("origin");
            int uniqueIndex = cursor.getColumnIndex("unique");
            if (nameIndex == -1 || originIndex == -1 || uniqueIndex == -1) {
                return null;
            }
            Set<Index> indices = new HashSet<>();
            while (cursor.moveToNext()) {
                // Those from UNIQUE or PRIMARY KEY (origin u, pk) are skipped.
                if (!"c".equals(cursor.getString(originIndex))) {
                    continue;
                }
                Index index = readIndex(database, cursor.getString(nameIndex), cursor.getInt(uniqueIndex) == 1);
                if (index == null) {
                    return null;
                }
                indices.add(index);
            }
            return indices;
        } finally {
            cursor.close();
        }
    }

    /** The index's key columns in order, or null when they can't be read. */
    private static Index readIndex(SupportSQLiteDatabase database, String name, boolean unique) {
        Cursor cursor = database.query("SELECT seqno, name, key FROM pragma_index_xinfo(?) ORDER BY seqno",
                new String[]{name});
        try {
            List<String> columns = new ArrayList<>();
            while (cursor.moveToNext()) {
                if (cursor.getInt(2) != 0) {
                    columns.add(cursor.getString(1));
                }
            }
            // Room returns an Index even with no columns; here an empty list yields null, which
            // makes readIndices return null and drops index comparison for the table.
            return columns.isEmpty() ? null : new Index(name, unique, columns);
        } finally {
            cursor.close();
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof TableInfo)) return false;
        TableInfo other = (TableInfo) o;
        if (!Objects.equals(name, other.name) || !Objects.equals(columns, other.columns)
                || !Objects.equals(foreignKeys, other.foreignKeys)) {
            return false;
        }
        // Indices are only compared when both sides have them.
        return indices == null || other.indices == null || indices.equals(other.indices);
    }

    @Override
    public int hashCode() {
        return Objects.hash(name, columns, foreignKeys);
    }

    @Override
    public String toString() {
        return "TableInfo{name='" + name + "', columns=" + columns + ", foreignKeys=" + foreignKeys + ", indices="
                + indices + '}';
    }

    /** The type compares by its SQLite affinity. */
    public static class Column {
        public final String name;
        public final String type;
        /**
         * Room stores ColumnInfo codes here (UNDEFINED 1, TEXT 2, INTEGER 3, REAL 4, BLOB 5) and
         * maps the NUMERIC fallback to UNDEFINED; this stub uses its own numbering, so the values
         * differ, though comparisons between two stub columns still agree.
         */
        public final int affinity;
        public final boolean notNull;
        public final int primaryKeyPosition;

        public Column(String name, String type, boolean notNull, int primaryKeyPosition) {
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
            if (!(o instanceof Column)) return false;
            Column other = (Column) o;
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

    public static class ForeignKey {
        public final String referenceTable;
        public final String onDelete;
        public final String onUpdate;
        public final List<String> columnNames;
        public final List<String> referenceColumnNames;

        public ForeignKey(String referenceTable, String onDelete, String onUpdate, List<String> columnNames,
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
            if (!(o instanceof ForeignKey)) return false;
            ForeignKey other = (ForeignKey) o;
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
    static class ForeignKeyWithSequence implements Comparable<ForeignKeyWithSequence> {
        final int mId;
        final int mSequence;
        final String mFrom;
        final String mTo;

        ForeignKeyWithSequence(int id, int sequence, String from, String to) {
            this.mId = id;
            this.mSequence = sequence;
            this.mFrom = from;
            this.mTo = to;
        }

        @Override
        public int compareTo(ForeignKeyWithSequence other) {
            return mId != other.mId ? Integer.compare(mId, other.mId) : Integer.compare(mSequence, other.mSequence);
        }
    }

    public static class Index {
        public final String name;
        public final boolean unique;
        public final List<String> columns;

        public Index(String name, boolean unique, List<String> columns) {
            this.name = name;
            this.unique = unique;
            this.columns = columns;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof Index)) return false;
            Index other = (Index) o;
            // Room treats two names that both start with index_ as equal and otherwise compares
            // exact names; this stub always compares exact names.
            return unique == other.unique && name.equals(other.name) && columns.equals(other.columns);
        }

        @Override
        public int hashCode() {
            // Room hashes every index_ name alike to stay consistent with its equals; here the
            // full name is hashed.
            return Objects.hash(name, unique, columns);
        }

        @Override
        public String toString() {
            return "Index{name='" + name + "', unique=" + unique + ", columns=" + columns + '}';
        }
    }
}
