package ecosystem54.android.domain.storage_local.database;

import a1.g_2;

class Migration1To2 extends y0.b_2 {
    /**
     * No SQL is run; the step exists so that upgrades from version 1 can reach version 7.
     */
    public Migration1To2() {
        super(1, 2);
    }

    @Override
    public void a(g_2 database) {
    }
}
