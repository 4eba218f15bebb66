/*
 * The step from 5 to 6, which also runs SchemaCompletion unchanged.
 */
package ecosystem54.android.domain.storage_local.database;

class Migration5To6 extends SchemaCompletion {
    public Migration5To6() {
        super(5, 6);
    }
}
