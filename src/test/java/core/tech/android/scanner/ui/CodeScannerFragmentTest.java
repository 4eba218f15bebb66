/*
 * Drives CodeScannerFragment with a built camera frame. After granting the camera permission and
 * attaching the fragment, it reports a surface size to the ScannerView and feeds one preview frame
 * that holds a QR code. It then reads the decoded text from the fragment's CodeScannerViewModel.
 */
package core.tech.android.scanner.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.graphics.PixelFormat;
import android.os.Looper;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import testing.HostActivity;

@RunWith(RobolectricTestRunner.class)
public class CodeScannerFragmentTest {
    private static final int WIDTH = 640;
    private static final int HEIGHT = 480;

    @Test
    public void aQrCodeInACameraPreviewFrameIsDecoded() throws WriterException {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        HostActivity activity = Robolectric.buildActivity(HostActivity.class).setup().get();
        CodeScannerFragment fragment = CodeScannerFragment.Companion.newInstance();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();

        ScannerView view = (ScannerView) ((ViewGroup) fragment.requireView()).getChildAt(0);
        shadowOf(view).getFakeSurfaceHolder().emitSurfaceChanged(PixelFormat.OPAQUE, WIDTH, HEIGHT);
        shadowOf(view.getCamera()).invokePreviewCallback(frame("{\"qr_token\":\"t1\"}"));

        // With the fragment as owner, ViewModelProvider returns the instance that the fragment
        // already uses, so the scan result event holds the decoded text.
        CodeScannerViewModel viewModel = new ViewModelProvider(fragment).get(CodeScannerViewModel.class);
        assertEquals("{\"qr_token\":\"t1\"}", viewModel.getScanResultEvent().getValue().getText());
    }

    /** An NV21 frame whose luminance plane holds the QR code, black on white, at its left. */
    public static byte[] frame(String text) throws WriterException {
        // The code is rendered square at the frame height of 480, so it fits within the frame's
        // first 480 columns.
        BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, HEIGHT, HEIGHT);
        // NV21 stores one luminance byte per pixel plus half as many bytes of interleaved chroma:
        // 640 × 480 × 3 / 2 = 460800 bytes, of which the first 307200 are luminance.
        byte[] frame = new byte[WIDTH * HEIGHT * 3 / 2];
        Arrays.fill(frame, (byte) 0x80);
        for (int y = 0; y < HEIGHT; y++) {
            for (int x = 0; x < WIDTH; x++) {
                // Dark modules become 0, and every other pixel, including the columns beyond the
                // code's width, becomes 0xFF. The chroma bytes after the luminance plane keep
                // 0x80.
                frame[y * WIDTH + x] = x < code.getWidth() && code.get(x, y) ? 0 : (byte) 0xFF;
            }
        }
        return frame;
    }
}
