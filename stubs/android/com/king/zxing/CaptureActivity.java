// Stands in for zxing-lite's camera QR scanner (com.king.zxing.CaptureActivity): a plain Activity without
// a camera; the host (or a test) hands the scan result back as the "SCAN_RESULT" extra.
package com.king.zxing;

import android.app.Activity;

public class CaptureActivity extends Activity {
}
