package stubs.server;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Writes a small SQLite 3 database file (format 4, UTF-8, 4096-byte pages, no free pages) from
 * in-memory tables: the offline database the app downloads. Each table's first
 * column is "id INTEGER PRIMARY KEY" (the rowid); values are String, Long, Double or null.
 */
final class Sqlite {
    static final int PAGE = 4096;

    /** One table: name, "name TYPE" column definitions (the first being the id), rows without the id. */
    static final class TableDef {
        final String name;
        final List<String> columns;
        final List<Object[]> rows = new ArrayList<>();

        TableDef(String name, List<String> columns) {
            this.name = name;
            this.columns = columns;
        }

        String sql() {
            return "CREATE TABLE " + name + " (" + String.join(", ", columns) + ")";
        }
    }

    private final List<byte[]> pages = new ArrayList<>();

    private Sqlite() {
    }

    static byte[] build(List<TableDef> tables) {
        Sqlite s = new Sqlite();
        s.pages.add(null); // page 1: header + schema, written last
        List<Object[]> master = new ArrayList<>();
        for (TableDef t : tables) {
            List<byte[]> cells = new ArrayList<>();
            long rowid = 1;
            for (Object[] row : t.rows) {
                Object[] rec = new Object[row.length + 1];
                System.arraycopy(row, 0, rec, 1, row.length);
                cells.add(leafCell(rowid++, record(rec)));
            }
            int root = s.tree(cells);
            master.add(new Object[] {"table", t.name, t.name, (long) root, t.sql()});
        }
        List<byte[]> schema = new ArrayList<>();
        long id = 1;
        for (Object[] m : master) schema.add(leafCell(id++, record(m)));
        byte[] p1 = new byte[PAGE];
        if (!fill(p1, 100, schema, 0, schema.size(), 0x0D, 0)) throw new IllegalStateException("schema does not fit page 1");
        header(p1, s.pages.size());
        s.pages.set(0, p1);
        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        for (byte[] p : s.pages) bo.write(p, 0, PAGE);
        return bo.toByteArray();
    }

    /** Lays cells into leaf pages (plus one interior root when needed); returns the root page number. */
    private int tree(List<byte[]> cells) {
        List<Integer> leaves = new ArrayList<>();
        List<Long> lastKeys = new ArrayList<>();
        int i = 0;
        do {
            int n = 0;
            int used = 8;
            while (i + n < cells.size() && used + cells.get(i + n).length + 2 <= PAGE) {
                used += cells.get(i + n).length + 2;
                n++;
            }
            if (n == 0 && i < cells.size()) throw new IllegalStateException("row too large");
            byte[] p = new byte[PAGE];
            fill(p, 0, cells, i, n, 0x0D, 0);
            pages.add(p);
            leaves.add(pages.size());
            lastKeys.add((long) i + n);
            i += n;
        } while (i < cells.size());
        if (leaves.size() == 1) return leaves.get(0);
        List<byte[]> inner = new ArrayList<>();
        for (int k = 0; k < leaves.size() - 1; k++) {
            byte[] key = varint(lastKeys.get(k));
            byte[] c = new byte[4 + key.length];
            ByteBuffer.wrap(c).putInt(leaves.get(k));
            System.arraycopy(key, 0, c, 4, key.length);
            inner.add(c);
        }
        byte[] p = new byte[PAGE];
        if (!fill(p, 0, inner, 0, inner.size(), 0x05, leaves.get(leaves.size() - 1))) throw new IllegalStateException("table too large");
        pages.add(p);
        return pages.size();
    }

    /** Writes a b-tree page header at off, the cell pointers after it and the cells from the page end backwards. */
    private static boolean fill(byte[] p, int off, List<byte[]> cells, int from, int n, int type, int rightChild) {
        int head = type == 0x05 ? 12 : 8;
        int end = PAGE;
        int ptr = off + head;
        for (int k = 0; k < n; k++) {
            byte[] c = cells.get(from + k);
            end -= c.length;
            if (end < ptr + 2) return false;
            System.arraycopy(c, 0, p, end, c.length);
            p[ptr++] = (byte) (end >> 8);
            p[ptr++] = (byte) end;
        }
        ByteBuffer b = ByteBuffer.wrap(p);
        p[off] = (byte) type;
        b.putShort(off + 1, (short) 0);
        b.putShort(off + 3, (short) n);
        b.putShort(off + 5, (short) (end == PAGE ? 0 : end));
        p[off + 7] = 0;
        if (type == 0x05) b.putInt(off + 8, rightChild);
        return true;
    }

    private static void header(byte[] p, int pageCount) {
        ByteBuffer b = ByteBuffer.wrap(p);
        b.put("SQLite format 3\0".getBytes(StandardCharsets.US_ASCII));
        b.putShort(16, (short) PAGE);
        p[18] = 1;
        p[19] = 1;
        p[20] = 0;
        p[21] = 64;
        p[22] = 32;
        p[23] = 32;
        b.putInt(24, 1);
        b.putInt(28, pageCount);
        b.putInt(40, 1);
        b.putInt(44, 4);
        b.putInt(56, 1);
        b.putInt(92, 1);
        b.putInt(96, 3045000);
    }

    private static byte[] leafCell(long rowid, byte[] payload) {
        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        bo.writeBytes(varint(payload.length));
        bo.writeBytes(varint(rowid));
        bo.writeBytes(payload);
        return bo.toByteArray();
    }

    /** Record format: header (size varint + serial types) then the values. */
    private static byte[] record(Object[] values) {
        ByteArrayOutputStream types = new ByteArrayOutputStream();
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        for (Object v : values) {
            if (v == null) {
                types.writeBytes(varint(0));
            } else if (v instanceof Long) {
                long x = (Long) v;
                if (x == 0 || x == 1) {
                    types.writeBytes(varint(8 + x));
                } else {
                    int[] sizes = {1, 2, 3, 4, 6, 8};
                    int t = 1;
                    while (t < 6 && (x < -(1L << (8 * sizes[t - 1] - 1)) || x >= (1L << (8 * sizes[t - 1] - 1)))) t++;
                    types.writeBytes(varint(t));
                    for (int k = sizes[t - 1] - 1; k >= 0; k--) body.write((int) (x >> (8 * k)));
                }
            } else if (v instanceof Double) {
                types.writeBytes(varint(7));
                body.writeBytes(ByteBuffer.allocate(8).putDouble((Double) v).array());
            } else {
                byte[] s = v.toString().getBytes(StandardCharsets.UTF_8);
                types.writeBytes(varint(2L * s.length + 13));
                body.writeBytes(s);
            }
        }
        int h = types.size() + 1;
        while (varint(h).length + types.size() != h) h = varint(h).length + types.size();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes(varint(h));
        out.writeBytes(types.toByteArray());
        out.writeBytes(body.toByteArray());
        return out.toByteArray();
    }

    /** SQLite varint (big-endian, 7 bits a byte, high bit = more) for 0 <= v < 2^56. */
    static byte[] varint(long v) {
        int n = 1;
        while (n < 8 && (v >>> (7 * n)) != 0) n++;
        byte[] b = new byte[n];
        for (int k = n - 1; k >= 0; k--) {
            b[k] = (byte) ((v & 0x7f) | (k == n - 1 ? 0 : 0x80));
            v >>>= 7;
        }
        return b;
    }
}
