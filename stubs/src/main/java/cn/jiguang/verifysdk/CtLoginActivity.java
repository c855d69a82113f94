// Stand-in for JVerification's CtLoginActivity (the JiGuang one-tap phone login SDK is on no registry here), written
// from this project's callers. The SDK's auth page; the stand-in never opens it.
package cn.jiguang.verifysdk;

import android.app.Activity;

public class CtLoginActivity extends Activity {
}
