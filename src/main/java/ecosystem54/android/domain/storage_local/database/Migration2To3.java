package ecosystem54.android.domain.storage_local.database;

import a1.g_2;

class Migration2To3 extends y0.b_2 {
    /**
     * No SQL is run; the step only keeps the migration chain unbroken from version 2.
     */
    public Migration2To3() {
        super(2, 3);
    }

    @Override
    public void a(g_2 database) {
    }
}
