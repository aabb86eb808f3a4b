package cache

import Pj.L_2
import Rk.C_2
import Rk.h_2
import Rk.l_2

internal class CacheStore(
    val maxAge: Long,
    val config: C_2,
    override val source: l_2,
    context: L_2,
) : Lookup {
    private val delegate = Table(source, config, context, maxAge, 1, 2)

    /**
     * findEntry and openCursor both run the key through this same chain, so one key always reaches
     * the same row in the table.
     */
    private fun normalizeKey(key: String): String {
        return h_2.E.c(key).O().w()
    }

    /**
     * A null from the table passes through as null.
     */
    override fun findEntry(key: String): Lookup.EntryView? {
        return delegate.findRow(normalizeKey(key))?.let(::EntryView)
    }

    override fun openCursor(key: String): Lookup.CursorView? {
        return delegate.openCursor(normalizeKey(key))?.let(::CursorView)
    }

    private class CursorView(
        private val cursor: Table.Cursor,
    ) : Lookup.CursorView {
        /**
         * first reads column 1 and second reads column 0, here and in EntryView. Change both views
         * together, or the two would disagree on the same row.
         */
        override val first: C_2
            get() = cursor.column(1)

        override val second: C_2
            get() = cursor.column(0)

        override val entry: Lookup.EntryView?
            get() = cursor.edit()?.let(::EntryView)

        override fun close() {
            cursor.close()
        }
    }

    private class EntryView(
        private val entry: Table.Row,
    ) : Lookup.EntryView {
        override val first: C_2
            get() = entry.column(1)

        override val second: C_2
            get() = entry.column(0)

        override val cursor: Lookup.CursorView?
            get() = entry.commit()?.let(::CursorView)

        override fun release() {
            entry.release()
        }
    }

    companion object {
    }
}
