/*
 * The step from 4 to 5, which runs the same SchemaCompletion work.
 */
package ecosystem54.android.domain.storage_local.database;

class Migration4To5 extends SchemaCompletion {
    public Migration4To5() {
        super(4, 5);
    }
}
