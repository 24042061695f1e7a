// Stand-in for the data binding runtime's DataBindingUtil (androidx.databinding): binds a layout's root
// through the project's DataBinderMapperImpl, by the root's layout/NAME_0 tag.
package androidx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class DataBindingUtil {
    private static final DataBinderMapperImpl sMapper = new DataBinderMapperImpl();

    @SuppressWarnings("unchecked")
    public static <T extends ViewDataBinding> T bind(View root) {
        Object tag = root.getTag();
        if (tag instanceof ViewDataBinding) return (T) tag;
        return (T) sMapper.getDataBinder(null, root, (String) tag);
    }

    public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId, ViewGroup parent,
            boolean attachToParent) {
        // Binds the returned parent when attached; the library binds the added child instead.
        return bind(inflater.inflate(layoutId, parent, attachToParent));
    }
}
