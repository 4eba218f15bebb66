/*
 * Records the arguments of the last onActivityResult call in public fields for a test to read.
 */
package testing;

import android.content.Intent;

import androidx.fragment.app.Fragment;

/** A dialog's target: keeps the last result it was sent. */
public class ResultFragment extends Fragment {
    /**
     * Both codes start at -1, which is also Activity.RESULT_OK, so a resultCode of -1 alone does
     * not show that a result arrived.
     */
    public int requestCode = -1;
    public int resultCode = -1;
    public Intent data;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        this.requestCode = requestCode;
        this.resultCode = resultCode;
        this.data = data;
    }
}
