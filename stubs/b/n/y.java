// Stand-in for AndroidX's ViewModelStore.
package b.n;

import java.util.HashMap;

public class y {
    public final HashMap<String, w> a = new HashMap<>();
}
