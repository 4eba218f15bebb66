/*
 * Runs the shared schema completion for the step from version 3 to 4.
 */
package ecosystem54.android.domain.storage_local.database;

class Migration3To4 extends SchemaCompletion {
    public Migration3To4() {
        super(3, 4);
    }
}
