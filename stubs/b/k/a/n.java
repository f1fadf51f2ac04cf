// Stand-in for AndroidX's FragmentHostCallback: starts activities for an attached fragment.
package b.k.a;

import android.content.Intent;
import android.os.Bundle;

public class n {
    public void a(h fragment, Intent intent, int requestCode, Bundle options) {
        if (requestCode == -1) {
            fragment.startActivity(intent, options);
        } else {
            fragment.startActivityForResult(intent, requestCode, options);
        }
    }
}
