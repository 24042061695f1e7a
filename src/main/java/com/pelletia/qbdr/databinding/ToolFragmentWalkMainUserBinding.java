/*
 * Declares the walk-main-user binding's views as final fields, filled once through the constructor
 * from the inflated layout, and the two binding variables as protected fields the concrete binding
 * sets. The fragment passes its view model and click handler through the abstract setters; both
 * may be null and stay null until set. DataBinderMapperImpl builds
 * ToolFragmentWalkMainUserBindingImpl for this layout's tag.
 */
package com.pelletia.qbdr.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.layout.ShapeFrameLayout;
import com.pelletia.qbdr.tool.ui.fragment.ToolWalkMainUserFragment;
import com.pelletia.qbdr.tool.viewmodel.ToolMainUserViewModel;

/** Binding of tool_fragment_walk_main_user: its views, and the variables viewModel and clickHandler. */
public abstract class ToolFragmentWalkMainUserBinding extends ViewDataBinding {
    /**
     * Each view field is taken from the constructor argument of the same name, in declaration
     * order, so a new view means a new parameter in that order.
     */
    public final FrameLayout flTranslucent;
    public final AppCompatImageView secondaryEntry;
    public final AppCompatImageView tertiaryEntry;
    public final AppCompatImageView imageView4;
    public final AppCompatImageView primaryEntry;
    public final AppCompatImageView ivHead;
    public final RecyclerView rvToolUser;
    public final ShapeConstraintLayout shapeConstraintLayout4;
    public final ShapeFrameLayout shapeFrameLayout;
    public final TextView primaryLabel;
    public final TextView secondaryLabel;
    public final TextView tvNotice;
    public final TextView titleText;
    public final TextView textView24;
    public final TextView valueText;
    public final TextView textView26;
    @Nullable
    protected ToolWalkMainUserFragment.ClickHandler fragmentHandler;
    @Nullable
    protected ToolMainUserViewModel viewModel;

    protected ToolFragmentWalkMainUserBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
            FrameLayout flTranslucent, AppCompatImageView secondaryEntry, AppCompatImageView tertiaryEntry,
            AppCompatImageView imageView4, AppCompatImageView primaryEntry, AppCompatImageView ivHead,
            RecyclerView rvToolUser, ShapeConstraintLayout shapeConstraintLayout4, ShapeFrameLayout shapeFrameLayout,
            TextView primaryLabel, TextView secondaryLabel, TextView tvNotice, TextView titleText,
            TextView textView24, TextView valueText, TextView textView26) {
        // localFieldCount tells the base class how many observable fields the concrete binding
        // tracks, and it sizes its listener table from it.
        super(bindingComponent, root, localFieldCount);
        this.flTranslucent = flTranslucent;
        this.secondaryEntry = secondaryEntry;
        this.tertiaryEntry = tertiaryEntry;
        this.imageView4 = imageView4;
        this.primaryEntry = primaryEntry;
        this.ivHead = ivHead;
        this.rvToolUser = rvToolUser;
        this.shapeConstraintLayout4 = shapeConstraintLayout4;
        this.shapeFrameLayout = shapeFrameLayout;
        this.primaryLabel = primaryLabel;
        this.secondaryLabel = secondaryLabel;
        this.tvNotice = tvNotice;
        this.titleText = titleText;
        this.textView24 = textView24;
        this.valueText = valueText;
        this.textView26 = textView26;
    }

    public abstract void setClickHandler(@Nullable ToolWalkMainUserFragment.ClickHandler clickHandler);

    public abstract void setViewModel(@Nullable ToolMainUserViewModel viewModel);
}
