// Stand-in for AndroidX's ViewModelProvider.
package b.n;

import android.app.Application;

public class x {
    public final y store;
    public final b_2 factory;

    public x(y store, b_2 factory) {
        this.store = store;
        this.factory = factory;
    }

    /** Gets the store's model of that class, creating it through the factory when missing. */
    public <T extends w> T a(Class<T> modelClass) {
        String key = "androidx.lifecycle.ViewModelProvider.DefaultKey:" + modelClass.getCanonicalName();
        w model = store.a.get(key);
        if (!modelClass.isInstance(model)) {
            model = factory.a(modelClass);
            w previous = store.a.put(key, model);
            if (previous != null) {
                previous.a();
            }
        }
        return modelClass.cast(model);
    }

    /** Factory. */
    public interface b_2 {
        <T extends w> T a(Class<T> modelClass);
    }

    /** AndroidViewModelFactory: builds models through their (Application) constructor. */
    public static class a_2 implements b_2 {
        public static a_2 instance;
        public final Application application;

        public a_2(Application application) {
            this.application = application;
        }

        public static a_2 a(Application application) {
            if (instance == null || instance.application != application) {
                instance = new a_2(application);
            }
            return instance;
        }

        @Override
        public <T extends w> T a(Class<T> modelClass) {
            try {
                return modelClass.getConstructor(Application.class).newInstance(application);
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException("Cannot create an instance of " + modelClass, e);
            }
        }
    }
}
