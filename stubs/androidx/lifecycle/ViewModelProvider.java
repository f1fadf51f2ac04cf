// Stand-in for AndroidX's ViewModelProvider.
package androidx.lifecycle;

import android.app.Application;

public class ViewModelProvider {
    private static final String DEFAULT_KEY = "androidx.lifecycle.ViewModelProvider.DefaultKey";

    private final ViewModelStore mViewModelStore;
    private final Factory mFactory;

    public ViewModelProvider(ViewModelStore store, Factory factory) {
        mViewModelStore = store;
        mFactory = factory;
    }

    /** Gets the store's model of that class, creating it through the factory when missing. */
    public <T extends ViewModel> T get(Class<T> modelClass) {
        String canonicalName = modelClass.getCanonicalName();
        if (canonicalName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        String key = DEFAULT_KEY + ":" + canonicalName;
        ViewModel model = mViewModelStore.get(key);
        if (!modelClass.isInstance(model)) {
            model = mFactory.create(modelClass);
            mViewModelStore.put(key, model);
        }
        return modelClass.cast(model);
    }

    public interface Factory {
        <T extends ViewModel> T create(Class<T> modelClass);
    }

    /** Builds models through their (Application) constructor. */
    public static class AndroidViewModelFactory implements Factory {
        private static AndroidViewModelFactory sInstance;
        private final Application mApplication;

        public AndroidViewModelFactory(Application application) {
            mApplication = application;
        }

        public static AndroidViewModelFactory getInstance(Application application) {
            if (sInstance == null || sInstance.mApplication != application) {
                sInstance = new AndroidViewModelFactory(application);
            }
            return sInstance;
        }

        @Override
        public <T extends ViewModel> T create(Class<T> modelClass) {
            try {
                // Every model class needs a public (Application) constructor here. AndroidX's
                // factory needs one only for AndroidViewModel subclasses and builds other models
                // through a no-argument constructor.
                return modelClass.getConstructor(Application.class).newInstance(mApplication);
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException("Cannot create an instance of " + modelClass, e);
            }
        }
    }
}
