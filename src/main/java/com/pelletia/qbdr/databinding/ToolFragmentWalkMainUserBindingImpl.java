/*
 * Binds a layout rooted in a NestedScrollView to a ToolMainUserViewModel and a fragment
 * ClickHandler. Setters and LiveData callbacks only set bits in mDirtyFlags and ask for a rebind.
 * executeBindings takes and clears those bits under the lock, re-registers the two LiveData
 * observers, and pushes title and value into two TextViews. On a full invalidate it also attaches
 * six click callbacks. Each callback carries a numeric source id that routes back into
 * _internalCallbackOnClick, which maps pairs of ids onto the three handler methods.
 */
package com.pelletia.qbdr.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelletia.qbdr.R;
import com.pelletia.qbdr.BR;

import unnamed.ClickListeners;

public class ToolFragmentWalkMainUserBindingImpl extends ToolFragmentWalkMainUserBinding implements ClickListeners.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps views that have no binding expression to their slots 9 to 16 in the bindings array;
        // slots 0 to 8 hold the views with expressions, which mapBindings locates by their binding
        // tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.imageView4, 9);
        sViewsWithIds.put(R.id.flTranslucent, 10);
        sViewsWithIds.put(R.id.textView24, 11);
        sViewsWithIds.put(R.id.shapeFrameLayout, 12);
        sViewsWithIds.put(R.id.ivHead, 13);
        sViewsWithIds.put(R.id.shapeConstraintLayout4, 14);
        sViewsWithIds.put(R.id.rvToolUser, 15);
        sViewsWithIds.put(R.id.textView26, 16);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback6;
    @Nullable
    private final android.view.View.OnClickListener mCallback5;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public ToolFragmentWalkMainUserBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 is the bindings array size, covering slots 0 through 16, so it must grow if a view id
        // is added to sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private ToolFragmentWalkMainUserBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of local observable fields, matching LiveData ids 0 (value) and 1
        // (title) used in onFieldChange and updateLiveDataRegistration.
        super(bindingComponent, root, 2
            , (android.widget.FrameLayout) bindings[10]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[13]
            , (androidx.recyclerview.widget.RecyclerView) bindings[15]
            , (com.hjq.shape.layout.ShapeConstraintLayout) bindings[14]
            , (com.hjq.shape.layout.ShapeFrameLayout) bindings[12]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[16]
            );
        // The binding tags were only needed for mapBindings to find these views, so they are
        // cleared once the views are held in fields.
        this.secondaryEntry.setTag(null);
        this.tertiaryEntry.setTag(null);
        this.primaryEntry.setTag(null);
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.primaryLabel.setTag(null);
        this.secondaryLabel.setTag(null);
        this.tvNotice.setTag(null);
        this.titleText.setTag(null);
        this.valueText.setTag(null);
        // Attaches this binding to the root view so the data binding library can look it up from
        // the view later.
        setRootTag(root);
        // listeners
        mCallback4 = new unnamed.ClickListeners(this, 4);
        mCallback2 = new unnamed.ClickListeners(this, 2);
        mCallback6 = new unnamed.ClickListeners(this, 6);
        mCallback5 = new unnamed.ClickListeners(this, 5);
        mCallback3 = new unnamed.ClickListeners(this, 3);
        mCallback1 = new unnamed.ClickListeners(this, 1);
        // Must run after the callbacks exist, because the first executeBindings pass attaches them
        // to the views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: bit 0x10 alone is enough because every mask tested in
                // executeBindings (0x17, 0x15, 0x16, 0x10) contains it, so all reads and all
                // setters run.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Also true before the constructor's invalidateAll, because the field starts with
            // every bit set.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any variable id this layout does not declare, so the caller can tell
        // the value was ignored.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.pelletia.qbdr.tool.viewmodel.ToolMainUserViewModel) variable);
        }
        else if (BR.clickHandler == variableId) {
            setClickHandler((com.pelletia.qbdr.tool.ui.fragment.ToolWalkMainUserFragment.ClickHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickHandler(@Nullable com.pelletia.qbdr.tool.ui.fragment.ToolWalkMainUserFragment.ClickHandler clickHandler) {
        // Bit 0x8 is in none of the executeBindings masks; the handler is read only at click time,
        // so a new handler takes effect on the next click without rebinding views.
        this.fragmentHandler = clickHandler;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.clickHandler);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.pelletia.qbdr.tool.viewmodel.ToolMainUserViewModel viewModel) {
        // Bit 0x4 is in both the 0x15 and 0x16 masks, so a new view model re-reads both LiveData
        // fields and moves both observers to them.
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId matches the id passed to updateLiveDataRegistration; returning true tells
        // the base class the change was recorded and a rebind is due.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelValue((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelTitle((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelValue(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelValue, int fieldId) {
        // LiveData changes arrive as BR._all; they mark the value dirty and schedule a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 matches only the 0x16 mask, so a title change refreshes titleText and leaves
     * valueText untouched.
     */
    private boolean onChangeViewModelTitle(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelTitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are copied and cleared under the lock, so a change that arrives while this pass
        // runs sets fresh bits and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.lang.String> viewModelValue = null;
        java.lang.String viewModelValueGet = null;
        com.pelletia.qbdr.tool.viewmodel.ToolMainUserViewModel viewModel = this.viewModel;
        java.lang.String viewModelTitleGet = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelTitle = null;

        // 0x17 is the union of bits 0, 1, 2 and 4. For example, a value change sets 0x1: it passes
        // 0x17 and 0x15 but not 0x16, so only valueText is updated.
        if ((dirtyFlags & 0x17L) != 0) {


                if ((dirtyFlags & 0x15L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.value
                        viewModelValue = viewModel.getValue();
                    }
                    // Called even when viewModelValue is null, so a null view model drops the old
                    // observer and valueText is set to null.
                    updateLiveDataRegistration(0, viewModelValue);

                    if (viewModelValue != null) {
                        // read viewModel.value.getValue()
                        viewModelValueGet = viewModelValue.getValue();
                    }
                }

                if ((dirtyFlags & 0x16L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.title
                        viewModelTitle = viewModel.getTitle();
                    }
                    updateLiveDataRegistration(1, viewModelTitle);

                    if (viewModelTitle != null) {
                        // read viewModel.title.getValue()
                        viewModelTitleGet = viewModelTitle.getValue();
                    }
                }
        }
        // Listeners never change, so they are attached only when invalidateAll has set bit 0x10.
        if ((dirtyFlags & 0x10L) != 0) {

            this.secondaryEntry.setOnClickListener(mCallback3);
            this.tertiaryEntry.setOnClickListener(mCallback5);
            this.primaryEntry.setOnClickListener(mCallback1);
            this.primaryLabel.setOnClickListener(mCallback2);
            this.secondaryLabel.setOnClickListener(mCallback4);
            this.tvNotice.setOnClickListener(mCallback6);
        }
        if ((dirtyFlags & 0x16L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewModelTitleGet);
        }
        if ((dirtyFlags & 0x15L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.valueText, viewModelValueGet);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        boolean fragmentJavaLangObjectNull = false;
        // Read into a local once, so a concurrent setClickHandler cannot null the handler between
        // the check and the call.
        com.pelletia.qbdr.tool.ui.fragment.ToolWalkMainUserFragment.ClickHandler fragmentHandler = this.fragmentHandler;



        // Ids pair up as follows: 1 (primaryEntry) and 2 (primaryLabel) call onPrimaryClick, 3 and
        // 4 call onSecondaryClick, and 5 (tertiaryEntry) and 6 (tvNotice) call onTertiaryClick.
        // With no handler set, clicks do nothing.
        switch(sourceId) {
            case 1: {
                // fragmentHandler != null
                fragmentJavaLangObjectNull = (fragmentHandler) != (null);
                if (fragmentJavaLangObjectNull) {

                    fragmentHandler.onPrimaryClick();
                }
                break;
            }
            case 2: {
                // fragmentHandler != null
                fragmentJavaLangObjectNull = (fragmentHandler) != (null);
                if (fragmentJavaLangObjectNull) {

                    fragmentHandler.onPrimaryClick();
                }
                break;
            }
            case 3: {
                // fragmentHandler != null
                fragmentJavaLangObjectNull = (fragmentHandler) != (null);
                if (fragmentJavaLangObjectNull) {

                    fragmentHandler.onSecondaryClick();
                }
                break;
            }
            case 4: {
                // fragmentHandler != null
                fragmentJavaLangObjectNull = (fragmentHandler) != (null);
                if (fragmentJavaLangObjectNull) {

                    fragmentHandler.onSecondaryClick();
                }
                break;
            }
            case 5: {
                // fragmentHandler != null
                fragmentJavaLangObjectNull = (fragmentHandler) != (null);
                if (fragmentJavaLangObjectNull) {

                    fragmentHandler.onTertiaryClick();
                }
                break;
            }
            case 6: {
                // fragmentHandler != null
                fragmentJavaLangObjectNull = (fragmentHandler) != (null);
                if (fragmentJavaLangObjectNull) {

                    fragmentHandler.onTertiaryClick();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.value
        flag 1 (0x2L): viewModel.title
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): clickHandler
        flag 4 (0x10L): all bindings (set by invalidateAll)
    flag mapping end*/
}
