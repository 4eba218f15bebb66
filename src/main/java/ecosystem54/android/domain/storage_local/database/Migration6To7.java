/*
 * The step from 6 to 7, which runs the same SchemaCompletion.
 */
package ecosystem54.android.domain.storage_local.database;

class Migration6To7 extends SchemaCompletion {
    public Migration6To7() {
        super(6, 7);
    }
}
